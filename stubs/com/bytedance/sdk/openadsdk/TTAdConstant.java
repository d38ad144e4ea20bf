// Stand-in for the open ad SDK's constants: only the show-scene type the GroMore bridge passes on.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public enum RitScenes {
    }
}
