/*
 * Stores one check item in DBFlow columns, keeping the original result, text, images and standard
 * beside an editable copy in the new* fields. resetNewFields copies the originals into that copy,
 * and edits then go only to the new* fields. isModified compares the two sets, while isAnswered
 * and isFinished look only at the copy. imageList splits newImageUrls on commas and drops blank
 * parts, and isFinished uses it for its photo check.
 */
package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.structure.BaseModel

class CheckRequireItemBean : BaseModel() {
    // 计划 ID
    @Column
    var planId: String? = null

    // 单据检查项 ID
    @Column
    var sourceItemId: Int? = null

    // 排序
    @Column
    var sort: Int? = null

    // 检查项名称
    @Column
    var checkItem: String? = null

    // 基准 ID
    @Column
    var standardId: String? = null

    // 基准名称
    @Column
    var standardName: String? = null

    // 基准条文
    @Column
    var standardClause: String? = null

    // 基准内容
    @Column
    var standardContent: String? = null

    // 一级 ID
    @Column
    var firstCategoryId: Int? = null

    // 一级名称
    @Column
    var firstCategoryName: String? = null

    // 二级 ID
    @Column
    var secondCategoryId: Int? = null

    // 二级名称
    @Column
    var secondCategoryName: String? = null

    //检查结果
    @Column
    var checkResult: Int? = null

    // 备注
    @Column
    var description: String? = null

    // 整改建议
    @Column
    var rectifyAdvice: String? = null

    // 图片
    @Column
    var imageUrls: String? = null

    // 是否必填照片
    @Column
    var imageUpload: Int = 0

    // 变更后的检查结果
    @Column
    var newCheckResult: Int? = null

    // 变更后的描述
    @Column
    var newDescription: String? = null

    // 变更后的整改建议
    @Column
    var newRectifyAdvice: String? = null

    // 变更后的图片 (逗号分割的 URLs)
    @Column
    var newImageUrls: String? = null

    // 变更后的基准 ID
    @Column
    var newStandardId: String? = null

    // 变更后的基准名称
    @Column
    var newStandardName: String? = null

    // 变更后的基准条文
    @Column
    var newStandardClause: String? = null

    // 变更后的基准内容
    @Column
    var newStandardContent: String? = null

    /**
     * Call this before any edit so that isModified starts out false; the standard fields are
     * copied too, so changing the standard later also counts as a modification.
     */
    fun resetNewFields() {
        newCheckResult = checkResult
        newDescription = description
        newRectifyAdvice = rectifyAdvice
        newImageUrls = imageUrls
        newStandardId = standardId
        newStandardName = standardName
        newStandardClause = standardClause
        newStandardContent = standardContent
    }

    // 是否有修改（空值与空字符串视为相同）
    fun isModified(): Boolean {
        // checkResult is compared without folding, so null against any value counts as modified; a
        // text holding only spaces still differs from null.
        return checkResult != newCheckResult ||
                (description ?: "") != (newDescription ?: "") ||
                (rectifyAdvice ?: "") != (newRectifyAdvice ?: "") ||
                (imageUrls ?: "") != (newImageUrls ?: "") ||
                (standardId ?: "") != (newStandardId ?: "") ||
                (standardName ?: "") != (newStandardName ?: "") ||
                (standardClause ?: "") != (newStandardClause ?: "") ||
                (standardContent ?: "") != (newStandardContent ?: "")
    }

    // 是否有回复内容
    fun isAnswered(): Boolean {
        // Only PROBLEM and NO_PROBLEM count, read from the edited result; any other value,
        // including null, means not answered.
        return newCheckResult == CheckRequireResultEnum.PROBLEM.value || newCheckResult == CheckRequireResultEnum.NO_PROBLEM.value
    }

    // 图片列表
    val imageList: List<String>
        get() = newImageUrls?.split(",")?.filter { it.isNotBlank() } ?: emptyList()

    // 是否处理完成
    fun isFinished(): Boolean {
        // NO_PROBLEM needs a non-blank description and at least one image, and PROBLEM also needs
        // non-blank rectify advice; for example, newImageUrls ",," gives an empty imageList and so
        // the item is not finished.
        if (newCheckResult == CheckRequireResultEnum.NO_PROBLEM.value) {
            // 无问题
            if (newDescription.isNullOrBlank() || imageList.isEmpty()) {
                return false
            }
        } else if (newCheckResult == CheckRequireResultEnum.PROBLEM.value) {
            // 有问题
            if (newDescription.isNullOrBlank()) return false
            if (newRectifyAdvice.isNullOrBlank() || imageList.isEmpty()) return false
        } else {
            // Any other result, including null, is never finished.
            return false
        }
        return true
    }

    // 初始检查结果是否已确定
    fun isInitialResultLocked(): Boolean {
        // Reads the original checkResult, so changing newCheckResult never alters this answer.
        return checkResult == CheckRequireResultEnum.PROBLEM.value || checkResult == CheckRequireResultEnum.NO_PROBLEM.value
    }
}
