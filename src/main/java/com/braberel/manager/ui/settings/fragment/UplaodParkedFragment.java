/*
 * Lists records saved in the local database that still await upload, with one fragment per tab
 * type. newInstance stores the tab type in the arguments, and onCreate reads it back. onCreateView
 * inflates the list and the empty-state view, then chooses the adapter, the entity class and the
 * detail screen for that type. Tapping a row opens the matching detail screen for a result. When
 * that screen returns RESULT_OK with an index, the row is dropped from the adapter, and an
 * empty-state message appears once no rows are left.
 */
package com.braberel.manager.ui.settings.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.braberel.manager.R;
import com.braberel.manager.adapter.LBaseAdapter;
import com.braberel.manager.adapter.UploadListAdapter;
import com.braberel.manager.adapter.UploadPanelAdapter;
import com.braberel.manager.adapter.UploadPatrolAdapter;
import com.braberel.manager.adapter.UploadPatrolGroupAdapter;
import com.braberel.manager.adapter.UploadReportAdapter;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.dbuitls.db.sqlite.Selector;
import com.braberel.manager.model.bean.PanelFedBackBean;
import com.braberel.manager.model.entity.PatrolFedBackEntity;
import com.braberel.manager.model.entity.TypesEntity;
import com.braberel.manager.ui.check.bean.ToUploadCheckBean;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.ui.epatrol.adapter.ToUploadEPatrolPointAdapter;
import com.braberel.manager.ui.epatrol.bean.ToUploadEPatrolPointBean;
import com.braberel.manager.ui.maintain.adapter.UploadMaintAdapter;
import com.braberel.manager.ui.maintain.adapter.UploadMaintGroupAdapter;
import com.braberel.manager.ui.maintain.bean.MaintFedBackBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupFedBackBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupFedBackBean;
import com.braberel.manager.ui.report.bean.ToUploadReportBean;
import com.braberel.manager.ui.settings.EPatrolToUploadDetailActivity;
import com.braberel.manager.ui.settings.MaintGroupUploadActivity;
import com.braberel.manager.ui.settings.MaintUploadActivity;
import com.braberel.manager.ui.settings.PanelUploadActivity;
import com.braberel.manager.ui.settings.PatrolGroupUploadActivity;
import com.braberel.manager.ui.settings.PatrolUploadActivity;
import com.braberel.manager.ui.settings.ToUploadCheckDetailActivity;
import com.braberel.manager.ui.settings.UploadDetailsActivity;
import com.braberel.manager.ui.settings.UploadInspectActivity;
import com.braberel.manager.ui.settings.UploadReportDetailsActivity;
import com.braberel.manager.ui.settings.adapter.DecorationFeedbackUploadAdapter;
import com.braberel.manager.ui.settings.adapter.ToUpLoadCheckAdapter;
import com.braberel.manager.ui.settings.utils.ToUploadTabType;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.LoadView;

import java.io.Serializable;
import java.util.List;

public class UplaodParkedFragment extends Fragment {
    private Context mContext;
    /**
     * Tab type read from the arguments; it stays null when no arguments were set, and then
     * setAdapter matches no branch and the list gets no adapter.
     */
    private ToUploadTabType uploadType;
    private final static String EXTRA_UPLOAD_TYPE = "uploadType";
    private ListView upload_list;
    /**
     * Request code used for every detail screen this fragment opens.
     */
    private final static int REQUEST_DELETE = 111;
    private LoadView loadView;


    /**
     * The type travels in the arguments bundle, so it is still available when the fragment is
     * recreated and onCreate reads it again.
     */
    public static UplaodParkedFragment newInstance(ToUploadTabType type) {
        UplaodParkedFragment fragment = new UplaodParkedFragment();

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_UPLOAD_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            uploadType = (ToUploadTabType) args.getSerializable(EXTRA_UPLOAD_TYPE);
        }
        // mContext is the host activity; onCreateView inflates with it, and onCreate runs before
        // onCreateView in the lifecycle.
        mContext = getActivity();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every RESULT_OK result goes to updateAdapter, whatever its request code.
        if (resultCode == Activity.RESULT_OK) {
            updateAdapter(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes the row whose index the detail screen sent back in the result extra. Nothing happens
     * if there is no intent, the view was never built, the extra is missing (-1) or the index is
     * past the end. For example, with 3 rows a result of 3 is ignored and a result of 1 removes
     * the middle row. Once the last row is gone, the empty-state view replaces the list.
     */
    private void updateAdapter(Intent data) {
        if (null == data) return;
        if (null == upload_list) return;
        int result = data.getIntExtra("result", -1);
        LBaseAdapter adapter = null;
        // The instanceof check also fails when no adapter was ever set, because the list was empty
        // at load time.
        if (upload_list.getAdapter() instanceof LBaseAdapter) {
            adapter = (LBaseAdapter) upload_list.getAdapter();
            if (-1 == result || result >= adapter.getCount()) return;
            adapter.getT().remove(result);
            adapter.notifyDataSetChanged();
            if (adapter.getCount() == 0) {
                loadView.onNoDate(getString(R.string.no_content_for_now),R.drawable.common_none_content);
            }
        }

    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {

        // Inflates with the stored activity context and no parent view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_upload_pagerlist_item, null);
        loadView=LoadView.create(view);

        upload_list = (ListView) view.findViewById(R.id.upload_list);
        // The adapter is built right away, reading the stored table each time the view is created.
        setAdapter();

        return view;
    }

    /**
     * Each tab type chooses its adapter, its stored entity class and its click action. Every click
     * passes the tapped position along, so the detail screen can return it and updateAdapter can
     * remove that row. A database error is only printed, which leaves the list as inflated.
     */
    private void setAdapter() {
        try {
            if (this.uploadType == ToUploadTabType.ILLEGAL_CAR_PARKING) {
                final UploadListAdapter mAdapter = new UploadListAdapter();
                initAdapter(TypesEntity.class, mAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, UploadDetailsActivity.class);
                        // The row item goes out as a Serializable extra, so this cast fails at
                        // click time unless the entity type implements Serializable.
                        intent.putExtra("data", (Serializable) mAdapter.getT().get(position));
                        intent.putExtra("position", position);
                        UIHelper.jumpForResult(UplaodParkedFragment.this, intent, REQUEST_DELETE);
                    }
                });
            } else if (this.uploadType == ToUploadTabType.REPORT_MANAGEMENT) {
                final UploadReportAdapter mAdapter = new UploadReportAdapter();
                initAdapter(ToUploadReportBean.class, mAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, UploadReportDetailsActivity.class);
                        intent.putExtra("data", (Serializable) mAdapter.getT().get(position));
                        intent.putExtra("position", position);
                        UIHelper.jumpForResult(UplaodParkedFragment.this, intent, REQUEST_DELETE);
                    }
                });
            } else if (this.uploadType == ToUploadTabType.DEVICE_PATROL) {
                final UploadPatrolAdapter mAdapter = new UploadPatrolAdapter();
                initAdapter(PatrolFedBackEntity.class, mAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PatrolUploadActivity.
                                goForResult(UplaodParkedFragment.this, mAdapter.getT().get(position), position, REQUEST_DELETE);
                    }
                });
            } else if (this.uploadType == ToUploadTabType.DEVICE_GROUP_PATROL) {
                final UploadPatrolGroupAdapter mAdapter = new UploadPatrolGroupAdapter();
                initAdapter(PatrolGroupFedBackBean.class, mAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PatrolGroupUploadActivity.
                                goForResult(UplaodParkedFragment.this, mAdapter.getT().get(position), position, REQUEST_DELETE);
                    }
                });
            } else if (this.uploadType == ToUploadTabType.METER_READING) {
                final UploadPanelAdapter mAdapter = new UploadPanelAdapter();
                initAdapter(PanelFedBackBean.class, mAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PanelUploadActivity.
                                goForResult(UplaodParkedFragment.this, mAdapter.getT().get(position), position, REQUEST_DELETE);
                    }
                });
            } else if (this.uploadType == ToUploadTabType.DEVICE_MAINT || uploadType == ToUploadTabType.ELEVATOR_MAINT) {
              // Device and elevator maintenance share one table and one adapter. The maintCategory
              // column selects rows, "2" for elevator and "1" otherwise. The same flag is also
              // passed to the adapter and to the detail screen.
              final boolean  isElevtor = uploadType == ToUploadTabType.ELEVATOR_MAINT;
                final UploadMaintAdapter mAdapter = new UploadMaintAdapter(isElevtor);
                initAdapter(Selector.from(MaintFedBackBean.class).where("maintCategory", "=", isElevtor?"2":"1"), mAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MaintUploadActivity.
                                goForResult(UplaodParkedFragment.this, mAdapter.getT().get(position), position,isElevtor, REQUEST_DELETE);
                    }
                });
            } else if (this.uploadType == ToUploadTabType.DEVICE_MAINT_GROUP) {
                final UploadMaintGroupAdapter mAdapter = new UploadMaintGroupAdapter();
                initAdapter(MaintGroupFedBackBean.class, mAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MaintGroupUploadActivity.
                                goForResult(UplaodParkedFragment.this, mAdapter.getT().get(position), position, REQUEST_DELETE);
                    }
                });
            } else if (this.uploadType == ToUploadTabType.EPATROL) {
                final ToUploadEPatrolPointAdapter mAdapter = new ToUploadEPatrolPointAdapter();
                initAdapter(ToUploadEPatrolPointBean.class, mAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        EPatrolToUploadDetailActivity.goForResult(UplaodParkedFragment.this, mAdapter.getT().get(position), position, REQUEST_DELETE);
                    }
                });
            } else if (this.uploadType == ToUploadTabType.INSPECTION_MANAGEMENT) {
                // Inspection feedback uses its own helper, which does the same adapter setup.
                gotoInspectDetail();
            } else if (this.uploadType == ToUploadTabType.TAKE_CHECK) {
                // This adapter sets its click handling on each row view itself, so initAdapter
                // receives a null ListView listener.
                final ToUpLoadCheckAdapter adapter = new ToUpLoadCheckAdapter();
                adapter.setOnItemClickListener(position -> {
                    ToUploadCheckBean item = adapter.getT().get(position);
                    Intent intent = new Intent(mContext, ToUploadCheckDetailActivity.class);
                    // Only the record's result id and its position go to the detail screen, not
                    // the whole record.
                    intent.putExtra("resultId", item.getResultId());
                    intent.putExtra("position", position);
                    UIHelper.jumpForResult(this, intent, REQUEST_DELETE);
                });
                initAdapter(ToUploadCheckBean.class, adapter, null);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void gotoInspectDetail() throws DbException {
        final DecorationFeedbackUploadAdapter mAdapter = new DecorationFeedbackUploadAdapter();
        initAdapter(DecorationFeedBackBean.class, mAdapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position<0 || mAdapter.getCount()<position) return;
                UploadInspectActivity.goForResult(UplaodParkedFragment.this, position,
                        mAdapter.getT().get(position), REQUEST_DELETE);
            }
        });
    }


    /**
     * Loads every stored row of the given entity class and hands them to setAdapterData. The
     * generic bounds tie the row type to the adapter's list type, so getT() in the click handlers
     * yields that type.
     */
    private <T, A extends LBaseAdapter<List<T>>> void initAdapter(Class<T> clazz, A adapter, AdapterView.OnItemClickListener onItemClickListener) throws DbException {
        List<T> lists = LMmanagerApplication.dbUtils.findAll(clazz);
        setAdapterData(adapter, onItemClickListener, lists);
    }
    /**
     * Works like the class overload but runs a filtered query; T is inferred from the adapter, so
     * the selector must target the same entity the adapter lists.
     */
    private <T, A extends LBaseAdapter<List<T>>> void initAdapter(Selector selector, A adapter, AdapterView.OnItemClickListener onItemClickListener) throws DbException {
        List<T> lists = LMmanagerApplication.dbUtils.findAll(selector);
        setAdapterData(adapter, onItemClickListener, lists);
    }

    /**
     * Binds only when there are rows: it ends the loading state, gives the adapter the context and
     * the list, attaches the adapter and the click listener to the ListView, and refreshes. An
     * empty result shows the no-content message instead and leaves the ListView without an
     * adapter.
     */
    private <T, A extends LBaseAdapter<List<T>>> void setAdapterData(A adapter, AdapterView.OnItemClickListener onItemClickListener, List<T> lists) {
        if (!ListUtils.isListEmpty(lists)) {
            loadView.onloadFinish();
            adapter.setContext(mContext).setT(lists);
            upload_list.setAdapter(adapter);
            upload_list.setOnItemClickListener(onItemClickListener);
            adapter.notifyDataSetChanged();
        }
        else loadView.onNoDate(getString(R.string.no_content_for_now), R.drawable.common_none_content);
    }
}
