/*
 * Stand-in for the health programme's HTTP API, which cannot be had here. It listens on
 * 127.0.0.1 only, keeps its state in memory, seeded from programme.json beside it, and does the
 * work the app relies on: providers, sign-in with tokens, rewards, inspirations, trackers and
 * their readings, focus areas and their actions, and the Ask a Health Coach threads. Every
 * answer reflects the updates made before it. Images are plain generated placeholders.
 *
 * Run alone: java stubserver.ProgrammeServer [port]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * handle routes each request by its path: placeholder images, the provider list, and /hwy/ calls,
 * whose POST bodies must hold a data object that is passed to the synchronized api. api signs a
 * user in by mapping a random token to the user name, then serves rewards, inspirations, trackers,
 * action updates and coach threads from the seed JSON, which it changes in place. The constructor
 * turns each seeded daysAgo and hoursAgo into epoch seconds counted from startup. Nothing answers
 * until start is called.
 */
public class ProgrammeServer {
	private final HttpServer server;
	private final String base;
	private final JSONObject seed;
	private final Map<String, String> tokens = new HashMap<>();
	/** The platform and device token each user last registered with. */
	public final Map<String, String> devices = new HashMap<>();
	private long nextThreadId = 1000, nextMessageId = 5000;

	public ProgrammeServer(int port) throws IOException, JSONException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		seed = new JSONObject(read(ProgrammeServer.class.getResourceAsStream("programme.json")).replace("${base}", base));
		long now = System.currentTimeMillis() / 1000;
		for (JSONObject tracker : objects(seed.getJSONArray("trackers"))) {
			JSONArray readings = new JSONArray();
			for (JSONObject r : objects(tracker.getJSONArray("readings"))) {
				readings.put(reading(now - r.getLong("daysAgo") * 86400, r.getString("value"), r.getString("value2")));
			}
			tracker.put("readings", readings);
		}
		for (JSONObject thread : objects(seed.getJSONArray("threads"))) {
			for (JSONObject m : objects(thread.getJSONArray("ConsultThreadMessageList"))) {
				m.put("SendDate", now - m.getLong("hoursAgo") * 3600).remove("hoursAgo");
			}
			thread.put("OpenDate", now);
		}
		server.createContext("/", this::handle);
	}

	public ProgrammeServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** What the app's provider-list setting points at. */
	public String url() {
		return base;
	}

	public static void main(String[] args) throws Exception {
		ProgrammeServer s = new ProgrammeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
		System.out.println("Programme server on " + s.url());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (path.startsWith("/images/") && path.endsWith(".png")) {
				send(ex, 200, "image/png", image(path));
			} else if (path.equals("/RequestProviders")) {
				send(ex, json(new JSONObject().put("status", "success").put("globalMessage", "")
						.put("data", seed.getJSONObject("providers").toString())));
			} else if (path.startsWith("/hwy/")) {
				JSONObject body = ex.getRequestMethod().equals("POST")
						? new JSONObject(read(ex.getRequestBody())).getJSONObject("data") : null;
				JSONObject answer = api(path.substring(4), q, body);
				if (answer == null) {
					send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, json(answer));
				}
			} else {
				send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private synchronized JSONObject api(String path, Map<String, String> q, JSONObject body) throws JSONException {
		if (path.equals("/registerdevice")) {
			JSONObject user = seed.getJSONObject("users").optJSONObject(q.getOrDefault("username", ""));
			if (user == null || !user.getString("password").equals(q.get("password"))) {
				return new JSONObject().put("status", "fail").put("token", "").put("globalMessage", "Login failed.");
			}
			String token = UUID.randomUUID().toString();
			tokens.put(token, q.get("username"));
			devices.put(q.get("username"), q.get("platform") + ":" + q.get("devicetoken"));
			return new JSONObject().put("status", "success").put("token", token).put("globalMessage", "");
		}
		String token = body != null ? body.optString("token") : q.getOrDefault("token", "");
		String user = tokens.get(token);
		if (path.equals("/updateDeviceReg")) {
			if (user != null && !q.getOrDefault("devicetoken", "").isEmpty()) {
				devices.put(user, q.get("platform") + ":" + q.get("devicetoken"));
			}
			return new JSONObject().put("success", user == null ? "false" : "true").put("token", user == null ? "" : token);
		}
		if (path.startsWith("/AskAHealthCoach/")) {
			return user == null ? new JSONObject().put("fail", true).put("globalMessage", "Invalid token")
					: coach(path.substring(17), q, body, user);
		}
		if (user == null) {
			return new JSONObject().put("status", "fail").put("globalMessage", "Invalid token");
		}
		if (path.equals("/rewards")) {
			return success(seed.getJSONArray("rewards"));
		} else if (path.equals("/inspirations")) {
			return success(seed.getJSONArray("inspirations"));
		} else if (path.equals("/trackers")) {
			JSONArray list = new JSONArray();
			for (JSONObject t : objects(seed.getJSONArray("trackers"))) {
				list.put(new JSONObject().put("id", t.getInt("id")).put("trackerName", t.getString("trackerName")));
			}
			return success(list);
		} else if (path.startsWith("/tracker/")) {
			return tracker(path.substring(9));
		} else if (path.equals("/trackerupdate")) {
			JSONObject t = findTracker(q.getOrDefault("trackerid", ""));
			if (t == null) return tracker("");
			String value2 = q.getOrDefault("value2", "");
			JSONObject r = reading(Long.parseLong(q.get("timestamp")), q.get("value"), value2.isEmpty() ? "0" : value2);
			JSONArray readings = t.getJSONArray("readings");
			for (int i = 0; i < readings.length(); i++) {
				// one reading a day: a new one for the same day replaces it
				if (readings.getJSONObject(i).getString("TrackerTimeStampDate").equals(r.getString("TrackerTimeStampDate"))) {
					readings.remove(i);
					break;
				}
			}
			readings.put(r);
			return tracker(q.get("trackerid"));
		} else if (path.equals("/actionupdate")) {
			return actions(q);
		}
		return null;
	}

	private JSONObject tracker(String id) throws JSONException {
		JSONObject t = findTracker(id);
		if (t == null) {
			return new JSONObject().put("status", "fail").put("globalMessage", "Unknown tracker");
		}
		JSONObject goal = new JSONObject().put("trackerID", t.getInt("id"));
		for (String k : new String[] { "trackerName", "prompt", "prompt2", "maxValue", "minValue", "goalDescription",
				"goalTargetValue", "goalTargetValue2" }) {
			goal.put(k, t.getString(k));
		}
		return success(new JSONObject().put("goal", new JSONArray().put(goal)).put("trackerData", t.getJSONArray("readings")));
	}

	private JSONObject findTracker(String id) throws JSONException {
		for (JSONObject t : objects(seed.getJSONArray("trackers"))) {
			if (String.valueOf(t.getInt("id")).equals(id)) return t;
		}
		return null;
	}

	private static JSONObject reading(long timestamp, String value, String value2) throws JSONException {
		return new JSONObject().put("trackerValue", value).put("trackerValue2", value2).put("trackerTimeStamp", timestamp)
				.put("TrackerTimeStampDate", new SimpleDateFormat("M/d/yyyy").format(new Date(timestamp * 1000)));
	}

	/** Applies an action update when one is given (status 3 completes, others set the priority), then lists the pending actions, highest priority first. */
	private JSONObject actions(Map<String, String> q) throws JSONException {
		JSONArray areas = new JSONArray();
		for (JSONObject area : objects(seed.getJSONArray("focusAreas"))) {
			List<JSONObject> queue = new ArrayList<>();
			for (JSONObject a : objects(area.getJSONArray("actions"))) {
				if (String.valueOf(a.getLong("id")).equals(q.get("actionItemID"))) {
					if ("3".equals(q.get("actionstatusid"))) {
						a.put("completed", true);
					} else {
						a.put("priority", Integer.parseInt(q.get("priority")));
					}
				}
				if (!a.getBoolean("completed")) queue.add(a);
			}
			queue.sort((x, y) -> y.optInt("priority") - x.optInt("priority"));
			JSONObject out = new JSONObject(area.toString());
			out.remove("actions");
			areas.put(out.put("actionQueue", new JSONArray(queue)));
		}
		return success(areas);
	}

	private JSONObject coach(String call, Map<String, String> q, JSONObject body, String user) throws JSONException {
		JSONArray threads = seed.getJSONArray("threads");
		if (call.equals("GetUserOpenThreads") || call.equals("GetUserResolvedThreads")) {
			JSONArray list = new JSONArray();
			for (JSONObject t : objects(threads)) {
				if (t.getBoolean("IsOpen") == call.equals("GetUserOpenThreads")) list.put(t);
			}
			return new JSONObject().put("fail", false).put("globalMessage", "")
					.put("data", new JSONObject().put("ConsultThreadList", list));
		}
		JSONObject thread = null;
		String threadId = body != null ? body.optString("ThreadID") : q.getOrDefault("ThreadID", "");
		for (JSONObject t : objects(threads)) {
			if (String.valueOf(t.getLong("Thread_ID")).equals(threadId)) thread = t;
		}
		if (call.equals("CreateThread")) {
			thread = new JSONObject().put("Thread_ID", nextThreadId++).put("Subject", body.getString("Subject"))
					.put("IsOpen", true).put("IsPublic", false).put("ReadState", 1).put("CloseDate", "")
					.put("OpenDate", System.currentTimeMillis() / 1000).put("ConsultThreadMessageList", new JSONArray());
			threads.put(thread);
		} else if (thread == null) {
			return new JSONObject().put("fail", true).put("globalMessage", "Unknown thread");
		}
		if (call.equals("CreateThread") || call.equals("AddToThread")) {
			long date = body.optLong("Date", 0);
			thread.getJSONArray("ConsultThreadMessageList").put(new JSONObject().put("MessageText", body.getString("Message"))
					.put("SenderName", user).put("SendDate", date > 0 ? date : System.currentTimeMillis() / 1000)
					.put("Thread_ID", thread.getLong("Thread_ID")).put("ThreadMessage_ID", nextMessageId++));
		} else if (call.equals("UpdateThreadStatus")) {
			boolean open = "1".equals(q.get("OpenStatus"));
			thread.put("IsOpen", open).put("CloseDate", open ? "" : new SimpleDateFormat("M/d/yyyy").format(new Date()));
		} else if (call.equals("UpdateReadStatus")) {
			thread.put("ReadState", Integer.parseInt(q.getOrDefault("ReadStatus", "1")));
		} else {
			return null;
		}
		return new JSONObject().put("fail", false).put("globalMessage", "").put("data", new JSONObject().put("Thread_ID", thread.getLong("Thread_ID")));
	}

	private static JSONObject success(Object data) throws JSONException {
		return new JSONObject().put("status", "success").put("globalMessage", "").put("data", data);
	}

	/** A plain solid placeholder, its colour taken from the path. */
	private static byte[] image(String path) throws IOException {
		BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
		Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
		for (int x = 0; x < 120; x++) {
			for (int y = 0; y < 80; y++) img.setRGB(x, y, c.getRGB());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static List<JSONObject> objects(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
		return list;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw == null) return q;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	private static String read(InputStream in) throws IOException {
		try (InputStream is = in) {
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static byte[] json(JSONObject o) {
		return o.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, byte[] body) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", body);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
