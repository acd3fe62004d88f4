// Stand-in for Firebase Realtime Database's DatabaseReference; not the real library.
// Each node holds the value last given to setValue (null at first; a parent does not gather its
// children's values). A listener hears the node's current value, then every setValue, and
// cancel(message) sends it onCancelled and drops it; all of these arrive posted to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DatabaseReference {
    private final Map<String, DatabaseReference> children = new HashMap<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();
    private Object value;

    DatabaseReference() {}

    /** The direct child of that name (one level; made on first use). */
    public synchronized DatabaseReference child(String name) {
        // Takes one key, slashes included, unlike Firebase's child(), which takes a
        // slash-separated path.
        return children.computeIfAbsent(name, n -> new DatabaseReference());
    }

    public synchronized ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        final Object current = value;
        post(() -> listener.onDataChange(new DataSnapshot(current)));
        return listener;
    }

    /** The console's part: stores the value and tells this node's listeners. */
    public synchronized void setValue(Object newValue) {
        // Only this node's listeners hear it, unlike Firebase, which also tells ancestor listeners
        // and returns a Task.
        value = newValue;
        for (ValueEventListener l : new ArrayList<>(listeners)) {
            post(() -> l.onDataChange(new DataSnapshot(newValue)));
        }
    }

    /** Test hook: the server refuses this node; its listeners hear why and are dropped. */
    public synchronized void cancel(String message) {
        for (ValueEventListener l : listeners) {
            post(() -> l.onCancelled(new DatabaseError(message)));
        }
        listeners.clear();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
