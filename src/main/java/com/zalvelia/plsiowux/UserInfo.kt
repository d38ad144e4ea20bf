package com.zalvelia.plsiowux

/**
 * 登录 / 游客注册返回的用户信息
 */
class UserInfo
