/*
 * Lets the user pick order labels from a list fetched from the server, and hands the checked ones
 * back to the calling screen. setContent reads the sign type and the ids to preselect from the
 * launching intent, wires up the list and its tap handler, then calls load. The response sets how
 * many tags may be checked and, through setChecked, which tags start checked. The tap handler, the
 * adapter and exit all share tagtList, which stays null until a load succeeds. Every way out (the
 * title back button, the hardware back key, the confirm button, or a tap in single-choice mode)
 * goes through exit, which returns the checked tags with RESULT_OK.
 */
package com.braberel.manager.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.order.adapter.ComplaintTagListAdapter;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.ui.order.bean.ComplaintListBean;
import com.braberel.manager.ui.order.bean.TagBean;
import com.braberel.manager.uitls.CustomToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TagListActivity extends BaseTitleLoadViewActivity {

    @BindView(R.id.complaint_tag_rv)
    RecyclerView complaintTagRv;
    @BindView(R.id.complaint_tag_btn)
    Button complaintTagBtn;

    /**
     * Tag rows shown in the list; null until load succeeds, and the check flag on each TagBean is
     * the selection state that exit reads.
     */
    private List<TagBean> tagtList;
    private ComplaintTagListAdapter complaintTagListAdapter;
    /**
     * Selection limit from the server: 1 means single choice that returns on the first tap, 0
     * means no limit, and any other value is the most tags that may be checked.
     */
    private int canSelectCount = 0;
    private String SignType;
    /**
     * Ids to preselect, compared against each tag's countersign type in setChecked; null when the
     * caller passes none.
     */
    private ArrayList<String> tagIdList;

    @Override
    protected void setContent() {
        bar.setTitle("选择标签");
        bar.tool_return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        SignType = getIntent().getStringExtra("signType");
        tagIdList = (ArrayList<String>)getIntent().getSerializableExtra("tagIdList");
        complaintTagRv.setLayoutManager(new LinearLayoutManager(mContext));
        complaintTagListAdapter = new ComplaintTagListAdapter();
        complaintTagRv.setAdapter(complaintTagListAdapter);
        complaintTagRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a checked tag unchecks it in every mode; only an unchecked tag goes
                // through the limit rules below.
                if (!tagtList.get(position).isCheck()){
                    if (canSelectCount == 1){
                        // single choice: select this tag and return at once
                        for (int i = 0; i < tagtList.size(); i++) {
                            tagtList.get(i).setCheck(false);
                        }
                        tagtList.get(position).setCheck(true);
                        complaintTagListAdapter.notifyDataSetChanged();
                        exit();
                    }else if (canSelectCount != 0){
                        // limited multiple choice
                        int selectcount = 0;
                        for (int i = 0; i < tagtList.size(); i++) {
                            if (tagtList.get(i).isCheck()){
                                selectcount++;
                            }
                        }
                        // With canSelectCount 3, two checked tags let the third be checked, while
                        // three checked show the limit toast and leave the tapped tag unchecked.
                        if (selectcount >= canSelectCount){
                            CustomToast.makeToast(mContext,"最多可选"+canSelectCount+"个");
                        }else {
                            tagtList.get(position).setCheck(true);
                        }
                    }else {
                        tagtList.get(position).setCheck(true);
                    }
                }else {
                    tagtList.get(position).setCheck(false);
                }
                complaintTagListAdapter.notifyDataSetChanged();
            }
        });
        load();
    }

    /**
     * Must run after tagtList is set from the response; duplicate ids just set the same flag
     * again.
     */
    private void setChecked() {
        if(tagIdList==null||tagIdList.size()==0){
            return;
        }
        for(int i=0;i<tagtList.size();i++){
            for(int j=0;j<tagIdList.size();j++){
                if(tagtList.get(i).getCountersignType().equals(tagIdList.get(j))){
                    tagtList.get(i).setCheck(true);
                }
            }
        }
        complaintTagListAdapter.notifyDataSetChanged();
    }


    private void load() {
        advanceEnqueue(RetrofitManager.createService(OrderService.class).getOrderLabelList(SignType),new SimpleRetrofitCallback<SimpleResp<ComplaintListBean>>(){

            @Override
            public void onSuccess(Call<SimpleResp<ComplaintListBean>> call, SimpleResp<ComplaintListBean> response) {
                if (response.getData() != null) {
                    // Read before setChecked and the button visibility so that both use this
                    // response's limit.
                    canSelectCount = response.getData().getLabelSelectType();
                    tagtList = response.getData().getList();
                    complaintTagListAdapter.setNewData(tagtList);
                    setChecked();
                    // In single-choice mode a tap already returns, so the confirm button is
                    // hidden; otherwise the button is how several tags are submitted.
                    if (canSelectCount == 1){
                        complaintTagBtn.setVisibility(View.GONE);
                    }else {
                        complaintTagBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    CustomToast.makeToast(mContext, "数据为空");
                }
            }

            @Override
            public void onError(Call<SimpleResp<ComplaintListBean>> call, String code, String message) {
                // Falls back to a generic server-error toast when the error carries no message
                // text.
                if (TextUtils.isEmpty(message)) {
                    CustomToast.serverError(mContext);
                } else {
                    CustomToast.makeToast(mContext, message);
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<ComplaintListBean>> call) {
                super.onEnd(call);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also returns the current selection with RESULT_OK rather than cancelling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        List<TagBean> list = new ArrayList<>();
        // Lets exit run before any data has arrived, in which case it returns an empty list.
        if (tagtList == null){
            tagtList = new ArrayList<>();
        }
        for (int i = 0; i < tagtList.size(); i++) {
            // Reads each row through the adapter by index, so the result holds only the checked
            // tags, in list order.
            if (complaintTagListAdapter.getItem(i).isCheck()){
                list.add(complaintTagListAdapter.getItem(i));
            }
        }
        Intent intent = new Intent();
        // The caller reads the checked tags from the tagList extra as a serialized list.
        intent.putExtra("tagList",(Serializable)list);
        setResult(RESULT_OK,intent);
        finish();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tag_list;
    }

    @OnClick(R.id.complaint_tag_btn)
    public void onViewClicked() {
        exit();
    }
}
