/*
 * Shows one parcel record passed in by the caller, then reloads it from the server by its id and
 * redraws every field through setLayout. From the screen the operator can sign the parcel as
 * received, hand it to an agent screen, open an edit screen, pick a new storage location or dial
 * the recipient, signer, operator or other number. Child screens report back through
 * onActivityResult, which swaps or patches the shared bean, redraws, and sets the refresh flag.
 * When that flag is set, or after a successful sign, leaving returns RESULT_OK so the caller knows
 * to reload.
 */
package com.braberel.manager.ui.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.main.bean.CommunityCommonInfo;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.model.entity.SignExpEntity;
import com.braberel.manager.ui.express.api.ExpService;
import com.braberel.manager.uitls.AndroidUtils;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.SelfDialog;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.view.CommonTwoButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

/**
 * init calls ViewUtils.inject before any annotated view field is touched, so those fields must not
 * be used earlier in onCreate.
 */
@ContentView(R.layout.layout_express_details)
public class ExpressDetailsActivity extends BaseActivity {

    /**
     * Extra keys written by start and startForResult and read back in init; both sides must use
     * the same names.
     */
    private final static String EXTRA_DATA = "data";
    private final static String EXTRA_STYLE = "getStyle";
    private static final String EXTRA_USER_TOKEN = "userToken";
    private static final String EXTRA_EDITABLE = "editable";

    /**
     * Request codes that onActivityResult dispatches on; each must stay distinct.
     */
    private static final int REQEUST_FOR_EDIT = 0x14;

    /**
     * Used as the request code when opening ExpAgentActivity, not as a result code.
     */
    private static final int RESULT_FOR_ACCEPT_INSTEAD = 0x0a;
    public static final int REQUEST_FOR_MEMO = 0x0b;

    /**
     * Not injected; built by Toolbar.create in init and reused by setLayout for the right-hand
     * edit action.
     */
    Toolbar tool;
    @ViewInject(R.id.accepter)
    TextView accepter;
    @ViewInject(R.id.tv_express_source)
    TextView tv_express_source;
    @ViewInject(R.id.tv_intime)
    TextView intimeView;
    @ViewInject(R.id.accepter_address)
    TextView accepter_address;
    @ViewInject(R.id.accepter_contact)
    TextView accepter_contact;
    @ViewInject(R.id.exp_no)
    TextView exp_no;
    @ViewInject(R.id.exp_firm)
    TextView exp_firm;
    @ViewInject(R.id.storage)
    TextView storage;
    @ViewInject(R.id.taker)
    TextView taker;
    @ViewInject(R.id.taker_contact)
    TextView taker_contact;
    @ViewInject(R.id.taker_layout)
    RelativeLayout taker_layout;                //签已收部分layout
    @ViewInject(R.id.taked_time)
    TextView taked_time;
    @ViewInject(R.id.taked_source)
    TextView taked_source;
    @ViewInject(R.id.list_tag)
    ImageView list_tag;
    @ViewInject(R.id.change_memo_btn)
    RelativeLayout change_memo_btn;
    @ViewInject(R.id.assist_taker)
    TextView assist_taker;
    @ViewInject(R.id.assist_layout)
    LinearLayout assist_layout;
    @ViewInject(R.id.assist_taker_contact)
    TextView assist_taker_contact;
    @ViewInject(R.id.assist_line)
    View assist_line;
    @ViewInject(R.id.assist_no_phone)
    LinearLayout assist_no_phone;
    @ViewInject(R.id.assist_f_line)
    View assist_f_line;
    @ViewInject(R.id.rl_other_phone)
    RelativeLayout otherPhoneLayout;

    @ViewInject(R.id.tv_other_phone)
    TextView otherPhoneView;

    @ViewInject(R.id.ll_bottom_btn)
    CommonTwoButton bottomBtn;
    /**
     * Passed unchanged to the agent screen and to Utils.expAccepting.
     */
    String getStyle;

    /**
     * Set when a child screen changes the record; back and the toolbar return then finish with
     * RESULT_OK instead of a plain finish.
     */
    boolean refresh;

    @ViewInject(R.id.srlayout)
    BaseSwipeRefreshLayout refreshLayout;
    /**
     * The record currently shown; replaced by each server response and by the agent screen's
     * result, and patched by the sign and location flows.
     */
    UserExpressBean userExpressBean;
    private String userToken;
    /**
     * Id used by loadFromNet; taken from the intent bean and replaced by the id the edit screen
     * returns.
     */
    private String expId;
    /**
     * Falls back to true when the caller omits the extra, as start always supplies it but older
     * callers might not.
     */
    private boolean editable;
    /**
     * The three phone fields are cached by setLayout so the click handlers dial whatever was last
     * drawn.
     */
    private String acceptorPhone;
    private String operatorPhone;
    private String takerPhone;
    /**
     * Index into expLocationList of the current storage location, sent to the location picker as
     * its preselection.
     */
    private int defSelect = 0;
    /**
     * Stays empty until getStorageLocation succeeds; while empty, tapping the location row does
     * nothing.
     */
    private List<String> expLocationList = new ArrayList<>();
    private final ExpService apiService = RetrofitManager.createService(ExpService.class);
    SelfDialog self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        init();
    }


    /**
     * Carries a user token for the sign and agent calls; the caller gets RESULT_OK back when the
     * record changed.
     */
    public static void startForResult(Context context, UserExpressBean data, String getStyle, String userToken, boolean editable, int requestCode) {
        Intent intent = new Intent(context, ExpressDetailsActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_STYLE, getStyle);
        intent.putExtra(EXTRA_USER_TOKEN, userToken);
        intent.putExtra(EXTRA_EDITABLE, editable);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Opens the screen without a user token, so userToken is null for any later sign or agent
     * call.
     */
    public static void start(Context context, UserExpressBean data, String getStyle, boolean editable) {
        Intent intent = new Intent(context, ExpressDetailsActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_STYLE, getStyle);
        intent.putExtra(EXTRA_EDITABLE, editable);
        UIHelper.jump(context, intent);
    }

    /**
     * Order matters: views are injected before listeners are set, and the intent bean is drawn
     * before the network refresh so the screen is filled while loading. The bean is dereferenced
     * for its id, so the data extra is required.
     */
    private void init() {
        mContext = this;

        ViewUtils.inject(this);
        tool = Toolbar.create(this);
        tool.setTitle("快递详情");
        tool.isRightImg(false);

        tool.tool_return_btn.setOnClickListener(this);
        assist_taker_contact.setOnClickListener(this);
        taker_contact.setOnClickListener(this);
        accepter_contact.setOnClickListener(this);

        // The agent screen's result comes back through onActivityResult as a replacement bean.
        bottomBtn.setLeftButtonClickListener(() -> {
            ExpAgentActivity.startForResult(mContext, userExpressBean, getStyle, userToken, RESULT_FOR_ACCEPT_INSTEAD);
            return null;
        });
        bottomBtn.setRightButtonClickListener(() -> {            //点击签已收
            // Signs only this one parcel, for its own recipient name and phone, and parses the raw
            // JSON reply into SignExpEntity.
            Utils.expAccepting(mContext, Collections.singletonList(userExpressBean.getExpId()), userExpressBean.getUserName(), userExpressBean.getUserPhone(), getStyle, userToken, new Utils.ExpExistResult() {
                @Override
                public void onResult(String json) {
                    SignExpEntity signExpEntity = new Gson().fromJson(json, SignExpEntity.class);
                    // Only status "100" counts as success; any other status shows the server
                    // message if one is present.
                    if ("100".equals(signExpEntity.getStatus())) {
                        SignExpEntity.SignExpBean data = signExpEntity.getData();
                        // A success reply without data ends silently, with no toast and no result.
                        if (data == null) {
                            return;
                        }
                        CustomToast.makeToast(mContext, "签收成功");
                        // The local bean is patched to look signed before finishing, but only
                        // RESULT_OK is returned, not the bean itself.
                        userExpressBean.setAccepted(true);
                        userExpressBean.setAccepter(userExpressBean.getUserName());
                        userExpressBean.setAccepterContact(userExpressBean.getUserPhone());
                        userExpressBean.setAccepterTime(AndroidUtils.getCurrentTime());
                        userExpressBean.setOperatorName(data.getOperatorName());
                        userExpressBean.setOperatorPhone(data.getOperatorPhone());
                        onBackFinish();

                    } else if (!TextUtils.isEmpty(signExpEntity.getMsg())) {
                        CustomToast.makeToast(mContext, signExpEntity.getMsg());
                    }
                }

                // The boolean form of the callback is not used by this screen.
                @Override
                public void onResult(boolean refresh) {
                }
            });
            return null;
        });
        userExpressBean = (UserExpressBean) getIntent().getSerializableExtra(EXTRA_DATA);
        getStyle = getIntent().getStringExtra(EXTRA_STYLE);
        userToken = getIntent().getStringExtra(EXTRA_USER_TOKEN);
        editable = getIntent().getBooleanExtra(EXTRA_EDITABLE, true);
        setLayout(userExpressBean);
        expId = userExpressBean.getExpId();
        // Pull-to-refresh and the initial load share the same refresh path.
        refreshLayout.initSwipeRefresh(this::refresh);
        refresh();

        // Storage locations load independently of the record request, and either may finish first.
        getStorageLocation();

    }

    /**
     * Fetches the community's storage location list and finds the current location in it. Every
     * entry is compared, so the last match wins; for the list A, B, A with memo A, defSelect ends
     * at 2. Errors are ignored, which leaves the list empty.
     */
    private void getStorageLocation() {
        apiService.getCommunityCommonInfo()
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(data -> {
                    CommunityCommonInfo communityInfo = data.getData();
                    if (communityInfo.getExpMemoList() != null) {
                        expLocationList = communityInfo.getExpMemoList();
                        if (expLocationList == null) {
                            expLocationList = new ArrayList<>();
                        }
                        if (expLocationList.size() > 0) {
                            if (userExpressBean != null && !TextUtils.isEmpty(userExpressBean.getExpMemo())) {
                                for (int i = 0; i < expLocationList.size(); i++) {
                                    if (StringUtils.newString(expLocationList.get(i)).equals(userExpressBean.getExpMemo())) {
                                        defSelect = i;
                                    }
                                }
                            }
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                    }
                });
    }

    /**
     * Shows the refresh spinner and runs loadFromNet through the layout's delayed refresh.
     */
    private void refresh() {
        refreshLayout.refreshDelay(this::loadFromNet);
    }

    private void loadFromNet() {
        advanceEnqueue(apiService.getExpById(expId), new SimpleRetrofitCallback<SimpleResp<UserExpressBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserExpressBean>> call, SimpleResp<UserExpressBean> response) {
                // The spinner stops on success and on error. An empty response keeps the current bean and
                // views.
                refreshLayout.refreshComplete();
                SimpleResp<UserExpressBean> userResp = response;
                if (userResp != null && userResp.getData() != null) {
                    userExpressBean = userResp.getData();
                    setLayout(userExpressBean);
                }
            }

            @Override
            public void onError(Call<SimpleResp<UserExpressBean>> call, String errCode, String errMsg) {
                refreshLayout.refreshComplete();
                CustomToast.makeNetErrorToast(mContext, errMsg);
            }
        });
    }

    /**
     * Returns RESULT_OK with no data intent, so callers can only use it as a signal to reload.
     */
    void onBackFinish() {
        setResult(RESULT_OK);
        UIHelper.finish(this);
    }

    /**
     * Every click, handled here or not, also reaches the base class handler afterwards.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assist_taker_contact:                //拨打经办人电话
                if (!TextUtils.isEmpty(operatorPhone)) {
                    DialogManager.sendCall(mContext, operatorPhone, "拨打经办人电话");
                } else {
                    CustomToast.makeToast(mContext, "无法获取经办人电话");
                }
                break;
            // Reached only when setLayout wired the right text, meaning the record is unsigned,
            // editable, and not from source 4. An analytics event records the parcel's fields
            // before the edit screen opens.
            case R.id.tool_right_txt:                         //编辑
                Map<String, String> param = new HashMap<>();
                param.put("name", userExpressBean.getUserName());
                param.put("roomId", userExpressBean.getRoomId());
                param.put("expNo", userExpressBean.getExpNo());
                param.put("expFirm", userExpressBean.getExpFirm());
                param.put("expMemo", userExpressBean.getExpMemo());
                param.put("phone", userExpressBean.getUserPhone());
                BuriedPointUtils.onEvent(mContext, "express_detail_edit", param);
                Intent intent = new Intent(this, ExpEditActivity.class);
                intent.putExtra("checkin_data", userExpressBean);
                UIHelper.jumpForResult(mContext, intent, REQEUST_FOR_EDIT);
                break;
            // Back from the toolbar returns RESULT_OK only if a child screen changed something.
            case R.id.tool_return:               //返回
                if (refresh) {
                    onBackFinish();
                } else {
                    UIHelper.finish(this);
                }
                break;
            case R.id.taker_contact:             //拨打电话  签收人电话
                if (!TextUtils.isEmpty(takerPhone)) {
                    DialogManager.sendCall(mContext, takerPhone, "拨打签收人电话");
                } else {
                    CustomToast.makeToast(mContext, "无法获取签收人电话");
                }
                break;
            case R.id.accepter_contact:               //拨打电话       收件人电话
                if (!TextUtils.isEmpty(acceptorPhone)) {
                    DialogManager.sendCall(mContext, acceptorPhone, "拨打收件人电话");
                } else {
                    CustomToast.makeToast(mContext, "无法获取收件人电话");
                }
                break;
            // Does nothing until the location list has loaded with at least one entry.
            case R.id.change_memo_btn:               //地点
                if (expLocationList != null && expLocationList.size() > 0) {
                    intent = new Intent(mContext, SelectExpLocActivity.class);
                    intent.putExtra("def", defSelect);
                    intent.putExtra("expId", userExpressBean.getExpId());
                    // Copied into a new ArrayList because putStringArrayListExtra takes an
                    // ArrayList, not a List.
                    intent.putStringArrayListExtra("locations", new ArrayList<>(expLocationList));
                    UIHelper.jumpForResult(mContext, intent, REQUEST_FOR_MEMO);
                }
                break;
        }

        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent is acted on whatever the result code, and a returned screen with no
        // intent changes nothing.
        if (data != null) {
            if (requestCode == REQUEST_FOR_MEMO) {
                String location = data.getStringExtra("data");
                // The picker's new index is kept so reopening it preselects the same location.
                defSelect = data.getIntExtra("def", 0);
                userExpressBean.setExpMemo(location);
                setLayout(userExpressBean);
                refresh = true;
            } else if (requestCode == RESULT_FOR_ACCEPT_INSTEAD) {
                // The agent screen returns the whole updated record, which replaces the current
                // one.
                userExpressBean = (UserExpressBean) data.getSerializableExtra("data_result");
                setLayout(userExpressBean);
                refresh = true;
            } else if (requestCode == REQEUST_FOR_EDIT) {
                // The edit screen may return a different id, so the record is reloaded from the
                // server rather than patched locally.
                expId = data.getStringExtra("RESULT_EXP_ID");
                refresh = true;
                refresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Redraws every field from the bean and chooses one of three states: signed, unsigned from
     * source 4, or unsigned otherwise. The recipient line joins name and bracketed source and
     * colours only the source; for name "Li" and source "APP" the text is "Li(APP)" and the span
     * covers 2 to 7. An empty source gives a zero-length span.
     */
    private void setLayout(UserExpressBean data) {
        if (data == null) {
            return;
        }
        String userName = data.getUserName();
        String userSource = data.getUserSource();
        if (TextUtils.isEmpty(userSource)) {
            userSource = "";
        } else {
            userSource = "(" + userSource + ")";
        }
        SpannableString spannableString = new SpannableString(String.format("%s%s", userName, userSource));
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue)), userName.length(), userName.length() + userSource.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        accepter.setText(spannableString);
        accepter_address.setText(data.getUserAddress());
        acceptorPhone = data.getUserPhone();
        accepter_contact.setText(StringUtils.phoneNumberD13nWithPermission(acceptorPhone));
        final String otherPhone = data.getOtherPhone();
        if (TextUtils.isEmpty(otherPhone)) {
            otherPhoneLayout.setVisibility(View.GONE);
        } else {
            otherPhoneView.setText(otherPhone);
            otherPhoneLayout.setVisibility(View.VISIBLE);
            // The listener captures this draw's number, so a later redraw with a new number sets a
            // new listener.
            otherPhoneLayout.setOnClickListener(v -> DialogManager.sendCall(mContext, otherPhone, "拨打其他电话"));
        }
        exp_no.setText(data.getExpNo());
        exp_firm.setText(data.getExpFirm());
        String location = data.getExpMemo();
        if (!TextUtils.isEmpty(location)) {
            storage.setText(location);
        } else {
            // With no location, only the hint is set, so the row shows the placeholder text.
            storage.setHint("物业服务中心");
        }
        intimeView.setText(StringUtils.newString(data.getIntime()));
        tv_express_source.setText(StringUtils.newString(data.getExpSourceStr()));
        taker.setText(data.getAccepter());            //签收人
        takerPhone = data.getAccepterContact();          //签收人电话
        taker_contact.setText(StringUtils.phoneNumberD13nWithPermission(takerPhone));
        taked_time.setText(data.getAccepterTime());      //签收时间
        taked_source.setText(StringUtils.newString(data.getGetTypeStr()));
        // Signed records hide the sign button and edit action, and show the signer block and
        // operator row.
        if (data.isAccepted()) {
            bottomBtn.setVisibility(View.GONE);  //对已收的隐藏“签已收”按钮
            taker_layout.setVisibility(View.VISIBLE);
            tool.setRight("");   //编辑
            list_tag.setVisibility(View.GONE);
            assist_layout.setVisibility(View.VISIBLE);
            assist_f_line.setVisibility(View.GONE);
            // The operator row is dropped when both name and phone are empty, and the separate
            // divider is shown in its place.
            if (TextUtils.isEmpty(data.getOperatorName()) && TextUtils.isEmpty(data.getOperatorPhone())) {
                assist_layout.setVisibility(View.GONE);
                assist_f_line.setVisibility(View.VISIBLE);
            } else {
                assist_layout.setVisibility(View.VISIBLE);
                assist_f_line.setVisibility(View.GONE);
                assist_taker.setText(data.getOperatorName());        //经办人
                // With no operator phone, the dial area and its divider are hidden, but
                // operatorPhone is still refreshed below.
                if (TextUtils.isEmpty(data.getOperatorPhone())) {                //经办人电话      点击后可以拨打电话
                    assist_line.setVisibility(View.GONE);
                    assist_no_phone.setVisibility(View.GONE);
                } else {
                    assist_line.setVisibility(View.VISIBLE);
                    assist_no_phone.setVisibility(View.VISIBLE);
                }
                operatorPhone = data.getOperatorPhone();
                assist_taker_contact.setText(StringUtils.phoneNumberD13nWithPermission(operatorPhone));
            }
        } else {
            assist_layout.setVisibility(View.GONE);     //对未签收的，不显示经办人一行，和已签收的线
            assist_f_line.setVisibility(View.GONE);
            // Source 4 records are read only: no sign button, no edit action, and no location
            // listener is attached here.
            if (data.getExpSource() == 4) {
                bottomBtn.setVisibility(View.GONE);
                list_tag.setVisibility(View.GONE);
                taker_layout.setVisibility(View.GONE);
                tool.setRight("");
                tool.right_text.setVisibility(View.GONE);
                tool.right_text.setOnClickListener(null);

            } else {
                bottomBtn.setVisibility(View.VISIBLE);
                taker_layout.setVisibility(View.GONE);
                // The edit action appears only when the caller allowed editing; otherwise its
                // listener is removed so taps do nothing.
                if (this.editable) {
                    tool.setRight("编辑");
                    tool.right_text.setVisibility(View.VISIBLE);
                    tool.right_text.setOnClickListener(this);
                } else {
                    tool.setRight("");
                    tool.right_text.setVisibility(View.GONE);
                    tool.right_text.setOnClickListener(null);
                }
                list_tag.setVisibility(View.VISIBLE);
                // The location row becomes tappable only in this unsigned, non-source-4 state.
                change_memo_btn.setOnClickListener(this);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (refresh) {
                onBackFinish();
            } else {
                UIHelper.finish(this);
            }
        }
        return false;
    }

}
