/*
 * Binds each plate-number change record to a row that shows the old plate beside the new plate;
 * the adapter is built without data, so items must be supplied afterwards.
 */
package com.braberel.manager.ui.visit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.visit.bean.CarNumChangeBean

class CarNumChangeAdapter : BaseQuickAdapter<CarNumChangeBean>(R.layout.item_car_num_change,null){

    override fun convert(helper: BaseViewHolder, bean: CarNumChangeBean) {
        with(helper){
            setText(R.id.item_car_num_change_old,bean.plateNumberFrom)
            setText(R.id.item_car_num_change_new,bean.plateNumberTo)
        }
    }
}
