/*
 * Sets up a splash screen on the given activity. setup stores the condition and puts a pre-draw
 * listener on the content view in place of any earlier one. applyTheme calls resolveTheme with the
 * activity theme, then hangs a hierarchy listener on the decor view to catch the splash view when
 * it is added.
 */
package app.splash

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

internal class SplashScreenController : InvalidationTracker {

    private var preDrawListener: PreDrawListener? = null
    private val hierarchyListener: SplashScreenHierarchyListener

    internal constructor(activity: FragmentActivity) : super(activity) {
        hierarchyListener = SplashScreenHierarchyListener(this, activity)
    }

    override fun setup(tracker: SplashScreenCondition) {
        this.options = tracker

        val content = (mActivity.findViewById<View>(android.R.id.content))

        val treeObserver = content.viewTreeObserver

        // Removes the previous listener so that repeated setup calls leave only one attached.
        if (preDrawListener != null && treeObserver.isAlive) {
            treeObserver.removeOnPreDrawListener(preDrawListener)
        }

        val listener = PreDrawListener(this, content, 1)
        this.preDrawListener = listener
        treeObserver.addOnPreDrawListener(listener)
    }

    override fun applyTheme() {
        resolveTheme(mActivity.theme, TypedValue())
        (mActivity.window.decorView as ViewGroup).setOnHierarchyChangeListener(
            hierarchyListener
        )
    }
}
