/*
 * Picks an ad holder for one entry, starts it, and turns the holder's events into progress uploads
 * and calls on the caller's ResourceCallback. A Builder collects the activity, entry, container,
 * preload flag, callback, slot index and native type, and the constructor copies them into final
 * fields. requestAd checks the activity and the network, then chooses a holder from the entry's
 * luck type id and whether a container was given. It copies the fields into that holder, with
 * listener as its callback, and calls load. Each listener event uploads a map from buildReportMap
 * through BasisTask and forwards close, error, show and reward events to a non-null callback.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import com.lorretec.basis.BasisTask;
import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.R;
import com.lorretec.provider.callback.ResourceCallback;
import com.lorretec.utils.PlateContextUtils;
import com.lorretec.utils.PlateMmkvUtils;
import com.lorretec.utils.PlateStringUtils;

import app.ads.base.AdHolder;
import app.ads.interstitial.TtInterstitialAd;
import app.ads.splash.SplashAdLoader;
import app.feed.express.FeedExpressAdLoader;
import app.reward.video.RewardVideoLoader;
import app.ads.callback.AdReportCallback;

import java.util.HashMap;
import java.util.Map;

public class AdLoader {

    public final int nativeType;
    public final int slotIndex;
    public final Activity activity;
    public final ResourceCallback callback;
    public final BasisEntry entry;
    public final ViewGroup container;
    public final boolean needPreload;
    /**
     * Set only by requestAd. It stays null until a luck type id matches a holder, and a later
     * successful call replaces it.
     */
    public AdHolder adHolder;
    /**
     * Passed to the holder as its callback. The report_type values it uploads are 0 for start, 1
     * for show, 2 for error, 3 for background and 4 for closed.
     */
    public final AdReportCallback listener = new AdReportCallback() {
        @Override
        public void reportClosed(String source, String luckId) {
            BasisTask.uploadProgree(AdLoader.this.buildReportMap(4, source, luckId));
            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.onClose();
            }
        }

        @Override
        public void reportStart(String source, String luckId) {
            BasisTask.uploadProgree(AdLoader.this.buildReportMap(0, source, luckId));
        }

        @Override
        public void reportBackground(String source, String luckId) {
            // Sends an Intent with action "background" through the shared context before the type
            // 3 upload.
            PlateContextUtils.mContext.sendBroadcast(new Intent("background"));
            BasisTask.uploadProgree(AdLoader.this.buildReportMap(3, source, luckId));
        }

        @Override
        public void reportError(String source, String luckId, String errorMessage) {
            Map<String, Object> map = AdLoader.this.buildReportMap(2, source, luckId);
            // Keeps at most the first 50 characters, so a 120-character message uploads characters
            // 0 to 49. A null message ends up as an empty string.
            String content = (errorMessage == null || errorMessage.length() <= 50) ? errorMessage : errorMessage.substring(0, 50);
            if (content == null) {
                content = "";
            }
            map.put("msg", content);

            BasisTask.uploadProgree(map);

            if (AdLoader.this.callback != null) {
                // onClose comes before onError, the same order used by every failure path in
                // requestAd.
                AdLoader.this.callback.onClose();
                AdLoader.this.callback.onError();
            }
        }

        @Override
        public void reportShow(String source, String luckId, String ktNetworkName, String kt_networksoltid, String ktNetworkPirce, String businessWinRatio) {
            // Increments the persisted counter before the map is built, so "pig" includes this
            // show: a stored 4 becomes 5 and is sent as "5".
            PlateMmkvUtils.set("dvIntervalCountSumAll", PlateMmkvUtils.getInt("dvIntervalCountSumAll") + 1);
            Map<String, Object> map = AdLoader.this.buildReportMap(1, source, luckId);
            String netName = PlateStringUtils.isEmpty(ktNetworkName) ? "未知" : ktNetworkName;
            map.put("m_ktnetwork_name", netName);
            map.put("m_ktnetwork_slot_id", PlateStringUtils.isEmpty(kt_networksoltid) ? "未知" : kt_networksoltid);
            // An empty price stores the Integer 0. Any other value goes through
            // Double.parseDouble, which throws NumberFormatException for non-numeric text before
            // the upload and onShow.
            map.put("price", PlateStringUtils.isEmpty(ktNetworkPirce) ? 0 : Double.parseDouble(ktNetworkPirce));
            map.put("wz", PlateStringUtils.isEmpty(businessWinRatio) ? "未知" : businessWinRatio);
            map.put("pig", "" + PlateMmkvUtils.getInt("dvIntervalCountSumAll"));
            // "1" when the stored isLoadEcpmLocal flag is true; a missing flag defaults to false
            // and gives "0".
            map.put("carrier", PlateMmkvUtils.getBoolean("isLoadEcpmLocal", false) ? "1" : "0");
            BasisTask.uploadProgree(map);

            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.onShow();
            }
        }

        @Override
        public void rewardGet(int barClicked, String price) {
            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.rewardGet(barClicked, price);
            }
        }

        @Override
        public void rewardError() {
            if (AdLoader.this.callback != null) {
                AdLoader.this.callback.rewardError();
            }
        }
    };

    /**
     * Every path that does not start a holder calls onClose then onError on a non-null callback.
     * Whether a container was set decides which holders are possible.
     */
    public void requestAd() {
        Log.i("request source", "luckTypeId=" + this.entry.getLuckTypeId() + "--luckId=" + this.entry.getLuckId());

        int luckTypeId = this.entry.getLuckTypeId();
        // A null or finishing activity skips straight to the failure path after this block.
        boolean paramsValid = this.activity != null && !this.activity.isFinishing();
        if (paramsValid) {
            boolean isNetworkConnected;
            ConnectivityManager cm = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                // On API 23 and above, the active network counts as connected only if it has a
                // WiFi, cellular or ethernet transport. Older versions use
                // NetworkInfo.isConnected.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Android 6.0 及以上使用 NetworkCapabilities
                    NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                    if (nc == null) {
                        isNetworkConnected = false;
                    } else {
                        // 检查是否存在 WiFi、蜂窝数据或以太网传输
                        isNetworkConnected = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                    }
                } else {
                    // Android 5.x 向下兼容
                    @SuppressWarnings("deprecation")
                    android.net.NetworkInfo ni = cm.getActiveNetworkInfo();
                    isNetworkConnected = (ni != null && ni.isConnected());
                }
            } else {
                // Without a ConnectivityManager, the request is treated as offline and fails.
                isNetworkConnected = false;
            }
            if (isNetworkConnected) {
                // 根据资源类型创建对应的加载器
                if (this.container == null) {
                    // Each comparison value comes from decrypting a string resource and parsing it
                    // with Integer.parseInt, which throws if the result is not an integer.
                    if (luckTypeId == Integer.parseInt(BasisTask.decryption(PlateStringUtils.getString(R.string.aykochu))) ||
                            luckTypeId == Integer.parseInt(BasisTask.decryption(PlateStringUtils.getString(R.string.amgh)))) {
                        this.adHolder = new TtInterstitialAd();
                    } else if (luckTypeId == Integer.parseInt(BasisTask.decryption(PlateStringUtils.getString(R.string.ujqpyd)))) {
                        this.adHolder = new RewardVideoLoader();
                    } else if (luckTypeId == Integer.parseInt(BasisTask.decryption(PlateStringUtils.getString(R.string.jndxz_nbzw)))) {
                        this.adHolder = new SplashAdLoader();
                    } else {
                        Log.i("request source", "资源Id没有");
                        // For an unmatched id, adHolder is left unchanged. Both branches return
                        // whether or not a callback exists.
                        if (this.callback != null) {
                            this.callback.onClose();
                            this.callback.onError();
                            return;
                        }
                        return;
                    }
                } else if (luckTypeId == Integer.parseInt(BasisTask.decryption(PlateStringUtils.getString(R.string.gfifd_clep)))) {
                    this.adHolder = new FeedExpressAdLoader();
                } else if (luckTypeId == Integer.parseInt(BasisTask.decryption(PlateStringUtils.getString(R.string.jndxz_nbzw)))) {
                    this.adHolder = new SplashAdLoader();
                } else {
                    Log.i("request source", "资源Id没有");
                    if (this.callback != null) {
                        this.callback.onClose();
                        this.callback.onError();
                        return;
                    }
                    return;
                }
                // All fields must be on the holder before load is called, because the holder
                // reports back through listener.
                this.adHolder.activity = this.activity;
                this.adHolder.container = this.container;
                this.adHolder.needPreload = this.needPreload;
                this.adHolder.entry = this.entry;
                this.adHolder.callback = this.listener;
                this.adHolder.nativeType = this.nativeType;
                this.adHolder.load();
                return;
            }
        }
        // Reached when the activity is unusable or no connected network was found.
        Log.i("request source", "参数缺失");
        if (this.callback != null) {
            this.callback.onClose();
            this.callback.onError();
        }
    }

    /**
     * bt_id and report_type are always present. bt_pname and bt_pid are added only for a non-null
     * entry. source is stored after BasisTask.decryption rather than as passed.
     */
    public final Map<String, Object> buildReportMap(int reportType, String source, String luckId) {
        Map<String, Object> map = new HashMap<>();
        map.put("bt_id", luckId);
        map.put("report_type", reportType);
        if (this.entry != null) {
            map.put("bt_pname", this.entry.getPositionName());
            map.put("bt_pid", this.entry.getPositionId());
        }
        map.put("source", BasisTask.decryption(source));
        return map;
    }

    /**
     * Reads everything through Builder's static getters. Builder fields that were never set keep
     * their Java defaults (0, false or null), so an unset container selects the no-container
     * branch in requestAd.
     */
    public AdLoader(Builder builder) {
        this.activity = Builder.getActivity(builder);
        this.entry = Builder.getEntry(builder);
        this.container = Builder.getContainer(builder);
        this.needPreload = Builder.isNeedPreload(builder);
        this.callback = Builder.getCallback(builder);
        this.slotIndex = Builder.getSlotIndex(builder);
        this.nativeType = Builder.getNativeType(builder);
    }

    /**
     * activity and entry are fixed by the constructor. The other fields are public and mutable,
     * and must be assigned before new AdLoader(builder) is called, because the AdLoader copies
     * them once.
     */
    public static class Builder {
        public final Activity activity;
        public final BasisEntry entry;
        public int nativeType;
        public int slotIndex;
        public boolean needPreload;
        public ViewGroup container;
        public ResourceCallback callback;

        public Builder(Activity activity, BasisEntry entry) {
            this.activity = activity;
            this.entry = entry;
        }

        /**
         * These accessors are static and take the Builder explicitly. Each returns the field's
         * current value at the moment the AdLoader constructor calls it.
         */
        public static int getNativeType(Builder builder) {
            return builder.nativeType;
        }

        public static ResourceCallback getCallback(Builder builder) {
            return builder.callback;
        }

        public static BasisEntry getEntry(Builder builder) {
            return builder.entry;
        }

        public static boolean isNeedPreload(Builder builder) {
            return builder.needPreload;
        }

        public static int getSlotIndex(Builder builder) {
            return builder.slotIndex;
        }

        public static ViewGroup getContainer(Builder builder) {
            return builder.container;
        }

        public static Activity getActivity(Builder builder) {
            return builder.activity;
        }
    }
}
