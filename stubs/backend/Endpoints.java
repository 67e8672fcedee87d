// Stand-in for the app's backend: one handler per Api endpoint (the method name is the endpoint name).
package backend;

import backend.BackendServer.Account;
import backend.BackendServer.Comment;
import backend.BackendServer.Feedback;
import backend.BackendServer.Folder;
import backend.BackendServer.ListRec;
import backend.BackendServer.Message;
import backend.BackendServer.Refuse;
import backend.BackendServer.Report;
import backend.BackendServer.Req;
import backend.BackendServer.Upload;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.date;

class Endpoints {
    private final BackendServer s;
    private final SecureRandom random = new SecureRandom();
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    Endpoints(BackendServer s) {
        this.s = s;
    }

    // ---- accounts and login ----

    Object code(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refuse("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        s.codes.put(mobile, code);
        // This stub sends no text message. The six-digit code is only printed to standard output
        // and kept in s.codes for checkCode, whereas the app's backend delivers it to the phone by
        // SMS.
        System.out.println("SMS code for " + mobile + ": " + code + " (type " + r.s("type") + ")");
        r.msg = "验证码已发送";
        return m();
    }

    Object login(Req r) {
        Account a;
        if (!r.s("openid").isEmpty() || !r.s("unionid").isEmpty()) {
            a = byWechat(r.s("unionid"), r.s("openid"));
            if (a == null) {
                a = newAccount(null, r.s("nickname"));
                a.openid = r.s("openid");
                a.unionid = r.s("unionid");
                a.portrait = r.s("avatar");
            }
        } else if (r.s("mobile").isEmpty()) {
            throw new Refuse("请输入手机号");
        } else if ("1".equals(r.s("oauth"))) {
            a = s.accountByMobile(r.s("mobile"));
            if (a == null) {
                throw new Refuse("该手机号尚未注册，请使用验证码登录");
            }
        } else {
            checkCode(r.s("mobile"), r.s("authCode"));
            a = s.accountByMobile(r.s("mobile"));
            if (a == null) {
                a = newAccount(r.s("mobile"), null);
            }
        }
        if (!r.s("registerID").isEmpty()) {
            a.registerID = r.s("registerID");
        }
        r.msg = "登录成功";
        return loginBody(a);
    }

    Object bindMobile(Req r) {
        Account a = user(r);
        String mobile = r.s("mobile");
        checkCode(mobile, r.s("authCode"));
        Account other = s.accountByMobile(mobile);
        if (other != null && other != a) {
            // The phone already has an account: the WeChat identity and the lists join it.
            other.openid = a.openid;
            other.unionid = a.unionid;
            if (other.portrait.isEmpty()) {
                other.portrait = a.portrait;
            }
            reassign(a.uid, other.uid);
            s.accounts.remove(a.uid);
            a = other;
        }
        a.mobile = mobile;
        r.msg = "绑定成功";
        return loginBody(a);
    }

    Object changeMobile(Req r) {
        Account a = user(r);
        String mobile = r.s("mobile");
        // The code sent to the old phone (first step) proves the account holder still has it.
        if (a.mobile != null && !r.s("oldAuthCode").equals(s.codes.get(a.mobile))) {
            throw new Refuse("原手机号验证码错误");
        }
        checkCode(mobile, r.s("authCode"));
        s.codes.remove(a.mobile);
        Account other = s.accountByMobile(mobile);
        if (other != null && other != a) {
            throw new Refuse("该手机号已被其他账号使用");
        }
        a.mobile = mobile;
        r.msg = "修改成功";
        return loginBody(a);
    }

    Object bindWechat(Req r) {
        Account a = user(r);
        if (r.s("openid").isEmpty() && r.s("unionid").isEmpty()) {
            throw new Refuse("微信授权失败");
        }
        Account other = byWechat(r.s("unionid"), r.s("openid"));
        if (other != null && other != a) {
            throw new Refuse("该微信已绑定其他账号");
        }
        a.openid = r.s("openid");
        a.unionid = r.s("unionid");
        r.msg = "绑定成功";
        return m();
    }

    Object unbindWechat(Req r) {
        Account a = user(r);
        a.openid = null;
        a.unionid = null;
        r.msg = "解绑成功";
        return m();
    }

    Object userInfo(Req r) {
        Account a = user(r);
        return m("uid", a.uid, "portrait", a.portrait, "nickName", a.nickname, "sex", a.sex, "signature", a.signature,
                "mobile", a.mobile == null ? "" : a.mobile, "wechat", wechat(a));
    }

    Object userinfomodify(Req r) {
        Account a = user(r);
        if (r.p.containsKey("portrait")) {
            a.portrait = r.s("portrait");
        }
        String nickname = r.p.containsKey("nickname") ? r.s("nickname") : r.p.get("nickName");
        if (nickname != null) {
            if (nickname.trim().isEmpty()) {
                throw new Refuse("昵称不能为空");
            }
            a.nickname = nickname;
        }
        if (r.p.containsKey("sex")) {
            a.sex = r.s("sex");
        }
        if (r.p.containsKey("signature")) {
            a.signature = r.s("signature");
        }
        r.msg = "修改成功";
        return m();
    }

    Object upload(Req r) {
        Upload u = r.files.get("file");
        if (u == null) {
            throw new Refuse("请选择文件");
        }
        String ext = u.filename.contains(".") ? u.filename.substring(u.filename.lastIndexOf('.')) : "";
        String name = s.nextId() + ext;
        if (u.contentType.equals("application/octet-stream")) {
            u.contentType = BackendServer.guessType(name);
        }
        s.uploads.put(name, u);
        return m("fileUrl", s.baseUrl() + "files/" + name);
    }

    Object accountdelete(Req r) {
        Account a = user(r);
        s.lists.values().removeIf(l -> l.uid.equals(a.uid));
        s.folders.values().removeIf(f -> f.uid.equals(a.uid));
        s.accounts.remove(a.uid);
        r.msg = "账号已注销";
        return m();
    }

    Object feedbackadd(Req r) {
        Account a = user(r);
        if (r.s("content").trim().isEmpty()) {
            throw new Refuse("请输入反馈内容");
        }
        Feedback f = new Feedback();
        f.uid = a.uid;
        f.content = r.s("content");
        f.created = s.now();
        s.feedback.add(f);
        r.msg = "提交成功";
        return m();
    }

    // ---- a user's lists and folders ----

    Object personlistpage(Req r) {
        Account a = user(r);
        String folderId = r.s("folderId").isEmpty() ? "0" : r.s("folderId");
        boolean published = "1".equals(r.s("published"));
        List<Object[]> rows = new ArrayList<>(); // {row, sticky, time, title}
        if (!published && folderId.equals("0")) {
            for (Folder f : s.folders.values()) {
                if (f.uid.equals(a.uid)) {
                    long t = r.s("orderBy").equals("updateDate") ? f.updated : f.created;
                    rows.add(new Object[]{folderRow(f), "0", t, f.title});
                }
            }
        }
        for (ListRec l : s.lists.values()) {
            if (l.uid.equals(a.uid) && (published ? l.published.equals("1")
                    : l.published.equals("0") && l.folderId.equals(folderId))) {
                long t = published ? l.publishedAt : r.s("orderBy").equals("updateDate") ? l.updated : l.created;
                rows.add(new Object[]{summary(l), l.sticky, t, l.title});
            }
        }
        Comparator<Object[]> order = (x, y) -> ((String) y[1]).compareTo((String) x[1]);
        order = r.s("orderBy").equals("title") ? order.thenComparing(x -> (String) x[3], collator)
                : order.thenComparing((x, y) -> Long.compare((Long) y[2], (Long) x[2]));
        rows.sort(order);
        List<Object> out = new ArrayList<>();
        for (Object[] row : rows) {
            out.add(row[0]);
        }
        return m("page", page(out, r));
    }

    Object folderlist(Req r) {
        Account a = user(r);
        List<Object> out = new ArrayList<>();
        for (Folder f : s.folders.values()) {
            if (f.uid.equals(a.uid) && !f.id.equals(r.s("exFolderId"))) {
                out.add(folderRow(f));
            }
        }
        return m("list", out);
    }

    Object folderadd(Req r) {
        Account a = user(r);
        Folder f = new Folder();
        f.id = s.nextId();
        f.uid = a.uid;
        f.title = folderTitle(r);
        f.created = f.updated = s.now();
        s.folders.put(f.id, f);
        r.msg = "创建成功";
        return m("id", f.id);
    }

    Object folderedit(Req r) {
        Folder f = folder(user(r), r.s("fid"));
        f.title = folderTitle(r);
        f.updated = s.now();
        r.msg = "修改成功";
        return m();
    }

    Object folderdelete(Req r) {
        Folder f = folder(user(r), r.s("fid"));
        s.lists.values().removeIf(l -> l.folderId.equals(f.id));
        s.folders.remove(f.id);
        r.msg = "删除成功";
        return m();
    }

    Object listsave(Req r) {
        Account a = user(r);
        JsonObject d;
        try {
            d = new JsonParser().parse(r.s("jsonDataStr")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refuse("清单数据有误");
        }
        String id = str(d, "id");
        ListRec l = id.isEmpty() ? new ListRec() : own(a, id);
        String title = str(d, "title").trim();
        if (title.isEmpty()) {
            throw new Refuse("请输入清单标题");
        }
        l.title = title;
        l.listType = str(d, "listType").isEmpty() ? "1" : str(d, "listType");
        l.remarks = str(d, "remarks");
        if (!str(d, "expand").isEmpty()) {
            l.expand = str(d, "expand");
        }
        String folderId = d.has("listFolder") && d.get("listFolder").isJsonObject() ? str(d.getAsJsonObject("listFolder"), "id") : "";
        l.folderId = folderId.isEmpty() || folderId.equals("0") ? "0" : folder(a, folderId).id;
        l.items = new JsonArray();
        if (d.has("listItemList") && d.get("listItemList").isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray("listItemList")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.remove("show");
                defaults(item, "2");
                JsonArray children = new JsonArray();
                if (item.get("childrenList").isJsonArray()) {
                    for (JsonElement c : item.getAsJsonArray("childrenList")) {
                        JsonObject child = c.getAsJsonObject().deepCopy();
                        child.remove("show");
                        defaults(child, "3");
                        children.add(child);
                    }
                }
                item.add("childrenList", children);
                l.items.add(item);
            }
        }
        l.updated = s.now();
        if (id.isEmpty()) {
            l.id = s.nextId();
            l.uid = a.uid;
            l.created = l.updated;
            s.lists.put(l.id, l);
        }
        r.msg = "保存成功";
        return m("id", l.id);
    }

    Object listdetail(Req r) {
        Account viewer = s.accounts.get(r.s("uid"));
        ListRec l = visible(viewer, r.s("lid"));
        Folder f = s.folders.get(l.folderId);
        Map<String, Object> d = summary(l);
        d.put("liked", viewer != null && l.likes.contains(viewer.uid) ? "1" : "0");
        d.put("collected", viewer != null && l.collects.containsKey(viewer.uid) ? "1" : "0");
        d.put("expand", l.expand);
        d.put("auditDate", "");
        d.put("listFolder", m("id", l.folderId, "title", f == null ? "" : f.title));
        d.put("listItemList", l.items);
        return m("detail", d);
    }

    Object liststicky(Req r) {
        ListRec l = own(user(r), r.s("lid"));
        l.sticky = l.sticky.equals("1") ? "0" : "1";
        r.msg = l.sticky.equals("1") ? "置顶成功" : "已取消置顶";
        return m("sticky", l.sticky);
    }

    Object listcopy(Req r) {
        Account a = user(r);
        ListRec copy = copyOf(own(a, r.s("lid")), a.uid);
        copy.title = copy.title + "-副本";
        r.msg = "复制成功";
        return m("id", copy.id);
    }

    Object listmove(Req r) {
        Account a = user(r);
        ListRec l = own(a, r.s("lid"));
        String folderId = r.s("folderId");
        l.folderId = folderId.isEmpty() || folderId.equals("0") ? "0" : folder(a, folderId).id;
        l.updated = s.now();
        r.msg = "移动成功";
        return m();
    }

    Object listdelete(Req r) {
        ListRec l = own(user(r), r.s("lid"));
        s.lists.remove(l.id);
        s.comments.values().removeIf(c -> c.lid.equals(l.id));
        r.msg = "删除成功";
        return m();
    }

    Object listpublish(Req r) {
        ListRec l = own(user(r), r.s("lid"));
        if (l.published.equals("1")) {
            l.published = "0";
            r.msg = "已取消发布";
        } else {
            l.published = "1";
            l.publishedAt = s.now();
            r.msg = "发布成功";
        }
        return m("published", l.published);
    }

    Object listchangetype(Req r) {
        ListRec l = own(user(r), r.s("lid"));
        if (!r.s("listType").matches("[123]")) {
            throw new Refuse("清单类型有误");
        }
        l.listType = r.s("listType");
        l.updated = s.now();
        r.msg = "修改成功";
        return m();
    }

    // ---- public lists, likes, collections, imports ----

    Object publicListPage(Req r) {
        String word = r.s("title").toLowerCase();
        JsonObject category = r.s("categoryId").isEmpty() ? null : category(r.s("categoryId"));
        List<ListRec> found = new ArrayList<>();
        for (ListRec l : s.lists.values()) {
            if (l.published.equals("1") && l.title.toLowerCase().contains(word) && (category == null || inCategory(l, category))) {
                found.add(l);
            }
        }
        return m("page", page(publishedRows(found), r));
    }

    Object listCategoryPage(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            int count = 0;
            for (ListRec l : s.lists.values()) {
                if (l.published.equals("1") && inCategory(l, c)) {
                    count++;
                }
            }
            out.add(m("id", str(c, "id"), "name", str(c, "name"), "title", str(c, "title"), "image", str(c, "image"), "listCount", count));
        }
        return m("page", page(out, r));
    }

    Object userpage(Req r) {
        String author = r.s("uid");
        if (!r.s("lid").isEmpty()) {
            author = list(r.s("lid")).uid;
        } else if (!r.s("mid").isEmpty()) {
            author = comment(r.s("mid")).uid;
        }
        List<ListRec> found = new ArrayList<>();
        for (ListRec l : s.lists.values()) {
            if (l.published.equals("1") && l.uid.equals(author)) {
                found.add(l);
            }
        }
        Map<String, Object> user = appUser(author);
        Account a = s.accounts.get(author);
        user.put("signature", a == null ? "" : a.signature);
        return m("appUser", user, "page", page(publishedRows(found), r));
    }

    Object listlike(Req r) {
        Account a = user(r);
        ListRec l = visible(a, r.s("lid"));
        boolean liked = l.likes.add(a.uid);
        if (liked) {
            notify(l.uid, a, "1", l.id, a.nickname + " 赞了你的清单《" + l.title + "》");
        } else {
            l.likes.remove(a.uid);
        }
        r.msg = liked ? "点赞成功" : "已取消点赞";
        return m("liked", liked ? "1" : "0", "likedCount", l.likes.size());
    }

    Object listcollect(Req r) {
        Account a = user(r);
        ListRec l = visible(a, r.s("lid"));
        boolean collected = l.collects.remove(a.uid) == null;
        if (collected) {
            l.collects.put(a.uid, s.now());
            notify(l.uid, a, "2", l.id, a.nickname + " 收藏了你的清单《" + l.title + "》");
        }
        r.msg = collected ? "收藏成功" : "已取消收藏";
        return m("collected", collected ? "1" : "0", "collectedCount", l.collects.size());
    }

    Object collectpage(Req r) {
        Account a = user(r);
        List<ListRec> found = new ArrayList<>();
        for (ListRec l : s.lists.values()) {
            if (l.collects.containsKey(a.uid) && (l.published.equals("1") || l.uid.equals(a.uid))) {
                found.add(l);
            }
        }
        if (r.s("orderBy").equals("title")) {
            found.sort(Comparator.comparing((ListRec l) -> l.title, collator));
        } else {
            found.sort((x, y) -> Long.compare(y.collects.get(a.uid), x.collects.get(a.uid)));
        }
        List<Object> out = new ArrayList<>();
        for (ListRec l : found) {
            out.add(m("id", l.id, "createDate", date(l.collects.get(a.uid)), "listInfo", summary(l)));
        }
        return m("page", page(out, r));
    }

    Object listimport(Req r) {
        Account a = user(r);
        ListRec src = visible(a, r.s("lid"));
        ListRec copy = copyOf(src, a.uid);
        if (!src.uid.equals(a.uid)) {
            src.usedCount++;
            notify(src.uid, a, "3", src.id, a.nickname + " 导入了你的清单《" + src.title + "》");
        }
        r.msg = "已导入私密清单";
        return m("id", copy.id);
    }

    // ---- comments ----

    Object messagepage(Req r) {
        Account viewer = s.accounts.get(r.s("uid"));
        ListRec l = visible(viewer, r.s("lid"));
        List<Object> out = new ArrayList<>();
        for (Comment c : s.comments.values()) {
            if (c.lid.equals(l.id)) {
                out.add(0, m("id", c.id, "content", c.content, "createDate", date(c.created), "appUser", appUser(c.uid),
                        "liked", viewer != null && c.likes.contains(viewer.uid) ? "1" : "0", "likedCount", c.likes.size()));
            }
        }
        return m("page", page(out, r));
    }

    Object messageadd(Req r) {
        Account a = user(r);
        ListRec l = visible(a, r.s("lid"));
        if (r.s("content").trim().isEmpty()) {
            throw new Refuse("请输入留言内容");
        }
        Comment c = new Comment();
        c.id = s.nextId();
        c.lid = l.id;
        c.uid = a.uid;
        c.content = r.s("content");
        c.created = s.now();
        s.comments.put(c.id, c);
        notify(l.uid, a, "4", l.id, a.nickname + " 给你的清单《" + l.title + "》留言：" + c.content);
        r.msg = "留言成功";
        return m("id", c.id);
    }

    Object messagelike(Req r) {
        Account a = user(r);
        Comment c = comment(r.s("mid"));
        boolean liked = c.likes.add(a.uid);
        if (liked) {
            notify(c.uid, a, "5", c.lid, a.nickname + " 赞了你的留言：" + c.content);
        } else {
            c.likes.remove(a.uid);
        }
        return m("liked", liked ? "1" : "0", "likedCount", c.likes.size());
    }

    Object reportcategory(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("reportReasons")) {
            JsonObject o = e.getAsJsonObject();
            out.add(m("id", str(o, "id"), "title", str(o, "title"), "name", str(o, "title")));
        }
        return m("list", out);
    }

    Object messagereport(Req r) {
        Account a = user(r);
        Comment c = comment(r.s("mid"));
        boolean known = false;
        for (JsonElement e : s.data.getAsJsonArray("reportReasons")) {
            known |= str(e.getAsJsonObject(), "id").equals(r.s("rcid"));
        }
        if (!known) {
            throw new Refuse("请选择举报原因");
        }
        Report rep = new Report();
        rep.uid = a.uid;
        rep.mid = c.id;
        rep.rcid = r.s("rcid");
        rep.created = s.now();
        s.reports.add(rep);
        r.msg = "举报成功";
        return m();
    }

    // ---- the user's messages ----

    Object messagePage(Req r) {
        Account a = user(r);
        List<Object> out = new ArrayList<>();
        for (Message msg : s.messages.values()) {
            if (msg.uid.equals(a.uid)) {
                out.add(0, m("id", msg.id, "pushType", msg.pushType, "content", msg.content, "lid", msg.lid,
                        "createDate", date(msg.created), "read", msg.read ? "1" : "0"));
                msg.read = true;
            }
        }
        return m("page", page(out, r));
    }

    Object messageCount(Req r) {
        Account a = user(r);
        int count = 0;
        for (Message msg : s.messages.values()) {
            if (msg.uid.equals(a.uid) && !msg.read) {
                count++;
            }
        }
        return m("count", count);
    }

    // ---- operator content from the data file ----

    Object carousel(Req r) {
        return m("list", fromData("carousel"));
    }

    Object hotsearch(Req r) {
        return m("list", fromData("hotSearches"));
    }

    Object help(Req r) {
        return fromData("help");
    }

    Object serverphone(Req r) {
        return m("phone", s.data.get("servicePhone").getAsString());
    }

    Object version1(Req r) {
        return m("app", fromData("app"));
    }

    /** A part of the data file, with "{base}" standing for this server's base URL. */
    private JsonElement fromData(String key) {
        return new JsonParser().parse(s.data.get(key).toString().replace("{base}", s.baseUrl()));
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** One page of rows by pageNo (from 1) and pageSize (default 10), with count and totalPage. */
    private static Map<String, Object> page(List<Object> rows, Req r) {
        int pageNo = Math.max(1, r.i("pageNo", 1));
        int pageSize = Math.max(1, r.i("pageSize", 10));
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        return m("pageNo", pageNo, "pageSize", pageSize, "count", rows.size(),
                "totalPage", (rows.size() + pageSize - 1) / pageSize,
                "list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static void defaults(JsonObject item, String itemType) {
        if (str(item, "checked").isEmpty()) {
            item.addProperty("checked", "0");
        }
        if (str(item, "itemType").isEmpty()) {
            item.addProperty("itemType", itemType);
        }
        if (!item.has("childrenList") || !item.get("childrenList").isJsonArray()) {
            item.add("childrenList", new JsonArray());
        }
    }

    private Account user(Req r) {
        Account a = s.accounts.get(r.s("uid"));
        if (a == null) {
            throw new Refuse("请先登录");
        }
        return a;
    }

    private Account newAccount(String mobile, String nickname) {
        Account a = new Account();
        a.uid = s.nextId();
        a.mobile = mobile;
        a.nickname = nickname != null && !nickname.isEmpty() ? nickname
                : "用户" + (mobile != null ? mobile.substring(mobile.length() - 4) : a.uid);
        a.created = s.now();
        s.accounts.put(a.uid, a);
        return a;
    }

    private Account byWechat(String unionid, String openid) {
        for (Account a : s.accounts.values()) {
            if (!unionid.isEmpty() && unionid.equals(a.unionid) || !openid.isEmpty() && openid.equals(a.openid)) {
                return a;
            }
        }
        return null;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty()) {
            throw new Refuse("请输入验证码");
        }
        if (!code.equals(s.codes.get(mobile))) {
            throw new Refuse("验证码错误");
        }
        s.codes.remove(mobile);
    }

    private static String wechat(Account a) {
        return a.openid != null && !a.openid.isEmpty() || a.unionid != null && !a.unionid.isEmpty() ? "1" : "0";
    }

    private static Map<String, Object> loginBody(Account a) {
        return m("uid", a.uid, "mobile", a.mobile == null ? "" : a.mobile, "nickname", a.nickname, "portrait", a.portrait,
                "sex", a.sex, "signature", a.signature, "isBindMobile", a.mobile != null, "wechat", wechat(a));
    }

    private Map<String, Object> appUser(String uid) {
        Account a = s.accounts.get(uid);
        return a == null ? m("uid", uid, "nickname", "已注销用户", "portrait", "")
                : m("uid", a.uid, "nickname", a.nickname, "portrait", a.portrait);
    }

    private ListRec list(String lid) {
        ListRec l = s.lists.get(lid);
        if (l == null) {
            throw new Refuse("清单不存在");
        }
        return l;
    }

    /** A list the viewer may see: a published one, or one of their own. */
    private ListRec visible(Account viewer, String lid) {
        ListRec l = list(lid);
        if (!l.published.equals("1") && (viewer == null || !viewer.uid.equals(l.uid))) {
            throw new Refuse("清单不存在");
        }
        return l;
    }

    private ListRec own(Account a, String lid) {
        ListRec l = s.lists.get(lid);
        if (l == null || !l.uid.equals(a.uid)) {
            throw new Refuse("清单不存在");
        }
        return l;
    }

    private Folder folder(Account a, String fid) {
        Folder f = s.folders.get(fid);
        if (f == null || !f.uid.equals(a.uid)) {
            throw new Refuse("文件夹不存在");
        }
        return f;
    }

    private static String folderTitle(Req r) {
        if (r.s("title").trim().isEmpty()) {
            throw new Refuse("请输入文件夹名称");
        }
        return r.s("title").trim();
    }

    private Comment comment(String mid) {
        Comment c = s.comments.get(mid);
        if (c == null) {
            throw new Refuse("留言不存在");
        }
        return c;
    }

    private JsonObject category(String id) {
        for (JsonElement e : s.data.getAsJsonArray("categories")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refuse("分类不存在");
    }

    /** A list is in a category when its title or description holds one of the category's keywords. */
    private static boolean inCategory(ListRec l, JsonObject c) {
        for (JsonElement k : c.getAsJsonArray("keywords")) {
            if (l.title.contains(k.getAsString()) || l.remarks.contains(k.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private int messageCount(ListRec l) {
        int n = 0;
        for (Comment c : s.comments.values()) {
            if (c.lid.equals(l.id)) {
                n++;
            }
        }
        return n;
    }

    private Map<String, Object> summary(ListRec l) {
        return m("id", l.id, "isFolder", "0", "title", l.title, "listType", l.listType, "remarks", l.remarks,
                "published", l.published, "sticky", l.sticky, "createDate", date(l.created), "updateDate", date(l.updated),
                "publishDate", date(l.publishedAt), "likedCount", l.likes.size(), "collectedCount", l.collects.size(),
                "messageCount", messageCount(l), "usedCount", l.usedCount, "appUser", appUser(l.uid));
    }

    private Map<String, Object> folderRow(Folder f) {
        int count = 0;
        for (ListRec l : s.lists.values()) {
            if (l.folderId.equals(f.id)) {
                count++;
            }
        }
        return m("id", f.id, "isFolder", "1", "title", f.title, "sticky", "0", "listType", "",
                "listCount", count, "createDate", date(f.created), "updateDate", date(f.updated));
    }

    /** Published lists, newest publication first. */
    private List<Object> publishedRows(List<ListRec> found) {
        found.sort((x, y) -> Long.compare(y.publishedAt, x.publishedAt));
        List<Object> out = new ArrayList<>();
        for (ListRec l : found) {
            out.add(summary(l));
        }
        return out;
    }

    private ListRec copyOf(ListRec src, String uid) {
        ListRec l = new ListRec();
        l.id = s.nextId();
        l.uid = uid;
        l.title = src.title;
        l.listType = src.listType;
        l.remarks = src.remarks;
        l.expand = src.expand;
        l.items = src.items.deepCopy();
        l.folderId = src.uid.equals(uid) ? src.folderId : "0";
        l.created = l.updated = s.now();
        s.lists.put(l.id, l);
        return l;
    }

    /** Everything of one account passes to another (a phone bound that already had an account). */
    private void reassign(String from, String to) {
        for (ListRec l : s.lists.values()) {
            l.uid = l.uid.equals(from) ? to : l.uid;
            if (l.likes.remove(from)) {
                l.likes.add(to);
            }
            Long t = l.collects.remove(from);
            if (t != null) {
                l.collects.put(to, t);
            }
        }
        for (Folder f : s.folders.values()) {
            f.uid = f.uid.equals(from) ? to : f.uid;
        }
        for (Comment c : s.comments.values()) {
            c.uid = c.uid.equals(from) ? to : c.uid;
            if (c.likes.remove(from)) {
                c.likes.add(to);
            }
        }
        for (Message msg : s.messages.values()) {
            msg.uid = msg.uid.equals(from) ? to : msg.uid;
        }
    }

    private void notify(String to, Account from, String pushType, String lid, String content) {
        if (to.equals(from.uid)) {
            return;
        }
        Message msg = new Message();
        msg.id = s.nextId();
        msg.uid = to;
        msg.pushType = pushType;
        msg.lid = lid;
        msg.content = content;
        msg.created = s.now();
        s.messages.put(msg.id, msg);
    }
}
