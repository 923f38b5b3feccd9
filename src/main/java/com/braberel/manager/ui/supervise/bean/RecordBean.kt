/*
 * Stores one supervision record for a task in the RecordBean table of SuperviseDatabase. The two
 * extra lists are saved as JSON text columns. Their getters decode that text with Gson and cache
 * the result in a field that is not a column.
 */
package com.braberel.manager.ui.supervise.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = SuperviseDatabase::class, name = "RecordBean")
class RecordBean : BaseModel() {

    @PrimaryKey(autoincrement = true)
    var id: Int? = null

    @Column
    var recordDec: String? = null

    @Column
    var markScore: String? = null

    @Column
    var secondCategoryId: String? = null

    @Column
    var recordIssue: String? = null

    @Column
    var recordType: Int? = null

    @Column
    var rectifyTime: String? = null

    @Column
    var extraMoneyString: String? = null

    @Column
    var extraOtherString: String? = null

    @Column
    var recordTime: String? = null

    @Column
    var picList: String? = null

    @Column
    var imageUrlList: String? = null

    /**
     * Non-null with a default of 0, unlike the other Int columns, which start as null.
     */
    @Column
    var imageUpload: Int = 0

    @Column
    var recordIsDelete: Int? = null

    @Column
    var noneIssue: Int? = null

    @Column
    var taskId: String? = null

    @Column
    var taskCommunityId: String? = null

    @Column
    var historyType: Int? = null

    @Column
    var historyInsertTime: String? = null

    @Column
    var recordUpdate: Int? = null
    @Column
    var userName: String? = null
    @Column
    var standardId: String? = null

    // Parsed from extraMoneyString when the list is still empty
    var extraMoneyList: List<InternalSuperviseExtraBean>? = null
        get() {
            // Decodes only while the cached list is null or empty and the string has text. An
            // empty cached list is parsed again on every read. Once a non-empty list is cached,
            // later edits to extraMoneyString are not picked up. If the JSON text is the literal
            // null, the field stays null.
            if (field.isNullOrEmpty() && !extraMoneyString.isNullOrEmpty()) {
                field = extraMoneyString?.let {
                    // The parsed list is copied with toMutableList, so the field holds a
                    // MutableList even though its type says List.
                    Gson().fromJson<List<InternalSuperviseExtraBean>>(it,
                            object : TypeToken<List<InternalSuperviseExtraBean>>() {}.type)?.toMutableList()
                }
            }
            return field
        }

    // Parsed from extraOtherString when the list is still empty
    var extraOtherList: List<InternalSuperviseExtraBean>? = null
        get() {
            // Works the same way as extraMoneyList, but reads from extraOtherString.
            if (field.isNullOrEmpty() && !extraOtherString.isNullOrEmpty()) {
                field = extraOtherString?.let {
                    Gson().fromJson<List<InternalSuperviseExtraBean>>(it,
                            object : TypeToken<List<InternalSuperviseExtraBean>>() {}.type)?.toMutableList()
                }
            }
            return field
        }
}
