/*
 * Holds one shared o0.c_2 wrapping IconContentLambda.ONE_ARITY, the fixed-colour icon variant.
 */
package app.widget2;

public abstract class FixedColorIconLambda {
  public static final o0.c_2 lambda = new o0.c_2(-1339257124, IconContentLambda.ONE_ARITY, false);
}
