/*
 * Picks a strategy, a media processor and a controller from an ad type and keeps them for the
 * object's life. The constructor resolves the strategy first, then builds the processor from the
 * mode that strategy yields, then the controller, which receives this dispatcher. Only types 7 and
 * 8 get a strategy and a controller. Other types get null for both and a processor from
 * ProcessorFactory.
 */
package com.bytedance.sdk.openadsdk.core.video.dispatch;

import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.SdkSettings;
import com.bytedance.sdk.openadsdk.core.video.controller.Controller;
import com.bytedance.sdk.openadsdk.core.video.controller.CustomController;
import com.bytedance.sdk.openadsdk.core.video.controller.NormalController;
import com.bytedance.sdk.openadsdk.core.video.processor.DefaultProcessor;
import com.bytedance.sdk.openadsdk.core.video.processor.MediaProcessor;
import com.bytedance.sdk.openadsdk.core.video.processor.NoopProcessor;
import com.bytedance.sdk.openadsdk.core.video.processor.PreloadProcessor;
import com.bytedance.sdk.openadsdk.core.video.processor.StreamProcessor;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;
import com.bytedance.sdk.openadsdk.core.model.StrategyRegistry;

/**
 * 基于广告类型的策略分发器。
 * 根据广告类型使用对应的处理模块进行分发。
 */
public class TypeDispatcher {

    protected int type;

    protected MediaProcessor processor;
    protected Controller controller;

    protected StrategyRegistry.Strategy strategy;

    public TypeDispatcher(int type) {
        this.type = type;
        // This must run before createProcessor, because resolveMode reads this field; otherwise
        // every type would see a null strategy.
        strategy = resolveStrategy(type);
        this.processor = createProcessor();
        // Built last, so strategy and processor are already set when the controller receives this.
        this.controller = createController();
    }

    public static StrategyRegistry.Strategy resolveStrategy(int type) {
        switch (type) {
            case 7:
                return StrategyRegistry.getCustomStrategy();
            case 8:
                return StrategyRegistry.getNormalStrategy();
            default:
                return null;
        }
    }

    private MediaProcessor createProcessor() {
        int mode = resolveMode();
        switch (mode) {
            case -1:
                return new PreloadProcessor(type);
            case 0:
                return new StreamProcessor(type);
            case 1:
                return new NoopProcessor(type);
            case 3:
                return new DefaultProcessor(type);
        }

        // Reached for mode -2 and any unlisted mode, such as 2. For example, type 5 has no
        // strategy, so it gets mode -2 and then ProcessorFactory.create(5).
        return ProcessorFactory.create(type);
    }

    private Controller createController() {
        switch (type) {
            case 7:
                return new CustomController(this);
            case 8:
                return new NormalController(this);
        }
        return null;
    }

    protected boolean isAvailable(AdInfo adInfo) {
        // Any live state except 3 counts as available.
        return LiveManager.getInstance().getState(adInfo) != 3;
    }

    // 无策略时返回 -2，策略未启用时返回 -1，否则返回策略指定的模式
    private int resolveMode() {
        if (strategy == null) {
            return -2;
        }
        // The strategy's flag and the global SDK switch must both be on; if either is off, mode -1
        // selects PreloadProcessor.
        return strategy.isEnabled() && SdkSettings.getInstance().isStrategyEnabled() ? strategy.getMode() : -1;
    }

    public MediaProcessor getProcessor() {
        return processor;
    }
}
