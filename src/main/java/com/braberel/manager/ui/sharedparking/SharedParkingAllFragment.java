/*
 * Lists all shared-parking orders from "sharedPark/order" on top of SharedParkingFragment,
 * filtered by vehicle status and entrance time. The bottom button builds the filter dialog on
 * first tap and shows it. confirm reads both selections, decides whether the old data must be
 * cleared, stores them and refreshes. addExtraParams adds the stored filters to each request, and
 * setTotal passes the total to the host activity when it implements Listener.
 */
package com.braberel.manager.ui.sharedparking;

import android.content.Context;
import android.text.TextUtils;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.belvabex.common.view.CommonBottomButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedParkingAllFragment extends SharedParkingFragment implements FilterDialogConfirmListener {

    private static final String FILTER_SECTION_STATUS = "车辆状态";
    private static final String FILTER_SECTION_TIME = "入场时间";

    /**
     * The "-1" defaults match the "全部" option in both filter sections, so the first load is
     * unfiltered.
     */
    private String carStatus = "-1";
    private String entranceTime = "-1";

    @BindView(R.id.bottom_button)
    CommonBottomButton filterBtn;

    private GeneralFilterDialog filterDialog;

    private Listener listener;

    public static SharedParkingAllFragment newInstance() {
        return new SharedParkingAllFragment();
    }

    @Override
    protected void setContent() {
        super.setContent();
        filterBtn.setButtonClickListener(() -> {
            // The dialog is built on first use and reused afterwards, so the selections made in it
            // are kept between openings.
            if (filterDialog == null) {
                setupFilterDialog();
            }

            if (filterDialog != null) {
                filterDialog.show();
            }
            return null;
        });
    }

    @Override
    protected void addExtraParams(Map<String, String> params) {
        // A filter whose value is empty or null is left out of the request instead of being sent
        // blank.
        if (!TextUtils.isEmpty(carStatus)) {
            params.put("parkStatus", carStatus);
        }

        if (!TextUtils.isEmpty(entranceTime)) {
            params.put("timeType", entranceTime);
        }
    }

    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, this);

        List<MenuTypeBean> statusData1 = new ArrayList<>();
        statusData1.add(new MenuTypeBean("全部", "-1"));
        statusData1.add(new MenuTypeBean("未入场", "0"));
        statusData1.add(new MenuTypeBean("已入场", "1"));
        statusData1.add(new MenuTypeBean("已出场", "2"));
        filterDialog.addSection(FILTER_SECTION_STATUS, statusData1);

        List<MenuTypeBean> statusData2 = new ArrayList<>();
        statusData2.add(new MenuTypeBean("全部", "-1"));
        statusData2.add(new MenuTypeBean("今日", "1"));
        statusData2.add(new MenuTypeBean("本周", "2"));
        filterDialog.addSection(FILTER_SECTION_TIME, statusData2);
    }

    @Override
    public void confirm() {
        String statusValue1 = filterDialog.getOptionFor(FILTER_SECTION_STATUS);
        String statusValue2 = filterDialog.getOptionFor(FILTER_SECTION_TIME);

        // True when either selection differs from the stored value. For example, changing status
        // from "-1" to "1" with time left at "-1" sets it to true.
        shouldClearData = !StringUtils.newString(statusValue1).equals(carStatus)
                || !StringUtils.newString(statusValue2).equals(entranceTime);

        carStatus = statusValue1;
        entranceTime = statusValue2;

        // Shows the pull-to-refresh spinner, because this refresh is started from code rather than
        // by a swipe.
        refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    protected void setTotal(int total) {
        if (listener != null) {
            listener.onAllTotalGet(total);
        }
    }

    @Override
    protected String getApiUrl() {
        return "sharedPark/order";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Totals go to the host only if it implements Listener; with any other host they are
        // dropped.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_car_parking_all;
    }

    public interface Listener {
        void onAllTotalGet(int total);
    }
}
