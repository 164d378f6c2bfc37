package com.kuaiyou.loader;

import android.content.Context;
import android.view.ViewGroup;

import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.util.obj.Ration;
import com.kuaiyou.loader.loaderInterface.AdViewSpreadListener;

/**
 * Stand-in for the AdView ad SDK (not served): the splash ad loader. Setting the listener requests the ad through
 * the splash adapter registered as "6_spread", which draws into the given layout.
 */
public class AdViewSpreadManager extends com.galribex.manager.AdViewSpreadManager {
    private static final String SPREAD_KEY = "6_spread";
    private final Context context;
    private final String appId;

    public AdViewSpreadManager(Context context, String appId, ViewGroup viewGroup) {
        this.context = context;
        this.appId = appId;
        this.viewGroup = viewGroup;
    }

    public void setLogo(String logo) {
    }

    public void setBackgroundColor(int color) {
        viewGroup.setBackgroundColor(color);
    }

    public void setSpreadNotifyType(int type) {
    }

    /**
     * Unlike the SDK, no ad network is contacted: the ad comes only from the adapter the local
     * registry maps to "6_spread", and setLogo and setSpreadNotifyType above do nothing.
     */
    public void setOnAdViewListener(AdViewSpreadListener listener) {
        this.listener = listener;
        Ration ration = new Ration();
        ration.key = appId;
        ration.key2 = "spread";
        ration.suffixKey = SPREAD_KEY;
        Class<? extends AdViewAdapter> adapterClass = new AdViewAdRegistry().adapterClass(SPREAD_KEY);
        if (adapterClass == null) {
            listener.onAdFailedReceived("no adapter registered as " + SPREAD_KEY);
            return;
        }
        AdViewAdapter adapter;
        try {
            adapter = adapterClass.newInstance();
        } catch (ReflectiveOperationException e) {
            listener.onAdFailedReceived(e.toString());
            return;
        }
        adapter.initAdapter(context, this, ration);
        adapter.handle();
    }

    public void cancelAd() {
        viewGroup.removeAllViews();
    }
}
