/*
 * Searches vehicles in owner or visitor mode, chosen by an intent flag, and shows the results in a
 * list fragment added under a fixed tag. ConditionInputView lets the user pick a search condition
 * and enter or choose its value. Each edit calls doSearch, which maps the selected condition index
 * to a query type and value and passes them to the fragment. Callers can start it plain, with a
 * plate number or with an owner's room, and the last two search at once.
 */
package com.braberel.manager.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.query.bean.VehicleManagementOwnerRoomInfoBean;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.conditionInputView.OnEditorListener;

import java.util.Arrays;
import java.util.List;

public class VehicleManagementSearchActivity extends BaseActivity implements OnEditorListener {

    /**
     * Opens without a prefilled plate, so nothing is searched until the user edits a condition.
     */
    public static void start(Context context, boolean isOwner) {
        start(context, isOwner, null);
    }

    public static void start(Context context, boolean isOwner, String plateNumber) {
        Intent intent = new Intent(context, VehicleManagementSearchActivity.class);
        intent.putExtra(EXTRA_IS_OWNER, isOwner);
        intent.putExtra(EXTRA_PLATE_NUMBER, plateNumber);
        UIHelper.jump(context, intent);
    }

    /**
     * Always owner mode; the room info makes onCreate select the room condition and search right
     * away.
     */
    public static void start(Context context, VehicleManagementOwnerRoomInfoBean info) {
        Intent intent = new Intent(context, VehicleManagementSearchActivity.class);
        intent.putExtra(EXTRA_IS_OWNER, true);
        intent.putExtra(EXTRA_OWNER_ROOM_INFO, info);
        UIHelper.jump(context, intent);
    }

    private static final String EXTRA_IS_OWNER = "isOwner";
    private static final String EXTRA_PLATE_NUMBER = "plateNumber";
    private static final String EXTRA_OWNER_ROOM_INFO = "ownerRoomInfo";

    private static final String FRAGMENT_TAG = "vehicleSearchList";

    private boolean isOwner;

    @BindView(R.id.conditionInputView)
    ConditionInputView conditionInputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_management_activity_search);
        ButterKnife.bind(this);

        isOwner = getIntent().getBooleanExtra(EXTRA_IS_OWNER, false);
        // The order of these entries fixes what each index means in doSearch. In owner mode, index
        // 2 is the only entry whose second argument is 3, and doSearch reads a house id for it
        // instead of typed text.
        List<ConditionPopBean> conditions = isOwner ? Arrays.asList(
                new ConditionPopBean("车牌", 1, "请输入车牌号"),
                new ConditionPopBean("停车卡号", 1, "请输入停车卡号"),
                new ConditionPopBean("房号", 3, "请选择查询住址"),
                new ConditionPopBean("业主姓名", 1, "请输入业主姓名"),
                new ConditionPopBean("车位号", 1, "请输入车位号")
        ) : Arrays.asList(
                new ConditionPopBean("车牌", 1, "请输入车牌号"),
                new ConditionPopBean("访客姓名", 1, "请输入访客姓名")
        );
        conditionInputView.setConditionItems(conditions);
        conditionInputView.setOnEditorListener(this);
        conditionInputView.showCancelButton(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VehicleManagementSearchActivity.this.finish();
            }
        });

        VehicleManagementVehicleListFragment fragment = VehicleManagementVehicleListFragment.Companion.getInstance(isOwner, true);
        // commitNow attaches the fragment synchronously, so the prefilled searches below can
        // already find it by tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, FRAGMENT_TAG).commitNow();

        String plateNumber = getIntent().getStringExtra(EXTRA_PLATE_NUMBER);
        if (!TextUtils.isEmpty(plateNumber)) {
            // Index 0 is the plate condition in both modes.
            conditionInputView.setItemIndex(0);
            conditionInputView.setSearchInput(plateNumber);
            doSearch();
        }
        VehicleManagementOwnerRoomInfoBean info = (VehicleManagementOwnerRoomInfoBean) getIntent().getSerializableExtra(EXTRA_OWNER_ROOM_INFO);
        if (info != null) {
            // Index 2 is the room condition, which exists only in owner mode, and this start path
            // always sets owner mode.
            conditionInputView.setItemIndex(2, false);
            conditionInputView.setAddress(info.getRoomAddress());
            conditionInputView.setHouseId(info.getRoomId());
            doSearch();
        }
    }

    @Override
    public void editor(ConditionPopBean conditionPopBean) {
        doSearch();
    }

    private void doSearch() {
        int index = conditionInputView.getItemIndex();
        // Stays empty if an owner-mode index falls outside 0 to 4.
        String type = "";
        String value;

        if (isOwner) {
            switch (index) {
                case 0:
                    type = "plateNumber";
                    break;
                case 1:
                    type = "parkCardNumber";
                    break;
                case 2:
                    type = "roomId";
                    break;
                case 3:
                    type = "ownerName";
                    break;
                case 4:
                    type = "carPortAddress";
                    break;
            }
            // The room condition sends the selected house id; every other condition sends the
            // typed text.
            value = index == 2 ? conditionInputView.getHouseId() : conditionInputView.getSearchInput();
        } else {
            // Visitor mode has two conditions: index 0 is the plate, and any other index is the
            // visitor name.
            type = index == 0 ? "plateNumber" : "visitorName";
            value = conditionInputView.getSearchInput();

        }
        VehicleManagementVehicleListFragment fragment = (VehicleManagementVehicleListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // If the fragment is not attached, the search is dropped without notice.
        if (fragment != null) {
            fragment.search(type, value);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the input view after the normal handling.
        conditionInputView.setActivityResult(requestCode, resultCode, data);
    }
}
