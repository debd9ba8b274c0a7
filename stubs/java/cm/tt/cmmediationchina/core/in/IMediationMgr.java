/*
 * Stand-in for the ad mediation SDK's manager (not rebuilt here): it keeps the ad config and the
 * on/off switch it is given and shows no ads.
 */
package cm.tt.cmmediationchina.core.in;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.IJsonLoader;

public interface IMediationMgr extends ICMMgr, IJsonLoader {
    void setAdEnable(boolean enable);

    boolean isAdEnable();
}
