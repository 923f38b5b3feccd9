/*
 * Wraps a list of owner records with a flag telling whether data collection has a newer version.
 */
package com.braberel.manager.ui.visitowner.bean

class VerifyUserDataBean {
    var userInfoAllVList: List<VerifyOwnerInfoBean>? = null
    var versionUpdate: Boolean? = null  // 资料采集是否有新版本:false无,true有
}
