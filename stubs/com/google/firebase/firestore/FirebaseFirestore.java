// Stand-in for Firebase Firestore's entry point: the Firestore library is not served on Maven Central.
// An in-memory document store, process-wide, holding what the app's sign-in code reads and writes.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    // collection name -> document id -> fields
    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    /** The single store. */
    public static FirebaseFirestore getInstance() {
        return instance;
    }

    /** The collection of that name (created empty when first named). */
    public synchronized CollectionReference collection(String collection) {
        Map<String, Map<String, Object>> documents = collections.get(collection);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(collection, documents);
        }
        return new CollectionReference(this, documents);
    }
}
