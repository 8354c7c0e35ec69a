/*
 * Mounts RNPepperMoveView through the app's real React bridge and checks the video sessions it
 * starts against a local signaling server. Before each test, setUp starts that server with CAM
 * (given a size suffix) and SILENT, launches the main activity and registers a client, so each
 * test begins connected. Results are observed in three ways: as JsOutput lines, as scale and
 * translation on the video renderer, and by reflection from the module singleton down to the
 * WebRTC peer of the single active call. Start.touch injects gestures and returns the renderer it
 * touched. await and idleUntil keep the main looper running while network and media threads make
 * progress.
 */
package com.pelnono.reactnativepeppermove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.calnolin.geeni.MainActivity;
import com.calnolin.geeni.Start;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JsOutput;
import com.pelnono.move.client.CallCollection;
import com.pelnono.move.client.Peer;
import com.pelnono.peppermoveutils.PepperVideoView;
import com.pelnono.signalstub.SignalServer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.SurfaceViewRenderer;

/** Live video through RNPepperMoveView as the app registers it, against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class RNPepperMoveViewTest {
  static final String CAM = "0a1b2c3d-0000-4000-8000-000000000001";
  static final String SILENT = "0a1b2c3d-0000-4000-8000-00000000000f";

  private SignalServer server;
  private ActivityController<MainActivity> controller;
  private Activity activity;
  private ReactInstanceManager bridge;

  @Before
  public void setUp() throws Exception {
    // Lines an earlier test left behind would answer this test's awaits.
    JsOutput.lines().clear();
    // CAM carries a size suffix; SILENT has a call rule, so it never delivers video.
    server = new SignalServer(0, CAM + ":800x600", SILENT, "silent=" + SILENT + "/call");
    server.start();
    // The controller is kept so a test can drive the activity lifecycle, for example pause.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    bridge = ((MainActivity) activity).getReactInstanceManager();
    // Registration must be open before any view is mounted, so setUp waits for the open event.
    call("registerMove", server.url(), "alice", "token", "pepper");
    await("event moveConnectionOpen");
  }

  @After
  public void tearDown() throws Exception {
    // Video sessions are stopped before the client disconnects and before the server goes away.
    call("stopAllVideoSessions");
    call("disconnect");
    server.stop();
  }

  private void call(String method, Object... args) {
    bridge.callMethod("RNPepperMove", method, new JSONArray(Arrays.asList(args)));
  }

  private void mount(String props) throws Exception {
    // Props are given as JSON text; the view is mounted into this activity, and mounted() then
    // finds it as the last child.
    bridge.mountView("RNPepperMoveView", new JSONObject(props), activity);
  }

  /** Runs the main looper until a line starting with prefix arrives; returns and consumes it. */
  private String await(String prefix) throws InterruptedException {
    // Thirty seconds in all; on expiry the test fails and lists every line still pending.
    long end = System.currentTimeMillis() + 30000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      // Iterates over a copy, because the matching line is removed from the list inside the loop.
      for (String line : new ArrayList<>(JsOutput.lines())) {
        if (line.startsWith(prefix)) {
          JsOutput.lines().remove(line);
          return line;
        }
      }
      Thread.sleep(20);
    }
    fail("no line " + prefix + " in " + JsOutput.lines());
    return null;
  }

  private static Object field(Object owner, String name) throws Exception {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  /** The camera's side of the one call in progress. */
  private Peer peer() throws Exception {
    // Takes the first call and its first peer, so this throws IndexOutOfBoundsException if no call
    // has been set up yet.
    Object client = field(field(RNPepperMoveModule.getInstance(), "pepperMove"), "moveClient");
    return ((CallCollection) field(client, "callCollection")).getAllCalls().get(0).getPeerList().get(0);
  }

  private boolean remoteAudio() throws Exception {
    // Remote playback counts as muted when the first audio track of the device-to-app stream is
    // disabled.
    return peer().getDeviceToAppStream().audioTracks.get(0).enabled();
  }

  private boolean microphone() throws Exception {
    // The app-to-device stream is private, so it is read by reflection; its first audio track
    // being enabled means the microphone is being sent.
    return ((MediaStream) field(peer(), "appToDeviceStream")).audioTracks.get(0).enabled();
  }

  /** The view mounted last. */
  private ViewGroup mounted() {
    // The first child of the content view is the React root; the views mounted into it are
    // appended, so the last child is the newest.
    ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    return (ViewGroup) parent.getChildAt(parent.getChildCount() - 1);
  }

  private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
    // Gives up quietly after five seconds; callers assert afterwards, so a timeout shows as a
    // failed assertion there.
    long end = System.currentTimeMillis() + 5000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  @Test
  public void mountShowsTheVideoAndUnmountHangsUp() throws Exception {
    mount("{\"deviceId\":\"" + CAM + "\"}");
    // topVideoReady carries the mounted device id.
    assertEquals("view-event topVideoReady {\"deviceId\":\"" + CAM + "\"}", await("view-event topVideoReady"));
    ViewGroup first = mounted();
    PepperVideoView video = (PepperVideoView) first.getChildAt(0);
    // Moves the looper clock on by 100 ms so that posts delayed up to then run before the
    // renderer's visibility is checked.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    assertEquals(View.VISIBLE, ((SurfaceViewRenderer) video.getChildAt(0)).getVisibility());
    // Muted by default: the camera's audio is not played.
    assertFalse(remoteAudio());
    AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    // While a session plays, the audio manager is in communication mode.
    assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

    // The same camera mounted again: the first session is stopped, its video taken out.
    mount("{\"deviceId\":\"" + CAM + "\",\"startMuted\":false}");
    await("view-event topVideoReady");
    // The first view is emptied asynchronously, so this waits before asserting.
    idleUntil(() -> first.getChildCount() == 0);
    assertEquals(0, first.getChildCount());
    // startMuted false turns remote playback on for the new session.
    assertTrue(remoteAudio());

    PepperVideoView second = (PepperVideoView) mounted().getChildAt(0);
    bridge.unmountView("RNPepperMoveView");
    // Unmounting detaches the video view and empties it.
    idleUntil(() -> second.getParent() == null);
    assertEquals(null, second.getParent());
    assertEquals(0, second.getChildCount());
    // Gives the hang-up time to reach the server; the zero count shows CAM's call has already
    // ended.
    Thread.sleep(300);
    assertEquals("hung up 0 call(s)", server.admin("hangup " + CAM));
    // The call over, the audio is back to normal.
    idleUntil(() -> audio.getMode() == AudioManager.MODE_NORMAL);
    assertEquals(AudioManager.MODE_NORMAL, audio.getMode());

    // The deviceId changed while the video plays: the unmount still stops the video it started.
    mount("{\"deviceId\":\"" + CAM + "\"}");
    await("view-event topVideoReady");
    PepperVideoView third = (PepperVideoView) mounted().getChildAt(0);
    ((RNPepperMoveView) mounted()).setDeviceId(SILENT);
    bridge.unmountView("RNPepperMoveView");
    idleUntil(() -> third.getParent() == null);
    Thread.sleep(300);
    assertEquals("hung up 0 call(s)", server.admin("hangup " + CAM));

    // The app leaving the foreground stops the video too.
    mount("{\"deviceId\":\"" + CAM + "\"}");
    await("view-event topVideoReady");
    ViewGroup fourth = mounted();
    // pause runs the activity's onPause.
    controller.pause();
    idleUntil(() -> fourth.getChildCount() == 0);
    assertEquals(0, fourth.getChildCount());
    Thread.sleep(300);
    assertEquals("hung up 0 call(s)", server.admin("hangup " + CAM));
  }

  @Test
  public void muteTalkAndInputApplyToTheSession() throws Exception {
    // RECORD_AUDIO is granted first, so talk-over can be switched on later in this test.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // Remote playback on and microphone off, as the two start props ask.
    mount("{\"deviceId\":\"" + CAM + "\",\"startMuted\":false,\"startTalkoverMuted\":true}");
    await("view-event topVideoReady");
    assertTrue(remoteAudio());
    assertFalse(microphone());

    // Each setter applies to the live session before callMethod returns, as the assertions that
    // follow at once show.
    call("setMute", true);
    assertFalse(remoteAudio());
    call("setMute", false);
    assertTrue(remoteAudio());
    call("setSendAudio", true);
    assertTrue(microphone());
    // Turning talk off needs no permission; turning it on does.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
    call("setSendAudio", false);
    assertFalse(microphone());
    call("setSendAudio", true);
    assertFalse(microphone());

    call("setInputEnabled", false);
    Start.touch(activity, new String[] {"tap"});
    Start.touch(activity, new String[] {"doubletap"});
    // With input disabled, neither a tap nor a double tap emits topTap.
    assertFalse(JsOutput.lines().toString(), JsOutput.lines().toString().contains("topTap"));
    call("setInputEnabled", true);
    Start.touch(activity, new String[] {"tap"});
    // Re-enabled, a tap emits topTap with the device id.
    assertEquals("view-event topTap {\"deviceId\":\"" + CAM + "\"}", await("view-event topTap"));
  }

  private static void assertZoom(View renderer, float scale, float x, float y) {
    // Compared within 0.01, since scale and translation are floats.
    assertEquals(scale, renderer.getScaleX(), 0.01);
    assertEquals(scale, renderer.getScaleY(), 0.01);
    assertEquals(x, renderer.getTranslationX(), 0.01);
    assertEquals(y, renderer.getTranslationY(), 0.01);
  }

  @Test
  public void gesturesZoomAndPanWithinTheVideo() throws Exception {
    mount("{\"deviceId\":\"" + CAM + "\"}");
    await("view-event topVideoReady");
    // The view is 1280x720: at 1x the video fills it and does not pan.
    View renderer = Start.touch(activity, new String[] {"pan", "300", "200"});
    assertZoom(renderer, 1, 0, 0);
    Start.touch(activity, new String[] {"doubletap"});
    // A double tap at 1x jumps to 6x, still centred.
    assertZoom(renderer, 6, 0, 0);
    // At 6x the video overhangs by 5 widths and heights, half on each side.
    Start.touch(activity, new String[] {"pan", "-9000", "9000"});
    // At 6x the overhang is 5 × 1280 = 6400 across and 5 × 720 = 3600 down; half on each side
    // allows at most ±3200 and ±1800, so the pan of -9000, 9000 is clamped to -3200, 1800.
    assertZoom(renderer, 6, -3200, 1800);
    Start.touch(activity, new String[] {"doubletap"});
    // A second double tap returns to 1x, centred.
    assertZoom(renderer, 1, 0, 0);
    Start.touch(activity, new String[] {"pinch", "20"});
    // A pinch factor of 20 stops at the 6x ceiling.
    assertZoom(renderer, 6, 0, 0);
    Start.touch(activity, new String[] {"pinch", "0.8"});
    // 0.8 from 6x gives about 4.8, under the 5.5 bound checked here.
    assertTrue(renderer.getScaleX() < 5.5);
    Start.touch(activity, new String[] {"pan", "100", "0"});
    // At that scale the horizontal limit is far above 100 (about 3.8 × 640 ≈ 2432), so the pan is
    // applied unclamped.
    assertEquals(100, renderer.getTranslationX(), 0.01);
    // A layout pass puts the video back to 1x, centred.
    renderer.getParent().requestLayout();
    shadowOf(Looper.getMainLooper()).idle();
    assertZoom(renderer, 1, 0, 0);
    // Pinched under 1x, it snaps back to 1x when let go.
    Start.touch(activity, new String[] {"pinch", "0.2"});
    assertZoom(renderer, 1, 0, 0);
    Start.touch(activity, new String[] {"tap"});
    // A tap still emits topTap after the gestures.
    await("view-event topTap");
  }

  @Test
  public void callWithoutFrameOrHungUpIsRestarted() throws Exception {
    call("setLogAdapter", 1);
    mount("{\"deviceId\":\"" + CAM + "\"}");
    await("view-event topVideoReady");
    // The camera hangs up: the video is removed and the call placed again.
    assertEquals("hung up 1 call(s)", server.admin("hangup " + CAM));
    assertEquals("view-event topVideoRemoved {\"deviceId\":\"" + CAM + "\"}", await("view-event topVideoRemoved"));
    await("view-event topVideoReady");
    // The engine reports the remote video track removed: the call is restarted too.
    java.lang.reflect.Constructor<RtpReceiver> receiver = RtpReceiver.class.getDeclaredConstructor(MediaStreamTrack.class);
    receiver.setAccessible(true);
    ((PeerConnection.Observer) field(peer(), "peerConnectionObserver"))
        .onRemoveTrack(receiver.newInstance(peer().getDeviceToAppStream().videoTracks.get(0)));
    await("view-event topVideoRemoved");
    await("view-event topVideoReady");

    // A camera that never answers: no frame in 20 s, so its call is restarted; the one with video is not.
    mount("{\"deviceId\":\"" + SILENT + "\"}");
    // Cleared so the log check below sees only output written after SILENT was mounted.
    JsOutput.lines().clear();
    // Twenty-two seconds covers the twenty-second no-frame limit plus two seconds of margin.
    Thread.sleep(22000);
    shadowOf(Looper.getMainLooper()).idle();
    String logs = JsOutput.lines().toString();
    assertTrue(logs, logs.contains("connection timeout") && logs.contains("restartCall(" + SILENT + ")"));
    // CAM is receiving video, so it is not restarted within that time.
    assertFalse(logs, logs.contains("restartCall(" + CAM + ")"));
  }

  @Test
  public void liveViewServiceShowsItsForegroundNotification() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    // Declared in the manifest, so the host can start it.
    app.getPackageManager().getServiceInfo(new ComponentName(app, LiveViewService.class), 0);
    // startCommand(0, 1) runs onStartCommand with no flags and start id 1; it must have called
    // startForeground for the notification checks below.
    ServiceController<LiveViewService> controller = Robolectric.buildService(LiveViewService.class).create().startCommand(0, 1);
    Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
    // The notification id, channel, title and small icon are each checked.
    assertEquals(1001, shadowOf(controller.get()).getLastForegroundNotificationId());
    assertEquals("live_view_channel", notification.getChannelId());
    assertEquals("Live View", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(R.drawable.ic_notification, notification.icon);
    // The icon id resolves by name to the ic_notification drawable in the app's own package.
    assertEquals("com.calnolin.geeni:drawable/ic_notification", app.getResources().getResourceName(notification.icon));
  }
}
