// Stand-in for the app's server: help centre (hot questions, tree, search, article pages) and
// feedback. Not the real service.
package appserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static appserver.AppServer.map;
import static appserver.AppServer.ok;

final class HelpEndpoints {

    private HelpEndpoints() {
    }

    static void register(AppServer s) {
        Data d = s.data;
        ServerState st = s.state();

        // HelpHotQListBean {data:[entries]}: the entries marked hot.
        s.route("/helpC/hotQ", r -> {
            List<Object> hot = new ArrayList<>();
            for (Data.Help h : sorted(d)) if (h.hot) hot.add(entry(d, h, false));
            return ok("data", hot);
        });

        // HelpListBean {data: root}: the whole tree, or with a keyword the groups whose entries
        // contain it, each with those entries only (the search screen lists the groups' children).
        s.route("/helpC/list", r -> {
            String kw = r.str("keyword");
            List<Object> children = new ArrayList<>();
            int found = 0;
            for (Data.Help h : sorted(d)) {
                if (h.parentId != null && !h.parentId.isEmpty()) continue;
                Map<String, Object> group = entry(d, h, kw.isEmpty());
                if (!kw.isEmpty()) {
                    List<Object> hits = new ArrayList<>();
                    for (Data.Help c : sorted(d)) {
                        if (h.id.equals(c.parentId) && c.content != null
                                && (c.title.contains(kw) || c.summary.contains(kw) || c.content.contains(kw))) {
                            hits.add(entry(d, c, false));
                        }
                    }
                    if (hits.isEmpty()) continue;
                    found += hits.size();
                    group.put("children", hits);
                }
                children.add(group);
            }
            Map<String, Object> root = map("id", "0", "parentId", "", "title", "帮助中心", "summary",
                    kw.isEmpty() ? "全部帮助" : "“" + kw + "”的搜索结果", "navigation", "帮助中心", "groupNavigation", "",
                    "sortNum", 0, "content", "", "addTime", "", "children", children);
            return ok("msg", kw.isEmpty() ? "ok" : (children.isEmpty() ? "没有找到相关帮助" : "找到" + found + "条帮助"),
                    "data", root);
        });

        // The article page HelpInfoActivity and the help list open.
        s.route("/wap/helpC/*", r -> {
            String id = r.path.substring("/wap/helpC/".length());
            for (Data.Help h : d.help) {
                if (h.id.equals(id)) {
                    StringBuilder body = new StringBuilder("<p>" + Composer.escape(h.summary) + "</p>");
                    if (h.content != null) body.append("<p>").append(Composer.escape(h.content)).append("</p>");
                    for (Data.Help c : sorted(d)) {
                        if (h.id.equals(c.parentId)) {
                            body.append("<p><a href=\"/wap/helpC/").append(c.id).append("\">").append(Composer.escape(c.title)).append("</a></p>");
                        }
                    }
                    return AppEndpoints.html(h.title, body.toString());
                }
            }
            return new AppServer.Raw(404, "text/html;charset=utf-8", AppEndpoints.html404());
        });

        // FeedbackTypes {data:[{id,name}]}.
        s.route("/m/feedback/feedbackTypes", r -> {
            List<Object> types = new ArrayList<>();
            for (Data.IdName t : d.feedbackTypes) types.add(map("id", t.id, "name", t.name));
            return ok("data", types);
        });

        // BaseResult {resultCode, resultMsg}.
        s.route("/m/feedback/add", r -> {
            String content = r.str("content");
            if (content.isEmpty()) {
                return map("code", 500, "msg", "请填写反馈内容", "resultCode", "500", "resultMsg", "请填写反馈内容");
            }
            String type = r.str("msgType");
            String typeName = null;
            for (Data.IdName t : d.feedbackTypes) if (t.id.equals(type) || t.name.equals(type)) typeName = t.name;
            if (type.isEmpty()) {
                typeName = "未分类";
            }
            if (typeName == null) {
                return map("code", 500, "msg", "请选择反馈类型", "resultCode", "500", "resultMsg", "请选择反馈类型");
            }
            ServerState.Feedback f = new ServerState.Feedback();
            ServerState.User u = r.user();
            f.userId = u == null ? 0 : u.id;
            f.clientUserId = r.str("clientUserId");
            f.type = typeName;
            f.content = content;
            f.contact = r.str("contact");
            f.time = System.currentTimeMillis();
            st.feedback.add(f);
            return map("code", 200, "msg", "提交成功", "resultCode", "200", "resultMsg", "感谢您的反馈");
        });
    }

    private static List<Data.Help> sorted(Data d) {
        List<Data.Help> list = new ArrayList<>(d.help);
        list.sort(Comparator.comparingInt((Data.Help h) -> h.sortNum));
        return list;
    }

    /** HelpDataBean, with its children when asked. */
    private static Map<String, Object> entry(Data d, Data.Help h, boolean withChildren) {
        Data.Help parent = null;
        for (Data.Help p : d.help) if (p.id.equals(h.parentId)) parent = p;
        List<Object> children = new ArrayList<>();
        if (withChildren) {
            for (Data.Help c : sorted(d)) if (h.id.equals(c.parentId)) children.add(entry(d, c, true));
        }
        return map("addTime", "", "content", h.content == null ? "" : "<p>" + Composer.escape(h.content) + "</p>",
                "groupNavigation", parent == null ? h.title : parent.title,
                "id", h.id, "navigation", parent == null ? h.title : parent.title + " > " + h.title,
                "parentId", h.parentId == null ? "" : h.parentId, "sortNum", h.sortNum, "summary", h.summary,
                "title", h.title, "children", children);
    }
}
