/*
 * Answers each API call from in-memory lists that ApiServer fills from the seed file, so nothing
 * lasts past the JVM, and new users, posts, uploads, exchanges and messages all take ids from one
 * shared counter that starts at 1000. Verification codes are only printed, pictures are solid
 * placeholders, and detail pages are built from the seed's text or HTML.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import stub.Model.*;

import static stub.ApiServer.*;

/**
 * The endpoints. {@link #call} returns the reply's data (Gson turns maps, lists and strings into
 * JSON) or throws {@link Err}, which becomes status 1 with the message as info. Runs under
 * ApiServer.LOCK.
 */
class Api {

    static class Err extends RuntimeException {
        Err(String msg) {
            super(msg);
        }
    }

    private static final Random random = new Random();

    static Object call(String path, Map<String, String> p, Map<String, byte[]> files) {
        switch (path) {
            // ---------------- account ----------------
            case "/User/getCode": {
                String mobile = mobile(p);
                boolean known = users.containsKey(mobile);
                if ("forget".equals(p.get("type")) && !known) throw new Err("该手机号未注册");
                if (!"forget".equals(p.get("type")) && known) throw new Err("该手机号已注册");
                sendCode(mobile);
                return "验证码已发送";
            }
            case "/User/getCodeForModifyPassword": {
                User u = user(p);
                if (!u.mobile.equals(p.get("mobile"))) throw new Err("手机号与当前账号不一致");
                sendCode(u.mobile);
                return "验证码已发送";
            }
            case "/User/register":
                return login(newUser(p));
            case "/User/registerMember": {
                User u = newUser(p);
                profile(u, p, "name");
                return login(u);
            }
            case "/User/complete": {
                User u = user(p);
                profile(u, p, "name");
                return info(u);
            }
            case "/User/login": {
                User u = users.get(p.get("mobile"));
                if (u == null || !u.password.equals(p.get("password"))) throw new Err("手机号或密码错误");
                return login(u);
            }
            case "/User/forgetPassword": {
                User u = users.get(p.get("mobile"));
                if (u == null) throw new Err("该手机号未注册");
                String pw = required(p, "password", "请输入新密码");
                useCode(u.mobile, p.get("code"));
                u.password = pw;
                return "密码已重置";
            }
            case "/User/modifyPassword": {
                User u = user(p);
                if (!u.password.equals(p.get("old"))) throw new Err("原密码错误");
                String pw = required(p, "new", "请输入新密码");
                useCode(u.mobile, p.get("code"));
                u.password = pw;
                return "密码修改成功";
            }
            case "/User/getUserInfo":
                return info(user(p));
            case "/User/editUser": {
                User u = user(p);
                profile(u, p, "user_name");
                if (files.containsKey("thumb")) u.thumb = url(upload(u, files.get("thumb")));
                return info(u);
            }
            case "/User/dailyPoint": {
                User u = user(p);
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if (today.equals(u.sign_day)) throw new Err("今天已经签到过了");
                u.sign_day = today;
                credit(u, "每日签到", 5);
                return map("point", 5, "mypoint", u.point);
            }
            case "/User/getStore":
                return page(stores, p);
            case "/User/searchStore": {
                String k = required(p, "keyword", "请输入关键字");
                List<Store> l = new ArrayList<Store>();
                for (Store s : stores) if (s.name.contains(k) || s.address.contains(k)) l.add(s);
                return page(l, p);
            }
            case "/User/getAllCitiesForAndroid":
                return areas;
            case "/User/getPcaVersion":
                return map("update_time", String.valueOf(pcaVersion));
            case "/User/getCity": {
                List<Area> l = new ArrayList<Area>();
                for (Area a : areas) if (a.pid == num(p.get("pid"), 0)) l.add(a);
                return l;
            }
            /*
             * Home page: {"adverts":[{"id":1,"title":"...","image":"http://api.example/img/ad/1.png"}, ...]}
             * An advert's id is the AD_ID of WebViewActivity (/User/getADDetail).
             */
            case "/User/mainPage": {
                List<Object> l = new ArrayList<Object>();
                for (Advert a : adverts) l.add(map("id", a.id, "title", a.title, "image", img("ad", a.id)));
                return map("adverts", l);
            }
            case "/User/getADDetail":
                for (Advert a : adverts) if (a.id == num(p.get("id"), 0)) return map("title", a.title, "detail", a.detail);
                throw new Err("广告不存在");

            // ---------------- handbook and products ----------------
            case "/Nutrition/getNutritionMsgList":
            case "/Nutrition/search": {
                String k = p.get("keyword");
                if (path.endsWith("search") && (k == null || k.trim().isEmpty())) throw new Err("请输入关键字");
                List<Object> l = new ArrayList<Object>();
                for (Nutrition n : nutrition)
                    if (k == null || n.title.contains(k.trim()) || n.content.contains(k.trim())) l.add(nutrition(n));
                return page(l, p);
            }
            case "/Nutrition/getDetail":
            case "/Nutrition/getNutritionMsgDetail":
                for (Nutrition n : nutrition) if (n.id == num(p.get("id"), 0)) return nutrition(n);
                throw new Err("内容不存在");
            case "/Product/getCategory":
                return categories;
            case "/Product/getProductMsgByCategory":
            case "/Product/searchProductMsgByKeyword": {
                String k = p.get("keyword");
                int cid = num(p.get("cid"), 0);
                if (path.endsWith("Keyword") ? k == null || k.trim().isEmpty() : cid == 0)
                    throw new Err("请选择产品类别或输入关键字");
                List<Object> l = new ArrayList<Object>();
                for (Product d : products)
                    if (k == null ? d.cid == cid : d.name.contains(k.trim()) || d.subhead.contains(k.trim()))
                        l.add(map("id", d.id, "name", d.name, "subhead", d.subhead, "thumb", img("product", d.id)));
                return page(l, p);
            }
            case "/Product/getDetail":
            case "/Product/productDetailMsg": {
                Product d = product(num(p.get("id"), 0), null);
                return map("id", d.id, "name", d.name, "subhead", d.subhead, "thumb", img("product", d.id),
                        "detail", BASE + "/page/product/" + d.id);
            }
            case "/Product/scan": {
                Product d = product(0, p.get("bar_code"));
                return map("id", d.id, "name", d.name, "image", img("product", d.id));
            }
            case "/Product/verifyCode": {
                user(p);
                JsonObject v = json(p.get("verify")).getAsJsonObject();
                Product d = product(0, v.has("bar_code") ? v.get("bar_code").getAsString() : null);
                if (v.has("gid") && v.get("gid").getAsInt() != d.id) throw new Err("商品信息不一致");
                List<String> list = codes(v);
                if (list.isEmpty()) throw new Err("请输入防伪码");
                for (String c : list) checkCode(d, c);
                return map("gid", d.id, "bar_code", d.bar_code, "count", list.size());
            }
            case "/Product/orderSubmit": {
                User u = user(p);
                int point = 0;
                for (JsonElement e : json(p.get("goodlist")).getAsJsonArray()) {
                    JsonObject g = e.getAsJsonObject();
                    Product d = product(0, g.get("bar_code").getAsString());
                    for (String c : codes(g)) {
                        if (d.codes.contains(c) && usedCodes.add(d.bar_code + ":" + c)) point += d.point;
                    }
                }
                if (point == 0) throw new Err("没有可兑换的防伪码");
                credit(u, "扫码积分", point);
                return map("point", point, "mypoint", u.point);
            }

            // ---------------- points and gifts ----------------
            case "/Point/myPoint": {
                User u = user(p);
                int total = 0;
                for (Account a : u.accounts) total += Math.max(0, num(a.point.replace("+", ""), 0));
                List<Account> l = new ArrayList<Account>(u.accounts);
                Collections.reverse(l);
                return map("mypoint", u.point, "total", total, "account_list", page(l, p));
            }
            case "/Point/getUserRemain":
                return map("remain", String.valueOf(user(p).point));
            case "/Gift/getGift": {
                List<Object> l = new ArrayList<Object>();
                for (Gift g : gifts)
                    l.add(map("id", g.id, "name", g.name, "image", img("gift", g.id), "point", g.point, "prompt", prompt(g)));
                return page(l, p);
            }
            case "/Gift/giftDetail": {
                Gift g = gift(p.get("id"));
                return map("id", g.id, "name", g.name, "image", img("gift", g.id), "point", g.point, "count", g.count,
                        "begin", g.begin, "end", g.end, "intro", g.intro, "prompt", prompt(g));
            }
            case "/Gift/exchange": {
                User u = user(p);
                Gift g = gift(p.get("gift_id"));
                if (g.count <= 0) throw new Err("该礼品已兑完");
                if (u.point < g.point) throw new Err("您的纽币不足，无法兑换");
                g.count--;
                credit(u, "兑换" + g.name, -g.point);
                Exchange x = new Exchange();
                x.id = nextId++;
                x.gift_id = g.id;
                x.gift_name = g.name;
                x.mobile = u.mobile;
                x.time = now();
                x.state = "pending";
                exchanges.add(x);
                return map("id", x.id, "remain", u.point);
            }
            case "/Gift/giftRecord": {
                User u = user(p);
                List<Object> l = new ArrayList<Object>();
                for (int i = exchanges.size() - 1; i >= 0; i--) {
                    Exchange x = exchanges.get(i);
                    if (x.mobile.equals(u.mobile) && x.state.equals(p.get("type")))
                        l.add(map("id", x.id, "gift_name", x.gift_name, "time", x.time, "state", x.state));
                }
                return page(l, p);
            }

            // ---------------- exams ----------------
            case "/Exam/examlist": {
                User u = user(p);
                List<Object> l = new ArrayList<Object>();
                for (Exam e : exams) l.add(map("id", e.id, "exam_name", e.exam_name, "isFinished", u.finished.contains(e.id)));
                return page(l, p);
            }
            case "/Exam/getExam": {
                User u = user(p);
                Exam e = exam(p.get("eid"));
                boolean done = u.finished.contains(e.id);
                List<Object> l = new ArrayList<Object>();
                for (Question q : e.list) l.add(question(q, done));
                return map("eid", e.id, "exam_name", e.exam_name, "isFinished", done, "list", l);
            }
            case "/Exam/getAnswer": {
                User u = user(p);
                Exam e = exam(p.get("eid"));
                if (u.finished.contains(e.id)) throw new Err("您已经完成过该问卷");
                // answer: [{"qid":"101","answer":[1]},{"qid":"102","answer":[5,6]},{"qid":"103"}]
                Map<Integer, Set<Integer>> chosen = new LinkedHashMap<Integer, Set<Integer>>();
                String a = p.get("answer");
                if (a != null && !a.trim().isEmpty()) {
                    for (JsonElement el : json(a).getAsJsonArray()) {
                        JsonObject o = el.getAsJsonObject();
                        Set<Integer> s = new HashSet<Integer>();
                        if (o.has("answer")) for (JsonElement id : o.getAsJsonArray("answer")) s.add(id.getAsInt());
                        chosen.put(o.get("qid").getAsInt(), s);
                    }
                }
                int right = 0;
                List<Object> wrong = new ArrayList<Object>();
                for (Question q : e.list) {
                    Set<Integer> s = new HashSet<Integer>();
                    for (Option o : q.answer) if (o.right) s.add(o.id);
                    if (s.equals(chosen.get(q.qid))) right++;
                    else wrong.add(question(q, true));
                }
                u.finished.add(e.id);
                if (right > 0) credit(u, "答题奖励", right * e.point);
                return map("eid", e.id, "isFinished", true, "right", right, "wrong", wrong.size(),
                        "point", right * e.point, "wrong_list", wrong);
            }

            // ---------------- cases and questions ----------------
            case "/Case/getCaseCategory":
                return caseCategories;
            case "/Case/getCases": {
                User v = viewer(p);
                int cid = num(p.get("cid"), 0);
                List<Object> l = new ArrayList<Object>();
                for (int i = cases.size() - 1; i >= 0; i--) if (cases.get(i).cid == cid) l.add(post(cases.get(i), v, false));
                return page(l, p);
            }
            case "/Case/getShareDetail":
                return post(find(cases, p.get("id"), "案例不存在"), viewer(p), false);
            case "/Case/praise": {
                User u = user(p);
                Post c = find(cases, p.get("id"), "案例不存在");
                if (!c.praisers.add(u.mobile)) throw new Err("您已经赞过了");
                return map("praise_sum", c.praisers.size());
            }
            case "/Case/shareCase":
            case "/Case/quiz": {
                User u = user(p);
                boolean isCase = path.endsWith("shareCase");
                Post c = new Post();
                if (isCase) {
                    c.cid = num(p.get("cid"), 0);
                    find(caseCategories, c.cid);
                }
                c.text = p.get(isCase ? "text" : "content");
                for (String id : String.valueOf(p.get("image")).split(","))
                    if (uploads.containsKey(num(id, 0))) c.images.add(num(id, 0));
                if ((c.text == null || c.text.trim().isEmpty()) && c.images.isEmpty()) throw new Err("请输入内容");
                c.id = nextId++;
                c.mobile = u.mobile;
                c.time = now();
                (isCase ? cases : quizzes).add(c);
                return map("id", c.id);
            }
            case "/Case/delCase":
            case "/Case/delQuiz": {
                User u = user(p);
                List<Post> l = path.endsWith("delCase") ? cases : quizzes;
                Post c = find(l, p.get("id"), "内容不存在");
                if (!c.mobile.equals(u.mobile)) throw new Err("只能删除自己发布的内容");
                l.remove(c);
                return "删除成功";
            }
            case "/Case/getQuiz": {
                User v = viewer(p);
                List<Object> l = new ArrayList<Object>();
                for (int i = quizzes.size() - 1; i >= 0; i--) l.add(post(quizzes.get(i), v, true));
                return page(l, p);
            }
            case "/Case/getQuizDetail": {
                Post q = find(quizzes, p.get("id"), "问题不存在");
                List<Object> l = new ArrayList<Object>();
                for (int i = q.replies.size() - 1; i >= 0; i--) {
                    Reply r = q.replies.get(i);
                    User a = users.get(r.mobile);
                    l.add(map("user_name", a.user_name, "thumb", thumb(a), "content", r.content, "time", r.time));
                }
                return page(l, p);
            }
            case "/Case/remark": {
                User u = user(p);
                Post q = find(quizzes, p.get("qid"), "问题不存在");
                Reply r = new Reply();
                r.content = required(p, "content", "请输入评论");
                r.mobile = u.mobile;
                r.time = now();
                q.replies.add(r);
                User owner = users.get(q.mobile);
                if (owner != u) {
                    Msg m = new Msg();
                    m.id = nextId++;
                    m.qid = q.id;
                    m.unread = 1;
                    m.time = r.time;
                    m.content = u.user_name + "回复了您的问题：" + r.content;
                    owner.messages.add(m);
                }
                return map("qid", q.id, "remark", q.replies.size());
            }
            case "/Case/uploadImage": {
                User u = user(p);
                if (!files.containsKey("image")) throw new Err("请选择图片");
                Upload up = upload(u, files.get("image"));
                return map("img_id", up.id, "url", url(up));
            }

            // ---------------- messages, feedback, help ----------------
            case "/Info/suggestion": {
                Feedback f = new Feedback();
                f.mobile = user(p).mobile;
                f.content = required(p, "content", "请输入反馈内容");
                f.time = now();
                feedback.add(f);
                return "已收到反馈";
            }
            case "/Info/myInfo": {
                User u = user(p);
                List<Object> l = new ArrayList<Object>();
                for (int i = u.messages.size() - 1; i >= 0; i--) {
                    Msg m = u.messages.get(i);
                    l.add(map("id", m.id, "content", m.content, "time", m.time, "unread", m.unread, "qid", m.qid));
                    m.unread = 0;
                }
                return l;
            }
            case "/More/help": {
                StringBuilder b = new StringBuilder("<html><body>");
                for (Help h : help) b.append("<h4>").append(h.q).append("</h4><p>").append(h.a).append("</p>");
                return map("text", b.append("</body></html>").toString());
            }
            case "/More/protocol":
                return map("text", protocol);
            default:
                throw new Err("接口不存在");
        }
    }

    /** HTML of /page/nutrition/{id} and /page/product/{id} (the WebView detail URLs), or null. */
    static String page(String[] seg) {
        if (seg.length < 4) return null;
        int id = num(seg[3], 0);
        for (Nutrition n : nutrition) if (seg[2].equals("nutrition") && n.id == id) return html(n.title, n.html, n.content);
        for (Product d : products) if (seg[2].equals("product") && d.id == id) return html(d.name, d.html, d.subhead);
        return null;
    }

    private static String html(String title, String body, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + (body != null ? body : "<p>" + text + "</p>") + "</body></html>";
    }

    // ---------------- helpers ----------------

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Page 1-based (0 or less reads as 1), length 10 unless given. */
    static <T> List<T> page(List<T> l, Map<String, String> p) {
        int len = num(p.get("length"), 10), from = (Math.max(1, num(p.get("page"), 1)) - 1) * (len > 0 ? len : 10);
        return new ArrayList<T>(l.subList(Math.min(from, l.size()), Math.min(from + (len > 0 ? len : 10), l.size())));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * Every picture URL here points at ApiServer's /img/ handler, which draws one solid colour per
     * kind and ignores the id, so all products share one image, all gifts share another, and so
     * on.
     */
    private static String img(String kind, int id) {
        return BASE + "/img/" + kind + "/" + id + ".png";
    }

    private static String url(Upload u) {
        return BASE + "/upload/" + u.id;
    }

    private static JsonElement json(String s) {
        try {
            return JsonParser.parseString(s);
        } catch (Exception e) {
            throw new Err("参数格式错误");
        }
    }

    private static String required(Map<String, String> p, String key, String msg) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Err(msg);
        return v;
    }

    private static String mobile(Map<String, String> p) {
        String m = p.get("mobile");
        if (m == null || !m.matches("1\\d{10}")) throw new Err("请输入正确的手机号码");
        return m;
    }

    /** The user of the token, or Err "请先登录". */
    private static User user(Map<String, String> p) {
        User u = viewer(p);
        if (u == null) throw new Err("请先登录");
        return u;
    }

    private static User viewer(Map<String, String> p) {
        String t = p.get("token");
        if (t != null && !t.isEmpty()) for (User u : users.values()) if (t.equals(u.token)) return u;
        return null;
    }

    private static void sendCode(String mobile) {
        // No text message goes out: the code is only printed to standard output as "[SMS] mobile
        // -> code" and kept in codes, so a test reads it back through ApiServer.smsCode. It is
        // four digits from 1000 to 9999, and half the time a further 0 to 99 is appended, making
        // five or six digits.
        String code = String.valueOf(1000 + random.nextInt(9000)) + (random.nextBoolean() ? random.nextInt(100) : "");
        codes.put(mobile, code);
        System.out.println("[SMS] " + mobile + " -> " + code);
    }

    /** Checks the SMS code of this mobile and uses it up. */
    private static void useCode(String mobile, String code) {
        if (code == null || !code.trim().equals(codes.get(mobile))) throw new Err("验证码错误");
        codes.remove(mobile);
    }

    /** A new account from mobile, code and password; 50 纽币 to start with. */
    private static User newUser(Map<String, String> p) {
        String mobile = mobile(p);
        if (users.containsKey(mobile)) throw new Err("该手机号已注册");
        String pw = required(p, "password", "请输入密码");
        useCode(mobile, p.get("code"));
        User u = new User();
        u.mobile = mobile;
        u.password = pw;
        u.userid = String.valueOf(nextId++);
        u.user_name = mobile;
        u.sex = "0";
        users.put(mobile, u);
        credit(u, "注册奖励", 50);
        return u;
    }

    /** Profile fields from a form, stored as sent (also empty or id 0); a missing one keeps what is stored. */
    private static void profile(User u, Map<String, String> p, String nameKey) {
        String v;
        if ((v = p.get("store_id")) != null) {
            if (!blank(v)) find(stores, num(v, 0));
            u.store_id = v;
        }
        if ((v = p.get(nameKey)) != null) u.user_name = v;
        if ((v = p.get("sex")) != null) u.sex = v;
        if ((v = p.get("address")) != null) u.address = v;
        if (p.containsKey("province")) {
            u.province = num(p.get("province"), 0);
            u.city = num(p.get("city"), 0);
            u.area = num(p.get("area"), 0);
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> login(User u) {
        if (u.token == null) u.token = "t" + u.userid + "-" + Long.toHexString(random.nextLong());
        int unread = 0;
        for (Msg m : u.messages) unread += m.unread;
        return map("token", u.token, "userid", u.userid, "unread", unread, "user_name", u.user_name);
    }

    private static Map<String, Object> info(User u) {
        Store s = blank(u.store_id) ? null : (Store) find(stores, num(u.store_id, 0));
        StringBuilder pca = new StringBuilder();
        for (int id : new int[]{u.province, u.city, u.area})
            for (Area a : areas) if (a.id == id) pca.append(pca.length() > 0 ? " " : "").append(a.name);
        return map("mobile", u.mobile, "user_name", u.user_name, "thumb", thumb(u), "store_id", u.store_id,
                "store_name", s == null ? null : s.name, "sex", u.sex, "sex_value", u.sex, "province", u.province,
                "city", u.city, "area", u.area, "pca", pca.toString(), "address", u.address, "point", u.point);
    }

    private static String thumb(User u) {
        return u.thumb != null ? u.thumb : img("avatar", num(u.userid, 0));
    }

    private static void credit(User u, String type, int point) {
        u.point += point;
        Account a = new Account();
        a.account_type = type;
        a.time = now();
        a.point = (point > 0 ? "+" : "") + point;
        u.accounts.add(a);
    }

    private static Upload upload(User u, byte[] bytes) {
        Upload up = new Upload();
        up.id = nextId++;
        up.mobile = u.mobile;
        up.bytes = bytes;
        int[] wh = size(bytes);
        up.width = wh[0];
        up.height = wh[1];
        uploads.put(up.id, up);
        return up;
    }

    private static Map<String, Object> nutrition(Nutrition n) {
        return map("id", n.id, "title", n.title, "content", n.content, "detail", BASE + "/page/nutrition/" + n.id);
    }

    private static Product product(int id, String barCode) {
        for (Product d : products) if (d.id == id || d.bar_code.equals(barCode)) return d;
        throw new Err(barCode != null ? "未找到该条形码对应的产品" : "产品不存在");
    }

    private static List<String> codes(JsonObject o) {
        List<String> l = new ArrayList<String>();
        if (o.has("verify_code_list"))
            for (JsonElement e : o.getAsJsonArray("verify_code_list")) l.add(e.getAsString().trim());
        return l;
    }

    private static void checkCode(Product d, String c) {
        if (!d.codes.contains(c)) throw new Err("防伪码" + c + "不正确，请谨防假冒");
        if (usedCodes.contains(d.bar_code + ":" + c)) throw new Err("防伪码" + c + "已被使用");
    }

    private static Gift gift(String id) {
        for (Gift g : gifts) if (g.id == num(id, 0)) return g;
        throw new Err("礼品不存在");
    }

    private static String prompt(Gift g) {
        return g.count > 0 ? "兑换" : "已兑完";
    }

    private static Exam exam(String id) {
        for (Exam e : exams) if (e.id == num(id, 0)) return e;
        throw new Err("问卷不存在");
    }

    /** A question; option "right" is shown only after the user finished the exam. */
    private static Map<String, Object> question(Question q, boolean showRight) {
        List<Object> l = new ArrayList<Object>();
        for (Option o : q.answer) l.add(map("id", o.id, "content", o.content, "right", showRight && o.right));
        return map("qid", q.qid, "content", q.content, "type", q.type, "answer", l);
    }

    /** A case (praise_status 1 can like, 2 liked, 3 hidden) or a question (with its reply count). */
    private static Map<String, Object> post(Post c, User v, boolean quiz) {
        User a = users.get(c.mobile);
        int status = quiz || v == null ? 3 : c.praisers.contains(v.mobile) ? 2 : 1;
        Map<String, Object> m = map("id", c.id, "name", a.user_name, "user_name", a.user_name, "time", c.time,
                "text", c.text, "thumb", thumb(a), "image", images(c), "myself", v != null && v.mobile.equals(c.mobile),
                "praise_status", status, "praise_sum", c.praisers.size());
        if (quiz) m.put("remark", c.replies.size());
        return m;
    }

    private static List<Object> images(Post c) {
        List<Object> l = new ArrayList<Object>();
        for (int i = 1; i <= c.pics; i++) {
            String u = BASE + "/img/case/" + c.id + "-" + i + ".png";
            l.add(map("master", u, "branch", u, "master_width", 320, "master_height", 240));
        }
        for (int id : c.images) {
            Upload up = uploads.get(id);
            l.add(map("master", url(up), "branch", url(up), "master_width", up.width, "master_height", up.height));
        }
        return l;
    }

    private static Post find(List<Post> l, String id, String msg) {
        for (Post c : l) if (c.id == num(id, 0)) return c;
        throw new Err(msg);
    }

    /** Store or category by id. */
    private static Object find(List<?> l, int id) {
        for (Object o : l)
            if (o instanceof Store ? ((Store) o).id == id : ((Category) o).id == id) return o;
        throw new Err(l == stores ? "门店不存在" : "类别不存在");
    }
}
