/*
 * Writes values from report responses into the SDK key-value store and hands decoded remote config
 * to BasisTask.
 */
package app.report.tracking;

import com.lorretec.basis.BasisTask;
import com.lorretec.basis.R;
import com.lorretec.basis.fore.response.ConfigInfo;
import com.lorretec.utils.PlateMmkvUtils;
import com.lorretec.utils.PlateStringUtils;

/**
 * 上报接口返回的数据落到 SDK 的键值存储
 */
public class DataCache {

    // 初始化返回的归因来源（union_site），之后的开关和上报按它区分
    public static void saveData(ConfigInfo info) {
        // An empty union_site leaves the stored value untouched, so an earlier one survives.
        if (PlateStringUtils.isNotEmpty(info.getUnionSite())) {
            PlateMmkvUtils.set(PlateStringUtils.getString(R.string.key_union_site), info.getUnionSite());
        }
    }

    // 初始化返回的会话 token（风控接口的请求头）
    public static void saveSession(ConfigInfo info) {
        // The same holds for the token: an empty one keeps the token already stored.
        if (PlateStringUtils.isNotEmpty(info.getToken())) {
            PlateMmkvUtils.set("token", info.getToken());
        }
    }

    // 远端配置：data 是编码后的 RemoteConfig json
    public static void saveConfigData(String data) {
        // Decoding happens here, so saveConfig receives the decoded json.
        BasisTask.saveConfig(BasisTask.decryption(data));
    }
}
