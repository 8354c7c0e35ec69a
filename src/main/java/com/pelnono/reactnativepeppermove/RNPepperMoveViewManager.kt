/*
 * Creates RNPepperMoveView instances for the JavaScript component RNPepperMoveView and passes its
 * deviceId, startMuted and startTalkoverMuted props straight to the view's setters. The event map
 * ties the native top* event names the view sends to the bubbling handler props onTap,
 * onVideoReady and onVideoRemoved.
 */
package com.pelnono.reactnativepeppermove

import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class RNPepperMoveViewManager: SimpleViewManager<RNPepperMoveView>() {

  companion object {
    private const val REACT_CLASS = "RNPepperMoveView"
  }

  override fun getName(): String = REACT_CLASS

  override fun createViewInstance(context: ThemedReactContext): RNPepperMoveView {
    return RNPepperMoveView(context)
  }

  @ReactProp(name = "deviceId")
  fun setDeviceId(view: RNPepperMoveView, deviceId: String?) {
    view.setDeviceId(deviceId)
  }

  /**
   * When the prop is absent or reset, React Native passes true, matching the view's own default.
   */
  @ReactProp(name = "startMuted", defaultBoolean = true)
  fun setStartMuted(view: RNPepperMoveView, startMuted: Boolean) {
    view.setStartMuted(startMuted)
  }

  @ReactProp(name = "startTalkoverMuted", defaultBoolean = true)
  fun setStartTalkoverMuted(view: RNPepperMoveView, startTalkoverMuted: Boolean) {
    view.setStartTalkoverMuted(startTalkoverMuted)
  }


  /**
   * Each key must match the event name the view passes to receiveEvent exactly, or the JavaScript
   * handler never fires.
   */
  override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
    return MapBuilder.builder<String, Any>()
      .put("topTap", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onTap")))
      .put(
        "topVideoReady",
        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoReady"))
      )
      .put(
        "topVideoRemoved",
        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onVideoRemoved"))
      )
      .build()
  }

}
