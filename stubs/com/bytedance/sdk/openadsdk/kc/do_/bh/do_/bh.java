// Stand-in for the open ad SDK's media extra info type.
package com.bytedance.sdk.openadsdk.kc.do_.bh.do_;

public interface bh {
}
