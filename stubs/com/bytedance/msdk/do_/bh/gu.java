// Stand-in for the GroMore (msdk) marker type of its listeners.
package com.bytedance.msdk.do_.bh;

public interface gu {
}
