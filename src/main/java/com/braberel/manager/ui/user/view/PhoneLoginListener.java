package com.braberel.manager.ui.user.view;

/**
 * The phone-code login page: asks for an SMS login code to be sent, and logs in with the phone
 * number and the code (mode says how).
 */
public interface PhoneLoginListener {

    void getVerificationCode(String phoneNumber);

    void signIn(String username, String password, String mode);
}
