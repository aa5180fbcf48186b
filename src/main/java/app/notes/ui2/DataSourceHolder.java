package app.notes.ui2;

import app.functions.MultiActionLambda;

/**
 * Holds a reference to a lambda.
 *
 * @param dataSource the held lambda
 */
public final class DataSourceHolder {
    /**
     * Set once in the constructor and never reassigned; no null check is made.
     */
    public final MultiActionLambda dataSource;

    public DataSourceHolder(MultiActionLambda multiActionLambda) {
        this.dataSource = multiActionLambda;
    }
}
