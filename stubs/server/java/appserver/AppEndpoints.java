// Stand-in for the app's server: install report, update check and apk file, campaigns, app
// switch, hot lists and the web pages they link to (not the real service).
package appserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static appserver.AppServer.map;
import static appserver.AppServer.ok;

final class AppEndpoints {

    private AppEndpoints() {
    }

    static void register(AppServer s) {
        Data d = s.data;
        ServerState st = s.state();
        Map<Integer, byte[]> apkCache = new HashMap<>();

        // BaseBean. Records the device (deviceNo = the client's device info, X-IMEI, X-OAID).
        s.route("/v3/appStatistics/install", r -> {
            String deviceNo = r.str("deviceNo");
            String deviceNum = r.header("X-DEVICE-NUM");
            String key = ServerState.notEmpty(deviceNum) ? deviceNum : deviceNo;
            if (!ServerState.notEmpty(key)) {
                throw new AppServer.Fail(500, "缺少设备信息");
            }
            for (ServerState.Install i : st.installs) {
                if (key.equals(i.deviceNum) || key.equals(i.deviceNo)) {
                    i.reports++;
                    i.time = System.currentTimeMillis();
                    return ok("msg", "设备已登记");
                }
            }
            ServerState.Install i = new ServerState.Install();
            i.deviceNo = deviceNo;
            i.deviceNum = key;
            i.imei = r.header("X-IMEI");
            i.oaid = r.header("X-OAID");
            i.market = r.header("X-MARKET");
            i.time = System.currentTimeMillis();
            i.reports = 1;
            st.installs.add(i);
            return ok("msg", "安装已登记");
        });

        // ApkUpdate {resultCode, resultMsg, entity}; the url names the apk this server serves.
        s.route("/m/appversion/android/last", r -> map("resultCode", 200, "resultMsg", "ok", "entity", map(
                "summary", d.app.summary,
                "publishTime", d.app.publishTime,
                "isMust", d.app.isMust,
                "versionName", st.latestVersionName,
                "versionCode", st.latestVersionCode,
                "url", r.origin() + "/download/apk/" + apkName(d, st))));

        // The apk named above: a zip whose manifest carries the package and version.
        s.route("/download/apk/*", r -> {
            String name = r.path.substring("/download/apk/".length());
            if (!name.equals(apkName(d, st))) {
                return new AppServer.Raw(404, "text/plain;charset=utf-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            }
            byte[] apk = apkCache.computeIfAbsent(st.latestVersionCode, v -> buildApk(d, st));
            return new AppServer.Raw(200, "application/vnd.android.package-archive", apk);
        });

        // AppSwitchCode {data:{switchCode}}.
        s.route("/m/appversion/app-switch", r -> ok("data", map("switchCode", st.switchCode)));

        // ActiveListBean: the data file's campaigns of that ad code whose time window holds now.
        s.route("/m/active/activesByCode", r -> {
            String code = r.str("adCode");
            String now = ServerState.time(System.currentTimeMillis());
            List<Object> list = new ArrayList<>();
            for (Data.Campaign c : d.campaigns) {
                if (c.code.equals(code) && c.startTime.compareTo(now) <= 0 && c.endTime.compareTo(now) >= 0) {
                    list.add(campaign(c, r.origin()));
                }
            }
            return ok("data", list);
        });

        s.route("/wap/active/*", r -> {
            String rest = r.path.substring("/wap/active/".length());
            String id = rest.split("/")[0];
            for (Data.Campaign c : d.campaigns) {
                if (String.valueOf(c.id).equals(id)) {
                    return html(c.name, "<p>" + Composer.escape(c.summary) + "</p>");
                }
            }
            return new AppServer.Raw(404, "text/html;charset=utf-8", html404());
        });

        s.route("/static/poster/*", r -> poster(r.path.substring("/static/poster/".length())));

        // HotNetBean: trending searches of one source (sourceId 0 = all).
        s.route("/m/hot/net-list", r -> {
            int sourceId = r.integer("sourceId", 0);
            List<Object> rows = new ArrayList<>();
            for (Data.NetHot h : sortedNetHot(d)) {
                if (sourceId == 0 || h.sourceId == sourceId) {
                    rows.add(netHotRow(d, h, r.origin()));
                }
            }
            return ok("total", rows.size(), "rows", rows);
        });

        // HotAllKeywords {data:[rows]}: every trending search, hottest first.
        s.route("/v3/hot/allHotSearchWord", r -> {
            List<Object> rows = new ArrayList<>();
            for (Data.NetHot h : sortedNetHot(d)) {
                rows.add(netHotRow(d, h, r.origin()));
            }
            return ok("data", rows);
        });

        // HotKeywords {rows:[[...]]}: the hot keywords in groups of six.
        s.route("/m/hot/refer-list", r -> {
            List<List<Object>> rows = new ArrayList<>();
            List<Object> group = null;
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (Data.HotKeyword k : d.hotKeywords) {
                if (group == null || group.size() == 6) {
                    group = new ArrayList<>();
                    rows.add(group);
                }
                List<Data.News> hits = Composer.match(d, Composer.keywords(k.hotTitle), 1);
                group.add(map("hotTitle", k.hotTitle, "hotIndex", k.hotIndex,
                        "url", hits.isEmpty() ? "" : r.origin() + "/m/article/source-news-detail?articleId=" + hits.get(0).id,
                        "source", "热词", "hotId", k.hotId,
                        "hotArticleId", hits.isEmpty() ? "" : String.valueOf(hits.get(0).id), "add_time", day));
            }
            return ok("total", d.hotKeywords.size(), "rows", rows);
        });

        // HotSystemBean (and HotsSpotListBean = the same under data): topics by tag and keywords.
        s.route("/m/hot/system-list", r -> systemList(d, r));
        s.route("/v3/hot/system-list", r -> {
            Map<String, Object> list = systemList(d, r);
            return ok("data", list);
        });

        // HotLabelsBean {data:[{id,name}]}: the topic tags, without the news flash when rmQuick.
        s.route("/v3/hotToipcMenu/list", r -> {
            boolean rmQuick = "true".equalsIgnoreCase(r.str("rmQuick"));
            List<Object> tags = new ArrayList<>();
            for (Data.Tag t : d.topicTags) {
                if (!(rmQuick && "快讯".equals(t.name))) {
                    tags.add(map("id", t.id, "name", t.name));
                }
            }
            return ok("data", tags);
        });

        // TipsKeywords {data:[{title,keywords,centerId,newsIds}]}: topics and trending searches
        // that match what has been typed so far.
        s.route("/v3/hot/hot-tips-list", r -> {
            r.requireUser();
            String typed = r.str("keyword");
            List<String> kws = Composer.keywords(typed);
            List<Object> tips = new ArrayList<>();
            if (!kws.isEmpty()) {
                for (Data.Topic t : d.topics) {
                    if (Composer.score(t.title, kws) > 0 || Composer.score(t.tag, kws) > 0) {
                        tips.add(map("title", t.title, "keywords", typed, "centerId", String.valueOf(t.centerId), "newsIds", join(t.newsIds)));
                    }
                }
                for (Data.NetHot h : d.netHot) {
                    if (Composer.score(h.hotTitle, kws) > 0) {
                        tips.add(map("title", h.hotTitle, "keywords", typed, "centerId", "", "newsIds", join(h.newsIds)));
                    }
                }
                for (Data.HotKeyword k : d.hotKeywords) {
                    if (Composer.score(k.hotTitle, kws) > 0) {
                        List<Data.News> hits = Composer.match(d, Composer.keywords(k.hotTitle), 3);
                        List<Integer> ids = new ArrayList<>();
                        for (Data.News n : hits) ids.add(n.id);
                        tips.add(map("title", k.hotTitle, "keywords", k.hotTitle, "centerId", "", "newsIds", join(ids)));
                    }
                }
            }
            return ok("data", tips.size() > 10 ? tips.subList(0, 10) : tips);
        });

        // The source-news page the hot lists link to.
        s.route("/m/article/source-news-detail", r -> {
            Data.News n = d.news(r.str("articleId"));
            if (n == null) {
                return new AppServer.Raw(404, "text/html;charset=utf-8", html404());
            }
            StringBuilder body = new StringBuilder("<p>" + Composer.escape(n.source + " " + n.publicTime) + "</p>");
            for (String sentence : n.sentences) {
                body.append("<p>").append(Composer.escape(sentence)).append("</p>");
            }
            return html(n.title, body.toString());
        });
    }

    static String apkName(Data d, ServerState st) {
        return st.latestVersionCode == d.app.versionCode ? d.app.apkFileName
                : d.app.apkPackage + "-" + st.latestVersionCode + ".apk";
    }

    /**
     * Builds a plain zip, not an installable APK. It has no compiled binary AndroidManifest.xml,
     * no classes.dex and no signature, so Android's package installer would refuse it. It carries
     * only a text manifest, the release notes and random padding seeded by the version code, so
     * one version code always gives the same bytes and size.
     */
    private static byte[] buildApk(Data d, ServerState st) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\nPackage: " + d.app.apkPackage + "\nVersion-Code: "
                        + st.latestVersionCode + "\nVersion-Name: " + st.latestVersionName + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("assets/release-notes.txt"));
                zip.write(d.app.summary.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                byte[] pad = new byte[d.app.apkPadKb * 1024];
                new Random(st.latestVersionCode).nextBytes(pad);
                ZipEntry stored = new ZipEntry("assets/payload.bin");
                stored.setMethod(ZipEntry.STORED);
                stored.setSize(pad.length);
                CRC32 crc = new CRC32();
                crc.update(pad);
                stored.setCrc(crc.getValue());
                zip.putNextEntry(stored);
                zip.write(pad);
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> campaign(Data.Campaign c, String origin) {
        return map("activeType", c.activeType, "activeUrl", origin + c.activeUrl, "code", c.code,
                "createTime", c.startTime, "endTime", c.endTime, "id", c.id, "isFinish", "no", "name", c.name,
                "positionPoster", origin + c.positionPoster, "poster", origin + c.poster, "publishTime", c.startTime,
                "shareUrl", origin + c.shareUrl, "startTime", c.startTime, "status", "ONLINE", "summary", c.summary);
    }

    private static List<Data.NetHot> sortedNetHot(Data d) {
        List<Data.NetHot> list = new ArrayList<>(d.netHot);
        list.sort(Comparator.comparingLong((Data.NetHot h) -> -Long.parseLong(h.hotIndex)));
        return list;
    }

    private static Map<String, Object> netHotRow(Data d, Data.NetHot h, String origin) {
        String time = "";
        for (Data.News n : Composer.news(d, h.newsIds)) {
            if (n.publicTime.compareTo(time) > 0) time = n.publicTime;
        }
        return map("hotIndex", h.hotIndex, "hotArticleId", join(h.newsIds), "add_time", time, "hotId", h.hotId,
                "source", h.source, "url", h.newsIds.isEmpty() ? "" : origin + "/m/article/source-news-detail?articleId=" + h.newsIds.get(0),
                "hotTitle", h.hotTitle);
    }

    /** Topic rows filtered by tag and keywords, sorted by time or heat, one page. */
    static Map<String, Object> systemList(Data d, AppServer.Req r) {
        String tag = r.str("tag");
        List<String> kws = Composer.keywords(r.str("keywords"));
        String sort = r.str("sortType");
        int page = Math.max(1, r.integer("page", 1));
        int size = Math.max(1, r.integer("pageSize", 10));
        List<Data.Topic> hits = new ArrayList<>();
        for (Data.Topic t : d.topics) {
            boolean tagOk = tag.isEmpty() || "全部".equals(tag) || tag.equals(t.tag);
            boolean kwOk = kws.isEmpty() || Composer.score(t.title, kws) > 0 || newsScore(d, t, kws) > 0;
            if (tagOk && kwOk) hits.add(t);
        }
        if ("sortTime".equals(sort)) {
            hits.sort(Comparator.comparing((Data.Topic t) -> latest(d, t)).reversed());
        } else if (!kws.isEmpty()) {
            hits.sort(Comparator.comparingInt((Data.Topic t) -> -(Composer.score(t.title, kws) * 2 + newsScore(d, t, kws))));
        } else {
            hits.sort(Comparator.comparingInt((Data.Topic t) -> -t.topicNumber));
        }
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            rows.add(topicRow(d, hits.get(i), r.origin()));
        }
        return ok("total", hits.size(), "rows", rows);
    }

    private static int newsScore(Data d, Data.Topic t, List<String> kws) {
        int s = 0;
        for (Data.News n : Composer.news(d, t.newsIds)) s += Composer.score(n, kws);
        return s;
    }

    private static String latest(Data d, Data.Topic t) {
        String time = "";
        for (Data.News n : Composer.news(d, t.newsIds)) {
            if (n.publicTime.compareTo(time) > 0) time = n.publicTime;
        }
        return time;
    }

    static Map<String, Object> topicRow(Data d, Data.Topic t, String origin) {
        List<Data.News> news = Composer.news(d, t.newsIds);
        Data.News first = news.isEmpty() ? null : news.get(0);
        return map("newsId", first == null ? 0 : first.id, "centerId", t.centerId, "newsCount", news.size(),
                "title", t.title, "content", first == null || first.sentences.isEmpty() ? "" : first.sentences.get(0),
                "url", first == null ? "" : origin + "/m/article/source-news-detail?articleId=" + first.id,
                "media", first == null ? "" : first.source, "publicTime", latest(d, t), "topicNumber", t.topicNumber,
                "imgUrl", origin + "/static/poster/topic-" + t.centerId + ".png", "newsIdSet", t.newsIds);
    }

    static String join(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (Integer id : ids) {
            if (sb.length() > 0) sb.append(',');
            sb.append(id);
        }
        return sb.toString();
    }

    static AppServer.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Composer.escape(title)
                + "</title></head><body><h1>" + Composer.escape(title) + "</h1>" + body + "</body></html>";
        return new AppServer.Raw(200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] html404() {
        return "<!DOCTYPE html><html><body><p>页面不存在</p></body></html>".getBytes(StandardCharsets.UTF_8);
    }

    /** A PNG whose colour and shape follow from its name (wide names give a banner shape). */
    static AppServer.Raw poster(String name) throws IOException {
        boolean wide = name.contains("wide") || name.startsWith("topic");
        int w = wide ? 720 : 480, h = wide ? 270 : 640;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = name.hashCode();
        g.setColor(new Color((hash & 0x7f7f7f) | 0x404040));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(w / 10, h / 2 - 4, w * 8 / 10, 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new AppServer.Raw(200, "image/png", out.toByteArray());
    }
}
