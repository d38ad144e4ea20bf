// Stand-in for the open ad SDK's ad model type.
package com.bytedance.sdk.openadsdk.core.model;

public class AdInfo {
}
