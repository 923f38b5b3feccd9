package com.braberel.manager.ui.livingpayment.listener;

import java.util.List;

/**
 * desc: 新增缴费提醒-监听接口类
 */
public interface PaymentSecAdapterListener {

    /**CxCheckBox选中时相关操作*/
    void selectCxChanged(int groupPosition, int childPosition,boolean isChecked);

    /**选择项目子项item点击时回调方法*/
    void selectSubclassOnItemClick(List<String> feeCycleList);
}
