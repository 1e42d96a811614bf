// Stand-in for the attendance backend that DDService calls: JDK HttpServer reached as the app's HTTP proxy, state in memory from seed.json.
package stub.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend implements HttpHandler {

	private HttpServer server;
	private JSONObject db;
	private Map<String, String> codes = new HashMap<String, String>();
	private Map<String, String> texts = new HashMap<String, String>();
	private Map<String, byte[]> files = new HashMap<String, byte[]>();
	private Map<String, Map<String, String>> queries = new HashMap<String, Map<String, String>>();
	private Random random = new Random();
	private int seq = 1000; // 新记录的id

	/** 失败：返回码和msg */
	static class Fail extends RuntimeException {
		int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** 在空闲端口启动，状态从seed.json重新载入，并把http代理指向自己 */
	public static Backend start() throws IOException {
		Backend b = new Backend();
		try {
			b.db = new JSONObject(new String(Backend.class.getResourceAsStream("seed.json").readAllBytes(), "UTF-8"));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		b.server.createContext("/", b);
		b.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + b.port());
		return b;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** 最后发给该号码的短信 */
	public synchronized String lastText(String mobile) {
		return texts.get(mobile);
	}

	/** 最近一次请求该路径时，查询串里的参数 */
	public synchronized Map<String, String> query(String path) {
		return queries.get(path);
	}

	/** 该号码的用户记录（内存中的原件） */
	public synchronized JSONObject user(String mobile) throws JSONException {
		return find(users(), "mobile", mobile);
	}

	/** 该号码的用户信息，与登录返回的相同（钱包合计、项目、考勤） */
	public synchronized JSONObject info(String mobile) throws JSONException {
		return view(user(mobile));
	}

	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String type = "application/json; charset=utf-8";
		byte[] out;
		try {
			Map<String, String> p = params(ex.getRequestURI().getRawQuery());
			queries.put(path, new HashMap<String, String>(p));
			p.putAll(params(new String(ex.getRequestBody().readAllBytes(), "UTF-8")));
			JSONObject pages = db.getJSONObject("pages");
			if (pages.has(path)) {
				type = "text/html; charset=utf-8";
				out = ("<html><body>" + pages.getString(path) + "</body></html>").getBytes("UTF-8");
			} else if (path.startsWith("/upload/") || path.startsWith("/qrcode/")) {
				type = path.endsWith(".png") ? "image/png" : "image/jpeg";
				out = path.startsWith("/qrcode/") ? qrcode(path.substring(8, path.length() - 4)) : files.get(path);
			} else {
				int i = path.lastIndexOf('/');
				JSONObject r;
				try {
					r = api(path.substring(0, i + 1), path.substring(i + 1), p);
					if (r != null) {
						r.put("code", 100);
					}
				} catch (Fail f) {
					r = new JSONObject().put("code", f.code).put("msg", f.getMessage());
				}
				out = r == null ? null : r.toString().getBytes("UTF-8");
			}
		} catch (JSONException | WriterException e) {
			throw new IOException(e);
		}
		if (out == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
		}
		ex.close();
	}

	/** route为路径到最后一个"/"，id为其后的部分；返回null即404 */
	private JSONObject api(String route, String id, Map<String, String> p) throws JSONException {
		JSONObject ok = new JSONObject(), u, o;
		String mobile = p.get("phonenum");
		long now = System.currentTimeMillis();
		if (route.startsWith("/mobile/user/") && id.equals("send")) {// 验证码 register/forgetpwd/changemobile/changepwd/bindcard
			String action = route.substring(13, route.length() - 1);
			boolean used = find(users(), "mobile", mobile) != null;
			if (used && (action.equals("register") || action.equals("changemobile"))) {
				throw new Fail(-400, "该手机号已注册");
			}
			if (!used && (action.equals("forgetpwd") || action.equals("changepwd"))) {
				throw new Fail(-200, "该手机号未注册");
			}
			String code = String.format("%04d", random.nextInt(10000));
			codes.put(mobile, code);
			texts.put(mobile, "【叮叮】您的验证码是" + code + "，请勿泄露给他人。");
			System.out.println("SMS to " + mobile + ": " + texts.get(mobile));
			return ok;
		}
		switch (route) {
		case "/mobile/user/":
			if (id.equals("login")) {
				u = find(users(), "mobile", mobile);
				if (u == null || !u.getString("password").equals(p.get("password"))) {
					throw new Fail(-100, "手机号或密码错误");
				}
				u.put("token", UUID.randomUUID().toString());
				return view(u);
			}
			if (id.equals("register")) {
				if (find(users(), "mobile", mobile) != null) {
					throw new Fail(-400, "该手机号已注册");
				}
				u = new JSONObject().put("userId", ++seq).put("mobile", mobile).put("password", p.get("password"))
						.put("userNumber", "" + (10000 + seq)).put("isVerify", 6000).put("verifyReason", "").put("userPoint", 0)
						.put("token", UUID.randomUUID().toString());
				for (String k : new String[] { "cards", "wages", "cash", "points", "attends" }) {
					u.put(k, new JSONArray());
				}
				users().put(u);
				return ok.put("userId", u.get("userId")).put("token", u.get("token")).put("mobile", mobile);
			}
			return view(me(id, p));
		case "/mobile/user/verify/":
			if (!id.equals(codes.get(mobile))) {
				throw new Fail(-200, "验证码不正确");
			}
			return ok;
		case "/mobile/user/group/":
			o = find(db.getJSONArray("projects"), "groupId", id);
			if (o == null) {
				throw new Fail(-200, "班组不存在");
			}
			JSONArray members = o.getJSONArray("members"), list = new JSONArray();
			for (int i = 0; i < members.length(); i++) {
				list.put(new JSONObject().put("userName", find(users(), "userId", members.getString(i)).optString("userName"))
						.put("groupName", o.get("groupName")));
			}
			return ok.put("users", list);
		case "/mobile/user/forget/pwd/":
			u = find(users(), "mobile", id);
			if (u == null) {
				throw new Fail(-200, "该手机号未注册");
			}
			u.put("password", p.get("password"));
			return ok;
		case "/mobile/user/change/header/":
			String path = "/upload/header/" + id + "-" + (++seq) + ".jpg";
			me(id, p).put("userHeader", path);
			files.put(path, Base64.getMimeDecoder().decode(p.get("header")));
			return ok;
		case "/mobile/user/upload/info/":
			path = "/upload/idcard/" + id + "-" + p.get("action") + "-" + (++seq) + ".jpg";
			me(id, p);
			files.put(path, Base64.getMimeDecoder().decode(p.get("photo")));
			return ok.put("photo", path);
		case "/mobile/user/validate/info/":
			u = me(id, p).put("userName", p.get("userName")).put("userCardid", p.get("idCard")).put("isVerify", 6001).put("verifyReason", "");
			for (String k : new String[] { "front", "back", "inhand" }) {
				u.put(k, p.get(k));
			}
			return ok;
		case "/mobile/user/query/info/":
			u = me(id, p);
			return ok.put("verifyStatus", u.getInt("isVerify")).put("verifyReason", u.optString("verifyReason"));
		case "/mobile/user/change/nickname/":
			me(id, p).put("userNickname", p.get("nickname"));
			return ok;
		case "/mobile/user/change/mobile/":
			u = me(id, p);
			o = find(users(), "mobile", mobile);
			if (o != null && o != u) {
				throw new Fail(-400, "该手机号已注册");
			}
			u.put("mobile", mobile);
			return ok;
		case "/mobile/user/change/pwd/":
			me(id, p).put("password", p.get("password"));
			return ok;
		case "/mobile/attend/record/":
			u = me(id, p);
			JSONArray a = u.getJSONArray("attends"), rows = new JSONArray();
			for (int i = a.length() - 1; i >= 0; i--) {
				rows.put(attend(u, a.getJSONObject(i)));
			}
			return page(rows, p, rows.length());
		case "/mobile/attend/save/":
			a = me(id, p).getJSONArray("attends");
			if ("dowork".equals(p.get("action"))) {
				a.put(new JSONObject().put("id", ++seq).put("projectId", Integer.valueOf(p.get("projectId"))).put("startTime", time(now))
						.put("startLocation", p.get("longitude") + "," + p.get("latitude")));
				return ok.put("attendId", seq);
			}
			o = find(a, "id", p.get("attendId"));
			if (o == null) {
				throw new Fail(-200, "没有该上班记录");
			}
			o.put("endTime", time(now)).put("endLocation", p.get("longitude") + "," + p.get("latitude"));
			return ok;
		case "/mobile/point/record/":
			a = me(id, p).getJSONArray("points");
			return page(reverse(a), p, a.length());
		case "/mobile/point/save/":
			u = me(id, p);
			int point = Integer.parseInt(p.get("point"));
			if (point > u.getInt("userPoint")) {
				throw new Fail(-300, "积分不足");
			}
			u.put("userPoint", u.getInt("userPoint") - point);
			u.getJSONArray("points").put(new JSONObject().put("currentStatus", 3002).put("pointContent", "兑换话费")
					.put("occurringTime", "" + now).put("pointType", "4021").put("point", "" + point));
			return ok;
		case "/mobile/wallet/salary/":
			a = me(id, p).getJSONArray("wages");
			rows = new JSONArray();
			for (int i = a.length() - 1; i >= 0; i--) {
				o = new JSONObject(a.getJSONObject(i).toString());
				rows.put(o.put("userRemain", money(o.getDouble("salary") - o.getDouble("paid"))));
			}
			return page(rows, p, (rows.length() + 9) / 10);// 工资记录的total是页数
		case "/mobile/wallet/payment/":
			a = me(id, p).getJSONArray("cash");
			return page(reverse(a), p, a.length());
		case "/mobile/wallet/payment/save/":
			u = me(id, p);
			double m = Double.parseDouble(p.get("money"));
			if (m > sum(u.getJSONArray("cash"), "payAmount") + 0.001) {
				throw new Fail(-300, "余额不足");
			}
			String card = p.get("cardNum");
			u.getJSONArray("cash").put(new JSONObject().put("id", ++seq).put("currentStatus", 3001).put("occurringTime", "" + now)
					.put("orderNumber", "P" + seq).put("payAmount", money(m)).put("payType", "2022")
					.put("payContent", card == null ? "项目部提现" : "提现到银行卡尾号" + card.substring(card.length() - 4)));
			return ok;
		case "/mobile/wallet/bankcards/":
			return ok.put("bankcards", me(id, p).getJSONArray("cards"));
		case "/mobile/wallet/bankcard/delete/":
			a = me(p.get("userId"), p).getJSONArray("cards");
			for (int i = 0; i < a.length(); i++) {
				if (a.getJSONObject(i).getString("id").equals(id)) {
					a.remove(i);
					return ok;
				}
			}
			throw new Fail(-200, "银行卡不存在");
		case "/mobile/wallet/bankcard/":
			if (id.equals("validate")) {
				return new JSONObject(bank(p.get("cardNum")).toString());
			}
			return null;
		case "/mobile/wallet/bankcard/save/":
			u = me(id, p);
			o = bank(p.get("cardNum"));
			u.getJSONArray("cards").put(new JSONObject().put("id", ++seq).put("cardHolder", u.optString("userName"))
					.put("cardNo", p.get("cardNum")).put("cardType", o.get("cardType")).put("bankName", o.get("bankName")).put("mobile", mobile));
			return ok;
		default:
			return null;
		}
	}

	private JSONArray users() throws JSONException {
		return db.getJSONArray("users");
	}

	private static JSONObject find(JSONArray a, String key, String value) throws JSONException {
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).optString(key).equals(value)) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	/** 路径中的用户，带token时须为其当前token */
	private JSONObject me(String userId, Map<String, String> p) throws JSONException {
		JSONObject u = find(users(), "userId", userId);
		if (u == null) {
			throw new Fail(-200, "用户不存在");
		}
		if (p.containsKey("token") && !p.get("token").equals(u.optString("token"))) {
			throw new Fail(-1000, "该账号已经被其他设备登录，请重新登录");
		}
		return u;
	}

	/** 登录与用户信息的返回内容 */
	private JSONObject view(JSONObject u) throws JSONException {
		JSONObject v = new JSONObject();
		for (String k : new String[] { "userId", "token", "mobile", "userNumber", "userName", "userNickname", "userCardid", "userSex",
				"userBirthday", "isVerify", "userPoint", "userHeader" }) {
			v.putOpt(k, u.opt(k));
		}
		String id = u.getString("userId"), today = time(System.currentTimeMillis());
		double income = sum(u.getJSONArray("wages"), "salary"), paid = sum(u.getJSONArray("wages"), "paid");
		v.put("userQrcode", "/qrcode/" + id + ".png").put("userIncome", money(income)).put("userPaid", money(paid))
				.put("userRemain", money(income - paid)).put("userBalance", money(sum(u.getJSONArray("cash"), "payAmount")));
		JSONArray projects = db.getJSONArray("projects"), mine = new JSONArray(), month = new JSONArray();
		for (int i = 0; i < projects.length(); i++) {
			JSONObject pr = projects.getJSONObject(i);
			if (pr.getString("headId").equals(id) || ("," + pr.getJSONArray("members").join(",") + ",").contains("," + id + ",")) {
				mine.put(pr);
			}
		}
		JSONArray a = u.getJSONArray("attends");
		for (int i = 0; i < a.length(); i++) {
			JSONObject t = attend(u, a.getJSONObject(i));
			if (t.getString("startTime").startsWith(today.substring(0, 7))) {
				month.put(t);
			}
			if (t.getString("startTime").startsWith(today.substring(0, 10))) {
				v.put("todayAttend", t);
			}
		}
		return v.put("projects", mine).put("monthAttend", month);
	}

	/** 考勤记录加上用户与项目名 */
	private JSONObject attend(JSONObject u, JSONObject at) throws JSONException {
		return new JSONObject(at.toString()).put("userId", u.get("userId")).put("userName", u.optString("userName"))
				.put("projectName", find(db.getJSONArray("projects"), "projectId", at.getString("projectId")).get("projectName"))
				.put("status", at.has("endTime") ? 2 : 1);
	}

	/** 银行卡号：Luhn校验，按前6位找银行和卡类型 */
	private JSONObject bank(String no) throws JSONException {
		int s = 0;
		for (int i = 0; i < no.length(); i++) {
			int d = no.charAt(no.length() - 1 - i) - '0';
			if (d < 0 || d > 9) {
				s = 1;
				break;
			}
			s += i % 2 == 0 ? d : d * 2 % 10 + d * 2 / 10;
		}
		JSONObject b = s % 10 != 0 || no.length() < 12 ? null : db.getJSONObject("banks").optJSONObject(no.substring(0, 6));
		if (b == null) {
			throw new Fail(-200, "银行卡号有误或暂不支持该银行");
		}
		return b;
	}

	/** 金额合计，payType不是2021（收入）的记为支出 */
	private static double sum(JSONArray a, String key) throws JSONException {
		double s = 0;
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			s += (o.optString("payType", "2021").equals("2021") ? 1 : -1) * o.getDouble(key);
		}
		return s;
	}

	private static JSONObject page(JSONArray rows, Map<String, String> p, int total) throws JSONException {
		int offset = p.containsKey("offset") ? Integer.parseInt(p.get("offset")) : 0;
		int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 10;
		JSONArray r = new JSONArray();
		for (int i = offset; i < rows.length() && i < offset + limit; i++) {
			r.put(rows.get(i));
		}
		return new JSONObject().put("total", total).put("rows", r);
	}

	private static JSONArray reverse(JSONArray a) throws JSONException {
		JSONArray r = new JSONArray();
		for (int i = a.length() - 1; i >= 0; i--) {
			r.put(a.get(i));
		}
		return r;
	}

	private static String money(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	private static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	/** 用户编号的二维码，黑白方块图 */
	private byte[] qrcode(String userId) throws IOException, JSONException, WriterException {
		JSONObject u = find(users(), "userId", userId);
		if (u == null) {
			return null;
		}
		String s = u.getString("userNumber");
		BitMatrix matrix = new QRCodeWriter().encode(s, BarcodeFormat.QR_CODE, 210, 210);
		BufferedImage img = new BufferedImage(210, 210, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 210; y++) {
			for (int x = 0; x < 210; x++) {
				img.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> params(String s) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		if (s != null) {
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
		}
		return m;
	}
}
