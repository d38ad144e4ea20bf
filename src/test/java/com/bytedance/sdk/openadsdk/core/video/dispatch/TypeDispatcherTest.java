/*
 * Plain JUnit checks of which processor and controller TypeDispatcher picks for a type. The choice
 * depends on the global SdkSettings switch and on the two strategies held by StrategyRegistry, the
 * first used for type 7 and the second for type 8. When the switch is on and a type's strategy is
 * enabled, the strategy's mode picks the processor; otherwise types 7 and 8 get PreloadProcessor.
 * Type 5 gets MediaProcessor and no controller. Both settings are global singletons, so they are
 * reset after each test to keep one test's setup out of the next.
 */
package com.bytedance.sdk.openadsdk.core.video.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.core.SdkSettings;
import com.bytedance.sdk.openadsdk.core.model.StrategyRegistry;
import com.bytedance.sdk.openadsdk.core.model.StrategyRegistry.Strategy;
import com.bytedance.sdk.openadsdk.core.video.controller.CustomController;
import com.bytedance.sdk.openadsdk.core.video.controller.NormalController;
import com.bytedance.sdk.openadsdk.core.video.processor.DefaultProcessor;
import com.bytedance.sdk.openadsdk.core.video.processor.MediaProcessor;
import com.bytedance.sdk.openadsdk.core.video.processor.NoopProcessor;
import com.bytedance.sdk.openadsdk.core.video.processor.PreloadProcessor;
import com.bytedance.sdk.openadsdk.core.video.processor.StreamProcessor;

import org.junit.After;
import org.junit.Test;

public class TypeDispatcherTest {

    @After
    public void resetSettings() {
        // Null for both clears the strategies of types 7 and 8 before the next test.
        StrategyRegistry.setStrategies(null, null);
        SdkSettings.getInstance().setStrategyEnabled(false);
    }

    /**
     * A new dispatcher on each call, so the current registry and switch are what decide; only the
     * processor's class is compared.
     */
    private static Class<?> processor(int type) {
        return new TypeDispatcher(type).getProcessor().getClass();
    }

    @Test
    public void types7And8UseTheirOwnStrategyModeAndController() {
        SdkSettings.getInstance().setStrategyEnabled(true);
        // Type 7's strategy comes first: mode 0 gives it StreamProcessor, and mode 1 gives type 8
        // NoopProcessor.
        StrategyRegistry.setStrategies(new Strategy(true, 0), new Strategy(true, 1));
        assertEquals(StreamProcessor.class, processor(7));
        assertEquals(NoopProcessor.class, processor(8));
        // Under these strategies type 7 gets a CustomController and type 8 a NormalController.
        assertTrue(new TypeDispatcher(7).controller instanceof CustomController);
        assertTrue(new TypeDispatcher(8).controller instanceof NormalController);

        // Swapping modes changes the result: mode 3 gives type 7 DefaultProcessor, and mode 2
        // gives type 8 MediaProcessor.
        StrategyRegistry.setStrategies(new Strategy(true, 3), new Strategy(true, 2));
        assertEquals(DefaultProcessor.class, processor(7));
        assertEquals(MediaProcessor.class, processor(8));
    }

    @Test
    public void disabledStrategyPreloadsAndNoStrategyUsesTheFactory() {
        StrategyRegistry.setStrategies(new Strategy(true, 0), new Strategy(false, 0));
        // The global switch is still off, so type 7 gets PreloadProcessor even though its strategy
        // is enabled.
        assertEquals(PreloadProcessor.class, processor(7));
        SdkSettings.getInstance().setStrategyEnabled(true);
        // With the switch on, type 7's enabled mode-0 strategy gives StreamProcessor, while type
        // 8's disabled strategy still leads to PreloadProcessor.
        assertEquals(StreamProcessor.class, processor(7));
        assertEquals(PreloadProcessor.class, processor(8));

        // Type 5 gets MediaProcessor and a null controller, even with the switch on.
        assertEquals(MediaProcessor.class, processor(5));
        assertNull(new TypeDispatcher(5).controller);
    }
}
