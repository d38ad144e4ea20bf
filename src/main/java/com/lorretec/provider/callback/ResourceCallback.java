package com.lorretec.provider.callback;

/**
 * 一次广告请求的结果回调，方法均有默认空实现
 */
public interface ResourceCallback {

    /**
     * Implementers override only the events they need; any event left alone does nothing.
     */
    default void onShow() {
    }

    default void onClose() {
    }

    default void onError() {
    }

    /**
     * 激励视频播放完成，获得奖励
     */
    default void rewardGet(int barClicked, String price) {
    }

    /**
     * 激励视频未获得奖励
     */
    default void rewardError() {
    }
}
