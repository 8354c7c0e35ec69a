/*
 * Loads an image from a URL through the Fresco pipeline and returns a private copy of the decoded
 * bitmap as a Task, keyed by notification id. getImageBitmapFromUrl initializes Fresco if needed,
 * subscribes to the decode, and completes the Task with a copy made by
 * createIndependentBitmapCopy, or with null on failure. Copies are recorded in a companion-level
 * map shared by all instances. onNotificationDismissed later removes and recycles the copy for an
 * id, so cleanup depends on the dismiss path passing the same id that was used at fetch time.
 */
package com.pelnono.reactnativepeppernotifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Log
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.ConcurrentHashMap

class PepperBitmapUtil(private val applicationContext: Context) {
    companion object {
        // Track active bitmaps with their notification IDs
        private val activeBitmaps = ConcurrentHashMap<Int, Bitmap>()

        /**
         * The entry is removed before it is recycled, so a second dismissal for the same id finds
         * nothing and does nothing. An id that was never tracked is also a no-op.
         */
        fun onNotificationDismissed(notificationId: Int) {
            activeBitmaps.remove(notificationId)?.let { bitmap ->
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                    Log.d("PepperNotificationsModule", "Recycled bitmap for notification $notificationId")
                }
            }
        }
    }

    /**
     * The Task completes with the copied bitmap. It completes with null when parsing or setup
     * throws, when the fetch fails, or when the decoded bitmap is missing or already recycled.
     */
    fun getImageBitmapFromUrl(imageUrl: String, notificationId: Int): Task<Bitmap?> {
        val bitmapTCS = TaskCompletionSource<Bitmap?>()
        
        try {
            val imageUri = Uri.parse(imageUrl)
            
            if (!Fresco.hasBeenInitialized()) {
                Log.d("PepperNotificationsModule", "Fresco initializing")
                Fresco.initialize(applicationContext)
            }

            val imagePipeline = Fresco.getImagePipeline()
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri).build()

            // The bitmap handed to a BaseBitmapDataSubscriber is only valid during the callback.
            // That is why it is copied inside onNewResultImpl rather than passed out directly.
            imagePipeline.fetchDecodedImage(imageRequest, applicationContext).subscribe(
                object : BaseBitmapDataSubscriber() {
                    override fun onNewResultImpl(originalBitmap: Bitmap?) {
                        val bitmap = if (originalBitmap != null && !originalBitmap.isRecycled) {
                            createIndependentBitmapCopy(originalBitmap, notificationId)
                        } else null
                        
                        // Complete the Task
                        bitmapTCS.setResult(bitmap)
                    }

                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        Log.e("PepperNotificationsModule", "Failed to load an image: $imageUrl", dataSource.failureCause)
                        bitmapTCS.setResult(null)
                    }
                },
                CallerThreadExecutor.getInstance()
            )
        } catch (e: Exception) {
            Log.e("PepperNotificationsModule", "Could not fetch image: $e")
            // trySetResult does not throw if a callback already completed the Task before the
            // exception was raised.
            bitmapTCS.trySetResult(null)
        }
        
        return bitmapTCS.task
    }

    /**
     * Draws the original onto a new bitmap of the same size, so the result does not share pixel
     * memory with Fresco's image. For example, a 200x100 source yields a 200x100 copy, and a null
     * config falls back to ARGB_8888. The copy is stored under notificationId, replacing any
     * earlier entry for that id. Any exception is logged and gives null.
     */
    private fun createIndependentBitmapCopy(originalBitmap: Bitmap, notificationId: Int): Bitmap? {
        return try {
            if (originalBitmap.isRecycled) {
                null
            } else {
                val config = originalBitmap.config ?: Bitmap.Config.ARGB_8888
                
                // Create new bitmap with exact same dimensions
                val bitmapCopy = Bitmap.createBitmap(
                    originalBitmap.width,
                    originalBitmap.height,
                    config
                )
                
                val canvas = Canvas(bitmapCopy)
                canvas.drawBitmap(originalBitmap, 0f, 0f, null)
                
                // Track the bitmap for cleanup
                activeBitmaps[notificationId] = bitmapCopy
                bitmapCopy
            }
        } catch (e: Exception) {
            Log.e("PepperNotificationsModule", "Error creating independent bitmap copy", e)
            null
        }
    }
}
