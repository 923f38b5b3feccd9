/*
 * Searches locally stored maintenance groups by name and lets the user act on a result. An IME
 * search action or Enter runs initData, which queries the database on an IO thread and hands the
 * list to mAdapter on the main thread. Tapping a row first checks that the user may execute the
 * group, then opens the start screen, opens the detail screen or shows a toast, depending on its
 * status. The tapped position is kept in index so that onActivityResult can replace that row with
 * the group the start screen returns. The caller always receives RESULT_OK when this screen
 * finishes.
 */
package com.braberel.manager.ui.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.ui.maintain.adapter.MaintGroupMainAdapter;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintStatusEnum;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.ProgressDialogUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MaintGroupSearchActivity extends BaseActivity implements TextView.OnEditorActionListener{
  private MaintGroupMainAdapter mAdapter;
  @BindView(R.id.search_list)
  RecyclerView searchList;
  @BindView(R.id.search_input)
  EditText searchInput;
  @BindView(com.braberel.manager.R.id.search_list_layout)
  RelativeLayout searchListLayout;
  @BindView(R.id.search_parent)
  LinearLayout searchParent;


  public static void goForResult(Context context, int requestCode) {
    Intent intent = new Intent(context, MaintGroupSearchActivity.class);
    UIHelper.jumpForResult(context, intent, requestCode);
  }

  /**
   * Request code for the start screen; onActivityResult reacts only to results that carry it.
   */
  private static final int REQUEST_MAINT_START = 1;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.braberel.manager.R.layout.layout_search);
    ButterKnife.bind(this);
    init();
  }

  @Override
  public void finish() {
    // Every finish path, including the cancel button, reports RESULT_OK to the caller.
    setResult(RESULT_OK);
    super.finish();
  }

  private void init() {

    searchInput.setHint("请输入设施设备名称");
    searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
    searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    initAdapter();
    searchInput.setOnEditorActionListener(this);
  }

  private void initAdapter() {
    searchList.setLayoutManager(new LinearLayoutManager(mContext));
    mAdapter = new MaintGroupMainAdapter(mContext,searchList,R.layout.activity_maint_main_item);

    searchList.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
          // Stored before the permission check, so a rejected tap still changes which row a later
          // start result would replace.
          index = position;
          MaintGroupBean item = mAdapter.getItem(position);
          if(!EquipmentRelatedTasksHelper.canDoTasks(item.getExecutorId())){
            CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint);
            return;
          }
          int status = item.getMaintStatus();
          // These status checks are separate ifs, not else branches, so a status that canMaint
          // accepts and that also equals 4 or 6 triggers both actions.
          if (MaintStatusEnum.canMaint(status)){
            //开始维保任务
            MaintGroupStartActivity.goForResult(mContext, item, REQUEST_MAINT_START);
          }
          if(status == 4){
            //去维保记录详情
            MaintGroupDetailActivity.go(mContext,item);
          }
          if(status == 6){
            //维保已完成，提示上传维保信息
            CustomToast.makeToast(mContext, "设备已维保，请尽快上传维保信息");
          }
          
        } catch (ArrayIndexOutOfBoundsException e) {
        }
      }
    });
    searchList.setAdapter(mAdapter);
    searchList.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.normal_divider));
    searchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any scroll state change hides the keyboard.
        closeKeyboard();
      }
    });
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Accepts either the IME search action or an Enter key. keyEvent is null for plain IME
    // actions, hence the null check before its key code is read.
    if (textView.getId() == R.id.search_input && (actionId == EditorInfo.IME_ACTION_SEARCH
        || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      String inputText = Utils.getText(searchInput);
      closeKeyboard();

      // Blank input hides the results instead of querying; both branches consume the event by
      // returning true.
      if (TextUtils.isEmpty(inputText)) {
        searchListLayout.setVisibility(View.GONE);
        searchList.setVisibility(View.GONE);
      } else {
        searchListLayout.setVisibility(View.VISIBLE);
        searchList.setVisibility(View.VISIBLE);
        initData(inputText);
      }
      return true;
    }
    // Other editors and other actions fall through to default handling.
    return false;
  }

  private void initData(String condition) {
    // The progress dialog is closed in doAfterTerminate, which runs after success and after
    // failure alike.
    ProgressDialogUtils.showProgress(mContext);
    Disposable diposable = Single.just(condition)
        .map(new Function<String, List<MaintGroupBean>>() {
          @Override
          public List<MaintGroupBean> apply(String c) {
            // Filters by the current community, by a name containing the input anywhere, and by
            // any status except 5. Input "pump" becomes the pattern %pump%, and any % or _ the
            // user types acts as a LIKE wildcard.
            return SQLite.select().from(MaintGroupBean.class)
                .where(MaintGroupBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                .and(MaintGroupBean_Table.name.like("%" + c + "%"))
                .and(MaintGroupBean_Table.maintStatus.notEq(5))
                .queryList();
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new Action() {
            @Override
            public void run() {
                ProgressDialogUtils.cancelProgress();
            }
        })
            .subscribe(new Consumer<List<MaintGroupBean>>() {
                @Override
                public void accept(List<MaintGroupBean> list) {
                    // setNewData replaces the whole adapter list, so each search discards the
                    // previous results.
                    mAdapter.setNewData(list);
                    if(ListUtils.isListEmpty(list)){
                        mAdapter.setEmptyLoadView(getString(com.braberel.manager.R.string.no_content_for_search), com.braberel.manager.R.drawable.common_none_search_content);
                    }
                }
            }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            // A failed query clears the list and shows the same empty view as a search with no
            // matches.
            mAdapter.setNewData(null);
            mAdapter.setEmptyLoadView(getString(com.braberel.manager.R.string.no_content_for_search), com.braberel.manager.R.drawable.common_none_search_content);
          }
        });
    // The subscription is added to the base activity's compositeDisposable rather than kept here.
    compositeDisposable.add(diposable);
  }

  @OnClick(R.id.tv_cancel)
  public void onClick() {
    finish();
  }

  /**
   * Position of the last tapped row; it stays -1 until a row is tapped.
   */
  private int index = -1;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_MAINT_START && resultCode == RESULT_OK) {
      if (data == null) {
        return;
      }
      // Replaces the tapped row with the group the start screen returned; if that extra is absent,
      // the row is set to null.
      MaintGroupBean maintGroupBean = (MaintGroupBean) data.getSerializableExtra("maintGroupBean");
      if (index != -1) {
        mAdapter.getData().set(index, maintGroupBean);
        mAdapter.notifyDataSetChanged();
      }
    }
  }
}
