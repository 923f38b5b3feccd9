/*
 * Binds one patrol route record to one row of the patrol_route_item layout. The route's status
 * string drives every visual choice: statuses "4" to "7" grey out the text, the unfinished-point
 * count and the changed icon. Status "2" or "3" gives a green or red changed icon. Only statuses
 * "0" to "3" show the next-point block. Status text and colour, year labels and time ranges come
 * from EPatrolHelper, while counts are formatted locally.
 */
package com.braberel.manager.ui.epatrol.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.epatrol.bean.PatrolRouteBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.uitls.StringUtils;

import java.util.Locale;

public class PatrolRoutesAdapter extends BaseQuickAdapter<PatrolRouteBean> {

    /**
     * Starts without an initial list, so rows exist only after data is handed to the adapter.
     */
    public PatrolRoutesAdapter() {
        super(R.layout.patrol_route_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolRouteBean item) {
        // The status is normalized once here and reused by every helper below, including
        // showNextPatrolPoint, which switches on it directly.
        String status = StringUtils.newString(item.getStatus());
        int commonTextColor = getCommonTextColorFor(status);
        // Worked example: status "5" gives grey common text, a grey unfinished count, the grey
        // changed icon (shown only if isChange is true), and a hidden next-point layout and last
        // divider. Status "2" gives action_back text, a red count, the green icon, and a visible
        // next-point section.
        helper.setText(R.id.route_name, StringUtils.newString(item.getRouteName()))
                .setTextColor(R.id.route_name, commonTextColor)
                .setText(R.id.patrol_status, EPatrolHelper.getStatusText(status))
                .setTextColor(R.id.patrol_status, EPatrolHelper.getStatusColor(status))
                .setTextColor(R.id.plan_time_title, commonTextColor)
                .setText(R.id.tv_plan_year_time, EPatrolHelper.patrolYearTime(item.getPlanBeginTime()))
                .setTextColor(R.id.tv_plan_year_time, commonTextColor)
                .setText(R.id.plan_time, EPatrolHelper.composePatrolTime(item.getPlanBeginTime(), item.getPlanEndTime()))
                .setTextColor(R.id.plan_time, commonTextColor)
                .setTextColor(R.id.patrol_time_title, commonTextColor)
                .setText(R.id.tv_patrol_year_time, EPatrolHelper.patrolYearTime(item.getActualTime()))
                .setTextColor(R.id.tv_patrol_year_time, commonTextColor)
                .setText(R.id.patrol_time, EPatrolHelper.composePatrolTime(item.getActualTime(), item.getFinishTime()))
                .setTextColor(R.id.patrol_time, commonTextColor)
                .setText(R.id.patrol_point_number, String.format(Locale.CHINA, "巡更点：%d个", item.getPointCount()))
                .setTextColor(R.id.patrol_point_number, commonTextColor)
                .setText(R.id.to_patrol_point_number, String.format(Locale.CHINA, "未巡：%d个", item.getNotDoneCount()))
                .setTextColor(R.id.to_patrol_point_number, getToPatrolNumberTextColor(status))
                .setTextColor(R.id.patrol_man_title, commonTextColor)
                .setText(R.id.patrol_man, StringUtils.newString(item.getDealUserName()))
                .setTextColor(R.id.patrol_man, commonTextColor)
                .setVisible(R.id.icon_changed, item.isChange())
                .setImageResource(R.id.icon_changed, getChangeIcon(status))
                .setTextColor(R.id.next_patrol_point_title, commonTextColor)
                .setText(R.id.next_patrol_point, StringUtils.newString(item.getNextPointName()))
                .setTextColor(R.id.next_patrol_point, commonTextColor)
                /* 状态 0-3 才显示下一个巡更点 */
                .setVisible(R.id.next_point_layout, showNextPatrolPoint(status))
                .setVisible(R.id.last_divider, showNextPatrolPoint(status));
    }

    /**
     * Colour of the unfinished-point count: grey for statuses "4" to "7", red for everything else,
     * including unknown or empty statuses.
     */
    private int getToPatrolNumberTextColor(String status) {
        int res;
        switch (StringUtils.newString(status)) {
            /*状态 4-7 显示灰色*/
            case "4":
            case "5":
            case "6":
            case "7":
                res = R.color.text_gray;
                break;
            default:
                res = R.color.text_red;
                break;
        }
        // Resolves the colour resource to an ARGB int, because setTextColor expects a colour
        // value, not a resource id.
        return ContextCompat.getColor(mContext, res);
    }

    /**
     * Shared colour for labels and values: grey for "4" to "7", action_back otherwise. Both colour
     * helpers use the same status split, so changing one range without the other makes the count
     * and the labels disagree.
     */
    private int getCommonTextColorFor(String status) {
        int res;
        switch (StringUtils.newString(status)) {
            /*状态 4-7 显示灰色*/
            case "4":
            case "5":
            case "6":
            case "7":
                res = R.color.text_gray;
                break;
            default:
                res = R.color.action_back;
                break;
        }
        return ContextCompat.getColor(mContext, res);
    }

    /**
     * Switches on the raw argument with no normalization of its own, and a switch on a null String
     * throws. It relies on convert passing the value already run through StringUtils.newString.
     */
    private boolean showNextPatrolPoint(String status) {
        boolean show;
        switch (status) {
            case "0":
            case "1":
            case "2":
            case "3":
                show = true;
                break;
            default:
                show = false;
                break;
        }
        return show;
    }

    /**
     * Returns a drawable resource id rather than a resolved drawable, since setImageResource takes
     * an id.
     */
    private int getChangeIcon(String status) {
        int icon;
        switch (StringUtils.newString(status)) {
            case "2":
                icon = R.drawable.icon_patrolman_changed_green;
                break;
            case "3":
                icon = R.drawable.icon_patrolman_changed_red;
                break;
            default:
                icon = R.drawable.icon_patrolman_changed_grey;
                break;
        }
        return icon;
    }
}
