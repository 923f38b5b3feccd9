/*
 * Search screen for owners. A condition picker chooses phone or name, and the typed text becomes
 * one query parameter. Fetching starts only from an editor action with non-empty input, since
 * refresh is overridden to do nothing. Progress shows as a modal dialog, not a swipe indicator,
 * and cancel closes the host activity.
 */
package com.braberel.manager.ui.owners.view;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.conditionInputView.OnEditorListener;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the two hints and the name of the phone query parameter.
 */
public abstract class OwnersSearchFragment extends OwnersListFragment implements OnEditorListener {
    private static final String API_PARAM_USERNAME = "userName";

    @BindView(R.id.conditionInputView)
    ConditionInputView conditionInputView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.owners_search_fragment;
    }

    @Override
    protected void setContent() {
        super.setContent();
        // Item 0 is phone and item 1 is name; getExtraParams relies on this order.
        List<ConditionPopBean> conditionPopBeans = Arrays.asList(
                new ConditionPopBean("手机号", 1, getPhoneSearchHint(), 3),
                new ConditionPopBean("姓名", 1, getUsernameSearchHint())
        );
        conditionInputView.setConditionItems(conditionPopBeans);
        conditionInputView.setOnEditorListener(this);
    }

    /**
     * Left empty, so base-class refresh calls do not fetch; search requests go through
     * getRefreshData.
     */
    @Override
    protected void refresh() {
    }

    protected void getRefreshData() {
        presenter.getRefreshData();
    }

    protected abstract String getUsernameSearchHint();

    protected abstract String getPhoneSearchHint();

    protected abstract String getPhoneParamName();

    @Override
    public void editor(ConditionPopBean item) {
        // Empty input sends no request and keeps the current results.
        if (TextUtils.isEmpty(conditionInputView.getSearchInput())) {
            return;
        }
        getRefreshData();
    }

    @Override
    public void showRefreshing() {
        ProgressDialogUtils.showProgress(mContext);
    }

    @Override
    public void dismissRefreshing() {
        ProgressDialogUtils.cancelProgress();
    }

    /**
     * Index 0 puts the input under the subclass's phone parameter name; any other index uses
     * userName, e.g. index 1 with input "abc" gives {userName=abc}. The map is new on each call
     * and holds exactly one entry.
     */
    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> params = new HashMap<>();
        int conditionIndex = conditionInputView.getItemIndex();
        String input = conditionInputView.getSearchInput();
        if (conditionIndex == 0) {
            params.put(getPhoneParamName(), input);
        } else {
            params.put(API_PARAM_USERNAME, input);
        }
        return params;
    }

    /**
     * Closes the host activity rather than only this fragment.
     */
    @OnClick(R.id.button_cancel)
    public void cancel() {
        UIHelper.finish(getActivity());
    }
}
