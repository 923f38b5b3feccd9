/*
 * Shows a bottom-anchored dialog of titled sections, each a grid of MenuTypeBean options with one
 * choice per section, closed by a single confirm button. Sections may be added or updated before
 * the dialog is created. The title-keyed maps hold each section's options, default index and 全部
 * flag, so onCreate can build the views in title order. Grid clicks that the OptionListener does
 * not veto update selectedOptionMap, which getOptionFor reads. Confirm flags whether the choices
 * differ from the last snapshot; the next show refreshes the snapshot, and before that
 * resetToLastState can roll the selections back to it.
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
import android.widget.AdapterView;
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

public class GeneralFilterDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Title to case type id chosen in each section.
     */
    private Map<String, String> selectedOptionMap;
    /**
     * Selections as they stood at the last show that followed a changing confirm; the baseline for
     * hasChanged and resetToLastState.
     */
    private Map<String, String> lastSelectedOptionMap;

    private View rootLayout;
    private LinearLayout sectionsLayout;

    private OptionListener optionListener;
    /**
     * True between a confirm that changed something and the next show or resetToLastState.
     */
    private boolean changed = false;
    private FilterDialogConfirmListener listener;

    /**
     * Title to built section view; filled only once the layout exists.
     */
    private Map<String, View> sectionLayoutMap;
    /**
     * Options per title, kept so onCreate can build sections registered earlier.
     */
    private Map<String, List<MenuTypeBean>> sectionOptionsMap;
    /**
     * Section order; onCreate appends the views in this order.
     */
    private List<String> sectionTitles;
    /**
     * Adapter per title for sections that have shown options.
     */
    private Map<String, GeneralFilterAdapter> sectionAdapterMap;
    /**
     * Default index per title, counted after any inserted 全部 entry.
     */
    private Map<String, Integer> defaultSelectionMap;
    /**
     * Whether a title's list gets a leading 全部 entry. setupOptionsFor unboxes this value, so every
     * title that reaches setup needs an entry here.
     */
    private Map<String, Boolean> addAllOptionMap;
    /**
     * Three fifths of the screen height in pixels, set in onCreate; e.g. 2400 px gives 2400 / 5 *
     * 3 = 1440.
     */
    private int maxHeight;

    public GeneralFilterDialog(Context context, FilterDialogConfirmListener listener) {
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
        setContentView(R.layout.dialog_general_filter);
        rootLayout = findViewById(R.id.root_layout);
        sectionsLayout = findViewById(R.id.sections_layout);

        findViewById(R.id.button_confirm).setOnClickListener(this);

        // Builds sections registered before the layout existed, appending them in sectionTitles
        // order.
        for (String title : sectionTitles)
            addSectionView(title, sectionOptionsMap.get(title));

        maxHeight = getContext().getResources().getDisplayMetrics().heightPixels / 5 * 3;
    }

    @Override
    public void show() {
        // Takes a new snapshot only after a confirm that changed something; otherwise the earlier
        // baseline is kept.
        if (changed) {
            lastSelectedOptionMap.clear();
            lastSelectedOptionMap.putAll(selectedOptionMap);
            changed = false;
        }
        super.show();
        // Runs after super.show so the root exists and can be measured.
        adjustHeight();
    }

    /**
     * Posts the measurement so getHeight is read after layout, then caps the height at maxHeight;
     * shorter content keeps its own height. Does nothing before onCreate.
     */
    private void adjustHeight() {
        if (rootLayout == null)
            return;
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
                int currentHeight = rootLayout.getHeight();
                if (currentHeight >= maxHeight)
                    layoutParams.height = maxHeight;
                rootLayout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Removes the section's view and all its per-title state; unknown titles are ignored.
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
     * Overloads without a position append. The default index is 0, and the 全部 entry is added
     * unless the flag says otherwise.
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
     * An existing title is moved: its old view is removed, then the title is inserted at position
     * in the list after removal. position must lie between 0 and the list size, or ArrayList.add
     * throws.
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

        // Builds the view only if the layout exists; onCreate covers the rest.
        addSectionView(position, title, options);

        adjustHeight();
    }

    private void addSectionView(String title, List<MenuTypeBean> options) {
        addSectionView(-1, title, options);
    }

    /**
     * Inserts one inflated section at position, where -1 means the end. Skipped before onCreate
     * and when the title already has a view.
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
     * Rebinds the section's grid with a new adapter, or hides the section and drops its selection
     * when options is null or empty.
     */
    private void setupOptionsFor(final String title, final List<MenuTypeBean> options, View sectionView) {
        if (options == null || options.size() == 0) {
            sectionView.setVisibility(View.GONE);

            selectedOptionMap.remove(title);
        } else {
            sectionView.setVisibility(View.VISIBLE);

            // Inserting the 全部 entry first shifts the indexes, so a default of 0 selects it with
            // its empty id; e.g. [A, B] becomes [全部, A, B].
            if (addAllOptionMap.get(title))
                addAllOptionFor(options);

            ScrollGridview sectionOptionsGrid = sectionView.findViewById(R.id.option_grid);
            final GeneralFilterAdapter adapter = new GeneralFilterAdapter();
            adapter.setContext(getContext()).setT(options);
            sectionOptionsGrid.setAdapter(adapter);
            // A false answer from the listener cancels the click, leaving the highlight and the
            // selection unchanged.
            sectionOptionsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                }
            });
            sectionAdapterMap.put(title, adapter);

            Integer indexOfDefaultSelection = defaultSelectionMap.get(title);
            // A default index outside the list leaves the section without a selection.
            if (indexOfDefaultSelection >= 0 && indexOfDefaultSelection < options.size()) {
                String defaultCaseTypeId = options.get(indexOfDefaultSelection).getCaseTypeId();
                adapter.setCaseTypeId(defaultCaseTypeId);
                selectedOptionMap.put(title, defaultCaseTypeId);
            }
        }

        // Resets the root to WRAP_CONTENT so the next adjustHeight measures the natural height
        // instead of keeping a previous cap.
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootLayout.setLayoutParams(layoutParams);
    }

    public void updateSection(String title, List<MenuTypeBean> options) {
        updateSection(title, options, 0);
    }

    /**
     * Swaps a section's options. A new title is appended with the 全部 flag on, and an existing view
     * is rebound in place.
     */
    public void updateSection(String title, List<MenuTypeBean> options, int indexOfDefaultSelection) {
        if (TextUtils.isEmpty(title))
            throw new IllegalArgumentException("title of the section can't be empty!");

        sectionOptionsMap.put(title, options);
        defaultSelectionMap.put(title, indexOfDefaultSelection);
        View sectionView = sectionLayoutMap.get(title);
        if (sectionView == null) {
            if (!sectionTitles.contains(title)) {
                sectionTitles.add(title);
                addAllOptionMap.put(title, true);
            }
            // Before onCreate this returns at once, and the stored options are used later.
            addSectionView(title, options);
        } else {
            setupOptionsFor(title, options, sectionView);
        }

        adjustHeight();
    }

    /**
     * Prepends a 全部 entry with an empty id to the caller's own list unless it already starts with
     * one, so rebinding the same list adds it once. Needs a non-empty list.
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
        // Only the confirm button is registered, so every click confirms. The change flag is
        // computed before the listener runs.
        changed = hasChanged();
        if (listener != null)
            listener.confirm();
        dismiss();
    }

    /**
     * True when any current selection differs from the baseline, including titles missing from it;
     * titles found only in the baseline are not looked at.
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
     * After a changing confirm and before the next show, puts the selections and highlights back
     * to the baseline. Sections absent from the baseline get a null id and show no highlight.
     */
    public void resetToLastState() {
        if (changed) {
            selectedOptionMap.clear();
            selectedOptionMap.putAll(lastSelectedOptionMap);
            for (String title : sectionAdapterMap.keySet()) {
                GeneralFilterAdapter adapter = sectionAdapterMap.get(title);
                adapter.setCaseTypeId(lastSelectedOptionMap.get(title));
                adapter.notifyDataSetChanged();
            }
            changed = false;
        }
    }

    /**
     * Chosen case type id for the section, or null.
     */
    public String getOptionFor(String title) {
        return selectedOptionMap.get(title);
    }

    /**
     * Renders the options as centred single-line labels, highlighting the one whose id matches
     * caseTypeId.
     */
    private class GeneralFilterAdapter extends LBaseAdapter<List<MenuTypeBean>> {
        private String caseTypeId;

        public void setCaseTypeId(String caseTypeId) {
            this.caseTypeId = caseTypeId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout layout = new LinearLayout(getContext());
            // The last item and every third item use bg2, and the rest use bg1; e.g. seven items
            // give bg1, bg1, bg2, bg1, bg1, bg2, bg2.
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
            // A match replaces the background with the pressed drawable and turns the text white.
            if (caseTypeId != null && getT().get(position).getCaseTypeId().equals(caseTypeId)) {
                layout.setBackgroundResource(R.drawable.state_item_bg_pressed);
                itemText.setTextColor(0xffffffff);
            }
            return layout;
        }
    }

    /**
     * Consulted before each click is applied; returning false vetoes it.
     */
    public interface OptionListener {
        boolean onOptionChosen(String title, String idOfCurrentSelection);
    }
}
