// Stand-in for the ugeno template engine's event.
package com.bytedance.adsdk.ugeno.core;

public interface UgenoEvent {

    int getType();
}
