/*
 * Stand-in for the ad SDK's parameter manager (not rebuilt here): it keeps the ad config it is
 * given.
 */
package cm.tt.cmmediationchina.core.in;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.IJsonLoader;

public interface IAdSdkParamsManager extends ICMMgr, IJsonLoader {
}
