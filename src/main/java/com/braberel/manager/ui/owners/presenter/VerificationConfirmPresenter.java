/*
 * Requires a remark before submitting a confirm-screen decision, then hands the view's pass flag,
 * remark and photos to the inherited verify with no identity or rental dates.
 */
package com.braberel.manager.ui.owners.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.braberel.manager.R;
import com.braberel.manager.ui.owners.view.VerificationConfirmView;

public class VerificationConfirmPresenter extends VerificationBasePresenter {

    private final VerificationConfirmView view;

    public VerificationConfirmPresenter(VerificationConfirmView view) {
        super(view);
        this.view = view;
    }

    public void confirmReview(final Context context) {
        final String remark = view.getRemark();

        // An empty remark reports the hint text as a failure and returns before any loading state
        // is shown.
        if (TextUtils.isEmpty(remark)) {
            view.doOnOperationFail(context.getString(R.string.owners_verification_remark_input_hint));
            return;
        }

        verify(context, view.isPass(), remark, view.getPhotos(), null, null, null);
    }

}
