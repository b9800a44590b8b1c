// Stand-in for the Forms server used by the app, written for this project; it serves its data files.
package stubs.formsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Answers the four calls of the app's ApiService (org.garsavo.forms.http) from the JSON files in its
 * data folder: sign in, MSAL token sign-in, forms download and entries upload. Issued access tokens
 * and posted entries live in memory for as long as the server runs.
 */
public class FormsServer {
    private static final Map<Integer, FormsServer> RUNNING = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] LISTS = {"forms", "form_types", "form_packages", "package_items",
            "provinces", "muncities", "brgys"};

    private final HttpServer server;
    private final Path dataDir;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final List<JsonObject> posted = new ArrayList<>();

    private FormsServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /**
     * Starts a server on 127.0.0.1:port, or returns the one this JVM already runs on that port
     * (the data folder of the first start stays in use).
     */
    public static synchronized FormsServer start(int port, Path dataDir) {
        FormsServer running = RUNNING.get(port);
        if (running != null) return running;
        try {
            FormsServer formsServer = new FormsServer(port, dataDir);
            RUNNING.put(port, formsServer);
            return formsServer;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the forms server on port " + port, e);
        }
    }

    /** The entries received by POST /api/entries, each as posted, oldest first. */
    public List<JsonObject> postedEntries() {
        synchronized (posted) {
            return new ArrayList<>(posted);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, Paths.get("stubs/forms-server/data"));
        System.out.println("Forms server stand-in on http://127.0.0.1:" + port + "/api/");
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JsonObject answer;
        try {
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            switch (route) {
                case "POST /api/auth/signin": answer = signIn(form(body)); break;
                case "POST /api/auth/msal": answer = msal(form(body).get("id_token")); break;
                case "GET /api/forms": user(exchange); answer = formsData(); break;
                case "POST /api/entries": user(exchange); answer = postEntries(body); break;
                default: throw new Refusal(404, "Not found.");
            }
            status = 200;
        } catch (Refusal refusal) {
            status = refusal.status;
            answer = message(refusal.getMessage());
        } catch (RuntimeException | IOException e) {
            status = 500;
            answer = message("Server error: " + e);
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject signIn(Map<String, String> fields) throws IOException {
        String username = fields.get("username");
        String password = fields.get("password");
        if (username == null || password == null || username.isEmpty() || password.isEmpty()) {
            throw new Refusal(400, "Username and password are required.");
        }
        JsonObject user = findUser(username);
        if (user == null || !password.equals(user.get("password").getAsString())) {
            throw new Refusal(401, "Invalid username or password.");
        }
        return signedIn(user);
    }

    private JsonObject msal(String idToken) throws IOException {
        String username;
        try {
            String[] parts = idToken.split("\\.");
            byte[] payload = Base64.getUrlDecoder().decode(parts[1]);
            username = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8))
                    .getAsJsonObject().get("preferred_username").getAsString();
        } catch (RuntimeException e) {
            throw new Refusal(400, "Invalid token.");
        }
        JsonObject user = findUser(username);
        if (user == null) throw new Refusal(401, "No account for " + username + ".");
        return signedIn(user);
    }

    private JsonObject formsData() throws IOException {
        JsonObject data = new JsonObject();
        for (String name : LISTS) data.add(name, read(name + ".json"));
        for (JsonElement element : data.getAsJsonArray("forms")) {
            JsonObject form = element.getAsJsonObject();
            JsonElement pdf = form.remove("pdf");
            if (pdf != null && !pdf.isJsonNull()) {
                byte[] bytes = Files.readAllBytes(dataDir.resolve("pdf").resolve(pdf.getAsString()));
                form.addProperty("base64Encoded", Base64.getEncoder().encodeToString(bytes));
            }
        }
        return data;
    }

    private JsonObject postEntries(String body) {
        JsonArray entries;
        try {
            entries = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("entries");
        } catch (RuntimeException e) {
            entries = null;
        }
        if (entries == null) throw new Refusal(400, "Invalid body.");
        synchronized (posted) {
            for (JsonElement entry : entries) posted.add(entry.getAsJsonObject().deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("datetime", LocalDateTime.now().format(DATETIME));
        answer.addProperty("message", entries.size() + " entries posted.");
        return answer;
    }

    private JsonObject signedIn(JsonObject user) {
        String accessToken = UUID.randomUUID().toString();
        tokens.put(accessToken, user);
        JsonObject account = new JsonObject();
        account.add("id", user.get("id"));
        account.add("name", user.get("name"));
        account.add("username", user.get("username"));
        account.addProperty("access_token", accessToken);
        account.addProperty("refresh_token", UUID.randomUUID().toString());
        JsonObject answer = new JsonObject();
        answer.add("user_account", account);
        return answer;
    }

    /** The user an issued access token belongs to; 401 without a known Bearer token. */
    private JsonObject user(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject user = null;
        if (header != null && header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            user = tokens.get(header.substring(7).trim());
        }
        if (user == null) throw new Refusal(401, "Unauthorized");
        return user;
    }

    private JsonObject findUser(String username) throws IOException {
        for (JsonElement element : read("users.json")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equalsIgnoreCase(username)) return user;
        }
        return null;
    }

    private JsonArray read(String file) throws IOException {
        String json = new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonArray();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    /** An error answer: its status and message. */
    private static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
