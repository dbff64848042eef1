/*
 * Serves the API on the JDK's built-in HTTP server from state that load() reads once from the seed
 * JSON, running every API call under LOCK. A port already in use is taken as another copy running,
 * so start() then serves nothing itself.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stub.Model.*;

/**
 * Stand-in for the app's API server (http://api.example/index.php/Api/...), on 127.0.0.1:80
 * (another loopback address with -Dstub.host, matched by the hosts file the JVM is given).
 * State is seeded from stubs/server/seed.json and kept in the public static fields below, which
 * tests in the same JVM may read (hold {@link #LOCK} while reading what a request may change).
 * Also serves placeholder PNGs under /img/, uploaded pictures under /upload/ and detail pages
 * under /page/.
 */
public class ApiServer {

    public static final String BASE = "http://api.example";
    public static final String HOST = System.getProperty("stub.host", "127.0.0.1");
    public static final int PORT = 80;
    public static final Object LOCK = new Object();

    public static final Map<String, User> users = new LinkedHashMap<String, User>();
    /** latest SMS code per mobile */
    public static final Map<String, String> codes = new HashMap<String, String>();
    public static final List<Store> stores = new ArrayList<Store>();
    public static final List<Area> areas = new ArrayList<Area>();
    public static long pcaVersion;
    public static final List<Advert> adverts = new ArrayList<Advert>();
    public static final List<Nutrition> nutrition = new ArrayList<Nutrition>();
    public static final List<Category> categories = new ArrayList<Category>();
    public static final List<Product> products = new ArrayList<Product>();
    /** "bar_code:code" of every security code already credited */
    public static final Set<String> usedCodes = new HashSet<String>();
    public static final List<Gift> gifts = new ArrayList<Gift>();
    public static final List<Exchange> exchanges = new ArrayList<Exchange>();
    public static final List<Exam> exams = new ArrayList<Exam>();
    public static final List<Category> caseCategories = new ArrayList<Category>();
    public static final List<Post> cases = new ArrayList<Post>();
    public static final List<Post> quizzes = new ArrayList<Post>();
    public static final Map<Integer, Upload> uploads = new LinkedHashMap<Integer, Upload>();
    public static final List<Feedback> feedback = new ArrayList<Feedback>();
    public static final List<Help> help = new ArrayList<Help>();
    public static String protocol;
    static int nextId = 1000;

    static final Gson gson = new Gson();
    private static boolean started;
    private static final Map<String, byte[]> pngs = new HashMap<String, byte[]>();

    /** Starts once per class loader; a port already taken counts as started by another copy. */
    public static synchronized void start() {
        if (started) return;
        System.setProperty("java.awt.headless", "true");
        load(new File(System.getProperty("stub.seed", "stubs/server/seed.json")));
        started = true;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            s.createContext("/", ApiServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-api");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            System.out.println("[API] listening on " + HOST + ":" + PORT);
        } catch (BindException e) {
            System.out.println("[API] port " + PORT + " in use, taking the stub as running");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** The last SMS code sent to this mobile, or null. */
    public static String smsCode(String mobile) {
        synchronized (LOCK) {
            return codes.get(mobile);
        }
    }

    /** The account of this mobile, or null. */
    public static User account(String mobile) {
        synchronized (LOCK) {
            return users.get(mobile);
        }
    }

    static void load(File f) {
        Seed s;
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            s = gson.fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        synchronized (LOCK) {
            for (User u : s.users) users.put(u.mobile, u);
            stores.addAll(s.stores);
            areas.addAll(s.areas);
            pcaVersion = s.pca_version;
            adverts.addAll(s.adverts);
            nutrition.addAll(s.nutrition);
            categories.addAll(s.categories);
            products.addAll(s.products);
            gifts.addAll(s.gifts);
            exchanges.addAll(s.exchanges);
            exams.addAll(s.exams);
            caseCategories.addAll(s.case_categories);
            cases.addAll(s.cases);
            quizzes.addAll(s.quizzes);
            help.addAll(s.help);
            protocol = s.protocol;
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/index.php/Api/")) {
                Map<String, String> p = new HashMap<String, String>();
                Map<String, byte[]> files = new HashMap<String, byte[]>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/")) parseMultipart(body, ct, p, files);
                else parseForm(new String(body, StandardCharsets.UTF_8), p);
                String api = path.substring("/index.php/Api".length());
                JsonObject r = new JsonObject();
                synchronized (LOCK) {
                    try {
                        Object data = Api.call(api, p, files);
                        r.addProperty("status", 0);
                        r.addProperty("info", "成功");
                        r.add("data", gson.toJsonTree(data));
                    } catch (RuntimeException e) {
                        if (!(e instanceof Api.Err)) e.printStackTrace();
                        r.addProperty("status", 1);
                        r.addProperty("info", e instanceof Api.Err ? e.getMessage() : "参数错误");
                        r.add("data", JsonNull.INSTANCE);
                    }
                }
                System.out.println("[API] " + api + " -> " + r.get("status") + " " + r.get("info").getAsString());
                send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.split("/")[2]));
            } else if (path.startsWith("/upload/")) {
                Upload u;
                synchronized (LOCK) {
                    u = uploads.get(Api.num(path.substring(8), 0));
                }
                if (u == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, u.bytes.length > 1 && (u.bytes[0] & 0xff) == 0xff ? "image/jpeg" : "image/png", u.bytes);
            } else if (path.startsWith("/page/")) {
                String html;
                synchronized (LOCK) {
                    html = Api.page(path.split("/"));
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to p, file parts (with a filename) to files. */
    private static void parseMultipart(byte[] b, String ct, Map<String, String> p, Map<String, byte[]> files) {
        String bd = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] dash = ("--" + bd).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = {'\r', '\n', '\r', '\n'};
        int i = indexOf(b, dash, 0);
        while (i >= 0) {
            int start = i + dash.length;
            if (start + 1 >= b.length || b[start] == '-') break;
            start += 2;
            int next = indexOf(b, dash, start), head = indexOf(b, crlf2, start);
            if (next < 0 || head < 0) break;
            String h = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] val = Arrays.copyOfRange(b, head + 4, next - 2);
            String name = attr(h, "name"), file = attr(h, "filename");
            if (name != null && file != null) files.put(name, val);
            else if (name != null) p.put(name, new String(val, StandardCharsets.UTF_8));
            i = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] d, int from) {
        outer:
        for (int i = from; i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A solid 320x240 PNG, one colour per kind of picture. */
    static synchronized byte[] png(String kind) throws IOException {
        byte[] b = pngs.get(kind);
        if (b == null) {
            // Each kind gets a plain 320x240 rectangle in a fixed colour, made once and cached in
            // pngs, whatever id the URL names; a kind not listed here gets the last colour.
            int rgb = kind.equals("ad") ? 0xF39C12 : kind.equals("product") ? 0x27AE60 : kind.equals("gift") ? 0xC0392B
                    : kind.equals("avatar") ? 0x7F8C8D : kind.equals("case") ? 0x2980B9 : 0x8E44AD;
            BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, 320, 240);
            g.dispose();
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            pngs.put(kind, b = o.toByteArray());
        }
        return b;
    }

    /** Width and height of an uploaded picture, {0, 0} when it cannot be read. */
    static int[] size(byte[] b) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(b));
            if (img != null) return new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException ignored) {
        }
        return new int[]{0, 0};
    }
}
