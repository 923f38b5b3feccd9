/*
 * Runs a device-name search screen. When the keyboard's search action fires, the typed name is
 * read, the result panel is shown or hidden, and initData chooses where to search. If checkNetwork
 * reports a connection, loadFromNet requests the first 20 matches through ParameterService.
 * Otherwise loadFromDb queries the local ParameterBean table with DBFlow on an io thread, but only
 * if offlineHelper reports that the offline database exists. Both paths show a progress dialog,
 * fill mAdapter through setNewData and set up its empty and error views. Tapping a row opens
 * ParameterDetailActivity for that item, and scrolling the list closes the keyboard.
 */
package com.braberel.manager.ui.parameter;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.parameter.adapter.ParameterAdapter;
import com.braberel.manager.ui.parameter.api.ParameterService;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean_Table;
import com.braberel.manager.ui.parameter.utils.FacilityDeviceOfflineHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.ProgressDialogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ParameterSearchActivity extends BaseActivity implements AbsListView.OnScrollListener,TextView.OnEditorActionListener{
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search_list)
    RecyclerView searchList;
    @BindView(R.id.search_list_layout)
    RelativeLayout searchListLayout;
    @BindView(R.id.search_parent)
    LinearLayout searchParent;
    /**
     * Set in onDestroy. loadFromDb reads it so the missing-database toast is not shown once the
     * activity is gone.
     */
    private boolean isDestroyed = false;
    private ParameterAdapter mAdapter;
    /**
     * Obtained through FacilityDeviceOfflineHelper.getInstance and used here only to check whether
     * the offline database exists.
     */
    private FacilityDeviceOfflineHelper offlineHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search);
        ButterKnife.bind(this);
        // Assigned before initView because the item click, the divider decoration, the toasts and
        // the progress dialogs all use mContext.
        mContext = this;
        offlineHelper = FacilityDeviceOfflineHelper.getInstance(this);
        initView();
    }

    private void initView() {
        searchInput.setHint("请输入设施设备名称");
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The adapter is created before the editor listener is attached, so a search can never
        // reach mAdapter while it is still null.
        initAdapter();
        searchInput.setOnEditorActionListener(this);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchList.setLayoutManager(layoutManager);
        mAdapter = new ParameterAdapter(this, searchList);
        searchList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A position that throws ArrayIndexOutOfBoundsException is only logged, so the
                    // tap does nothing instead of crashing.
                    ParameterDetailActivity.go(mContext, mAdapter.getItem(position));
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        searchList.setAdapter(mAdapter);
        searchList.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
        searchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change of the RecyclerView, including the return to idle,
                // hides the keyboard.
                closeKeyboard();
            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the start of a finger drag closes the keyboard; fling and idle states are ignored.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
            closeKeyboard();
    }

    @Override
    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        // Compares against the tv_cancel id from the common module's R class, the same id the
        // binding class looks up for this listener.
        if (view.getId() == com.belvabex.common.R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // Only the search field is handled. For any other view the method returns false, so the
        // default editor behaviour runs.
        if (v.getId() == R.id.search_input) {
            // Accepts either the IME search action or a hardware Enter key. The event is null for
            // plain IME actions, hence the null check before reading its key code.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // The action is consumed even when the input is empty, so the keyboard's default
                // handling never runs for the search field.
                result = true;
                String input = Utils.getText(searchInput);
                closeKeyboard();
                // An empty query hides the list and its container instead of searching. Earlier
                // results stay in the adapter, just out of sight.
                if (TextUtils.isEmpty(input)) {
                    searchListLayout.setVisibility(View.GONE);
                    searchList.setVisibility(View.GONE);
                } else {
                    searchListLayout.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.VISIBLE);
                    initData(input);
                }
            }
        }
        return result;
    }

    private void loadFromNet(String deviceName) {
        // Sends the name filter with a fixed page 1 of size 20, so each network search shows at
        // most the first 20 matches.
        Map<String, Object> queryMap = new HashMap<>(2);
        queryMap.put("deviceName", deviceName);
        queryMap.put("curPage", 1);
        queryMap.put("pageSize", 20);
        // The dialog is dismissed in onEnd below rather than in onSuccess or onError.
        ProgressDialogUtils.showProgress(mContext);
        Call<SimplePagedListResp<ParameterBean>> call = RetrofitManager.createService(ParameterService.class).getDeviceList(queryMap);
        advanceEnqueue(call, new SimpleRetrofitCallback<SimplePagedListResp<ParameterBean>>() {
            @Override
            public void onEnd(Call<SimplePagedListResp<ParameterBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimplePagedListResp<ParameterBean>> call, SimplePagedListResp<ParameterBean> response) {
                try {
                    // A null data payload returns without touching the adapter. The previous
                    // results stay on screen and no empty view is set.
                    if (response.getData() == null)
                        return;
                    List<ParameterBean> list = response.getData().getResultList();
                    mAdapter.setNewData(list);
                    // Set after each successful load, so an empty result list shows the no-match
                    // text and icon.
                    mAdapter.setEmptyLoadView(getString(R.string.no_content_for_search), R.drawable.common_none_search_content);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while reading the response or filling the adapter switches the
                    // list to its error view.
                    mAdapter.setErrorLoadView();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<ParameterBean>> call, String errCode, String errMessage) {
                // The toast receives both the server's message and a fixed failure text. The list
                // then shows its error view.
                CustomToast.makeNetErrorToast(mContext, errMessage, "数据加载失败");
                mAdapter.setErrorLoadView();
            }
        });
    }

    private void loadFromDb(String deviceName) {
        // Without the offline database there is nothing to search. A server-error toast is shown,
        // unless the activity is destroyed, and no progress dialog opens.
        if(!offlineHelper.isDbExists()){
            if (!isDestroyed) {
                CustomToast.serverError(this);
            }
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        // Matches names that contain the keyword anywhere: keyword "pump" becomes the pattern
        // "%pump%". Results are sorted by lastModifiedTime in ascending order. subscribeOn runs
        // the query on an io thread, observeOn delivers the list to the adapter on the main
        // thread, and doAfterTerminate dismisses the dialog after either success or error.
        Disposable disposable = Observable.just(deviceName)
                .map(name -> SQLite.select().from(ParameterBean.class).orderBy(ParameterBean_Table.lastModifiedTime, true).and(ParameterBean_Table.name.like("%" + name + "%")).queryList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doAfterTerminate(ProgressDialogUtils::cancelProgress)
                .subscribe((list) -> {
                    mAdapter.setNewData(list);
                    mAdapter.setEmptyLoadView(getString(R.string.no_content_for_search), R.drawable.common_none_search_content);
                }, (e) -> {
                    CustomToast.makeToast(mContext, "数据加载失败");
                    mAdapter.setErrorLoadView();
                });
        // Kept in BaseActivity's compositeDisposable so the query can be disposed together with
        // the activity's other subscriptions.
        compositeDisposable.add(disposable);
    }

    private void initData(String keyword) {
        // The data source is chosen again on every search, so the screen switches between network
        // and offline results as connectivity changes.
        if (checkNetwork()) {
            loadFromNet(keyword);
        } else {
            loadFromDb(keyword);
        }
    }

}
