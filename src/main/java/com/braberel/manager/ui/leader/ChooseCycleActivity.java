/*
 * Lets the user pick a start and end for a report period and returns it as a URL in the result
 * intent. The "type" extra selects one of three modes: "day" works on full dates, while "month"
 * and "circle" work on year-month text, each with its own preset lengths and maximum span.
 * setLocalDate fills the preset list and the default range. Tapping a preset recomputes the start
 * back from the shown end. The start and end TextViews open a calendar dialog in day mode and a
 * month picker otherwise. Every handler reads the range back from those two TextViews before using
 * it, and search checks the span before finishing with RESULT_OK.
 */
package com.braberel.manager.ui.leader;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ViewInject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.belvabex.common.view.CommonTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChooseCycleActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Formats days picked in the calendar into the same yyyy-MM-dd text that the day-mode defaults
     * use.
     */
    public static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
    @ViewInject(R.id.tx_search)
    TextView tx_search;
    @ViewInject(R.id.tx_startDate)
    TextView tx_startDate;
    @ViewInject(R.id.tx_endDate)
    TextView tx_endDate;
    @ViewInject(R.id.lst_date)
    ListView lst_date;
    @ViewInject(R.id.text_hint)
    private TextView text_hint;
    @ViewInject(R.id.title_bar)
    private CommonTitleBar titleBar;

    /**
     * Preset rows, with at most one marked chosen. A row's position doubles as the preset index
     * passed to the setChange methods.
     */
    private List<ChooseBean> dateList;
    /**
     * Years from startYear up to nowYear as strings, used as the first column of the month picker.
     * It is only built in month and circle modes.
     */
    private List<String> yList;
    /**
     * Two-digit months "01" to "12". The zero padding lets a picked year and month join into the
     * same form as the shown month text.
     */
    private List<String> mList;
    /**
     * Earliest selectable year. Presets clamp their start to January 1 of this year, and picker
     * year indices are counted from it.
     */
    private int startYear = 2013;
    /**
     * Initial indices handed to the month picker; they are recomputed from the shown text each
     * time a picker opens.
     */
    private int chooseMPosition = 1;
    private int chooseYposition = 1;
    private SimpleCalendarDialogFragment simpleCalendarDialogFragment;
    private int nowYear;
    private MyAdapter myAdapter;
    /**
     * dmType holds the mode from the "type" extra. redirectUrl is the prefix to which search
     * appends the startTime and endTime query.
     */
    private String startDate, endDate, startMonth, endMonth, dmType, redirectUrl;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_cycle);
        ViewUtils.inject(this);
        dmType = getIntent().getStringExtra("type");
        redirectUrl = getIntent().getStringExtra("redirectUrl");
        // Must run before the adapter is created, because it builds dateList, which the adapter
        // reads.
        setLocalDate();
        myAdapter = new MyAdapter();
        lst_date.setAdapter(myAdapter);
        Utils.setListViewHeightBasedOnChildren(lst_date, myAdapter);
        lst_date.setOnItemClickListener(this);
        tx_search.setOnClickListener(this);
        tx_startDate.setOnClickListener(this);
        tx_endDate.setOnClickListener(this);
        // Restores the mode's default range and first preset. The lambda must hand back a value,
        // hence the null.
        titleBar.setRightTextClickListener(() -> {
            resetDate();
            return null;
        });
    }

    private void setLocalDate() {
        dateList = new ArrayList<>();
        // Each mode sets its own hint, default range and presets. The first preset is marked
        // chosen to match the default range. For example, in day mode the end is today and the
        // start is 6 days earlier, a 7-day span with both ends included.
        switch (dmType) {
            case "day":
                text_hint.setText(getText(R.string.date_choose_hint));
                endDate = Utils.getNowDate("yyyy-MM-dd");
                startDate = Utils.ChangeDateByDay(-6, endDate);
                tx_endDate.setText(endDate + "");
                tx_startDate.setText(startDate + "");
                dateList.add(new ChooseBean("7天", true));
                dateList.add(new ChooseBean("15天", false));
                dateList.add(new ChooseBean("30天", false));
                break;
            case "month":
                text_hint.setText(getText(R.string.month_choose_hint));
                endMonth = Utils.getMonth();
                startMonth = Utils.ChangeDateByMonth(-5, endMonth);
                tx_endDate.setText(endMonth + "");
                tx_startDate.setText(startMonth + "");
                dateList.add(new ChooseBean("6个月", true));
                dateList.add(new ChooseBean("12个月", false));
                dateList.add(new ChooseBean("24个月", false));
                // nowYear comes from the year part of the current month text. If the text has no
                // dash, or that year is below startYear, the fallback 2016 is used so the year
                // list is not empty.
                if (endMonth.contains("-")) {
                    nowYear = Integer.parseInt(endMonth.split("-")[0]);
                }
                if (nowYear < startYear) {
                    nowYear = 2016;
                }
                yList = new ArrayList<>();
                // The range is inclusive: with nowYear equal to startYear + 3 the list holds four
                // years, and index 0 is startYear.
                for (int i = 0; i <= (nowYear - startYear); i++) {
                    yList.add((startYear + i) + "");
                }
                mList = new ArrayList<>();
                for (int i = 1; i < 13; i++) {
                    if (i < 10) {
                        mList.add("0" + i);
                    } else {
                        mList.add(i + "");
                    }

                }

                break;
            case "circle":
                text_hint.setText(getText(R.string.circle_choose_hint));
                endMonth = Utils.getMonth();
                // Circle mode defaults to three months ending with the current one, so the start
                // is two months back.
                startMonth = Utils.ChangeDateByMonth(-2, endMonth);
                tx_endDate.setText(endMonth + "");
                tx_startDate.setText(startMonth + "");
                dateList.add(new ChooseBean("3个月", true));
                dateList.add(new ChooseBean("6个月", false));
                if (endMonth.contains("-")) {
                    nowYear = Integer.parseInt(endMonth.split("-")[0]);
                }
                if (nowYear < startYear) {
                    nowYear = 2016;
                }
                yList = new ArrayList<>();
                for (int i = 0; i <= (nowYear - startYear); i++) {
                    yList.add((startYear + i) + "");
                }
                mList = new ArrayList<>();
                for (int i = 1; i < 13; i++) {
                    if (i < 10) {
                        mList.add("0" + i);
                    } else {
                        mList.add(i + "");
                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * Clears every preset mark, which also refreshes the list, and restores the mode's default
     * range. It then marks the first preset, whose length matches that default.
     */
    private void resetDate() {
        clearItemChoose();
        switch (dmType) {
            case "day":
                endDate = Utils.getNowDate("yyyy-MM-dd");
                startDate = Utils.ChangeDateByDay(-6, endDate);
                tx_endDate.setText(endDate + "");
                tx_startDate.setText(startDate + "");

                break;
            case "month":
                endMonth = Utils.getMonth();
                startMonth = Utils.ChangeDateByMonth(-5, endMonth);
                tx_endDate.setText(endMonth + "");
                tx_startDate.setText(startMonth + "");

                break;
            case "circle":
                endMonth = Utils.getMonth();
                startMonth = Utils.ChangeDateByMonth(-2, endMonth);
                tx_endDate.setText(endMonth + "");
                tx_startDate.setText(startMonth + "");
                break;
            default:
                break;
        }
        dateList.get(0).setChoose(true);

        myAdapter.notifyDataSetChanged();
    }

    /**
     * Counts back from the end date currently shown, not from today, so a preset keeps an end the
     * user picked. The offsets are one less than the preset length because both ends are included:
     * 7, 15 and 30 days mean 6, 14 and 29 days back. Any start before January 1 of startYear is
     * replaced by that day.
     */
    private void setChangeDate(int position) {
        startDate = tx_startDate.getText().toString();
        endDate = tx_endDate.getText().toString();
        Calendar calendar = Calendar.getInstance();
        // Calendar month 0 is January, so this is the first day of startYear. The other time
        // fields keep the current time of day.
        calendar.set(startYear, 0, 1);
        switch (position) {
            case 0:
                startDate = Utils.ChangeDateByDay(-6, endDate);
                if (Utils.isBeforeCalendar(startDate, calendar)) {
                    tx_startDate.setText(Utils.getStringDateByDate(calendar));
                } else {
                    tx_startDate.setText(startDate);
                }
                break;
            case 1:
                startDate = Utils.ChangeDateByDay(-14, endDate);
                if (Utils.isBeforeCalendar(startDate, calendar)) {
                    tx_startDate.setText(Utils.getStringDateByDate(calendar));
                } else {
                    tx_startDate.setText(startDate);
                }
                break;
            case 2:
                startDate = Utils.ChangeDateByDay(-29, endDate);
                if (Utils.isBeforeCalendar(startDate, calendar)) {
                    tx_startDate.setText(Utils.getStringDateByDate(calendar));
                } else {
                    tx_startDate.setText(startDate);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Same scheme for month presets: 6, 12 and 24 months mean 5, 11 and 23 months back from the
     * shown end month, clamped to the first month of startYear.
     */
    private void setChangeMonth(int position) {
        startMonth = tx_startDate.getText().toString();
        endMonth = tx_endDate.getText().toString();
        Calendar calendar = Calendar.getInstance();
        calendar.set(startYear, 0, 1);
        switch (position) {
            case 0:
                startMonth = Utils.ChangeDateByMonth(-5, endMonth);

                if (Utils.isBeforeCalendarByMt(startMonth, calendar)) {
                    tx_startDate.setText(Utils.getStringDateByMt(calendar));
                } else {
                    tx_startDate.setText(startMonth);
                }
                break;
            case 1:
                startMonth = Utils.ChangeDateByMonth(-11, endMonth);
                if (Utils.isBeforeCalendarByMt(startMonth, calendar)) {
                    tx_startDate.setText(Utils.getStringDateByMt(calendar));
                } else {
                    tx_startDate.setText(startMonth);
                }
                break;
            case 2:
                startMonth = Utils.ChangeDateByMonth(-23, endMonth);
                if (Utils.isBeforeCalendarByMt(startMonth, calendar)) {
                    tx_startDate.setText(Utils.getStringDateByMt(calendar));
                } else {
                    tx_startDate.setText(startMonth);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Circle mode has only two presets, 3 and 6 months, so positions 0 and 1 are the only ones its
     * list can produce.
     */
    private void setChangeCircle(int position) {
        startMonth = tx_startDate.getText().toString();
        endMonth = tx_endDate.getText().toString();
        Calendar calendar = Calendar.getInstance();
        calendar.set(startYear, 0, 1);
        switch (position) {
            case 0:
                startMonth = Utils.ChangeDateByMonth(-2, endMonth);

                if (Utils.isBeforeCalendarByMt(startMonth, calendar)) {
                    tx_startDate.setText(Utils.getStringDateByMt(calendar));
                } else {
                    tx_startDate.setText(startMonth);
                }
                break;
            case 1:
                startMonth = Utils.ChangeDateByMonth(-5, endMonth);
                if (Utils.isBeforeCalendarByMt(startMonth, calendar)) {
                    tx_startDate.setText(Utils.getStringDateByMt(calendar));
                } else {
                    tx_startDate.setText(startMonth);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Applies a day chosen in a calendar, and any explicit pick clears the preset marks. A start
     * pick only replaces the start text. An end pick replaces the end and, when the current start
     * is not before the new end, moves the start to the same day so the range does not run
     * backwards.
     */
    public void setChooseDate(final CalendarDay date, boolean isStart) {

        for (int i = 0; i < dateList.size(); i++) {
            dateList.get(i).setChoose(false);
        }
        myAdapter.notifyDataSetChanged();

        if (isStart) {
            tx_startDate.setText(FORMATTER.format(date.getDate()));
        } else {
            startDate = tx_startDate.getText().toString();
            Date newDate = Utils.getDateByString(startDate);
            CalendarDay startDay = new CalendarDay(newDate);
            Date currentdate = date.getDate();
            tx_endDate.setText(FORMATTER.format(currentdate));
            // Returns early when the start comes before the end. An equal or later start falls
            // through and is set to the picked end.
            if (startDay.isBefore(date)) {
                return;
            } else {
                tx_startDate.setText(FORMATTER.format(currentdate));
            }
        }

    }

    /**
     * Marks only the tapped preset, then lets the mode's setChange method rewrite the start text.
     * The refresh comes last so the check marks reflect the new choice.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        for (int i = 0; i < dateList.size(); i++) {
            dateList.get(i).setChoose(false);
        }
        dateList.get(position).setChoose(true);

        switch (dmType) {
            case "day":
                setChangeDate(position);
                break;
            case "month":
                setChangeMonth(position);
                break;
            case "circle":
                setChangeCircle(position);
                break;
            default:
                break;
        }
        myAdapter.notifyDataSetChanged();
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dateList.size();
        }

        @Override
        public Object getItem(int position) {
            return dateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The check image is shown only on the chosen row. GONE is used rather than INVISIBLE, so
         * unchosen rows take no space for it.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder mHolder;

            if (convertView == null) {
                mHolder = new ViewHolder();
                view = LayoutInflater.from(ChooseCycleActivity.this).inflate(
                        R.layout.item_cycle, null);
                mHolder.imageView = (ImageView) view
                        .findViewById(R.id.img_choose_date);
                mHolder.textView = (TextView) view.findViewById(R.id.tx_item);
                view.setTag(mHolder);
            } else {
                view = convertView;
                mHolder = (ViewHolder) view.getTag();
            }

            mHolder.textView.setText(dateList.get(position).getDate());

            if (dateList.get(position).isChoose()) {
                mHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                mHolder.imageView.setVisibility(View.GONE);
            }
            return view;
        }

        class ViewHolder {
            TextView textView;
            ImageView imageView;
        }
    }

    private class ChooseBean {

        String date;
        boolean isChoose;

        public ChooseBean() {
        }

        public ChooseBean(String date, boolean isChoose) {
            this.date = date;
            this.isChoose = isChoose;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

    }

    /**
     * Guarded against rapid repeated taps. All four range fields are first refreshed from the
     * TextViews, so the dialogs below open on what is shown now. In month modes startDate and
     * startMonth hold the same text.
     */
    @Override
    public void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        startDate = tx_startDate.getText().toString();
        endDate = tx_endDate.getText().toString();
        startMonth = tx_startDate.getText().toString();
        endMonth = tx_endDate.getText().toString();
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tx_search:
                search();
                break;
            case R.id.tx_startDate:
                switch (dmType) {
                    case "day":
                        bundle.putString("startDate", startDate);
                        bundle.putString("endDate", endDate);
                        bundle.putBoolean("isStart", true);
                        simpleCalendarDialogFragment = new SimpleCalendarDialogFragment();
                        simpleCalendarDialogFragment.setArguments(bundle);
                        simpleCalendarDialogFragment.show(getSupportFragmentManager(), "test-simple-calendar");
                        break;
                    case "month":
                    case "circle":
                        String month;
                        int year = 2000, m = 5;//默认时间
                        if (startMonth.contains("-")) {
                            year = Integer.parseInt(startMonth.split("-")[0]);
                            m = Integer.parseInt(startMonth.split("-")[1]);
                        }
                        // The start picker gets the current end month as its month argument. The
                        // end picker below gets the last year in yList with month "12".
                        month = endMonth;
                        // The indices are offsets into yList and mList: a start in year startYear
                        // + 2 and month 3 gives positions 2 and 2.
                        chooseYposition = year - startYear;
                        chooseMPosition = m - 1;
                        DialogManager.showMonthPicker(month, this, yList, mList, chooseYposition, chooseMPosition, new DialogManager.OnBasePositionTwo() {

                            @Override
                            public void back(int position1, int position2) {
                                // A manual pick drops the preset marks because the range no longer
                                // matches any preset.
                                clearItemChoose();
                                String mouth = yList.get(position1) + "-" + mList.get(position2);
                                tx_startDate.setText(mouth);
                            }

                        });
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tx_endDate:
                switch (dmType) {
                    case "day":
                        bundle.putString("startDate", startDate);
                        bundle.putString("endDate", endDate);
                        bundle.putBoolean("isStart", false);
                        simpleCalendarDialogFragment = new SimpleCalendarDialogFragment();
                        simpleCalendarDialogFragment.setArguments(bundle);
                        simpleCalendarDialogFragment.show(getSupportFragmentManager(), "test-simple-calendar");
                        break;
                    case "month":
                    case "circle":
                        String month;
                        int year = 2000, m = 5;//默认时间
                        if (endMonth.contains("-")) {
                            year = Integer.parseInt(endMonth.split("-")[0]);
                            m = Integer.parseInt(endMonth.split("-")[1]);
                        }
                        month = yList.get(yList.size() - 1) + "-" + mList.get(mList.size() - 1);
                        chooseYposition = year - startYear;
                        chooseMPosition = m - 1;
                        DialogManager.showMonthPicker(month, this, yList, mList, chooseYposition, chooseMPosition, new DialogManager.OnBasePositionTwo() {

                            @Override
                            public void back(int position1, int position2) {
                                clearItemChoose();
                                endMonth = yList.get(position1) + "-" + mList.get(position2);
                                tx_endDate.setText(endMonth);
                                // Compares against startMonth as it was read when the picker
                                // opened. If that start is not before the new end, the start is
                                // moved to the end month.
                                if (!Utils.isBeforeYM(startMonth, endMonth)) {
                                    tx_startDate.setText(endMonth);
                                }
                            }

                        });
                        break;

                    default:
                        break;
                }

                break;
        }
    }

    /**
     * Rereads the range and rejects a span beyond the mode's limit with a toast. Otherwise it
     * returns the range to the caller and finishes.
     */
    private void search() {
        startDate = tx_startDate.getText().toString();
        endDate = tx_endDate.getText().toString();
        startMonth = tx_startDate.getText().toString();
        endMonth = tx_endDate.getText().toString();
        switch (dmType) {
            case "day":
                // A gap above 29 is refused, which still admits the 30-day preset whose start is
                // 29 days before its end.
                int len = Utils.getGapCount(startDate, endDate);
                if (len > 29) {
                    Toast.makeText(this, "仅支持间隔最长为30天的筛选", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case "month":
                // The argument order is end, then start. A count above 23 is refused, which keeps
                // the 24-month preset (23 months back) valid.
                if (Utils.getBelongCount(endMonth, startMonth) > 23) {
                    Toast.makeText(this, "仅支持间隔最长为24个月的筛选", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case "circle":
                // Circle mode caps at 6 months, the larger of its two presets, which reaches 5
                // months back.
                if (Utils.getBelongCount(endMonth, startMonth) > 5) {
                    Toast.makeText(this, "仅支持间隔最长为6个月的筛选", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;
        }
        // This intent is only carried back through setResult. startDate and endDate hold the raw
        // TextView text, so month modes send year-month values.
        intent = new Intent(ChooseCycleActivity.this,
                LeaderViewActivity.class);
        intent.putExtra("url", redirectUrl + String.format("startTime=%s&endTime=%s",
                startDate, endDate));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Used by reset and by the picker callbacks; it refreshes the list so the cleared check marks
     * disappear.
     */
    private void clearItemChoose() {
        for (int i = 0; i < dateList.size(); i++) {
            dateList.get(i).setChoose(false);
        }
        myAdapter.notifyDataSetChanged();
    }
}
