/*
 * Binds deposit search results to rows: a centre-cropped, round-cornered cover image plus time,
 * status and deposit type. The status codes "1" and "2" map to waiting and collected. The type
 * codes "1" and "2" choose the type label and whether the user is shown as recipient or depositor.
 */
package com.braberel.manager.ui.search.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.save.bean.DepositBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SearchSaveAdapter extends BaseQuickAdapter<DepositBean> {
    public SearchSaveAdapter() {
        super(R.layout.item_search_save,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositBean item) {

        // Crops to centre first, then rounds the corners by the margin_small dimension, with a
        // zero margin. The jicun_hold image is shown while loading and on failure.
        Glide.with(mContext)
                .load(item.getCover())
                .error(R.drawable.jicun_hold)
                .placeholder(R.drawable.jicun_hold)
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.margin_small),0))
                .into((ImageView) helper.getView(R.id.address_pic));
        helper.setText(R.id.time,item.getLastTime());
        String status = item.getStatus();
        // Only "1" and "2" are handled; any other status sets nothing on the status view in this
        // bind.
        if("1".equals(status)){
            helper.setText(R.id.status,"待领取").setBackgroundRes(R.id.status, R.drawable.state_ungot);
        }else if("2".equals(status)){
            helper.setText(R.id.status,"已领取").setBackgroundRes(R.id.status, R.drawable.common_shape_blue_r4_bg);
        }
        String type = item.getType();
        String userName = item.getUserName();
        // The same user name is shown under a label that depends on the type: recipient for "1",
        // depositor for "2". Other types set neither view.
        if("1".equals(type)){
            helper.setText(R.id.save_type,"他人寄存").setText(R.id.save_user,String.format("取件人：%s",userName));
        }else if("2".equals(type)){
            helper.setText(R.id.save_type,"业主寄存").setText(R.id.save_user,String.format("寄存人：%s",userName));
        }
    }
}
