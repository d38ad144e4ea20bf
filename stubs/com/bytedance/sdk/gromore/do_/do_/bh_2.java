// Stand-in for the GroMore bridge's eCPM info: network, slot and price.
package com.bytedance.sdk.gromore.do_.do_;

public interface bh_2 {

    String getSdkName();

    String getSlotId();

    String getEcpm();
}
