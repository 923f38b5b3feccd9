/*
 * Lists the qualitative types fetched from the order service and returns the tapped one to the
 * caller. setContent prepares the service, the list and the load-state view, and refresh, which
 * uses all of them, must run after it; the load view's reload action calls refresh again. The type
 * passed in by start is handed to the adapter to mark the current choice, and a tap sets RESULT_OK
 * with that type and closes the screen. Callers read the answer with getSelectedTypeFromResult,
 * which uses the same extra key.
 */
package com.braberel.manager.ui.order;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.order.adapter.ServiceOrderQualitativeTypeAdapter;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.LoadView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class ServiceOrderQualitativeChooseTypeActivity extends BaseTitleLoadViewActivity {
    /**
     * One key serves both directions: the current selection sent in by start and the chosen type
     * sent back in the result.
     */
    private static final String EXTRA_SELECTED_QUALITATIVE_TYPE = "selectedQualitativeType";

    private OrderService apiService;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Not bound to a view; it is created in setContent and is null until then.
     */
    LoadView loadView;

    /**
     * The type may be empty or null when nothing has been picked yet; it is only passed on to the
     * adapter.
     */
    public static void start(Context context, String selectedQualitativeType, int requestCode) {
        Intent intent = new Intent(context, ServiceOrderQualitativeChooseTypeActivity.class);
        intent.putExtra(EXTRA_SELECTED_QUALITATIVE_TYPE, selectedQualitativeType);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.service_order_activity_qualitative_choose_type;
    }

    @Override
    protected String getTitleString() {
        return "选择类型";
    }

    @Override
    protected void setContent() {
        apiService = RetrofitManager.createService(OrderService.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.divider)
                .colorResId(R.color.main_ac_divider_color)
                .build());

        loadView = LoadView.create(this);
        loadView.setReloadListener(new LoadView.ReloadListener() {
            @Override
            public void reload() {
                refresh();
            }
        });
    }

    @Override
    protected void refresh() {
        // Puts the load view into its loading state before the request; the success and error
        // handlers below each move it out of that state.
        loadView.onLoad();
        apiService.getQualitativeTypeList()
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .map(new Function<SimpleListResp<String>, List<String>>() {
                    @Override
                    public List<String> apply(SimpleListResp<String> stringSimpleListResp) throws Exception {
                        return stringSimpleListResp.getData();
                    }
                })
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> datas) throws Exception {
                        loadView.onloadFinish();
                        // The preselected type is read from the intent on each refresh, so
                        // repeated loads mark the same item.
                        String selectedType = getIntent().getStringExtra(EXTRA_SELECTED_QUALITATIVE_TYPE);
                        // A new adapter is built on every successful load and replaces any
                        // previous one.
                        ServiceOrderQualitativeTypeAdapter adapter = new ServiceOrderQualitativeTypeAdapter(datas, selectedType);
                        adapter.setOnCheckedListener(new ServiceOrderQualitativeTypeAdapter.OnCheckedListener() {
                            @Override
                            public void onChecked(String qualitativeType) {
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_SELECTED_QUALITATIVE_TYPE, qualitativeType);
                                // The result intent carries only the chosen type, under the shared
                                // key.
                                setResult(RESULT_OK, intent);
                                UIHelper.finish(ServiceOrderQualitativeChooseTypeActivity.this);
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp respInfo) {
                        // The error state lets the user retry through the reload listener set in
                        // setContent.
                        loadView.onError();
                        CustomToast.showError(mContext, respInfo.getMsg());
                    }
                });
    }

    /**
     * Returns null when the result has no intent; otherwise returns the string under the shared
     * key, which may also be null.
     */
    public static String getSelectedTypeFromResult(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getStringExtra(EXTRA_SELECTED_QUALITATIVE_TYPE);
    }
}
