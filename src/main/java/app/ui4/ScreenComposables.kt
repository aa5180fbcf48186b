/*
 * Gathers Compose screens for onboarding, widget picking, a paged calendar with an add-note
 * tutorial, language choice, terms and a trash list, plus small helpers for index checks, byte and
 * float packing, theme attribute lookup and geometry. Callers pass data and callbacks in; the
 * screens keep only UI state such as pager position, bottom bar visibility, the picked widget or a
 * readiness flag set after the first composition. In the calendar, pages toggle the bottom bar
 * through a callback, and NotesPanel reads that flag to show the add button and navigation bar.
 * DimmedBackdrop and AddNoteBar share the tutorial flag and stack by zIndex so the add button
 * stays above the dim. The JvmName annotation makes these top-level members callable from Java as
 * static members of a class named ScreenComposables.
 */
@file:JvmName("ScreenComposables")

package app.ui4

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.security.keystore.KeyProperties
import android.text.Html
import android.text.style.URLSpan
import android.util.Log
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.activity.compose.BackHandler
import androidx.annotation.AttrRes
import androidx.annotation.RequiresApi
import androidx.collection.MutableObjectList
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.MutableActionParameters
import androidx.glance.appwidget.LocalAppWidgetOptions
import androidx.glance.appwidget.SizeMode
import androidx.glance.layout.EmittableColumn
import androidx.glance.layout.Alignment as GlanceAlignment
import androidx.glance.layout.ColumnScope as GlanceColumnScope
import banner.BannerAd
import components.AddNoteButton
import components.AppButton
import components.AppDialog
import components.rememberDialogState
import dialogs.DeleteConfirmationDialog
import dimens.Dimens
import elements.AppLogo
import elements.NativeAdView
import elements.TopBar
import extensions.thenIf
import helpers.BubbleArrowRight
import helpers.isSelectionMode
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import app.model.Language
import app.ads2.NativeAdLoader
import navigation.Page
import terms.TermsState
import app.theme.LocalAppColors
import trash.TrashUiState
import ui.AddIcon
import ui.EmptyNotesIcon
import ui.appColors
import ui.appTypography
import widgets.WidgetSize
import widgets.widgetSizes

const val NONE = 0

/**
 * JvmField exposes this as a plain public static mutable field on the ScreenComposables class, so
 * Java code reads and writes it directly with no getter or setter, and any caller may change it at
 * runtime.
 */
@JvmField
var VERSION = 2

const val DEFAULT_FLAGS = 0

const val DEFAULT_MASK = 0

/**
 * Centers the illustration inside whatever space the caller's modifier gives it; callers pass a
 * weight so the image takes the leftover height.
 */
@Composable
fun ShowIllustration(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // widthIn(280.dp) sets only a minimum width, and Fit scales the drawable to keep its
        // aspect ratio inside the resulting box.
        Image(
            painter = painterResource(2131230954),
            contentDescription = null,
            modifier = Modifier.widthIn(280.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Chooses between the two onboarding layouts from the current configuration's height and animates
 * the swap whenever the boolean flips, for example on rotation; both layouts take the same loading
 * flag and start callback.
 */
@Composable
fun OnboardingContent(
    showLoading: Boolean,
    onStartClick: () -> Unit,
    modifier: Modifier
) {
    // Short screens (e.g. landscape) get the side-by-side layout
    AnimatedContent(targetState = LocalConfiguration.current.screenHeightDp < 500) { isCompact ->
        if (isCompact) {
            OnboardingPage(showLoading, onStartClick, modifier)
        } else {
            OnboardingColumn(showLoading, onStartClick, modifier)
        }
    }
}

/**
 * Builds the title, subtitle, start button and linked terms text, capped at
 * Dimens.contentMaxWidth. When showLoading is true an opaque cover is laid over the button and
 * terms area so nothing under it can be tapped.
 */
@Composable
fun StartButtonLayout(
    showLoading: Boolean,
    onStartClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.sizeIn(maxWidth = Dimens.contentMaxWidth),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(2131821289),
            color = appColors().onBackground,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            style = appTypography().titleLarge
        )
        Text(
            text = stringResource(2131821026),
            modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
            color = appColors().textSecondary,
            textAlign = TextAlign.Center,
            style = appTypography().bodyLarge
        )
        // This Box is the parent that the loading cover matches in size, so the cover hides the
        // button and terms but leaves the title and subtitle visible.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppButton(
                    text = stringResource(2131820768),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .padding(bottom = 22.dp),
                    onClick = onStartClick
                )
                LocalConfiguration.current
                val resources = LocalContext.current.resources
                // Keyed on the string id and the Resources object, so the HTML is parsed again
                // only when resources change, such as after a locale switch, and not on every
                // recomposition.
                val termsText = remember(2131820569, resources) {
                    // FROM_HTML_MODE_COMPACT parses anchor tags into URLSpan objects on the
                    // resulting Spanned, which the loop below turns into Compose links.
                    val spanned = Html.fromHtml(resources.getString(2131820569), Html.FROM_HTML_MODE_COMPACT)
                    val builder = AnnotatedString.Builder()
                    // The annotated text holds exactly the Spanned's plain characters, so the span
                    // offsets read below index the same positions in the builder without any
                    // shifting.
                    builder.append(spanned.toString())
                    // Any anchor-free string yields an empty array, so the loop is skipped and the
                    // result is plain text with no links.
                    val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
                    for (span in spans) {
                        val spanStart = spanned.getSpanStart(span)
                        val spanEnd = spanned.getSpanEnd(span)
                        // Both states use the same blue and underline; the pressed state only adds
                        // a translucent background of that blue, so a tap gives feedback without
                        // the text color changing.
                        val linkStyles = TextLinkStyles(
                            style = SpanStyle(
                                color = Color(0xFF3996FF),
                                textDecoration = TextDecoration.Underline
                            ),
                            pressedStyle = SpanStyle(
                                color = Color(0xFF3996FF),
                                background = Color(0x403996FF),
                                textDecoration = TextDecoration.Underline
                            )
                        )
                        // LinkAnnotation.Url makes the range clickable, and Compose opens span.url
                        // through the platform URI handler when tapped.
                        builder.addLink(LinkAnnotation.Url(span.url, linkStyles), spanStart, spanEnd)
                    }
                    builder.toAnnotatedString()
                }
                Text(
                    text = termsText,
                    modifier = Modifier
                        .padding(horizontal = 48.dp)
                        .padding(bottom = 24.dp),
                    color = LocalAppColors.current.onBackground,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // While `showLoading` is set, the button and the terms cannot be tapped.
            if (showLoading) {
                // Covers the content and swallows clicks while loading
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(LocalAppColors.current.background, RectangleShape)
                        .clickable(interactionSource = null, indication = null) {},
                    contentAlignment = Alignment.TopStart
                ) {
                    // The progress bar sits in a band of Dimens.progressAreaHeight at the top of
                    // the cover, which is where the start button was drawn.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dimens.progressAreaHeight),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingBar()
                    }
                }
            }
        }
    }
}

/**
 * The layout for short screens: two equal-width columns, with the logo and illustration on the
 * left and the start controls pushed to the bottom on the right.
 */
@Composable
fun OnboardingPage(
    showLoading: Boolean,
    onStartClick: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            AppLogo()
            // The weight gives the illustration all the height left after the spacer and logo, so
            // the image shrinks instead of pushing content off a short screen.
            ShowIllustration(modifier = Modifier.weight(1f))
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StartButtonLayout(
                showLoading = showLoading,
                onStartClick = onStartClick
            )
        }
    }
}

/**
 * The tall-screen layout stacks logo, illustration and start controls vertically; the weighted
 * illustration absorbs the spare height between the top spacer and the controls.
 */
@Composable
fun OnboardingColumn(showLoading: Boolean, onStartClick: () -> Unit, modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background, RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        AppLogo()
        ShowIllustration(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)
        )
        StartButtonLayout(
            showLoading = showLoading,
            onStartClick = onStartClick
        )
    }
}

@Composable
fun SectionText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 8.dp),
        color = LocalAppColors.current.textSecondary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * A tappable box that draws an icon scaled to its full width on a rounded surface. The enabled
 * flag only adds the primary-color border; onClick fires whatever its value, and taps show no
 * ripple because indication is null.
 */
@Composable
fun ClickableIconButton(
    iconRes: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(16.dp)
) {
    // clickable comes before background and padding in the chain, so the whole padded area, not
    // only the icon, takes the tap.
    Box(
        modifier = modifier
            .clickable(interactionSource = null, indication = null, onClick = onClick)
            .background(LocalAppColors.current.surfaceVariant, shape)
            .thenIf(enabled, Modifier.border(1.dp, LocalAppColors.current.primary, shape))
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Lets the user pick a widget size. The selection is null until a size is chosen and is shared
 * between the bottom bar, which receives it along with onAddWidget, and the grid that sets it.
 */
@Composable
fun AddWidgetScreen(onAddWidget: (WidgetSize) -> Unit, onNavigate: () -> Unit) {
    LocalContext.current
    // rememberSaveable keeps the chosen size across configuration changes and process recreation,
    // as long as WidgetSize can be saved into a Bundle.
    val selectedWidget = rememberSaveable { mutableStateOf<WidgetSize?>(null) }
    val sizes = widgetSizes
    AppDialog(
        state = rememberDialogState(),
        title = stringResource(2131821294),
        message = stringResource(2131821293),
        confirmText = stringResource(2131820712),
        titleFontSize = 18.sp
    )
    Scaffold(
        topBar = { AddWidgetTopBar(onNavigate) },
        bottomBar = { AddWidgetBottomBar(onAddWidget, selectedWidget) },
        containerColor = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground
    ) { padding ->
        WidgetGrid(padding, selectedWidget, sizes)
    }
}

/**
 * Compares byteCount bytes of a starting at aOffset with b starting at bOffset and stops at the
 * first mismatch. A byteCount of zero returns true, and ranges past either array's end throw
 * ArrayIndexOutOfBoundsException from the array access. Example: a=[1,2,3], b=[9,2,3], aOffset=1,
 * bOffset=1, byteCount=2 compares 2 with 2 and 3 with 3, giving true.
 */
fun regionMatches(
    a: ByteArray,
    aOffset: Int,
    bOffset: Int,
    b: ByteArray,
    byteCount: Int
): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

/**
 * Valid indices are 0 up to size-1, so with size 3 the index 3 throws, and any index throws when
 * size is 0.
 */
fun checkIndex(index: Int, size: Int) {
    if (index !in 0 until size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * offset or byteCount is negative exactly when either value has its sign bit set, so one
 * comparison rejects both. Example: size=10, offset=4, byteCount=7 fails because 10-4=6 is less
 * than 7. Computing size-offset instead of offset+byteCount avoids overflow on large counts.
 */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * Unlike checkIndex, size itself is accepted, so with size 3 the positions 0 through 3 pass; this
 * suits insertion points or an end position.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index !in 0..size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Bounds are checked before order, so fromIndex=-1, toIndex=-2 throws IndexOutOfBoundsException,
 * while fromIndex=3, toIndex=2, size=4 passes the bounds check and throws
 * IllegalArgumentException. An empty range where fromIndex equals toIndex is allowed.
 */
fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * Clipping through graphicsLayer makes the layer clip its content to the outline of shape.
 */
fun Modifier.clipWithShape(shape: Shape): Modifier = graphicsLayer(shape = shape, clip = true)

/**
 * graphicsLayer's default shape is RectangleShape, so this clips drawing to the layout bounds.
 */
fun Modifier.clipToBounds(): Modifier = graphicsLayer(clip = true)

// Compares two nullable values, ordering null first
fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int = when {
    // The identity check also covers both values being null, which therefore compare as equal.
    first === second -> 0
    first == null -> -1
    second == null -> 1
    else -> first.compareTo(second)
}

/**
 * All four edges are inclusive, so a point lying exactly on the right or bottom edge counts as
 * inside.
 */
fun Rect.contains(x: Float, y: Float): Boolean =
    x in left..right && y in top..bottom

/**
 * Puts i on the component that matches the orientation: vertical gives IntOffset(0, i), horizontal
 * gives IntOffset(i, 0).
 */
fun reversedAxisLength(orientation: Orientation, i: Int): IntOffset =
    when (orientation) {
        Orientation.Vertical -> IntOffset(0, i)
        Orientation.Horizontal -> IntOffset(i, 0)
    }

/**
 * Reads the offset component along the given axis, so Offset(3f, 7f) gives 7f for vertical and 3f
 * for horizontal.
 */
fun Offset.axisValue(orientation: Orientation): Float =
    when (orientation) {
        Orientation.Vertical -> y
        Orientation.Horizontal -> x
    }

/**
 * Reads the emoji consistency set through reflection on android.text.EmojiConsistency. It returns
 * an empty set if the class or method is not found, if the call returns null, if any element is
 * not an IntArray, or if anything throws, so callers always get a usable set.
 */
@Suppress("UNCHECKED_CAST")
fun loadEmojiConsistencySet(): Set<IntArray> {
    return try {
        val cls = Class.forName("android.text.EmojiConsistency")
        val method = cls.getMethod("getEmojiConsistencySet")
        val result = method.invoke(null) ?: return emptySet()
        val set = result as Set<*>
        // The unchecked cast is done only after every element has been checked to be an IntArray,
        // so readers of the result never get a ClassCastException.
        if (set.all { it is IntArray }) set as Set<IntArray> else emptySet()
    } catch (t: Throwable) {
        emptySet() // never crash if the API is missing
    }
}

/**
 * True when all four corners share one radius whose x and y are equal. x and y are compared by raw
 * bits, so 0f and -0f count as different, while the other corners are compared through
 * CornerRadius equality.
 */
fun RoundRect.isUniformCorners(): Boolean {
    val radius = topLeftCornerRadius
    return radius.x.toRawBits() == radius.y.toRawBits() &&
        radius == topRightCornerRadius &&
        radius == bottomRightCornerRadius &&
        radius == bottomLeftCornerRadius
}

/**
 * Resolves the attribute through the context's theme, following references because
 * resolveAttribute is called with true. It returns null when the theme has no value for the
 * attribute; a null context throws NullPointerException at the !! operator.
 */
fun getThemeAttribute(context: Context?, @AttrRes attributeResId: Int): TypedValue? {
    val out = TypedValue()
    val resolved = context!!.theme.resolveAttribute(attributeResId, out, true)
    return if (resolved) out else null
}

/**
 * Falls back to defaultValue both when the attribute is unset and when it resolves to a
 * non-boolean type; otherwise any nonzero data counts as true.
 */
fun getThemeBoolean(context: Context?, @AttrRes attributeResId: Int, defaultValue: Boolean): Boolean {
    val booleanTypedValue = getThemeAttribute(context, attributeResId)
    return if (booleanTypedValue != null && booleanTypedValue.type == TypedValue.TYPE_INT_BOOLEAN) booleanTypedValue.data != 0 else defaultValue
}

/**
 * Same lookup as getThemeAttribute, but a missing value throws IllegalArgumentException. The
 * message starts with errorMsgSuffix and includes the attribute's resource name, so the caller's
 * prefix says which component needs it.
 */
fun requireThemeAttribute(context: Context?, @AttrRes attributeResId: Int, errorMsgSuffix: String): TypedValue {
    val value = getThemeAttribute(context, attributeResId)
        ?: throw IllegalArgumentException(
            errorMsgSuffix +
                    " requires a value for the " +
                    context!!.resources.getResourceName(attributeResId) +
                    " attribute to be set in your app theme. You can either set the attribute in your theme or update " +
                    "your theme to inherit from Theme.MaterialComponents (or a descendant)."
        )
    return value
}

/**
 * Draws the add-note bar and the bottom navigation bar at the bottom of the enclosing Box, each
 * sliding in and out by its full height. pages must have an entry for every pager page, since it
 * is indexed by currentPage.
 */
@Composable
fun BoxScope.NotesPanel(
    pages: List<Page>,
    pagerState: PagerState,
    showBottomBar: Boolean,
    showCreateTutorial: Boolean,
    isReady: Boolean,
    onAddNote: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // The add button is hidden on the Settings page and whenever the bottom bar is hidden, so it
    // never floats without the bar beneath it.
    val showAddButton = pages[pagerState.currentPage] != Page.Settings && showBottomBar
    AnimatedVisibility(
        visible = showAddButton,
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(bottom = Dimens.bottomBarHeight)
            .thenIf(showCreateTutorial, Modifier.zIndex(2f)),
        enter = fadeIn() + slideInVertically { it },
        exit = fadeOut() + slideOutVertically { it }
    ) {
        // The arguments map positionally onto AddNoteBar's enabled and visible, so the speech
        // bubble needs both the tutorial flag and isReady.
        AddNoteBar(showCreateTutorial, isReady, onAddNote)
    }
    AnimatedVisibility(
        visible = showBottomBar,
        modifier = Modifier.align(Alignment.BottomCenter),
        enter = fadeIn() + slideInVertically { it },
        exit = fadeOut() + slideOutVertically { it }
    ) {
        BottomNavigationBar(pages, pagerState, scope)
    }
}

/**
 * Reverses the four bytes of an Int. Example: 0x11223344 becomes 0x44332211. ushr on the top byte
 * avoids sign extension for values such as 0xFF000000.
 */
fun swapByteOrder(i: Int): Int =
    ((i and 0xFF) shl 24) or
        ((i and 0xFF000000.toInt()) ushr 24) or
        ((i and 0xFF0000) ushr 8) or
        ((i and 0xFF00) shl 8)

/**
 * Hosts the page pager, the add-note and navigation bars, a native ad, and the tutorial dim. The
 * add callback always receives the currently selected date, and it first dismisses the tutorial if
 * the tutorial is showing.
 */
@Composable
fun CalendarScreen(
    bannerAd: BannerAd,
    nativeAd: NativeAdLoader,
    showCreateTutorial: Boolean,
    selectedDate: LocalDate,
    initialPage: Int,
    onDateSelected: (LocalDate) -> Unit,
    onAddNote: (LocalDate) -> Unit,
    onDismissCreateTutorial: () -> Unit
) {
    // Page.entries fixes the page count and order; NotesPanel and CalendarPager both index this
    // same list with the pager's page number.
    val pages = remember { Page.entries.toList() }
    val pagerState = rememberPagerState(initialPage = initialPage) { pages.size }
    val scope = rememberCoroutineScope()
    val showBottomBar = rememberSaveable { mutableStateOf(true) }
    // The handler is active only off the first page, so back first returns to page 0 and only then
    // reaches the screen's other back handling.
    BackHandler(pagerState.currentPage > 0) {
        scope.launch { pagerState.animateScrollToPage(0) }
    }
    // Stays false for the first frame and is set true by the LaunchedEffect right after the first
    // composition, so the backdrop and speech bubble appear only from the next frame on.
    val isReady = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        isReady.value = true
    }
    Box {
        Column(modifier = Modifier.navigationBarsPadding()) {
            Box(modifier = Modifier.weight(1f)) {
                CalendarPager(
                    pages = pages,
                    pagerState = pagerState,
                    selectedDate = selectedDate,
                    onDateSelected = onDateSelected,
                    onToggleBottomVisibility = { visible -> showBottomBar.value = visible }
                )
                NotesPanel(
                    pages = pages,
                    pagerState = pagerState,
                    showBottomBar = showBottomBar.value,
                    showCreateTutorial = showCreateTutorial,
                    isReady = isReady.value,
                    onAddNote = {
                        if (showCreateTutorial) onDismissCreateTutorial()
                        onAddNote(selectedDate)
                    }
                )
                if (isReady.value) {
                    // The dim is drawn in two places, over the pager area and over the ad below
                    // it, so the whole screen darkens while each part still dismisses the tutorial
                    // on tap.
                    DimmedBackdrop(showCreateTutorial, onDismissCreateTutorial, Modifier.fillMaxSize())
                }
            }
            Box {
                NativeAdView(nativeAd)
                if (isReady.value) {
                    DimmedBackdrop(showCreateTutorial, onDismissCreateTutorial, Modifier.matchParentSize())
                }
            }
        }
        // Aligned at the bottom above the navigation bar inset, and colored like the background.
        HorizontalDivider(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
            color = LocalAppColors.current.background
        )
    }
}

/**
 * Infix shorthand so that a toPair b builds Pair(a, b) for values of any type, nulls included.
 */
infix fun Any?.toPair(other: Any?): Pair<Any?, Any?> = Pair(this, other)

@Composable
fun CalendarPager(
    pages: List<Page>,
    pagerState: PagerState,
    selectedDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    onToggleBottomVisibility: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Setting beyondViewportPageCount to the page count keeps every page composed off-screen, so
    // pages keep their state while the user swipes between them.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
        beyondViewportPageCount = pages.size
    ) { page ->
        CalendarPage(pages[page], selectedDate, onDateSelected, onToggleBottomVisibility)
    }
}

/**
 * A pill-shaped card whose colors invert when selected: primary with onPrimary when chosen,
 * surface with onBackground otherwise. Tapping passes this card's language back to onSelect.
 */
@Composable
fun SelectableCard(
    language: Language,
    selected: Boolean,
    onSelect: (Language) -> Unit,
    modifier: Modifier = Modifier
) {
    val containerColor = if (selected) {
        LocalAppColors.current.primary
    } else {
        LocalAppColors.current.surface
    }
    val contentColor = if (selected) {
        LocalAppColors.current.onPrimary
    } else {
        LocalAppColors.current.onBackground
    }
    Card(
        onClick = { onSelect(language) },
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        shape = RoundedCornerShape(100),
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = contentColor.copy(alpha = 0.38f)
        )
    ) {
        LanguageRow(language, selected)
    }
}

@Composable
fun LanguageSelector(
    languages: SnapshotStateList<Language>,
    selected: Language,
    onSelect: (Language) -> Unit,
    modifier: Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = 32.dp)
    ) {
        // Each card is selected by equality with the selected language, so whatever equality
        // Language defines decides which card is highlighted.
        items(languages) { language ->
            SelectableCard(language, language == selected, onSelect)
        }
    }
}

/**
 * On first launch the back handler is off, the notice text is shown, and the top bar has no back
 * action, so the user leaves only by saving.
 */
@Composable
fun LanguageScreen(
    languages: SnapshotStateList<Language>,
    nativeAd: NativeAdLoader,
    isFirstLaunch: Boolean,
    selected: Language,
    onSelect: (Language) -> Unit,
    onSave: () -> Unit,
    onNavigate: () -> Unit,
) {
    // When disabled, back is not handled here and falls through to whatever else handles it.
    BackHandler(enabled = !isFirstLaunch, onBack = onNavigate)
    Scaffold(
        topBar = { ConfirmButton(onNavigate, isFirstLaunch, onSave) },
        containerColor = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            ErrorMessage(isFirstLaunch)
            LanguageSelector(languages, selected, onSelect, Modifier.weight(1f))
            NativeAdView(nativeAd)
        }
    }
}

@Composable
fun ErrorMessage(enabled: Boolean) {
    // Renders nothing unless enabled; LanguageScreen passes isFirstLaunch here.
    if (!enabled) return
    Text(
        text = stringResource(2131821101),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * A top bar with a save action. The back action is provided only when enabled is false, and the
 * save action calls onDismiss, which LanguageScreen wires to onSave.
 */
@Composable
fun ConfirmButton(
    onClick: () -> Unit,
    enabled: Boolean,
    onDismiss: () -> Unit,
) {
    TopBar(
        title = stringResource(2131820794),
        onBack = if (!enabled) onClick else null,
        actions = { SaveAction(onDismiss) }
    )
}

/**
 * The spinner is first drawn after the LaunchedEffect flips the flag, so it does not appear in the
 * very first frame.
 */
@Composable
fun LoadingOverlay(modifier: Modifier = Modifier) {
    val showProgress = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        showProgress.value = true
    }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        if (showProgress.value) {
            CircularProgressIndicator(color = LocalAppColors.current.primary)
        }
    }
}

/**
 * In highlighted mode, when both enabled and visible are true, shows the speech bubble, rings the
 * button with a 4dp border in color2 and drops its elevation to 0dp; otherwise the button stands
 * alone at 16dp elevation.
 */
@Composable
fun AddNoteBar(
    enabled: Boolean,
    visible: Boolean,
    onAddNote: () -> Unit,
    color1: Color = LocalAppColors.current.onBackground,
    color2: Color = LocalAppColors.current.background
) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (visible && enabled) {
            SpeechBubble(Modifier.weight(1f), color1, color2)
        }
        AddNoteButton(
            onClick = { onAddNote() },
            icon = AddIcon,
            modifier = Modifier.thenIf(enabled && visible, Modifier.border(4.dp, color2, CircleShape)),
            elevation = if (enabled && visible) 0.dp else 16.dp
        )
    }
}

/**
 * A hint label with an arrow pointing toward the add button, moved horizontally by an animated Dp
 * offset. The offset lambda reads the animation value during placement, so each frame only moves
 * the row and does not recompose it.
 */
@Composable
fun SpeechBubble(
    modifier: Modifier,
    color1: Color,
    color2: Color
) {
    val offset = remember { Animatable(0.dp, Dp.VectorConverter) }
    LaunchedEffect(Unit) {
        // Runs once for the lifetime of the bubble and is cancelled when the bubble leaves
        // composition.
        animateBounce(offset)
    }
    Row(
        modifier = modifier.offset { IntOffset(offset.value.roundToPx(), 0) },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2131821136),
                modifier = Modifier
                    .background(color2, MaterialTheme.shapes.medium)
                    .padding(horizontal = 22.dp, vertical = 12.dp),
                color = color1,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // The -1dp shift overlaps the arrow with the label's edge, so no hairline gap shows
        // between them.
        Icon(
            imageVector = BubbleArrowRight,
            contentDescription = null,
            modifier = Modifier.offset(x = (-1).dp),
            tint = color2
        )
    }
    // This spacer is emitted into the caller's Row after the bubble, which leaves a 22dp gap
    // between the arrow and the add button.
    Spacer(modifier = Modifier.width(22.dp))
}

/**
 * Dims its area and calls onDismiss on any tap, drawing nothing when not visible. The alpha
 * parameter is used as the zIndex, not as opacity.
 */
@Composable
fun DimmedBackdrop(
    visible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier,
    alpha: Float = 1f
) {
    if (!visible) return
    // A dark background gets a lighter dim
    val dimAlpha = if (LocalAppColors.current.background == Color.Black) 0.1f else 0.5f
    Box(
        modifier = modifier
            .background(LocalAppColors.current.onBackground.copy(alpha = dimAlpha), RectangleShape)
            .zIndex(alpha)
            .clickable(interactionSource = null, indication = null, onClick = onDismiss)
    )
}

/**
 * Two equal weighted spacers center the image vertically, and the loading bar sits below with 60dp
 * of bottom padding.
 */
@Composable
fun EmptyState(modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background, RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(2131230946),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
        LoadingBar(modifier = Modifier.padding(bottom = 60.dp))
    }
}

@Composable
fun LoadingBar(modifier: Modifier = Modifier) {
    // With no progress value the indicator is indeterminate and runs continuously; butt caps and a
    // zero gap draw a flat bar at 180 by 6 dp.
    LinearProgressIndicator(
        modifier = modifier.size(180.dp, 6.dp),
        color = LocalAppColors.current.primary,
        trackColor = LocalAppColors.current.secondary,
        strokeCap = StrokeCap.Butt,
        gapSize = 0.dp
    )
}

@Composable
fun TermsScreen(state: TermsState, onAcceptTerms: () -> Unit) {
    Scaffold(
        containerColor = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground
    ) { padding ->
        TermsContent(padding, state, onAcceptTerms)
    }
}

/**
 * The buttons run in reverse of the parameter order: the first button calls onSecond and the
 * second, styled with the secondary colors, calls onFirst. Both have weight 1, so they split the
 * width equally.
 */
@Composable
fun ActionButtons(
    onFirst: () -> Unit,
    onSecond: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppButton(
            text = stringResource(2131821081),
            modifier = Modifier.weight(1f),
            onClick = onSecond
        )
        AppButton(
            text = stringResource(2131820710),
            modifier = Modifier.weight(1f),
            containerColor = LocalAppColors.current.secondaryButton,
            contentColor = LocalAppColors.current.onSecondaryButton,
            onClick = onFirst
        )
    }
}

@Composable
fun NoNotesPlaceholder() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = EmptyNotesIcon,
            contentDescription = null,
            modifier = Modifier.size(96.dp),
            tint = LocalAppColors.current.secondary
        )
        Text(
            text = stringResource(2131821308),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Shows trashed notes with a top bar and content. In selection mode back cancels the selection,
 * and the confirm dialog deletes the selected notes; otherwise it deletes all notes.
 */
@Composable
fun NotesScreen(
    state: TrashUiState,
    onNavigate: () -> Unit,
    onSearch: () -> Unit,
    onNoteClick: (Any) -> Unit,
    onDeleteAll: () -> Unit,
    onToggleSelected: (Any) -> Unit,
    onDeleteSelected: () -> Unit,
    onRestoreSelected: () -> Unit,
    onToggleAllSelected: () -> Unit,
    onCancelSelection: () -> Unit,
    isDownloadingMedia: (Any) -> Unit
) {
    val dialogState = rememberDialogState()
    BackHandler(isSelectionMode(state), onCancelSelection)
    // The mode is checked when the user confirms, not when the dialog opens, so the action matches
    // the state at that moment.
    DeleteConfirmationDialog(dialogState) {
        if (isSelectionMode(state)) onDeleteSelected() else onDeleteAll()
    }
    // The same dialogState goes to the top bar and the content, so both work with the one delete
    // dialog.
    Scaffold(
        topBar = {
            TrashTopBar(state, onToggleAllSelected, onCancelSelection, onNavigate, onSearch, dialogState)
        },
        containerColor = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground
    ) { padding ->
        TrashContent(padding, state, onNoteClick, onToggleSelected, isDownloadingMedia, dialogState, onRestoreSelected)
    }
}

/**
 * The title puts the count before a localized label with one space between; the actions receive
 * both count and total.
 */
@Composable
fun CountDialog(count: Int, total: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    TopBar(
        title = count.toString() + " " + stringResource(2131821107),
        onBack = onDismiss,
        actions = { SelectionActions(onConfirm, count, total) }
    )
}

@Composable
fun ConfirmationDialog(
    enabled: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit
) {
    // The back action calls onConfirm, while onDismiss and onCancel go to the actions together
    // with enabled.
    TopBar(
        title = stringResource(2131821148),
        onBack = onConfirm,
        actions = { ConfirmationActions(enabled, onDismiss, onCancel) }
    )
}

/**
 * Puts high's raw float bits in the upper 32 bits and low's in the lower 32. The mask undoes sign
 * extension: -1f has bits 0xBF800000, which toLong widens to 0xFFFFFFFFBF800000, and masking keeps
 * 0xBF800000 so the upper half is not overwritten.
 */
fun packFloatsPair(high: Float, low: Float): Long {
    val h = high.toRawBits().toLong() shl 32
    val l = low.toRawBits().toLong() and 0xffffffffL
    return h or l
}
