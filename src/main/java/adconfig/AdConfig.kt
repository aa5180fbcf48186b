@file:JvmName("AdConfig")

package adconfig

import android.content.Context
import app.ui.compose3.ComposeHelpers
import logging.AdLogger

/** An ad is shown only when the remote-config key [configKey] is on and the user is not premium. */
fun Context.shouldShowAd(configKey: String, logger: AdLogger?): Boolean = ComposeHelpers.shouldShowAd(this, configKey, logger)
