/*
 * Collects a feedback text plus an email and/or phone number, checks them, and submits them to the
 * server. `init` injects the views, sets up the toolbar and clear buttons, and hooks the submit
 * button to `uploadOpinions`. `uploadOpinions` stops at the first failed check with a toast.
 * Otherwise it builds the request map, shows a waiting dialog, and sends the call. On success it
 * thanks the user and closes the screen after a short delay.
 */
package com.braberel.manager.ui.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

@ContentView(R.layout.layout_feedback)
public class FeedBackActivity extends BaseActivity{

	@ViewInject(R.id.opinion_content)
	EditText opinion_content;
	@ViewInject(R.id.email_content)
	EditText email_content;
	@ViewInject(R.id.phone_content)
	EditText phone_content;
	@ViewInject(R.id.clear_opinion)
	ImageView clear_opinion;
	@ViewInject(R.id.clear_email)
	ImageView clear_email;
	@ViewInject(R.id.clear_phone)
  ImageView clear_phone;
	@ViewInject(R.id.email_line)
	View email_line;
	@ViewInject(R.id.phone_line)
	View phone_line;
	@ViewInject(R.id.commit_opinion)
	Button commit_opinion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		mContext = FeedBackActivity.this;
		// Fills the @ViewInject fields. It must run before the `editAction` calls and the click
		// listener below, because they use those fields.
		ViewUtils.inject(this);
		Toolbar toolbar = Toolbar.create(this);
		toolbar.back();
		toolbar.setTitle("意见反馈");
		// Each input is paired with its clear icon. The email and phone inputs are also paired
		// with their underline views.
		Utils.editAction(opinion_content, clear_opinion);
		Utils.editAction(email_content, clear_email, email_line);
		Utils.editAction(phone_content, clear_phone, phone_line);

		commit_opinion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uploadOpinions();
				// The tracking call runs after `uploadOpinions` returns. Any failed check only
				// toasts and returns, so the click is still tracked.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * The checks run in a fixed order. The opinion is required, and at least one of phone or email
	 * is required. Only a field that was filled in is format-checked. For example, an empty email
	 * with phone "123" skips the email check and fails only if `isPhoneNum` rejects "123".
	 */
	private void uploadOpinions() {
		String opinion = opinion_content.getText().toString();
		String email = email_content.getText().toString();
		String phone = phone_content.getText().toString();
		if (TextUtils.isEmpty(opinion)) {
			CustomToast.makeToast(mContext, "意见不能为空");
			return;
		}
		if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
			CustomToast.makeToast(mContext, "邮箱或手机号不能为空");
			return;
		}
		if (!TextUtils.isEmpty(email) && !Utils.isEmail(email)) {
			CustomToast.makeToast(mContext, "邮箱格式不正确");
			return;
		}
		if (!TextUtils.isEmpty(phone) && !Utils.isPhoneNum(phone)) {
			CustomToast.makeToast(mContext, "手机号码格式不正确");
			return;
		}

		Map<String, String> map = new HashMap<>();
		map.put("content", opinion);
		// The `type` value is the same on every submission. Phone and email are added only when
		// non-empty, so the server never gets an empty key.
		map.put("type", "2");
		if (!TextUtils.isEmpty(phone)) {
			map.put("phone", phone);
		}
		if (!TextUtils.isEmpty(email)) {
			map.put("email", email);
		}

		// The waiting dialog is closed in `onEnd`, not in `onSuccess` or `onError`.
		final Dialog dialog =DialogManager.showDialog(mContext, "请稍后");
		Call<SimpleResp<Boolean>> call = RetrofitManager.createService(MainService.class).feedbackSubmit(map);
		advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<Boolean>>(){

			@Override
			public void onEnd(Call<SimpleResp<Boolean>> call) {
				DialogManager.dismiss(dialog);
			}

			@Override
			public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> resp) {
				// The response body is not inspected; reaching `onSuccess` is treated as accepted.
				// The finish is posted 300 ms later through the shared handler, so the toast is
				// shown before the screen closes.
				try {
					CustomToast.makeToast(mContext,"谢谢您的反馈");
					HandHelper.getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							UIHelper.finish(FeedBackActivity.this);
						}
					}, 300);
				}catch (Exception e){
					CustomToast.serverError(mContext);
				}
			}

			@Override
			public void onError(Call<SimpleResp<Boolean>> call, String code, String message) {
				CustomToast.makeNetErrorToast(mContext,message);
			}
		});
	}

	/**
	 * The back key finishes through `UIHelper`. The method returns false for every key, so no key
	 * event is reported as consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UIHelper.finish(FeedBackActivity.this);
		}
		return false;
	}
}
