// Stand-in for the ugeno template engine's action type and its callback.
package com.bytedance.adsdk.ugeno.action;

public class UgenoAction {

    public interface Callback {
    }
}
