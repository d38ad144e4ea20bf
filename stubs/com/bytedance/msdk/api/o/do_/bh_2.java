// Stand-in for the GroMore (msdk) app download progress listener.
package com.bytedance.msdk.api.o.do_;

public interface bh_2 {

    void do__5(long totalBytes, long currBytes, int status, int progress, String fileName, String appName);

    void do__6(long totalBytes, long currBytes, String fileName, String appName);

    void bh(long totalBytes, long currBytes, String fileName, String appName);

    void do__24(long totalBytes, String fileName, String appName);

    void do__25(String fileName, String appName);

    void do__23();

    void bh();
}
