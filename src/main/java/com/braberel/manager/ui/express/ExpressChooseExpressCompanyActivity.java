/*
 * Lets the user pick an express company for a tracking number and hands the choice back to the
 * calling screen. A caller launches it with one of the startForResult methods, which put the
 * number and, optionally, the currently chosen company code and name into intent extras.
 * setContent reads those extras, builds the adapter around the current selection and wires the
 * load view's reload to refresh. refresh fetches the companies for the number on the io scheduler,
 * tags the two returned groups with category ids 1 and 2, and gives the merged list to the adapter
 * on the main thread. Picking an entry sets RESULT_OK with code and name extras and finishes the
 * screen, and the caller reads these back with the two static getters.
 */
package com.braberel.manager.ui.express;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.express.adapter.ExpressChooseExpressCompanyAdapter;
import com.braberel.manager.ui.express.api.ExpService;
import com.braberel.manager.ui.express.bean.ExpressCompanyBean;
import com.braberel.manager.ui.express.bean.ExpressCompanyDataBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.LoadView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class ExpressChooseExpressCompanyActivity extends BaseTitleLoadViewActivity {

    /**
     * These keys are used by both the launch intent and the result intent, so the code and name
     * written in onChecked are read back under the same keys by the static getters.
     */
    private static final String EXTRA_EXPRESS_NO = "expressNo";
    private static final String EXTRA_COMPANY_CODE = "companyCode";
    private static final String EXTRA_COMPANY_NAME = "companyName";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Not bound by the view binder; it is created in setContent, and refresh dereferences it, so
     * refresh needs setContent to have run first.
     */
    LoadView loadView;
    private ExpService apiService;
    private ExpressChooseExpressCompanyAdapter adapter;
    /**
     * Read from the launch intent at the end of setContent and passed as the query argument on
     * every refresh.
     */
    private String expressNo;

    /**
     * @param expressNo       快递单号
     * @param companyCode     当前已选的快递公司
     */
    public static void startForResult(Context activityContext, String expressNo, String companyCode, String companyName, int requestCode) {
        // The adapter is later built from the company code and name extras set here.
        Intent intent = new Intent(activityContext, ExpressChooseExpressCompanyActivity.class);
        intent.putExtra(EXTRA_EXPRESS_NO, expressNo);
        intent.putExtra(EXTRA_COMPANY_CODE, companyCode);
        intent.putExtra(EXTRA_COMPANY_NAME, companyName);
        UIHelper.jumpForResult(activityContext, intent, requestCode);
    }

    /**
     * 不传入已选的快递公司
     */

    public static void startForResult(Context activityContext, String expressNo, int requestCode) {
        // Without the company extras, getStringExtra returns null for both, and the adapter is
        // built with a null code and name.
        Intent intent = new Intent(activityContext, ExpressChooseExpressCompanyActivity.class);
        intent.putExtra(EXTRA_EXPRESS_NO, expressNo);
        UIHelper.jumpForResult(activityContext, intent, requestCode);
    }

    @Override
    protected void setContent() {
        loadView = LoadView.create(this);
        // Retrying from the load view's error state runs the same request again through refresh.
        loadView.setReloadListener(new LoadView.ReloadListener() {
            @Override
            public void reload() {
                refresh();
            }
        });
        apiService = RetrofitManager.createService(ExpService.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        String companyCode = getIntent().getStringExtra(EXTRA_COMPANY_CODE);
        String companyName = getIntent().getStringExtra(EXTRA_COMPANY_NAME);
        adapter = new ExpressChooseExpressCompanyAdapter(companyCode, companyName);
        adapter.setOnCheckedListener(new ExpressChooseExpressCompanyAdapter.OnCheckedListener() {
            @Override
            public void onChecked(String companyCode, String companyName) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_COMPANY_CODE, companyCode);
                intent.putExtra(EXTRA_COMPANY_NAME, companyName);
                // The result carries only the chosen code and name; the tracking number is not
                // sent back.
                setResult(RESULT_OK, intent);
                UIHelper.finish(ExpressChooseExpressCompanyActivity.this);
            }
        });
        recyclerView.setAdapter(adapter);
        // The sticky header decoration takes the adapter itself as its header source, so the
        // adapter must implement the library's header adapter interface.
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.divider)
                .colorResId(R.color.main_ac_divider_color)
                .showLastDivider()
                .build());

        expressNo = getIntent().getStringExtra(EXTRA_EXPRESS_NO);
    }

    @Override
    protected void refresh() {
        // Shows the loading state; it ends in either onloadFinish or onError in the subscribe
        // callbacks.
        loadView.onLoad();
        // The response is unwrapped by map and flattened into one list by flatMap. The work runs
        // on the io scheduler and the result is delivered on the main thread, where the views are
        // touched.
        apiService.getExpressCompanies(expressNo)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .map(new Function<SimpleResp<ExpressCompanyDataBean>, ExpressCompanyDataBean>() {
                    @Override
                    public ExpressCompanyDataBean apply(SimpleResp<ExpressCompanyDataBean> resp) throws Exception {
                        // Under RxJava 2, map does not allow a null return, so a response with
                        // null data ends the stream with an error rather than an item.
                        return resp.getData();
                    }
                })
                .flatMap(new Function<ExpressCompanyDataBean, ObservableSource<List<ExpressCompanyBean>>>() {
                    @Override
                    public ObservableSource<List<ExpressCompanyBean>> apply(ExpressCompanyDataBean bean) throws Exception {
                        List<ExpressCompanyBean> list = bean.getList();
                        // A null group is treated as empty, so a missing list contributes no rows
                        // instead of failing the whole request.
                        Observable<ExpressCompanyBean> listObservable = Observable.fromIterable(list == null ? Collections.<ExpressCompanyBean>emptyList() : list)
                                .map(new Function<ExpressCompanyBean, ExpressCompanyBean>() {
                                    @Override
                                    public ExpressCompanyBean apply(ExpressCompanyBean bean) throws Exception {
                                        // Tags each bean in place with category id 1 and its
                                        // label; the second group below gets id 2.
                                        bean.setCategoryId(1L);
                                        bean.setCategoryName("快递一百");
                                        return bean;
                                    }
                                });
                        List<ExpressCompanyBean> otherCompanyList = bean.getOtherCompanyList();
                        Observable<ExpressCompanyBean> otherCompanyListObservable = Observable.fromIterable(otherCompanyList == null ? Collections.<ExpressCompanyBean>emptyList() : otherCompanyList)
                                .map(new Function<ExpressCompanyBean, ExpressCompanyBean>() {
                                    @Override
                                    public ExpressCompanyBean apply(ExpressCompanyBean bean) throws Exception {
                                        bean.setCategoryId(2L);
                                        bean.setCategoryName("更多快递");
                                        return bean;
                                    }
                                });

                        // concatArray keeps order: every first-group item comes before any
                        // second-group item, and toList emits once both have finished. For
                        // example, 3 and 2 companies give one list of 5, with indices 0 to 2 in
                        // category 1 and indices 3 to 4 in category 2.
                        return Observable.concatArray(listObservable, otherCompanyListObservable).toList().toObservable();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ExpressCompanyBean>>() {
                    @Override
                    public void accept(List<ExpressCompanyBean> list) throws Exception {
                        loadView.onloadFinish();
                        adapter.setData(list);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        loadView.onError();
                        // The error message shown is taken from the failed response.
                        CustomToast.showError(mContext, resp.getMsg());
                    }
                });
    }

    /**
     * Returns null when no result intent came back, for example when the screen was closed without
     * onChecked having run.
     */
    public static String getExpressCompanyCodeFromResultData(Intent resultData) {
        return resultData == null ? null : resultData.getStringExtra(EXTRA_COMPANY_CODE);
    }

    public static String getExpressCompanyNameFromResultData(Intent resultData) {
        return resultData == null ? null : resultData.getStringExtra(EXTRA_COMPANY_NAME);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.express_activity_choose_express_company;
    }

    @Override
    protected String getTitleString() {
        return "选择快递公司";
    }

}
