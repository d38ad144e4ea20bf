// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by Maven Central).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the view passed to show(View), null after show(). */
    void onTimeSelect(Date date, View v);
}
