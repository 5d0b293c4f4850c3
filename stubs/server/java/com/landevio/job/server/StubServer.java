/*
 * A stand-in for the app's web server (APIHost.BASE) and for the news feed it reads: the JDK's
 * HttpServer answers the proxy-form requests that reach it through the JVM proxy settings, keeps
 * its state in memory and starts from the reference data and seed in server/data.json. A relay in
 * front percent-encodes the query characters that OkHttp sends bare and java.net.URI refuses ({ } [ ]).
 * Run alone: mvn -q -B compile exec:java -Dserver.port=8080 (the SMS codes of data_code go to stdout).
 */
package com.landevio.job.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer implements HttpHandler {
    private static final Charset UTF8 = Charset.forName("UTF-8"), LATIN1 = Charset.forName("ISO-8859-1");
    private static final String[] PI = {"basic_id", "self_id", "name", "gender", "education", "life", "birthday",
            "city", "provice", "area", "phone", "mailbox", "introduce", "thump"};
    private static final String[] TEACH = {"teach_id", "name", "major", "graduate", "education"};
    private static final String[] EXPECT = {"expect_id", "name", "province", "city", "area", "work_type", "salary"};
    private static final String[] NDERGO = {"undergo_id", "name", "entry_time", "quit_time", "position", "text"};
    private static final String[] PART_IDS = {"recruit_id", "work_address_id", "description_id", "tempt_id"};

    private final HttpServer http;
    private final ServerSocket front;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private JsonObject db;
    private int seq;

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[StubServer] listening on 127.0.0.1:" + server.port());
    }

    public StubServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this);
        http.start();
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            try {
                while (true) relay(front.accept());
            } catch (IOException ignored) {
            }
        });
    }

    public int port() {
        return front.getLocalPort();
    }

    /** One request per connection: the request line made acceptable to java.net.URI, then both ways copied. */
    private void relay(Socket client) {
        daemon(() -> {
            try (Socket c = client; Socket b = new Socket("127.0.0.1", http.getAddress().getPort())) {
                InputStream in = c.getInputStream();
                StringBuilder line = new StringBuilder();
                for (int ch; (ch = in.read()) >= 0 && ch != '\n'; )
                    if (ch != '\r') line.append(ch > 0x7e || "{}[]|\\^`".indexOf(ch) >= 0 ? String.format("%%%02X", ch) : (char) ch);
                OutputStream up = b.getOutputStream();
                up.write((line + "\r\nConnection: close\r\n").getBytes(LATIN1));
                daemon(() -> copy(in, up));
                copy(b.getInputStream(), c.getOutputStream());
            } catch (IOException ignored) {
            }
        });
    }

    private static void copy(InputStream in, OutputStream out) {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; out.flush()) out.write(buf, 0, n);
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    /** Back to the data file's state: seed only, no uploads, no codes. */
    public synchronized void reset() {
        db = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("/server/data.json"), UTF8)).getAsJsonObject();
        files.clear();
        codes.clear();
        seq = 1000;
    }

    /** The live store (users, companies, jobs, resumes, drafts, ...); change it inside synchronized (server). */
    public synchronized JsonObject store() {
        return db;
    }

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    public synchronized String userId(String phone) {
        return s(find("users", "phone", phone), "id");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        byte[] out = null;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (this) {
            if (path.startsWith("upload/")) out = files.get(path);
            else if (path.startsWith("img/")) {
                InputStream in = StubServer.class.getResourceAsStream("/server/" + path);
                if (in != null) out = read(in);
            }
            if (out != null) type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            else {
                JsonObject r;
                try {
                    r = route(path, params(ex), ex.getRequestHeaders().getFirst("Host"));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = res(0, e.toString(), null);
                }
                if (r == null) {
                    status = 404;
                    r = res(0, "no such path: " + path, null);
                }
                out = r.toString().getBytes(UTF8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject route(String path, Map<String, String> q, String host) {
        String uid = p(q, "user_id");
        JsonObject me = find("users", "id", uid), job = find("jobs", "recruit_id", p(q, "recruit_id"));
        JsonArray a = new JsonArray();
        switch (path) {
            // home
            case "index.php/Api/Information/recommend":
                for (JsonObject j : jobs()) if (online(j)) a.add(row(j));
                return ok(a);
            case "index.php/Api/Information/now_company":
                for (JsonElement e : arr("companies")) {
                    JsonObject c = e.getAsJsonObject();
                    if (s(c, "corporate_name").isEmpty()) continue;
                    JsonObject o = pick(c, "corporate_name", "industry_type", "thump_img");
                    o.addProperty("corporate_id", s(c, "company_id"));
                    a.add(o);
                }
                return ok(a);
            case "index.php/Api/Information/now_sensation":
                for (String u : people()) {
                    JsonObject pi = pi(u), user = find("users", "id", u);
                    JsonObject o = pick(user, "identity");
                    o.addProperty("resume_id", s(pi, "basic_id"));
                    o.addProperty("user_id", u);
                    o.addProperty("education", s(pi, "education"));
                    o.addProperty("user_name", or(s(user, "user_name"), s(pi, "name")));
                    o.addProperty("thumb", or(s(user, "thumb"), s(pi, "thump")));
                    a.add(o);
                }
                return ok(a);
            case "index.php/Api/Ad":
                return ok(arr("ads"));
            case "index.php/Api/Resume/personnel_list": {
                List<JsonObject> js = new ArrayList<>();
                for (JsonObject j : jobs()) if (online(j)) js.add(j);
                List<String> ps = people();
                JsonObject child = new JsonObject(), hire = db.getAsJsonObject("hire");
                JsonArray l1 = new JsonArray(), l2 = new JsonArray();
                for (int i = 0; i < 8 && !js.isEmpty(); i++) {
                    JsonObject j = js.get(i % js.size());
                    l1.add(item(s(company(j), "thump_img"), s(j, "position_name") + " " + s(j, "position_salary")));
                }
                for (int i = 0; i < 8 && !ps.isEmpty(); i++) {
                    String u = ps.get(i % ps.size());
                    l2.add(item(s(pi(u), "thump"), s(pi(u), "name") + " " + s(part(u, "expect_info"), "name")));
                }
                if (l1.size() > 0) child.add("recruit", hireList(s(hire, "recruit"), l1));
                if (l2.size() > 0) child.add("personnel", hireList(s(hire, "personnel"), l2));
                return ok(child);
            }
            // regions and menus
            case "index.php/api/search/province":
                for (JsonElement e : arr("provinces")) a.add(pick(e.getAsJsonObject(), "provice_id", "provice_name"));
                return ok(a);
            case "index.php/api/search/search_city": {
                JsonObject prov = find("provinces", "provice_id", p(q, "provice_id"));
                if (prov != null) for (JsonElement e : prov.getAsJsonArray("cities")) {
                    JsonObject c = pick(e.getAsJsonObject(), "city_name");
                    c.add("area", names(e.getAsJsonObject().getAsJsonArray("area"), "area_name"));
                    a.add(c);
                }
                return ok(a);
            }
            case "index.php/Api/Recruit/JB_linkage":
            case "index.php/Api/Corporateinfo/gs_linkage":
                return ok(menu(p(q, "type")));
            case "index.php/Api/Recruit/screen": {
                JsonObject child = new JsonObject();
                for (String k : new String[]{"experience", "education", "eature"}) child.add(k, menu(k));
                return ok(child);
            }
            // jobs and search
            case "index.php/api/recruit/details":
                if (job == null) return fail("职位不存在");
                if (me != null && !uid.equals(s(job, "owner"))) arr("job_views").add(event(uid, "recruit_id", s(job, "recruit_id")));
                return ok(jobInfo(job, company(job)));
            case "index.php/Api/search/jod_search":
                return ok(searchJobs(json(p(q, "array"))));
            case "index.php/Api/search/resume_search":
                return ok(searchPeople(json(p(q, "array"))));
            case "index.php/api/Corporateinfo/company_recruit": {
                for (JsonObject j : jobs()) if (online(j) && s(j, "company_id").equals(p(q, "company_id"))) a.add(row(j));
                JsonObject child = new JsonObject();
                child.add("position", a);
                return ok(child);
            }
            case "index.php/api/Corporateinfo/company_homepage": {
                JsonObject c = find("companies", "company_id", p(q, "company_id"));
                if (c == null) return fail("公司不存在");
                JsonObject o = pick(c, "company_introduce");
                o.addProperty("detailed", s(c, "company_provice") + s(c, "company_city") + s(c, "company_area"));
                return ok(o);
            }
            case "index.php/Api/Corporateinfo/company_info": {
                JsonObject c = find("companies", "company_id", p(q, "company_id"));
                return c == null ? fail("公司不存在") : ok(companyInfo(c));
            }
            case "index.php/Api/Corporateinfo/info": {
                JsonObject c = p(q, "company_id").isEmpty() ? find("companies", "owner", uid)
                        : find("companies", "company_id", p(q, "company_id"));
                JsonObject o = pick(c, "company_id", "introduce_id", "manane_id", "corporate_name", "industry_type", "scale",
                        "company_introduce", "thump_img", "name", "rank", "introduce", "ImgPr");
                o.addProperty("company_place", s(c, "company_city"));
                return ok(o);
            }
            // collections, deliveries, my postings
            case "index.php/Api/collect/collect_list":
                for (JsonObject c : reversed("collects")) {
                    JsonObject j = find("jobs", "recruit_id", s(c, "recruit_id"));
                    if (uid.equals(s(c, "user_id")) && j != null) a.add(row(j));
                }
                return ok(a);
            case "index.php/Api/Collect/Collect":
                if (me == null || job == null) return fail("收藏失败");
                removeAll("collects", uid, "recruit_id", s(job, "recruit_id"));
                arr("collects").add(event(uid, "recruit_id", s(job, "recruit_id")));
                return ok("收藏成功", "");
            case "index.php/Api/Collect/del_Collect":
                return removeAll("collects", uid, "recruit_id", p(q, "recruit_id")) > 0 ? ok("已取消", "") : fail("没有该收藏");
            case "index.php/Api/Collect/seldel_collect":
                removeAll("collects", uid, null, null);
                return ok("已清空", "");
            case "index.php/api/Information/delivery": {
                JsonObject j = find("jobs", "recruit_id", p(q, "pbinfo_id"));
                String rid = s(pi(uid), "basic_id");
                if (me == null) return fail("请先登录");
                if (rid.isEmpty()) return fail("请先填写简历");
                if (j == null || !online(j)) return fail("职位不存在");
                if (delivery(rid, s(j, "recruit_id")) != null) return res(2, "已投递过该职位", null);
                JsonObject d = event(uid, "recruit_id", s(j, "recruit_id"));
                d.addProperty("info_id", next());
                d.addProperty("resume_id", rid);
                d.add("history", new JsonArray());
                setState(d, "2");
                arr("deliveries").add(d);
                return ok("投递成功", s(d, "info_id"));
            }
            case "index.php/Api/Information/my_Job_list":
                for (JsonObject j : jobs())
                    if (uid.equals(s(j, "owner")) && online(j) == "1".equals(p(q, "type"))) a.add(row(j));
                return ok(a);
            case "index.php/Api/Information/upper_Line": {
                String type = p(q, "type");
                if (job == null || !uid.equals(s(job, "owner")) || online(job) != "1".equals(type)) return fail("操作失败");
                job.addProperty("online", "2".equals(type));
                return ok("1".equals(type) ? "已下线" : "已上线", "");
            }
            // a candidate's resume, unfit, interviews
            case "index.php/Api/resume/candidate": {
                String rid = p(q, "resume_id"), owner = resumeOwner(rid);
                if (owner == null) return fail("简历不存在");
                if (me != null && !uid.equals(owner)) {
                    arr("resume_views").add(event(uid, "resume_id", rid));
                    for (JsonObject d : myDeliveries(rid, uid, p(q, "pbinfo_id")))
                        if (s(d, "state").equals("2")) setState(d, "4");
                }
                return resume(owner);
            }
            case "index.php/Api/Information/unsuited": {
                List<JsonObject> ds = myDeliveries(p(q, "resume_id"), uid, p(q, "pbinfo_id"));
                for (JsonObject d : ds) setState(d, "5");
                return ds.isEmpty() ? fail("没有该投递") : ok("已标记不合适", "");
            }
            case "index.php/api/Information/invitation": {
                JsonObject in = json(p(q, "array"));
                String rid = s(in, "resume_id"), cand = resumeOwner(rid);
                JsonObject j = find("jobs", "recruit_id", s(in, "recruit_id"));
                if (find("users", "id", s(in, "user_id")) == null || j == null || cand == null) return fail("邀请失败");
                JsonObject iv = pick(in, "recruit_id", "m_time", "jt_time", "adds", "name", "phone");
                iv.addProperty("basic_id", rid);
                iv.addProperty("user_id", cand);
                arr("interviews").add(iv);
                JsonObject d = delivery(rid, s(j, "recruit_id"));
                if (d == null) {
                    d = event(cand, "recruit_id", s(j, "recruit_id"));
                    d.addProperty("info_id", next());
                    d.addProperty("resume_id", rid);
                    d.add("history", new JsonArray());
                    arr("deliveries").add(d);
                }
                setState(d, "1");
                return res(1, "邀请成功", interview(iv));
            }
            // messages
            case "index.php/api/Information/Interview_list":
                for (JsonObject iv : reversed("interviews")) if (uid.equals(s(iv, "user_id"))) a.add(interview(iv));
                return ok(a);
            case "index.php/api/Information/personal_look": {
                String rid = s(pi(uid), "basic_id");
                Set<String> seen = new HashSet<>();
                for (JsonObject v : reversed("resume_views")) {
                    JsonObject c = find("companies", "owner", s(v, "user_id"));
                    if (rid.isEmpty() || !rid.equals(s(v, "resume_id")) || c == null || s(c, "corporate_name").isEmpty()
                            || !seen.add(s(c, "company_id"))) continue;
                    JsonObject o = pick(c, "company_id", "corporate_name", "thump_img");
                    o.addProperty("expect_name", s(part(uid, "expect_info"), "name"));
                    a.add(o);
                }
                return ok(a);
            }
            case "index.php/api/Information/resume_news_all":
                for (JsonObject d : reversed("deliveries")) {
                    JsonObject j = find("jobs", "recruit_id", s(d, "recruit_id")), c = company(j);
                    if (!uid.equals(s(d, "user_id")) || j == null
                            || !(p(q, "type").isEmpty() || p(q, "type").equals(s(d, "state")))) continue;
                    JsonObject o = pick(d, "info_id", "recruit_id", "time");
                    o.addProperty("state", stateText(s(d, "state")));
                    o.addProperty("position_name", s(j, "position_name"));
                    o.addProperty("position_salary", s(j, "position_salary"));
                    o.addProperty("corporate_name", s(c, "corporate_name"));
                    o.addProperty("company_city", or(s(c, "company_city"), s(j, "city")));
                    o.addProperty("company_area", or(s(c, "company_area"), s(j, "area")));
                    a.add(o);
                }
                return ok(a);
            case "index.php/Api/Information/unsuited_content": {
                JsonObject d = find("deliveries", "info_id", p(q, "info_id")), child = new JsonObject();
                child.add("state_select", d == null ? new JsonArray() : d.getAsJsonArray("history"));
                return res(d == null ? 0 : 1, d == null ? "没有该投递" : "成功", child);
            }
            case "index.php/api/Information/delivery_notice":
                for (JsonObject d : reversed("deliveries")) {
                    JsonObject j = find("jobs", "recruit_id", s(d, "recruit_id"));
                    if (j != null && uid.equals(s(j, "owner")) && !s(d, "state").equals("5"))
                        a.add(seeJob(s(d, "user_id"), j, s(d, "time")));
                }
                return ok(a);
            case "index.php/api/Information/Seepost": {
                Set<String> seen = new HashSet<>();
                for (JsonObject v : reversed("job_views")) {
                    JsonObject j = find("jobs", "recruit_id", s(v, "recruit_id"));
                    if (j != null && uid.equals(s(j, "owner")) && seen.add(s(v, "user_id") + "/" + s(j, "recruit_id")))
                        a.add(seeJob(s(v, "user_id"), j, s(v, "time")));
                }
                return ok(a);
            }
            // my resume
            case "index.php/Api/Resume/resume_info":
                return resume(uid);
            case "index.php/Api/Resume/count": {
                int n = 0;
                for (String k : new String[]{"basic_id", "self_id"}) if (!s(pi(uid), k).isEmpty()) n++;
                if (!s(part(uid, "teach_info"), "teach_id").isEmpty()) n++;
                if (!s(part(uid, "expect_info"), "expect_id").isEmpty()) n++;
                if (ndergo(uid).size() > 0) n++;
                return ok(n * 20 + "%");
            }
            case "index.php/Api/Undergo/ndergo_list":
                for (JsonElement e : ndergo(uid)) a.add(pick(e.getAsJsonObject(), NDERGO));
                return ok(a);
        }
        if (path.matches("nc/article/headline/\\w+/\\d+-\\d+\\.html")) return news(path, host);
        JsonObject r = account(path, q);
        if (r != null || me != null) return r != null ? r : write(path, q, uid, me);
        return path.startsWith("index.php/") ? fail("请先登录") : null;
    }

    /** The calls that write the signed-in user's records. */
    private JsonObject write(String path, Map<String, String> q, String uid, JsonObject me) {
        JsonObject rs = resumeOf(uid), pi = rs.getAsJsonObject("position_info"), d = draft(uid);
        String file = p(q, "file");
        switch (path) {
            case "index.php/Api/Resume/upload_log":
                if (file.isEmpty()) return fail("没有图片");
                pi.addProperty("thump", file);
                return ok(file);
            case "index.php/Api/Resume/add_basic_info":
                return ok(set(pi, "basic_id", q, "name", "gender", "education", "life", "birthday", "phone", "mailbox",
                        "provice", "city", "area"));
            case "index.php/Api/Resume/add_self_description":
                return ok(set(pi, "self_id", q, "introduce=con"));
            case "index.php/Api/Teach/add_teach":
                return ok(set(rs.getAsJsonObject("teach_info"), "teach_id", q, "name", "major", "graduate", "education"));
            case "index.php/Api/Expect/add_expect":
                return ok(set(rs.getAsJsonObject("expect_info"), "expect_id", q, "name", "work_type", "salary", "province",
                        "city", "area"));
            case "index.php/Api/Undergo/add_ndergo": {
                JsonObject e = find(ndergo(uid), "undergo_id", p(q, "undergo_id"));
                if (e == null) ndergo(uid).add(e = new JsonObject());
                return ok(set(e, "undergo_id", q, "name", "position", "entry_time", "quit_time", "text"));
            }
            case "index.php/Api/Undergo/delete": {
                JsonObject e = find(ndergo(uid), "undergo_id", p(q, "undergo_id"));
                return e != null && ndergo(uid).remove(e) ? ok("已删除", "") : fail("没有该经历");
            }
            // the user's draft job
            case "index.php/Api/Tacitly/Tacitly_info":
                return ok(jobInfo(d, find("companies", "owner", uid)));
            case "index.php/Api/Recruit/add_recruit_info":
                if (q.containsKey("positionsalary_left"))
                    d.addProperty("position_salary", p(q, "positionsalary_left").trim() + "-" + p(q, "positionsalary_right").trim());
                return ok(set(d, "recruit_id", q, "position_name", "position_type=positiontype", "experience", "education", "eature"));
            case "index.php/Api/Recruit/add_Job_description":
                return ok(set(d, "description_id", q, "duty", "require"));
            case "index.php/Api/Recruit/add_Temptation": {
                JsonArray t = new JsonArray();
                for (String s : p(q, "tempt").split(";")) if (!s.trim().isEmpty()) t.add(new JsonPrimitive(s.trim()));
                d.add("tempt", t);
                return ok(set(d, "tempt_id", q));
            }
            case "index.php/Api/Recruit/add_Work_Address":
                return ok(set(d, "work_address_id", q, "provice", "city", "area", "work_address"));
            case "index.php/Api/Recruit/Work_Address": {
                JsonObject w = p(q, "work_address_id").equals(s(d, "work_address_id")) ? d : null;
                for (JsonObject j : jobs())
                    if (w == null && uid.equals(s(j, "owner")) && p(q, "work_address_id").equals(s(j, "work_address_id"))) w = j;
                if (w == null) return fail("没有该地址");
                JsonObject o = pick(w, "work_address");
                for (String k : new String[]{"provice", "city", "area"}) o.addProperty("work_address_" + k, s(w, k));
                return ok(o);
            }
            case "index.php/Api/Recruit/preview": {
                JsonObject info = jobInfo(d, find("companies", "owner", uid));
                info.getAsJsonObject("position_info").addProperty("time", now().substring(0, 10));
                return ok(info);
            }
            case "index.php/Api/Recruit/issuance": {
                JsonObject c = find("companies", "owner", uid);
                boolean all = c != null && !s(c, "corporate_name").isEmpty() && !s(c, "release_id").isEmpty()
                        && s(c, "company_id").equals(p(q, "company_id")) && s(c, "release_id").equals(p(q, "release_id"));
                for (String k : PART_IDS) all &= !s(d, k).isEmpty() && s(d, k).equals(p(q, k));
                if (!all) return fail("请检查是否添加完后重试");
                d.addProperty("owner", uid);
                d.addProperty("company_id", s(c, "company_id"));
                d.addProperty("online", true);
                d.addProperty("time", now().substring(0, 10));
                arr("jobs").add(d);
                db.getAsJsonObject("drafts").remove(uid);
                return ok("发布成功", s(d, "recruit_id"));
            }
            // the user's company
            case "index.php/Api/Corporateinfo/add_company_info":
                return ok(set(companyOf(uid), "company_id", q, "corporate_name=company_name", "industry_type=company_type",
                        "scale=company_scale", "company_provice=provice", "company_city=city", "company_area=area"));
            case "index.php/Api/Corporateinfo/add_company_introduce":
                return ok(set(companyOf(uid), "introduce_id", q, "company_introduce=introduce_con"));
            case "index.php/Api/Manage/add_manage_team": {
                JsonObject c = companyOf(uid);
                if (!file.isEmpty()) c.addProperty("ImgPr", file);
                return ok(set(c, "manane_id", q, "name", "rank", "introduce"));
            }
            case "index.php/Api/Release/add_release": {
                JsonObject c = companyOf(uid);
                if (!file.isEmpty()) c.addProperty("release_thumb", file);
                return ok(set(c, "release_id", q, "release_name=name", "release_rank=rank"));
            }
            case "index.php/Api/Corporateinfo/complete": {
                JsonObject c = find("companies", "owner", uid);
                if (c == null || s(c, "corporate_name").isEmpty() || s(c, "introduce_id").isEmpty() || s(c, "manane_id").isEmpty())
                    return fail("请先填写公司信息");
                if (!file.isEmpty()) c.addProperty("thump_img", file);
                return ok(s(c, "company_id"));
            }
            // accounts
            case "index.php/api/user/user_info": {
                JsonObject o = pick(me, "user_name", "gender", "identity", "thumb", "introduce");
                o.addProperty("name", s(pi, "name"));
                o.addProperty("company_id", s(find("companies", "owner", uid), "company_id"));
                return ok(o);
            }
            case "index.php/Api/User/edit":
                for (String k : new String[]{"user_name", "gender", "identity"}) if (q.containsKey(k)) me.addProperty(k, q.get(k));
                if (!file.isEmpty()) me.addProperty("thumb", file);
                return ok("保存成功", "");
            case "index.php/api/User/modify_passw":
                if (!p(q, "j_password").equals(s(me, "password"))) return fail("原密码错误");
                me.addProperty("password", p(q, "password"));
                return ok("修改成功", "");
            case "index.php/Api/User/binding": {
                JsonObject other = find("users", "phone", p(q, "phone"));
                if (!checkCode(q)) return res(3, "验证码错误", null);
                if (other != null && other != me) return res(2, "手机号已被注册", null);
                me.addProperty("phone", p(q, "phone"));
                return ok("绑定成功", "");
            }
        }
        return null;
    }

    /** Calls made without a signed-in user; the others fall through to write() or a 404. */
    private JsonObject account(String path, Map<String, String> q) {
        String phone = p(q, "phone");
        JsonObject u = find("users", "phone", phone);
        switch (path) {
            case "index.php/Api/User/login":
                return u != null && s(u, "password").equals(p(q, "password")) ? ok("登录成功", s(u, "id"))
                        : fail("手机号或密码错误");
            case "index.php/Api/User/binding":
                if (q.containsKey("user_id")) break;
                return u != null ? ok("已绑定", s(u, "id")) : res(2, "未绑定", null);
            case "index.php/Api/User/data_code":
                if (phone.isEmpty()) return fail("请输入手机号");
                if ("1".equals(p(q, "type")) && u != null) return res(2, "手机号已被注册", null);
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[StubServer] SMS code for " + phone + ": " + code);
                return ok("验证码已发送", "");
            case "index.php/Api/User/register": {
                if (!checkCode(q)) return res(3, "验证码错误", null);
                if (u != null) return res(2, "手机号已被注册", null);
                JsonObject n = new JsonObject();
                n.addProperty("id", next());
                n.addProperty("phone", phone);
                n.addProperty("password", p(q, "password"));
                n.addProperty("user_name", phone);
                arr("users").add(n);
                codes.remove(phone);
                return ok("注册成功", s(n, "id"));
            }
            case "index.php/api/User/forget_pw":
                if (!checkCode(q)) return res(3, "验证码错误", null);
                if (u == null) return fail("手机号未注册");
                u.addProperty("password", p(q, "password"));
                codes.remove(phone);
                return ok("修改成功", "");
        }
        return null;
    }

    // ---- answers built from the store

    private JsonObject row(JsonObject j) {
        JsonObject c = company(j), r = pick(j, "recruit_id", "position_name", "position_salary", "city", "area",
                "experience", "education", "time");
        String[] pay = s(j, "position_salary").split("-");
        r.addProperty("pbinfo_id", s(j, "recruit_id"));
        r.addProperty("position_left", pay[0]);
        r.addProperty("position_right", pay.length > 1 ? pay[1] : "");
        r.addProperty("corporate_name", s(c, "corporate_name"));
        r.addProperty("thump_img", s(c, "thump_img"));
        r.add("temptation", list(j, "tempt"));
        return r;
    }

    private JsonObject jobInfo(JsonObject j, JsonObject c) {
        JsonObject pos = pick(j, "recruit_id", "work_address_id", "description_id", "tempt_id", "position_name",
                "position_type", "position_salary", "experience", "education", "eature", "duty", "require", "time");
        pos.addProperty("working_place", s(j, "city"));
        pos.addProperty("nominate", s(j, "area"));
        pos.addProperty("detailed", s(j, "work_address"));
        pos.add("tempt", list(j, "tempt"));
        JsonObject o = new JsonObject();
        o.add("position_info", pos);
        o.add("company_info", companyInfo(c));
        return o;
    }

    private JsonObject companyInfo(JsonObject c) {
        JsonObject o = pick(c, "company_id", "release_id", "corporate_name", "industry_type", "scale", "thump_img",
                "company_provice", "company_city", "company_area", "release_name", "release_rank", "release_thumb");
        o.addProperty("company_place", s(c, "company_city"));
        return o;
    }

    private JsonObject resume(String uid) {
        JsonObject child = new JsonObject();
        JsonObject pi = pi(uid);
        if (pi != null && pi.size() > 0) child.add("position_info", pick(pi, PI));
        child.add("teach_info", pick(part(uid, "teach_info"), TEACH));
        child.add("expect_info", pick(part(uid, "expect_info"), EXPECT));
        JsonArray l = new JsonArray();
        for (JsonElement e : ndergo(uid)) l.add(pick(e.getAsJsonObject(), NDERGO));
        child.add("ndergo_info", l);
        return ok(child);
    }

    private JsonObject seeJob(String u, JsonObject j, String time) {
        JsonObject pi = pi(u), user = find("users", "id", u), o = pick(pi, "basic_id", "city", "education", "life");
        o.addProperty("position_id", s(j, "recruit_id"));
        o.addProperty("position_name", s(j, "position_name"));
        o.addProperty("name", or(s(pi, "name"), s(user, "user_name")));
        o.addProperty("user_name", or(s(user, "user_name"), s(pi, "name")));
        o.addProperty("thump_img", or(s(pi, "thump"), s(user, "thumb")));
        o.addProperty("salary", s(part(u, "expect_info"), "salary"));
        o.addProperty("time", time);
        return o;
    }

    private JsonObject interview(JsonObject iv) {
        JsonObject j = find("jobs", "recruit_id", s(iv, "recruit_id")), o = pick(iv, "recruit_id", "basic_id", "user_id",
                "m_time", "jt_time", "adds", "name", "phone");
        o.addProperty("pbinfo_id", s(iv, "recruit_id"));
        o.addProperty("position_name", s(j, "position_name"));
        o.addProperty("position_salary", s(j, "position_salary"));
        o.addProperty("thump_img", s(company(j), "thump_img"));
        return o;
    }

    private JsonArray searchJobs(JsonObject in) {
        Set<String> ind = strings(in, "ind");
        for (String i : new ArrayList<>(ind))
            for (JsonElement g : db.getAsJsonObject("menus").getAsJsonArray("industry_type"))
                if (g.getAsJsonObject().getAsJsonArray("industry_type").contains(new JsonPrimitive(i))) ind.add(s(g.getAsJsonObject(), "name"));
        long left = num(in, "position_left", 0), right = num(in, "position_right", Long.MAX_VALUE);
        JsonArray a = new JsonArray();
        for (JsonObject j : jobs()) {
            String[] pay = s(j, "position_salary").split("-");
            long low = num(pay[0]), high = pay.length > 1 ? num(pay[1]) : low;
            if (online(j) && match(in, "city", s(j, "city")) && match(in, "area", s(j, "area"))
                    && keyword(in, s(j, "position_name"), s(j, "position_type"), s(company(j), "corporate_name"))
                    && in(in, "exp", s(j, "experience")) && in(in, "edu", s(j, "education")) && in(in, "eat", s(j, "eature"))
                    && (ind.isEmpty() || ind.contains(s(company(j), "industry_type"))) && high >= left && low <= right
                    && a.size() < num(in, "psize", Long.MAX_VALUE)) a.add(row(j));
        }
        return a;
    }

    private JsonArray searchPeople(JsonObject in) {
        JsonArray a = new JsonArray();
        for (String u : people()) {
            JsonObject pi = pi(u), ex = part(u, "expect_info");
            if (!match(in, "city", s(pi, "city")) || !match(in, "area", s(pi, "area")) || !in(in, "exp", s(pi, "life"))
                    || !in(in, "edu", s(pi, "education")) || !keyword(in, s(pi, "name"), s(ex, "name"), s(pi, "introduce"))
                    || a.size() >= num(in, "psize", Long.MAX_VALUE)) continue;
            JsonObject o = pick(pi, "name", "city", "education", "life");
            o.addProperty("resume_id", s(pi, "basic_id"));
            o.addProperty("expect_name", s(ex, "name"));
            o.addProperty("salary", s(ex, "salary"));
            o.addProperty("thump_img", or(s(pi, "thump"), s(find("users", "id", u), "thumb")));
            a.add(o);
        }
        return a;
    }

    private JsonObject news(String path, String host) {
        String[] seg = path.split("/"), range = seg[4].replace(".html", "").split("-");
        JsonArray all = arr("news"), a = new JsonArray();
        for (int i = Integer.parseInt(range[0]); i < Math.min(all.size(), Integer.parseInt(range[1])); i++) {
            JsonObject n = all.get(i).getAsJsonObject(), o = pick(n, "title", "url_3w");
            o.add("priority", n.get("priority"));
            o.addProperty("imgsrc", "http://" + host + "/" + s(n, "img"));
            a.add(o);
        }
        JsonObject r = res(1, "成功", null);
        r.add(seg[3], a);
        return r;
    }

    private JsonArray menu(String type) {
        JsonArray a = new JsonArray(), m = db.getAsJsonObject("menus").getAsJsonArray(type);
        for (JsonElement e : m == null ? new JsonArray() : m) {
            if (e.isJsonPrimitive()) {
                JsonObject o = new JsonObject();
                o.add("name", e);
                a.add(o);
            } else {
                JsonObject o = pick(e.getAsJsonObject(), "name");
                o.add("industry_type", names(e.getAsJsonObject().getAsJsonArray("industry_type"), "name"));
                a.add(o);
            }
        }
        return a;
    }

    // ---- the store

    private JsonArray arr(String k) {
        return db.getAsJsonArray(k);
    }

    private JsonObject find(String list, String key, String val) {
        return find(arr(list), key, val);
    }

    private static JsonObject find(JsonArray list, String key, String val) {
        if (val == null || val.isEmpty()) return null;
        for (JsonElement e : list) if (val.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private List<JsonObject> reversed(String list) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(list)) l.add(0, e.getAsJsonObject());
        return l;
    }

    /** All jobs, newest first. */
    private List<JsonObject> jobs() {
        List<JsonObject> l = reversed("jobs");
        Collections.sort(l, (x, y) -> Long.compare(num(s(y, "recruit_id")), num(s(x, "recruit_id"))));
        return l;
    }

    private static boolean online(JsonObject j) {
        return j.has("online") && j.get("online").getAsBoolean();
    }

    private JsonObject company(JsonObject job) {
        return job == null ? null : find("companies", "company_id", s(job, "company_id"));
    }

    /** The user's company, made on the first write. */
    private JsonObject companyOf(String uid) {
        JsonObject c = find("companies", "owner", uid);
        if (c == null) {
            arr("companies").add(c = new JsonObject());
            c.addProperty("company_id", next());
            c.addProperty("owner", uid);
        }
        return c;
    }

    /** The user's draft job, made on the first write. */
    private JsonObject draft(String uid) {
        JsonObject drafts = db.getAsJsonObject("drafts"), d = drafts.getAsJsonObject(uid);
        if (d == null) drafts.add(uid, d = new JsonObject());
        return d;
    }

    private JsonObject resumeOf(String uid) {
        JsonObject all = db.getAsJsonObject("resumes"), r = all.getAsJsonObject(uid);
        if (r == null) {
            all.add(uid, r = new JsonObject());
            for (String k : new String[]{"position_info", "teach_info", "expect_info"}) r.add(k, new JsonObject());
            r.add("ndergo_info", new JsonArray());
        }
        return r;
    }

    private JsonObject part(String uid, String k) {
        JsonObject r = db.getAsJsonObject("resumes").getAsJsonObject(uid);
        return r == null ? null : r.getAsJsonObject(k);
    }

    private JsonObject pi(String uid) {
        return part(uid, "position_info");
    }

    private JsonArray ndergo(String uid) {
        JsonObject r = db.getAsJsonObject("resumes").getAsJsonObject(uid);
        return r == null ? new JsonArray() : r.getAsJsonArray("ndergo_info");
    }

    /** Users whose resume has its basic info. */
    private List<String> people() {
        List<String> l = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("resumes").entrySet())
            if (!s(pi(e.getKey()), "basic_id").isEmpty()) l.add(e.getKey());
        return l;
    }

    private String resumeOwner(String resumeId) {
        for (String u : people()) if (s(pi(u), "basic_id").equals(resumeId)) return u;
        return null;
    }

    private JsonObject delivery(String resumeId, String jobId) {
        for (JsonElement e : arr("deliveries")) {
            JsonObject d = e.getAsJsonObject();
            if (s(d, "resume_id").equals(resumeId) && s(d, "recruit_id").equals(jobId)) return d;
        }
        return null;
    }

    /** Deliveries of a resume to the owner's jobs (to one job when jobId is given). */
    private List<JsonObject> myDeliveries(String resumeId, String owner, String jobId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr("deliveries")) {
            JsonObject d = e.getAsJsonObject(), j = find("jobs", "recruit_id", s(d, "recruit_id"));
            if (j != null && s(d, "resume_id").equals(resumeId) && owner.equals(s(j, "owner"))
                    && (jobId.isEmpty() || jobId.equals(s(j, "recruit_id")))) l.add(d);
        }
        return l;
    }

    private void setState(JsonObject d, String state) {
        JsonObject h = new JsonObject();
        h.addProperty("state", stateText(state));
        h.addProperty("time", now());
        d.getAsJsonArray("history").add(h);
        d.addProperty("state", state);
        d.addProperty("time", now());
    }

    private static String stateText(String state) {
        switch (state) {
            case "1": return "邀请面试";
            case "4": return "被查看";
            case "5": return "不合适";
            default: return "投递成功";
        }
    }

    /** Removes the user's entries (those with key = val when key is given) and counts them. */
    private int removeAll(String list, String uid, String key, String val) {
        int n = 0;
        for (Iterator<JsonElement> it = arr(list).iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (uid.equals(s(o, "user_id")) && (key == null || val.equals(s(o, key)))) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    private JsonObject event(String uid, String key, String val) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", uid);
        o.addProperty(key, val);
        o.addProperty("time", now());
        return o;
    }

    /** Writes the given "key" or "key=param" fields; gives the record its id if it has none. */
    private String set(JsonObject o, String idKey, Map<String, String> q, String... fields) {
        for (String f : fields) {
            String[] kp = f.split("=");
            String param = kp[kp.length - 1];
            if (q.containsKey(param)) o.addProperty(kp[0], q.get(param));
        }
        if (s(o, idKey).isEmpty()) o.addProperty(idKey, next());
        return s(o, idKey);
    }

    private boolean checkCode(Map<String, String> q) {
        return !p(q, "code").isEmpty() && p(q, "code").equals(codes.get(p(q, "phone")));
    }

    private String next() {
        return String.valueOf(++seq);
    }

    // ---- small helpers

    private JsonObject ok(JsonElement child) {
        return res(1, "成功", child);
    }

    private JsonObject ok(String child) {
        return ok("成功", child);
    }

    private JsonObject ok(String dec, String child) {
        return res(1, dec, new JsonPrimitive(child));
    }

    private static JsonObject fail(String dec) {
        return res(0, dec, null);
    }

    private static JsonObject res(int code, String dec, JsonElement child) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("dec", dec);
        if (child != null) r.add("ChildS", child);
        return r;
    }

    private static JsonObject item(String img, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("img", img);
        o.addProperty("title", title);
        return o;
    }

    private static JsonObject hireList(String img, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("img", img);
        o.add("list", list);
        return o;
    }

    /** The keys of src as strings, "" where absent (src may be null). */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    private static JsonArray list(JsonObject o, String k) {
        return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static JsonArray names(JsonArray values, String key) {
        JsonArray a = new JsonArray();
        for (JsonElement v : values) {
            JsonObject o = new JsonObject();
            o.add(key, v);
            a.add(o);
        }
        return a;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static String or(String a, String b) {
        return a.isEmpty() ? b : a;
    }

    private static String p(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null ? "" : v;
    }

    private static boolean match(JsonObject in, String k, String value) {
        return s(in, k).isEmpty() || s(in, k).equals(value);
    }

    private static boolean in(JsonObject in, String k, String value) {
        Set<String> set = strings(in, k);
        return set.isEmpty() || set.contains(value);
    }

    private static boolean keyword(JsonObject in, String... texts) {
        for (String t : texts) if (t.contains(s(in, "search"))) return true;
        return false;
    }

    private static Set<String> strings(JsonObject in, String k) {
        Set<String> set = new HashSet<>();
        if (in.get(k) != null && in.get(k).isJsonArray()) for (JsonElement e : in.getAsJsonArray(k)) set.add(e.getAsString());
        return set;
    }

    private static long num(JsonObject in, String k, long empty) {
        return s(in, k).isEmpty() ? empty : num(s(in, k));
    }

    /** The number in a text, "8K" counting as 8000. */
    private static long num(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits) * (text.toUpperCase().contains("K") ? 1000 : 1);
    }

    private static JsonObject json(String text) {
        JsonElement e = text.isEmpty() ? null : new JsonParser().parse(text);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---- requests

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** Query, form and multipart parameters; an uploaded file is stored and its path given as the value. */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = read(ex.getRequestBody());
        if (type == null) return q;
        if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF8), q);
        if (type.startsWith("multipart/form-data")) {
            String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, LATIN1).split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(part), file = FILE.matcher(part);
                if (split < 0 || !name.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                if (file.find() && file.start() < split) {
                    String ext = file.group(1).contains(".") ? file.group(1).replaceFirst(".*\\.", ".") : ".png";
                    String path = "upload/" + next() + ext.toLowerCase();
                    files.put(path, value.getBytes(LATIN1));
                    q.put(name.group(1), path);
                } else q.put(name.group(1), new String(value.getBytes(LATIN1), UTF8));
            }
        }
        return q;
    }

    private static void form(String text, Map<String, String> q) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
