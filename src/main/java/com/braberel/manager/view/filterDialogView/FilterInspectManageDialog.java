/*
 * Shows a bottom-anchored filter dialog made of titled option grids ("sections"), records one
 * chosen case-type id per section title, and exposes the choices through getOptionFor. Sections
 * can be added before or after onCreate: they are kept in parallel maps keyed by title, and their
 * views are built only once the sections container exists. Selecting an option runs it past an
 * optional OptionListener, and a change in the "巡查类型" section clears the category picked through
 * FilterSelectInspectCategoryDialog. Confirm compares the current choices with the snapshot taken
 * at the last show(), notifies the FilterDialogConfirmListener and dismisses; reset restores each
 * section's default choice.
 */
package com.braberel.manager.view.filterDialogView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.braberel.manager.R;
import com.braberel.manager.adapter.LBaseAdapter;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.ScrollGridview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The state that decides what is selected lives in the title-keyed maps below, not in the views,
 * so the maps must be updated together whenever a section is added, rebuilt or removed.
 */
public class FilterInspectManageDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Returning true from onOptionChosen vetoes the click: the grid highlight and
     * selectedOptionMap stay as they were.
     */
    public interface OptionListener {
        boolean onOptionChosen(String areaName, String id);
    }

    /**
     * Cap for the dialog's root height, set in onCreate and applied later by adjustHeight.
     */
    private int maxHeight;
    private LinearLayout sectionsLayout;

    private OptionListener optionListener;

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    /**
     * Builds one cell per MenuTypeBean and highlights the cell whose case-type id equals
     * caseTypeId.
     */
    private class GeneralFilterAdapter extends LBaseAdapter<List<MenuTypeBean>> {

        /**
         * Id of the highlighted option; null means no cell is highlighted.
         */
        private String caseTypeId;

        public void setCaseTypeId(String caseTypeId) {
            this.caseTypeId = caseTypeId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LinearLayout itemView = new LinearLayout(getContext());
            // The last cell and every third cell get bg2 and the rest get bg1; with 7 options,
            // positions 2, 5 and 6 get bg2.
            if (position + 1 == getT().size()) {
                itemView.setBackgroundResource(R.drawable.state_item_bg2);
            } else {
                if (position + 1 != getT().size()) {
                    if ((position + 1) % 3 == 0) {
                        itemView.setBackgroundResource(R.drawable.state_item_bg2);
                    } else {
                        itemView.setBackgroundResource(R.drawable.state_item_bg1);
                    }
                } else {
                    itemView.setBackgroundResource(R.drawable.state_item_bg1);
                }
            }
            itemView.setGravity(Gravity.CENTER);

            final TextView textView = new TextView(getContext());
            textView.setTextSize(14f);
            textView.setTextColor(getContext().getResources().getColor(R.color.app_black));
            textView.setText(getT().get(position).getCaseTypeName());
            textView.setSingleLine(true);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = Utils.dpToPx(getContext(), 5f);
            params.setMargins(margin, 0, margin, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);

            textView.setEllipsize(TextUtils.TruncateAt.END);

            itemView.addView(textView);

            // The selected style is applied last, so it overrides the background chosen above.
            if (caseTypeId != null && getT().get(position).getCaseTypeId().equals(caseTypeId)) {
                itemView.setBackgroundResource(R.drawable.state_item_bg_pressed);
                textView.setTextColor(Color.WHITE);
            }

            return itemView;
        }

    }

    /**
     * Section title to the case-type id chosen in that section; a title is absent when nothing is
     * selected.
     */
    private Map<String, String> selectedOptionMap;
    /**
     * Copy of selectedOptionMap taken in show(), which hasChanged compares against.
     */
    private Map<String, String> lastSelectedOptionMap;
    private Map<String, View> sectionLayoutMap;
    private Map<String, List<MenuTypeBean>> sectionOptionsMap;
    private List<String> sectionTitles;
    private Map<String, GeneralFilterAdapter> sectionAdapterMap;
    private View rootLayout;
    /**
     * Set on confirm; a true value makes the next show() take a new snapshot.
     */
    private boolean changed = false;
    private FilterDialogConfirmListener listener;
    /**
     * Index of the option preselected for each title, applied again on reset; an index outside the
     * option list means no preselection.
     */
    private Map<String, Integer> defaultSelectionMap;
    private Map<String, Boolean> addAllOptionMap;

    private TextView filterSectionTitle;
    private TextView filterShowRoomInfo;

    private FilterSelectInspectCategoryDialog roomDialog;
    private Context mContext;

    /**
     * Category chosen in the category dialog; -1 with empty names means none is chosen.
     */
    private int firstCategoryId;
    private int secondCategoryId;
    private String firstCategoryName;
    private String secondCategoryName;

    public FilterInspectManageDialog(Context context, FilterDialogConfirmListener listener) {
        super(context, R.style.SortDialogStyle);
        this.listener = listener;
        this.mContext = context;
        selectedOptionMap = new HashMap<>();
        lastSelectedOptionMap = new HashMap<>();
        sectionLayoutMap = new HashMap<>();
        sectionOptionsMap = new HashMap<>();
        sectionTitles = new ArrayList<>();
        sectionAdapterMap = new HashMap<>();
        defaultSelectionMap = new HashMap<>();
        addAllOptionMap = new HashMap<>();

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public int getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(int firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inspect_manage_filter);
        rootLayout = findViewById(R.id.root_layout);
        sectionsLayout = findViewById(R.id.sections_layout);
        filterSectionTitle = findViewById(R.id.filter_section_title);
        filterShowRoomInfo = findViewById(R.id.filter_show_room_info);
        findViewById(R.id.button_confirm).setOnClickListener(this);
        findViewById(R.id.button_reset).setOnClickListener(this);

        // Builds the sections added before onCreate, whose view creation was skipped while
        // sectionsLayout was still null.
        for (String title : sectionTitles) {
            addSectionView(title, sectionOptionsMap.get(title));
        }

        // Integer division comes first: a 2000 px screen gives 2000 / 5 * 3 = 1200 px.
        maxHeight = getContext().getResources().getDisplayMetrics().heightPixels / 5 * 3;
    }

    @Override
    public void show() {
        // The snapshot is only renewed after a confirm that changed something, so a dialog closed
        // without confirming is compared with the same baseline next time.
        if (changed) {
            lastSelectedOptionMap.clear();
            lastSelectedOptionMap.putAll(selectedOptionMap);
            changed = false;
        }

        super.show();

        adjustHeight();
    }

    private void adjustHeight() {
        if (rootLayout == null) return;
        // Posted so that it runs after layout, when getHeight reflects the content; taller content
        // is cut to maxHeight, while shorter content keeps its params.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
                if (rootLayout.getHeight() >= maxHeight) {
                    params.height = maxHeight;
                }
                rootLayout.setLayoutParams(params);
            }
        });
    }

    /**
     * Drops every trace of the title, selection included; an unknown title is ignored.
     */
    public void removeSection(String title) {
        if (!sectionTitles.contains(title)) return;

        selectedOptionMap.remove(title);
        lastSelectedOptionMap.remove(title);

        View layout = sectionLayoutMap.remove(title);
        if (layout != null) {
            sectionsLayout.removeView(layout);
        }
        sectionOptionsMap.remove(title);
        sectionTitles.remove(title);
        sectionAdapterMap.remove(title);
        defaultSelectionMap.remove(title);
        addAllOptionMap.remove(title);
    }

    public void addSection(String title, List<MenuTypeBean> options) {
        addSection(sectionTitles.size(), title, options);
    }

    public void addSection(int index, String title, List<MenuTypeBean> options) {
        addSection(index, title, options, 0, true);
    }

    public void addSection(String title, List<MenuTypeBean> options, int defaultSelection) {
        addSection(sectionTitles.size(), title, options, defaultSelection);
    }

    public void addSection(int index, String title, List<MenuTypeBean> options, int defaultSelection) {
        addSection(index, title, options, defaultSelection, true);
    }

    public void addSection(String title, List<MenuTypeBean> options, int defaultSelection, boolean addAllOption) {
        addSection(sectionTitles.size(), title, options, defaultSelection, addAllOption);
    }

    /**
     * An existing title is moved rather than duplicated: its old view is removed and a new one is
     * inflated at index, the position in both the title list and the container.
     */
    public void addSection(int index, String title, List<MenuTypeBean> options, int defaultSelection, boolean addAllOption) {
        if (TextUtils.isEmpty(title))
            throw new IllegalArgumentException("title of the section can't be empty!");

        if (sectionTitles.contains(title)) {
            sectionTitles.remove(title);
            View layout = sectionLayoutMap.get(title);
            if (layout != null) {
                sectionLayoutMap.remove(title);
                sectionsLayout.removeView(layout);
            }
        }
        sectionTitles.add(index, title);
        sectionOptionsMap.put(title, options);
        defaultSelectionMap.put(title, defaultSelection);
        addAllOptionMap.put(title, addAllOption);

        // Does nothing before onCreate, when onCreate builds the view instead; adjustHeight
        // likewise returns early while rootLayout is null.
        addSectionView(index, title, options);
        adjustHeight();
    }

    private void addSectionView(String title, List<MenuTypeBean> options) {
        // An index of -1 makes LinearLayout.addView append the section at the end.
        addSectionView(-1, title, options);
    }

    private void addSectionView(int index, String title, List<MenuTypeBean> options) {
        if (sectionsLayout == null) return;

        View layout = sectionLayoutMap.get(title);
        // A title that already has a view is left untouched; updateSection reuses such views
        // through setupOptionsFor.
        if (layout != null) {
            return;
        }
        layout = LayoutInflater.from(getContext()).inflate(R.layout.filter_dialog_section_layout, sectionsLayout, false);
        sectionsLayout.addView(layout, index);
        
        sectionLayoutMap.put(title, layout);

        TextView titleTexview = layout.findViewById(R.id.section_title);
        titleTexview.setText(title);
        filterSectionTitle.setText("巡查分类");
        // The listener is set again for each section built, so it ends up as the same handler; it
        // requires a non-empty "巡查类型" selection and otherwise shows a toast.
        filterShowRoomInfo.setOnClickListener(v -> {
            if (!selectedOptionMap.isEmpty() && !TextUtils.isEmpty(selectedOptionMap.get("巡查类型"))){
                // The category dialog is created once with the type id current at that moment;
                // later type changes reach it through getBuildingInfo in the grid click handler.
                if (roomDialog == null){
                    roomDialog = new FilterSelectInspectCategoryDialog(mContext, selectedOptionMap.get("巡查类型"), (firstCategoryId1, secondCategoryId1, firstCategoryName1, secondCategoryName1) -> {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Builds the label: first id 3 with second id 0 gives the first name
                        // followed by " -  全部"; a first id of 0 or less clears the label.
                        if (firstCategoryId1 > 0){
                            stringBuilder.append(firstCategoryName1);
                            if (secondCategoryId1 > 0){
                                stringBuilder.append(String.format("%s%s", " - ", secondCategoryName1));
                            }else {
                                stringBuilder.append(" -  全部");
                            }
                            filterShowRoomInfo.setText(stringBuilder.toString());
                        }else {
                            filterShowRoomInfo.setText("");
                        }
                        this.firstCategoryId = firstCategoryId1;
                        this.secondCategoryId = secondCategoryId1;
                        this.firstCategoryName = firstCategoryName1;
                        this.secondCategoryName = secondCategoryName1;
                    });
                }
                roomDialog.show();
            }else {
                ToastUtils.showShort("请先选择巡查类型");
            }
        });

        setupOptionsFor(title, options, layout);
    }

    private void setupOptionsFor(String title, List<MenuTypeBean> options, View layout) {
        // An empty or null option list hides the section and drops its selection, and no adapter
        // is registered, so reset will skip it.
        if (options == null || options.size() == 0) {
            layout.setVisibility(View.GONE);
            selectedOptionMap.remove(title);
        } else {
            layout.setVisibility(View.VISIBLE);

            // The "全部" option is inserted into the caller's own list, so the position indexes used
            // below and by defaultSelection count it as entry 0.
            if (Boolean.TRUE.equals(addAllOptionMap.get(title)))
                addAllOptionFor(options);

            ScrollGridview gridView = layout.findViewById(R.id.option_grid);
            GeneralFilterAdapter adapter = new GeneralFilterAdapter();
            adapter.setContext(getContext()).setT(options);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String caseTypeId = options.get(position).getCaseTypeId();
                    boolean changeAllowed = true;
                    if (optionListener != null) {
                        changeAllowed = !optionListener.onOptionChosen(title, caseTypeId);
                    }

                    //改变巡查类型时重置要显示的巡查栏目选项
                    if (TextUtils.equals("巡查类型", title)){
                        if (roomDialog != null){
                            roomDialog.reset();
                        }
                    }

                    if (changeAllowed) {
                        adapter.setCaseTypeId(caseTypeId);
                        adapter.notifyDataSetChanged();

                        //改变巡查类型时重置要显示的巡查栏目选项
                        if (TextUtils.equals("巡查类型", title) && !TextUtils.equals(selectedOptionMap.get("巡查类型"), caseTypeId)){
                            filterShowRoomInfo.setText("");
                            firstCategoryName = "";
                            secondCategoryName = "全部";
                            firstCategoryId = -1;
                            secondCategoryId = -1;

                            if (roomDialog != null){
                                roomDialog.getBuildingInfo(caseTypeId);
                            }
                        }

                        selectedOptionMap.put(title, caseTypeId);
                    }
                }
            });
            sectionAdapterMap.put(title, adapter);

            // With the default index 0 and the "全部" option added, the preselected id is the empty
            // string of that option; index 5 with 3 options leaves the section unselected.
            Integer defaultSelection = defaultSelectionMap.get(title);
            if (defaultSelection >= 0 && defaultSelection < options.size()) {
                String caseTypeId = options.get(defaultSelection).getCaseTypeId();
                adapter.setCaseTypeId(caseTypeId);
                selectedOptionMap.put(title, caseTypeId);

            } else {
                selectedOptionMap.remove(title);
            }
        }

        // Resetting the height to WRAP_CONTENT lets the rebuilt content be measured anew before
        // adjustHeight caps it again.
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rootLayout.setLayoutParams(params);
    }

    public void updateSection(String title, List<MenuTypeBean> options) {
        updateSection(title, options, 0);
    }

    /**
     * Replaces the options and default index but keeps the section's position and its
     * addAllOptionMap flag; a title with no view yet is appended as a new view.
     */
    public void updateSection(String title, List<MenuTypeBean> options, int defaultSelection) {
        if (TextUtils.isEmpty(title))
            throw new IllegalArgumentException("title of the section can't be empty!");

        sectionOptionsMap.put(title, options);
        defaultSelectionMap.put(title, defaultSelection);

        View layout = sectionLayoutMap.get(title);
        if (layout == null) {
            addSectionView(title, options);
        } else {
            setupOptionsFor(title, options, layout);
        }

        adjustHeight();
    }

    /**
     * Callers reach this only with a non-empty list; the name check stops a second "全部" entry when
     * the same list is set up again.
     */
    private void addAllOptionFor(List<MenuTypeBean> options) {
        if (options.get(0).getCaseTypeName().equals("全部")) return;
        // The empty id of this entry is what selectedOptionMap stores when "全部" is chosen.
        options.add(0, new MenuTypeBean("全部", ""));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_confirm) {
            // Computed before dismiss so that the following show() knows whether to take a new
            // snapshot.
            changed = hasChanged();
            if (listener != null){
                listener.confirm();
            }
            dismiss();
        } else if (id == R.id.button_reset) {
            reset();
        }
    }

    /**
     * Returns true if any currently selected title has an id that differs from the snapshot or is
     * missing from it; titles present only in the snapshot are not compared.
     */
    private boolean hasChanged() {
        Set<String> newSet = selectedOptionMap.keySet();
        for (String key : newSet) {
            String oldOption = lastSelectedOptionMap.get(key);
            if (selectedOptionMap.get(key).equals(oldOption)) continue;

            return true;
        }
        return false;
    }

    /**
     * Clears the chosen category and drops the category dialog, so the next tap builds a fresh one
     * for the current type; the dialog stays open.
     */
    public void reset() {
        firstCategoryId = -1;
        secondCategoryId = -1;
        firstCategoryName = "";
        secondCategoryName = "";
        filterShowRoomInfo.setText("");
        roomDialog = null;
        selectedOptionMap.clear();
        Set<String> titleSet = sectionAdapterMap.keySet();
        // Walks only sections that have an adapter, so hidden sections with no options stay
        // unselected.
        for (String title : titleSet) {
            Integer defaultSelection = defaultSelectionMap.get(title);
            GeneralFilterAdapter adapter = sectionAdapterMap.get(title);
            List<MenuTypeBean> options = adapter.getT();
            // The default index is checked against the adapter's list, which includes any inserted
            // "全部" entry.
            if (defaultSelection >= 0 && defaultSelection < options.size()) {
                String caseTypeId = options.get(defaultSelection).getCaseTypeId();
                adapter.setCaseTypeId(caseTypeId);
                selectedOptionMap.put(title, caseTypeId);
            } else {
                adapter.setCaseTypeId(null);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the stored case-type id, the empty string for a chosen "全部" entry, or null when the
     * section has no selection.
     */
    public String getOptionFor(String title) {
        return selectedOptionMap.get(title);
    }

}
