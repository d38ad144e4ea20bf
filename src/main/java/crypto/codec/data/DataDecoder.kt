package crypto.codec.data

import android.util.Base64

/**
 * 账号接口 data 字段：base64 → 文本（JSON 数组）
 */
object DataDecoder {
    @JvmStatic
    fun decode(data: String): String = String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8)
}
