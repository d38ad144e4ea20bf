// Stand-in for the open ad SDK's ad interaction callback type.
package com.bytedance.sdk.openadsdk.uw.do_.bh.do_;

public interface do_ {
}
