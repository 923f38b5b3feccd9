/*
 * Row for one patrol point: a status icon, a name, a point marker and a divider drawn either solid
 * or dashed. Callers toggle each piece through setters, and the divider style is chosen with the
 * DASH and LINE constants.
 */
package com.braberel.manager.ui.patrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.uitls.DisplayUtil;

public class PatrolPointView extends LinearLayout {
    /**
     * Only DASH is tested for; LINE or any other value selects the solid line.
     */
    public final static int DASH = 1;
    public final static int LINE = 2;
    private ImageView imgItemStatus;
    private TextView tvItemName;
    private ImageView imgPoint;
    private View line;
    private View dashline;

    public PatrolPointView(Context context) {
        super(context);
        init(LayoutInflater.from(context).inflate(R.layout.layout_patrol_point, this, true));
    }

    private void init(View v) {
        imgItemStatus = v.findViewById(R.id.img_item_status);
        tvItemName = v.findViewById(R.id.tv_itemName);
        imgPoint = v.findViewById(R.id.img_point);
        line = v.findViewById(R.id.line);
        dashline = v.findViewById(R.id.dashLine);
    }

    public void setItemStatusVisiblity(int visiblity) {

        imgItemStatus.setVisibility(visiblity);
    }

    public void setItemName(CharSequence itemName) {
        tvItemName.setText(itemName);
    }

    public void setImgPointVisiblity(int visiblity) {
        imgPoint.setVisibility(visiblity);
    }

    /**
     * The two divider views are mutually exclusive: one is VISIBLE and the other GONE.
     */
    public void setlineStyle(int flag) {
        if (flag == DASH) {
            line.setVisibility(View.GONE);
            dashline.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
            dashline.setVisibility(View.GONE);
        }
    }

    /**
     * Same switch as the one-argument form, but for the solid line it also applies margin, in dp,
     * to both sides; the dashed line's margins are left untouched. The cast requires the solid
     * line to sit in a RelativeLayout.
     */
    public void setlineStyle(int flag, int margin) {
        if (flag == DASH) {
            line.setVisibility(View.GONE);
            dashline.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
            dashline.setVisibility(View.GONE);
            android.widget.RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
            params.setMargins(DisplayUtil.dip2px(getContext(), margin), 0, DisplayUtil.dip2px(getContext(), margin), 0);
            line.setLayoutParams(params);
        }
    }
}
