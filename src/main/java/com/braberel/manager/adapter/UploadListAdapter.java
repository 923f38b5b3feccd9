/*
 * Renders TypesEntity rows. Entries of type "1" show an icon, title, plate number, time, comment
 * and up to four square thumbnails in a horizontal group, while any other type blanks every field.
 * Thumbnails are rebuilt on each bind from the non-empty path fields, each bitmap coming from
 * Utils.getBitmap. View lookups are cached in a ViewHolder stored on the row's tag.
 */
package com.braberel.manager.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.entity.TypesEntity;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class UploadListAdapter extends LBaseAdapter<List<TypesEntity>> {

    /**
     * Thumbnail side length in pixels, recomputed on every getView call.
     */
    int wid;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_upload_list_item, null);
            holder = new ViewHolder();
            holder.show_type_img = convertView
                    .findViewById(R.id.show_type_img);
            holder.show_title_text = convertView
                    .findViewById(R.id.show_title_text);
            holder.show_carnum_text = convertView
                    .findViewById(R.id.show_carnum_text);
            holder.show_time_text = convertView
                    .findViewById(R.id.show_time_text);
            holder.show_memo_text = convertView
                    .findViewById(R.id.show_memo_text);
            holder.pic_group = convertView
                    .findViewById(R.id.pic_group);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Splits the display width, less 62 dp, into four equal sides. For example, a 1080 px
        // width with 62 dp at 3x (186 px) gives (1080 - 186) / 4 = 223 px after integer division.
        wid = (LMmanagerApplication.displayWidth - Utils.dpToPx(context, 62)) / 4;

        TypesEntity entity = getT().get(position);
        String type = entity.getType();

        // Null or empty paths are skipped, so the list holds zero to four entries in path1 to
        // path4 order.
        List<String> paths = new ArrayList<String>();

        if (!TextUtils.isEmpty(entity.getPath1())) {
            paths.add(entity.getPath1());
        }
        if (!TextUtils.isEmpty(entity.getPath2())) {
            paths.add(entity.getPath2());
        }
        if (!TextUtils.isEmpty(entity.getPath3())) {
            paths.add(entity.getPath3());
        }
        if (!TextUtils.isEmpty(entity.getPath4())) {
            paths.add(entity.getPath4());
        }

        if ("1".equals(type)) {
            holder.show_type_img.setImageResource(R.drawable.type_illegal);
            holder.show_title_text.setText("车辆违停");
            holder.show_carnum_text.setText(entity.getPlateNumber());
            holder.show_time_text.setText(entity.getTime());
            holder.show_memo_text.setText(entity.getComment());
            // The group is cleared first because a recycled row still holds the thumbnails of the
            // item it showed before.
            holder.pic_group.removeAllViews();
            for (int i = 0; i < paths.size(); i++) {
                ScaleImageView imgView = new ScaleImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        wid, wid);
                // Only thumbnails after the first get a 10 dp left gap, so n images span n times
                // wid plus (n - 1) times 10 dp.
                if (i != 0) {
                    params.setMargins(Utils.dpToPx(context, 10), 0, 0, 0);
                }
                imgView.setAdjustViewBounds(true);

                imgView.setImageWidth(wid);
                imgView.setImageHeight(wid);

                holder.pic_group.addView(imgView, params);
                // The view is added to the group first, then given the bitmap that Utils.getBitmap
                // returns for this path.
                Bitmap bitmap = Utils.getBitmap(context, paths.get(i), 480, 800);
                imgView.setImageBitmap(bitmap);
            }
        } else {
            // Non-"1" types clear every text, the icon and the thumbnails, so a recycled row shows
            // nothing from a previous item.
            holder.show_type_img.setImageDrawable(null);
            holder.show_title_text.setText("");
            holder.show_carnum_text.setText("");
            holder.show_time_text.setText("");
            holder.show_memo_text.setText("");
            holder.pic_group.removeAllViews();
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView show_type_img;
        TextView show_title_text;
        TextView show_carnum_text;
        TextView show_time_text;
        TextView show_memo_text;
        LinearLayout pic_group;
    }
}
