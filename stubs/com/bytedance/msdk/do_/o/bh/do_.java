// Stand-in for the GroMore (msdk) internal ad config built from the public one.
package com.bytedance.msdk.do_.o.bh;

import com.bytedance.msdk.api.o.do_.s.vs;

public class do_ {

    public do_(vs config) {
    }
}
