/*
 * Runs as a foreground service that shows a fixed live-view notification; it cannot be bound, and
 * START_STICKY asks the system to restart it if it is killed.
 */
package com.pelnono.reactnativepeppermove

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat

class LiveViewService: Service() {

  companion object {
    private const val CHANNEL_ID = "live_view_channel"
    private const val NOTIFICATION_ID = 1001
  }

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val notification = NotificationCompat.Builder(this, CHANNEL_ID).apply {
      setContentTitle("Live View")
      setContentText("Live View is active")
      setSmallIcon(R.drawable.ic_notification)
    }.build()

    // Promoting the service to the foreground keeps the notification visible for as long as the
    // service runs.
    startForeground(NOTIFICATION_ID, notification)
    return START_STICKY
  }


}
