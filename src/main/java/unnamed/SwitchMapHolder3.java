/*
 * Lookup table sized to UnboxedEnums.values(2) that maps ordinal 0 to case 1; every other slot
 * stays 0.
 */
package unnamed;

public abstract class SwitchMapHolder3 {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[UnboxedEnums.values(2).length];
      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
