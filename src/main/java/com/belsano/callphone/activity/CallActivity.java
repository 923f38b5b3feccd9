package com.belsano.callphone.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belsano.callphone.R;
import com.belsano.callphone.framework.Constant;
import com.belsano.callphone.linphone.LinphoneManager;
import com.belsano.callphone.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.linphone.core.Address;
import org.linphone.core.Call;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dial pad (extra go_type 0, optional phone_number to fill in) and the call history (go_type
 * 1). Dialling records the number at the top of the history, places the call on the SIP core and
 * opens AnswerActivity for it; tapping a history entry dials it again.
 */
public class CallActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String PREFS = "callphone_history";
    private static final String KEY_NUMBERS = "numbers";
    private static final int MAX_HISTORY = 50;

    private EditText numberEdit;
    private ListView historyList;
    private TextView historyEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_callphone);
        numberEdit = (EditText) findViewById(R.id.call_number);
        historyList = (ListView) findViewById(R.id.call_history);
        historyEmpty = (TextView) findViewById(R.id.call_history_empty);
        findViewById(R.id.call_dial).setOnClickListener(this);

        int goType = getIntent().getIntExtra("go_type", 0);
        if (goType == 1) {
            setTitle(R.string.call_title_history_callphone);
            findViewById(R.id.call_dial_panel).setVisibility(View.GONE);
        } else {
            setTitle(R.string.call_title_dial_callphone);
            String phoneNumber = getIntent().getStringExtra("phone_number");
            if (!TextUtils.isEmpty(phoneNumber)) {
                numberEdit.setText(phoneNumber);
                numberEdit.setSelection(phoneNumber.length());
            }
        }
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dial((String) parent.getItemAtPosition(position));
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showHistory();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.call_dial) {
            String number = numberEdit.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                ToastUtil.showMessageRes(this, R.string.call_number_empty_callphone);
            } else {
                dial(number);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void dial(String number) {
        addToHistory(this, number);
        ToastUtil.showMessage(this, Constant.CALL_SUCCESS_MSG);
        Address address = new Address(null, number, Constant.SMACK_IP);
        LinphoneManager.getCore().addCall(new Call(address, Call.State.OutgoingInit));
        startActivity(new Intent(this, AnswerActivity.class));
    }

    private void showHistory() {
        List<String> numbers = readHistory(this);
        historyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, numbers));
        historyEmpty.setVisibility(numbers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static List<String> readHistory(Context context) {
        String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_NUMBERS, "");
        List<String> numbers = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            numbers.addAll(Arrays.asList(saved.split("\n")));
        }
        return numbers;
    }

    /**
     * The newest number comes first; a number dialled again moves to the top.
     */
    private static void addToHistory(Context context, String number) {
        List<String> numbers = readHistory(context);
        numbers.remove(number);
        numbers.add(0, number);
        while (numbers.size() > MAX_HISTORY) {
            numbers.remove(numbers.size() - 1);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_NUMBERS, TextUtils.join("\n", numbers));
        editor.apply();
    }
}
