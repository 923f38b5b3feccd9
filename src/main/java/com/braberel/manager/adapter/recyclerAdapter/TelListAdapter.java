package com.braberel.manager.adapter.recyclerAdapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.TelUserBean;
import com.braberel.manager.uitls.StringUtils;

/**
 * Paged search results for a phone number, one row per user with name, source, address and phone.
 * The searched number given to the constructor is highlighted wherever it occurs inside each row's
 * phone number.
 */
public class TelListAdapter extends BaseQuickLoadMoreAdapter<TelUserBean> {

    private String highlightNumber;

    public TelListAdapter(Context context, RecyclerView recyclerView, String number) {
        super(context, recyclerView, R.layout.layout_owner_item);
        // Stored once; every bound row is highlighted against this same value.
        this.highlightNumber = StringUtils.newString(number);
    }

    @Override
    protected void convert(BaseViewHolder helper, TelUserBean item) {
        helper.setText(R.id.tv_owner_name, item.getUserNameX())
                .setText(R.id.tv_type, getUserSource(item.getUserSource()))
                .setText(R.id.tv_address, item.getAddress());

        String userMobileX = item.getUserMobileX();
        if (!TextUtils.isEmpty(userMobileX)) {
            TextView telTv = helper.getView(R.id.tv_mobile);
            SpannableStringBuilder builder = new SpannableStringBuilder(StringUtils.phoneNumberD13nWithPermission(userMobileX));
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue));
            // The match is found in the raw number but applied to the masked display text at the
            // same indexes. For example, a search for "1234" in "13812345678" gives start 3 and
            // colours characters 3 to 7. When there is no match, the number is shown uncoloured.
            int start = userMobileX.indexOf(highlightNumber);

            if (start != -1) {
                builder.setSpan(span, start, start + highlightNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            telTv.setText(builder);
        } else {
            helper.setText(R.id.tv_mobile, "");
        }
    }

    /**
     * Wraps a non-empty source in parentheses, so "x" becomes "(x)", and returns "" otherwise so
     * the type field is cleared.
     */
    private String getUserSource(String userSource) {
        String typeName;
        if (TextUtils.isEmpty(userSource)) {
            typeName = "";
        } else {
            typeName = String.format("(%s)", userSource);
        }

        return typeName;
    }

}
