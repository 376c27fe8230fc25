/*
 * Pairs this user with another waiting user through a Firebase list of waiting users, then opens a
 * video call room that both sides join. onCreate fixes a stored permanent uid and a per-launch
 * temp uid, then registers the phone-state listener, the Firebase references and the certificates;
 * onResume attaches a listener on this user's own node. A tap runs checkForOtherPerson, which
 * either claims a waiting node through callToUser or writes this user's node and arms a 10 s
 * timeout. Either side reaches connect and connectToRoom, and onActivityResult cleans up when the
 * call ends. The flags isCalling, waiting, skipFirstUpdate and inRoom are shared by these paths
 * and the lifecycle callbacks.
 */
package welnozo.nightcall;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.skyfishjy.library.RippleBackground;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.UUID;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import welnozo.nightcall.AppAllUtils.AllPreference;
import welnozo.nightcall.AppModels.AllMainUser;
import welnozo.nightcall.ChatAdvertise.CheckAppDetails;
import welnozo.nightcall.NightWebrtcData.CallWebRtc.ScolerCertificateCall;
import welnozo.nightcall.NightWebrtcData.NightCallVid.AppVideoRate;
import welnozo.nightcall.NightWebrtcData.NightCallVid.CallVideoMainFile;

public class StartVideoCall extends AppCompatActivity {

    Button button;
    LinearLayout liii;
    RelativeLayout relativeLayout;
    RelativeLayout rel1;
    ShimmerFrameLayout mShimmerViewContainer1;
    NativeAdLayout native_ad_container;
    ImageView centerImage;
    DatabaseReference reference, databaseReference = null;
    private ValueEventListener eventListener;
    String TAG = "StartVideoCall";
    private boolean inRoom = false;
    private String roomId;
    public boolean isCalling = false;
    private AllPreference preference;
    private TelephonyManager telephonyManager;
    public boolean skipFirstUpdate = true;
    public boolean waiting = false;
    public String otherUid = "";
    public boolean notifiedOther = false;
    public String permanentUid,tempUid;
    RippleBackground rippleBackground;
    // Bound to the main looper; it runs the waiting timeout.
    private final Handler handler = new Handler();
    private CallStateListener phoneStateListener;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_video_call);

        rippleBackground = findViewById(R.id.content);
        centerImage = findViewById(R.id.centerImage);
        centerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(StartVideoCall.this, "Start Calling...", Toast.LENGTH_SHORT).show();
                rippleBackground.startRippleAnimation();
                startCallClicked(v);
            }
        });


        preference = new AllPreference(this);
        // The stored uid is replaced only when it equals "default" (compared ignoring case); the
        // new UUID is saved, so later launches reuse it as the key of this user's node.
        if (preference.getUID().equalsIgnoreCase("default")) {
            permanentUid = newUid();
            preference.setUID(permanentUid);
        } else {
            permanentUid = preference.getUID();
        }

        Log.e(TAG, "permanentUID = "+permanentUid);


        // tempUid is regenerated on every launch. It is the room id when this user waits, and a
        // caller joins the waiter's tempUid instead (see callToUser).
        tempUid = newUid();
        roomId = tempUid;

        setUpCalling();

    }




    /**
     * Results of the call (request 1) and of the rating screen (request 201) both land here, and
     * only resultCode tells the branches apart. Both branches delete this user's node and clear
     * isCalling.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("VALUE", String.valueOf(resultCode));
        // With inRoom false again, onStop resumes deleting this user's node when the activity
        // leaves the screen.
        inRoom = false;
        log("onActivityResult with request : " + requestCode);

        // Only a connected call gets a fresh temp uid and room id, so the next wait uses a new
        // room and then opens the rating screen.
        if(resultCode == CallVideoMainFile.RESULT_CONNECTED){
            reference.removeValue();
            Log.e(TAG, "Connected");
            tempUid = newUid();
            roomId = tempUid;
            isCalling = false;

            Intent intent = new Intent(this, AppVideoRate.class);
            startActivityForResult(intent, 201);

        }else{
            reference.removeValue();
            isCalling = false;
            Log.e(TAG, "onActivityResult Not Connected "+ resultCode +requestCode);
        }

    }


    private void log(String s) {
        android.util.Log.e(TAG, s);

    }



    /**
     * Must run before onDestroy, which unregisters phoneStateListener through telephonyManager
     * without a null check.
     */
    public void init() {

        phoneStateListener = new CallStateListener();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // An incoming phone call drops this user's waiting node and clears both flags, so
                // a pending timeout in stopWaiting finds waiting false and does nothing.
                case TelephonyManager.CALL_STATE_RINGING:
                    removeNode(permanentUid);
                    isCalling = false;
                    waiting = false;
                    Toast.makeText(StartVideoCall.this, "Incoming: " + incomingNumber, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }



    /**
     * Order matters: the Firebase references are set here before onResume uses reference.
     * Certificate failures are only logged, and the activity carries on.
     */
    private void setUpCalling() {
        init();
        setUpFirebase();
        try {
            setCertificate();

        } catch (CertificateException e) {
            Log.e("Certificate", "ScolerCertificateCall exception");
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            Log.e("Certificate", "NoSuchAlgorithmException");
            e.printStackTrace();
        } catch (KeyStoreException e) {
            Log.e("Certificate", "KeyStoreException");
            e.printStackTrace();
        } catch (KeyManagementException e) {
            Log.e("Certificate", "KeyManagementException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Certificate", "IOException");
            e.printStackTrace();
        }
    }

    private void setUpFirebase() {
        getSharedPreferences("sign_up_pref" , MODE_PRIVATE);
        Log.e(TAG , "from email false");

        Log.e(TAG, "setUpFirebase: creating firebase instance");

        // Uses a named secondary FirebaseApp; FirebaseApp.getInstance throws IllegalStateException
        // if no app with that name was initialized.
        FirebaseDatabase database = FirebaseDatabase.getInstance(FirebaseApp.getInstance("mobologicsother"));
        // Every waiting user is a child of this path, keyed by permanent uid; reference is this
        // user's own child.
        databaseReference = database.getReference("waitingusers/users");

        Log.e("string33", "33" + permanentUid);

        // node of this user in the waiting list
        reference = databaseReference.child(permanentUid);
    }

    /**
     * Any checked exception from ScolerCertificateCall.setCertificates goes to setUpCalling, which
     * logs it.
     */
    private void setCertificate() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException, IOException {
        Log.e("Certificate", "setCertificate");

        ScolerCertificateCall.setCertificates(this);

    }

    /**
     * Runs from the dialog's agree button. It records false through insertAgreement, then toggles
     * start or cancel the same way startCallClicked does when no dialog is shown.
     */
    public void startCallingCheckWait(){
        preference.insertAgreement(false);
        if (!isCalling) {
            Log.e(TAG, "start clicked");
            if (new CheckAppDetails().isNetworkAvailable(this)) {
                isCalling = true;
                checkForOtherPerson();
                waiting = true;
            } else {
                Toast.makeText(this, "Check Your Internet Connectivitiy", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e(TAG, "cancle clicked");
            // isCalling is true in this branch, so this sets it to false.
            isCalling = !isCalling;
            removeNode(permanentUid);
            waiting = false;
        }
    }

    public void agreementDeclined(){
        Toast.makeText(StartVideoCall.this,"You Cannot Make Calls Without Agreeing to Policy",Toast.LENGTH_SHORT).show();
    }

    //if iscalling is false then start calling else set it as false

    public void startCallClicked(View view) {
        // While showAgreementDialog returns true, a tap only opens the dialog; starting happens
        // later through the agree button.
        if(preference.showAgreementDialog()) {
            final Dialog dialog =
                    new Dialog(StartVideoCall.this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.connecting_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            TextView declineButton = dialog.findViewById(R.id.declineButton);
            // if decline button is clicked, close the custom dialog
            declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreementDeclined();
                    dialog.dismiss();
                }
            });

            TextView agreeButton = dialog.findViewById(R.id.agreeButton);
            agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCallingCheckWait();
                    dialog.dismiss();
                }
            });
        }else if (!isCalling) {
            Log.e(TAG, "start clicked");
            if (new CheckAppDetails().isNetworkAvailable(this)) {
                // isCalling is set before the database read; the own-node listener in
                // setCurrentFirebaseListeners only connects while it is true.
                isCalling = true;
                checkForOtherPerson();
                waiting = true;
            } else {
                Toast.makeText(this, "Check Your Internet Connectivitiy", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Cancel deletes this user's node, so no one can claim it, and clears waiting so the
            // pending timeout does nothing.
            Log.e(TAG, "cancel clicked");
            isCalling = !isCalling;
            removeNode(permanentUid);
            waiting = false;
        }
    }

    /**
     * Matching happens on the first snapshot of the whole list, and the listener is then removed
     * in every branch. Example: children [A not waiting, B waiting] gives i=1 for A, which is not
     * waiting and i≠2, then i=2 for B, which is waiting, so B is called. Children [A not waiting]
     * reach i==j==1, so this user is added. An empty list takes the else branch and adds this
     * user.
     */
    private void checkForOtherPerson() {
        Log.e(TAG, "check for other person");
        // Read from the database
        databaseReference.addValueEventListener(new ValueEventListener() {


            @Override public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.e(TAG + "datachange", "checkForOtherPerson");

                // i counts the children visited, and j is their total; i==j marks the last child
                // when none before it was waiting.
                long i = 0, j;
                j = dataSnapshot.getChildrenCount();


                if (dataSnapshot.exists()&&j>=1) {
                    for (DataSnapshot snap : dataSnapshot.getChildren()) {
                        AllMainUser model = snap.getValue(AllMainUser.class);
                        i++;
                        // A child is claimable only if it parses as AllMainUser and its waiting
                        // flag is true; the first such child in snapshot order wins.
                        if (model != null && model.isWaiting()) {
                            callToUser(model);
                            // Removing the listener keeps later list changes, including this
                            // user's own write below, from starting another match.
                            databaseReference.removeEventListener(this);
                            break;

                        }else if(i == j){
                            Log.e(TAG, "not exist add to list");
                            databaseReference.removeEventListener(this);
                            //push user in list
                            AllMainUser user = new AllMainUser(permanentUid, tempUid, "", true);
                            // The node holds the permanent uid, the temp uid as room id, an empty
                            // other uid and waiting true, so another searcher can claim it.
                            databaseReference.child(permanentUid).setValue(user);
                            // Arms the 10 s timeout; a claim before it fires connects through the
                            // own-node listener instead.
                            startCallStopListener();
                            break;
                        }
                    }

                }else {
                    // An empty or missing list is handled the same as "no one waiting": this
                    // user's node is written as waiting.
                    Log.e(TAG, "not exist add to list");
                    databaseReference.removeEventListener(this);
                    //push user in list
                    AllMainUser user = new AllMainUser(permanentUid, tempUid, "", true);
                    databaseReference.child(permanentUid).setValue(user);
                    startCallStopListener();
                }

            }

            @Override public void onCancelled(DatabaseError databaseError) {
                // Failed to read value
                Log.e(TAG, "Failed to read value.", databaseError.toException());
            }
        });
    }


    /**
     * Claims the waiting user by rewriting their node with waiting false, keeping their permanent
     * and temp ids. That write trips the claimed user's own-node listener, so both devices join
     * the same room, which is the waiter's temp uid.
     */
    public void callToUser(AllMainUser model) {
        Log.e(TAG, "call this person" + model.getUid_perm() + " and is " + model.isWaiting());
        //update person with the selected id to have us as the other person
        DatabaseReference otherUser = databaseReference.child(model.getUid_perm());
        // The value written as otheruid is this user's permanent uid.
        otherUid = permanentUid;
        notifiedOther = true;
        Log.e(TAG, "other person ref " + otherUser.toString());
        otherUser.setValue(new AllMainUser(model.getUid_perm(), model.getUid_temp(), otherUid, false));
        Log.e(TAG, "update other person");

        // The caller joins the waiter's room rather than its own temp uid.
        roomId = model.getUid_temp();

        connect();

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call the @AfterPermissionGranted(111)
        // method, connect, again once all permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The code 111 must match the one in requestPermissions below; otherwise a grant never re-runs
     * connect.
     */
    @AfterPermissionGranted(111)
    public void connect() {
        String[] perms = { Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO };
        if (EasyPermissions.hasPermissions(this, perms)) {
            connectToRoom(roomId);
        } else {
            EasyPermissions.requestPermissions(this, "Need some permissions", 111, perms);
        }
    }

    /**
     * inRoom is set before startActivityForResult so the onStop that follows keeps the node. The
     * own-node listener is detached so the node's removal or changes during the call cannot start
     * connect again; onResume attaches it again.
     */
    private void connectToRoom(String roomId) {
        rippleBackground.stopRippleAnimation();
        Intent intent = new Intent(this, CallVideoMainFile.class);
        intent.putExtra(CallVideoMainFile.EXTRA_ROOMID, roomId);
        this.inRoom = true;
        waiting = false;
        skipFirstUpdate = true;
        // eventListener is non-null here because onResume creates it before any tap can reach
        // this.
        reference.removeEventListener(eventListener);
        startActivityForResult(intent, 1);
        // The node is deleted right after launching, so no other searcher can claim this user
        // during the call.
        removeNode(permanentUid);
    }


    /**
     * Restarts a search when the network is available; unlike the start path, it does not set
     * waiting, so the timeout does not act on this search.
     */
    public void matchAgain() {
        Log.e(TAG, "inside handler");

        isCalling = true;
        if (new CheckAppDetails().isNetworkAvailable(this)) {

            checkForOtherPerson();

        }

    }


    /**
     * A timeout still pending from an earlier wait is cancelled, so each wait gets its full 10 s.
     * After a match or a cancel, stopWaiting relies on the waiting flag to become a no-op.
     */
    public void startCallStopListener() {
        handler.removeCallbacksAndMessages(null);
        Log.e(TAG, "startCallStopListener()");
        // The handler is tied to the main looper, so stopWaiting runs on the UI thread and can
        // show its toast and touch the views.
        Runnable runnable = () -> stopWaiting();

        //10seconds
        handler.postDelayed(runnable, 10 * 1000);
    }

    /**
     * Acts only while waiting is true. Example: the node is written at t=0 and no one claims it by
     * t=10 s, so the ripple stops, a toast shows, the node is deleted and isCalling is cleared,
     * and the next tap starts a fresh search.
     */
    public void stopWaiting() {
        Log.e(TAG, "stopWaiting()");
        if (waiting) {
            rippleBackground.stopRippleAnimation();

            Log.e(TAG, "stopWaiting() _calling is false");
            Toast.makeText(this, "All users are busy, try again after a moment", Toast.LENGTH_SHORT).show();
            removeNode(permanentUid);
            isCalling = false;

        }
    }

    /**
     * Deletes the node when the app leaves the screen, so no stale waiting entry stays behind;
     * this is skipped while the call activity covers this one.
     */
    @Override public void onStop() {

        super.onStop();
        if (!inRoom && reference != null) reference.removeValue();
    }

    @Override public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Stops call-state callbacks before the activity is gone; the node is deleted too.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if(reference!=null) {
            reference.removeValue();
        }
    }

    @Override public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // The first snapshot after attaching only reports the node's current state, so it is
        // skipped rather than treated as a claim.
        skipFirstUpdate = true;
        setCurrentFirebaseListeners();
    }

    /**
     * Watches this user's own node. It connects only when the node flips to not waiting while
     * isCalling is true, which happens when another user claims it. roomId is then the node's temp
     * id, the one the claiming user joins.
     */
    private void setCurrentFirebaseListeners() {
        Log.e(TAG, "setCurrentFirebase");
        // Detaching the previous listener first keeps repeated resumes from stacking duplicate
        // listeners on the node.
        if (eventListener != null) reference.removeEventListener(eventListener);
        eventListener = new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    AllMainUser model = dataSnapshot.getValue(AllMainUser.class);
                    Log.e(TAG + "setCurrentFirebase ", "datachange Value is: " + model.getUid_perm());
                    // Example: the first callback returns and clears skipFirstUpdate. The node
                    // written in checkForOtherPerson arrives with waiting true and is ignored.
                    // Once another user writes waiting false while isCalling is still true, the
                    // method falls through to connect.
                    if (skipFirstUpdate || model.isWaiting() || !isCalling) {
                        Log.e(TAG, "value is not waiting");
                        skipFirstUpdate = false;
                        return;
                    }
                    Log.e(TAG, "value is waiting");
                    notifiedOther = false;
                    otherUid = model.getOtheruid();
                    // The node's temp uid is this user's own room id, which the claiming user
                    // joins too.
                    roomId = model.getUid_temp();
                    connect();
                }
            }

            @Override public void onCancelled(DatabaseError error) {

                Log.e(TAG, "setCurrentFirebase Failed to read value.", error.toException());
            }
        };
        reference.addValueEventListener(eventListener);
    }

    /**
     * Returns a random UUID string; it serves both as the permanent uid and as the per-search room
     * id.
     */
    private String newUid() {
        Log.e(TAG, "newUid()");
        return UUID.randomUUID().toString();
    }


    /**
     * Deletes the child under the waiting list; with permanentUid it is the same node as
     * reference.
     */
    public void removeNode(String uid) {

        Log.e(TAG, "removeNode()" + uid);
        databaseReference.child(uid).removeValue();
    }


}
