package com.braberel.manager.ui.owners.view;

/**
 * Inputs read when correcting an applicant's info: the room and the identity chosen.
 */
public interface VerificationCorrectInfoView extends VerificationBaseView {
    String getRoomId();

    String getIdentity();
}
