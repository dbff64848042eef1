package stub;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The stub's state types. Gson reads seed.json into {@link Seed}; replies are built from these
 * in {@link Api}, so internal fields (password, codes, ...) never go out as they are.
 */
public class Model {

    public static class Seed {
        List<User> users;
        List<Store> stores;
        List<Area> areas;
        long pca_version;
        List<Advert> adverts;
        List<Nutrition> nutrition;
        List<Category> categories;
        List<Product> products;
        List<Gift> gifts;
        List<Exchange> exchanges;
        List<Exam> exams;
        List<Category> case_categories;
        List<Post> cases;
        List<Post> quizzes;
        List<Help> help;
        String protocol;
    }

    public static class User {
        public String mobile, password, token, userid, user_name, sex, address, store_id, thumb;
        public int province, city, area, point;
        /** day of the last daily sign-in, yyyy-MM-dd */
        public String sign_day;
        public List<Account> accounts = new ArrayList<Account>();
        public List<Msg> messages = new ArrayList<Msg>();
        /** ids of the exams this user has handed in */
        public Set<Integer> finished = new LinkedHashSet<Integer>();
    }

    /** One line of the points ledger; point is signed text such as "+10" or "-120". */
    public static class Account {
        public String account_type, time, point;
    }

    public static class Msg {
        public int id, unread, qid;
        public String content, time;
    }

    public static class Store {
        public int id, city;
        public String name, address;
    }

    public static class Area {
        public int id, pid, status = 1;
        public String name;
    }

    public static class Advert {
        public int id;
        public String title, detail;
    }

    public static class Nutrition {
        public int id;
        public String title, content, html;
    }

    public static class Category {
        public int id;
        public String name;
    }

    public static class Product {
        public int id, cid, point;
        public String name, subhead, bar_code, html;
        /** the security codes printed on this product's packs */
        public List<String> codes = new ArrayList<String>();
    }

    public static class Gift {
        public int id, point, count;
        public String name, begin, end, intro;
    }

    /** state is "pending" or "delivery", the two tabs of the exchange history. */
    public static class Exchange {
        public int id, gift_id;
        public String mobile, gift_name, time, state;
    }

    public static class Exam {
        public int id, point;
        public String exam_name;
        public List<Question> list = new ArrayList<Question>();
    }

    /** type 1 single choice, 2 multiple choice. */
    public static class Question {
        public int qid, type;
        public String content;
        public List<Option> answer = new ArrayList<Option>();
    }

    public static class Option {
        public int id;
        public String content;
        public boolean right;
    }

    /** A shared case (cid set) or a question (cid 0). */
    public static class Post {
        public int id, cid;
        public String mobile, text, time;
        /** placeholder pictures of seeded posts */
        public int pics;
        /** uploaded pictures (Upload ids) */
        public List<Integer> images = new ArrayList<Integer>();
        /** mobiles of the users who liked it */
        public Set<String> praisers = new LinkedHashSet<String>();
        public List<Reply> replies = new ArrayList<Reply>();
    }

    public static class Reply {
        public String mobile, content, time;
    }

    public static class Upload {
        public int id, width, height;
        public String mobile;
        public byte[] bytes;
    }

    public static class Feedback {
        public String mobile, content, time;
    }

    public static class Help {
        public String q, a;
    }
}
