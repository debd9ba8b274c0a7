/*
 * Returns what the ServiceManager singleton's createInstance gives for IMediationMgr, asking again
 * on each call.
 */
package cm.logic.utils;

import cm.lib.ServiceManager;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

public class UtilsMgr {

    public static IMediationMgr getMediationMgr() {
        return ServiceManager.getInstance().createInstance(IMediationMgr.class);
    }
}
