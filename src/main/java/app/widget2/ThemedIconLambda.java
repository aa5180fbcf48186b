/*
 * Holds one shared o0.c_2 wrapping IconContentLambda.ZERO_ARITY, the themed icon variant.
 */
package app.widget2;

public abstract class ThemedIconLambda {
  public static final o0.c_2 lambda = new o0.c_2(1202344402, IconContentLambda.ZERO_ARITY, false);
}
