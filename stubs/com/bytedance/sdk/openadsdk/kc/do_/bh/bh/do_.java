// Stand-in for the open ad SDK's custom video info type.
package com.bytedance.sdk.openadsdk.kc.do_.bh.bh;

public interface do_ {
}
