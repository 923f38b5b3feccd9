/*
 * Holds one performance reward-or-penalty standard as a DBFlow BaseModel and turns its type field
 * into Chinese labels and limit tips for display. Type 2 picks the reward wording. Other types
 * pick the deduction wording, and getOperationMoneyTip also treats type 3 separately. clone gives
 * the copy its own photos list.
 */
package com.braberel.manager.ui.performance.bean

import com.braberel.manager.uitls.DateUtils
import com.raizlabs.android.dbflow.structure.BaseModel
import com.belvabex.common.utils.safe

class PerformanceStandardInfoBean : BaseModel(), Cloneable {

    /**
     * score	string	奖惩分值
     * withholdStandard	string	扣罚标准
     * withhold	string	金额
     * remark	string	备注
     * createTime	string	创建时间
     * inspectStandard	string	考核标准
     * deductScore	string	分值
     * maxWithhold	string	最高扣款
     * minWithhold	string	最低扣款
     * type	integer	奖惩1为惩罚2为奖励
     */
    var id: String? = null
    var planId: String? = null
    //绩效id
    var taskId: String? = null
    var communityId: String? = null
    //奖惩分值
    var score: String? = null
    //奖惩分值
    var deductScore: String? = null
    //奖惩标准
    var withholdStandard: String? = null
    //原始奖惩分值
    var originDeductScore: String? = null
    //扣款金额
    var withhold: String? = null
    //原始扣款金额
    var originWithhold: String? = null
    var remark: String? = null
    //最低扣款
    var minWithhold: String? = null
    //最高扣款
    var maxWithhold: String? = null
    //考核标准
    var inspectStandard: String? = null
    var picUrls: String? = null
    //奖惩1为惩罚2为奖励
    var type: Int = 1
    var photos: ArrayList<String> = ArrayList()
    /**
     * Defaults to the time the object is constructed, taken from DateUtils.getNowDateTime.
     */
    var createTime: String? = DateUtils.getNowDateTime()

    /**
     * Only type 2 counts as a reward, so the default 1 and any other value get the penalty label.
     */
    fun getStandTypeString(): String {
        return if (2 == type) {
            "奖励标准"
        } else {
            "扣罚标准"
        }
    }

    fun getOperationScoreHint(): String {
        return if (2 == type) {
            "加分："
        } else {
            "扣分："
        }
    }

    fun getOperationMoneyHint() : String {
        return if (2 == type) {
            "奖励："
        } else {
            "扣款："
        }
    }

    fun getOperationScoreTip() : String{
        return if (2 == type) {
            "最高可加${score.safe("0.00")}分"
        } else {
            "最高可扣${score.safe("0.00")}分"
        }
    }

    fun getOperationMoneyTip(): String {
        // Unlike the other helpers, this one also branches on type 3. Any value outside 1 to 3
        // falls back to the type 1 text with both the minimum and the maximum.
        return when(type) {
            1 -> "最低可扣${minWithhold.safe("0.00")}元，最高可扣${maxWithhold.safe("0.00")}元"
            2 -> "最高奖励${maxWithhold.safe("0.00")}元"
            3 -> "最高可扣${maxWithhold.safe("0.00")}元"
            else -> "最低可扣${minWithhold.safe("0.00")}元，最高可扣${maxWithhold.safe("0.00")}元"
        }
    }

    /**
     * super.clone() copies fields shallowly, so the copy would share photos. Replacing it with a
     * cloned ArrayList lets the copy's photo list change independently.
     */
    public override fun clone(): PerformanceStandardInfoBean {
        return (super.clone() as PerformanceStandardInfoBean).also { bean ->
            bean.photos = this.photos.clone() as ArrayList<String>
        }
    }
}
