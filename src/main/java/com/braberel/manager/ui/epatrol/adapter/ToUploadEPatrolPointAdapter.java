/*
 * Binds each saved check that has not been uploaded to a row of the upload list layout. getView
 * takes the bean at the row's position in the adapter's list and sets every view on each call, so
 * a recycled row keeps no text from the bean it showed before.
 */
package com.braberel.manager.ui.epatrol.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.adapter.LBaseAdapter;
import com.braberel.manager.ui.epatrol.bean.ToUploadEPatrolPointBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.uitls.StringUtils;

import java.util.List;

/**
 * Lists the patrol point checks saved offline and not uploaded yet: the route, the point, when it
 * was checked and how.
 */
public class ToUploadEPatrolPointAdapter extends LBaseAdapter<List<ToUploadEPatrolPointBean>> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row that Android passes back is reused, and a new one is inflated only when
        // convertView is null.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_upload_list_item, null);
        }
        ToUploadEPatrolPointBean bean = getT().get(position);
        ((ImageView) convertView.findViewById(R.id.show_type_img)).setImageResource(R.drawable.patrol);
        ((TextView) convertView.findViewById(R.id.show_title_text)).setText(StringUtils.newString(bean.getRouteName()));
        // The view with the carnum id is reused here to show how the check was done, as the text
        // EPatrolHelper gives for the bean's type.
        TextView styleText = convertView.findViewById(R.id.show_carnum_text);
        styleText.setText(EPatrolHelper.getDonePatrolStyleText(StringUtils.newString(bean.getType())));
        ((TextView) convertView.findViewById(R.id.show_time_text)).setText(StringUtils.newString(bean.getCheckTime()));
        ((TextView) convertView.findViewById(R.id.show_memo_text)).setText(StringUtils.newString(bean.getLocation()));
        // Patrol point checks carry no pictures.
        ((ViewGroup) convertView.findViewById(R.id.pic_group)).removeAllViews();
        return convertView;
    }
}
