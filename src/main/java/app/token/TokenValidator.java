/*
 * Decides, from a token state and the device clock, whether a token must be refreshed, and holds
 * the refresh margin and a token format pattern.
 */
package app.token;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import time.SettingsTransformV3;
import tokenstore.TokenState;

public final class TokenValidator {

    /**
     * 3600 seconds.
     */
    public static final long REFRESH_WINDOW_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches only a whole string made of an A followed by exactly 38 letters, digits, underscores
     * or hyphens, 39 characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static TokenValidator instance;
    public final SettingsTransformV3 timeSource;

    public TokenValidator(SettingsTransformV3 timeSource) {
        this.timeSource = timeSource;
    }

    // A token needs refreshing when it is missing or expires within the refresh window.
    public boolean needsRefresh(TokenState state) {
        if (!TextUtils.isEmpty(state.token)) {
            long expiration = state.issuedAt + state.lifetime;
            // Throws NullPointerException if timeSource is null; the current time comes from
            // System.currentTimeMillis, not from timeSource.
            timeSource.getClass();
            // Values are in seconds: issuedAt 1000 and lifetime 3600 give an expiration of 4600.
            // At now 1000, the limit is 1000 + 3600 = 4600, so the token still passes, and from
            // now 1001 on it needs refreshing. An empty or null token skips this test.
            if (expiration >= TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + REFRESH_WINDOW_SECONDS) {
                return false;
            }
        }
        return true;
    }
}
