/*
 * Keeps a user's name, email, gender, a UID and an agreement-dialog flag in the private
 * "callsPref" preferences file. The constructor opens that file, and every other method reads or
 * writes through it. Setters use apply, so the in-memory values change at once and the disk write
 * happens later.
 */
package welnozo.nightcall.AppAllUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class AllPreference {

    private SharedPreferences sharedPreferences;

    /**
     * All three keys go into one editor, so they are applied together.
     */
    public void insertCredentials(String name,String email,String gender){

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("name",name);
        editor.putString("email",email);
        editor.putString("gender",gender);
        editor.apply();
    }
    public String getEmail(){
        return sharedPreferences.getString("email","none");
    }
    public String getName(){
        return sharedPreferences.getString("name","none");
    }
    public String getGender(){
        return sharedPreferences.getString("gender","none");
    }

    public AllPreference(Context context){


        sharedPreferences = context.getSharedPreferences("callsPref",Context.MODE_PRIVATE);
    }

    public void setUID(String uid){

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("UID",uid);
        editor.apply();

    }
    public String getUID(){
        return sharedPreferences.getString("UID","default");
    }




    /**
     * Defaults to true, so the dialog shows until insertAgreement(false) has been stored.
     */
    public boolean showAgreementDialog(){
        return sharedPreferences.getBoolean("agreement_dialog",true);
    }
    public void insertAgreement(boolean state){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("agreement_dialog",state);
        editor.apply();
    }
}
