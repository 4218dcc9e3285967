// Stand-in for the app's server: its state in memory and one method per call of the app.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

class State {
    static final BigDecimal Z = BigDecimal.ZERO;

    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static class User {
        String id, appuserId, token = "", phone, password, salepwd, level, inviter, createtime, newsToken = "";
        String truename = "", cardId = "", bankNo = "", bankName = "", bankPhone = "", wechatNo = "", alipayNo = "";
        String isPool = "0";
        int finish;
        BigDecimal pool = Z, gold = Z, score = Z, scoreLock = Z, scoreUnlock = Z, wallet = Z, bought = Z;
        final List<Map<String, String>> recs = new ArrayList<>(), rewards = new ArrayList<>(),
                gass = new ArrayList<>(), msgs = new ArrayList<>();
    }

    static class Order {
        String id, createtime;
        boolean buy, open = true;
        User user;
        BigDecimal num, price;
    }

    static class Trade {
        String id, createtime, cert = "", buyOrder = "", sellOrder = "";
        boolean fast, locked, done;
        User buyer, seller;
        BigDecimal num, price;
    }

    static class PayOrder {
        String id, kind;
        User user;
        BigDecimal score;
        boolean paid;
    }

    final JsonObject seed;
    final List<User> users = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<PayOrder> pays = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> fileData = new HashMap<>();
    final BigDecimal price;
    final Random rnd = new Random();
    String files = "";
    int seq = 1000, nextAccount;

    State(JsonObject seed) {
        this.seed = seed;
        price = new BigDecimal(seed.get("price").getAsString());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsString();
            u.appuserId = String.valueOf(users.size() + 1);
            u.phone = o.get("phone").getAsString();
            u.password = o.get("password").getAsString();
            u.salepwd = o.get("salepwd").getAsString();
            u.level = o.get("level").getAsString();
            u.finish = o.get("finish").getAsInt();
            u.inviter = o.get("inviter").getAsString();
            u.createtime = o.get("createtime").getAsString();
            u.gold = dec(o, "gold");
            u.pool = dec(o, "pool");
            u.score = dec(o, "score");
            u.scoreLock = dec(o, "score_lock");
            u.scoreUnlock = dec(o, "score_unlock");
            u.wallet = dec(o, "wallet");
            for (JsonElement m : o.getAsJsonArray("messages")) {
                JsonObject mo = m.getAsJsonObject();
                u.msgs.add(rec("createtime", mo.get("createtime").getAsString(), "content", mo.get("content").getAsString(),
                        "re_content", mo.get("re_content").getAsString()));
            }
            users.add(u);
            nextAccount = Math.max(nextAccount, Integer.parseInt(u.id) + 1);
        }
    }

    // ---- helpers ----

    static BigDecimal dec(JsonObject o, String k) {
        return new BigDecimal(o.get(k).getAsString());
    }

    static String fmt(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    static Map<String, String> rec(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    static String s(JsonObject p, String k) {
        return p.has(k) && !p.get(k).isJsonNull() ? p.get(k).getAsString().trim() : "";
    }

    static BigDecimal amount(String v, String desc) {
        try {
            BigDecimal n = new BigDecimal(v);
            if (n.signum() > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refusal("1", desc);
    }

    static void refuseIf(boolean cond, String desc) {
        if (cond) {
            throw new Refusal("1", desc);
        }
    }

    static Map<String, Object> ok(String desc, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("response", "0");
        r.put("desc", desc);
        r.put("data", data);
        return r;
    }

    static List<?> page(List<?> all, JsonObject p) {
        String v = s(p, "page");
        int from = (v.isEmpty() ? 0 : new BigDecimal(v).intValue()) * 10;
        return from < 0 || from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + 10));
    }

    String url(String name) {
        if (!fileData.containsKey(name)) {
            BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            int c = new Color(name.hashCode() | 0x404040).getRGB();
            for (int i = 0; i < 32 * 32; i++) {
                img.setRGB(i % 32, i / 32, c);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            fileData.put(name, out.toByteArray());
        }
        return files + name;
    }

    User find(String key, String value) {
        for (User u : users) {
            String v = key.equals("phone") ? u.phone : key.equals("id") ? u.id : u.token;
            if (!value.isEmpty() && value.equals(v)) {
                return u;
            }
        }
        return null;
    }

    void sms(String phone) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    void checkCode(String phone, String code) {
        refuseIf(code.isEmpty() || !code.equals(codes.get(phone)), "验证码错误");
        codes.remove(phone);
    }

    void checkSalepwd(User u, JsonObject p) {
        String pwd = s(p, "salepwd");
        refuseIf(pwd.isEmpty(), "请输入交易密码");
        refuseIf(u.salepwd.isEmpty(), "请先设置交易密码");
        refuseIf(!pwd.equals(u.salepwd), "交易密码错误");
    }

    /** Moves an asset (level 0 gourds, 1 seeds, 2 bags, 3 locked bags) and writes its ledger record. */
    void move(User u, String level, BigDecimal n, String title) {
        if (level.equals("0")) {
            refuseIf(u.gold.add(n).signum() < 0, "葫芦余额不足");
            u.gold = u.gold.add(n);
        } else if (level.equals("1")) {
            u.pool = u.pool.add(n);
        } else if (level.equals("2")) {
            u.score = u.score.add(n);
        } else {
            u.scoreLock = u.scoreLock.add(n);
        }
        u.recs.add(0, rec("level", level, "scene", n.signum() < 0 ? "1" : "0", "title", title,
                "createtime", now(), "num", (n.signum() < 0 ? "" : "+") + fmt(n)));
    }

    List<Map<String, String>> ledger(User u, String level, String scene) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : u.recs) {
            if (r.get("level").equals(level) && (scene == null || r.get("scene").equals(scene))) {
                out.add(rec("icon", url(r.get("scene").equals("0") ? "icon_in.png" : "icon_out.png"),
                        "title", r.get("title"), "createtime", r.get("createtime"), "num", r.get("num")));
            }
        }
        return out;
    }

    Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("appuser_id", u.appuserId);
        m.put("phone", u.phone);
        m.put("open_price", money(price));
        m.put("logo", url("logo_" + u.id + ".png"));
        m.put("level", u.level);
        m.put("finish", u.finish);
        m.put("truename", u.truename);
        m.put("card_id", u.cardId);
        m.put("bank_no", u.bankNo);
        m.put("bank_name", u.bankName);
        m.put("bank_phone", u.bankPhone);
        m.put("wechat_no", u.wechatNo);
        m.put("alipay_no", u.alipayNo);
        return m;
    }

    List<Map<String, String>> images(String key) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            out.add(rec("image", url(o.get("image").getAsString()), "genre", s(o, "genre")));
        }
        return out;
    }

    /** The team of u by generation: element 0 holds the members u invited, 1 those they invited, ... */
    List<List<User>> generations(User u) {
        List<List<User>> gens = new ArrayList<>();
        List<User> cur = new ArrayList<>();
        cur.add(u);
        while (true) {
            List<User> next = new ArrayList<>();
            for (User m : users) {
                for (User c : cur) {
                    if (m.inviter.equals(c.id)) {
                        next.add(m);
                    }
                }
            }
            if (next.isEmpty()) {
                return gens;
            }
            gens.add(next);
            cur = next;
        }
    }

    static List<User> all(List<List<User>> gens) {
        List<User> out = new ArrayList<>();
        for (List<User> g : gens) {
            out.addAll(g);
        }
        return out;
    }

    static String size(List<List<User>> gens, int i) {
        return String.valueOf(i < gens.size() ? gens.get(i).size() : 0);
    }

    static BigDecimal bought(List<User> us) {
        BigDecimal b = Z;
        for (User m : us) {
            b = b.add(m.bought);
        }
        return b;
    }

    JsonObject plan(String type, String month, String id) {
        JsonArray plans = seed.getAsJsonObject("plans").getAsJsonArray(type);
        for (JsonElement e : plans == null ? new JsonArray() : plans) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_rebate_id").getAsString().equals(id) || o.get("month").getAsString().equals(month)) {
                return o;
            }
        }
        throw new Refusal("1", "请选择套餐");
    }

    JsonObject planById(String id) {
        for (String type : seed.getAsJsonObject("plans").keySet()) {
            try {
                return plan(type, null, id);
            } catch (Refusal r) {
                // next type
            }
        }
        throw new Refusal("1", "请选择套餐");
    }

    Order order(User u, String id, boolean buy) {
        for (Order o : orders) {
            if (o.id.equals(id) && o.open && o.buy == buy && (u == null || o.user == u)) {
                return o;
            }
        }
        throw new Refusal("1", "订单不存在或已成交");
    }

    Trade trade(User u, String id, boolean fast) {
        for (Trade t : trades) {
            if (t.id.equals(id) && t.fast == fast && (t.buyer == u || t.seller == u)) {
                refuseIf(t.done, "订单已完成");
                return t;
            }
        }
        throw new Refusal("1", "订单不存在");
    }

    Trade newTrade(boolean fast, User buyer, User seller, BigDecimal num, BigDecimal p) {
        Trade t = new Trade();
        t.id = String.valueOf(++seq);
        t.createtime = now();
        t.fast = fast;
        t.buyer = buyer;
        t.seller = seller;
        t.num = num;
        t.price = p;
        trades.add(0, t);
        return t;
    }

    Order newOrder(User u, boolean buy, JsonObject p) {
        Order o = new Order();
        o.num = amount(s(p, "num"), "请输入正确的数量");
        o.price = amount(s(p, "money"), "请输入正确的金额");
        checkSalepwd(u, p);
        if (!buy) {
            move(u, "0", o.num.negate(), "出售葫芦");
        }
        o.id = String.valueOf(++seq);
        o.createtime = now();
        o.buy = buy;
        o.user = u;
        orders.add(0, o);
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order q = orders.get(i);
            if (q.open && q.buy != buy && q.user != u && q.num.compareTo(o.num) == 0) {
                o.open = false;
                q.open = false;
                Trade t = newTrade(false, buy ? u : q.user, buy ? q.user : u, o.num, q.price);
                t.buyOrder = buy ? o.id : q.id;
                t.sellOrder = buy ? q.id : o.id;
                break;
            }
        }
        return o;
    }

    Map<String, Object> orderRow(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("num", fmt(o.num));
        m.put("total", money(o.num.multiply(o.price)));
        m.put("createtime", o.createtime);
        m.put(o.buy ? "row_buy_id" : "row_seller_id", o.id);
        m.put("buttonView", rec("info_button", "0", "angry_button", "0", "cancel_button", "0", "sure_button", "0"));
        return m;
    }

    Map<String, Object> tradeRow(Trade t, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean buyer = t.buyer == u;
        User o = buyer ? t.seller : t.buyer;
        m.put("num", fmt(t.num));
        m.put("total", money(t.num.multiply(t.price)));
        m.put("createtime", t.createtime);
        m.put(t.fast ? "rowfast_id" : "row_id", t.id);
        m.put("row_buy_id", t.buyOrder);
        m.put("row_seller_id", t.sellOrder);
        m.put("cert", t.cert);
        String sure = t.done ? "0" : buyer ? (t.cert.isEmpty() && !t.locked ? "1" : "0") : (t.cert.isEmpty() ? "0" : "1");
        m.put("buttonView", rec("info_button", "1", "angry_button", t.locked ? "1" : "0",
                "cancel_button", t.cert.isEmpty() ? "0" : "1", "sure_button", sure));
        m.put("sellerView", rec("alipay_no", o.alipayNo, "wechat_no", o.wechatNo, "bank_name", o.bankName,
                "bank_open", "", "bank_no", o.bankNo, "truename", o.truename, "phone", o.phone));
        return m;
    }

    List<Map<String, Object>> tradeRows(User u, boolean fast, String side, boolean done) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Trade t : trades) {
            if (t.fast == fast && t.done == done && (side.equals("0") ? t.buyer : t.seller) == u) {
                out.add(tradeRow(t, u));
            }
        }
        return out;
    }

    PayOrder newPay(User u, String kind, BigDecimal score) {
        PayOrder o = new PayOrder();
        o.id = String.valueOf(++seq);
        o.user = u;
        o.kind = kind;
        o.score = score;
        pays.add(o);
        return o;
    }

    void markPaid(String id) {
        for (PayOrder o : pays) {
            if (o.id.equals(id) && !o.paid) {
                o.paid = true;
                if (o.kind.equals("vip")) {
                    o.user.level = "1";
                } else {
                    move(o.user, "2", o.score, o.kind.equals("0") ? "话费充值" : "油卡充值");
                }
                return;
            }
        }
        throw new IllegalArgumentException("no unpaid order " + id);
    }

    Map<String, String> quote(JsonObject plan, BigDecimal num) {
        BigDecimal face = num.multiply(new BigDecimal(plan.get("month").getAsString()));
        BigDecimal paid = face.multiply(new BigDecimal(plan.get("rebate").getAsString())).setScale(2, RoundingMode.HALF_UP);
        return rec("gold", money(paid.divide(price, 2, RoundingMode.HALF_UP)), "score", money(paid),
                "gold_fee", money(face.subtract(paid).divide(price, 2, RoundingMode.HALF_UP)));
    }

    Map<String, Object> topUp(User u, JsonObject p, String type) {
        checkSalepwd(u, p);
        JsonObject plan = plan(type, s(p, "month"), null);
        BigDecimal num = amount(s(p, "num"), "请选择充值金额");
        refuseIf(type.equals("1") && s(p, "yk_no").isEmpty(), "请输入油卡号码");
        refuseIf(!s(p, "pay_type").equals("0") && !s(p, "pay_type").equals("1"), "请选择支付方式");
        PayOrder o = newPay(u, type, new BigDecimal(quote(plan, num).get("score")));
        return ok("订单已创建，请扫码支付", url("qr_" + o.id + ".png"));
    }

    // ---- the calls ----

    Map<String, Object> call(String name, JsonObject p, String token) {
        if (name.equals("login")) {
            User u = find("phone", s(p, "phone"));
            refuseIf(u == null, "该手机号未注册");
            refuseIf(!u.password.equals(s(p, "password")), "密码错误");
            u.token = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> info = userInfo(u);
            info.put("token", u.token);
            return ok("登录成功", info);
        }
        if (name.equals("getCode") || name.equals("register")) {
            String phone = s(p, "phone");
            refuseIf(!phone.matches("1\\d{10}"), "请输入正确的手机号码");
            refuseIf(find("id", s(p, "inviteCode")) == null, "邀请人不存在");
            refuseIf(find("phone", phone) != null, "该手机号已注册");
            if (name.equals("getCode")) {
                sms(phone);
                return ok("验证码已发送", null);
            }
            refuseIf(s(p, "password").isEmpty(), "请输入密码");
            checkCode(phone, s(p, "result"));
            User u = new User();
            u.id = String.valueOf(nextAccount++);
            u.appuserId = String.valueOf(users.size() + 1);
            u.phone = phone;
            u.password = s(p, "password");
            u.salepwd = "";
            u.level = "0";
            u.inviter = s(p, "inviteCode");
            u.createtime = now();
            users.add(u);
            JsonArray rewards = seed.getAsJsonArray("rewards");
            User up = find("id", u.inviter);
            for (int g = 1; up != null && g <= rewards.size(); g++) {
                BigDecimal r = new BigDecimal(rewards.get(g - 1).getAsString());
                up.rewards.add(0, rec("level", String.valueOf(g), "createdate", now("yyyy-MM-dd"), "num", fmt(r)));
                move(up, "3", r, new String[]{"一", "二", "三"}[Math.min(g, 3) - 1] + "代奖励");
                up = find("id", up.inviter);
            }
            return ok("注册成功", rec("id", u.id));
        }
        User u = find("token", token == null ? "" : token);
        if (u == null) {
            throw new Refusal("40000", "登录失效，请重新登录");
        }
        switch (name) {
            case "get":
                return ok("成功", userInfo(u));
            case "finish": {
                refuseIf(u.finish == 1, "您已完成实名认证");
                String[] keys = {"truename", "card_id", "bank_name", "bank_no", "wechat_no", "alipay_no", "bank_phone"};
                for (String k : keys) {
                    refuseIf(s(p, k).isEmpty(), "请填写完整的实名信息");
                }
                u.truename = s(p, "truename");
                u.cardId = s(p, "card_id");
                u.bankName = s(p, "bank_name");
                u.bankNo = s(p, "bank_no");
                u.wechatNo = s(p, "wechat_no");
                u.alipayNo = s(p, "alipay_no");
                u.bankPhone = s(p, "bank_phone");
                u.finish = 1;
                return ok("认证成功", null);
            }
            case "resetCode":
            case "safecode":
                sms(u.phone);
                return ok("验证码已发送", null);
            case "resetpsw":
                refuseIf(s(p, "password").isEmpty(), "请输入登录密码");
                checkCode(u.phone, s(p, "result"));
                u.password = s(p, "password");
                return ok("密码修改成功", null);
            case "safepsw":
                refuseIf(s(p, "salepwd").isEmpty(), "请输入交易密码");
                checkCode(u.phone, s(p, "result"));
                u.salepwd = s(p, "salepwd");
                return ok("密码修改成功", null);
            case "find": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("pool", fmt(u.pool));
                m.put("num", seed.get("num").getAsInt());
                m.put("news", seed.get("news"));
                m.put("images", images("banners"));
                m.put("is_out", u.newsToken.equals(u.token) ? "0" : "1");
                m.put("is_pool", u.isPool);
                m.put("wallet", fmt(u.wallet));
                m.put("lock_score_rebate", seed.get("lock_score_rebate").getAsString());
                u.newsToken = u.token;
                return ok("成功", m);
            }
            case "get_pool":
                refuseIf(u.isPool.equals("1"), "您已摘取过");
                refuseIf(u.wallet.signum() == 0, "暂无可摘取的葫芦");
                move(u, "0", u.wallet, "摘取葫芦");
                u.wallet = Z;
                u.isPool = "1";
                return ok("摘取成功", null);
            case "gold_store": {
                BigDecimal n = amount(s(p, "num"), "请输入正确的数量");
                checkSalepwd(u, p);
                BigDecimal unit = new BigDecimal(seed.get("lock_score_rebate").getAsString());
                refuseIf(n.remainder(unit).signum() != 0, "数量必须是" + fmt(unit) + "的倍数");
                move(u, "0", n.negate(), "种入葫芦");
                move(u, "1", n.multiply(new BigDecimal(seed.get("num").getAsInt())), "种植获得葫芦籽");
                return ok("种植成功", null);
            }
            case "listhome":
                return ok("成功", page(ledger(u, "0", null), p));
            case "rebate_list": {
                JsonArray plans = seed.getAsJsonObject("plans").getAsJsonArray(s(p, "type"));
                List<Map<String, String>> notices = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("notices")) {
                    notices.add(rec("value", e.getAsString()));
                }
                Map<String, Object> r = ok("成功", plans == null ? new JsonArray() : plans);
                r.put("data2", notices);
                return r;
            }
            case "rebate_fee":
                return ok("成功", quote(planById(s(p, "order_rebate_id")), amount(s(p, "num"), "请选择充值金额")));
            case "phonepay":
                return topUp(u, p, "0");
            case "cardpay":
                return topUp(u, p, "1");
            case "pay": {
                refuseIf(!u.level.equals("0"), "您已开通土葫芦");
                PayOrder o = newPay(u, "vip", Z);
                return ok("订单已创建，请扫码支付", url("qr_" + o.id + ".png"));
            }
            case "order_store": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Order o : orders) {
                    if (o.open && o.buy && o.user != u) {
                        rows.add(orderRow(o));
                    }
                }
                Map<String, Object> r = ok("成功", page(rows, p));
                r.put("data2", rec("now_price", money(price), "increase", seed.get("increase").getAsString()));
                return r;
            }
            case "group_seller":
                newOrder(u, false, p);
                return ok("出售成功", null);
            case "group_buy":
                newOrder(u, true, p);
                return ok("购买成功", null);
            case "face_seller2": {
                Order o = order(null, s(p, "row_buy_id"), true);
                refuseIf(o.user == u, "不能卖给自己");
                checkSalepwd(u, p);
                move(u, "0", o.num.negate(), "出售葫芦");
                o.open = false;
                newTrade(false, o.user, u, o.num, o.price).buyOrder = o.id;
                return ok("出售成功", null);
            }
            case "order_list": {
                String tab = s(p, "category"), side = s(p, "type");
                if (!tab.equals("0")) {
                    return ok("成功", page(tradeRows(u, false, side, tab.equals("2")), p));
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Order o : orders) {
                    if (o.open && o.user == u && o.buy == side.equals("0")) {
                        rows.add(orderRow(o));
                    }
                }
                return ok("成功", page(rows, p));
            }
            case "order_b_del":
                order(u, s(p, "row_buy_id"), true).open = false;
                return ok("取消成功", null);
            case "order_s_del": {
                Order o = order(u, s(p, "row_seller_id"), false);
                o.open = false;
                move(u, "0", o.num, "取消出售");
                return ok("取消成功", null);
            }
            case "order_cert":
            case "order_cert2": {
                Trade t = trade(u, s(p, name.equals("order_cert") ? "row_id" : "rowfast_id"), name.equals("order_cert2"));
                refuseIf(t.buyer != u, "只有买家可以上传付款截图");
                refuseIf(t.locked, "订单已锁定");
                refuseIf(s(p, "cert").isEmpty(), "请选择图片");
                t.cert = s(p, "cert");
                return ok("上传成功", null);
            }
            case "order_sure":
            case "rowFast_sure": {
                boolean fast = name.equals("rowFast_sure");
                Trade t = trade(u, s(p, fast ? "rowfast_id" : "row_id"), fast);
                refuseIf(t.seller != u, "只有卖家可以确认收款");
                refuseIf(t.cert.isEmpty(), "买家尚未上传付款截图");
                t.done = true;
                move(t.buyer, "0", t.num, fast ? "收到转账" : "买入葫芦");
                if (!fast) {
                    t.buyer.bought = t.buyer.bought.add(t.num);
                }
                return ok("操作成功", null);
            }
            case "order_angry":
            case "order_angry2": {
                boolean fast = name.equals("order_angry2");
                Trade t = trade(u, s(p, fast ? "rowfast_id" : "row_id"), fast);
                refuseIf(t.locked, "订单已锁定");
                t.locked = true;
                return ok("锁单成功", null);
            }
            case "face_seller": {
                User to = find("id", s(p, "id"));
                refuseIf(to == null, "用户不存在");
                refuseIf(to == u, "不能转给自己");
                BigDecimal n = amount(s(p, "num"), "请输入正确的数量");
                checkSalepwd(u, p);
                move(u, "0", n.negate(), "转账给" + to.id);
                newTrade(true, to, u, n, price);
                return ok("交易成功", null);
            }
            case "rowFastlist":
                return ok("成功", page(tradeRows(u, true, s(p, "category"), s(p, "type").equals("1")), p));
            case "recommend": {
                List<User> team = all(generations(u));
                BigDecimal gold = Z, lock = Z;
                for (User m : team) {
                    gold = gold.add(m.gold);
                    lock = lock.add(m.scoreLock);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("td_gold", fmt(gold));
                m.put("all_gold", fmt(gold.add(u.gold)));
                m.put("td_score_lock", fmt(lock));
                m.put("all_score_lock", fmt(lock.add(u.scoreLock)));
                m.put("group", String.valueOf(team.size()));
                m.put("images", images("banners"));
                m.put("rules", images("rules"));
                return ok("成功", m);
            }
            case "teamlist": {
                List<List<User>> gens = generations(u);
                List<User> team = all(gens);
                User found = find("id", s(p, "id"));
                int level = s(p, "level").isEmpty() ? 1 : Integer.parseInt(s(p, "level"));
                List<User> members = new ArrayList<>();
                if (s(p, "id").isEmpty() && level >= 1 && level <= gens.size()) {
                    members = gens.get(level - 1);
                } else if (team.contains(found)) {
                    members.add(found);
                }
                List<Map<String, String>> rows = new ArrayList<>();
                for (User m : members) {
                    List<List<User>> mg = generations(m);
                    rows.add(rec("logo", url("logo_" + m.id + ".png"), "id", m.id, "createtime", m.createtime,
                            "pool", fmt(m.gold), "group", String.valueOf(all(mg).size()),
                            "first", size(mg, 0), "second", size(mg, 1), "three", size(mg, 2)));
                }
                int bigSize = 0;
                BigDecimal bigBuy = Z, nd = Z;
                for (User m : gens.isEmpty() ? new ArrayList<User>() : gens.get(0)) {
                    List<User> leg = all(generations(m));
                    leg.add(m);
                    if (leg.size() > bigSize) {
                        bigSize = leg.size();
                        bigBuy = bought(leg);
                    }
                }
                for (int g = 3; g < gens.size(); g++) {
                    nd = nd.add(bought(gens.get(g)));
                }
                Map<String, String> top = rec("first", size(gens, 0), "second", size(gens, 1), "three", size(gens, 2),
                        "group", String.valueOf(team.size()), "all_buy", fmt(bought(team)),
                        "group_xyj", String.valueOf(team.size() - bigSize), "all_buy_xyj", fmt(bought(team).subtract(bigBuy)), "nd_buy", fmt(nd));
                String[] keys = {"first_buy", "second_buy", "three_buy"};
                for (int g = 0; g < 3; g++) {
                    top.put(keys[g], fmt(g < gens.size() ? bought(gens.get(g)) : Z));
                }
                Map<String, Object> r = ok("成功", page(rows, p));
                r.put("data2", top);
                return r;
            }
            case "info":
                return ok("成功", page(u.rewards, p));
            case "share": {
                Map<String, Object> r = ok("成功", url("invite_" + u.id + ".png"));
                r.put("data2", u.id);
                r.put("data3", url("invite_qr_" + u.id + ".png"));
                return r;
            }
            case "getprice": {
                BigDecimal gm = u.gold.multiply(price);
                BigDecimal pm = u.pool.multiply(price).divide(new BigDecimal(seed.get("num").getAsInt()), 2, RoundingMode.HALF_UP);
                return ok("成功", rec("total", money(gm.add(pm)), "pool", fmt(u.pool), "pool_money", money(pm),
                        "gold", fmt(u.gold), "gold_money", money(gm), "score", fmt(u.score),
                        "score_lock", fmt(u.scoreLock), "score_unlock", fmt(u.scoreUnlock)));
            }
            case "listhulv":
                return ok("成功", page(ledger(u, s(p, "level"), s(p, "scene")), p));
            case "getgass":
                return ok("成功", rec("phone", u.phone, "tip", seed.get("tip").getAsString(), "gold", fmt(u.gold)));
            case "addgass": {
                refuseIf(s(p, "token").isEmpty(), "请输入钱包地址");
                BigDecimal n = amount(s(p, "num"), "请输入正确的数量");
                move(u, "0", n.negate(), "转出钱包");
                u.gass.add(0, rec("num", fmt(n), "createtime", now(), "status", "-1", "token", s(p, "token")));
                return ok("提交成功", null);
            }
            case "gasslist":
                return ok("成功", page(u.gass, p));
            case "add":
                refuseIf(s(p, "content").isEmpty(), "请输入内容");
                u.msgs.add(0, rec("createtime", now(), "content", s(p, "content"), "re_content", ""));
                return ok("提交成功", null);
            case "list":
                return ok("成功", page(u.msgs, p));
            default:
                throw new Refusal("1", "没有这个接口：" + name);
        }
    }

    Map<String, Object> upload(String token, Map<String, byte[]> parts) {
        User u = find("token", token == null ? "" : token);
        if (u == null) {
            throw new Refusal("40000", "登录失效，请重新登录");
        }
        String dir = parts.containsKey("dir") ? new String(parts.get("dir"), StandardCharsets.UTF_8) : "";
        refuseIf(!dir.equals("row") && !dir.equals("row_fast"), "上传目录错误");
        refuseIf(!parts.containsKey("pic") || parts.get("pic").length == 0, "请选择图片");
        String name = dir + "_" + (++seq) + ".png";
        fileData.put(name, parts.get("pic"));
        return ok("上传成功", url(name));
    }
}
