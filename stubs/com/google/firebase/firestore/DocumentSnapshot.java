// Stand-in for Firestore's document snapshot: the Firestore library is not served on Maven Central.
// Holds a copy of the document's fields as they were when it was read.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {

    final String id;
    final Map<String, Object> fields;

    DocumentSnapshot(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = new LinkedHashMap<>(fields);
    }

    public String getId() {
        return id;
    }

    public Object get(String field) {
        return fields.get(field);
    }

    /** The fields read into a new object of that class through Gson. */
    public <T> T toObject(Class<T> type) {
        return CollectionReference.gson.fromJson(CollectionReference.gson.toJsonTree(fields), type);
    }
}
