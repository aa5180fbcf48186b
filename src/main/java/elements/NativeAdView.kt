/*
 * Hosts a loader's native ad inside Compose. One FrameLayout per context sits in the layout, and a
 * coroutine keyed to the loader and that container fills it with the ad or its placeholder.
 */
package elements

import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import app.ui3.NoteAttachCoroutine
import app.ads2.NativeAdLoader

/** Shows [nativeAd]'s current ad, or its placeholder while it loads; nothing otherwise. */
@Composable
fun NativeAdView(nativeAd: NativeAdLoader) {
    val context = LocalContext.current
    // Remembered per context, so recomposition keeps the same view that the coroutine writes into.
    val container = remember(context) { FrameLayout(context) }
    AndroidView(factory = { container }, modifier = Modifier.fillMaxWidth())
    LaunchedEffect(nativeAd, container) {
        // The activity is passed only when the context is a FragmentActivity; any other context
        // passes null.
        NoteAttachCoroutine(nativeAd, context as? FragmentActivity, container).invoke(this)
    }
}
