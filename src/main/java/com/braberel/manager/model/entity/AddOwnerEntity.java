package com.braberel.manager.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Holder of {@link AddOwnerBean}, an owner as the owner search and owner adding return it.
 */
public class AddOwnerEntity {

    /**
     * An owner: id, name and phone; check marks the one picked in the chooser. Serializable: it
     * goes between the chooser screens in Intents and is kept in the search history.
     */
    public static class AddOwnerBean implements Serializable {
        private String userId;
        private String userName;
        private String userPhone;
        private boolean check;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * The owner as shown in the chooser: "name(phone)", or the name alone without a phone.
         */
        public String getStr() {
            String name = userName == null ? "" : userName;
            return TextUtils.isEmpty(userPhone) ? name : String.format("%s(%s)", name, userPhone);
        }
    }
}
