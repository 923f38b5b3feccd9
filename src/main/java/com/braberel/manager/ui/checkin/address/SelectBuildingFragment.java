/*
 * Shows the available buildings as an alphabetically grouped list with a letter index bar, and
 * reports the tapped building to the host activity. setData asks one of two endpoints for the
 * building map, chosen by the parking argument, turns the reply back into JSON and passes it to
 * setUI. setUI parses a map from index key to buildings, sorts the keys, flattens the lists into
 * entities with each building tagged by its key, then builds the index bar and RoomAdapter. A tap
 * writes the building's block, number, id and composed address to shared preferences, blanks the
 * entrance and room values, and calls onBuildSelected. The host activity must implement
 * OnBuildSelectedListener, or onAttach throws.
 */
package com.braberel.manager.ui.checkin.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.BuildingBean;
import com.braberel.manager.model.bean.BuildingInfoBean;
import com.braberel.manager.model.entity.BuildingEntity;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.SortView;
import com.braberel.manager.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

/**
 * 房屋地址选择：楼栋
 */

public class SelectBuildingFragment extends Fragment {

    /**
     * These views are bound by ButterKnife in onCreateView and can only be used after that bind.
     */
    @BindView(R.id.room_list)
    ListView room_list;
    @BindView(R.id.sort_view_parent)
    RelativeLayout sort_view_parent;
    @BindView(R.id.show_first_pin)
    TextView show_first_pin;


    private LoadView loadview;
    RoomAdapter adapter;
    /**
     * Flattened buildings in sorted key order; rebuilt on each successful load and indexed by list
     * position in the click handler and saveData.
     */
    private List<BuildingInfoBean> entities;
    /**
     * Maps each index letter to the position of the first building in its group; filled in
     * RoomAdapter's constructor and read by the letter bar listener.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Position of the row showing the check mark, -1 for none; set from the preselected building
     * in RoomAdapter and from taps.
     */
    public int checked = -1;
    Context mContext;

    private static final String EXTRA_BUILDING_INFO = "buildingInfo";
    private static final String EXTRA_SUPPORT_PARKING = "supportParking";
    private boolean supportParking;

    public static SelectBuildingFragment instance;

    /**
     * 获得实例,防止内存重启，需要通过参数传递
     */
    public static SelectBuildingFragment newInstance(BuildingInfoBean buildingInfoBean, boolean isSupportParking) {
        SelectBuildingFragment fragment = new SelectBuildingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BUILDING_INFO, buildingInfoBean);
        bundle.putBoolean(EXTRA_SUPPORT_PARKING, isSupportParking);
        fragment.setArguments(bundle);
        return fragment;
    }

    private BuildingInfoBean selectedBuilding;
    OnBuildSelectedListener onBuildSelectedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_room, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        mContext = getActivity();
        // Attaching to an activity that does not implement the listener throws a RuntimeException
        // naming that activity.
        if (!(activity instanceof OnBuildSelectedListener)) {
            throw new RuntimeException(String.format("%s%s", activity.toString(), "must implement OnBuildSelectedListener"));
        }
        onBuildSelectedListener = (OnBuildSelectedListener) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so the null checks skip callbacks that arrive afterwards.
        onBuildSelectedListener = null;
    }

    private void init(View view) {
        loadview = LoadView.create(view);
        Toolbar.create(view).setTitle(R.string.select_yuan);
        // Without arguments selectedBuilding stays null and supportParking false, so no row is
        // pre-checked and the plain endpoint is used.
        if (getArguments() != null) {
            selectedBuilding = (BuildingInfoBean) getArguments().getSerializable(EXTRA_BUILDING_INFO);
            supportParking=getArguments().getBoolean(EXTRA_SUPPORT_PARKING, false);
        }
        setData();
        // The toolbar back button closes the whole picker through onBackFinish.
        view.findViewById(R.id.toolbar_left).setOnClickListener(v -> {
            if (onBuildSelectedListener != null) {
                onBuildSelectedListener.onBackFinish();
            }
        });

        // The load view's retry action reruns the same request.
        loadview.setReloadListener(new LoadView.ReloadListener() {
            @Override
            public void reload() {
                setData();
            }
        });
    }


    private void setData() {
        // Without a network the error state, with its retry option, is shown at once and no
        // request is sent.
        if (NetUtils.hasNetwork(mContext)) {
            loadview.onLoad();
            if(supportParking){
                // Calls are tagged with this fragment so onDestroyView can cancel all of them
                // together.
                AdvancedRetrofitHelper.enqueue(this,
                        RetrofitManager.createService(MainService.class).getBuildingByIndexContainParking(), new SimpleRetrofitCallback<SimpleResp<BuildingBean>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<BuildingBean>> call, SimpleResp<BuildingBean> response) {
                                // A reply with null data builds no list; onEnd still ends the
                                // loading state.
                                if (response.getData() == null) {
                                    return;
                                }
                                // The typed reply is serialised back to JSON so setUI can read it
                                // with the BuildingEntity model.
                                String json = new Gson().toJson(response);
                                setUI(json);
                            }

                            @Override
                            public void onEnd(Call<SimpleResp<BuildingBean>> call) {
                                // A cancelled call, as after onDestroyView, skips touching the
                                // load view of a destroyed view.
                                if (call.isCanceled()) return;
                                loadview.onloadFinish();
                            }

                            @Override
                            public void onError(Call<SimpleResp<BuildingBean>> call, String errCode, String errMsg) {
                                // Shows the server message in a toast and switches the load view
                                // to its error state with retry.
                                CustomToast.makeNetErrorToast(mContext, errMsg);
                                loadview.onError();
                            }
                        });
            }else{
                AdvancedRetrofitHelper.enqueue(this,
                        RetrofitManager.createService(MainService.class).getBuildingByIndex(), new SimpleRetrofitCallback<SimpleResp<BuildingBean>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<BuildingBean>> call, SimpleResp<BuildingBean> response) {
                                if (response.getData() == null) {
                                    return;
                                }
                                String json = new Gson().toJson(response);
                                setUI(json);
                            }

                            @Override
                            public void onEnd(Call<SimpleResp<BuildingBean>> call) {
                                if (call.isCanceled()) return;
                                loadview.onloadFinish();
                            }

                            @Override
                            public void onError(Call<SimpleResp<BuildingBean>> call, String errCode, String errMsg) {
                                CustomToast.makeNetErrorToast(mContext, errMsg);
                                loadview.onError();
                            }
                        });
            }

        } else {
            loadview.onError();
        }
    }

    private void setUI(String response) {
        try {
            List<String> list;
            // entities is replaced before parsing, so a parse failure leaves an empty list behind.
            entities = new ArrayList<>();
            Gson gson = new Gson();
            BuildingEntity buildingEntity = gson.fromJson(response, BuildingEntity.class);
            if (buildingEntity != null && buildingEntity.getData() != null) {
                // The string form of buildingInfo is parsed a second time, as a map from index key
                // to the buildings under that key.
                Map<String, List<BuildingInfoBean>> map = gson.fromJson(buildingEntity.getData().getBuildingInfo().toString(), new TypeToken<Map<String, List<BuildingInfoBean>>>() {
                }.getType());
                if (map != null && map.size() > 0) {
                    list = new ArrayList();
                    list.addAll(map.keySet());
                    // Keys sort in natural String order, so "1" comes before "A" and "A" before
                    // "B"; this one order drives both the index bar and the flattened list.
                    Collections.sort(list);
                    SortView quickAlphabeticBar = new SortView(mContext, list.toArray());
                    quickAlphabeticBar.setBackgroundColor(0);
                    // The bar gets 19dp of height per key and full width; 5 keys give 95dp,
                    // centred in its parent.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, Utils.dpToPx(mContext, list.size() * 19.0f));
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    sort_view_parent.addView(quickAlphabeticBar, params);
                    quickAlphabeticBar.setOnTouchingLetterChangedListener(new LetterListViewListener());
                    // Example: {B:[b1], A:[a1,a2]} sorts to keys [A,B] and flattens to [a1,a2,b1],
                    // each tagged through setJp; RoomAdapter then records A at 0 and B at 2.
                    for (int i = 0; i < list.size(); i++) {
                        List<BuildingInfoBean> entityList = map.get(list.get(i));
                        if (entityList != null && entityList.size() > 0) {
                            for (int j = 0; j < entityList.size(); j++) {
                                entityList.get(j).setJp(list.get(i));
                                entities.add(entityList.get(j));
                            }
                        }
                    }
                    // The adapter is built after flattening because its constructor reads the jp
                    // tags to fill alphaIndexer and find the preselected row.
                    adapter = new RoomAdapter(entities);
                    room_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
            // Positions from the list index straight into entities, since the adapter shows
            // entities in the same order.
            room_list.setOnItemClickListener((parent, view, position, id) -> {
                checked = position;
                adapter.notifyDataSetChanged();
                // Preferences are written before the callback so the activity and the room page
                // can read the new building.
                saveData(position);
                if (onBuildSelectedListener != null)
                    onBuildSelectedListener.onBuildSelected(entities.get(position));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void saveData(int position) {
        // An empty list or an out-of-range position writes nothing.
        if (entities == null || entities.size() == 0 || position >= entities.size()) {
            return;
        }
        // Block and building number are joined with a dash only when both exist: block "A" and
        // number "3" give "A-3", number "3" alone gives "3".
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(entities.get(position).getBlockName())) {
            address.append(entities.get(position).getBlockName());
            LMManagerSharePref.putBlockName(mContext, entities.get(position).getBlockName());
        } else {
            LMManagerSharePref.putBlockName(mContext, "");
        }

        if (!TextUtils.isEmpty(entities.get(position).getBuildingNumber())) {
            if (!TextUtils.isEmpty(entities.get(position).getBlockName())) {
                address.append("-");
            }
            address.append(entities.get(position).getBuildingNumber());
            LMManagerSharePref.putBuildName(mContext, entities.get(position).getBuildingNumber());
        } else {
            LMManagerSharePref.putBuildName(mContext, "");
        }

        // The entity's getRoomId value is what gets stored under the building id key.
        LMManagerSharePref.putBuildingId(mContext, entities.get(position).getRoomId());
        LMManagerSharePref.putAddress(mContext, address.toString());
        // Entrance, room number and room id are blanked so no room from an earlier pick stays
        // paired with the new building.
        LMManagerSharePref.putEntrance(mContext, "");
        LMManagerSharePref.putRoomNo(mContext, "");
        LMManagerSharePref.putRoomId(mContext, "");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled together with the view, which is what the cancel check in
        // onEnd depends on.
        AdvancedRetrofitHelper.cancelCalls(this);
    }

    class RoomAdapter extends BaseAdapter {

        private List<BuildingInfoBean> data;

        /**
         * One pass over the list: a row whose letter differs from the previous row's starts a
         * group and is recorded in alphaIndexer, and a row whose room id equals the preselected
         * building's sets checked.
         */
        public RoomAdapter(List<BuildingInfoBean> entities) {
            this.data = entities;
            alphaIndexer = new HashMap<>();
            if (entities != null && entities.size() > 0) {
                for (int i = 0; i < entities.size(); i++) {
                    BuildingInfoBean entity = entities.get(i);
                    String alpha = getAlpha(entity.getJp());
                    String preAlpha = i - 1 >= 0 ? getAlpha(entities.get(i - 1)
                            .getJp()) : "";
                    if (!preAlpha.equals(alpha)) {
                        alphaIndexer.put(alpha, i);
                    }
                    if (selectedBuilding != null && selectedBuilding.getRoomId().equals(entity.getRoomId())) {
                        checked = i;
                    }
                }
            }
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                // Rows are inflated once and reused through the holder in the view tag, so every
                // field below is set on each bind, including both visibility states.
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_sel_room_item, null);
                holder = new ViewHolder();
                holder.first_pin = view.findViewById(R.id.fist_pin);
                holder.ischeck = view.findViewById(R.id.ischeck);
                holder.name_comm = view.findViewById(R.id.name_comm);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }

            StringBuilder address = new StringBuilder();
            BuildingInfoBean buildingInfoBean=data.get(position);
            if (!TextUtils.isEmpty(buildingInfoBean.getBlockName())) {
                address.append(buildingInfoBean.getBlockName());
            }

            if (!TextUtils.isEmpty(buildingInfoBean.getBuildingNumber())) {
                if (!TextUtils.isEmpty(buildingInfoBean.getBlockName())) {
                    address.append("-");
                }
                address.append(buildingInfoBean.getBuildingNumber());
            }

            holder.name_comm.setText(address.toString());

            // Only the checked position shows the check mark.
            if (checked == position) {
                holder.ischeck.setVisibility(View.VISIBLE);
            } else {
                holder.ischeck.setVisibility(View.GONE);
            }
            String currentStr = getAlpha(data.get(position).getJp());
            // Row 0 is compared with a single space, so it shows a header unless its own key
            // begins with a space.
            String previousStr = position - 1 >= 0 ? getAlpha(data.get(
                    position - 1).getJp()) : " ";

            // A header letter shows only at the first row of each group, the same rows
            // alphaIndexer records.
            if (!previousStr.equals(currentStr)) {
                holder.first_pin.setVisibility(View.VISIBLE);
                holder.first_pin.setText(currentStr);

            } else {
                holder.first_pin.setVisibility(View.GONE);

            }
            return view;
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView first_pin;
            ImageView ischeck;
            TextView name_comm;
        }
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 hides the enlarged letter overlay; the null check skips it once the view
            // is no longer bound.
            if (msg.what == 0 && show_first_pin != null) {
                show_first_pin.setVisibility(View.GONE);
            }
        }
    };

    private String getAlpha(String str) {
        // Null or empty keys group under "#"; otherwise the first character is uppercased with the
        // default locale, so "b3" gives "B".
        if (str == null || str.length() == 0) {
            return "#";
        }
        char c = str.charAt(0);
        return String.valueOf(c).toUpperCase(Locale.getDefault());
    }

    /**
     * 右侧字母栏触摸监听
     */
    private class LetterListViewListener implements SortView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // The touched letter shows in the overlay, and the list jumps to the first row of that
            // group when alphaIndexer has it.
            show_first_pin.setText(s);
            show_first_pin.setVisibility(View.VISIBLE);
            if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                room_list.setSelection(position);

            }
            // Dropping the pending hide first restarts the one-second timer, so the overlay stays
            // up while the finger moves and hides one second after the last change.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
