// Stand-in for the open ad SDK's video strategy registry: the custom (type 7) and normal (type 8) strategies the settings give, none by default.
package com.bytedance.sdk.openadsdk.core.model;

public class StrategyRegistry {

    private static Strategy customStrategy;
    private static Strategy normalStrategy;

    public static Strategy getCustomStrategy() {
        return customStrategy;
    }

    public static Strategy getNormalStrategy() {
        return normalStrategy;
    }

    public static void setStrategies(Strategy custom, Strategy normal) {
        customStrategy = custom;
        normalStrategy = normal;
    }

    public static class Strategy {

        private final boolean enabled;
        private final int mode;

        public Strategy(boolean enabled, int mode) {
            this.enabled = enabled;
            this.mode = mode;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int getMode() {
            return mode;
        }
    }
}
