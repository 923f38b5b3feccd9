/*
 * Hosts a two-step address picker in one container, swapping a building list fragment and a room
 * fragment with replace transactions. Callers start it for a result through the static helpers,
 * and intent extras choose whether it stops after the building, opens straight on the room page,
 * loads parking buildings, or snapshots the stored address first. A chosen building or room goes
 * back in the result Intent under the same extra keys used for input. The stored address in shared
 * preferences is cleared on start and on every back path, and the snapshot, when taken, is
 * restored when the picker closes from the building page.
 */
package com.braberel.manager.ui.checkin.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.BuildingInfoBean;
import com.braberel.manager.model.bean.BuildingRoomBean;
import com.braberel.manager.ui.checkin.bean.AddressInfoBean;
import com.braberel.manager.uitls.UIHelper;

public class SelectAddressActivity extends BaseActivity implements OnBuildSelectedListener, OnRoomSelectedListener {

    private static final String EXTRA_IS_JUST_FOR_BUILDING = "isJustForBuilding";
    private static final String EXTRA_IS_JUST_FOR_ROOM = "isJustForRoom";
    /**
     * These two keys are public, unlike the rest, so callers can set them on their own Intents;
     * the static helpers here never set them.
     */
    public static final String EXTRA_IS_SAVE_ORIGIN = "isSaveOrigin";
    public static final String EXTRA_IS_SUPPORT_PARKING = "isSupportParking";
    private static final String EXTRA_BUILDING_INFO = "buildingInfo";
    private static final String EXTRA_ROOM_INFO = "roomInfo";


    private BuildingInfoBean buildingInfoBean;
    private BuildingRoomBean buildingRoomBean;
    private SelectBuildingFragment selectBuildingFragment;
    private SelectRoomFragment selectRoomFragment;

    /**
     * Page ids kept in currenPage; onRoomBackFinish reads them to decide between closing the
     * screen and going back to the building page.
     */
    private final int PAGE_BUILDING = 0x00;
    private final int PAGE_ROOM = 0x01;
    private int currenPage;

    private boolean isJustForBuilding = false;

    private boolean isJustForRoom = false;

    private boolean isSaveOrigin = false;

    private boolean isSupportParking = false;

    /**
     * Snapshot of the stored address. It exists only when isSaveOrigin is true, and every restore
     * is guarded by that same flag.
     */
    private AddressInfoBean bean;


    /**
     * 跳转相关
     *
     * @param context
     * @param buildingInfoBean
     * @param actionId
     */
    public static void startForJustBuilding(Context context, BuildingInfoBean buildingInfoBean, int actionId) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra(EXTRA_IS_JUST_FOR_BUILDING, true);
        intent.putExtra(EXTRA_BUILDING_INFO, buildingInfoBean);
        UIHelper.jumpForResult(context, intent, actionId);
    }

    /**
     * 跳转相关
     *
     * @param context
     * @param buildingInfoBean
     * @param buildingRoomBean
     * @param actionId
     */
    public static void startForJustRoom(Context context, BuildingInfoBean buildingInfoBean, BuildingRoomBean buildingRoomBean, int actionId) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra(EXTRA_IS_JUST_FOR_ROOM, true);
        intent.putExtra(EXTRA_BUILDING_INFO, buildingInfoBean);
        intent.putExtra(EXTRA_ROOM_INFO, buildingRoomBean);
        UIHelper.jumpForResult(context, intent, actionId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        isJustForBuilding = getIntent().getBooleanExtra(EXTRA_IS_JUST_FOR_BUILDING, false);
        isJustForRoom = getIntent().getBooleanExtra(EXTRA_IS_JUST_FOR_ROOM, false);

        isSaveOrigin = getIntent().getBooleanExtra(EXTRA_IS_SAVE_ORIGIN, false);
        isSupportParking = getIntent().getBooleanExtra(EXTRA_IS_SUPPORT_PARKING, false);

        buildingInfoBean = (BuildingInfoBean) getIntent().getSerializableExtra(EXTRA_BUILDING_INFO);
        buildingRoomBean = (BuildingRoomBean) getIntent().getSerializableExtra(EXTRA_ROOM_INFO);


        // The snapshot has to be taken before clearAddress on the next step wipes the stored
        // address.
        if(isSaveOrigin) {//加个备份
            bean = new AddressInfoBean();
            bean.saveHistoryInfo(mContext);
        }

        // Clearing makes both pages start from an empty stored address; the building fragment
        // writes the new block, building and address values when a row is tapped.
        LMManagerSharePref.clearAddress(this);

        if (isJustForRoom) {
            showPageRoomFragment();
        } else {
            showPageBuildingFragment(false);
        }
    }

    /**
     * 显示第一页
     */
    private void showPageBuildingFragment(boolean isBack) {
        currenPage=PAGE_BUILDING;
        // The building fragment is created once and reused, so returning from the room page shows
        // the same instance with the arguments it got at creation.
        if (selectBuildingFragment == null)
            selectBuildingFragment = SelectBuildingFragment.newInstance(buildingInfoBean, isSupportParking);
        // Returning from the room page uses the right_out/right_in animations; the first display
        // has none.
        if (isBack) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.right_out, R.anim.right_in);
            ft.replace(R.id.container, selectBuildingFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, selectBuildingFragment).commit();
        }
    }



    /**
     * 显示第二页
     */
    private void showPageRoomFragment() {

        currenPage=PAGE_ROOM;
        // A new room fragment is built every time, from the current building and room fields.
        selectRoomFragment= SelectRoomFragment.getInstance(buildingInfoBean, buildingRoomBean, isSupportParking);
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        // The slide animation only plays when coming from the building page; in room-only mode the
        // room page is the first screen.
        if(!isJustForRoom){
            transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        }
        // commitAllowingStateLoss commits even after the activity state is saved, where plain
        // commit would throw IllegalStateException.
        transaction.replace(R.id.container, selectRoomFragment).commitAllowingStateLoss();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the back logic. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes through onRoomBackFinish because it checks currenPage, so back on
            // the room page returns to the building list instead of closing.
            onRoomBackFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackFinish() {
        // Called from the building fragment's toolbar back button; it closes the screen whatever
        // page is showing.
        LMManagerSharePref.clearAddress(this);
        if(isSaveOrigin){
            bean.restoreHistory(mContext);
        }
        UIHelper.finish(this);
    }

    @Override
    public void onBuildSelected(BuildingInfoBean buildingInfoBean) {
        // The room page is skipped when the caller wants only a building or when getHasHouseInfo
        // is not 1; the building is then the result.
        if(isJustForBuilding || buildingInfoBean.getHasHouseInfo() != 1) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_BUILDING_INFO, buildingInfoBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Stored in the field because showPageRoomFragment builds the room fragment from the
            // field, not from this argument.
            this.buildingInfoBean = buildingInfoBean;
            showPageRoomFragment();
        }
    }

    @Override
    public void onRoomBackFinish() {
        LMManagerSharePref.clearAddress(this);
        switch (currenPage){
            case PAGE_BUILDING:
                // Closing from the building page puts the snapshotted address back before
                // finishing.
                if(isSaveOrigin){
                    bean.restoreHistory(mContext);
                }
                UIHelper.finish(this);
                break;
            case PAGE_ROOM:
                // Room-only mode closes with plain finish and no snapshot restore.
                if(isJustForRoom){
                    finish();
                }else{
                    showPageBuildingFragment(true);
                }
                break;
        }

    }

    @Override
    public void onRoomSelected(BuildingRoomBean buildingRoomBean) {
        // The room result carries only the room; the building is not put in this Intent.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ROOM_INFO, buildingRoomBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
