/*
 * Screen for editing a visitor's plate number. The plate passed in is split into a province prefix
 * shown in a label and the rest, which goes into an input field. The province can be changed
 * through a picker dialog. On submit the two parts are checked, joined and uppercased, then sent
 * to the server. An empty response finishes the screen with the new plate as the result. A
 * non-empty response first lists the returned plates and their offence counts in a dialog. A
 * second request loads the visitor's plate-change history into a list that is hidden when that
 * history is empty.
 */
package com.braberel.manager.ui.visit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.visit.adapter.CarNumChangeAdapter;
import com.braberel.manager.ui.visit.api.VisitorService;
import com.braberel.manager.ui.visit.bean.CarNumChangeBean;
import com.braberel.manager.ui.visit.bean.VisitorPlateNum;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.ShowProvincesDialog;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;

@ContentView(R.layout.layout_edit_timeline)
public class EditVisitorTimelineActivity extends BaseActivity {

    /**
     * Intent extra keys shared by startForResult and init.
     */
    private static final String EXTRA_VISITOR_ID = "visitorId";
    private static final String EXTRA_PLATE_NUMBER = "plateNumber";

    private String visitorId;
    private VisitorService apiService;

    @ViewInject(R.id.show_province_name_btn)
    private LinearLayout show_province_name_btn;
    @ViewInject(R.id.show_province_name)
    private TextView show_province_name;
    @ViewInject(R.id.clear_zxing_input)
    private ImageView clear_zxing_input;
    @ViewInject(R.id.input_car_num)
    private EditText input_car_num;

    @ViewInject(R.id.commit_car_num_btn)
    private Button commit_car_num_btn;
    @ViewInject(R.id.change_car_num_layout)
    private LinearLayout changeCarNumLayout;//更换车牌号历史记录
    @ViewInject(R.id.car_num_change_recycler)
    private RecyclerView carNumChangeRecycler;

    private ShowProvincesDialog showProvincesDialog;
    private CarNumChangeAdapter changeAdapter;

    /**
     * Uppercased plate from the last submit, handed back as the activity result by editSuccess.
     */
    private String number;

    /**
     * Starts this screen so the caller receives the edited plate in its result under the key
     * result.
     */
    public static void startForResult(Context context, String visitorId, String plateNumber, int requestCode) {
        Intent intent = new Intent(context, EditVisitorTimelineActivity.class);
        intent.putExtra(EXTRA_VISITOR_ID, visitorId);
        intent.putExtra(EXTRA_PLATE_NUMBER, plateNumber);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        ViewUtils.inject(this);
        mContext = this;
        apiService = RetrofitManager.createService(VisitorService.class);
        Toolbar toolBar = Toolbar.create(this);
        toolBar.isShowLeft(true);
        toolBar.setTitle(R.string.edit);
        toolBar.tool_return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.finish(EditVisitorTimelineActivity.this);
            }
        });
        clear_zxing_input.setVisibility(View.GONE);
        commit_car_num_btn.setOnClickListener(this);

        show_province_name_btn.setOnClickListener(this);
        // Example: an incoming plate XY12345 shows X as the province and puts Y12345 in the input,
        // with the cursor placed at the end.
        String plateNumber = getIntent().getStringExtra(EXTRA_PLATE_NUMBER);
        if (!TextUtils.isEmpty(plateNumber)) {
            show_province_name.setText(plateNumber.substring(0, 1));
            plateNumber = plateNumber.substring(1, plateNumber.length());
            input_car_num.setText(plateNumber);
            input_car_num.setSelection(plateNumber.length());
        }
        this.visitorId = getIntent().getStringExtra(EXTRA_VISITOR_ID);
        carNumChangeRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        changeAdapter = new CarNumChangeAdapter();
        carNumChangeRecycler.setAdapter(changeAdapter);
        // Loads the change history as soon as the views and adapter are ready, using the visitorId
        // read just above.
        getCarNumChang();
    }

    /**
     * Back finishes the screen through UIHelper, and returning false leaves the key event
     * unconsumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(this);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_car_num_btn:
                commit();
                break;
            case R.id.show_province_name_btn:
                startForResult();
                break;
        }
        super.onClick(v);
    }

    /**
     * Checks input before any request: an empty field shows a required-input error, and any length
     * other than 6 or 7 characters shows a format error. For example, Y12345 (6) passes and Y1234
     * (5) fails.
     */
    private void commit() {
        String carNum = input_car_num.getText().toString();
        // Joins the province label and the typed characters; this is only used once validation has
        // passed.
        String plateNumber = String.format("%s%s", show_province_name.getText().toString(), carNum);
        if (TextUtils.isEmpty(carNum)) {
            input_car_num.setError(getResources().getString(R.string.pls_input_car_no));
            return;
        }
        if (carNum.length() == 6 || carNum.length() == 7) {
        } else {
            input_car_num.requestFocus();
            input_car_num.setError(getResources().getString(R.string.car_num_is_error));
            return;
        }

        // Uppercased with the default locale and kept in number so that editSuccess can return it.
        number = plateNumber.toUpperCase(Locale.getDefault());
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(apiService.updateVisitorPlate(visitorId, number),
                new SimpleRetrofitCallback<SimpleListResp<VisitorPlateNum>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<VisitorPlateNum>> call, SimpleListResp<VisitorPlateNum> response) {
                        // No entries means no offence records came back, so the edit counts as
                        // done at once.
                        if (response.getData() == null || response.getData().size() == 0) {
                            CustomToast.commitCarNumSucc(mContext);
                            editSuccess();
                        } else {
                            showIllegalDialog(response.getData());
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<VisitorPlateNum>> call, String resultCode, String resultMessage) {
                        CustomToast.makeNetErrorToast(mContext, resultMessage,
                                getString(R.string.car_num_commit_err));
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<VisitorPlateNum>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Builds one line per returned plate with its offence count, joined by newlines with none
     * after the last line. Confirming the dialog finishes the screen the same way a clean save
     * does.
     */
    private void showIllegalDialog(List<VisitorPlateNum> data) {
        StringBuilder stringBuilder = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(String.format("%s    历史违停%s次", data.get(i).getPlateNumber(), String.valueOf(data.get(i).getOffenceCount())));
            if (i < size - 1) {
                stringBuilder.append("\n");
            }
        }
        DialogManager.showCarIllegalDialog(this, stringBuilder.toString(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editSuccess();
            }
        });
    }

    /**
     * Returns RESULT_OK with the saved plate and closes the screen; it is reached only after a
     * successful update.
     */
    private void editSuccess() {
        Intent intent = new Intent();
        intent.putExtra("result", number);
        setResult(RESULT_OK, intent);
        UIHelper.finish(this);
    }

    /**
     * Opens the province picker, created the first time and reused after that. The listener is set
     * again on each call, an empty selection is ignored, and a chosen province moves focus to the
     * plate input.
     */
    private void startForResult() {
        closeKeyboard();
        if (showProvincesDialog == null) {
            showProvincesDialog = new ShowProvincesDialog(mContext);
        }
        showProvincesDialog.setSelctListener(
                new ShowProvincesDialog.OnProvincesSelectListener() {
                    @Override
                    public void provinceSelected(String pro) {
                        if (TextUtils.isEmpty(pro))
                            return;
                        show_province_name.setText(pro);

                        input_car_num.setFocusable(true);
                        input_car_num.setFocusableInTouchMode(true);
                        input_car_num.requestFocus();
                    }
                }).show();
    }

    /**
     * Shows the history section only when the server returns at least one entry and hides it on an
     * empty list or on error. A null response leaves the visibility as it was.
     */
    private void getCarNumChang() {
        advanceEnqueue(apiService.getCarNamChangeHistory(visitorId),
                new SimpleRetrofitCallback<SimpleListResp<CarNumChangeBean>>() {

                    @Override
                    public void onSuccess(Call<SimpleListResp<CarNumChangeBean>> call, SimpleListResp<CarNumChangeBean> response) {
                        super.onSuccess(call, response);
                        if (response != null) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                changeCarNumLayout.setVisibility(View.VISIBLE);
                                changeAdapter.setNewData(response.getData());
                            } else {
                                changeCarNumLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<CarNumChangeBean>> call, String resultCode, String resultMessage) {
                        super.onError(call, resultCode, resultMessage);
                        CustomToast.showError(mContext, resultMessage);
                        changeCarNumLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<CarNumChangeBean>> call) {
                        super.onEnd(call);
                    }
                });
    }
}
