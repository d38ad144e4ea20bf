// Stand-in for the open ad SDK's bidding winner report listener type.
package com.bytedance.sdk.openadsdk.xv.do_.bh.do_;

public interface bh {
}
