package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;

/**
 * In-memory store of the backend replacement server. Seeded from every server/data/*.json on the
 * class path, each of the form {"table":[rows]}; rows carry a string "id".
 */
public final class Db {
    private static final String DATA = "server/data/";
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    private Db() {
    }

    /** A store seeded from every data file on the class path of this class. */
    static Db seeded() {
        Db db = new Db();
        ClassLoader loader = Db.class.getClassLoader();
        try {
            for (String name : dataFiles(loader)) {
                try (InputStream in = loader.getResourceAsStream(DATA + name)) {
                    JsonObject file = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> t : file.entrySet()) {
                        for (JsonElement row : t.getValue().getAsJsonArray()) db.insert(t.getKey(), row.getAsJsonObject());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
        return db;
    }

    /** Names of the *.json files under server/data/, in folders or jars of the class path, sorted. */
    private static TreeSet<String> dataFiles(ClassLoader loader) throws Exception {
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> dirs = loader.getResources(DATA);
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] list = new File(url.toURI()).list();
                if (list != null) for (String n : list) if (n.endsWith(".json")) names.add(n);
            } else if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement().getName();
                    if (n.startsWith(DATA) && n.endsWith(".json") && n.indexOf('/', DATA.length()) < 0) names.add(n.substring(DATA.length()));
                }
            }
        }
        return names;
    }

    /** The live rows of a table, created empty if absent. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject byId(String table, String id) {
        if (id == null) return null;
        for (JsonObject row : table(table)) {
            if (row.has("id") && id.equals(row.get("id").getAsString())) return row;
        }
        return null;
    }

    /** Adds the row; gives it the next numeric id of the table when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = table(table);
        if (!row.has("id") || row.get("id").isJsonNull()) {
            long max = 0;
            for (JsonObject r : rows) {
                try {
                    max = Math.max(max, Long.parseLong(r.get("id").getAsString()));
                } catch (RuntimeException ignored) {
                    // ids that are not numbers take no part in the count
                }
            }
            row.addProperty("id", String.valueOf(max + 1));
        } else {
            row.addProperty("id", row.get("id").getAsString());
        }
        rows.add(row);
        return row;
    }

    public synchronized boolean delete(String table, String id) {
        for (Iterator<JsonObject> it = table(table).iterator(); it.hasNext(); ) {
            JsonObject row = it.next();
            if (row.has("id") && row.get("id").getAsString().equals(id)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** One page (from 1) of the rows: {"records":[...],"total":n}. */
    public static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonArray records = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < rows.size() && i < from + size; i++) records.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", rows.size());
        return o;
    }
}
