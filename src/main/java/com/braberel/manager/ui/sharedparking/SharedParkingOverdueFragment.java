/*
 * A SharedParkingFragment for overdue orders that adds the user's chosen sort order to every list
 * request. It reports the total count to the host context when that context implements Listener.
 * The sort button builds a four-item dialog the first time it is tapped; picking an item maps its
 * position to sortType and reloads the list from page 1.
 */
package com.braberel.manager.ui.sharedparking;

import android.content.Context;
import android.content.DialogInterface;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.widget.GeneralSortDialog;
import com.belvabex.common.view.CommonBottomButton;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SharedParkingOverdueFragment extends SharedParkingFragment {

  @BindView(R.id.button_sort) CommonBottomButton sortBtn;

  private Listener listener;
  /**
   * Sent as sortType on every request; the value 1 matches the first dialog item.
   */
  private String sortType = "1";
  private GeneralSortDialog sortDialog;

  public static SharedParkingOverdueFragment newInstance() {
    return new SharedParkingOverdueFragment();
  }

  @Override
  protected void setContent() {
    super.setContent();

    sortBtn
        .setButtonClickListener(() -> {
          // The dialog is built on the first tap and reused on later taps.
          if (sortDialog == null) {
            setupSortDialog();
          }

          sortDialog.show();

          // The click callback needs a return value, so it returns null.
          return null;
        });
  }

  @Override
  protected void addExtraParams(Map<String, String> params) {
    params.put("sortType", sortType);
  }

  private void setupSortDialog() {
    List<String> items = Arrays.asList("逾期时长 \u2193", "逾期时长 \u2191", "入场时间 \u2193", "入场时间 \u2191");

    sortDialog = new GeneralSortDialog(mContext, items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Dialog positions 0 to 3 become sortType 1 to 4; picking the third item, for example,
        // sends 3.
        String newSortType = String.valueOf(which + 1);

        // Only a real change of sort order lets a failed refresh clear the list; picking the
        // current order again keeps the rows.
        shouldClearData = !newSortType.equals(sortType);

        sortType = newSortType;

        refreshLayout.setRefreshing(true);
        refresh();
      }
    });
  }

  @Override
  protected void setTotal(int total) {
    // The total is forwarded only if the host context implements Listener, which onAttach checks.
    if (listener != null) {
      listener.onOverdueTotalGet(total);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof Listener) {
      listener = (Listener) context;
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_car_parking_overdue;
  }

  @Override
  protected String getApiUrl() {
    return "sharedPark/order/overtime";
  }

  public interface Listener {
    void onOverdueTotalGet(int total);
  }
}
