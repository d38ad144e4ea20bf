package com.lorretec.provider.callback;

/**
 * LuckResult.init calls exactly one of these methods per call, and calls neither when the listener
 * is null.
 */
public interface ClassifyListener {

    void success();

    void error(String errorMsg);
}
