// Stand-in for the Firebase realtime database client, which cannot be had here. The system
// property "firebase.data" names a JSON file on this machine that plays the whole database.
package com.firebase.client;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Firebase {
    private final List<String> path;
    private final List<ChildEventListener> listeners = new ArrayList<>();

    public Firebase(String url) {
        path = Uri.parse(url).getPathSegments();
    }

    /**
     * Reports each child at this location through onChildAdded, in key order, on the main thread;
     * with no data file, or one that can't be read, reports onCancelled. A removed listener hears
     * no more.
     */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        listeners.add(listener);
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            JSONObject node = new JSONObject(new String(Files.readAllBytes(
                    new File(System.getProperty("firebase.data", "")).toPath()), StandardCharsets.UTF_8));
            for (String segment : path) {
                node = node.getJSONObject(segment);
            }
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = node.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            Collections.sort(keys);
            String previous = null;
            for (String key : keys) {
                final DataSnapshot snapshot = new DataSnapshot(node.get(key));
                final String previousKey = previous;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.contains(listener)) listener.onChildAdded(snapshot, previousKey);
                    }
                });
                previous = key;
            }
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) listener.onCancelled(new FirebaseError(e.toString()));
                }
            });
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }
}
