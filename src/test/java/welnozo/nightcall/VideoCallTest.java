/*
 * Runs CallVideoMainFile activities given a room id, advances the main looper and checks the
 * result code, which video views show, how much of their parent each fills, and that hanging up
 * finishes the calls. Two activities with the same room id both reach 112. One alone keeps the
 * canceled result, and one without a room finishes during setup. The last test calls
 * ScolerCertificateCall.setCertificates and then pulls the trust manager out of the default HTTPS
 * socket factory by reflection.
 */
package welnozo.nightcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.cert.X509Certificate;
import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.X509TrustManager;

import welnozo.nightcall.NightWebrtcData.CallWebRtc.ScolerCertificateCall;
import welnozo.nightcall.NightWebrtcData.NightCallVid.CallVideoMainFile;

/**
 * The video call joins the shared room and reports 112 once the other side is there.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /**
     * A null roomId leaves the extra out entirely.
     */
    private static CallVideoMainFile call(String roomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallVideoMainFile.class);
        if (roomId != null) {
            intent.putExtra("org.appspot.apprtc.ROOMID", roomId);
        }
        return Robolectric.buildActivity(CallVideoMainFile.class, intent).setup().get();
    }

    /**
     * Sizes use integer division, so a 480 x 800 parent at 25 percent gives 120 x 200. The width
     * check rules out an unlaid parent, where 0 would match 0.
     */
    private static void assertFills(CallVideoMainFile call, int videoView, int percent) {
        View video = call.findViewById(videoView);
        View area = (View) video.getParent();
        assertEquals(View.VISIBLE, video.getVisibility());
        assertTrue(area.getWidth() > 0);
        assertEquals(area.getWidth() * percent / 100, video.getWidth());
        assertEquals(area.getHeight() * percent / 100, video.getHeight());
    }

    @Test
    public void twoCallsInOneRoomConnectWithResult112AndRemoteVideoFillsScreen() {
        CallVideoMainFile first = call("room-1");
        CallVideoMainFile second = call("room-1");
        // 100 ms of looper time lets both connect. After that the remote view fills the parent and
        // the local view shrinks to a quarter of each side.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (CallVideoMainFile call : new CallVideoMainFile[]{first, second}) {
            assertEquals(112, shadowOf(call).getResultCode());
            assertFills(call, R.id.remote_video_view, 100);
            assertFills(call, R.id.local_video_view, 25);
        }
        // Hanging up on one side and draining the looper finishes both.
        first.findViewById(R.id.button_call_disconnect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void callAloneWaitsFullScreenUntilHangUp() {
        CallVideoMainFile call = call("room-alone");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Alone, the result stays canceled, the remote view is hidden and the local view fills the
        // whole parent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(call).getResultCode());
        assertEquals(View.INVISIBLE, call.findViewById(R.id.remote_video_view).getVisibility());
        assertFills(call, R.id.local_video_view, 100);
        call.findViewById(R.id.button_call_disconnect).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void callWithoutRoomFinishesAtOnce() {
        CallVideoMainFile call = call(null);
        assertTrue(call.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(call).getResultCode());
    }

    /** Finds the trust manager behind a socket factory, whichever provider made it. */
    private static X509TrustManager trustManagerOf(Object object, int depth) throws IllegalAccessException {
        // Recursion ends at a trust manager, a null, or zero depth, and only a trust manager is
        // returned from there.
        if (object instanceof X509TrustManager || object == null || depth == 0) {
            return object instanceof X509TrustManager ? (X509TrustManager) object : null;
        }
        // Walks declared fields up the class chain, skipping statics, primitives and fields that
        // cannot be made accessible, and returns the first trust manager found depth first. With
        // depth 2, as used below, the trust manager may sit at most two field references below the
        // factory.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive() && field.trySetAccessible()) {
                    X509TrustManager found = trustManagerOf(field.get(object), depth - 1);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void certificatesMakeHttpsTrustTheShippedCa() throws Exception {
        ScolerCertificateCall.setCertificates(RuntimeEnvironment.getApplication());
        X509TrustManager trustManager = trustManagerOf(HttpsURLConnection.getDefaultSSLSocketFactory(), 2);
        // A null trust manager fails here. Exactly one accepted issuer must remain, and it must
        // name ISRG Root X1.
        X509Certificate[] issuers = trustManager.getAcceptedIssuers();
        assertEquals(1, issuers.length);
        assertTrue(issuers[0].getSubjectX500Principal().getName().contains("CN=ISRG Root X1"));
    }
}
