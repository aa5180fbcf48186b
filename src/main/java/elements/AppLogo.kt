/*
 * Draws the app logo drawable in a fixed 72 dp square. It has no content description, so
 * accessibility services treat it as decoration.
 */
package elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanvavia.notes.R

/** The app's logo, at the top of the onboarding pages. */
@Composable
fun AppLogo() {
    Image(painter = painterResource(R.drawable.app_logo), contentDescription = null, modifier = Modifier.size(72.dp))
}
