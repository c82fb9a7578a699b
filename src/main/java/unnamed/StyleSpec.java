/*
 * Immutable set of four values that ConnectionOwner reads through overrides: color as the override
 * value, typeface as the controller, and textAppearance as the connection. colorScheme is stored
 * but no override here returns it.
 */
package unnamed;

public final class StyleSpec extends ConnectionOwner {
   public final StyleController typeface;
   public final MultiDelegate colorScheme;
   public final ImmutableBytes textAppearance;
   public final Integer color;

   public StyleSpec(StyleController typeface, MultiDelegate colorScheme, ImmutableBytes textAppearance, Integer color) {
      this.typeface = typeface;
      this.colorScheme = colorScheme;
      this.textAppearance = textAppearance;
      this.color = color;
   }

   @Override
   public final Integer getOverrideValue() {return this.color;}

   @Override
   public final Controller getController() {
      return this.typeface;
   }

   @Override
   public final ImmutableBytes getConnection() {
      return this.textAppearance;
   }
}
