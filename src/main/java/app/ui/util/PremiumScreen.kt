/*
 * Lays out the premium offer screen from small composables. premiumScreen stacks closeButtonBox,
 * the crown, the title and subtitle, and featureHeader over featureList, where each row is a
 * featureRow. Then come subscriptionOptions and purchaseButton, both fed the same BillingPlan. The
 * close button and system back both call onNavigate, and onPurchase goes only to purchaseButton.
 * The crown and support icons are vector images built on first use and then reused.
 */
package app.ui.util

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.BillingPlan
import app.billing.ui.purchaseButton
import app.billing.ui.subscriptionOptions
import app.theme.LocalAppColors
import dimens.Dimens
import java.util.Locale

// AppUiHelpers' premium screen and its parts (cut from app/ui/util/AppUiHelpers.kt), in Compose's
// source form: the app's icon sets are declared nowhere, so Material icons stand in for them.

// A close icon inside boxes that are emitted even when hidden, so toggling visible only
// adds or removes the icon.
@Composable
fun closeButtonBox(visible: Boolean, modifier: Modifier = Modifier, alignment: Alignment = Alignment.TopStart, onClick: () -> Unit) {
    // The outer box spans the width so alignment can place the 48dp inner box at either side. The
    // inner box keeps its 48dp even when hidden, so the crown below does not move.
    Box(Modifier.fillMaxWidth()) {
        Box(Modifier.align(alignment).size(48.dp)) {
            // The 16dp top padding plus the 32dp button fills the 48dp box exactly.
            if (visible) {
                // The caller's modifier goes on the icon, not on the boxes.
                IconButton(onClick, modifier.padding(top = 16.dp).size(32.dp)) {
                    Icon(Icons.Filled.Close, null, Modifier.size(32.dp), tint = LocalAppColors.current.textSecondary)
                }
            }
        }
    }
}

// Header row for the feature table: a weighted spacer, then the free and premium column
// labels on the right.
@Composable
fun featureHeader() {
    val colors = LocalAppColors.current
    // The 18dp bottom padding equals featureList's 18dp spacing. The 32dp gap and 2dp end inset
    // match featureRow's 32dp end padding on the free cell and its 2dp inset, which lines the
    // labels up with the cells.
    Row(Modifier.fillMaxWidth().padding(end = 2.dp, bottom = 18.dp), horizontalArrangement = Arrangement.spacedBy(32.dp)) {
        Spacer(Modifier.weight(1f))
        // These are the same two resources that each featureRow prints inside its cells.
        Text(stringResource(2131821063), color = colors.inactive, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        Text(stringResource(2131820634), color = colors.inactive, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

// Column of feature rows. The first row keeps the check-circle default as its trailing icon;
// the other rows pass the check icon.
@Composable
fun featureList() {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(18.dp)) {
        featureRow(stringResource(2131820676), Icons.Filled.Clear)
        featureRow(stringResource(2131820600), Icons.Filled.Build, trailingIcon = Icons.Filled.Check)
        featureRow(stringResource(2131820802), Icons.Filled.Create, trailingIcon = Icons.Filled.Check)
        featureRow(stringResource(2131821079), Icons.Filled.List, trailingIcon = Icons.Filled.Check)
        // supportIcon is the only row icon built in this file rather than taken from Icons.Filled.
        featureRow(stringResource(2131821285), supportIcon, trailingIcon = Icons.Filled.Check)
    }
}

// One comparison row: a leading icon, a title that takes the remaining width, then a free
// cell and a premium cell.
@Composable
fun featureRow(title: String, icon: ImageVector, modifier: Modifier = Modifier, trailingIcon: ImageVector = Icons.Filled.CheckCircle) {
    val colors = LocalAppColors.current
    // The caller's modifier is applied first, then full width and the 2dp inset.
    Row(modifier.fillMaxWidth().padding(horizontal = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.size(20.dp), tint = colors.primary)
        // The weight lets the title take the width left after the icon and both cells, wrapping to
        // at most two lines.
        Text(title, Modifier.padding(start = 16.dp).weight(1f), fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 2)
        // The free cell always shows the check-circle icon; only the premium cell's icon
        // varies.
        Box(Modifier.padding(end = 32.dp), contentAlignment = Alignment.Center) {
            // A Box stacks its children, so the check icon and the label text are drawn centred on
            // top of each other.
            Icon(Icons.Filled.CheckCircle, null, tint = colors.primary)
            Text(stringResource(2131821063), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
        Box(contentAlignment = Alignment.Center) {
            Icon(trailingIcon, null, tint = colors.primary)
            Text(stringResource(2131820634), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
    }
}

// Scrollable premium offer: an optional close button, crown, title, features, subscription
// options and a purchase button. Back always calls onNavigate.
@Composable
fun premiumScreen(closeVisible: Boolean, purchaseState: BillingPlan?, onNavigate: () -> Unit, onPurchase: () -> Unit) {
    // Always enabled, so system back never falls through while this screen is composed, even when
    // the close button is hidden.
    BackHandler(true, onNavigate)
    val colors = LocalAppColors.current
    Column(
        Modifier.background(colors.background, RectangleShape).fillMaxSize().verticalScroll(rememberScrollState())
            .height(IntrinsicSize.Min).padding(horizontal = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // widthIn caps the content at Dimens.contentMaxWidth on wide screens, while the outer
        // column still fills the screen and centres it.
        Column(Modifier.widthIn(max = Dimens.contentMaxWidth), horizontalAlignment = Alignment.CenterHorizontally) {
            closeButtonBox(closeVisible, onClick = onNavigate)
            // The negative offsets move the crown up by 16dp and the title by 10dp after layout,
            // without changing the space they take. Icon's tint replaces the crown's own stroke
            // colour here.
            Icon(crown, null, Modifier.offset(y = (-16).dp), tint = colors.primary)
            // Locale.ROOT makes the uppercase result independent of the device language. Under
            // a Turkish locale, "i" would otherwise become a dotted capital.
            Text(
                stringResource(2131821121).uppercase(Locale.ROOT),
                Modifier.padding(bottom = 6.dp).offset(y = (-10).dp),
                color = colors.onBackground,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(stringResource(2131821275), color = colors.textSecondary, fontSize = 16.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            Spacer(Modifier.height(40.dp))
            featureHeader()
            featureList()
            // The weighted spacer pushes the purchase controls to the bottom when the content
            // is shorter than the screen.
            Spacer(Modifier.weight(1f))
            // The same purchaseState, which may be null, reaches both billing parts.
            subscriptionOptions(purchaseState)
            purchaseButton(purchaseState, onPurchase)
            Text(
                stringResource(2131821128),
                Modifier.padding(top = 4.dp, bottom = 16.dp),
                color = colors.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}

// The crown is built once from one stroked path.
val crown: ImageVector by lazy {
    // by lazy builds the image on first read, synchronized by default, and every later read
    // returns that same image. Size and viewport are both 66, so one path unit draws as one dp,
    // and the 4-unit stroke has round caps and joins.
    ImageVector.Builder("Crown", 66.dp, 66.dp, 66f, 66f).path(
        stroke = SolidColor(Color(0xFFFFAE00)),
        strokeLineWidth = 4f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round,
    ) {
        moveTo(33f, 16.5f)
        lineTo(44f, 33f)
        lineTo(57.75f, 22f)
        lineTo(52.25f, 49.5f)
        horizontalLineTo(13.75f)
        lineTo(8.25f, 22f)
        lineTo(22f, 33f)
        // The last lineTo returns to the start point before close().
        lineTo(33f, 16.5f)
        close()
    }.build()
}

// The support icon is built once from three filled paths.
private val supportIcon: ImageVector by lazy {
    // One brush is shared by all four filled paths, which are drawn in order. Size and viewport
    // are both 20, so one unit is one dp.
    val fill = SolidColor(Color(0xFFFFAE00))
    ImageVector.Builder("BillingVipSupport", 20.dp, 20.dp, 20f, 20f).path(fill = fill) {
        moveTo(17.5003f, 10.1833f)
        curveTo(17.5003f, 5.6083f, 13.9503f, 2.5f, 10.0003f, 2.5f)
        curveTo(6.092f, 2.5f, 2.5003f, 5.5417f, 2.5003f, 10.2333f)
        curveTo(2.0003f, 10.5167f, 1.667f, 11.05f, 1.667f, 11.6667f)
        verticalLineTo(13.3333f)
        curveTo(1.667f, 14.25f, 2.417f, 15.0f, 3.3337f, 15.0f)
        horizontalLineTo(4.167f)
        verticalLineTo(9.9167f)
        curveTo(4.167f, 6.6917f, 6.7753f, 4.0833f, 10.0003f, 4.0833f)
        curveTo(13.2253f, 4.0833f, 15.8337f, 6.6917f, 15.8337f, 9.9167f)
        verticalLineTo(15.8333f)
        horizontalLineTo(9.167f)
        verticalLineTo(17.5f)
        horizontalLineTo(15.8337f)
        curveTo(16.7503f, 17.5f, 17.5003f, 16.75f, 17.5003f, 15.8333f)
        verticalLineTo(14.8167f)
        curveTo(17.992f, 14.5583f, 18.3337f, 14.05f, 18.3337f, 13.45f)
        verticalLineTo(11.5333f)
        curveTo(18.3337f, 10.95f, 17.992f, 10.4417f, 17.5003f, 10.1833f)
        close()
    }.path(fill = fill) {
        moveTo(7.5003f, 11.6667f)
        curveTo(7.9606f, 11.6667f, 8.3337f, 11.2936f, 8.3337f, 10.8333f)
        curveTo(8.3337f, 10.3731f, 7.9606f, 10.0f, 7.5003f, 10.0f)
        curveTo(7.0401f, 10.0f, 6.667f, 10.3731f, 6.667f, 10.8333f)
        curveTo(6.667f, 11.2936f, 7.0401f, 11.6667f, 7.5003f, 11.6667f)
        close()
    }.path(fill = fill) {
        moveTo(12.5003f, 11.6667f)
        curveTo(12.9606f, 11.6667f, 13.3337f, 11.2936f, 13.3337f, 10.8333f)
        curveTo(13.3337f, 10.3731f, 12.9606f, 10.0f, 12.5003f, 10.0f)
        curveTo(12.0401f, 10.0f, 11.667f, 10.3731f, 11.667f, 10.8333f)
        curveTo(11.667f, 11.2936f, 12.0401f, 11.6667f, 12.5003f, 11.6667f)
        close()
    }.path(fill = fill) {
        moveTo(15.0004f, 9.1917f)
        curveTo(14.8017f, 8.0201f, 14.1949f, 6.9566f, 13.2874f, 6.1895f)
        curveTo(12.38f, 5.4223f, 11.2303f, 5.001f, 10.042f, 5.0f)
        curveTo(7.517f, 5.0f, 4.8004f, 7.0917f, 5.017f, 10.375f)
        curveTo(6.0447f, 9.9545f, 6.9523f, 9.2862f, 7.6589f, 8.4298f)
        curveTo(8.3656f, 7.5734f, 8.8493f, 6.5554f, 9.067f, 5.4667f)
        curveTo(10.1587f, 7.6583f, 12.4004f, 9.1667f, 15.0004f, 9.1917f)
        close()
    }.build()
}
