/*
 * Binds each PanelBean reading task to one list row: text fields, a status label whose text and
 * color both come from PanelStatusEnum, a rounded meter-type icon loaded with Glide, and a click
 * handler. The click routes by the item's meter status. Status 5 shows an "upload soon" toast, 1
 * or 2 goes to the to-read listener, and 3 or -5 goes to the read listener. Any other status does
 * nothing. Both listeners are set through setters after construction and may stay null, in which
 * case the matching clicks are ignored.
 */
package com.braberel.manager.ui.panel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.model.bean.PanelStatusEnum;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.StringUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 仪表抄表列表Adapter
 *
 */
public class PanelMainAdapter extends BaseQuickAdapter<PanelBean> {

    private ReadClickListener readClickListener;
    private ToReadClickListener toReadClickListener;

    public PanelMainAdapter() {
        // Null data leaves the list empty until items are handed to the base adapter.
        super(R.layout.activity_panel_main_item, null);
    }



    @Override
    protected void convert(final BaseViewHolder holder, final PanelBean item) {
        // 抄表单号
        String serialNum = item.getSerialNum();
        // 表计名称
        String panelSerialNum = item.getPanelSerialNum();
        // 预计抄表日期
        String planDate = item.getPlanDate();
        // 抄表地点
        String location = item.getLocation();
        // 关联房屋
        String rlHouseName = item.getRlHouseName();
        // 状态
        int meterStatus = item.getMeterStatus();

        // The room label and the room name are shown or hidden together, and both are hidden when
        // rlHouseName is null or "".
        boolean isShowRlHouseName = !TextUtils.isEmpty(rlHouseName);

        holder.setText(R.id.tv_serial_num, serialNum)
                .setText(R.id.tv_meterID, panelSerialNum)
                .setText(R.id.tv_plane_date, planDate)
                .setText(R.id.tv_location, location)
                .setText(R.id.tv_room_name, rlHouseName)
                .setVisible(R.id.tv_room_label, isShowRlHouseName)
                .setVisible(R.id.tv_room_name, isShowRlHouseName)
        ;

        // Text and color come from the same status int, so a status missing from PanelStatusEnum
        // affects both at once.
        holder.setText(R.id.tv_meterStatus, PanelStatusEnum.getStatusName(meterStatus))
                .setTextColor(R.id.tv_meterStatus, mContext.getResources().getColor(PanelStatusEnum.getStatusColor(meterStatus)));

        // The icon is picked by typeID, and the generic device drawable covers loading and errors.
        // The image is center-cropped first and then given corners with a margin_small radius.
        Glide.with(mContext)
                .load(getTypeDrawableRes(item.getTypeID()))
                .error(R.drawable.device)
                .placeholder(R.drawable.device)
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.margin_small), 0))
                .into(holder.<ImageView>getView(R.id.img_meterType));

        // A new listener is attached on every bind, so a recycled row always clicks through to its
        // current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read from the item at click time, not from the meterStatus local, so
                // later changes to the bean are honored.
                if(item.getMeterStatus() == 5){
                    // 已抄表且待上传
                    CustomToast.makeToast(mContext, R.string.meter_is_read_plz_upload_soon);
                } else if(item.getMeterStatus() == 1 || item.getMeterStatus() == 2) {
                    if(toReadClickListener != null) {
                        // getAdapterPosition is taken at click time, so the position reflects any
                        // inserts or removals made since the bind.
                        toReadClickListener.onClick(holder.getAdapterPosition(), item);
                    }
                } else if(item.getMeterStatus() == 3 || item.getMeterStatus() == -5){
                    if(readClickListener != null) {
                        readClickListener.onClick(holder.getAdapterPosition(), item);
                    }
                }
            }
        });
    }

    /**
     * Maps typeID "1" through "6" to panel_1 through panel_6, and any other value falls back to
     * device. For example, "4" gives panel_4 and "7" gives device.
     */
    private int getTypeDrawableRes(String typeId) {
        switch (StringUtils.newString(typeId)) {
            case "1":
                return R.drawable.panel_1;
            case "2":
                return R.drawable.panel_2;
            case "3":
                return R.drawable.panel_3;
            case "4":
                return R.drawable.panel_4;
            case "5":
                return R.drawable.panel_5;
            case "6":
                return R.drawable.panel_6;
            default:
                return R.drawable.device;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off clicks for status 1 and 2.
     */
    public void setToReadClickListener(ToReadClickListener listener) {
        toReadClickListener = listener;
    }

    /**
     * Replaces any earlier listener; passing null turns off clicks for status 3 and -5.
     */
    public void setReadClickListener(ReadClickListener listener) {
        readClickListener = listener;
    }

    /**
     * 去抄表
     */
    public interface ToReadClickListener {
        void onClick(int pos,PanelBean item);
    }

    /**
     * 抄表点击事件
     */
    public interface ReadClickListener {
        void onClick(int pos,PanelBean item);
    }
}
