/*
 * Search screen that hosts one inspection list fragment and sends typed keywords to it. The
 * isInspected extra chooses between the inspected list and the to-inspect list, created in search
 * mode and added under a fixed tag. Pressing search or Enter passes the text to the fragment's
 * search method. Activity results go to every fragment, and new NFC intents go to the to-inspect
 * list.
 */
package com.braberel.manager.ui.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;

import java.util.List;

public class SearchInspectionActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private static final String EXTRA_IS_INSPECTED = "isInspected";
    private boolean isInspected;
    private static final String FRAGMENT_TAG = "inspection";
    private InspectionListFragment fragment;
    @BindView(R.id.search_input)
    EditText searchInput;

    public static void startForResult(Fragment fragment, boolean isInspected, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SearchInspectionActivity.class);
        intent.putExtra(EXTRA_IS_INSPECTED, isInspected);
        UIHelper.jumpForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inspection_activity_search);
        ButterKnife.bind(this);
        searchInput.setHint("请输入搜索地址");
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(this);
        isInspected = getIntent().getBooleanExtra(EXTRA_IS_INSPECTED, false);
        // Both factory calls pass true, the value the management screen passes as false. The
        // fragment is stored in a field and also registered under FRAGMENT_TAG.
        if (isInspected) {
            fragment = InspectedListFragment.getInstance(true);
        } else {
            fragment = ToInspectListFragment.getInstance(true);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, FRAGMENT_TAG).commit();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.search_input && (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            String text = Utils.getText(searchInput);
            closeKeyboard();
            InspectionListFragment inspection = (InspectionListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (inspection != null && inspection.isVisible()) {
                inspection.search(text);
            }
            return true;
        }
        return false;
    }

    /**
     * Closes the screen when the cancel text is tapped.
     */
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        UIHelper.finish(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment f : fragments) {
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!isInspected) {
            if (fragment != null) {
                ((ToInspectListFragment) fragment).handleNFCIntent(getIntent());
            }
        }
    }
}
