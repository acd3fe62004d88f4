// Stand-in for Firebase Realtime Database's DataSnapshot; not the real library.
package com.google.firebase.database;

import androidx.annotation.Nullable;

public final class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Null for an empty node (Kotlin sees Any?). */
    @Nullable
    public Object getValue() {
        return value;
    }
}
