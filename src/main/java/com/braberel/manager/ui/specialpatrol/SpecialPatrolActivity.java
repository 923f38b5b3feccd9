/*
 * Hosts a single SpecialRoutesFragment in fragment_container, passing it the status and business
 * type from the intent, and hides the tab bar. The title depends on the type: 1 gives the pool
 * patrol title and any other value gives the special patrol title. Every activity result is
 * forwarded to all attached fragments.
 */
package com.braberel.manager.ui.specialpatrol;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.uitls.UIHelper;

public class SpecialPatrolActivity extends BaseTitleLoadViewActivity {

    private static final String EXTRA_ROUTES_STATUS = "routes_status";
    private static final String EXTRA_TYPE = "businessType";

    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;

    /**
     *
     * @param type 1 泳池巡更 其他值 专项巡更
     */
    public static void startForRoutes(Context context, String status, int type) {
        // The extras written here are read back by setContent and getTitleString under the same
        // keys.
        Intent intent = new Intent(context, SpecialPatrolActivity.class);
        intent.putExtra(EXTRA_ROUTES_STATUS, status);
        intent.putExtra(EXTRA_TYPE, type);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void setContent() {
        tabLayout.setVisibility(View.GONE);

        // When the type extra is missing it defaults to 0, which the title treats as special
        // patrol.
        SpecialRoutesFragment fragment = SpecialRoutesFragment.newInstance(getIntent().getStringExtra(EXTRA_ROUTES_STATUS),
                getIntent().getIntExtra(EXTRA_TYPE, 0));
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected String getTitleString() {
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        return type == 1 ? "泳池巡更" : "专项巡更";
    }

    //将结果分发给各Fragment的onActivityResult方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the manager receives every result, so each fragment must check the
        // request code itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_epatrol;
    }
}
