/*
 * Four-callback contract where only onComplate receives data, a string.
 */
package com.lorretec.basis.fore.linser;

public interface NetBaseListener {


    void onSuccess();
    void onFail();
    void onComplate(String jsonStr);
    void onFinish();
}
