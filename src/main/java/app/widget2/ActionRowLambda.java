/*
 * Holds one shared o0.c_2 built around ActionRowContent.INSTANCE, created at class load.
 */
package app.widget2;

public abstract class ActionRowLambda {
  public static final o0.c_2 lambda = new o0.c_2(-1915368039, ActionRowContent.INSTANCE, false);
}
