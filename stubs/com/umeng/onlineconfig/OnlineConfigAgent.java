package com.umeng.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Umeng online config service (not served). updateOnlineConfig fetches the params, a JSON object,
 * off the main thread from the address in the system property umeng.onlineconfig.url (default the stub site's
 * config.json on localhost) and keeps them on the device; getConfigParamsJson returns what was last fetched.
 */
public class OnlineConfigAgent {
    public static final String URL = System.getProperty("umeng.onlineconfig.url", "http://localhost:8321/config.json");
    private static final OnlineConfigAgent instance = new OnlineConfigAgent();
    private final OkHttpClient client = new OkHttpClient();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
    }

    public void updateOnlineConfig(Context context) {
        final SharedPreferences preferences = preferences(context);
        client.newCall(new Request.Builder().url(URL).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("OnlineConfigAgent", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    preferences.edit().putString("params", response.body().string()).apply();
                }
                response.close();
            }
        });
    }

    public JSONObject getConfigParamsJson(Context context) {
        try {
            return new JSONObject(preferences(context).getString("params", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
