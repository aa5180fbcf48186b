/*
 * Implements many no-argument suppliers in one class, choosing the branch by the id fixed at
 * construction, and each call reruns the branch. Branches build fresh objects such as date
 * formats, a disk cache, a UUID string or a QueryBuilder, return named objects or constants, throw
 * IllegalStateException, or look up SQLiteDatabase methods by reflection. Branches 3 and 4
 * delegate to LambdaDispatcher(4) and LambdaDispatcher(3), and branch 10 is the dispose hook that
 * LambdaDispatcher(12) installs.
 */
package analytics

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import app.common.AppOpenFlags
import app.common.DecoderService
import app.common.FetcherService
import app.notes.query.QueryBuilder
import app.theme.ColorPalette
import app.theme.MultiTintIconColors
import coil3.disk.DiskCache
import com.lanvavia.notes.database.NoteDatabase_Impl
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import media.MediaRepository
import media.MediaStoreDecoders
import media.MediaStoreFetchers
import media.MediaStoreKeyers
import media.MediaStoreMappers
import okio.FileSystem
import java.lang.reflect.Method
import java.util.ServiceLoader
import java.util.UUID

/** Supplier whose behaviour is selected by [id]. */
class SupplierDispatcher(@JvmField val id: Int) : () -> Any? {
    /**
     * Ignores impl and always selects branch 17, so the instance yields a new QueryBuilder on each
     * call.
     */
    constructor(impl: NoteDatabase_Impl) : this(17)

    override fun invoke(): Any? =
        when (id) {
            0 -> { IconFactory() }
            // error throws IllegalStateException with this message, as do branches 2, 11, 12 and
            // 26.
            1 -> error("No NoteColorPalette provided")
            2 -> error("CompositionLocal LocalLifecycleOwner not present")
            // Builds a year-dash-month format, while branch 4 builds a year-only one.
            3 -> LocalDate.Format { LambdaDispatcher(4).invoke(this) }
            4 -> LocalDate.Format { LambdaDispatcher(3).invoke(this) }
            5 -> { LocalDate.Formats.ISO }
            6 -> null
            7 -> J3.b_2.a
            8 -> J3.n_2.a
            9 -> Unit
            10 -> {
                AppOpenFlags.disposed = true
                Unit
            }
            11 -> error("CompositionLocal LocalSendContentHandler not present")
            12 -> error("CompositionLocal LocalUrlHandler not present")
            13 -> { TimeZone.currentSystemDefault() }
            14 -> K8.a_2.a
            15 -> DiskCache.Builder()
                .directory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "coil3_disk_cache")
                .build()
            // Returns a different random UUID string on every call.
            16 -> { UUID.randomUUID().toString() }
            17 -> { QueryBuilder() }
            18 -> { true }
            // Lists each implementation registered for ServiceLoader, or an empty list when none
            // is registered.
            19 -> ServiceLoader.load(FetcherService::class.java).iterator().asSequence().toList()
            20 -> ServiceLoader.load(DecoderService::class.java).iterator().asSequence().toList()
            21 -> MediaStoreDecoders
            22 -> MediaStoreKeyers
            23 -> MediaStoreMappers
            24 -> MediaRepository
            25 -> MediaStoreFetchers
            26 -> error("No NoteColorPalette provided")
            // 27 (SecondaryTint's default) is app.theme.ConfettiButtonKt's.
            // Hidden SQLiteDatabase APIs are looked up reflectively; any failure yields null.
            28 -> try {
                val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                // getDeclaredMethod can find non-public methods, but calling one requires
                // isAccessible to be set first.
                declaredMethod.isAccessible = true
                declaredMethod
            } catch (e: Throwable) {
                null
            }
            else -> try {
                ((d3.b_2.c as Lazy<*>).value as Method?)?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType,
                    CancellationSignal::class.java
                )
            } catch (e: Throwable) {
                null
            }
        }
}
