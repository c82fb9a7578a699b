/*
 * Static wrappers that each forward to a single framework call. They cover rounded corners from
 * WindowInsets, Font builders and glyph shaping, ContentInfo builder setters, expedited jobs and
 * package checksum requests. None of them keeps state, so they can be called in any order.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.util.ArrayList;

/**
 * Wrappers to access framework classes and methods added in newer API versions.
 */
public abstract class PlatformApis {

  public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
    // WindowInsets returns null when no rounded corner is reported at that position.
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
  }

  public static RoundedCorner getBottomRightCorner(WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
  }

  public static Font.Builder createFontBuilder(Font font) {
    // The builder starts from the existing font's settings.
    return new Font.Builder(font);
  }

  public static Font getFirstFont(PositionedGlyphs glyphs) {
    // Only the font used for the first glyph is returned.
    return glyphs.getFont(0);
  }

  public static PositionedGlyphs shapeSpaceGlyphs(Paint paint) {
    // Shapes one left-to-right space at the origin using the paint's settings. With getFirstFont
    // this gives the font the paint resolves for ordinary text.
    return TextRunShaper.shapeTextRun(
      /* text= */ " ",
      /* start= */ 0,
      /* count= */ 1,
      /* contextStart= */ 0,
      /* contextCount= */ 1,
      /* xOffset= */ 0.0F,
      /* yOffset= */ 0.0F,
      /* isRtl= */ false,
      paint);
  }

  public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int source) {
    // source says where the content came from, as one of ContentInfo's source constants.
    return new ContentInfo.Builder(clipData, source);
  }

  public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
  }

  public static void markExpedited(JobInfo.Builder builder) {
    // Marks the job for expedited scheduling.
    builder.setExpedited(true);
  }

  public static void requestPackageChecksums(
    PackageManager pm,
    String packageName,
    ArrayList trustedInstallers,
    PackageManager.OnChecksumsReadyListener callback) {
    try {
      // false leaves split APKs out, so only the base package's checksums are requested.
      pm.requestChecksums(packageName, false, 8, trustedInstallers, callback);
    } catch (Throwable t) {
      // requestChecksums declares checked exceptions such as NameNotFoundException, which are
      // rethrown unchanged without a throws clause.
      throw sneakyThrow(t);
    }
  }

  public static void applyFlags(ContentInfo.Builder builder, int flags) {
    // Replaces the builder's flags with the given value.
    builder.setFlags(flags);
  }

  public static void applyLinkUri(ContentInfo.Builder builder, Uri linkUri) {
    builder.setLinkUri(linkUri);
  }

  public static void applyExtras(ContentInfo.Builder builder, Bundle extras) {
    builder.setExtras(extras);
  }

  // Rethrows any throwable unchanged, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Casting to T makes the compiler treat this throw as unchecked, while the original throwable
    // still propagates.
    throw (T) thrown;
  }
}
