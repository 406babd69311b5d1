// Stand-in for Firebase Firestore (not served here): the documents of a collection, in file order.
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

/**
 * Yields plain DocumentSnapshots, unlike Firestore, whose QuerySnapshot iterates
 * QueryDocumentSnapshots.
 */
public class QuerySnapshot implements Iterable<DocumentSnapshot> {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    @Override
    public Iterator<DocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
