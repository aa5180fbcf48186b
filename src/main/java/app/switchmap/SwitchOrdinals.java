package app.switchmap;

import components.IconPaths;

public abstract class SwitchOrdinals {

   // Switch mapping table indexed by the ordinals of IconPaths.values(2).
   public static final int[] ordinals = new int[IconPaths.values(2).length];

   static {
      try {
         // Slot 0 maps to case 1; every other slot stays 0.
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {
      }
   }
}
