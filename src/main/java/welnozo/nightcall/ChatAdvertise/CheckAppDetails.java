/*
 * Holds app-wide configuration in static fields: lists of NightCallAppModel entries and of app
 * names, icons, links and statuses, plus ad unit ids for Audience Network and Google Mobile Ads
 * and some banner settings. All strings start empty and nothing here fills them, so they must be
 * set before the ad classes read them. AdMobManageSpin reads ad_inter1, FBookManagerSpin reads
 * fb_inter1, and ExitRatingPage reads banner_icon and Appbannerpackage. The class also offers a
 * connectivity check.
 */
package welnozo.nightcall.ChatAdvertise;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class CheckAppDetails {



    /**
     * Returns true as soon as any network reported by the ConnectivityManager is in the CONNECTED
     * state. It returns false when no manager exists, when the array is null or empty, or when no
     * network is connected.
     */
    public  boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

        if (info != null) {
            for (int i = 0; i < info.length; i++) {

                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * These lists are static, so changes made by one screen are visible to every other user of the
     * class.
     */
    public  static ArrayList<NightCallAppModel> nightCallAppModels = new ArrayList<NightCallAppModel>();
    public  static ArrayList<String> Appicon = new ArrayList<String>();
    public  static ArrayList<String> Applink= new ArrayList<String>();

    public  static ArrayList<String> Appname = new ArrayList<String>();

    public  static ArrayList<String> status = new ArrayList<String>();

    public  static ArrayList<NightCallAppModel> secondModels = new ArrayList<NightCallAppModel>();


    /**
     * Ad unit ids are read when an ad object is created, so changing one later does not affect ads
     * already built.
     */
    public static String fb_inter1 = "";
    public static String fb_inter2 = "";
    public static String fb_inter3 = "";
    public static String fb_inter4 = "";
    public static String fb_inter5 = "";
    public static String fb_inter6 = "";
    public static String fb_inter7 = "";
    public static String fb_inter8 = "";
    public static String fb_inter9 = "";
    public static String fb_inter10 = "";
    public static String fb_inter11 = "";
    public static String fb_inter12 = "";
    public static String fb_inter13 = "";
    public static String fb_inter14 = "";

    public static String fb_native1 = "";
    public static String fb_native2 = "";
    public static String fb_native3 = "";
    public static String fb_native4 = "";
    public static String fb_native5 = "";
    public static String fb_native6 = "";
    public static String fb_native7 = "";

    public static String fb_banner1 = "";
    public static String fb_banner2 = "";
    public static String fb_banner3 = "";
    public static String fb_banner4 = "";

    public static String fb_nativebanner1 = "";
    public static String fb_nativebanner2 = "";
    public static String fb_nativebanner3 = "";




    public static String ad_inter1 = "";
    public static String ad_inter2 = "";
    public static String ad_inter3 = "";
    public static String ad_native1 = "";
    public static String ad_native2 = "";
    public static String ad_native3 = "";
    public static String ad_banner1 = "";
    public static String ad_banner2 = "";
    public static String ad_banner3 = "";
    public static String ad_appid = "";
    public static String banner_icon = "";
    public static String Appbannerpackage = "";
    public static String bannerfull_icon = "";
    public static String Appbannerfullpackage ="";
    public static String ismoread = "";

    public static String startappid = "";
    public static String ironid = "";

}
