package com.google.firebase.database;

/**
 * Stand-in for Firebase (not served here): told the value at a path when attached and after each
 * change.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
