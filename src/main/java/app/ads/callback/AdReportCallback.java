/*
 * Contract through which a loader reports the course of one ad request, keyed by encoded source
 * and luckId. The two reward hooks have empty defaults, so only loaders that use them need to
 * override them.
 */
package app.ads.callback;

/**
 * 加载器向 AdLoader 报告一次广告请求的经过；source 为编码后的广告来源名，luckId 为广告位代码 id
 */
public interface AdReportCallback {

    void reportStart(String source, String luckId);

    void reportShow(String source, String luckId, String netName, String slotId, String price, String winRatio);

    void reportError(String source, String luckId, String msg);

    /**
     * 广告被点击
     */
    void reportBackground(String source, String luckId);

    void reportClosed(String source, String luckId);

    /**
     * 激励视频：获得奖励（barClicked 为 1 表示点击过广告，price 为展示价格）
     */
    default void rewardGet(int barClicked, String price) {
    }

    /**
     * 激励视频：没有获得奖励
     */
    default void rewardError() {
    }
}
