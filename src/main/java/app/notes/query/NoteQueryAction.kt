/*
 * One untyped function object serves three unrelated callers, chosen by kind, and key means a note
 * id in one branch and a packed Compose colour value in the others. Nothing checks the receiver up
 * front. Each branch casts it, so a receiver of the wrong type for the kind fails with
 * ClassCastException. The result type also varies: a NoteEntity or null, Unit, or a new modifier.
 */
package app.notes.query

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.sqlite.SQLiteConnection
import brush.BrushModifier
import converter.InstantConverter
import app.notes.util.StatementUtil
import com.lanvavia.notes.database.entity.NoteEntity

/**
 * Kind 0 loads the note with id [key]; kind 1 draws a vertical gradient of colour [key]
 * over the content; any other kind replaces the brush colour with [key].
 */
internal class NoteQueryAction(private val key: Long, private val kind: Int) : (Any?) -> Any? {

    /**
     * Always builds the note lookup (kind 0) for note id key.
     */
    constructor(key: Long, dao: NoteRelationDao) : this(key, 0)

    override fun invoke(receiver: Any?): Any? {
        // Nothing limits kind, so every value other than 0 and 1 falls into the brush branch.
        return when (kind) {
            0 -> {
                val connection = receiver as SQLiteConnection
                // use closes the prepared statement on every exit, including the throws below.
                connection.prepare("SELECT * FROM NoteEntity WHERE id=?").use { stmt ->
                    stmt.bindLong(1, key)
                    // Indices are found by name, so the column order of SELECT * does not matter;
                    // a missing column throws before any row is read.
                    val idIdx = StatementUtil.getColumnIndexOrThrow(stmt, "id")
                    val titleIdx = StatementUtil.getColumnIndexOrThrow(stmt, "title")
                    val contentIdx = StatementUtil.getColumnIndexOrThrow(stmt, "content")
                    val dcIdx = StatementUtil.getColumnIndexOrThrow(stmt, "dateCreated")
                    val dmIdx = StatementUtil.getColumnIndexOrThrow(stmt, "dateModified")
                    val ntIdx = StatementUtil.getColumnIndexOrThrow(stmt, "noteType")
                    val catIdx = StatementUtil.getColumnIndexOrThrow(stmt, "category")
                    val icIdx = StatementUtil.getColumnIndexOrThrow(stmt, "isChecked")
                    val ipIdx = StatementUtil.getColumnIndexOrThrow(stmt, "isPinned")
                    val itIdx = StatementUtil.getColumnIndexOrThrow(stmt, "isTrashed")
                    val iaIdx = StatementUtil.getColumnIndexOrThrow(stmt, "isArchived")
                    val rmIdx = StatementUtil.getColumnIndexOrThrow(stmt, "reminder")
                    val ilIdx = StatementUtil.getColumnIndexOrThrow(stmt, "isLocked")
                    val hcIdx = StatementUtil.getColumnIndexOrThrow(stmt, "htmlContent")
                    val daIdx = StatementUtil.getColumnIndexOrThrow(stmt, "deletedAt")
                    // Only the first row is read. With no match, step() returns false and the
                    // result is null.
                    if (stmt.step()) {
                        val id = stmt.getLong(idIdx)
                        val title = stmt.getText(titleIdx)
                        val content = stmt.getText(contentIdx)
                        // A NULL dateCreated makes the whole lookup fail with
                        // IllegalStateException; dateModified follows the same rule.
                        val dateCreated = InstantConverter.toInstant(if (stmt.isNull(dcIdx)) null else stmt.getLong(dcIdx))
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                        val dateModified = InstantConverter.toInstant(if (stmt.isNull(dmIdx)) null else stmt.getLong(dmIdx))
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                        val noteType = stmt.getText(ntIdx)
                        val category = stmt.getText(catIdx)
                        // Booleans are stored as integers: 0 maps to false and any other value,
                        // e.g. 1 or 2, maps to true.
                        val isChecked = stmt.getLong(icIdx).toInt() != 0
                        val isPinned = stmt.getLong(ipIdx).toInt() != 0
                        val isTrashed = stmt.getLong(itIdx).toInt() != 0
                        val isArchived = stmt.getLong(iaIdx).toInt() != 0
                        // reminder, htmlContent and deletedAt are nullable, so NULL columns stay
                        // null instead of throwing.
                        val reminder = InstantConverter.toInstant(if (stmt.isNull(rmIdx)) null else stmt.getLong(rmIdx))
                        val isLocked = stmt.getLong(ilIdx).toInt() != 0
                        val htmlContent = if (stmt.isNull(hcIdx)) null else stmt.getText(hcIdx)
                        val deletedAt = InstantConverter.toInstant(if (stmt.isNull(daIdx)) null else stmt.getLong(daIdx))
                        NoteEntity(id, title, content, dateCreated, dateModified, noteType, category, isChecked, isPinned, isTrashed, isArchived, reminder, isLocked, htmlContent, deletedAt)
                    } else {
                        null
                    }
                }
            }
            1 -> {
                val drawScope = receiver as ContentDrawScope
                // The content is drawn first so that the gradient lands on top of it.
                drawScope.drawContent()
                // Four evenly spaced stops put colour key at the top edge, fade it to transparent
                // by one third of the height, keep it clear until two thirds, and bring key back
                // at the bottom. POSITIVE_INFINITY places the end at the bottom of the drawing
                // area.
                val brush = Brush.linearGradient(
                    listOf(Color(key.toULong()), Color.Transparent, Color.Transparent, Color(key.toULong())),
                    start = Offset(0.0f, 0.0f),
                    end = Offset(0.0f, Float.POSITIVE_INFINITY),
                )
                // With no size or offset given, the rect covers the whole draw area.
                drawScope.drawRect(brush = brush)
                Unit
            }
            else -> {
                (receiver as BrushModifier).copy(Color(key.toULong()))
            }
        }
    }
}
