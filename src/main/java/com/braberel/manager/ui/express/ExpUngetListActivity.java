/*
 * Shows one recipient's unclaimed parcels, passed in as a list through the intent, and lets the
 * user sign for all of them at once or one row at a time. Both paths send parcel ids with the
 * shared getStyle and userToken through Utils.expAccepting. The JSON reply is parsed with Gson
 * into SignExpEntity, where status "100" means success. Signing everything finishes with RESULT_OK
 * and no data. Each single signature adds its id to signedIdList, replaces the pending result with
 * the whole list and removes the row. The header's name and address come from the first item.
 */
package com.braberel.manager.ui.express;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.adapter.LBaseAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.model.entity.SignExpEntity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@ContentView(R.layout.layout_unget_list)
public class ExpUngetListActivity extends BaseActivity {

    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_STYLE = "getStyle";
    private static final String EXTRA_USER_TOKEN = "userToken";

    /**
     * data must be non-empty, since init reads its first item for the header.
     */
    public static void startForResult(Context context,
                                      ArrayList<UserExpressBean> data,
                                      String getStyle,
                                      String userToken,
                                      int requestCode) {
        Intent intent = new Intent(context, ExpUngetListActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_STYLE, getStyle);
        intent.putExtra(EXTRA_USER_TOKEN, userToken);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @ViewInject(R.id.exp_show_name)
    TextView exp_show_name;

    @ViewInject(R.id.exp_show_address)
    TextView exp_show_address;

    @ViewInject(R.id.signed_all)
    TextView signed_all;

    UnGetAdapter adapter;

    @ViewInject(R.id.exp_list)
    ListView exp_list;
    ArrayList<UserExpressBean> beans;
    String getStyle;
    private String userToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Ids signed one by one during this visit; it only grows, and the full list is sent back each
     * time.
     */
    private ArrayList<String> signedIdList;

    private void init() {
        ViewUtils.inject(this);
        Toolbar toolbar = Toolbar.create(this);
        toolbar.setTitle("查询结果");
        toolbar.back();
        mContext = this;
        // The raw cast relies on EXTRA_DATA holding the ArrayList put there by startForResult.
        beans = (ArrayList) getIntent().getSerializableExtra(EXTRA_DATA);
        getStyle = getIntent().getStringExtra(EXTRA_STYLE);
        userToken = getIntent().getStringExtra(EXTRA_USER_TOKEN);
        signedIdList = new ArrayList<>();

        // An empty list throws here, because the header always reads item 0.
        exp_show_name.setText(beans.get(0).getUserName());
        exp_show_address.setText(String.format("（%s）", beans.get(0).getUserAddress()));

        adapter = new UnGetAdapter();
        adapter.setContext(mContext).setT(beans);
        exp_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        // 一键签收：用第一个UserExpressBean的收件人信息
        signed_all.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "ExpressAllPickup");
            // With nothing left to sign, the screen just finishes as if all were signed.
            if (beans.size() <= 0 ) {
                finishWithAllSigned();
                return;
            }

            final UserExpressBean expressBean = beans.get(0);
            // Parcels with an empty id are left out of the batch, so a list of five with one blank
            // id sends four.
            List<String> expIdList = new ArrayList<>();
            for (UserExpressBean bean : beans) {
                if (!TextUtils.isEmpty(bean.getExpId())) {
                    expIdList.add(bean.getExpId());
                }
            }

            // The boolean callback is left empty; only the JSON reply drives the outcome.
            Utils.expAccepting(mContext, expIdList, expressBean.getUserName(),
                    expressBean.getUserPhone(), getStyle, userToken, new Utils.ExpExistResult() {
                        @Override
                        public void onResult(boolean isExist) {

                        }

                        @Override
                        public void onResult(String json) {
                            try {
                                Gson gson = new Gson();
                                SignExpEntity signExpEntity = gson.fromJson(json, SignExpEntity.class);
                                // A batch counts as handled only with status 100 and a data block;
                                // e.g. 3 succeeded and 1 failed shows both counts, and the screen
                                // still finishes.
                                if ("100".equals(signExpEntity.getStatus()) && signExpEntity.getData() != null) {
                                    if (signExpEntity.getData().getFailedCount() == 0) {
                                        CustomToast.makeToast(mContext, "签收成功");
                                    } else {
                                        CustomToast.makeToast(mContext, String.format("签收成功%s" +
                                                        "个快递，签收失败%s个快递",
                                                signExpEntity.getData().getSucceedCount(),
                                                signExpEntity.getData().getFailedCount()));
                                    }
                                    finishWithAllSigned();
                                } else {
                                    if (!TextUtils.isEmpty(signExpEntity.getMsg())) {
                                        CustomToast.makeToast(mContext, signExpEntity.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or reading the reply ends up here
                                // and is only printed; the screen stays as it was.
                                e.printStackTrace();
                            }
                        }
                    });
        });
    }

    /**
     * RESULT_OK without an intent, so the caller gets no ids, and this replaces any result with
     * ids set earlier by single signatures.
     */
    private void finishWithAllSigned() {
        setResult(RESULT_OK); // 无数据
        UIHelper.finish(ExpUngetListActivity.this);
    }

    /**
     * Sets, but does not deliver, the result; it reaches the caller only when the screen later
     * finishes, and each call overwrites the previous one.
     */
    private void setResultWithSignedIds() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("ids", signedIdList);
        setResult(RESULT_OK, intent);
    }

    /**
     * Renders each parcel and wires its sign button; rows are drawn from getT(), while the click
     * reads from beans.
     */
    class UnGetAdapter extends LBaseAdapter<List<UserExpressBean>> {

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the holder kept in the view's tag, so findViewById runs
            // only when a row is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.exp_list_item, null);
                holder.exp_no_firm = (TextView) convertView
                        .findViewById(R.id.exp_no_firm);
                holder.exp_time = (TextView) convertView
                        .findViewById(R.id.exp_time);
                holder.tv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                holder.tv_address = (TextView) convertView
                        .findViewById(R.id.tv_address);
                holder.exp_state = (TextView) convertView
                        .findViewById(R.id.exp_state);
                holder.exp_memo = (TextView) convertView
                        .findViewById(R.id.exp_memo);
                holder.tv_source = (TextView) convertView
                        .findViewById(R.id.tv_source);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UserExpressBean bean = getT().get(position);

            holder.exp_no_firm.setText(String.format("%s(%s)", bean.getExpNo(),
                    bean.getExpFirm()));

            holder.exp_time.setText(bean.getExpCheckedInTime());
            holder.tv_name.setText(bean.getUserName());
            // This view shows the phone number, not an address.
            holder.tv_address.setText(bean.getUserPhone());
            holder.tv_source.setText(bean.getExpSourceStr());
            // Items whose expSource is 4 get no sign button.
            holder.exp_state
                    .setVisibility(bean.getExpSource() == 4? View.GONE : View.VISIBLE);
            holder.exp_memo.setText(bean.getExpMemo());
            holder.exp_state.setText("签收");
            holder.exp_state.setTextColor(Color.WHITE);
            holder.exp_state.setBackgroundResource(R.drawable.common_shape_blue_r4_bg);
            // A new listener is set on every bind, replacing the one from the row's previous
            // position.
            holder.exp_state.setOnClickListener(v -> {
                // The item is read from beans at click time, using the position captured when the
                // row was bound.
                final UserExpressBean data = beans.get(position);
                // Unlike the batch path, the id is sent even if empty, and this item's own name
                // and phone are used.
                Utils.expAccepting(mContext, Collections.singletonList(data.getExpId()), data.getUserName(),
                        data.getUserPhone(), getStyle, userToken, new Utils.ExpExistResult() {
                            @Override
                            public void onResult(boolean isExist) {

                            }

                            @Override
                            public void onResult(String json) {
                                try {
                                    Gson gson = new Gson();
                                    SignExpEntity signExpEntity = gson.fromJson(json, SignExpEntity.class);
                                    if ("100".equals(signExpEntity.getStatus())) {
                                        // The id is recorded before the removal check, so it is
                                        // reported back even when the row was already gone.
                                        signedIdList.add(data.getExpId());
                                        setResultWithSignedIds();

                                        // The list may have shrunk while the request was pending.
                                        // A row no longer in the list skips both the removal and
                                        // the success toast.
                                        if (beans != null && beans.remove(data)) {
                                            adapter.notifyDataSetChanged();
                                            CustomToast.makeToast(mContext, "签收成功");
                                        }
                                    } else {
                                        // On failure the row stays and the server message is shown
                                        // if present.
                                        if (!TextUtils.isEmpty(signExpEntity.getMsg())) {
                                            CustomToast.makeToast(mContext, signExpEntity.getMsg());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            });

            return convertView;
        }

        /**
         * Caches the row's text views so a recycled row skips the lookups.
         */
        class ViewHolder {
            TextView exp_no_firm;
            TextView exp_time;
            TextView tv_name;
            TextView tv_address;
            TextView exp_state;
            TextView exp_memo;
            TextView tv_source;
        }
    }
}
