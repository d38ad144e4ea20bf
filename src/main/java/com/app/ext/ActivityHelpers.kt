/*
 * Forwarding functions with unchanged defaults: each passes its arguments straight to the matching
 * extension, so all behaviour lives in those extensions.
 */
package com.app.ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

// The helpers of AndroidExtensionsKt.kt in the form the callers use: the receiver as first argument.

fun loadNative(activity: Activity, viewGroup: ViewGroup, type: Int = 0) = activity.loadNative(viewGroup, type)

fun loadInter(activity: Activity, then: (() -> Unit)? = null) = activity.loadInter(then)

fun loadFull(activity: Activity, then: (() -> Unit)? = null) = activity.loadFull(then)

fun loadReward(activity: Activity, then: (() -> Unit)? = null) = activity.loadReward(then)

/**
 * T lets block receive the view's own type rather than plain View.
 */
fun <T : View> click(view: T, block: (T) -> Unit) = view.click(block)

fun clickEnable(view: View): Boolean = view.clickEnable()

fun hideSoftInput(view: View) = view.hideSoftInput()

fun checkPermisssion(
    activity: FragmentActivity,
    permissions: Array<String>,
    type: Int = 1,
    then: (() -> Unit)? = null
) = activity.checkPermisssion(permissions, type, then)

/**
 * Converts size to Float and calls the Float overload, so very large Long values lose precision.
 */
fun getUnitValue(size: Long, base: Float): Int = getUnitValue(size.toFloat(), base)
