/*
 * Stand-in for wix react-native-notifications (bound to React Native's runtime; the project calls
 * members its published version lacks): only the members that the project calls (see README).
 */
package com.wix.reactnativenotifications.core.notification;

public interface IPushNotification {
  class InvalidNotificationException extends Exception {
    public InvalidNotificationException(String detailMessage) {
      super(detailMessage);
    }
  }

  /** Handles a notification that has just arrived. */
  void onReceived() throws InvalidNotificationException;
}
