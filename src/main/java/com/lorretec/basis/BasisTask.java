package com.lorretec.basis;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.basis.fore.ent.PriceEntry;
import com.lorretec.basis.fore.linser.NetListener;
import com.lorretec.basis.fore.linser.OaidListener;
import com.lorretec.basis.fore.response.ApiResponse;
import com.lorretec.basis.fore.response.ChannelSwitchConfig;
import com.lorretec.basis.fore.response.RemoteConfig;
import com.lorretec.basis.fore.response.SceneItem;
import com.lorretec.utils.PlateContextUtils;
import com.lorretec.utils.PlateMmkvUtils;
import com.lorretec.utils.PlateStringUtils;
import com.lorretec.utils.PlateThreadUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.dordario.LiveWallpaperPickerActivity;
import app.dordario.WallCore;
import app.report.tracking.ReportManager;
import app.sdk.basis.impl.device.CertLoader;
import app.sdk.basis.impl.log.Logger;
import app.sdk.basis.impl.network.ApiClient;
import app.sdk.basis.impl.network.ApiHosts;
import app.sdk.basis.impl.network.ApiService;
import app.sdk.basis.impl.oaid.OaidStore;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 应用自己的 SDK 入口：取远端配置（v1/luck/load，data 为编码后的 RemoteConfig json），
 * 按配置回答各开关，并上报事件。没有配置时所有开关都是关的。
 * <p>
 * 开关：isTotalWOnoff = channelSwitch.channelSwitchStatus；isInsideLOnoff = 场景 "insideL"；
 * getPreKaiPSwitch = 场景 "preKaiP"；事件 1 桌面组件、3 设备管理、isInOpen 壁纸 = channelSwitch 的
 * hasTag/noTag 开关（有归因来源 union_site 时取 hasTag）；事件 5 = channelSwitch 的协议开关 protocolStatus
 * （开着时启动页不再弹协议，插屏、桌面组件、启动上报照开）。用户自己的同意由应用记在 AgreementStore。
 */
public class BasisTask {

    // 广告位 id（编码后），BasisTask.decryption 之后与 BasisEntry.positionId 对应
    public static final String BASIS_ZERO = "MA==";
    public static final String BASIS_ONE = "MQ==";
    public static final String BASIS_TWO = "Mg==";
    public static final String BASIS_THREE = "Mw==";
    public static final String BASIS_FOUR = "NA==";
    public static final String BASIS_ELEVEN = "MTE=";
    public static final String BASIS_TWELVE = "MTI=";
    public static final String BASIS_THIRTEEN = "MTM=";

    private static final String KEY_CONFIG = "basis_remote_config";
    private static final String TAG = "Core::";

    private static BasisBuilder basisBuilder = new BasisBuilder();
    private static String configJson;
    private static RemoteConfig remoteConfig;
    private static PriceEntry[] priceEntries = new PriceEntry[2];

    public static void init(Context context, BasisBuilder builder) {
        PlateContextUtils.mContext = context.getApplicationContext();
        basisBuilder = builder;
    }

    public static BasisBuilder obBasisBuilder() {
        return basisBuilder;
    }

    // ---------------------------------------------------------------- config

    // 先上报初始化（未同意协议时，et=4），再取远端配置（ReportManager.fetchConfig → DataCache.saveConfigData → saveConfig）
    public static void getConfAll(final NetListener listener) {
        ReportManager.finishListener(listener);
    }

    /**
     * 保存取到的远端配置（RemoteConfig 的 json），下次启动在取到新配置前沿用
     */
    public static void saveConfig(String json) {
        PlateMmkvUtils.set(KEY_CONFIG, json);
    }

    private static RemoteConfig config() {
        String json = PlateMmkvUtils.getString(KEY_CONFIG);
        if (!json.equals(configJson)) {
            configJson = json;
            remoteConfig = null;
            priceEntries = new PriceEntry[2];
            try {
                remoteConfig = new Gson().fromJson(json, RemoteConfig.class);
                if (remoteConfig != null && remoteConfig.getAppConfig() != null) {
                    priceEntries[0] = parsePrice(remoteConfig.getAppConfig().getJhsbyqpz());
                    priceEntries[1] = parsePrice(remoteConfig.getAppConfig().getTtArpu());
                }
            } catch (JsonSyntaxException e) {
                Logger.log(TAG, "config error " + e.getMessage());
            }
        }
        return remoteConfig;
    }

    private static PriceEntry parsePrice(String json) {
        return PlateStringUtils.isEmpty(json) ? null : new Gson().fromJson(json, PriceEntry.class);
    }

    private static ChannelSwitchConfig channelSwitch() {
        RemoteConfig config = config();
        return config == null ? null : config.getChannelSwitch();
    }

    private static boolean sceneOn(String tab) {
        RemoteConfig config = config();
        if (config == null || config.getScene() == null) return false;
        for (SceneItem item : config.getScene()) {
            if (tab.equals(item.getTab())) return "1".equals(item.getOnoff());
        }
        return false;
    }

    // 有归因来源（union_site）的用户取 hasTag 开关，否则取 noTag 开关
    private static boolean tagSwitch(int hasTag, int noTag) {
        boolean tagged = PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.key_union_site)));
        return (tagged ? hasTag : noTag) == 1;
    }

    // ---------------------------------------------------------------- switches

    public static boolean isTotalWOnoff() {
        ChannelSwitchConfig channelSwitch = channelSwitch();
        return channelSwitch != null && channelSwitch.getChannelSwitchStatus() == 1;
    }

    public static boolean isInsideLOnoff() {
        return sceneOn("insideL");
    }

    public static int getPreKaiPSwitch() {
        return sceneOn("preKaiP") ? 1 : 0;
    }

    /**
     * 事件 1：可以添加桌面组件；3：设备管理（此处不展示，只回答开关）；5：协议开关
     */
    public static boolean exeTaskEventResultBoolen(Context context, int event) {
        ChannelSwitchConfig channelSwitch = channelSwitch();
        if (channelSwitch == null) return false;
        if (event == 5) return channelSwitch.getProtocolStatus() == 1;
        if (event == 1) return tagSwitch(channelSwitch.getHasTagDesktop(), channelSwitch.getNoTagDesktop());
        if (event == 3) return tagSwitch(channelSwitch.getHasTagDeviceMag(), channelSwitch.getNoTagDeviceMag());
        return false;
    }

    public static boolean isInOpen(Context context) {
        ChannelSwitchConfig channelSwitch = channelSwitch();
        return channelSwitch != null && tagSwitch(channelSwitch.getHasTagWallpaper(), channelSwitch.getNoTagWallpaper());
    }

    /**
     * 打开壁纸引导（壁纸开关开着、我们的动态壁纸还没在用时），返回是否打开了
     */
    public static boolean wallOpen(Context context, Boolean inApp) {
        if (!isInOpen(context) || LiveWallpaperPickerActivity.isLiveWallpaperActive(context)) return false;
        WallCore.startWallWithFlag(context, inApp);
        return true;
    }

    // 用户同意协议：SDK 不另记（同意在应用的 AgreementStore 里，撤销时由应用清掉）
    public static void setAgree(boolean agree) {
    }

    public static void getOaid(final OaidListener listener) {
        CertLoader.fetchOaid(listener);
    }

    // ---------------------------------------------------------------- luck entries

    public static String decryption(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * 位置 id 对应的广告位；配置里没有时是一个空的广告位（luckId 为空，类型 0）
     */
    public static BasisEntry getBasisEntryByPID(String positionId) {
        RemoteConfig config = config();
        if (config != null && config.getAppLuck() != null) {
            for (BasisEntry entry : config.getAppLuck()) {
                if (positionId.equals(entry.getPositionId())) return entry;
            }
        }
        return new BasisEntry();
    }

    /**
     * 0：回传 1000 事件的 eCPM 门槛（AppConfig.jhsbyqpz）；1：arpu 门槛（AppConfig.ttArpu），没有配置时为 null
     */
    public static PriceEntry getPriceEntry(int type) {
        config();
        return priceEntries[type];
    }

    // ---------------------------------------------------------------- uploads

    public static void uploadProgree(Map<String, Object> map) {
        Logger.log(TAG, "uploadProgree " + map);
        Map<String, Object> params = commonParams();
        params.putAll(map);
        send(ApiHosts.adLogType, service -> service.reportHlAdLog(params), null);
    }

    public static void uploadGjEvent(final String event) {
        Logger.log(TAG, "uploadGjEvent " + event);
        ReportManager.reportWithOaid(event);
    }

    public static void uploadJhCountEvent() {
        Map<String, Object> params = commonParams();
        params.put("event", "jh");
        send(ApiHosts.logType, service -> service.sendPixel(params), null);
    }

    // 启动（同意协议后的 et=16 打开事件）和激活（品牌）上报
    public static void uploadLaunchAndBj() {
        ReportManager.reportFinishThen();
        ReportManager.reportBrand();
    }

    public static void uploadClickPriAgree() {
        send(ApiHosts.deviceType, service -> service.saveTreatyClickLog(commonParams()), null);
    }

    private static Map<String, Object> commonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appSource", basisBuilder.getApp_source());
        params.put("channel", basisBuilder.getApp_channel());
        params.put("oaid", OaidStore.getInstance().getOaid());
        return params;
    }

    private interface Call<T> {
        Observable<ApiResponse<T>> on(ApiService service);
    }

    private interface Result<T> {
        void on(ApiResponse<T> response);
    }

    // 请求在 io 线程发出，结果（失败为 null）回到主线程；应用未给出域名时不发请求
    private static <T> void send(int urlType, Call<T> call, Result<T> result) {
        if (PlateStringUtils.isEmpty(basisBuilder.getApp_domain())) {
            if (result != null) result.on(null);
            return;
        }
        call.on(new ApiClient(urlType).getApiService())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (result != null) PlateThreadUtils.runOnUiThread(() -> result.on(response));
                }, error -> {
                    Logger.log(TAG, "request error " + error.getMessage());
                    if (result != null) PlateThreadUtils.runOnUiThread(() -> result.on(null));
                });
    }
}
