/*
 * Hosts the electronic patrol screen, where a two-segment tab bar switches between a patrol-route
 * list and a patrol-point query whose fragments share one container. The static start methods put
 * a route status, an audit status and an is-mine flag into the launch intent. setContent reads
 * these back to build the route fragment, adds both fragments once, and afterwards onTabSelect
 * only toggles their visibility. With the intelligent-patrol permission a floating button opens a
 * web page, and a push-notification receiver lives from setContent until onDestroy.
 */
package com.braberel.manager.ui.epatrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.ui.core.SSWebView;
import com.braberel.manager.uitls.FloatViewUtils;
import com.braberel.manager.uitls.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class EPatrolActivity extends BaseTitleLoadViewActivity implements OnTabSelectListener {
    @BindView(R.id.tab_layout) SegmentTabLayout tabLayout;
    private static final String EXTRA_ROUTES_STATUS = "routes_status";
    private static final String EXTRA_AUDIT_STATUS = "audit_status";
    private static final String EXTRA_IS_MINE = "is_mine";
    private PatrolRoutesFragment patrolRoutesFragment;
    private PatrolPointsQueryFragment patrolPointsQueryFragment;

    /**
     * Only the route status is set, so setContent later reads a null audit status and an is-mine
     * flag of false.
     */
    public static void startForRoutes(Context context, String routeStatus) {
        Intent intent = new Intent(context, EPatrolActivity.class);
        intent.putExtra(EXTRA_ROUTES_STATUS, routeStatus);
        UIHelper.jump(context, intent);
    }

    /**
     * Only the flag is set, so both status extras arrive at the route fragment as null.
     */
    public static void startForRoutes(Context context, boolean isMine) {
        Intent intent = new Intent(context, EPatrolActivity.class);
        intent.putExtra(EXTRA_IS_MINE, isMine);
        UIHelper.jump(context, intent);
    }

    public static void startForRoutes(Context context, String routeStatus, boolean isMine) {
        Intent intent = new Intent(context, EPatrolActivity.class);
        intent.putExtra(EXTRA_ROUTES_STATUS, routeStatus);
        intent.putExtra(EXTRA_IS_MINE, isMine);
        UIHelper.jump(context, intent);
    }

    /**
     * The route status extra is left unset, so the route fragment receives null for it along with
     * the given audit status.
     */
    public static void startForAuditRoutes(Context context, String auditStatus, boolean isMine) {
        Intent intent = new Intent(context, EPatrolActivity.class);
        intent.putExtra(EXTRA_AUDIT_STATUS, auditStatus);
        intent.putExtra(EXTRA_IS_MINE, isMine);
        UIHelper.jump(context, intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_epatrol;
    }

    @Override
    protected String getTitleString() {
        return "电子巡更";
    }

    @Override
    protected void setContent() {
        String[] tabData = {"巡更路线", "巡更点查询"};
        tabLayout.setTabData(tabData);
        tabLayout.setOnTabSelectListener(this);
        // Extras missing from the intent reach newInstance as null strings, and a missing is-mine
        // flag reaches it as false.
        patrolRoutesFragment = PatrolRoutesFragment.newInstance(
                getIntent().getStringExtra(EXTRA_ROUTES_STATUS),
                getIntent().getStringExtra(EXTRA_AUDIT_STATUS),
                getIntent().getBooleanExtra(EXTRA_IS_MINE, false));
        patrolPointsQueryFragment = PatrolPointsQueryFragment.newInstance();
        // Both fragments are added once to the same container and toggled with show/hide
        // afterwards, so each keeps its state across tab switches. The route fragment starts
        // visible to match segment 0.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, patrolRoutesFragment)
                .add(R.id.fragment_container, patrolPointsQueryFragment)
                .show(patrolRoutesFragment)
                .hide(patrolPointsQueryFragment)
                .commit();

        if (SpecificPermissionManager.INSTANCE.hasIntelligentPatrolPermission()){
            // The lambda returns null because the listener type expects a return value. A tap
            // opens the in-app web view on the URL that the environment manager gives for the
            // current API environment.
            FloatViewUtils.INSTANCE.createSmartPatrolView(this, () -> {
                Intent intent = new Intent(mContext, SSWebView.class);
                intent.putExtra("h5Url", ApiEnvManager.INSTANCE.keepWatchUrl());
                UIHelper.jump(mContext, intent);
                return null;
            });
        }

        // The receiver is registered here and unregistered in onDestroy, so it only reacts while
        // this screen exists.
        IntentFilter mJpushFilter = new IntentFilter("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        mJpushFilter.addCategory("com.braberel.manager");
        registerReceiver(jpushReceiver, mJpushFilter);
    }

    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            showPatrolRoutes();
        } else {
            showPatrolPoints();
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    private void showPatrolRoutes() {
        getSupportFragmentManager()
                .beginTransaction()
                .show(patrolRoutesFragment)
                .hide(patrolPointsQueryFragment)
                .commit();
    }

    private void showPatrolPoints() {
        getSupportFragmentManager()
                .beginTransaction()
                .show(patrolPointsQueryFragment)
                .hide(patrolRoutesFragment)
                .commit();
    }

    @Override
    protected void onDestroy() {

        // The same permission check as in setContent decides whether there is a float view to
        // remove.
        if (SpecificPermissionManager.INSTANCE.hasIntelligentPatrolPermission()) {
            FloatViewUtils.INSTANCE.dismissFloatView("smartPatrolTag", true);
        }
        unregisterReceiver(jpushReceiver);
        super.onDestroy();

    }

    //收到推送通知时，type 为 1 则在界面上显示通知栏
    BroadcastReceiver jpushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a notification whose extra JSON has type "1" passes its alert text to
            // showNotifyBar, and a missing extra is ignored. Text that fails to parse, or JSON
            // without a type key, throws JSONException, which is only printed.
            String content = intent.getStringExtra("cn.jpush.android.EXTRA");
            if (content != null) {
                try {
                    JSONObject extraJson = new JSONObject(content);
                    String type = extraJson.getString("type");
                    if("1".equals(type)){
                        String msg = intent.getStringExtra("cn.jpush.android.ALERT");
                        showNotifyBar(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    };
}
