package com.zalvelia.plsiowux

/**
 * 文件描述：版本信息
 */
class VersionInfo {
    var versionId: String? = null//最新的版本号
    var versionBody: String? = null//升级文案
    /**
     * This is stored as a String, not a Boolean, so callers must parse its value.
     */
    var mustUpdate: String? = null//是否强更
    var downloadUrl: String? = null//下载链接
}
