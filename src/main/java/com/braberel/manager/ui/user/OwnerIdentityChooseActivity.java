/*
 * Lets the user choose one identity from all Constant.OwnerIdentity values and returns its value
 * to the caller. startForResult can pass the current identity id, and setContent uses it to
 * preselect a row, falling back to the first enum value. Tapping any row marks it, sets RESULT_OK
 * with the value under PARAMS_TYPE_ID, and finishes. The same key carries both the input and the
 * result.
 */
package com.braberel.manager.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.user.adapter.OwnerIdentityChooseAdapter;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Arrays;
import java.util.List;

/**
 * 业主身份选择
 */
public class OwnerIdentityChooseActivity extends BaseTitleLoadViewActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This key is used for the input extra and for the result extra.
     */
    public static String PARAMS_TYPE_ID = "PARAMS_TYPE_ID";

    public static void startForResult(Context context,String typeId, int code) {
        Intent intent = new Intent(context, OwnerIdentityChooseActivity.class);
        // A null or empty id is not added, so the screen starts with the first identity selected.
        if (!TextUtils.isEmpty(typeId)) {
            intent.putExtra(PARAMS_TYPE_ID, typeId);
        }
        UIHelper.jumpForResult(context, intent, code);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_owner_user_type_choose;
    }

    @Override
    protected String getTitleString() {
        return "选择身份";
    }

    @Override
    protected void setContent() {
        String selected_user_type_id = getIntent().getStringExtra(PARAMS_TYPE_ID);
        // The enum declaration order sets the row positions; the click handler relies on this when
        // it maps a position back to an identity.
        final List<Constant.OwnerIdentity> identities = Arrays.asList(Constant.OwnerIdentity.values());
        Constant.OwnerIdentity selectedIdentity = identities.get(0);
        if (!TextUtils.isEmpty(selected_user_type_id)) {
            // If the id matches no identity, fromValue returns null and the first identity stays
            // selected.
            Constant.OwnerIdentity ownerIdentity = Constant.OwnerIdentity.fromValue(StringUtils.toInt(selected_user_type_id));
            if (ownerIdentity != null) {
                selectedIdentity = ownerIdentity;
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.margin_large)
                .build());

        final OwnerIdentityChooseAdapter adapter = new OwnerIdentityChooseAdapter(selectedIdentity, identities);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter1, View view, int position) {
                Constant.OwnerIdentity clickedIdentity = identities.get(position);
                // The redraw happens only when the selection changes, although finish follows in
                // either case.
                if (clickedIdentity != adapter.getSelectedIdentity()) {
                    adapter.setSelectedIdentity(clickedIdentity);
                    adapter.notifyDataSetChanged();
                }
                Intent intent = new Intent();
                // The value is sent back as a string, the same form that startForResult accepts.
                intent.putExtra(PARAMS_TYPE_ID,String.valueOf(clickedIdentity.value));
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

    }

    /**
     * The rows come from a fixed enum, so this method has nothing to reload.
     */
    @Override
    protected void refresh() {

    }
}
