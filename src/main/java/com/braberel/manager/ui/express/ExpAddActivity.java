package com.braberel.manager.ui.express;

/**
 * 快递入库: the express form of ExpEditActivity in its add mode, opened with the UserExpressBean of
 * the parcel to register (under ExpEditActivity.PARAMS_DATA); it saves a new entry.
 */
public class ExpAddActivity extends ExpEditActivity {

    @Override
    protected boolean isEdit() {
        return false;
    }
}
