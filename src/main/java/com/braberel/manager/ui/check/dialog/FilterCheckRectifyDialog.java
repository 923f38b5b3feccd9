/*
 * Shows a bottom-anchored filter dialog made of titled option sections, each drawn as a grid,
 * together with a category picker and, when enabled, address and description inputs and a
 * partition chooser. Sections can be added before or after onCreate: their data lives in parallel
 * maps keyed by title, and a section's view is built only once sectionsLayout exists. Each tapped
 * option id is stored per title in selectedOptionMap. Confirm compares those ids with the snapshot
 * taken at the previous show, records the result in changed, notifies the listener and dismisses.
 * The partition chooser is started through the hosting Activity, which must pass its result back
 * through handlePartitionResult.
 */
package com.braberel.manager.ui.check.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braberel.manager.R;
import com.braberel.manager.adapter.LBaseAdapter;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.check.SelectPartitionActivity;
import com.braberel.manager.ui.check.bean.CheckPartitionBean;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.widget.ScrollGridview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterCheckRectifyDialog extends AlertDialog implements View.OnClickListener {
    private TextView filterSectionTitle;
    private TextView filterShowRoomInfo;
    /**
     * Current chosen option id per section title, filled by grid taps, default indexes and reset.
     */
    private Map<String, String> selectedOptionMap;
    /**
     * Snapshot of selectedOptionMap that hasChanged compares against; show refreshes it only after
     * a confirm that found a difference.
     */
    private Map<String, String> lastSelectedOptionMap;
    private Map<String, View> sectionLayoutMap;
    private Map<String, List<MenuTypeBean>> sectionOptionsMap;
    private List<String> sectionTitles;
    private LinearLayout sectionsLayout;
    private Map<String, GeneralFilterAdapter> sectionAdapterMap;
    private FilterSelectCheckCategoryDialog roomDialog;
    private String secondCategoryId;
    private String secondCategoryName;
    private String firstCategoryId;
    private String firstCategoryName;
    private View rootLayout;
    private final Context mContext;
    private final String mTaskId;
    private final FilterDialogConfirmListener listener;
    /**
     * Index into a section's options to preselect; an out-of-range value such as -1 leaves the
     * section with no selection.
     */
    private Map<String, Integer> defaultSelectionMap;
    private int maxHeight;
    /**
     * Per title, whether a leading catch-all entry with an empty id is prepended before the grid
     * is built.
     */
    private Map<String, Boolean> addAllOptionMap;
    private OptionListener optionListener;
    /**
     * Written on confirm from hasChanged and consumed by the next show.
     */
    private boolean changed = false;

    private final boolean showInputView;
    private EditText etInputAddress, etInputDesc;
    private TextView tvFunctionArea;
    /**
     * Request code the host Activity must match before handing its result to
     * handlePartitionResult.
     */
    public static final int REQUEST_SELECT_PARTITION = 10020;
    private CheckPartitionBean partitionBean;

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public String getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(String firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public String getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(String secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    /**
     * mContext is cast to Activity when the partition chooser opens, so it must be an Activity for
     * that click to work.
     */
    public FilterCheckRectifyDialog(Context context, String taskId, boolean showInputView, FilterDialogConfirmListener listener) {
        super(context, R.style.SortDialogStyle);
        this.listener = listener;
        this.mContext = context;
        this.mTaskId = taskId;
        this.showInputView = showInputView;
        this.selectedOptionMap = new HashMap<>();
        this.lastSelectedOptionMap = new HashMap<>();
        this.sectionLayoutMap = new HashMap<>();
        this.sectionOptionsMap = new HashMap<>();
        this.sectionTitles = new ArrayList<>();
        this.sectionAdapterMap = new HashMap<>();
        this.defaultSelectionMap = new HashMap<>();
        this.addAllOptionMap = new HashMap<>();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inspect_manage_filter);
        rootLayout = findViewById(R.id.root_layout);
        sectionsLayout = findViewById(R.id.sections_layout);
        filterSectionTitle = findViewById(R.id.filter_section_title);
        filterShowRoomInfo = findViewById(R.id.filter_show_room_info);
        // When showInputView is false the whole input block stays hidden, and reset and
        // hideKeyboardThen skip their input handling too.
        findViewById(R.id.ll_other_filter).setVisibility(showInputView ? View.VISIBLE : View.GONE);
        etInputAddress = findViewById(R.id.et_input_address);
        etInputDesc = findViewById(R.id.et_input_desc);
        tvFunctionArea = findViewById(R.id.tv_function_area);

        tvFunctionArea.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SelectPartitionActivity.class);
            // The current partition is passed along so the chooser receives the previous choice.
            if (partitionBean != null) {
                intent.putExtra("checkPartitionBean", partitionBean);
            }
            hideKeyboardThen(() -> {
                Activity activity = (Activity) mContext;
                activity.startActivityForResult(intent, REQUEST_SELECT_PARTITION);
            });
        });
        filterSectionTitle.setText("所属分类");
        filterShowRoomInfo.setOnClickListener(v -> {
            hideKeyboardThen(() -> {
                // The category dialog is built once and reused across openings; reset sets it to
                // null so the next tap builds a fresh one.
                if (roomDialog == null) {
                    roomDialog = new FilterSelectCheckCategoryDialog(mContext, mTaskId, (firstCategoryId, secondCategoryId, firstCategoryName, secondCategoryName) -> {
                        StringBuilder info = new StringBuilder();
                        // "-1" is the id that reset writes; when the callback reports it, the
                        // label is cleared instead of showing "first - second".
                        if (!"-1".equals(firstCategoryId)) {
                            info.append(firstCategoryName).append(String.format("%s%s", " - ", secondCategoryName));
                            filterShowRoomInfo.setText(info.toString());
                        } else {
                            filterShowRoomInfo.setText("");
                        }
                        FilterCheckRectifyDialog.this.firstCategoryId = firstCategoryId;
                        FilterCheckRectifyDialog.this.secondCategoryId = secondCategoryId;
                        FilterCheckRectifyDialog.this.firstCategoryName = firstCategoryName;
                        FilterCheckRectifyDialog.this.secondCategoryName = secondCategoryName;
                    });
                }
                roomDialog.show();
            });
        });
        findViewById(R.id.button_confirm).setOnClickListener(this);
        findViewById(R.id.button_reset).setOnClickListener(this);
        // Sections added before onCreate only stored data because sectionsLayout was null, so
        // their views are built here in title order and appended with index -1.
        for (String title : sectionTitles) {
            addSectionView(title, sectionOptionsMap.get(title));
        }
        // The height cap is three fifths of the screen in integer math: for 2340 px, 2340 / 5 =
        // 468, then 468 * 3 = 1404.
        maxHeight = getContext().getResources().getDisplayMetrics().heightPixels / 5 * 3;
    }

    /**
     * If an input field holds focus, focus moves to rootLayout and the keyboard is asked to hide,
     * and the action runs 200 ms later so the next window opens after the keyboard has gone.
     * Otherwise the action runs at once.
     */
    private void hideKeyboardThen(Runnable runnable) {
        View oldFocus = getCurrentFocus();
        if (showInputView && oldFocus instanceof EditText) {
            oldFocus.clearFocus();
            rootLayout.setFocusableInTouchMode(true);
            rootLayout.requestFocus();
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
            rootLayout.postDelayed(runnable, 200);
        } else {
            runnable.run();
        }
    }

    @Override
    public void show() {
        // A dismissal without confirm leaves the old snapshot in place, so the next confirm still
        // compares against the choices from before that session.
        if (changed) {
            lastSelectedOptionMap.clear();
            lastSelectedOptionMap.putAll(selectedOptionMap);
            changed = false;
        }
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditTexts inside this AlertDialog bring up
            // the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        adjustHeight();
    }

    private void adjustHeight() {
        if (rootLayout == null) {
            return;
        }
        // post defers the measurement until after layout, so getHeight reflects the current
        // content. Below maxHeight the params are reapplied unchanged.
        rootLayout.post(() -> {
            ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
            int height = rootLayout.getHeight();
            if (height >= maxHeight) {
                layoutParams.height = maxHeight;
            }
            rootLayout.setLayoutParams(layoutParams);
        });
    }

    /**
     * Drops the title from every per-section map and removes its view; unknown titles are ignored.
     */
    public void removeSection(String title) {
        if (!sectionTitles.contains(title)) {
            return;
        }
        selectedOptionMap.remove(title);
        lastSelectedOptionMap.remove(title);
        View view = sectionLayoutMap.remove(title);
        if (view != null) {
            sectionsLayout.removeView(view);
        }
        sectionOptionsMap.remove(title);
        sectionTitles.remove(title);
        sectionAdapterMap.remove(title);
        defaultSelectionMap.remove(title);
        addAllOptionMap.remove(title);
    }

    public void addSection(String title, List<MenuTypeBean> options) {
        // For an existing title the index is size - 1, so after the full overload removes the old
        // entry the insert stays in bounds. Example: [A, B, C] re-adding A gives index 2, the list
        // becomes [B, C], and A goes in at 2, giving [B, C, A]. A new title goes to the end.
        addSection(sectionTitles.contains(title) ? sectionTitles.size() - 1 : sectionTitles.size(), title, options);
    }

    public void addSection(int index, String title, List<MenuTypeBean> options) {
        // Defaults here are preselect index 0 and prepend the catch-all entry.
        addSection(index, title, options, 0, true);
    }

    public void addSection(String title, List<MenuTypeBean> options, int selectedIndex) {
        addSection(sectionTitles.contains(title) ? sectionTitles.size() - 1 : sectionTitles.size(), title, options, selectedIndex);
    }

    public void addSection(int index, String title, List<MenuTypeBean> options, int selectedIndex) {
        addSection(index, title, options, selectedIndex, true);
    }

    public void addSection(String title, List<MenuTypeBean> options, int selectedIndex, boolean addAllOptions) {
        addSection(sectionTitles.contains(title) ? sectionTitles.size() - 1 : sectionTitles.size(), title, options, selectedIndex, addAllOptions);
    }

    public void addSection(int index, String title, List<MenuTypeBean> options, int selectedIndex, boolean addAllOptions) {
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("title of the section can't be empty!");
        }

        //一样的分组名就会把前面的删除替换成最新的
        if (sectionTitles.contains(title)) {
            // The old view must leave sectionLayoutMap, because addSectionView skips any title
            // that still has a view there.
            sectionTitles.remove(title);
            View v = sectionLayoutMap.get(title);
            if (v != null) {
                sectionLayoutMap.remove(title);
                sectionsLayout.removeView(v);
            }
        }
        sectionTitles.add(index, title);

        sectionOptionsMap.put(title, options);
        defaultSelectionMap.put(title, selectedIndex);
        addAllOptionMap.put(title, addAllOptions);
        // Before onCreate this returns without building anything, and onCreate builds the view
        // later.
        addSectionView(index, title, options);
        adjustHeight();
    }

    private void addSectionView(String title, List<MenuTypeBean> options) {
        addSectionView(-1, title, options);
    }

    private void addSectionView(int index, String title, List<MenuTypeBean> options) {
        if (sectionsLayout == null) {
            return;
        }
        View v = sectionLayoutMap.get(title);
        // A title that already has a view is left alone here; updateSection refreshes existing
        // views through setupOptionsFor.
        if (v != null) {
            return;
        }
        v = LayoutInflater.from(getContext()).inflate(R.layout.filter_dialog_section_layout, sectionsLayout, false);
        // An index of -1 appends at the end of the layout.
        sectionsLayout.addView(v, index);
        sectionLayoutMap.put(title, v);
        TextView sectionTitle = v.findViewById(R.id.section_title);
        sectionTitle.setText(title);
        setupOptionsFor(title, options, v);
    }

    private void setupOptionsFor(String title, List<MenuTypeBean> options, View sectionView) {
        // Empty or null options hide the section and drop its selection and adapter, so reset and
        // getOptionFor no longer see it.
        if (options == null || options.size() == 0) {
            sectionView.setVisibility(View.GONE);
            selectedOptionMap.remove(title);
            sectionAdapterMap.remove(title);
        } else {
            sectionView.setVisibility(View.VISIBLE);
            if (addAllOptionMap.get(title)) {
                // The entry is inserted into the caller's list itself. A repeated call on the same
                // list is stopped by the first-entry name check in addAllOptionFor.
                addAllOptionFor(options);
            }
            ScrollGridview optionView = sectionView.findViewById(R.id.option_grid);
            GeneralFilterAdapter adapter = new GeneralFilterAdapter();
            adapter.setContext(getContext()).setT(options);
            optionView.setAdapter(adapter);
            optionView.setOnItemClickListener((parent, view, position, id1) -> {
                // The position indexes the same list the adapter draws, including any prepended
                // entry.
                String option = options.get(position).getCaseTypeId();
                // the listener returns true when it has handled the choice itself
                boolean cancel = optionListener == null ? false : optionListener.onOptionChosen(title, option);
                if (!cancel) {
                    // Only an uncancelled tap moves the highlight and the stored selection.
                    adapter.setCaseTypeId(option);
                    adapter.notifyDataSetChanged();
                    selectedOptionMap.put(title, option);
                }
            });
            sectionAdapterMap.put(title, adapter);
            Integer defaultIndex = defaultSelectionMap.get(title);
            // The default index applies after any prepend. Example: [X, Y] with the catch-all
            // becomes [all, X, Y], so index 1 selects X and index 0 selects the catch-all.
            if (defaultIndex >= 0 && defaultIndex < options.size()) {
                String option = options.get(defaultIndex).getCaseTypeId();
                adapter.setCaseTypeId(option);
                selectedOptionMap.put(title, option);
            }
        }
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        // Setting the root back to wrap content undoes any cap from adjustHeight, so the next
        // adjustHeight measures the natural height.
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rootLayout.setLayoutParams(params);
    }

    public void updateSection(String title, List<MenuTypeBean> options) {
        updateSection(title, options, 0);
    }

    /**
     * Replaces a section's options and default index but keeps its position and catch-all flag. A
     * title without a view gets one appended.
     */
    public void updateSection(String title, List<MenuTypeBean> options, int defaultSelectedIndex) {
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("title of the section can't be empty!");
        }
        sectionOptionsMap.put(title, options);
        defaultSelectionMap.put(title, defaultSelectedIndex);
        View view = sectionLayoutMap.get(title);
        if (view == null) {
            addSectionView(title, options);
        } else {
            setupOptionsFor(title, options, view);
        }
        adjustHeight();
    }

    private void addAllOptionFor(List<MenuTypeBean> options) {
        // Reads the first entry, so the list must be non-empty; setupOptionsFor calls this only
        // then. The match is on the display name, not the id.
        MenuTypeBean firstOption = options.get(0);
        if (firstOption.getCaseTypeName().equals("全部")) {
            return;
        }
        options.add(0, new MenuTypeBean("全部", ""));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_confirm) {
            // changed is computed before dismiss so that the next show can refresh the snapshot.
            changed = hasChanged();
            if (listener != null) {
                listener.confirm();
            }
            dismiss();
        } else if (id == R.id.button_reset) {
            reset();
        }
    }

    /**
     * Returns true as soon as one current id differs from the snapshot, including a title the
     * snapshot lacks, where last is null.
     */
    private boolean hasChanged() {
        for (String title : selectedOptionMap.keySet()) {
            String last = lastSelectedOptionMap.get(title);
            String current = selectedOptionMap.get(title);
            if (!current.equals(last)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the category ids to "-1", clears the inputs and the partition, then reapplies each
     * visible section's default index. A default out of range leaves that section unselected. It
     * neither dismisses the dialog nor notifies the listener.
     */
    public void reset() {
        firstCategoryId = "-1";
        secondCategoryId = "-1";
        firstCategoryName = "";
        secondCategoryName = "";
        filterShowRoomInfo.setText("");
        roomDialog = null;
        if (showInputView) {
            if (etInputAddress != null) {
                etInputAddress.setText("");
            }
            if (etInputDesc != null) {
                etInputDesc.setText("");
            }
            if (tvFunctionArea != null) {
                tvFunctionArea.setText("");
            }
            partitionBean = null;
        }
        selectedOptionMap.clear();
        for (String title : sectionAdapterMap.keySet()) {
            Integer defaultIndex = defaultSelectionMap.get(title);
            GeneralFilterAdapter adapter = sectionAdapterMap.get(title);
            List<MenuTypeBean> options = adapter.getT();
            if (defaultIndex >= 0 && defaultIndex < options.size()) {
                String option = options.get(defaultIndex).getCaseTypeId();
                adapter.setCaseTypeId(option);
                selectedOptionMap.put(title, option);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public interface OptionListener {
        /**
         * Returning true vetoes the tap: the highlight and the stored selection stay unchanged.
         */
        boolean onOptionChosen(String title, String option);
    }

    /**
     * Returns null for an unknown title, a hidden empty section, or a section without a selection.
     */
    public String getOptionFor(String title) {
        return selectedOptionMap.get(title);
    }

    /**
     * Builds a new cell for each position without reusing convertView; the highlighted cell is the
     * one whose id equals caseTypeId.
     */
    private class GeneralFilterAdapter extends LBaseAdapter<List<MenuTypeBean>> {
        private String caseTypeId;

        public void setCaseTypeId(String mCaseTypeId) {
            caseTypeId = mCaseTypeId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout layout = new LinearLayout(getContext());
            // The last cell and any cell whose position + 1 is a multiple of 3 get bg2. In a list
            // of 5, positions 2 and 4 get bg2, and positions 0, 1 and 3 get bg1.
            if (position + 1 == getT().size()) {
                layout.setBackgroundResource(R.drawable.state_item_bg2);
            } else if (position + 1 != getT().size() && (position + 1) % 3 == 0) {
                layout.setBackgroundResource(R.drawable.state_item_bg2);
            } else {
                layout.setBackgroundResource(R.drawable.state_item_bg1);
            }
            layout.setGravity(Gravity.CENTER);

            TextView textView = new TextView(getContext());
            textView.setTextSize(14);
            textView.setTextColor(getContext().getResources().getColor(R.color.app_black));
            textView.setText(getT().get(position).getCaseTypeName());
            textView.setSingleLine(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = Utils.dpToPx(getContext(), 5);
            params.setMargins(margin, 0, margin, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            layout.addView(textView);
            // The selected cell overrides the stripe background and switches its text to white.
            if (caseTypeId != null && getT().get(position).getCaseTypeId().equals(caseTypeId)) {
                layout.setBackgroundResource(R.drawable.state_item_bg_pressed);
                textView.setTextColor(0xffffffff);
            }
            return layout;
        }
    }

    /**
     * A null intent or a missing extra keeps the previous partition and label.
     */
    public void handlePartitionResult(Intent data) {
        if (data == null) {
            return;
        }
        CheckPartitionBean checkPartitionBean = (CheckPartitionBean) data.getSerializableExtra("checkPartitionBean");
        if (checkPartitionBean != null) {
            partitionBean = checkPartitionBean;
            tvFunctionArea.setText(checkPartitionBean.getPartitionName());
        }
    }

    public String getAddress() {
        // Returns trimmed text, or an empty string while onCreate has not yet bound the field.
        if (etInputAddress != null) {
            return etInputAddress.getText().toString().trim();
        }
        return "";
    }

    public String getDesc() {
        if (etInputDesc != null) {
            return etInputDesc.getText().toString().trim();
        }
        return "";
    }

    public CheckPartitionBean getPartitionBean() {
        return partitionBean;
    }

}
