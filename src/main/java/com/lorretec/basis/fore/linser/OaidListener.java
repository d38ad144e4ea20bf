/*
 * Single-method callback that receives one string, so it can be written as a lambda.
 */
package com.lorretec.basis.fore.linser;

public interface OaidListener {

    void onResult(String oaid);
}
