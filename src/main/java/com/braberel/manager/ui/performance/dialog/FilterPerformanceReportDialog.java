/*
 * Shows a bottom-anchored filter dialog for a performance report. Callers register titled sections
 * of MenuTypeBean options, each drawn as a grid, and read back the chosen option id per title with
 * getOptionFor once the confirm listener fires. All section state lives in parallel maps keyed by
 * title, so sections can be added before onCreate and get their views once the container exists.
 * The community row opens SelectCommunityActivity, and the result comes back as an EventBus
 * SelectCommunityEvent, received only between show and dismiss. The dialog's height is capped at
 * three fifths of the screen.
 */
package com.braberel.manager.ui.performance.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braberel.manager.R;
import com.braberel.manager.adapter.LBaseAdapter;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.switchaddress.SelectCommunityActivity;
import com.braberel.manager.ui.switchaddress.util.SelectCommunityEvent;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.widget.ScrollGridview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the option grids, holds the community picked through the event, which is read with
 * getSelectedCommunityId.
 */
public class FilterPerformanceReportDialog extends AlertDialog implements View.OnClickListener {

    private final FilterDialogConfirmListener listener;
    private LinearLayout sectionsLayout;
    private final Map<String, String> selectedOptionMap;//section title --> option id
    /**
     * Snapshot of selectedOptionMap, taken in show only after a confirm that found a difference;
     * hasChanged compares against it.
     */
    private final Map<String, String> lastSelectedOptionMap;//section title --> option id
    /**
     * Set on confirm and consumed by the next show, which then refreshes the snapshot.
     */
    private boolean changed = false;
    private final Map<String, View> sectionLayoutMap;//section title --> section view
    private final Map<String, List<MenuTypeBean>> sectionOptionsMap;//section title --> options
    /**
     * Display order of the sections; the index passed to addSection is a position in this list.
     */
    private final List<String> sectionTitles;
    private final Map<String, GeneralFilterAdapter> sectionAdapterMap;
    private View rootLayout;
    /**
     * Per-section index into the option list, applied after any all-option entry is inserted, so 0
     * with the all-option on selects that inserted entry.
     */
    private final Map<String, Integer> defaultSelectionMap;
    /**
     * Per-section flag saying whether an all-option entry is put in front of the options.
     */
    private final Map<String, Boolean> addAllOptionMap;

    /**
     * Set in onCreate and used by adjustHeight; stays 0 before then.
     */
    private int maxHeight;

    public FilterPerformanceReportDialog(Context context, FilterDialogConfirmListener listener) {
        super(context, R.style.SortDialogStyle);

        this.listener = listener;

        selectedOptionMap = new HashMap<>();
        lastSelectedOptionMap = new HashMap<>();
        sectionLayoutMap = new HashMap<>();
        sectionOptionsMap = new HashMap<>();
        sectionTitles = new ArrayList<>();
        sectionAdapterMap = new HashMap<>();
        defaultSelectionMap = new HashMap<>();
        addAllOptionMap = new HashMap<>();

        Window window = getWindow();
        // Bottom gravity anchors the dialog to the screen's lower edge.
        if (window != null)
            window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Optional hook that can veto a tapped option before it becomes selected.
     */
    private OptionListener optionListener;

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    private TextView filterSelectCommunityView;
    private String selectedCommunityId;
    private String selectedCommunityName;

    public String getSelectedCommunityId() {
        return selectedCommunityId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the lookups below, and rootLayout must be found
        // before any call to setupOptionsFor, which reads its layout params.
        setContentView(R.layout.dialog_performance_report_filter);

        rootLayout = findViewById(R.id.root_layout);
        sectionsLayout = findViewById(R.id.sections_layout);
        filterSelectCommunityView = findViewById(R.id.filter_select_community);

        final View confirm = findViewById(R.id.button_confirm);
        confirm.setOnClickListener(this);
        final View reset = findViewById(R.id.button_reset);
        reset.setOnClickListener(this);

        filterSelectCommunityView.setOnClickListener(this);

        // Builds views for sections added before onCreate, when sectionsLayout was still null and
        // addSectionView skipped them; the index -1 appends, so list order is kept.
        for (String s : sectionTitles) {
            addSectionView(s, sectionOptionsMap.get(s));
        }

        Context context = getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Divides before multiplying, so for a 1920-pixel-high screen it yields 1920 / 5 = 384,
        // times 3 = 1152.
        maxHeight = metrics.heightPixels / 5 * 3;
    }

    @Override
    public void show() {
        // Registers for the community event each time the dialog shows; dismiss unregisters, so
        // events are delivered only while it is visible.
        EventBus.getDefault().register(this);

        // Refreshes the snapshot only if the last confirm changed something, so the next confirm
        // compares against the selection made before it.
        if (changed) {
            lastSelectedOptionMap.clear();
            lastSelectedOptionMap.putAll(selectedOptionMap);
            changed = false;
        }
        super.show();

        // Runs after super.show so the posted measurement sees the laid-out content.
        adjustHeight();
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * Delivered on the main thread, so the label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SelectCommunityEvent e) {
        if (e != null) {
            selectedCommunityId = e.getCommunityId();
            selectedCommunityName = e.getCommunityName();

            filterSelectCommunityView.setText(StringUtils.newString(selectedCommunityName));
        }
    }

    private void adjustHeight() {
        if (rootLayout == null) return;

        // Posted so it runs after layout, when getHeight returns the measured height; content
        // taller than maxHeight is clamped to it, and shorter content keeps its current params.
        rootLayout.post(() -> {
            ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
            int viewHeight = rootLayout.getHeight();
            if (viewHeight >= maxHeight) {
                lp.height = maxHeight;
            }
            rootLayout.setLayoutParams(lp);
        });
    }

    /**
     * Drops every piece of state for the title, including both selection maps, so getOptionFor
     * returns null for it afterwards.
     */
    public void removeSection(String sectionTitle) {
        if (!sectionTitles.contains(sectionTitle)) return;

        selectedOptionMap.remove(sectionTitle);
        lastSelectedOptionMap.remove(sectionTitle);

        final View remove = sectionLayoutMap.remove(sectionTitle);
        if (remove != null)
            sectionsLayout.removeView(remove);

        sectionOptionsMap.remove(sectionTitle);
        sectionTitles.remove(sectionTitle);
        sectionAdapterMap.remove(sectionTitle);
        defaultSelectionMap.remove(sectionTitle);
        addAllOptionMap.remove(sectionTitle);
    }

    public void addSection(String title, List<MenuTypeBean> options) {
        // Appends at the end with default selection 0 and the all-option added.
        addSection(sectionTitles.size(), title, options);
    }

    public void addSection(int index, String sectionTitle, List<MenuTypeBean> optionNames) {
        addSection(index, sectionTitle, optionNames, 0, true);
    }

    public void addSection(String title, List<MenuTypeBean> options, int defaultSelection) {
        addSection(sectionTitles.size(), title, options, defaultSelection);
    }

    public void addSection(int index, String sectionTitle, List<MenuTypeBean> optionNames, int defaultSelection) {
        addSection(index, sectionTitle, optionNames, defaultSelection, true);
    }

    public void addSection(String title, List<MenuTypeBean> options, int defaultSelection, boolean addAllOptionForThisSection) {
        addSection(sectionTitles.size(), title, options, defaultSelection, addAllOptionForThisSection);
    }

    /**
     * A title already present is moved: it is taken out of the order, its view is removed, and a
     * fresh view is inflated at the new index. For titles [A, B, C], re-adding C at index 3 leaves
     * [A, B], clamps the index to 2 and puts C back last.
     */
    public void addSection(int index, String sectionTitle, List<MenuTypeBean> optionNames, int defaultSelection, boolean addAllOptionForThisSection) {
        if (TextUtils.isEmpty(sectionTitle))
            throw new IllegalArgumentException("title of the section can't be empty!");

        // The index is clamped only on this path; an index beyond the list size for a new title
        // fails in List.add.
        if (sectionTitles.contains(sectionTitle)) {//support updating
            sectionTitles.remove(sectionTitle);
            if (index > sectionTitles.size()) index = sectionTitles.size();

            final View view = sectionLayoutMap.get(sectionTitle);
            if (view != null) {
                sectionLayoutMap.remove(sectionTitle);
                sectionsLayout.removeView(view);
            }
        }
        sectionTitles.add(index, sectionTitle);
        sectionOptionsMap.put(sectionTitle, optionNames);
        defaultSelectionMap.put(sectionTitle, defaultSelection);
        addAllOptionMap.put(sectionTitle, addAllOptionForThisSection);

        // Does nothing if the dialog is not yet created; onCreate builds the view later from the
        // stored maps.
        addSectionView(index, sectionTitle, optionNames);

        adjustHeight();
    }

    private void addSectionView(String sectionTitle, List<MenuTypeBean> optionNames) {
        addSectionView(-1, sectionTitle, optionNames);
    }

    /**
     * sectionsLayout is null until onCreate, so before then only the maps are filled in.
     */
    private void addSectionView(int index, String sectionTitle, List<MenuTypeBean> optionNames) {
        if (sectionsLayout == null) return;

        final View view = sectionLayoutMap.get(sectionTitle);
        // An existing view is kept, so rebuilding one means removing it from sectionLayoutMap
        // first, as addSection does.
        if (view != null) return;

        final View sectionView = LayoutInflater.from(getContext()).inflate(R.layout.filter_dialog_section_layout, sectionsLayout, false);
        // An index of -1 makes ViewGroup.addView append at the end.
        sectionsLayout.addView(sectionView, index);
        sectionLayoutMap.put(sectionTitle, sectionView);

        ((TextView) sectionView.findViewById(R.id.section_title)).setText(sectionTitle);

        setupOptionsFor(sectionTitle, optionNames, sectionView);
    }

    private void setupOptionsFor(String sectionTitle, List<MenuTypeBean> optionNames, View sectionView) {
        // An empty or null option list hides the section and clears its selection and adapter, so
        // reset skips it and getOptionFor returns null.
        if (optionNames == null || optionNames.size() == 0) {
            sectionView.setVisibility(View.GONE);
            selectedOptionMap.remove(sectionTitle);
            sectionAdapterMap.remove(sectionTitle);
        } else {
            sectionView.setVisibility(View.VISIBLE);

            final Boolean addAllOption = addAllOptionMap.get(sectionTitle);
            if (addAllOption != null && addAllOption) {
                // Inserts into the caller's list itself; the name check inside keeps a repeated
                // setup from adding a second entry.
                addAllOptionFor(optionNames);
            }

            ScrollGridview optionGridView = sectionView.findViewById(R.id.option_grid);
            final GeneralFilterAdapter adapter = new GeneralFilterAdapter();
            adapter.setContext(getContext())
                    .setT(optionNames);

            optionGridView.setAdapter(adapter);

            // The listener reads optionNames by position, so the grid positions must match this
            // list, including any inserted all-option entry.
            optionGridView.setOnItemClickListener((parent, view1, position, id) -> {
                String optionId = optionNames.get(position).getCaseTypeId();

                boolean cancel = false;
                if (optionListener != null) {
                    cancel = optionListener.onOptionChosen(sectionTitle, optionId);
                }

                // A veto leaves both the highlight and the recorded selection unchanged.
                if (!cancel) {
                    adapter.setCaseTypeId(optionId);
                    adapter.notifyDataSetChanged();
                    selectedOptionMap.put(sectionTitle, optionId);
                }
            });

            sectionAdapterMap.put(sectionTitle, adapter);

            final Integer defaultSelection = defaultSelectionMap.get(sectionTitle);
            // An out-of-range default such as -1 leaves the section with no selection and no
            // highlight.
            if (defaultSelection != null && defaultSelection >= 0 && defaultSelection < optionNames.size()) {
                final String optionId = optionNames.get(defaultSelection).getCaseTypeId();

                adapter.setCaseTypeId(optionId);
                selectedOptionMap.put(sectionTitle, optionId);
            }
        }

        // Goes back to wrap-content so the next adjustHeight measures the natural height instead
        // of an earlier capped value.
        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
        if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootLayout.setLayoutParams(lp);
    }

    public void updateSection(String sectionTitle, List<MenuTypeBean> optionNames) {
        updateSection(sectionTitle, optionNames, 0);
    }

    public void updateSection(String sectionTitle, List<MenuTypeBean> optionNames, int defaultSelection) {
        if (TextUtils.isEmpty(sectionTitle))
            throw new IllegalArgumentException("title of the section can't be empty!");

        // A title first seen here has no addAllOptionMap entry, so its options get no all-option
        // entry in front.
        if (!sectionTitles.contains(sectionTitle))
            sectionTitles.add(sectionTitle);
        sectionOptionsMap.put(sectionTitle, optionNames);
        defaultSelectionMap.put(sectionTitle, defaultSelection);//update the 'defaultSelection' value in case the "defaultSelection" changes

        final View view = sectionLayoutMap.get(sectionTitle);
        // Unlike addSection, an existing view is reused and only its grid and selection are
        // rebuilt.
        if (view == null) {
            addSectionView(sectionTitle, optionNames);
        } else {
            setupOptionsFor(sectionTitle, optionNames, view);
        }

        adjustHeight();
    }

    private void addAllOptionFor(List<MenuTypeBean> optionNames) {
        // Reads element 0 without a size check; callers in this class only reach here with a
        // non-empty list.
        if (optionNames.get(0).getCaseTypeName().equals("全部")) return;

        // The inserted entry has an empty id, and that id is what getOptionFor returns when it is
        // chosen.
        optionNames.add(0, new MenuTypeBean("全部", ""));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_confirm) {
            // Must run before dismiss, because show uses this flag to decide whether to refresh
            // the snapshot.
            changed = hasChanged();
            if (listener != null)
                listener.confirm();
            dismiss();
        } else if (id == R.id.button_reset) {
            reset();
        } else if (id == R.id.filter_select_community) {
            Intent intent = new Intent(v.getContext(), SelectCommunityActivity.class);
            // The activity's result arrives through onRefreshEvent, not through an activity
            // result.
            v.getContext().startActivity(intent);
        }
    }

    /**
     * Only titles in the current selection are compared; one that differs from, or is missing in,
     * the snapshot counts as a change. A title that exists only in the snapshot is not checked.
     */
    private boolean hasChanged() {
        for (String s : selectedOptionMap.keySet()) {
            String optionId = lastSelectedOptionMap.get(s);
            if (!selectedOptionMap.get(s).equals(optionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the community and restores each section's default, but does not call the confirm
     * listener.
     */
    public void reset() {
        selectedCommunityId = "";
        selectedCommunityName = "";
        filterSelectCommunityView.setText("");

        selectedOptionMap.clear();
        // Only sections with a non-empty option list have an adapter, so hidden sections are
        // skipped.
        for (String sectionTitle : sectionAdapterMap.keySet()) {
            final Integer defaultSelection = defaultSelectionMap.get(sectionTitle);
            final GeneralFilterAdapter adapter = sectionAdapterMap.get(sectionTitle);
            final List<MenuTypeBean> options = adapter.getT();
            // Sections whose default is out of range are left with no entry in selectedOptionMap
            // after the clear.
            if (defaultSelection != null && defaultSelection >= 0 && defaultSelection < options.size()) {
                final String optionId = options.get(defaultSelection).getCaseTypeId();

                adapter.setCaseTypeId(optionId);
                selectedOptionMap.put(sectionTitle, optionId);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public String getOptionFor(String sectionTitle) {
        return selectedOptionMap.get(sectionTitle);
    }

    /**
     * Draws one option per grid cell and highlights the cell whose id matches caseTypeId.
     */
    private class GeneralFilterAdapter extends LBaseAdapter<List<MenuTypeBean>> {

        private String caseTypeId;

        public void setCaseTypeId(String caseTypeId) {
            this.caseTypeId = caseTypeId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            // The last item and every third position get the second background and the rest get
            // the first. With seven options, positions 2, 5 and 6 get it.
            if (position + 1 == getT().size()) {
                linearLayout.setBackgroundResource(R.drawable.state_item_bg2);
            } else if (!(position + 1 == getT().size()) && (position + 1) % 3 == 0) {
                linearLayout.setBackgroundResource(R.drawable.state_item_bg2);
            } else {
                linearLayout.setBackgroundResource(R.drawable.state_item_bg1);
            }
            linearLayout.setGravity(Gravity.CENTER);
            TextView textView = new TextView(getContext());
            textView.setTextSize(14);
            textView.setTextColor(getContext().getResources().getColor(R.color.app_black));
            textView.setText(getT().get(position).getCaseTypeName());
            textView.setSingleLine(true);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int margin = Utils.dpToPx(getContext(), 5);
            layoutParams.setMargins(margin, 0, margin, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            linearLayout.addView(textView);

            // A match replaces the position-based background with the pressed one and turns the
            // text white; a null id highlights nothing.
            if (caseTypeId != null) {
                if (getT().get(position).getCaseTypeId().equals(caseTypeId)) {
                    linearLayout.setBackgroundResource(R.drawable.state_item_bg_pressed);
                    textView.setTextColor(Color.WHITE);
                }
            }
            return linearLayout;
        }
    }

    public interface OptionListener {
        /**
         * 当每一行选项有被选中时调用，返回是否拦截该选项，true表示拦截（该选项不进行选中），false表示不拦截（该选项被选中）
         */
        boolean onOptionChosen(String sectionTitle, String selectedOption);
    }
}
