// Stands in for the cloud's REST API (the server behind com.pelnono.peppersdk's API classes), which
// cannot be had: a loopback HTTP server holding an in-memory JSON store keyed by path, with sign-up,
// sign-in and MFA building the user's profile. Receipt verification always answers unpaid.
package com.pelnono.cloudstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Paths are those the API classes call. Any path not handled below is the store: POST adds the
 * body under path/id and answers it with its id, GET answers the entry or else its children as a
 * list named after the path's last segment (filtered by the query), PUT/PATCH merge, DELETE removes
 * the entry and everything under it (or only the children matching a body). /account-api/ and
 * /subscriptions/ need the peppertoken of a signed-in user.
 */
public final class CloudStub {
  private static final Gson GSON = new Gson();
  private static final String HOST_SEGMENT = "/pepperos.io";
  private final HttpServer server;
  private final String region;
  private final SecureRandom random = new SecureRandom();
  private final Map<String, JsonObject> store = new TreeMap<>();
  /** Registered users by brand:email. */
  private final Map<String, JsonObject> users = new HashMap<>();
  /** Signed-in users by peppertoken. */
  private final Map<String, JsonObject> sessions = new HashMap<>();
  /** Users waiting for their second factor, by secondFactorAuthenticationToken. */
  private final Map<String, JsonObject> pendingMfa = new HashMap<>();

  public CloudStub(int port, String region) throws IOException {
    this.region = region;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
  }

  public static void main(String[] args) throws IOException {
    CloudStub stub = new CloudStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
        args.length > 1 ? args[1] : "us-east-2");
    stub.start();
    System.out.println("cloud stand-in on " + stub.baseUrl());
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  /**
   * The SDK's base URL for this server. Its first segment, which the server drops, puts the cloud's
   * host name in front of each path, so the SDK's signing and token rules apply as on the cloud.
   */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + HOST_SEGMENT;
  }

  /** The one-time passcode sent for a pending second factor (a real cloud texts or emails it). */
  public synchronized String passcodeFor(String secondFactorAuthenticationToken) {
    JsonObject user = pendingMfa.get(secondFactorAuthenticationToken);
    return user == null ? null : user.get("passcode").getAsString();
  }

  private void handle(HttpExchange exchange) throws IOException {
    int status = 200;
    JsonElement answer;
    try {
      // As sent: getPath() would read a leading "//x" as an authority.
      String path = exchange.getRequestURI().toString().replaceAll("[?].*$", "").replaceAll("/+$", "");
      if (path.startsWith(HOST_SEGMENT + "/")) path = path.substring(HOST_SEGMENT.length());
      String method = exchange.getRequestMethod();
      String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
      synchronized (this) {
        answer = route(exchange, method, path, body);
      }
    } catch (Refusal r) {
      status = r.status;
      answer = error(r.getMessage());
    } catch (IllegalStateException | com.google.gson.JsonParseException e) {
      status = 400;
      answer = error("Malformed request: " + e.getMessage());
    } catch (RuntimeException e) {
      status = 500;
      answer = error(String.valueOf(e));
    }
    byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private JsonElement route(HttpExchange exchange, String method, String path, JsonObject body) {
    if (path.contains("//")) throw new Refusal(404, "No route for " + path);
    String[] basic = basicCredentials(exchange);
    switch (method + " " + path) {
      case "POST /authentication/login":
        if (basic == null || basic.length < 3) throw new Refusal(401, "Missing credentials");
        JsonObject user = users.get(basic[0] + ":" + basic[1]);
        if (user == null || !user.get("password").getAsString().equals(basic[2])) {
          throw new Refusal(401, "Incorrect email or password");
        }
        return signIn(user);
      case "POST /authentication/token":
        JsonObject byToken = basic == null ? null : sessions.get(basic[basic.length - 1]);
        if (byToken == null) throw new Refusal(401, "Invalid token");
        return profile(byToken, basic[basic.length - 1]);
      case "POST /authentication/mfaValidateLoginOTP":
        JsonObject pending = pendingMfa.get(string(body, "secondFactorAuthenticationToken"));
        if (pending == null || !pending.get("passcode").getAsString().equals(string(body, "oneTimePasscode"))) {
          throw new Refusal(401, "Invalid one-time passcode");
        }
        pendingMfa.values().remove(pending);
        pending.remove("passcode");
        return profile(pending, newSession(pending));
      case "POST /authentication/password":
        JsonObject changing = signedIn(exchange);
        if (!changing.get("password").getAsString().equals(string(body, "oldPassword"))) {
          throw new Refusal(401, "Incorrect password");
        }
        changing.addProperty("password", string(body, "password"));
        return success();
      case "PUT /authentication/enableMFA":
        signedIn(exchange).addProperty("mfa", true);
        if (body.has("phoneNumber")) signedIn(exchange).add("phoneNumber", body.get("phoneNumber"));
        return success();
      case "DELETE /authentication/disableMFA":
        signedIn(exchange).addProperty("mfa", false);
        return success();
      case "GET /authentication/getMFASettingsByUser":
        JsonObject me = signedIn(exchange);
        JsonObject settings = new JsonObject();
        settings.add("siteSettings", GSON.toJsonTree(Map.of("emailMFAEnabled", true, "smsMFAEnabled", true)));
        JsonObject userSettings = new JsonObject();
        userSettings.add("email", me.get("email"));
        userSettings.add("phoneNumber", me.get("phoneNumber"));
        userSettings.addProperty("phoneOTPStatus", me.has("mfa") && me.get("mfa").getAsBoolean());
        settings.add("userSettings", userSettings);
        return settings;
      case "POST /authentication/mfaResendOTP":
        JsonObject waiting = pendingMfa.get(string(body, "secondFactorAuthenticationToken"));
        if (waiting == null) throw new Refusal(401, "No sign-in waits for a passcode");
        waiting.addProperty("passcode", String.format("%06d", random.nextInt(1_000_000)));
        return success();
      case "POST /authentication/account":
        JsonObject details = signedIn(exchange);
        if (body.has("firstname")) details.add("firstName", body.get("firstname"));
        if (body.has("lastname")) details.add("lastName", body.get("lastname"));
        return profile(details, exchange.getRequestHeaders().getFirst("peppertoken"));
      case "PUT /authentication/phone":
      case "PUT /authentication/mfaUpdatePhoneNumber":
        signedIn(exchange).add("phoneNumber", body.get("phoneNumber"));
        return success();
      case "DELETE /authentication/phone":
        signedIn(exchange).remove("phoneNumber");
        return success();
      case "POST /subscriptions/verifyReceipt":
        signedIn(exchange);
        return GSON.toJsonTree(Map.of("verified", false, "subscriptionAdded", false,
            "subscriptionChanged", false, "subscriptionHasDevices", false));
      default:
    }
    if (method.equals("POST") && path.startsWith("/authentication/register/brand/")) {
      String brand = path.substring(path.lastIndexOf('/') + 1);
      String key = brand + ":" + string(body, "email");
      if (!body.has("password") || users.containsKey(key)) throw new Refusal(409, "User already exists");
      body.addProperty("brand", brand);
      body.addProperty("userId", UUID.randomUUID().toString());
      body.addProperty("accountId", UUID.randomUUID().toString());
      body.addProperty("region", region);
      users.put(key, body);
      return success();
    }
    if (method.equals("POST") && path.startsWith("/authentication/social/brand/")) {
      JsonObject credential = body.getAsJsonObject("socialCredential");
      String subject = credential.has("idToken") ? string(credential, "idToken") : string(credential, "authCode");
      String key = path.substring(path.lastIndexOf('/') + 1) + ":" + string(body, "socialProvider") + ":" + subject;
      JsonObject socialUser = users.computeIfAbsent(key, k -> {
        JsonObject created = new JsonObject();
        created.addProperty("email", k);
        created.addProperty("brand", k.substring(0, k.indexOf(':')));
        created.addProperty("userId", UUID.randomUUID().toString());
        created.addProperty("accountId", UUID.randomUUID().toString());
        created.addProperty("region", region);
        return created;
      });
      return signIn(socialUser);
    }
    if ((path.startsWith("/account-api/") || path.startsWith("/subscriptions/"))
        && !(method.equals("GET") && path.endsWith("/plans"))) {
      signedIn(exchange);
    }
    String query = exchange.getRequestURI().getRawQuery();
    String last = path.substring(path.lastIndexOf('/') + 1);
    String here = "http://" + exchange.getRequestHeaders().getFirst("Host") + HOST_SEGMENT;
    if (method.equals("POST") && path.matches("/account-api/accounts/[^/]+/share")) {
      body.addProperty("linkId", UUID.randomUUID().toString());
      body.add("createdByUserId", signedIn(exchange).get("userId"));
      body.addProperty("expiresAt", Instant.now().plusSeconds(7 * 86400).toString());
      store.put(path + "/" + string(body, "linkId"), body);
      return wrap("shareLink", body);
    }
    if (method.equals("POST") && path.equals("/account-api/accounts/shared-users")) {
      String link = store.keySet().stream().filter(k -> k.matches("/account-api/accounts/[^/]+/share/[^/]+")
          && k.endsWith("/" + string(body, "linkId"))).findFirst().orElseThrow(() -> new Refusal(404, "No such share link"));
      JsonObject joined = new JsonObject();
      joined.add("userAccountId", signedIn(exchange).get("accountId"));
      joined.add("invitedByUserId", store.get(link).get("createdByUserId"));
      joined.addProperty("role", "member");
      joined.addProperty("status", "active");
      joined.addProperty("created", Instant.now().toString());
      store.put(link.substring(0, link.indexOf("/share/")) + "/shared-users/" + string(joined, "userAccountId"), joined);
      return wrap("sharedUser", joined);
    }
    if (path.matches("/account-api/accounts/[^/]+/shared-users/[^/]+")) {
      JsonObject answer = storeRequest(method, path, body, query).getAsJsonObject();
      if (method.equals("DELETE")) answer.addProperty("deletedUserId", last);
      return method.equals("DELETE") ? answer : wrap("sharedUser", answer);
    }
    if (method.equals("GET") && path.matches("/account-api/users/[^/]+/shared-accounts")) {
      JsonArray memberships = new JsonArray();
      store.forEach((key, value) -> {
        if (key.matches("/account-api/accounts/[^/]+/shared-users/" + Pattern.quote(path.split("/")[3]))) {
          JsonObject membership = new JsonObject();
          membership.addProperty("accountId", key.split("/")[3]);
          membership.add("role", value.get("role"));
          memberships.add(membership);
        }
      });
      return wrap("sharedAccounts", memberships);
    }
    if (method.equals("PUT") && path.matches("/account-api/locations/[^/]+/devices")) {
      JsonObject location = storeRequest("GET", path.substring(0, path.lastIndexOf('/')), body, null).getAsJsonObject();
      if (!location.has("devices")) throw new Refusal(404, "Not found: " + path);
      location.getAsJsonArray("devices").add(body.get("deviceId"));
      location.addProperty("isPristine", false);
      return success();
    }
    if (method.equals("POST") && path.equals("/account-api/shortenUrl")) {
      JsonObject shortened = storeRequest(method, path, body, query).getAsJsonObject();
      shortened.addProperty("shortUrl", here + path + "/" + string(shortened, "id"));
      return shortened;
    }
    if (method.equals("GET") && path.equals("/account-api/shopifyUrl")) {
      JsonObject shop = new JsonObject();
      shop.addProperty("shopifyUrl", here + "/shop/" + string(signedIn(exchange), "accountId"));
      return shop;
    }
    if (method.equals("GET") && path.matches("/subscriptions/(paymentHistory|planGroups/providers/[^/]+)")) {
      return children(path, query);
    }
    if (method.equals("GET") && path.startsWith("/subscriptions/subscriptions/")) {
      JsonObject list = wrap("subscriptions", children(path, query));
      list.add("trialEligibility", wrap("plans", new JsonArray()));
      return list;
    }
    JsonElement stored = storeRequest(method, path, body, query);
    if (method.equals("GET") || !stored.isJsonObject()) return stored;
    // A write answers what it stored and that it succeeded
    JsonObject answer = stored.getAsJsonObject().deepCopy();
    answer.addProperty("success", true);
    return answer;
  }

  private static JsonObject wrap(String name, JsonElement value) {
    JsonObject object = new JsonObject();
    object.add(name, value);
    return object;
  }

  /** The entries right under path that match every field of the query. */
  private JsonArray children(String path, String query) {
    JsonObject criteria = new JsonObject();
    if (query != null) {
      for (String pair : query.split("&")) {
        String[] kv = pair.split("=", 2);
        criteria.addProperty(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
      }
    }
    JsonArray children = new JsonArray();
    store.forEach((key, value) -> {
      if (isChild(path, key) && matches(value, criteria)) children.add(value);
    });
    return children;
  }

  /** The stored entry for path, else the one POST made under the same collection with that id. */
  private String entryKey(String path) {
    int collection = path.lastIndexOf('/', path.lastIndexOf('/') - 1);
    if (store.containsKey(path) || collection < 0) return path;
    String id = path.substring(path.lastIndexOf('/') + 1);
    return store.keySet().stream().filter(k -> k.endsWith(path.substring(collection))
        && id.equals(string(store.get(k), "id"))).findFirst().orElse(path);
  }

  private JsonElement storeRequest(String method, String requestPath, JsonObject body, String query) {
    String path = method.equals("POST") ? requestPath : entryKey(requestPath);
    String last = path.substring(path.lastIndexOf('/') + 1);
    switch (method) {
      case "POST": {
        String id = UUID.randomUUID().toString();
        body.addProperty("id", id);
        if (last.endsWith("s")) body.addProperty(last.substring(0, last.length() - 1) + "Id", id);
        if (last.equals("groups")) body.addProperty("_id", id);
        if (last.equals("locations")) {
          body.add("devices", new JsonArray());
          body.addProperty("isPristine", true);
        }
        store.put(path + "/" + id, body);
        return body;
      }
      case "PUT":
      case "PATCH": {
        JsonObject entry = store.computeIfAbsent(path, k -> new JsonObject());
        body.entrySet().forEach(e -> entry.add(e.getKey(), e.getValue()));
        return entry;
      }
      case "DELETE": {
        List<String> gone = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : store.entrySet()) {
          boolean hit = body.size() == 0
              ? e.getKey().equals(path) || e.getKey().startsWith(path + "/")
              : isChild(path, e.getKey()) && matches(e.getValue(), body);
          if (hit) gone.add(e.getKey());
        }
        if (gone.isEmpty() && body.size() == 0) throw new Refusal(404, "Not found: " + path);
        gone.forEach(store::remove);
        JsonObject result = success();
        result.addProperty("found", gone.size());
        result.addProperty("deleted", gone.size());
        result.addProperty("id", last);
        return result;
      }
      default: {
        if (store.containsKey(path)) return store.get(path);
        return wrap(camelCase(last), children(path, query));
      }
    }
  }

  private JsonObject signIn(JsonObject user) {
    if (user.has("mfa") && user.get("mfa").getAsBoolean()) {
      String secondFactor = UUID.randomUUID().toString();
      JsonObject pending = user.deepCopy();
      pending.addProperty("passcode", String.format("%06d", random.nextInt(1_000_000)));
      pendingMfa.put(secondFactor, pending);
      JsonObject mfa = new JsonObject();
      mfa.add("email", user.get("email"));
      mfa.add("phoneNumber", user.get("phoneNumber"));
      mfa.addProperty("phoneOTPStatus", true);
      mfa.addProperty("secondFactorAuthenticationToken", secondFactor);
      JsonObject answer = new JsonObject();
      answer.add("email", user.get("email"));
      answer.add("mfaLoginInfo", mfa);
      return answer;
    }
    return profile(user, newSession(user));
  }

  private String newSession(JsonObject user) {
    String token = UUID.randomUUID().toString();
    sessions.put(token, users.values().stream()
        .filter(u -> u.get("userId").equals(user.get("userId"))).findFirst().orElse(user));
    return token;
  }

  /** The profile a sign-in answers: the stored user, a fresh token and fresh AWS credentials. */
  private JsonObject profile(JsonObject user, String token) {
    JsonObject credentials = new JsonObject();
    credentials.addProperty("AccessKeyId", "ASIA" + randomText(16).toUpperCase());
    credentials.addProperty("SecretAccessKey", randomText(40));
    credentials.addProperty("SessionToken", randomText(64));
    credentials.addProperty("Expiration", Instant.now().plusSeconds(3600).toString());
    credentials.add("region", user.get("region"));
    JsonObject account = new JsonObject();
    account.add("account_id", user.get("accountId"));
    account.add("brand", user.get("brand"));
    account.add("owner_user_id", user.get("userId"));
    account.addProperty("status", "active");
    JsonObject pepperUser = new JsonObject();
    pepperUser.add("userId", user.get("userId"));
    pepperUser.add("email", user.get("email"));
    pepperUser.add("brand", user.get("brand"));
    pepperUser.add("account", account);
    pepperUser.add("awsUserCredentials", credentials);
    JsonObject answer = new JsonObject();
    for (String field : new String[] {"email", "firstName", "lastName", "phoneNumber", "countryCode"}) {
      if (user.has(field)) answer.add(field, user.get(field));
    }
    answer.addProperty("token", token);
    answer.add("pepperUser", pepperUser);
    return answer;
  }

  private JsonObject signedIn(HttpExchange exchange) {
    JsonObject user = sessions.get(exchange.getRequestHeaders().getFirst("peppertoken"));
    if (user == null) throw new Refusal(401, "Not signed in");
    return user;
  }

  private static String[] basicCredentials(HttpExchange exchange) {
    String header = exchange.getRequestHeaders().getFirst("Authorization");
    if (header == null || !header.startsWith("Basic ")) return null;
    String decoded = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8);
    return decoded.split(":", 3);
  }

  private static boolean isChild(String parent, String key) {
    return key.startsWith(parent + "/") && key.indexOf('/', parent.length() + 1) < 0;
  }

  /** Every criterion the entry has a field for must equal that field. */
  private static boolean matches(JsonObject entry, JsonObject criteria) {
    for (Map.Entry<String, JsonElement> c : criteria.entrySet()) {
      JsonElement value = entry.get(c.getKey());
      if (value != null && !(value.isJsonPrimitive() ? value.getAsString() : value.toString())
          .equals(c.getValue().getAsString())) {
        return false;
      }
    }
    return true;
  }

  private static String camelCase(String segment) {
    StringBuilder out = new StringBuilder();
    for (String part : segment.split("-")) {
      out.append(out.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
    }
    return out.toString();
  }

  private String randomText(int length) {
    StringBuilder out = new StringBuilder();
    while (out.length() < length) out.append(Integer.toString(random.nextInt(36), 36));
    return out.toString();
  }

  private static String string(JsonObject object, String field) {
    return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
  }

  private static String decode(String text) {
    return URLDecoder.decode(text, StandardCharsets.UTF_8);
  }

  private static JsonObject success() {
    JsonObject result = new JsonObject();
    result.addProperty("success", true);
    return result;
  }

  private static JsonObject error(String message) {
    JsonObject result = new JsonObject();
    result.addProperty("message", message);
    return result;
  }

  private static final class Refusal extends RuntimeException {
    final int status;

    Refusal(int status, String message) {
      super(message);
      this.status = status;
    }
  }
}
