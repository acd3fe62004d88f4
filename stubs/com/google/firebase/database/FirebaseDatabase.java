// Stand-in for Firebase Realtime Database's FirebaseDatabase: one in-memory tree; not the real library.
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final DatabaseReference root = new DatabaseReference();

    private FirebaseDatabase() {}

    /**
     * Needs no initialized FirebaseApp, unlike the real getInstance.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return root;
    }
}
