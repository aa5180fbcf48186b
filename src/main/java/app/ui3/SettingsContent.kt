/*
 * Supplies nine composable bodies for Jetpack Compose, plus a fallback, through one three-argument
 * function object that picks the body by caseIndex and reads its inputs from the untyped receiver
 * and extra fields. Each body gets its scope or single parameter in p1, the Composer in p2 and the
 * caller's changed flags in p3. Bodies that take a parameter merge p3 with the composer's own
 * change check and skip recomposition when nothing changed. Callbacks built during composition are
 * stored with rememberedValue/updateRememberedValue so that later passes hand down the same
 * instance, and three vector icons are built on first use into shared cache variables.
 */
package app.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.support.rememberComposableLambda
import app.compose.util.UiHelpers
import app.editor.UiState
import app.illustration.ContentState
import app.illustration.LoadedState
import app.model.Note
import app.model.NoteType
import app.navigation.ScreenNavigator
import app.navigation.content.screenContent
import app.navigation.transition.NavigationTransition
import app.recorder.ui.ProgressAction
import app.ui.ProgressState
import app.settings.SettingsTab
import app.splash2.SplashState
import app.theme.AppColors
import app.theme.LocalAppColors
import app.ui.common.StyledText
import app.ui.common.screenTransition
import app.ui.components.Text
import app.ui.content.StringContent
import app.ui.grid.GridItems
import app.ui.icons.getDrawingIcon
import app.ui.icons.languageIconCache
import app.ui.layout.NoteSurface
import app.ui.layout.grid.FixedColumns
import app.ui.resources.archiveFillCache
import app.ui.resources.stringResource
import app.ui.resources.trashFillCache
import app.ui.screens.AccentSurface
import app.ui.screens.ProgressIndicator
import app.ui.screens.TextButton
import app.ui.state.StateAction
import app.ui.text.UiText
import app.widget2.NoteListWidget
import app.ui.widget.createNoteAction
import app.ui.widget.layout.WidgetColumnScope
import app.ui.widget.modifier.WidgetModifier
import app.ui.widget.text.TextAlignment
import app.ui.widget.LocalWidgetColors
import app.ui.widget.WidgetColors
import app.ui4.EmptyState
import app.ui4.LoadingOverlay
import app.ui4.SettingRow
import app.ui4.ShowIllustration
import app.ui4.TextAction
import app.ui4.withPadding
import com.lanvavia.notes.ui.MainActivity

/**
 * Holds the branch selector and two untyped inputs. Each branch casts receiver and extra to the
 * types it needs, so a wrong type or a null throws at the cast the first time that branch runs.
 */
class SettingsContent(val caseIndex: Int, val receiver: Any?, val extra: Any?) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Takes the callback first and the selector last, then forwards to the primary constructor, so
     * the callback lands in extra. For example, SettingsContent(cb, r, 3) gives caseIndex 3,
     * receiver r and extra cb, which case 3 then uses as the first row's click handler.
     */
    constructor(callback: Function0<*>, receiver: Any?, caseIndex: Int) : this(caseIndex, receiver, callback)

    /**
     * Runs as a composable lambda. Only the branch matching caseIndex executes, and any index
     * outside 0 to 8 falls through to the widget branch at the end.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (caseIndex) {
            0 -> {
                // This is a bare cast that only checks the type. The scope is not used after it,
                // but a wrong p1 still throws here.
                p1 as AnimatedVisibilityScope
                val icon = getDrawingIcon()
                val contentDescription = stringResource(2131820547, p2)
                val iconSize = 24.dp
                // Reads the theme colors from the LocalAppColors composition local inside their
                // own group. The icon tint below is the onBackground entry of that set.
                p2.startReplaceableGroup(80669495)
                val colors = p2.consume(LocalAppColors) as AppColors
                p2.endReplaceableGroup()
                val tint = colors.onBackground
                // Remembers the combined click action. It is rebuilt when either onClick or onBack
                // fails the equality check in changed; otherwise the instance stored on an earlier
                // pass is reused, so the button receives the same action object.
                p2.startReplaceableGroup(-649241345)
                val onClick = receiver as Function1<*, *>
                val onClickChanged = p2.changed(onClick)
                val onBack = extra as Function0<*>
                // Uses the non-short-circuit or, so both changed calls run on every pass. Each
                // changed call reads and writes its own slot, so the slot sequence stays the same
                // on every pass.
                val invalid = onClickChanged or p2.changed(onBack)
                var remembered = p2.rememberedValue()
                // Composer.Empty marks a slot that has never been written, which is the case on
                // the first composition.
                if (invalid || remembered === Composer.Empty) {
                    remembered = CombinedCallback(onClick, onBack, 0)
                    p2.updateRememberedValue(remembered)
                }
                val action = remembered as Function0<*>
                p2.endReplaceableGroup()
                // Hands the remembered action, not onClick itself, to the button together with the
                // drawing icon at 24 dp and the onBackground tint.
                UiHelpers.showImageButton(action, icon, null, iconSize, false, contentDescription, tint, 0f, null, p2, 3072, 404)
            }
            1 -> {
                val navigator = p1 as ScreenNavigator
                // dirty starts from the caller's flags. It gains the navigator's change state only
                // when the caller left both bits of mask 6 clear.
                var dirty = p3
                if ((dirty and 6) == 0) {
                    // When bit 8 is set, changedInstance compares by identity; otherwise changed
                    // compares with equals. The result adds 4 when the value changed and 2 when it
                    // did not.
                    val changed = if ((dirty and 8) == 0) p2.changed(navigator) else p2.changedInstance(navigator)
                    dirty = dirty or (if (changed) 4 else 2)
                }
                // Skips only when bits 1 and 4 are set and bit 0 is clear. For example, if the
                // caller passes 16 and the navigator is unchanged, dirty is 18 and 18 and 0x13 is
                // 18, so the group is skipped when the composer allows it. If the navigator
                // changed, dirty is 20 and 20 and 0x13 is 16, so the body runs.
                if ((dirty and 0x13) == 18 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Forwards only the navigator's bits (dirty and 0xe) into this call's flags.
                    // The MainContent call below shifts the same bits left by 3 into mask 0x70,
                    // the slot for its second argument, where the navigator is passed. For
                    // example, dirty 20 gives (160 and 0x70) or 0x40, which is 32 or 64, so 96.
                    screenTransition(navigator, NavigationTransition(), null, null, true, null, screenContent, p2, 0xc30008 or (dirty and 0xe))
                    // extra must be a SplashState here. The start screen handed to MainContent
                    // comes from its preferences.
                    val preferences = (extra as SplashState).preferences
                    val debugEnabled = MainActivity.debugEnabled
                    (receiver as MainActivity).MainContent(preferences.startScreen, navigator, p2, ((dirty shl 3) and 0x70) or 0x40)
                }
            }
            2 -> {
                // p1 is the text field content that this branch wraps. It is invoked after the
                // optional text on every pass that is not skipped.
                val innerTextField = p1 as Function2<Composer, Int, Unit>
                var dirty = p3
                if ((dirty and 6) == 0) {
                    // Lambdas are compared by identity through changedInstance. The result adds 4
                    // when the lambda changed and 2 when it did not.
                    dirty = dirty or (if (p2.changedInstance(innerTextField)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Keeps the optional text in its own group, so showing or hiding it does not
                    // shift the slots used by innerTextField below.
                    p2.startReplaceableGroup(-258679737)
                    // When isVisible is false, nothing is drawn before the field and the group
                    // stays empty.
                    if ((receiver as UiState).isVisible) {
                        val uiText = stringResource(2131820561, p2)
                        p2.startReplaceableGroup(80669495)
                        val colors = p2.consume(LocalAppColors) as AppColors
                        p2.endReplaceableGroup()
                        // Draws the text in the theme's onBackground color, using the TextStyle
                        // supplied in extra.
                        Text(uiText, null, colors.onBackground, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, extra as TextStyle, p2, 0, 0, 65530)
                    }
                    p2.endReplaceableGroup()
                    // Passes only bits 1 to 3 of dirty as the lambda's flags. For example, dirty
                    // 20 gives 20 and 0xe, which is 4.
                    innerTextField.invoke(p2, dirty and 0xe)
                }
            }
            3 -> {
                p1 as ColumnScope
                // With no parameter to check, the body is skipped only when mask 0x11 of p3 equals
                // 16, meaning bit 4 is set and bit 0 is clear, and the composer is skipping. For
                // example, p3 of 17 sets bit 0, so the body always runs.
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Icons are built once and cached for later compositions
                    var icon = archiveFillCache
                    // Reading the shared variable into a local means the null check and the row
                    // below see the same value. Once built, the vector is stored back so that
                    // later passes skip the builder.
                    if (icon == null) {
                        // The viewport equals the default size, so at 24 dp one path unit maps to
                        // one dp.
                        val builder = ImageVector.Builder(name = "ArchiveFill", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
                        val fill = SolidColor(Color(0xFF3E3E3E))
                        // Builds three closed subpaths, each started by moveTo and ended by close.
                        val path = PathBuilder()
                        path.moveTo(11.2929f, 17.2929f)
                        path.curveTo(11.6834f, 17.6834f, 12.3166f, 17.6834f, 12.7071f, 17.2929f)
                        path.lineTo(15.3f, 14.7f)
                        path.curveTo(15.6866f, 14.3134f, 15.6866f, 13.6866f, 15.3f, 13.3f)
                        path.curveTo(14.9134f, 12.9134f, 14.2866f, 12.9134f, 13.9f, 13.3f)
                        path.lineTo(13.0f, 14.2f)
                        path.verticalLineTo(11.0f)
                        path.curveTo(13.0f, 10.4477f, 12.5523f, 10.0f, 12.0f, 10.0f)
                        path.curveTo(11.4477f, 10.0f, 11.0f, 10.4477f, 11.0f, 11.0f)
                        path.verticalLineTo(14.2f)
                        path.lineTo(10.1f, 13.3f)
                        path.curveTo(9.7134f, 12.9134f, 9.0866f, 12.9134f, 8.7f, 13.3f)
                        path.curveTo(8.3134f, 13.6866f, 8.3134f, 14.3134f, 8.7f, 14.7f)
                        path.lineTo(11.2929f, 17.2929f)
                        path.close()
                        path.moveTo(5.0f, 21.0f)
                        path.curveTo(4.45f, 21.0f, 3.9793f, 20.8043f, 3.588f, 20.413f)
                        path.curveTo(3.1967f, 20.0217f, 3.0007f, 19.5507f, 3.0f, 19.0f)
                        path.verticalLineTo(6.525f)
                        path.curveTo(3.0f, 6.2917f, 3.0377f, 6.0667f, 3.113f, 5.85f)
                        path.curveTo(3.1883f, 5.6333f, 3.3007f, 5.4333f, 3.45f, 5.25f)
                        path.lineTo(4.7f, 3.725f)
                        path.curveTo(4.8833f, 3.4917f, 5.1123f, 3.3123f, 5.387f, 3.187f)
                        path.curveTo(5.6617f, 3.0617f, 5.9493f, 2.9993f, 6.25f, 3.0f)
                        path.horizontalLineTo(17.75f)
                        path.curveTo(18.05f, 3.0f, 18.3377f, 3.0627f, 18.613f, 3.188f)
                        path.curveTo(18.8883f, 3.3133f, 19.1173f, 3.4923f, 19.3f, 3.725f)
                        path.lineTo(20.55f, 5.25f)
                        path.curveTo(20.7f, 5.4333f, 20.8127f, 5.6333f, 20.888f, 5.85f)
                        path.curveTo(20.9633f, 6.0667f, 21.0007f, 6.2917f, 21.0f, 6.525f)
                        path.verticalLineTo(19.0f)
                        path.curveTo(21.0f, 19.55f, 20.8043f, 20.021f, 20.413f, 20.413f)
                        path.curveTo(20.0217f, 20.805f, 19.5507f, 21.0007f, 19.0f, 21.0f)
                        path.horizontalLineTo(5.0f)
                        path.close()
                        path.moveTo(5.4f, 6.0f)
                        path.horizontalLineTo(18.6f)
                        path.lineTo(17.75f, 5.0f)
                        path.horizontalLineTo(6.25f)
                        path.lineTo(5.4f, 6.0f)
                        path.close()
                        // With NonZero fill, a region is filled whenever the winding count of the
                        // subpaths around it is not zero. A subpath drawn in the same direction
                        // inside another therefore does not cut a hole.
                        builder.addPath(pathData = path.nodes, pathFillType = PathFillType.NonZero, fill = fill, stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f)
                        icon = builder.build()
                        archiveFillCache = icon
                    }
                    // The first row takes extra as its click handler.
                    SettingRow(0, icon, p2, stringResource(2131820616, p2), extra as Function0<*>)
                    var icon2 = trashFillCache
                    if (icon2 == null) {
                        // Built in the same way as the first icon and stored in trashFillCache, so
                        // it is also created only while that cache is null.
                        val builder = ImageVector.Builder(name = "TrashFill", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
                        val fill = SolidColor(Color(0xFF3E3E3E))
                        // Builds four closed subpaths, each opened by moveTo and closed by close.
                        val path = PathBuilder()
                        path.moveTo(8.106f, 2.553f)
                        path.curveTo(8.189f, 2.3869f, 8.3166f, 2.2472f, 8.4745f, 2.1495f)
                        path.curveTo(8.6324f, 2.0519f, 8.8143f, 2.0001f, 9.0f, 2.0f)
                        path.horizontalLineTo(15.0f)
                        path.curveTo(15.1857f, 2.0001f, 15.3676f, 2.0519f, 15.5255f, 2.1495f)
                        path.curveTo(15.6834f, 2.2472f, 15.811f, 2.3869f, 15.894f, 2.553f)
                        path.lineTo(17.618f, 6.0f)
                        path.horizontalLineTo(20.0f)
                        path.curveTo(20.2652f, 6.0f, 20.5196f, 6.1054f, 20.7071f, 6.2929f)
                        path.curveTo(20.8946f, 6.4804f, 21.0f, 6.7348f, 21.0f, 7.0f)
                        path.curveTo(21.0f, 7.2652f, 20.8946f, 7.5196f, 20.7071f, 7.7071f)
                        path.curveTo(20.5196f, 7.8946f, 20.2652f, 8.0f, 20.0f, 8.0f)
                        path.horizontalLineTo(19.0f)
                        path.verticalLineTo(19.0f)
                        path.curveTo(19.0f, 19.7956f, 18.6839f, 20.5587f, 18.1213f, 21.1213f)
                        path.curveTo(17.5587f, 21.6839f, 16.7956f, 22.0f, 16.0f, 22.0f)
                        path.horizontalLineTo(8.0f)
                        path.curveTo(7.2043f, 22.0f, 6.4413f, 21.6839f, 5.8787f, 21.1213f)
                        path.curveTo(5.3161f, 20.5587f, 5.0f, 19.7956f, 5.0f, 19.0f)
                        path.verticalLineTo(8.0f)
                        path.horizontalLineTo(4.0f)
                        path.curveTo(3.7348f, 8.0f, 3.4804f, 7.8946f, 3.2929f, 7.7071f)
                        path.curveTo(3.1054f, 7.5196f, 3.0f, 7.2652f, 3.0f, 7.0f)
                        path.curveTo(3.0f, 6.7348f, 3.1054f, 6.4804f, 3.2929f, 6.2929f)
                        path.curveTo(3.4804f, 6.1054f, 3.7348f, 6.0f, 4.0f, 6.0f)
                        path.horizontalLineTo(6.382f)
                        path.lineTo(8.106f, 2.553f)
                        path.close()
                        path.moveTo(14.382f, 4.0f)
                        path.lineTo(15.382f, 6.0f)
                        path.horizontalLineTo(8.618f)
                        path.lineTo(9.618f, 4.0f)
                        path.horizontalLineTo(14.382f)
                        path.close()
                        path.moveTo(11.0f, 11.0f)
                        path.curveTo(11.0f, 10.7348f, 10.8946f, 10.4804f, 10.7071f, 10.2929f)
                        path.curveTo(10.5196f, 10.1054f, 10.2652f, 10.0f, 10.0f, 10.0f)
                        path.curveTo(9.7348f, 10.0f, 9.4804f, 10.1054f, 9.2929f, 10.2929f)
                        path.curveTo(9.1054f, 10.4804f, 9.0f, 10.7348f, 9.0f, 11.0f)
                        path.verticalLineTo(17.0f)
                        path.curveTo(9.0f, 17.2652f, 9.1054f, 17.5196f, 9.2929f, 17.7071f)
                        path.curveTo(9.4804f, 17.8946f, 9.7348f, 18.0f, 10.0f, 18.0f)
                        path.curveTo(10.2652f, 18.0f, 10.5196f, 17.8946f, 10.7071f, 17.7071f)
                        path.curveTo(10.8946f, 17.5196f, 11.0f, 17.2652f, 11.0f, 17.0f)
                        path.verticalLineTo(11.0f)
                        path.close()
                        path.moveTo(15.0f, 11.0f)
                        path.curveTo(15.0f, 10.7348f, 14.8946f, 10.4804f, 14.7071f, 10.2929f)
                        path.curveTo(14.5196f, 10.1054f, 14.2652f, 10.0f, 14.0f, 10.0f)
                        path.curveTo(13.7348f, 10.0f, 13.4804f, 10.1054f, 13.2929f, 10.2929f)
                        path.curveTo(13.1054f, 10.4804f, 13.0f, 10.7348f, 13.0f, 11.0f)
                        path.verticalLineTo(17.0f)
                        path.curveTo(13.0f, 17.2652f, 13.1054f, 17.5196f, 13.2929f, 17.7071f)
                        path.curveTo(13.4804f, 17.8946f, 13.7348f, 18.0f, 14.0f, 18.0f)
                        path.curveTo(14.2652f, 18.0f, 14.5196f, 17.8946f, 14.7071f, 17.7071f)
                        path.curveTo(14.8946f, 17.5196f, 15.0f, 17.2652f, 15.0f, 17.0f)
                        path.verticalLineTo(11.0f)
                        path.close()
                        // With EvenOdd fill, a point is filled only when a ray from it crosses an
                        // odd number of edges. For example, a point inside both the outer subpath
                        // and a closed subpath within it crosses two edges and stays unfilled.
                        builder.addPath(pathData = path.nodes, pathFillType = PathFillType.EvenOdd, fill = fill, stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f)
                        icon2 = builder.build()
                        trashFillCache = icon2
                    }
                    // The second row takes receiver, not extra, as its click handler.
                    SettingRow(0, icon2, p2, stringResource(2131821148, p2), receiver as Function0<*>)
                }
            }
            4 -> {
                p1 as ColumnScope
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Uses the same build-once pattern as case 3, with languageIconCache as the
                    // store.
                    var localization = languageIconCache
                    if (localization == null) {
                        val builder = ImageVector.Builder(name = "Language", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
                        // The group has no rotation, unit scale, no translation and an empty clip,
                        // so it does not change how the path draws. It must be closed with
                        // clearGroup before build is called.
                        builder.addGroup(name = "", rotate = 0f, pivotX = 0f, pivotY = 0f, scaleX = 1f, scaleY = 1f, translationX = 0f, translationY = 0f, clipPathData = emptyList())
                        val fill = SolidColor(Color(0xFF3E3E3E))
                        // Builds three closed subpaths, all filled with the NonZero rule.
                        val path = PathBuilder()
                        path.moveTo(12.0f, 2.0f)
                        path.curveTo(17.523f, 2.0f, 22.0f, 6.477f, 22.0f, 12.0f)
                        path.curveTo(22.0f, 17.523f, 17.523f, 22.0f, 12.0f, 22.0f)
                        path.curveTo(6.477f, 22.0f, 2.0f, 17.523f, 2.0f, 12.0f)
                        path.curveTo(2.0f, 6.477f, 6.477f, 2.0f, 12.0f, 2.0f)
                        path.close()
                        path.moveTo(14.0f, 13.4f)
                        path.lineTo(12.436f, 14.651f)
                        path.curveTo(12.3811f, 14.6949f, 12.3361f, 14.75f, 12.3039f, 14.8125f)
                        path.curveTo(12.2717f, 14.875f, 12.2531f, 14.9436f, 12.2492f, 15.0138f)
                        path.curveTo(12.2453f, 15.084f, 12.2563f, 15.1543f, 12.2814f, 15.22f)
                        path.curveTo(12.3066f, 15.2856f, 12.3453f, 15.3453f, 12.395f, 15.395f)
                        path.lineTo(13.634f, 16.634f)
                        path.curveTo(13.8739f, 16.8742f, 14.0487f, 17.1715f, 14.142f, 17.498f)
                        path.lineTo(14.317f, 18.111f)
                        path.curveTo(14.3896f, 18.3682f, 14.5185f, 18.606f, 14.6944f, 18.8072f)
                        path.curveTo(14.8703f, 19.0083f, 15.0888f, 19.1678f, 15.334f, 19.274f)
                        path.curveTo(16.2908f, 18.835f, 17.1516f, 18.2114f, 17.867f, 17.439f)
                        path.lineTo(17.633f, 15.562f)
                        path.curveTo(17.5921f, 15.2354f, 17.4711f, 14.924f, 17.281f, 14.6554f)
                        path.curveTo(17.0909f, 14.3868f, 16.8374f, 14.1692f, 16.543f, 14.022f)
                        path.lineTo(15.073f, 13.286f)
                        path.curveTo(14.902f, 13.2004f, 14.71f, 13.1657f, 14.5198f, 13.1859f)
                        path.curveTo(14.3296f, 13.2061f, 14.1492f, 13.2804f, 14.0f, 13.4f)
                        path.close()
                        path.moveTo(12.0f, 4.0f)
                        path.curveTo(10.7761f, 3.9992f, 9.5683f, 4.2796f, 8.47f, 4.8195f)
                        path.curveTo(7.3716f, 5.3594f, 6.4119f, 6.1444f, 5.665f, 7.114f)
                        path.lineTo(5.5f, 7.335f)
                        path.verticalLineTo(9.02f)
                        path.curveTo(5.4999f, 9.6305f, 5.686f, 10.2265f, 6.0335f, 10.7284f)
                        path.curveTo(6.3811f, 11.2304f, 6.8735f, 11.6143f, 7.445f, 11.829f)
                        path.lineTo(7.623f, 11.889f)
                        path.lineTo(8.913f, 12.284f)
                        path.curveTo(10.286f, 12.704f, 11.623f, 11.587f, 11.49f, 10.188f)
                        path.lineTo(11.471f, 10.043f)
                        path.lineTo(11.296f, 8.994f)
                        path.curveTo(11.2573f, 8.7616f, 11.3019f, 8.5231f, 11.4219f, 8.3204f)
                        path.curveTo(11.542f, 8.1177f, 11.7297f, 7.9638f, 11.952f, 7.886f)
                        path.lineTo(12.06f, 7.856f)
                        path.lineTo(12.672f, 7.716f)
                        path.curveTo(13.0192f, 7.6366f, 13.3471f, 7.4885f, 13.6361f, 7.2804f)
                        path.curveTo(13.9252f, 7.0722f, 14.1696f, 6.8083f, 14.355f, 6.5042f)
                        path.curveTo(14.5404f, 6.2f, 14.663f, 5.8618f, 14.7155f, 5.5096f)
                        path.curveTo(14.7681f, 5.1573f, 14.7496f, 4.798f, 14.661f, 4.453f)
                        path.curveTo(13.8061f, 4.1524f, 12.9063f, 3.9992f, 12.0f, 4.0f)
                        path.close()
                        builder.addPath(pathData = path.nodes, pathFillType = PathFillType.NonZero, fill = fill, stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f)
                        // Closes the group opened above. The path was added while that group was
                        // open, so it belongs to the group.
                        builder.clearGroup()
                        localization = builder.build()
                        languageIconCache = localization
                    }
                    val title = stringResource(2131820794, p2)
                    // receiver must be a String here. It is wrapped as remembered composable
                    // content and shown by TextAction alongside the title.
                    val composable = rememberComposableLambda(1827292405, StringContent(receiver as String, 1), p2)
                    // extra is the action's click handler.
                    TextAction(localization, title, extra as Function0<*>, composable, p2, 3072, 0)
                }
            }
            5 -> {
                val scope = p1 as AnimatedVisibilityScope
                // Creates the toggle action from the MutableState in extra on the first pass only.
                // Every later pass reuses the stored action without a change check.
                p2.startReplaceableGroup(-1578733794)
                var remembered = p2.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = StateAction(extra as MutableState<*>, 7)
                    p2.updateRememberedValue(remembered)
                }
                val onToggleExpand = remembered as Function0<*>
                p2.endReplaceableGroup()
                // Forwards the scope's bits from p3 (mask 0xe) to AccentSurface. receiver must be
                // a SettingsTab.
                AccentSurface(scope, receiver as SettingsTab, onToggleExpand, null, p2, (p3 and 0xe) or 0x1c0)
            }
            6 -> {
                p1 as ColumnScope
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // The same progress state is shared by the indicator and by the button's
                    // action.
                    val task = receiver as ProgressState
                    ProgressIndicator(task, 0L, p2, 0)
                    // The button's action is rebuilt when task fails the equality check and is
                    // reused otherwise.
                    p2.startReplaceableGroup(1062752878)
                    val taskChanged = p2.changed(task)
                    var remembered = p2.rememberedValue()
                    if (taskChanged || remembered === Composer.Empty) {
                        remembered = ProgressAction(task, 2)
                        p2.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    p2.endReplaceableGroup()
                    // extra supplies the button's label.
                    TextButton(extra as UiText, onClick, null, p2, 0)
                }
            }
            7 -> {
                val contentPadding = p1 as PaddingValues
                var dirty = p3
                if ((dirty and 6) == 0) {
                    // PaddingValues is compared with changed, which uses equals. The result adds 4
                    // when the padding changed and 2 when it did not, before the same 0x13 skip
                    // test used in case 1.
                    dirty = dirty or (if (p2.changed(contentPadding)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Leads to one of three outcomes. A LoadedState with hasData shows the
                    // illustration, a LoadedState without data shows the empty state, and any
                    // other ContentState shows the loading overlay without reading hasData.
                    val state = receiver as ContentState
                    if (state is LoadedState) {
                        // Each outcome runs in a group with its own key. Switching from one
                        // outcome to another therefore replaces the old content instead of reusing
                        // its slots.
                        p2.startReplaceableGroup(-1851484053)
                        val hasData = state.hasData
                        if (hasData) {
                            p2.startReplaceableGroup(-1851445644)
                            // Applies the padding from p1 to the illustration, with extra as its
                            // callback and state.id passed along.
                            ShowIllustration(0, p2, Modifier.padding(contentPadding), extra as Function0<*>, state.id)
                            p2.endReplaceableGroup()
                        } else {
                            p2.startReplaceableGroup(-1851204712)
                            EmptyState(Modifier.padding(contentPadding), p2, 0)
                            p2.endReplaceableGroup()
                        }
                        p2.endReplaceableGroup()
                    } else {
                        p2.startReplaceableGroup(-1851112332)
                        // The overlay gets no modifier, so contentPadding is not applied in this
                        // branch.
                        LoadingOverlay(null, p2, 0)
                        p2.endReplaceableGroup()
                    }
                }
            }
            8 -> {
                val innerPadding = p1 as PaddingValues
                var dirty = p3
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (p2.changed(innerPadding)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Lays out two fixed columns. Because padding follows fillMaxSize,
                    // innerPadding is taken from within the full size the surface occupies.
                    val columns = FixedColumns(2)
                    val modifier = Modifier.fillMaxSize().padding(innerPadding)
                    val spacing = 8.dp
                    // Adds 8 dp on all four sides of the grid content.
                    val gridPadding = PaddingValues(spacing, spacing, spacing, spacing)
                    // Passes two separate spacings, 16 dp and 8 dp, to NoteSurface.
                    val wideSpacing = Arrangement.spacedBy(16.dp)
                    val narrowSpacing = Arrangement.spacedBy(spacing)
                    // Remembers the item content lambda. It is rebuilt when state fails the
                    // equality check, and at that point it takes the current List from extra.
                    p2.startReplaceableGroup(610440994)
                    val state = receiver as MutableState<*>
                    val stateChanged = p2.changed(state)
                    var remembered = p2.rememberedValue()
                    if (stateChanged || remembered === Composer.Empty) {
                        remembered = GridItems(2, extra as List<*>, state)
                        p2.updateRememberedValue(remembered)
                    }
                    val content = remembered as Function1<*, *>
                    p2.endReplaceableGroup()
                    // Passes the remembered content lambda, so when state is unchanged NoteSurface
                    // receives the same instance as on the previous pass.
                    NoteSurface(columns, modifier, null, gridPadding, wideSpacing, narrowSpacing, null, false, null, content, p2, 1772544, 0, 916)
                }
            }
            else -> {
                // The note widget's body: app.ui4.TaskWidgetNoteState.
                TaskWidgetNoteState(receiver as Note, extra as NoteListWidget)
            }
        }
    }
}
