package com.calnolin.geeni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JsOutput;
import com.pelnono.reactnativepepperpairing.RNPepperPairingModule;
import com.pelnono.softapstub.SoftAPCamera;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each RNPepperPairing job, called through the bridge as the app registers the module. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {
  private static final String M = "RNPepperPairing.";
  private static final String EXEC =
      "{ssid:'HomeNet',password:'s3cret',accountId:'acct-42',serverUrl:'https://127.0.0.1:8443'}";

  private ReactInstanceManager bridge;
  private SoftAPCamera camera;

  @Before
  public void startApp() throws Exception {
    // The module keeps its first instance for good: each test's app gets a fresh one
    Field instance = RNPepperPairingModule.class.getDeclaredField("_instance");
    instance.setAccessible(true);
    instance.set(null, null);
    bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getReactInstanceManager();
    JsOutput.lines().clear();
  }

  @After
  public void stop() throws Exception {
    call("disconnect", "[]");
    if (camera != null) {
      camera.close();
    }
  }

  private void call(String method, String args) throws Exception {
    bridge.callMethod("RNPepperPairing", method, new JSONArray(args));
  }

  /** The first line starting with prefix, waiting up to 10 s while the main looper runs. */
  private static String await(List<String> lines, String prefix) throws Exception {
    for (int i = 0; i < 500; i++) {
      for (String line : new ArrayList<>(lines)) {
        if (line.startsWith(prefix)) {
          return line;
        }
      }
      Start.idleFor(20);
    }
    throw new AssertionError("no line " + prefix + " in " + lines);
  }

  private static String await(String prefix) throws Exception {
    return await(JsOutput.lines(), prefix);
  }

  /** The JSON value a resolve line carries. */
  private static Object resolved(String line) throws Exception {
    return new JSONArray("[" + line.substring(line.indexOf(" resolve ") + 9) + "]").get(0);
  }

  private String pair(String kind, int shift) throws Exception {
    camera = new SoftAPCamera(kind, 0, List.of());
    call("pairBySoftAP", "[{host:'127.0.0.1',port:" + camera.port() + ",shiftCipher:" + shift + "}," + EXEC + "]");
    return await(M + "pairBySoftAP");
  }

  @Test
  public void setLogAdapterSendsSdkLogLinesAsEvents() throws Exception {
    call("setLogAdapter", "[1]");
    call("pairByQRCodeScan", "[" + EXEC + "]");
    assertEquals("event pairing-log {\"msg\":\"<D\\/PepperPairing\\/PairingManager> startPairWithQRScan\"}",
        await("event pairing-log"));
  }

  @Test
  public void pairBySoftAPSendsShiftedWifiToPlainCamera() throws Exception {
    String line = pair("plain", 1);
    assertEquals(M + "pairBySoftAP resolve {\"provider\":\"softapstub\",\"deviceId\":\"" + camera.deviceId() + "\"}", line);
    assertEquals(Arrays.asList("get device id", "set account id acct-42", "set server https://127.0.0.1:8443",
        "set wifi ssid IpnfOfu password t4dsfu"), camera.lines().subList(1, 5));
  }

  @Test
  public void pairBySoftAPEncryptsWifiForEncryptingCamera() throws Exception {
    assertTrue(pair("encrypting", 1).startsWith(M + "pairBySoftAP resolve"));
    assertEquals("set wifi (decrypted) ssid HomeNet password s3cret device id " + camera.deviceId(),
        await(camera.lines(), "set wifi"));
  }

  @Test
  public void pairBySoftAPRejectsRefusedWifiAndUnreachableCamera() throws Exception {
    assertEquals(M + "pairBySoftAP reject EUNSPECIFIED SoftAP could not be completed. Wi-Fi credentials were not set",
        pair("reject-wifi", 0));
    call("disconnect", "[]");
    camera.close();
    JsOutput.lines().clear();
    call("pairBySoftAP", "[{host:'127.0.0.1',port:" + camera.port() + ",shiftCipher:0}," + EXEC + "]");
    assertEquals(M + "pairBySoftAP reject EUNSPECIFIED Connection refused", await(M + "pairBySoftAP"));
  }

  @Test
  public void disconnectEndsPairingInProgress() throws Exception {
    call("setLogAdapter", "[0]");
    camera = new SoftAPCamera("plain", 0, List.of());
    call("pairBySoftAP", "[{host:'127.0.0.1',port:" + camera.port() + ",shiftCipher:0}," + EXEC + "]");
    // disconnect between two steps: after the device id's reply, in the pause before the account id
    await("event pairing-log {\"msg\":\"<D\\/PepperPairing\\/SoftAPManager> Got device id response");
    call("disconnect", "[]");
    assertEquals(M + "pairBySoftAP reject EUNSPECIFIED Disconnected SoftAPManager", await(M + "pairBySoftAP"));
    await(camera.lines(), "connection closed");
    // the pairing's remaining steps find the manager gone, and send nothing
    await("event pairing-log {\"msg\":\"<I\\/PepperPairing\\/SoftAPManager> Wifi credentials were not set");
    assertFalse(camera.lines().contains("set account id acct-42"));
  }

  @Test
  public void pairByQRCodeScanResolvesPayloadWithShortKeys() throws Exception {
    call("pairByQRCodeScan", "[{ssid:'HomeNet',password:null,accountId:'acct-42',serverUrl:'https://127.0.0.1:8443'}]");
    JSONObject payload = new JSONObject((String) resolved(await(M + "pairByQRCodeScan")));
    assertEquals("{\"a\":\"acct-42\",\"p\":\"\",\"s\":\"HomeNet\",\"u\":\"https:\\/\\/127.0.0.1:8443\"}", payload.toString());
  }

  @Test
  public void autoJoinHotspotJoinsMatchingHotspotAndDisconnectNetworkLeavesIt() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    call("autoJoinHotspot", "[['CAM-','SAP-']]");
    Start.hotspot(app, "SAP-1234");
    assertEquals("SAP-1234", resolved(await(M + "autoJoinHotspot")));
    assertEquals("SAP-1234".hashCode(), connectivity.getBoundNetworkForProcess().getNetId());

    call("disconnectNetwork", "[true]");
    assertEquals(M + "disconnectNetwork resolve true", await(M + "disconnectNetwork"));
    assertNull(connectivity.getBoundNetworkForProcess());
    assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    JsOutput.lines().clear();
    call("disconnectNetwork", "[true]");
    assertEquals(M + "disconnectNetwork resolve false", await(M + "disconnectNetwork"));
  }

  @Test
  public void autoJoinHotspotWithPrefixRejectsNullAndMissingHotspot() throws Exception {
    call("autoJoinHotspotWithPrefix", "[null]");
    assertEquals(M + "autoJoinHotspotWithPrefix reject EUNSPECIFIED Prefix cannot be null", await(M));
    JsOutput.lines().clear();
    Start.hotspot(RuntimeEnvironment.getApplication(), "HomeNet");
    call("autoJoinHotspotWithPrefix", "['SAP-']");
    assertEquals(M + "autoJoinHotspotWithPrefix reject Auto join exception:  No hotspot found starting with [SAP-]",
        await(M));
  }

  @Test
  public void encryptForBLEGivesBase64AesCbcWithZeroPaddedIv() throws Exception {
    call("encryptForBLE", "['hello',[0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15],'iv']");
    byte[] key = new byte[16];
    for (int i = 0; i < 16; i++) {
      key[i] = (byte) i;
    }
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
        new IvParameterSpec(Arrays.copyOf("iv".getBytes(StandardCharsets.UTF_8), 16)));
    byte[] data = Base64.getDecoder().decode((String) resolved(await(M + "encryptForBLE")));
    assertEquals("hello", new String(cipher.doFinal(data), StandardCharsets.UTF_8));
  }

  @Test
  public void invokeLocalNetworkAlertDoesNothingOnAndroid() throws Exception {
    call("invokeLocalNetworkAlert", "[]");
    Start.idleFor(50);
    assertTrue(JsOutput.lines().stream().noneMatch(line -> line.startsWith(M)));
  }
}
