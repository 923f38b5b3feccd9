/*
 * Records the analytics event PostItManage_EditPhoto through MobclickAgent, then runs the
 * inherited image edit.
 */
package com.braberel.manager.ui.report;

import cn.com.uama.imageeditor.EditImagePagerActivity;

import com.umeng.analytics.MobclickAgent;

public class AddReportEditImagePagerActivity extends EditImagePagerActivity {

    @Override
    protected void edit() {
        MobclickAgent.onEvent(this, "PostItManage_EditPhoto");
        super.edit();
    }
}
