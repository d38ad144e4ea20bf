// Stand-in for the GroMore (msdk) app download listener type.
package com.bytedance.msdk.api.p;

public interface do_ {
}
