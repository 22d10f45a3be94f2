// Stand-in for the app's server: reference material (related / extended news, views, news search,
// news detail with sentence types), originality check and compare, knowledge words, tip-offs.
// Not the real service.
package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static appserver.AppServer.map;
import static appserver.AppServer.ok;

final class MaterialEndpoints {

    private MaterialEndpoints() {
    }

    static void register(AppServer s) {
        Data d = s.data;
        ServerState st = s.state();

        // TextRelatedBean {sourceNewsList}: the news the article was written from.
        s.route("/m/myarticle/detail-relate", r -> {
            ServerState.Article a = WritingEndpoints.own(st, r, r.str("articleId"));
            List<Object> rows = new ArrayList<>();
            String plain = Composer.plain(a.content);
            for (Data.News n : Composer.news(d, a.newsIds)) rows.add(row(n, plain, r.origin()));
            return ok("sourceNewsList", rows);
        });

        // TextExtendBean {extendNewsList}: other news on the article's words, else of its tags.
        s.route("/m/myarticle/detail-extend", r -> {
            ServerState.Article a = WritingEndpoints.own(st, r, r.str("articleId"));
            String plain = Composer.plain(a.content);
            List<String> words = new ArrayList<>(a.keywords);
            for (String w : Composer.knownWords(d, plain)) if (!words.contains(w)) words.add(w);
            Set<Data.News> ext = new LinkedHashSet<>(Composer.match(d, words, 10));
            Set<String> tags = new LinkedHashSet<>();
            for (Data.News n : Composer.news(d, a.newsIds)) tags.add(n.tag);
            for (Data.News n : d.news) if (tags.contains(n.tag)) ext.add(n);
            List<Object> rows = new ArrayList<>();
            for (Data.News n : ext) if (!a.newsIds.contains(n.id)) rows.add(row(n, plain, r.origin()));
            return ok("extendNewsList", rows);
        });

        // TextViewBean {viewCentences}: the views quoted in the article's news.
        s.route("/m/myarticle/detail-views", r -> {
            ServerState.Article a = WritingEndpoints.own(st, r, r.str("articleId"));
            List<String> views = new ArrayList<>();
            for (Data.News n : Composer.news(d, a.newsIds)) {
                for (String x : n.sentences) if (Composer.isView(d, x)) views.add(x);
            }
            return ok("viewCentences", views);
        });

        // SearchNewBean {rows, total}: news matching the words, by score or time, 20 a page.
        s.route("/m/assist/search-cn-news", r -> {
            List<String> kws = Composer.keywords(r.str("searchWords"));
            List<Data.News> hits = kws.isEmpty() ? new ArrayList<>() : Composer.match(d, kws, Integer.MAX_VALUE);
            if ("sortTime".equals(r.str("sortType"))) {
                hits.sort(Comparator.comparing((Data.News n) -> n.publicTime).reversed());
            }
            int size = d.app.searchPageSize;
            int page = Math.max(1, r.integer("page", 1));
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
                Data.News n = hits.get(i);
                rows.add(map("id", String.valueOf(n.id), "title", n.title, "source", n.source, "publicTime", n.publicTime,
                        "url", r.origin() + "/m/article/source-news-detail?articleId=" + n.id));
            }
            return ok("rows", rows, "total", hits.size());
        });

        // AssistNewsDetailBean: a news item and its sentences sorted into types.
        s.route("/m/assist/news-detail", r -> {
            Data.News n = d.news(r.str("newsId"));
            if (n == null) {
                throw new AppServer.Fail(500, "新闻不存在");
            }
            ServerState.User u = r.user();
            ServerState.Article a = u == null ? null : st.articles.get(WritingEndpoints.parseId(r.header("myNewsId")));
            List<String> kws = a != null && a.userId == u.id ? a.keywords : Composer.knownWords(d, n.title);
            List<String> view = new ArrayList<>(), time = new ArrayList<>(), major = new ArrayList<>(), repe = new ArrayList<>();
            for (String x : n.sentences) {
                if (Composer.isView(d, x)) view.add(x);
                if (x.matches(".*(\\d|[年月日]|今年|近日|目前|下半年|未来).*")) time.add(x);
                if (Composer.score(x, kws) > 0) major.add(x);
                for (Data.News other : d.news) {
                    if (other == n) continue;
                    for (String y : other.sentences) {
                        if (Composer.similarity(x, y) >= 0.5 && !repe.contains(x)) repe.add(x);
                    }
                }
            }
            if (major.isEmpty()) major.addAll(n.sentences.subList(0, Math.min(2, n.sentences.size())));
            return ok("newsObj", map("content", String.join("", n.sentences), "id", n.id, "title", n.title,
                    "publicTime", n.publicTime, "url", r.origin() + "/m/article/source-news-detail?articleId=" + n.id,
                    "tag", n.tag, "sourceTime", n.publicTime, "source", n.source,
                    "score", Composer.score(n, kws), "sentenceList", n.sentences),
                    "sentenceTypes", map("sentenceTypeView", view, "sentenceTypeTime", time,
                            "sentenceTypeMajor", major, "sentenceTypeRepe", repe));
        });

        // CreateArticle {rows, total}: originality check, the news the article's text resembles
        // (score = percent of the article's two-character pieces found in the news).
        s.route("/m/assist/creater-index", r -> {
            ServerState.Article a = WritingEndpoints.own(st, r, r.str("autoDocId"));
            String plain = Composer.plain(a.content);
            List<Object[]> scored = new ArrayList<>();
            for (Data.News n : d.news) {
                double score = Math.round(Composer.similarity(plain, String.join("", n.sentences)) * 10000) / 100.0;
                if (score > 0) scored.add(new Object[]{n, score});
            }
            scored.sort(Comparator.comparingDouble((Object[] x) -> -(Double) x[1]));
            List<Object> rows = new ArrayList<>();
            for (Object[] x : scored) {
                Data.News n = (Data.News) x[0];
                rows.add(map("id", n.id, "url", r.origin() + "/m/article/source-news-detail?articleId=" + n.id,
                        "title", n.title, "score", x[1], "publishTime", n.publicTime));
            }
            return ok("rows", rows, "total", rows.size());
        });

        // CompareArticle: the article's text beside one news item's.
        s.route("/m/assist/compare-article", r -> {
            ServerState.Article a = WritingEndpoints.own(st, r, r.str("autoDocId"));
            Data.News n = d.news(r.str("articleId"));
            if (n == null) {
                throw new AppServer.Fail(500, "对比文章不存在");
            }
            return ok("mycontent", Composer.plain(a.content), "compareContent", String.join("", n.sentences),
                    "compareObj", map("id", n.id, "title", n.title, "source", n.source,
                            "url", r.origin() + "/m/article/source-news-detail?articleId=" + n.id, "publish_time", n.publicTime));
        });

        // KnowledgeWords {data:[{word, knowledges:[{id,word}]}]}: the known words of the text sent
        // (the field is named articleId) with the words that appear beside them in the news.
        s.route("/v3/assist/knowledgeWords", r -> {
            String text = r.str("articleId");
            ServerState.Article a = st.articles.get(WritingEndpoints.parseId(text));
            if (a != null) text = Composer.plain(a.content);
            List<Object> out = new ArrayList<>();
            for (String w : Composer.knownWords(d, text)) {
                Set<String> near = new LinkedHashSet<>();
                for (Data.News n : d.news) {
                    String all = n.title + String.join("", n.sentences);
                    if (all.contains(w)) near.addAll(Composer.knownWords(d, all));
                }
                near.remove(w);
                List<Object> ks = new ArrayList<>();
                for (String k : near) ks.add(map("id", wordId(d, k), "word", k));
                out.add(map("word", w, "knowledges", ks, "isSelect", false));
            }
            return ok("data", out);
        });

        // TipOffListBean {data:[{tipOff, select}]}.
        s.route("/v3/tipOff/list", r -> {
            List<Object> reasons = new ArrayList<>();
            for (String x : d.tipOffReasons) reasons.add(map("tipOff", x, "select", false));
            return ok("data", reasons);
        });

        s.route("/v3/tipOff/doReport", r -> {
            ServerState.User u = r.requireUser();
            String reason = r.str("tipOff");
            if (reason.isEmpty()) {
                throw new AppServer.Fail(500, "请选择举报原因");
            }
            ServerState.TipOff t = new ServerState.TipOff();
            t.userId = u.id;
            t.myDocId = r.str("myDocId");
            t.sourceNewsId = r.str("sourceNewsId");
            t.reason = reason;
            t.time = System.currentTimeMillis();
            st.tipOffs.add(t);
            return ok("msg", "举报成功，我们会尽快处理");
        });
    }

    private static Map<String, Object> row(Data.News n, String articleText, String origin) {
        return map("id", String.valueOf(n.id), "title", n.title, "source", n.source,
                "url", origin + "/m/article/source-news-detail?articleId=" + n.id, "content", String.join("", n.sentences),
                "publish_time", n.publicTime, "news_publish_time", n.publicTime,
                "score", Math.round(Composer.similarity(String.join("", n.sentences), articleText) * 100) / 100.0);
    }

    private static String wordId(Data d, String word) {
        for (Data.HotKeyword k : d.hotKeywords) if (k.hotTitle.equals(word)) return k.hotId;
        for (Data.Concept c : d.concepts) if (c.name.equals(word)) return c.code;
        for (Data.Tag t : d.topicTags) if (t.name.equals(word)) return "t" + t.id;
        return word;
    }
}
