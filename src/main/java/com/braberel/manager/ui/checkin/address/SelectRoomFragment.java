/*
 * Lists one building's rooms grouped under sorted index keys, with a side index that jumps to each
 * group, and stores the tapped room as the current address. onAttach seeds block, building and id
 * from shared preferences; init lets a building passed in the arguments override them, sets the
 * title and requests rooms from one of two endpoints chosen by the parking flag. setUI flattens
 * the response into entities and builds RoomAdapter, which fills alphaIndexer and checked for the
 * index listener and getView. A row tap runs saveData, then notifies the host activity.
 */
package com.braberel.manager.ui.checkin.address;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.BuildingInfoBean;
import com.braberel.manager.model.bean.BuildingRoomBean;
import com.braberel.manager.model.entity.BuildingRoomEntity;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.SortView;
import com.braberel.manager.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;

@ContentView(R.layout.layout_select_room)
public class SelectRoomFragment extends Fragment {

    /**
     * Argument keys written by getInstance and read back in init.
     */
    private final static String EXTRA_BUILDING_INFO = "buildingInfo";
    private final static String EXTRA_ROOM_INFO = "roomInfo";
    private final static String EXTRA_SUPPORT_PARKING = "supportParking";

    @BindView(R.id.room_list)
    ListView room_list;
    @BindView(R.id.sort_view_parent)
    RelativeLayout sort_view_parent;
    @BindView(R.id.show_first_pin)
    TextView show_first_pin;
    @BindView(R.id.return_btn)
    View returnBtnView;
    Toolbar tool;
    LoadView load;
    Context mContext;
    /**
     * Maps each group key, as returned by getAlpha, to the index of its first row in entities;
     * rebuilt by every RoomAdapter constructor.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Rooms of all groups flattened in sorted key order, so each group's rows are contiguous; row
     * taps index into this list.
     */
    private List<BuildingRoomBean> entities;
    private RoomAdapter adapter;
    private String blockName, buildingId;
    private String buildingNum, title;
    /**
     * Row index that shows the check mark; -1 leaves every row unmarked until a tap or a match
     * with selectedRoom sets it.
     */
    private int checked = -1;
    private boolean supportParking;
    private BuildingInfoBean selectedBuilding;
    private BuildingRoomBean selectedRoom;

    /**
     * Packs the building, the previously chosen room and the parking flag as arguments so init can
     * restore them after the fragment is created.
     */
    public static SelectRoomFragment getInstance(BuildingInfoBean buildingInfo, BuildingRoomBean roomInfo, boolean supportParking) {

        SelectRoomFragment fragment = new SelectRoomFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BUILDING_INFO, buildingInfo);
        bundle.putSerializable(EXTRA_ROOM_INFO, roomInfo);
        bundle.putBoolean(EXTRA_SUPPORT_PARKING, supportParking);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_select_room, container, false);
        mContext = getActivity();

        // Views must be bound before init, which uses room_list, returnBtnView and the loading
        // view.
        ButterKnife.bind(this, v);
        init(v);
        return v;
    }
    OnRoomSelectedListener onRoomSelectedListener;
    /**
     * Seeds block name, building name and building id from shared preferences as defaults that
     * setBarTitle replaces when a building is passed in the arguments, and throws a
     * RuntimeException if the host activity does not implement OnRoomSelectedListener.
     */
    @Override
    public void onAttach(Activity activity) {
        mContext = getActivity();
        this.blockName = LMManagerSharePref.getBlockName(activity);
        this.buildingNum = LMManagerSharePref.getBuildName(activity);
        this.buildingId = LMManagerSharePref.getBuildingId(activity);
        if (activity instanceof OnRoomSelectedListener) {
            this.onRoomSelectedListener = (OnRoomSelectedListener) activity;
        } else {
            throw new RuntimeException(String.format("%s%s", activity.toString(), "must implement OnRoomSelectedListener"));
        }

        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so taps arriving after detach are skipped by the null checks in the click
        // handlers.
        this.onRoomSelectedListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init(View v) {
        // All steps share one try block: an exception in any of them prints its trace and skips
        // the steps after it, such as registering the row click listener.
        try {
            ViewUtils.inject(v);
            this.tool = Toolbar.create(v);
            this.load = LoadView.create(v);

            if (getArguments() != null) {
                this.selectedBuilding = (BuildingInfoBean) getArguments().getSerializable(EXTRA_BUILDING_INFO);
                this.selectedRoom = (BuildingRoomBean) getArguments().getSerializable(EXTRA_ROOM_INFO);
                this.supportParking = getArguments().getBoolean(EXTRA_SUPPORT_PARKING, false);
            }

            // Must run before setData, since it moves the passed building's block name and number
            // into the fields the request parameters are built from.
            setBarTitle();

            onBackPress();

            setData();

            room_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Saving first means the preferences already hold the new address when the
                    // host's onRoomSelected runs.
                    saveData(position);
                    if (onRoomSelectedListener != null) {
                        onRoomSelectedListener.onRoomSelected(entities.get(position));
                    }
                }
            });

            // The loading view's retry reruns the whole request, including the network check.
            load.setReloadListener(new LoadView.ReloadListener() {
                @Override
                public void reload() {
                    setData();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the tapped row and persists it as the current address. The address joins block name,
     * building number, entrance and room with dashes, skipping empty parts; e.g. block A, building
     * 3, entrance 2 and an empty room give A-3-2-, which getNewString trims to A-3-2. The separate
     * parts and the room id are stored alongside it.
     */
    private void saveData(int position) {
        checked = position;
        // Redraws the rows so the check mark moves to the new position.
        adapter.notifyDataSetChanged();

        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(blockName)) {
            sb.append(blockName);
            sb.append("-");
        }

        if (!TextUtils.isEmpty(buildingNum)) {
            sb.append(buildingNum);
            sb.append("-");
        }

        if (!TextUtils.isEmpty(entities.get(position).getEntranceNumber())) {
            sb.append(entities.get(position).getEntranceNumber());
            sb.append("-");
        }

        if (!TextUtils.isEmpty(entities.get(position).getRoomNumber())) {
            sb.append(entities.get(position).getRoomNumber());
        }

        String address = getNewString(sb.toString());

        LMManagerSharePref.putAddress(mContext, address);
        LMManagerSharePref.putBlockName(mContext, blockName);
        LMManagerSharePref.putBuildName(mContext, buildingNum);
        LMManagerSharePref.putBuildingId(mContext, buildingId);
        LMManagerSharePref.putEntrance(mContext, entities.get(position)
                .getEntranceNumber());
        LMManagerSharePref.putRoomNo(mContext, entities.get(position)
                .getRoomNumber());
        LMManagerSharePref.putRoomId(mContext, entities.get(position)
                .getRoomId());
    }

    /**
     * Removes one trailing dash, if present: "A-3-" becomes "A-3", while "A--" only becomes "A-".
     * Null or empty input yields an empty string.
     */
    public static String getNewString(String old) {

        if (old == null || old.length() == 0) {
            return "";
        }

        try {
            String tmpString = String.valueOf(old.charAt(old.length() - 1));
            String myStr = "-";

            if (myStr.equals(tmpString)) {
                return old.substring(0, old.length() - 1);
            } else {
                return old;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void setBarTitle() {

        // A building passed in the arguments wins over the preference values loaded in onAttach.
        if (this.selectedBuilding != null) {
            this.blockName = this.selectedBuilding.getBlockName();
            this.buildingNum = this.selectedBuilding.getBuildingNumber();
            this.buildingId = this.selectedBuilding.getId();
        }

        // The title joins block and building with a dash only when both are present, e.g. A and 3
        // give A-3, while only 3 gives 3.
        StringBuilder title = new StringBuilder();
        if (!TextUtils.isEmpty(blockName)) {
            title.append(blockName);
        }

        if (!TextUtils.isEmpty(buildingNum)) {
            if (!TextUtils.isEmpty(blockName)) {
                title.append("-");
            }
            title.append(buildingNum);
        }

        this.title = title.toString();

        this.tool.setTitle(this.title);
    }

    private void onBackPress() {
        // The back control does nothing itself; it asks the host to finish through
        // onRoomBackFinish.
        returnBtnView.setOnClickListener(v -> {
            if (onRoomSelectedListener != null) {
                onRoomSelectedListener.onRoomBackFinish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the enqueue calls in setData, which register this fragment, so pending room
        // requests are cancelled along with the view; onEnd then skips onloadFinish for a
        // cancelled call.
        AdvancedRetrofitHelper.cancelCalls(this);
    }

    /**
     * Requests the building's rooms. Without network it shows the error state and returns, leaving
     * a retry to the reload listener. Only a non-empty block name and building number become
     * parameters, and supportParking picks between two endpoints whose callbacks are otherwise
     * identical.
     */
    private void setData() {
        if (!NetUtils.hasNetwork(mContext)) {
            load.onError();
            return;
        }

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(this.blockName)) {
            params.put("blockName", this.blockName);
        }
        if (!TextUtils.isEmpty(this.buildingNum)) {
            params.put("buildingNumber", this.buildingNum);
        }

        if (this.supportParking) {
            AdvancedRetrofitHelper.enqueue(
                    this,
                    RetrofitManager.createService(MainService.class)
                            .getRoomByUnitContainParking(params),
                    new SimpleRetrofitCallback<SimpleResp<JsonObject>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<JsonObject>> call, SimpleResp<JsonObject> response) {
                            // A response without data leaves the list untouched; onEnd still ends
                            // the loading state.
                            if (response.getData() == null) {
                                return;
                            }
                            // The whole response is serialized back to JSON because setUI parses
                            // from a string.
                            String jsonResult = new Gson().toJson(response);
                            setUI(jsonResult);
                        }

                        @Override
                        public void onError(Call<SimpleResp<JsonObject>> call, String code, String msg) {
                            load.onError();
                        }

                        @Override
                        public void onEnd(Call<SimpleResp<JsonObject>> call) {
                            // A cancelled call belongs to a destroyed view, so the loading view is
                            // not updated.
                            if (!call.isCanceled()) {
                                load.onloadFinish();
                            }
                        }
                    }
            );

        } else {
            AdvancedRetrofitHelper.enqueue(
                    this,
                    RetrofitManager.createService(MainService.class)
                            .getRoomByUnit(params),
                    new SimpleRetrofitCallback<SimpleResp<JsonObject>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<JsonObject>> call, SimpleResp<JsonObject> response) {
                            if (response.getData() == null) {
                                return;
                            }
                            String jsonResult = new Gson().toJson(response);
                            setUI(jsonResult);
                        }

                        @Override
                        public void onError(Call<SimpleResp<JsonObject>> call, String code, String msg) {
                            load.onError();
                        }

                        @Override
                        public void onEnd(Call<SimpleResp<JsonObject>> call) {
                            if (!call.isCanceled()) {
                                load.onloadFinish();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Parses the response into a map from index key to room list. Keys are sorted in natural
     * string order and drive both the side index and the row order; each room is tagged with its
     * key through setJp before being appended to entities. A null or empty map, or any parse
     * exception, leaves the current list as it is.
     */
    private void setUI(String result) {
        try {
            Gson gs = new Gson();
            BuildingRoomEntity entity = gs.fromJson(result, BuildingRoomEntity.class);
            if (entity != null) {
                Map<String, List<BuildingRoomBean>> datas = gs.fromJson(entity.getData().toString(),
                        new TypeToken<Map<String, List<BuildingRoomBean>>>() {
                        }.getType());

                if (datas != null && datas.size() > 0) {
                    List<String> list = new ArrayList<>();

                    list.addAll(datas.keySet());
                    Collections.sort(list);

                    SortView sortView = new SortView(mContext, list.toArray());
                    sortView.setBackgroundColor(Color.TRANSPARENT);
                    // The index height scales with the key count at 18 dp per key, e.g. 5 keys
                    // give 90 dp, and the index is centered in its parent.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(mContext, list.size() * 18.0F));
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    sort_view_parent.addView(sortView, params);
                    sortView.setOnTouchingLetterChangedListener(new LetterListViewListener());
                    entities = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {
                        List<BuildingRoomBean> tlist = datas.get(list.get(i));
                        if (tlist != null && tlist.size() > 0) {
                            for (int j = 0; j < tlist.size(); j++) {
                                tlist.get(j).setJp(list.get(i));
                                entities.add(tlist.get(j));
                            }
                        }
                    }

                    // The adapter constructor fills alphaIndexer and may set checked, so it must
                    // run after entities is complete.
                    adapter = new RoomAdapter(entities);
                    room_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a group key into its index label: a key whose first character is an ASCII letter gives
     * that letter upper-cased, so a12 gives A; any other key is returned whole, so 3 gives 3; null
     * or empty gives #. The index lookup and the row headers both depend on this mapping.
     */
    private String getAlpha(String str) {
        if (null == str || str.length() == 0) {
            return "#";
        }

        char c = str.substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(String.valueOf(c)).matches()) {
            return (String.valueOf(c)).toUpperCase(Locale.getDefault());
        } else {
            return str;
        }
    }

    private class LetterListViewListener implements SortView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Shows the touched key and scrolls to the first row of its group, but only when that
            // key's getAlpha value is in alphaIndexer.
            show_first_pin.setText(s);
            show_first_pin.setVisibility(View.VISIBLE);
            if (alphaIndexer != null && alphaIndexer.get(getAlpha(s)) != null) {
                int position = alphaIndexer.get(getAlpha(s));
                room_list.setSelection(position);
            }
            // Queues message 0, which the handler below turns into hiding the pin one second
            // later.
            handler.sendEmptyMessageDelayed(0, 1000);
        }

    }

    /**
     * Message 0 hides the floating pin; the null check covers a view reference that was cleared
     * before the one-second delay ran out.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (show_first_pin != null) {
                    show_first_pin.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Renders entities as rows with an entrance-room label, a check mark on the checked row and a
     * header above the first row of each group.
     */
    class RoomAdapter extends BaseAdapter {

        private List<BuildingRoomBean> entities;

        public RoomAdapter(List<BuildingRoomBean> entities) {
            this.entities = entities;
            // Replaced on each construction so the indexer matches the list this adapter shows.
            alphaIndexer = new HashMap<>();

            if (entities != null && entities.size() > 0) {
                for (int i = 0; i < entities.size(); i++) {
                    BuildingRoomBean room = entities.get(i);

                    String currentStr = getAlpha(room.getJp());
                    String previewStr = (i - 1) >= 0 ? getAlpha(entities.get(i - 1).getJp()) : "";
                    // A new key starts a group, so only its first row is stored; keys A, A, B give
                    // {A=0, B=2}.
                    if (!previewStr.equals(currentStr)) {
                        alphaIndexer.put(currentStr, i);
                    }

                    // Restores the check mark for the room passed in the arguments by matching
                    // room ids.
                    if (selectedRoom != null && selectedRoom.getRoomId().equals(room.getRoomId())) {
                        checked = i;
                    }
                }
            }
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
        public long getItemId(int posion) {
            // Row ids are simply positions.
            return posion;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row and its holder when one is offered, inflating only when
            // convertView is null.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_sel_room_item, null);
                holder = new ViewHolder();
                holder.first_pin = convertView.findViewById(R.id.fist_pin);
                holder.ischeck = convertView.findViewById(R.id.ischeck);
                holder.name_comm = convertView.findViewById(R.id.name_comm);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BuildingRoomBean entity = entities.get(position);
            // The label joins entrance and room with a dash when both exist, e.g. 2 and 301 give
            // 2-301, while only 301 gives 301.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(entity.getEntranceNumber())) {
                sb.append(entity.getEntranceNumber());
            }

            if (!TextUtils.isEmpty(entity.getRoomNumber())) {
                if (!TextUtils.isEmpty(entity.getEntranceNumber())) {
                    sb.append("-");
                }

                sb.append(entity.getRoomNumber());
            }

            holder.name_comm.setText(sb.toString());

            if (checked == position) {
                holder.ischeck.setVisibility(View.VISIBLE);
            } else {
                holder.ischeck.setVisibility(View.GONE);
            }

            String currentStr = getAlpha(entities.get(position).getJp());
            // Row 0 compares with a single space, so it shows a header unless its label is itself
            // a space.
            String previewStr = (position - 1) >= 0 ? getAlpha(entities.get(position - 1).getJp()) : " ";

            // A header appears where the label differs from the previous row's, matching the group
            // starts stored in alphaIndexer.
            if (!previewStr.equals(currentStr)) {
                holder.first_pin.setVisibility(View.VISIBLE);
                holder.first_pin.setText(currentStr);
            } else {
                holder.first_pin.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView name_comm, first_pin;
            ImageView ischeck;
        }
    }
}
