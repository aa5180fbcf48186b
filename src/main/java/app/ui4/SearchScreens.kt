/*
 * Builds the search screen and the pieces it uses. searchScreen remembers one focus requester and
 * one banner controller, then gives a Scaffold a top bar built by ImageTileContent and a body
 * built by SearchResultsContent; the notes, query, filters and callbacks pass through to them
 * unchanged. filterSection stacks colorFlowRow and typeFlowRow, and both hand their list to
 * OptionsRowContent, which differs only in its leading 0 or 1. searchTopBar is a text field with a
 * clear button and a back arrow, and delayedVisibility fades in the empty state once its reveal
 * effect flips a remembered flag.
 */
package app.ui4

import actions.ImageTileContent
import actions.Kind
import actions.OptionsRowContent
import actions.SearchIconAnimatedContent
import actions.SearchResultsContent
import actions.visibilityDelayCoroutine
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.ads.AdConfigHolder
import app.ads.AdFormat
import app.ads2.BannerAdController
import banners.BannerLoader
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.ColorCategory
import app.model.Note
import app.theme.LocalAppColors
import com.lanvavia.notes.R

// The search screen's composables, from CommonUtils on their own (CommonUtils.kt stays out of the
// build), their compiled form read back into the calls they make.

/**
 * Search: the query bar, then the results, or the colour and kind chips while nothing is searched.
 * The field takes the focus on entry when [requestFocus]; back leaves through [onNavigate].
 */
@Composable
fun searchScreen(
    notes: List<Note>,
    searchQuery: String,
    availableColors: List<ColorCategory>,
    availableTypes: List<Kind>,
    filter: ColorCategory?,
    options: Kind?,
    requestFocus: Boolean,
    onQueryChange: (String) -> Unit,
    onNoteClick: (Note) -> Unit,
    onColorSelected: (ColorCategory?) -> Unit,
    onTypeSelected: (Kind?) -> Unit,
    onNavigate: () -> Unit,
) {
    // Remembered so the same requester lives across recompositions; the effect below and the top
    // bar (through ImageTileContent) share it, which lets requestFocus reach the field the bar
    // attaches it to.
    val focusHandle = remember { FocusRequester() }
    // Keyed on Unit, the focus effect is launched once per entry.
    LaunchedEffect(Unit) {
        // A false flag leaves the field unfocused, and because the effect is not restarted, a
        // later change of requestFocus is never acted on.
        if (requestFocus) focusHandle.requestFocus()
    }
    // Back handling is always enabled and routes to onNavigate.
    BackHandler(true, onNavigate)
    // Configuration and context are read here only to key and build the remembered banner loader
    // below.
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // The banner is created once and kept on the shared holder.
    val bannerFlag = remember {
        // The holder is a process-wide instance, so a controller stored on it outlives this screen
        // and is reused on the next entry.
        val remoteFlags = AdConfigHolder.getInstance()
        // An existing controller is taken as is; only when none is stored is a new one made for
        // the search-banner format and remote flag, under the holder's lock, and saved back.
        remoteFlags.searchBanner ?: synchronized(remoteFlags) {
            BannerAdController(AdFormat.BANNER_SEARCH_VIEW, "enable_search_banner").also { remoteFlags.searchBanner = it }
        }
    }
    // Collected as Compose state and handed to the top bar, so each change of the controller's
    // state recomposes the bar.
    val bannerState = bannerFlag.state.collectAsState()
    // Keyed on Unit, the banner effect is set up once when entering and disposed when leaving.
    DisposableEffect(Unit, effect = remember(configuration, bannerFlag, context) { BannerLoader(configuration, bannerFlag, context, 1) })
    // Colours come from the app theme, and the content lambda also gets the available colours and
    // kinds, so it can show the filter chips in place of results.
    Scaffold(
        topBar = ImageTileContent(searchQuery, focusHandle, onQueryChange, onColorSelected, onTypeSelected, onNavigate, bannerState),
        containerColor = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground,
        content = SearchResultsContent(notes, onNoteClick, searchQuery, options, filter, availableColors, availableTypes, onColorSelected, onTypeSelected),
    )
}

/** The query field, a clear button while filters or text are set, and back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun searchTopBar(
    searchQuery: String,
    focusRequester: FocusRequester,
    onQueryChange: (String) -> Unit,
    onCancelClick: () -> Unit,
    onNavigate: () -> Unit,
) {
    // The theme colours are read once and used only for the title's content colour; both the bar
    // and the field are transparent so the screen background shows through.
    val colors = LocalAppColors.current
    // All insets are zero, so the bar draws under any system bars.
    TopAppBar(
        title = {
            TextField(
                value = searchQuery,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                placeholder = { Text(stringResource(R.string.search)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(),
                trailingIcon = {
                    IconButton(onClick = {
                        onQueryChange("")
                        onCancelClick()
                    }) {
                        // The button around this icon empties the query through onQueryChange
                        // before it calls onCancelClick, so the cancel callback always sees an
                        // empty query; the button is present whatever the query holds.
                        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cancel))
                    }
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                ),
            )
        },
        navigationIcon = {
            IconButton(onClick = onNavigate) {
                // The AutoMirrored arrow flips in right-to-left layouts.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent, titleContentColor = colors.onBackground),
    )
}

/** The colour chips and the kind chips, each under its title, shown only when it has any. */
@Composable
fun filterSection(
    colors: List<ColorCategory>,
    types: List<Kind>,
    onColorSelected: (ColorCategory?) -> Unit,
    onTypeSelected: (Kind?) -> Unit,
    modifier: Modifier? = null,
) {
    val sectionModifier = Modifier
    // Scrolling is applied before the padding, so the 16dp inset scrolls along with the chips
    // rather than staying fixed at the edge.
    Column(sectionModifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        // An empty colour list leaves out the title, the chips and the spacer together.
        if (!colors.isEmpty()) {
            Text(stringResource(2131820677), Modifier.padding(bottom = 12.dp), LocalAppColors.current.onBackground,
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            colorFlowRow(colors, onColorSelected)
            // The 24dp gap follows the colour chips even when the kind section below is left out.
            Spacer(sectionModifier.height(24.dp))
        }
        // Checked on its own, so either section can appear alone; with both lists empty only the
        // padded, empty column remains.
        if (!types.isEmpty()) {
            Text(stringResource(2131821271), Modifier.padding(bottom = 12.dp), LocalAppColors.current.onBackground,
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            typeFlowRow(types, onTypeSelected)
        }
    }
}

/** The colour chips, spaced 12 apart on both axes. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun colorFlowRow(colors: List<ColorCategory>, onColorSelected: (ColorCategory?) -> Unit, modifier: Modifier? = null) {
    // The first arrangement spaces chips along a line and the second spaces wrapped lines; chips
    // that don't fit the width move to a new line.
    FlowRow(Modifier.fillMaxWidth(), Arrangement.spacedBy(12.dp), Arrangement.spacedBy(12.dp)) {
        // The content is built with selector 0, where typeFlowRow passes 1, and is invoked
        // straight away with a null argument.
        OptionsRowContent(0, colors, onColorSelected)(null)
    }
}

/** The kind chips, spaced 32 apart horizontally and 12 vertically. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun typeFlowRow(types: List<Kind>, onTypeSelected: (Kind?) -> Unit) {
    // Same wrapping as the colour chips, but with a 32dp gap along each line.
    FlowRow(Modifier.fillMaxWidth(), Arrangement.spacedBy(32.dp), Arrangement.spacedBy(12.dp)) {
        OptionsRowContent(1, types, onTypeSelected)(null)
    }
}

/** Search's empty state: the illustration and its label, faded in after a short delay. */
@Composable
fun delayedVisibility(modifier: Modifier? = null) {
    // Starts false, so the first frame shows nothing and the fade-in happens only when the effect
    // sets it to true.
    val visibleState = remember { mutableStateOf(false) }
    // Keyed on Unit, the reveal effect runs once when entering, starting from a hidden state.
    LaunchedEffect(Unit, visibilityDelayCoroutine(visibleState))
    // Fills the available space; fadeIn runs when the flag turns true, and fadeOut would run if it
    // turned false again.
    AnimatedVisibility(visibleState.value, Modifier.fillMaxSize(), fadeIn(), fadeOut(), content = SearchIconAnimatedContent)
}
