/*
 * Runs a scripted session. The app and MainActivity are built under Robolectric, and then the
 * calls file is read line by line. Each line becomes a bridge call, a view mount, an FCM message
 * or token, a notification tap, a broadcast, a Wi-Fi hotspot, a permission grant, a gesture or a
 * service start, and what happens is printed to JsOutput. Before a line runs, passOn replaces each
 * ${Module.method...} reference with part of the last value that method resolved. After it runs,
 * the main looper is idled and printNotifications prints what changed since the previous line,
 * using the static shownNotifications map. PepperSdkModuleTest reuses idleFor to wait for answers.
 */
package com.calnolin.geeni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.service.notification.StatusBarNotification;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JsOutput;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * The start: the host (Robolectric) creates the app from the manifest and launches MainActivity,
 * then this plays JavaScript's part with the lines of the calls file named by -Dcalls (README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    JsOutput.print("application " + app.getClass().getName() + " created by the host");
    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ReactInstanceManager bridge = ((MainActivity) activity).getReactInstanceManager();
    // A relative path that does not exist from the working directory is tried one directory up.
    String calls = System.getProperty("calls", "");
    File file = new File(calls);
    if (!file.isAbsolute() && !file.exists()) {
      file = new File("..", calls);
    }
    for (String raw : Files.readAllLines(file.toPath())) {
      // References are replaced first, so each line can use results printed by the lines before
      // it.
      String line = passOn(raw.trim());
      if (line.isEmpty() || line.startsWith("#")) {
        continue;
      }
      // The line splits into at most three parts, so a trailing JSON argument may contain spaces:
      // in "mount Name {...}", parts[2] is the whole JSON text. rest is everything after the
      // keyword.
      String[] parts = line.split("\\s+", 3);
      String rest = line.substring(parts[0].length()).trim();
      try {
        switch (parts[0]) {
          case "wait":
            idleFor(Long.parseLong(rest));
            break;
          case "mount":
            bridge.mountView(parts[1], parts.length > 2 ? new JSONObject(parts[2]) : new JSONObject(), activity);
            break;
          case "unmount":
            bridge.unmountView(parts[1]);
            break;
          case "push":
            push(app, new JSONObject(rest));
            break;
          case "token":
            token(app, rest);
            break;
          case "tap":
            tap(app, Integer.parseInt(parts[1]), parts.length > 2 ? parts[2] : null);
            break;
          case "broadcast":
            // The receiver is created with its no-argument constructor and given the intent
            // directly; no system broadcast is sent.
            Intent intent = new Intent().setClassName(app, parts[1]);
            intent.putExtras(toBundle(parts.length > 2 ? new JSONObject(parts[2]) : new JSONObject()));
            ((BroadcastReceiver) Class.forName(parts[1]).getDeclaredConstructor().newInstance()).onReceive(app, intent);
            break;
          case "hotspot":
            hotspot(app, rest);
            break;
          case "grant":
            shadowOf(app).grantPermissions(rest);
            JsOutput.print("permission " + rest + " granted");
            break;
          case "touch":
            touch(activity, rest.split("\\s+"));
            break;
          case "service":
            // Creates the service and starts it once, with flags 0 and start id 1.
            Robolectric.buildService(Class.forName(parts[1]).asSubclass(Service.class)).create().startCommand(0, 1);
            JsOutput.print("service " + parts[1] + " started");
            break;
          default:
            // Any other line must be Module.method followed by a JSON array of arguments. For
            // example, "PepperSdk.listRules" becomes method listRules with an empty array.
            String[] call = parts[0].split("\\.", 2);
            if (call.length != 2) {
              JsOutput.print("unknown line: " + line);
              break;
            }
            bridge.callMethod(call[0], call[1], rest.isEmpty() ? new JSONArray() : new JSONArray(rest));
        }
      } catch (Exception e) {
        // A failing line prints its keyword with the exception, and the script goes on to the next
        // line.
        JsOutput.print(parts[0] + " error " + e);
      }
      // Runs work posted by the line, so notifications it posts are seen before they are printed.
      shadowOf(Looper.getMainLooper()).idle();
      printNotifications(app);
    }
    JsOutput.print("calls done");
  }

  /**
   * Passes results on as JavaScript would: ${Module.method.a.b} stands for field a.b of what the
   * last Module.method resolved with (a JSON text resolved is read as JSON).
   */
  static String passOn(String line) throws Exception {
    // Group 1 is Module.method, and group 2 is zero or more ".field" steps, such as ".a.0" in
    // ${PepperSdk.listRules.a.0}.
    Matcher ref = Pattern.compile("\\$\\{(\\w+\\.\\w+)((?:\\.\\w+)*)}").matcher(line);
    StringBuilder out = new StringBuilder();
    while (ref.find()) {
      Object value = null;
      List<String> lines = JsOutput.lines();
      // Searches backwards, so the most recent resolve of that method is used.
      for (int i = lines.size() - 1; i >= 0 && value == null; i--) {
        if (lines.get(i).startsWith(ref.group(1) + " resolve ")) {
          // Skips the method name and the 9 characters of " resolve ", then reads the JSON value
          // that follows.
          value = new JSONTokener(lines.get(i).substring(ref.group(1).length() + 9)).nextValue();
        }
      }
      // Splitting ".a.b" gives "", "a" and "b". The empty first element only triggers the re-parse
      // of a resolved JSON string, so a JSON text resolved as a string is read as JSON before any
      // field is taken.
      for (String field : ref.group(2).split("\\.")) {
        if (value instanceof String && ((String) value).matches("(?s)\\s*[\\[{].*")) {
          value = new JSONTokener((String) value).nextValue();
        }
        if (!field.isEmpty()) {
          // A number step indexes an array. A step into anything else, or a missing reference,
          // gives null, which is inserted as the text "null".
          value = value instanceof JSONObject ? ((JSONObject) value).opt(field)
              : value instanceof JSONArray ? ((JSONArray) value).opt(Integer.parseInt(field)) : null;
        }
      }
      // quoteReplacement keeps any $ or \ in the value literal.
      ref.appendReplacement(out, Matcher.quoteReplacement(String.valueOf(value)));
    }
    return ref.appendTail(out).toString();
  }

  /** Runs the main looper for the given time, so answers from other threads arrive. */
  static void idleFor(long millis) throws InterruptedException {
    // Even idleFor(0) idles, sleeps 10 ms once and idles again, so callers get at least 10 ms per
    // call.
    long end = System.currentTimeMillis() + millis;
    do {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    } while (System.currentTimeMillis() < end);
    // One more idle after the deadline handles anything posted during the last sleep.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The user's fingers on the view mounted last: tap, doubletap, pinch FACTOR or pan DX DY at its
   * centre; then prints the video renderer's zoom and offset, and returns the renderer.
   */
  public static View touch(Activity activity, String[] gesture) throws InterruptedException {
    // The root view is the first child of the content frame, and the gesture goes to its last
    // child.
    ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    View view = parent.getChildAt(parent.getChildCount() - 1);
    float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    List<MotionEvent> events = new ArrayList<>();
    if (gesture[0].equals("pinch")) {
      // The fingers start 300 px on either side of the centre and end at 300 times the factor.
      // pinch 2 moves them from 300 to 600 px in ten steps of 30 px, 10 ms apart.
      float from = 300, to = 300 * Float.parseFloat(gesture[1]);
      // The first finger goes down alone, and step 0 adds the second finger as pointer index 1.
      events.add(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - from, y, 0));
      for (int i = 0; i <= 10; i++) {
        float d = i == 0 ? from : from + (to - from) * i / 10;
        int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
        events.add(twoFingers(t, t + 10 * i, action, x, y, d));
      }
      // The second finger lifts first, then the first finger, at its final position.
      events.add(twoFingers(t, t + 110, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, to));
      events.add(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - to, y, 0));
    } else if (gesture[0].equals("pan")) {
      float dx = Float.parseFloat(gesture[1]), dy = Float.parseFloat(gesture[2]);
      events.add(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
      for (int i = 1; i <= 10; i++) {
        // Ten moves of a tenth each, so pan 50 0 ends 50 px to the right after 100 ms.
        events.add(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
      }
      events.add(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    } else {
      for (int i = 0; i < (gesture[0].equals("doubletap") ? 2 : 1); i++) {
        // Each tap is down and up 50 ms apart; for doubletap, the second tap starts 100 ms after
        // the first.
        events.add(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, x, y, 0));
        events.add(MotionEvent.obtain(t + 100 * i, t + 100 * i + 50, MotionEvent.ACTION_UP, x, y, 0));
      }
    }
    for (MotionEvent event : events) {
      view.dispatchTouchEvent(event);
    }
    // Advances the looper clock by one second, so delayed gesture callbacks run before the result
    // is read.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    View renderer = view;
    // Follows the last child down to a leaf view, which is taken as the renderer.
    while (renderer instanceof ViewGroup && ((ViewGroup) renderer).getChildCount() > 0) {
      renderer = ((ViewGroup) renderer).getChildAt(((ViewGroup) renderer).getChildCount() - 1);
    }
    JsOutput.print(String.format("touch %s renderer scale %.2f offset %.0f,%.0f", String.join(" ", gesture),
        renderer.getScaleX(), renderer.getTranslationX(), renderer.getTranslationY()));
    return renderer;
  }

  /**
   * Builds an event for two fingers placed half apart on each side of x, with pointer ids 0 and 1.
   */
  private static MotionEvent twoFingers(long down, long time, int action, float x, float y, float half) {
    MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
    for (int i = 0; i < 2; i++) {
      properties[i].id = i;
      properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
      coords[i].x = i == 0 ? x - half : x + half;
      coords[i].y = y;
      coords[i].pressure = 1;
      coords[i].size = 1;
    }
    // The fixed arguments are meta state, button state, x and y precision, device id, edge flags,
    // source and flags.
    return MotionEvent.obtain(down, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  /**
   * Plays the host's Wi-Fi: a hotspot with that SSID shows up in a scan, and the host joins it for
   * a request that asks for it.
   */
  static void hotspot(Application app, String ssid) {
    ScanResult result = new ScanResult();
    result.SSID = ssid;
    // The shadow scan reports only this SSID.
    shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(List.of(result));
    app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    // Delivers the scan broadcast before the network appears.
    shadowOf(Looper.getMainLooper()).idle();
    // The network id comes from the SSID's hash, so the same SSID always gives the same network;
    // its capabilities name Wi-Fi and this SSID.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkCapabilities(
        ShadowNetwork.newInstance(ssid.hashCode()),
        new NetworkCapabilities.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(new WifiNetworkSpecifier.Builder().setSsid(ssid).build()).build());
    JsOutput.print("hotspot " + ssid + " appears");
  }

  /** Hands an FCM message to the messaging service that the manifest declares. */
  private static void push(Application app, JSONObject data) throws Exception {
    // Finds services in this package that handle the FCM messaging intent; the first one found is
    // used.
    List<ResolveInfo> services = app.getPackageManager()
        .queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
    if (services.isEmpty()) {
      JsOutput.print("push error no messaging service in the manifest");
      return;
    }
    Class<? extends FirebaseMessagingService> type =
        Class.forName(services.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class);
    FirebaseMessagingService service = Robolectric.buildService(type).create().get();
    Bundle bundle = new Bundle();
    for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
      String key = keys.next();
      // Every data value becomes text, so 5 arrives as "5" and a nested object as its JSON text.
      bundle.putString(key, String.valueOf(data.get(key)));
    }
    service.onMessageReceived(new RemoteMessage(bundle));
  }

  /** Hands a new FCM token to the messaging service that the manifest declares. */
  private static void token(Application app, String token) throws Exception {
    List<ResolveInfo> services = app.getPackageManager()
        .queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
    Class<? extends FirebaseMessagingService> type =
        Class.forName(services.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class);
    // Creates the service and hands it the token directly.
    Robolectric.buildService(type).create().get().onNewToken(token);
  }

  /** Taps a posted notification, or its action of that title: the intent goes where it names. */
  private static void tap(Application app, int id, String actionTitle) throws Exception {
    for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
      Notification notification = posted.getNotification();
      // With no title, the tap uses the content intent. With a title, it uses the last action
      // whose title matches.
      PendingIntent pendingIntent = actionTitle == null ? notification.contentIntent : null;
      for (int i = 0; actionTitle != null && notification.actions != null && i < notification.actions.length; i++) {
        if (actionTitle.equals(String.valueOf(notification.actions[i].title))) {
          pendingIntent = notification.actions[i].actionIntent;
        }
      }
      // Skips notifications with another id, or ones without the chosen intent.
      if (posted.getId() != id || pendingIntent == null) {
        continue;
      }
      ShadowPendingIntent shadow = shadowOf(pendingIntent);
      if (shadow.isActivityIntent()) {
        Intent intent = shadow.getSavedIntent();
        // An activity intent launches its target activity directly with the saved intent; other
        // intents are sent.
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
      } else {
        pendingIntent.send();
      }
      // Only the first notification that matches is tapped.
      return;
    }
    JsOutput.print("tap error no notification " + id + (actionTitle == null ? "" : " with action " + actionTitle));
  }

  /**
   * What was printed for each active notification id at the last look. It is static, so it carries
   * over from one script line to the next, and the TreeMap keeps ids in ascending order.
   */
  private static Map<Integer, String> shownNotifications = new TreeMap<>();

  /** Prints each notification posted, changed or cancelled since the last look. */
  private static void printNotifications(Application app) {
    Map<Integer, String> now = new TreeMap<>();
    for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
      Notification notification = posted.getNotification();
      List<String> actions = new ArrayList<>();
      for (int i = 0; notification.actions != null && i < notification.actions.length; i++) {
        actions.add(String.valueOf(notification.actions[i].title));
      }
      // Read from the big-picture extra; when present, its size is added to the summary.
      Bitmap image = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
      now.put(posted.getId(), notification.extras.getCharSequence(Notification.EXTRA_TITLE)
          + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
          + " | " + String.join(", ", actions) + " | channel " + notification.getChannelId()
          + (image == null ? "" : " | image " + image.getWidth() + "x" + image.getHeight()));
    }
    for (Map.Entry<Integer, String> entry : now.entrySet()) {
      // Prints notifications that are new or whose summary changed; unchanged ones stay silent.
      if (!entry.getValue().equals(shownNotifications.get(entry.getKey()))) {
        JsOutput.print("notification " + entry.getKey() + " " + entry.getValue());
      }
    }
    // Ids printed before but no longer active are reported as cancelled.
    for (Integer id : shownNotifications.keySet()) {
      if (!now.containsKey(id)) {
        JsOutput.print("notification " + id + " cancelled");
      }
    }
    shownNotifications = now;
  }

  /**
   * Nested objects become nested bundles. An Integer stays an int, any other number becomes a
   * double (so 2.5 stays 2.5), and arrays, null and strings are stored as text, so [1,2] becomes
   * "[1,2]".
   */
  static Bundle toBundle(JSONObject json) throws Exception {
    Bundle bundle = new Bundle();
    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
      String key = keys.next();
      Object value = json.get(key);
      if (value instanceof JSONObject) {
        bundle.putBundle(key, toBundle((JSONObject) value));
      } else if (value instanceof Integer) {
        bundle.putInt(key, (Integer) value);
      } else if (value instanceof Number) {
        bundle.putDouble(key, ((Number) value).doubleValue());
      } else if (value instanceof Boolean) {
        bundle.putBoolean(key, (Boolean) value);
      } else {
        bundle.putString(key, String.valueOf(value));
      }
    }
    return bundle;
  }
}
