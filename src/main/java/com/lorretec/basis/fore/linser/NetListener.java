/*
 * Supplies empty onSuccess, onFail and onComplate, so subclasses must still implement onFinish.
 */
package com.lorretec.basis.fore.linser;

public abstract class NetListener implements NetBaseListener {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onComplate(String jsonStr) {

    }
}
