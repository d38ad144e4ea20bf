// Stand-in for the ugeno template engine's rendered component.
package com.bytedance.adsdk.ugeno.component;

public class UgenoComponent<T> {
}
