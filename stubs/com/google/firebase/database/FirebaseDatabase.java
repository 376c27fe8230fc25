package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Stand-in for the Firebase Realtime Database (not served here, and its server can't be had): one
 * in-memory tree per app, shared by every reference in the process. Nodes are TreeMaps, leaves are
 * the values of other types. Listeners are told later on the main looper, as Firebase does.
 */
public class FirebaseDatabase {
    private static final Map<FirebaseApp, FirebaseDatabase> databases = new WeakHashMap<>();

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance(FirebaseApp app) {
        synchronized (databases) {
            FirebaseDatabase database = databases.get(app);
            if (database == null) {
                database = new FirebaseDatabase();
                databases.put(app, database);
            }
            return database;
        }
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    static String normalize(String path) {
        StringBuilder normalized = new StringBuilder();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                normalized.append(normalized.length() == 0 ? "" : "/").append(part);
            }
        }
        return normalized.toString();
    }

    private static String[] parts(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    @SuppressWarnings("unchecked")
    private Object read(String path) {
        Object node = root;
        for (String part : parts(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(part);
        }
        return copy(node);
    }

    /**
     * Stores value (null deletes) at path, drops parents left empty, and tells the listeners at,
     * above or under that path.
     */
    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        String[] parts = parts(path);
        Object node = toNode(value);
        if (parts.length == 0) {
            root.clear();
            // A leaf written at the root is dropped and the tree left empty, where Firebase stores
            // the leaf as the root's value.
            if (node instanceof Map) {
                root.putAll((Map<String, Object>) node);
            }
        } else {
            List<Map<String, Object>> chain = new ArrayList<>();
            Map<String, Object> parent = root;
            for (int i = 0; i < parts.length - 1; i++) {
                chain.add(parent);
                Object child = parent.get(parts[i]);
                if (!(child instanceof Map)) {
                    if (node == null) {
                        parent = null;
                        break;
                    }
                    child = new TreeMap<String, Object>();
                    parent.put(parts[i], child);
                }
                parent = (Map<String, Object>) child;
            }
            if (parent != null) {
                if (node == null) {
                    parent.remove(parts[parts.length - 1]);
                    for (int i = chain.size() - 1; i >= 0 && parent.isEmpty(); i--) {
                        chain.get(i).remove(parts[i]);
                        parent = chain.get(i);
                    }
                } else {
                    parent.put(parts[parts.length - 1], node);
                }
            }
        }
        // Every listener at, above or under the path is told on each write, even when its value
        // stays the same; Firebase fires only when the data at a listener's path changes.
        for (Registration registration : registrations) {
            if (related(registration.path, path)) {
                deliver(registration);
            }
        }
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        deliver(registration);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        Iterator<Registration> iterator = registrations.iterator();
        while (iterator.hasNext()) {
            Registration registration = iterator.next();
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.active = false;
                iterator.remove();
            }
        }
    }

    /**
     * The snapshot is taken now; it reaches the listener later, unless it was removed by then.
     */
    private void deliver(final Registration registration) {
        final DataSnapshot snapshot = new DataSnapshot(read(registration.path));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (registration.active) {
                    registration.listener.onDataChange(snapshot);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    /**
     * Maps a value to a node: a bean becomes a map of its getters, getUid_perm as uid_perm and
     * isWaiting as waiting; null properties are left out.
     */
    private static Object toNode(Object value) {
        // Numbers keep their class, so an int written reads back as an Integer and
        // getValue(Long.class) on it throws, where Firebase gives a Long; a List or Map is read
        // through its getters too, so a non-empty ArrayList becomes a node holding only
        // empty=false, where Firebase stores the elements or entries as children.
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
                property = name.substring(2);
            } else {
                continue;
            }
            try {
                Object child = toNode(method.invoke(value));
                if (child != null) {
                    node.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), child);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Can't read " + name + " of " + value.getClass(), e);
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;
        boolean active = true;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
