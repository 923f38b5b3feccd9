/*
 * Shows one ParameterBean in four swipeable tabs bound to a ViewPager, under a toolbar titled with
 * the bean's name. onCreate reads the bean and the canOperation flag from the Intent before
 * initView builds the fragments, so both are set before any tab receives them. When canOperation
 * is true, the toolbar gets a right-hand button whose click turns the bean into a DeviceDetailBean
 * and opens AddNewReportActivity.
 */
package com.braberel.manager.ui.parameter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.model.bean.DeviceDetailBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.report.AddNewReportActivity;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class ParameterDetailActivity extends BaseActivity {
	public static final String beanIntent = "infoBean";
	private ParameterBean pb;
	@BindView(R.id.tabs_parameter)
	SlidingTabLayout tabsParameter;
	@BindView(R.id.vp_parameter)
	ViewPager vpParameter;
	private boolean canOperation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parameter_detail);
		ButterKnife.bind(this);
		mContext = this;
		pb = (ParameterBean) getIntent().getSerializableExtra(beanIntent);
		// Defaults to true when the extra is absent, which is the case for Intents built by go(),
		// so screens opened that way allow operations.
		canOperation = getIntent().getBooleanExtra("canOperation",true);
		initView();
	}

	public static void go(Context context, ParameterBean infoBean) {
		Intent intent = new Intent(context, ParameterDetailActivity.class);
		intent.putExtra(beanIntent, infoBean);
		UIHelper.jump(context, intent);
	}

	private void initView() {
		List<String> titles = new ArrayList<>();
		List<Fragment> fragments = new ArrayList<>();

		// Tab order is Tab4, Tab1, Tab2, Tab3. Each title is added right after its fragment, so
		// the same index pairs a title with its page. Tab1 is the only fragment not given
		// canOperation.
		Fragment fragmentTab4 = ParameterFragmentTab4.Companion.newInstance(pb,canOperation);
		fragments.add(fragmentTab4);
		titles.add("维护记录");

		Fragment fragmentTab1 = ParameterFragmentTab1.newInstance(pb);
		fragments.add(fragmentTab1);
		titles.add("台账信息");

		Fragment fragmentTab2 = ParameterFragmentTab2.newInstance(pb,canOperation);
		fragments.add(fragmentTab2);
		titles.add("巡检信息");

		Fragment fragmentTab3 = ParameterFragmentTab3.newInstance(pb, canOperation);
		fragments.add(fragmentTab3);
		titles.add("维保信息");

		ViewUtils.tabsBindPager(tabsParameter, titles, vpParameter, fragments, getSupportFragmentManager());
		tabsParameter.setTabPadding(0);

		Toolbar toolbar = Toolbar.create(mContext);
		toolbar.back();
		// pb comes straight from the Intent extra, so the screen needs a bean to be passed in.
		toolbar.setTitle(pb.getName());
		if (canOperation) {
			toolbar.setRight("新增报事");
		}

	}


	@Override
	@OnClick(R.id.tool_right_txt)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tool_right_txt:
				// Checked again because the click listener is bound to the right toolbar text
				// whether or not initView set its text.
				if (canOperation) {
					DeviceDetailBean deviceDetailBean =DeviceDetailBean.newInstanseFromParameter(pb, 1);
					AddNewReportActivity.go(mContext,deviceDetailBean,null);
				}
				break;
		}
	}
}
