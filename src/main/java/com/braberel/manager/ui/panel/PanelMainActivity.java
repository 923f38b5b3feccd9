/*
 * Hosts two tabs of panel-reading lists, not yet read and already read, and drives the title bar,
 * flashlight, hardware barcode scanner and a pending-count banner around them. The tab fragments
 * come from factory calls and are kept in fields, so title-bar searches and activity results can
 * reach them directly. On supported device models a Barcode2D scanner is opened in each onResume
 * and closed in onPause and onDestroy. Scanned text arrives through getBarcode and goes to a
 * QRCodeResultHandler. updateUnCompleteData counts unfinished records in the local DBFlow table
 * and shows the number in notifyText.
 */
package com.braberel.manager.ui.panel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.model.bean.PanelBean_Table;
import com.braberel.manager.ui.panel.observe.ObserveTask;
import com.braberel.manager.ui.scan.utils.QRCodeResultHandler;
import com.braberel.manager.uitls.AnimUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DeviceUtils;
import com.braberel.manager.uitls.FlashlightUtils;
import com.braberel.manager.uitls.UIHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.iot.padscan.Barcode2D;
import com.belvabex.iot.padscan.IBarcodeResult;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PanelMainActivity extends BaseActivity  implements IBarcodeResult {
    /**
     * Extra key for the status string that start() stores and onCreate passes to the not-yet-read
     * fragment.
     */
    private static final String EXTRA_STATUS = "status";
    /**
     * The flashlight state as this activity tracks it; it starts false and only switchLight
     * changes it.
     */
    private boolean light = false;

    @BindView(R.id.notify_text) TextView notifyText;
    @BindView(R.id.bar) CommonTitleBar titleBar;
    @BindView(R.id.tab_layout) SlidingTabLayout tabLayout;
    @BindView(com.belvabex.common.R.id.view_pager) ViewPager viewPager;

    private ToReadPanelListFragment toReadFragment;
    private ReadPanelListFragment readFragment;
    public static final String REQUEST_ARG_PanelBean = "panelBean";
    private QRCodeResultHandler qrCodeHandler;

    /**
     * The caller's status is stored as an extra. When it is missing, getStringExtra in onCreate
     * yields null and that null is passed on unchanged.
     */
    public static void start(Context context, String status) {
        Intent intent = new Intent(context, PanelMainActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel_main);
        ButterKnife.bind(this);
        // Set before the listeners below, which use mContext for the permission request, the toast
        // and the scanner.
        mContext = this;
        String[] mTitles = {"待抄表", "已抄表"};
        ArrayList<Fragment> mFragments = new ArrayList<>();
        String status = getIntent().getStringExtra(EXTRA_STATUS);
        // The first argument is false here, while PanelSearchActivity passes true for the same
        // factories.
        toReadFragment = ToReadPanelListFragment.Companion.getInstance(false, status,"");
        readFragment = ReadPanelListFragment.Companion.getInstance(false,"");
        mFragments.add(toReadFragment);
        mFragments.add(readFragment);
        // Tab positions follow list order, 0 for toReadFragment and 1 for readFragment, and the
        // search listener below depends on that mapping.
        tabLayout.setViewPager(viewPager, mTitles, this, mFragments);
        // Starts a search with an empty keyword on whichever tab is current. A fragment that is
        // not visible is skipped. Returning null meets the callback's return type.
        titleBar.setRightMoreIconClickListener(() -> {
            int pos = tabLayout.getCurrentTab();
            if(pos == 0){
                if (toReadFragment != null && toReadFragment.isVisible()) {
                    toReadFragment.goSearch("");
                }
            }else if(pos == 1){
                if (readFragment != null && readFragment.isVisible()) {
                    readFragment.goSearch("");
                }
            }
            return null;
        });
        titleBar.setRightIconClickListener(() -> {
            // The flashlight needs the camera permission, so switchLight runs only on grant and a
            // denial only shows a toast.
            AndPermission.with(mContext).runtime().permission(Manifest.permission.CAMERA).onGranted(permissions -> {
                switchLight();
            }).onDenied(permissions -> CustomToast.makeToast(mContext, "闪光灯需要相机权限")).start();
            return null;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is reopened on every resume because onPause closes it.
        barCode2D();
    }
    Barcode2D barcode2D;

    /**
     * Does nothing on unsupported models, so barcode2D and qrCodeHandler stay null there. Each
     * call builds a new scanner and handler. Opening runs inside ObserveTask and is followed by a
     * one-second sleep. onNext and onComplete are empty.
     */
    private void barCode2D() {
        if (DeviceUtils.isSupportDeviceModels()) {
            barcode2D = new Barcode2D();
            qrCodeHandler = new QRCodeResultHandler(this);
            ObserveTask.getInstance().doSomeing(new ObserveTask.ObTaskListener() {
                @Override
                public void subscribe(ObservableEmitter<Object> e) {
                    // Passes this activity as the IBarcodeResult, so scans are delivered to
                    // getBarcode.
                    barcode2D.open(mContext, PanelMainActivity.this);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Turns the flashlight off before the scanner is released and the activity goes away.
        FlashlightUtils.INSTANCE.turn(this,false);
        close();
        super.onDestroy();
    }

    /**
     * Does nothing when barcode2D was never created. Otherwise it stops scanning before closing
     * the device.
     */
    private void close(){
        if (barcode2D!=null){
            barcode2D.stopScan(this);
            barcode2D.close(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        close();
    }



    /**
     * The icon is picked from the state before the flip. Example: light false calls turn(true),
     * sets flash_nolight, then light becomes true.
     */
    private void switchLight() {
        FlashlightUtils.INSTANCE.turn(this,!light);
        if (light) {
            titleBar.getMRightBtnView().setImageResource(R.drawable.flash_light);
        } else {
            titleBar.getMRightBtnView().setImageResource(R.drawable.flash_nolight);
        }
        light = !light;
    }

    /**
     * Counts rows for the current community whose meterStatus is neither 3 nor 4. The query runs
     * on the io scheduler and the result is handled on the main thread. The subscription is added
     * to compositeDisposable.
     */
    public void updateUnCompleteData() {
        Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            long count = SQLite.selectCountOf()
                    .from(PanelBean.class)
                    .where(PanelBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                    .and(PanelBean_Table.meterStatus.notIn(3,4))
                    .count();
            emitter.onNext(count);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // A count of 0 leaves notifyText as it was. A count of 5 puts 5 into the
                        // message and starts the animation.
                        if (0 < aLong) {
                            notifyText.setText(String.format("共有%s条未完成抄表,请及时处理", aLong));
                            AnimUtils.notifyAnim(notifyText);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBarcode(String s) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither is passed to the handler.
        if(!TextUtils.isEmpty(s)) {
            if(qrCodeHandler!=null) {
                qrCodeHandler.handle(s, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragments receive every result whatever request started it, so each must filter by
        // requestCode.
        if(toReadFragment!=null) {
            toReadFragment.onActivityResult(requestCode,resultCode,data);
        }
        if(readFragment!=null) {
            readFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

}
