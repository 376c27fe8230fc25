package org.appspot.apprtc;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the WebRTC room server and peer connection, a host that can't be had here: clients
 * that join the same room id in this process are connected to each other, and leaving disconnects
 * the other. No media is sent. Events come later on the main looper.
 */
public class RoomClient {
    public interface Events {
        void onConnectedToRoom();

        void onPeerLeft();
    }

    private static final Map<String, List<RoomClient>> rooms = new HashMap<>();

    private final String roomId;
    private final Events events;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RoomClient(String roomId, Events events) {
        this.roomId = roomId;
        this.events = events;
    }

    public void join() {
        List<RoomClient> members;
        synchronized (rooms) {
            members = rooms.get(roomId);
            if (members == null) {
                members = new ArrayList<>();
                rooms.put(roomId, members);
            }
            members.add(this);
            members = new ArrayList<>(members);
        }
        if (members.size() > 1) {
            for (RoomClient member : members) {
                member.post(true);
            }
        }
    }

    public void leave() {
        List<RoomClient> others;
        synchronized (rooms) {
            List<RoomClient> members = rooms.get(roomId);
            if (members == null || !members.remove(this)) {
                return;
            }
            if (members.isEmpty()) {
                rooms.remove(roomId);
            }
            others = new ArrayList<>(members);
        }
        for (RoomClient other : others) {
            other.post(false);
        }
    }

    private void post(final boolean connected) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    events.onConnectedToRoom();
                } else {
                    events.onPeerLeft();
                }
            }
        });
    }
}
