/*
 * Holds one-line helpers that build platform objects or set a single property, so callers reach
 * these APIs only through NewerPlatformApis. Each method forwards its arguments unchanged and
 * keeps no state, so calls can come in any order.
 */
package coil3.size

import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Rect
import android.view.SurfaceControl
import android.webkit.TracingConfig
import android.window.SurfaceSyncGroup
import androidx.media3.ui.DefaultTimeBar

// Thin wrappers around platform APIs newer than the minimum SDK.
public object NewerPlatformApis {
    fun newSurfaceTransaction(): SurfaceControl.Transaction {
        return SurfaceControl.Transaction()
    }

    fun newTracingConfigBuilder(): TracingConfig.Builder {
        return TracingConfig.Builder()
    }

    fun newSurfaceSyncGroup(name: String): SurfaceSyncGroup {
        return SurfaceSyncGroup(name)
    }

    fun setPreferredColorSpace(
        options: BitmapFactory.Options,
        inPreferredColorSpace: ColorSpace?,
    ) {
        // A null color space is stored as given, not replaced.
        options.inPreferredColorSpace = inPreferredColorSpace
    }

    fun setSystemGestureExclusionRects(
        bar: DefaultTimeBar,
        list: MutableList<Rect>,
    ) {
        // The list is passed to the view as given, without a copy made here.
        bar.setSystemGestureExclusionRects(list)
    }
}
