// Stand-in for the GroMore (msdk) native ad dislike type.
package com.bytedance.msdk.api.o.do_.p;

public interface o {
}
