/*
 * Binds one row of the patrol point search results: the Bluetooth number, block, location, linked
 * route count and last patrol person with style. Style text and color come from EPatrolHelper,
 * keyed on the last deal type.
 */
package com.braberel.manager.ui.epatrol.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.epatrol.bean.PatrolPointBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.uitls.StringUtils;

import java.util.Locale;

public class PatrolPointQueryAdapter extends BaseQuickAdapter<PatrolPointBean> {

    public PatrolPointQueryAdapter(){
        super(R.layout.patrol_point_query_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolPointBean item) {
        String lastDealType = StringUtils.newString(item.getLastDealType());
        helper.setText(R.id.bluetooth_number, StringUtils.newString(item.getBluetoothNum()))
                .setText(R.id.district, StringUtils.newString(item.getBlockName()))
                .setText(R.id.location, StringUtils.newString(item.getLocation()))
                .setText(R.id.route_number, String.format(Locale.CHINA, "关联路线：%d条", item.getRouteCount()))
                .setText(R.id.latest_patrol_man, String.format("最近巡更：%s", lastDealUserName(item.getLastDealUserName())))
                .setText(R.id.patrol_style, TextUtils.isEmpty(item.getLastDealUserName()) ? "" : String.format(" (%s)", EPatrolHelper.getDonePatrolStyleText(lastDealType)))
                .setTextColor(R.id.patrol_style, EPatrolHelper.getPatrolStyleTextColor(lastDealType, true));
    }

    /**
     * Returns "无" for a null or empty name, so the row reads "最近巡更：无".
     */
    private String lastDealUserName(String name){
        return TextUtils.isEmpty(name) ? "无" : name;
    }
}
