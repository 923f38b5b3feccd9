/*
 * Shows a one-column pick list whose entries depend on the integer "type" extra, and sends the
 * tapped entry back to the caller. Type 1 lists report categories, type 2 lists handling time
 * limits, and type 3 lists the "addressList" extra. Any other type leaves the list empty. onCreate
 * fills items before building OptionAdapter. onItemClick then reads items by the clicked position,
 * so the list must not change after onCreate.
 */
package com.belsano.callphone.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsano.callphone.R;
import com.belsano.callphone.adapter.OptionAdapter;
import com.belsano.callphone.framework.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeActivity extends AppCompatActivity implements OptionAdapter.OnItemClickListener2 {

    TitleLayout titleLayout;
    RecyclerView recyclerView;

    OptionAdapter adapter;
    List<String> items = new ArrayList<>();

    private String[] reportTypes = {"居家维修", "园区维修", "园区保洁", "园区绿化", "园区安保", "投诉", "表扬", "建议", "咨询", "装修管家"};
    private String[] disposeTimes = {"一天内", "三天内", "七天内", "十五天内", "一个月内", "三个月内", "六个月内"};

    private int type;
    private String text;

    private void loadCategories() {
        for (String s : reportTypes) {
            items.add(s);
        }
    }

    private void loadDisposeTimes() {
        for (String t : disposeTimes) {
            items.add(t);
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // The chosen text goes back under "data_return" with RESULT_OK. For example, position 2 on
        // a type 1 list returns "园区保洁".
        intent.putExtra("data_return", items.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_report_type);

        titleLayout = (TitleLayout) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        titleLayout.setTitle(R.string.report_type);
        // The default of 0 matches no branch below, so a missing extra gives an empty list under
        // the report_type title.
        type = getIntent().getIntExtra("type", 0);
        text = getIntent().getStringExtra("text");

        if (type == 1) {
            loadCategories();
        } else if (type == 2) {
            loadDisposeTimes();
            titleLayout.setTitle(R.string.dispose_time);
        }else if (type == 3) {
            // Type 3 needs the caller to supply the "addressList" extra, because addAll does not
            // accept a null collection.
            items.addAll(getIntent().getStringArrayListExtra("addressList"));
            titleLayout.setTitle(R.string.please_choose_address);
        }

        adapter = new OptionAdapter(items, this, text);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

}
