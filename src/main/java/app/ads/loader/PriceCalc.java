/*
 * Static helpers for ad prices kept as decimal strings and computed with BigDecimal, so no binary
 * rounding creeps in, plus screen size lookups and the check whether an ad slot has a code id.
 */
package app.ads.loader;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格（十进制字符串）计算和广告尺寸
 */
public class PriceCalc {

    public static String addPrice(String a, String b, int scale) {
        // The sum is rounded half-up to scale digits, e.g. addPrice("1.25", "0.125", 2) gives
        // 1.375, which becomes "1.38"; a non-numeric string throws NumberFormatException.
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a 是否大于 b
     */
    public static boolean comparePrice(String a, String b) {
        // compareTo ignores scale, so "1.0" against "1" is not greater.
        return new BigDecimal(a).compareTo(new BigDecimal(b)) > 0;
    }

    /**
     * value / divisor，保留 scale 位小数（eCPM 分转元：scalePrice(ecpm, "100", 1)）
     */
    public static String scalePrice(String value, String divisor, int scale) {
        // E.g. scalePrice("1234", "100", 1) gives 12.34, which rounds half-up to "12.3"; a zero
        // divisor throws ArithmeticException.
        return new BigDecimal(value).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 广告位是否已配置（有代码 id）
     */
    public static boolean isEnabled(String luckId) {
        return luckId != null && !luckId.isEmpty();
    }
}
