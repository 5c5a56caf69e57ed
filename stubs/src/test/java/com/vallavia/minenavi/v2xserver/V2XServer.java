// Stand-in for the V2X traffic server: device list from v2xserver/devices.json, signed device-event queries
// answered with traffic-light phases computed from a fixed cycle and the clock (the request's signed timestamp,
// so the phases follow the phone's clock), or the device's traffic events.
package com.vallavia.minenavi.v2xserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class V2XServer {
    // 与 HttpManager 中的 accessKeyId / accessKeySecret 相同
    private static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";
    // 信号周期(秒)：绿 30、黄 3、红 33；东西向比南北向晚半个周期
    private static final int CYCLE = 66;
    private static final int GREEN = 30;
    private static final int YELLOW = 3;
    private static final int LEFT_GREEN = 12;

    private static JsonArray devices;
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("V2X server on http://127.0.0.1:" + port);
    }

    /** Starts on 127.0.0.1:port (0: any free port) and returns the port; one server per process. */
    public static synchronized int start(int port) throws IOException {
        stop();
        InputStream in = V2XServer.class.getResourceAsStream("/v2xserver/devices.json");
        if (in == null) {
            throw new IOException("v2xserver/devices.json not on the class path");
        }
        devices = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/service/v2x/app/device", V2XServer::deviceList);
        server.createContext("/api/queryDeviceEvent", V2XServer::deviceEvent);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void deviceList(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : devices) {
            JsonObject device = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"deviceSn", "crossName", "crossType", "latitude", "longitude"}) {
                item.add(key, device.get(key));
            }
            list.add(item);
        }
        reply(exchange, 0, "success", list);
    }

    private static void deviceEvent(HttpExchange exchange) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            reply(exchange, 400, "bad request body", null);
            return;
        }
        String deviceName = text(body, "deviceName");
        String event = text(body, "event");
        String toSign = "accessKeyId=" + text(body, "accessKeyId") + "&deviceName=" + deviceName + "&event=" + event
                + "&signatureNonce=" + text(body, "signatureNonce") + "&timestamp=" + text(body, "timestamp");
        if (!ACCESS_KEY_ID.equals(text(body, "accessKeyId")) || !sign(toSign).equals(text(body, "signature"))) {
            reply(exchange, 401, "signature mismatch", null);
            return;
        }
        JsonObject device = null;
        for (JsonElement element : devices) {
            if (deviceName.equals(text(element.getAsJsonObject(), "deviceSn"))) {
                device = element.getAsJsonObject();
            }
        }
        if (device == null) {
            reply(exchange, 404, "unknown device " + deviceName, null);
        } else if ("Cst_state_beat".equals(event) && "信号机".equals(text(device, "crossType"))) {
            reply(exchange, 0, "success", lights(device, clock(text(body, "timestamp"))));
        } else if ("Cst_traffic_event_begin".equals(event)) {
            JsonObject data = new JsonObject();
            data.addProperty("device_sn", deviceName);
            data.add("events", device.has("events") ? device.get("events") : new JsonArray());
            reply(exchange, 0, "success", data);
        } else {
            reply(exchange, 400, "no " + event + " for " + deviceName, null);
        }
    }

    /** TrafficLightBean: one entry per enter_pos 0..7; 0-3 have a left and a straight light, 4-7 a round one. */
    private static JsonObject lights(JsonObject device, long now) {
        JsonObject data = new JsonObject();
        data.addProperty("device_sn", text(device, "deviceSn"));
        data.addProperty("device_type", text(device, "crossType"));
        if (!text(device, "latitude").isEmpty() && !text(device, "longitude").isEmpty()) {
            data.addProperty("lat", Double.parseDouble(text(device, "latitude")));
            data.addProperty("lon", Double.parseDouble(text(device, "longitude")));
        }
        data.addProperty("status", 1);
        data.addProperty("time", now);
        data.addProperty("light_info_num", 8);
        JsonArray entries = new JsonArray();
        for (int pos = 0; pos < 8; pos++) {
            // 进入方向 0北 1东 2南 3西 4东北 5东南 6西南 7西北；奇数方向与东西向同相位
            int offset = pos % 2 == 0 ? 0 : CYCLE / 2;
            JsonArray groups = new JsonArray();
            if (pos < 4) {
                groups.add(group("1", now, offset, LEFT_GREEN));
                groups.add(group("0", now, offset, GREEN));
            } else {
                groups.add(group("3", now, offset, GREEN));
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("enter_pos", String.valueOf(pos));
            entry.addProperty("group_num", groups.size());
            entry.add("group_list", groups);
            entries.add(entry);
        }
        data.add("light_info_list", entries);
        return data;
    }

    /** GroupListBean: colour 1 green / 4 yellow / 3 red and the seconds left in it, green from offset for green seconds. */
    private static JsonObject group(String type, long now, int offset, int green) {
        double t = ((now / 1000.0 - offset) % CYCLE + CYCLE) % CYCLE;
        String color;
        double left;
        if (t < green) {
            color = "1";
            left = green - t;
        } else if (t < green + YELLOW) {
            color = "4";
            left = green + YELLOW - t;
        } else {
            color = "3";
            left = CYCLE - t;
        }
        JsonObject group = new JsonObject();
        group.addProperty("g_type", type);
        group.addProperty("g_color", color);
        group.addProperty("g_time", Math.max(1, (int) Math.ceil(left)));
        return group;
    }

    /** The phone's clock: the signed request timestamp (ms), or this machine's clock if it has none. */
    private static long clock(String timestamp) {
        try {
            return Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return System.currentTimeMillis();
        }
    }

    private static String sign(String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(ACCESS_KEY_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void reply(HttpExchange exchange, int code, String msg, JsonElement data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
