/*
 * Screen where the user enters the name and phone of someone collecting a parcel for its recipient
 * and submits the pickup. Callers launch it through startForResult with the parcel bean, a style
 * string and a user token as extras, which init reads back. On submit the input is validated,
 * Utils.expAccepting sends the single parcel id, and a response with status "100" updates the
 * bean, returns it under "data_result" with RESULT_OK and closes the screen. A second button
 * offers to call the recipient's phone.
 */
package com.braberel.manager.ui.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.model.entity.SignExpEntity;
import com.braberel.manager.uitls.AndroidUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

@ContentView(R.layout.layout_exp_agent)
public class ExpAgentActivity extends BaseActivity {

    @ViewInject(R.id.checkin_input_name)
    EditText checkin_input_name;
    @ViewInject(R.id.checkin_input_contact)
    EditText checkin_input_contact;
    @ViewInject(R.id.clear_checkin_input_name)
    ImageView clear_checkin_input_name;
    @ViewInject(R.id.clear_checkin_input_contact)
    ImageView clear_checkin_input_contact;
    @ViewInject(R.id.checkin_agent_btn)
    Button checkin_agent_btn;
    @ViewInject(R.id.dial_accepter)
    TextView dial_accepter;
    /**
     * Bean passed in at launch; it is updated in place on success and sent back as the result.
     */
    UserExpressBean expressBean;
    private static final String EXTRA_TEL = "tel";
    private static final String EXTRA_STYLE = "getStyle";
    private static final String EXTRA_USER_TOKEN = "userToken";
    private String userToken;
    /**
     * Passed unchanged to Utils.expAccepting together with userToken.
     */
    String getStyle;


    /**
     * The bean travels as a Serializable extra under EXTRA_TEL; these keys must match the ones
     * read in init.
     */
    public static void startForResult(Context context, UserExpressBean tel, String getStyle, String userToken, int requestCode) {
        Intent intent = new Intent(context, ExpAgentActivity.class);
        intent.putExtra(EXTRA_TEL, tel);
        intent.putExtra(EXTRA_STYLE, getStyle);
        intent.putExtra(EXTRA_USER_TOKEN, userToken);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The click handler and the response callback use mContext, so it is set before anything
        // else.
        this.mContext = this;
        // The lines below use the @ViewInject fields, so injection comes first.
        ViewUtils.inject(this);
        // Only the name field gets this filter; the contact field does not.
        Utils.setFilter(checkin_input_name);
        Utils.editAction(checkin_input_name, clear_checkin_input_name);
        Utils.editAction(checkin_input_contact, clear_checkin_input_contact);
        Toolbar toolbar = Toolbar.create(this);
        toolbar.setTitle("快递代领");
        toolbar.back();
        // The activity itself handles both clicks in onClick.
        checkin_agent_btn.setOnClickListener(this);
        dial_accepter.setOnClickListener(this);
        expressBean = ((UserExpressBean) getIntent().getSerializableExtra(EXTRA_TEL));
        getStyle = getIntent().getStringExtra(EXTRA_STYLE);
        userToken = getIntent().getStringExtra(EXTRA_USER_TOKEN);
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.checkin_agent_btn) {//代领
            // Checks run name empty, phone empty, phone format; the first failure marks that field
            // and returns, so one error shows per tap.
            final String name = checkin_input_name.getText().toString().trim();
            final String tel = checkin_input_contact.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                checkin_input_name.setError("请输入代领人姓名");
                return;
            }
            if (TextUtils.isEmpty(tel)) {
                checkin_input_contact.setError("请输入代领人手机号码");
                return;
            }
            if (!Utils.isPhoneNum(tel)) {
                checkin_input_contact.setError("手机号码格式不正确");
                return;
            }
            // Sends a one-element id list built from the launch bean, so expressBean must be
            // present here; the entered name and phone go with the style and token.
            Utils.expAccepting(mContext, Collections.singletonList(expressBean.getExpId()), name, tel, getStyle, userToken, new Utils.ExpExistResult() {
                @Override
                public void onResult(String result) {
                    Gson gson = new Gson();
                    SignExpEntity entity = gson.fromJson(result, SignExpEntity.class);
                    String status = entity.getStatus();
                    if ("100".equals(status)) { //签收成功
                        SignExpEntity.SignExpBean signExpBean = entity.getData();
                        // A success without data leaves silently: no toast, no result, and the
                        // screen stays open.
                        if (signExpBean == null) {
                            return;
                        }
                        CustomToast.makeToast(mContext, "签收成功");
                        Intent intent = new Intent();
                        expressBean.setAccepted(true);
                        expressBean.setAccepter(name);
                        expressBean.setAccepterContact(tel);
                        // The pickup time comes from the device via AndroidUtils.getCurrentTime,
                        // not from the response.
                        expressBean.setAccepterTime(AndroidUtils.getCurrentTime());
                        //运营经理添加的电话和名字
                        expressBean.setOperatorName(signExpBean.getOperatorName());
                        expressBean.setOperatorPhone(signExpBean.getOperatorPhone());
                        // Callers read the updated bean back under this key.
                        intent.putExtra("data_result", expressBean);
                        setResult(RESULT_OK, intent);
                        UIHelper.finish(ExpAgentActivity.this);
                    } else {//签收失败
                        // On failure only a non-empty server message is shown; otherwise the tap
                        // gives no feedback.
                        if (!TextUtils.isEmpty(entity.getMsg())) {
                            CustomToast.makeToast(mContext, entity.getMsg());
                        }
                    }
                }

                @Override
                public void onResult(boolean result) {

                }
            });
        } else if (vid == R.id.dial_accepter) {//拨打电话
            // Logged before the checks below, so every tap counts even when no call is offered.
            MobclickAgent.onEvent(mContext, "ExpressRecordPhoneNumber");
            if (expressBean != null) {
                String phone = expressBean.getUserPhone();
                if (!TextUtils.isEmpty(phone)) {
                    DialogManager.sendCall(mContext, phone, "确定拨打收件人电话？");
                }
            }
        }
        // Reached after both branches, but the validation returns above skip it.
        super.onClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(this);
        }
        // Returns false for every key, so even after back closes the screen the event is reported
        // as not consumed.
        return false;
    }
}
