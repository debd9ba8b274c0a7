/*
 * Builds the library's single factory and fills its map with one entry per served interface, so
 * createInstance on it lazily makes one object of each registered class and hands back that same
 * object on later calls. Concrete helpers such as HttpClient map to themselves, while ICMABTest
 * maps to CMABTest.
 */
package cm.lib;

import cm.lib.core.im.CMABTest;
import cm.lib.core.im.CMFactory;
import cm.lib.core.in.CMTimer;
import cm.lib.core.in.HttpClient;
import cm.lib.core.in.ICMABTest;
import cm.lib.core.in.ICMObj;
import cm.lib.core.in.TaskRunner;
import cm.tt.cmmediationchina.core.im.AdSdkParamsMgr;
import cm.tt.cmmediationchina.core.im.MediationMgr;
import cm.tt.cmmediationchina.core.in.IAdSdkParamsManager;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import java.util.HashMap;

/**
 * The library's factory: one shared instance of each service it registers.
 */
public class ServiceManager extends CMFactory {

    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    private ServiceManager() {
        // The map must exist before register puts entries into it.
        mCMFactoryInterfaceMap = new HashMap<>();
        register(HttpClient.class, HttpClient.class);
        register(TaskRunner.class, TaskRunner.class);
        register(CMTimer.class, CMTimer.class);
        register(ICMABTest.class, CMABTest.class);
        register(IMediationMgr.class, MediationMgr.class);
        register(IAdSdkParamsManager.class, AdSdkParamsMgr.class);
    }

    private void register(Class<?> api, Class<?> impl) {
        // One class and one empty slot, which createInstance fills on first use.
        mCMFactoryInterfaceMap.put(api, new FactoryEntry(new Class<?>[]{impl}, new ICMObj[1]));
    }
}
