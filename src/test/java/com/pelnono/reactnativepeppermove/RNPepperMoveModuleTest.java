/*
 * Calls the RNPepperMove native module by name through the bridge of the app's real main activity,
 * built under Robolectric. A local signaling server answers the calls; setUp starts it on port 0,
 * and tests read its address back through url(). Results come back as text lines in JsOutput
 * (events, callback arguments, promise resolve or reject), which await polls while idling the main
 * looper so that work posted from background threads can write its lines. The server's admin
 * command pushes camera events and reports how many clients received them, so tests can see from
 * the server side whether the module is still registered. Private fields such as pepperMove,
 * moveClient, activeCommands and networkCallback are read by reflection to inspect or drive module
 * state directly.
 */
package com.pelnono.reactnativepeppermove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import com.calnolin.geeni.MainActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JsOutput;
import com.pelnono.signalstub.SignalServer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;

/** The Move jobs through RNPepperMove as the app registers it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RNPepperMoveModuleTest {
  static final String CAM = "0a1b2c3d-0000-4000-8000-000000000001";
  static final String SILENT = "0a1b2c3d-0000-4000-8000-00000000000f";

  private SignalServer server;
  private ReactInstanceManager bridge;

  @Before
  public void setUp() throws Exception {
    // The tests below rely on these rules: the token good registers and bad fails, and SILENT
    // leaves its snapshot and wake unanswered until an event is pushed for it.
    server = new SignalServer(0, CAM, SILENT, "token=good", "silent=" + SILENT + "/SnapShot", "silent=" + SILENT + "/wake");
    server.start();
    // setup runs the activity through create, start and resume, so the React host is built as in a
    // normal launch.
    bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getReactInstanceManager();
    // Cleared after the activity is built, so lines written during startup or by earlier tests
    // cannot satisfy this test's awaits.
    JsOutput.lines().clear();
  }

  @After
  public void tearDown() throws Exception {
    // Runs after failed tests as well, and closes the module's client while the server is still
    // up.
    call("disconnect");
    server.stop();
  }

  private void call(String method, Object... args) {
    // Arguments go in order into a JSON array. Callbacks and promises are not passed; their
    // results show up as JsOutput lines instead.
    bridge.callMethod("RNPepperMove", method, new JSONArray(Arrays.asList(args)));
  }

  /** Runs the main looper until a line starting with prefix arrives; returns and consumes it. */
  private String await(String prefix) throws InterruptedException {
    // Ten seconds in all; on expiry the test fails and lists every line still pending.
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end) {
      // Idles first, so callbacks posted to the main thread by network threads get to write their
      // lines before the scan.
      shadowOf(Looper.getMainLooper()).idle();
      // Iterates over a copy, since the matching line is removed from the list inside the loop.
      for (String line : new ArrayList<>(JsOutput.lines())) {
        if (line.startsWith(prefix)) {
          // Removal by value takes the first equal line, so two identical lines are consumed one
          // per await, as the two timeout callbacks below need.
          JsOutput.lines().remove(line);
          return line;
        }
      }
      Thread.sleep(20);
    }
    fail("no line " + prefix + " in " + JsOutput.lines());
    // fail throws, so this is never reached; Java still requires a return value.
    return null;
  }

  private static Object field(Object owner, String name) throws Exception {
    // getDeclaredField looks only at the object's runtime class, not its superclasses, so the
    // field must be declared there.
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  private void register() throws InterruptedException {
    call("registerMove", server.url(), "alice", "good", "pepper");
    // Returns only once registration succeeded and the open event was emitted.
    await("event moveConnectionOpen");
  }

  @Test
  public void connectsRegistersAndDisconnects() throws Exception {
    call("setLogAdapter", 0);
    // An empty server URL, then an empty user id: both calls are dropped without any event,
    // callback or log line.
    call("registerMove", "", "alice", "good", "pepper");
    call("registerMove", server.url(), "", "good", "pepper");
    assertTrue(JsOutput.lines().isEmpty());

    call("registerMove", server.url(), "alice", "bad", "pepper");
    // A rejected token surfaces as a connection error event with a fixed message.
    assertEquals("event moveConnectionError {\"message\":\"Registration failed\"}", await("event moveConnectionError"));
    call("registerMove", server.url(), "alice", "good", "pepper");
    String open = await("event moveConnectionOpen");
    // The open event carries a mobileCid made of cid- plus digits, and the user id just
    // registered.
    assertTrue(open, open.matches(".*\"mobileCid\":\"cid-\\d+\".*") && open.contains("\"userId\":\"alice\""));
    assertTrue(await("event log").contains("PepperMove"));

    // Another user drops the connection and registers anew.
    call("registerMove", server.url(), "bob", "good", "pepper");
    // The old connection's close event comes before the new user's open event.
    await("event moveConnectionClosed");
    assertTrue(await("event moveConnectionOpen").contains("\"userId\":\"bob\""));

    // Unregistered, the client gets no more camera events.
    call("unregister");
    long end = System.currentTimeMillis() + 5000;
    // Unregistering completes asynchronously, so this polls the server for up to five seconds
    // until a push reaches zero clients.
    while (!server.admin("push " + CAM + " awake").endsWith("to 0 client(s)")) {
      assertTrue("still registered", System.currentTimeMillis() < end);
      Thread.sleep(50);
    }
    // JS's own disconnect drops the module's listener first, so no event; the client is gone.
    call("disconnect");
    JsOutput.lines().clear();
    call("takeSnapshot", CAM);
    // Half a second, then one idle pass, is the window in which a callback would have had to
    // appear.
    Thread.sleep(500);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(JsOutput.lines().toString(), JsOutput.lines().toString().contains("callback"));
  }

  @Test
  public void cameraCommandsAnswerTheirCallbacks() throws Exception {
    register();
    call("takeSnapshot", CAM + ".2");
    // Callback arguments arrive as a JSON array with the error first: here a null error and an
    // http URL ending in .jpg.
    assertTrue(await("RNPepperMove.takeSnapshot callback").matches(".*\\[null,\"http:.*snapshot.*\\.jpg\"\\]"));
    String[] plain = {"startRecording", "stopRecording"};
    // Both recording commands answer with a null error and a null result.
    for (String command : plain) {
      call(command, CAM);
      assertEquals("RNPepperMove." + command + " callback [null,null]", await("RNPepperMove." + command + " callback"));
    }
    call("awakeDevice", CAM);
    // The result is JSON text inside the callback array, hence the escaped quotes in the match.
    assertTrue(await("RNPepperMove.awakeDevice callback").contains("activeState\\\":\\\"awake"));
    // Another camera waking does not answer this one's wake.
    call("awakeDevice", SILENT);
    server.admin("push " + CAM + " awake");
    server.admin("push " + SILENT + " awake");
    // The CAM push comes first, yet the pending callback reports SILENT, so a wake answers only
    // the command waiting for that device.
    assertTrue(await("RNPepperMove.awakeDevice callback").contains("awake\\\",\\\"deviceId\\\":\\\"" + SILENT));
    call("getSdCardInfo", CAM);
    assertTrue(await("RNPepperMove.getSdCardInfo callback").startsWith("RNPepperMove.getSdCardInfo callback [null,\"{"));
    call("getDeviceInfo", CAM);
    assertTrue(await("RNPepperMove.getDeviceInfo callback").startsWith("RNPepperMove.getDeviceInfo callback [null,\"{"));
    call("deleteSdCardFile", CAM, "");
    // An empty filename is refused with an error message in the callback.
    assertTrue(await("RNPepperMove.deleteSdCardFile callback").contains("No filename specified"));
    call("deleteSdCardFile", CAM, "rec-0001.mp4");
    assertEquals("RNPepperMove.deleteSdCardFile callback [null,null]", await("RNPepperMove.deleteSdCardFile callback"));
    call("uploadSdCardFile", CAM, "rec-0002.mp4");
    assertEquals("RNPepperMove.uploadSdCardFile callback [null,null]", await("RNPepperMove.uploadSdCardFile callback"));
    call("formatSdCard", CAM);
    assertEquals("RNPepperMove.formatSdCard callback [null,null]", await("RNPepperMove.formatSdCard callback"));
    call("ptzControl", CAM, "left");
    assertEquals("RNPepperMove.ptzControl callback [null,null]", await("RNPepperMove.ptzControl callback"));
    call("ptzControl", CAM, "spin");
    // An unknown PTZ action is refused, and the message names it.
    assertTrue(await("RNPepperMove.ptzControl callback").contains("PTZ action 'spin', not recognised"));
    call("ptzTapMove", CAM, "home");
    assertTrue(await("RNPepperMove.ptzTapMove callback").contains("PTZ tap action 'home', not recognised"));
  }

  @Test
  public void sameCommandInFlightIsRefusedAndSilentCameraTimesOut() throws Exception {
    // A command run while registration fails times out too, and is let go like the others.
    call("registerMove", server.url(), "alice", "bad", "pepper");
    await("event moveConnectionError");
    call("takeSnapshot", CAM);
    // The command is followed by a second connection error event rather than a callback.
    await("event moveConnectionError");
    register();
    call("takeSnapshot", SILENT);
    // The second identical command for the same device, sent while the first is pending, is
    // refused at once.
    call("takeSnapshot", SILENT);
    assertTrue(await("RNPepperMove.takeSnapshot callback").contains("command takeSnapshot already in progress"));
    // Waits past the command timeout; the two timeout callbacks are the CAM snapshot sent during
    // the failed registration and the first SILENT one.
    Thread.sleep(19000);
    assertTrue(await("RNPepperMove.takeSnapshot callback").contains("Promise timeout"));
    assertTrue(await("RNPepperMove.takeSnapshot callback").contains("Promise timeout"));
    // The timed-out command is let go just after its callback: JS, answering over the bridge, is
    // never that quick, so this waits for it
    List<?> active = (List<?>) field(field(bridge.getModule("RNPepperMove"), "pepperMove"), "activeCommands");
    for (int i = 0; i < 500 && (active.contains("takeSnapshot-" + SILENT) || active.contains("takeSnapshot-" + CAM)); i++) {
      Thread.sleep(10);
    }
    // Once released, the same command is accepted again, and pushing a snapshot event for SILENT
    // answers it.
    call("takeSnapshot", SILENT);
    server.admin("push " + SILENT + " snapshot");
    assertTrue(await("RNPepperMove.takeSnapshot callback").contains("snapshot"));
    call("takeSnapshot", CAM);
    // CAM's snapshot succeeds, so its timed-out entry no longer blocks it.
    assertTrue(await("RNPepperMove.takeSnapshot callback").contains("[null,\"http:"));
  }

  @Test
  public void networkRegainedReplacesTheClientAndLetsTheOldOneGo() throws Exception {
    register();
    Object move = field(bridge.getModule("RNPepperMove"), "pepperMove");
    Object old = field(move, "moveClient");
    // The module's registered network callback is called by hand, so loss and recovery are
    // simulated without the system.
    ConnectivityManager.NetworkCallback network = (ConnectivityManager.NetworkCallback) field(move, "networkCallback");
    network.onLost(ShadowNetwork.newInstance(1));
    network.onAvailable(ShadowNetwork.newInstance(2));
    // Regaining a network builds a new client object instead of keeping the old one.
    assertNotSame(old, field(move, "moveClient"));
    // The old client is unregistered and closed: no camera event reaches it any more.
    long end = System.currentTimeMillis() + 5000;
    while (!server.admin("push " + CAM + " awake").endsWith("to 0 client(s)")) {
      assertTrue("old client still registered", System.currentTimeMillis() < end);
      Thread.sleep(50);
    }
  }

  @Test
  public void pushedEventsReachJsAsMoveMessages() throws Exception {
    register();
    // Each pair gives the event name sent to the server's push and the event_type the JS message
    // must carry.
    String[][] events = {
      {"configChange", "device_settings_update"}, {"signalInfo", "signal_info"},
      {"thumbnail", "device_thumbnail_update"}, {"config", "device_config"},
      {"snapshot", "manual_picture"}, {"recordStart", "manual_video"}, {"recordStop", "manual_video_stop"},
      {"awake", "device_awake"}, {"sirenOn", "siren_on"}, {"sirenOff", "siren_off"},
      {"garageDoor", "garagedoor1"}, {"spotlightOn", "spotlight_on"}, {"spotlightOff", "spotlight_off"},
      {"sdInfo", "sdcard_info"}, {"sdFormat", "sdcard_format"}, {"sdDelete", "sdcard_delete_file"},
      {"deviceInfo", "device_info"}, {"deviceAdded", "device_added"}, {"addFailed", "device_add_failed"},
    };
    for (String[] event : events) {
      // The device-add events use a device id other than CAM.
      String device = event[0].startsWith("add") ? "0a1b2c3d-0000-4000-8000-0000000000aa" : CAM;
      // The admin reply begins with pushed when the server sent the event out.
      assertTrue(server.admin("push " + device + " " + event[0]).startsWith("pushed"));
      String line = await("event moveMessage");
      // The message body is JSON text inside the event line, hence the escaped quotes.
      assertTrue(event[0] + ": " + line, line.contains("event_type\\\":\\\"" + event[1] + "\\\"")
          && line.contains("device_id\\\":\\\"" + device));
    }
  }

  @Test
  public void awsCredentialsAndMobileCidGoThroughPepperSdk() throws Exception {
    // A local cloud server on port 0 for one region; the finally block stops it even when an
    // assertion fails.
    com.pelnono.cloudstub.CloudStub cloud = new com.pelnono.cloudstub.CloudStub(0, "us-east-1");
    cloud.start();
    try {
      call("setAwsCredentials", "AKID", "secret", "session", "us-east-1", "");
      // Promise results appear as lines reading resolve with the value, or reject with a code and
      // message.
      assertEquals("RNPepperMove.setAwsCredentials resolve null", await("RNPepperMove.setAwsCredentials"));
      call("registerMobileCid", cloud.baseUrl() + "/mobile/alice", "alice", "cid-1");
      assertEquals("RNPepperMove.registerMobileCid resolve null", await("RNPepperMove.registerMobileCid"));
      call("unregisterMobileCid", cloud.baseUrl() + "/mobile/nobody", "alice", "cid-1");
      // Unregistering resolves as well.
      assertEquals("RNPepperMove.unregisterMobileCid resolve null", await("RNPepperMove.unregisterMobileCid"));
      call("registerMobileCid", cloud.baseUrl() + "/account-api/mobile", "alice", "cid-1");
      // A 401 answer from the account-api path rejects the promise with API_ERROR and the HTTP
      // status in the message.
      assertTrue(await("RNPepperMove.registerMobileCid").startsWith("RNPepperMove.registerMobileCid reject API_ERROR HTTP 401"));
    } finally {
      cloud.stop();
    }
  }
}
