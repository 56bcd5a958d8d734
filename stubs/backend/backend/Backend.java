/*
 * Serves the app's API over HTTP on the loopback address at a free port; start() creates it once
 * and sets the ApiClient server property to that address. Each request goes to handle: paths under
 * cover/ get a generated 60×80 PNG coloured from the path's hash, and every other path has its
 * query decoded into a map and is answered by answer, under a lock on the instance, as a JSON map
 * of code, msg, data and count. answer reads the fixed catalogue loaded from data.json and changes
 * the reader state held in fields, which reset() empties again, keeping only the seed comments
 * under new ids; an unknown path with a last segment and no id query is retried with that segment
 * as the id. Chapter ids are the book id times 1000 plus the chapter index, so 7003 is chapter 3
 * of book 7, and content is sent only when that index is within the book's free count or was
 * bought through order, which takes coupons first and then coins.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import common.Constants;
import constants.IntentKeys;
import network.ApiClient;
import network.ApiPaths;

/**
 * Stand-in for the app's server: an HTTP server on 127.0.0.1 that answers the paths of {@link ApiPaths} with
 * the {@code HNet} JSON the app reads ({@code code}, {@code msg}, {@code data}, {@code count}), from the books,
 * authors, tasks... of {@code data.json} and the state of one reader kept in memory (shelf, history, comments,
 * follows, coins and coupons, bought chapters, check-ins, claimed tasks, read messages, profile).
 * Chapters are sent AES/CBC encrypted with the key and IV that {@code ChapterDecryptor} uses.
 */
public final class Backend {
    private static final int PAGE = 10;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static Backend instance;

    private final Gson gson = new Gson();
    private final Map<String, Object> data;
    private final HttpServer server;
    private final String base;

    private final Map<Long, Long> shelf = new LinkedHashMap<>();
    private final Map<Long, long[]> history = new LinkedHashMap<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final Map<Long, Integer> views = new HashMap<>();
    private final Set<Long> liked = new HashSet<>();
    private final Set<String> follows = new HashSet<>();
    private final Set<Long> bought = new HashSet<>();
    private final Set<String> orders = new HashSet<>();
    private final List<Map<String, Object>> records = new ArrayList<>();
    private final Set<Long> checkIns = new HashSet<>();
    private final Set<Integer> claimed = new HashSet<>();
    private final Set<Long> readMessages = new HashSet<>();
    private final Map<Long, Map<String, Integer>> fans = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private int coins;
    private int coupons;
    private String nickname = "Reader";
    private String photo;
    private long commentIds = 1;

    private Backend() throws IOException {
        data = gson.fromJson(new InputStreamReader(Backend.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server once on a free port and points the app's address setting at it. */
    public static synchronized Backend start() throws IOException {
        if (instance == null) {
            instance = new Backend();
            System.setProperty(ApiClient.SERVER_PROPERTY, instance.base);
        }
        return instance;
    }

    public String url() {
        return base;
    }

    /** Forgets the reader: an empty shelf and history, the seed comments, no coins. */
    public synchronized void reset() {
        shelf.clear(); history.clear(); views.clear(); liked.clear(); follows.clear(); bought.clear(); orders.clear();
        records.clear(); checkIns.clear(); claimed.clear(); readMessages.clear(); fans.clear(); feedback.clear();
        comments.clear();
        for (Map<String, Object> c : list("comments")) {
            Map<String, Object> copy = new LinkedHashMap<>(c);
            copy.put("commentId", commentIds++);
            copy.put("commentTimestamp", System.currentTimeMillis() - DAY * commentIds);
            comments.add(copy);
        }
        coins = 0;
        coupons = 0;
        photo = null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("cover/")) {
            body = png(path.hashCode());
            type = "image/png";
        } else {
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
                }
            }
            Map<String, Object> net;
            synchronized (this) {
                net = answer(path, q);
            }
            body = gson.toJson(net).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> q) {
        int page = Math.max(1, num(q.get("page"), 1));
        switch (path) {
            case "": // hidden literals in the app (the hot words' and products' paths, formats) resolve to the address
                if (q.keySet().equals(Collections.singleton("gender"))) {
                    return ok(list("tags").stream().map(t -> t.get("title")).collect(Collectors.toList()));
                }
                return !q.isEmpty() && !q.containsKey("f") ? code(IntentKeys.CODE_ERROR, "no path")
                        : ok(m("product", list("products").stream().map(p -> m("id", p.get("productId"),
                        "bidCount", num(p.get("coins")), "price", p.get("price"))).collect(Collectors.toList()),
                        // one other way to pay: a web page on this server, preselected as Play Billing is unavailable
                        "p", m("i", Collections.singletonList(m("id", "web", "name", "Pay on the web",
                        "url", base + "pay/")), "firstV", true)));
            case ApiPaths.HOME_BOOKS:
                return ok(books(b -> true));
            case ApiPaths.JING_XUAN:
                return ok(m("books", page(books(b -> true), page), "expireTimestamp", System.currentTimeMillis() + DAY));
            case ApiPaths.XIAN_MIAN:
                return ok(m("books", page(books(b -> num(b.get("free")) >= 3), page), "expireTimestamp", System.currentTimeMillis() + DAY));
            case ApiPaths.WAN_BEN:
                return ok(page(books(b -> num(b.get("complete")) == 1), page));
            case ApiPaths.CATEGORY_LIST:
            case ApiPaths.CATEGORIES_PATH:
                return ok(list("categories").stream().map(c -> m("id", num(c.get("id")), "title", c.get("title"),
                        "icon", base + "cover/cate" + num(c.get("id")) + ".png")).collect(Collectors.toList()));
            case ApiPaths.CATEGORY_PATH:
                return ok(page(books(b -> num(b.get("cate")) == num(q.get("id"), 0)), page));
            case ApiPaths.CHART_LIST:
                return ok(list("charts"));
            case ApiPaths.RANK_ITEM_PATH:
            case ApiPaths.SUB_RANK:
                List<Map<String, Object>> ranked = books(b -> !q.containsKey("completeState")
                        || num(b.get("complete")) == num(q.get("completeState"), 0));
                ranked.sort(Comparator.comparing(b -> -views.getOrDefault(num(b.get("bookId")), 0)));
                return ApiPaths.SUB_RANK.equals(path) ? ok(ranked) : ok(m("books", page(ranked, page)));
            case ApiPaths.HOME_HEADER:
                return ok(m("tabs", list("categories").stream().map(c -> m("code", String.valueOf(num(c.get("id"))),
                        "title", c.get("title"), "select", num(c.get("id")) == 1)).collect(Collectors.toList())));
            case ApiPaths.HOME_TAB:
                List<Map<String, Object>> tab = books(b -> num(b.get("cate")) == num(q.get("id"), 1));
                return ok(m("loadMore", page * PAGE < tab.size(), "modules", Collections.singletonList(m("code",
                        q.get("id"), "layout", "list", "title", "", "expireTimestamp", System.currentTimeMillis() + DAY,
                        "data", page(tab, page)))));
            case ApiPaths.NORMAL_LIST:
                return ok(m("books", page(books(b -> true), page), "moduleType", q.get("id"), "title", ""));
            case ApiPaths.SEARCH_BOOKS:
                String word = q.getOrDefault("q", "").toLowerCase();
                return ok(page(books(b -> !word.isEmpty() && (b.get("name") + " " + b.get("intro")).toLowerCase().contains(word)), page));
            case ApiPaths.TAG_LIST:
                long tagId = num(q.get("tagId"), 0);
                Map<String, Object> tag = find("tags", "id", tagId);
                return tag == null ? fail() : ok(m("tagId", tagId, "tagTitle", tag.get("title"),
                        "bookList", page(books(b -> ((List<?>) b.get("tags")).contains((double) tagId)), page)));
            case ApiPaths.BOOK_DETAIL:
            case ApiPaths.BOOK_LINK:
                Map<String, Object> b = book(num(q.getOrDefault("id", q.get("bookId")), 0));
                return b == null ? fail() : ok(ApiPaths.BOOK_LINK.equals(path) ? summary(b) : detail(b));
            case ApiPaths.BOOK_SERIES:
            case ApiPaths.BOOK_SERIES_PATH:
                Map<String, Object> s = series(num(q.get("sid"), 0));
                return s == null ? fail() : ok(s);
            case ApiPaths.REBOOK_LIST_PATH:
                Map<String, Object> rb = book(num(q.get("id"), 0));
                return rb == null ? fail() : ok(m("bookSeries", series(num(rb.get("series"))),
                        "recommendBooks", books(o -> num(o.get("id")) != num(rb.get("id")))));
            case ApiPaths.LIKE_COMMENT:
                liked.add((long) num(q.get("commentId"), 0));
                return ok(null);
            case ApiPaths.UNLIKE_COMMENT:
                liked.remove((long) num(q.get("commentId"), 0));
                return ok(null);
            case ApiPaths.COMMENT_LIST:
                long bookId = num(q.get("bookId"), 0);
                List<Map<String, Object>> cs = comments.stream().filter(c -> num(c.get("bookId")) == bookId)
                        .map(c -> { Map<String, Object> r = new LinkedHashMap<>(c); r.put("avatar", base + "cover/u" + c.get("uid") + ".png");
                            r.put("canComment", true);
                            boolean like = liked.contains(num(c.get("commentId"))); r.put("iLike", like); r.put("likeCount", like ? 1 : 0); return r; }).collect(Collectors.toList());
                cs.sort(Comparator.comparing(c -> num(q.get("sort"), 0) == 1 ? -num(c.get("bookScore")) : -num(c.get("commentTimestamp"))));
                return ok(m("list", page(cs, page), "totalSize", cs.size()));
            case ApiPaths.POST_COMMENT:
                if (book(num(q.get("bookId"), 0)) == null || q.getOrDefault("content", "").trim().isEmpty()) {
                    return code(IntentKeys.CODE_SHOW_MESSAGE, "empty comment");
                }
                comments.add(m("bookId", num(q.get("bookId"), 0), "uid", "me", "userName", nickname, "bookScore",
                        num(q.get("score"), 5), "content", q.get("content"), "commentId", commentIds++,
                        "commentTimestamp", System.currentTimeMillis()));
                return ok(null);
            case ApiPaths.REPORT_USER_PATH:
                long cid = num(q.get("commentId"), 0);
                return comments.removeIf(c -> num(c.get("commentId")) == cid)
                        ? ok(m("actionType", num(q.get("actionType"), 0))) : fail();
            case ApiPaths.AUTHOR_LIST:
                List<Map<String, Object>> as = list("authors").stream().map(a -> author((String) a.get("uid"))).collect(Collectors.toList());
                return ok(m("list", page(as, page), "totalSize", as.size()));
            case ApiPaths.AUTHOR_DETAIL:
            case ApiPaths.FOLLOW_AUTHOR:
            case ApiPaths.UNFOLLOW_AUTHOR:
                String uid = q.getOrDefault("writerUid", "");
                if (find("authors", "uid", uid) == null) return fail();
                if (ApiPaths.FOLLOW_AUTHOR.equals(path)) follows.add(uid);
                if (ApiPaths.UNFOLLOW_AUTHOR.equals(path)) follows.remove(uid);
                return ok(author(uid));
            case ApiPaths.ADD_TO_SHELF:
            case ApiPaths.SHELF_PATH:
            case ApiPaths.DELETE_SHELF_PATH:
            case ApiPaths.REMOVE_SHELF_PATH:
                boolean add = ApiPaths.ADD_TO_SHELF.equals(path) || ApiPaths.SHELF_PATH.equals(path);
                for (String id : q.getOrDefault("bookIds", q.getOrDefault("bookId", "")).split(",")) {
                    if (book(num(id, 0)) == null) return fail();
                    if (add) shelf.put((long) num(id, 0), System.currentTimeMillis()); else shelf.remove((long) num(id, 0));
                }
                return ok(null);
            case ApiPaths.SHELF_LAYOUT_PATH:
                List<Map<String, Object>> mine = new ArrayList<>();
                shelf.keySet().forEach(id -> { Map<String, Object> sb = book(id); long[] h = history.get(id);
                    mine.add(m("bookId", id, "bookTitle", sb.get("name"), "bookCover", cover(id), "chapterSize", num(sb.get("chapters")),
                        "chapterId", h == null ? 0 : h[0], "chapterIndex", h == null ? 0 : h[1],
                        "chapterTitle", h == null ? "" : "Chapter " + h[1], "hasRead", h == null ? 0 : 1)); });
                Collections.reverse(mine);
                return ok(m("shelfList", mine, "topRecommendList", books(o -> !shelf.containsKey(num(o.get("id"))))));
            case ApiPaths.SHELF_END_PATH:
                return ok(m("recommendBooks", page(books(o -> !shelf.containsKey(num(o.get("id")))), page)));
            case ApiPaths.READ_HISTORY:
                List<Map<String, Object>> hs = new ArrayList<>();
                history.forEach((id, h) -> hs.add(0, m("bookId", id, "bookTitle", book(id).get("name"), "bookCover", cover(id),
                        "chapterId", h[0], "chapterIndex", h[1], "chapterTitle", "Chapter " + h[1], "chapterSize",
                        num(book(id).get("chapters")), "createTs", h[2], "page", 0, "hasAddShelf", shelf.containsKey(id))));
                return ok(page(hs, page), hs.size());
            case ApiPaths.BOOK_TABLE_PATH:
                Map<String, Object> tb = book(num(q.get("id"), 0));
                if (tb == null) return fail();
                List<Map<String, Object>> chapters = new ArrayList<>();
                for (int i = 1; i <= num(tb.get("chapters")); i++) chapters.add(chapter(tb, i, false));
                return ok(m("bookCompleteState", tb.get("complete"), "chapters", chapters, "total", chapters.size()));
            case ApiPaths.CHAPTER_DETAIL_PATH:
                long chapterId = num(q.get("id"), 0);
                Map<String, Object> cb = book(chapterId / 1000);
                int index = (int) (chapterId % 1000);
                if (cb == null || index < 1 || index > num(cb.get("chapters"))) return fail();
                if (!paid(cb, index)) return code(IntentKeys.CODE_NEED_BUY, "chapter not bought");
                history.remove(chapterId / 1000);
                history.put(chapterId / 1000, new long[]{chapterId, index, System.currentTimeMillis()});
                return ok(chapter(cb, index, true));
            case ApiPaths.CHAPTER_CONFIG_PATH:
            case ApiPaths.CHAPTER_ORDER_PATH:
            case ApiPaths.BATCH_CONTENT_PATH:
            case ApiPaths.ITEM_CONFIG_PATH:
            case ApiPaths.BUY_CHAPTER_PATH:
                return order(path, num(q.getOrDefault("id", q.get("chapterId")), 0), q.getOrDefault("code", "b1"));
            case ApiPaths.GIFT_LIST:
                return ok(list("gifts").stream().map(g -> m("id", g.get("id"), "count", num(g.get("count")),
                        "icon", base + "cover/gift" + g.get("id") + ".png")).collect(Collectors.toList()));
            case ApiPaths.SEND_GIFT:
                Map<String, Object> gift = find("gifts", "id", q.get("presentId"));
                int amount = num(q.get("amount"), 1);
                if (gift == null || book(num(q.get("bookId"), 0)) == null || amount < 1) return fail();
                int cost = (int) num(gift.get("count")) * amount;
                if (cost > coins) return code(IntentKeys.CODE_NEED_BUY, "not enough coins");
                coins -= cost;
                fans.computeIfAbsent((long) num(q.get("bookId"), 0), k -> new HashMap<>()).merge(nickname, amount, Integer::sum);
                record(0, -cost, "gift " + q.get("presentId"));
                return ok(null);
            case ApiPaths.GIFT_FANS_RANK:
                return ok(page(fans((long) num(q.get("bookId"), 0)), page));
            case ApiPaths.BALANCE:
                return ok(balance());
            case ApiPaths.VERIFY_PURCHASE_PATH:
                Map<String, Object> purchase = q.getOrDefault("dataSignature", "").isEmpty() ? null
                        : gson.fromJson(q.getOrDefault("purchaseData", "{}"), new TypeToken<Map<String, Object>>() { }.getType());
                Map<String, Object> product = purchase == null ? null : find("products", "productId", purchase.get("productId"));
                if (product == null) return fail();
                if (orders.add(String.valueOf(purchase.get("orderId")))) {
                    coins += num(product.get("coins"));
                    record(2, (int) num(product.get("coins")), "top up " + product.get("productId"));
                }
                return ok(balance());
            case ApiPaths.CONSUME_LIST:
            case ApiPaths.EXPIRE_LIST:
            case ApiPaths.HIS_ORDER:
                int kind = ApiPaths.CONSUME_LIST.equals(path) ? 0 : ApiPaths.EXPIRE_LIST.equals(path) ? 1 : 2;
                List<Map<String, Object>> rs = records.stream().filter(r -> num(r.get("type")) == kind).collect(Collectors.toList());
                Collections.reverse(rs);
                return ok(page(rs, page), rs.size());
            case ApiPaths.CHECK_IN:
                long today = System.currentTimeMillis() / DAY;
                if (!checkIns.add(today)) return code(IntentKeys.CODE_SHOW_MESSAGE, "already checked in");
                int gain = (int) num(((List<?>) data.get("checkIn")).get((int) ((streak(today) - 1) % 7)));
                coupons += gain;
                record(1, gain, "check-in");
                return ok(m("giftCode", 0, "addCount", gain, "couponBalance", coupons, "bidBalance", coins, "vip", false));
            case ApiPaths.GIFT_CENTER:
                long now = System.currentTimeMillis() / DAY;
                int streak = streak(checkIns.contains(now) ? now : now - 1);
                int done = checkIns.contains(now) ? streak : streak + 1;
                long start = now - ((done - 1) % 7);
                List<Map<String, Object>> days = new ArrayList<>();
                for (int i = 0; i < 7; i++) days.add(m("dayCount", i + 1, "giftCount",
                        num(((List<?>) data.get("checkIn")).get(i)), "hasCheck", checkIns.contains(start + i), "today", start + i == now));
                return ok(m("dailyCheckList", days, "dailyGiftList", tasks("tasks"), "rewardAdInterval", 60, "presentValid", true));
            case ApiPaths.NEW_USER_GIFT:
                return ok(m("giftList", tasks("newUserTasks")));
            case ApiPaths.COMPLETE_TASK:
                int taskCode = num(q.get("giftCode"), 0);
                Map<String, Object> task = find("tasks", "code", taskCode);
                if (task == null) task = find("newUserTasks", "code", taskCode);
                if (task == null) return fail();
                if (!claimed.add(taskCode)) return code(IntentKeys.CODE_SHOW_MESSAGE, "already claimed");
                coupons += num(task.get("giftCount"));
                record(1, (int) num(task.get("giftCount")), (String) task.get("title"));
                return ok(m("giftCode", taskCode, "addCount", num(task.get("giftCount")), "couponBalance", coupons,
                        "bidBalance", coins, "vip", false));
            case ApiPaths.MESSAGE_LIST:
                return ok(m("list", page(list("messages").stream().map(this::message).collect(Collectors.toList()), page)));
            case ApiPaths.MESSAGE_READ:
                long mid = num(q.get("id"), 0);
                if (find("messages", "id", mid) == null) return fail();
                readMessages.add(mid);
                return ok(null);
            case ApiPaths.APP_UPDATE:
                return ok(data.get("update"));
            case ApiPaths.LOGIN_LINE:
                String token = q.getOrDefault("token", "");
                return token.isEmpty() ? fail() : ok(m("firebaseToken", "line-" + Integer.toHexString(token.hashCode())));
            case ApiPaths.UPDATE_PROFILE_PATH:
                if (q.getOrDefault("displayName", "").trim().isEmpty()) return code(IntentKeys.CODE_SHOW_MESSAGE, "empty name");
                nickname = q.get("displayName");
                photo = q.get("photoUrl");
                return ok(m("displayName", nickname, "photoUrl", photo));
            case ApiPaths.CLEAR_USER_DATA:
                reset();
                nickname = "Reader";
                return ok(null);
            case ApiPaths.FEEDBACK:
                if (q.getOrDefault("content", "").trim().isEmpty()) return code(IntentKeys.CODE_SHOW_MESSAGE, "empty feedback");
                feedback.add(q.get("content"));
                return ok(null);
            case ApiPaths.REGISTER_DEVICE:
            case ApiPaths.UPLOAD_TOKEN:
            case ApiPaths.STATISTIC:
                return ok(null);
            default:
                int slash = path.lastIndexOf('/');
                if (slash > 0 && !q.containsKey("id")) { // a path with an id at its end: HOME_TAB/id, CATEGORY_PATH/id...
                    q.put("id", path.substring(slash + 1));
                    return answer(path.substring(0, slash), q);
                }
                return code(IntentKeys.CODE_ERROR, "no such path: " + path);
        }
    }

    // ---- chapters and coins

    private boolean paid(Map<String, Object> book, int index) {
        return index <= num(book.get("free")) || bought.contains(num(book.get("id")) * 1000 + index);
    }

    private Map<String, Object> chapter(Map<String, Object> book, int index, boolean content) {
        long id = num(book.get("id")) * 1000 + index;
        Map<String, Object> c = m("id", id, "order", index, "title", "Chapter " + index, "payState", paid(book, index) ? 1 : -1,
                "updateTs", "2026-01-" + (10 + index));
        if (content) {
            List<?> ps = (List<?>) data.get("paragraphs");
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < ps.size(); i++) text.append(ps.get((i + index) % ps.size())).append('\n');
            c.put("content", encrypt(text.toString()));
            c.put("encrypted", true);
            c.put("encryptType", 0);
        }
        return c;
    }

    /** Price, batch offers and purchases of chapters; the code of a batch is "b" and its number of chapters. */
    private Map<String, Object> order(String path, long chapterId, String code) {
        if (chapterId > 0 && chapterId < 1000) chapterId = chapterId * 1000 + 1; // the batch dialog names a book: from its start
        Map<String, Object> book = book(chapterId / 1000);
        int index = (int) (chapterId % 1000);
        if (book == null || index < 1 || index > num(book.get("chapters"))) return fail();
        int price = (int) num(book.get("price"));
        if (ApiPaths.BATCH_CONTENT_PATH.equals(path)) {
            return ok(m("bidBalance", coins, "couponBalance", coupons, "vip", false, "config", java.util.Arrays.asList(
                    m("code", "b1", "size", 1, "discount", 100, "title", "1"),
                    m("code", "b5", "size", 5, "discount", 90, "title", "5"),
                    m("code", "b10", "size", 10, "discount", 80, "title", "10"))));
        }
        int size = ApiPaths.CHAPTER_CONFIG_PATH.equals(path) || ApiPaths.CHAPTER_ORDER_PATH.equals(path) ? 1 : num(code.substring(1), 1);
        List<Integer> unpaid = new ArrayList<>();
        for (int i = index; i <= num(book.get("chapters")) && unpaid.size() < size; i++) if (!paid(book, i)) unpaid.add(i);
        int discount = size >= 10 ? 80 : size >= 5 ? 90 : 100;
        int origin = unpaid.size() * price;
        int cost = origin * discount / 100;
        if (ApiPaths.CHAPTER_CONFIG_PATH.equals(path) || ApiPaths.ITEM_CONFIG_PATH.equals(path)) {
            return ok(m("chapterId", chapterId, "chapterIndex", index, "code", code, "size", unpaid.size(), "startIndex", index,
                    "originResourceCount", origin, "discountResourceCount", cost, "consumeCount", cost, "originConsumeCount", origin,
                    "bidBalance", coins, "couponBalance", coupons, "vip", false,
                    "lastChapterIndex", num(book.get("chapters")), "lastChapterId", num(book.get("id")) * 1000 + num(book.get("chapters"))));
        }
        if (cost > coins + coupons) return code(IntentKeys.CODE_NEED_BUY, "not enough coins");
        int fromCoupons = Math.min(coupons, cost);
        coupons -= fromCoupons;
        coins -= cost - fromCoupons;
        unpaid.forEach(i -> bought.add(num(book.get("id")) * 1000 + i));
        if (cost > 0) record(0, -cost, book.get("name") + " " + unpaid);
        return ok(m("bidBalance", coins, "couponBalance", coupons, "chapterId", chapterId, "chapterIndex", index,
                "consumeCount", cost, "size", unpaid.size()));
    }

    private String encrypt(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Constants.KEY.getBytes(), "AES"), new IvParameterSpec(Constants.IV.getBytes()));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void record(int type, int count, String title) {
        records.add(m("type", type, "count", count, "countString", (count > 0 ? "+" : "") + count, "title", title,
                "createTs", System.currentTimeMillis(), "date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                "from", type == 2 ? "store" : "app", "resourceType", type == 1 ? 1 : 0));
    }

    private Map<String, Object> balance() {
        return m("bidBalance", coins, "couponBalance", coupons, "vip", false, "ads", true, "country", "US",
                "unreadCount", list("messages").size() - readMessages.size());
    }

    private int streak(long day) {
        int n = 0;
        while (checkIns.contains(day - n)) n++;
        return n;
    }

    private List<Map<String, Object>> tasks(String key) {
        return list(key).stream().map(t -> m("code", num(t.get("code")), "title", t.get("title"), "detail", t.get("title"),
                "giftCount", num(t.get("giftCount")), "completeStateCode", claimed.contains((int) num(t.get("code"))) ? 3 : 1,
                "completeCount", 0, "totalCount", 1)).collect(Collectors.toList());
    }

    // ---- books, authors, messages

    private List<Map<String, Object>> books(Predicate<Map<String, Object>> filter) {
        return list("books").stream().filter(filter).map(this::summary).collect(Collectors.toList());
    }

    private Map<String, Object> book(long id) {
        return find("books", "id", id);
    }

    private String cover(long bookId) {
        return base + "cover/" + bookId + ".png";
    }

    /** A book in the fields of the list beans (HomeBook, HSubCategoryBean, SearchResult, HReBookBean, BookLinkBean). */
    private Map<String, Object> summary(Map<String, Object> b) {
        long id = num(b.get("id"));
        Map<String, Object> a = find("authors", "uid", b.get("author"));
        Object cate = find("categories", "id", num(b.get("cate"))).get("title");
        return m("bookId", id, "id", id, "bookName", b.get("name"), "title", b.get("name"), "bookTitle", b.get("name"),
                "cover", cover(id), "bookCover", cover(id), "intro", b.get("intro"), "bookDesc", b.get("intro"),
                "author", a.get("nickname"), "cateName", cate, "bookCompleteState", num(b.get("complete")),
                "wordCount", num(b.get("chapters")) * 1500, "views", views.getOrDefault(id, 0));
    }

    private Map<String, Object> detail(Map<String, Object> b) {
        long id = num(b.get("id"));
        Map<String, Object> d = summary(b);
        Map<String, Object> a = find("authors", "uid", b.get("author"));
        d.putAll(m("authorId", a.get("uid"), "bookAuthor", a.get("nickname"), "authorAvatar", base + "cover/" + a.get("uid") + ".png",
                "cate", num(b.get("cate")), "cateString", d.get("cateName"), "chapterSize", num(b.get("chapters")),
                "lastUpdateChapterName", "Chapter " + num(b.get("chapters")), "hasAddShelf", shelf.containsKey(id),
                "bookSeries", series(num(b.get("series"))), "limitFree", num(b.get("free")) >= 3,
                "comments", comments.stream().filter(c -> num(c.get("bookId")) == id).limit(3).collect(Collectors.toList()),
                "tags", ((List<?>) b.get("tags")).stream().map(t -> m("id", num(t), "title", find("tags", "id", num(t)).get("title"),
                        "isCateType", false)).collect(Collectors.toList()),
                "recommendBooks", books(o -> num(o.get("id")) != id), "presentTopList", fans(id)));
        return d;
    }

    private Map<String, Object> series(long sid) {
        Map<String, Object> s = find("series", "sid", sid);
        if (s == null) return null;
        List<Map<String, Object>> list = books(o -> num(o.get("series")) == sid);
        return m("sid", sid, "title", s.get("title"), "cover", list.get(0).get("cover"), "bookCount", list.size(), "bookList", list);
    }

    private Map<String, Object> author(String uid) {
        Map<String, Object> a = find("authors", "uid", uid);
        List<Map<String, Object>> list = books(o -> uid.equals(o.get("author")));
        return m("uid", uid, "nickname", a.get("nickname"), "intro", a.get("intro"), "avatar", base + "cover/" + uid + ".png",
                "bookCount", list.size(), "bookList", list, "hasFollow", follows.contains(uid), "followerCount", follows.contains(uid) ? 1 : 0);
    }

    private List<Map<String, Object>> fans(long bookId) {
        List<Map<String, Object>> list = new ArrayList<>();
        fans.getOrDefault(bookId, Collections.emptyMap()).forEach((name, n) -> list.add(m("name", name, "presentCount", n,
                "me", name.equals(nickname), "avatar", base + "cover/" + name + ".png", "createTs", System.currentTimeMillis())));
        list.sort(Comparator.comparing(f -> -num(f.get("presentCount"))));
        for (int i = 0; i < list.size(); i++) list.get(i).put("rankIndex", i + 1);
        return list;
    }

    private Map<String, Object> message(Map<String, Object> msg) {
        long id = num(msg.get("id"));
        Map<String, Object> b = msg.containsKey("bookId") ? book(num(msg.get("bookId"))) : null;
        Map<String, Object> jump = m("title", msg.get("title"), "subtitle", msg.get("subtitle"), "code", String.valueOf(id));
        if (b != null) jump.putAll(m("bookId", String.valueOf(num(b.get("id"))), "bookName", b.get("name"), "cover", cover(num(b.get("id")))));
        return m("id", id, "createTs", System.currentTimeMillis() - id * DAY, "read", readMessages.contains(id), "jump", msg.get("jump"),
                "jumpData", jump, "layout", msg.get("layout"), "layoutData", m("title", msg.get("title"), "subtitle", msg.get("subtitle"),
                        "cover", jump.get("cover"), "imageUrl", jump.get("cover")));
    }

    // ---- helpers

    private static byte[] png(int seed) throws IOException {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (seed & 0xBFBFBF)));
        g.fillRect(0, 0, 60, 80);
        g.setColor(Color.WHITE);
        g.fillRect(8, 50, 44, 6);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private <T> List<T> page(List<T> list, int page) {
        return list.subList(Math.min(list.size(), (page - 1) * PAGE), Math.min(list.size(), page * PAGE));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    private Map<String, Object> find(String key, String field, Object value) {
        for (Map<String, Object> item : list(key)) {
            Object v = item.get(field);
            if (v != null && (v.equals(value) || v instanceof Number && value instanceof Number
                    && ((Number) v).longValue() == ((Number) value).longValue())) return item;
        }
        return null;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static long num(Object o) {
        return o == null ? 0 : ((Number) o).longValue();
    }

    private static int num(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, Object> ok(Object data) {
        return ok(data, data instanceof List ? ((List<?>) data).size() : 0);
    }

    private static Map<String, Object> ok(Object data, int count) {
        return m("code", IntentKeys.SUCCESS_CODE, "msg", "", "data", data, "count", count);
    }

    private static Map<String, Object> code(int code, String msg) {
        return m("code", code, "msg", msg, "data", null, "count", 0);
    }

    private static Map<String, Object> fail() {
        return code(IntentKeys.CODE_ERROR, "bad request");
    }
}
