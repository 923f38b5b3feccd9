/*
 * Callback for a completed step, and for an upload that returns step detail beans.
 */
package com.braberel.manager.listener;

import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;

import java.util.List;

public interface StepSuccessListener {

    void success();

    void uploadSuccess(List<OperationStepDetailBean> list);
}
