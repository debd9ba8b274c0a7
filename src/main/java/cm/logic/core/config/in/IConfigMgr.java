package cm.logic.core.config.in;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import org.json.JSONObject;

/**
 * The remote config: loaded from the files a previous request saved, or requested from the
 * config server.
 */
public interface IConfigMgr extends ICMMgr, ICMObserver<IConfigMgrListener> {

    boolean canInitSdk();

    boolean enableForegroundNotification();

    JSONObject getAdConfig();

    JSONObject getConfig();

    boolean isConfigLoaded();

    boolean isConfigLoading();

    boolean isQuitWhenRefuse();

    boolean isS_p();

    boolean loadConfigAsync();

    boolean loadConfigSync();

    boolean postLoad(int type);

    boolean postLoadAndRequestConfig();

    boolean postLoadAndRequestConfig(boolean force, int eventType, int confType);

    boolean requestConfigAsync(boolean force);

    boolean requestCountryAsync();
}
