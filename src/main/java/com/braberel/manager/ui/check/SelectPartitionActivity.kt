/*
 * Lets the user pick a partition and returns it to the caller with RESULT_OK under the
 * "checkPartitionBean" extra. initData marks any partition passed in under that key as selected
 * and fills the list from the local table first. When the device is online, it then replaces the
 * whole table with the server list and reruns the current search. searchWithLocal only queries the
 * local table, so typing filters cached rows. A network error is ignored and the cached list
 * stays.
 */
package com.braberel.manager.ui.check

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.databinding.ActivitySelectPartitionLayoutBinding
import com.braberel.manager.ui.check.adapter.PartitionSelectAdapter
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.CheckPartitionBean
import com.braberel.manager.ui.check.bean.CheckPartitionBean_Table
import com.braberel.manager.uitls.NetUtils
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.afterTextChanged
import java.io.Serializable

/**
 * @Description: 选择分区
 */
class SelectPartitionActivity : BaseBindingActivity<ActivitySelectPartitionLayoutBinding>() {

    private val mAdapter by lazy { PartitionSelectAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_partition_layout
    }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = mAdapter
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { item, _ ->
            val intent = Intent()
            // Sent back under the same key that initData reads for the preselection.
            intent.putExtra("checkPartitionBean", item as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        findViewById<EditText>(R.id.et_input).afterTextChanged {
            searchWithLocal(it)
        }
    }

    override fun initData() {
        // This is a nullable cast, so when the extra is missing nothing is preselected.
        val partition = intent.getSerializableExtra("checkPartitionBean") as CheckPartitionBean?
        if (partition != null) {
            mAdapter.setSelectId(partition.id)
        }
        val partitionList =
            SQLite.select().from(CheckPartitionBean::class.java)
                .queryList()
        mAdapter.setNewData(partitionList)
        if (NetUtils.hasNetwork(this)) {
            CheckApi.getApi().getPartitionList().listTrans().subscribe({
                // Deletes every cached row before saving the fresh rows, so partitions the server
                // no longer returns disappear from the local table.
                val select = SQLite.delete().from(CheckPartitionBean::class.java)
                select.execute()
                it.map {
                    it.save()
                }
                // Reapplies the text already typed, so the refreshed rows still match the current
                // filter.
                searchWithLocal(findViewById<EditText>(R.id.et_input).text.toString())
            }, {

            }).addTo(compositeDisposable)
        }
    }

    private fun searchWithLocal(search: String) {
        // An empty query lists all rows; otherwise, for example, typing "A" becomes LIKE "%A%" and
        // matches any partitionName that contains A.
        val list = if (search.isEmpty())
            SQLite.select().from(CheckPartitionBean::class.java)
                .queryList()
        else
            SQLite.select().from(CheckPartitionBean::class.java).where(
                CheckPartitionBean_Table.partitionName.like(
                    "%$search%"
                )
            )
                .queryList()
        mAdapter.setNewData(list)
    }

}
