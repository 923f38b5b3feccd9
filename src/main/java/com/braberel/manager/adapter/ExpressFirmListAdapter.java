/*
 * Renders a list of ExpressBean rows grouped into sections. Each row shows the bean's name and,
 * only for rows whose shortPin is "热", a logo. A section header appears above a row only when its
 * group key differs from the previous row's key. Group keys come from Utils.getAlpha on shortPin,
 * so the list must already be ordered by that key for each header to appear once.
 */
package com.braberel.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.model.bean.ExpressBean;
import com.braberel.manager.uitls.Utils;

import java.util.List;

public class ExpressFirmListAdapter extends LBaseAdapter<List<ExpressBean>> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_express_list_item, null);
            holder = new ViewHolder();
            holder.express_name = convertView
                    .findViewById(R.id.express_name);
            holder.show_exp_logo = convertView
                    .findViewById(R.id.show_exp_logo);
            holder.fist_pin = convertView.findViewById(R.id.fist_pin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExpressBean bean = getT().get(position);
        holder.express_name.setText(bean.getName());
        // The logo is found by using the bean's number as a drawable resource name in this
        // package. Other rows hide the logo so that a recycled view does not keep it.
        if ("热".equals(bean.getShortPin())) {
            holder.show_exp_logo.setVisibility(View.VISIBLE);
            holder.show_exp_logo.setImageResource(context.getResources()
                    .getIdentifier(bean.getNumber(), "drawable",
                            context.getPackageName()));
        } else {
            holder.show_exp_logo.setVisibility(View.GONE);
        }
        String current = Utils.getAlpha(bean.getShortPin());

        // For position 0 the comparison is against a single space, so the first row gets a header
        // unless its own key is also a space.
        String preLetter = " ";
        int pre = position - 1;
        if (pre >= 0) {
            preLetter = Utils.getAlpha(getT().get(pre).getShortPin());
        }

        if (!preLetter.equals(current)) {
            holder.fist_pin.setVisibility(View.VISIBLE);
            // The "热" group gets the fixed title "常用快递" instead of its key, and every other header
            // shows the key itself. For example, rows keyed A, A, B show headers above the first
            // and third rows only.
            if ("热".equals(current)) {
                holder.fist_pin.setText("常用快递");
            } else {
                holder.fist_pin.setText(current);
            }
        } else {
            holder.fist_pin.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView show_exp_logo;
        TextView fist_pin;
        TextView express_name;
    }

}
