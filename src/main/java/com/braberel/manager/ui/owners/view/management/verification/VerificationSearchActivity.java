/*
 * Opens a screen that hosts VerificationSearchFragment for one audit type: start passes the type
 * as an extra, and onCreate reads it back and places the fragment in the layout's container.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.uitls.UIHelper;

public class VerificationSearchActivity extends BaseActivity {
    private static final String EXTRA_TYPE = "type";

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, VerificationSearchActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.owners_verification_search_activity);

        String type = getIntent().getStringExtra(EXTRA_TYPE);
        // replace puts a fresh fragment in the container on each onCreate. A null type is passed
        // through and becomes "2" inside the fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, VerificationSearchFragment.newInstance(type))
                .commit();
    }
}
