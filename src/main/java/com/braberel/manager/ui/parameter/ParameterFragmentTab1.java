/*
 * Fragment showing one device's charger contact, technical parameters and sectioned parameter
 * list. When online, it fetches a ParameterBaseInfoBean by device ID through ParameterService.
 * When offline, it reads the stored ParameterBean from the local DBFlow database and parses the
 * bean's base-info JSON. Both paths end in getBaseInfoView, which rebuilds the sections from
 * scratch. LoadView covers the content while loading and on failure, and its reload action runs
 * initData again. Offline query subscriptions go into a CompositeDisposable that is disposed in
 * onDestroyView.
 */
package com.braberel.manager.ui.parameter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.ui.parameter.api.ParameterService;
import com.braberel.manager.ui.parameter.bean.ParameterBaseInfoBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean_Table;
import com.braberel.manager.ui.parameter.utils.FacilityDeviceOfflineHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.view.NewLineTextView;
import com.braberel.manager.view.RikimaruTextView;
import com.braberel.manager.widget.LoadView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;

public class ParameterFragmentTab1 extends BaseFragment {
	@BindView(R.id.ll_parameter_base_info)
	LinearLayout llParameterBaseInfo;
	@BindView(R.id.tv_tech_detail)
	RikimaruTextView tvTechDetail;
	@BindView(R.id.ll_base_info)
	LinearLayout llBaseInfo;
	@BindView(R.id.tv_name_tel)
	NewLineTextView tvNameTel;
	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.img_tel)
	ImageView imgTel;
	/**
	 * Starts as the bean from the arguments; the offline path replaces it with the database row,
	 * which may be null.
	 */
	private ParameterBean pb;
	private CompositeDisposable compositeDisposable;
	LoadView loadView;
	private FacilityDeviceOfflineHelper offlineHelper;
	/**
	 * Kept across view recreation so the inflated layout is reused instead of rebuilt.
	 */
	View rootView;

	public static ParameterFragmentTab1 newInstance(ParameterBean infoBean) {
		ParameterFragmentTab1 parameterFragmentTab = new ParameterFragmentTab1();
		Bundle bundle = new Bundle();
		bundle.putSerializable("parameterBean", infoBean);
		parameterFragmentTab.setArguments(bundle);
		return parameterFragmentTab;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			pb = (ParameterBean) getArguments().getSerializable("parameterBean");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_parameter_tab1, null);
		}
		// A reused rootView may still be attached to its previous container, and a view cannot
		// have two parents, so it is detached first.
		ViewGroup group = (ViewGroup) rootView.getParent();
		if (group != null) {
			group.removeView(rootView);
		}
		ButterKnife.bind(this, rootView);
		// Created anew each time the view is created because onDestroyView disposes the previous
		// one, and a disposed CompositeDisposable disposes anything added to it at once.
		compositeDisposable = new CompositeDisposable();
		offlineHelper = FacilityDeviceOfflineHelper.getInstance(mContext);
		initView();
		return rootView;
	}

	protected void initView() {
		loadView = LoadView.create(rootView);
		loadView.setPic(R.drawable.none);
		loadView.setReloadListener(this::initData);

		initData();
	}

	private void initData() {
		loadView.onLoad();
		if (!checkNetwork()) {
			// Offline with no database file there is nothing to read, so only the no-network
			// message is shown.
			if (!offlineHelper.isDbExists()) {
				loadView.onNoDate("无网络连接", R.drawable.none);
			} else {
				offlineHelper.reopenDatabase();
				Disposable disposable = Observable.fromCallable(new Callable<ParameterBean>() {
					@Override
					public ParameterBean call() {
						// Runs on an io thread and delivers to the main thread, so the view
						// updates below run on the UI thread. The row is matched on the device ID
						// of the current pb.
						return SQLite.select().from(ParameterBean.class)
								.where(ParameterBean_Table.deviceID.eq(pb.getDeviceID()))
								.querySingle();
					}
				})
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(Schedulers.io())
						.subscribe(parameterBean -> {
							pb = parameterBean;
							if (parameterBean == null) {
								loadView.onNoDate("数据已变更,请联网后再查询", R.drawable.none);
								llParameterBaseInfo.removeAllViews();
								return;
							}
							loadView.onloadFinish();
							// Offline, the sections come from the JSON stored in the bean's
							// base-info field rather than from the server.
							ParameterBaseInfoBean baseInfoBean = new Gson().fromJson(pb.getBaseInfo(), ParameterBaseInfoBean.class);
							getBaseInfoView(pb, baseInfoBean);
						}, throwable -> {
							// Any query error ends in the same state as a missing row: a message
							// asking to go online and an empty section list.
							loadView.onNoDate("数据已变更,请联网后再查询", R.drawable.none);
							llParameterBaseInfo.removeAllViews();
						});
				compositeDisposable.add(disposable);
			}
		} else {
			loadFromNet();
		}

	}

	private void loadFromNet() {
		ParameterService service = RetrofitManager.createService(ParameterService.class);
		Call<SimpleResp<ParameterBaseInfoBean>> deviceBase = service.getDeviceBase(pb.getDeviceID());
		AdvancedRetrofitHelper.enqueue(this, deviceBase, new SimpleRetrofitCallback<SimpleResp<ParameterBaseInfoBean>>() {

			@Override
			public void onSuccess(Call<SimpleResp<ParameterBaseInfoBean>> call, SimpleResp<ParameterBaseInfoBean> resp) {
				// With no data, nothing is drawn and the views keep their current content.
				if (resp.getData() == null) {
					return;
				}
				ParameterBaseInfoBean baseInfoBean = resp.getData();
				if (baseInfoBean != null) {
					getBaseInfoView(pb, baseInfoBean);
				}
			}

			@Override
			public void onError(Call<SimpleResp<ParameterBaseInfoBean>> call, String errCode, String errMsg) {
				loadView.onError();
				CustomToast.makeNetErrorToast(mContext, errMsg, "数据加载失败");
			}

			@Override
			public void onEnd(Call<SimpleResp<ParameterBaseInfoBean>> call) {
				// A cancelled call leaves the load view as it is.
				if(!call.isCanceled()){
					loadView.onloadFinish();
				}
			}
		});
	}

	private void getBaseInfoView(ParameterBean pb, ParameterBaseInfoBean baseInfoBean) {
		try {
			llBaseInfo.setVisibility(View.VISIBLE);
			llParameterBaseInfo.removeAllViews();

			// Each missing part falls back to the placeholder string. For example, a set name with
			// an empty mobile gives the name followed by the placeholder in brackets.
			String nameTel = (TextUtils.isEmpty(pb.getChargerName()) ? "暂无" : pb.getChargerName()) + "(" + (TextUtils.isEmpty(pb.getChargerMobile()) ? "暂无" : pb.getChargerMobile()) + ")";
			// Width left for the contact text is the window width minus the label width, a fixed
			// 55dp and the phone icon width; NewLineTextView wraps against this value.
			float windowWidth = DisplayUtil.getWindowWidth(getActivity()) - tv1.getWidth() - DisplayUtil.dip2px(mContext, 55) - imgTel.getWidth();
			tvNameTel.setNewLineText(nameTel, windowWidth);
			tvTechDetail.setRikimaruText(TextUtils.isEmpty(baseInfoBean.getTechParams()) ? "暂无" : baseInfoBean.getTechParams());
			// A null sections array counts as zero sections, so no section views are added.
			int length = baseInfoBean.getSectionParams() == null ? 0 : baseInfoBean.getSectionParams().length;
			if (baseInfoBean.getSectionParams() != null && length > 0) {
				for (int i = 0; i < length; i++) {
					// One vertical container per section; a null or empty section still adds an
					// empty container.
					LinearLayout linearLayout = new LinearLayout(mContext);
					List<ParameterBaseInfoBean.BaseInfoBean> baseInfoBeans = baseInfoBean.getSectionParams()[i];
					if (baseInfoBeans != null && baseInfoBeans.size() > 0) {
						for (ParameterBaseInfoBean.BaseInfoBean infoBean : baseInfoBeans) {
							NormalTextRelativeLayout textRelativeLayout = new NormalTextRelativeLayout(mContext);
							textRelativeLayout.setLeftText(infoBean.paramsName + ":");
							textRelativeLayout.setRightText(TextUtils.isEmpty(infoBean.paramsValue) ? "暂无" : infoBean.paramsValue);
							linearLayout.addView(textRelativeLayout);
						}
					}

					LinearLayout.LayoutParams linearLayoutParams =
							new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);

					// Every section except the last gets an 8dp bottom gap. With length 3,
					// sections 0 and 1 get 8dp and section 2 gets none; with one section, i <
					// length - 1 is false, so it gets none.
					if (length > 1 && i < length - 1) {
						linearLayoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(mContext, 8));
					} else {
						linearLayoutParams.setMargins(0, 0, 0, 0);

					}
					linearLayout.setOrientation(LinearLayout.VERTICAL);
					llParameterBaseInfo.addView(linearLayout, linearLayoutParams);
				}
			}

		} catch (Exception e) {
			// An exception while building is only logged, so the list can be left holding the
			// sections added before the failure.
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops pending offline queries so their callbacks do not reach views after this view is
		// destroyed.
		if (compositeDisposable != null && !compositeDisposable.isDisposed())
			compositeDisposable.dispose();
	}

	@OnClick(R.id.tv_name_tel)
	public void onClick() {
		// Asks for confirmation, then dials the charger mobile of the current pb.
		DialogManager.sendCall(mContext,pb.getChargerMobile(),"确定拨打该电话?");
	}
}
