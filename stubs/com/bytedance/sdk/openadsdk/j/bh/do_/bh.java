// Stand-in for the open ad SDK's app download status listener.
package com.bytedance.sdk.openadsdk.j.bh.do_;

public interface bh {

    void do__6(long totalBytes, long currBytes, String fileName, String appName);

    void bh(long totalBytes, long currBytes, String fileName, String appName);

    void p(long totalBytes, long currBytes, String fileName, String appName);

    void do__7(long totalBytes, String fileName, String appName);

    void do__4(String fileName, String appName);

    void do__5();
}
