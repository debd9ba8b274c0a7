/*
 * Loads, fetches and applies the app's remote configuration, and reports loading results to
 * registered IConfigMgrListener instances. Data comes either from three local files (config.dat,
 * ad.dat, ab_test.dat) or from a server response carrying the same three parts. Either way,
 * parseConfigs stores them, pushes settings into the mediation, SDK-params and A/B-test
 * singletons, and applyConfig copies flags into fields. The shared configLoading flag keeps the
 * async load and the server request from overlapping: each sets it before scheduling work on
 * taskRunner and clears it in onComplete. Server calls send device parameters in a "basic" header
 * and also clear the persisted new-user flag when the response carries an event action.
 */
package cm.logic.config.impl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import cm.lib.ContextHolder;
import cm.lib.ServiceManager;
import cm.lib.core.im.CMABTest;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMABTest;
import cm.lib.core.in.HttpClient;
import cm.lib.core.in.HttpCallback;
import cm.lib.core.in.HttpResponse;
import cm.lib.core.in.TaskRunner;
import cm.lib.core.in.TaskCallback;
import cm.lib.utils.CountryStore;
import cm.lib.utils.FileUtils;
import cm.lib.utils.JsonUtils;
import cm.lib.utils.DeviceInfo;
import cm.lib.utils.PermissionUtils;
import cm.lib.utils.Logger;
import cm.lib.utils.PrefUtil;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.config.in.IConfigMgrListener;
import cm.logic.utils.UtilsLogic;
import cm.logic.utils.UtilsMgr;
import cm.tt.cmmediationchina.core.im.AdSdkParamsMgr;
import cm.tt.cmmediationchina.core.im.MediationMgr;
import cm.tt.cmmediationchina.core.in.IAdSdkParamsManager;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager extends CMObserver<IConfigMgrListener> implements IConfigMgr {
    private Context context = null;
    private TaskRunner taskRunner = null;
    private HttpClient httpClient = null;

    /**
     * Result of the most recent load or request; a later failed request overwrites an earlier
     * success with false.
     */
    private boolean configLoaded = false;
    /**
     * True from scheduling until onComplete of an async load or config request; loadConfigSync
     * checks it but never sets it.
     */
    private boolean configLoading = false;
    /**
     * Holds the whole config object as loaded; the settings applyConfig reads come from its nested
     * "config" object.
     */
    private JSONObject config = null;
    private JSONObject adConfig = null;
    /**
     * The fields from here down are filled by applyConfig, and each keeps its previous value when
     * its key is absent.
     */
    private boolean sdkInitAllowed = false;
    private boolean quitWhenRefused = false;
    private boolean initAlive = false;
    private boolean spEnabled = false;
    private boolean foregroundNotificationEnabled = true;

    public ConfigManager() {
        this.context = ContextHolder.getContext();
        initServices();
    }

    @Override
    public boolean canInitSdk() {
        return sdkInitAllowed;
    }

    @Override
    public boolean enableForegroundNotification() {
        return foregroundNotificationEnabled;
    }

    @Override
    public JSONObject getAdConfig() {
        return adConfig;
    }

    @Override
    public JSONObject getConfig() {
        return config;
    }

    @Override
    public boolean isConfigLoaded() {
        return configLoaded;
    }

    @Override
    public boolean isConfigLoading() {
        return configLoading;
    }

    @Override
    public boolean isQuitWhenRefuse() {
        return quitWhenRefused;
    }

    @Override
    public boolean isS_p() {
        return spEnabled;
    }

    @Override
    public boolean loadConfigAsync() {
        // Only config.dat must exist; ad.dat and ab_test.dat are loaded regardless, and
        // parseConfigs skips any part that comes back null.
        String path = FileUtils.join(context.getFilesDir().getAbsolutePath(), "config.dat");
        if (!FileUtils.exists(path)) {
            return false;
        }
        // Returns false while a load or config request is still pending, so callers never get a
        // second overlapping load.
        if (configLoading) {
            return false;
        }
        Logger.debug("UtilsLog", "loadConfigAsync");
        configLoading = true;
        // A one-element array lets the anonymous callback write the result in onRun and read it
        // later in onComplete.
        final boolean[] success = {false};
        taskRunner.execute(new TaskCallback() {
            @Override
            public void onRun() {
                JSONObject configJson = JsonUtils.loadJson(context, "config.dat");
                JSONObject mediationJson = JsonUtils.loadJson(context, "ad.dat");
                JSONObject abTestJson = JsonUtils.loadJson(context, "ab_test.dat");
                // save is false here because the data was just read from those same files.
                success[0] = parseConfigs(configJson, mediationJson, abTestJson, false);

                JSONObject debugInfo = new JSONObject();
                try {
                    debugInfo.put("success", success[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.logEvent("debug", "load_config", debugInfo);

            }

            @Override
            public void onComplete() {
                // The result and the cleared flag are published only in onComplete, after onRun
                // finishes.
                configLoaded = success[0];

                configLoading = false;

                List<IConfigMgrListener> list = getListeners();
                for (IConfigMgrListener listener : list) {
                    listener.onLoadConfigAsyncComplete(success[0]);
                }
            }

            @Override
            public void onMessage(Message message) {
            }
        });

        return true;
    }

    @Override
    public boolean loadConfigSync() {
        String path = FileUtils.join(context.getFilesDir().getAbsolutePath(), "config.dat");
        if (!FileUtils.exists(path)) {
            return false;
        }

        if (configLoading) {
            return false;
        }
        // Same work as the async path but on the calling thread; configLoading is not set, so a
        // concurrent async load is not blocked.
        Logger.debug("UtilsLog", "loadConfigSync");

        JSONObject configJson = JsonUtils.loadJson(context, "config.dat");
        JSONObject mediationJson = JsonUtils.loadJson(context, "ad.dat");
        JSONObject abTestJson = JsonUtils.loadJson(context, "ab_test.dat");
        configLoaded = parseConfigs(configJson, mediationJson, abTestJson, false);

        JSONObject debugInfo = new JSONObject();
        try {
            debugInfo.put("success", configLoaded);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.logEvent("debug", "load_config", debugInfo);

        return configLoaded;
    }

    /**
     * Sends the device parameters with conf_type 0 to the config URL. The response is used only to
     * update the new-user flag and is otherwise just logged. The true return means the task was
     * scheduled, not that the request succeeded.
     */
    @Override
    public boolean postLoad(final int type) {
        String url = UtilsLogic.getConfigURL();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Logger.debug("UtilsLog", "postLoad");
        taskRunner.execute(new TaskCallback() {
            @Override
            public void onRun() {
                JSONObject params = buildRequestParams(type, 0);

                Map<String, String> headers = new HashMap<>();
                // The request parameters travel as the JSON string value of the "basic" header.
                headers.put("basic", params.toString());

                JSONObject postLoadRequestDebugInfo = new JSONObject();
                JsonUtils.put(postLoadRequestDebugInfo, "para", params.toString());
                Logger.logEvent("debug", "post_load_request", postLoadRequestDebugInfo);
                long ts = System.currentTimeMillis();
                HttpResponse response = httpClient.request(url, headers, null);
                long costTime = System.currentTimeMillis() - ts;

                if (response != null && response.isSuccess() && response.getContent() != null) {
                    JSONObject postLoadResultDebugInfo = new JSONObject();
                    JsonUtils.put(postLoadResultDebugInfo, "cost_time", costTime);
                    try {
                        String s = new String(response.getContent());
                        postLoadResultDebugInfo.put("success", response.isSuccess());
                        postLoadResultDebugInfo.put("exception", response.getException());
                        postLoadResultDebugInfo.put("content", s);

                        JSONObject data = new JSONObject(s);
                        // Reads code_event_action from the top level of the response.
                        updateNewUserFlag(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.logEvent("debug", "post_load_result", postLoadResultDebugInfo);
                } else {
                    JSONObject postLoadResultDebugInfo = new JSONObject();
                    try {
                        postLoadResultDebugInfo.put("success", false);
                        String s = "";
                        if (response == null) {
                            s = "null";
                        } else {
                            if (!TextUtils.isEmpty(response.getException())) {
                                s = response.getException();
                                // Exception text is cut to its first 300 characters before
                                // logging; a null response logs "null".
                                if (s.length() > 300) {
                                    s = s.substring(0, 300);
                                }
                            }
                        }
                        postLoadResultDebugInfo.put("exception", s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JsonUtils.put(postLoadResultDebugInfo, "cost_time", costTime);
                    Logger.logEvent("debug", "post_load_result", postLoadResultDebugInfo);
                }
            }
        });

        return true;
    }

    @Override
    public boolean postLoadAndRequestConfig() {
        // Event type is 2, or 0 when READ_PHONE_STATE is granted, with conf_type 2. force is true,
        // so the hourly throttle never blocks this call.
        int eventType = 2;
        int confType = 2;

        boolean hasPhonePer = PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (hasPhonePer) {
            eventType = 0;
        }

        return postLoadAndRequestConfig(true, eventType, confType);
    }

    @Override
    public boolean requestConfigAsync(final boolean force) {
        // Event type 3 and conf_type 1; whether the hourly throttle applies is up to force.
        int eventType = 3;
        int confType = 1;
        return postLoadAndRequestConfig(force, eventType, confType);
    }

    @Override
    public boolean requestCountryAsync() {
        // Does nothing once a country is stored, so the lookup repeats only until one successful
        // response saves a country.
        String countryCode = CountryStore.getCountry(context);
        if (!TextUtils.isEmpty(countryCode)) {
            return false;
        }
        String url = UtilsLogic.getCountryURL();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        httpClient.requestAsync(url, null, null, null, new HttpCallback() {
            @Override
            public void onRequestComplete(String url, Map<String, String> headers, Object obj, HttpResponse response) {
                if (response != null && response.isSuccess() && response.getContent() != null) {
                    int code = -1;
                    JSONObject json = null;
                    try {
                        json = new JSONObject(new String(response.getContent()));
                        code = JsonUtils.getValue(json, "code", -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // If parsing failed, code stays -1 and the short-circuit keeps the null
                        // json from being touched; only code 1 with a "data" object stores the
                        // country.
                        if (1 == code && json.has("data")) {
                            JSONObject data = json.getJSONObject("data");
                            String country = data.getString("country");
                            CountryStore.setCountry(context, country);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONObject debugInfo = new JSONObject();
                    try {
                        debugInfo.put("success", response.isSuccess());
                        debugInfo.put("exception", response.getException());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.logEvent("debug", "request_country", debugInfo);
                } else {
                    JSONObject debugInfo = new JSONObject();
                    try {
                        debugInfo.put("success", false);
                        debugInfo.put("exception", response == null ? "null" : response.getException());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.logEvent("debug", "request_country", debugInfo);
                }
            }
        });
        return true;
    }

    /**
     * Applies the nested "config" object. Each flag is read with its current value as the default,
     * so absent keys leave earlier settings in place. For example, {"s_i": true} sets
     * sdkInitAllowed and also pushes it to PermissionUtils.
     */
    public void applyConfig(JSONObject config) {
        List<String> noAdChannels = new ArrayList<>();
        JsonUtils.getList(config, "no_ad_channel_list", noAdChannels, String.class, null, null);
        String channel = UtilsLogic.sChannel;
        // Ads are turned off only when the current channel is listed; a null channel or a missing
        // list leaves ads enabled.
        if (channel != null && noAdChannels.contains(channel)) {
            UtilsMgr.getMediationMgr().setAdEnable(false);
        } else {
            UtilsMgr.getMediationMgr().setAdEnable(true);
        }

        sdkInitAllowed = JsonUtils.getValue(config, "s_i", sdkInitAllowed);
        PermissionUtils.setSdkInitAllowed(sdkInitAllowed);

        quitWhenRefused = JsonUtils.getValue(config, "p_c", quitWhenRefused);

        initAlive = JsonUtils.getValue(config, "i_a", initAlive);
        // Only true is persisted; a later false is never written, so a stored true stays in MMKV.
        if (initAlive) {
            MMKV.mmkvWithID("logic_config", 4).putBoolean("init_alive", initAlive);
        }
        spEnabled = JsonUtils.getValue(config, "s_p", spEnabled);

        foregroundNotificationEnabled = JsonUtils.getValue(config, "s_n", foregroundNotificationEnabled);

        // Sends the stop broadcast on every applyConfig call that leaves the flag false, not just
        // on a change.
        if (!enableForegroundNotification()) {
            Intent intent = new Intent("action_stop_foreground_service");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public boolean postLoadAndRequestConfig(final boolean force, final int eventType, final int confType) {
        final String url = UtilsLogic.getConfigURL();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (configLoading) {
            return false;
        }
        Logger.debug("UtilsLog", "requestConfigAsync");

        // Throttle: without force, a call within an hour of the last successful request is
        // refused. For example, 30 minutes later gives 1,800,000 < 3,600,000, so it returns false.
        // The time is stored only in onComplete on success, so failures never start the hour.
        final long oldTime = PrefUtil.getLong("request_config_time", 0L);
        final long newTime = System.currentTimeMillis();
        // Without force, request at most once an hour
        if (!force && newTime - oldTime < 3600000L) {
            return false;
        }
        // Set before scheduling so any further request or async load returns false until
        // onComplete clears it.
        configLoading = true;
        final boolean[] success = {false};
        taskRunner.execute(new TaskCallback() {
            @Override
            public void onRun() {
                JSONObject paras = buildRequestParams(eventType, confType);

                Map<String, String> headers = new HashMap<>();
                headers.put("basic", paras.toString());

                JSONObject configRequestDebug = new JSONObject();
                JsonUtils.put(configRequestDebug, "url", url);
                JsonUtils.put(configRequestDebug, "para", paras.toString());
                Logger.logEvent("debug", "config_request", configRequestDebug);

                JSONObject data = null;
                long ts = System.currentTimeMillis();
                HttpResponse response = httpClient.request(url, headers, null);
                long costTime = System.currentTimeMillis() - ts;
                if (response != null && response.isSuccess() && response.getContent() != null) {
                    int code = -1;
                    try {
                        JSONObject json = new JSONObject(new String(response.getContent()));
                        code = JsonUtils.getValue(json, "code", -1);
                        data = json.getJSONObject("data");

                        // Unlike postLoad, this passes the whole response JSON, so
                        // code_event_action is read from the top level.
                        updateNewUserFlag(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Requires code 1 plus "config", "ad" and "ab_test" objects under "data";
                        // a missing one throws here and success stays false. With save true,
                        // parseConfigs writes the parts back to the local files that
                        // loadConfigAsync and loadConfigSync read.
                        if (1 == code) {
                            JSONObject configJson = data.getJSONObject("config");
                            JSONObject mediationJson = data.getJSONObject("ad");
                            JSONObject abTestJson = data.getJSONObject("ab_test");
                            success[0] = parseConfigs(configJson, mediationJson, abTestJson, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONObject debugInfo = new JSONObject();
                    JsonUtils.put(debugInfo, "cost_time", costTime);
                    try {
                        debugInfo.put("success", response.isSuccess());
                        debugInfo.put("exception", response.getException());
                        // The full response body is logged along with the timing.
                        debugInfo.put("content", new String(response.getContent()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.logEvent("debug", "config_result", debugInfo);
                } else {
                    JSONObject debugInfo = new JSONObject();
                    try {
                        debugInfo.put("success", false);
                        String s = "";
                        if (response == null) {
                            s = "null";
                        } else {
                            if (!TextUtils.isEmpty(response.getException())) {
                                s = response.getException();
                                if (s.length() > 300) {
                                    s = s.substring(0, 300);
                                }
                            }
                        }
                        debugInfo.put("exception", s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JsonUtils.put(debugInfo, "cost_time", costTime);
                    Logger.logEvent("debug", "config_result", debugInfo);
                }
            }

            @Override
            public void onComplete() {
                if (success[0]) {
                    PrefUtil.putLong("request_config_time", newTime);
                }

                // configLoaded reflects only this request, and listeners receive the same value
                // through onRequestConfigAsyncComplete.
                configLoaded = success[0];
                configLoading = false;

                notifyListeners(listener -> {
                    listener.onRequestConfigAsyncComplete(success[0]);
                });
            }

            @Override
            public void onMessage(Message message) {
            }
        });

        return true;
    }

    private void initServices() {
        taskRunner = ServiceManager.getInstance().createInstance(TaskRunner.class);
        httpClient = ServiceManager.getInstance().createInstance(HttpClient.class);
    }

    /**
     * Starts from the device's basic parameters and adds the interface version, both type codes,
     * the persisted new-user flag, the current time and the flavor channel and campaign.
     */
    private JSONObject buildRequestParams(int eventType, int confType) {
        JSONObject params = DeviceInfo.getBasicParams(context);

        JsonUtils.put(params, "interface_version", 3);
        JsonUtils.put(params, "event_type", eventType);
        JsonUtils.put(params, "conf_type", confType);
        JsonUtils.put(params, "is_new", isNewUser());
        JsonUtils.put(params, "time", System.currentTimeMillis());
        JsonUtils.put(params, "channel", UtilsLogic.sCMInitConfig.getFlavorChannel());
        JsonUtils.put(params, "campaign", UtilsLogic.sCMInitConfig.getFlavorCampaign());

        return params;
    }

    /**
     * Any code_event_action other than the -1 default marks the user as no longer new. A missing
     * key changes nothing, and once the flag is false nothing here sets it back to true.
     */
    private void updateNewUserFlag(JSONObject data) {
        int eventAction = JsonUtils.getValue(data, "code_event_action", -1);
        boolean hasEventAction = eventAction != -1;
        if (hasEventAction) {
            boolean sInit = PrefUtil.getBoolean("logic_is_new_user", true);
            if (sInit) {
                PrefUtil.putBoolean("logic_is_new_user", false);
            }
        }
    }

    /**
     * Handles the three parts independently, each in its own try, so a failure in one does not
     * stop the others. It always returns true; errors are only printed. With save true, each part
     * is also written to its file.
     */
    private boolean parseConfigs(JSONObject configs, JSONObject mediationConfigs, JSONObject abTestConfigs, boolean save) {
        if (configs != null) {
            try {
                Logger.log("config:\n" + configs.toString());
                config = configs;

                if (configs.has("config")) {
                    JSONObject config = configs.getJSONObject("config");
                    applyConfig(config);
                }

                if (save) {
                    JsonUtils.saveJson(context, "config.dat", configs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mediationConfigs != null) {
            try {
                adConfig = mediationConfigs;
                Logger.log("ad:\n" + mediationConfigs.toString());
                // The same ad JSON is deserialized into both the AdSdkParamsMgr and MediationMgr
                // singletons.
                JsonUtils.deserializeInto(mediationConfigs, IAdSdkParamsManager.class, AdSdkParamsMgr.class);
                JsonUtils.deserializeInto(mediationConfigs, IMediationMgr.class, MediationMgr.class);
                if (save) {
                    JsonUtils.saveJson(context, "ad.dat", mediationConfigs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (abTestConfigs != null) {
            try {
                Logger.log("ABTest:\n" + abTestConfigs.toString());
                if (save) {
                    CMABTest cmabTestNew = new CMABTest();
                    cmabTestNew.Deserialization(abTestConfigs);

                    JSONObject oldJsonObject = JsonUtils.loadJson(context, "ab_test.dat");
                    CMABTest cmabTestOld = new CMABTest();
                    cmabTestOld.Deserialization(oldJsonObject);

                    // A server A/B config replaces the stored one only when its version is
                    // strictly higher. An equal or lower version is neither applied nor saved.
                    if (cmabTestOld.getVersion() < cmabTestNew.getVersion()) {
                        JsonUtils.deserializeInto(abTestConfigs, ICMABTest.class, CMABTest.class);
                        JsonUtils.saveJson(context, "ab_test.dat", abTestConfigs);
                    }
                } else {
                    // From disk, the A/B config is applied only when it carries a non-empty id.
                    CMABTest cmabTestNew = new CMABTest();
                    cmabTestNew.Deserialization(abTestConfigs);
                    if (!TextUtils.isEmpty(cmabTestNew.getId())) {
                        JsonUtils.deserializeInto(abTestConfigs, ICMABTest.class, CMABTest.class);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Defaults to true until a server response carrying an event action clears it.
     */
    public boolean isNewUser() {
        return PrefUtil.getBoolean("logic_is_new_user", true);
    }
}
