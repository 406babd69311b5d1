// Stand-in for Firebase Firestore (not served here): why a collection could not be read.
package com.google.firebase.firestore;

/**
 * Carries only a message, unlike Firestore's exception, which also has an error code.
 */
public class FirebaseFirestoreException extends Exception {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
