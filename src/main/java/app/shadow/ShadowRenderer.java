/*
 * Holds paints, a path and colors for drawing soft shadows: opaque black with alpha 68 for the
 * ambient layer, alpha 20 for the key layer, and alpha 0 for gradient ends.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import colors.ColorUtils;

public final class ShadowRenderer {
  /**
   * The gradient color arrays start zeroed and pair index-for-index with the position arrays; the
   * spot stops repeat 0, so the first two colors share the start.
   */
  public static final int[] SHADOW_COLORS = new int[3];
  public static final float[] SHADOW_POSITIONS = new float[] {0.0F, 0.5F, 1.0F};
  public static final int[] SPOT_COLORS = new int[4];
  public static final float[] SPOT_POSITIONS = new float[] {0.0F, 0.0F, 0.5F, 1.0F};
  public final Paint blurPaint;
  public final Paint fillPaint;
  public final Path shadowPath = new Path();
  public final Paint clearPaint = new Paint();
  public final Paint ambientPaint = new Paint();
  public final int ambientShadowColor = ColorUtils.setAlphaComponent(-16777216, 68);
  public final int keyShadowColor = ColorUtils.setAlphaComponent(-16777216, 20);
  public final int transparentColor = ColorUtils.setAlphaComponent(-16777216, 0);

  public ShadowRenderer() {
    this.ambientPaint.setColor(this.ambientShadowColor);
    this.clearPaint.setColor(0);
    // 4 is Paint.DITHER_FLAG
    this.blurPaint = new Paint(4);
    this.blurPaint.setStyle(Paint.Style.FILL);
    // fillPaint copies blurPaint after its style is set, so it also starts as a dithered fill.
    this.fillPaint = new Paint(this.blurPaint);
  }
}
