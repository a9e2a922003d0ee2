/*
 * Stand-in for the sync web service that the app talks to (it can't be had here): a small
 * working HTTP server on this machine. It keeps its own users, commissions and catalogue files in
 * a data folder, keeps the orders it is sent (in memory and as files under orders/), and answers
 * from them:
 *   POST /ApiModel/api/Login/Post      {user, password, ...}      -> [{code, token | descripcion}]
 *   POST /ApiModel/api/Data/Post       {token, source, element}   -> the contact's commission months
 *   POST /apimodel/api/Sync/Post       {token, header, detail}    -> [{cAccountId, ..., OrderId}]
 *   POST /sqrlws/getdata.aspx?table=WebService&id=           -> {AppURL, WebService} (itself) for a known user
 *   POST /sqrlws/Getdata.aspx?table=newOrder&id=&pw=  <DatasetOrder> XML -> {"ResultSet":{"Result":[..]}}
 *   GET  /sqrlws/Getdata.aspx?table=download&id=&pw=&filename=       -> the catalogue file's bytes
 * Data folder: users.properties (user=password,cContactId), commissions/<cContactId>.json,
 * files/<name>. Run: java syncserver.SyncServer <dataDir> [port]; the app's cConfig rows AppURL
 * (http://127.0.0.1:port) and WebService (http://127.0.0.1:port/sqrlws/) point at it.
 */
package syncserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every request through one handler that lowercases the path and branches on its ending, so
 * /ApiModel and /apimodel reach the same code. Login checks users.properties, reread on each call,
 * and adds a random token to a shared in-memory set that data and sync requests must present. The
 * getdata.aspx calls check id and pw each time instead, except the WebService lookup, which needs
 * only a known id. Orders are stored through synchronized keep, which numbers them by list size,
 * so the third order gets OrderId 1003 and InvoiceId 5003. An exception in any branch is answered
 * with status 500 and its message.
 */
public class SyncServer {
    private final File data;
    private final HttpServer http;
    private final Set<String> tokens = new HashSet<>();
    /** Every order received, as the text it came in (XML or JSON). */
    public final List<String> orders = new ArrayList<>();

    public SyncServer(File dataDir, int port) throws IOException {
        data = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SyncServer s = new SyncServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("sync server at " + s.url());
    }

    /** user -> {password, cContactId} */
    private String[] user(String name) throws IOException {
        Properties users = new Properties();
        File f = new File(data, "users.properties");
        if (f.exists()) {
            try (InputStreamReader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
                users.load(r);
            }
        }
        String v = name == null ? null : users.getProperty(name);
        return v == null ? null : v.split(",", 2);
    }

    private boolean loggedIn(String name, String password) throws IOException {
        String[] u = user(name);
        return u != null && u[0].equals(password);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.endsWith("/api/login/post")) {
                JSONObject req = new JSONObject(body);
                JSONObject res = new JSONObject();
                if (loggedIn(req.optString("user"), req.optString("password"))) {
                    String token = UUID.randomUUID().toString();
                    synchronized (tokens) { tokens.add(token); }
                    res.put("code", 200).put("token", token);
                } else {
                    res.put("code", 401).put("descripcion", "Invalid user or password");
                }
                send(ex, 200, new JSONArray().put(res).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/api/data/post") || path.endsWith("/api/sync/post")) {
                JSONObject req = new JSONObject(body);
                synchronized (tokens) {
                    if (!tokens.contains(req.optString("token"))) {
                        send(ex, 401, "[]".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
                send(ex, 200, (path.endsWith("/api/data/post") ? commissions(req) : syncOrder(req))
                        .getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/getdata.aspx") && "WebService".equalsIgnoreCase(query.get("table"))) {
                JSONObject res = new JSONObject();
                if (user(query.get("id")) != null) res.put("AppURL", url()).put("WebService", url() + "/sqrlws/");
                send(ex, 200, res.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/getdata.aspx")) {
                if (!loggedIn(query.get("id"), query.get("pw"))) {
                    send(ex, 401, "Invalid user or password".getBytes(StandardCharsets.UTF_8));
                } else if ("newOrder".equalsIgnoreCase(query.get("table"))) {
                    send(ex, 200, newOrder(body).getBytes(StandardCharsets.UTF_8));
                } else if ("download".equalsIgnoreCase(query.get("table"))) {
                    File f = new File(new File(data, "files"), new File(query.getOrDefault("filename", "")).getName());
                    if (f.isFile()) send(ex, 200, Files.readAllBytes(f.toPath()));
                    else send(ex, 404, new byte[0]);
                } else {
                    send(ex, 404, new byte[0]);
                }
            } else {
                send(ex, 404, new byte[0]);
            }
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String commissions(JSONObject req) throws Exception {
        JSONArray element = req.optJSONArray("element");
        String contact = "";
        for (int i = 0; element != null && i < element.length(); i++) {
            if ("cContactId".equals(element.getJSONObject(i).optString("parameterName")))
                contact = element.getJSONObject(i).optString("parameterValue");
        }
        File f = new File(new File(data, "commissions"), new File(contact + ".json").getName());
        return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "[]";
    }

    /** Keeps the order and answers with the ids it gave it. */
    private synchronized int[] keep(String order) throws IOException {
        orders.add(order);
        File dir = new File(data, "orders");
        dir.mkdirs();
        Files.write(new File(dir, "order" + orders.size() + ".txt").toPath(), order.getBytes(StandardCharsets.UTF_8));
        return new int[]{1000 + orders.size(), 5000 + orders.size()};
    }

    private String syncOrder(JSONObject req) throws Exception {
        JSONObject header = req.getJSONObject("header");
        JSONArray detail = req.getJSONArray("detail");
        double total = 0;
        for (int i = 0; i < detail.length(); i++) {
            total += detail.getJSONObject(i).optDouble("price", 0) * detail.getJSONObject(i).optDouble("qty", 0);
        }
        int[] ids = keep(req.toString());
        JSONObject res = new JSONObject()
                .put("cAccountId", header.optInt("cAccountId")).put("cContactId", header.optInt("cContactId"))
                .put("OrderReqId", header.optInt("OrderReqId")).put("OrderId", ids[0]).put("InvoiceId", ids[1])
                .put("TotalAmount", total).put("TotalLines", detail.length()).put("Message", "");
        return new JSONArray().put(res).toString();
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private String newOrder(String xml) throws Exception {
        JSONObject res = new JSONObject();
        int lines = 0;
        double total = 0;
        Matcher line = Pattern.compile("<OrderItemXref>(.*?)</OrderItemXref>", Pattern.DOTALL).matcher(xml);
        while (line.find()) {
            lines++;
            total += num(tag(line.group(1), "price")) * num(tag(line.group(1), "qty"));
        }
        String id = tag(xml, "OrderReqId");
        if (id.isEmpty()) {
            res.put("Id", 0).put("iId", 0).put("aId", 0).put("oId", -1).put("cId", 0).put("tlta", 0).put("tltl", 0);
        } else {
            int[] ids = keep(xml);
            res.put("Id", Integer.parseInt(id)).put("iId", ids[1]).put("aId", (int) num(tag(xml, "cAccountId")))
                    .put("oId", ids[0]).put("cId", (int) num(tag(xml, "cContactId")))
                    .put("tlta", total).put("tltl", lines);
        }
        return new JSONObject().put("ResultSet", new JSONObject().put("Result", new JSONArray().put(res))).toString();
    }

    private static double num(String text) {
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0) q.put(p.substring(0, eq), URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
