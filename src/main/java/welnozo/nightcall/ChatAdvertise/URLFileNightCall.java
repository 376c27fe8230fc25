package welnozo.nightcall.ChatAdvertise;

/**
 * Where the ad settings come from, and whether interstitials are requested at all.
 */
public class URLFileNightCall {
    /**
     * Base URL of the settings server that NightCallFirstPage asks. The system property
     * "nightcall.settings.url" points it elsewhere; a test may also set it.
     */
    public static String BASE_URL = System.getProperty("nightcall.settings.url", "http://localhost:8080/");

    /**
     * Set from the settings server's "isshow". FBookManagerSpin and AdMobManageSpin request their
     * interstitial only while it is true.
     */
    public static boolean isshow = false;
}
