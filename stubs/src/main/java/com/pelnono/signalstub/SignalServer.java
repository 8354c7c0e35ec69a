/*
 * Stand-in for the camera signalling server (the websocket service the Move client registers with)
 * and for the cameras behind it: a loopback websocket server speaking the JSON of the message
 * classes in com.pelnono.move.message, with a simulated camera for each known device (see README).
 */
package com.pelnono.signalstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Options: a device id, or id:WIDTHxHEIGHT (the frame size its video announces, 1280x720 by
 * default); token=T (accepted tokens; with none, any non-empty token is accepted); silent=COMMAND or
 * silent=ID/COMMAND (the camera never answers that command, named as on the wire).
 */
public class SignalServer {
  private final Map<String, Camera> mCameras = new LinkedHashMap<>();
  private final Set<String> mTokens = new HashSet<>();
  private final Map<String, Registration> mRegistrations = new LinkedHashMap<>();
  private final Map<String, CallState> mCalls = new LinkedHashMap<>();
  private final AtomicInteger mCounter = new AtomicInteger();
  private final CountDownLatch mStarted = new CountDownLatch(1);
  private final WebSocketServer mServer;
  boolean mVerbose;

  public SignalServer(int port, String... options) {
    List<String> silent = new ArrayList<>();
    for (String option : options) {
      if (option.startsWith("token=")) {
        mTokens.add(option.substring(6));
      } else if (option.startsWith("silent=")) {
        silent.add(option.substring(7));
      } else {
        addCamera(option);
      }
    }
    for (String s : silent) {
      int slash = s.indexOf('/');
      for (Camera camera : mCameras.values()) {
        if (slash < 0 || camera.id.equals(s.substring(0, slash))) camera.silent.add(s.substring(slash + 1));
      }
    }
    mServer = new WebSocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)) {
      @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { log("open " + conn.getRemoteSocketAddress()); }
      @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { closed(conn); }
      @Override public void onMessage(WebSocket conn, String text) { receive(conn, text); }
      @Override public void onError(WebSocket conn, Exception ex) { log("error " + ex); }
      @Override public void onStart() { mStarted.countDown(); }
    };
    mServer.setReuseAddr(true);
  }

  public static void main(String[] args) throws Exception {
    String[] options = java.util.Arrays.copyOfRange(args, 1, args.length);
    SignalServer server = new SignalServer(Integer.parseInt(args[0]), options);
    server.mVerbose = true;
    server.start();
    System.out.println("Signalling server on " + server.url() + ", cameras " + server.mCameras.keySet()
        + "; admin lines: push DEVICE EVENT [key=value...] | hangup DEVICE | stop");
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = in.readLine()) != null; ) {
      if (line.trim().equals("stop")) {
        server.stop();
        return;
      }
      if (!line.isBlank()) System.out.println(server.admin(line.trim()));
    }
    Thread.currentThread().join(); // input closed: serve until killed
  }

  /** Starts listening on loopback and returns once the port is bound. */
  public void start() throws InterruptedException {
    mServer.start();
    if (!mStarted.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("server did not start");
  }

  public void stop() throws InterruptedException {
    mServer.stop(1000);
  }

  public int getPort() {
    return mServer.getPort();
  }

  public String url() {
    return "ws://127.0.0.1:" + getPort();
  }

  /**
   * An admin line: "push DEVICE[.CHANNEL] EVENT [key=value...]" sends a camera event to every
   * registered client; "hangup DEVICE" makes that camera hang up its calls. Returns what was done.
   */
  public synchronized String admin(String line) {
    String[] words = line.split("\\s+");
    if (words.length >= 2 && words[0].equals("hangup")) {
      int n = 0;
      for (CallState call : new ArrayList<>(mCalls.values())) {
        if (call.camera.id.equals(words[1])) {
          mCalls.remove(call.id);
          send(call.conn, callMessage("hangup", call.id, call.camera.id, call.channel, null));
          n++;
        }
      }
      return "hung up " + n + " call(s)";
    }
    if (words.length < 3 || !words[0].equals("push")) return "unknown admin line: " + line;
    String device = words[1];
    Integer channel = null;
    int dot = device.lastIndexOf('.');
    if (!mCameras.containsKey(device) && dot > 0 && device.substring(dot + 1).matches("\\d+")) {
      channel = Integer.parseInt(device.substring(dot + 1));
      device = device.substring(0, dot);
    }
    JsonObject values = new JsonObject();
    for (int i = 3; i < words.length; i++) {
      String[] kv = words[i].split("=", 2);
      if (kv.length == 2) values.add(kv[0], value(kv[1]));
    }
    return push(device, channel, words[2], values);
  }

  /** Sends camera event EVENT of DEVICE to every registered client (see README for the names). */
  public synchronized String push(String device, Integer channel, String event, JsonObject values) {
    Camera camera = mCameras.get(device);
    JsonObject message;
    switch (event) {
      case "deviceAdded":
        if (camera == null) camera = addCamera(device);
        message = notification("Camera_addService", null, null);
        message.add("result", obj("config", camera.device()));
        break;
      case "addFailed":
        message = notification("Camera_addService", null, null);
        message.addProperty("error_message", values.has("error") ? values.get("error").getAsString() : "Pairing failed");
        message.add("result", obj("from", obj("camera_id", device)));
        break;
      default:
        if (camera == null) return "unknown device " + device;
        message = camera.event(event, channel, values);
        if (message == null) return "unknown event " + event;
    }
    int n = 0;
    for (Registration registration : mRegistrations.values()) {
      if (registration.conn != null && registration.conn.isOpen()) {
        send(registration.conn, message);
        n++;
      }
    }
    return "pushed " + event + " of " + device + " to " + n + " client(s)";
  }

  private Camera addCamera(String spec) {
    String[] parts = spec.split(":");
    Camera camera = new Camera(parts[0]);
    if (parts.length > 1) {
      String[] size = parts[1].split("x");
      camera.width = Integer.parseInt(size[0]);
      camera.height = Integer.parseInt(size[1]);
    }
    mCameras.put(camera.id, camera);
    return camera;
  }

  private synchronized void receive(WebSocket conn, String text) {
    log("< " + text);
    JsonObject message;
    try {
      message = JsonParser.parseString(text).getAsJsonObject();
    } catch (RuntimeException e) {
      log("not JSON: " + e.getMessage());
      return;
    }
    String model = str(message, "model");
    String operation = str(message, "operation");
    JsonObject fields = message.has("fields") && message.get("fields").isJsonObject()
        ? message.getAsJsonObject("fields") : new JsonObject();
    Registration registration = conn.getAttachment();
    if ("registration".equals(model) && "register".equals(operation)) {
      register(conn, str(message, "id"), fields);
      return;
    }
    if ("registration".equals(model) && "join".equals(operation)) {
      Registration joined = mRegistrations.get(str(message, "id"));
      if (joined == null) {
        send(conn, error("registration", "join", "error_message", "Unknown registration"));
      } else {
        joined.conn = conn;
        conn.setAttachment(joined);
        send(conn, reply("registration", "join", obj("id", joined.cid)));
      }
      return;
    }
    if (registration == null) {
      send(conn, error(model, operation, "camera".equals(model) ? "errorMessage" : "error_message", "Not registered"));
      return;
    }
    switch (model + "/" + operation) {
      case "registration/subscribe":
        subscribe(conn, registration, fields);
        break;
      case "registration/delete":
        mRegistrations.remove(registration.cid);
        conn.setAttachment(null);
        send(conn, reply("registration", "delete", obj("id", registration.cid)));
        break;
      case "account/create":
        send(conn, reply("account", "create", obj("account", registration.account)));
        break;
      case "camera/createEvent":
      case "camera/wake":
      case "camera/cameraNotif":
      case "device/deviceNotif":
        command(conn, registration, operation, fields);
        break;
      case "call/call":
        placeCall(conn, fields);
        break;
      case "call/hangup":
      case "call/hangup-peer":
        mCalls.remove(str(fields, "call_id"));
        break;
      case "call/notify":
      case "call/accept-update":
        break; // mute state and call statistics: the camera has nothing to answer
      case "message/send":
        relay(conn, fields);
        break;
      default:
        log("unhandled " + model + "/" + operation);
    }
  }

  private void register(WebSocket conn, String cid, JsonObject fields) {
    String username = str(fields, "username");
    String token = str(fields, "token");
    String refusal = null;
    if (username == null || username.isEmpty() || token == null || token.isEmpty()) {
      refusal = "Missing username or token";
    } else if (!mTokens.isEmpty() && !mTokens.contains(token)) {
      refusal = "Invalid token";
    }
    if (refusal != null) {
      send(conn, error("registration", "register", "error_message", refusal));
      return;
    }
    Registration registration = cid == null ? null : mRegistrations.get(cid);
    if (registration == null) {
      registration = new Registration("cid-" + mCounter.incrementAndGet());
      registration.tn = String.valueOf(5550000 + mCounter.get());
      mRegistrations.put(registration.cid, registration);
    }
    registration.account = "account-" + digest(token);
    registration.username = username;
    registration.conn = conn;
    conn.setAttachment(registration);
    JsonArray services = new JsonArray();
    JsonObject voice = obj("type", "voice");
    voice.addProperty("id", registration.account);
    voice.addProperty("name", "voice");
    JsonArray subscriptions = new JsonArray();
    subscriptions.add(subscription("incoming_call", "available"));
    voice.add("subscriptions", subscriptions);
    services.add(voice);
    for (Camera camera : mCameras.values()) {
      JsonObject service = obj("type", "camera");
      service.addProperty("id", camera.id);
      service.addProperty("name", camera.name());
      JsonArray addresses = new JsonArray();
      JsonObject address = obj("addressType", "camera");
      address.addProperty("address", camera.id);
      addresses.add(address);
      service.add("addresses", addresses);
      services.add(service);
    }
    JsonObject result = obj("id", registration.cid);
    result.addProperty("username", username);
    result.addProperty("screen_id", registration.tn);
    result.addProperty("account_id", registration.account);
    result.add("services", services);
    send(conn, reply("registration", "register", result));
  }

  private void subscribe(WebSocket conn, Registration registration, JsonObject fields) {
    JsonArray services = new JsonArray();
    for (JsonElement element : array(fields, "services")) {
      JsonObject service = element.getAsJsonObject();
      if (!registration.account.equals(str(service, "id"))) {
        send(conn, error("registration", "subscribe", "error_message", "Unknown service " + str(service, "id")));
        return;
      }
      JsonObject granted = obj("type", str(service, "type"));
      granted.addProperty("id", str(service, "id"));
      JsonArray subscriptions = new JsonArray();
      for (JsonElement s : array(service, "subscriptions")) {
        subscriptions.add(subscription(str(s.getAsJsonObject(), "name"), "subscribed"));
      }
      granted.add("subscriptions", subscriptions);
      services.add(granted);
    }
    JsonObject result = obj("id", registration.cid);
    result.add("services", services);
    send(conn, reply("registration", "subscribe", result));
  }

  /** A camera request: createEvent (type), wake, cameraNotif (class) or deviceNotif (class). */
  private void command(WebSocket conn, Registration registration, String operation, JsonObject fields) {
    String device = str(fields, "device_id");
    Camera camera = mCameras.get(device);
    if (camera == null) {
      send(conn, error("camera", operation, "errorMessage", "Unknown device " + device));
      return;
    }
    String name = operation.equals("wake") ? "wake" : str(fields, operation.equals("createEvent") ? "type" : "class");
    JsonObject data = fields.has("data") && fields.get("data").isJsonObject() ? fields.getAsJsonObject("data") : new JsonObject();
    Integer channel = data.has("channel") ? data.get("channel").getAsInt() : null;
    if (camera.silent.contains(name)) {
      log("camera " + device + " does not answer " + name);
      return;
    }
    JsonObject answer = camera.answer(registration, name, channel, data);
    if (answer != null) send(conn, answer);
  }

  private void placeCall(WebSocket conn, JsonObject fields) {
    JsonArray endpoints = array(fields, "endpoints");
    String device = endpoints.size() > 0 ? str(endpoints.get(0).getAsJsonObject(), "to_id") : null;
    Integer channel = fields.has("channel") && !fields.get("channel").isJsonNull() ? fields.get("channel").getAsInt() : null;
    String callId = "call-" + mCounter.incrementAndGet();
    Camera camera = mCameras.get(device);
    if (camera == null) {
      // The call cannot reach any camera, so it ends at once: the error the client reads as a failed call
      send(conn, callMessage("call", callId, device, channel, "Already hung up"));
      return;
    }
    CallState call = new CallState(callId, conn, camera, channel);
    mCalls.put(callId, call);
    JsonObject reply = callMessage("call", callId, device, channel, null);
    JsonArray ice = new JsonArray();
    ice.add(obj("address", "stun:127.0.0.1:" + getPort()));
    reply.getAsJsonObject("result").add("ICE_Candidate", ice);
    send(conn, reply);
    if (camera.silent.contains("call")) {
      log("camera " + device + " does not answer call " + callId);
      return;
    }
    JsonObject accept = obj("operation", "accept");
    accept.addProperty("call_id", callId);
    accept.add("from", camera.sender());
    send(conn, dataVideo(accept));
  }

  /** A data_video message of the client to the camera of its call: the camera answers an offer. */
  private void relay(WebSocket conn, JsonObject fields) {
    CallState call = mCalls.get(str(fields, "call_id"));
    JsonObject data = fields.has("data") && fields.get("data").isJsonObject() ? fields.getAsJsonObject("data") : new JsonObject();
    if (call == null) {
      log("no call " + str(fields, "call_id") + " for " + str(data, "video"));
      return;
    }
    if ("candidate".equals(str(data, "video"))) {
      call.candidates++;
    } else if ("offer".equals(str(data, "video"))) {
      Camera camera = call.camera;
      JsonObject answer = obj("call_id", call.id);
      answer.add("from", camera.sender());
      JsonObject sdp = obj("video", "answer");
      sdp.addProperty("payload", camera.answerSdp(call.id, String.valueOf(str(data, "payload"))));
      sdp.addProperty("msgCounter", ++call.counter);
      answer.add("data", sdp);
      send(conn, dataVideo(answer));
      JsonObject candidate = obj("call_id", call.id);
      candidate.add("from", camera.sender());
      JsonObject c = obj("video", "candidate");
      c.addProperty("id", "0");
      c.addProperty("label", 0);
      c.addProperty("payload", "candidate:1 1 udp 2122260223 127.0.0.1 " + getPort() + " typ host");
      c.addProperty("msgCounter", ++call.counter);
      candidate.add("data", c);
      send(conn, dataVideo(candidate));
    }
  }

  private synchronized void closed(WebSocket conn) {
    Registration registration = conn.getAttachment();
    if (registration != null && registration.conn == conn) registration.conn = null;
    mCalls.values().removeIf(call -> call.conn == conn);
    log("closed " + conn.getRemoteSocketAddress());
  }

  private void send(WebSocket conn, JsonObject message) {
    String text = message.toString();
    log("> " + text);
    if (conn.isOpen()) conn.send(text);
  }

  private void log(String line) {
    if (mVerbose) System.out.println(line);
  }

  // JSON of the received message classes

  private static JsonObject reply(String model, String operation, JsonObject result) {
    JsonObject message = obj("model", model);
    message.addProperty("operation", operation);
    message.add("result", result);
    return message;
  }

  private static JsonObject error(String model, String operation, String key, String text) {
    JsonObject message = reply(model == null ? "camera" : model, operation, new JsonObject());
    message.addProperty(key, text);
    return message;
  }

  private static JsonObject callMessage(String operation, String callId, String device, Integer channel, String error) {
    JsonObject fields = obj("call_id", callId);
    if (channel != null) fields.addProperty("channel", channel);
    JsonArray endpoints = new JsonArray();
    JsonObject endpoint = obj("to_id", device);
    endpoint.addProperty("to_id_type", "TN");
    endpoints.add(endpoint);
    fields.add("endpoints", endpoints);
    JsonObject message = reply("call", operation, obj("call_id", callId));
    message.add("fields", fields);
    if (error != null) message.addProperty("error_message", error);
    return message;
  }

  /** A "notification" model message: type, an optional notification.message and fields.data.channel. */
  static JsonObject notification(String type, JsonObject inner, Integer channel) {
    JsonObject notification = obj("type", type);
    if (inner != null) notification.add("message", inner);
    JsonObject message = obj("model", "notification");
    message.addProperty("operation", "event");
    message.add("notification", notification);
    if (channel != null) message.add("fields", obj("data", obj("channel", channel)));
    return message;
  }

  private static JsonObject dataVideo(JsonObject inner) {
    JsonObject message = notification("data_video", inner, null);
    message.addProperty("operation", "send");
    return message;
  }

  private static JsonObject subscription(String name, String status) {
    JsonObject subscription = obj("name", name);
    subscription.addProperty("status", status);
    return subscription;
  }

  static JsonObject obj(String key, Object value) {
    JsonObject o = new JsonObject();
    if (value instanceof JsonElement) o.add(key, (JsonElement) value);
    else if (value instanceof Number) o.addProperty(key, (Number) value);
    else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
    else o.addProperty(key, (String) value);
    return o;
  }

  private static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  private static JsonArray array(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
  }

  private static JsonElement value(String text) {
    if (text.equals("true") || text.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(text));
    if (text.matches("-?\\d+")) return new JsonPrimitive(Long.parseLong(text));
    return new JsonPrimitive(text);
  }

  private static String digest(String token) {
    try {
      byte[] hash = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
      return String.format("%02x%02x%02x%02x", hash[0], hash[1], hash[2], hash[3]);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static class Registration {
    final String cid;
    String tn;
    String account;
    String username;
    WebSocket conn;

    Registration(String cid) {
      this.cid = cid;
    }
  }

  private static class CallState {
    final String id;
    final WebSocket conn;
    final Camera camera;
    final Integer channel;
    int counter;
    int candidates;

    CallState(String id, WebSocket conn, Camera camera, Integer channel) {
      this.id = id;
      this.conn = conn;
      this.camera = camera;
      this.channel = channel;
    }
  }

  /** A simulated camera: its state, its answers to requests and the events it sends. */
  private class Camera {
    final String id;
    final Set<String> silent = new HashSet<>();
    final List<String> files = new ArrayList<>(List.of("rec-0001.mp4", "rec-0002.mp4"));
    final JsonObject config = new JsonObject();
    int width = 1280;
    int height = 720;
    int media;
    int pan;
    int tilt;
    boolean awake;
    boolean recording;
    boolean siren;
    boolean spotlight;

    Camera(String id) {
      this.id = id;
      config.addProperty("name", "Camera " + id);
      config.addProperty("nightVision", "auto");
      config.addProperty("imageQuality", "high");
      config.addProperty("timezone", "UTC");
      config.addProperty("privacyMode", false);
    }

    String name() {
      return config.get("name").getAsString();
    }

    JsonObject sender() {
      JsonObject from = obj("CID", "camera-" + id);
      from.addProperty("contact_id", id);
      from.addProperty("name", name());
      from.addProperty("device_id", id);
      return from;
    }

    JsonObject device() {
      JsonObject device = obj("device_id", id);
      device.addProperty("camera_id", id);
      device.addProperty("id", id);
      device.addProperty("type", "camera");
      device.addProperty("version", "1.0.0");
      device.add("parms", config.deepCopy());
      return device;
    }

    String mediaUrl(String kind, String ext) {
      return "http://127.0.0.1:" + getPort() + "/media/" + id + "/" + kind + "-" + (++media) + "." + ext;
    }

    /** Answers a request; null when it has no answer (PTZ moves). */
    JsonObject answer(Registration registration, String name, Integer channel, JsonObject data) {
      switch (name) {
        case "SnapShot": return event("snapshot", channel, null);
        case "RecordVideo": return event("recordStart", channel, null);
        case "StopRecordVideo": return event("recordStop", channel, null);
        case "PlaySiren": return event("sirenOn", channel, null);
        case "StopSiren": return event("sirenOff", channel, null);
        case "wake": return event("awake", channel, null);
        case "sdCardInfo": return event("sdInfo", channel, null);
        case "sdCardFormat": return event("sdFormat", channel, null);
        case "sdCardDeleteFile": return event("sdDelete", channel, data);
        case "signalInfo": return event("signalInfo", channel, null);
        case "info": return event("deviceInfo", channel, null);
        case "UploadSDCardFile": {
          String file = str(data, "filename");
          if (!files.contains(file)) return error("camera", "createEvent", "errorMessage", "No file " + file);
          return reply("camera", "createEvent", obj("record_download_url", mediaUrl("upload", "mp4")));
        }
        case "ptz_home": pan = 0; tilt = 0; return null;
        case "ptz_stop": return null;
        case "ptz_move":
        case "ptz_tap_move": {
          String direction = String.valueOf(str(data, "direction"));
          pan += direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
          tilt += direction.equals("down") ? -1 : direction.equals("up") ? 1 : 0;
          log("camera " + id + " at pan " + pan + ", tilt " + tilt);
          return null;
        }
        default: return error("camera", name, "errorMessage", "Unknown command " + name);
      }
    }

    /** The message the camera sends for EVENT; null for an unknown event name. */
    JsonObject event(String event, Integer channel, JsonObject values) {
      switch (event) {
        case "snapshot": return cameraEvent("snapshot", channel, mediaUrl("snapshot", "jpg"), null);
        case "recordStop":
          if (recording) files.add("rec-" + (++media) + ".mp4");
          recording = false;
          return cameraEvent("stopRecordVideo", channel, null, null);
        case "recordStart": recording = true; return cameraEvent("recordVideo", channel, mediaUrl("snapshot", "jpg"), mediaUrl("record", "mp4"));
        case "awake": awake = true; return cameraEvent("awake", channel, null, null);
        case "sirenOn": siren = true; return cameraEvent("playSiren", channel, null, null);
        case "sirenOff": siren = false; return cameraEvent("stopSiren", channel, null, null);
        case "garageDoor": return cameraEvent("garageDoor1", channel, null, null);
        case "spotlightOn": spotlight = true; return cameraEvent("spotlightOn", channel, null, null);
        case "spotlightOff": spotlight = false; return cameraEvent("spotlightOff", channel, null, null);
        case "sdInfo": {
          JsonObject info = obj("status", "ready");
          info.addProperty("totalMB", 32768);
          info.addProperty("freeMB", 32768 - 100 * files.size());
          JsonArray list = new JsonArray();
          files.forEach(list::add);
          info.add("files", list);
          return infoNotification("SdCardInfo", "sdCardInfo", channel, info);
        }
        case "sdFormat":
          files.clear();
          return infoNotification("SdCardFormat", "sdCardFormat", channel, obj("success", true));
        case "sdDelete": {
          String file = values == null ? null : str(values, "filename");
          JsonObject info = obj("success", file != null && files.remove(file));
          return infoNotification("SdCardDeleteFile", "sdCardDeleteFile", channel, info);
        }
        case "signalInfo": {
          JsonObject info = obj("rssi", -48 - pan);
          info.addProperty("quality", 90);
          return infoNotification("signalInfo", "signalInfo", channel, info);
        }
        case "deviceInfo": {
          JsonObject info = obj("device_id", id);
          info.addProperty("model", "Simulated camera");
          info.addProperty("firmware", "1.0.0");
          info.addProperty("awake", awake);
          info.addProperty("recording", recording);
          info.addProperty("resolution", width + "x" + height);
          return infoNotification("DeviceInfo", "info", channel, info);
        }
        case "configChange": {
          JsonObject changed = values == null || values.size() == 0 ? obj("nightVision", "on") : values;
          changed.entrySet().forEach(e -> config.add(e.getKey(), e.getValue()));
          return infoNotification("Camera_updateConfig", "updateConfig", channel, changed.deepCopy());
        }
        case "thumbnail": {
          JsonObject fields = obj("device_id", id);
          if (channel != null) fields.addProperty("channel", channel);
          JsonObject message = reply("camera", "getThumbnailURL", obj("snapshot_download_url", mediaUrl("thumbnail", "jpg")));
          message.add("fields", fields);
          return message;
        }
        case "config": {
          JsonArray devices = new JsonArray();
          devices.add(device());
          JsonObject fields = obj("from", obj("device_id", id));
          if (channel != null) fields.addProperty("channel", channel);
          JsonObject message = reply("camera", "getConfig", obj("device", devices));
          message.add("fields", fields);
          return message;
        }
        default: return null;
      }
    }

    private JsonObject cameraEvent(String type, Integer channel, String snapshotUrl, String recordUrl) {
      JsonObject event = obj("type", type);
      event.addProperty("id", "event-" + mCounter.incrementAndGet());
      event.addProperty("parent", id);
      event.addProperty("created", String.valueOf(System.currentTimeMillis() / 1000));
      if (snapshotUrl != null) event.addProperty("media_thumbnail_url", snapshotUrl);
      if (recordUrl != null) event.addProperty("media_record_url", recordUrl);
      if (channel != null) event.add("data", obj("channel", channel));
      JsonObject message = notification("Camera_event", null, null);
      JsonObject notification = message.getAsJsonObject("notification");
      if (snapshotUrl != null) notification.addProperty("snapshot_download_url", snapshotUrl);
      if (recordUrl != null) notification.addProperty("record_download_url", recordUrl);
      notification.add("event", event);
      return message;
    }

    private JsonObject infoNotification(String type, String messageClass, Integer channel, JsonObject info) {
      JsonObject inner = obj("class", messageClass);
      inner.add("from", sender());
      inner.add("data", obj("info", info));
      return notification(type, inner, channel);
    }

    /**
     * The camera's SDP answer to OFFER: each section answered in the opposite direction; the video it
     * sends announces its frame size (a=imageattr), and what it sends is named by a=msid.
     */
    String answerSdp(String callId, String offer) {
      StringBuilder sdp = new StringBuilder("v=0\r\no=- " + Math.abs(callId.hashCode()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
      for (String section : offer.split("(?=m=)")) {
        if (!section.startsWith("m=")) continue;
        String kind = section.substring(2, section.indexOf(' '));
        Matcher mid = Pattern.compile("a=mid:(\\S+)").matcher(section);
        String direction = section.contains("a=recvonly") ? "sendonly" : section.contains("a=sendonly") ? "recvonly"
            : section.contains("a=inactive") ? "inactive" : "sendrecv";
        sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\n");
        if (mid.find()) sdp.append("a=mid:").append(mid.group(1)).append("\r\n");
        sdp.append("a=").append(direction).append("\r\n");
        if (direction.startsWith("send")) {
          if (kind.equals("video")) sdp.append("a=imageattr:96 send [x=" + width + ",y=" + height + "] recv *\r\n");
          sdp.append("a=msid:camera-" + id + " " + id + "-" + kind + "\r\n");
        }
      }
      return sdp.toString();
    }
  }
}
