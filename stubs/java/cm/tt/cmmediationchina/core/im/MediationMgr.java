/*
 * Stand-in for the ad mediation SDK's manager (not rebuilt here): it keeps the ad config and the
 * on/off switch it is given and shows no ads.
 */
package cm.tt.cmmediationchina.core.im;

import cm.tt.cmmediationchina.core.in.IMediationMgr;

import org.json.JSONObject;

public class MediationMgr implements IMediationMgr {
    private boolean adEnable = true;
    private JSONObject config;

    @Override
    public void setAdEnable(boolean enable) {
        adEnable = enable;
    }

    @Override
    public boolean isAdEnable() {
        return adEnable;
    }

    @Override
    public void Deserialization(JSONObject json) {
        config = json;
    }
}
