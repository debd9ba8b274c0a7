/*
 * Keeps remote configuration values in fields that start with defaults and are overwritten by
 * parse from the object under the "config" key. parse reads each value in sequence inside one try
 * block, so a failure part way keeps the values set so far and skips the tab list. getTabList then
 * falls back to the idiom and my tabs when the list is empty.
 */
package com.alvaza.app.idiom.core.config;

import cm.lib.core.im.BaseManager;
import cm.lib.utils.JsonUtils;
import cm.logic.utils.UtilsLogic;

import com.model.base.tab.TabType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RemoteConfigImpl extends BaseManager implements RemoteConfigApi {
    private boolean ksVideoEnabled = true;
    private boolean adEnabled = true;
    private List<String> tabList = new ArrayList<>();
    private List<Integer> bdNewsChannelIds = new ArrayList<>();
    private double mainAdRate = 0;
    private double tabAdRate = 0;
    private int tabAdLimit = 5;
    private boolean signInWxEnabled = false;
    private boolean icSwitchEnabled = true;

    @Override
    public void reset() {
    }

    @Override
    public void parse(JSONObject json) {
        if (json.has("config")) {
            JSONObject config;
            try {
                config = json.getJSONObject("config");
                try {
                    List<String> noAdChannels = new ArrayList<>();
                    JsonUtils.getList(config, "no_ad_channel_list", noAdChannels, String.class, null, null);
                    // Ads stay on unless the channel is known and listed; for example, channel "x"
                    // with list ["x","y"] gives false. If reading the list throws, adEnabled keeps
                    // its earlier value.
                    adEnabled = UtilsLogic.sChannel == null || !noAdChannels.contains(UtilsLogic.sChannel);
                } catch (Exception e) {
                }
                ksVideoEnabled = JsonUtils.getValue(config, "ks_video_enable", ksVideoEnabled);
                bdNewsChannelIds = new ArrayList<>();
                JsonUtils.getList(config, "bdnews_channel_id", bdNewsChannelIds, Integer.class, null, null);
                mainAdRate = JsonUtils.getValue(config, "ad_main", mainAdRate);
                tabAdRate = JsonUtils.getValue(config, "ad_tab", tabAdRate);
                tabAdLimit = JsonUtils.getValue(config, "ad_tab_limit", tabAdLimit);
                signInWxEnabled = JsonUtils.getValue(config, "sign_in_wx", signInWxEnabled);
                icSwitchEnabled = JsonUtils.getValue(config, "ic_swich", icSwitchEnabled);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                // The list is replaced before reading, so tabs from an earlier parse never mix
                // with new ones.
                tabList = new ArrayList<>();
                JsonUtils.getList(config, "tab_list", tabList, String.class, null, null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public List<String> getTabList() {
        // The defaults are added to the stored list itself, so later calls return the same two
        // entries without adding them again.
        if (tabList.size() == 0) {
            tabList.add(TabType.idiom.name());
            tabList.add(TabType.my.name());
        }
        return tabList;
    }

    @Override
    public boolean isIcSwitchEnabled() {
        return icSwitchEnabled;
    }
}
