/*
 * Handles every preview key event on the field and first prints it. When the handler is not
 * readOnly, the key passes the check at the top, no meta, ctrl or alt modifier is held and list
 * editing is enabled, it shifts the selected list paragraphs one level. Either direction makes a
 * single pass over backend.paragraphs. Paragraphs before the first selected one fill a map from
 * level to last number, and from the selected one on, levels are changed in place. The map, the
 * first selected index and a starting number go to renumberedValue, whose result is passed to
 * applyValue; a true return consumes the event.
 */
package app.screen

import androidx.compose.ui.input.key.KeyEvent
import app.paragraphs.BulletItemKind
import app.paragraphs.ListItemKind
import app.recorder.ui.Resources2

// Changes the nesting level of the selected list paragraphs on the indent key;
// with shift the level goes down, without it goes up.
internal class KeyPreviewHandler(val readOnly: Boolean, val state: Resources2) : Function1<KeyEvent, Boolean> {
   override fun invoke(event: KeyEvent): Boolean {
      val nativeEvent = event.nativeKeyEvent
      val s = "BasicTextField :::: onPreviewKeyEvent :::: event :::: KeyEvent(nativeKeyEvent=$nativeEvent)"
      println(s)
      // A readOnly handler returns false for every event and leaves it untouched.
      if (this.readOnly) {
         return false
      } else {
         val backend = this.state
         val z: Boolean
         // None of meta, ctrl or alt may be held; shift is read later to pick the direction.
         if (J0.c_2.v0(nativeEvent) == 2 && J0.a_2.a(xa.a_2.J(nativeEvent.keyCode), J0.a_2.g)
            && !nativeEvent.isMetaPressed && !nativeEvent.isCtrlPressed && !nativeEvent.isAltPressed) {
            val editingEnabled = backend.listEditingEnabled
            if (editingEnabled.value) {
               val shiftPressed = nativeEvent.isShiftPressed
               val paragraphs = backend.paragraphs
               // Shift with an outdentable selection takes the outdent branch; the selection is
               // the list of paragraphs covered by currentValue().b.
               if (shiftPressed && Resources2.canOutdent(backend.paragraphsInRange(backend.currentValue().b))) {
                  if (editingEnabled.value) {
                     val currentSelection = backend.paragraphsInRange(backend.currentValue().b)
                     // The editing flag and the selection are checked again before anything
                     // changes. If either check fails, the branch still returns true and the key
                     // is consumed.
                     if (currentSelection.isNotEmpty() && Resources2.canOutdent(currentSelection)) {
                        // level -> number of the last list item seen before the selection
                        val res = LinkedHashMap<Int, Int>()
                        val firstSelected = currentSelection.first()
                        val count = paragraphs.size
                        var startIndex = -1
                        var startLevel = -1
                        var minLevel = Int.MAX_VALUE
                        var processed = 0
                        for (i in 0 until count) {
                           val paragraph = paragraphs[i]
                           val kind = paragraph.kind
                           if (startIndex == -1) {
                              // Paragraphs are compared with equals, so the prefix scan ends at
                              // the first paragraph equal to the first selected one.
                              if (paragraph != firstSelected) {
                                 if (kind is ListItemKind) {
                                    // Keys are copied to a list first, because removing from a
                                    // LinkedHashMap while iterating its keys would throw
                                    // ConcurrentModificationException.
                                    val levels = res.keys.toList()
                                    val levelCount = levels.size
                                    for (j in 0 until levelCount) {
                                       val level = levels[j]
                                       // Meeting a shallower item drops all deeper levels. The map
                                       // {1:3, 2:2} and a level-1 item numbered 4 give {1:4}.
                                       if (level > kind.level) {
                                          res.remove(level)
                                       }
                                    }
                                    res[kind.level] = kind.number
                                    // A bullet's level is removed right after being set, so a
                                    // later lookup at that level finds no number.
                                    if (kind is BulletItemKind) {
                                       res.remove(kind.level)
                                    }
                                    continue
                                 }
                                 // A non-list paragraph clears the map, so numbers seen before it
                                 // are not carried past it.
                                 res.clear()
                                 continue
                              }
                              // There is no continue here: the first selected paragraph itself
                              // goes on to the shift step below.
                              startLevel = if (kind is ListItemKind) kind.level else 0
                              startIndex = i
                           }

                           // after the selection only deeper nested list items are carried along
                           if (processed >= currentSelection.size && (kind !is ListItemKind || kind.level <= minLevel)) {
                              break
                           }

                           if (kind is ListItemKind) {
                              var level = kind.level
                              // minLevel is the shallowest level in the current run; past the
                              // selection, only items deeper than it are shifted along.
                              if (level <= minLevel) {
                                 minLevel = level
                              }
                              // Level 1 is the floor, so outdenting a level-1 item leaves it at 1.
                              if (--level < 1) {
                                 level = 1
                              }
                              kind.level = level
                              kind.marker = kind.createMarker()
                           } else {
                              // A non-list paragraph ends the run, so the next list item sets a
                              // fresh minLevel.
                              minLevel = Int.MAX_VALUE
                           }
                           processed++
                        }

                        // Numbering starts one after the last number recorded at the first
                        // selected item's new level, or at 1 if none is recorded. Item A (level 1,
                        // number 1) followed by selected B (level 2) gives res {1:1`}`; B drops to
                        // level 1 and numbering starts at 2.
                        startLevel--
                        val parentNumber = res[startLevel]
                        backend.applyValue(
                           backend.renumberedValue(
                              startIndex,
                              parentNumber?.let { it + 1 } ?: 1,
                              backend.currentValue(),
                              res
                           )
                        )
                     }
                  }

                  z = true
               } else if (nativeEvent.isShiftPressed || !backend.canIndent(backend.paragraphsInRange(backend.currentValue().b))) {
                  // Reached when shift is held but the selection can't be outdented, or when shift
                  // is not held and the selection can't be indented; the key passes on.
                  z = false
               } else {
                  if (editingEnabled.value) {
                     val selection2 = backend.paragraphsInRange(backend.currentValue().b)
                     if (selection2.isNotEmpty() && backend.canIndent(selection2)) {
                        val res = LinkedHashMap<Int, Int>()
                        val firstSelected = selection2.first()
                        val count = paragraphs.size
                        var newSelection = -1
                        var minLevel = Int.MAX_VALUE
                        var minLevelNumber = -1
                        var newCursor = -1
                        var processed = 0
                        for (i in 0 until count) {
                           val paragraph = paragraphs[i]
                           val kind = paragraph.kind
                           if (newSelection == -1) {
                              if (paragraph != firstSelected) {
                                 if (kind is ListItemKind) {
                                    val levels = res.keys.toList()
                                    val levelCount = levels.size
                                    for (j in 0 until levelCount) {
                                       val level = levels[j]
                                       if (level > kind.level) {
                                          res.remove(level)
                                       }
                                    }
                                    res[kind.level] = kind.number
                                    if (kind is BulletItemKind) {
                                       res.remove(kind.level)
                                    }
                                    continue
                                 }
                                 res.clear()
                                 continue
                              }
                              newCursor = if (kind is ListItemKind) kind.level else 0
                              newSelection = i
                           }

                           if (processed >= selection2.size && (kind !is ListItemKind || kind.level <= minLevel)) {
                              break
                           }

                           if (kind is ListItemKind) {
                              var level = kind.level
                              // Only a strictly shallower level resets the record, and
                              // minLevelNumber keeps that item's number minus one.
                              if (level < minLevel) {
                                 minLevelNumber = kind.number - 1
                                 minLevel = level
                              }
                              // Indenting puts no upper limit on the level.
                              level++
                              kind.level = level
                              kind.marker = kind.createMarker()
                           } else {
                              // Before the run resets, its shallowest level and stored number are
                              // written into res, which is later passed to renumberedValue.
                              if (minLevel != Int.MAX_VALUE && minLevelNumber != -1) {
                                 res[minLevel] = minLevelNumber
                              }
                              minLevel = Int.MAX_VALUE
                              minLevelNumber = -1
                           }
                           processed++
                        }

                        // The last run is written here, because the loop can end without meeting a
                        // non-list paragraph.
                        if (minLevel != Int.MAX_VALUE && minLevelNumber != -1) {
                           res[minLevel] = minLevelNumber
                        }

                        // newCursor now holds the first selected item's new level. Take A (level
                        // 1, number 1), B (level 2, number 1), C (level 2, number 2), then
                        // selected D (level 1, number 2). This gives res {1:1, 2:2}; D moves to
                        // level 2 and numbering starts at 3.
                        newCursor++
                        val var58 = res[newCursor]
                        backend.applyValue(
                           backend.renumberedValue(
                              newSelection,
                              (var58?.let { it + 1 }) ?: 1,
                              backend.currentValue(),
                              res
                           )
                        )
                     }
                  }
                  z = true
               }
            } else {
               // Returns false when list editing is disabled.
               z = false
            }
         } else {
            z = false
         }
         return z
      }
   }
}
