package com.lorretec.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内打开的 Activity 栈
 */
public class PlateInsideActivityUtil {

    private static final PlateInsideActivityUtil instance = new PlateInsideActivityUtil();
    private final List<Activity> activities = new ArrayList<>();

    public static PlateInsideActivityUtil getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are ignored, so adding the same Activity twice keeps a single entry.
        if (!activities.contains(activity)) activities.add(activity);
    }

    /**
     * The Activity is removed from the list even if it is already finishing, but finish is called
     * only when it is not.
     */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    public void popAllActivity() {
        // The loop walks a copy because finishActivity removes entries from the live list.
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }
}
