package com.braberel.manager.ui.owners.view;

import java.util.List;

/**
 * Adds the photos, remark and pass flag that a confirm screen supplies.
 */
public interface VerificationConfirmView extends VerificationBaseView {
    List<String> getPhotos();

    String getRemark();

    boolean isPass();
}
