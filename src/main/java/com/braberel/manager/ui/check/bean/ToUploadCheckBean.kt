/*
 * Holds one check result as a row of the ToUploadCheckBean table, keyed by resultId; every field
 * is nullable, and Serializable lets the whole object be passed as one value.
 */
package com.braberel.manager.ui.check.bean

import com.braberel.manager.dbuitls.db.annotation.Id
import com.braberel.manager.dbuitls.db.annotation.Table

import java.io.Serializable

@Table(name = "ToUploadCheckBean")
class ToUploadCheckBean : Serializable {
    @Id
    var resultId: String? = null
    var taskId: String? = null//任务id
    var taskCategory: String? = null//任务类型
    var problemPosition: String? = null//问题位置
    /**
     * partitionName and partitionId describe the same chosen partition, so set them together.
     */
    var partitionName: String? = null//选择的分区(层)
    var partitionId: String? = null//选择的分区(层)
    var status: String? = null//结果
    var content: String? = null//备注
    var picString: String? = null//图片
    var description: String? = null//描述
    var addTime: String? = null//添加时间
    var problemPicString: String? = null//照片uuid
}
