/*
 * Shows a list of express companies from a serialized list argument and reports taps to the
 * hosting activity. getInstance stores the list in the arguments. onCreateView binds the views,
 * reads the list back, and fills the list view only when the list is non-empty, then takes its
 * context as the ChooseKeyDown callback. A row tap reports the company name, the other-company
 * action dismisses and then notifies, and cancel only dismisses.
 */
package com.braberel.manager.ui.express;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.model.entity.NetExpressEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 展示快递公司列表供选择的对话框
 */
public class ExpressCompanyDialog extends DialogFragment {

    @BindView(R.id.lst)
    ListView lst;
    ChooseKeyDown chooseKeyDown;

    private List<NetExpressEntity.DataBean> dataBeanList;

    @Override
    public void onAttach(Activity activity) {
        //检测activity是否实现了回调接口
        if (!(activity instanceof ChooseKeyDown)) {
            // Fails attachment early if the host lacks the callback, so the cast to ChooseKeyDown
            // in onCreateView cannot fail for the host activity.
            throw new IllegalStateException("fragment所在的Activity必须实现Callbacks接口");
        }
        super.onAttach(activity);
    }



    public static com.braberel.manager.ui.express.ExpressCompanyDialog getInstance(List<NetExpressEntity.DataBean> list) {
        ExpressCompanyDialog expressCompanyDialog = new ExpressCompanyDialog();
        Bundle bundle = new Bundle();
        // The passed list must implement Serializable, otherwise this cast throws
        // ClassCastException.
        bundle.putSerializable("list", (Serializable) list);
        expressCompanyDialog.setArguments(bundle);
        return expressCompanyDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_express_company, null);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            dataBeanList = (List<NetExpressEntity.DataBean>) getArguments().getSerializable("list");
        }
        // A null or empty list leaves the list view without an adapter, so the dialog shows no
        // rows.
        if (dataBeanList!=null&&dataBeanList.size()>0){
            setDate();
        }

        // The context here is the host activity that onAttach has already checked for
        // ChooseKeyDown.
        chooseKeyDown = (ChooseKeyDown) getContext();
        return view;
    }

    private void setDate() {
        lst.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return dataBeanList.size();
            }

            @Override
            public Object getItem(int i) {
                return dataBeanList.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                // Each call inflates a new row instead of reusing the view passed in.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_text, null);
                TextView txCompany = view.findViewById(R.id.tx_company);
                txCompany.setText(dataBeanList.get(i).getExpFirm());
                return view;

            }
        });
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reports the company name text shown in the row, not an index or id.
                    chooseKeyDown.onChoose(dataBeanList.get(i).getExpFirm());
            }
        });
    }

    public interface ChooseKeyDown {
        void onChoose(String company);

        void onChangeOtherCompany();
    }

    @OnClick(R.id.tx_cancel)
    public void onClick() {
        dismiss();
    }

    @OnClick(R.id.tv_other_company)
    public void changeOtherCompany(){
        // The dialog is dismissed before the host is told to offer other companies.
        dismiss();
        chooseKeyDown.onChangeOtherCompany();
    }
}
