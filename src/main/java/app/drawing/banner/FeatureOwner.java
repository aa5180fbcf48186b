/*
 * Reading ToolbarLambda's static fields here triggers that class's initialization first, so both
 * wrapped instances are non-null. first gets variant 0 and second gets variant 1.
 */
package app.drawing.banner;

import app.compose.support.c_2;

// Composable lambda singletons wrapping the two ToolbarLambda variants
public abstract class FeatureOwner {
    public static final c_2 first;
    public static final c_2 second;

    static {
        ToolbarLambda firstLambda = ToolbarLambda.firstLambda;
        first = new c_2(-1882741452, firstLambda, false);
        ToolbarLambda secondLambda = ToolbarLambda.secondLambda;
        second = new c_2(993089287, secondLambda, false);
    }
}
