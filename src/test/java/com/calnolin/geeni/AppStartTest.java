package com.calnolin.geeni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JsOutput;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void hostCreatesAppFromManifestAndActivityRegistersModules() {
    assertSame(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ReactInstanceManager bridge = activity.getReactInstanceManager();
    assertEquals("PepperAnalyticsModule", bridge.getModule("PepperAnalyticsModule").getName());

    JsOutput.lines().clear();
    bridge.callMethod("NoSuchModule", "anything", new JSONArray());
    bridge.callMethod("PepperAnalyticsModule", "noSuchMethod", new JSONArray());
    assertTrue(JsOutput.lines().get(0).startsWith("NoSuchModule.anything error no module"));
    assertTrue(JsOutput.lines().get(1).startsWith("PepperAnalyticsModule.noSuchMethod error no method"));
  }
}
