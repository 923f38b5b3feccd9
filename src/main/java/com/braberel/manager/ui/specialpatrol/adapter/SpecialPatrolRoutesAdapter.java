/*
 * Renders special-patrol route records as list rows. From each record's status string it derives a
 * shared text colour, the colour of the not-yet-patrolled count, which changed-handler icon to use
 * and whether the next-point block is shown. The plan-time fields use one of two formats chosen by
 * businessType, which must be set through setBusinessType before rows bind.
 */
package com.braberel.manager.ui.specialpatrol.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteBean;
import com.braberel.manager.uitls.StringUtils;

import java.util.Locale;

public class SpecialPatrolRoutesAdapter extends BaseQuickAdapter<SpecialPatrolRouteBean> {
    /**
     * Stays 0 until setBusinessType is called. Only the value 1 selects the year-plus-range plan
     * time format; every other value uses the special-patrol range and blanks the year field.
     */
    private int businessType;

    public SpecialPatrolRoutesAdapter() {
        super(R.layout.patrol_route_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialPatrolRouteBean item) {
        String status = StringUtils.newString(item.getStatus());
        // Computed once and reused for most labels, so one status sets the tone of the whole row.
        // For example, status "6" greys the name, times, counts and handler alike.
        int commonTextColor = getCommonTextColorFor(status);

        // The icon resource is set even when isChange is false. The next-point layout and its
        // divider share one visibility test, so they show and hide together.
        helper.setText(R.id.route_name, StringUtils.newString(item.getRouteName()))
                .setTextColor(R.id.route_name, commonTextColor)

                .setText(R.id.patrol_status, EPatrolHelper.getStatusText(status))
                .setTextColor(R.id.patrol_status, EPatrolHelper.getStatusColor(status))

                .setTextColor(R.id.plan_time_title, commonTextColor)
                .setTextColor(R.id.tv_plan_year_time, commonTextColor)
                .setTextColor(R.id.plan_time, commonTextColor)

                .setTextColor(R.id.patrol_time_title, commonTextColor)
                .setText(R.id.patrol_time, EPatrolHelper.patrolYearWithMinuteTime(item.getFinishTime()))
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

                .setVisible(R.id.next_point_layout, showNextPatrolPoint(status))
                .setVisible(R.id.last_divider, showNextPatrolPoint(status));

        // Both branches write tv_plan_year_time, so a recycled row never keeps a year from a
        // different business type.
        if (businessType == 1) {
            helper.setText(R.id.tv_plan_year_time, EPatrolHelper.patrolYearTime(item.getPlanBeginTime()))
                    .setText(R.id.plan_time, EPatrolHelper.composePatrolTime(item.getPlanBeginTime(), item.getPlanEndTime()));
        } else {
            helper.setText(R.id.tv_plan_year_time, "")
                    .setText(R.id.plan_time, EPatrolHelper.composeSpecialPatrolTime(item.getPlanBeginTime(), item.getPlanEndTime()));
        }
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Statuses "4" through "7" show the remaining count in gray; any other status, including
     * unknown values, shows it in red. So for status "0" a count of 3 is red, and for "5" it is
     * gray.
     */
    private int getToPatrolNumberTextColor(String status) {
        String safeStatus = StringUtils.newString(status);

        int color;
        switch (safeStatus) {
            case "4":
            case "5":
            case "6":
            case "7":
                color = R.color.text_gray;
                break;
            default:
                color = R.color.text_red;
                break;
        }

        return ContextCompat.getColor(mContext, color);
    }

    /**
     * Uses the same status split as the count colour, but rows that are not gray get the
     * action_back colour instead of red. The resource id is turned into a colour int through the
     * adapter's context.
     */
    private int getCommonTextColorFor(String status) {
        String safeStatus = StringUtils.newString(status);

        int color;
        switch (safeStatus) {
            case "4":
            case "5":
            case "6":
            case "7":
                color = R.color.text_gray;
                break;
            default:
                color = R.color.action_back;
                break;
        }

        return ContextCompat.getColor(mContext, color);
    }

    /**
     * Returns true only for statuses "0" to "3". Statuses "4" to "7" and any other value hide the
     * next-point block and its divider.
     */
    private boolean showNextPatrolPoint(String status) {
        switch (status) {
            case "0":
            case "1":
            case "2":
            case "3":
                return true;
        }
        return false;
    }

    /**
     * Maps status "3" to the red icon, "2" to green and every other status to grey. The result is
     * a drawable id, not a resolved colour.
     */
    private int getChangeIcon(String status) {
        String s = StringUtils.newString(status);
        int resId;
        switch (s) {
            case "3":
                resId = R.drawable.icon_patrolman_changed_red;
                break;
            case "2":
                resId = R.drawable.icon_patrolman_changed_green;
                break;
            default:
                resId = R.drawable.icon_patrolman_changed_grey;
                break;
        }
        return resId;
    }
}
