package com.braberel.manager.uitls;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 * Offers to save a person to the phone's contacts, through the contacts app's new-contact screen.
 */
public class ContactsUtils {

    public static void saveInContacts(Context context, String name, String phone) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            CustomToast.makeToast(context, "没有可用的通讯录应用");
        }
    }
}
