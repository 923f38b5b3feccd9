package com.braberel.manager.jpush

import cn.jpush.android.service.JCommonService

/**
 * 实现自定义用户服务。用于与JPush Sdk交互，捕获服务端的指令下发，并正确执行。
 */
class JPushUserService: JCommonService()
