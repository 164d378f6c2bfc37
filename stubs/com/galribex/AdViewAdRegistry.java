package com.galribex;

import com.galribex.adapters.AdViewAdapter;

import java.util.HashMap;

/**
 * Stand-in for the AdView ad SDK's adapter host (not served): the registry of ad network adapters.
 * Each adapter class named in ADAPTERS that is on the class path registers itself through its static load(registry).
 */
public class AdViewAdRegistry {
    private static final String[] ADAPTERS = {"com.galribex.screen.spreadscreen.adapters.GdtSpreadAdapter"};
    private final HashMap<String, Class<? extends AdViewAdapter>> classes = new HashMap<>();

    public AdViewAdRegistry() {
        for (String name : ADAPTERS) {
            try {
                Class.forName(name).getMethod("load", AdViewAdRegistry.class).invoke(null, this);
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }

    public void registerClass(String key, Class<? extends AdViewAdapter> adapterClass) {
        classes.put(key, adapterClass);
    }

    public Class<? extends AdViewAdapter> adapterClass(String key) {
        return classes.get(key);
    }
}
