/*
 * Stand-in for the ad SDK's parameter manager (not rebuilt here): it keeps the ad config it is
 * given.
 */
package cm.tt.cmmediationchina.core.im;

import cm.tt.cmmediationchina.core.in.IAdSdkParamsManager;

import org.json.JSONObject;

public class AdSdkParamsMgr implements IAdSdkParamsManager {
    private JSONObject params;

    @Override
    public void Deserialization(JSONObject json) {
        params = json;
    }
}
