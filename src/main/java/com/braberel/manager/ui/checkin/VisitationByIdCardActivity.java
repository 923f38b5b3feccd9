/*
 * Looks up past visit records for an 18-character ID-card number and starts visitor check-in from
 * them. The number comes from the launch intent, or from the input box when the user presses send
 * or Enter. It is stored in searchValue, and refresh() checks it and fetches the list through
 * CheckInService; refresh() is reached from the editor action, the swipe gesture and the adapter's
 * reload callback. Tapping a record, or the re-check-in button, opens VisitorMarkActivity for a
 * result, and an OK result from it closes this screen.
 */
package com.braberel.manager.ui.checkin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.checkin.adapter.VisitationByIdCardAdapter;
import com.braberel.manager.ui.checkin.api.CheckInService;
import com.braberel.manager.ui.checkin.bean.VisitationBean;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.FilterUtils;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.loadView.ReloadListener;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public class VisitationByIdCardActivity extends BaseTitleLoadViewActivity implements TextView.OnEditorActionListener, ReloadListener {

    /**
     * Intent extra keys read in setContent; each extra is put only when its value is non-empty, so
     * an absent one reads back as null.
     */
    public final static String PARAMS_ID_CARD = "PARAMS_ID_CARD";
    public final static String PARAMS_ID_NAME = "PARAMS_ID_NAME";
    public final static String PARAMS_ID_SEX = "PARAMS_ID_SEX";

    /**
     * Request code shared by record taps and the re-check-in button; onActivityResult closes this
     * screen only for this code.
     */
    private static final int REQUEST_COMMIT_REGISTER = 11;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_re_check_in)
    TextView tvReCheckIn;
    @BindView(R.id.refreshLayout)
    BaseSwipeRefreshLayout refreshLayout;

    private VisitationByIdCardAdapter mAdapter;

    /**
     * Last submitted search number, not the live text of etInput. It changes only from the launch
     * intent or onEditorAction, so swipe refresh and re-check-in use it even after the user has
     * edited the box. Empty means no search yet, and refresh then does nothing.
     */
    String searchValue = "";
    /**
     * Values from the launch intent; name and sex are copied into a new check-in only while
     * searchValue still equals idCard.
     */
    private String idCard, idCardName, idCardSex;


    /**
     * Launches with only an ID number, so name and sex stay null and re-check-in prefills just the
     * number.
     */
    public static void go(Context context, String idCard) {
        Intent intent = new Intent(context, VisitationByIdCardActivity.class);
        if (!TextUtils.isEmpty(idCard)) {
            intent.putExtra(PARAMS_ID_CARD, idCard);
        }
        UIHelper.jump(context, intent);
    }

    /**
     * Name and sex are used only while the search still matches this idCard; see onViewClicked.
     */
    public static void go(Context context, String idCard, String idCardName, String idCardSex) {
        Intent intent = new Intent(context, VisitationByIdCardActivity.class);
        if (!TextUtils.isEmpty(idCard)) {
            intent.putExtra(PARAMS_ID_CARD, idCard);
        }
        if (!TextUtils.isEmpty(idCardName)) {
            intent.putExtra(PARAMS_ID_NAME, idCardName);
        }
        if (!TextUtils.isEmpty(idCardSex)) {
            intent.putExtra(PARAMS_ID_SEX, idCardSex);
        }
        UIHelper.jump(context, intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visitation_by_id_card;
    }

    @Override
    protected String getTitleString() {
        return "来访记录查询";
    }

    @Override
    protected void setContent() {
        // Filters run in array order. Every char outside 0-9, x and X is stripped from the
        // inserted text first, then length is capped at 18. Pasting "1101 0519" keeps "11010519".
        etInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source,
                                               int start, int end, Spanned dest, int dstart, int dend) {
                        Pattern pattern = Pattern.compile("[^0-9xX]");
                        Matcher matcher = pattern.matcher(source);
                        return matcher.replaceAll("");
                    }
                },
                new InputFilter.LengthFilter(18)
        });
        // Read after the filters are installed, so setText below passes through them: an intent
        // value with spaces or over 18 chars is stripped and cut in the box, while searchValue
        // keeps the raw string.
        idCard = getIntent().getStringExtra(PARAMS_ID_CARD);
        idCardName = getIntent().getStringExtra(PARAMS_ID_NAME);
        idCardSex = getIntent().getStringExtra(PARAMS_ID_SEX);
        if (!TextUtils.isEmpty(idCard)) {
            etInput.setText(searchValue = idCard);
            // Puts the cursor after the prefilled number; the length is taken from the filtered
            // box text, which can be shorter than idCard.
            etInput.setSelection(Utils.getText(etInput).length());
        }
        initAdapter();
        refreshLayout.initSwipeRefresh(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        etInput.setOnEditorActionListener(this);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VisitationByIdCardAdapter(mContext, rvList);
        // Lets the adapter's load views call reload(), which reruns refresh with the current
        // searchValue.
        mAdapter.setReloadListener(this);
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));

        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The catch handles only an ArrayIndexOutOfBoundsException from this lookup;
                    // it logs it and the tap does nothing more.
                    VisitationBean item = (VisitationBean)mAdapter.getItem(position);
                    // Keys are the parameter names sent with the person_sign_record_click event;
                    // the values come from the tapped record.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("visitorName", item.getSurname());
                    map.put("idCarNum", item.getIdCard());
                    map.put("ownerName", item.getOwnerName());
                    map.put("roomId", item.getRoomId());
                    BuriedPointUtils.onEvent(mContext,  "person_sign_record_click", map);
                    // Opens check-in prefilled from the existing record, using the shared request
                    // code.
                    VisitorMarkActivity.goForResult(mContext, getString(R.string.visitor_checkin), item, REQUEST_COMMIT_REGISTER);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });

        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    VisitationBean item = (VisitationBean)mAdapter.getItem(position);
                    // The listener does not check which child was hit, so any child click in a row
                    // dials that row's owner phone.
                    DialogManager.sendCall(mContext, item.getOwnerPhone(), R.string.send_call_str);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void refresh() {
        // Ends the swipe spinner first, so it stops even when a check below returns early.
        refreshLayout.refreshComplete();

        // Checks run in order: an empty search is ignored silently, a length other than 18 gets a
        // length toast, then FilterUtils.checkIdCard must accept it. For example "11010519" (8
        // chars) stops at the length check and never reaches the network.
        if (TextUtils.isEmpty(searchValue)) {
            return;
        }

        if (18 != searchValue.length()) {
            CustomToast.makeToast(mContext, "请输入18位身份证号码");
            return;
        }
        if (!FilterUtils.checkIdCard(searchValue)) {
            CustomToast.makeToast(this, getString(R.string.check_id_card_msg));
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        // The progress dialog is closed in onEnd and onCanceled; onSuccess and onError leave it
        // alone.
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(RetrofitManager.createService(CheckInService.class).getVisitationByIdCard(searchValue), new SimpleRetrofitCallback<SimpleListResp<VisitationBean>>() {
            @Override
            public void onEnd(Call<SimpleListResp<VisitationBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleListResp<VisitationBean>> call, SimpleListResp<VisitationBean> response) {
                // A null body or null data leaves the current list as it was.
                if (null == response || null == response.getData()) {
                   return;
                }
                // Replaces the whole list; when the new list is empty, the empty view is swapped
                // in as well.
                mAdapter.setNewData(response.getData());
                if (ListUtils.isListEmpty(response.getData())) {
                    mAdapter.setEmptyLoadView("暂无相关数据");
                }
            }

            @Override
            public void onError(Call<SimpleListResp<VisitationBean>> call, String code, String msg) {
                // Shows the network error toast, then puts the adapter into its error view.
                CustomToast.makeNetErrorToast(mContext, msg);
                mAdapter.setErrorLoadView();
            }

            @Override
            public void onCanceled() {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @OnClick(R.id.tv_re_check_in)
    public void onViewClicked() {
        // The click event is logged before any check, so it fires even when nothing opens.
        BuriedPointUtils.onEvent(mContext, "person_sign_reset_sign_click");
        if (TextUtils.isEmpty(searchValue)) {
            return;
        }
        if (!FilterUtils.checkIdCard(searchValue)) {
            CustomToast.makeToast(this, getString(R.string.check_id_card_msg));
            return;
        }
        // Example: launched with idCard "A" and a name; if the user then searches "B", isSame is
        // false and check-in opens with number B and no name or gender.
        boolean isSame = !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(searchValue) && searchValue.equals(idCard);
        VisitationBean bean = new VisitationBean();
        bean.setVisitorPurpose("装修");
        if (!TextUtils.isEmpty(searchValue)) {
            bean.setIdCard(searchValue);
        }
        if (!TextUtils.isEmpty(idCardName) && isSame) {
            bean.setSurname(idCardName);
        }
        if (!TextUtils.isEmpty(idCardSex) && isSame) {
            // idCardSex arrives as a string extra and is turned into the bean's integer gender
            // here.
            bean.setGender(StringUtils.toInt(idCardSex));
        }
        VisitorMarkActivity.goForResult(mContext, getString(R.string.visitor_checkin), bean, REQUEST_COMMIT_REGISTER);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action or an Enter key event starts a search; anything else returns false
        // so default editor handling goes on.
        if (actionId != EditorInfo.IME_ACTION_SEND
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // Only search once per key press, on the key-up event
        if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        // Commits the box text as the new search; this is the only place user typing reaches
        // searchValue.
        searchValue = Utils.getText(etInput);
        refresh();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK keeps this list open; an OK for the check-in request closes the
        // screen.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == REQUEST_COMMIT_REGISTER) {
            UIHelper.finish(this);
        }
    }

    @Override
    public void reload() {
        // Called from the adapter's load view; reruns the stored search without reading the box.
        refresh();
    }
}
