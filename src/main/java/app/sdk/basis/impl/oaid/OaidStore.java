/*
 * Single instance that reads and writes the OAID under the key "oaid" in PlateMmkvUtils storage,
 * with nothing cached in memory.
 */
package app.sdk.basis.impl.oaid;

import com.lorretec.utils.PlateMmkvUtils;

/**
 * 取到的 OAID，保存在 SDK 的键值存储里
 */
public class OaidStore {

    private static final OaidStore instance = new OaidStore();

    public static OaidStore getInstance() {
        return instance;
    }

    public String getOaid() {
        return PlateMmkvUtils.getString("oaid");
    }

    public void setOaid(String oaid) {
        PlateMmkvUtils.set("oaid", oaid);
    }
}
