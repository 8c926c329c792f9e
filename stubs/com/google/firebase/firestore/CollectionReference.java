// Stand-in for Firestore's collection reference: the Firestore library is not served on Maven Central.
// Works on FirebaseFirestore's in-memory maps; documents are stored as field maps made through Gson.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CollectionReference {

    static final Gson gson = new Gson();

    final FirebaseFirestore store;
    final Map<String, Map<String, Object>> documents;

    CollectionReference(FirebaseFirestore store, Map<String, Map<String, Object>> documents) {
        this.store = store;
        this.documents = documents;
    }

    /** The document with that id (it need not exist yet). */
    public DocumentReference document(String id) {
        return new DocumentReference(this, id);
    }

    /** Stores the object's fields (as Gson writes them) under a new random id. */
    public DocumentReference add(Object data) {
        Map<String, Object> fields = gson.fromJson(gson.toJson(data),
                new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        synchronized (store) {
            documents.put(id, fields);
        }
        return new DocumentReference(this, id);
    }

    /** Snapshots of the documents whose field equals the value (numbers compare by value). */
    public List<DocumentSnapshot> whereEqualTo(String field, Object value) {
        List<DocumentSnapshot> result = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
                Map<String, Object> fields = entry.getValue();
                if (fields.containsKey(field)
                        && gson.toJsonTree(fields.get(field)).equals(gson.toJsonTree(value))) {
                    result.add(new DocumentSnapshot(entry.getKey(), fields));
                }
            }
        }
        return result;
    }
}
