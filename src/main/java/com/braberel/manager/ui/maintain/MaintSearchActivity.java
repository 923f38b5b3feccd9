/*
 * Searches the maintenance tasks stored in the local DBFlow database by name, limited to the
 * current community and to the elevator or the other category, and routes a tapped task to the
 * matching next screen. A search action in the input runs onEditorAction, which hides the list for
 * an empty keyword or calls initData to query on an IO thread and show the results on the main
 * thread. A row click records its position in index and acts on the task's status; when
 * MaintStartActivity returns, onActivityResult writes the returned MaintBean back at that index.
 * Because finish is overridden, the caller always receives RESULT_OK, including after cancel or
 * back.
 */
package com.braberel.manager.ui.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.ui.maintain.adapter.MaintMainAdapter;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintStatusEnum;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.ProgressDialogUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MaintSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {


    /**
     * Request code for MaintStartActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_MAINT_START = 1;
    private static final String EXTRA_IS_ELEVATOR_MAINT = "isElevatorMaint";
    @BindView(R.id.search_parent)
    LinearLayout searchParent;
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search_list)
    RecyclerView searchList;
    @BindView(R.id.search_list_layout)
    RelativeLayout searchListLayout;
    private String communityId;
    private MaintMainAdapter mAdapter;

    /**
     * Position of the last clicked row, -1 until the first click; onActivityResult uses it to know
     * which row to replace.
     */
    private int index = -1;
    private boolean isElevatorMaint = false;

    /**
     * The category flag travels as an intent extra and is read in init.
     */
    public static void goForResult(Context context, boolean isElevatorMaint, int requestCode) {

        Intent intent = new Intent(context, MaintSearchActivity.class);
        intent.putExtra(EXTRA_IS_ELEVATOR_MAINT, isElevatorMaint);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void finish() {
        // Every exit through finish reports RESULT_OK, so the caller cannot tell a cancel from a
        // completed task.
        setResult(RESULT_OK);
        super.finish();
    }

    private void init() {
        isElevatorMaint = getIntent().getBooleanExtra(EXTRA_IS_ELEVATOR_MAINT, false);
        // The community ID is read once here; a later change of community does not affect this
        // screen's queries.
        communityId = LoginInfoManager.getCurrentCommunityId();
        searchInput.setHint("请输入设施设备名称");
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        initAdapter();
        searchInput.setOnEditorActionListener(this);
    }


    private void initAdapter() {
        searchList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MaintMainAdapter(mContext, searchList, R.layout.activity_maint_main_item);
        searchList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any ArrayIndexOutOfBoundsException raised in this block is caught and ignored,
                // so such a click does nothing.
                try {
                    // index is stored before the executor check, so it follows the last tapped row
                    // even when the tap is then rejected.
                    index = position;
                    MaintBean data = mAdapter.getItem(position);
                    // Only the task's executor may go on; anyone else gets a hint toast and
                    // nothing opens.
                    if (!EquipmentRelatedTasksHelper.canDoTasks(data.getExecutorId())) {
                        CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint);
                        return;
                    }
                    int status = data.getMaintStatus();

                    if (MaintStatusEnum.canMaint(status)) {
                        MaintStartActivity.goForResult(mContext, data, REQUEST_MAINT_START);
                    }

                    // These status checks are separate ifs rather than an else chain, so a status
                    // could trigger more than one action if MaintStatusEnum.canMaint also accepts
                    // it.
                    if (status == 4) {
                        MaintDetailActivity.go(mContext, data);
                    }

                    if (status == 6) {
                        CustomToast.makeToast(mContext, "设备已维保，请尽快上传维保信息");
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        });
        searchList.setAdapter(mAdapter);
        searchList.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
        // Any change of scroll state closes the soft keyboard.
        searchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                closeKeyboard();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the IME search action or an Enter key event; the event may be null when
        // the action comes from the IME.
        if (v.getId() == R.id.search_input && (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            final String keyword = Utils.getText(searchInput);
            closeKeyboard();
            // An empty keyword hides the results instead of querying, and the previous results
            // stay in the adapter, only hidden.
            if (TextUtils.isEmpty(keyword)) {
                searchListLayout.setVisibility(View.GONE);
                searchList.setVisibility(View.GONE);
            } else {
                searchListLayout.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.VISIBLE);
                initData(keyword);
            }
            return true;
        }
        return false;
    }

    /**
     * The progress dialog is shown first and closed in doAfterTerminate, so it closes after both
     * success and error; the subscription is added to compositeDisposable.
     */
    private void initData(String keyword) {
        ProgressDialogUtils.showProgress(mContext);
        Disposable dis = Single.just(keyword)
                .map(new Function<String, List<MaintBean>>() {
                    @Override
                    public List<MaintBean> apply(String s) throws Exception {
                        // The name filter is a SQL LIKE with the keyword between percent signs, so
                        // "pump" matches "Water pump A"; the category is "2" for elevator
                        // maintenance and "1" otherwise, and rows with maintStatus 5 are left out.
                        return SQLite.select()
                                .from(MaintBean.class)
                                .where(MaintBean_Table.communityId.eq(communityId))
                                .and(MaintBean_Table.maintCategory.eq(isElevatorMaint ? "2" : "1"))
                                .and(MaintBean_Table.name.like("%" + s + "%"))
                                .and(MaintBean_Table.maintStatus.notEq(5))
                                .queryList();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(new Consumer<List<MaintBean>>() {
                    @Override
                    public void accept(List<MaintBean> data) throws Exception {
                        // setNewData replaces the whole list, and an empty or null result shows
                        // the no-content view.
                        mAdapter.setNewData(data);
                        if (ListUtils.isListEmpty(data)) {
                            mAdapter.setEmptyLoadView(getString(R.string.no_content_for_search), R.drawable.common_none_search_content);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query clears the list and shows the same no-content view as an
                        // empty result.
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyLoadView(getString(R.string.no_content_for_search), R.drawable.common_none_search_content);
                    }
                });
        compositeDisposable.add(dis);

    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from MaintStartActivity with a data intent updates the list.
        if (requestCode == REQUEST_MAINT_START && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            MaintBean maintBean = (MaintBean) data.getSerializableExtra("maintBean");
            if (index != -1) {
                mAdapter.getData().set(index, maintBean);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
