/*
 * Form screen for adding a property owner to the address that was saved earlier in
 * LMManagerSharePref. The user enters a name and a phone number and taps one of two sex options.
 * Commit checks the input and then calls save, which sends the owner fields and the stored address
 * fields to MainService.addOwner. On success the screen returns the created owner as the "data"
 * extra with RESULT_OK, sets the shared refresh flag and closes after a short delay.
 */
package com.braberel.manager.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.entity.AddOwnerEntity;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 业主信息新增界面
 * <p/>
 * 
 */
@ContentView(R.layout.layout_add_host)
public class AddHostActivity extends BaseActivity {
	@ViewInject(R.id.name_edit)
	EditText name_edit;
	@ViewInject(R.id.phone_edit)
	EditText phone_edit;
	@ViewInject(R.id.commit)
	TextView commit;
	@ViewInject(R.id.show_address)
	TextView show_address;
	@ViewInject(R.id.sex_male)
	TextView sex_male;
	@ViewInject(R.id.sex_female)
	TextView sex_female;
	/**
	 * Sex code sent as "ownerSex": "1" for male and "2" for female. It starts as "1", which
	 * matches male being the option checked by default.
	 */
	private String sex = "1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * Injection must run before anything else here, because every field annotated with ViewInject
	 * stays null until ViewUtils.inject has filled it.
	 */
	private void init() {
		mContext = this;
		ViewUtils.inject(this);
		Toolbar toolbar = Toolbar.create(this);
		toolbar.back();
		toolbar.setTitle("新增业主");
		Utils.setFilter(name_edit);
		// The address label is read-only on this screen and shows the address stored by an earlier
		// screen.
		show_address.setText(LMManagerSharePref.getAddress(mContext));
		sex_male.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each sex handler sets the code and also swaps the check drawables, so exactly
				// one option looks selected. The drawable goes in the right-hand (end) slot.
				sex = "1";
				sex_male.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_check_select_blue, 0);
				sex_female.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_check_unselect, 0);
			}
		});
		sex_female.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sex = "2";
				sex_female.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_check_select_blue, 0);
				sex_male.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.common_check_unselect, 0);
			}
		});
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure. An empty name or an empty
				// phone only shows a toast. A phone that is filled in but badly formatted is
				// marked with an inline error on the field, and the field takes focus.
				if (TextUtils.isEmpty(Utils.getText(name_edit))) {
					CustomToast.makeToast(mContext, "业主姓名不能为空");
					return;
				}
				if (TextUtils.isEmpty(Utils.getText(phone_edit))) {
					CustomToast.makeToast(mContext, "请输入正确的手机号码");
					return;
				}
				if (!Utils.isPhoneNum(phone_edit.getText().toString())) {
					phone_edit.setError(getResources().getString(R.string.phonic_format_error));
					phone_edit.requestFocus();
					return;
				}
				save();
				
			}
		});
	}

	/**
	 * Builds the request map, shows a progress dialog and queues the call. Without a network it
	 * only shows the network-error toast and sends nothing.
	 */
	private void save() {
		if (checkNetwork()) {
			Map<String, Object> reqParamMap = new HashMap<String, Object>();
			reqParamMap.put("ownerName", Utils.getText(name_edit));
			reqParamMap.put("ownerSex", sex);
			reqParamMap.put("ownerPhone", Utils.getText(phone_edit));
			// Block, building, entrance and room names are added only when they are not empty.
			// Empty values leave those keys out of the request instead of sending blank strings.
			if (!TextUtils.isEmpty(LMManagerSharePref.getBlockName(mContext))) {
				reqParamMap.put("blockName", LMManagerSharePref.getBlockName(mContext));
			}
			if (!TextUtils.isEmpty(LMManagerSharePref.getBuildName(mContext))) {
				reqParamMap.put("buildingNumber", LMManagerSharePref.getBuildName(mContext));
			}
			if (!TextUtils.isEmpty(LMManagerSharePref.getEntrance(mContext))) {
				reqParamMap.put("entranceNumber", LMManagerSharePref.getEntrance(mContext));
			}
			if (!TextUtils.isEmpty(LMManagerSharePref.getRoomNo(mContext))) {
				reqParamMap.put("roomNumber", LMManagerSharePref.getRoomNo(mContext));
			}
			// The room id is always sent. It is composed by ContentUtils.getHouseId from the
			// stored building id and room id.
			reqParamMap.put("roomId",
					ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext)));
			ProgressDialogUtils.showProgress(mContext);
			Call<SimpleResp<AddOwnerEntity.AddOwnerBean>> listEnqueue = RetrofitManager.createService(MainService.class).addOwner(reqParamMap);
			advanceEnqueue(listEnqueue, new SimpleRetrofitCallback<SimpleResp<AddOwnerEntity.AddOwnerBean>>() {
				@Override
				public void onEnd(Call<SimpleResp<AddOwnerEntity.AddOwnerBean>> call) {
					ProgressDialogUtils.cancelProgress();
				}

				@Override
				public void onSuccess(Call<SimpleResp<AddOwnerEntity.AddOwnerBean>> call, SimpleResp<AddOwnerEntity.AddOwnerBean> response) {
					try {
						// A success response with no data ends the callback silently. No result is
						// set and the screen stays open.
						if (response.getData() == null) {
							return;
						}
						AddOwnerEntity.AddOwnerBean data = response.getData();
						Intent intent = new Intent();
						// The created owner goes back to the caller under the key "data". The
						// refresh flag set to 1 in shared preferences lets other screens notice
						// the change.
						intent.putExtra("data",data);
						setResult(RESULT_OK,intent);
						CustomToast.makeToast(mContext, "业主新增成功");
						LMManagerSharePref.putRefresh(mContext, 1);
						// Closing waits 500 ms so the success toast can show before the activity
						// finishes.
						HandHelper.getHandler().postDelayed(new Runnable() {

							@Override
							public void run() {
								UIHelper.finish(AddHostActivity.this);
							}
						}, 500);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Call<SimpleResp<AddOwnerEntity.AddOwnerBean>> call, String errorCode, String errorMsg) {
					// The server message is shown if there is one; otherwise the fixed failure
					// text is used.
					CustomToast.makeNetErrorToast(mContext, errorMsg, "业主新增失败");
				}
			});
		} else {
			CustomToast.netError(mContext);
		}

	}


}
