// Stand-in for the app's server: its in-memory state (users, sessions, captchas sent, articles,
// orders, installs reported, feedback...). Not the real service.
package appserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server replacement remembers. Public so tests can read it (the SMS codes sent,
 * for example) and, in tests only, give a user a VIP level with {@link #grantVip}. No endpoint
 * calls grantVip. Requests are served while holding this object's lock: a test that walks the
 * collections while the app is running should do so in {@code synchronized (state) {...}}.
 */
public final class ServerState {

    public static final class User {
        public int id;
        public String loginName;
        public String mobile;
        public String mail;
        public String passwordHash;
        public String nickname;
        public String gender;
        public String address;
        public String headPath;
        /** The picture a Huawei / WeChat sign-in brought. */
        public String sourceHeadPath;
        public String loginType;
        public String huaweiOpenId;
        public String huaweiNickName;
        public String wechatOpenId;
        public String wechatNickName;
        public String wechatUnionId;
        /** "", "SILVER" or "GOLD". */
        public String vipLevel = "";
        public long vipStart;
        public long vipEnd;
        public String vipName;
        public int vipWriteLimit;
        public int vipWritingsUsed;
        public int freeWritingsUsed;
        public long registeredAt;

        public boolean vipActive() {
            return vipLevel != null && !vipLevel.isEmpty() && vipEnd > System.currentTimeMillis();
        }

        public String activeVipLevel() {
            return vipActive() ? vipLevel : "";
        }

        /** Ways left to sign in: phone, mail with a password, Huawei, WeChat. */
        int loginMethods() {
            int n = 0;
            if (notEmpty(mobile)) n++;
            if (notEmpty(mail) && notEmpty(passwordHash)) n++;
            if (notEmpty(huaweiOpenId)) n++;
            if (notEmpty(wechatOpenId)) n++;
            return n;
        }
    }

    public static final class Captcha {
        public String target;
        public String purpose;
        public String code;
        public long sentAt;
        public boolean used;
    }

    public static final class Article {
        public int id;
        public int userId;
        public String title;
        /** HTML paragraphs. */
        public String content;
        public List<String> keywords = new ArrayList<>();
        public List<Integer> newsIds = new ArrayList<>();
        public String articleType;
        public String writeType;
        public String searchWords;
        public int nowChange;
        public long addTime;
        public long updateTime;
        public int saves;
        /** Written while its user was VIP: such an article counts as bought (isBuy YES). */
        public boolean writtenAsVip;
    }

    public static final class Order {
        public String no;
        public int userId;
        public String packageId;
        public String packageName;
        public String priceLevel;
        public String amount;
        public String payType;
        public String summary;
        /** order.status.pay.waiting until a pay route is asked for, then order.status.pay.fail. */
        public String status = "order.status.pay.waiting";
        public boolean paid;
        public int signsIssued;
        public long addTime;
        public String upgradeOf;
    }

    public static final class Install {
        /** The device info the client sends as deviceNo. */
        public String deviceNo;
        /** X-DEVICE-NUM when sent, else deviceNo: what makes two reports one device. */
        public String deviceNum;
        public String imei;
        public String oaid;
        public String market;
        public long time;
        public int reports;
    }

    public static final class Feedback {
        public int userId;
        public String clientUserId;
        public String type;
        public String content;
        public String contact;
        public long time;
    }

    public static final class TipOff {
        public int userId;
        public String myDocId;
        public String sourceNewsId;
        public String reason;
        public long time;
    }

    public static final class Upload {
        public String id;
        public int userId;
        public String kind;
        public String fileName;
        public String contentType;
        public byte[] data;
        public String result;
        public long time;
    }

    public static final class UpgradeQuote {
        public String no;
        public int userId;
        public String packageId;
        public double diffPrice;
        public long start;
        public long end;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> sessions = new LinkedHashMap<>();
    public final List<Captcha> captchas = new ArrayList<>();
    public final Map<Integer, Article> articles = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Install> installs = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<TipOff> tipOffs = new ArrayList<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    public final Map<String, UpgradeQuote> upgradeQuotes = new LinkedHashMap<>();
    /** The version the update check answers with; starts at the data file's. */
    public int latestVersionCode;
    public String latestVersionName;
    /** The app switch the server answers with ("0" = review mode); starts at the data file's. */
    public String switchCode;

    private final Data data;
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1001;
    private int nextArticleId = 20001;
    private int nextOrder = 1;

    ServerState(Data data) {
        this.data = data;
        this.latestVersionCode = data.app.versionCode;
        this.latestVersionName = data.app.versionName;
        this.switchCode = data.app.switchCode;
    }

    // ---- for tests ---------------------------------------------------------------------------

    /** The last code sent to a phone or mail address, or null. */
    public synchronized String lastCaptcha(String target) {
        for (int i = captchas.size() - 1; i >= 0; i--) {
            if (captchas.get(i).target.equals(target)) {
                return captchas.get(i).code;
            }
        }
        return null;
    }

    public synchronized User userByLogin(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String n = name.trim();
        for (User u : users.values()) {
            if (n.equals(u.mobile) || n.equalsIgnoreCase(u.mail == null ? "" : u.mail) || n.equals(u.loginName)) {
                return u;
            }
        }
        return null;
    }

    /** Tests only: gives a user a VIP level ("SILVER" or "GOLD") for some days. */
    public synchronized void grantVip(User user, String level, int days) {
        long now = System.currentTimeMillis();
        user.vipLevel = level;
        user.vipStart = now;
        user.vipEnd = now + days * 86400000L;
        user.vipName = "GOLD".equals(level) ? "黄金会员" : "白银会员";
        user.vipWriteLimit = Math.max(30, days * ("GOLD".equals(level) ? 10 : 4));
        user.vipWritingsUsed = 0;
    }

    /** Tests only: gives a user a login password (as registering or resetting it does). */
    public synchronized void setPassword(User user, String password) {
        user.passwordHash = hash(String.valueOf(user.id), password);
    }

    // ---- used by the endpoints ---------------------------------------------------------------

    String newCaptcha(String target, String purpose) {
        Captcha c = new Captcha();
        c.target = target;
        c.purpose = purpose;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.sentAt = System.currentTimeMillis();
        captchas.add(c);
        return c.code;
    }

    /** True (and the code used up) when code is the newest unused code sent to target for purpose. */
    boolean checkCaptcha(String target, String code, String... purposes) {
        long limit = data.app.captchaMinutes * 60000L;
        for (int i = captchas.size() - 1; i >= 0; i--) {
            Captcha c = captchas.get(i);
            if (!c.target.equals(target) || c.used) {
                continue;
            }
            boolean purposeOk = false;
            for (String p : purposes) {
                purposeOk |= p.equals(c.purpose);
            }
            if (!purposeOk) {
                continue;
            }
            if (c.code.equals(code) && System.currentTimeMillis() - c.sentAt <= limit) {
                c.used = true;
                return true;
            }
            return false;
        }
        return false;
    }

    User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.registeredAt = System.currentTimeMillis();
        u.gender = "";
        u.address = "";
        users.put(u.id, u);
        return u;
    }

    String newSession(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder("token-");
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        sessions.put(sb.toString(), u.id);
        return sb.toString();
    }

    void endSessions(User u) {
        sessions.values().removeIf(id -> id == u.id);
    }

    Article newArticle(User u) {
        Article a = new Article();
        a.id = nextArticleId++;
        a.userId = u.id;
        a.addTime = a.updateTime = System.currentTimeMillis();
        articles.put(a.id, a);
        return a;
    }

    String newOrderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String hash(String salt, String password) {
        return sha256(salt + ":" + password);
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean notEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    static String time(long millis) {
        return millis <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
