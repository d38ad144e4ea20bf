// Stand-in for the ByteDance AppLog (Ocean Engine) SDK: starting it does nothing; nothing is sent.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    private static final AppLog instance = new AppLog();

    public static AppLog getInstance() {
        return instance;
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
    }
}
