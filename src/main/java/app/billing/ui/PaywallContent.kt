package app.billing.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import app.theme.LocalAppColors
import com.lanvavia.notes.R
import java.util.Locale

// AppUiHelpers.premiumScreen and its parts on their own (AppUiHelpers.kt stays out of the build).

/**
 * Scrollable premium offer: close button, crown, title, the free and premium features, the plan's
 * offer text and the purchase button. Back always dismisses.
 */
@Composable
fun DefaultPaywallContent(closeVisible: Boolean, plan: BillingPlan?, onDismiss: () -> Unit, onPurchase: () -> Unit) {
    val colors = LocalAppColors.current
    BackHandler(true, onDismiss)
    Column(
        Modifier.background(colors.background).fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CloseButtonBox(closeVisible, onDismiss)
        PaywallHeader()
        Spacer(Modifier.height(40.dp))
        FeatureHeader()
        FeatureList()
        Spacer(Modifier.weight(1f))
        PurchaseControls(plan, onPurchase)
    }
}

/** The short design: no feature table, the offer and its button right under the title. */
@Composable
fun AlternatePaywallContent(closeVisible: Boolean, plan: BillingPlan?, onDismiss: () -> Unit, onPurchase: () -> Unit) {
    val colors = LocalAppColors.current
    BackHandler(true, onDismiss)
    Column(
        Modifier.background(colors.background).fillMaxSize().padding(horizontal = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CloseButtonBox(closeVisible, onDismiss)
        Spacer(Modifier.weight(1f))
        PaywallHeader()
        Spacer(Modifier.weight(1f))
        PurchaseControls(plan, onPurchase)
    }
}

// The boxes stay when hidden, so showing the close icon doesn't move the rest.
@Composable
private fun CloseButtonBox(visible: Boolean, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth()) {
        Box(Modifier.align(Alignment.TopStart).size(48.dp)) {
            if (visible) {
                IconButton(onClick, Modifier.padding(top = 16.dp).size(32.dp)) {
                    Icon(Icons.Filled.Close, null, tint = LocalAppColors.current.textSecondary)
                }
            }
        }
    }
}

@Composable
private fun PaywallHeader() {
    val colors = LocalAppColors.current
    Icon(crown, null, Modifier.offset(y = (-16).dp), tint = colors.primary)
    // Locale.ROOT makes the uppercase result independent of the device language.
    Text(
        stringResource(2131821121).uppercase(Locale.ROOT),
        Modifier.padding(bottom = 6.dp).offset(y = (-10).dp),
        color = colors.onBackground,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
    Text(
        stringResource(2131821275),
        color = colors.textSecondary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    )
}

// A weighted spacer, then the free and premium column labels on the right.
@Composable
private fun FeatureHeader() {
    val colors = LocalAppColors.current
    Row(Modifier.fillMaxWidth().padding(end = 2.dp, bottom = 18.dp), horizontalArrangement = Arrangement.spacedBy(32.dp)) {
        Spacer(Modifier.weight(1f))
        Text(stringResource(2131821063), color = colors.inactive, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        Text(stringResource(2131820634), color = colors.inactive, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
private fun FeatureList() {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(18.dp)) {
        FeatureRow(stringResource(2131820676), Icons.Filled.Clear, Icons.Filled.CheckCircle)
        FeatureRow(stringResource(2131820600), Icons.Filled.Build)
        FeatureRow(stringResource(2131820802), Icons.Filled.Create)
        FeatureRow(stringResource(2131821079), Icons.Filled.List)
        FeatureRow(stringResource(2131821285), supportIcon)
    }
}

// One comparison row: a leading icon, the title, then a free cell and a premium cell.
@Composable
private fun FeatureRow(title: String, icon: ImageVector, trailingIcon: ImageVector = Icons.Filled.Check) {
    val colors = LocalAppColors.current
    Row(Modifier.fillMaxWidth().padding(horizontal = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.size(20.dp), tint = colors.primary)
        Text(title, Modifier.padding(start = 16.dp).weight(1f), fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 2)
        Box(Modifier.padding(end = 32.dp), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.CheckCircle, null, tint = colors.primary)
            Text(stringResource(2131821063), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
        Box(contentAlignment = Alignment.Center) {
            Icon(trailingIcon, null, tint = colors.primary)
            Text(stringResource(2131820634), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
    }
}

// The plan's offer text, the purchase button and the footer.
@Composable
private fun PurchaseControls(plan: BillingPlan?, onPurchase: () -> Unit) {
    val colors = LocalAppColors.current
    Text(
        plan?.fullText.orEmpty(),
        Modifier.padding(top = 16.dp, bottom = 12.dp),
        color = colors.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
    Button(
        onPurchase,
        Modifier.fillMaxWidth().height(52.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colors.primary, contentColor = colors.onPrimary),
    ) {
        Text(stringResource(if (plan?.hasFreeTrial == true) R.string.premium_start_trial else R.string.premium_continue), fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
    Text(
        stringResource(2131821128),
        Modifier.padding(top = 4.dp, bottom = 16.dp),
        color = colors.textSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    )
}

private val crown: ImageVector by lazy {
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
        lineTo(33f, 16.5f)
        close()
    }.build()
}

// Headset with a face: three filled paths.
private val supportIcon: ImageVector by lazy {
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
