/*
 * Two composable wrappers that give Material3's Button and FloatingActionButton the app's colours,
 * shape and height. Colour defaults read LocalAppColors.current where the caller composes, so they
 * follow whichever theme is provided there.
 */
package components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.theme.LocalAppColors
import dimens.Dimens

/** The app's full-width pill button with a text label. */
@Composable
fun AppButton(
    text: String,
    modifier: Modifier = Modifier,
    containerColor: Color = LocalAppColors.current.primary,
    contentColor: Color = LocalAppColors.current.onPrimary,
    onClick: () -> Unit,
) {
    // The height comes from Dimens.buttonHeight; RoundedCornerShape(100) asks for corners of 100
    // percent of the shorter side, at least half the height, so both ends are fully round.
    Button(
        onClick = onClick,
        modifier = modifier.height(Dimens.buttonHeight),
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
    ) {
        Text(text = text, fontWeight = FontWeight.SemiBold)
    }
}

/** The round add-note button of the main screen. */
@Composable
fun AddNoteButton(
    onClick: () -> Unit,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    elevation: Dp,
) {
    // The same value is given for default, pressed, focused and hovered elevation, so the button
    // does not lift or sink on touch.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        containerColor = LocalAppColors.current.primary,
        contentColor = LocalAppColors.current.onPrimary,
        elevation = FloatingActionButtonDefaults.elevation(elevation, elevation, elevation, elevation),
    ) {
        // A null contentDescription leaves the icon without a spoken label.
        Icon(imageVector = icon, contentDescription = null)
    }
}
