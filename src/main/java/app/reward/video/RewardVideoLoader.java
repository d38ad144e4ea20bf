/*
 * Loads and shows a rewarded video ad through the openadsdk mediation API, keyed by
 * entry.getLuckId(). load() first looks in the shared AdCache map for a ready TTRewardVideoAd and
 * shows it at once; otherwise loadRewardVideo() sends an async request, and its cached callback
 * calls showRewardVideo(). showRewardVideo() attaches an interaction listener that reports show,
 * click, close and error events to callback. It also tracks rewardArrived and barClicked, so that
 * onAdClose can choose between rewardGet and rewardError. Each failure path reports to callback
 * and then calls release(), which destroys the mediation manager before the base release.
 */
package app.reward.video;

import android.os.Bundle;
import android.util.Log;

import com.lorretec.basis.BasisTask;
import com.lorretec.provider.R;
import com.lorretec.utils.PlateStringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.ads.base.AdHolder;
import app.ads.loader.PriceCalc;
import app.ads.preload.PreloadUtils;
import app.ads.sdk.cache.AdCache;
import ads.pricing.AdPriceReporter;

public class RewardVideoLoader extends AdHolder {
    /**
     * Set from the cache in load() or by the SDK load callbacks. showRewardVideo() and release()
     * act on whatever it holds at that moment.
     */
    public TTRewardVideoAd rewardVideoAd;
    @Override
    public void load() {
        // Any exception thrown here is reported through reportError with its message, followed by
        // release().
        try {
           if(callback!=null){
               callback.reportStart(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId());
           }
            // Counted on every call, whether or not the cache is hit.
            AdPriceReporter.SharedHolder.instance.recordFirstLoadRequests();
           // A cached entry is used only if it is non-null and a TTRewardVideoAd. A null value or
           // another ad type stored under the same id leads to a fresh request.
           if (AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId()) == null||!(AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId()) instanceof TTRewardVideoAd)) {
                Log.e(logTag,"无缓存  mTTRewardVideoAd null");
                loadRewardVideo();
            }else {
                rewardVideoAd=(TTRewardVideoAd)AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId());
                // A cached ad that is not ready is never shown; a new request replaces it.
                if(rewardVideoAd!=null&&rewardVideoAd.getMediationManager().isReady()){
                    Log.e(logTag,"有缓存 to show");
                    // Storing null empties the slot so the same ad is not handed out twice. The
                    // check above treats a null value as no cache.
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(),null);
                    showRewardVideo();
                }else {
                    Log.e(logTag,"无缓存 isReady "+rewardVideoAd.getMediationManager().isReady());
                    loadRewardVideo();
                }
            }
        }catch (Exception e){
            if(callback!=null){
                callback.reportError(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId(),e.getMessage());
            }
            release();
        }

    }

    /**
     * Set to true by onVideoComplete and overwritten with isRewardValid by onRewardArrived, so the
     * last of these callbacks decides. onAdClose reads it.
     */
    public boolean rewardArrived=false;
    /**
     * Stays 0 until the video bar is clicked, then becomes 1. It is passed as the first argument
     * of rewardGet.
     */
    public int barClicked;
    public String logTag="GMLoadReward";
    /**
     * 加载激励广告
     */
    public final void loadRewardVideo() {
        // The code id is the same luck id used as the cache key in load().
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entry.getLuckId())
                .setOrientation(1)
                .build();

        //请求广告，调用激励视频异步请求接口
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The request is async. Only onRewardVideoCached(ad) leads to showing; onRewardVideoAdLoad
        // just stores the ad.
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(logTag, "onError"+message);
                if(callback!=null){
                    callback.reportError(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId(),"VideoError "+message);
                }
                release();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d(logTag, "onRewardVideoAdLoad");
                rewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                Log.d(logTag, "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.d(logTag, "onRewardVideoCached");
                rewardVideoAd = ad;
                // An ad that arrives but is not ready is reported as closed, not as an error, and
                // then released.
                if(rewardVideoAd!=null&&rewardVideoAd.getMediationManager().isReady()){
                    showRewardVideo();
                }else {
                    if(callback!=null){
                        callback.reportClosed(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId());
                    }
                    release();
                }
            }

        });
        // Runs as soon as the request is issued, before any listener callback.
        BasisTask.uploadJhCountEvent();
     }

    public final void showRewardVideo(){
        // Returns without reporting to callback or releasing.
        if (rewardVideoAd == null) {
            return;
        }
        // The listener is set before showRewardVideoAd, so every show-time event reaches it.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d(logTag, "onAdShow");
                if(callback!=null){
                    MediationBaseManager baseManager=rewardVideoAd.getMediationManager();
                    if(baseManager!=null){
                        MediationAdEcpmInfo mediationAdEcpmInfo=baseManager.getShowEcpm();
                        // A show is reported only when callback, the mediation manager and the
                        // ecpm info are all non-null. The sdk name is passed twice.
                        if(mediationAdEcpmInfo!=null){
                            callback.reportShow(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId(),
                                    mediationAdEcpmInfo.getSdkName(),mediationAdEcpmInfo.getSlotId(),
                                    PriceCalc.scalePrice(mediationAdEcpmInfo.getEcpm(),"100",1),
                                    mediationAdEcpmInfo.getSdkName()
                            );
                            AdPriceReporter.SharedHolder.instance.reportPrice(4,PriceCalc.scalePrice(mediationAdEcpmInfo.getEcpm(),"100",1));
                            // The next rewarded video is preloaded only when the builder flag and
                            // needPreload are both true, and only after a reported show.
                            if (BasisTask.obBasisBuilder().isNeedPreload() && needPreload) PreloadUtils.preloadRewardVideo(activity, entry, null);
                        }

                    }

                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(logTag, "onAdVideoBarClick");
                barClicked=1;
                if(callback!=null){
                    callback.reportBackground(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId());
                }
            }

            @Override
            public void onAdClose() {
                Log.d(logTag, "onAdClose");
                if(callback!=null){
                    callback.reportClosed(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId());
                    // With no ecpm info, rewardGet receives "0" instead of a scaled price.
                    if(rewardArrived){
                        MediationAdEcpmInfo showEcpm=rewardVideoAd.getMediationManager().getShowEcpm();
                        callback.rewardGet(barClicked,showEcpm==null?"0":PriceCalc.scalePrice(showEcpm.getEcpm(),"100",1));
                    }else {
                        callback.rewardError();
                    }
                }
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Log.d(logTag, "onVideoComplete");
                // Playing to the end counts as a reward even if onRewardArrived never fires.
                rewardArrived=true;
            }
            @Override
            public void onVideoError() {
                Log.d(logTag, "onVideoError");
                if(callback!=null){
                    callback.reportError(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId(),"onVideoError");
                }
                // A playback error releases the ad, and no reward callback follows.
                release();
            }

            //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
                Log.d(logTag, "onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(logTag, "onSkippedVideo");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.d(logTag, "onRewardArrived");
                rewardArrived=isRewardValid;
             }
        });
        // A destroyed or finishing activity gets reportClosed and release instead of a show.
        if(activity!=null&&(!activity.isDestroyed())&&!activity.isFinishing()){
            rewardVideoAd.showRewardVideoAd(activity);
        }else {
            if(callback!=null){
                callback.reportClosed(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId());
            }
            release();
        }

    }

    @Override
    public void release() {
        // The manager is destroyed only when present. super.release() runs in every case.
        if(rewardVideoAd!=null&&rewardVideoAd.getMediationManager()!=null){
            rewardVideoAd.getMediationManager().destroy();
        }
        super.release();
    }
}
