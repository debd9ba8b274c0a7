/*
 * Contract for remote configuration: parse JSON, reset, and read the tab list and ic switch flag.
 */
package com.alvaza.app.idiom.core.config;

import cm.lib.core.in.IJsonLoader;
import cm.lib.core.in.IManager;

import java.util.List;

import org.json.JSONObject;

public interface RemoteConfigApi extends IManager, IJsonLoader {

    void parse(JSONObject json);

    void reset();

    List<String> getTabList();

    boolean isIcSwitchEnabled();
}
