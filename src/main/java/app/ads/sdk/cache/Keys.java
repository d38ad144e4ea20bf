/*
 * Keeps each fixed ad slot's code id in static fields, which refresh overwrites with the luckId of
 * the matching slot entry found through BasisTask.
 */
package app.ads.sdk.cache;

import com.lorretec.basis.BasisTask;

/**
 * 各固定广告位的代码 id（luckId，即 AdCache 的键），配置就绪后由 refresh 按配置填入；配置里没有的广告位为空
 */
public class Keys {

    public static String SPLASH = "";
    public static String FULL_SCREEN_ONE = "";
    public static String FULL_SCREEN_TWO = "";
    public static String FULL_SCREEN_ELEVEN = "";
    public static String FULL_SCREEN_TWELVE = "";
    public static String FEED = "";
    public static String REWARD_FOUR = "";
    public static String REWARD_THIRTEEN = "";

    /**
     * All eight fields are rewritten on each call, so it has to run again after the config
     * changes. FEED reads BASIS_THREE and the reward keys read BASIS_FOUR and BASIS_THIRTEEN, so
     * field order does not follow constant order.
     */
    public static void refresh() {
        SPLASH = luckId(BasisTask.BASIS_ZERO);
        FULL_SCREEN_ONE = luckId(BasisTask.BASIS_ONE);
        FULL_SCREEN_TWO = luckId(BasisTask.BASIS_TWO);
        FULL_SCREEN_ELEVEN = luckId(BasisTask.BASIS_ELEVEN);
        FULL_SCREEN_TWELVE = luckId(BasisTask.BASIS_TWELVE);
        FEED = luckId(BasisTask.BASIS_THREE);
        REWARD_FOUR = luckId(BasisTask.BASIS_FOUR);
        REWARD_THIRTEEN = luckId(BasisTask.BASIS_THIRTEEN);
    }

    /**
     * Each constant goes through BasisTask.decryption before the lookup by PID.
     */
    private static String luckId(String basis) {
        return BasisTask.getBasisEntryByPID(BasisTask.decryption(basis)).getLuckId();
    }
}
