/*
 * An ErrorConsumer subclass whose onError override leaves the received BaseResp unhandled.
 */
package com.braberel.manager.ui.livingpayment

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

class GetHeadInfoErrorConsumer internal constructor() :
        ErrorConsumer() {
    override fun onError(baseResp: BaseResp) {
    }
}
