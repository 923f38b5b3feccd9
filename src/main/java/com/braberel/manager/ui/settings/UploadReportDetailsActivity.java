/*
 * Shows one locally saved report that is waiting for upload and lets the user delete it or upload
 * it. The caller passes the report as the serializable "data" extra and its list index as
 * "position". A confirmed delete, or a successful upload, removes the bean from the local database
 * and returns RESULT_OK with that index under "result", so the caller can drop the row. setDate
 * fills the screen: the type name from the OrderTypeBean table, the handling-time label from a
 * string array, and a square image pager built from the JSON image list.
 */
package com.braberel.manager.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.adapter.UploadImageAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.model.bean.OrderTypeBean;
import com.braberel.manager.ui.report.bean.ToUploadReportBean;
import com.braberel.manager.ui.report.utils.AddReportHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@ContentView(R.layout.layout_upload_report_detail)
public class UploadReportDetailsActivity extends BaseActivity {

    @ViewInject(R.id.select_deal_time)
    RelativeLayout select_deal_time;

    @ViewInject(R.id.select_address)
    RelativeLayout select_address;

    @ViewInject(R.id.select_address_text)
    TextView select_address_text;

    @ViewInject(R.id.select_host)
    RelativeLayout select_host;

    @ViewInject(R.id.select_host_text)
    TextView select_host_text;

    @ViewInject(R.id.select_type)
    RelativeLayout select_type;

    @ViewInject(R.id.select_type_text)
    TextView select_type_text;

    @ViewInject(R.id.show_time_text)
    TextView show_time_text;

    @ViewInject(R.id.select_deal_text)
    TextView select_deal_text;

    @ViewInject(R.id.show_memo_text)
    TextView show_memo_text;

    @ViewInject(R.id.upload_btn)
    Button upload_btn;

    /**
     * Read from the intent in setDate and deleted from the local database on delete or on
     * successful upload.
     */
    ToUploadReportBean bean;

    @ViewInject(R.id.changeView)
    ViewPager changeView;

    @ViewInject(R.id.index_of_)
    TextView index_of_;

    @ViewInject(R.id.layout_img_parent)
    RelativeLayout layout_img_parent;

    /**
     * Zero-based index of the image being shown; the counter displays it plus one.
     */
    private int imagePagerIndex = 0;

    ArrayList<String> imageUrls;
    /**
     * -1 when the caller sent no "position"; it is returned unchanged in the "result" extra.
     */
    private int pos;
    private AddReportHelper addReportHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created before setDate. Any exception from setDate is only printed, which
        // can leave the screen partly filled.
        addReportHelper = AddReportHelper.create(this);
        try {
            setDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ViewUtils.inject has to run first, because every annotated view used below is null until it
     * does.
     */
    private void setDate() throws Exception {
        ViewUtils.inject(this);
        mContext = this;
        Toolbar toolbar = Toolbar.create(this);
        toolbar.setRight("删除");
        toolbar.setTitle("报事管理");
        List<String> timeArrays = Arrays.asList(getResources().getStringArray(R.array.report_time_arrays));
        toolbar.back();
        toolbar.right_text.setOnClickListener(v -> {
            // After a confirmed delete, a toast is shown and the result and finish run 400 ms
            // later on the shared handler. If the delete throws, the screen finishes at once and
            // sets no result.
            DialogManager.showBuilder(mContext, "确定删除？", null, n -> {
                try {
                    LMmanagerApplication.dbUtils.delete(bean);
                    CustomToast.makeToast(mContext, "删除成功");
                    HandHelper.getHandler().postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.putExtra("result", pos);
                        setResult(RESULT_OK, intent);
                        UIHelper.finish(this);
                    }, 400);

                } catch (DbException e) {
                    UIHelper.finish(this);
                    e.printStackTrace();
                }
            });
        });
        upload_btn.setOnClickListener(v -> {
            upload();
        });
        // The image box is square: its width is the display width minus 32 dp, and the height
        // equals it. With a 1080 px display width and 32 dp converting to 96 px, the box is 984 by
        // 984 px.
        int pxW = LMmanagerApplication.displayWidth - Utils.dpToPx(mContext, 32);
        int realHeight = pxW;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pxW, realHeight);
        layoutParams.setMargins(0, Utils.dpToPx(mContext, 16), 0, 0);
        layout_img_parent.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        changeView.setLayoutParams(pagerParams);

        // Pins the page counter to the bottom centre, on top of the pager.
        RelativeLayout.LayoutParams indexParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        indexParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        indexParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        index_of_.setLayoutParams(indexParams);
        bean = (ToUploadReportBean) getIntent().getSerializableExtra("data");
        pos = getIntent().getIntExtra("position", -1);
        String content = StringUtils.newString(bean.getOrderRemark());
        String time = StringUtils.newString(bean.getTime());

        show_memo_text.setText(content);
        show_time_text.setText(time);

        // Scans every OrderTypeBean row for one whose orderType and subjectType both match the
        // report. With no match the type text stays empty.
        String parentType = StringUtils.newString(bean.getOrderType());
        String subType = StringUtils.newString(bean.getSubCode());
        String typeText = "";
        List<OrderTypeBean> source = SQLite.select().from(OrderTypeBean.class).queryList();
        for (OrderTypeBean pan : source) {
            if (parentType.equals(pan.getOrderType())) {
                if (subType.equals(pan.getSubjectType())) {
                    typeText = pan.getName();
                    break;
                }
            }
        }
        select_type_text.setText(typeText);
        // timeType is one-based and the array index is zero-based: "3" selects entry 2, and any
        // value that converts to 1 or less selects entry 0.
        int timeTypeIntValue = StringUtils.toInt(StringUtils.newString(bean.getTimeType())) - 1 < 0 ? 0 : StringUtils.toInt(StringUtils.newString(bean.getTimeType())) - 1;
        select_deal_text.setText(timeArrays.get(timeTypeIntValue));

        // Reports with order type "2" hide the address and host rows.
        if ("2".equals(parentType)) { //隐藏地址
            select_address.setVisibility(View.GONE);
            select_host.setVisibility(View.GONE);
        } else {
            select_address.setVisibility(View.VISIBLE);
            select_host.setVisibility(View.VISIBLE);
            String address = StringUtils.newString(bean.getUserAddress());
            String phone = bean.getUserPhone();
            String name = StringUtils.newString(bean.getUserName());
            select_address_text.setText(address);
            // The host row shows the name alone when there is no phone, otherwise the name
            // followed by the phone in brackets.
            if (TextUtils.isEmpty(phone)) {
                select_host_text.setText(name);
            } else {
                select_host_text.setText(String.format("%s-（%s）", name, phone));
            }
        }
        Type utilType = new TypeToken<List<String>>() {
        }.getType();
        // The images field is a JSON array of strings. When it parses to null or to an empty list,
        // the image area is hidden.
        imageUrls = new Gson().fromJson(StringUtils.newString(bean.getImages()), utilType);
        if (imageUrls == null || imageUrls.size() == 0) {
            layout_img_parent.setVisibility(View.GONE);
        } else {
            layout_img_parent.setVisibility(View.VISIBLE);
            UploadImageAdapter adapter = new UploadImageAdapter(mContext, imageUrls);
            changeView.setAdapter(adapter);
            // The counter starts at "1 / n" and is updated on every page change.
            index_of_.setText(String.format("%d / %d", imagePagerIndex + 1, imageUrls.size()));
            changeView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    imagePagerIndex = position;
                    index_of_.setText(String.format("%d / %d", imagePagerIndex + 1, imageUrls.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    /**
     * Shows a progress dialog, and onEnd cancels it. On error, the server message is toasted, or a
     * generic failure text when the message is empty, and the screen stays open for another try.
     * On success, the local copy is deleted and the same "result" as a delete is returned.
     * onIntercepted does nothing.
     */
    private void upload() {
        ProgressDialogUtils.showProgress(mContext);
        addReportHelper.addNewReport(bean, new AddReportHelper.AddNewReportListener() {
            @Override
            public void onIntercepted(BaseResp baseResp) {
            }

            @Override
            public void onError(String code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    CustomToast.makeToast(mContext, "上传失败");
                } else {
                    CustomToast.makeToast(mContext, msg);
                }
            }

            @Override
            public void onSuccess() {
                CustomToast.makeToast(mContext, "上传成功");
                try {
                    // If this delete fails, the error is only printed, and the success result is
                    // still returned.
                    LMmanagerApplication.dbUtils.delete(bean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.putExtra("result", pos);
                setResult(RESULT_OK, intent);
                UIHelper.finish(UploadReportDetailsActivity.this);
            }

            @Override
            public void onEnd() {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Back finishes the screen through UIHelper without calling setResult, so the caller gets no
     * "result" extra. Returning false does not call the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(this);
        }
        return false;
    }
}
