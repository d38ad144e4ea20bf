// Stand-in for the open ad SDK's native ad type (the GroMore bridge hands these out).
package com.bytedance.sdk.openadsdk.j.bh.bh;

public interface y {
}
