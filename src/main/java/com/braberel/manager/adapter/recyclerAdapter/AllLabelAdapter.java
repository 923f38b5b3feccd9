/*
 * Renders each label as a pill whose background and text colour follow its chosen flag, with a
 * delete icon shown only for deletable labels. A tap on the label text reports a choice change
 * through InChangeLabelChoose, but only for labels that cannot be deleted. A tap on the delete
 * icon first removes the item from the adapter's own list and then reports it through
 * InDeleteChooseLabel. Either listener may be null, in which case that callback is skipped.
 */
package com.braberel.manager.adapter.recyclerAdapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.LabelBean;

public class AllLabelAdapter extends BaseQuickAdapter<LabelBean> {

    private InDeleteChooseLabel inDeleteChooseLabel;
    private InChangeLabelChoose inChangeLabelChoose;

    public AllLabelAdapter(InDeleteChooseLabel inDeleteChooseLabel, InChangeLabelChoose inChangeLabelChoose) {
        // No initial list is given; items arrive later through the library's data setters.
        super(R.layout.owner_label_item, null);
        this.inDeleteChooseLabel = inDeleteChooseLabel;
        this.inChangeLabelChoose = inChangeLabelChoose;
    }


    @Override
    protected void convert(BaseViewHolder holder, final LabelBean item) {
        holder.setVisible(R.id.img_delete, item.isCanDelete());
        holder.setText(R.id.tx_label_name, item.getLabelName());
        TextView tx_label_name = holder.getView(R.id.tx_label_name);

        if (item.isChoose()) {
            tx_label_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_shape_blue_r100_bg));
            tx_label_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        } else {
            tx_label_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_gray));
            tx_label_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray2));
        }
        // Deletable labels ignore taps on their name, so only fixed labels can change their chosen
        // state.
        tx_label_name.setOnClickListener(view -> {
            if (item.isCanDelete()){
                return;
            }
            if (inChangeLabelChoose != null) {
                inChangeLabelChoose.onChangeChooseLabel(item);
            }
        });

        holder.getView(R.id.img_delete).setOnClickListener(view -> {
            // The position is read at click time rather than at bind time because earlier removals
            // shift later rows; -1 is RecyclerView.NO_POSITION, meaning the holder is no longer
            // bound.
            if (holder.getAdapterPosition()!=-1){
                // Guards against a position past the end of the list, which would make remove
                // throw.
                if (holder.getAdapterPosition() < getData().size()){
                    // The item is removed from the list before notifyItemRemoved so the list and
                    // the animation agree; the listener then receives the item captured at bind
                    // time.
                    getData().remove(holder.getAdapterPosition());
                    notifyItemRemoved(holder.getAdapterPosition());
                    if (inDeleteChooseLabel != null) {
                        inDeleteChooseLabel.onRemoveLabel(item);
                    }
                }
            }
        });
    }

    public interface InChangeLabelChoose {
        void onChangeChooseLabel(LabelBean item);
    }

    public interface InDeleteChooseLabel {
        void onRemoveLabel(LabelBean item);
    }
}
