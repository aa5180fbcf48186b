/*
 * Static helpers for the app: vector icons built once and then cached, binary searches over line
 * and paragraph lists by text offset or vertical position, Vary header parsing, MIME type guessing
 * from a URL path, a decimal int reader, batched map iteration, and a search up the layout tree
 * for a W0.a_2 node. The abstract class itself only declares byte decode, encode and handling
 * methods that subclasses supply. The only state shared between calls is the companion's mutable
 * fields, which the icon getters fill on first use. forEachLineInRange depends on
 * findParagraphIndex to find where it starts. The two findLineIndex helpers return -(insertion
 * point + 1) when no entry matches.
 */
package app.common

import android.webkit.MimeTypeMap
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.P_2
import androidx.glance.appwidget.protobuf.A_2
import app.holder.MultiTypeHolder
import notes.state.FilterState
import notes.state.Success
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.TreeSet

@Suppress("KotlinConstantConditions")
abstract class AppHelpers {

	@Throws(A_2::class)
	abstract fun decode(bytes: ByteArray, offset: Int, length: Int): String

	abstract fun encode(text: String, bytes: ByteArray, offset: Int, length: Int): Int

	abstract fun handleBytes(bytes: ByteArray, offset: Int, length: Int)

	companion object {

		// These nullable fields hold lazily built values. Of the ones shown, getPinnedIcon fills
		// only pinnedIconCache and getUndoIcon fills only undoIconCache.
		@JvmField var iconCache1: F0.f_2? = null
		@JvmField var iconCache2: F0.f_2? = null
		@JvmField var iconCache3: F0.f_2? = null
		@JvmField var iconCache4: F0.f_2? = null
		@JvmField var iconCache5: F0.f_2? = null
		@JvmField var iconCache6: F0.f_2? = null
		@JvmField var iconCache7: F0.f_2? = null
		@JvmField var iconCache8: F0.f_2? = null
		@JvmField var iconCache9: F0.f_2? = null
		@JvmField var pinnedIconCache: F0.f_2? = null
		@JvmField var iconCache10: F0.f_2? = null
		@JvmField var iconCache11: F0.f_2? = null
		@JvmField var undoIconCache: F0.f_2? = null
		@JvmField var sharedGraphicsResource: z0.e_2? = null
		@JvmField var sharedGraphicsTarget: z0.b_2? = null
		@JvmField var sharedDrawState: B0.c_2? = null
		@JvmField var iconCache12: F0.f_2? = null
		@JvmField var sharedState: b4.b_2? = null
		@JvmField var defaultCount1: Int = 10
		@JvmField var defaultCount2: Int = 10
		@JvmField var defaultCount3: Int = 10
		@JvmField var defaultCount4: Int = 10

		@JvmStatic
		fun attachFragmentListener(backup: e.C_2, lifecycleOwner: e.m, callback: (Any?) -> Unit) {

			// The Kotlin callback is wrapped in P_2 so that backup.a can register it against
			// lifecycleOwner.
			backup.a(lifecycleOwner, P_2(callback))
		}

		// Looks up the nearest ancestor W0.a_2 node and asks it to bring this node into view.
		@JvmStatic
		suspend fun visitAncestorNodes(node: R0.m, boundsProvider: () -> Any?) {

			val modifierNode = node as s0.q_2
			val attached = modifierNode.a.n
			if (attached) {
				if (!attached) {
					O0.a_2.b("visitAncestors called on an unattached node")
				}
				// Scanning begins at the entry reached through modifierNode.a.e. Once each layout
				// node is done, it moves on to the next layout node's F.e entry.
				var current: s0.q_2? = modifierNode.a.e
				var layoutNode: R0.I_2? = R0.f_2.x(node)
				var found: s0.q_2? = null
				search@ while (layoutNode != null) {
					// The aggregate flags d of the layout node's F.f are checked first, so a
					// layout node whose aggregate lacks the bit is skipped without scanning its
					// entries.
					if (((layoutNode.F.f as s0.q_2).d and 0x80000) != 0) {
						while (current != null) {
							if ((current.c and 0x80000) != 0) {
								var candidate: s0.q_2? = current
								var stack: i0.e_2? = null
								while (candidate != null) {
									if (candidate is W0.a_2) {
										found = candidate
										break@search
									}
									// This is a depth-first walk into R0.n_2 children. If exactly
									// one child has the bit, the walk continues straight into it
									// with no stack. On a second matching child, the pending
									// candidate and every later match are pushed onto a stack that
									// starts with capacity 16.
									if ((candidate.c and 0x80000) != 0 && candidate is R0.n_2) {
										var child: s0.q_2? = candidate.p
										var count = 0
										while (child != null) {
											if ((child.c and 0x80000) != 0) {
												if (++count == 1) {
													candidate = child
												} else {
													if (stack == null) {
														stack = i0.e_2(arrayOfNulls<s0.q_2>(16), 0)
													}
													if (candidate != null) {
														stack.b(candidate)
														candidate = null
													}
													stack.b(child)
												}
											}
											child = child.f
										}
										if (count == 1) continue
									}
									// When no single child is followed, the next candidate comes
									// from the stack through R0.f_2.f.
									candidate = R0.f_2.f(stack)
								}
							}
							current = current.e
						}
					}
					layoutNode = layoutNode.v()
					val nodes = layoutNode?.F
					current = if (nodes != null) nodes.e as R0.A0_2 else null
				}
				// If no W0.a_2 ancestor exists, the method returns without calling anything.
				// Otherwise the found node receives this node's coordinates and a value built from
				// boundsProvider and those coordinates.
				val parent = found as W0.a_2? ?: return
				val coordinates = R0.f_2.w(node)
				parent.s(coordinates, A.t_2(boundsProvider, coordinates))
			}
		}

		@JvmStatic
		fun getPinnedIcon(): F0.f_2 {

			val cached = pinnedIconCache
			// The first call builds the icon and stores it. Every later call returns that same
			// instance.
			if (cached != null) return cached

			val builder_ = F0.e_2("Pinned", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
			F0.H_2.a
			builder_.a("", 0f, 0f, 0f, 1f, 1f, 0f, 0f, emptyList())

			val id = z0.O_2(z0.H_2.e(0xFF000000L))
			val path = M2.a_2.k(16.735f, 2.835f)
			path.appendCurveTo(16.3945f, 2.4944f, 15.9426f, 2.288f, 15.4622f, 2.2538f)
			path.appendCurveTo(14.9818f, 2.2197f, 14.5052f, 2.36f, 14.12f, 2.649f)
			path.appendLineTo(11.207f, 4.834f)
			path.appendCurveTo(9.9969f, 5.7418f, 8.5775f, 6.3299f, 7.08f, 6.544f)
			path.appendLineTo(4.903f, 6.854f)
			path.appendCurveTo(4.173f, 6.959f, 3.638f, 7.745f, 3.99f, 8.516f)
			path.appendCurveTo(4.321f, 9.239f, 5.375f, 11.145f, 8.35f, 14.236f)
			path.appendLineTo(4.172f, 18.414f)
			path.appendCurveTo(4.0765f, 18.5063f, 4.0003f, 18.6166f, 3.9479f, 18.7386f)
			path.appendCurveTo(3.8955f, 18.8606f, 3.8679f, 18.9918f, 3.8667f, 19.1246f)
			path.appendCurveTo(3.8656f, 19.2574f, 3.8909f, 19.3891f, 3.9412f, 19.512f)
			path.appendCurveTo(3.9915f, 19.6349f, 4.0657f, 19.7465f, 4.1596f, 19.8404f)
			path.appendCurveTo(4.2535f, 19.9343f, 4.3651f, 20.0086f, 4.488f, 20.0588f)
			path.appendCurveTo(4.6109f, 20.1091f, 4.7426f, 20.1344f, 4.8754f, 20.1333f)
			path.appendCurveTo(5.0082f, 20.1321f, 5.1394f, 20.1045f, 5.2614f, 20.0521f)
			path.appendCurveTo(5.3834f, 19.9997f, 5.4937f, 19.9235f, 5.586f, 19.828f)
			path.appendLineTo(9.764f, 15.65f)
			path.appendCurveTo(12.855f, 18.625f, 14.761f, 19.679f, 15.484f, 20.01f)
			path.appendCurveTo(16.254f, 20.362f, 17.041f, 19.827f, 17.145f, 19.097f)
			path.appendLineTo(17.456f, 16.92f)
			path.appendCurveTo(17.6701f, 15.4225f, 18.2582f, 14.0031f, 19.166f, 12.793f)
			path.appendLineTo(21.35f, 9.88f)
			path.appendCurveTo(21.639f, 9.4948f, 21.7794f, 9.0182f, 21.7452f, 8.5378f)
			path.appendCurveTo(21.711f, 8.0574f, 21.5046f, 7.6055f, 21.164f, 7.265f)
			path.appendLineTo(16.735f, 2.835f)
			path.appendClose()

			// The pinned shape is added as a single filled path in the black colour id, with no
			// stroke colour.
			F0.e_2.b(builder_, path.value as ArrayList<*>, 0, id, null, 0.0f, 0, 0, 4.0f)
			builder_.d()
			val icon = builder_.c()
			pinnedIconCache = icon
			return icon
		}

		@JvmStatic
		fun <V> forEachBatch(map: w.s_2<V>, s: (w.s_2<V>) -> Unit) {

			// The same batch object is reused for every call. After each full call it is reset
			// with a(), so s must not keep a reference to it.
			val batch = w.s_2<V>(999)
			val size = map.i()
			var index = 0
			for (i in 0 until size) {

				val key = map.e(i)
				val occurrence = map.j(i)
				batch.f(key, occurrence)
				++index
				// For example, 2000 entries produce calls with 999, 999 and then 2 entries. The
				// leftover 2 are sent by the check after the loop.
				if (index == 999) {

					s.invoke(batch)
					batch.a()
					index = 0
				}
			}
			if (index > 0) {

				s.invoke(batch)
			}
		}

		@Composable
		@JvmStatic
		fun getStringResource(resId: Int): String {

			// Reading LocalConfiguration here subscribes the composable to configuration changes,
			// so the string is looked up again when the configuration changes.
			LocalConfiguration.current
			return LocalContext.current.resources.getString(resId)
		}

		@JvmStatic
		fun readInt(c: ob.C_2): Int {
			return try {
				c.u(1L)
				var l = 0L
				// The loop scans ahead while bytes are ASCII digits, or '-' at position 0, and
				// stops at the first other byte. If that other byte is the very first one, it
				// throws instead.
				while (c.L(l + 1)) {
					val b2 = c.b.r(l)
					if (b2 < 0x30.toByte() || b2 > 0x39.toByte()) {
						if (l != 0L || b2 != 0x2D.toByte()) {
							if (l == 0L) {
								throw NumberFormatException("Expected a digit or '-' but was 0x${b2.toString(16)}")
							}
							break
						}
					}
					l++
				}
				val j = c.b.U()
				val m = c.t(Long.MAX_VALUE)
				// The parsed value and any text returned by t are checked together. For example,
				// "42" gives 42, "-5" fails because j < 0, and "7x" fails because m is not empty.
				if (j < 0L || j > Int.MAX_VALUE || m.isNotEmpty()) {
					throw IOException("expected an int but was \"$j$m\"")
				}
				j.toInt()
			} catch (e: NumberFormatException) {
				// NumberFormatException is rethrown as IOException, so callers handle only
				// IOException.
				throw IOException(e.message)
			}
		}

		@JvmStatic
		fun getUndoIcon(): F0.f_2 {

			var result = undoIconCache
			if (result != null) {

				return result
			}
			val builder_ = F0.e_2("Undo", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
			val id = z0.O_2(z0.H_2.c(0))
			val id2 = z0.O_2(z0.H_2.e(0xFF000000L))
			val ref = MultiTypeHolder(0.toByte(), 2)
			ref.appendMoveTo(3.0f, 9.0f)
			ref.appendLineTo(16.0f, 9.0f)
			ref.appendCurveTo(17.3261f, 9.0f, 18.5979f, 9.5268f, 19.5355f, 10.4645f)
			ref.appendCurveTo(20.4732f, 11.4021f, 21.0f, 12.6739f, 21.0f, 14.0f)
			ref.appendCurveTo(21.0f, 15.3261f, 20.4732f, 16.5979f, 19.5355f, 17.5355f)
			ref.appendCurveTo(18.5979f, 18.4732f, 17.3261f, 19.0f, 16.0f, 19.0f)
			ref.appendLineTo(7.0f, 19.0f)
			ref.appendMoveTo(3.0f, 9.0f)
			ref.appendLineTo(7.0f, 5.0f)
			ref.appendMoveTo(3.0f, 9.0f)
			ref.appendLineTo(7.0f, 13.0f)
			// Unlike the pinned icon, the undo shape is stroked with width 2 in the black colour
			// id, with fill id built from colour 0.
			F0.e_2.b(builder_, ref.value as ArrayList<*>, 0, id, id2, 2.0f, 1, 1, 4.0f)
			result = builder_.c()
			undoIconCache = result
			return result
		}

		@JvmStatic
		fun hashUrl(url: ab.s_2): String {
			// The result is the MD5 digest of url.h, produced by the Z6.a_2 wrapper's e().
			return Z6.a_2.k(url.h).c("MD5").e()
		}

		@JvmStatic
		fun parseVaryHeaders2(headersParam: ab.q_2): Set<String> {

			val size = headersParam.size
			var result: TreeSet<String>? = null

			for (i in 0 until size) {

				val nameValue = headersParam.d(i)

				// Header names match "Vary" ignoring case. Values from every Vary header are
				// merged into one set.
				if (!"Vary".equals(nameValue, true)) {

					continue
				}

				val valueValue = headersParam.f(i)
				if (result == null) {

					val comparator = String.CASE_INSENSITIVE_ORDER
					// The set is created only when a Vary header exists, so headers without one
					// return the shared emptySet(). Because the set ignores case, "Accept" and
					// "ACCEPT" from two headers become one entry.
					result = TreeSet<String>(comparator)
				}

				val list_of_value = Da.p_2.t1(valueValue, charArrayOf(','))

				for (listItem in list_of_value) {

					val strVal = Da.p_2.C1(listItem)
					result.add(strVal.toString())
				}
			}

			if (result == null) {

				return emptySet()
			}

			return result
		}

		@JvmStatic
		fun findLineIndexByOffset(offset: Int, lines: ArrayList<c1.r_2>): Int {
			var left = 0
			// Lines are taken as sorted half-open ranges [d, e). For example, with [0,5) and
			// [5,9), offset 7 gives 1, and offset 9 gives -3 because left ends at 2.
			var right = lines.size - 1
			while (left <= right) {
				val mid = (left + right) ushr 1
				val line = lines[mid]
				val line_start = line.d
				val line_end = line.e
				if (line_start > offset) right = mid - 1
				else if (line_end <= offset) left = mid + 1
				else return mid
			}
			return -(left + 1)
		}

		@JvmStatic
		fun findLineIndexByY(lines: ArrayList<c1.r_2>, y: Float): Int {
			// y values above the top clamp to 0, and values at or past the last line's bottom g
			// clamp to the last index. lines.last() throws on an empty list.
			if (y <= 0.0f) return 0
			val lastLine = lines.last()
			if (y >= lastLine.g) return lines.lastIndex
			var left = 0
			var right = lines.size - 1
			while (left <= right) {
				val mid = (left + right) ushr 1
				val line = lines[mid]
				val top = line.f
				val bottom = line.g
				if (top > y) right = mid - 1
				else if (bottom <= y) left = mid + 1
				else return mid
			}
			return -(left + 1)
		}

		@JvmStatic
		fun guessMimeType(requestedUrlPath: String?): String? {
			if (Da.p_2.i1(requestedUrlPath)) return null
			// A1 cuts at '#' and then at '?'. y1 then takes the part after the last '/', falling
			// back to the whole path, and after that the part after the last '.', falling back to
			// "".
			val rawPath = Da.p_2.A1(Da.p_2.A1(requestedUrlPath, '#'), '?')
			val fileName = Da.p_2.y1('/', rawPath, rawPath)
			val fromLastSepar = Da.p_2.y1('.', fileName, "")
			if (Da.p_2.i1(fromLastSepar)) return null
			// Locale.ROOT lowercases the extension the same way under every device locale. The
			// app's MediaNavigation.mimeTypes table is checked before the platform MimeTypeMap.
			val extension = fromLastSepar.lowercase(Locale.ROOT)
			return MediaNavigation.mimeTypes[extension] ?: MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(extension)
		}

		@JvmStatic
		fun findParagraphIndex(offset: Int, paragraph_list: List<c1.r_2>): Int {
			val lastParagraph = paragraph_list.last()
			val lastParagraphEnd = lastParagraph.c
			// An offset past the last paragraph's end c is reported through j1.a_2.a and is not
			// rejected here.
			if (offset > lastParagraphEnd) {
				j1.a_2.a("Index $offset should be less or equal than last line's end $lastParagraphEnd")
			}
			// An offset equal to the end of the text maps to the last paragraph instead of failing
			// the half-open [b, c) search.
			if (offset >= lastParagraphEnd) return paragraph_list.lastIndex

			var left = 0
			var right = paragraph_list.size - 1
			var result = -1
			while (left <= right) {
				val mid = (left + right) ushr 1
				val paragraph = paragraph_list[mid]
				val (paragStart, paragEnd) = Pair(paragraph.b, paragraph.c)
				val comparison = when {
					paragStart > offset -> 1
					paragEnd <= offset -> -1
					else -> 0
				}
				if (comparison < 0) left = mid + 1
				else if (comparison > 0) right = mid - 1
				else {
					result = mid
					break
				}
			}
			// A miss gives -(left + 1). That value is reported along with the paragraph list and
			// is still returned to the caller.
			val index = if (result >= 0) result else -(left + 1)
			if (index >= 0 && index < paragraph_list.size) {
				return index
			}
			j1.a_2.a(
				"Found paragraph index $index should be in range [0, ${paragraph_list.size}).\n" +
					"Debug info: index=$offset, paragraphs=[" +
					r1.a_2.b(paragraph_list, null, c1.h_2.c, 31) + "]"
			)
			return index
		}

		@JvmStatic
		fun forEachLineInRange(paragraph_list: ArrayList<c1.r_2>, range: Long, line_tip_transform: (c1.r_2) -> Unit) {
			// The walk starts at the paragraph containing g(range). It stops at the first
			// paragraph whose start b is at or past f(range).
			var linePos = findParagraphIndex(text.style.L_2.g(range), paragraph_list)
			val lastLine = paragraph_list.size
			while (linePos < lastLine) {
				val line = paragraph_list[linePos]
				if (line.b >= text.style.L_2.f(range)) break
				// Empty paragraphs, where b equals c, are skipped and never reach the callback.
				if (line.b != line.c) line_tip_transform(line)
				linePos++
			}
		}

		@JvmStatic
		fun resolveTextWidthConstraints(
			available_space: Long, offset: Boolean,
			max_font: Int, defaultWidth: Float
		): Long {

			// A width limit from i() applies only when e() holds and either offset is true or
			// max_font is 2, 4 or 5. Otherwise the width is unbounded at Int.MAX_VALUE.
			val textConstraint = if ((offset || max_font == 2 || max_font == 4 || max_font == 5)
				&& p1.a_2.e(available_space)) {
				p1.a_2.i(available_space)
			} else { Int.MAX_VALUE }

			// When k() differs from the limit, the width is q(defaultWidth) passed through E with
			// k() and the limit as bounds. When they are equal, the width is the limit itself.
			var min_w: Int = if (p1.a_2.k(available_space) != textConstraint) {

				qb.a_2.E(S.s0_2.q(defaultWidth), p1.a_2.k(available_space), textConstraint)

			} else textConstraint

			return g1.x_2.L(0, min_w, 0, p1.a_2.h(available_space))
		}
	}
}
