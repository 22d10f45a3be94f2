// Stand-in for the app's server: account/VIP state, packages, orders and pay requests (every
// order stays unpaid: no payment can reach this server), and the finance writing. Not the real service.
package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static appserver.AppServer.map;
import static appserver.AppServer.ok;

final class VipEndpoints {

    private VipEndpoints() {
    }

    static final String WAITING = "order.status.pay.waiting";
    static final String FAIL = "order.status.pay.fail";

    static void register(AppServer s) {
        Data d = s.data;
        ServerState st = s.state();

        // UserAccountBean: VIP level and what is left to write; 901 without login.
        s.route("/m/account/my-account", r -> {
            ServerState.User u = r.requireUser();
            boolean vip = u.vipActive();
            int freeLeft = Math.max(0, d.app.freeWritings - u.freeWritingsUsed);
            int vipLeft = vip ? Math.max(0, u.vipWriteLimit - u.vipWritingsUsed) : 0;
            double paid = 0;
            for (ServerState.Order o : st.orders.values()) {
                if (o.userId == u.id && o.paid) paid += Double.parseDouble(o.amount);
            }
            return ok("freeUseCount", freeLeft, "giftVips", new ArrayList<>(),
                    "haveCount", String.valueOf(vip ? vipLeft : freeLeft),
                    "highestVipEndTime", vip ? ServerState.time(u.vipEnd) : "",
                    "highestVipLevel", u.activeVipLevel(), "totalAmount", paid, "vipCanWriteCount", vipLeft,
                    "vipEndTime", vip ? ServerState.time(u.vipEnd) : "", "vipLevel", u.activeVipLevel(),
                    "vipName", vip ? u.vipName : "", "vipStartTime", vip ? ServerState.time(u.vipStart) : "",
                    "vipSummary", vip ? "剩余可写 " + vipLeft + " 篇" : "免费剩余 " + freeLeft + " 篇");
        });

        // PackageBeanV3 {data:[rows]}: the packages, of one price level when priceType is sent.
        s.route("/v3/purchase/list", r -> {
            String type = r.str("priceType");
            List<Object> rows = new ArrayList<>();
            for (Data.Package p : d.packages) {
                if (type.isEmpty() || type.equalsIgnoreCase(p.priceLevel) || type.equalsIgnoreCase(p.type)) rows.add(pkgRow(p));
            }
            return ok("data", rows);
        });

        // ByMonthAndTypeBean {data: row}: the package of that level and length in months.
        s.route("/v3/purchase/getByMonthAndType", r -> {
            String level = r.str("lever");
            String month = String.valueOf(r.integer("month", 1));
            for (Data.Package p : d.packages) {
                if (p.priceLevel.equalsIgnoreCase(level) && p.packageTime.equals(month)) return ok("data", pkgRow(p));
            }
            throw new AppServer.Fail(500, "没有该套餐");
        });

        // CreateOrderBean {orderNo, payReq}: a new unpaid order (articleId carries the pay type).
        s.route("/m/order/createOrder", r -> {
            ServerState.User u = r.requireUser();
            Data.Package p = d.pkg(r.str("productId"));
            if (p == null) {
                throw new AppServer.Fail(500, "套餐不存在");
            }
            if ("GOLD".equals(u.activeVipLevel()) && "SILVER".equals(p.priceLevel)) {
                throw new AppServer.Fail(3000, "您已是黄金会员，无需购买白银会员");
            }
            ServerState.Order o = newOrder(st, u, p.id, p.name, p.priceLevel, p.salesPrice, r.str("articleId"), p.summary);
            return ok("orderNo", o.no, "payReq", payReq(o, r.origin()));
        });

        // PaySignBean {payReq}: the pay request for an order; the order is then awaiting a payment
        // that never arrives here, so it reads as failed (unpaid).
        s.route("/m/order/sign", r -> {
            ServerState.Order o = ownOrder(st, r);
            attempt(o, "HUAWEI");
            return ok("payReq", payReq(o, r.origin()));
        });

        s.route("/m/order/wxSignData", r -> {
            ServerState.Order o = ownOrder(st, r);
            attempt(o, "WEIXIN");
            String nonce = st.randomHex(8);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + ServerState.sha256(o.no).substring(0, 28);
            return ok("data", map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "elsaria-writing", "prepayid", prepay,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                    "sign", ServerState.sha256(prepay + nonce + ts + o.amount).toUpperCase(Locale.ROOT), "attach", o.no));
        });

        s.route("/m/order/aliSignData", r -> {
            ServerState.Order o = ownOrder(st, r);
            attempt(o, "ALIPAY");
            String biz = "{\"out_trade_no\":\"" + o.no + "\",\"total_amount\":\"" + o.amount + "\",\"subject\":\"" + o.packageName + "\"}";
            String info = "app_id=elsaria-writing&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz;
            return ok("data", map("orderInfo", info + "&sign=" + ServerState.sha256(info)));
        });

        s.route("/m/order/hwSignData", r -> {
            ServerState.Order o = ownOrder(st, r);
            attempt(o, "HUAWEI");
            Map<String, Object> req = payReq(o, r.origin());
            req.put("extReserved", o.no);
            req.put("partnerIDs", null);
            return ok("orderNo", o.no, "payReq", req);
        });

        // A Huawei purchase would be checked with Huawei; that can't be done here, so it is refused.
        s.route("/pay/huaweiPaySuss", r -> {
            ServerState.User u = r.requireUser();
            ServerState.Order o = st.orders.get(r.str("orderNo"));
            if (o == null || o.userId != u.id) {
                throw new AppServer.Fail(500, "订单不存在");
            }
            o.status = FAIL;
            throw new AppServer.Fail(500, "支付结果校验失败，订单未支付");
        });

        // OrderDetailBean {order}.
        s.route("/m/order/info", r -> ok("order", orderRow(ownOrder(st, r))));

        // OrderListBean {total, rows}: the user's orders, newest first.
        s.route("/m/order/orders", r -> {
            ServerState.User u = r.requireUser();
            List<ServerState.Order> mine = new ArrayList<>();
            for (ServerState.Order o : st.orders.values()) if (o.userId == u.id) mine.add(o);
            mine.sort(Comparator.comparingLong((ServerState.Order o) -> -o.addTime).thenComparing(o -> o.no, Comparator.reverseOrder()));
            int page = Math.max(1, r.integer("pageNo", 1));
            int size = Math.max(1, r.integer("pageSize", 10));
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) rows.add(orderRow(mine.get(i)));
            return ok("total", mine.size(), "rows", rows);
        });

        // UpdateOrderBean: the price of turning the rest of a Silver membership into Gold.
        s.route("/m/order/preUpVip", r -> {
            ServerState.User u = r.requireUser();
            if (!"SILVER".equals(u.activeVipLevel())) {
                throw new AppServer.Fail(3000, "仅白银会员可以升级为黄金会员");
            }
            long now = System.currentTimeMillis();
            double days = Math.max(1, Math.ceil((u.vipEnd - now) / 86400000.0));
            Data.Package gold = null, silver = null;
            for (Data.Package p : d.packages) {
                if ("GOLD".equals(p.priceLevel) && "1".equals(p.packageTime)) gold = p;
                if ("SILVER".equals(p.priceLevel) && "1".equals(p.packageTime)) silver = p;
            }
            if (gold == null || silver == null) {
                throw new AppServer.Fail(500, "没有可升级的套餐");
            }
            double diff = Math.round((Double.parseDouble(gold.salesPrice) - Double.parseDouble(silver.salesPrice)) / 30 * days * 100) / 100.0;
            ServerState.UpgradeQuote q = new ServerState.UpgradeQuote();
            q.no = st.newOrderNo("UQ");
            q.userId = u.id;
            q.packageId = gold.id;
            q.diffPrice = diff;
            q.start = now;
            q.end = u.vipEnd;
            st.upgradeQuotes.put(q.no, q);
            return map("code", 200, "msg", "ok", "diffPrice", diff, "endTime", ServerState.time(q.end), "orderNo", q.no,
                    "startTime", ServerState.time(now), "pricePackage", map("addTime", "", "defaultPrice", gold.defaultPrice,
                            "id", 0, "name", gold.name, "packageTime", gold.packageTime, "packageTimeType", gold.packageTimeType,
                            "packageType", gold.type, "priceLevel", gold.priceLevel, "rowkey", gold.id, "salesPrice", gold.salesPrice,
                            "sortNo", "1", "status", "ONLINE", "summary", gold.summary, "unitLimitCount", gold.unitLimitCount,
                            "unitLimitCountType", "ARTICLE"));
        });

        // UpVipOrderBean {orderNo, payReq}: an unpaid upgrade order for a quote. The order keeps the
        // quote's number: the app pays (signs, polls) under the number the quote gave.
        s.route("/m/order/createUpVipOrder", r -> {
            ServerState.User u = r.requireUser();
            ServerState.UpgradeQuote q = st.upgradeQuotes.get(r.str("orderNo"));
            if (q == null || q.userId != u.id) {
                throw new AppServer.Fail(500, "升级信息已失效，请重新获取");
            }
            ServerState.Order o = st.orders.get(q.no);
            if (o == null) {
                Data.Package gold = d.pkg(q.packageId);
                o = newOrder(st, u, gold.id, "升级" + gold.name, "GOLD", String.format(Locale.ROOT, "%.2f", q.diffPrice), "", "白银会员剩余时间升级为黄金会员");
                st.orders.remove(o.no);
                o.no = q.no;
                st.orders.put(o.no, o);
            } else if (o.paid) {
                throw new AppServer.Fail(500, "订单已支付");
            }
            o.upgradeOf = q.no;
            return ok("orderNo", o.no, "payReq", payReq(o, r.origin()));
        });

        // Finance: recommendations (for a logged-in user: the app checks its login with them),
        // search, and reports (Gold members only).
        // A batch of 8 of the day's biggest movers; each call (换一批) gives the next batch.
        int[] batch = {0};
        s.route("/v3/finace/stock_recommend", r -> {
            r.requireUser();
            List<Data.Stock> list = new ArrayList<>(d.stocks);
            list.sort(Comparator.comparingDouble((Data.Stock x) -> -change(x)));
            List<Object> out = new ArrayList<>();
            int size = Math.min(8, list.size());
            int from = list.isEmpty() ? 0 : (batch[0]++ * size) % list.size();
            for (int i = 0; i < size; i++) {
                Data.Stock x = list.get((from + i) % list.size());
                out.add(map("code", x.code, "name", x.name, "type", "stock"));
            }
            return ok("data", out);
        });

        s.route("/v3/finace/concept_recommend", r -> {
            r.requireUser();
            List<Object> out = new ArrayList<>();
            for (Data.Concept c : d.concepts) out.add(map("code", c.code, "name", c.name, "type", "concept"));
            return ok("data", out);
        });

        s.route("/m/finace/stockSearch", r -> {
            String kw = r.str("keyword");
            List<Object> hits = new ArrayList<>();
            for (Data.Stock x : d.stocks) {
                if (!kw.isEmpty() && (x.code.contains(kw) || x.name.contains(kw) || (x.prefix + x.code).contains(kw.toLowerCase(Locale.ROOT)))) {
                    hits.add(map("code", x.code, "name", x.name, "prefix", x.prefix, "type", "stock"));
                }
            }
            return ok("data", map("datas", page(hits, r)));
        });

        s.route("/m/finace/conceptSearch", r -> {
            String kw = r.str("keyword");
            List<Object> hits = new ArrayList<>();
            for (Data.Concept c : d.concepts) {
                if (!kw.isEmpty() && (c.code.contains(kw) || c.name.contains(kw))) {
                    hits.add(map("code", c.code, "name", c.name, "prefix", "", "type", "concept"));
                }
            }
            return ok("data", map("datas", page(hits, r)));
        });

        s.route("/v3/robot/stock/stockReport", r -> {
            ServerState.User u = gold(r);
            Data.Stock x = d.stock(r.str("stockCode"));
            if (x == null) {
                throw new AppServer.Fail(500, "没有找到该股票");
            }
            List<String> lines = new ArrayList<>();
            lines.add(stockLine(x));
            String concepts = conceptNames(d, x);
            lines.add(x.name + "属于" + x.industry + "行业" + (concepts.isEmpty() ? "" : "，所属板块：" + concepts) + "。");
            List<String> words = new ArrayList<>();
            words.add(x.industry);
            for (String c : x.concepts) if (d.concept(c) != null) words.add(d.concept(c).name);
            return report(d, st, u, x.name + "（" + x.prefix + x.code + "）行情简报", lines, words);
        });

        s.route("/v3/robot/stock/conceptReport", r -> {
            ServerState.User u = gold(r);
            Data.Concept c = d.concept(r.str("conceptCode"));
            if (c == null) {
                throw new AppServer.Fail(500, "没有找到该板块");
            }
            List<String> lines = new ArrayList<>();
            double sum = 0;
            int n = 0;
            for (Data.Stock x : d.stocks) {
                if (x.concepts.contains(c.code)) {
                    lines.add(stockLine(x));
                    sum += change(x);
                    n++;
                }
            }
            lines.add(0, String.format(Locale.ROOT, "%s板块共%d只成分股，平均涨跌幅%+.2f%%。", c.name, n, n == 0 ? 0 : sum / n));
            List<String> words = new ArrayList<>();
            words.add(c.name);
            return report(d, st, u, c.name + "板块行情简报", lines, words);
        });

        // marketStatus 0: the opening, anything else: the close.
        s.route("/v3/robot/stock/openClose", r -> {
            ServerState.User u = gold(r);
            boolean open = r.integer("marketStatus", 0) == 0;
            List<String> lines = new ArrayList<>();
            int up = 0;
            for (Data.Stock x : d.stocks) {
                if (change(x) >= 0) up++;
                lines.add(open ? String.format(Locale.ROOT, "%s（%s%s）今日开盘报%.2f元。", x.name, x.prefix, x.code, x.open) : stockLine(x));
            }
            lines.add(0, String.format(Locale.ROOT, "%s：关注的%d只股票中，%d只上涨，%d只下跌。", open ? "早盘开盘" : "收盘综述",
                    d.stocks.size(), up, d.stocks.size() - up));
            List<String> words = new ArrayList<>();
            words.add("A股");
            return report(d, st, u, open ? "今日开盘速递" : "今日收盘综述", lines, words);
        });
    }

    private static ServerState.Order newOrder(ServerState st, ServerState.User u, String pkgId, String name, String level,
                                              String amount, String payType, String summary) {
        ServerState.Order o = new ServerState.Order();
        o.no = st.newOrderNo("EW");
        o.userId = u.id;
        o.packageId = pkgId;
        o.packageName = name;
        o.priceLevel = level;
        o.amount = amount;
        o.payType = payType;
        o.summary = summary;
        o.addTime = System.currentTimeMillis();
        st.orders.put(o.no, o);
        return o;
    }

    private static ServerState.Order ownOrder(ServerState st, AppServer.Req r) {
        ServerState.User u = r.requireUser();
        ServerState.Order o = st.orders.get(r.str("orderNo"));
        if (o == null || o.userId != u.id) {
            throw new AppServer.Fail(500, "订单不存在");
        }
        return o;
    }

    /** A pay route was asked for: no payment can reach this server, so the order reads as failed. */
    private static void attempt(ServerState.Order o, String payType) {
        if (o.paid) {
            throw new AppServer.Fail(500, "订单已支付");
        }
        o.signsIssued++;
        if (o.payType == null || o.payType.isEmpty()) o.payType = payType;
        o.status = FAIL;
    }

    private static Map<String, Object> payReq(ServerState.Order o, String origin) {
        Map<String, Object> m = map("productName", o.packageName, "productDesc", o.summary, "merchantId", "elsaria-writing",
                "applicationID", "elsaria-writing", "amount", o.amount, "requestId", o.no, "country", "CN", "currency", "CNY",
                "sdkChannel", 1, "url", origin + "/pay/notify", "urlVer", "2", "merchantName", "弈写", "serviceCatalog", "X6");
        m.put("sign", ServerState.sha256(m.toString()));
        return m;
    }

    private static Map<String, Object> orderRow(ServerState.Order o) {
        String cn = o.paid ? "已支付" : FAIL.equals(o.status) ? "未支付（支付未完成）" : "待支付";
        return map("no", o.no, "status", o.paid ? "order.status.pay.done" : o.status, "statusCn", cn,
                "packageName", o.packageName, "amount", o.amount, "payType", o.payType,
                "addTime", ServerState.time(o.addTime), "payFinishTime", "", "summary", o.summary, "priceLevel", o.priceLevel);
    }

    private static Map<String, Object> pkgRow(Data.Package p) {
        return map("id", p.id, "name", p.name, "type", p.type, "priceLevel", p.priceLevel, "vipLevel", p.priceLevel,
                "salesPrice", p.salesPrice, "defaultPrice", p.defaultPrice, "summary", p.summary, "packageTime", p.packageTime,
                "packageTimeType", p.packageTimeType, "unitLimitCount", p.unitLimitCount, "select", false);
    }

    private static List<Object> page(List<Object> hits, AppServer.Req r) {
        int page = Math.max(1, r.integer("page", 1));
        int size = Math.max(1, r.integer("pageSize", 10));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) out.add(hits.get(i));
        return out;
    }

    private static ServerState.User gold(AppServer.Req r) {
        ServerState.User u = r.requireUser();
        if (!"GOLD".equals(u.activeVipLevel())) {
            throw new AppServer.Fail(3000, "财经写作为黄金会员专享，请先开通黄金会员");
        }
        return u;
    }

    private static double change(Data.Stock x) {
        return (x.close - x.open) / x.open * 100;
    }

    private static String stockLine(Data.Stock x) {
        return String.format(Locale.ROOT, "%s（%s%s）开盘%.2f元，收盘%.2f元，涨跌幅%+.2f%%，成交量%s。",
                x.name, x.prefix, x.code, x.open, x.close, change(x), x.volume);
    }

    private static String conceptNames(Data d, Data.Stock x) {
        List<String> names = new ArrayList<>();
        for (String c : x.concepts) if (d.concept(c) != null) names.add(d.concept(c).name);
        return String.join("、", names);
    }

    /** FinanceWrite {data:{autoNewsId}}: an article of the market lines plus the related news. */
    private static Map<String, Object> report(Data d, ServerState st, ServerState.User u, String title, List<String> lines, List<String> words) {
        WritingEndpoints.charge(d, u);
        ServerState.Article a = st.newArticle(u);
        a.keywords = words;
        for (Data.News n : Composer.match(d, words, 2)) a.newsIds.add(n.id);
        Composer.Composition c = Composer.compose(d, words, Composer.news(d, a.newsIds), 0);
        StringBuilder html = new StringBuilder();
        for (String line : lines) html.append("<p>").append(Composer.escape(line)).append("</p>");
        html.append(c.html());
        a.title = title;
        a.content = html.toString();
        a.articleType = "normal";
        a.writeType = "finance";
        a.searchWords = String.join(" ", words);
        a.writtenAsVip = u.vipActive();
        return ok("data", map("autoNewsId", String.valueOf(a.id)));
    }
}
