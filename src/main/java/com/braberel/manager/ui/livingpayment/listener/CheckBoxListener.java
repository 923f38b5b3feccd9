package com.braberel.manager.ui.livingpayment.listener;

/**
 * desc: 检查框监听
 */
public interface CheckBoxListener {
    /**
     * 标题CheckBox改变
     * @param curPosition:当前的数据指数
     * @param isChecked:是否检查
     */
    void titleCheckBoxChange(int curPosition , boolean isChecked);
}
