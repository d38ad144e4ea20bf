// Stand-in for the ugeno template engine's touch listener.
package com.bytedance.adsdk.ugeno.core;

import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.component.UgenoComponent;

public interface UgenoTouchListener {

    void onTouchEvent(UgenoComponent component, MotionEvent event);
}
