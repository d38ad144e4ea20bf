// Stand-in for the GroMore (msdk) base type of the draw ad.
package com.bytedance.msdk.bh;

public interface p {
}
