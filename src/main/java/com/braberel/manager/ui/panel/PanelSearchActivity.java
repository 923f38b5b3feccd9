/*
 * Shows a search screen for panel-reading lists, with a condition input at the top and a list
 * fragment below. The isRead extra picks the read or not-yet-read list and decides whether a
 * house-number condition is offered. Each editor callback passes the selected condition index and
 * typed keyword to the fragment found by FRAGMENT_TAG. Closing always reports RESULT_OK, and
 * activity results are passed to every fragment the manager holds.
 */
package com.braberel.manager.ui.panel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.conditionInputView.ConditionInputView;
import com.braberel.manager.view.conditionInputView.ConditionPopBean;
import com.braberel.manager.view.conditionInputView.OnEditorListener;

import java.util.ArrayList;
import java.util.List;

public class PanelSearchActivity extends BaseActivity implements OnEditorListener {
    private static final String EXTRA_IS_READ = "isRead";

    /**
     * The list fragment is added under this tag, and editor() looks it up by the same tag.
     */
    private static final String FRAGMENT_TAG = "panel";

    private static final String KEYWORD = "keyword";
    @BindView(R.id.content_condition_input_view)
    ConditionInputView conditionInputView;

    /**
     * Started from a fragment, so the result comes back to that fragment under the given request
     * code.
     */
    public static void startForResult(Fragment fragment, boolean isRead, String keyword, int code) {
        Intent intent = new Intent(fragment.getContext(), PanelSearchActivity.class);
        intent.putExtra(EXTRA_IS_READ, isRead);
        intent.putExtra(KEYWORD, keyword);
        UIHelper.jumpForResult(fragment, intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_search);
        ButterKnife.bind(this);
        boolean isRead = getIntent().getBooleanExtra(EXTRA_IS_READ, false);
        String keyword = getIntent().getStringExtra(KEYWORD);
        List<ConditionPopBean> conditions = new ArrayList<>();
        conditions.add(new ConditionPopBean("安装位置", 1, "请输入仪表安装位置"));
        conditions.add(new ConditionPopBean("表号", 1, "请输入仪表表号"));
        conditions.add(new ConditionPopBean("编号", 1, "请输入仪表编号"));
        // Positions 0 to 2 exist in both modes, and position 3 only when the list is not-yet-read.
        if(!isRead) {
            conditions.add(new ConditionPopBean("房号", 1, "请输入房号"));
        }
        conditionInputView.setConditionItems(conditions);
        conditionInputView.showCancelButton(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        conditionInputView.setOnEditorListener(this);
        PanelListFragment fragment;
        // Both factories get true as the first argument here, where PanelMainActivity passes
        // false.
        if(isRead) {
            fragment  = ReadPanelListFragment.Companion.getInstance(true,keyword);
        } else {
            fragment  = ToReadPanelListFragment.Companion.getInstance(true,"",keyword);
        }
        // For a non-empty keyword, the second condition is selected and its input prefilled to
        // match the keyword already given to the fragment.
        if(!TextUtils.isEmpty(keyword)) {
            conditionInputView.setItemIndex(1);
            conditionInputView.setSearchInput(keyword);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, FRAGMENT_TAG).commit();
    }

    @Override
    public void editor(ConditionPopBean bean) {
        // The condition position and the keyword are read from the view rather than from the bean
        // argument.
        int by = conditionInputView.getItemIndex();
        String keyWord = conditionInputView.getSearchInput();
        PanelListFragment panelListFragment = (PanelListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // When the fragment is missing or not visible the search is dropped silently.
        if (panelListFragment != null && panelListFragment.isVisible()) {
            panelListFragment.search(by, keyWord);
        }
    }

    /**
     * Every close reports RESULT_OK, including the cancel button, so callers cannot tell a cancel
     * from a search by resultCode.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to each fragment the manager holds, whatever request it belongs
        // to.
        List<Fragment> fragments =  getSupportFragmentManager().getFragments();
        for(Fragment f : fragments) {
            f.onActivityResult(requestCode,resultCode,data);
        }
    }
}
