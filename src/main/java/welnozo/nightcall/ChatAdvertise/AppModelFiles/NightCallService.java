/*
 * Declares Retrofit form-encoded POST calls for advertising and app-grid data. Each sends the
 * app's package name as the single "packageName" field and returns the raw response body as a
 * Call<String> that the caller must execute or enqueue.
 */
package welnozo.nightcall.ChatAdvertise.AppModelFiles;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Keep
public interface NightCallService {

    @FormUrlEncoded
    @POST("Adresponse/luckychat/nightcallspin.json")
    Call<String> getad(@Field("packageName") String mPackageName);

    /**
     * Under Retrofit's URL rules, a leading slash resolves from the host root and drops any path
     * in the base URL, so this call and getdata can reach different URLs.
     */
    @FormUrlEncoded
    @POST("/devone/GetAppGrid.php")
    Call<String> getads(@Field("packageName") String mPackageName);

    @FormUrlEncoded
    @POST("/studioapps/AppGridData.php")
    Call<String> getadsaspire(@Field("packageName") String mPackageName);

    @FormUrlEncoded
    @POST("devone/GetAppGrid.php")
    Call<String> getdata(@Field("packageName") String mPackageName);

    @FormUrlEncoded
    @POST("devone/SaveAppCount.php")
    Call<String> postdwn(@Field("packageName") String mPackageName);
}
