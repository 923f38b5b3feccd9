/*
 * Search screen for orders. It hosts a LivingPaymentOrderListFragment in search mode and passes
 * the entered text to that fragment's search() when the search key or Enter is pressed, while the
 * cancel button finishes the screen.
 */
package com.braberel.manager.ui.livingpayment;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.uitls.Utils;

public class LivingPaymentOrderSearchActivity extends BaseActivity implements TextView.OnEditorActionListener{
    /**
     * The same tag is used to add the fragment in init() and to find it again in onEditorAction.
     */
    private static String FRAGMENT_TAG = "LivingPaymentOrderSearchList";

    @BindView(R.id.cancleBtn)
    TextView cancleBtn;
    @BindView(R.id.clear_search_input)
    ImageView clearSearchInput;
    @BindView(R.id.search_input)
    EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_payment_activity_order_search);
        ButterKnife.bind(this);
        init();
    }

    private void init()
    {
        searchInput.setHint("请输入订单号");
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        Utils.editAction(searchInput, clearSearchInput);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(this);

        // Runs on every onCreate, so after recreation a fresh search-mode fragment replaces
        // whatever the container held.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, LivingPaymentOrderListFragment.getInstance(true), FRAGMENT_TAG)
                .commit();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search action or a hardware Enter key. event is null for keyboard
        // actions, hence the null check.
        if (v.getId() == R.id.search_input && (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            String searchStr = Utils.getText(searchInput);
            closeKeyboard();
            LivingPaymentOrderListFragment contentFragment = (LivingPaymentOrderListFragment) getSupportFragmentManager()
                    .findFragmentByTag(FRAGMENT_TAG);
            // The term is passed on only while the fragment is added, not hidden and has a view
            // attached. Otherwise the input is dropped, though the action is still consumed.
            if (contentFragment != null && contentFragment.isVisible()) {
                contentFragment.search(searchStr);
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.cancleBtn)
    public void cancel(){
        finish();
    }
}
