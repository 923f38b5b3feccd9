/*
 * Holds one owner's or household member's record as a Serializable bean, and read-only getters
 * turn its stored codes into Chinese display labels. Each getter reads its field at call time, so
 * a label follows later changes to that field. Any code without a label, or null, gives an empty
 * string. Phone labels come from the VerifyOwnerPhoneBean list, and pet labels go through
 * getPetString and PetEnum.
 */
package com.braberel.manager.ui.visitowner.bean

import com.belvabex.common.utils.PetEnum
import com.belvabex.common.utils.safe
import java.io.Serializable

class VerifyOwnerInfoBean : Serializable {
    var pk: String? = null   // 业主pk id
    var houseId: String? = null   // 房产id
    var userName: String? = null   // 业主姓名
    var sex: String? = null   // 业主性别
    var userType: Int? = null   //业主或家庭成员类型（业主1、家庭成员2、租客3）
    var age: String? = null   // 业主年龄
    var birthday: String? = null   // 出生日期
    var mobileNums: ArrayList<VerifyOwnerPhoneBean>? = null   // 业主联系方式集合
    var ageSource: Int? = null   // 年龄来源
    var marriage: String? = null   // 业主婚姻状况
    var speakingRight: Int? = null   // 业主发言权
    var hobby: String? = null   // 业主爱好
    var livingStatus: Int? = null   // 业主是否独居
    var ageScope: Int? = null   // 业主年龄分组
    var checkStatus: Int? = null   // 业主审核状态
    var completeFlag: Int? = null   // 业主资料是否受全填充
    var lastUpdateTime: String? = null   // 业主最后修改时间
    var checkRemark: String? = null   // 业主审核备注
    var totalCompleteNum: Int? = null   // 业主资料完整度总数
    var completeNum: Int? = null  // 当前填充的业主资料完整度
    var healthStatus: Int? = null   // 业主健康状态
    /**
     * Holds PetEnum value codes, which petJsonString turns into titles.
     */
    var hasPetList: ArrayList<Int>? = null    //是否在饲养宠物
    var auditRemark: String? = null   // 业主审核备注
    var idtype: Int? = null   //证件类型
    var idnumber: String? = null   // 证件号码
    var politicalStatus: Int? = null   // 政治面貌:1 共产党员，2 共青团员，3 少先队员，4 群众，5 民主党派
    var hasNanny: Int? = null  // 是否有保姆：1 有 2 无
    var liveType: Int? = null  // 居住类型：1 常住, 2 不常住, 3 不住, 4 出租
    var carInfoList: ArrayList<ParkingAndCarInfoBean>? = null

    /**
     * Null and empty lists both return "暂无" before any join happens; otherwise numbers A and B
     * become "A、B", and the result goes through safe.
     */
    val mobileNumString: String
        get() {
            if (mobileNums.isNullOrEmpty()) {
                return "暂无"
            }
            return safe(mobileNums?.joinToString("、") { it.photo_num })
        }

    /**
     * Like mobileNumString, but each number carries its source label, e.g. A from "app" gives
     * "A(APP)", and an unrecognised source gives "A()".
     */
    val mobileNumWithCodeString: String
        get() {
            if (mobileNums.isNullOrEmpty()) {
                return "暂无"
            }
            return safe(mobileNums?.joinToString("、") { "${it.photo_num}(${it.sourceCodeString})" })
        }

    /**
     * Only groups 1 and 2 have labels.
     */
    val ageScopeString: String
        get() = when (ageScope) {
            1 -> "老年人"
            2 -> "儿童"
            else -> ""
        }

    val userTypeString: String
        get() = when (userType) {
            1 -> "业主"
            2 -> "家庭成员"
            3 -> "租客"
            else -> ""
        }

    /**
     * Unlike the other getters, this one maps stored text to a number; null or any text outside
     * the five listed gives 0.
     */
    val marriageInt: Int
        get() = when (marriage) {
            "离异" -> 4
            "未知" -> 5
            "未婚" -> 2
            "已婚" -> 1
            "丧偶" -> 3
            else -> 0
        }

    /**
     * Codes 1 and 2 map to yes and no; anything else is blank.
     */
    val speakingRightString: String
        get() = when (speakingRight) {
            1 -> "是"
            2 -> "否"
            else -> ""
        }

    val liveTypeSting: String
        get() = when (liveType) {
            1 -> "常住"
            2 -> "不常住"
            3 -> "不住"
            4 -> "出租"
            else -> ""
        }
    val hasNannySting: String
        get() = when (hasNanny) {
            1 -> "是"
            2 -> "否"
            else -> ""
        }

    val livingStatusString: String
        get() = when (livingStatus) {
            1 -> "独居"
            2 -> "空巢"
            3 -> "其他"
            else -> ""
        }

    /**
     * Maps each code through getPetString and joins with commas, e.g. the CAT and DOG values give
     * the two titles separated by ","; a null or empty list gives "", and an unknown code leaves
     * an empty slot between commas.
     */
    val petJsonString: String
        get() {
            return hasPetList?.joinToString(",") {
                getPetString(it)
            } ?: ""
        }

    val healthString: String
        get() = when (healthStatus) {
            1 -> "无明显疾病"
            2 -> "行动不便（肢体/五官）"
            3 -> "心脑血管疾病"
            4 -> "老年痴呆等精神疾病"
            5 -> "其他基础病"
            else -> ""
        }

    val politicsString: String
        get() = when (politicalStatus) {
            1 -> "共产党员"
            2 -> "共青团员"
            3 -> "少先队员"
            4 -> "群众"
            5 -> "民主党派"
            else -> ""
        }

    /**
     * Checks value against the four PetEnum entries in order and returns the title of the first
     * one whose value matches.
     */
    fun getPetString(value: Int): String {
        return when (value) {
            PetEnum.NONE.value -> PetEnum.NONE.title
            PetEnum.CAT.value -> PetEnum.CAT.title
            PetEnum.DOG.value -> PetEnum.DOG.title
            PetEnum.OTHER.value -> PetEnum.OTHER.title
            else -> ""
        }
    }

    /**
     * Does not read idtype; the caller supplies the code, and any value outside 1 to 6 falls
     * through to "".
     */
    fun getCardTypeString(cardType: Int): String {
        when (cardType) {
            1 -> return "居民身份证"
            2 -> return "港澳台居民居住证"
            3 -> return "护照"
            4 -> return "港澳居民来往内地通行证"
            5 -> return "台湾居民来往内地通行证"
            6 -> return "外国人永久居留身份证"
        }
        return ""
    }

}
