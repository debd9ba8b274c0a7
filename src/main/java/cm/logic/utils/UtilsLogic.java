/*
 * Holds static settings for the logic layer: the channel, the flavor channel and campaign pair,
 * and the config and country server URLs. The getters return null until setServerURLs runs, and
 * nothing waits for it, so it has to run before any reader.
 */
package cm.logic.utils;

/**
 * Settings the app gives the logic layer at start: its channel, its flavor and the server URLs.
 */
public class UtilsLogic {

    public static String sChannel;

    /**
     * Starts as a non-null instance with an empty channel and campaign, so its getters can be
     * called before the app assigns its own.
     */
    public static CMInitConfig sCMInitConfig = new CMInitConfig("", "");

    private static String sConfigURL;
    private static String sCountryURL;

    public static void setServerURLs(String configURL, String countryURL) {
        sConfigURL = configURL;
        sCountryURL = countryURL;
    }

    public static String getConfigURL() {
        return sConfigURL;
    }

    public static String getCountryURL() {
        return sCountryURL;
    }

    public static class CMInitConfig {
        private final String flavorChannel;
        private final String flavorCampaign;

        public CMInitConfig(String flavorChannel, String flavorCampaign) {
            this.flavorChannel = flavorChannel;
            this.flavorCampaign = flavorCampaign;
        }

        public String getFlavorChannel() {
            return flavorChannel;
        }

        public String getFlavorCampaign() {
            return flavorCampaign;
        }
    }
}
