// Stand-in for the GroMore bridge's empty eCPM info.
package com.bytedance.sdk.gromore.do_.do_.o;

public class x extends gu {

    public x() {
        super(null);
    }
}
