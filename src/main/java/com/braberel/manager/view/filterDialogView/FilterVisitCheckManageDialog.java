/*
 * Shows a bottom-anchored dialog of titled sections, each a grid of MenuTypeBean options with one
 * choice per section, plus confirm and reset buttons. Callers can register sections with
 * addSection or updateSection before the dialog is created. The title-keyed maps keep each
 * section's options, default index and 全部 flag, so onCreate can build the views later in title
 * order. Each grid click asks the optional OptionListener and then records the chosen case type id
 * in selectedOptionMap, which getOptionFor reads. Confirm compares that map with the snapshot
 * taken at an earlier show, notifies the confirm listener and dismisses.
 */
package com.braberel.manager.view.filterDialogView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.ScrollGridview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterVisitCheckManageDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Title to case type id of the option currently chosen in that section; sections with no
     * options have no entry.
     */
    private final Map<String, String> selectedOptionMap;
    /**
     * Copy of selectedOptionMap taken in show after a confirm that changed something; hasChanged
     * compares against it.
     */
    private final Map<String, String> lastSelectedOptionMap;

    private View rootLayout;
    private LinearLayout sectionsLayout;

    private OptionListener optionListener;
    /**
     * Set on confirm when any selection differs from the snapshot, and cleared by show once the
     * snapshot is refreshed.
     */
    private boolean changed = false;
    private final FilterDialogConfirmListener listener;

    /**
     * Title to inflated section view; an entry exists only once the dialog's layout has been
     * created.
     */
    private final Map<String, View> sectionLayoutMap;
    /**
     * Options list per title, kept so onCreate can build sections that were added before the
     * layout existed.
     */
    private final Map<String, List<MenuTypeBean>> sectionOptionsMap;
    /**
     * Display order of the sections; onCreate appends their views in this order.
     */
    private final List<String> sectionTitles;
    /**
     * Adapter per title, present only for sections that currently show options; reset walks these.
     */
    private final Map<String, GeneralFilterAdapter> sectionAdapterMap;
    /**
     * Index into the options list, counted after any inserted 全部 entry, that is selected on setup
     * and on reset.
     */
    private final Map<String, Integer> defaultSelectionMap;
    /**
     * Whether the section gets a leading 全部 entry; a missing entry counts as false.
     */
    private final Map<String, Boolean> addAllOptionMap;
    /**
     * Three fifths of the screen height in pixels, set in onCreate; e.g. 1920 px gives 1920 / 5 *
     * 3 = 1152.
     */
    private int maxHeight;

    public FilterVisitCheckManageDialog(Context context, FilterDialogConfirmListener listener) {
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

        // Anchors the dialog to the bottom of the screen.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_visit_manage_filter);
        rootLayout = findViewById(R.id.root_layout);
        sectionsLayout = findViewById(R.id.sections_layout);

        findViewById(R.id.button_confirm).setOnClickListener(this);
        findViewById(R.id.button_reset).setOnClickListener(this);

        // Builds views for sections added before the layout existed; position -1 appends, so they
        // appear in sectionTitles order.
        for (String title : sectionTitles)
            addSectionView(title, sectionOptionsMap.get(title));

        maxHeight = getContext().getResources().getDisplayMetrics().heightPixels / 5 * 3;
    }

    @Override
    public void show() {
        // Refreshes the snapshot only after a confirm that changed something, so the next
        // hasChanged measures against the selection confirmed last time.
        if (changed) {
            lastSelectedOptionMap.clear();
            lastSelectedOptionMap.putAll(selectedOptionMap);
            changed = false;
        }
        super.show();
        // Runs after super.show so the layout exists and can be measured.
        adjustHeight();
    }

    /**
     * Caps the root height at maxHeight. Posting delays the read of getHeight until the view has
     * been laid out. Does nothing before onCreate, and heights below the cap leave the layout
     * params as they are.
     */
    private void adjustHeight() {
        if (rootLayout == null)
            return;
        rootLayout.post(() -> {
            ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
            int currentHeight = rootLayout.getHeight();
            if (currentHeight >= maxHeight)
                layoutParams.height = maxHeight;
            rootLayout.setLayoutParams(layoutParams);
        });
    }

    /**
     * Removes every trace of the section, including its view if one was built; unknown titles are
     * ignored.
     */
    public void removeSection(String title) {
        if (!sectionTitles.contains(title))
            return;

        selectedOptionMap.remove(title);
        lastSelectedOptionMap.remove(title);

        View sectionView = sectionLayoutMap.remove(title);
        if (sectionView != null)
            sectionsLayout.removeView(sectionView);

        sectionOptionsMap.remove(title);
        sectionTitles.remove(title);
        sectionAdapterMap.remove(title);
        defaultSelectionMap.remove(title);
        addAllOptionMap.remove(title);
    }

    /**
     * Overloads without a position append after the existing sections. Those without an index
     * select the first option, and those without a flag add the 全部 entry.
     */
    public void addSection(String title, List<MenuTypeBean> options) {
        addSection(sectionTitles.size(), title, options);
    }

    public void addSection(int position, String title, List<MenuTypeBean> options) {
        addSection(position, title, options, 0, true);
    }

    public void addSection(String title, List<MenuTypeBean> options, int indexOfDefaultSelection) {
        addSection(sectionTitles.size(), title, options, indexOfDefaultSelection);
    }

    public void addSection(int position, String title, List<MenuTypeBean> options, int indexOfDefaultSelection) {
        addSection(position, title, options, indexOfDefaultSelection, true);
    }

    public void addSection(String title, List<MenuTypeBean> options, int indexOfDefaultSelection, boolean booleanAddAllOption) {
        addSection(sectionTitles.size(), title, options, indexOfDefaultSelection, booleanAddAllOption);
    }

    /**
     * Re-adding an existing title moves it: the old view is removed first, then the title is
     * inserted at position in the list as it stands after removal. E.g. titles [A, B, C] with
     * addSection(0, "C", ...) become [C, A, B]. position must lie between 0 and the list size, or
     * ArrayList.add throws.
     */
    public void addSection(int position, String title, List<MenuTypeBean> options, int indexOfDefaultSelection, boolean booleanAddAllOption) {
        if (TextUtils.isEmpty(title))
            throw new IllegalArgumentException("title of the section can't be empty!");

        if (sectionTitles.contains(title)) {
            sectionTitles.remove(title);
            View oldSection = sectionLayoutMap.get(title);
            if (oldSection != null) {
                sectionLayoutMap.remove(title);
                sectionsLayout.removeView(oldSection);
            }
        }

        sectionTitles.add(position, title);
        sectionOptionsMap.put(title, options);
        defaultSelectionMap.put(title, indexOfDefaultSelection);
        addAllOptionMap.put(title, booleanAddAllOption);

        // Builds the view now if the layout exists; otherwise onCreate builds it.
        addSectionView(position, title, options);

        adjustHeight();
    }

    private void addSectionView(String title, List<MenuTypeBean> options) {
        addSectionView(-1, title, options);
    }

    /**
     * Inflates one section and inserts it at position in sectionsLayout, where -1 appends. Returns
     * early before onCreate and when the title already has a view, so a section is never built
     * twice.
     */
    private void addSectionView(int position, final String title, final List<MenuTypeBean> options) {
        if (sectionsLayout == null)
            return;

        if (sectionLayoutMap.get(title) != null)
            return;

        View sectionView = LayoutInflater.from(getContext()).inflate(R.layout.filter_dialog_section_layout, sectionsLayout, false);
        sectionsLayout.addView(sectionView, position);

        sectionLayoutMap.put(title, sectionView);

        TextView sectionTitle = sectionView.findViewById(R.id.section_title);
        sectionTitle.setText(title);

        setupOptionsFor(title, options, sectionView);
    }

    /**
     * Binds the options to the section's grid through a new adapter, or hides the section when
     * there are none. Clearing the stored selection and adapter for an empty section keeps reset
     * and getOptionFor from reporting it.
     */
    private void setupOptionsFor(final String title, final List<MenuTypeBean> options, View sectionView) {
        if (options == null || options.size() == 0) {
            sectionView.setVisibility(View.GONE);
            selectedOptionMap.remove(title);
            sectionAdapterMap.remove(title);
        } else {
            sectionView.setVisibility(View.VISIBLE);

            // The 全部 entry is inserted before the default index is read, so index 0 then selects
            // it; e.g. [A, B] becomes [全部, A, B] and the default id is the empty string.
            Boolean addAllOption = addAllOptionMap.get(title);
            if (addAllOption != null && addAllOption)
                addAllOptionFor(options);

            ScrollGridview sectionOptionsGrid = sectionView.findViewById(R.id.option_grid);
            final GeneralFilterAdapter adapter = new GeneralFilterAdapter();
            adapter.setContext(getContext()).setT(options);
            sectionOptionsGrid.setAdapter(adapter);
            // The listener can veto a click by returning false; then neither the highlight nor
            // selectedOptionMap changes.
            sectionOptionsGrid.setOnItemClickListener((parent, view, position, id) -> {
                // Reads the clicked item from the same list the adapter shows, which includes any
                // inserted 全部 entry.
                MenuTypeBean item = options.get(position);
                String currentSelectedId = item.getCaseTypeId();
                boolean cancelSelection = false;
                if (optionListener != null)
                    cancelSelection = !optionListener.onOptionChosen(title, currentSelectedId);
                if (!cancelSelection) {
                    adapter.setCaseTypeId(currentSelectedId);
                    adapter.notifyDataSetChanged();
                    selectedOptionMap.put(title, currentSelectedId);
                }
            });
            sectionAdapterMap.put(title, adapter);

            Integer indexOfDefaultSelection = defaultSelectionMap.get(title);
            // A default index outside the list leaves the section with no selection until the user
            // clicks.
            if (indexOfDefaultSelection != null && indexOfDefaultSelection >= 0 && indexOfDefaultSelection < options.size()) {
                String defaultCaseTypeId = options.get(indexOfDefaultSelection).getCaseTypeId();
                adapter.setCaseTypeId(defaultCaseTypeId);
                selectedOptionMap.put(title, defaultCaseTypeId);
            }
        }

        // Returns the root to WRAP_CONTENT so a later adjustHeight measures the natural height
        // again instead of keeping an earlier cap.
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootLayout.setLayoutParams(layoutParams);
    }

    public void updateSection(String title, List<MenuTypeBean> options) {
        updateSection(title, options, 0);
    }

    /**
     * Replaces a section's options, building its view if none exists yet; unknown titles are
     * appended. A new title gets no entry in addAllOptionMap, so no 全部 entry is added for it.
     */
    public void updateSection(String title, List<MenuTypeBean> options, int indexOfDefaultSelection) {
        if (TextUtils.isEmpty(title))
            throw new IllegalArgumentException("title of the section can't be empty!");

        sectionOptionsMap.put(title, options);
        defaultSelectionMap.put(title, indexOfDefaultSelection);
        if (!sectionTitles.contains(title))
            sectionTitles.add(title);
        View sectionView = sectionLayoutMap.get(title);
        if (sectionView == null) {
            // Before onCreate this returns at once, and the stored options are used when the
            // layout is created.
            addSectionView(title, options);
        } else {
            setupOptionsFor(title, options, sectionView);
        }

        adjustHeight();
    }

    /**
     * Inserts a 全部 entry with an empty id at the head of the caller's own list, unless the first
     * entry already has that name, so repeated setups of the same list add it once. Needs a
     * non-empty list, which setupOptionsFor checks first.
     */
    private void addAllOptionFor(List<MenuTypeBean> options) {
        MenuTypeBean firstOption = options.get(0);
        if (firstOption.getCaseTypeName().equals("全部"))
            return;
        firstOption = new MenuTypeBean("全部", "");
        options.add(0, firstOption);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_confirm) {
            // Records whether this confirm changed anything before the listener runs, so the next
            // show knows to refresh the snapshot.
            changed = hasChanged();
            if (listener != null)
                listener.confirm();
            dismiss();
        } else if (id == R.id.button_reset) {
            reset();
        }
    }

    /**
     * True if any current selection differs from the snapshot, including titles missing from it;
     * titles found only in the snapshot are not checked.
     */
    private boolean hasChanged() {
        for (String title : selectedOptionMap.keySet()) {
            String oldCaseTypeId = lastSelectedOptionMap.get(title);
            String selectedCaseTypeId = selectedOptionMap.get(title);
            if (!selectedCaseTypeId.equals(oldCaseTypeId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Restores each section that has an adapter to its default index, reading the adapter's list
     * so an inserted 全部 entry is counted. Clearing the map first leaves sections without an
     * adapter or a valid default unselected. Neither the snapshot nor the changed flag is touched.
     */
    public void reset() {
        selectedOptionMap.clear();
        for (String title : sectionAdapterMap.keySet()) {
            Integer indexOfDefaultSelection = defaultSelectionMap.get(title);
            GeneralFilterAdapter adapter = sectionAdapterMap.get(title);
            List<MenuTypeBean> options = adapter.getT();
            if (indexOfDefaultSelection != null && indexOfDefaultSelection >= 0 && indexOfDefaultSelection < options.size()) {
                String defaultCaseTypeId = options.get(indexOfDefaultSelection).getCaseTypeId();
                adapter.setCaseTypeId(defaultCaseTypeId);
                selectedOptionMap.put(title, defaultCaseTypeId);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Case type id chosen in the section, or null if there is none.
     */
    public String getOptionFor(String title) {
        return selectedOptionMap.get(title);
    }

    /**
     * Grid adapter that renders each option as a centred single-line label and highlights the one
     * whose id equals caseTypeId.
     */
    private class GeneralFilterAdapter extends LBaseAdapter<List<MenuTypeBean>> {
        /**
         * Id of the highlighted option; null highlights nothing.
         */
        private String caseTypeId;

        public void setCaseTypeId(String caseTypeId) {
            this.caseTypeId = caseTypeId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout layout = new LinearLayout(getContext());
            // The last item and every third item use bg2, and the rest use bg1; e.g. five items
            // give bg1, bg1, bg2, bg1, bg2.
            if (position + 1 == getT().size()) {
                layout.setBackgroundResource(R.drawable.state_item_bg2);
            } else if (position + 1 == getT().size() || ((position + 1) % 3 != 0)) {
                layout.setBackgroundResource(R.drawable.state_item_bg1);
            } else {
                layout.setBackgroundResource(R.drawable.state_item_bg2);
            }
            layout.setGravity(Gravity.CENTER);
            TextView itemText = new TextView(getContext());
            itemText.setTextSize(14);
            itemText.setTextColor(getContext().getResources().getColor(R.color.app_black));
            itemText.setText(getT().get(position).getCaseTypeName());
            itemText.setSingleLine(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = Utils.dpToPx(getContext(), 5);
            layoutParams.setMargins(margin, 0, margin, 0);
            itemText.setGravity(Gravity.CENTER);
            itemText.setLayoutParams(layoutParams);
            itemText.setEllipsize(TextUtils.TruncateAt.END);
            layout.addView(itemText);
            // The selected item overrides the background with the pressed drawable and uses white
            // text.
            if (caseTypeId != null && getT().get(position).getCaseTypeId().equals(caseTypeId)) {
                layout.setBackgroundResource(R.drawable.state_item_bg_pressed);
                itemText.setTextColor(0xffffffff);
            }
            return layout;
        }
    }

    /**
     * Asked before a click takes effect; returning false cancels the selection.
     */
    public interface OptionListener {
        boolean onOptionChosen(String title, String idOfCurrentSelection);
    }
}
