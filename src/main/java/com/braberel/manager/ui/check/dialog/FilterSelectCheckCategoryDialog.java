/*
 * Shows a bottom dialog for picking a first-level category and then a second-level category under
 * it, for one task. onCreate wires the two lists and asks for the first-level list of mTaskId. The
 * reply fills the left list, highlights its first row and fills the right list with a synthetic
 * "全部" row followed by that row's children. Clicking a left row resets the second-level choice to
 * that synthetic row, and clicking a right row records its id and name. Confirm dismisses the
 * dialog and passes the four current values to the listener, and the content height is capped at
 * three fifths of the screen once shown.
 */
package com.braberel.manager.ui.check.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.manager.R;
import com.braberel.manager.ui.check.adapter.FilterFirstCategoryAdapter;
import com.braberel.manager.ui.check.adapter.FilterSecondCategoryAdapter;
import com.braberel.manager.ui.check.api.CheckApi;
import com.braberel.manager.ui.check.bean.CheckFirstCategoryBean;
import com.braberel.manager.ui.check.bean.CheckSecondCategoryBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FilterSelectCheckCategoryDialog extends AlertDialog {

    private final Context mContext;

    /**
     * Holds the first-level list: setBuildingAdapter gives it a FilterFirstCategoryAdapter.
     */
    private RecyclerView buildingNum;
    /**
     * Holds the second-level list: setRoomAdapter gives it a FilterSecondCategoryAdapter.
     */
    private RecyclerView roomNum;
    private FilterSecondCategoryAdapter roomAdapter;
    private FilterFirstCategoryAdapter buildingAdapter;
    /**
     * Backing list handed to buildingAdapter through setNewData. It is cleared and refilled in
     * place, never replaced, so the field can stay final.
     */
    private final List<CheckFirstCategoryBean> buildingEntities = new ArrayList<>();
    /**
     * Backing list for roomAdapter. After showRoomInfo, index 0 is always the synthetic "全部" row.
     */
    private final List<CheckSecondCategoryBean> roomEntities = new ArrayList<>();
    /**
     * Set only in showRoomInfo, so it stays null until the first-level list has loaded or a row is
     * clicked; confirming earlier passes null.
     */
    private String firstCategoryId;
    private String firstCategoryName;
    private String secondCategoryId;
    /**
     * Starts as "全部" to match that synthetic entry, while secondCategoryId starts null. Both
     * change when a second-level row is clicked, and go back to that entry when a first-level row
     * is clicked.
     */
    private String secondCategoryName = "全部";
    private BuildingRoomSelectListener listener;
    /**
     * Id given to the synthetic "全部" second-level row. It is also the value secondCategoryId takes
     * when a first-level row is clicked.
     */
    public static final String ID_ALL = "-1";
    private String mTaskId;
    private View rootLayout;
    /**
     * Set at the end of onCreate and read later by adjustHeight after show.
     */
    private int maxHeight;

    /**
     * The bottom gravity is set on the window before any content exists. taskId is kept for the
     * category request made in onCreate.
     */
    protected FilterSelectCheckCategoryDialog(Context context, String taskId, BuildingRoomSelectListener listener) {
        super(context, R.style.SortDialogStyle);
        mContext = context;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        mTaskId = taskId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filter_select_check_category);
        buildingNum = findViewById(R.id.buildingNum);
        rootLayout = findViewById(R.id.root_layout);
        roomNum = findViewById(R.id.roomNum);

        // Each setter uses findViewById, so the calls must follow setContentView. Both adapters
        // must exist before getBuildingInfo, whose reply writes into them.
        setClickCloseDialog();
        setClickConfirm();
        setBuildingAdapter();
        setRoomAdapter();
        getBuildingInfo();

        // Dividing first truncates before multiplying. With a 2400 px screen this gives 2400 / 5 =
        // 480, then 480 * 3 = 1440.
        maxHeight = getContext().getResources().getDisplayMetrics().heightPixels / 5 * 3;
    }

    /**
     * Resets only fields and backing lists; the adapters are not called, so the rows on screen
     * change on the next setNewData. With mTaskId emptied, a later getBuildingInfo sends an empty
     * task id.
     */
    public void reset() {
        firstCategoryName = "";
        firstCategoryId = "-1";
        secondCategoryId = "-1";
        secondCategoryName = "";
        mTaskId = "";
        buildingEntities.clear();
        roomEntities.clear();
    }

    private void setClickCloseDialog() {
        findViewById(R.id.close_dialog_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the highlighted row in each list goes back to the first row. The stored ids
                // and names stay as they were, and the listener is not called.
                if (buildingAdapter != null) {
                    buildingAdapter.setCheckedPosition(0);
                    buildingAdapter.notifyDataSetChanged();
                }
                if (roomAdapter != null) {
                    roomAdapter.setCheckedPosition(0);
                    roomAdapter.notifyDataSetChanged();
                }
                dismiss();
            }
        });
    }

    private void setClickConfirm() {
        findViewById(R.id.button_confirm).setOnClickListener(v -> {
            // Dismisses first and then reports whatever the fields hold right now, including the
            // ID_ALL / "全部" pair when no second-level row was picked.
            dismiss();
            if (null != listener) {
                listener.onSelected(firstCategoryId, secondCategoryId, firstCategoryName, secondCategoryName);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        adjustHeight();
    }

    /**
     * Does nothing if called before onCreate has found rootLayout.
     */
    private void adjustHeight() {
        if (rootLayout == null) return;

        // Posting defers the read until the view has been laid out, so getHeight returns the
        // measured size rather than 0.
        rootLayout.post(() -> {
            ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
            int height = rootLayout.getHeight();
            // Only caps the height. With maxHeight 1440, content 1600 px tall becomes 1440, while
            // content 900 px tall keeps its own layout params.
            if (height >= maxHeight) {
                params.height = maxHeight;
            }
            rootLayout.setLayoutParams(params);
        });
    }

    /**
     * Requests the first-level categories for mTaskId through the helper's transformer bound to
     * this dialog. onError is empty, so a failed request leaves both lists as they were.
     */
    public void getBuildingInfo() {
        CheckApi
                .INSTANCE
                .getApi()
                .getCategoryList(mTaskId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(new Observer<SimpleListResp<CheckFirstCategoryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SimpleListResp<CheckFirstCategoryBean> data) {
                        // A null payload changes nothing. An empty list takes the else branch
                        // below and clears the second-level list.
                        if (data.getData() == null) {
                            return;
                        }
                        // Any exception thrown while filling the adapters is printed and dropped,
                        // which can leave the lists partly updated.
                        try {
                            List<CheckFirstCategoryBean> tempData = data.getData();
                            buildingEntities.clear();
                            buildingEntities.addAll(tempData);
                            buildingAdapter.setNewData(buildingEntities);
                            // Highlighting row 0 and calling showRoomInfo also sets
                            // firstCategoryId and firstCategoryName, so confirming right after
                            // load reports the first category with "全部".
                            if (!buildingEntities.isEmpty()) {
                                buildingAdapter.setCheckedPosition(0);
                                showRoomInfo(buildingEntities.get(0));
                            } else {
                                roomEntities.clear();
                                roomAdapter.setNewData(roomEntities);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void setBuildingAdapter() {
        buildingAdapter = new FilterFirstCategoryAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        buildingNum.setLayoutManager(layoutManager);
        buildingNum.setAdapter(buildingAdapter);
        // A first-level click always resets the second-level choice to the synthetic row before
        // rebuilding the right list. This keeps the reported pair consistent with the row
        // highlighted by showRoomInfo.
        buildingAdapter.addItemClick(itemEntity -> {
            CheckFirstCategoryBean entity = (CheckFirstCategoryBean) itemEntity;
            secondCategoryId = ID_ALL;
            secondCategoryName = "全部";
            showRoomInfo(entity);
        });
    }

    /**
     * Records the chosen first-level id and name, then rebuilds the right list as the "全部" row
     * followed by the category's children. A null child list leaves just the "全部" row.
     */
    private void showRoomInfo(CheckFirstCategoryBean buildingEntity) {
        firstCategoryId = buildingEntity.getFirstCategoryId();
        firstCategoryName = buildingEntity.getFirstCategoryName();
        roomEntities.clear();
        roomEntities.add(addAll());
        if (buildingEntity.getSecondCategoryList() != null) {
            roomEntities.addAll(buildingEntity.getSecondCategoryList());
        }
        // Highlights index 0, which is the synthetic row, matching the ID_ALL value the callers
        // set.
        roomAdapter.setCheckedPosition(0);
        roomAdapter.setNewData(roomEntities);
    }

    private void setRoomAdapter() {
        roomAdapter = new FilterSecondCategoryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        roomNum.setLayoutManager(layoutManager);
        roomNum.setAdapter(roomAdapter);
        // Sets secondCategoryId and secondCategoryName from the clicked second-level row.
        roomAdapter.addItemClick(itemEntity -> {
            CheckSecondCategoryBean entity = (CheckSecondCategoryBean) itemEntity;
            secondCategoryId = entity.getSecondCategoryId();
            secondCategoryName = entity.getSecondCategoryName();
        });
    }

    /**
     * Builds a new synthetic row on every call instead of reusing one instance.
     */
    private CheckSecondCategoryBean addAll() {
        CheckSecondCategoryBean roomEntity = new CheckSecondCategoryBean();
        roomEntity.setSecondCategoryId(ID_ALL);
        roomEntity.setSecondCategoryName("全部");
        return roomEntity;
    }

    /**
     * Implemented by the caller and invoked only from the confirm button.
     */
    public interface BuildingRoomSelectListener {
        /**
         * @param firstCategoryId    一级分类ID
         * @param secondCategoryId   二级分类ID
         * @param firstCategoryName  一级分类名字
         * @param secondCategoryName 二级分类名字
         */
        void onSelected(String firstCategoryId, String secondCategoryId, String firstCategoryName, String secondCategoryName);
    }
}
