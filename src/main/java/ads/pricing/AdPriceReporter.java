/*
 * Tracks rendered ads and their prices in persisted key-value storage to decide when a device has
 * met a configured value rule, then uploads an event through BasisTask. Two configs are handled
 * the same way and kept apart: price entry 1 uses keys ending in Arou and marks itself done
 * directly, while price entry 0 uses unsuffixed keys and hands success to scheduleEcpmCheck.
 * recordFirstLoadRequests opens each config's time window and counts load requests inside it;
 * reportPrice is then called for each rendered ad and reads that window and count. All counters
 * and flags live in PlateMmkvUtils, so they survive restarts and are shared by every instance.
 */
package ads.pricing;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.ads.loader.PriceCalc;

import com.lorretec.basis.BasisTask;
import com.lorretec.utils.PlateMmkvUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Holds no fields; all state is read from and written to PlateMmkvUtils, so separate instances and
 * SharedHolder.instance behave the same.
 */
public class AdPriceReporter {

    /**
     * Opens or extends the load-request window for each configured entry. The first call stores
     * the current time and sets the count to 1; later calls inside bid minutes add 1, so the count
     * is the number of loads in the window. Calls after the window ends, or after that entry's
     * done flag is set, change nothing.
     */
    public void recordFirstLoadRequests() {
        Log.i("report records", "reportRecords");
        // Entry 1 is optional; when getPriceEntry(1) returns null its Arou keys are left
        // untouched.
        if (BasisTask.getPriceEntry(1) != null) {
            Log.i("report records", "reportRecordsArou");
            // The window test passes when no start time is stored yet or no more than bid minutes
            // have passed. With bid "30" the window is 30 * 60 * 1000 = 1,800,000 ms; a
            // non-numeric bid makes Long.parseLong throw.
            if (PlateMmkvUtils.getLong("firstLoadRequestArou") <= 0 || System.currentTimeMillis() - PlateMmkvUtils.getLong("firstLoadRequestArou") <= Long.parseLong(BasisTask.getPriceEntry(1).getBid()) * 60 * 1000) {
                // Once this config is marked done, load requests are no longer counted.
                if (!PlateMmkvUtils.getBoolean("isLoadEcpmArou", false)) {
                    // A stored start time means the window is already open, so only the count
                    // grows; otherwise this call opens it.
                    if (PlateMmkvUtils.getLong("firstLoadRequestArou") > 0) {
                        PlateMmkvUtils.set("firstLoadRequestSumArou", PlateMmkvUtils.getInt("firstLoadRequestSumArou", 0) + 1);
                    } else {
                        PlateMmkvUtils.set("firstLoadRequestArou", System.currentTimeMillis());
                        PlateMmkvUtils.set("firstLoadRequestSumArou", 1);
                    }
                }
            }


        }
        // Entry 0 is handled even when entry 1 is absent; a missing entry 0 ends the method here.
        if (BasisTask.getPriceEntry(0) == null) return;
        // Same window test as the Arou branch in negated form: it skips only when a start time
        // exists and more than bid minutes have passed.
        if (!(PlateMmkvUtils.getLong("firstLoadRequest") > 0 && System.currentTimeMillis() - PlateMmkvUtils.getLong("firstLoadRequest") > Long.parseLong(BasisTask.getPriceEntry(0).getBid()) * 60 * 1000)) {//需要在bid时间内
            if (!PlateMmkvUtils.getBoolean("isLoadEcpm", false)) {
                if (PlateMmkvUtils.getLong("firstLoadRequest") > 0) {
                    PlateMmkvUtils.set("firstLoadRequestSum", PlateMmkvUtils.getInt("firstLoadRequestSum", 0) + 1);
                } else {
                    PlateMmkvUtils.set("firstLoadRequest", System.currentTimeMillis());
                    PlateMmkvUtils.set("firstLoadRequestSum", 1);
                }
            }
        }


    }

    /**
     * Handles one rendered ad of the given slot type (1 to 4, mapped to the kp, qp, cp and sp
     * ranges) with its price string. For each configured entry it counts the render, then either
     * adds the price to a running total or counts renders that pass a per-slot floor. When the
     * entry's rule is met, it runs that entry's completion step.
     */
    public void reportPrice(int type, String price) {
        Log.i("上报", "type =" + type + "--price =" + price + "--渲染成功次数 = " + PlateMmkvUtils.getInt("dvIntervalCountSum"));
        if (BasisTask.getPriceEntry(1) != null) {
            Log.i("上报", "Arou type =" + type + "--price =" + price + "--渲染成功次数 = " + PlateMmkvUtils.getInt("dvIntervalCountArouSum"));
            if (PlateMmkvUtils.getBoolean("isLoadEcpmArou", false)) {
                // Next-day check: compares the calendar day of the stored completion time with the
                // day of now minus 24 hours. If completion was stored on day D, this matches for
                // calls made during local day D+1. The isArouRetained flag lets event 1005 upload
                // at most once.
                if (TextUtils.equals(formatDate(PlateMmkvUtils.getLong("ttarou_time")), formatDate(System.currentTimeMillis() - 24 * 3600 * 1000L)) && !PlateMmkvUtils.getBoolean("isArouRetained", false)) {
                    Log.i("上报", "Arou 次留");
                    PlateMmkvUtils.set("isArouRetained", true);
                    BasisTask.uploadGjEvent("1005");
                }
            } else {
                // Only renders inside the load window opened by recordFirstLoadRequests count; if
                // no start time was recorded, the test passes.
                if (!(PlateMmkvUtils.getLong("firstLoadRequestArou") > 0 && System.currentTimeMillis() - PlateMmkvUtils.getLong("firstLoadRequestArou") > Long.parseLong(BasisTask.getPriceEntry(1).getBid()) * 60 * 1000)) {//需要在bid时间内
                    // Render cap: starting from 0, calls go on while the stored count is at most
                    // advInterval, and each one raises it by one. With advInterval "5", six
                    // renders are processed and later ones fall into the empty branch.
                    if (PlateMmkvUtils.getInt("dvIntervalCountArouSum") > Integer.parseInt(BasisTask.getPriceEntry(1).getAdvInterval())) {

                    } else {//判断广告次数逻辑
                        PlateMmkvUtils.set("dvIntervalCountArouSum", PlateMmkvUtils.getInt("dvIntervalCountArouSum") + 1);
                        // A positive sumPrice selects the running-total rule; a null, empty or
                        // zero value falls through to the per-slot rules. A non-numeric value
                        // makes Long.parseLong throw.
                        if (BasisTask.getPriceEntry(1).getSumPrice() != null && !BasisTask.getPriceEntry(1).getSumPrice().isEmpty() && Long.parseLong(BasisTask.getPriceEntry(1).getSumPrice()) > 0) {//上报单价总和
                            String dvIntervalSumPrice = PlateMmkvUtils.getString("sumPriceArou");
                            Log.i("上报", "sumPriceArou =" + dvIntervalSumPrice);
                            // The first price seeds the total directly rather than being added to
                            // an empty string.
                            if (!(TextUtils.isEmpty(dvIntervalSumPrice))) {
                                dvIntervalSumPrice = PriceCalc.addPrice(dvIntervalSumPrice, price, 1);
                            } else {
                                dvIntervalSumPrice = price;
                            }
                            Log.i("上报", "addPriceArou =" + dvIntervalSumPrice);
                            PlateMmkvUtils.set("sumPriceArou", dvIntervalSumPrice);
                            // Completion fires when PriceCalc.comparePrice of the scaled target
                            // against the running total returns false. Setting the done flag stops
                            // all further Arou counting and turns on the next-day check. The
                            // stored time feeds that check, and event 1004 is uploaded.
                            if (!PriceCalc.comparePrice(PriceCalc.scalePrice(BasisTask.getPriceEntry(1).getSumPrice(), "1", 1), dvIntervalSumPrice)) {
                                Log.e("上报", "sumPriceArou:" + BasisTask.getPriceEntry(1).getSumPrice());
                                PlateMmkvUtils.set("isLoadEcpmArou", true);
                                PlateMmkvUtils.set("ttarou_time", System.currentTimeMillis());
                                BasisTask.uploadGjEvent("1004");
                            }
                        } else {//不上报单价总和
                            // Stays -1 when the slot type is outside 1 to 4, or its range is empty
                            // or not of the form low-count; -1 turns off the floor check below.
                            // For a range "50-3" the floor is 50, and 3 is the per-slot count used
                            // by the type 1 rule.
                            int onelowPrice = -1;
                            switch (type) {
                                case 1:
                                    if (!TextUtils.isEmpty(BasisTask.getPriceEntry(1).getKppricenew()) && BasisTask.getPriceEntry(1).getKppricenew().split("-").length == 2) {
                                        onelowPrice = Integer.parseInt(BasisTask.getPriceEntry(1).getKppricenew().split("-")[0]);
                                    }
                                    break;
                                case 2:
                                    if (!TextUtils.isEmpty(BasisTask.getPriceEntry(1).getQppricenew()) && BasisTask.getPriceEntry(1).getQppricenew().split("-").length == 2) {
                                        onelowPrice = Integer.parseInt(BasisTask.getPriceEntry(1).getQppricenew().split("-")[0]);
                                    }
                                    break;
                                case 3:
                                    if (!TextUtils.isEmpty(BasisTask.getPriceEntry(1).getCppricenew()) && BasisTask.getPriceEntry(1).getCppricenew().split("-").length == 2) {
                                        onelowPrice = Integer.parseInt(BasisTask.getPriceEntry(1).getCppricenew().split("-")[0]);
                                    }
                                    break;
                                case 4:
                                    if (!TextUtils.isEmpty(BasisTask.getPriceEntry(1).getSppricenew()) && BasisTask.getPriceEntry(1).getSppricenew().split("-").length == 2) {
                                        onelowPrice = Integer.parseInt(BasisTask.getPriceEntry(1).getSppricenew().split("-")[0]);
                                    }
                                    break;
                            }
                            // Type 0 rule: counts floor-passing renders in one counter per slot
                            // and completes when their total reaches frequency, whichever slots
                            // contributed. With frequency "4", four passing renders across any
                            // slots complete it.
                            if (BasisTask.getPriceEntry(1).getType().equals("0")) {
                                if (onelowPrice != -1 && !PriceCalc.comparePrice(PriceCalc.scalePrice(String.valueOf(onelowPrice), "1", 1), price)) {
                                    switch (type) {
                                        case 1:
                                            PlateMmkvUtils.set("kppricenewArou", PlateMmkvUtils.getInt("kppricenewArou", 0) + 1);
                                            break;
                                        case 2:
                                            PlateMmkvUtils.set("qppricenewArou", PlateMmkvUtils.getInt("qppricenewArou", 0) + 1);
                                            break;
                                        case 3:
                                            PlateMmkvUtils.set("cppricenewArou", PlateMmkvUtils.getInt("cppricenewArou", 0) + 1);
                                            break;
                                        case 4:
                                            PlateMmkvUtils.set("sppricenewArou", PlateMmkvUtils.getInt("sppricenewArou", 0) + 1);
                                            break;
                                    }
                                }
                                // The total is checked on every call, even when this render did
                                // not raise a counter, so a lowered frequency can complete on any
                                // render.
                                if (PlateMmkvUtils.getInt("kppricenewArou", 0) + PlateMmkvUtils.getInt("cppricenewArou", 0) + PlateMmkvUtils.getInt("qppricenewArou", 0) + PlateMmkvUtils.getInt("sppricenewArou", 0) >= Integer.parseInt(BasisTask.getPriceEntry(1).getFrequency())) {
                                    PlateMmkvUtils.set("isLoadEcpmArou", true);
                                    PlateMmkvUtils.set("ttarou_time", System.currentTimeMillis());
                                    Log.i("上报", "Arou 门槛0");
                                    BasisTask.uploadGjEvent("1004");

                                }
                            } else if (BasisTask.getPriceEntry(1).getType().equals("1")) {
                                if (onelowPrice != -1 && !PriceCalc.comparePrice(PriceCalc.scalePrice(String.valueOf(onelowPrice), "1", 1), price)) {
                                    switch (type) {
                                        case 1:
                                            PlateMmkvUtils.set("kppricenew1Arou", PlateMmkvUtils.getInt("kppricenew1Arou", 0) + 1);
                                            break;
                                        case 2:
                                            PlateMmkvUtils.set("qppricenew1Arou", PlateMmkvUtils.getInt("qppricenew1Arou", 0) + 1);
                                            break;
                                        case 3:
                                            PlateMmkvUtils.set("cppricenew1Arou", PlateMmkvUtils.getInt("cppricenew1Arou", 0) + 1);
                                            break;
                                        case 4:
                                            PlateMmkvUtils.set("sppricenew1Arou", PlateMmkvUtils.getInt("sppricenew1Arou", 0) + 1);
                                            break;
                                    }
                                }
                                // First gate: the load-request count kept by
                                // recordFirstLoadRequests must reach frequency.
                                if (PlateMmkvUtils.getInt("firstLoadRequestSumArou", 0) >= Integer.parseInt(BasisTask.getPriceEntry(1).getFrequency())) {
                                    boolean kpLevel = false;
                                    // A slot counts as met when its range is missing or malformed,
                                    // or its counter has reached the second number of the range.
                                    // For "50-3" that means three renders passing the 50 floor.
                                    // All four slots must be met.
                                    if (TextUtils.isEmpty(BasisTask.getPriceEntry(1).getKppricenew()) || BasisTask.getPriceEntry(1).getKppricenew().split("-").length != 2 || PlateMmkvUtils.getInt("kppricenew1Arou", 0) >= Integer.parseInt(BasisTask.getPriceEntry(1).getKppricenew().split("-")[1])) {//开屏区间未配置或次数已达上限
                                        kpLevel = true;
                                    }
                                    boolean cpLevel = false;
                                    if (TextUtils.isEmpty(BasisTask.getPriceEntry(1).getCppricenew()) || BasisTask.getPriceEntry(1).getCppricenew().split("-").length != 2 || PlateMmkvUtils.getInt("cppricenew1Arou", 0) >= Integer.parseInt(BasisTask.getPriceEntry(1).getCppricenew().split("-")[1])) {//插屏区间未配置或次数已达上限
                                        cpLevel = true;
                                    }
                                    boolean qpLevel = false;
                                    if (TextUtils.isEmpty(BasisTask.getPriceEntry(1).getQppricenew()) || BasisTask.getPriceEntry(1).getQppricenew().split("-").length != 2 || PlateMmkvUtils.getInt("qppricenew1Arou", 0) >= Integer.parseInt(BasisTask.getPriceEntry(1).getQppricenew().split("-")[1])) {//全屏区间未配置或次数已达上限
                                        qpLevel = true;
                                    }
                                    boolean spLevel = false;
                                    if (TextUtils.isEmpty(BasisTask.getPriceEntry(1).getSppricenew()) || BasisTask.getPriceEntry(1).getSppricenew().split("-").length != 2 || PlateMmkvUtils.getInt("sppricenew1Arou", 0) >= Integer.parseInt(BasisTask.getPriceEntry(1).getSppricenew().split("-")[1])) {//激励区间未配置或次数已达上限
                                        spLevel = true;
                                    }
                                    if (kpLevel && cpLevel && qpLevel && spLevel) {
                                        PlateMmkvUtils.set("isLoadEcpmArou", true);
                                        PlateMmkvUtils.set("ttarou_time", System.currentTimeMillis());
                                        Log.i("上报", "Arou 门槛1");
                                        BasisTask.uploadGjEvent("1004");
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        // Entry 0 follows the same rules with unsuffixed keys. It has no next-day step and returns
        // early once isLoadEcpm is set.
        if (BasisTask.getPriceEntry(0) == null) return;
        if (PlateMmkvUtils.getBoolean("isLoadEcpm", false)) return;
        if (!(PlateMmkvUtils.getLong("firstLoadRequest") > 0 && System.currentTimeMillis() - PlateMmkvUtils.getLong("firstLoadRequest") > Long.parseLong(BasisTask.getPriceEntry(0).getBid()) * 60 * 1000)) {//需要在bid时间内
            if (PlateMmkvUtils.getInt("dvIntervalCountSum") > Integer.parseInt(BasisTask.getPriceEntry(0).getAdvInterval())) {

            } else {//判断广告次数逻辑
                PlateMmkvUtils.set("dvIntervalCountSum", PlateMmkvUtils.getInt("dvIntervalCountSum") + 1);
                if (BasisTask.getPriceEntry(0).getSumPrice() != null && !BasisTask.getPriceEntry(0).getSumPrice().isEmpty() && Long.parseLong(BasisTask.getPriceEntry(0).getSumPrice()) > 0) {//上报单价总和
                    String dvIntervalSumPrice = PlateMmkvUtils.getString("sumPrice");
                    Log.i("上报", "sumPrice =" + dvIntervalSumPrice);
                    if (!(TextUtils.isEmpty(dvIntervalSumPrice))) {
                        dvIntervalSumPrice = PriceCalc.addPrice(dvIntervalSumPrice, price, 1);
                    } else {
                        dvIntervalSumPrice = price;
                    }
                    Log.i("上报", "addPrice =" + dvIntervalSumPrice);
                    PlateMmkvUtils.set("sumPrice", dvIntervalSumPrice);
                    // Unlike entry 1, success here does not set isLoadEcpm; it calls
                    // scheduleEcpmCheck. Later calls therefore keep adding to the total and can
                    // call it again while isLoadEcpm stays false and the render cap allows.
                    if (!PriceCalc.comparePrice(PriceCalc.scalePrice(BasisTask.getPriceEntry(0).getSumPrice(), "1", 1), dvIntervalSumPrice)) {
                        Log.e("上报", "sumPrice: " + BasisTask.getPriceEntry(0).getSumPrice());
                        scheduleEcpmCheck();
                    }
                } else {//不上报单价总和
                    int onelowPrice = -1;
                    //开始找到单个广告位的下限价格
                    if (type == 1) {
                        if (!TextUtils.isEmpty(BasisTask.getPriceEntry(0).getKppricenew()) && BasisTask.getPriceEntry(0).getKppricenew().split("-").length == 2) {
                            onelowPrice = Integer.parseInt(BasisTask.getPriceEntry(0).getKppricenew().split("-")[0]);
                        }
                    } else if (type == 2) {
                        if (!TextUtils.isEmpty(BasisTask.getPriceEntry(0).getQppricenew()) && BasisTask.getPriceEntry(0).getQppricenew().split("-").length == 2) {
                            onelowPrice = Integer.parseInt(BasisTask.getPriceEntry(0).getQppricenew().split("-")[0]);
                        }
                    } else if (type == 3) {
                        if (!TextUtils.isEmpty(BasisTask.getPriceEntry(0).getCppricenew()) && BasisTask.getPriceEntry(0).getCppricenew().split("-").length == 2) {
                            onelowPrice = Integer.parseInt(BasisTask.getPriceEntry(0).getCppricenew().split("-")[0]);
                        }
                    } else if (type == 4) {
                        if (!TextUtils.isEmpty(BasisTask.getPriceEntry(0).getSppricenew()) && BasisTask.getPriceEntry(0).getSppricenew().split("-").length == 2) {
                            onelowPrice = Integer.parseInt(BasisTask.getPriceEntry(0).getSppricenew().split("-")[0]);
                        }
                    }
                    //结束找到单个广告位的下限价格
                    if (BasisTask.getPriceEntry(0).getType().equals("0")) {
                        // Same floor check as the Arou branch, raising the unsuffixed type 0
                        // counters.
                        if (onelowPrice != -1 && !PriceCalc.comparePrice(PriceCalc.scalePrice(String.valueOf(onelowPrice), "1", 1), price)) {
                            if (type == 1) {
                                PlateMmkvUtils.set("kppricenew", PlateMmkvUtils.getInt("kppricenew", 0) + 1);
                            } else if (type == 2) {
                                PlateMmkvUtils.set("qppricenew", PlateMmkvUtils.getInt("qppricenew", 0) + 1);
                            } else if (type == 3) {
                                PlateMmkvUtils.set("cppricenew", PlateMmkvUtils.getInt("cppricenew", 0) + 1);
                            } else if (type == 4) {
                                PlateMmkvUtils.set("sppricenew", PlateMmkvUtils.getInt("sppricenew", 0) + 1);
                            }

                        }
                        // Early returns take the place of the Arou branch's nested ifs; falling
                        // short of frequency skips the scheduleEcpmCheck call at the end.
                        if (PlateMmkvUtils.getInt("kppricenew", 0) + PlateMmkvUtils.getInt("cppricenew", 0) + PlateMmkvUtils.getInt("qppricenew", 0) + PlateMmkvUtils.getInt("sppricenew", 0) < Integer.parseInt(BasisTask.getPriceEntry(0).getFrequency())) {
                            return;
                        }
                    } else if (BasisTask.getPriceEntry(0).getType().equals("1")) {
                        if (onelowPrice != -1 && !PriceCalc.comparePrice(PriceCalc.scalePrice(String.valueOf(onelowPrice), "1", 1), price)) {
                            if (type == 1) {
                                PlateMmkvUtils.set("kppricenew1", PlateMmkvUtils.getInt("kppricenew1", 0) + 1);
                            } else if (type == 2) {
                                PlateMmkvUtils.set("qppricenew1", PlateMmkvUtils.getInt("qppricenew1", 0) + 1);
                            } else if (type == 3) {
                                PlateMmkvUtils.set("cppricenew1", PlateMmkvUtils.getInt("cppricenew1", 0) + 1);
                            } else if (type == 4) {
                                PlateMmkvUtils.set("sppricenew1", PlateMmkvUtils.getInt("sppricenew1", 0) + 1);
                            }
                        }
                        // Load-request gate, read from the count kept by recordFirstLoadRequests.
                        if (PlateMmkvUtils.getInt("firstLoadRequestSum", 0) < Integer.parseInt(BasisTask.getPriceEntry(0).getFrequency())) {
                            return;
                        }
                        boolean kpLevel = false;
                        if (TextUtils.isEmpty(BasisTask.getPriceEntry(0).getKppricenew()) || BasisTask.getPriceEntry(0).getKppricenew().split("-").length != 2 || PlateMmkvUtils.getInt("kppricenew1", 0) >= Integer.parseInt(BasisTask.getPriceEntry(0).getKppricenew().split("-")[1])) {
                            kpLevel = true;
                        }
                        boolean cpLevel = false;
                        if (TextUtils.isEmpty(BasisTask.getPriceEntry(0).getCppricenew()) || BasisTask.getPriceEntry(0).getCppricenew().split("-").length != 2 || PlateMmkvUtils.getInt("cppricenew1", 0) >= Integer.parseInt(BasisTask.getPriceEntry(0).getCppricenew().split("-")[1])) {
                            cpLevel = true;
                        }
                        boolean qpLevel = false;
                        if (TextUtils.isEmpty(BasisTask.getPriceEntry(0).getQppricenew()) || BasisTask.getPriceEntry(0).getQppricenew().split("-").length != 2 || PlateMmkvUtils.getInt("qppricenew1", 0) >= Integer.parseInt(BasisTask.getPriceEntry(0).getQppricenew().split("-")[1])) {
                            qpLevel = true;
                        }
                        boolean spLevel = false;
                        if (TextUtils.isEmpty(BasisTask.getPriceEntry(0).getSppricenew()) || BasisTask.getPriceEntry(0).getSppricenew().split("-").length != 2 || PlateMmkvUtils.getInt("sppricenew1", 0) >= Integer.parseInt(BasisTask.getPriceEntry(0).getSppricenew().split("-")[1])) {
                            spLevel = true;
                        }
                        // The empty then-branch falls through to scheduleEcpmCheck only when all
                        // four slots are met.
                        if (kpLevel && cpLevel && qpLevel && spLevel) {
                        } else {
                            return;
                        }
                    } else {
                        // A rule type other than 0 or 1 never completes.
                        return;
                    }
                    // Goes through SharedHolder.instance rather than this; scheduleEcpmCheck uses
                    // no instance state, so the effect is the same.
                    SharedHolder.instance.scheduleEcpmCheck();
                }
            }
        }
    }

    /**
     * Formats a millisecond timestamp as a yyyy-MM-dd string in the default time zone, so two
     * timestamps give equal strings exactly when they fall on the same local calendar day. A new
     * SimpleDateFormat is built on each call, so no formatter is shared between threads.
     */
    public final String formatDate(long dateValue) {
        Date date = new Date(dateValue);
        GregorianCalendar gl = new GregorianCalendar();
        gl.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(gl.getTime());
    }


    /**
     * Holder-class singleton: the JVM creates instance once, when SharedHolder is first
     * initialized.
     */
    public static class SharedHolder {
        public static final AdPriceReporter instance = new AdPriceReporter();
    }


    /**
     * Completion step for entry 0: it records isLoadEcpmLocal, uploads event 1000 at once, and
     * posts a second upload to the main thread after 5000 ms. The repeat is skipped if isLoadEcpm
     * has become true by then; isLoadEcpmLocal is a separate key and does not stop it. Posting
     * through the main Looper works from whichever thread calls this.
     */
    public final void scheduleEcpmCheck() {
        PlateMmkvUtils.set("isLoadEcpmLocal", true);
        BasisTask.uploadGjEvent("1000");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PlateMmkvUtils.getBoolean("isLoadEcpm", false)) {
                    BasisTask.uploadGjEvent("1000");
                }
            }
        }, 5000);
    }
}
