package com.braberel.manager.core.util

/**
 * 类的作用：APP版本信息类
 */
data class AppVersion(val content: String, val isForce: String, val keyName: String, val version: String)
