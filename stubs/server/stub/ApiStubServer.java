/*
 * Stand-in for the app's API server, which can't be reached here: an HTTPS server on localhost
 * that answers the lexicon list and detail, the joke list, the config and the country in the
 * formats the app's callers parse. Pages and lookups are computed from each request and the data
 * file beside it (data.txt). Start it alone (the key is made by scripts/android-resources.sh):
 *   java stubs/server/stub/ApiStubServer.java 8443 target/stub/server.p12 stubs/server/data.txt
 * then run the app with -Didiom.api.host=localhost:8443.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiStubServer {
    private static final Pattern LEXICON = Pattern.compile("/api/v1/[^/]+/lexicon/(list|detail)/[^/]+");
    private static final Pattern JOKE = Pattern.compile("/api/v1/reading_news_elder/video_editor/gold_coin/joke/[^/]+");
    private static final Pattern CONFIG = Pattern.compile("/api/v1/config/[^/]+");
    private static final Pattern COUNTRY = Pattern.compile("/api/v1/country/[^/]+");

    private final HttpsServer server;
    private final List<String[]> words = new ArrayList<>();
    private final List<String[]> jokes = new ArrayList<>();
    private final Map<String, String> values = new HashMap<>();
    private volatile String lastRequest = "";

    /**
     * Serves on localhost at port (0 for a free one) with the PKCS12 key in keystore
     * (password changeit).
     */
    public ApiStubServer(int port, String keystore, String dataFile) throws Exception {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\t");
            if (fields[0].equals("word")) {
                words.add(fields);
            } else if (fields[0].equals("joke")) {
                jokes.add(fields);
            } else {
                values.put(fields[0], fields[1]);
            }
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The path, the "basic" header and the decoded "data" field of the last request.
     */
    public String getLastRequest() {
        return lastRequest;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String data = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "data");
        String basic = exchange.getRequestHeaders().getFirst("basic");
        lastRequest = path + "\n" + basic + "\n" + data;
        String body;
        Matcher lexicon = LEXICON.matcher(path);
        if (lexicon.matches() && lexicon.group(1).equals("list")) {
            body = page(words, number(data, "page", 1), number(data, "page_size", 20), "{\"list\":[", "]}",
                    word -> "{\"id\":" + word[1] + ",\"word\":" + quote(word[2]) + "}");
        } else if (lexicon.matches()) {
            body = detail(number(data, "id", -1));
        } else if (JOKE.matcher(path).matches()) {
            body = page(jokes, number(data, "page", 1), number(data, "pagesize", 10), "[", "]",
                    joke -> "{\"id\":" + joke[1] + ",\"label\":" + joke[2] + ",\"content\":" + quote(joke[3]) + "}");
        } else if (CONFIG.matcher(path).matches()) {
            body = "{\"code\":1,\"code_event_action\":" + values.get("code_event_action") + ",\"data\":{\"config\":"
                    + values.get("config") + ",\"ad\":" + values.get("ad") + ",\"ab_test\":" + values.get("ab_test") + "}}";
        } else if (COUNTRY.matcher(path).matches()) {
            body = "{\"code\":1,\"data\":{\"country\":" + quote(values.get("country")) + "}}";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private interface Item {
        String json(String[] fields);
    }

    /**
     * Page page (from 1) of size items; a page past the end is empty.
     */
    private static String page(List<String[]> items, int page, int size, String open, String close, Item item) {
        StringBuilder json = new StringBuilder("{\"code\":1,\"data\":").append(open);
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            json.append(i > from ? "," : "").append(item.json(items.get(i)));
        }
        return json.append(close).append("}").toString();
    }

    private String detail(int id) {
        for (String[] word : words) {
            if (Integer.parseInt(word[1]) == id) {
                return "{\"code\":1,\"data\":{\"word\":" + quote(word[2]) + ",\"pinyin\":" + quote(word[3])
                        + ",\"explanation\":" + quote(word[4]) + "}}";
            }
        }
        return "{\"code\":1000,\"msg\":\"词条不存在\"}";
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static int number(String json, String key, int defaultValue) {
        Matcher matcher = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(-?\\d+)").matcher(json);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : defaultValue;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws Exception {
        ApiStubServer server = new ApiStubServer(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("Stub API server on https://localhost:" + server.getPort());
    }
}
