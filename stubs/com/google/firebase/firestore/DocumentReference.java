// Stand-in for Firestore's document reference: the Firestore library is not served on Maven Central.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentReference {

    final CollectionReference collection;
    final String id;

    DocumentReference(CollectionReference collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Sets one field of the stored document; nothing happens when no document has this id. */
    public void update(String field, Object value) {
        synchronized (collection.store) {
            Map<String, Object> fields = collection.documents.get(id);
            if (fields != null) {
                fields.put(field, value);
            }
        }
    }
}
