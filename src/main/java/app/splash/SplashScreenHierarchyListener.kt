/*
 * Watches the decor view for an added SplashScreenView. On the first one, it computes system
 * window insets for the splash view's root, then unregisters itself from the decor view, so later
 * children go unseen. Removals are ignored.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import androidx.fragment.app.FragmentActivity

internal class SplashScreenHierarchyListener(
        private val controller: SplashScreenController,
        private val activity: FragmentActivity
    ) : ViewGroup.OnHierarchyChangeListener {

        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is SplashScreenView) {
                val insets = WindowInsets.Builder().build()
                // The frame starts at the full Int range and is passed as the output rectangle,
                // which the call fills with local insets.
                val frame = Rect(
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                    Int.MAX_VALUE,
                    Int.MAX_VALUE
                )
                val computed =
                    child.rootView.computeSystemWindowInsets(insets, frame)

                var camera = insets === computed && frame.isEmpty

                (activity.window.decorView as ViewGroup)
                    .setOnHierarchyChangeListener(null)
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
        }
    }
