// Stand-in for the app's server: writing (by keyword, hot ids, system topic, upload, quick), the
// streamed text, change, article detail/update/list, copy permission. Not the real service.
package appserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static appserver.AppServer.map;
import static appserver.AppServer.ok;

final class WritingEndpoints {

    private WritingEndpoints() {
    }

    static void register(AppServer s) {
        Data d = s.data;
        ServerState st = s.state();

        // TopicsWritingBean: keywords (the sentence field) -> an article from the news they match.
        s.route("/v3/aiWrite/writing-by-keyword", r -> {
            ServerState.User u = r.requireUser();
            List<String> kws = Composer.keywords(r.str("sentence"));
            List<Data.News> news = newsOf(d, r.str("belongIds"));
            return written(write(d, st, u, kws, news.isEmpty() ? Composer.match(d, kws, 3) : news, "normal.tips", r.str("folderId"), r.str("sentence")));
        });

        s.route("/m/robot/xiaoyiWritingByKeyWord-newsId", r -> {
            ServerState.User u = r.requireUser();
            List<String> kws = Composer.keywords(r.str("keyword"));
            return written(write(d, st, u, kws, Composer.match(d, kws, 3), "normal", r.str("writeType"), r.str("keyword")));
        });

        // newsIds: news ids or trending-search ids, comma separated.
        // Callers also send words there (and ids in hotTitle): ids name the news, other words are
        // the keywords the news is then matched on.
        s.route("/v3/aiWrite/writingByNetHotIds", r -> {
            ServerState.User u = r.requireUser();
            String both = r.str("newsIds") + "," + r.str("hotTitle");
            List<Data.News> news = newsOf(d, both);
            List<String> kws = new ArrayList<>();
            for (String w : Composer.keywords(both)) {
                if (d.news(w) == null && d.netHot(w) == null) kws.add(w);
            }
            if (news.isEmpty()) {
                news = Composer.match(d, kws, 3);
            }
            if (kws.isEmpty()) {
                for (Data.News n : news) kws.addAll(Composer.knownWords(d, n.title));
            }
            return written(write(d, st, u, kws, news, "normal.net.hot", r.str("writeType"), String.join(" ", kws)));
        });

        s.route("/m/robot/writing-by-syshot", r -> {
            ServerState.User u = r.requireUser();
            Data.Topic t = d.topic(r.str("centerId"));
            if (t == null) {
                throw new AppServer.Fail(3001, "没有找到该热点");
            }
            return written(write(d, st, u, topicWords(d, t), Composer.news(d, t.newsIds), "normal.sys.hot", r.str("writeType"), t.title));
        });

        // Answers both TopicsWritingBean and TopicsWritingBeanV3 (the id at top level and under data).
        s.route("/v3/aiWrite/writingResultByE_quick", r -> {
            ServerState.User u = r.requireUser();
            Data.Topic t = d.topic(r.str("centerId"));
            List<Data.News> news;
            List<String> kws;
            if (t != null) {
                news = Composer.news(d, t.newsIds);
                kws = topicWords(d, t);
            } else {
                news = newsOf(d, r.str("centerId"));
                kws = Composer.keywords(r.str("tag"));
                if (news.isEmpty()) news = Composer.match(d, kws, 3);
            }
            ServerState.Article a = write(d, st, u, kws, news, "normal.sys.hot", r.str("folderId"), r.str("tag"));
            String id = String.valueOf(a.id);
            return ok("autoNewsId", id, "data", map("autoNewsId", id, "data", map("autoNewsId", id)));
        });

        // The user's own text becomes the article.
        s.route("/m/robot/writing-by-upload", r -> {
            ServerState.User u = r.requireUser();
            String content = r.str("content");
            if (content.isEmpty()) {
                throw new AppServer.Fail(500, "上传内容不能为空");
            }
            List<String> sentences = Composer.sentences(content);
            ServerState.Article a = st.newArticle(u);
            String first = sentences.isEmpty() ? content : sentences.get(0);
            a.title = first.length() > 30 ? first.substring(0, 30) : first.replaceAll("[。！？!?]$", "");
            StringBuilder html = new StringBuilder();
            for (String line : content.split("\\r?\\n")) {
                if (!line.trim().isEmpty()) html.append("<p>").append(Composer.escape(line.trim())).append("</p>");
            }
            a.content = html.toString();
            a.keywords = Composer.knownWords(d, content);
            for (Data.News n : Composer.match(d, a.keywords, 3)) a.newsIds.add(n.id);
            a.articleType = "normal.upload";
            a.writtenAsVip = u.vipActive();
            return written(a);
        });

        // The article's text as server-sent events, one paragraph a chunk, at a writing pace.
        s.route("/v3/aiWrite/doWrite", r -> {
            ServerState.User u = r.user();
            if (u == null) {
                return new AppServer.Raw(401, "text/plain;charset=utf-8", "请先登录".getBytes(StandardCharsets.UTF_8));
            }
            ServerState.Article a = st.articles.get(parseId(r.str("articleId")));
            if (a == null || a.userId != u.id) {
                return new AppServer.Raw(404, "text/plain;charset=utf-8", "文章不存在".getBytes(StandardCharsets.UTF_8));
            }
            int nowChange = r.integer("nowChange", a.nowChange);
            if (nowChange != a.nowChange && !"normal.upload".equals(a.articleType)) {
                recompose(d, a, nowChange);
            }
            List<String> chunks = new ArrayList<>();
            for (String p : a.content.split("(?<=</p>)")) {
                if (!p.trim().isEmpty()) chunks.add("data:" + p + "\n\n");
            }
            return new AppServer.Stream("text/event-stream;charset=utf-8", chunks, 500);
        });

        // TextChangeArticleBean {data:{nowChange, articleId}}: the next change level, text recomposed.
        s.route("/v3/aiWrite/changeArticle", r -> {
            ServerState.Article a = own(st, r, r.str("articleId"));
            if (!"normal.upload".equals(a.articleType)) {
                recompose(d, a, a.nowChange + 1);
            }
            return ok("data", map("nowChange", a.nowChange, "articleId", String.valueOf(a.id)));
        });

        // ArticleDetailBean (its id comes as articleId and as the myNewsId header).
        s.route("/m/myarticle/detail", r -> {
            String id = r.str("articleId").isEmpty() ? r.header("myNewsId") : r.str("articleId");
            ServerState.Article a = own(st, r, id);
            return detail(d, st, a, r.origin());
        });

        s.route("/m/myarticle/update", r -> {
            ServerState.Article a = own(st, r, r.str("autoDocId").isEmpty() ? r.header("myNewsId") : r.str("autoDocId"));
            String content = r.str("content");
            if (content.isEmpty()) {
                throw new AppServer.Fail(500, "文章内容不能为空");
            }
            if (!r.str("title").isEmpty()) a.title = r.str("title");
            a.content = content;
            a.updateTime = System.currentTimeMillis();
            a.saves++;
            return ok("msg", "保存成功");
        });

        // MyArticle {rows, total}: the user's articles, newest change first, one page.
        s.route("/m/myarticle/list-data", r -> {
            ServerState.User u = r.requireUser();
            List<ServerState.Article> mine = new ArrayList<>();
            for (ServerState.Article a : st.articles.values()) {
                if (a.userId == u.id) mine.add(a);
            }
            mine.sort(Comparator.comparingLong((ServerState.Article a) -> -a.updateTime).thenComparingInt(a -> -a.id));
            int page = Math.max(1, r.integer("page", 1));
            int size = Math.max(1, r.integer("pageSize", 15));
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
                ServerState.Article a = mine.get(i);
                rows.add(map("id", a.id, "title", a.title, "isGift", "NO",
                        "haveVipTime", String.valueOf(u.vipActive() ? u.vipEnd - System.currentTimeMillis() : 0),
                        "updateTime", ServerState.time(a.updateTime), "addTime", ServerState.time(a.addTime)));
            }
            return ok("rows", rows, "total", mine.size());
        });

        // The pages AppConfig.shareUrl (.../AndroidShare/<user>/<id>) and chartUrl (<user>/<id>)
        // name: the shared article, and the timeline of the news it was written from.
        s.route("/m/article/share/*", r -> {
            ServerState.Article a = st.articles.get(parseId(r.path.substring(r.path.lastIndexOf('/') + 1)));
            return a == null ? new AppServer.Raw(404, "text/html;charset=utf-8", AppEndpoints.html404())
                    : AppEndpoints.html(a.title, a.content);
        });
        s.route("/m/article/chart/*", r -> {
            ServerState.Article a = st.articles.get(parseId(r.path.substring(r.path.lastIndexOf('/') + 1)));
            if (a == null) {
                return new AppServer.Raw(404, "text/html;charset=utf-8", AppEndpoints.html404());
            }
            List<Data.News> news = Composer.news(d, a.newsIds);
            news.sort(Comparator.comparing((Data.News n) -> n.publicTime));
            StringBuilder body = new StringBuilder("<ul>");
            for (Data.News n : news) {
                body.append("<li>").append(n.publicTime).append(" ").append(Composer.escape(n.source)).append("：")
                        .append(Composer.escape(n.title)).append("</li>");
            }
            return AppEndpoints.html("事件脉络：" + a.title, body.append("</ul>").toString());
        });

        // BaseBean: copying an article needs an active VIP level.
        s.route("/m/assist/news-buy", r -> {
            ServerState.Article a = own(st, r, r.header("myNewsId"));
            ServerState.User u = st.users.get(a.userId);
            if (!u.vipActive()) {
                throw new AppServer.Fail(3000, "开通会员后可复制文章");
            }
            return ok("msg", "可以复制");
        });
    }

    static Map<String, Object> written(ServerState.Article a) {
        String id = String.valueOf(a.id);
        return ok("msg", "写作成功", "autoNewsId", id, "data", map("autoNewsId", id));
    }

    /** Composes and stores an article for u; 3001 when nothing matches, 3000 when no writings are left. */
    static ServerState.Article write(Data d, ServerState st, ServerState.User u, List<String> kws, List<Data.News> news,
                                     String type, String writeType, String searchWords) {
        if (news.isEmpty()) {
            throw new AppServer.Fail(3001, "没有找到与关键词相关的素材，请换组词试试");
        }
        charge(d, u);
        ServerState.Article a = st.newArticle(u);
        a.keywords = new ArrayList<>(kws);
        for (Data.News n : news) a.newsIds.add(n.id);
        a.articleType = type;
        a.writeType = writeType;
        a.searchWords = searchWords;
        a.writtenAsVip = u.vipActive();
        recompose(d, a, 0);
        return a;
    }

    /** One writing off the user's allowance: VIP writings while VIP, else the free ones. */
    static void charge(Data d, ServerState.User u) {
        if (u.vipActive()) {
            if (u.vipWritingsUsed >= u.vipWriteLimit) {
                throw new AppServer.Fail(3000, "本期会员写作次数已用完");
            }
            u.vipWritingsUsed++;
        } else {
            if (u.freeWritingsUsed >= d.app.freeWritings) {
                throw new AppServer.Fail(3000, "免费写作次数已用完，开通会员可继续写作");
            }
            u.freeWritingsUsed++;
        }
    }

    static void recompose(Data d, ServerState.Article a, int nowChange) {
        Composer.Composition c = Composer.compose(d, a.keywords, Composer.news(d, a.newsIds), nowChange);
        a.title = c.title;
        a.content = c.html();
        a.nowChange = nowChange;
        a.updateTime = System.currentTimeMillis();
    }

    /** The logged-in user's article of that id; 901 without login, 500 when it isn't theirs. */
    static ServerState.Article own(ServerState st, AppServer.Req r, String id) {
        ServerState.User u = r.requireUser();
        ServerState.Article a = st.articles.get(parseId(id));
        if (a == null || a.userId != u.id) {
            throw new AppServer.Fail(500, "文章不存在");
        }
        return a;
    }

    static int parseId(String id) {
        try {
            return Integer.parseInt(id == null ? "" : id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** News named by a comma list of news ids and/or trending-search ids. */
    static List<Data.News> newsOf(Data d, String ids) {
        Set<Data.News> out = new LinkedHashSet<>();
        for (String id : Composer.keywords(ids)) {
            Data.News n = d.news(id);
            if (n != null) {
                out.add(n);
                continue;
            }
            Data.NetHot h = d.netHot(id);
            if (h != null) out.addAll(Composer.news(d, h.newsIds));
        }
        return new ArrayList<>(out);
    }

    static List<String> topicWords(Data d, Data.Topic t) {
        StringBuilder text = new StringBuilder(t.title);
        for (Data.News n : Composer.news(d, t.newsIds)) text.append(n.title);
        List<String> kws = Composer.knownWords(d, text.toString());
        kws.remove(t.tag);
        if (kws.isEmpty()) kws.add(t.title);
        return kws;
    }

    static Map<String, Object> newsRow(Data.News n, double score, String origin) {
        String content = String.join("", n.sentences);
        return map("score", score, "hitId", String.valueOf(n.id), "publish_time", n.publicTime,
                "shortTime", n.publicTime.length() >= 10 ? n.publicTime.substring(5, 10) : n.publicTime,
                "sourceTime", n.publicTime, "id", n.id, "source", n.source, "tag", n.tag, "title", n.title,
                "news_publish_time", n.publicTime, "content", content,
                "url", origin + "/m/article/source-news-detail?articleId=" + n.id);
    }

    static Map<String, Object> detail(Data d, ServerState st, ServerState.Article a, String origin) {
        ServerState.User u = st.users.get(a.userId);
        List<Data.News> news = Composer.news(d, a.newsIds);
        List<Object> sources = new ArrayList<>();
        String plain = Composer.plain(a.content);
        for (Data.News n : news) {
            sources.add(newsRow(n, Math.round(Composer.similarity(String.join("", n.sentences), plain) * 100) / 100.0, origin));
        }
        List<String> sentences = Composer.sentences(plain);
        sentences.sort(Comparator.comparingInt((String x) -> -Composer.score(x, a.keywords)));
        List<String> themes = new ArrayList<>(a.keywords);
        for (String w : Composer.knownWords(d, plain)) if (!themes.contains(w)) themes.add(w);
        return map("code", 200, "msg", "ok",
                "isBuy", a.writtenAsVip ? "YES" : "NO",
                "vipEndTime", u.vipActive() ? ServerState.time(u.vipEnd) : "",
                "haveVipTime", String.valueOf(u.vipActive() ? u.vipEnd - System.currentTimeMillis() : 0),
                "autoDocId", String.valueOf(a.id), "newsIds", AppEndpoints.join(a.newsIds), "title", a.title,
                "themesStr", String.join(",", themes), "detailTips", "", "autoDoc2", a.content,
                "articleType", a.articleType, "keywords", a.keywords, "themes", themes,
                "hotCentences", sentences.subList(0, Math.min(3, sentences.size())),
                "sourceNewsList", sources, "hisNewsList", new ArrayList<>(),
                "refer_url", news.isEmpty() ? "" : origin + "/m/article/source-news-detail?articleId=" + news.get(0).id,
                "searchWords", a.searchWords == null ? String.join(" ", a.keywords) : a.searchWords);
    }
}
