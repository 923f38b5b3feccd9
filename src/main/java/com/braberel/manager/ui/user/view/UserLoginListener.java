package com.braberel.manager.ui.user.view;

/**
 * Logs in with the account and password (or code) entered on a login page; mode says which.
 */
public interface UserLoginListener {

    void signIn(String username, String password, String mode);
}
