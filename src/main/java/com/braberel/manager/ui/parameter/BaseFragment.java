package com.braberel.manager.ui.parameter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;

/**
 * Base of the device detail tabs. The tabs inflate and bind their own views, so this only keeps the
 * host context (set on attach, before onCreateView) and answers whether a network is available.
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public boolean checkNetwork() {
        ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = conn.getActiveNetworkInfo();
        // A network that is present but not available counts as disconnected.
        return nInfo != null && nInfo.isAvailable();
    }
}
