/*
 * Builds a cache chosen by kind: 0 returns a CompositeBuilder result with maxSizePercent 0.25 for
 * the app, and any other value gives a disk cache rooted at image_cache inside the app's cache
 * directory with maxSizePercent 0.02.
 */
package app.di

import androidx.lifecycle.W_2
import builders.CompositeBuilder
import com.lanvavia.notes.NoteApp
import diskcache.DiskCacheBuilder
import functions.NoArgFunction

class CacheProvider(val app: NoteApp, val kind: Int) : NoArgFunction<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val builder = CompositeBuilder()
                builder.maxSizePercent(0.25, app)
                return builder.build()
            }
            else -> {
                val builder = DiskCacheBuilder()
                builder.directory = W_2.l(app.cacheDir.resolve("image_cache"))
                builder.maxSizePercent = 0.02
                return builder.build()
            }
        }
    }
}
