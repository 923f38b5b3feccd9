/*
 * Builds a bottom-anchored filter dialog made of titled option grids, plus a room picker and a
 * counter limited to 0 to 99. Callers register sections with addSection, which only records the
 * title order, the options, a default index and whether to prepend an all entry. The grid views
 * are inflated in onCreate from that recorded state. A tap in a grid can be vetoed by an
 * OptionListener; otherwise it records the option's case type id in selectedOptionMap. On confirm
 * the listener is told and the dialog closes, and results are read through getOptionFor,
 * getSelectRoomId, getRefuseCount and the other getters.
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
import android.view.WindowManager;
import android.widget.EditText;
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
import java.util.Set;

public class FilterLivingPaymentDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Maps a section title to the case type id currently chosen in it. Taps, defaults and reset
     * fill it, and it is cleared for a section whose option list is empty.
     */
    private final Map<String, String> selectedOptionMap;
    /**
     * Maps a section title to its inflated view, so the view is not inflated twice and the old
     * view can be removed when the title is added again.
     */
    private final Map<String, View> sectionLayoutMap;
    /**
     * Holds the option lists as passed to addSection. These same list objects later get the all
     * entry inserted at index 0 and back the grid adapters.
     */
    private final Map<String, List<MenuTypeBean>> sectionOptionsMap;
    /**
     * Holds the display order of the sections, and onCreate walks it from top to bottom.
     */
    private final List<String> sectionTitles;
    private final Map<String, GeneralFilterAdapter> sectionAdapterMap;
    /**
     * Holds the default option index per section, applied when the grid is built and again by
     * reset. The index counts the prepended all entry.
     */
    private final Map<String, Integer> defaultSelectionMap;
    private final Map<String, Boolean> addAllOptionMap;
    private final FilterDialogConfirmListener listener;

    private View rootLayout;
    private LinearLayout sectionsLayout;
    private TextView filterShowRoomInfo;
    private EditText refuseNumText;
    private String selectedRoomId;
    private String selectedBlockName;
    private String selectedBuildingNumber;

    /**
     * The room picker is built on the first tap on the room field and dropped by reset, so the
     * next tap builds a fresh one.
     */
    private FilterSelectRoomDialog roomDialog;

    private OptionListener optionListener;

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public String getSelectRoomId() {
        return selectedRoomId;
    }

    public String getSelectedBlockName() {
        return selectedBlockName;
    }

    public String getSelectedBuildingNumber() {
        return selectedBuildingNumber;
    }

    /**
     * Returns the trimmed counter text, or null when the field is blank, so callers can tell no
     * value apart from 0.
     */
    public String getRefuseCount() {
        String num = refuseNumText.getText().toString().trim();
        return TextUtils.isEmpty(num) ? null : num;
    }

    public FilterLivingPaymentDialog(Context context, FilterDialogConfirmListener listener) {
        super(context, R.style.SortDialogStyle);
        this.listener = listener;
        selectedOptionMap = new HashMap<>();
        sectionLayoutMap = new HashMap<>();
        sectionOptionsMap = new HashMap<>();
        sectionTitles = new ArrayList<>();
        sectionAdapterMap = new HashMap<>();
        defaultSelectionMap = new HashMap<>();
        addAllOptionMap = new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_living_payment_filter);

        //绑定控件
        rootLayout = findViewById(R.id.root_layout);
        sectionsLayout = findViewById(R.id.sections_layout);
        filterShowRoomInfo = findViewById(R.id.filter_show_room_info);
        refuseNumText = findViewById(R.id.et_input_num);
        findViewById(R.id.button_confirm).setOnClickListener(this);
        findViewById(R.id.button_reset).setOnClickListener(this);
        findViewById(R.id.iv_reduce).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        // Section views are built only here, from the sections registered so far. addSectionView
        // returns early while sectionsLayout is still null.
        for (String section : sectionTitles) {
            addSectionView(section, sectionOptionsMap.get(section));
        }

        filterShowRoomInfo.setOnClickListener((v) -> {
            // The dialog is hidden rather than dismissed so its state survives while the room
            // picker is open. The picker's dismiss listener shows it again.
            hide();
            if (roomDialog == null) {
                // The picker callback stores the chosen room id, block name and building number
                // and shows the group name in the room field.
                roomDialog = new FilterSelectRoomDialog(getContext(), (groupName, roomId, blockName, buildingNo) -> {
                    filterShowRoomInfo.setText(groupName);
                    selectedRoomId = roomId;
                    selectedBlockName = blockName;
                    selectedBuildingNumber = buildingNo;
                });
            }
            // The listener is set on every tap, so the re-show hook is attached even to a picker
            // that was already built.
            roomDialog.setOnDismissListener((v1) -> show());
            roomDialog.show();
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // AlertDialog windows carry FLAG_ALT_FOCUSABLE_IM by default, which keeps the soft
            // keyboard from opening. Clearing it lets the counter EditText take typed input.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Appends at the end with default index 0 and an all entry, so the all entry starts out
     * selected.
     */
    public void addSection(String section, List<MenuTypeBean> options) {
        addSection(sectionTitles.size(), section, options);
    }

    public void addSection(int pos, String section, List<MenuTypeBean> options) {
        addSection(pos, section, options, 0, true);
    }

    public void addSection(String section, List<MenuTypeBean> options, int defaultPosInList) {
        addSection(sectionTitles.size(), section, options, defaultPosInList);
    }

    public void addSection(int pos, String section, List<MenuTypeBean> options, int defaultPosInList) {
        addSection(pos, section, options, defaultPosInList, true);
    }

    /**
     * Appends at the end with the caller's default index and all-entry flag.
     */
    public void addSection(String section, List<MenuTypeBean> options, int defaultPosInList, boolean hasAllOption) {
        addSection(sectionTitles.size(), section, options, defaultPosInList, hasAllOption);
    }

    /**
     * A null or empty title throws IllegalArgumentException. Adding a title that already exists
     * first removes its old entry and view, so pos is an index into the shortened list: with
     * titles [A, B, C], addSection(0, "C", ...) gives [C, A, B]. A pos outside 0..size after that
     * removal makes ArrayList.add throw.
     */
    public void addSection(int pos, String section, List<MenuTypeBean> options, int defaultPosInList, boolean hasAllOption) {
        if (TextUtils.isEmpty(section)) {
            throw new IllegalArgumentException("title of the section can't be empty!");
        }
        if (sectionTitles.contains(section)) {
            sectionTitles.remove(section);
            View sectionView = sectionLayoutMap.get(section);
            if (sectionView != null) {
                sectionLayoutMap.remove(section);
                sectionsLayout.removeView(sectionView);
            }
        }
        sectionTitles.add(pos, section);
        sectionOptionsMap.put(section, options);
        defaultSelectionMap.put(section, defaultPosInList);
        addAllOptionMap.put(section, hasAllOption);
    }

    /**
     * Inflates each title's section once. It returns early before onCreate and when the title
     * already has a view.
     */
    private void addSectionView(String section, List<MenuTypeBean> options) {
        if (sectionsLayout == null) {
            return;
        }
        View existsView = sectionLayoutMap.get(section);
        if (existsView != null) {
            return;
        }
        View sectionLayout = LayoutInflater.from(getContext()).inflate(R.layout.filter_dialog_section_layout, sectionsLayout, false);
        sectionsLayout.addView(sectionLayout);
        sectionLayoutMap.put(section, sectionLayout);
        ((TextView) sectionLayout.findViewById(R.id.section_title)).setText(section);
        setupOptionsFor(section, options, sectionLayout);
    }

    private void setupOptionsFor(String section, List<MenuTypeBean> options, View sectionLayout) {
        // A null or empty list hides the section and drops any selection for it, so getOptionFor
        // then returns null.
        if (options == null || options.size() == 0) {
            sectionLayout.setVisibility(View.GONE);
            selectedOptionMap.remove(section);
        } else {
            sectionLayout.setVisibility(View.VISIBLE);
            Boolean hasOption = addAllOptionMap.get(section);
            if (hasOption != null && hasOption) {
                // This runs before the adapter and default index are set, so the default index and
                // tap positions both refer to the list with the all entry already in place.
                addAllOptionFor(options);
            }
            ScrollGridview optionGrid = sectionLayout.findViewById(R.id.option_grid);
            GeneralFilterAdapter adapter = new GeneralFilterAdapter();
            adapter.setContext(getContext()).setT(options);
            optionGrid.setAdapter(adapter);
            // options is the same list the adapter shows, so position maps straight to the tapped
            // item.
            optionGrid.setOnItemClickListener((parent, view, position, id) -> {
                String caseTypeId = options.get(position).getCaseTypeId();
                // When the listener returns true, the highlighted item and selectedOptionMap stay
                // as they were.
                Boolean denyChange = optionListener != null && optionListener.onOptionChosen(section, caseTypeId);
                if (!denyChange) {
                    adapter.setCaseTypeId(caseTypeId);
                    adapter.notifyDataSetChanged();
                    selectedOptionMap.put(section, caseTypeId);
                }
            });
            sectionAdapterMap.put(section, adapter);
            // A default out of range, such as -1 or an index at or past the list size, leaves the
            // section with no selection.
            Integer defaultIndex = defaultSelectionMap.get(section);
            if (defaultIndex != null) {
                if (defaultIndex >= 0 && defaultIndex < options.size()) {
                    String caseTypeId = options.get(defaultIndex).getCaseTypeId();
                    adapter.setCaseTypeId(caseTypeId);
                    selectedOptionMap.put(section, caseTypeId);
                }
            }
        }
        // Forces the root back to wrap content after each section is set up, so the dialog height
        // follows the visible sections.
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rootLayout.setLayoutParams(layoutParams);
    }

    /**
     * Changes the caller's list in place. The check on the first item's name stops repeated setup
     * from inserting a second all entry. It is called only for non-empty lists, so get(0) always
     * has an item.
     */
    private void addAllOptionFor(List<MenuTypeBean> options) {
        if (options.get(0).getCaseTypeName().equals("全部")) {
            return;
        }
        options.add(0, new MenuTypeBean("全部", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_confirm:
                if (listener != null) {
                    // The listener runs before dismiss. reset is not called, so reopening the
                    // dialog shows the last choices.
                    listener.confirm();
                }
                dismiss();
                break;
            case R.id.button_reset:
                reset();
                break;
            case R.id.iv_add:
                addNum();
                break;
            case R.id.iv_reduce:
                reduceNum();
                break;
        }
    }

    /**
     * Steps the counter up by one, treating a blank field as 0: blank gives 1 and "98" gives 99.
     * "99" would give 100, which is over the cap, so the field is left unchanged. The cursor is
     * then moved to the end of the new text.
     */
    private void addNum() {
        String text = refuseNumText.getText().toString().trim();
        int num = 1;
        if (!TextUtils.isEmpty(text)) {
            num = num + Integer.parseInt(text);
        }
        if (num > 99) {
            return;
        }
        refuseNumText.setText(String.valueOf(num));
        refuseNumText.setSelection(String.valueOf(num).length());
    }

    /**
     * Steps the counter down by one and never below 0: blank does nothing and "1" gives 0. "0"
     * would give -1 and is ignored.
     */
    private void reduceNum() {
        String text = refuseNumText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int num = Integer.parseInt(text) - 1;
        if (num < 0) {
            return;
        }
        refuseNumText.setText(String.valueOf(num));
        refuseNumText.setSelection(String.valueOf(num).length());
    }

    /**
     * Clears the room and counter, drops the room picker, then restores each built section to its
     * default index. Only sections that have an adapter are touched, which means sections built in
     * onCreate with non-empty options.
     */
    public void reset() {
        selectedRoomId = "";
        selectedBlockName = "";
        selectedBuildingNumber = "";
        filterShowRoomInfo.setText("");
        refuseNumText.setText("");
        roomDialog = null;
        selectedOptionMap.clear();
        Set<String> keySet = sectionAdapterMap.keySet();
        for (String section : keySet) {
            Integer defaultSelection = defaultSelectionMap.get(section);
            GeneralFilterAdapter typesAdapter = sectionAdapterMap.get(section);
            List<MenuTypeBean> options = typesAdapter.getT();
            if (defaultSelection != null && defaultSelection >= 0 && defaultSelection < options.size()) {
                String productId = options.get(defaultSelection).getCaseTypeId();
                typesAdapter.setCaseTypeId(productId);
                selectedOptionMap.put(section, productId);
            }
            // Redraws the grid so it shows the restored default highlight.
            typesAdapter.notifyDataSetChanged();
        }
    }

    public String getOptionFor(String section) {
        return selectedOptionMap.get(section);
    }

    public interface OptionListener {

        /**
         * 选择一个filter
         *
         * @param section  filter名称
         * @param optionId filter值
         * @return 是否阻止更改
         */
        boolean onOptionChosen(String section, String optionId);
    }

    /**
     * Grid adapter that draws each option as a fresh, centred, single-line label and highlights
     * the item whose case type id equals caseTypeId.
     */
    private class GeneralFilterAdapter extends LBaseAdapter<List<MenuTypeBean>> {

        private String caseTypeId;

        public void setCaseTypeId(String caseTypeId) {
            this.caseTypeId = caseTypeId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            // The last item and every third item (positions 2, 5, 8, ...) get the second
            // background, and the rest get the first. With seven options, positions 2, 5 and 6 get
            // it.
            if (position + 1 == getT().size()) {
                linearLayout.setBackgroundResource(R.drawable.state_item_bg2);
            } else if (position + 1 != getT().size() && (position + 1) % 3 == 0) {
                linearLayout.setBackgroundResource(R.drawable.state_item_bg2);
            } else {
                linearLayout.setBackgroundResource(R.drawable.state_item_bg1);
            }
            linearLayout.setGravity(Gravity.CENTER);
            TextView textView = new TextView(getContext());
            textView.setTextSize(14);
            textView.setTextColor(getContext().getResources().getColor(R.color.text_normal));
            textView.setText(getT().get(position).getCaseTypeName());
            textView.setSingleLine(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int margin = Utils.dpToPx(getContext(), 5);
            layoutParams.setMargins(margin, 0, margin, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            linearLayout.addView(textView);
            //设置选中状态
            if (caseTypeId != null && getT().get(position).getCaseTypeId().equals(caseTypeId)) {
                linearLayout.setBackgroundResource(R.drawable.state_item_bg_pressed);
                textView.setTextColor(Color.WHITE);
            }
            return linearLayout;
        }
    }
}
