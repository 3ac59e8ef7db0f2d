// Stand-in for the Firebase Realtime Database error; the in-memory tree never refuses a read.
package com.google.firebase.database;

public class DatabaseError {
    private String message;

    public String getMessage() {
        return message;
    }
}
