/*
 * Shows a decoration application as sections, each made of a title row and a nested, non-scrolling
 * four-column image grid. setNewData(DecorationApplyImgBean) turns the five image lists into five
 * sections in a fixed order. convert then binds each section's title from its type id and picture
 * count, and builds a fresh DecorationImageAdapter for the section's URLs. Tapping the right side
 * of a title opens the edit screen for that section with the record id and REQUEST_REFRESH, so the
 * host screen can reload when the result comes back.
 */
package com.braberel.manager.adapter.recyclerAdapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.DecorationApplyImgBean;
import com.braberel.manager.model.bean.DecorationDetailApplicationInfoBean;
import com.braberel.manager.ui.decoration.DecorationDetailApplicationEditActivity;
import com.braberel.manager.uitls.GridSpaceItemDecoration;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.ValueConstant;
import com.braberel.manager.view.NormalTextItemLayout;

import java.util.ArrayList;
import java.util.List;

public class DecorationDetailApplicationInfoAdapter extends BaseQuickAdapter<DecorationDetailApplicationInfoBean> {

    /**
     * Request code passed to the edit screen; the host screen compares activity results against
     * it.
     */
    public final static int REQUEST_REFRESH = 5563;
    private final Context mContext;
    private final String id;
    private RecyclerView.ItemDecoration itemDecoration;

    public DecorationDetailApplicationInfoAdapter(Context context, String id, int layoutResId) {
        super(layoutResId, null);
        this.mContext = context;
        this.id = id;
        // One decoration instance is shared by every nested grid. Its 4 matches the span count of
        // the grid manager built in initItemAdapter.
        itemDecoration = new GridSpaceItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.margin_xsmall), 4, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, DecorationDetailApplicationInfoBean item) {
        NormalTextItemLayout titleTextLayout = helper.getView(R.id.nt_title);

        titleTextLayout.setlText(ValueConstant.DecorationImgType.getTypeValue(item.getTitleId()));
        titleTextLayout.setrText(item.getPicSize());
        titleTextLayout.setRlRightOnClick(new OnTitleItemClick(item));

        initItemAdapter(helper, item);
    }

    private void initItemAdapter(BaseViewHolder helper, DecorationDetailApplicationInfoBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_img);

        // Vertical scrolling is disabled so the nested grid lays out all of its rows inside the
        // outer list instead of scrolling on its own.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(manager);

        // A new image adapter is created on every bind, so a recycled view always shows the URLs
        // of its current item.
        DecorationImageAdapter adapter = new DecorationImageAdapter(mContext, recyclerView, item.getUrls());

        // Removing before adding stops a recycled RecyclerView from collecting the same decoration
        // once per bind, which would stack the spacing.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(adapter);
        // A section with no URLs hides its grid, but its title row stays visible.
        if (ListUtils.isListEmpty(item.getUrls())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Captures the bound item so each title opens the section it belongs to, not whichever item
     * the view later shows.
     */
    private class OnTitleItemClick implements View.OnClickListener {

        private final DecorationDetailApplicationInfoBean bean;

        public OnTitleItemClick(DecorationDetailApplicationInfoBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            DecorationDetailApplicationEditActivity.goForResult(mContext, id, bean, REQUEST_REFRESH);
        }
    }

    /**
     * Overload that takes the whole image record. It builds sections in the order 2, 3, 4, 5, 1,
     * so the construction-licence list with id "1" comes last. Empty lists become null, and a null
     * record yields an empty list that clears every section.
     */
    public void setNewData(DecorationApplyImgBean data) {
        List<DecorationDetailApplicationInfoBean> result = new ArrayList<>();
        if (data != null) {
            result.add(new DecorationDetailApplicationInfoBean("2", ListUtils.isListEmpty(data.getApplicationImgs()) ? null : data.getApplicationImgs()));
            result.add(new DecorationDetailApplicationInfoBean("3", ListUtils.isListEmpty(data.getManagementAgreementImgs()) ? null : data.getManagementAgreementImgs()));
            result.add(new DecorationDetailApplicationInfoBean("4", ListUtils.isListEmpty(data.getUndertakingImgs()) ? null : data.getUndertakingImgs()));
            result.add(new DecorationDetailApplicationInfoBean("5", ListUtils.isListEmpty(data.getDrawingImgs()) ? null : data.getDrawingImgs()));
            result.add(new DecorationDetailApplicationInfoBean("1", ListUtils.isListEmpty(data.getConstructionLicenseImgs()) ? null : data.getConstructionLicenseImgs()));
        }

        // Hands the built list to the library's List overload, not back to this method.
        this.setNewData(result);
    }
}
