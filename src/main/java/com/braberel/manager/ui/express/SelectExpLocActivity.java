/*
 * Lets the user pick a parcel's storage location from the list in the "locations" extra, with the
 * row at index "def" marked. A tap marks the row and calls insertOrUpdate. Without an "expId"
 * extra the choice is returned at once. Otherwise modifyLocation is sent through ExpService first,
 * and the choice is returned only on success. The result Intent carries the chosen text as "data"
 * and its index as "def".
 */
package com.braberel.manager.ui.express;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.express.api.ExpService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 选择存放位置
 */
@ContentView(R.layout.layout_select_host)
public class SelectExpLocActivity extends BaseActivity {

    /**
     * Created in setData inside the getIntent check; the item click handler also uses it.
     */
    HostAdapter adapter;
    @ViewInject(R.id.room_list)
    private ListView room_list;
    /**
     * Index of the marked row, taken from "def" and 0 by default, so the first row is marked when
     * the extra is absent. A value outside the list marks no row.
     */
    private int checked = 0;
    /**
     * The adapter and the click handler share this list; it is only filled by copying the extra
     * into it.
     */
    List<String> expLocationList = new ArrayList<>();
    /**
     * Decides in insertOrUpdate between returning the choice directly and updating the server
     * first.
     */
    private String expId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setData();
    }

    private void setData() {
        // Fills room_list from its @ViewInject id before anything below uses it.
        ViewUtils.inject(this);
        mContext = this;
        final Toolbar toolbar = Toolbar.create(this);
        toolbar.back();
        toolbar.isShowLeft(true);
        toolbar.setTitle("存放位置");
        if (getIntent() != null) {
            expId = getIntent().getStringExtra("expId");
            checked = getIntent().getIntExtra("def", 0);
            // Copied into the existing list rather than replacing it, so the adapter and click
            // handler keep reading the same object. A null extra leaves it empty.
            ArrayList<String> expLocationListExtra = getIntent().getStringArrayListExtra("locations");
            if(expLocationListExtra!=null){
                expLocationList.clear();
                expLocationList.addAll(expLocationListExtra);
            }
            adapter = new HostAdapter();
            room_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        room_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With an empty list a tap does nothing.
                if (expLocationList != null) {
                    if (expLocationList.size() > 0) {
                        // The mark moves and the list redraws before any request, so if the update
                        // fails the new row stays marked while the screen stays open.
                        checked = position;
                        adapter.notifyDataSetChanged();
                        insertOrUpdate(expLocationList.get(position));
                    }
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes through UIHelper.finish. false is returned for every key, so no key is
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(this);
        }
        return false;
    }

    private void insertOrUpdate(final String expMemo) {
        // With no expId nothing is sent; the choice goes straight back to the caller.
        if (TextUtils.isEmpty(expId)) {
            Intent data = new Intent();
            data.putExtra("data", expMemo);
            data.putExtra("def", checked);
            setResult(RESULT_OK, data);
            UIHelper.finish(this);
        } else {
            // The progress dialog is dismissed by onEnd.
            ProgressDialogUtils.showProgress(mContext);
            AdvancedRetrofitHelper.enqueue(this, RetrofitManager
                            .createService(ExpService.class)
                            .modifyLocation(expId, expMemo)
                    , new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
                        @Override
                        public void onEnd(Call<SimpleResp<Boolean>> call) {
                            ProgressDialogUtils.cancelProgress();
                        }

                        @Override
                        public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                            // Same extras as the path without expId, so the caller reads both
                            // replies the same way.
                            Intent data = new Intent();
                            data.putExtra("data", expMemo);
                            data.putExtra("def", checked);
                            setResult(RESULT_OK, data);
                            UIHelper.finish(SelectExpLocActivity.this);
                        }

                        @Override
                        public void onError(Call<SimpleResp<Boolean>> call, String errCode, String errMessage) {
                            // Shows the server message, or the fallback text; no result is set,
                            // and the screen stays open.
                            CustomToast.makeNetErrorToast(mContext, errMessage, "存放位置修改失败");
                        }
                    });

        }
    }

    class HostAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return expLocationList.size();
        }

        @Override
        public Object getItem(int position) {
            return expLocationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is just its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row is inflated once and its holder kept in the view's tag; recycled rows reuse
            // the holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_sel_room_item, null);
                holder = new ViewHolder();
                holder.first_pin = (TextView) convertView.findViewById(R.id.fist_pin);
                holder.ischeck = (ImageView) convertView.findViewById(R.id.ischeck);
                holder.name_comm = (TextView) convertView.findViewById(R.id.name_comm);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The initial-letter view is hidden on every row.
            holder.first_pin.setVisibility(View.GONE);
            holder.name_comm.setText(expLocationList.get(position));
            // Only the row equal to checked shows the tick. Both branches set visibility because a
            // recycled row keeps its previous state.
            if (checked == position) {
                holder.ischeck.setVisibility(View.VISIBLE);
            } else {
                holder.ischeck.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView name_comm;
            TextView first_pin;
            ImageView ischeck;
        }
    }
}
