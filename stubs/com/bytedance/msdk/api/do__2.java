// Stand-in for the GroMore (msdk) ad error: a code and a message.
package com.bytedance.msdk.api;

public class do__2 {

    public final int do__4;
    public final String bh;

    public do__2(int code, String message) {
        this.do__4 = code;
        this.bh = message;
    }
}
