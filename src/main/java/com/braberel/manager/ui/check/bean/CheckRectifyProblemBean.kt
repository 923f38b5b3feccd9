/*
 * A DBFlow row in CheckDatabase for one inspection problem, keyed by resultId. It is tied to its
 * rectify task through the taskId column that CheckRectifyBean.problemList queries on. It also
 * comes in pages inside CheckRectifyProblemListBean from getDealDetailList. problemPicUrl has no
 * @Column, so it exists only on objects built from a response, while problemPicString is stored.
 */
package com.braberel.manager.ui.check.bean

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel
import java.io.Serializable

@Table(database = CheckDatabase::class)
class CheckRectifyProblemBean : BaseModel(), Serializable {
    @Column
    @PrimaryKey
    var resultId: String? = null // 结果ID

    @Column
    var taskId: String? = null   // 任务ID

    /*  严重级别 ：
            1：提示
            2：一般
            3：严重
            4：紧急*/
    @Column
    var severityLevel: String? = null

    @Column
    var status: String? = null // 0=待改 1=审核 2=待复核 3=已关闭

    @Column
    var statusName: String? = null

    @Column
    var taskCategory: String? = null

    @Column
    var description: String? = null // 问题说明

    // 问题位置
    @Column
    var problemPosition: String? = null

    @Column
    var rectifyBasis: String? = null

    @Column
    var rectifyOpinion: String? = null

    @Column
    var problemPicString: String? = null // 问题图片

    @Column
    var firstCategoryName: String? = null

    @Column
    var secondCategoryName: String? = null

    @Column
    var partitionId: String? = null

    @Column
    var partitionName: String? = null

    // 问题图片
    var problemPicUrl: ArrayList<String>? = null

    // 结果图片
    @Column
    var resultPicUrl: ArrayList<String>? = null

    @Column
    var dealResult: String? = null // 敦办结果 // 两个提交返回都会有

    /**
     * A problem counts as done only when status is exactly "2" or "3". With the literal on the
     * left, a null status gives false instead of throwing, and values such as "1", "0" or " 2"
     * also give false.
     */
    fun problemIsDone(): Boolean {
        return "2" == status || "3" == status
    }
}
