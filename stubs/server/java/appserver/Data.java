// Stand-in for the app's server: the records of its data file, appserver/data.json (not the
// real service's data).
package appserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The data file, read with Gson into these records. */
public final class Data {

    public static final class App {
        public int versionCode;
        public String versionName;
        public String publishTime;
        public String isMust;
        public String summary;
        public String apkFileName;
        public String apkPackage;
        public int apkPadKb;
        public String switchCode;
        public int freeWritings;
        public int captchaMinutes;
        public int searchPageSize;
    }

    public static final class Tag {
        public String id;
        public String name;
    }

    public static final class News {
        public int id;
        public String tag;
        public String source;
        public String publicTime;
        public String title;
        public List<String> sentences = new ArrayList<>();
    }

    public static final class Topic {
        public int centerId;
        public String tag;
        public String title;
        public List<Integer> newsIds = new ArrayList<>();
        public int topicNumber;
    }

    public static final class NetHot {
        public String hotId;
        public int sourceId;
        public String source;
        public String hotTitle;
        public String hotIndex;
        public List<Integer> newsIds = new ArrayList<>();
    }

    public static final class HotKeyword {
        public String hotId;
        public String hotTitle;
        public String hotIndex;
    }

    public static final class Campaign {
        public int id;
        public String code;
        public String activeType;
        public String name;
        public String summary;
        public String activeUrl;
        public String shareUrl;
        public String poster;
        public String positionPoster;
        public String startTime;
        public String endTime;
    }

    public static final class IdName {
        public String id;
        public String name;
    }

    public static final class Help {
        public String id;
        public String parentId;
        public String title;
        public String summary;
        public String content;
        public int sortNum;
        public boolean hot;
    }

    public static final class Package {
        public String id;
        public String name;
        public String priceLevel;
        public String type;
        public String salesPrice;
        public String defaultPrice;
        public String packageTime;
        public String packageTimeType;
        public String unitLimitCount;
        public String summary;
    }

    public static final class Stock {
        public String code;
        public String prefix;
        public String name;
        public String industry;
        public double open;
        public double close;
        public String volume;
        public List<String> concepts = new ArrayList<>();
    }

    public static final class Concept {
        public String code;
        public String name;
    }

    public App app;
    public List<Tag> topicTags = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public List<NetHot> netHot = new ArrayList<>();
    public List<HotKeyword> hotKeywords = new ArrayList<>();
    public List<Campaign> campaigns = new ArrayList<>();
    public List<String> tipOffReasons = new ArrayList<>();
    public List<IdName> feedbackTypes = new ArrayList<>();
    public List<Help> help = new ArrayList<>();
    public List<Package> packages = new ArrayList<>();
    public List<Stock> stocks = new ArrayList<>();
    public List<Concept> concepts = new ArrayList<>();
    public List<String> viewMarkers = new ArrayList<>();
    public List<String> titleTemplates = new ArrayList<>();

    /** Reads appserver/data.json from the classpath, else from the source tree. */
    static Data load() throws IOException {
        InputStream in = AppServer.class.getResourceAsStream("/appserver/data.json");
        if (in == null) {
            Path file = Paths.get("stubs/server/resources/appserver/data.json");
            if (!Files.exists(file)) {
                throw new IOException("appserver/data.json is neither on the classpath nor at " + file.toAbsolutePath());
            }
            in = Files.newInputStream(file);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return AppServer.GSON.fromJson(r, Data.class);
        }
    }

    News news(int id) {
        for (News n : news) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    News news(String id) {
        try {
            return news(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    Topic topic(String centerId) {
        for (Topic t : topics) {
            if (String.valueOf(t.centerId).equals(centerId == null ? null : centerId.trim())) {
                return t;
            }
        }
        return null;
    }

    NetHot netHot(String hotId) {
        for (NetHot h : netHot) {
            if (h.hotId.equals(hotId)) {
                return h;
            }
        }
        return null;
    }

    Package pkg(String id) {
        for (Package p : packages) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    Stock stock(String code) {
        for (Stock s : stocks) {
            if (s.code.equals(code) || (s.prefix + s.code).equalsIgnoreCase(code)) {
                return s;
            }
        }
        return null;
    }

    Concept concept(String code) {
        for (Concept c : concepts) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }
}
