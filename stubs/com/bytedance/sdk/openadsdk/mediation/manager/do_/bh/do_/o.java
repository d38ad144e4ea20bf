// Stand-in for the open ad SDK's full-screen mediation manager type.
package com.bytedance.sdk.openadsdk.mediation.manager.do_.bh.do_;

public interface o {
}
