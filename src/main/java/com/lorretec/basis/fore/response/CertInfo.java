/*
 * Holds three strings about a certificate and its source.
 */
package com.lorretec.basis.fore.response;

public class CertInfo {

    /**
     * There are no initializers, so all three fields are null until set, unlike the empty-string
     * defaults used elsewhere in this package.
     */
    public String certPath;
    public String certData;
    public String appSource;

    public String getAppSource() {
        return appSource;
    }

    public String getCertData() {
        return certData;
    }

    public String getCertPath() {
        return certPath;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setCertData(String certData) {
        this.certData = certData;
    }

    public void setCertPath(String certPath) {
        this.certPath = certPath;
    }
}
