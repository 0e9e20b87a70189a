/*
 * Endpoints of the backend stand-in (see Backend.java): a local test double, not the real service.
 * The state is the seed file's collections held as Gson trees; every answer is computed from that
 * state and the request. Callers hold Backend's lock, so nothing here is synchronized itself.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Handlers {

    private Handlers() {
    }

    /** A refused request: status 0 with a message the app shows. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int httpCode;

        Fail(String message) {
            this(message, 200);
        }

        Fail(String message, int httpCode) {
            super(message);
            this.httpCode = httpCode;
        }
    }

    /** An accepted request: status 1, message and data. */
    static final class Ok {
        final String message;
        final JsonElement data;
        final boolean escapeSlashes;

        Ok(String message, JsonElement data, boolean escapeSlashes) {
            this.message = message;
            this.data = data;
            this.escapeSlashes = escapeSlashes;
        }
    }

    /** A GET answer: content type and bytes. */
    static final class Resource {
        final String type;
        final byte[] body;

        Resource(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static final Pattern NUMBER = Pattern.compile("^\\s*(\\d+(?:\\.\\d+)?)");
    private static final DateTimeFormatter DAY_COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter DAY_SHORT = DateTimeFormatter.ofPattern("yyMMdd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static JsonArray users;
    private static JsonArray depots;
    private static JsonArray ships;
    private static JsonArray categories;
    private static JsonArray contracts;
    private static JsonArray receipts;
    private static JsonArray drivers;
    private static JsonArray pickups;
    private static JsonArray wallets;
    private static JsonObject version;
    private static final Map<String, Integer> firstRuns = new HashMap<>();
    private static final Map<String, Resource> files = new HashMap<>();
    private static int uploadSeq;

    // ---------------------------------------------------------------- state

    static void load(JsonObject seed) {
        users = seed.getAsJsonArray("users");
        depots = seed.getAsJsonArray("depots");
        ships = seed.getAsJsonArray("ships");
        categories = seed.getAsJsonArray("categories");
        contracts = seed.getAsJsonArray("contracts");
        receipts = seed.getAsJsonArray("receipts");
        drivers = seed.getAsJsonArray("drivers");
        pickups = seed.getAsJsonArray("pickups");
        wallets = seed.getAsJsonArray("wallets");
        version = seed.getAsJsonObject("version");
        firstRuns.clear();
        files.clear();
        uploadSeq = 0;
        long now = now();
        for (JsonObject rc : each(receipts)) {
            rc.addProperty("inner_time", String.valueOf(daysAgo(rc, now)));
            fillReceipt(rc);
            for (String key : new String[]{"getlist_pic", "getlist_pic_small", "goods_owner_prove", "goods_owner_prove_small"}) {
                String url = s(rc, key);
                int at = url.indexOf("/uploads/");
                if (at >= 0) {
                    boolean small = url.contains("_small");
                    files.put(url.substring(at), new Resource("image/png",
                            png(small ? 96 : 320, small ? 72 : 240, url.hashCode())));
                }
            }
        }
        for (JsonObject d : each(drivers)) {
            d.addProperty("add_time", String.valueOf(daysAgo(d, now)));
        }
        for (JsonObject w : each(wallets)) {
            long t = daysAgo(w, now);
            w.addProperty("time", String.valueOf(t));
            w.addProperty("updatetime", String.valueOf(t));
        }
        for (JsonObject p : each(pickups)) {
            long t = daysAgo(p, now);
            JsonObject rc = byKey(receipts, "list_id", s(p, "origin_listid"));
            p.addProperty("get_atime", String.valueOf(t));
            p.addProperty("depot_id", rc == null ? "" : s(rc, "depot_id"));
            p.addProperty("orderdata_id", "1".equals(s(p, "order")) ? s(p, "id") : "");
            p.addProperty("get_ctime", "");
            p.addProperty("get_ftime", "");
            p.addProperty("depot_price", rc == null ? "0.00" : money(fee(rc, dec(s(p, "get_weight")), t)));
        }
    }

    /** Fills the receipt keys that follow from its owner, depot and weights. */
    private static void fillReceipt(JsonObject rc) {
        JsonObject owner = byKey(users, "id", s(rc, "goods_owner"));
        JsonObject depot = byKey(depots, "id", s(rc, "depot_id"));
        JsonObject keeper = byKey(users, "id", s(rc, "depot_responsible_id"));
        putIfEmpty(rc, "getlist_weight", s(rc, "inner_weight"));
        putIfEmpty(rc, "show_weight", s(rc, "inner_weight"));
        putIfEmpty(rc, "weight_use", "0");
        putIfEmpty(rc, "weight_useable", s(rc, "inner_weight"));
        if (owner != null) {
            putIfEmpty(rc, "goods_owner_mobile", s(owner, "mobile"));
            putIfEmpty(rc, "goods_owner_phone", s(owner, "phone"));
            putIfEmpty(rc, "goods_owner_email", s(owner, "email"));
        }
        if (keeper != null) {
            putIfEmpty(rc, "depot_responsible", s(keeper, "name"));
            putIfEmpty(rc, "responsible_mobile", s(keeper, "mobile"));
            putIfEmpty(rc, "responsible_phone", s(keeper, "phone"));
            putIfEmpty(rc, "responsible_email", s(keeper, "email"));
        }
        if (depot != null) {
            putIfEmpty(rc, "depot_addr", s(depot, "depot_addr"));
        }
        for (String key : new String[]{"mark", "t_num", "futures_price", "brand_id", "brand_price", "ship_id"}) {
            putIfEmpty(rc, key, "");
        }
        putIfEmpty(rc, "is_futures", "0");
        putIfEmpty(rc, "is_piao", "0");
        putIfEmpty(rc, "plat", "android");
    }

    private static long daysAgo(JsonObject o, long now) {
        JsonElement e = o.remove("days_ago");
        return now - (e == null ? 0 : e.getAsLong()) * 86400L;
    }

    // ---------------------------------------------------------------- routing

    static Ok store(String m, Backend.Req r) {
        switch (m) {
            case "login": return login(r);
            case "seatLogin": return seatLogin(r);
            case "changePwd": return changePwd(r);
            case "checkVersion": return checkVersion(r);
            case "statistics": return statistics(r);
            case "showList": return showList(r);
            case "getlistt": return getlistt(r);
            case "showinfo": return showinfo(r);
            case "showupdate": return showupdate(r);
            case "insert": return insert(r);
            case "imgUpload": return imgUpload(r);
            case "checkUser": return checkUser(r);
            case "userregister": return userregister(r);
            case "getThirdCategory": return ok("获取成功", categories.deepCopy());
            case "get_depot": return getDepots();
            case "getDepot": return getDepot(r);
            case "ship": return ship();
            case "getInfoByOrder": return getInfoByOrder(r);
            case "driveradd": return depotDriverAdd(r);
            case "driverlist": return depotDriverList(r);
            case "driverdelete": return driverDelete(r);
            case "getlist": return pickUp(r);
            case "listdriverd": return pickList(r);
            case "get_list": return scan(r);
            case "delivery": return delivery(r);
            default: throw new Fail("接口不存在", 404);
        }
    }

    static Ok order(String act, Backend.Req r) {
        switch (act) {
            case "driveradd": return seatDriverAdd(r);
            case "driver": return seatDriverList(r);
            case "orderdepot": return placeOrder(r);
            case "details": return details(r);
            case "orderpay": return orderPay(r);
            case "cancel": return cancel(r);
            case "bank": return bank(r);
            case "onekey": return walletOpen(r);
            case "wallet": return walletActivate(r);
            default: throw new Fail("接口不存在", 404);
        }
    }

    /** GET: uploaded and seeded images, the update file, the wallet pages; null when unknown. */
    static Resource get(Backend.Req r) {
        if (r.path.startsWith("/uploads/")) {
            return files.get(r.path);
        }
        String download = pathOf(s(version, "url"));
        if (!download.isEmpty() && r.path.equals(download)) {
            return new Resource("application/vnd.android.package-archive", updatePackage());
        }
        switch (r.path) {
            case "/wallet/open": return openPage(r.p("user_id"));
            case "/wallet/balance": return balancePage(r.p("user_id"));
            case "/wallet/receipt": return receiptPage(r.p("order_id"));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    private static Ok login(Backend.Req r) {
        String name = r.p("username");
        String password = r.p("password");
        for (JsonObject u : each(users)) {
            int level = u.get("level").getAsInt();
            if (!name.isEmpty() && name.equals(s(u, "username")) && password.equals(s(u, "password"))
                    && (level == 2 || level == 5)) {
                return ok("登录成功", loginJson(u));
            }
        }
        throw new Fail("用户名或密码错误");
    }

    private static Ok seatLogin(Backend.Req r) {
        String seat = r.p("user_seat");
        String password = r.p("password");
        JsonObject u = byKey(users, "user_seat", seat);
        if (u == null || !password.equals(s(u, "password"))) {
            throw new Fail("用户名或密码错误");
        }
        return ok("登录成功", loginJson(u));
    }

    private static JsonObject loginJson(JsonObject u) {
        JsonObject depot = byKey(depots, "id", s(u, "depot_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(u, "id"));
        o.addProperty("name", s(u, "name"));
        o.addProperty("level", u.get("level").getAsInt());
        o.addProperty("depot_id", s(u, "depot_id"));
        o.addProperty("depot_addr", depot == null ? "" : s(depot, "depot_addr"));
        o.addProperty("mobile", s(u, "mobile"));
        o.addProperty("phone", s(u, "phone"));
        o.addProperty("email", s(u, "email"));
        return o;
    }

    private static Ok changePwd(Backend.Req r) {
        JsonObject u = user(need(r, "id", "用户信息不能为空"));
        if (!r.p("password").equals(s(u, "password"))) {
            throw new Fail("原密码错误");
        }
        String fresh = r.p("newpassword");
        if (fresh.length() < 6) {
            throw new Fail("新密码长度不正确");
        }
        u.addProperty("password", fresh);
        return ok("密码修改成功", new JsonPrimitive(""));
    }

    private static Ok checkUser(Backend.Req r) {
        JsonObject u = byKey(users, "user_seat", need(r, "username", "货权人不能为空"));
        if (u == null) {
            throw new Fail("货权人不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s(u, "id"));
        o.addProperty("user_ture_name", s(u, "name"));
        o.addProperty("phone", s(u, "mobile"));
        o.addProperty("tel", s(u, "phone"));
        o.addProperty("email", s(u, "email"));
        return ok("查询成功", o);
    }

    private static Ok userregister(Backend.Req r) {
        String name = need(r, "user_tname", "请输入真实姓名！");
        String phone = r.p("user_phone");
        if (!phone.matches("\\d{11}")) {
            throw new Fail("请输入正确的手机号！");
        }
        String type = r.p("user_type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Fail("请选择注册类型");
        }
        if (type.equals("1") && !name.endsWith("公司")) {
            throw new Fail("请输入正确的公司名称！");
        }
        int seat = 8000;
        for (JsonObject u : each(users)) {
            if (!s(u, "user_seat").isEmpty()) {
                if (phone.equals(s(u, "mobile"))) {
                    throw new Fail("该手机号已注册");
                }
                seat = Math.max(seat, Integer.parseInt(s(u, "user_seat")));
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId(users));
        u.addProperty("user_seat", String.valueOf(seat + 1));
        u.addProperty("password", phone.substring(5));
        u.addProperty("level", 1);
        u.addProperty("user_type", type);
        u.addProperty("name", name);
        u.addProperty("mobile", phone);
        u.addProperty("phone", "");
        u.addProperty("email", "");
        users.add(u);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", s(u, "id"));
        o.addProperty("user_tname", name);
        o.addProperty("user_phone", phone);
        o.addProperty("user_seat", s(u, "user_seat"));
        return ok("注册成功", o);
    }

    // ---------------------------------------------------------------- app version

    private static Ok checkVersion(Backend.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("code", version.get("code").getAsInt());
        o.addProperty("url", s(version, "url"));
        o.addProperty("isforce", s(version, "isforce"));
        return ok("获取成功", o);
    }

    private static Ok statistics(Backend.Req r) {
        String plat = r.p("plat").isEmpty() ? "unknown" : r.p("plat");
        int count = firstRuns.merge(plat, 1, Integer::sum);
        JsonObject o = new JsonObject();
        o.addProperty("plat", plat);
        o.addProperty("count", count);
        return ok("统计成功", o);
    }

    /** The download behind version.url: a small zip naming the version (not an installable APK). */
    private static byte[] updatePackage() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("Update package of the backend stand-in, version " + s(version, "name")
                        + " (code " + s(version, "code") + "). Not a real release.\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- receipts

    private static Ok showList(Backend.Req r) {
        JsonObject u = user(need(r, "id", "用户信息不能为空"));
        String type = r.p("type");
        if (!type.matches("[123]")) {
            throw new Fail("账户类型错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rc : each(receipts)) {
            if (type.equals("2") ? s(rc, "goods_owner").equals(s(u, "id"))
                    : !s(u, "depot_id").isEmpty() && s(rc, "depot_id").equals(s(u, "depot_id"))) {
                rows.add(rc);
            }
        }
        return ok("获取成功", mainRows(rows));
    }

    private static Ok getlistt(Backend.Req r) {
        String depotId = need(r, "depot_id", "仓库信息不能为空");
        String text = r.p("getlist_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rc : each(receipts)) {
            if (s(rc, "depot_id").equals(depotId) && s(rc, "getlist_id").contains(text)) {
                rows.add(rc);
            }
        }
        return ok("获取成功", mainRows(rows));
    }

    private static JsonArray mainRows(List<JsonObject> rows) {
        rows.sort(Comparator.<JsonObject>comparingLong(rc -> Long.parseLong(s(rc, "inner_time")))
                .thenComparingInt(rc -> Integer.parseInt(s(rc, "id"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject rc : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("list_id", s(rc, "list_id"));
            o.addProperty("getlist_id", s(rc, "getlist_id"));
            o.addProperty("time", day(Long.parseLong(s(rc, "inner_time"))).toString());
            o.addProperty("name", categoryName(s(rc, "goods_type")));
            o.addProperty("weight", s(rc, "weight_useable"));
            o.addProperty("type", s(rc, "brand_id").isEmpty() ? 2 : 1);
            o.addProperty("state", rc.get("state").getAsInt());
            o.addProperty("pic", s(rc, "getlist_pic_small"));
            o.addProperty("depot_id", s(rc, "depot_id"));
            out.add(o);
        }
        return out;
    }

    private static Ok showinfo(Backend.Req r) {
        JsonObject rc = receipt(need(r, "list_id", "仓单号不能为空"));
        JsonObject a = rc.deepCopy();
        JsonObject owner = byKey(users, "id", s(rc, "goods_owner"));
        a.addProperty("goods_type", categoryName(s(rc, "goods_type")));
        a.addProperty("user_seat", owner == null ? "" : s(owner, "user_seat"));
        int count = 0;
        for (JsonObject p : each(pickups)) {
            if (s(p, "origin_listid").equals(s(rc, "list_id")) && !"reject".equals(s(p, "order_state"))) {
                count++;
            }
        }
        a.addProperty("t_num", String.valueOf(count));
        return ok("获取成功", a);
    }

    private static Ok showupdate(Backend.Req r) {
        JsonObject rc = receipt(need(r, "list_id", "仓单号不能为空"));
        String state = r.p("state");
        if (!state.equals("1") && !state.equals("2")) {
            throw new Fail("审核状态错误");
        }
        if (rc.get("state").getAsInt() != 0) {
            throw new Fail("该仓单已审核，不能重复审核");
        }
        rc.addProperty("state", Integer.parseInt(state));
        return ok(state.equals("1") ? "审核通过" : "审核未通过", new JsonPrimitive(""));
    }

    private static Ok insert(Backend.Req r) {
        String getlistId = need(r, "getlist_id", "提单号不能为空");
        need(r, "img", "尚未上传货物样品");
        need(r, "img_small", "尚未上传货物样品");
        JsonObject owner = byKey(users, "id", need(r, "goods_owner", "货权人信息不能为空"));
        if (owner == null || s(owner, "user_seat").isEmpty()) {
            throw new Fail("货权人不存在");
        }
        need(r, "goods_owner_prove", "尚未上传其他图片");
        need(r, "goods_owner_prove_small", "尚未上传其他图片");
        BigDecimal weight = dec(need(r, "inner_weight", "入库重量不能为空"));
        if (weight == null || weight.signum() <= 0) {
            throw new Fail("入库重量不正确");
        }
        need(r, "goods_place", "货物产地不能为空");
        String kind = need(r, "goods_type", "货物种类不能为空");
        if (findCategory(categories, kind, null) == null) {
            throw new Fail("货物种类不存在");
        }
        need(r, "depot_quality", "货物质量不能为空");
        need(r, "stack", "仓库跺位号不能为空");
        JsonObject depot = byKey(depots, "id", need(r, "depot_id", "仓库信息不能为空"));
        if (depot == null) {
            throw new Fail("仓库不存在");
        }
        String brandId = r.p("brand_id");
        if (brandId.isEmpty()) {
            if (byKey(ships, "id", need(r, "shipId", "请选择船运公司")) == null) {
                throw new Fail("船运公司不存在");
            }
        } else {
            if (byKey(contracts, "id", brandId) == null) {
                throw new Fail("合约不存在");
            }
            need(r, "brand_price", "货物价格不能为空");
        }
        String id = nextId(receipts);
        long now = now();
        JsonObject rc = new JsonObject();
        rc.addProperty("id", id);
        rc.addProperty("list_id", "CD" + day(now).format(DAY_COMPACT) + String.format(Locale.ROOT, "%03d", Integer.parseInt(id)));
        rc.addProperty("getlist_id", getlistId);
        rc.addProperty("getlist_pic", r.p("img"));
        rc.addProperty("getlist_pic_small", r.p("img_small"));
        rc.addProperty("mark", r.p("mark"));
        rc.addProperty("goods_owner", s(owner, "id"));
        rc.addProperty("goods_owner_mobile", r.p("goods_owner_mobile"));
        rc.addProperty("goods_owner_phone", r.p("goods_owner_phone"));
        rc.addProperty("goods_owner_email", r.p("goods_owner_email"));
        rc.addProperty("goods_owner_prove", r.p("goods_owner_prove"));
        rc.addProperty("goods_owner_prove_small", r.p("goods_owner_prove_small"));
        rc.addProperty("inner_weight", plain(weight));
        rc.addProperty("weight_use", "0");
        rc.addProperty("weight_useable", plain(weight));
        rc.addProperty("inner_time", String.valueOf(now));
        rc.addProperty("goods_place", r.p("goods_place"));
        rc.addProperty("goods_type", kind);
        rc.addProperty("depot_quality", r.p("depot_quality"));
        rc.addProperty("depot_responsible", r.p("depot_responsible"));
        rc.addProperty("responsible_mobile", r.p("responsible_mobile"));
        rc.addProperty("responsible_phone", r.p("responsible_phone"));
        rc.addProperty("responsible_email", r.p("responsible_email"));
        rc.addProperty("depot_addr", r.p("depot_addr"));
        rc.addProperty("stack", r.p("stack"));
        rc.addProperty("depot_id", s(depot, "id"));
        rc.addProperty("depot_responsible_id", r.p("depot_responsible_id").isEmpty() ? s(depot, "keeper_id") : r.p("depot_responsible_id"));
        rc.addProperty("state", 0);
        rc.addProperty("plat", r.p("plat"));
        rc.addProperty("brand_id", brandId);
        rc.addProperty("brand_price", r.p("brand_price"));
        rc.addProperty("is_piao", r.p("isPiao").isEmpty() ? "0" : r.p("isPiao"));
        rc.addProperty("ship_id", r.p("shipId"));
        fillReceipt(rc);
        receipts.add(rc);
        JsonObject o = new JsonObject();
        o.addProperty("list_id", s(rc, "list_id"));
        return ok("录入成功，等待审核", o);
    }

    private static Ok imgUpload(Backend.Req r) {
        Backend.Req.Part big = r.files.get("img");
        Backend.Req.Part small = r.files.get("img_small");
        if (big == null || small == null || big.data.length == 0 || small.data.length == 0) {
            throw new Fail("请选择要上传的图片");
        }
        int n = ++uploadSeq;
        String dir = "/uploads/" + day(now()).format(DAY_COMPACT) + "/";
        String bigPath = dir + n + "." + extension(big.filename);
        String smallPath = dir + n + "_small." + extension(small.filename);
        files.put(bigPath, new Resource(imageType(bigPath), big.data));
        files.put(smallPath, new Resource(imageType(smallPath), small.data));
        JsonObject o = new JsonObject();
        o.addProperty("img", r.base + bigPath);
        o.addProperty("img_small", r.base + smallPath);
        return new Ok("上传成功", o, true);
    }

    private static String extension(String filename) {
        String name = filename == null ? "" : filename.toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1);
        return ext.matches("jpg|jpeg|png|gif|webp") ? ext : "jpg";
    }

    private static String imageType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        return ext.equals("jpg") ? "image/jpeg" : "image/" + ext;
    }

    // ---------------------------------------------------------------- depots, ships, contracts

    private static Ok getDepots() {
        JsonArray out = new JsonArray();
        for (JsonObject d : each(depots)) {
            out.add(depotJson(d));
        }
        return ok("获取成功", out);
    }

    private static Ok getDepot(Backend.Req r) {
        JsonObject d = byKey(depots, "id", need(r, "depot_id", "仓库信息不能为空"));
        if (d == null) {
            throw new Fail("仓库不存在");
        }
        return ok("获取成功", depotJson(d));
    }

    private static JsonObject depotJson(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(d, "id"));
        o.addProperty("depot_name", s(d, "depot_name"));
        o.addProperty("depot_addr", s(d, "depot_addr"));
        JsonObject keeper = byKey(users, "id", s(d, "keeper_id"));
        if (keeper != null) {
            JsonObject u = new JsonObject();
            u.addProperty("id", s(keeper, "id"));
            u.addProperty("name", s(keeper, "name"));
            u.addProperty("mobile", s(keeper, "mobile"));
            u.addProperty("phone", s(keeper, "phone"));
            u.addProperty("email", s(keeper, "email"));
            o.add("user", u);
        }
        return o;
    }

    private static Ok ship() {
        JsonArray out = new JsonArray();
        for (JsonObject sh : each(ships)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(sh, "id"));
            o.addProperty("ship_name", s(sh, "ship_name"));
            out.add(o);
        }
        return ok("获取成功", out);
    }

    private static Ok getInfoByOrder(Backend.Req r) {
        JsonObject c = byKey(contracts, "order_no", need(r, "order", "合约号不能为空"));
        if (c == null) {
            throw new Fail("合约不存在");
        }
        JsonObject owner = byKey(users, "id", s(c, "user_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("title", s(c, "title"));
        o.addProperty("depot_id", s(c, "depot_id"));
        o.addProperty("num", s(c, "num"));
        if (owner != null) {
            JsonObject u = new JsonObject();
            u.addProperty("user_id", s(owner, "id"));
            u.addProperty("user_tname", s(owner, "name"));
            u.addProperty("user_seat", s(owner, "user_seat"));
            u.addProperty("user_phone", s(owner, "mobile"));
            u.addProperty("user_tel", s(owner, "phone"));
            u.addProperty("user_email", s(owner, "email"));
            o.add("user", u);
        }
        return ok("获取成功", o);
    }

    // ---------------------------------------------------------------- drivers

    private static Ok depotDriverAdd(Backend.Req r) {
        JsonObject d = newDriver(r);
        JsonObject depot = byKey(depots, "id", need(r, "depot_id", "仓库信息不能为空"));
        if (depot == null) {
            throw new Fail("仓库不存在");
        }
        d.addProperty("depot_id", s(depot, "id"));
        d.addProperty("user_id", "");
        drivers.add(d);
        return ok("添加成功", driverJson(d));
    }

    private static Ok seatDriverAdd(Backend.Req r) {
        JsonObject d = newDriver(r);
        JsonObject u = user(need(r, "user_id", "用户信息不能为空"));
        d.addProperty("depot_id", "");
        d.addProperty("user_id", s(u, "id"));
        drivers.add(d);
        return ok("添加成功", driverJson(d));
    }

    private static JsonObject newDriver(Backend.Req r) {
        String name = need(r, "user_name", "请输入司机姓名");
        String phone = need(r, "phone", "请输入司机手机号");
        String car = need(r, "car_code", "请输入车牌号");
        JsonObject d = new JsonObject();
        d.addProperty("id", nextId(drivers));
        d.addProperty("user_name", name);
        d.addProperty("phone", phone);
        d.addProperty("car_code", car);
        d.addProperty("card_no", r.p("card_no"));
        d.addProperty("add_time", String.valueOf(now()));
        return d;
    }

    private static Ok depotDriverList(Backend.Req r) {
        String depotId = need(r, "depot_id", "仓库信息不能为空");
        if (byKey(depots, "id", depotId) == null) {
            throw new Fail("仓库不存在");
        }
        return ok("获取成功", driversWhere("depot_id", depotId));
    }

    private static Ok seatDriverList(Backend.Req r) {
        JsonObject u = user(need(r, "user_id", "用户信息不能为空"));
        return ok("获取成功", driversWhere("user_id", s(u, "id")));
    }

    private static JsonArray driversWhere(String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject d : each(drivers)) {
            if (value.equals(s(d, key))) {
                out.add(driverJson(d));
            }
        }
        return out;
    }

    private static JsonObject driverJson(JsonObject d) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "user_name", "phone", "car_code", "card_no", "depot_id", "user_id", "add_time"}) {
            o.addProperty(key, s(d, key));
        }
        return o;
    }

    private static Ok driverDelete(Backend.Req r) {
        String id = need(r, "id", "请选择司机");
        for (int i = 0; i < drivers.size(); i++) {
            if (id.equals(s(drivers.get(i).getAsJsonObject(), "id"))) {
                drivers.remove(i);
                return ok("删除成功", new JsonPrimitive(""));
            }
        }
        throw new Fail("司机不存在");
    }

    // ---------------------------------------------------------------- pick-ups and orders

    private static Ok pickUp(Backend.Req r) {
        JsonObject p = newPickup(r.p("origin_listid"), r.p("get_weight"), r.p("user_id"), r.p("depot_id"),
                r.p("driver"), r.p("type"), false);
        return ok("提货申请成功", pickListJson(p));
    }

    private static Ok placeOrder(Backend.Req r) {
        JsonObject p = newPickup(r.p("list_id"), r.p("num"), r.p("user_id"), "", r.p("driver"), "", true);
        return ok("下单成功", pickListJson(p));
    }

    /** Checks the receipt, weight, user and drivers; lowers weight_useable; stores the pick-up. */
    private static JsonObject newPickup(String listId, String weightText, String userId, String depotId,
                                        String driverText, String type, boolean online) {
        JsonObject rc = receipt(listId);
        if (rc.get("state").getAsInt() != 1) {
            throw new Fail("仓单未审核通过，不能提货");
        }
        JsonObject u = user(userId);
        boolean seat = !s(u, "user_seat").isEmpty();
        if (!depotId.isEmpty() && !depotId.equals(s(rc, "depot_id"))) {
            throw new Fail("该仓单不在此仓库");
        }
        if (seat && !userId.equals(s(rc, "goods_owner"))) {
            throw new Fail("只能提取自己名下的货物");
        }
        BigDecimal weight = dec(weightText);
        if (weight == null || weight.signum() <= 0) {
            throw new Fail("请输入正确的提货数量");
        }
        BigDecimal usable = dec(s(rc, "weight_useable"));
        if (weight.compareTo(usable) > 0) {
            throw new Fail("提货数量不能超过可提数量" + plain(usable) + "吨");
        }
        JsonArray chosen = new JsonArray();
        for (String id : driverText.split(",")) {
            if (!id.trim().isEmpty()) {
                if (byKey(drivers, "id", id.trim()) == null) {
                    throw new Fail("司机不存在");
                }
                chosen.add(id.trim());
            }
        }
        if (chosen.size() == 0) {
            throw new Fail("请选择司机");
        }
        rc.addProperty("weight_useable", plain(usable.subtract(weight)));
        rc.addProperty("weight_use", plain(dec(s(rc, "weight_use")).add(weight)));
        String id = nextId(pickups);
        long now = now();
        String getType = seat ? "2" : "1";
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("get_id", day(now).format(DAY_SHORT) + String.format(Locale.ROOT, "%04d", Integer.parseInt(id)));
        p.addProperty("user_id", userId);
        p.addProperty("origin_listid", s(rc, "list_id"));
        p.addProperty("get_weight", plain(weight));
        p.addProperty("get_atime", String.valueOf(now));
        p.addProperty("orderdata_id", online ? id : "");
        p.addProperty("type", type.isEmpty() ? getType : type);
        p.addProperty("isget", online ? "0" : "1");
        p.addProperty("get_ctime", "");
        p.addProperty("get_ftime", "");
        p.addProperty("depot_id", s(rc, "depot_id"));
        p.addProperty("get_type", getType);
        p.addProperty("order", online ? "1" : "0");
        p.addProperty("order_state", online ? "notpay" : "");
        p.addProperty("order_id", online ? "DD" + day(now).format(DAY_COMPACT) + String.format(Locale.ROOT, "%04d", Integer.parseInt(id)) : "");
        p.addProperty("depot_price", money(fee(rc, weight, now)));
        p.add("driver", chosen);
        pickups.add(p);
        return p;
    }

    private static Ok pickList(Backend.Req r) {
        JsonObject u = user(need(r, "user_id", "用户信息不能为空"));
        String getType = r.p("get_type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : each(pickups)) {
            if (s(p, "user_id").equals(s(u, "id")) && (getType.isEmpty() || getType.equals(s(p, "get_type")))) {
                rows.add(p);
            }
        }
        rows.sort(Comparator.<JsonObject>comparingInt(p -> Integer.parseInt(s(p, "id"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject p : rows) {
            out.add(pickListJson(p));
        }
        return ok("获取成功", out);
    }

    private static JsonObject pickListJson(JsonObject p) {
        JsonObject rc = byKey(receipts, "list_id", s(p, "origin_listid"));
        JsonObject o = pickBase(p, rc);
        o.addProperty("getlist_pic_small", rc == null ? "" : s(rc, "getlist_pic_small"));
        o.addProperty("goods_type", rc == null ? "" : categoryName(s(rc, "goods_type")));
        o.addProperty("order", s(p, "order"));
        o.addProperty("depot_price", s(p, "depot_price"));
        o.addProperty("order_state", s(p, "order_state"));
        o.addProperty("order_id", s(p, "order_id"));
        return o;
    }

    private static JsonObject pickBase(JsonObject p, JsonObject rc) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "get_id", "user_id", "origin_listid", "get_weight"}) {
            o.addProperty(key, s(p, key));
        }
        o.addProperty("get_weight_remain", rc == null ? "0" : s(rc, "weight_useable"));
        for (String key : new String[]{"get_atime", "orderdata_id", "type", "isget", "get_ctime", "get_ftime",
                "depot_id", "get_type"}) {
            o.addProperty(key, s(p, key));
        }
        o.addProperty("getlist_id", rc == null ? "" : s(rc, "getlist_id"));
        return o;
    }

    private static Ok scan(Backend.Req r) {
        JsonObject p = byKey(pickups, "get_id", need(r, "get_id", "提货码无效"));
        String depotId = r.p("depot_id");
        if (p == null || "reject".equals(s(p, "order_state"))
                || (!depotId.isEmpty() && !depotId.equals(s(p, "depot_id")))) {
            throw new Fail("提货码无效");
        }
        JsonObject rc = byKey(receipts, "list_id", s(p, "origin_listid"));
        JsonObject o = pickBase(p, rc);
        o.addProperty("category_name", rc == null ? "" : categoryName(s(rc, "goods_type")));
        JsonArray list = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("driver")) {
            JsonObject d = byKey(drivers, "id", id.getAsString());
            if (d == null) {
                continue; // deleted since
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", s(d, "id"));
            e.addProperty("getlist_id", s(o, "getlist_id"));
            e.addProperty("name", s(d, "user_name"));
            e.addProperty("tel", s(d, "phone"));
            e.addProperty("code", s(d, "card_no"));
            e.addProperty("car_code", s(d, "car_code"));
            e.addProperty("get_weight", s(p, "get_weight"));
            e.addProperty("add_time", s(p, "get_atime"));
            e.addProperty("get_time", s(p, "get_ftime"));
            e.addProperty("get_able", "2".equals(s(p, "isget")) ? "0" : "1");
            list.add(e);
        }
        o.add("driver", list);
        return ok("获取成功", o);
    }

    private static Ok delivery(Backend.Req r) {
        JsonObject p = byKey(pickups, "get_id", need(r, "get_id", "提货码无效"));
        if (p == null || "reject".equals(s(p, "order_state"))) {
            throw new Fail("提货码无效");
        }
        if ("2".equals(s(p, "isget"))) {
            throw new Fail("该提货单已出库，不能重复出库");
        }
        if ("1".equals(s(p, "order")) && !"success".equals(s(p, "order_state"))) {
            throw new Fail("订单尚未支付，不能出库");
        }
        String now = String.valueOf(now());
        p.addProperty("isget", "2");
        p.addProperty("get_ctime", now);
        p.addProperty("get_ftime", now);
        return ok("出库成功", new JsonPrimitive(""));
    }

    private static Ok details(Backend.Req r) {
        JsonObject rc = receipt(need(r, "id", "仓单号不能为空"));
        JsonObject depot = byKey(depots, "id", s(rc, "depot_id"));
        BigDecimal price = depot == null ? BigDecimal.ZERO : dec(s(depot, "price"));
        BigDecimal num = dec(s(rc, "weight_useable"));
        LocalDate first = day(Long.parseLong(s(rc, "inner_time")));
        LocalDate today = day(now());
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (LocalDate d = first; !d.isAfter(today); d = d.plusDays(1)) {
            BigDecimal sum = num.multiply(price);
            JsonObject o = new JsonObject();
            o.addProperty("date", d.toString());
            o.addProperty("num", plain(num));
            o.addProperty("price", money(price));
            o.addProperty("sum", money(sum));
            list.add(o);
            total = total.add(sum);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("price_sum", money(total));
        return ok("获取成功", o);
    }

    private static Ok orderPay(Backend.Req r) {
        JsonObject p = byKey(pickups, "order_id", need(r, "order_id", "订单号不能为空"));
        if (p == null) {
            throw new Fail("订单不存在");
        }
        String userId = need(r, "sgin", "用户信息不能为空");
        if (!"notpay".equals(s(p, "order_state"))) {
            throw new Fail("success".equals(s(p, "order_state")) ? "该订单已支付" : "该订单已取消");
        }
        if (!userId.equals(s(p, "user_id"))) {
            throw new Fail("无权支付该订单");
        }
        JsonObject w = byKey(wallets, "userId", userId);
        if (w == null || !"ENABLE".equals(s(w, "accountStatus"))) {
            throw new Fail("支付账户未开通或未激活");
        }
        BigDecimal amount = dec(s(p, "depot_price"));
        BigDecimal balance = dec(s(w, "balance"));
        if (balance.compareTo(amount) < 0) {
            throw new Fail("钱包余额不足");
        }
        long now = now();
        w.addProperty("balance", money(balance.subtract(amount)));
        w.addProperty("updatetime", String.valueOf(now));
        p.addProperty("order_state", "success");
        p.addProperty("isget", "1");
        p.addProperty("pay_time", String.valueOf(now));
        return ok("支付成功", new JsonPrimitive(r.base + "/wallet/receipt?order_id=" + enc(s(p, "order_id"))));
    }

    private static Ok cancel(Backend.Req r) {
        String id = need(r, "id", "订单号不能为空");
        JsonObject p = byKey(pickups, "order_id", id);
        if (p == null) {
            p = byKey(pickups, "id", id);
        }
        if (p == null) {
            throw new Fail("订单不存在");
        }
        if (!"1".equals(s(p, "order")) || !"notpay".equals(s(p, "order_state"))) {
            throw new Fail("该订单不能取消");
        }
        p.addProperty("order_state", "reject");
        JsonObject rc = byKey(receipts, "list_id", s(p, "origin_listid"));
        if (rc != null) {
            BigDecimal weight = dec(s(p, "get_weight"));
            rc.addProperty("weight_useable", plain(dec(s(rc, "weight_useable")).add(weight)));
            rc.addProperty("weight_use", plain(dec(s(rc, "weight_use")).subtract(weight).max(BigDecimal.ZERO)));
        }
        return ok("订单已取消", new JsonPrimitive(""));
    }

    // ---------------------------------------------------------------- wallet

    private static Ok bank(Backend.Req r) {
        JsonObject u = user(need(r, "user_id", "用户信息不能为空"));
        JsonObject w = byKey(wallets, "userId", s(u, "id"));
        JsonObject o = new JsonObject();
        if (w != null) {
            for (String key : new String[]{"id", "userId", "outUserId", "acctName", "userAccount", "acctType",
                    "entryStatus", "accountStatus", "time", "updatetime", "requestNo", "text", "Settlement"}) {
                o.addProperty(key, s(w, key));
            }
        }
        return ok("获取成功", o);
    }

    private static Ok walletOpen(Backend.Req r) {
        JsonObject u = user(need(r, "user_id", "用户信息不能为空"));
        JsonObject w = byKey(wallets, "userId", s(u, "id"));
        if (w != null && "ENABLE".equals(s(w, "accountStatus"))) {
            throw new Fail("支付账户已开通");
        }
        if (w == null) {
            long now = now();
            int uid = Integer.parseInt(s(u, "id"));
            w = new JsonObject();
            w.addProperty("id", nextId(wallets));
            w.addProperty("userId", s(u, "id"));
            w.addProperty("outUserId", String.format(Locale.ROOT, "OU%07d", uid));
            w.addProperty("acctName", s(u, "name"));
            w.addProperty("userAccount", String.format(Locale.ROOT, "622848%010d", uid));
            w.addProperty("acctType", "1".equals(s(u, "user_type")) ? "COMPANY" : "PERSON");
            w.addProperty("entryStatus", "SUCCESS");
            w.addProperty("accountStatus", "REGISTER");
            w.addProperty("time", String.valueOf(now));
            w.addProperty("updatetime", String.valueOf(now));
            w.addProperty("requestNo", "RQ" + now + uid);
            w.addProperty("text", "");
            w.addProperty("Settlement", "");
            w.addProperty("balance", "0.00");
            wallets.add(w);
        }
        return ok("开户申请已提交", new JsonPrimitive(r.base + "/wallet/open?user_id=" + enc(s(u, "id"))));
    }

    private static Ok walletActivate(Backend.Req r) {
        JsonObject u = user(need(r, "user_id", "用户信息不能为空"));
        JsonObject w = byKey(wallets, "userId", s(u, "id"));
        if (w == null) {
            throw new Fail("尚未开通支付账户");
        }
        if ("REGISTER".equals(s(w, "accountStatus"))) {
            String now = String.valueOf(now());
            w.addProperty("accountStatus", "ENABLE");
            w.addProperty("time", now);
            w.addProperty("updatetime", now);
        }
        return ok("获取成功", new JsonPrimitive(r.base + "/wallet/balance?user_id=" + enc(s(u, "id"))));
    }

    private static Resource openPage(String userId) {
        JsonObject w = byKey(wallets, "userId", userId);
        if (w == null) {
            return null;
        }
        return page("开户信息", "<p>户名：" + esc(s(w, "acctName")) + "</p><p>账号：" + esc(s(w, "userAccount"))
                + "</p><p>类型：" + ("PERSON".equals(s(w, "acctType")) ? "个人" : "公司")
                + "</p><p>状态：" + ("ENABLE".equals(s(w, "accountStatus")) ? "已激活" : "待激活") + "</p>");
    }

    private static Resource balancePage(String userId) {
        JsonObject w = byKey(wallets, "userId", userId);
        if (w == null) {
            return null;
        }
        StringBuilder rows = new StringBuilder();
        for (JsonObject p : each(pickups)) {
            if (userId.equals(s(p, "user_id")) && "success".equals(s(p, "order_state"))) {
                rows.append("<li>").append(esc(s(p, "order_id"))).append(" 仓储费 ¥").append(esc(s(p, "depot_price")))
                        .append(" ").append(dateTime(s(p, "pay_time"))).append("</li>");
            }
        }
        return page("钱包余额", "<p>户名：" + esc(s(w, "acctName")) + "</p><p>余额：¥" + esc(s(w, "balance"))
                + "</p><h2>支付记录</h2><ul>" + rows + "</ul>");
    }

    private static Resource receiptPage(String orderId) {
        JsonObject p = byKey(pickups, "order_id", orderId);
        if (p == null || !"success".equals(s(p, "order_state"))) {
            return null;
        }
        JsonObject w = byKey(wallets, "userId", s(p, "user_id"));
        return page("支付成功", "<p>订单号：" + esc(orderId) + "</p><p>提货码：" + esc(s(p, "get_id"))
                + "</p><p>支付金额：¥" + esc(s(p, "depot_price")) + "</p><p>支付时间：" + dateTime(s(p, "pay_time"))
                + "</p><p>钱包余额：¥" + (w == null ? "" : esc(s(w, "balance"))) + "</p>");
    }

    private static Resource page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Resource("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private static Ok ok(String message, JsonElement data) {
        return new Ok(message, data, false);
    }

    private static List<JsonObject> each(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void putIfEmpty(JsonObject o, String key, String value) {
        if (s(o, key).isEmpty()) {
            o.addProperty(key, value);
        }
    }

    private static JsonObject byKey(JsonArray array, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : each(array)) {
            if (value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    private static String need(Backend.Req r, String key, String message) {
        String v = r.p(key);
        if (v.isEmpty()) {
            throw new Fail(message);
        }
        return v;
    }

    private static JsonObject user(String id) {
        JsonObject u = byKey(users, "id", id);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private static JsonObject receipt(String listId) {
        JsonObject rc = byKey(receipts, "list_id", listId);
        if (rc == null) {
            throw new Fail("仓单不存在");
        }
        return rc;
    }

    private static String nextId(JsonArray array) {
        int max = 0;
        for (JsonObject o : each(array)) {
            max = Math.max(max, Integer.parseInt(s(o, "id")));
        }
        return String.valueOf(max + 1);
    }

    /** The category's display name, "parent-name" as the category picker shows it. */
    private static String categoryName(String id) {
        String name = findCategory(categories, id, null);
        return name == null ? "" : name;
    }

    private static String findCategory(JsonArray level, String id, String parent) {
        if (level == null || id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject c : each(level)) {
            String name = s(c, "category_name");
            if (id.equals(s(c, "category_id"))) {
                return parent == null ? name : parent + "-" + name;
            }
            String found = findCategory(c.getAsJsonArray("child"), id, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Storage fee: weight x depot price per ton and day x days stored up to `at` (first day counts). */
    private static BigDecimal fee(JsonObject rc, BigDecimal weight, long at) {
        JsonObject depot = byKey(depots, "id", s(rc, "depot_id"));
        BigDecimal price = depot == null ? BigDecimal.ZERO : dec(s(depot, "price"));
        long days = ChronoUnit.DAYS.between(day(Long.parseLong(s(rc, "inner_time"))), day(at)) + 1;
        return weight.multiply(price).multiply(BigDecimal.valueOf(Math.max(1, days)));
    }

    private static BigDecimal dec(String text) {
        Matcher m = NUMBER.matcher(text == null ? "" : text);
        return m.find() ? new BigDecimal(m.group(1)) : null;
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static LocalDate day(long seconds) {
        return LocalDate.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault());
    }

    private static String dateTime(String seconds) {
        if (seconds.isEmpty()) {
            return "";
        }
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(seconds)), ZoneId.systemDefault()).format(DATE_TIME);
    }

    private static String pathOf(String url) {
        int scheme = url.indexOf("://");
        int slash = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        return slash < 0 ? "" : url.substring(slash);
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A plain RGB PNG with a two-colour pattern derived from seed, for the seeded receipt photos. */
    private static byte[] png(int width, int height, int seed) {
        int r = 64 + (seed & 0x7f);
        int g = 64 + ((seed >> 7) & 0x7f);
        int b = 64 + ((seed >> 14) & 0x7f);
        byte[] raw = new byte[height * (1 + width * 3)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                boolean stripe = ((x + y) / 16) % 2 == 0;
                raw[i++] = (byte) (stripe ? r : 255 - r);
                raw[i++] = (byte) (stripe ? g : 255 - g);
                raw[i++] = (byte) (stripe ? b : 255 - b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, width);
        putInt(ihdr, 4, height);
        ihdr[8] = 8; // bit depth
        ihdr[9] = 2; // colour type RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = new byte[8];
        putInt(head, 0, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(t, 0, head, 4, 4);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] tail = new byte[4];
        putInt(tail, 0, (int) crc.getValue());
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(tail, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
