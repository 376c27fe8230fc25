package com.google.firebase.database;

/**
 * Stand-in for Firebase (not served here): a path in the in-memory tree of FirebaseDatabase.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Keys aren't checked here; Firebase throws on a key holding '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.normalize(path + "/" + pathString));
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
