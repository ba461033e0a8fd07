/*
 * Stand-in for the app's API server (not available here). It serves the endpoints of
 * network.CommonService on 127.0.0.1 from an editable JSON data file and keeps what the app sends
 * (clue ids, favourites, hot-update reports, each request's Wz-Head) in that same data.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Every endpoint is a POST with a JSON body and answers {code, msg, data}: "200" on success,
 * "404" with a msg when a lookup finds nothing. GET /patch/NAME serves a file of patchDir.
 */
public class ApiServer {
    /** All that is served and recorded; tests read and edit it in place. */
    public JsonObject data;
    public File patchDir;
    private final File dataFile;
    private final HttpServer http;
    private int lastFavourId;

    private ApiServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        this.patchDir = new File(dataFile.getAbsoluteFile().getParentFile(), "patches");
        reload();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port (0: a free one) with the data of the file. */
    public static ApiServer start(int port, File dataFile) throws IOException {
        return new ApiServer(port, dataFile);
    }

    /** Arguments: port (8080) and data file (stubs/apiserver/api-data.json). */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/apiserver/api-data.json"));
        System.out.println("API stand-in at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Drops everything recorded and reads the data file again. */
    public synchronized void reload() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private JsonObject obj(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private JsonArray arr(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonArray());
        }
        return parent.getAsJsonArray(key);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        JsonObject head = new JsonObject();
        head.addProperty("path", path);
        head.addProperty("head", ex.getRequestHeaders().getFirst("Wz-Head"));
        arr(data, "wzHeads").add(head);
        if (path.startsWith("patch/")) {
            File file = new File(patchDir, path.substring(6));
            boolean found = !path.contains("..") && file.isFile();
            byte[] bytes = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            ex.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
            ex.getResponseBody().write(bytes);
            ex.close();
            return;
        }
        JsonObject body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonElement answer = answer(path, body);
        JsonObject model = new JsonObject();
        model.addProperty("code", answer != null ? "200" : "404");
        model.addProperty("msg", answer != null ? "ok" : "nothing found for " + path + " " + body);
        model.add("data", answer);
        byte[] bytes = model.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The data of the answer, or null when nothing is found. */
    private JsonElement answer(String path, JsonObject body) {
        JsonObject result = new JsonObject();
        switch (path) {
            case "area": {
                int sent = body.get("areav").getAsInt();
                int max = sent;
                for (JsonElement area : arr(data, "areas")) {
                    max = Math.max(max, area.getAsJsonObject().get("version").getAsInt());
                }
                // An app behind the newest version gets every area, as it replaces its whole list.
                result.add("areas", max > sent ? arr(data, "areas") : new JsonArray());
                result.addProperty("areav", max);
                return result;
            }
            case "clue":
                arr(data, "clues").add(body.get("clue_id"));
                return result;
            case "car/params": {
                JsonArray found = new JsonArray();
                for (JsonElement model : arr(data, "carParams")) {
                    JsonObject m = model.getAsJsonObject();
                    if (body.has("seriesId") ? m.get("seriesId").equals(body.get("seriesId"))
                            : body.getAsJsonArray("modelIds").contains(m.get("id"))) {
                        found.add(m);
                    }
                }
                return found.size() == 0 ? null : found;
            }
            case "car/series":
                return obj(data, "series").get(body.get("id").getAsString());
            case "favour/add": {
                JsonObject favour = body.deepCopy();
                favour.addProperty("id", "f" + ++lastFavourId);
                favour.addProperty("colTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                String type = body.get("type").getAsString();
                favour.addProperty("artType", "4".equals(type) ? 2 : 1);
                JsonObject series = "1".equals(type)
                        ? obj(data, "series").getAsJsonObject(body.get("colId").getAsString()) : null;
                if (series != null) {
                    // A series favourite takes its name, image and price from the catalogue.
                    favour.add("name", series.get("name"));
                    favour.add("imgurl", series.get("img"));
                    favour.add("zhidaoPrice", series.get("price"));
                }
                arr(obj(data, "favours"), body.get("uid").getAsString()).add(favour);
                result.add("remoteID", favour.get("id"));
                return result;
            }
            case "favour/list": {
                // Kinds by the app's "type": 1 series, 2 model, 3 and 4 article, 5 word of mouth.
                String[] kinds = {"series", "model", "article", "article", "wordOfMouth"};
                for (String kind : kinds) {
                    result.add(kind, new JsonArray());
                }
                for (JsonElement favour : arr(obj(data, "favours"), body.get("uid").getAsString())) {
                    int type = favour.getAsJsonObject().get("type").getAsInt();
                    result.getAsJsonArray(kinds[type - 1]).add(favour);
                }
                return result;
            }
            case "favour/delete": {
                JsonArray ids = body.getAsJsonArray("ids");
                for (Map.Entry<String, JsonElement> user : obj(data, "favours").entrySet()) {
                    for (Iterator<JsonElement> it = user.getValue().getAsJsonArray().iterator(); it.hasNext(); ) {
                        if (ids.contains(it.next().getAsJsonObject().get("id"))) {
                            it.remove();
                        }
                    }
                }
                return result;
            }
            case "hotupdate": {
                JsonElement entry = obj(data, "hotUpdate").get(body.get("channel").getAsString() + ":"
                        + body.get("version").getAsString());
                return entry == null ? null : JsonParser.parseString(entry.toString().replace("{base}", baseUrl()));
            }
            case "hotupdate/report":
                arr(data, "hotUpdateReports").add(body);
                return result;
            default:
                return null;
        }
    }
}
