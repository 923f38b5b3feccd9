/*
 * Downloads a dataset from the server page by page and hands each page to a subclass to store
 * locally, optionally showing a progress dialog. A subclass supplies the request for a given page
 * through getObservable(int, int) and implements updateDataBase, initComplete and
 * updateLastModifyTime. initDb starts at page 1 with 100 rows per page, and downloadDataBase
 * chains the next page's request while the server reports more, so pages are emitted and written
 * in order. Writes run on the io scheduler and progress and completion on the main thread; destroy
 * disposes the subscription and closes the dialog.
 */
package com.braberel.manager.uitls;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.model.bean.NonNetDbBean;
import com.braberel.manager.widget.WaterProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public abstract class DownloadDatabaseUtils<T> {
    private Context context;
    /**
     * Holds the subscription made by initDb so that destroy can cancel it.
     */
    private CompositeDisposable compositeDisposable;
    private WaterProgressDialog waterProgressDialog;


    public DownloadDatabaseUtils(Context context) {
        this.context = context;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * 获取被观察者
     *
     * @param curPage
     *         当前页面页码
     * @param pageSize
     *         单页数据量
     */
    public abstract Observable<SimpleResp<NonNetDbBean<T>>> getObservable(int curPage, int pageSize);


    /**
     * @param pageResult
     *         页码参数
     */
    private Observable<SimpleResp<NonNetDbBean<T>>> getObservable(PageResult pageResult) {
        return getObservable(pageResult.getCurPage(), pageResult.getPageSize())
                .compose(AdvancedRetrofitHelper.<SimpleResp<NonNetDbBean<T>>>rxObservableTransformer(context, false));
    }

    /**
     * 配合 rxjava ，拉取服务器端接口的最终数据，
     *
     * @param pageResult
     *         分页参数
     */
    private Observable<SimpleResp<NonNetDbBean<T>>> downloadDataBase(final PageResult pageResult) {
        return getObservable(pageResult)
                .observeOn(Schedulers.io())
                .concatMap(new Function<SimpleResp<NonNetDbBean<T>>, ObservableSource<SimpleResp<NonNetDbBean<T>>>>() {
                    @Override
                    public ObservableSource<SimpleResp<NonNetDbBean<T>>> apply(SimpleResp<NonNetDbBean<T>> tSimpleResp) {
                        PageResult tempPageResult = tSimpleResp.getData().getPageResult();
                        // A clone is advanced so that the response already emitted keeps its own
                        // page number, which the subscriber reads for progress.
                        final PageResult newResult = (PageResult) tempPageResult.clone();
                        newResult.setCurPage(tempPageResult.getCurPage() + 1);
                        // Paging stops on the server's hasMore flag in each response.
                        if (tempPageResult.isHasMore()) {
                            return Observable.just(tSimpleResp)
                                    .concatWith(downloadDataBase(newResult));
                        } else {
                            return Observable.just(tSimpleResp);
                        }
                    }
                });
    }


    public void initDb(boolean showDialog) {
        PageResult pageResult = new PageResult();
        pageResult.setCurPage(1);
        // Later pages reuse the page size from the server's PageResult, cloned above.
        pageResult.setPageSize(100);
        pageResult.setHasMore(true);

        downloadDataBase(pageResult)
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<SimpleResp<NonNetDbBean<T>>>() {
                    @Override
                    public void accept(SimpleResp<NonNetDbBean<T>> tSimpleResp) throws DbException {
                        updateDataBase(tSimpleResp);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        initComplete();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError();
                    }
                })
                .subscribe(new Consumer<SimpleResp<NonNetDbBean<T>>>() {
                    @Override
                    public void accept(SimpleResp<NonNetDbBean<T>> tSimpleResp) {

                        //根据已下载的数据量更新进度
                        PageResult pageResult = tSimpleResp.getData().getPageResult();
                        // Progress is shown only when the server reports a total. Example: page 3
                        // of size 100 with total 1000 gives 3 * 100 * 100 / 1000 = 30 percent; the
                        // cap of 99 keeps the dialog below 100 until it is dismissed.
                        if (pageResult.getTotal() != 0) {
                            if (null != waterProgressDialog) {
                                int percent;
                                if (pageResult.getTotal() == 0) {
                                    percent = 99;
                                } else {
                                    percent = Math.abs(pageResult.getCurPage() * pageResult.getPageSize() * 100 / pageResult.getTotal());
                                }
                                waterProgressDialog.setProgress(Math.min(percent, 99));
                            }
                        }
                        // Only the last page records the server's last-modified time and shows the
                        // finished toast, before completion closes the dialog.
                        if (!pageResult.isHasMore()) {
                            //这时需要记录操作时间
                            updateLastModifyTime(tSimpleResp.getData().getLastModifiedTime());
                            CustomToast.makeToast(LMmanagerApplication.context, "本地数据更新完毕");
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        // By this point doOnError has already called the onError hook.
                        CustomToast.makeToast(LMmanagerApplication.context, "本地数据更新失败");
                        dismissDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Registered first so that destroy can cancel even before the first page
                        // arrives.
                        compositeDisposable.add(disposable);
                        if (showDialog) {
                            // The dialog is created lazily and reused by later initDb calls on
                            // this instance, with its progress reset to 0 each time it is shown.
                            if (waterProgressDialog == null) {
                                waterProgressDialog = new WaterProgressDialog.Builder(context)
                                        .setTitle(LMmanagerApplication.context.getString(R.string.db_update_msg))
                                        .build();
                            }
                            if (waterProgressDialog != null && !waterProgressDialog.isShowing()) {
                                waterProgressDialog.setProgress(0);
                                waterProgressDialog.show();
                            }
                        }
                    }
                }).isDisposed();
    }

    private void dismissDialog() {
        if (waterProgressDialog != null && waterProgressDialog.isShowing()) {
            waterProgressDialog.dismiss();
        }
    }

    /**
     * No-op hook for subclasses; it runs on the main thread on any stream error, before the
     * failure toast.
     */
    public void onError() {
    }

    /**
     * Called once per page, in page order, on an io thread.
     */
    public abstract void updateDataBase(SimpleResp<NonNetDbBean<T>> tSimpleResp) throws DbException;


    public abstract void initComplete();

    /**
     * Receives the lastModifiedTime carried by the final page only.
     */
    public abstract void updateLastModifyTime(String ts);

    /**
     * After dispose no further page, completion or error callbacks arrive from the initDb stream.
     */
    public void destroy() {
        compositeDisposable.dispose();
        dismissDialog();
    }
}
