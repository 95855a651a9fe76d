// Stand-in for the Brasaria platform server (the game's billing and sign-in server, which can't be
// had here): a small HTTP server on loopback that keeps everything in memory. It answers the
// requests of the platform core (brasaria.android.*) from what they carry and what it has kept:
// orders and their payment notifications, rank lists, gift codes (giftcodes.json beside this
// file), notices and custom game data (platform_data.json beside this file) and game logs.
package brasaria.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformServer implements HttpHandler {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static HttpServer server;
    private static int orderCount;
    private static JSONObject gifts;
    private static JSONObject data;
    private static final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private static final Map<String, Map<String, JSONObject>> ranks = new LinkedHashMap<>();
    private static final Set<String> usedGifts = new HashSet<>();
    private static final List<JSONObject> logs = new ArrayList<>();

    /** Serves on the port of the given address (the app's serverUrl); a second start keeps the first. */
    public static synchronized void start(String serverUrl) throws Exception {
        if (server != null) {
            return;
        }
        gifts = new JSONObject(read(PlatformServer.class.getResourceAsStream("giftcodes.json")));
        data = new JSONObject(read(PlatformServer.class.getResourceAsStream("platform_data.json")));
        int port = URI.create(serverUrl).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new PlatformServer());
        server.start();
    }

    /** The game logs received so far, oldest first. */
    public static synchronized List<JSONObject> logs() {
        return new ArrayList<>(logs);
    }

    @Override
    public void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/center")) {
                reply(ex, "text/html", "<html><body><h1>更多游戏</h1></body></html>");
                return;
            }
            String body = read(ex.getRequestBody());
            JSONObject req = new JSONObject(body.isEmpty() ? "{}" : body);
            JSONObject res;
            synchronized (PlatformServer.class) {
                res = answer(path, req, ex.getRequestHeaders().getFirst("Host"));
            }
            reply(ex, "application/json; charset=utf-8", res.toString());
        } catch (Exception e) {
            try {
                reply(ex, "application/json", "{\"status\":500}");
            } catch (Exception ignored) {
            }
        }
    }

    private static JSONObject answer(String path, JSONObject req, String host) throws JSONException {
        String user = req.optString("userId");
        switch (path) {
            case "/order/create": return createOrder(req, user, host);
            case "/order/notify": {
                JSONObject order = orders.get(req.optString("orderId"));
                boolean ok = order != null && order.getInt("price") == req.optInt("price", -1);
                if (ok) order.put("paid", true);
                return status(ok ? 0 : 1);
            }
            case "/order/delivered": {
                JSONObject order = orders.get(req.optString("orderId"));
                if (order == null || !order.getString("userId").equals(user)) return status(1);
                order.put("delivered", true);
                return status(0);
            }
            case "/order/reissue": {
                JSONArray list = new JSONArray();
                for (JSONObject order : orders.values()) {
                    if (order.getString("userId").equals(user) && order.getBoolean("paid") && !order.getBoolean("delivered")) {
                        order.put("delivered", true);
                        list.put(new JSONObject().put("orderId", order.get("orderId")).put("propId", order.get("propId")));
                    }
                }
                return status(0).put("orders", list);
            }
            case "/order/query": return queryOrders(req, user);
            case "/rank/submit": case "/rank/select": case "/rank/nickname": case "/rank/phone": case "/rank/top":
                return rank(path, req, user);
            case "/gift/exchange": {
                String code = req.optString("code").trim();
                if (code.isEmpty()) return status(2);
                JSONObject gift = gifts.optJSONObject(code);
                if (gift == null) return status(3);
                if (!usedGifts.add(code + "|" + user)) return status(4);
                return status(0).put("tips", gift.getString("tips")).put("result", gift.getString("result"));
            }
            case "/notice": return status(0).put("notices", data.getJSONArray("notices"));
            case "/game/custom": return status(0).put("data", data.getJSONObject("custom"));
            case "/log":
                logs.add(req);
                return status(0);
            default: return status(404);
        }
    }

    private static JSONObject createOrder(JSONObject req, String user, String host) throws JSONException {
        int fen;
        try {
            fen = (int) Math.round(Double.parseDouble(req.optString("currencyPrice")) * 100)
                    * Integer.parseInt(req.optString("propCount", "1"));
        } catch (NumberFormatException e) {
            return status(0).put("code", 21001).put("desc", "bad price or count");
        }
        if (req.optString("propId").isEmpty() || fen <= 0) {
            return status(0).put("code", 21001).put("desc", "bad prop or price");
        }
        String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis())
                + String.format("%06d", ++orderCount);
        orders.put(orderId, new JSONObject().put("orderId", orderId).put("propId", req.getString("propId"))
                .put("userId", user).put("price", fen).put("time", System.currentTimeMillis())
                .put("paid", false).put("delivered", false));
        JSONObject channelData = new JSONObject().put("payType", "pay_oppo")
                .put("oppo_notify_url", "http://" + host + "/order/notify");
        return status(0).put("code", 21000).put("orderId", orderId).put("chargeType", "1")
                .put("combinePrice", String.valueOf(fen)).put("channelData", channelData);
    }

    private static JSONObject queryOrders(JSONObject req, String user) throws JSONException {
        SimpleDateFormat format = new SimpleDateFormat(TIME);
        long start, end;
        try {
            start = format.parse(req.optString("startTime")).getTime();
            end = format.parse(req.optString("endTime")).getTime();
        } catch (ParseException e) {
            return status(1).put("desc", "bad time");
        }
        JSONArray list = new JSONArray();
        for (JSONObject order : orders.values()) {
            long time = order.getLong("time");
            if (order.getString("userId").equals(user) && time >= start && time <= end) {
                list.put(new JSONObject().put("orderId", order.get("orderId")).put("propId", order.get("propId"))
                        .put("price", order.get("price")).put("paid", order.get("paid"))
                        .put("delivered", order.get("delivered"))
                        .put("time", format.format(time)));
            }
        }
        return status(0).put("orders", list);
    }

    private static JSONObject rank(String path, JSONObject req, String user) throws JSONException {
        Map<String, JSONObject> list = ranks.computeIfAbsent(req.optString("rankListId"), k -> new LinkedHashMap<>());
        JSONObject entry = list.get(user);
        switch (path) {
            case "/rank/submit": {
                int score;
                try {
                    score = Integer.parseInt(req.optString("score"));
                } catch (NumberFormatException e) {
                    return rankFail("ar05", "分数无效");
                }
                if (entry == null) {
                    entry = new JSONObject().put("nickName", "").put("phone", "").put("score", score);
                    list.put(user, entry);
                }
                if (!req.optString("nickName").isEmpty()) entry.put("nickName", req.getString("nickName"));
                entry.put("score", Math.max(score, entry.getInt("score")));
                entry.put("modifyTime", new SimpleDateFormat(TIME).format(System.currentTimeMillis()));
                return rankOk().put("score", entry.getInt("score")).put("rank", ranked(list).indexOf(user) + 1);
            }
            case "/rank/select":
                if (entry == null) return rankFail("ar02", "玩家不在排行榜中");
                return rankOk().put("nickName", entry.get("nickName")).put("phone", entry.get("phone"))
                        .put("score", entry.get("score")).put("rank", ranked(list).indexOf(user) + 1);
            case "/rank/nickname": {
                String nick = req.optString("nickName").trim();
                if (nick.isEmpty() || nick.length() > 16) return rankFail("ar03", "昵称为空或过长");
                if (entry == null) return rankFail("ar02", "玩家不在排行榜中");
                entry.put("nickName", nick);
                return rankOk();
            }
            case "/rank/phone": {
                String phone = req.optString("phone").trim();
                if (!phone.matches("1[3-9]\\d{9}")) return rankFail("ar04", "手机号无效");
                if (entry == null) return rankFail("ar02", "玩家不在排行榜中");
                entry.put("phone", phone);
                return rankOk();
            }
            default: {
                JSONArray top = new JSONArray();
                List<String> users = ranked(list);
                for (int i = 0; i < users.size() && i < 50; i++) {
                    JSONObject e = list.get(users.get(i));
                    top.put(new JSONObject().put("currentUser", users.get(i).equals(user))
                            .put("nickName", e.get("nickName")).put("score", e.get("score"))
                            .put("rank", i + 1).put("modifyTime", e.get("modifyTime")));
                }
                return rankOk().put("list", top);
            }
        }
    }

    /** Users by score, highest first; an equal score goes to whoever reached it first. */
    private static List<String> ranked(final Map<String, JSONObject> list) {
        List<String> users = new ArrayList<>(list.keySet());
        Collections.sort(users, Comparator.comparingInt((String u) -> -list.get(u).optInt("score"))
                .thenComparing(u -> list.get(u).optString("modifyTime")));
        return users;
    }

    private static JSONObject rankOk() throws JSONException {
        return new JSONObject().put("status", "0").put("desc", "成功");
    }

    private static JSONObject rankFail(String reset, String desc) throws JSONException {
        return new JSONObject().put("status", "1").put("reset", reset).put("desc", desc);
    }

    private static JSONObject status(int status) throws JSONException {
        return new JSONObject().put("status", status);
    }

    private static void reply(HttpExchange ex, String type, String body) throws Exception {
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }
}
