/*
 * Shows a single-choice list of visit purposes supplied by the caller and returns the one the user
 * picks. Intent extras supply the starting row and the strings to show. Tapping a row highlights
 * it, puts that string and its index into the result, and finishes the screen.
 */
package com.braberel.manager.ui.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braberel.manager.R;
import com.braberel.manager.adapter.VisitGoalAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.layout_visit_goal)
public class VisitGoalActivity extends BaseActivity {
    /**
     * Filled by ViewUtils.inject in init, so it is null until init runs.
     */
    @ViewInject(R.id.visit_list_goal)
    private ListView visit_list_goal;

    /**
     * Index of the highlighted row, taken from the "position" extra or 0 when that extra is
     * absent.
     */
    private int select;
    private List<String> data;
    private VisitGoalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        ViewUtils.inject(this);
        mContext = this;
        setDate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen through UIHelper.finish, and the key event is still passed on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(VisitGoalActivity.this);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setDate() {
        Toolbar toolbar = Toolbar.create(this);
        toolbar.back();
        toolbar.isShowLeft(true);
        toolbar.setTitle(R.string.visit_goal);
        select = getIntent().getIntExtra("position", 0);
        data = getIntent().getStringArrayListExtra("purposeList");
        // Without a "purposeList" extra the list is empty rather than null, so neither the adapter
        // nor the click handler receives null.
        if (null == data) {
            data = new ArrayList<>();
        }
        adapter = new VisitGoalAdapter();
        adapter.setSelect(select);
        adapter.setContext(mContext).setT(data);
        visit_list_goal.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        visit_list_goal
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        adapter.setSelect(position);
                        adapter.notifyDataSetChanged();
                        // This local Intent shadows the data field, which is why the next line
                        // uses the qualified VisitGoalActivity.this.data.
                        Intent data = new Intent();
                        data.putExtra("goal", VisitGoalActivity.this.data.get(position));
                        data.putExtra("position", position);
                        // The returned "position" uses the same key this screen reads on start, so
                        // a caller can pass it back to preselect the same row.
                        setResult(RESULT_OK, data);
                        UIHelper.finish(VisitGoalActivity.this);
                    }
                });
    }
}
