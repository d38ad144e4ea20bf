// Stand-in for the GroMore (msdk) dislike dialog type.
package com.bytedance.msdk.api.o;

public interface bh {
}
