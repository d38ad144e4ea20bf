// Stand-in for the open ad SDK's compliance info type.
package com.bytedance.sdk.openadsdk.j.bh.bh;

public interface x {
}
