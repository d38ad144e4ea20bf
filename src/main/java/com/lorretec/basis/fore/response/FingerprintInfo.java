/*
 * Holds one fingerprint string, which is empty rather than null until a setter replaces it.
 */
package com.lorretec.basis.fore.response;

public class FingerprintInfo {
    public String fingerprint = "";

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }
}
