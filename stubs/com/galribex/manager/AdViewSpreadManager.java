package com.galribex.manager;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the AdView ad SDK's adapter host (not served): the splash manager that adapters draw into. */
public class AdViewSpreadManager extends AdViewManager {
    public ViewGroup viewGroup;
    public View skipView;
}
