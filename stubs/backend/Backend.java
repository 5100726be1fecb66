// Stand-in for the app's backend (the PHP links in WebServices), which can't be had here.
// A small working replacement on plain JDK: state kept per device id (tasks per email) in memory,
// form-encoded POST bodies in, JSON in the app's shape ({"result":[{...}]}) out, one printed line
// per request. The channel and website links come from links.properties beside this file.
// Run: java stubs/backend/Backend.java <port> [links file], then start the app with
// -Dtutorcash.server=http://127.0.0.1:<port>
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class Backend {
    static final String[] APPS = {"AppOne", "AppTwo", "AppThree", "AppFour", "AppFive", "AppSix"};
    static final String[] SITES = {"WebsiteOne", "WebsiteTwo", "WebsiteThree", "WebsiteFour", "WebsiteFive",
            "WebsiteSix", "WebsiteSeven", "WebsiteEight", "WebsiteNine", "WebsiteTen", "WebsiteEleven", "WebsiteTwelve"};
    static final String[] TASKS = {"TaskOne", "TaskTwo", "TaskThree", "TaskFour", "TaskFive", "TaskSix"};
    static final String[] COUNTERS = {"taskclk", "taskimp", "taskinstall"};

    public static class Device {
        public int wallet;
        public final Set<String> downloaded = new HashSet<>();
        public final Set<String> subscribed = new HashSet<>();
        public final Set<String> visited = new HashSet<>();
        public String visitDay = "";
    }

    private final Map<String, Device> devices = new HashMap<>();
    // per email: the tasks done ("Done") and the counters as last sent
    private final Map<String, Map<String, String>> tasks = new HashMap<>();
    private final Properties links = new Properties();
    private final HttpServer server;

    public Backend(int port, Path linksFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(linksFile, StandardCharsets.UTF_8)) {
            links.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/php/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String page = exchange.getRequestURI().getPath().substring("/php/".length());
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                int status = 200;
                String answer;
                try {
                    answer = answer(page, parseForm(body));
                } catch (RuntimeException e) {
                    status = e instanceof UnsupportedOperationException ? 404 : 400;
                    answer = page + ": " + e;
                    System.out.println(answer);
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Integer.parseInt(args[0]),
                Paths.get(args.length > 1 ? args[1] : "stubs/backend/links.properties"));
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Device device(String id) {
        if (id == null || id.isEmpty()) {
            throw new IllegalArgumentException("no device id");
        }
        return devices.computeIfAbsent(id, k -> new Device());
    }

    public synchronized Map<String, String> tasks(String email) {
        return new HashMap<>(tasks.getOrDefault(email, new HashMap<>()));
    }

    synchronized String answer(String page, Map<String, String> form) {
        String today = LocalDate.now().toString();
        Map<String, String> row = new LinkedHashMap<>();
        String who = form.getOrDefault("email",
                form.getOrDefault("deviceID", form.getOrDefault("deviceid", form.get("DeviceId"))));
        String changed = "nothing changed";
        switch (page) {
            case "addwallet.php": {
                Device device = device(form.get("deviceID"));
                device.wallet += Integer.parseInt(form.get("points"));
                row.put("Wallet", String.valueOf(device.wallet));
                changed = "wallet " + device.wallet;
                break;
            }
            case "installbtnenable.php":
                states(row, APPS, device(form.get("DeviceId")).downloaded, "Downloaded", "Not Downloaded");
                break;
            case "updateinstalls.php":
                changed = mark(form, APPS, device(form.get("deviceid")).downloaded);
                row.put("status", "Updated");
                break;
            case "displaysubscribelink.php":
            case "displaywebsitelink.php": {
                String prefix = page.startsWith("displaysubscribe") ? "subscribe." : "website.";
                device(form.get("DeviceId"));
                for (String site : SITES) {
                    row.put(site, links.getProperty(prefix + site, ""));
                }
                break;
            }
            case "subscribetaskbtnenabled.php":
                states(row, SITES, device(form.get("DeviceId")).subscribed, "Completed", "Not Completed");
                break;
            case "updatesubscribe.php":
                changed = mark(form, SITES, device(form.get("deviceid")).subscribed);
                row.put("status", "Updated");
                break;
            case "websitetaskbtnenabled.php": {
                Device device = device(form.get("DeviceId"));
                states(row, SITES, device.visited, "Completed", "Not Completed");
                row.put("Datee", device.visitDay);
                row.put("TodayDatee", today);
                break;
            }
            case "updatevisits.php": {
                Device device = device(form.get("deviceid"));
                // visits count for one day: a visit on a new day starts the day's list afresh
                if (!today.equals(device.visitDay)) {
                    device.visited.clear();
                    device.visitDay = today;
                }
                changed = mark(form, SITES, device.visited) + " on " + today;
                row.put("status", "Updated");
                break;
            }
            case "updatetask.php": {
                String email = form.get("email");
                if (email == null || email.isEmpty()) {
                    throw new IllegalArgumentException("no email");
                }
                // the counters are read first, so that a bad one changes nothing
                Map<String, String> counters = new HashMap<>();
                for (String counter : COUNTERS) {
                    counters.put(counter, String.valueOf(Integer.parseInt(form.get(counter))));
                }
                Map<String, String> user = tasks.computeIfAbsent(email, k -> new HashMap<>());
                for (String task : TASKS) {
                    if (!"0".equals(form.getOrDefault(task, "0"))) {
                        user.put(task, "Done");
                    }
                }
                user.putAll(counters);
                changed = "tasks " + new TreeMap<>(user);
                row.put("status", "Updated");
                break;
            }
            default:
                throw new UnsupportedOperationException("no such page");
        }
        System.out.println(page + " " + who + ": " + changed);
        return result(row);
    }

    private void states(Map<String, String> row, String[] keys, Set<String> done, String yes, String no) {
        for (String key : keys) {
            row.put(key, done.contains(key) ? yes : no);
        }
    }

    // each value other than "0" marks that key done
    private String mark(Map<String, String> form, String[] keys, Set<String> done) {
        for (String key : keys) {
            if (!"0".equals(form.getOrDefault(key, "0"))) {
                done.add(key);
            }
        }
        return "done " + new TreeSet<>(done);
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String result(Map<String, String> row) {
        StringBuilder json = new StringBuilder("{\"result\":[{");
        for (Map.Entry<String, String> entry : row.entrySet()) {
            if (json.charAt(json.length() - 1) != '{') {
                json.append(',');
            }
            json.append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
        }
        return json.append("}]}").toString();
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
