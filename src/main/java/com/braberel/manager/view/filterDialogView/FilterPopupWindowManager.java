/*
 * Drives a bottom-anchored Dialog with up to three option grids (types, group and status) and
 * remembers the case type id picked in each. The dialog and its inflated root view are built once
 * in the constructor. Each setXList method prepends an all entry to the given list, stores it and
 * rebinds that grid at once. showFilterPop rebinds all three grids with the stored selections
 * before showing. A tap only updates the stored id and the highlight; the confirm button calls the
 * listener and dismisses, after which callers read getTypes, getGroup and getStatus.
 */
package com.braberel.manager.view.filterDialogView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.adapter.TypesAdapter;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.widget.ScrollGridview;

import java.util.List;

public class FilterPopupWindowManager {
    private View rootView;
    private Dialog dialog;
    /**
     * These three values index showsID, textID and the list array in showFilterPop, so index 0 is
     * types, 1 is group and 2 is status in each of them.
     */
    private static final int CATEGORY = 0;
    private static final int GROUP = 1;
    private static final int STATUS = 2;
    private Context mContext;
    private FilterDialogConfirmListener mListener;
    private int[] showsID = {R.id.show_types, R.id.show_group, R.id.show_status};
    private int[] textID = {R.id.text_types, R.id.text_group, R.id.text_status};
    /**
     * Selected case type ids, null until the first tap. They are kept across shows and list
     * changes until a tap replaces them.
     */
    private String types;
    private String status;
    private String group;
    private List<MenuTypeBean> typesList;
    private List<MenuTypeBean> statusList;
    private List<MenuTypeBean> groupList;

    public FilterPopupWindowManager(Context context) {
        this.mContext = context;
        if (dialog == null)
            dialog = filterDialog();
    }

    public FilterPopupWindowManager(Context context, FilterDialogConfirmListener listener) {
        this.mContext = context;
        if (dialog == null)
            dialog = filterDialog();
        this.mListener = listener;
    }

    /**
     * In landscape the display height is used as the width. Height is three fifths of the display
     * height, so a 1920-pixel display gives 1152. The window sits at the bottom with its own
     * animation.
     */
    private Dialog filterDialog() {
        Dialog dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setCancelable(true);
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_pop_new, null);
        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = DisplayUtil.getDisplayHeight(mContext);
        } else {
            lp.width = DisplayUtil.getDisplayWidth(mContext);
        }
        lp.height = (int) (DisplayUtil.getDisplayHeight(mContext) / 5 * 3);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialog_style);
        dialogWindow.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    public void setTitle(String typesTitle, String statusTitle, String groupTitle) {
        // Does nothing before the root view exists. Blank titles keep the layout's own text.
        if (rootView == null) return;
        TextView typesText = rootView.findViewById(R.id.text_types);
        TextView statusText = rootView.findViewById(R.id.text_status);
        TextView groupText = rootView.findViewById(R.id.text_group);
        if (!TextUtils.isEmpty(typesTitle)) {
            typesText.setText(typesTitle);
        }
        if (!TextUtils.isEmpty(statusTitle)) {
            statusText.setText(statusTitle);
        }
        if (!TextUtils.isEmpty(groupTitle)) {
            groupText.setText(groupTitle);
        }
    }

    public void showFilterPop() {
        // Returns if the dialog is already visible, so the grids are not rebound under the user.
        if (dialog != null && dialog.isShowing()) return;
        // The array order matches CATEGORY, GROUP and STATUS, so i selects the right grid and
        // title ids.
        List<MenuTypeBean>[] lists = new List[]{typesList, groupList, statusList};
        for (int i = 0; i < 3; i++) {
            adapterNotify(lists[i], i);
        }
        dialog.show();
        // The click listener is replaced on each show. mListener is called without a null check,
        // so a listener must be set through the constructor or setmListener before confirm is
        // tapped.
        rootView.findViewById(R.id.filter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.confirm();
                dialog.dismiss();
            }
        });
    }

    public void closeFilterPop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A null or empty list hides both the grid and its title and leaves the old adapter in place.
     * Otherwise a new adapter is created, highlighting the stored id for that grid.
     */
    private void adapterNotify(final List<MenuTypeBean> listItem, final int menuID) {
        ScrollGridview gridView = rootView.findViewById(showsID[menuID]);
        if (null == listItem || listItem.size() == 0) {
            gridView.setVisibility(View.GONE);
            rootView.findViewById(textID[menuID]).setVisibility(View.GONE);
            return;
        } else {
            gridView.setVisibility(View.VISIBLE);
            rootView.findViewById(textID[menuID]).setVisibility(View.VISIBLE);
        }
        final TypesAdapter adapter = new TypesAdapter();
        adapter.setContext(mContext).setT(listItem);
        switch (menuID) {
            case CATEGORY:
                adapter.setCaseTypeId(types);
                break;
            case GROUP:
                adapter.setCaseTypeId(group);
                break;
            case STATUS:
                adapter.setCaseTypeId(status);
                break;
        }
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the field for this grid changes, and nothing is reported until confirm.
                switch (menuID) {
                    case CATEGORY:
                        types = listItem.get(position).getCaseTypeId();
                        break;
                    case STATUS:
                        status = listItem.get(position).getCaseTypeId();
                        break;
                    case GROUP:
                        group = listItem.get(position).getCaseTypeId();
                        break;
                }
                adapter.setCaseTypeId(listItem.get(position).getCaseTypeId());
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setmListener(FilterDialogConfirmListener mListener) {
        this.mListener = mListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    public String getTypes() {
        return types;
    }

    public String getStatus() {
        return status;
    }

    public String getGroup() {
        return group;
    }

    /**
     * The list is stored after the all entry is inserted, so getGroupList returns it with that
     * entry first.
     */
    public void setGroupList(List<MenuTypeBean> roomGroupBeans) {
        addListFirst(roomGroupBeans);
        groupList = roomGroupBeans;
        adapterNotify(groupList, GROUP);
    }

    public void setStatusList(List<MenuTypeBean> statusBeanList) {
        addListFirst(statusBeanList);
        statusList = statusBeanList;
        adapterNotify(statusList, STATUS);
    }

    public void setTypesList(List<MenuTypeBean> typesList) {
        addListFirst(typesList);
        this.typesList = typesList;
        adapterNotify(typesList, CATEGORY);
    }

    /**
     * Changes the given list in place. The name check on the first item stops a second all entry
     * when the same list is set twice. Null or empty lists are left alone.
     */
    private void addListFirst(List<MenuTypeBean> list) {
        if (ListUtils.isListEmpty(list)) return;
        if (list.get(0).getCaseTypeName().equals("全部")) return;
        list.add(0, new MenuTypeBean("全部", ""));
    }

    /**
     * Hides all three grids and their titles while keeping the stored selections.
     */
    public void setNoneList() {
        setGroupList(null);
        setTypesList(null);
        setStatusList(null);
    }

    public List<MenuTypeBean> getGroupList() {
        return groupList;
    }

    public List<MenuTypeBean> getStatusList() {
        return statusList;
    }

    public List<MenuTypeBean> getTypesList() {
        return typesList;
    }
}
