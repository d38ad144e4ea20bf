// Stand-in for the GroMore bridge's full-screen ad load task type.
package com.bytedance.sdk.gromore.do_.do_;

public interface x_2 {

    void do__4();
}
