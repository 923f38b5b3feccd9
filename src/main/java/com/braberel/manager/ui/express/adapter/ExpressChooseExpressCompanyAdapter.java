/*
 * Shows express companies as a single-choice list grouped under sticky category headers. setData
 * supplies the items, and each row is a CheckedTextView whose checked state is worked out from the
 * stored selected code and name. A row click stores the new selection, rebinds every row so that
 * only the new one shows as checked, and then reports the choice to the listener. Header ids and
 * header text both come from the item's category, so items with the same category id share one
 * header.
 */
package com.braberel.manager.ui.express.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.ui.express.bean.ExpressCompanyBean;
import com.braberel.manager.uitls.StringUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Collections;
import java.util.List;

public class ExpressChooseExpressCompanyAdapter extends RecyclerView.Adapter<ExpressChooseExpressCompanyAdapter.ExpressCompanyViewHolder> implements StickyRecyclerHeadersAdapter<ExpressChooseExpressCompanyAdapter.ExpressCompanyHeaderHolder> {

    public interface OnCheckedListener {
        void onChecked(String expNo, String expName);
    }

    private OnCheckedListener listener;
    private List<ExpressCompanyBean> data;
    /**
     * Current selection, which the second constructor can seed. The name only matters when the
     * code is "qita" (see isChecked).
     */
    private String checkedCompanyCode;
    private String checkedCompanyName;

    public ExpressChooseExpressCompanyAdapter() {
    }

    public ExpressChooseExpressCompanyAdapter(String checkedCompanyCode, String checkedCompanyName) {
        this.checkedCompanyCode = checkedCompanyCode;
        this.checkedCompanyName = checkedCompanyName;
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public void setData(List<ExpressCompanyBean> data) {
        // Wraps the list in a read-only view so the adapter cannot change it. A null list throws
        // here, so the null check in getItemCount only covers the time before the first call.
        this.data = Collections.unmodifiableList(data);
        notifyDataSetChanged();
    }

    @Override
    public ExpressCompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_recycler_item_choose_express_company, parent, false);
        return new ExpressCompanyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExpressCompanyViewHolder holder, int position) {
        ExpressCompanyBean expressCompanyBean = getItem(position);
        // The cast assumes the root of the item layout is a CheckedTextView.
        CheckedTextView itemView = (CheckedTextView) holder.itemView;
        String companyName = StringUtils.newString(expressCompanyBean.getExpFirm());
        itemView.setText(companyName);
        final String companyCode = StringUtils.newString(expressCompanyBean.getExpCode());
        itemView.setChecked(isChecked(companyCode, companyName));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshing the whole list is what unchecks the row that was checked before. A
                // single-row update would leave two rows checked.
                checkedCompanyCode = companyCode;
                checkedCompanyName = companyName;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onChecked(companyCode, companyName);
                }
            }
        });
    }

    /**
     * A row counts as checked only when its code equals the stored code. For code "qita", the name
     * must match as well, so rows sharing that code are told apart by name. For example, selected
     * ("qita","A") against row ("qita","B") gives false, while selected "sf" against any row coded
     * "sf" gives true whatever the name.
     */
    private boolean isChecked(String expressCompanyCode, String expressCompanyName) {
        if (!expressCompanyCode.equals(checkedCompanyCode)) {
            return false;
        }
        if (expressCompanyCode.equals("qita"))
            return expressCompanyName.equals(checkedCompanyName);
        return true;
    }

    @Override
    public long getHeaderId(int position) {
        // Items with equal category ids fall under the same sticky header.
        return getItem(position).getCategoryId();
    }

    @Override
    public ExpressCompanyHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_recycler_item_choose_express_company_header, parent, false);
        return new ExpressCompanyHeaderHolder(itemView);
    }

    @Override
    public void onBindHeaderViewHolder(ExpressCompanyHeaderHolder holder, int position) {
        TextView itemView = (TextView) holder.itemView;
        itemView.setText(getItem(position).getCategoryName());
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData has been called.
        return data != null ? data.size() : 0;
    }

    private ExpressCompanyBean getItem(int position) {
        return data.get(position);
    }


    class ExpressCompanyViewHolder extends RecyclerView.ViewHolder {

        ExpressCompanyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ExpressCompanyHeaderHolder extends RecyclerView.ViewHolder {

        ExpressCompanyHeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
