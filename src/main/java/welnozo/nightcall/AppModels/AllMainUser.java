/*
 * Plain data holder for a Firebase Realtime Database user record with a permanent uid, a temporary
 * uid, the uid of another user and a waiting flag. Firebase maps the getter and setter names to
 * the properties uid_perm, uid_temp, otheruid and waiting. @IgnoreExtraProperties lets records
 * that carry extra fields still map onto this class.
 */
package welnozo.nightcall.AppModels;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class AllMainUser {

    private String uid_perm;
    private String uid_temp;
    private String otheruid;
    private boolean waiting;



    /**
     * No-argument constructor that Firebase needs to create instances when reading data.
     */
    public AllMainUser(){

    }

    public void setUid_perm(String uid_perm) {
        this.uid_perm = uid_perm;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    /**
     * Omits the waiting flag.
     */
    @Override
    public String toString() {
        return "Perm value: "+uid_perm+" temp value: "+uid_temp+" other uid: "+otheruid+"" ;
    }

    public AllMainUser(String uid_perm, String uid_temp, String otheruid, boolean waiting) {
        this.uid_perm = uid_perm;
        this.uid_temp = uid_temp;
        this.otheruid = otheruid;
        this.waiting = waiting;
    }

    public void setUid_temp(String uid_temp) {
        this.uid_temp = uid_temp;
    }

    public String getOtheruid() {
        return otheruid;
    }

    public void setOtheruid(String otheruid) {
        this.otheruid = otheruid;
    }

    public String getUid_perm() {

        return uid_perm;
    }

    public String getUid_temp() {
        return uid_temp;
    }

}
