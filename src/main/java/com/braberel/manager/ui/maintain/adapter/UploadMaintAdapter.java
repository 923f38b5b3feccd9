/*
 * Builds rows for a list of maintenance feedback records that are waiting to be uploaded. Each
 * getView call reuses or inflates a row, parses the record's feedback JSON with Gson, and fills in
 * the icon, title, time and remark. It then rebuilds a strip of at most four square thumbnails
 * from the picture paths in that JSON. The constructor flag picks the icon and title, elevator or
 * device, for every row.
 */
package com.braberel.manager.ui.maintain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.adapter.LBaseAdapter;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.ui.maintain.bean.MaintFedBackBean;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.UploadShowPictureView;

import java.util.List;

public class UploadMaintAdapter extends LBaseAdapter<List<MaintFedBackBean>> {
    /**
     * Fixed at construction; it decides the icon and title for every row.
     */
    private boolean isElevatorMaint = false;

    public UploadMaintAdapter(boolean isElevatorMaint){
        this.isElevatorMaint = isElevatorMaint;
    }
    /**
     * Scratch value for the thumbnail edge in pixels, recomputed on each getView call that has
     * pictures.
     */
    int wid;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The row is recycled through its tag, so the holder's bindings are created only once per
        // inflated row.
        if(view == null){
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_upload_list_item,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
          holder = (ViewHolder) view.getTag();
        }
        // The JSON is parsed again each time the row is bound; nothing is cached between calls.
        MaintFedBackBean.MaintFedBackJsonBean itemData = (new Gson().fromJson(getT().get(i).getMaintFedBackJson(), MaintFedBackBean.MaintFedBackJsonBean.class));

        if(isElevatorMaint) {
            holder.showTypeImg.setImageResource(R.drawable.ic_to_upload_elevator_maint);
        }else{
            holder.showTypeImg.setImageResource(R.drawable.patrol);
        }
        holder.showTimeText.setText(itemData.getTime());

        if(isElevatorMaint){
            holder.showTitleText.setText(R.string.elevator_maint_title);
        }else {
            holder.showTitleText.setText(R.string.device_maint_title);
        }

        // The car number line is never used for these records and is always hidden.
        holder.showCarnumText.setVisibility(View.GONE);

        holder.showMemoText.setText(itemData.getRemark());
        // Clearing the group first stops thumbnails from a recycled row from staying next to the
        // new ones.
        holder.picGroup.removeAllViews();
        List<String> patrolPics = JSONHelper.fromJsonList(itemData.getPath(), String.class);
        if(patrolPics.isEmpty()) {
            holder.picGroup.setVisibility(View.GONE);
        }else{
            holder.picGroup.setVisibility(View.VISIBLE);
            // Four thumbnails share the screen width minus 62dp. For example, at 1080px wide and a
            // density of 3, that is (1080 - 186) / 4 = 223px, with integer division dropping the
            // fraction.
            wid = (LMmanagerApplication.displayWidth - Utils.dpToPx(super.getContext(),62))/4;
            for (int k = 0; k < patrolPics.size(); k++) {
                // The loop stops after index 3, so at most four thumbnails are added however many
                // paths there are.
                if(k > 3){
                    break;
                }
                String file = patrolPics.get(k);
                UploadShowPictureView pictureView = new UploadShowPictureView(getContext());
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(wid,wid);
                // Every thumbnail except the first gets a 10dp left margin as a gap.
                if(k != 0){
                    para.setMargins(Utils.dpToPx( super.getContext(),10),0,0,0);
                }
                // The second argument is true only for the fourth thumbnail when more than four
                // pictures exist; the total count is also passed on.
                pictureView.setImageView(file,k == 3 && patrolPics.size() > 4,patrolPics.size());
                holder.picGroup.addView(pictureView,para);
            }
        }
        return view;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view, keyed by the ids in the
     * annotations.
     */
    static class ViewHolder {
        @BindView(R.id.show_type_img)
        ImageView showTypeImg;
        @BindView(R.id.show_title_text)
        TextView showTitleText;
        @BindView(R.id.show_carnum_text)
        TextView showCarnumText;
        @BindView(R.id.show_time_text)
        TextView showTimeText;
        @BindView(R.id.pic_group)
        LinearLayout picGroup;
        @BindView(R.id.show_memo_text)
        TextView showMemoText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
