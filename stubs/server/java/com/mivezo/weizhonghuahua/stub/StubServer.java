/*
 * Stand-in for the app's back-end server, written from the app's callers (the request classes in
 * support/http and the screens that read their replies). Serves every api/ endpoint of WebApi that
 * a job calls, under the same paths, with real in-memory state, plus the pages and files the
 * replies point at. Data (banks, products, news, VIP phones, constants, page titles) comes from
 * stub-server.json on the class path.
 */
package com.mivezo.weizhonghuahua.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.stream.Collectors;
import java.util.regex.Pattern;

/**
 * 后台服务替身：127.0.0.1 上的 HTTP 服务，状态存于内存
 */
public final class StubServer {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dX]$");
    private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,20}$");
    private static final String VIP_PAGE = "index/home/vip_rights";
    /** 最小的合法 zip（空归档），当作下载的 APK 内容 */
    private static final byte[] APK = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private static StubServer sInstance;

    private final String mUrl;
    private final JSONObject mData;
    private final SecureRandom mRandom = new SecureRandom();

    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private final Map<String, String> mLoginCodes = new HashMap<>();
    private final Map<String, String> mLastSms = new HashMap<>();
    private final Map<String, Upload> mUploads = new HashMap<>();
    private final Map<String, Integer> mClicks = new HashMap<>();
    private final List<Map<String, Object>> mLoans = new ArrayList<>();
    private final List<Map<String, Object>> mFeedback = new ArrayList<>();
    private final List<Map<String, Object>> mRefunds = new ArrayList<>();
    private int mCardSeq;
    private int mBindSeq;
    private int mUploadSeq;

    private static final class User {
        String phone, name, idCard;
        boolean vip;
        final List<Card> cards = new ArrayList<>();
    }

    /** 银行卡；contractId 非空即已绑定，bindSeq 为绑定的先后 */
    private static final class Card {
        String id, bankName, cardNo, bankPhone, bindCode, contractId;
        int bindSeq;
    }

    private record Upload(String name, String type, byte[] body) {
    }

    /** 请求被拒绝：code 与 msg 即回复的内容 */
    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-server.json")) {
            mData = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        mUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** 启动（每个类加载器一次），并把 webapi.hostname 指向本服务 */
    public static synchronized StubServer start() {
        if (sInstance == null) {
            try {
                sInstance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("stub server failed to start", e);
            }
            System.setProperty("webapi.hostname", sInstance.mUrl);
        }
        return sInstance;
    }

    /** 服务地址，以 "/" 结尾 */
    public String url() {
        return mUrl;
    }

    /** 最近一次发给该手机号的短信验证码（登录或绑卡），没有则为 null */
    public synchronized String lastSmsCode(String phone) {
        return mLastSms.get(phone);
    }

    /** 用户当前状态，与 getUserInfo 的 data 相同；未注册为 null */
    public synchronized Map<String, Object> user(String phone) {
        User user = mUsers.get(phone);
        return user == null ? null : userInfo(user);
    }

    /** 该手机号提交的借款申请 */
    public synchronized List<Map<String, Object>> loans(String phone) {
        return mLoans.stream().filter(loan -> phone.equals(loan.get("phone"))).collect(Collectors.toList());
    }

    /** 全部意见反馈 */
    public synchronized List<Map<String, Object>> feedback() {
        return List.copyOf(mFeedback);
    }

    /** 全部退款申请 */
    public synchronized List<Map<String, Object>> refunds() {
        return List.copyOf(mRefunds);
    }

    /** 产品点击量 */
    public synchronized int clicks(String productId) {
        return mClicks.getOrDefault(productId, 0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            decodeForm(ex.getRequestURI().getRawQuery(), params);
            JSONObject pages = mData.getJSONObject("pages");
            if (path.startsWith("/api/")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                Map<String, Upload> files = new HashMap<>();
                if (type.startsWith("multipart/form-data")) {
                    multipart(body, type, params, files);
                } else if (type.startsWith("application/x-www-form-urlencoded")) {
                    decodeForm(new String(body, StandardCharsets.ISO_8859_1), params);
                }
                Map<String, Object> reply;
                synchronized (this) {
                    try {
                        reply = api(path.substring(5), params, files, ex.getRequestHeaders().getFirst("token"));
                    } catch (Refusal r) {
                        reply = reply(r.code, r.getMessage(), null);
                    }
                }
                String json = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue);
                send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/index/home/") && pages.containsKey(path.substring(12))) {
                String title = pages.getString(path.substring(12));
                sendPage(ex, title, "本页为《" + title + "》正文。");
            } else if (path.equals("/index/product") && product(params.get("id")) != null) {
                JSONObject product = product(params.get("id"));
                sendPage(ex, product.getString("name"), product.getString("description"));
            } else if (path.equals("/files/app.apk")) {
                ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"app.apk\"");
                send(ex, 200, "application/vnd.android.package-archive", APK);
            } else if (path.startsWith("/uploads/") && upload(path.substring(9)) != null) {
                Upload upload = upload(path.substring(9));
                send(ex, 200, upload.type(), upload.body());
            } else {
                send(ex, 404, "text/plain;charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(String path, Map<String, String> p, Map<String, Upload> files, String token) {
        switch (path) {
            case "user/sendSmsCode":
                String phone = trim(p.get("phone"));
                require(PHONE.matcher(phone).matches(), "请输入正确的手机号");
                mLoginCodes.put(phone, sms(phone));
                return ok("验证码已发送", null);
            case "user/login":
                return login(trim(p.get("phone")), trim(p.get("code")));
            case "setting/bankList":
                return ok("获取成功", mData.getJSONArray("banks"));
            case "setting/info":
                Map<String, Object> constants = new LinkedHashMap<>(mData.getJSONObject("constants"));
                constants.put("android_url", mUrl + constants.get("android_url"));
                return ok("获取成功", constants);
            case "index/index_mockdata":
                return ok("获取成功", mData.getJSONArray("news"));
            case "product/incUv":
                require(product(p.get("id")) != null, "产品不存在");
                mClicks.merge(p.get("id"), 1, Integer::sum);
                return ok("操作成功", null);
            default:
                break;
        }
        User user = token == null ? null : mUsers.get(mTokens.get(token));
        if (user == null) {
            throw new Refusal(401, "登录已失效，请重新登录");
        }
        switch (path) {
            case "user/getUserInfo":
                return ok("获取成功", userInfo(user));
            case "user/saveIdcard":
                String name = trim(p.get("realse_name"));
                String idCard = trim(p.get("id_card")).toUpperCase();
                require(user.idCard == null, "已完成实名认证，请勿重复提交");
                require(REAL_NAME.matcher(name).matches(), "请输入正确的真实姓名");
                require(ID_CARD.matcher(idCard).matches(), "请输入正确的18位身份证号");
                user.name = name;
                user.idCard = idCard;
                return ok("实名认证成功", null);
            case "user/resetIdCardAuth":
                user.name = null;
                user.idCard = null;
                return ok("实名认证已重置，请重新认证", null);
            case "user/gotoEquityHome":
                require(user.vip, "您还不是会员");
                return ok("获取成功", map("vip_url", map("link", mUrl + VIP_PAGE)));
            case "bank_card/addBankCard":
                return saveCard(user, null, p);
            case "bank_card/editBankCard":
                Card edited = card(user, p.get("id"));
                require(edited.contractId == null, "已绑定的银行卡不能修改");
                return saveCard(user, edited, p);
            case "bank_card/bindSms":
                return bindSms(user, card(user, p.get("id")));
            case "bank_card/bindCard":
                return bindCard(card(user, p.get("id")), trim(p.get("code")));
            case "bank_card/bankCardList":
                return ok("获取成功", user.cards.stream()
                        .map(card -> map("bank_name", card.bankName, "bank_card", card.cardNo)).collect(Collectors.toList()));
            case "loan/saveLoan":
                return saveLoan(user, p);
            case "product/productRecomList":
                return productList(toInt(p.get("page")), toInt(p.get("size")));
            case "Common/fileUpload":
                return fileUpload(files.get("file"));
            case "order_refund_apply/save":
                return saveRefund(user, trim(p.get("imgs")));
            case "suggestion/addSuggestion":
                String content = trim(p.get("content"));
                require(!content.isEmpty(), "请输入反馈内容");
                mFeedback.add(map("phone", user.phone, "content", content, "time", System.currentTimeMillis()));
                return ok("提交成功，感谢您的反馈", null);
            default:
                throw new Refusal(404, "接口不存在");
        }
    }

    private Map<String, Object> login(String phone, String code) {
        require(PHONE.matcher(phone).matches(), "请输入正确的手机号");
        require(!code.isEmpty(), "请输入验证码");
        require(mLoginCodes.containsKey(phone), "请先获取验证码");
        require(mLoginCodes.get(phone).equals(code), "验证码错误");
        mLoginCodes.remove(phone);
        User user = mUsers.get(phone);
        if (user == null) {
            user = new User();
            user.phone = phone;
            user.vip = mData.getJSONArray("vip_phones").contains(phone);
            mUsers.put(phone, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, phone);
        return ok("登录成功", map("token", token));
    }

    /** 添加（card 为 null）或修改银行卡；再次添加同一张未绑定的卡即修改它 */
    private Map<String, Object> saveCard(User user, Card card, Map<String, String> p) {
        String bankName = trim(p.get("bank_name"));
        String cardNo = trim(p.get("bank_card")).replaceAll("\\s", "");
        String bankPhone = trim(p.get("bank_phone"));
        require(user.idCard != null, "请先完成实名认证");
        require(mData.getJSONArray("banks").contains(bankName), "请选择开户银行");
        require(cardNo.matches("\\d{12,19}"), "请输入正确的银行卡号");
        require(PHONE.matcher(bankPhone).matches(), "请输入正确的预留手机号");
        for (Card other : user.cards) {
            if (other != card && other.cardNo.equals(cardNo)) {
                require(other.contractId == null, "该银行卡已绑定，请更换其他银行卡");
                require(card == null, "该银行卡已添加");
                card = other;
            }
        }
        if (card == null) {
            card = new Card();
            card.id = String.valueOf(++mCardSeq);
            user.cards.add(card);
        }
        card.bankName = bankName;
        card.cardNo = cardNo;
        card.bankPhone = bankPhone;
        card.bindCode = null;
        return ok("保存成功", map("bank_card_id", card.id));
    }

    /** 向银行卡预留手机号发绑卡验证码；卡号未通过银行校验（Luhn）时失败 */
    private Map<String, Object> bindSms(User user, Card card) {
        require(card.contractId == null, "该银行卡已绑定");
        require(user.idCard != null, "请先完成实名认证");
        require(luhn(card.cardNo), "银行卡信息校验失败，请核对卡号或重新实名认证");
        card.bindCode = sms(card.bankPhone);
        return ok("验证码已发送", null);
    }

    private Map<String, Object> bindCard(Card card, String code) {
        require(card.contractId == null, "该银行卡已绑定");
        require(!code.isEmpty(), "请输入验证码");
        require(code.equals(card.bindCode), "验证码错误");
        card.bindCode = null;
        card.contractId = "CT" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        card.bindSeq = ++mBindSeq;
        return ok("绑卡成功", null);
    }

    private Map<String, Object> saveLoan(User user, Map<String, String> p) {
        int amount = toInt(p.get("credit_amt"));
        int term = toInt(p.get("term"));
        require(user.idCard != null, "请先完成实名认证");
        require(amount >= 5000 && amount <= 50000, "借款金额需在5000-50000元之间");
        require(term == 3 || term == 6 || term == 12 || term == 24, "借款期限只能选择3、6、12或24期");
        Card card = card(user, p.get("bank_card_id"));
        require(card.contractId != null, "请选择已绑定的银行卡");
        String id = String.valueOf(mLoans.size() + 1);
        mLoans.add(map("id", id, "phone", user.phone, "credit_amt", amount, "term", term, "bank_card_id", card.id,
                "interest", p.get("interest"), "use_way", p.get("use_way"), "time", System.currentTimeMillis()));
        return ok("申请已提交", map("id", id));
    }

    private Map<String, Object> productList(int page, int size) {
        require(page >= 1 && size >= 1, "分页参数错误");
        List<Map<String, Object>> list = new ArrayList<>();
        JSONArray products = mData.getJSONArray("products");
        for (int i = (page - 1) * size; i < Math.min(products.size(), page * size); i++) {
            Map<String, Object> item = new LinkedHashMap<>(products.getJSONObject(i));
            item.put("url", mUrl + item.get("url"));
            list.add(item);
        }
        return ok("获取成功", list);
    }

    private Map<String, Object> fileUpload(Upload file) {
        require(file != null && file.body().length > 0, "请选择要上传的文件");
        Matcher ext = Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher(file.name());
        String name = (++mUploadSeq) + (ext.find() ? ext.group().toLowerCase() : "");
        mUploads.put(name, file);
        return ok("上传成功", map("url", mUrl + "uploads/" + name));
    }

    /** imgs 为逗号分隔的四个上传地址（末尾可带逗号） */
    private Map<String, Object> saveRefund(User user, String imgs) {
        List<String> urls = Arrays.stream(imgs.split(",")).map(String::trim).filter(url -> !url.isEmpty())
                .collect(Collectors.toList());
        require(urls.size() == 4, "请上传四张截图");
        for (String url : urls) {
            require(url.startsWith(mUrl + "uploads/") && upload(url.substring(mUrl.length() + 8)) != null,
                    "截图未上传成功，请重新上传");
        }
        mRefunds.add(map("phone", user.phone, "imgs", urls, "time", System.currentTimeMillis()));
        return ok("提交成功", null);
    }

    private Map<String, Object> userInfo(User user) {
        Card card = null;
        int bound = 0;
        for (Card c : user.cards) {
            bound += c.contractId == null ? 0 : 1;
            // 当前卡：最近绑定的卡，从未绑定过则为最近添加的卡
            if (card == null || c.bindSeq > card.bindSeq || card.bindSeq == 0) {
                card = c;
            }
        }
        JSONObject service = mData.getJSONObject("service");
        return map("phone", user.phone,
                "realse_name", user.name == null ? "" : user.name,
                "id_card", user.idCard == null ? "" : user.idCard,
                "is_realse", user.idCard == null ? "0" : "1",
                "is_vip", user.vip ? "1" : "0",
                "bank_card_id", card == null ? "" : card.id,
                "bank_card", card == null ? null : map("name", card.bankName, "card", card.cardNo,
                        "phone", card.bankPhone, "card_contract_id", card.contractId == null ? "" : card.contractId),
                "bank_bind_count", bound,
                "vip_url", user.vip ? mUrl + VIP_PAGE : "",
                "serviceTel", service.getString("serviceTel"),
                "serviceEmail", service.getString("serviceEmail"));
    }

    private JSONObject product(String id) {
        return mData.getJSONArray("products").stream().map(item -> (JSONObject) item)
                .filter(item -> item.getString("id").equals(id)).findFirst().orElse(null);
    }

    private synchronized Upload upload(String name) {
        return mUploads.get(name);
    }

    private static Card card(User user, String id) {
        return user.cards.stream().filter(card -> card.id.equals(id)).findFirst()
                .orElseThrow(() -> new Refusal(0, "银行卡不存在"));
    }

    private static void require(boolean condition, String msg) {
        if (!condition) {
            throw new Refusal(0, msg);
        }
    }

    /** 生成 6 位验证码并打印（这行日志就是替身的“短信”） */
    private String sms(String phone) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mLastSms.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return code;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = (digits.charAt(digits.length() - 1 - i) - '0') * (i % 2 + 1);
            sum += d > 9 ? d - 9 : d;
        }
        return sum % 10 == 0;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(trim(s));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return reply(1, msg, data);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static void decodeForm(String raw, Map<String, String> out) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** 解析 multipart/form-data：文本字段进 fields，带 filename 的部分进 files（按 ISO-8859-1 逐字节对应） */
    private static void multipart(byte[] body, String type, Map<String, String> fields, Map<String, Upload> files) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        String data = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = boundary.find() ? "\r\n--" + boundary.group(1) : null;
        int pos = delimiter == null ? -1 : data.indexOf(delimiter);
        while (pos >= 0 && data.startsWith("\r\n", pos + delimiter.length())) {
            int headerEnd = data.indexOf("\r\n\r\n", pos + delimiter.length());
            int next = headerEnd < 0 ? -1 : data.indexOf(delimiter, headerEnd + 4);
            if (next < 0) {
                return;
            }
            String headers = new String(data.substring(pos, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = data.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher contentType = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            if (name.find() && fileName.find()) {
                String partType = contentType.find() ? contentType.group(1).trim() : "application/octet-stream";
                files.put(name.group(1), new Upload(fileName.group(1), partType, content));
            } else if (name.find(0)) {
                fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static void sendPage(HttpExchange ex, String title, String text) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
