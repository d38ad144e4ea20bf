// Stand-in for the GroMore (msdk) app info of a download ad.
package com.bytedance.msdk.bh;

public interface x {

    int kn();
}
