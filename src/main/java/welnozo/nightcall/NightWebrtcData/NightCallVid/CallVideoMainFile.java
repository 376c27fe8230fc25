/*
 * Reads the room id from the intent, lays out the video views and joins the room through a
 * RoomClient, which reports back through the Events callbacks. Connecting sets the activity result
 * and switches the layout. Every exit path runs leaveRoom, which nulls roomClient, so the room is
 * left only once and later events are ignored. If the extra is missing or empty, the activity
 * finishes before any layout or join.
 */
package welnozo.nightcall.NightWebrtcData.NightCallVid;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.appspot.apprtc.RoomClient;

import welnozo.nightcall.NightWebrtcData.CallCustmView.FrameViewCustom;
import welnozo.nightcall.R;

/**
 * Video call in the room named by the extra "org.appspot.apprtc.ROOMID". The result becomes 112
 * once the other side is in the room; hang-up, back, or the other side leaving ends the call.
 */
public class CallVideoMainFile extends AppCompatActivity implements RoomClient.Events {
    public static final String EXTRA_ROOMID = "org.appspot.apprtc.ROOMID";
    public static final int RESULT_CONNECTED = 112;

    FrameViewCustom localVideoLayout;
    View remoteVideoView;
    private RoomClient roomClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String roomId = getIntent().getStringExtra(EXTRA_ROOMID);
        if (roomId == null || roomId.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.call_video_main_file);
        localVideoLayout = findViewById(R.id.local_video_layout);
        remoteVideoView = findViewById(R.id.remote_video_view);
        findViewById(R.id.button_call_disconnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disconnect();
            }
        });
        // Starts in the alone layout, since nothing is connected before join.
        updateVideoViews(false);

        roomClient = new RoomClient(roomId, this);
        roomClient.join();
    }

    /**
     * Alone, the local video fills the screen; connected, the remote one (always full screen) shows
     * and the local one moves to the lower right corner.
     */
    private void updateVideoViews(boolean connected) {
        remoteVideoView.setVisibility(connected ? View.VISIBLE : View.INVISIBLE);
        if (connected) {
            localVideoLayout.setPosition(72, 72, 25, 25);
        } else {
            localVideoLayout.setPosition(0, 0, 100, 100);
        }
        localVideoLayout.requestLayout();
    }

    @Override
    public void onConnectedToRoom() {
        // After leaveRoom or an early finish, roomClient is null, so a late connect neither sets
        // the result nor touches views.
        if (roomClient == null) {
            return;
        }
        // Until this runs, the result stays RESULT_CANCELED (0), so the caller gets 112 only if
        // the other side joined before the activity finished.
        setResult(RESULT_CONNECTED);
        updateVideoViews(true);
    }

    @Override
    public void onPeerLeft() {
        disconnect();
    }

    @Override
    public void onBackPressed() {
        // super is not called: back goes through disconnect, so the room is left before finishing.
        disconnect();
    }

    @Override
    protected void onDestroy() {
        leaveRoom();
        super.onDestroy();
    }

    private void disconnect() {
        leaveRoom();
        finish();
    }

    private void leaveRoom() {
        if (roomClient != null) {
            roomClient.leave();
            roomClient = null;
        }
    }
}
