/*
 * Runs two or three StartVideoCall screens in one Robolectric process, each working as its own
 * uid, so they meet in the same Firebase database. Taps go through call(), which also agrees to
 * the policy dialog. node() reads a user's waiting-list entry once, and roomOfCall() checks the
 * CallVideoMainFile launch. The tests cover claiming a waiting user, permission request 111,
 * waiting again after an unconnected call, the 10 s limit, declining, being offline, call results
 * and a ringing phone.
 */
package welnozo.nightcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import welnozo.nightcall.AppAllUtils.AllPreference;
import welnozo.nightcall.AppModels.AllMainUser;
import welnozo.nightcall.NightWebrtcData.NightCallVid.AppVideoRate;
import welnozo.nightcall.NightWebrtcData.NightCallVid.CallVideoMainFile;

/**
 * Two users in one process matched through the waiting list "waitingusers/users".
 */
@RunWith(RobolectricTestRunner.class)
public class MatchingTest {
    /**
     * The three permissions that the permission step covers; grant() answers for all of them at
     * once.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static StartVideoCall user(String uid) {
        // The uid is stored before the activity is built, so each new screen works as that user.
        new AllPreference(RuntimeEnvironment.getApplication()).setUID(uid);
        return Robolectric.buildActivity(StartVideoCall.class).setup().get();
    }

    /** Taps the call button, and agrees when the agreement dialog comes up. */
    private static void call(StartVideoCall user) {
        // Only a dialog that the tap itself opened is agreed to; if the tap opened none, the
        // latest dialog is the old one and is left alone.
        Dialog before = ShadowDialog.getLatestDialog();
        user.findViewById(R.id.centerImage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != before) {
            dialog.findViewById(R.id.agreeButton).performClick();
        }
        idle();
    }

    private static AllMainUser node(String uid) {
        // The array lets the anonymous listener hand the snapshot back.
        final DataSnapshot[] seen = new DataSnapshot[1];
        DatabaseReference reference = FirebaseDatabase.getInstance(FirebaseApp.getInstance("mobologicsother"))
                .getReference("waitingusers/users").child(uid);
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                seen[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        reference.addValueEventListener(listener);
        // Idling delivers the first value event, and the listener is removed at once so later
        // changes can't overwrite it. A missing node gives a null user.
        idle();
        reference.removeEventListener(listener);
        return seen[0].getValue(AllMainUser.class);
    }

    static void goOffline(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks mobile data as disconnected; the test then expects the offline toast and no
        // waiting-list entry.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false,
                NetworkInfo.State.DISCONNECTED));
    }

    private static String roomOfCall(StartVideoCall user) {
        // The call screen must be started for a result with request code 1, the code the last test
        // feeds results back with.
        ShadowActivity.IntentForResult call = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(CallVideoMainFile.class.getName(), call.intent.getComponent().getClassName());
        assertEquals(1, call.requestCode);
        return call.intent.getStringExtra("org.appspot.apprtc.ROOMID");
    }

    private static void grant(StartVideoCall user) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED};
        // Both steps are needed: the shadow grant makes later permission checks pass, and the
        // callback runs the screen's handler for request 111.
        user.onRequestPermissionsResult(111, PERMISSIONS, granted);
    }

    @Test
    public void secondUserClaimsWaitingOneAndBothJoinItsRoomOncePermissionsAreGranted() {
        StartVideoCall first = user("A");
        call(first);
        AllMainUser waiting = node("A");
        assertTrue(waiting.isWaiting());
        assertEquals(first.tempUid, waiting.getUid_temp());

        StartVideoCall second = user("B");
        call(second);
        // B found A waiting and claimed it, so A learns B's uid. Neither has the permissions yet,
        // so both get a permission request with code 111 instead of the call.
        assertEquals("B", first.otherUid);
        for (StartVideoCall user : new StartVideoCall[]{first, second}) {
            ShadowActivity.IntentForResult request = shadowOf(user).getNextStartedActivityForResult();
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.getAction());
            assertEquals(111, request.requestCode);
        }

        grant(second);
        grant(first);
        // Granting B before A still brings both into the room named by A's tempUid, and both
        // entries leave the waiting list.
        assertEquals(first.tempUid, roomOfCall(second));
        assertEquals(first.tempUid, roomOfCall(first));
        assertNull(node("A"));
        assertNull(node("B"));
    }

    @Test
    public void afterACallThatNeverConnectedTheNextClaimOpensTheNewRoom() {
        // The permissions are granted up front, so a match goes straight to the call screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        StartVideoCall first = user("A");
        call(first);
        new AllPreference(RuntimeEnvironment.getApplication()).setUID("B");
        ActivityController<StartVideoCall> screen = Robolectric.buildActivity(StartVideoCall.class).setup();
        StartVideoCall second = screen.get();
        call(second);
        assertEquals(first.tempUid, roomOfCall(second));

        // The call ends unconnected, then B waits and C claims it.
        screen.pause().stop();
        // Result 0 is RESULT_CANCELED, not 112, so this call never connected.
        second.onActivityResult(1, 0, null);
        screen.restart().resume();
        // B taps again and waits under a new tempUid. C claims B, so B's new room is B's own
        // tempUid.
        call(second);
        call(user("C"));
        assertEquals(second.tempUid, roomOfCall(second));
    }

    @Test
    public void aloneTheWaitEndsTenSecondsAfterItLastStarted() {
        // With frames paused, what a tap posts runs at the end of the next idleFor.
        ShadowChoreographer.setPaused(true);
        StartVideoCall user = user("A");
        call(user);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // first wait from 6 s
        call(user); // cancels
        call(user); // waits again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // second wait from 12 s
        // At 17 s the second wait is 5 s old. If the first wait's timer had not been cancelled,
        // the wait would have expired at 16 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(node("A"));
        assertTrue(user.isCalling);
        // At 23 s the limit of 12 + 10 = 22 s has passed, so the entry is gone, the toast shows
        // and isCalling is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("All users are busy, try again after a moment", ShadowToast.getTextOfLatestToast());
        assertNull(node("A"));
        assertFalse(user.isCalling);
    }

    @Test
    public void declineOrOfflineWritesNothing() {
        StartVideoCall user = user("A");
        user.findViewById(R.id.centerImage).performClick();
        // Declining shows the policy toast and writes no waiting entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        idle();
        assertEquals("You Cannot Make Calls Without Agreeing to Policy", ShadowToast.getTextOfLatestToast());
        assertNull(node("A"));

        // Even if call() agrees to a new dialog, being offline must leave no entry and isCalling
        // false.
        goOffline(user);
        call(user);
        assertEquals("Check Your Internet Connectivitiy", ShadowToast.getTextOfLatestToast());
        assertNull(node("A"));
        assertFalse(user.isCalling);
    }

    @Test
    public void connectedResultOpensRatingAndOtherResultsOrRingingOnlyLeaveTheList() {
        StartVideoCall user = user("A");
        // Request 1 with result 112 opens the rating screen, even with no call made.
        user.onActivityResult(1, 112, null);
        ScreenFlowTest.assertOpens(AppVideoRate.class, user);

        call(user);
        // Any other result only removes the waiting entry and opens nothing.
        user.onActivityResult(1, 0, null);
        idle();
        assertNull(node("A"));
        assertNull(shadowOf(user).getNextStartedActivity());

        // isCalling is cleared by hand so the next tap starts a wait rather than acting as a
        // cancel.
        user.isCalling = false;
        call(user);
        assertNotNull(node("A"));
        TelephonyManager telephony = (TelephonyManager) user.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing phone ends the wait the same way a cancel does.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        idle();
        assertNull(node("A"));
        assertFalse(user.isCalling);
    }
}
