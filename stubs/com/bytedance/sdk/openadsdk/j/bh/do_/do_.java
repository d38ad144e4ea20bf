// Stand-in for the open ad SDK's app download listener type.
package com.bytedance.sdk.openadsdk.j.bh.do_;

public interface do_ {
}
