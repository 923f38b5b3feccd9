/*
 * Shows a bottom-aligned, two-column picker for inspection categories. The left list is loaded
 * from the server by type. Choosing a left entry records it, resets the right-hand choice to
 * ID_ALL and loads that entry's children, with a synthetic "全部" row on top. onCreate must run
 * before any response arrives, because it binds the views and creates both adapters that the
 * request callbacks write to. The four selected id and name fields are shared state: clicks and
 * loads update them, the close button rewinds them to the first row, and confirm hands them to the
 * listener.
 */
package com.braberel.manager.view.filterDialogView;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.manager.R;
import com.braberel.manager.ui.inspection.adapter.InspectFirstCategoryAdapter;
import com.braberel.manager.ui.inspection.adapter.InspectSecondCategoryAdapter;
import com.braberel.manager.ui.inspection.api.InspectionService;
import com.braberel.manager.ui.inspection.bean.InspectFirstCategoryBean;
import com.braberel.manager.uitls.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 二级分类类型选择弹窗
 */
public class FilterSelectInspectCategoryDialog extends AlertDialog {

    // 全部id
    public static final int ID_ALL = -1;

    // 第一级楼栋列表
    private RecyclerView buildingNum;
    // 二级房间列表
    private RecyclerView roomNum;

    // 第一级楼栋adapter
    private InspectFirstCategoryAdapter buildingAdapter;
    // 第二级房间adapter
    private InspectSecondCategoryAdapter roomAdapter;
    // 第一级楼栋数据List
    private final List<InspectFirstCategoryBean> buildingEntities = new ArrayList<>();
    // 第二级房间数据List
    private final List<InspectFirstCategoryBean> roomEntities = new ArrayList<>();
    // 当前选中的分类id、name
    private int firstCategoryId;
    /**
     * Until showRoomInfo first runs, firstCategoryId keeps the int default 0 and this name stays
     * null, so a confirm before any data loads reports 0, 0, null and "全部".
     */
    private String firstCategoryName;
    private String secondCategoryName = "全部";
    private int secondCategoryId;
    private BuildingRoomSelectListener listener;
    // 最上层布局
    private View rootLayout;

    private Context mContext;
    // 当前选中的是哪个，用来区分获取哪个列表的数据
    private String type;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    protected FilterSelectInspectCategoryDialog(Context context, String type, BuildingRoomSelectListener listener) {
        super(context, R.style.SortDialogStyle);
        mContext = context;

        // The window is fetched in the constructor, before onCreate sets the content, and the
        // gravity is applied only when a window is returned.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM); // 设置对话框在屏幕底部显示
        }

        // 获取上一个界面交互过来的数据
        this.type = type;
        this.listener = listener;
    }

    /**
     * 当Dialog创建时调用
     *
     * @param savedInstanceState 保存状态的Bundle对象
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after setContentView. Listeners and adapters are installed
        // before getBuildingInfo, so its success callback finds both adapters ready.
        setContentView(R.layout.dialog_filter_select_inspect_category);

        // 绑定RecyclerView
        buildingNum = findViewById(R.id.buildingNum);
        rootLayout = findViewById(R.id.root_layout);
        roomNum = findViewById(R.id.roomNum);

        // 设置监听器
        setClickCloseDialog();
        setClickConfirm();

        // 设置适配器
        setBuildingAdapter();
        setRoomAdapter();

        // 获取左侧楼栋数据
        getBuildingInfo();
    }

    /**
     * Blanks the selected ids and names and the type, and empties both backing lists without
     * notifying the adapters, so rows already shown stay on screen until the next load. A later
     * getBuildingInfo() call with no argument then sends an empty type, while
     * getBuildingInfo(String) sets a new type first.
     */
    public void reset() {
        // 重置亮显的id、name
        firstCategoryName = "";
        firstCategoryId = -1;
        secondCategoryId = -1;
        secondCategoryName = "";
        type = "";
        buildingEntities.clear();
        roomEntities.clear();
    }

    /**
     * 设置取消按钮监听
     */
    private void setClickCloseDialog() {
        // 设置关闭按钮监听器
        findViewById(R.id.close_dialog_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置条目选中状态
                if (buildingAdapter != null) {
                    // The highlighted rows go back to the first item, and so do the stored ids and
                    // names, with that item's children on the right.
                    buildingAdapter.setCheckedPosition(0);
                    buildingAdapter.notifyDataSetChanged();
                    if (!buildingEntities.isEmpty()) {
                        showRoomInfo(buildingEntities.get(0));
                    }
                }
                if (roomAdapter != null) {
                    roomAdapter.setCheckedPosition(0);
                    roomAdapter.notifyDataSetChanged();
                }
                // Because the highlight and the stored selection are rewound before dismissing,
                // the next show starts from the first row rather than from the last unconfirmed
                // pick.
                dismiss();
            }
        });
    }

    /**
     * Confirm dismisses first and then reports the stored selection without checking it, so the
     * listener can receive ID_ALL (-1) as rid when "全部" is chosen.
     */
    private void setClickConfirm() {
        // 设置确认按钮监听器
        findViewById(R.id.button_confirm).setOnClickListener(v -> {
            // 关闭Dialog
            dismiss();
            if (listener != null) {
                listener.onSelected(firstCategoryId, secondCategoryId, firstCategoryName, secondCategoryName);
            }
        });
    }

    /**
     * 展示
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * 重新获取
     *
     * @param type
     */
    public void getBuildingInfo(String type) {
        // The new type is stored in the field, so this reload and every later no-argument reload
        // use it.
        this.type = type;
        getBuildingInfo();
    }

    /**
     * 获取左侧楼栋数据
     */
    public void getBuildingInfo() {
        // 请求参数
        Map<String, String> parameters = new HashMap<>();
        // The type is sent exactly as stored, including "" after reset().
        parameters.put("type", type);

        AdvancedRetrofitHelper.enqueue(
                this, RetrofitManager.createService(InspectionService.class).getInspectedFirstCategoryList(parameters), new SimpleRetrofitCallback<SimpleListResp<InspectFirstCategoryBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<InspectFirstCategoryBean>> call, SimpleListResp<InspectFirstCategoryBean> response) {
                        // A null data field ends here without touching either list, so the
                        // previously shown rows remain.
                        if (response.getData() == null) {
                            return;
                        }
                        // Any exception while refreshing is printed and swallowed, so the lists
                        // can be left partly updated with no message to the user.
                        try {
                            List<InspectFirstCategoryBean> data = response.getData();
                            Log.i("custom", "getBuildingInfo" + data.toString());

                            // The backing list is cleared and refilled in place, and that same
                            // list object is handed to the adapter.
                            buildingEntities.clear();
                            buildingEntities.addAll(data);
                            // 更新数据
                            buildingAdapter.setNewData(buildingEntities);
                            // 是否有数据
                            if (!buildingEntities.isEmpty()) {
                                // Loading auto-selects the first row: it is highlighted, and
                                // showRoomInfo records it and requests its children. Example: data
                                // [A(id 5), B(id 7)] leaves firstCategoryId 5, secondCategoryId -1
                                // and the right list reloading for parent 5.
                                buildingAdapter.setCheckedPosition(0);
                                showRoomInfo(buildingEntities.get(0));
                            } else {
                                // 清空数据
                                roomEntities.clear();
                                // With no first-level rows the right list is emptied too, but the
                                // stored ids and names keep their previous values.
                                roomAdapter.setNewData(roomEntities);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<InspectFirstCategoryBean>> call) {
                        call.isCanceled();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<InspectFirstCategoryBean>> call, String code, String message) {
                        CustomToast.makeNetErrorToast(mContext, message);
                    }
                });
    }

    /**
     * 获取右侧房间数据
     */
    private void getRoomInfo(InspectFirstCategoryBean bean) {
        // 请求参数
        Map<String, String> parameters = new HashMap<>();
        // The parent id is sent as a decimal string; for example, id 5 becomes "5".
        parameters.put("parentId", bean.getCategoryId() + "");
        AdvancedRetrofitHelper.enqueue(
                this, RetrofitManager.createService(InspectionService.class).getInspectedSecondCategoryList(parameters), new SimpleRetrofitCallback<SimpleListResp<InspectFirstCategoryBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<InspectFirstCategoryBean>> call, SimpleListResp<InspectFirstCategoryBean> response) {
                        // A null data field, or a failed request (onError does nothing), leaves
                        // the previous children on screen.
                        if (response.getData() == null) {
                            return;
                        }
                        List<InspectFirstCategoryBean> data = response.getData();
                        // Row 0 is always the synthetic "全部" entry, so real children start at
                        // index 1 and the list is never empty after a successful load.
                        roomEntities.clear();
                        // 加入全部
                        roomEntities.add(addAll());
                        roomEntities.addAll(data);
                        // 更新数据
                        roomAdapter.setCheckedPosition(0);
                        // Highlighting row 0 matches the ID_ALL value that showRoomInfo has
                        // already stored for the second level.
                        roomAdapter.setNewData(roomEntities);
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<InspectFirstCategoryBean>> call) {

                    }

                    @Override
                    public void onError(Call<SimpleListResp<InspectFirstCategoryBean>> call, String code, String message) {

                    }
                });
    }

    /**
     * 设置楼栋适配器
     */
    private void setBuildingAdapter() {
        // 设置Adapter
        buildingAdapter = new InspectFirstCategoryAdapter();
        // 滚动方式为垂直滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // 设置列表垂直排列方式
        buildingNum.setLayoutManager(layoutManager);
        // 给控件设置Adapter
        buildingNum.setAdapter(buildingAdapter);

        // 添加条目点击监听
        buildingAdapter.addItemClick(obj -> {
            // 获取右侧的房间号
            showRoomInfo((InspectFirstCategoryBean) obj);
        });
    }

    /**
     * 展示右侧的房间号
     */
    private void showRoomInfo(InspectFirstCategoryBean item) {
        // 添加第一级条目id、name
        firstCategoryId = item.getCategoryId();
        // Called from a left-row click, from the initial load and from the close button. Each call
        // overwrites both levels of the selection and starts a new children request.
        firstCategoryName = item.getName();
        // 右侧列表会重新选中"全部"，同步重置第二级选择
        secondCategoryId = ID_ALL;
        secondCategoryName = "全部";
        // 获取右侧房间信息
        getRoomInfo(item);
    }

    /**
     * 设置右侧房间适配器
     */
    private void setRoomAdapter() {
        // 设置Adapter
        roomAdapter = new InspectSecondCategoryAdapter();
        // 滚动方式为垂直滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // 设置列表垂直排列方式
        roomNum.setLayoutManager(layoutManager);
        // 给控件设置Adapter
        roomNum.setAdapter(roomAdapter);

        // 添加条目点击监听
        roomAdapter.addItemClick(obj -> {
            // 处理条目的点击事件
            InspectFirstCategoryBean item = (InspectFirstCategoryBean) obj;
            // The "全部" row is recognised by its id. Clicking it restores the same sentinel pair
            // that showRoomInfo sets, so confirm then reports no second-level filter.
            if (ID_ALL != item.getCategoryId()) {
                // 添加第二级条目id、name
                secondCategoryId = item.getCategoryId();
                secondCategoryName = item.getName();
            } else {
                secondCategoryName = "全部";
                secondCategoryId = ID_ALL;
            }
        });
    }

    private InspectFirstCategoryBean addAll() {
        // Only the id and name are set on this row; it is never sent to the server, only shown and
        // clicked.
        InspectFirstCategoryBean buildingInfoBean = new InspectFirstCategoryBean();
        // The click handler and the listener both treat ID_ALL as "no second-level filter".
        buildingInfoBean.setCategoryId(ID_ALL);
        buildingInfoBean.setName("全部");
        return buildingInfoBean;
    }

    /**
     * 选择分类监听器
     */
    public interface BuildingRoomSelectListener {
        /**
         * 选中的第一级、第二级分类
         *
         * @param id    左侧栏id
         * @param rid   右侧栏id
         * @param bName 左侧栏name
         * @param name  右侧栏name
         */
        void onSelected(int id, int rid, String bName, String name);
    }
}
