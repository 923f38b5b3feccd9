/*
 * Shows the people of one decoration as a two-line list and reloads it after each edit. setContent
 * reads the decoration id, builds an adapter over the shared people list, and wires row taps and
 * the add button to DecorationPersonEditActivity with REQUEST_EDIT. refresh fetches the staff,
 * rebuilds people alongside a parallel peopleTypes list, and then asks for the completeness check.
 * An OK result for REQUEST_EDIT runs refresh again.
 */
package com.braberel.manager.ui.decoration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.model.bean.DecorationBasePerson;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.ui.decoration.bean.DecorationDetailStaffInfo;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;

/**
 * The people tab of the decoration detail: the on-site person in charge and the workers; a tap
 * edits one, the add button adds a worker.
 */
public class DecorationDetailBuildersInfoFragment extends BaseDecorationDetailFragment {

    private static final String PARAMS_ID = "PARAMS_ID";
    /**
     * Editing a person and adding one share this request code, so onActivityResult reloads after
     * either.
     */
    private static final int REQUEST_EDIT = 1;
    /** Person types of DecorationPersonEditActivity: on-site person in charge, worker. */
    private static final String TYPE_SCENE_CHARGER = "1";
    /**
     * Used both as the type of each listed worker and as the type passed for a new one from the
     * add button.
     */
    private static final String TYPE_WORKER = "3";

    private String paramsId;
    /**
     * people and peopleTypes are parallel: peopleTypes.get(i) is the type of people.get(i).
     * refresh therefore always clears and fills them together.
     */
    private final List<DecorationBasePerson> people = new ArrayList<>();
    private final List<String> peopleTypes = new ArrayList<>();
    private BaseQuickAdapter<DecorationBasePerson> mAdapter;

    /**
     * The id travels in the arguments Bundle so it survives the fragment being recreated;
     * setContent reads it back.
     */
    public static DecorationDetailBuildersInfoFragment newInstance(String id) {
        DecorationDetailBuildersInfoFragment fragment = new DecorationDetailBuildersInfoFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_decoration_detail_builders_info;
    }

    @Override
    protected void setContent() {
        // Without arguments, paramsId stays null and is passed as is both to the staff request and
        // to the edit screen.
        if (getArguments() != null) {
            paramsId = getArguments().getString(PARAMS_ID);
        }
        RecyclerView rvBuilders = getView().findViewById(R.id.rv_builders);
        rvBuilders.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter wraps the same people list that refresh refills, so rows follow that list.
        mAdapter = new BaseQuickAdapter<DecorationBasePerson>(android.R.layout.simple_list_item_2, people) {
            @Override
            protected void convert(BaseViewHolder helper, final DecorationBasePerson item) {
                // Takes the type at the item's position in people. Example: a charger at 0 and
                // workers at 1 and 2 give types "1", "3", "3", so row 0 reads as the person in
                // charge.
                final String type = peopleTypes.get(people.indexOf(item));
                // Any type other than "1" is labelled as a worker.
                String role = TYPE_SCENE_CHARGER.equals(type) ? "现场负责人" : "施工人员";
                helper.setText(android.R.id.text1, String.format("%s：%s", role, StringUtils.newString(item.getName())))
                        .setText(android.R.id.text2, StringUtils.newString(item.getMobile()));
                // The tap passes this person's id, its type and the decoration id, so the edit
                // screen opens that existing person.
                helper.getConvertView().setOnClickListener(v -> DecorationPersonEditActivity.goForResult(mContext, item.getId(), type, paramsId, REQUEST_EDIT));
            }
        };
        rvBuilders.setAdapter(mAdapter);
        TextView tvAddBuilder = getView().findViewById(R.id.tv_add_builder);
        // A null person id together with the worker type makes the edit screen add a new worker.
        tvAddBuilder.setOnClickListener(v -> DecorationPersonEditActivity.goForResult(mContext, null, TYPE_WORKER, paramsId, REQUEST_EDIT));
    }

    @Override
    protected void refresh() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(DecorationService.class).getDecorationStaffInfo(paramsId),
                new SimpleRetrofitCallback<SimpleResp<DecorationDetailStaffInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<DecorationDetailStaffInfo>> call, SimpleResp<DecorationDetailStaffInfo> response) {
                        super.onSuccess(call, response);
                        // Both lists are emptied before refilling so repeated refreshes do not
                        // stack entries. A null data leaves the list empty.
                        people.clear();
                        peopleTypes.clear();
                        DecorationDetailStaffInfo data = response.getData();
                        if (data != null) {
                            // The charger goes in first, so when present it is always row 0, and
                            // the workers follow in the order the server sent them.
                            if (data.getSceneCharger() != null) {
                                people.add(data.getSceneCharger());
                                peopleTypes.add(TYPE_SCENE_CHARGER);
                            }
                            if (data.getStaffList() != null) {
                                for (DecorationBasePerson person : data.getStaffList()) {
                                    people.add(person);
                                    peopleTypes.add(TYPE_WORKER);
                                }
                            }
                        }
                        mAdapter.setNewData(people);
                        // Runs only after a successful load, so the activity marks the tabs from
                        // the latest staff data.
                        checkCompleteSituation(paramsId);
                    }

                    @Override
                    public void onError(Call<SimpleResp<DecorationDetailStaffInfo>> call, String errorCode, String errorMessage) {
                        // The lists are touched only on success, so on failure the previous rows
                        // stay as they were.
                        CustomToast.makeNetErrorToast(mContext, errorMessage);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the edit screen returned OK; a cancelled edit leaves the list
        // unchanged.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }
}
