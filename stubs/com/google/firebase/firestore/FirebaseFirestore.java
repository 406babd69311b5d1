// Stand-in for Firebase Firestore (not served here): a store read from a JSON file.
// The file is an object whose keys are collection names and whose values are
// arrays of documents. Its path is the system property firestore.data, by
// default stubs/firestore.json.
package com.google.firebase.firestore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String name) {
        // Accepts any name, unlike Firestore, which rejects a null name or a path with an even
        // number of segments.
        return new CollectionReference(name);
    }

    /** The documents of a collection as the file holds them now; none where it lacks the collection. */
    static List<DocumentSnapshot> read(String collection) throws IOException, JSONException {
        String path = System.getProperty("firestore.data", "stubs/firestore.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        JSONArray array = new JSONObject(text).optJSONArray(collection);
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            documents.add(new DocumentSnapshot(toMap(array.getJSONObject(i))));
        }
        return documents;
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    // Firestore gives whole numbers as Long and other numbers as Double.
    private static Object toValue(Object value) throws JSONException {
        if (value == JSONObject.NULL) return null;
        if (value instanceof Integer) return ((Integer) value).longValue();
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toValue(array.get(i)));
            return list;
        }
        return value;
    }
}
