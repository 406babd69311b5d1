// Stand-in for Firebase Firestore (not served here): a collection of the JSON file store.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

public class CollectionReference {
    private final String name;

    CollectionReference(String name) {
        this.name = name;
    }

    /**
     * Reads the collection now and reports it on the main thread, or the reason it can't be read,
     * unless the registration is removed first.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        QuerySnapshot value = null;
        FirebaseFirestoreException error = null;
        try {
            value = new QuerySnapshot(FirebaseFirestore.read(name));
        } catch (Exception e) {
            error = new FirebaseFirestoreException("Can't read " + name + ": " + e.getMessage());
        }
        QuerySnapshot snapshot = value;
        FirebaseFirestoreException exception = error;
        // Reads the file on the caller's thread and posts one event, unlike Firestore, which posts
        // again on every change.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable event = () -> listener.onEvent(snapshot, exception);
        handler.post(event);
        return () -> handler.removeCallbacks(event);
    }
}
