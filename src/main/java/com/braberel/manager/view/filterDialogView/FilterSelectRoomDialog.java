/*
 * Lets the user pick a block-building and, optionally, one of its rooms from two lists, each
 * narrowed by its own search box. The choice is reported as a combined name plus room id, block
 * and building number. onCreate binds the views, wires the buttons and text watchers, creates both
 * adapters and then loads the buildings, so the callbacks find the adapters in place. Loading or
 * filtering buildings auto-selects the first visible one through showRoomInfo, which fetches its
 * rooms or shows only a "全部" row. Filtering rooms then takes the first visible room as the current
 * choice, and the five selected fields carry this state to the confirm button.
 */
package com.braberel.manager.view.filterDialogView;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.BuildingBean;
import com.braberel.manager.model.bean.BuildingInfoBean;
import com.braberel.manager.model.bean.BuildingRoomBean;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.ui.livingpayment.adapter.BuildingListAdapter;
import com.braberel.manager.ui.livingpayment.adapter.RoomListAdapter;
import com.braberel.manager.uitls.CustomToast;
import com.belvabex.common.utils.CommonExtendKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;

import yutiantian.normal.widget.EditTextWithClear;

/**
 * 房间号选择弹窗
 */
public class FilterSelectRoomDialog extends AlertDialog {

    // 全部id
    public static final String ID_ALL = "all&10086";
    // 第一级楼栋列表
    private RecyclerView buildingNum;
    // 二级房间列表
    private RecyclerView roomNum;
    // 楼栋输入框
    private EditTextWithClear etInputBuilding;
    // 房间输入框
    private EditTextWithClear etInputRoom;
    // 第一级楼栋adapter
    private BuildingListAdapter buildingAdapter;
    // 第二级房间adapter
    private RoomListAdapter roomAdapter;
    // 楼栋数据List
    private final List<BuildingInfoBean> buildingEntities = new ArrayList<>();
    // 房间数据List
    private final List<BuildingRoomBean> roomEntities = new ArrayList<>();
    // 搜索楼栋结果
    private final List<BuildingInfoBean> filterBuildingEntities = new ArrayList<>();
    // 搜索房间结果
    private final List<BuildingRoomBean> filterRoomEntities = new ArrayList<>();
    // 当前选中的房间ID
    private String selectedRoomId;
    // 当前选中的房间名
    private String selectedRoomName;
    // 当前选中的苑-幢名
    private String selectedBlockBuildingName;
    // 当前选中的苑
    private String selectedBlockName;
    // 当前选中的幢
    private String selectedBuildingNumber;
    // 监听
    private final BuildingRoomSelectListener listener;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    protected FilterSelectRoomDialog(Context context, BuildingRoomSelectListener listener) {
        // Only the theme and listener are set here. Window settings are applied in onStart, which
        // runs each time the dialog is started.
        super(context, R.style.SortDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); // 设置对话框在屏幕底部显示
            // AlertDialog may mark its window with FLAG_ALT_FOCUSABLE_IM, which keeps the soft
            // keyboard from serving the two search fields. Clearing the flag lets them take input,
            // while STATE_HIDDEN keeps the keyboard closed when the dialog opens.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * 当Dialog创建时调用
     *
     * @param savedInstanceState 保存状态的Bundle对象
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filter_select_room);

        // 绑定RecyclerView
        buildingNum = findViewById(R.id.buildingNum);
        roomNum = findViewById(R.id.roomNum);
        etInputBuilding = findViewById(R.id.et_input_building);
        etInputRoom = findViewById(R.id.et_input_room);

        // The text watchers attached here fire only on later edits, after both adapters exist, so
        // running initListener before the adapter setup is harmless.
        initListener();

        // 设置适配器
        setBuildingAdapter();
        setRoomAdapter();

        // 获取左侧楼栋数据
        getBuildingInfo();
    }

    /**
     * 设置监听器
     */
    private void initListener() {
        // 设置关闭按钮监听器
        findViewById(R.id.close_dialog_btn).setOnClickListener(v -> dismiss());

        findViewById(R.id.button_confirm).setOnClickListener(v -> {
            // A building is required; the room may stay blank, which stands for all rooms of that
            // building.
            if (TextUtils.isEmpty(selectedBlockBuildingName)) {
                CustomToast.makeToast(getContext(), "请选择苑-幢");
                return;
            }
            if (listener != null) {
                StringBuilder builder = new StringBuilder();
                // Example: building "X-1" with room "101" gives "X-1-101". With no room the name
                // is just "X-1" and roomId is "", because showRoomInfo blanks it whenever a
                // building is set.
                builder.append(selectedBlockBuildingName);

                if (!TextUtils.isEmpty(selectedRoomName)) {
                    builder.append(String.format("-%s", selectedRoomName));
                }

                listener.onSelected(builder.toString(), selectedRoomId, selectedBlockName, selectedBuildingNumber);
            }
            // Dismissal happens only after a valid confirm; the toast path returns first and
            // leaves the dialog open.
            dismiss();
        });

        etInputBuilding.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit. Each call that leaves a building visible
                // re-selects the first one, so a room request can be issued per keystroke.
                filterBuildingInfo(s.toString().trim());
            }
        });

        etInputRoom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Room filtering works only over the rooms already loaded for the current building
                // and sends no request.
                filterRoomInfo(s.toString().trim());
            }
        });


    }

    /**
     * 获取楼栋数据
     */
    private void getBuildingInfo() {
        AdvancedRetrofitHelper.enqueue(
                this, RetrofitManager.createService(MainService.class).getBuildingByIndexContainParking(),
                new SimpleRetrofitCallback<SimpleResp<BuildingBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<BuildingBean>> call, SimpleResp<BuildingBean> response) {
                        // A null data field, or an empty building map, leaves the previous
                        // buildings and search results untouched.
                        if (response.getData() == null) {
                            return;
                        }
                        // Parsing or flattening errors are printed and swallowed, so a failure
                        // here shows no toast, unlike a network error.
                        try {
                            JsonObject buildingInfo = response.getData().getBuildingInfo();
                            // The payload is a JSON object whose keys map to building lists, and
                            // Gson re-reads its text into that map shape.
                            Map<String, List<BuildingInfoBean>> bdList = new Gson().fromJson(buildingInfo.toString(),
                                    new TypeToken<Map<String, List<BuildingInfoBean>>>() {
                                    }.getType());
                            List<String> letters = null;
                            if (bdList != null && bdList.size() > 0) {
                                letters = new ArrayList<>();
                                letters.addAll(bdList.keySet());
                                // Keys are sorted in natural String order and their lists appended
                                // in that order, giving one flat list. For example, keys {"B",
                                // "A"} yield all A buildings, then all B.
                                Collections.sort(letters);
                                // 更新数据
                                buildingEntities.clear();
                                for (int i = 0; i < letters.size(); i++) {
                                    List<BuildingInfoBean> bdNodeList = bdList.get(letters.get(i));
                                    buildingEntities.addAll(bdNodeList);
                                }
                                // Re-applying the current search text makes the visible list and
                                // the auto-selected building match whatever the user has already
                                // typed.
                                filterBuildingInfo(etInputBuilding.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<BuildingBean>> call, String code, String message) {
                        CustomToast.makeNetErrorToast(getContext(), message);
                    }
                });
    }

    /**
     * Rebuilds the visible building list for the key and moves the selection to its first entry.
     * An empty key shows the full list.
     */
    private void filterBuildingInfo(String key) {
        if (!TextUtils.isEmpty(key)) {
            filterBuildingEntities.clear();
            // 输入内容按字面匹配，避免特殊字符导致正则异常
            Pattern pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
            for (BuildingInfoBean entity : buildingEntities) {
                // A building matches if the key appears, case-insensitively, in its name either
                // with the hyphens removed or as written. For "A-12", the key "a12" matches the
                // first form and "a-1" matches the second.
                if (pattern.matcher(entity.getBlockBuildingName().replace("-", "")).find() ||
                        pattern.matcher(entity.getBlockBuildingName()).find()) {
                    filterBuildingEntities.add(entity);
                }
            }

            if (filterBuildingEntities.isEmpty()) {
                // With no matches the room list is emptied and all five selected fields are
                // blanked, so confirm then asks for a building.
                roomAdapter.setNewData(null);
                selectedRoomId = "";
                selectedRoomName = "";
                selectedBlockBuildingName = "";
                selectedBlockName = "";
                selectedBuildingNumber = "";

                buildingAdapter.setSelectRoomId("");
            } else {
                showRoomInfo(filterBuildingEntities.get(0));
                // The building adapter marks its highlighted row by the entry's getRoomId value,
                // which is set to the first match here to mirror the auto-selection.
                buildingAdapter.setSelectRoomId(filterBuildingEntities.get(0).getRoomId());
            }

            // 更新数据
            buildingAdapter.setNewData(filterBuildingEntities);
        } else {
            // An empty key restores the full list. If that list is empty, nothing is selected or
            // cleared, so the previous selection fields remain.
            if (!buildingEntities.isEmpty()) {
                showRoomInfo(buildingEntities.get(0));
                buildingAdapter.setSelectRoomId(buildingEntities.get(0).getRoomId());
            }

            // 更新数据
            buildingAdapter.setNewData(buildingEntities);
        }
    }

    /**
     * 通过输入框搜索
     */
    private void filterRoomInfo(String key) {
        // item ends up as the first visible row, or null when there is none. That row becomes the
        // stored room unless it is the "全部" row.
        BuildingRoomBean item = null;
        if (!TextUtils.isEmpty(key)) {
            filterRoomEntities.clear();
            // 输入内容按字面匹配，避免特殊字符导致正则异常
            Pattern pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
            for (BuildingRoomBean entity : roomEntities) {

                // This uses the same two-form, case-insensitive literal match as for buildings,
                // applied to the room's unit-room name.
                if (pattern.matcher(entity.getUnitRoomName().replace("-", "")).find() ||
                        pattern.matcher(entity.getUnitRoomName()).find()) {
                    filterRoomEntities.add(entity);
                }
            }
            // 更新数据
            roomAdapter.setSelectRoomId("");
            // The adapter highlight is cleared even though the first match is stored as the
            // selection; the stored value is what confirm reports.
            roomAdapter.setNewData(filterRoomEntities);

            // 是否有数据
            if (!filterRoomEntities.isEmpty()) {
                item = filterRoomEntities.get(0);
            }
        } else {
            // 更新数据
            roomAdapter.setSelectRoomId("");
            roomAdapter.setNewData(roomEntities);

            // 是否有数据
            if (!roomEntities.isEmpty()) {
                // Every non-empty roomEntities list starts with the "全部" row, so with no search
                // text the room selection always becomes blank.
                item = roomEntities.get(0);
            }
        }

        // 更新房间id & name
        if (item != null && !ID_ALL.equals(item.getRoomId())) {
            selectedRoomId = item.getRoomId();
            selectedRoomName = item.getUnitRoomName();
        } else {
            selectedRoomName = "";
            selectedRoomId = "";
        }
    }

    /**
     * 获取房间数据
     */
    private void getRoomInfo(BuildingInfoBean item) {
        // 请求参数
        Map<String, String> parameters = new HashMap<>();
        // blockName and buildingNumber are each sent only when non-empty, so a building missing
        // one of them sends only the other.
        String blockName = item.getBlockName();
        String buildingNumber = item.getBuildingNumber();

        if (!TextUtils.isEmpty(blockName)) {
            parameters.put("blockName", blockName);
        }
        if (!TextUtils.isEmpty(buildingNumber)) {
            parameters.put("buildingNumber", buildingNumber);
        }

        AdvancedRetrofitHelper.enqueue(
                this, RetrofitManager.createService(MainService.class).getRoomByUnitContainParking(parameters),
                new SimpleRetrofitCallback<SimpleResp<JsonObject>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<JsonObject>> call, SimpleResp<JsonObject> response) {
                        // A null payload returns silently and leaves the room list unchanged.
                        if (response.getData() == null) {
                            return;
                        }
                        JsonObject data = response.getData();
                        Map<String, List<BuildingRoomBean>> buildingRoomList =
                                new Gson().fromJson(data.toString(), new TypeToken<Map<String, List<BuildingRoomBean>>>() {
                                }.getType());
                        List<String> sortLetters = null;

                        // A null or empty room map returns without touching roomEntities, so the
                        // previous building's rows remain shown.
                        if (buildingRoomList != null && buildingRoomList.size() > 0) {
                            sortLetters = new ArrayList<>();
                            sortLetters.addAll(buildingRoomList.keySet());
                            // 根据key排序
                            Collections.sort(sortLetters);

                            // 清空数据
                            roomEntities.clear();
                            // 加入全部
                            roomEntities.add(addAll());

                            for (int i = 0; i < sortLetters.size(); i++) {
                                //建立子集，添加内容
                                List<BuildingRoomBean> bdList = buildingRoomList.get(sortLetters.get(i));
                                // A key whose list is null is skipped instead of failing the whole
                                // load.
                                if (bdList != null) {
                                    roomEntities.addAll(bdList);
                                }
                            }
                            // 根据搜索框过滤房间结果
                            filterRoomInfo(etInputRoom.getText().toString().trim());
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<JsonObject>> call, String code, String message) {
                        // The previous building's rooms are not kept for the new building.
                        roomEntities.clear();
                        filterRoomInfo(etInputRoom.getText().toString().trim());
                    }
                });
    }

    /**
     * 设置楼栋适配器
     */
    private void setBuildingAdapter() {
        // 设置Adapter
        buildingAdapter = new BuildingListAdapter();
        // 滚动方式为垂直滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 设置列表垂直排列方式
        buildingNum.setLayoutManager(layoutManager);
        // 给控件设置Adapter
        buildingNum.setAdapter(buildingAdapter);
        // 添加条目点击监听
        buildingAdapter.addItemClick(obj -> {
            //隐藏键盘
            CommonExtendKt.hideInput(etInputBuilding, getContext());

            // 获取右侧的房间号
            showRoomInfo((BuildingInfoBean) obj);
        });
    }

    /**
     * 获取右侧的房间号
     */
    private void showRoomInfo(BuildingInfoBean item) {
        // 重置选中的房间
        selectedRoomId = "";
        // Every building change blanks the room choice first, so a confirm before the rooms arrive
        // reports the building alone with an empty roomId.
        selectedRoomName = "";
        selectedBlockBuildingName = item.getBlockBuildingName();
        selectedBlockName = item.getBlockName();
        selectedBuildingNumber = item.getBuildingNumber();

        // 获取右侧房间信息
        if (item.getHasHouseInfo() == 1) {
            // A hasHouseInfo value of 1 triggers a request. Any other value shows only the "全部"
            // row without contacting the server.
            getRoomInfo(item);
        } else {
            roomEntities.clear();
            // 加入全部
            roomEntities.add(addAll());
            roomAdapter.setSelectRoomId("");
            roomAdapter.setNewData(roomEntities);
        }
    }

    /**
     * 设置右侧房间适配器
     */
    private void setRoomAdapter() {
        // 设置Adapter
        roomAdapter = new RoomListAdapter();
        // 滚动方式为垂直滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 设置列表垂直排列方式
        roomNum.setLayoutManager(layoutManager);
        // 给控件设置Adapter
        roomNum.setAdapter(roomAdapter);
        // 添加条目点击监听
        roomAdapter.addItemClick(obj -> {
            //隐藏键盘
            CommonExtendKt.hideInput(etInputBuilding, getContext());

            // 处理条目的点击事件
            BuildingRoomBean item = (BuildingRoomBean) obj;
            // Picking "全部" blanks the room id and name, so confirm reports the building alone. Any
            // other row stores its id and unit-room name.
            if (!ID_ALL.equals(item.getRoomId())) {
                selectedRoomId = item.getRoomId();
                selectedRoomName = item.getUnitRoomName();
            } else {
                selectedRoomName = "";
                selectedRoomId = "";
            }
        });
    }

    /**
     * Builds the row shown first in every room list. Its id, ID_ALL, is what both the click
     * handler and filterRoomInfo check to tell it apart from a real room.
     */
    private BuildingRoomBean addAll() {
        BuildingRoomBean buildingInfoBean = new BuildingRoomBean();
        buildingInfoBean.setRoomId(ID_ALL);
        buildingInfoBean.setRoom("全部");
        return buildingInfoBean;
    }

    /**
     * 选择房间监听器
     */
    public interface BuildingRoomSelectListener {
        /**
         * 选中的苑-幢及房间
         *
         * @param name           苑-幢-房间名
         * @param roomId         右侧栏id，选择全部时为空
         * @param blockName      苑
         * @param buildingNumber 幢
         */
        void onSelected(String name, String roomId, String blockName, String buildingNumber);
    }
}
