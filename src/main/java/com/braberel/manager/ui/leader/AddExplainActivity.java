/*
 * Shows a read-only explanation list picked by the "type" intent extra. initDate maps each known
 * type to a pair of string-array resources and joins them index by index into LeaderBean rows. It
 * hands those rows to MyAdapter, which shows each row as a colored title followed by its content.
 * Tapping tx_know, the only view given a click listener, closes the screen.
 */
package com.braberel.manager.ui.leader;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class AddExplainActivity extends BaseActivity {
    @ViewInject(R.id.tx_know)
    private TextView tx_know;

    @ViewInject(R.id.lst_msg)
    private ListView lst_msg;

    /**
     * Rows are built once in initDate. MyAdapter reads this list directly, so it must be filled
     * before the adapter is attached.
     */
    private List<LeaderBean> mList;
    /**
     * Scratch holder that getView reuses for the row being bound; it carries no state between
     * calls.
     */
    private LeaderBean leaderBean;
    private MyAdapter myAdapter;
    private Intent intent;
    private String type;
    private String[] titles, contents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_explain);
        // Injection must run after setContentView so the annotated views can be found, and before
        // initDate, which uses them.
        ViewUtils.inject(this);
        initDate();
    }

    private void initDate() {
        intent = getIntent();
        type = intent.getStringExtra("type");
        // Each type picks a title array and a content array. A type that matches no case leaves
        // titles null.
        switch (type) {
            case "real":
                titles = getResources().getStringArray(R.array.real_time_date_title);
                contents = getResources().getStringArray(R.array.real_time_date_content);
                break;
            case "order":
                titles = getResources().getStringArray(R.array.order_title);
                contents = getResources().getStringArray(R.array.order_content);
                break;
            case "visitor":
                titles = getResources().getStringArray(R.array.visit_title);
                contents = getResources().getStringArray(R.array.visit_content);
                break;
            case "car":
                titles = getResources().getStringArray(R.array.car_title);
                contents = getResources().getStringArray(R.array.car_content);
                break;
            case "statistics":
                titles = getResources().getStringArray(R.array.add_explain_title);
                contents = getResources().getStringArray(R.array.add_explain_content);
                break;
            case "app":
                titles = getResources().getStringArray(R.array.app_user_title);
                contents = getResources().getStringArray(R.array.app_user_content);
                break;
            case "express":
                titles = getResources().getStringArray(R.array.express_title);
                contents = getResources().getStringArray(R.array.express_content);
                break;
            default:
                break;
        }
        // With no arrays chosen the method stops here, so the list gets no adapter and tx_know
        // gets no click listener.
        if (titles == null) {
            return;
        }
        mList = new ArrayList<>();
        // Titles and contents pair by index, and the loop runs over titles.length. The content
        // array for each type therefore needs at least as many entries as its title array.
        for (int i = 0, length = titles.length; i < length; i++) {
            mList.add(new LeaderBean(titles[i], contents[i]));
        }
        myAdapter = new MyAdapter();
        lst_msg.setAdapter(myAdapter);
        // Called after setAdapter because it takes the adapter that supplies the rows.
        Utils.setListViewHeightBasedOnChildren(lst_msg, myAdapter);
        tx_know.setOnClickListener(this);
    }

    /**
     * Only tx_know is registered with this listener, so any click reaching here closes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }


    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is offered and keeps the TextView lookup in a ViewHolder
         * tag, so findViewById runs once per inflated row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View v;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                v = LayoutInflater.from(AddExplainActivity.this).inflate(
                        R.layout.item_explain, null);
                viewHolder.tx_item = (TextView) v.findViewById(R.id.tx_item);
                v.setTag(viewHolder);

            } else {
                v = convertView;
                viewHolder = (ViewHolder) v.getTag();
            }
            leaderBean = mList.get(position);
            // The title is wrapped in a font tag and the content is appended after it. The whole
            // string goes through Html.fromHtml, so only the title takes the blue color, and any
            // markup inside the resource text is interpreted too.
            String html = "<font color='#4186FF'>" + leaderBean.getTitle() + "</font>" + leaderBean.getContent();
            viewHolder.tx_item.setText(Html.fromHtml(html));
            return v;
        }

        private class ViewHolder {
            TextView tx_item;
        }
    }

    private class LeaderBean {

        private String title, content;

        public LeaderBean() {
        }

        public LeaderBean(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

}
