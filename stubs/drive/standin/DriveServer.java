// Stand-in for the Google Drive server (Drive API v3), for the real Drive client library on this
// machine: a small HTTP server (the JDK's com.sun.net.httpserver) that speaks the calls the app
// makes and keeps the files in a folder. The app's Drive client goes to it when the system property
// notes.drive.url names its address (README). Calls: files.list (with its query and spaces),
// files.create and files.update with a media upload (resumable or multipart), files.get (metadata,
// or alt=media with byte ranges) and files.delete. Each account (the bearer token that the sign-in
// stand-in's GoogleAuthUtil gives) has its own folder; each file is <folder>/<account>/<id>/, holding
// the content under the file's name and its metadata in metadata.json.
// Run alone: java -cp <classes> drive.standin.DriveServer <folder> <port>
package drive.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveServer {
    private static final String FOLDER_TYPE = "application/vnd.google-apps.folder";
    /**
     * Only name or mimeType = and !=, a 'parent' in parents test and trashed = false, joined by
     * and, are understood; Drive's q also has or, not, contains and many more fields.
     */
    private static final Pattern CLAUSE = Pattern.compile(
            "\\s*(?:(name|mimeType)\\s*(!=|=)\\s*'((?:[^'\\\\]|\\\\.)*)'|'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents|trashed\\s*=\\s*false)\\s*");

    private final File folder;
    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Resumable upload sessions: their metadata, target file id (update) and bytes so far. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private static final class Session {
        final String account;
        final JsonObject metadata;
        final String fileId;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Session(String account, JsonObject metadata, String fileId) {
            this.account = account;
            this.metadata = metadata;
            this.fileId = fileId;
        }
    }

    private DriveServer(File folder, int port) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                respond(exchange, 500, error(500, String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** Starts a server keeping its files in [folder], on [port] (0: a free port). */
    public static DriveServer start(File folder, int port) throws IOException {
        return new DriveServer(folder, port);
    }

    /** The root URL for the Drive client, e.g. http://127.0.0.1:8123/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        DriveServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Drive stand-in at " + server.url() + ", files in " + server.folder.getAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String account = account(exchange);
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (method == null) method = exchange.getRequestMethod();
        boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        byte[] body = readAll(gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());

        if (path.startsWith("/upload/session/")) {
            uploadChunk(exchange, path.substring("/upload/session/".length()), body);
            return;
        }
        if (account == null) {
            respond(exchange, 401, error(401, "Login Required"));
            return;
        }
        Matcher upload = Pattern.compile("/upload/drive/v3/files(?:/([^/]+))?").matcher(path);
        if (upload.matches()) {
            String fileId = upload.group(1);
            if ("resumable".equals(query.get("uploadType"))) {
                JsonObject metadata = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (fileId != null && !file(account, fileId).isDirectory()) {
                    respond(exchange, 404, error(404, "File not found: " + fileId));
                    return;
                }
                String type = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
                if (type != null && !metadata.has("mimeType")) metadata.addProperty("mimeType", type);
                String session = UUID.randomUUID().toString();
                sessions.put(session, new Session(account, metadata, fileId));
                exchange.getResponseHeaders().set("Location", url() + "upload/session/" + session);
                respond(exchange, 200, "");
            } else {
                multipart(exchange, account, fileId, body);
            }
            return;
        }
        Matcher files = Pattern.compile("/drive/v3/files(?:/([^/]+))?").matcher(path);
        if (!files.matches()) {
            respond(exchange, 404, error(404, "Not found: " + path));
            return;
        }
        String fileId = files.group(1);
        if (fileId == null && method.equals("GET")) {
            list(exchange, account, query);
        } else if (fileId == null && method.equals("POST")) {
            JsonObject metadata = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            respond(exchange, 200, gson.toJson(save(account, null, metadata, null)));
        } else if (!file(account, fileId).isDirectory()) {
            respond(exchange, 404, error(404, "File not found: " + fileId));
        } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
            download(exchange, account, fileId);
        } else if (method.equals("GET")) {
            // The fields parameter is ignored and every stored property comes back; Drive v3
            // returns only the fields asked for, or a short default set.
            respond(exchange, 200, gson.toJson(metadata(account, fileId)));
        } else if (method.equals("DELETE")) {
            deleteTree(file(account, fileId));
            exchange.sendResponseHeaders(204, -1);
        } else {
            // A metadata-only files.update (PATCH with no media upload) gets 405 here, where Drive
            // applies it.
            respond(exchange, 405, error(405, "Method not allowed: " + method));
        }
    }

    /** One chunk of a resumable upload: 308 with the range kept until the last byte, then the file. */
    private void uploadChunk(HttpExchange exchange, String id, byte[] body) throws IOException {
        Session session = sessions.get(id);
        if (session == null) {
            respond(exchange, 404, error(404, "No upload session " + id));
            return;
        }
        session.bytes.write(body);
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        String total = range == null ? String.valueOf(session.bytes.size()) : range.substring(range.indexOf('/') + 1);
        if (total.equals("*") || Long.parseLong(total) > session.bytes.size()) {
            exchange.getResponseHeaders().set("Range", "bytes=0-" + (session.bytes.size() - 1));
            respond(exchange, 308, "");
            return;
        }
        sessions.remove(id);
        respond(exchange, 200, gson.toJson(save(session.account, session.fileId, session.metadata, session.bytes.toByteArray())));
    }

    /** A multipart/related upload: the metadata part, then the media part. */
    private void multipart(HttpExchange exchange, String account, String fileId, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<String> parts = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (String part : text.split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0) continue;
            Matcher partType = Pattern.compile("(?i)content-type:\\s*([^\r\n;]+)").matcher(part.substring(0, start));
            types.add(partType.find() ? partType.group(1).trim() : null);
            parts.add(part.substring(start + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)));
        }
        JsonObject metadata = JsonParser.parseString(new String(parts.get(0).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
        if (types.size() > 1 && types.get(1) != null && !metadata.has("mimeType")) metadata.addProperty("mimeType", types.get(1));
        byte[] media = parts.size() > 1 ? parts.get(1).getBytes(StandardCharsets.ISO_8859_1) : new byte[0];
        if (fileId != null && !file(account, fileId).isDirectory()) {
            respond(exchange, 404, error(404, "File not found: " + fileId));
            return;
        }
        respond(exchange, 200, gson.toJson(save(account, fileId, metadata, media)));
    }

    /** Creates (fileId null) or updates a file; null content keeps the content there is. */
    private synchronized Map<String, Object> save(String account, String fileId, JsonObject changes, byte[] content) throws IOException {
        Map<String, Object> metadata;
        if (fileId == null) {
            fileId = UUID.randomUUID().toString().replace("-", "");
            metadata = new LinkedHashMap<>();
            metadata.put("kind", "drive#file");
            metadata.put("id", fileId);
            metadata.put("name", "Untitled");
            metadata.put("mimeType", "application/octet-stream");
            // New files get the literal parent "root"; Drive returns the actual id of the My Drive
            // folder in parents.
            metadata.put("parents", List.of("root"));
        } else {
            metadata = metadata(account, fileId);
        }
        File directory = file(account, fileId);
        directory.mkdirs();
        String oldName = (String) metadata.get("name");
        for (Map.Entry<String, com.google.gson.JsonElement> change : changes.entrySet()) {
            metadata.put(change.getKey(), gson.fromJson(change.getValue(), Object.class));
        }
        File oldContent = new File(directory, oldName);
        File newContent = new File(directory, (String) metadata.get("name"));
        if (content != null) {
            oldContent.delete();
            Files.write(newContent.toPath(), content);
        } else if (oldContent.exists() && !oldContent.equals(newContent)) {
            Files.move(oldContent.toPath(), newContent.toPath());
        }
        metadata.put("size", String.valueOf(newContent.length()));
        metadata.put("modifiedTime", Instant.now().toString());
        Files.write(new File(directory, "metadata.json").toPath(), gson.toJson(metadata).getBytes(StandardCharsets.UTF_8));
        return metadata;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> metadata(String account, String fileId) throws IOException {
        byte[] json = Files.readAllBytes(new File(file(account, fileId), "metadata.json").toPath());
        return gson.fromJson(new String(json, StandardCharsets.UTF_8), LinkedHashMap.class);
    }

    /** files.list: the files of the spaces asked for that match every clause of q, newest first if asked. */
    @SuppressWarnings("unchecked")
    private void list(HttpExchange exchange, String account, Map<String, String> query) throws IOException {
        List<Map<String, Object>> found = new ArrayList<>();
        File[] directories = new File(folder, account).listFiles(File::isDirectory);
        // Only one space is read: "appDataFolder" alone lists app-data files and any other value
        // lists the rest, where Drive combines spaces such as "drive,appDataFolder".
        boolean appData = "appDataFolder".equals(query.getOrDefault("spaces", "drive"));
        for (File directory : directories == null ? new File[0] : directories) {
            Map<String, Object> metadata = metadata(account, directory.getName());
            List<String> parents = (List<String>) metadata.getOrDefault("parents", List.of());
            if (parents.contains("appDataFolder") == appData && matches(metadata, query.get("q"))) found.add(metadata);
        }
        // Only an orderBy starting with "modifiedTime desc" sorts; other orders keep directory
        // order, and there is no paging (pageSize, pageToken, nextPageToken).
        if (String.valueOf(query.get("orderBy")).startsWith("modifiedTime desc")) {
            found.sort(Comparator.comparing((Map<String, Object> it) -> (String) it.get("modifiedTime")).reversed());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("kind", "drive#fileList");
        result.put("files", found);
        respond(exchange, 200, gson.toJson(result));
    }

    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> metadata, String q) {
        if (q == null || q.isBlank()) return true;
        for (String clause : q.split("\\s+and\\s+")) {
            Matcher m = CLAUSE.matcher(clause);
            // Drive answers an invalid q with 400; this exception becomes a 500 from the handler
            // set up in the constructor.
            if (!m.matches()) throw new IllegalArgumentException("Invalid Value: q: " + clause);
            // A trashed = false clause takes neither branch, so every file passes it; nothing is
            // ever trashed here.
            if (m.group(1) != null) {
                boolean equal = unescape(m.group(3)).equals(metadata.get(m.group(1)));
                if (equal != m.group(2).equals("=")) return false;
            } else if (m.group(4) != null) {
                if (!((List<String>) metadata.getOrDefault("parents", List.of())).contains(unescape(m.group(4)))) return false;
            }
        }
        return true;
    }

    private static String unescape(String value) {
        return value.replaceAll("\\\\(.)", "$1");
    }

    /** alt=media: the content, or the byte range asked for (206 with Content-Range). */
    private void download(HttpExchange exchange, String account, String fileId) throws IOException {
        File content = new File(file(account, fileId), (String) metadata(account, fileId).get("name"));
        byte[] bytes = content.exists() ? Files.readAllBytes(content.toPath()) : new byte[0];
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        // Only bytes=from-to and bytes=from- are served; a suffix range such as bytes=-500 gets
        // the whole file with 200.
        if (m != null && m.matches() && bytes.length > 0) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(m.group(2)), bytes.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            exchange.sendResponseHeaders(206, to - from + 1);
            exchange.getResponseBody().write(bytes, from, to - from + 1);
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** The account that the bearer token names, as a folder name; null without a token. */
    private static String account(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        // Any bearer token is accepted and becomes the account name; Drive checks the token and
        // answers 401 when it is invalid.
        return authorization.substring(7).replaceAll("[^A-Za-z0-9@._-]", "_");
    }

    private File file(String account, String fileId) {
        return new File(new File(folder, account), fileId.replaceAll("[^A-Za-z0-9_-]", "_"));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int at = pair.indexOf('=');
            String key = URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8);
            query.put(key, at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private String error(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        // Drive's error body also holds an errors array with a reason for each error; this one has
        // only code and message.
        return gson.toJson(Map.of("error", error));
    }

    private static void respond(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        if (!json.isEmpty()) exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
        }
    }
}
