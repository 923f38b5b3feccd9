/*
 * Implements a search bar whose input area changes with the condition item picked from a popup
 * list. Depending on the item's type, the bar shows one of four layouts: a keyword field, a single
 * whole-address picker, separate building and room pickers, or a button-type row. Pickers and the
 * plate scanner are started for result, so the host activity must forward its onActivityResult
 * through setActivityResult. The active item is conditionItems.get(itemIndex); most public getters
 * and setters read that item, so setConditionItems must run first. Each completed pick or search
 * action passes the active item to the OnEditorListener.
 */
package com.braberel.manager.view.conditionInputView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.manager.R;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.BuildingInfoBean;
import com.braberel.manager.model.bean.BuildingRoomBean;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.uitls.AnimUtils;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.OCRUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;

import java.util.List;

/**
 * 可选条件的搜索输入框组件
 */
public class ConditionInputView extends FrameLayout implements View.OnClickListener, ConditionPopupWinClickCallBack {

    /**
     * Request codes for the whole-address picker and the plate scanner. The host must pass them
     * back unchanged through setActivityResult, which dispatches on them.
     */
    public static final int RESULT_FOR_BUILD_CHOOSE = 0x8201;
    public static final int RESULT_FOR_CAR = 0x8202;
    /**
     * Private request codes for the separate building and room pickers. They must stay distinct
     * from the public codes because all four are matched in one switch.
     */
    private static final int REQUEST_CODE_SELECT_JUST_BUILDING = 0x8203;
    private static final int REQUEST_CODE_SELECT_JUST_ROOM = 0x8204;

    // 控件类
    private TextView cancelButton;
    private ImageView selectImg;
    private ImageView selectImg2;
    private LinearLayout rl_left_input;
    private TextView address_btn;
    private ImageView check_vehicle;
    private ImageView imgClearInput;
    private TextView tv_address_display;
    private TextView tvAddress;
    private RelativeLayout rlAddress;
    private EditText inputKeyword;
    private PopupWindow popupWindow;
    /**
     * Set by showCancelButton and called from onClick when the cancel view is tapped; when it is
     * null, a tap does nothing.
     */
    public View.OnClickListener cancelListener;

    private View view;

    /**
     * Items offered in the popup; itemIndex points into this list.
     */
    private List<ConditionPopBean> conditionItems;
    private int itemIndex = 0;
    private Context mContext;
    /**
     * When true, onAddressChanged puts the current community name in front of a non-empty address.
     */
    private boolean isNeedConcatCommunityName;

    /**
     * Address text from the whole-address picker; it is reread from shared preferences after
     * RESULT_FOR_BUILD_CHOOSE or set through setAddress.
     */
    private String address;

    /**
     * Built from the stored building and room ids when the whole-address picker returns; a null
     * result becomes an empty string.
     */
    private String houseId;

    private OnEditorListener onEditorListener;

    private View singleAddressButtonLayout;
    private TextView selectBuildingView;
    private TextView selectRoomView;
    private View separateAddressButtonsLayout;

    /**
     * 展示按钮类型整体布局
     */
    private View buttonTypeLayout;

    /**
     * 展示按钮类型节点名称。
     */
    private TextView itemNameButtonTypeView;

    /**
     * 展示按钮类型文字（如未选择，选择）
     */
    private TextView contentButtonTypeView;

    /**
     * 当前选择的楼栋信息
     */
    private BuildingInfoBean selectedBuilding;
    /**
     * 当前选择的房间信息
     */
    private BuildingRoomBean selectedRoom;

    public ConditionInputView(Context context) {
        super(context);
    }

    /**
     * inflate with this as root attaches the search layout to the FrameLayout; mContext is kept
     * for starting activities and reading preferences.
     */
    public ConditionInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        view = inflate(context, R.layout.activity_visitor_main_search, this);
        setView();
    }

    /**
     * 需要在地址前拼接小区名称时，可以设置此选项
     *
     * @param isNeedConcatCommunityName
     */
    public void isNeedCommunityName(boolean isNeedConcatCommunityName) {
        this.isNeedConcatCommunityName = isNeedConcatCommunityName;
    }

    /**
     * Binds child views and routes every clickable child to this view's onClick, which dispatches
     * by view id.
     */
    private void setView() {
        cancelButton = view.findViewById(com.belvabex.common.R.id.tv_cancel);
        inputKeyword =  view.findViewById(R.id.input_keyword);
        imgClearInput =  view.findViewById(R.id.img_clear_input);
        rl_left_input =  view.findViewById(R.id.rl_left_input);
        address_btn =  view.findViewById(R.id.address_btn);
        check_vehicle = view.findViewById(R.id.check_vehicle);
        tv_address_display =  view.findViewById(R.id.tv_address_display);
        tvAddress =  view.findViewById(R.id.tv_address);
        rlAddress =  view.findViewById(R.id.rl_address);
        selectImg = view.findViewById(R.id.select_img);
        selectImg2 = view.findViewById(R.id.select_img_2);
        singleAddressButtonLayout = view.findViewById(R.id.single_address_button_layout);
        selectBuildingView = view.findViewById(R.id.tv_select_building);
        selectRoomView = view.findViewById(R.id.tv_select_room);
        separateAddressButtonsLayout = view.findViewById(R.id.separate_address_buttons_layout);
        LinearLayout rlLeftAddress = view.findViewById(R.id.rl_left_address);

        inputKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME send action or to a hardware Enter key, which is key code 66.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == 66)) {
                    // One key press delivers both ACTION_DOWN and ACTION_UP. Only ACTION_UP
                    // notifies the listener, so a press searches once, but ACTION_DOWN is still
                    // consumed by returning true.
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    if (onEditorListener != null) {
                        onEditorListener.editor(conditionItems.get(itemIndex));
                    }
                    return true;
                }
                return false;
            }
        });
        Utils.editAction(inputKeyword, imgClearInput);
        // Shows or hides the plate-scan icon according to the stored OCR setting.
        isOCRShow();
        rl_left_input.setOnClickListener(this);
        rlLeftAddress.setOnClickListener(this);
        address_btn.setOnClickListener(this);
        check_vehicle.setOnClickListener(this);
        tv_address_display.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        selectBuildingView.setOnClickListener(this);
        selectRoomView.setOnClickListener(this);

        // Tapping the button-type row's name area opens the popup, like the other left areas; the
        // content view's click listener is set per item in changePopUpItem.
        buttonTypeLayout = view.findViewById(R.id.rl_button_type);
        view.findViewById(R.id.rl_item_name_for_button_type).setOnClickListener(this);
        itemNameButtonTypeView = view.findViewById(R.id.tv_item_name_for_button_type);
        contentButtonTypeView = view.findViewById(R.id.tv_content_for_button_type);
    }

    /**
     * 从父界面的onActivityResult传递结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void setActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code alone; resultCode is checked inside each branch, so the
        // address branch refreshes even when its picker was cancelled.
        switch (requestCode) {
            case RESULT_FOR_BUILD_CHOOSE:
                // The address picker reports through shared preferences rather than the Intent, so
                // the address and house id are read back from LMManagerSharePref.
                address = LMManagerSharePref.getAddress(mContext);
                houseId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext));
                if (houseId == null) {
                    houseId = "";
                }
                onAddressChanged();
                if (onEditorListener != null) {
                    onEditorListener.editor(conditionItems.get(itemIndex));
                }
                break;
            case RESULT_FOR_CAR:
                // The plate is parsed from the result Intent and written into the keyword field
                // with the cursor at the end; then the listener is asked to search.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String carNumber = OCRUtils.parsePlateScanResult(data);
                    inputKeyword.setText(carNumber);
                    inputKeyword.setSelection(inputKeyword.getText().length());
                    if (onEditorListener != null) {
                        onEditorListener.editor(conditionItems.get(itemIndex));
                    }
                }
                break;
            //选择楼栋返回
            case REQUEST_CODE_SELECT_JUST_BUILDING:
                onJustSelectBuildingResult(resultCode, data);
                break;
            //选择房屋返回
            case REQUEST_CODE_SELECT_JUST_ROOM:
                onJustSelectRoomResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Ignores non-OK results and a missing "buildingInfo" extra. Otherwise it stores the building,
     * shows its label and notifies the listener.
     */
    private void onJustSelectBuildingResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        BuildingInfoBean result = (BuildingInfoBean) data.getSerializableExtra("buildingInfo");
        if (result == null) {
            return;
        }

        // Buildings are compared by getRoomId. Picking a different building drops the room chosen
        // under the old one, while picking the same building again keeps the room.
        if (selectedBuilding != null && !selectedBuilding.getRoomId().equals(result.getRoomId())) {
            //选择的楼栋变了，清空房间信息
            selectRoomView.setText("");
            selectedRoom = null;
        }
        selectedBuilding = result;

        String blockName = selectedBuilding.getBlockName();
        String buildingNumber = selectedBuilding.getBuildingNumber();
        // Label example: block "A" with building "3" shows "A-3"; block alone shows "A"; otherwise
        // the building number is shown alone, even if it is empty.
        if (!TextUtils.isEmpty(blockName)
                && !TextUtils.isEmpty(buildingNumber)) {

            selectBuildingView.setText(String.format("%s-%s", blockName, buildingNumber));
        } else if (!TextUtils.isEmpty(blockName)) {

            selectBuildingView.setText(blockName);
        } else {

            selectBuildingView.setText(buildingNumber);
        }

        if (onEditorListener != null) {
            onEditorListener.editor(conditionItems.get(itemIndex));
        }
    }

    /**
     * 获取选择的楼栋id
     */
    public String getJustBuildingId() {
        // Returns the chosen building's getRoomId value, or null when no building is chosen.
        if (selectedBuilding != null) {
            return selectedBuilding.getRoomId();
        } else {
            return null;
        }
    }

    /**
     * Non-OK results are ignored. An OK result without "roomInfo" sets selectedRoom to null before
     * returning, and the room label keeps its old text.
     */
    private void onJustSelectRoomResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        BuildingRoomBean result = (BuildingRoomBean) data.getSerializableExtra("roomInfo");
        this.selectedRoom = result;
        if (this.selectedRoom == null) {
            return;
        }

        String entranceNumber = selectedRoom.getEntranceNumber();
        String roomName = selectedRoom.getRoomNumber();
        // Same label rule as buildings: entrance "2" with room "301" shows "2-301".
        if (!TextUtils.isEmpty(entranceNumber)
                && !TextUtils.isEmpty(roomName)) {

            selectRoomView.setText(String.format("%s-%s", entranceNumber, roomName));
        } else if (!TextUtils.isEmpty(entranceNumber)) {

            selectRoomView.setText(entranceNumber);
        } else {

            selectRoomView.setText(roomName);
        }

        if (onEditorListener != null) {
            onEditorListener.editor(conditionItems.get(itemIndex));
        }
    }

    /**
     * 获取选择的房间id
     */
    public String getJustRoomId() {
        if (selectedRoom != null) {
            return selectedRoom.getRoomId();
        } else {
            return null;
        }
    }

    /**
     * 获取自定义地址控件“选择楼栋房间”获取的地址id
     * 优先级：选择的房间 > 选择的楼栋
     */
    public String getSeparateAddressResultId() {
        // With both a building and a room chosen, the room id is returned; with only a building,
        // the building's id; with neither, null.
        if (selectedRoom != null) {
            return selectedRoom.getRoomId();
        } else if (selectedBuilding != null) {
            return selectedBuilding.getRoomId();
        } else {
            return null;
        }
    }

    /**
     * Applies the address field to the display: it adds the optional prefix, then shows either the
     * text or the add button.
     */
    private void onAddressChanged() {
        if (isNeedConcatCommunityName) {
            if (!TextUtils.isEmpty(address)) {
                // Example: community "Park" and address "3-301" give "Park-3-301". The field
                // itself is overwritten, so getAddress then returns the prefixed text.
                address = String.format("%s-%s", LoginInfoManager.getCurrentCommunityName(), address);
            } else {
                address = "";
            }
        }

        tv_address_display.setText(address);
        // An empty address brings back the add button through resetAddress. Otherwise the text
        // replaces the button and gets a bordered background.
        if (TextUtils.isEmpty(address)) {
            resetAddress();
        } else {
            tv_address_display.setVisibility(VISIBLE);
            address_btn.setVisibility(GONE);
            rlAddress.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layout_circle_border));
        }
    }

    /**
     * 设置输入监听
     */
    public void setOnEditorListener(OnEditorListener onEditorListener) {
        this.onEditorListener = onEditorListener;
    }

    /**
     * 设置 选择项。
     */
    public void setConditionItems(List<ConditionPopBean> conditionItems) {
        // The first item is applied with isPop false, so an address item does not start its
        // picker. An empty list leaves the layout as inflated.
        this.conditionItems = conditionItems;
        if (conditionItems.size() > 0) {
            changePopUpItem(conditionItems.get(0), false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add button and the shown address both reopen the picker; its result arrives
            // through the host's onActivityResult under RESULT_FOR_BUILD_CHOOSE.
            case R.id.address_btn://添加地址
                UIHelper.jumpForResult(mContext, SelectAddressActivity.class, RESULT_FOR_BUILD_CHOOSE);
                break;
            case R.id.tv_address_display://显示地址
                UIHelper.jumpForResult(mContext, SelectAddressActivity.class, RESULT_FOR_BUILD_CHOOSE);
                break;
            case R.id.check_vehicle:
                OCRUtils.scanPlate(mContext, RESULT_FOR_CAR);
                break;
            case com.belvabex.common.R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                break;
            case R.id.rl_left_address:
            // All three left-hand areas toggle the same condition popup.
            case R.id.rl_left_input:
            case R.id.rl_item_name_for_button_type:
                showUpPopWin(v);
                break;
            case R.id.tv_select_building:
                // The current building, possibly null, is passed to the picker along with the
                // request code.
                SelectAddressActivity.startForJustBuilding(mContext, selectedBuilding, REQUEST_CODE_SELECT_JUST_BUILDING);
                break;
            case R.id.tv_select_room:
                selectJustRoom();
                break;
            default:
                break;
        }
    }

    /**
     * A room can be picked only after a building is chosen and only when its getHasHouseInfo is 1;
     * otherwise a toast explains why and nothing starts.
     */
    private void selectJustRoom() {
        boolean hasHouse = false;
        if (this.selectedBuilding == null) {
            CustomToast.makeToast(mContext, R.string.condition_input_view_plz_select_building_first);
            return;
        } else {
            hasHouse = this.selectedBuilding.getHasHouseInfo() == 1;
        }

        if (!hasHouse) {
            CustomToast.makeToast(mContext, R.string.condition_input_view_this_building_has_no_rooms);
            return;
        }

        // The chosen building and any current room are passed to the room picker with the private
        // request code.
        SelectAddressActivity.startForJustRoom(mContext, this.selectedBuilding, this.selectedRoom, REQUEST_CODE_SELECT_JUST_ROOM);
    }

    /**
     * 显示取消按钮
     *
     * @param isShow 是否显示
     */
    public void showCancelButton(boolean isShow, View.OnClickListener cancelListener) {
        // The listener is stored whether or not the button is shown.
        if (isShow) {
            cancelButton.setVisibility(VISIBLE);
        } else {
            cancelButton.setVisibility(GONE);
        }
        this.cancelListener = cancelListener;
    }

    /**
     * Works as a toggle: a showing popup is dismissed, otherwise a new one is built, shown below
     * the tapped view, and both arrows are rotated; PopUpDismissListener rotates them back.
     */
    private void showUpPopWin(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow = ConditionPopupWindow.conditionPopupWindow(mContext, conditionItems, this, new PopUpDismissListener());
            popupWindow.showAsDropDown(v, 0, 0);
            AnimUtils.rotateStart(selectImg);
            AnimUtils.rotateStart(selectImg2);
        }
    }

    @Override
    public void itemClick(ConditionPopBean bean) {
        changePopUpItem(bean);
        popupWindow.dismiss();
    }

    private void changePopUpItem(ConditionPopBean bean) {
        changePopUpItem(bean, true);
    }

    /**
     * Types: 3 is the single address picker, 5 separate building and room pickers, 4 the button
     * row, and any other type the keyword field.
     */
    private void changePopUpItem(ConditionPopBean bean, boolean isPop) {
        RelativeLayout rl_input = view.findViewById(R.id.rl_input);
        int type = bean.getType();
        // 3：地址选择，5：楼栋/房间分开选择，4：按钮类型，其余为文字输入
        if (type == 3) {
            rl_input.setVisibility(GONE);
            buttonTypeLayout.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            singleAddressButtonLayout.setVisibility(View.VISIBLE);
            separateAddressButtonsLayout.setVisibility(View.GONE);
            tvAddress.setText(bean.getName());
            address_btn.setText(bean.getHint());
            // isPop is true for popup picks and setItemIndex(index); then the old address display
            // is cleared and the picker opens at once.
            if (isPop) {
                resetAddress();
                UIHelper.jumpForResult(mContext, SelectAddressActivity.class, RESULT_FOR_BUILD_CHOOSE);
            }
        } else if (type == 5) {
            rl_input.setVisibility(GONE);
            buttonTypeLayout.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            singleAddressButtonLayout.setVisibility(View.GONE);
            separateAddressButtonsLayout.setVisibility(View.VISIBLE);
            tvAddress.setText(bean.getName());
            // itemIndex still names the previous item here, because it is updated only at the end
            // of this method.
            if (conditionItems != null
                    && Utils.isIndexValid(itemIndex, conditionItems.size())) {
                ConditionPopBean oldPopBean = conditionItems.get(itemIndex);
                // Building and room are cleared only when switching from an item of another type;
                // picking the same item again keeps them.
                if (oldPopBean.getType() != type) {
                    selectBuildingView.setText(null);
                    selectRoomView.setText(null);
                    selectedBuilding = null;
                    selectedRoom = null;
                }
            }
        } else if (type == 4) {
            rl_input.setVisibility(GONE);
            rlAddress.setVisibility(GONE);
            buttonTypeLayout.setVisibility(VISIBLE);

            itemNameButtonTypeView.setText(bean.getName());
            contentButtonTypeView.setHint(bean.getHint());
            // Content is emptied on each switch; the host can fill it again through
            // setButtonTypeContent.
            contentButtonTypeView.setText("");
            contentButtonTypeView.setOnClickListener(bean.getClickListener());
        } else {
            rl_input.setVisibility(VISIBLE);
            rlAddress.setVisibility(GONE);
            buttonTypeLayout.setVisibility(View.GONE);
            inputKeyword.setInputType(bean.getInputType());
            if (!TextUtils.isEmpty(bean.getHint())) {
                inputKeyword.setHint(bean.getHint());
            } else {
                inputKeyword.setHint("");
            }
            // Type 1 pins the clear icon to the right and hides the scan icon. Other text types
            // show the scan icon when OCR is enabled.
            if (type == 1) {
                changeImgClearPosition(false);
            } else {
                changeImgClearPosition(true);
            }
            TextView popupItemName = view.findViewById(R.id.tv_popup_item_name);
            popupItemName.setText(bean.getName());
        }
        // The keyword is cleared for every type, address types included.
        inputKeyword.setText("");
        // indexOf returns the first equal element, so duplicate items resolve to the earliest
        // position.
        itemIndex = conditionItems.indexOf(bean);
    }

    /**
     * Resets only the display: it hides the address text, drops the border and shows the add
     * button. The address and houseId fields keep their values.
     */
    private void resetAddress() {
        tv_address_display.setVisibility(GONE);
        rlAddress.setBackground(null);
        View addressBottomButton = view.findViewById(R.id.address_btn);
        addressBottomButton.setVisibility(VISIBLE);

        tv_address_display.setText("");
    }

    /**
     * With isNotCar true and OCR enabled, the scan icon is shown and the clear icon is no longer
     * pinned to the parent's right. In every other case it is pinned right and the scan icon is
     * hidden.
     */
    private void changeImgClearPosition(boolean isNotCar) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imgClearInput.getLayoutParams();
        if (isNotCar && LMManagerSharePref.ocrIsOpen(mContext)) {
            isOCRShow();
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // INVISIBLE rather than GONE, so the icon keeps its layout space.
            check_vehicle.setVisibility(INVISIBLE);
        }
        imgClearInput.setLayoutParams(lp);
    }

    private void isOCRShow() {
        if (LMManagerSharePref.ocrIsOpen(mContext)) {
            check_vehicle.setVisibility(VISIBLE);
        } else {
            check_vehicle.setVisibility(GONE);
        }
    }

    public int getItemIndex() {
        return itemIndex;
    }

    /**
     * Acts like a user pick: isPop is true, so choosing an address item opens its picker.
     */
    public void setItemIndex(int index) {
        setItemIndex(index, true);
    }

    /**
     * 设置选择的keyword
     */
    public void setItemIndex(int index, boolean isPop) {
        // Out-of-range indexes are ignored; changePopUpItem then recomputes itemIndex with
        // indexOf.
        if (index < 0 || index >= conditionItems.size()) {
            return;
        }
        itemIndex = index;
        changePopUpItem(conditionItems.get(index), isPop);
    }

    public String getSearchInput() {
        int type = conditionItems.get(itemIndex).getType();
        // A type 3 item has no visible keyword field, so it returns an empty string; every other
        // type returns the field's text.
        if (3 != type) {
            return Utils.getText(inputKeyword);
        }
        return "";
    }

    public void setSearchInput(String strVal) {
        int type = conditionItems.get(itemIndex).getType();
        // Ignored for type 3 items. For others, the cursor is moved to the end, and null text
        // skips that step.
        if (3 == type) {
            return;
        }
        inputKeyword.setText(strVal);
        if (strVal != null) {
            inputKeyword.setSelection(strVal.length());
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String addressStr) {
        int type = conditionItems.get(itemIndex).getType();
        // Applies only while a type 3 item is active. It goes through onAddressChanged, so the
        // community prefix is added when enabled.
        if (3 != type) {
            return;
        }
        address = addressStr;
        onAddressChanged();
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        int type = conditionItems.get(itemIndex).getType();
        // Applies only while a type 3 item is active; unlike the picker path, null is stored as
        // given.
        if (3 != type) {
            return;
        }
        this.houseId = houseId;
    }

    /**
     * 设置按钮类型展示的文字
     *
     * @param content
     */
    public void setButtonTypeContent(String content) {
        int type = conditionItems.get(itemIndex).getType();
        // Applies only while a type 4 item is active; text set for other types is dropped.
        if (4 != type) {
            return;
        }
        contentButtonTypeView.setText(content);
    }

    /**
     * Rotates both arrows back whenever the popup closes, whether through itemClick, the toggle or
     * a touch outside it.
     */
    private class PopUpDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            if (popupWindow != null) {
                AnimUtils.rotateEnd(selectImg);
                AnimUtils.rotateEnd(selectImg2);
            }
        }
    }

}
