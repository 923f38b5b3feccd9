package com.braberel.manager.ui.save.utils;

/**
 * description: 本人取件或者他人取件 1-他人领取 2-顾客领取
 */
public class DepositPickupType {
    /**
     * 其他人
     */
    public static final String OTHER = "1";
    /**
     * 顾客本人
     */
    public static final String SELF = "2";
}
