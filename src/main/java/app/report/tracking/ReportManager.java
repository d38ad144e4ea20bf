/*
 * Sends tracking, activation, risk, certificate and configuration requests through ApiClient. Most
 * entry points first get the OAID from CertLoader.fetchOaid and hand it to a thin wrapper. That
 * wrapper builds a ParamsBuilder map, adds an "et" code and an optional union_site read from MMKV,
 * and posts the map to an ApiHosts endpoint. Startup chains NetListener callbacks: finishListener
 * runs reportInit, and its onFinish starts reportStartup, which posts init data and then loads
 * config, or loads config alone. Results travel through MMKV keys and DataCache, not return
 * values, and most report callbacks ignore the response.
 */
package app.report.tracking;

import android.util.ArrayMap;
import android.util.Log;

import com.lorretec.basis.BasisTask;
import com.lorretec.basis.R;
import com.lorretec.basis.fore.linser.NetListener;
import com.lorretec.basis.fore.linser.OaidListener;
import com.lorretec.basis.fore.response.ApiResponse;
import com.lorretec.basis.fore.response.BlackFlag;
import com.lorretec.basis.fore.response.CertInfo;
import com.lorretec.basis.fore.response.ConfigInfo;
import com.lorretec.utils.PlateDeviceUtils;
import com.lorretec.utils.PlateMmkvUtils;
import com.lorretec.utils.PlateStringUtils;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

import com.lorretec.utils.PlateContextUtils;
import app.sdk.basis.impl.network.ApiFactory;
import app.sdk.basis.impl.network.ApiHosts;
import app.sdk.basis.impl.device.CertLoader;
import app.sdk.basis.impl.log.Logger;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every method is static. The class extends ApiClient but always calls ApiClient.execute by its
 * full name, passing a ResultCallback whose empty methods mean the result is dropped.
 */
public class ReportManager extends ApiClient {
    /**
     * Fetches the OAID asynchronously, then reportSimple posts ParamsBuilder.logParams to the risk
     * host's ad-log endpoint; nothing is returned to the caller.
     */
    public static void reportEventWithOaid() {
        CertLoader.fetchOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                ReportManager.reportSimple(oaid);
            }
        });
    }

    /**
     * Two-stage startup. reportInit waits for an OAID and then calls onFinish, and only after that
     * does reportStartup run. The caller's listener therefore hears onFinish once the init and
     * config chain inside reportStartup is done. This path never calls the caller's onSuccess or
     * onFail.
     */
    public static void finishListener(NetListener listener) {
        ReportManager.reportInit(new NetListener() {
            @Override
            public void onFinish() {
                ReportManager.reportStartup(listener);
            }
        });
    }

    /**
     * Sets up AppLog and BDConvert from the builder's TT app id and channel. An empty app id
     * returns before either SDK is touched.
     */
    public static void initTracker() {
        if (PlateStringUtils.isEmpty(BasisTask.obBasisBuilder().getTTAppId())) return;

        InitConfig initConfig = new InitConfig(BasisTask.obBasisBuilder().getTTAppId(), BasisTask.obBasisBuilder().getApp_channel());
        initConfig.setUriConfig(0);
        initConfig.setImeiEnable(false);
        initConfig.setAutoTrackEnabled(false);
        initConfig.setLogEnable(BasisTask.obBasisBuilder().isDebug());
        // A static AppLog setting rather than part of InitConfig. It is set here, before
        // AppLog.init below.
        AppLog.setEncryptAndCompress(true);
        initConfig.setEnablePlay(true);

        // BDConvert receives AppLog.getInstance() before AppLog.init runs two lines later, so both
        // SDKs are set up together in this order.
        BDConvert.getInstance().init(PlateContextUtils.mContext, AppLog.getInstance());
        AppLog.init(PlateContextUtils.mContext, initConfig);
        // This logs at error level whenever the method gets past the app id check, whatever the
        // isDebug setting is.
        Log.e("Core:", "tttappid = " + BasisTask.obBasisBuilder().getTTAppId());
    }

    /**
     * Queues reportByChannel on the single-thread workExecutor. Calls run off the caller's thread,
     * one at a time, in the order they were submitted.
     */
    public static void runInBackground(String eventType) {
        workExecutor.execute(() -> ReportManager.reportByChannel(eventType));
    }

    public static void reportByChannel(String eventType) {
        // equals and endsWith are called on this value directly, so the builder's channel has to
        // be non-null here.
        String appChannel = BasisTask.obBasisBuilder().getApp_channel();
        // 指定渠道先初始化转化SDK
        if (appChannel.equals("xxl") || appChannel.equals("xxlgg") || appChannel.endsWith("sd") || appChannel.endsWith("sde")) {
            initTracker();
        }
        CertLoader.fetchOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                ReportManager.reportWithOaidEvent(eventType, oaid);
            }
        });
    }

    /**
     * Posts the et=16 session report only when BasisTask.exeTaskEventResultBoolen(null, 5) returns
     * true. The check runs after the OAID arrives, so the OAID is fetched either way.
     */
    public static void reportFinishThen() {
        CertLoader.fetchOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                if (BasisTask.exeTaskEventResultBoolen(null, 5))
                    ReportManager.reportSession(oaid);
            }
        });
    }

    /**
     * 获取oaid后上报事件，app_type为1时不上报1000事件
     */
    public static void reportWithOaid(String eventType) {
        // The check runs before fetchOaid, so a skipped 1000 event never starts an OAID lookup.
        if ("1000".equals(eventType) && BasisTask.obBasisBuilder().getApp_type() == 1)
            return;

        CertLoader.fetchOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                ReportManager.reportWithOaidEvent(eventType, oaid);
            }
        });
    }

    /**
     * Shared end point for reportByChannel and reportWithOaid once the OAID is known.
     */
    public static void reportWithOaidEvent(String eventType, String oaid) {
        reportEvent(eventType, oaid);
    }

    public static void reportEvent(String eventType, String oaid) {
        // eventParams builds the base map. When eventType is empty, no "event" key is added and
        // only the base parameters are posted.
        Map<String, Object> params = ParamsBuilder.eventParams(oaid);
        if (PlateStringUtils.isNotEmpty(eventType)) {
            params.put("event", eventType);
        }
        // 发送请求
        ApiClient.execute(new ApiFactory(ApiHosts.TRACK_HOST).getService().sendPixel(params), new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                // 1000事件上报成功后记录
                if ("1000".equals(eventType) && response != null && response.getCode() == 200) {
                    PlateMmkvUtils.set("isLoadEcpm", Boolean.TRUE);
                }
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Merges the event type and tags with ParamsBuilder.mergeParams, then posts them with the
     * token stored in MMKV to the risk host's black-device endpoint.
     */
    public static void reportTokenEvent(NetListener listener, String eventType, Map<String, Object> tags) {
        Map<String, Object> params = ParamsBuilder.mergeParams(eventType, tags);
        // 发送请求
        ApiClient.execute(new ApiFactory(ApiHosts.RISK_HOST).getService().postBlackDevice(PlateMmkvUtils.getString("token"), params), new ResultCallback<ApiResponse<BlackFlag>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<BlackFlag> response) {
                // On a 200 with data, the black flag is written under key_black before onSuccess,
                // so the listener can read it from MMKV. Any other reply calls onFail. Separately,
                // onError and onComplete both call onFinish.
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    PlateMmkvUtils.set(PlateStringUtils.getString(R.string.key_black), response.getData().getBlack());
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onError(String message) {
                listener.onFinish();
            }

            @Override
            public void onComplete() {
                listener.onFinish();
            }
        });
    }

    /**
     * Wrapper used by reportStartup once the OAID is known.
     */
    public static void reportInitWithOaid(NetListener listener, String oaid) {
        reportOaidEvent(listener, oaid);
    }

    public static void reportOaidEvent(NetListener listener, String oaid) {
        HashMap<String, Object> params = ParamsBuilder.oaidParams(oaid);
        // The init post always carries et "4" on top of the oaidParams map.
        params.put("et", "4");
        // 发送请求
        ApiClient.execute(new ApiFactory(ApiHosts.INIT_HOST).getService().postInit(params), new ResultCallback<ApiResponse<ConfigInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<ConfigInfo> response) {
                // With a 200 code and data, the same ConfigInfo goes to both DataCache.saveData
                // and DataCache.saveSession before onSuccess is called.
                if (response.getCode() == 200 && response.getData() != null) {
                    DataCache.saveData(response.getData());
                    DataCache.saveSession(response.getData());
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onError(String message) {
                // reportStartup moves on only through onFinish, so config still loads after an
                // init request fails.
                listener.onFinish();
            }

            @Override
            public void onComplete() {
                listener.onFinish();
            }
        });
    }

    public static void reportSession(String oaid) {
        reportFirstOpen(oaid);
    }

    /**
     * Skips the OAID lookup and passes an empty string in its place.
     */
    public static void reportEtOnly(String eventType) {
        reportEtEvent(eventType, "");
    }

    public static void reportEtEvent(String eventType, String oaid) {
        // Uses defaultParams, while the other et posts here start from basicParams or infoParams.
        Map<String, Object> params = ParamsBuilder.defaultParams(oaid);
        params.put("et", eventType);
        // union_site goes in only when the MMKV value under key_union_site is non-empty. Otherwise
        // the key is left out entirely rather than sent empty.
        if (PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.key_union_site)))) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.key_union_site)));
        }
        // 发送请求
        ApiClient.execute(new ApiFactory(ApiHosts.EVENT_HOST).getService().postEt(params), new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches the OAID, then posts an et=11 activation event carrying the caller's activationType.
     */
    public static void reportActivationWithOaid(String activationType) {
        CertLoader.fetchOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                ReportManager.reportActivation(activationType, oaid);
            }
        });
    }

    public static void reportActivation(String activationType, String oaid) {
        reportActivationEvent(activationType, oaid);
    }

    public static void reportActivationEvent(String activationType, String oaid) {
        Map<String, Object> params = ParamsBuilder.basicParams(oaid);
        params.put("et", "11");
        // activation_type is sent exactly as passed in, with no empty check.
        params.put("activation_type", activationType);
        // 发送请求
        ApiClient.execute(new ApiFactory(ApiHosts.EVENT_HOST).getService().postEt(params), new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Posts et=16 with the union_site rule and a first-open flag kept in MMKV.
     */
    public static void reportFirstOpen(String oaid) {
        Map<String, Object> params = ParamsBuilder.basicParams(oaid);
        params.put("et", "16");
        if (PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.key_union_site)))) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.key_union_site)));
        }
        // isFirstOpen defaults to true. Example: the first call on a fresh install sends is_first
        // "1", and every later call sends "0". The flag is cleared before the request goes out, so
        // a failed request still uses up the "1".
        params.put("is_first", PlateMmkvUtils.getBoolean("isFirstOpen", true) ? "1" : "0");
        PlateMmkvUtils.set("isFirstOpen", Boolean.FALSE);
        // 发送请求
        ApiClient.execute(new ApiFactory(ApiHosts.EVENT_HOST).getService().postEt(params), new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Requests certificate data for the builder's app source. The caller's listener is notified
     * only from onComplete, with onFinish.
     */
    public static void fetchCert(NetListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("reqAppSource", BasisTask.obBasisBuilder().getApp_source());
        ApiClient.execute(new ApiFactory(ApiHosts.CERT_HOST).getService().getCertData(params), new ResultCallback<ApiResponse<CertInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<CertInfo> response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    // Only a non-empty certData is stored under key_cert_data, so an empty reply
                    // keeps any value saved earlier.
                    if (PlateStringUtils.isNotEmptyOrNull(response.getData().getCertData())) {
                        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.key_cert_data), response.getData().getCertData());
                    }
                }
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onComplete() {
                listener.onFinish();
            }
        });
    }

    /**
     * Fetches the OAID, then posts the caller's tags as an et=20 event.
     */
    public static void reportEt20WithOaid(Map<String, Object> params) {
        CertLoader.fetchOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                ReportManager.reportEt20Params(params, oaid);
            }
        });
    }

    public static void reportEt20Params(Map params, String oaid) {
        reportEventParams(params, oaid);
    }

    public static void reportEventParams(Map<String, Object> tags, String oaid) {
        Map<String, Object> params = ParamsBuilder.basicParams(oaid);
        // Tags are merged before et and union_site are written. Example: a tag et="x" is sent as
        // et "20", and a tag union_site is replaced only when a non-empty union_site is stored.
        params.putAll(tags);
        params.put("et", "20");
        if (PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.key_union_site)))) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.key_union_site)));
        }
        // 发送请求
        ApiClient.execute(new ApiFactory(ApiHosts.EVENT_HOST).getService().postEt(params), new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches the OAID, then posts the caller's tags as an et=10 event.
     */
    public static void reportEt10WithOaid(Map<String, Object> params) {
        CertLoader.fetchOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                ReportManager.reportEt10Params(params, oaid);
            }
        });
    }

    public static void reportEt10Params(Map params, String oaid) {
        reportEt10Event(params, oaid);
    }

    public static void reportEt10Event(Map<String, Object> tags, String oaid) {
        Map<String, Object> params = ParamsBuilder.basicParams(oaid);
        // Same merge order as the et=20 path: et becomes "10" whatever the tags hold, and a stored
        // non-empty union_site replaces a tag of that name.
        params.putAll(tags);
        params.put("et", "10");
        if (PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.key_union_site)))) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.key_union_site)));
        }
        // 发送请求
        ApiClient.execute(new ApiFactory(ApiHosts.EVENT_HOST).getService().postEt(params), new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public static void reportMetailWithOaid(Map<String, Object> params) {
        CertLoader.fetchOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                ReportManager.reportMetailEvent(params, oaid);
            }
        });
    }

    public static void reportMetailEvent(Map params, String oaid) {
        reportMetailInfo(params, oaid);
    }

    /**
     * tags is edited in place, so keys removed here also disappear from the map the caller passed
     * to reportMetailWithOaid.
     */
    public static void reportMetailInfo(Map<String, Object> tags, String oaid) {
        Map<String, Object> params = ParamsBuilder.infoParams(oaid);
        // 去掉空字段，图标地址不上报
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("title"))) {
            tags.remove("title");
        }
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("description"))) {
            tags.remove("description");
        }
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("package_name"))) {
            tags.remove("package_name");
        }
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("button_text"))) {
            tags.remove("button_text");
        }
        tags.remove("icon_url");
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("deep_link"))) {
            tags.remove("deep_link");
        }
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("platform"))) {
            tags.remove("platform");
        }
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("download_url"))) {
            tags.remove("download_url");
        }
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("video_link"))) {
            tags.remove("video_link");
        }
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("creative"))) {
            tags.remove("creative");
        }
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("ecpm"))) {
            tags.remove("ecpm");
        }
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("ad_type"))) {
            tags.remove("ad_type");
        }
        if (PlateStringUtils.isEmpty((CharSequence) tags.get("network_firm_id"))) {
            tags.remove("network_firm_id");
        }
        // The filtered tags are put over infoParams, and et "31" is written last, so it is sent
        // whatever the tags held.
        params.putAll(tags);
        params.put("et", "31");
        Log.e("Core:", "et=31 metail infro = " + tags);
        // The catch covers exceptions thrown while the service call is built or passed to execute.
        // Failures of the request itself arrive in onError, which does nothing.
        try {
            ApiClient.execute(new ApiFactory(ApiHosts.EVENT_HOST).getService().postEt(params), new ResultCallback<ApiResponse<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onResponse(ApiResponse<Object> response) {
                }

                @Override
                public void onError(String message) {
                }

                @Override
                public void onComplete() {
                    Log.e("Core:", "metail infro end");
                }
            });
        } catch (Exception e) {
            Log.e("Core:", "et=31 error = " + e);
        }
    }

    public static void reportSimple(String oaid) {
        reportEventData(oaid);
    }

    /**
     * Posts ParamsBuilder.logParams to the risk host's ad-log endpoint. The response is ignored.
     */
    public static void reportEventData(String oaid) {
        Map<String, Object> params = ParamsBuilder.logParams(oaid);
        ApiClient.execute(new ApiFactory(ApiHosts.RISK_HOST).getService().reportHlAdLog(params), new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Reports the app source and the device manufacturer to the risk host. A success is only
     * logged.
     */
    public static void reportBrand() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("appSource", BasisTask.obBasisBuilder().getApp_source());
        // The manufacturer is lowercased, so "ABC" is sent as "abc".
        params.put("brand", PlateDeviceUtils.getManufacturer().toLowerCase());
        ApiClient.execute(new ApiFactory(ApiHosts.RISK_HOST).getService().manageDeviceActive(params), new ResultCallback<ApiResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<Object> response) {
                if (response != null && response.getCode() == 200) {
                    Logger.log("上报:", "激活");
                }
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Posts configParams to the config host. A string payload on a 200 goes to
     * DataCache.saveConfigData before onSuccess, and anything else calls onFail.
     */
    public static void fetchConfig(NetListener listener) {
        HashMap<String, Object> params = ParamsBuilder.configParams();
        // 发送请求
        ApiClient.execute(new ApiFactory(ApiHosts.CONFIG_HOST).getService().loadLuck(params), new ResultCallback<ApiResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onResponse(ApiResponse<String> response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    DataCache.saveConfigData(response.getData());
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onError(String message) {
                // onFinish is called from both onError and onComplete, so reportStartup's chain
                // can reach the caller's onFinish whether or not config loaded.
                listener.onFinish();
            }

            @Override
            public void onComplete() {
                listener.onFinish();
            }
        });
    }

    public static void loadConfig(NetListener listener) {
        fetchConfig(listener);
    }

    /**
     * When exeTaskEventResultBoolen(null, 5) is false, the order is: fetch the OAID, post init
     * with et "4", load config, then finish the caller. When it is true, the OAID and init steps
     * are skipped and config loads directly. Each step advances only on onFinish.
     */
    public static void reportStartup(NetListener listener) {
        if (!BasisTask.exeTaskEventResultBoolen(null, 5)) {
            CertLoader.fetchOaid(new OaidListener() {
                @Override
                public void onResult(String oaid) {
                    ReportManager.reportInitWithOaid(new NetListener() {
                        @Override
                        public void onFinish() {
                            ReportManager.loadConfig(new NetListener() {
                                @Override
                                public void onFinish() {
                                    listener.onFinish();
                                }
                            });
                        }
                    }, oaid);
                }
            });
        } else {
            fetchConfig(new NetListener() {
                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        }
    }

    /**
     * Single worker thread used by runInBackground, so the tasks queued there run one after
     * another. It is public, so other code submitting here shares the same queue.
     */
    public static final ExecutorService workExecutor = Executors.newSingleThreadExecutor();

    /**
     * Holds the listener back until CertLoader delivers an OAID, then calls onFinish through
     * reportInitFinish and notifyFinish. The OAID value itself is not sent anywhere.
     */
    public static void reportInit(NetListener listener) {
        CertLoader.fetchOaid(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                ReportManager.reportInitFinish(listener, oaid);
            }
        });
    }

    public static void reportInitFinish(NetListener listener, String oaid) {
        notifyFinish(listener, oaid);
    }

    /**
     * Calls only onFinish, which is the one callback finishListener's listener overrides.
     */
    public static void notifyFinish(NetListener listener, String oaid) {
        listener.onFinish();
    }
}
