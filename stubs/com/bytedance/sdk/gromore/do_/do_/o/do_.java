// Stand-in for the GroMore bridge's ad load info built from the msdk one.
package com.bytedance.sdk.gromore.do_.do_.o;

import com.bytedance.msdk.api.bh_2;
import com.bytedance.sdk.gromore.do_.do_.o_2;

public class do_ implements o_2 {

    public do_(bh_2 loadInfo) {
    }
}
