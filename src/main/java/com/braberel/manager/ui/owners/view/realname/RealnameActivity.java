package com.braberel.manager.ui.owners.view.realname;

import android.content.Context;
import android.content.Intent;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.uitls.UIHelper;

/**
 * Real-name approval: hosts RealnameFragment, the list of owners' real-name requests with its
 * status and group filter. An optional status opens the list on that status.
 */
public class RealnameActivity extends BaseTitleLoadViewActivity {
    private static final String EXTRA_STATUS = "status";

    public static void start(Context context, String status) {
        Intent intent = new Intent(context, RealnameActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        UIHelper.jump(context, intent);
    }

    @Override
    protected String getTitleString() {
        return "实名审核";
    }

    /**
     * No layout of its own: the fragment goes straight into the content frame.
     */
    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    protected boolean refreshOnStart() {
        return false;
    }

    @Override
    protected void setContent() {
        if (getSupportFragmentManager().findFragmentById(R.id.content_layout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_layout, RealnameFragment.newInstance(getIntent().getStringExtra(EXTRA_STATUS)))
                    .commit();
        }
    }
}
