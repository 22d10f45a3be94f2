// Stand-in for the app's server: composes article text from request keywords and the data
// file's news sentences (not the real service's writing engine).
package appserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Keyword matching over the data file's news, and article composition from what matched. */
final class Composer {

    private Composer() {
    }

    /** Words of a request field: split on blanks and list punctuation, without repeats. */
    static List<String> keywords(String text) {
        Set<String> out = new LinkedHashSet<>();
        if (text != null) {
            for (String w : text.split("[\\s,，、;；|/]+")) {
                if (!w.trim().isEmpty()) {
                    out.add(w.trim());
                }
            }
        }
        return new ArrayList<>(out);
    }

    /** 3 per keyword found whole, 1 per two-character piece of a keyword found. */
    static int score(String text, List<String> kws) {
        if (text == null) {
            return 0;
        }
        int s = 0;
        for (String kw : kws) {
            if (text.contains(kw)) {
                s += 3;
            } else if (kw.length() > 2) {
                for (int i = 0; i + 2 <= kw.length(); i++) {
                    if (text.contains(kw.substring(i, i + 2))) {
                        s += 1;
                    }
                }
            }
        }
        return s;
    }

    static int score(Data.News n, List<String> kws) {
        int s = score(n.title, kws) * 2 + score(n.tag, kws);
        for (String sentence : n.sentences) {
            s += score(sentence, kws);
        }
        return s;
    }

    /** How many of the keywords a news item holds whole (title, tag or a sentence). */
    static int whole(Data.News n, List<String> kws) {
        String all = n.title + n.tag + String.join("", n.sentences);
        int c = 0;
        for (String kw : kws) {
            if (all.contains(kw)) c++;
        }
        return c;
    }

    /** News that match the keywords, best first. */
    static List<Data.News> match(Data data, List<String> kws, int max) {
        List<Data.News> hits = new ArrayList<>();
        boolean anyWhole = false;
        for (Data.News n : data.news) {
            anyWhole |= whole(n, kws) > 0;
        }
        for (Data.News n : data.news) {
            // When some news holds a keyword whole, partial (two-character) matches don't count.
            if (anyWhole ? whole(n, kws) > 0 : score(n, kws) > 0) {
                hits.add(n);
            }
        }
        hits.sort(Comparator.comparingInt((Data.News n) -> -whole(n, kws)).thenComparingInt(n -> -score(n, kws)));
        return hits.size() > max ? new ArrayList<>(hits.subList(0, max)) : hits;
    }

    static List<Data.News> news(Data data, List<Integer> ids) {
        List<Data.News> out = new ArrayList<>();
        for (Integer id : ids) {
            Data.News n = data.news(id);
            if (n != null && !out.contains(n)) {
                out.add(n);
            }
        }
        return out;
    }

    static boolean isView(Data data, String sentence) {
        for (String m : data.viewMarkers) {
            if (sentence.contains(m)) {
                return true;
            }
        }
        return false;
    }

    /** A composed article: title and paragraphs (plain text). */
    static final class Composition {
        String title;
        List<String> paragraphs = new ArrayList<>();

        String html() {
            StringBuilder sb = new StringBuilder();
            for (String p : paragraphs) {
                sb.append("<p>").append(escape(p)).append("</p>");
            }
            return sb.toString();
        }
    }

    /**
     * Composes from the given news: a lead of the sentences that best match the keywords, one
     * paragraph of facts per news item, then the views quoted. nowChange rotates the choice, so
     * each change level gives another text.
     */
    static Composition compose(Data data, List<String> kws, List<Data.News> news, int nowChange) {
        Composition c = new Composition();
        String kwText = kws.isEmpty() ? (news.isEmpty() ? "" : news.get(0).title)
                : String.join("与", kws.subList(0, Math.min(2, kws.size())));
        String template = data.titleTemplates.isEmpty() ? "{kw}"
                : data.titleTemplates.get(Math.floorMod(nowChange, data.titleTemplates.size()));
        c.title = template.replace("{kw}", kwText);

        List<String> facts = new ArrayList<>();
        List<String> views = new ArrayList<>();
        for (Data.News n : news) {
            for (String s : n.sentences) {
                (isView(data, s) ? views : facts).add(s);
            }
        }
        List<String> ranked = new ArrayList<>(facts);
        ranked.sort(Comparator.comparingInt((String s) -> -score(s, kws)));
        if (!ranked.isEmpty()) {
            Collections.rotate(ranked, -Math.floorMod(nowChange * 2, ranked.size()));
        }
        Set<String> used = new LinkedHashSet<>();
        StringBuilder lead = new StringBuilder();
        for (int i = 0; i < ranked.size() && used.size() < 2; i++) {
            used.add(ranked.get(i));
            lead.append(ranked.get(i));
        }
        if (lead.length() > 0) {
            c.paragraphs.add(lead.toString());
        }
        for (Data.News n : news) {
            StringBuilder p = new StringBuilder();
            int taken = 0;
            List<String> own = new ArrayList<>(n.sentences);
            if (!own.isEmpty()) {
                Collections.rotate(own, -Math.floorMod(nowChange, own.size()));
            }
            for (String s : own) {
                if (taken < 3 && !used.contains(s) && !isView(data, s)) {
                    used.add(s);
                    p.append(s);
                    taken++;
                }
            }
            if (p.length() > 0) {
                c.paragraphs.add(p.toString());
            }
        }
        StringBuilder v = new StringBuilder();
        List<String> viewOrder = new ArrayList<>(views);
        if (!viewOrder.isEmpty()) {
            Collections.rotate(viewOrder, -Math.floorMod(nowChange, viewOrder.size()));
        }
        for (int i = 0; i < viewOrder.size() && i < 3; i++) {
            v.append(viewOrder.get(i));
        }
        if (v.length() > 0) {
            c.paragraphs.add(v.toString());
        }
        return c;
    }

    /** Sentences of a plain text (split after 。！？!? and line ends). */
    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        if (text == null) {
            return out;
        }
        StringBuilder cur = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (ch == '\n' || ch == '\r') {
                if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
                cur.setLength(0);
                continue;
            }
            cur.append(ch);
            if ("。！？!?".indexOf(ch) >= 0) {
                if (cur.toString().trim().length() > 0) out.add(cur.toString().trim());
                cur.setLength(0);
            }
        }
        if (cur.toString().trim().length() > 0) {
            out.add(cur.toString().trim());
        }
        return out;
    }

    /** Plain text of article HTML. */
    static String plain(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?i)</p>|<br\\s*/?>", "\n").replaceAll("<[^>]+>", "")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").trim();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Words from the data file (hot keywords, concepts) that a text contains. */
    static List<String> knownWords(Data data, String text) {
        Set<String> out = new LinkedHashSet<>();
        if (text == null) {
            return new ArrayList<>();
        }
        for (Data.HotKeyword k : data.hotKeywords) {
            if (text.contains(k.hotTitle)) out.add(k.hotTitle);
        }
        for (Data.Concept c : data.concepts) {
            if (text.contains(c.name)) out.add(c.name);
        }
        return new ArrayList<>(out);
    }

    /** Share of the two-character pieces of a that also occur in b, 0..1. */
    static double similarity(String a, String b) {
        if (a == null || b == null || a.length() < 2) {
            return 0;
        }
        Set<String> pieces = new LinkedHashSet<>();
        for (int i = 0; i + 2 <= a.length(); i++) {
            String p = a.substring(i, i + 2);
            if (!p.trim().isEmpty() && Character.isLetterOrDigit(p.charAt(0)) && Character.isLetterOrDigit(p.charAt(1))) {
                pieces.add(p);
            }
        }
        if (pieces.isEmpty()) {
            return 0;
        }
        int hit = 0;
        for (String p : pieces) {
            if (b.contains(p)) hit++;
        }
        return (double) hit / pieces.size();
    }
}
