// Stand-in for the open ad SDK's ad target parameter type.
package com.bytedance.sdk.openadsdk.v.do_.bh.do_;

public interface do_ {
}
