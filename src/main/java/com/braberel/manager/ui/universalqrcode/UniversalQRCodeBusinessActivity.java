/*
 * Shows the pending business for one scanned user, grouped into sections: activity sign-ins,
 * parcels, deposits, goods to take out, goods to lend or return, site reservations and fitness
 * bookings. The UQBusinessBean passed through start is read once in setContent and is the single
 * source for what each section shows, and setupViews rebuilds every section from it. Tapping a row
 * opens the matching handling screen for a result. onActivityResult then removes the handled entry
 * from the bean's lists and calls setupViews(true) again. When nothing is left after such a result
 * the screen closes itself, while an empty bean on first display shows an empty view instead.
 */
package com.braberel.manager.ui.universalqrcode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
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
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.ui.express.ExpUngetListActivity;
import com.braberel.manager.ui.express.ExpressDetailsActivity;
import com.braberel.manager.ui.fitness.FitnessBookingDetailActivity;
import com.braberel.manager.ui.itemborrowing.ItemBorrowingLendActivity;
import com.braberel.manager.ui.itemborrowing.ItemBorrowingReturnActivity;
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingObjectBean;
import com.braberel.manager.ui.itemout.ItemOutDetailForScanActivity;
import com.braberel.manager.ui.save.DepositDetailActivity;
import com.braberel.manager.ui.sign.ActivieSignInActivity;
import com.braberel.manager.ui.site.SiteReserveDetailActivity;
import com.braberel.manager.ui.universalqrcode.adapter.UQFitnessBookingAdapter;
import com.braberel.manager.ui.universalqrcode.adapter.UQItemSiteAdapter;
import com.braberel.manager.ui.universalqrcode.api.UniversalQRCodeService;
import com.braberel.manager.ui.universalqrcode.bean.UQActivityBean;
import com.braberel.manager.ui.universalqrcode.bean.UQBusinessBean;
import com.braberel.manager.ui.universalqrcode.bean.UQDepositBean;
import com.braberel.manager.ui.universalqrcode.bean.UQFitnessBookingBean;
import com.braberel.manager.ui.universalqrcode.bean.UQItemBorrowingBean;
import com.braberel.manager.ui.universalqrcode.bean.UQItemOutBean;
import com.braberel.manager.ui.universalqrcode.bean.UQItemSiteBean;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UniversalQRCodeBusinessActivity extends BaseTitleLoadViewActivity {

    /**
     * Intent extra key shared by start, which writes the bean, and setContent, which reads it
     * back.
     */
    private static final String EXTRA_DATA = "data";
    /**
     * Each request code tags one kind of handling screen so onActivityResult can tell which list
     * to update. The values must stay distinct, and the two item-borrowing codes share one branch
     * there.
     */
    private static final int REQUEST_CODE_ACTIVITY = 1;
    private static final int REQUEST_CODE_SINGLE_EXPRESS = 2;
    private static final int REQUEST_CODE_MULTIPLE_EXPRESS = 3;
    private static final int REQUEST_CODE_DEPOSIT = 4;
    private static final int REQUEST_CODE_ITEM_BORROWING_RETURN = 5;
    private static final int REQUEST_CODE_ITEM_BORROWING_CONFIRM_LENDING = 6;
    private static final int REQUEST_CODE_SITE_RESERVE = 7;
    private static final int REQUEST_CODE_LEAGUE = 8;
    private static final String QR_CODE = "qrCode";

    /**
     * setContent reads the bean back with getParcelableExtra under EXTRA_DATA, so callers only
     * need to pass the bean here.
     */
    public static void start(Context context, UQBusinessBean businessBean) {
        Intent intent = new Intent(context, UniversalQRCodeBusinessActivity.class);
        intent.putExtra(EXTRA_DATA, businessBean);
        UIHelper.jump(context, intent);
    }

    /**
     * Container that also receives the view added by showEmptyView.
     */
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;

    /**
     * Most sections pair an outer layout, whose visibility setupViews toggles, with an inner list
     * layout that is cleared and refilled with one inflated row per entry.
     */
    @BindView(R.id.sign_layout)
    LinearLayout signLayout;
    @BindView(R.id.sign_list_layout)
    LinearLayout signListLayout;
    /**
     * This section has no separate list layout: setExpressData keeps this layout's first child in
     * place and adds the parcel row after it.
     */
    @BindView(R.id.express_layout)
    LinearLayout expressLayout;
    @BindView(R.id.deposit_layout)
    LinearLayout depositLayout;

    @BindView(R.id.deposit_list_layout)
    LinearLayout depositListLayout;
    @BindView(R.id.itemout_layout)
    LinearLayout itemoutLayout;

    @BindView(R.id.itemout_list_layout)
    LinearLayout itemoutListLayout;

    @BindView(R.id.item_borrowing_layout)
    LinearLayout itemBorrowingLayout;

    @BindView(R.id.item_borrowing_list_layout)
    LinearLayout itemBorrowingListLayout;

    /**
     * Site reservations and fitness bookings are shown through RecyclerView adapters rather than
     * inflated rows.
     */
    @BindView(R.id.cl_site_layout)
    View clSiteReverseLayout;

    @BindView(R.id.rv_site_reserve)
    RecyclerView siteRecyclerView;
    @BindView(R.id.cl_league_layout)
    View clLeagueLayout;

    @BindView(R.id.rv_league_trainer)
    RecyclerView leagueRecyclerView;

    private UQItemSiteAdapter mSiteAdapter;

    private UQFitnessBookingAdapter mFitnessAdapter;

    private LayoutInflater inflater;

    /**
     * Shared state for the whole screen. Every result handler edits these lists in place and
     * setupViews redraws from them, so a removed entry leaves the screen only on the next
     * setupViews call.
     */
    private UQBusinessBean businessBean;

    /**
     * Remembers which borrowing row was tapped, because results from the lend and return screens
     * are matched back through this reference rather than through an id.
     */
    private UQItemBorrowingBean openedItemBorrowingBean;

    /**
     * Created lazily by refreshData on its first use.
     */
    private UniversalQRCodeService uqApiService;


    @Override
    protected int getLayoutResId() {
        return R.layout.universal_qrcode_business_activity;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.business_list);
    }

    @Override
    protected void setContent() {
        // businessBean may be null here; setupViews handles that by going to onNoData.
        businessBean = getIntent().getParcelableExtra(EXTRA_DATA);
        inflater = LayoutInflater.from(this);
        // Both lists get a vertical layout and the same divider, built from the common divide line
        // color and the divider size.
        siteRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        siteRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.common_divide_line)
                        .sizeResId(R.dimen.divider)
                        .build()
        );
        mSiteAdapter = new UQItemSiteAdapter();
        siteRecyclerView.setAdapter(mSiteAdapter);

        // The listener lambda must return a value, so it returns null after forwarding the tapped
        // reservation to onItemSiteClick.
        mSiteAdapter.setOnItemClickListener(b -> {
            onItemSiteClick(b);
            return null;
        });

        leagueRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        leagueRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.common_divide_line)
                        .sizeResId(R.dimen.divider)
                        .build()
        );
        mFitnessAdapter = new UQFitnessBookingAdapter();
        leagueRecyclerView.setAdapter(mFitnessAdapter);

        mFitnessAdapter.setOnItemClickListener(b -> {
            onItemTrainerClick(b);
            return null;
        });


        // Passes false on first display, so an empty bean shows the empty view instead of closing
        // the screen.
        setupViews(false);
    }


    /**
     * Rebuilds every section from businessBean. refreshingWhenEmpty is true when called after a
     * handled result, so that once the last entry is gone the screen finishes instead of showing
     * the empty view.
     */
    private void setupViews(boolean refreshingWhenEmpty) {
        if (businessBean == null) {
            onNoData(refreshingWhenEmpty);
            return;
        }
        List<UQActivityBean> uqActivityBeans = businessBean.getActivityList();
        List<UserExpressBean> userExpressBeans = businessBean.getExpressList();
        List<UQDepositBean> depositBeans = businessBean.getDepositList();
        List<UQItemOutBean> itemOutList = businessBean.getGoodsOutList();
        //物品借用列表（待借出、待归还）
        List<UQItemBorrowingBean> itemBorrowingList = businessBean.getGoodsList();
        List<UQItemSiteBean> itemSiteBeans = businessBean.getReservationPlaceList();
        List<UQFitnessBookingBean> fitnessBookingList = businessBean.getFitnessBookingList();

        // A section counts as present only when its list is non-null and non-empty; a null list is
        // treated exactly like an empty one.
        boolean hasSign = uqActivityBeans != null && !uqActivityBeans.isEmpty();
        boolean hasExpress = userExpressBeans != null && !userExpressBeans.isEmpty();
        boolean hasDeposit = depositBeans != null && !depositBeans.isEmpty();
        //是否有待取物品
        boolean hasItemOut = itemOutList != null && !itemOutList.isEmpty();
        //是否有待借出或待归还物品
        boolean hasItemBorrowing = itemBorrowingList != null && !itemBorrowingList.isEmpty();
        boolean hasSiteResverse = itemSiteBeans != null && !itemSiteBeans.isEmpty();
        boolean hasLeagueTrainer = fitnessBookingList != null && !fitnessBookingList.isEmpty();

        // The page is empty only when all seven sections are absent; one non-empty list is enough
        // to build it.
        if (!hasSign
                && !hasExpress
                && !hasDeposit
                && !hasItemOut
                && !hasItemBorrowing
                && !hasSiteResverse
                && !hasLeagueTrainer) {
            onNoData(refreshingWhenEmpty);
            return;
        }

        if (hasSign) {
            // Clearing first is needed because setupViews runs again after each result. Without it
            // the old rows would stay and the remaining ones would be added a second time.
            signListLayout.removeAllViews();
            for (UQActivityBean activityBean : uqActivityBeans) {
                // Rows are inflated against the list for their layout params but not attached;
                // addView below appends them in list order.
                View signView = inflater.inflate(R.layout.uq_business_activity_item, signListLayout, false);
                TextView nameTV = signView.findViewById(R.id.activity_name);
                nameTV.setText(StringUtils.newString(activityBean.getActivityName()));
                TextView timeTV = signView.findViewById(R.id.activity_time);
                // The time line reads start tag ~ end tag, with StringUtils.newString applied to
                // each part before formatting.
                timeTV.setText(String.format("%s ~ %s", StringUtils.newString(activityBean.getInTimeTag()), StringUtils.newString(activityBean.getEndTimeTag())));
                signListLayout.addView(signView);
                // Each row's listener captures its own loop variable, so a tap opens that row's
                // activity.
                signView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onActivityClick(activityBean);
                    }
                });
            }
            signLayout.setVisibility(View.VISIBLE);
        } else {
            signLayout.setVisibility(View.GONE);
        }
        // Parcels are built by setExpressData, which refreshData also uses to redraw just this
        // section.
        setExpressData(userExpressBeans, hasExpress);

        if (hasDeposit) {
            depositListLayout.removeAllViews();
            for (UQDepositBean depositBean : depositBeans) {
                View depositView = inflater.inflate(R.layout.uq_business_deposit_item, depositListLayout, false);
                TextView remarkTV = depositView.findViewById(R.id.deposit_remark);
                remarkTV.setText(StringUtils.newString(depositBean.getRemark()));
                TextView placeTV = depositView.findViewById(R.id.deposit_place);
                // The storage address is passed as the format argument of the store_place string
                // resource.
                placeTV.setText(getString(R.string.store_place, StringUtils.newString(depositBean.getAddress())));
                TextView timeTV = depositView.findViewById(R.id.deposit_time);
                timeTV.setText(StringUtils.newString(depositBean.getIntime()));
                depositListLayout.addView(depositView);
                depositView.setOnClickListener(v -> onDepositClick(depositBean));
            }
            depositLayout.setVisibility(View.VISIBLE);
        } else {
            depositLayout.setVisibility(View.GONE);
        }


        if (hasItemOut) {
            itemoutListLayout.removeAllViews();
            for (UQItemOutBean itemOutBean : itemOutList) {
                View bussinessItemOut = inflater.inflate(R.layout.uq_bussiness_itemout, itemoutListLayout, false);
                TextView remarkTV = bussinessItemOut.findViewById(R.id.uq_itemout_content);
                remarkTV.setText(itemOutBean.getGoods());
                TextView placeTV = bussinessItemOut.findViewById(R.id.uq_itemout_time);
                placeTV.setText(itemOutBean.getPlanOutDate() + " " + itemOutBean.getPlanOutTime());
                itemoutListLayout.addView(bussinessItemOut);
                // Opens the take-out detail by the entry's pass code with no request code, so
                // onActivityResult never updates this section.
                bussinessItemOut.setOnClickListener(v -> ItemOutDetailForScanActivity.start(mContext, itemOutBean.getPassCode()));
            }
            itemoutLayout.setVisibility(View.VISIBLE);

        } else {
            itemoutLayout.setVisibility(View.GONE);
        }

        if (hasItemBorrowing) {
            itemBorrowingListLayout.removeAllViews();
            for (UQItemBorrowingBean itemBorrowingBean : itemBorrowingList) {
                // Only lend status "0" (waiting to be lent) and "1" (waiting to be returned)
                // produce a row. Any other status is skipped, so the section can show fewer rows
                // than the list has entries.
                String status = StringUtils.newString(itemBorrowingBean.getLendStatus());
                boolean isReturning = status.equals("1");
                if (!status.equals("0") && !isReturning) continue;
                View itemBorrowingView = inflater.inflate(R.layout.uq_business_item_borrowing_item, itemBorrowingListLayout, false);
                TextView objectsTitleTV = itemBorrowingView.findViewById(R.id.objectsTitle);
                if (isReturning) {
                    objectsTitleTV.setText(R.string.item_borrowing_to_return_objects_colon);
                } else {
                    objectsTitleTV.setText(R.string.item_borrowing_to_lend_objects_colon);
                }
                TextView objectsDetailTV = itemBorrowingView.findViewById(R.id.objectsDetail);

                if (itemBorrowingBean.getOrderGoodsList() != null) {
                // Builds one line per good as name X count, joined with newlines. Returning rows
                // keep only goods whose unreturned count parses above zero: goods A with "2" and B
                // with "0" give the single line "AX2". Rows waiting to be lent keep every good and
                // still print the unreturned count. The chain has no scheduler, so it runs
                // synchronously and sets the text before the row is added.
                Observable.fromIterable(itemBorrowingBean.getOrderGoodsList())
                        .filter(it -> !isReturning || (StringUtils.toInt(it.getNoReturnNum()) > 0))
                        .map(it -> String.format("%sX%s", StringUtils.newString(it.getGoodsName()), StringUtils.newString(it.getNoReturnNum())))
                        .toList()
                        .subscribe(it -> objectsDetailTV.setText(TextUtils.join("\n", it)))
                        .isDisposed();
                }

                // The lend time is shown only for returning rows.
                Group lendTimeGroup = itemBorrowingView.findViewById(R.id.lendTimeGroup);
                if (isReturning) {
                    lendTimeGroup.setVisibility(View.VISIBLE);
                    TextView lendTime = itemBorrowingView.findViewById(R.id.lendTime);
                    lendTime.setText(StringUtils.newString(itemBorrowingBean.getLendOutTime()));
                } else {
                    lendTimeGroup.setVisibility(View.GONE);
                }

                TextView returnTime = itemBorrowingView.findViewById(R.id.returnTime);
                returnTime.setText(StringUtils.newString(itemBorrowingBean.getPlanReturnTime()));

                // The overdue line needs both conditions: isTimeOut must be exactly "1" and the
                // row must be a returning one.
                boolean isTimeOut = "1".equals(itemBorrowingBean.getIsTimeOut());
                Group timeOutGroup = itemBorrowingView.findViewById(R.id.timeOutGroup);
                if (!isTimeOut || !isReturning) {
                    timeOutGroup.setVisibility(View.GONE);
                } else {
                    timeOutGroup.setVisibility(View.VISIBLE);
                    TextView timeOutTV = itemBorrowingView.findViewById(R.id.timeOut);
                    timeOutTV.setText(StringUtils.newString(itemBorrowingBean.getTimeOutString()));
                }

                itemBorrowingListLayout.addView(itemBorrowingView);
                itemBorrowingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemBorrowingClick(itemBorrowingBean);
                    }
                });
            }
            itemBorrowingLayout.setVisibility(View.VISIBLE);
        } else {
            itemBorrowingLayout.setVisibility(View.GONE);
        }

        // setNewData is called even when the list is null or empty, which clears rows left from an
        // earlier pass; visibility then follows the flag.
        mSiteAdapter.setNewData(itemSiteBeans);
        if (hasSiteResverse)
            clSiteReverseLayout.setVisibility(View.VISIBLE);
        else
            clSiteReverseLayout.setVisibility(View.GONE);

        mFitnessAdapter.setNewData(fitnessBookingList);
        if (hasLeagueTrainer)
            clLeagueLayout.setVisibility(View.VISIBLE);
        else
            clLeagueLayout.setVisibility(View.GONE);

    }


    /**
     * Shows either one detailed parcel row or a single summary row. The layout keeps its first
     * child, and any previous parcel row sits at index 1, so that row is removed before the new
     * one is added. Without the removal, each refresh would stack another row.
     */
    private void setExpressData(List<UserExpressBean> userExpressBeans, boolean hasExpress) {
        if (hasExpress) {
            if (expressLayout.getChildCount() == 2) {
                expressLayout.removeViewAt(1);
            }
            View expressView;
            int size = userExpressBeans.size();
            // Exactly one parcel shows its firm and number, storage note and check-in time. Two or
            // more, for example three, show one summary row formatted with the count 3 that opens
            // the whole list.
            if (size == 1) {
                expressView = inflater.inflate(R.layout.uq_business_single_express_layout, expressLayout, false);
                UserExpressBean expressBean = userExpressBeans.get(0);
                TextView noTV = expressView.findViewById(R.id.express_no);
                noTV.setText(String.format("%s：%s", StringUtils.newString(expressBean.getExpFirm()), StringUtils.newString(expressBean.getExpNo())));
                TextView placeTV = expressView.findViewById(R.id.express_place);
                placeTV.setText(getString(R.string.store_place, StringUtils.newString(expressBean.getExpMemo())));
                TextView timeTV = expressView.findViewById(R.id.express_time);
                timeTV.setText(StringUtils.newString(expressBean.getExpCheckedInTime()));
                expressView.setOnClickListener(v -> onSingleExpressClick(expressBean));
            } else {
                expressView = inflater.inflate(R.layout.uq_business_multiple_express_layout, expressLayout, false);
                TextView infoTV = expressView.findViewById(R.id.info);
                // Locale.CHINA fixes how %d is formatted regardless of the device locale.
                infoTV.setText(String.format(Locale.CHINA, "待领取快递：%d个", size));
                expressView.setOnClickListener(v -> onMultipleExpressClick(userExpressBeans));
            }
            expressLayout.addView(expressView);
            expressLayout.setVisibility(View.VISIBLE);
        } else {
            expressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * finishIfNoData is the refreshingWhenEmpty flag from setupViews: it is true after a handled
     * result and false on first display.
     */
    private void onNoData(boolean finishIfNoData) {
        if (finishIfNoData) {
            UIHelper.finish(this);
        } else {
            showEmptyView();
        }
    }

    private void showEmptyView() {

        // The empty view is added to the root layout alongside its existing content rather than
        // replacing it.
        View emptyView = EmptyViewHelper.createDefaultEmptyView(this, rootLayout);
        rootLayout.addView(emptyView);
    }

    private void onActivityClick(UQActivityBean activityBean) {
        // The sign-in screen receives the activity's join code and the scanned user's token. The
        // join code later comes back under "code" and identifies which activity to remove.
        ActivieSignInActivity.startForResult(
                mContext,
                activityBean.getJoinCode(),
                true,
                businessBean.getUserToken(),
                REQUEST_CODE_ACTIVITY
        );
    }

    private void onSingleExpressClick(UserExpressBean expressBean) {
        // Opens the detail for the single listed parcel with the user's token. A successful result
        // clears the whole express list, since only one parcel was listed.
        ExpressDetailsActivity.startForResult(
                this,
                expressBean,
                "1",
                businessBean.getUserToken(),
                false,
                REQUEST_CODE_SINGLE_EXPRESS
        );
    }

    private void onMultipleExpressClick(List<UserExpressBean> expressBeans) {
        // The list is copied into a new ArrayList before it is handed over. The handled parcel ids
        // come back under "ids".
        ExpUngetListActivity.startForResult(
                mContext,
                new ArrayList<>(expressBeans),
                "1",
                businessBean.getUserToken(),
                REQUEST_CODE_MULTIPLE_EXPRESS
        );
    }

    private void onDepositClick(UQDepositBean depositBean) {
        // Only the deposit id and the user token are passed; the id comes back under "id" when the
        // deposit is handled.
        DepositDetailActivity.startForResult(mContext, depositBean.getId(), businessBean.getUserToken(), REQUEST_CODE_DEPOSIT);
    }

    private void onItemBorrowingClick(UQItemBorrowingBean itemBorrowingBean) {
        // This is set before the status check, so it is updated even for a status that opens no
        // screen.
        openedItemBorrowingBean = itemBorrowingBean;
        String status = StringUtils.newString(itemBorrowingBean.getLendStatus());
        if (status.equals("0")) {
            // Each listed good is converted to the lending screen's ItemBorrowingObjectBean with
            // an empty third field, the lend count, and the unreturned count parsed as an int.
            ArrayList<ItemBorrowingObjectBean> objects = new ArrayList<>();
            List<UQItemBorrowingBean.UQItemBorrowingObjectBean> orderGoodsList = itemBorrowingBean.getOrderGoodsList();
            if (orderGoodsList != null && orderGoodsList.size() != 0) {
                for (UQItemBorrowingBean.UQItemBorrowingObjectBean uqItemBorrowingObjectBean : orderGoodsList) {
                    ItemBorrowingObjectBean b = new ItemBorrowingObjectBean(
                            uqItemBorrowingObjectBean.getGoodsId(),
                            uqItemBorrowingObjectBean.getGoodsName(),
                            "",
                            uqItemBorrowingObjectBean.getLendNum(),
                            StringUtils.toInt(uqItemBorrowingObjectBean.getNoReturnNum())
                    );
                    objects.add(b);
                }
            }

            ItemBorrowingLendActivity.startForResult(
                    this,
                    StringUtils.newString(itemBorrowingBean.getOrderId()),
                    StringUtils.newString(itemBorrowingBean.getLendUserName()),
                    StringUtils.newString(itemBorrowingBean.getLendUserRoomAddress()),
                    objects,
                    StringUtils.newString(itemBorrowingBean.getPlanReturnTime()),
                    REQUEST_CODE_ITEM_BORROWING_CONFIRM_LENDING
            );
        } else if (status.equals("1")) {
            // For returning, only the order id is passed.
            ItemBorrowingReturnActivity.startForResult(this, StringUtils.newString(itemBorrowingBean.getOrderId()), REQUEST_CODE_ITEM_BORROWING_RETURN);
        }
    }

    private void onItemSiteClick(UQItemSiteBean itemSiteBeans) {

        Intent intent = new Intent(mContext, SiteReserveDetailActivity.class);
        // The reservation's order id is sent under the key "siteId", and onSiteVerificationResult
        // matches the returned "siteId" against getOrderId.
        intent.putExtra("siteId", itemSiteBeans.getOrderId());
        intent.putExtra("userToken", businessBean.getUserToken());
        intent.putExtra("fromScan", true);
        UIHelper.jumpForResult(mContext, intent, REQUEST_CODE_SITE_RESERVE);
    }

    private void onItemTrainerClick(UQFitnessBookingBean fitnessBookingBean) {

        Intent intent = new Intent(mContext, FitnessBookingDetailActivity.class);
        // The booking id is sent as "clazzId", the same key onTrainerBookingResult reads back.
        intent.putExtra("clazzId", fitnessBookingBean.getId());
        intent.putExtra("userToken", businessBean.getUserToken());
        UIHelper.jumpForResult(mContext, intent, REQUEST_CODE_LEAGUE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled screen, leaves the lists and
        // views as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_ACTIVITY:
                onSignResultOK(data);
                break;
            case REQUEST_CODE_SINGLE_EXPRESS:
                // This case is only reached after the single-parcel row was shown, which needs a
                // non-empty express list, so the whole list can be cleared.
                businessBean.getExpressList().clear();
                setupViews(true);
                break;
            case REQUEST_CODE_DEPOSIT:
                onDepositResultOK(data);
                break;
            case REQUEST_CODE_MULTIPLE_EXPRESS:
                onMultipleExpressResultOK(data);
                break;
            case REQUEST_CODE_SITE_RESERVE:
                onSiteVerificationResult(data);
                break;
            case REQUEST_CODE_LEAGUE:
                onTrainerBookingResult(data);
                break;
            case REQUEST_CODE_ITEM_BORROWING_CONFIRM_LENDING:
            case REQUEST_CODE_ITEM_BORROWING_RETURN:
                // The lend and return screens send no data back, so the row that was opened is removed.
                businessBean.getGoodsList().remove(openedItemBorrowingBean);
                setupViews(true);
                break;
        }
    }

    /**
     * data can be null even for an OK result; then nothing is removed and the views are not
     * redrawn.
     */
    private void onSignResultOK(Intent data) {
        if (data == null) {
            return;
        }
        String joinCode = data.getStringExtra("code");
        List<UQActivityBean> uqActivityBeans = businessBean.getActivityList();
        if (uqActivityBeans == null) {
            return;
        }
        // Each removal inside the for-each is followed at once by break, so the iterator never
        // advances after the change and no ConcurrentModificationException is thrown. If no join
        // code matches, setupViews is not called.
        for (UQActivityBean activityBean : uqActivityBeans) {
            if (activityBean.getJoinCode().equals(joinCode)) {
                uqActivityBeans.remove(activityBean);
                setupViews(true);
                break;
            }
        }
    }

    private void onDepositResultOK(Intent data) {
        if (data == null) {
            return;
        }
        String id = data.getStringExtra("id");
        List<UQDepositBean> depositBeans = businessBean.getDepositList();
        if (depositBeans == null) {
            return;
        }
        // Same pattern as the sign-in result: the first deposit with a matching id is removed,
        // then the loop stops before iterating again.
        for (UQDepositBean depositBean : depositBeans) {
            if (depositBean.getId().equals(id)) {
                depositBeans.remove(depositBean);
                setupViews(true);
                break;
            }
        }
    }

    /**
     * Without result data, the parcel list is reloaded from the server. With data, each returned
     * id removes its first matching parcel: ids [a, c] on parcels [a, b, c] leave [b]. Ids with no
     * match are skipped.
     */
    private void onMultipleExpressResultOK(Intent data) {
        List<UserExpressBean> userExpressBeans = businessBean.getExpressList();
        if (userExpressBeans == null) {
            return;
        }
        if (data == null) {
            refreshData();
            return;
        }
        ArrayList<String> ids = data.getStringArrayListExtra("ids");
        // A result with data but no "ids" extra changes nothing and does not redraw.
        if (ids == null) {
            return;
        }

        for (String id : ids) {
            for (UserExpressBean userExpressBean : userExpressBeans) {
                if (userExpressBean.getExpId().equals(id)) {
                    userExpressBeans.remove(userExpressBean);
                    break;
                }
            }
        }

        setupViews(true);
    }

    /**
     * Reloads only the parcel list for the bean's user id and redraws just the express section
     * through setExpressData. The bean's own express list is not replaced.
     */
    private void refreshData() {
        if (businessBean == null) {
            return;
        }
        if (uqApiService == null) {
            uqApiService = RetrofitManager.createService(UniversalQRCodeService.class);
        }
        uqApiService.getUnSignPostList(businessBean.getUserId())
                .compose(AdvancedRetrofitHelper.<SimpleListResp<UserExpressBean>>rxObservableTransformer(this))
                .subscribe(t -> {
                    // An empty or null reply hides the express section but does not close the
                    // screen, even if every other section is empty.
                    boolean hasExpress = t.getData() != null && !t.getData().isEmpty();
                    setExpressData(t.getData(), hasExpress);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp errorResp) {

                    }
                }).isDisposed();
    }

    private void onSiteVerificationResult(Intent data) {

        if (data == null) {
            return;
        }
        String stringExtra = data.getStringExtra("siteId");

        List<UQItemSiteBean> uqitemSiteBeans = businessBean.getReservationPlaceList();
        if (uqitemSiteBeans == null) {
            return;
        }
        // Unlike the sign-in and deposit handlers, this one runs setupViews after the loop whether
        // or not an entry matched.
        for (UQItemSiteBean itemSiteBean : uqitemSiteBeans) {
            if (itemSiteBean.getOrderId().equals(stringExtra)) {
                uqitemSiteBeans.remove(itemSiteBean);
                break;
            }
        }
        setupViews(true);
    }

    /**
     * Mirrors onSiteVerificationResult for fitness bookings, matching "clazzId" against each
     * booking id and redrawing afterwards.
     */
    private void onTrainerBookingResult(Intent data) {

        if (data == null) {
            return;
        }
        String stringExtra = data.getStringExtra("clazzId");

        List<UQFitnessBookingBean> uqitemSiteBeans = businessBean.getFitnessBookingList();
        if (uqitemSiteBeans == null) {
            return;
        }
        for (UQFitnessBookingBean bookingBean : uqitemSiteBeans) {
            if (bookingBean.getId().equals(stringExtra)) {
                uqitemSiteBeans.remove(bookingBean);
                break;
            }
        }
        setupViews(true);
    }

}
