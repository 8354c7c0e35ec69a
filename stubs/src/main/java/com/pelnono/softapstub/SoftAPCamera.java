/*
 * Stand-in for a camera in SoftAP mode (a camera serving its pairing protocol on its own Wi-Fi
 * hotspot): a loopback TCP server that answers the pairing JSON commands as SoftAPManager sends and
 * expects them, and prints what it is sent. Kinds: "plain" (the Wi-Fi comes as shifted text),
 * "encrypting" (it hands out a MAC id and decrypts the Wi-Fi with the key material of
 * "set account id"), "reject-wifi" (plain, but refuses the Wi-Fi).
 */
package com.pelnono.softapstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonStreamParser;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SoftAPCamera implements Closeable {
  private static final String PROVIDER = "softapstub";

  private final String kind;
  private final List<String> networks;
  private final ServerSocket server;
  private final Thread accept;
  private final String deviceId;
  private final String macId;
  private final List<String> lines = Collections.synchronizedList(new ArrayList<>());
  private String keyMaterial;

  /** Kind plain, encrypting or reject-wifi; port 0 takes a free port; networks answer "list wifi". */
  public SoftAPCamera(String kind, int port, List<String> networks) throws IOException {
    if (!Arrays.asList("plain", "encrypting", "reject-wifi").contains(kind)) {
      throw new IllegalArgumentException("kind must be plain, encrypting or reject-wifi: " + kind);
    }
    this.kind = kind;
    this.networks = networks;
    SecureRandom random = new SecureRandom();
    byte[] id = new byte[10];
    random.nextBytes(id);
    deviceId = "SAP" + HexFormat.of().withUpperCase().formatHex(id);
    byte[] mac = new byte[6];
    random.nextBytes(mac);
    macId = kind.equals("encrypting") ? HexFormat.of().withUpperCase().formatHex(mac) : null;
    server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
    accept = new Thread(this::acceptLoop, "softap-camera");
    accept.setDaemon(true);
    accept.start();
  }

  public int port() {
    return server.getLocalPort();
  }

  public String deviceId() {
    return deviceId;
  }

  /** Everything the camera printed. */
  public List<String> lines() {
    return lines;
  }

  @Override
  public void close() throws IOException {
    server.close();
    // The port is let go only once the thread blocked in accept has woken: until then it still
    // takes connections
    try {
      accept.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private void print(String line) {
    lines.add(line);
    System.out.println("softap camera: " + line);
  }

  private void acceptLoop() {
    while (!server.isClosed()) {
      try {
        Socket socket = server.accept();
        Thread connection = new Thread(() -> serve(socket), "softap-camera-connection");
        connection.setDaemon(true);
        connection.start();
      } catch (IOException e) {
        return;
      }
    }
  }

  /** Commands come as JSON objects one after another on the stream; each gets one JSON reply. */
  private void serve(Socket socket) {
    try (socket) {
      print("connection from " + socket.getRemoteSocketAddress());
      JsonStreamParser commands =
          new JsonStreamParser(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
      OutputStream out = socket.getOutputStream();
      while (commands.hasNext()) {
        JsonObject reply = answer(commands.next().getAsJsonObject());
        out.write(reply.toString().getBytes(StandardCharsets.UTF_8));
        out.flush();
      }
      print("connection closed");
    } catch (Exception e) {
      print("connection closed: " + e.getMessage());
    }
  }

  private JsonObject answer(JsonObject command) {
    String req = text(command, "req");
    String value = text(command, "value");
    JsonObject reply = new JsonObject();
    reply.addProperty("res", req);
    boolean success = true;
    switch (String.valueOf(req)) {
      case "get device id":
        print("get device id");
        reply.addProperty("value", deviceId);
        reply.addProperty("provider", PROVIDER);
        if (macId != null) {
          reply.addProperty("macID", macId);
        }
        break;
      case "set account id":
        keyMaterial = text(command, "data");
        print("set account id " + value + (keyMaterial == null ? "" : " key material " + keyMaterial));
        success = value != null && (macId == null || (keyMaterial != null && keyMaterial.matches("[0-9a-fA-F]{64}")));
        break;
      case "set server":
        print("set server " + value);
        success = value != null && !value.isEmpty();
        break;
      case "set wifi":
        success = setWifi(command);
        break;
      case "list wifi":
        print("list wifi");
        JsonArray values = new JsonArray();
        for (int i = 0; i < networks.size(); i++) {
          JsonObject network = new JsonObject();
          network.addProperty("ssid", networks.get(i));
          network.addProperty("strength", String.valueOf(90 - 10 * i));
          values.add(network);
        }
        reply.add("values", values);
        break;
      default:
        print("unknown request " + command);
        success = false;
    }
    // The encrypting camera answers success as a boolean, the others as a string
    if (macId != null) {
      reply.addProperty("success", success);
    } else {
      reply.addProperty("success", String.valueOf(success));
    }
    return reply;
  }

  private boolean setWifi(JsonObject command) {
    if (macId == null) {
      print("set wifi ssid " + text(command, "ssid") + " password " + text(command, "password"));
      if (kind.equals("reject-wifi")) {
        print("wifi rejected");
        return false;
      }
      return true;
    }
    try {
      JsonObject wifi = JsonParser.parseString(decrypt(text(command, "data"))).getAsJsonObject();
      print("set wifi (decrypted) ssid " + text(wifi, "ssid") + " password " + text(wifi, "password")
          + " device id " + text(wifi, "deviceID"));
      return deviceId.equals(text(wifi, "deviceID"));
    } catch (Exception e) {
      print("set wifi: cannot decrypt " + command + ": " + e);
      return false;
    }
  }

  /** AES/CBC with the key built from the key material and the MAC id, the IV from the device id. */
  private String decrypt(String data) throws Exception {
    byte[] material = HexFormat.of().parseHex(keyMaterial);
    byte[] mac = HexFormat.of().parseHex(macId);
    // Runs of four key material bytes (then two), with the MAC id's bytes from last to first between
    // them; bytes 16 to 21 of the material are not used
    int[] runs = {0, 4, 8, 12, 22, 26, 30};
    byte[] key = new byte[32];
    int k = 0;
    for (int r = 0; r < runs.length; r++) {
      for (int i = runs[r]; i < Math.min(runs[r] + 4, 32); i++) {
        key[k++] = material[i];
      }
      if (r < 6) {
        key[k++] = mac[5 - r];
      }
    }
    byte[] iv = Arrays.copyOf(deviceId.substring(deviceId.length() - 16).getBytes(StandardCharsets.UTF_8), 16);
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
    return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
  }

  private static String text(JsonObject json, String name) {
    JsonElement element = json.get(name);
    return element == null || element.isJsonNull() ? null : element.getAsString();
  }

  /** Arguments: kind (plain, encrypting, reject-wifi), port (0 = a free one), SSIDs it sees. */
  public static void main(String[] args) throws Exception {
    String kind = args.length > 0 ? args[0] : "plain";
    int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
    List<String> networks = args.length > 2 ? Arrays.asList(args).subList(2, args.length) : List.of();
    SoftAPCamera camera = new SoftAPCamera(kind, port, networks);
    camera.print(kind + " camera listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":"
        + camera.port() + ", device id " + camera.deviceId());
    Thread.currentThread().join();
  }
}
