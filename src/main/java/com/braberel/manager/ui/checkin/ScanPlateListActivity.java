/*
 * Lists earlier visit records for a plate number and starts car check-in from one of them. The
 * plate arrives in the "number" extra and becomes key, the search term shared by the keyword box,
 * the network query and every record that is built here for VisitorMarkActivity. Records come
 * either from a "bean" extra or from getVisitRecords on refresh. An empty result prompts the user
 * to pick an address, and the picked address builds a new record. A row tap, the bottom button and
 * a picked address all end in goMarkActivity.
 */
package com.braberel.manager.ui.checkin;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.adapter.ScanPlateListAdapter;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.checkin.bean.VisitRecordItemBean;
import com.braberel.manager.ui.sharedparking.api.SharedParkingService;
import com.braberel.manager.ui.sharedparking.bean.VisitRecordBean;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.RefreshUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.loadView.ReloadListener;
import com.belvabex.common.view.CommonBottomButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ScanPlateListActivity extends BaseTitleLoadViewActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    public static final String ARGS_DATA = "DATA";

    @BindView(R.id.input_keyword)
    EditText inputKeyword;
    @BindView(R.id.scan_list)
    RecyclerView scanList;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.commit)
    CommonBottomButton commitButton;
    /**
     * Current search term; it is also used as the plate number for records that do not come from
     * the list.
     */
    private String key;

    /**
     * Request code that onActivityResult matches to recognise the address picker's result.
     */
    private final int SELECT_ADDRESS = 10;
    /**
     * Static reference that setContent sets and onDestroy clears.
     */
    public static ScanPlateListActivity instance = null;

    private SharedParkingService sharedParkingService;
    ScanPlateListAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan_car_list;
    }

    @Override
    protected void setContent() {
        mContext = this;
        instance = this;

        sharedParkingService = RetrofitManager.createService(SharedParkingService.class);

        // The bottom button skips the list and starts check-in with only the current plate.
        commitButton.setButtonClickListener(() -> {
            goAnyWay();
            return null;
        });

        // onSearch runs before setAdapter because setAdapter's first refresh queries with key,
        // which onSearch fills.
        onSearch();
        setAdapter();
    }

    private void onSearch() {
        key = getIntent().getStringExtra("number");
        // The raw extra is passed through Utils.translateText before use, and the cursor is placed
        // at the end of the shown text.
        key = Utils.translateText(key);
        inputKeyword.setText(key);
        inputKeyword.setSelection(key.length());

        inputKeyword
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Only the send action or an Enter key triggers a search; any other action
                        // returns false so that the widget handles it normally.
                        if (actionId != EditorInfo.IME_ACTION_SEND
                                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                            return false;
                        }

                        // soft keyboard actions arrive without a key event
                        if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                            // Enter key-down events are consumed without searching, so a hardware
                            // Enter searches once, on key up.
                            return true;
                        }

                        key = Utils.getText(inputKeyword);

                        // An empty box consumes the action but neither closes the keyboard nor
                        // reloads.
                        if (!TextUtils.isEmpty(key)) {
                            closeKeyboard();
                            onRefresh();
                        }

                        return true;
                    }
                });

        inputKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, including leaving only whitespace, only changes the empty-view
                // text; key stays unchanged until the next search.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (null != mAdapter) {
                        mAdapter.setEmptyLoadView("暂无相关数据");
                    }
                }
            }
        });
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.checkin_record);
    }


    private void goAnyWay() {
        // Logs the analytics event, then opens check-in with a record built from key alone.
        BuriedPointUtils.onEvent(mContext, "car_sign_reset_sign_click");
        goMarkActivity(null);
    }


    private void setAdapter() {
        scanList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ScanPlateListAdapter(mContext, scanList, R.layout.activity_scan_list_item);
        mAdapter.hasMore = false;
        mAdapter.setReloadListener(new ReloadListener() {
            @Override
            public void reload() {
                onRefresh();
            }
        });

        scanList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If getItem throws ArrayIndexOutOfBoundsException for the position, the exception
                // is swallowed and the tap does nothing.
                try {
                    VisitRecordItemBean bean = mAdapter.getItem(position);
                    goMarkActivity(bean);
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
            }
        });

        scanList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the user-name child act: they log the record's visitor, plate,
                // owner and room, then offer to call the owner.
                if (view.getId() == R.id.user_name) {
                    VisitRecordItemBean bean = mAdapter.getItem(position);
                    // A null owner phone becomes "", so the single isEmpty check below covers both
                    // null and empty.
                    String phone = TextUtils.isEmpty(bean.getOwnerPhone()) ? "" : bean.getOwnerPhone();

                    Map<String, String> map = new HashMap<>();
                    map.put("visitorName", bean.getSurname());
                    map.put("plateNumber", bean.getPlateNumber());
                    map.put("ownerName", bean.getOwnerName());
                    map.put("roomId", bean.getRoomId());
                    BuriedPointUtils.onEvent(mContext, "car_sign_record_click", map);

                    if (TextUtils.isEmpty(phone)) {
                        CustomToast.makeToast(mContext, "无法获取业主电话");
                    } else {
                        DialogManager.sendCall(mContext, phone, "确定拨打业主电话？");
                    }
                }
            }
        });

        scanList.setAdapter(mAdapter);

        RefreshUtils.initSwipeRefresh(mContext, refreshLayout, this);

        // A list passed in by the caller is shown directly without a request; the first load comes
        // from the network only when there is no "bean" extra.
        VisitRecordBean visitRecordBean = getIntent().getParcelableExtra("bean");
        if (visitRecordBean != null) {
            setData(visitRecordBean.getResultList());
        } else {
            onRefresh();
        }

    }

    private void goMarkActivity(VisitRecordItemBean record) {
        // A null record means check-in for a new visitor, so the new record carries only the plate
        // taken from key.
        if (null == record) {
            record = new VisitRecordItemBean();
            record.setPlateNumber(key);
        }

        Intent intent = new Intent(mContext, VisitorMarkActivity.class);
        intent.putExtra("Title", getString(R.string.car_checkin));
        intent.putExtra("IS_CAR_CHECK_IN", true);
        intent.putExtra(ARGS_DATA, record);
        UIHelper.jump(mContext, intent);
    }


    private void loadFromNet() {
        // Queries records for the current key; the result replaces the list through setData, the
        // same path the "bean" extra takes.
        AdvancedRetrofitHelper.enqueue(ScanPlateListActivity.this,
                sharedParkingService.getVisitRecords(key), new SimpleRetrofitCallback<SimpleResp<VisitRecordBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<VisitRecordBean>> call, SimpleResp<VisitRecordBean> response) {
                        VisitRecordBean visitRecordBean = response.getData();
                        setData(visitRecordBean.getResultList());
                    }

                    @Override
                    public void onError(Call<SimpleResp<VisitRecordBean>> call, String errCode, String errMsg) {
                        CustomToast.showError(mContext, errMsg);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<VisitRecordBean>> call) {
                        // The binding's unbind sets refreshLayout to null, and this check then
                        // skips ending the load-more state and the refresh spinner.
                        if (refreshLayout != null) {
                            mAdapter.finishLoadMore();
                            RefreshUtils.refreshComplete(mContext, refreshLayout);
                        }
                    }
                });

    }

    private void setData(List<VisitRecordItemBean> visitList) {
        // The new list replaces the old one even when it is empty, so a search with no hits clears
        // the earlier rows.
        mAdapter.setNewData(visitList);
        if (ListUtils.isListEmpty(visitList)) {
            mAdapter.setEmptyLoadView("暂无相关数据");
            CustomToast.makeToast(mContext, "暂无访客到访记录");

            // With no records, the user is told so and, after the delay of 1000 passed to
            // HandHelper, is sent to pick an address to check in against.
            HandHelper.delayDo(1000,new HandHelper.OnDelayDoListener() {
                @Override
                public void onDelayDo() {
                    pickAddress();
                }
            });
        }
    }


    public void pickAddress() {
        Intent intent = new Intent(mContext, SelectAddressActivity.class);
        // The result comes back through onActivityResult under SELECT_ADDRESS.
        startActivityForResult(intent, SELECT_ADDRESS);
    }

    @Override
    public void onRefresh() {
        // The page reset and the scroll to the top happen before the request, so new results start
        // at the first row.
        RefreshUtils.refreshDelay(mContext, refreshLayout, new RefreshUtils.OnRefreshDoing() {
            @Override
            public void refreshDoing() {
                mAdapter.resetPage();
                scanList.scrollToPosition(0);
                loadFromNet();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Clears the static reference so that it no longer points at a destroyed activity.
        if (instance != null)
            instance = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK combined with SELECT_ADDRESS builds a record; cancelled results and other
        // request codes do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_ADDRESS:
                    // The picked address is read from LMManagerSharePref rather than from the
                    // result intent; if no address is saved, nothing opens.
                    if (TextUtils.isEmpty(LMManagerSharePref.getAddress(mContext))) {
                        return;
                    }
                    VisitRecordItemBean item = new VisitRecordItemBean();
                    item.setPlateNumber(key);
                    // The record's roomId combines the saved building id and room id through
                    // ContentUtils.getHouseId, while the address bean keeps the raw room id.
                    item.setRoomId(ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext)));
                    VisitRecordItemBean.UserAddressBean address = new VisitRecordItemBean.UserAddressBean();
                    address.setBlockName(LMManagerSharePref.getBlockName(mContext));
                    address.setBuildingNumber(LMManagerSharePref.getBuildName(mContext));
                    address.setUnit(LMManagerSharePref.getEntrance(mContext));
                    address.setRoom(LMManagerSharePref.getRoomNo(mContext));
                    address.setRoomId(LMManagerSharePref.getRoomId(mContext));
                    item.setUserAddress(address);
                    // Opens check-in with the plate from key and the picked address.
                    goMarkActivity(item);
                    break;

                default:
                    break;
            }
        }
    }
}
