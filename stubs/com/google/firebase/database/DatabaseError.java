package com.google.firebase.database;

/**
 * Stand-in for Firebase (not served here): a failed read.
 */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
