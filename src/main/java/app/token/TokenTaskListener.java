/*
 * Completes a TokenResult task from token state updates. A state with status 4 whose token does
 * not yet need refreshing completes the task with its token, issue time and lifetime, and an error
 * fails it. Each callback returns true once it has acted on the task and false otherwise.
 */
package app.token;

import tokenstore.TokenState;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TokenTaskListener implements StateListener {

    public final TokenValidator validator;
    public final TaskCompletionSource<TokenResult> taskSource;

    public TokenTaskListener(TokenValidator validator, TaskCompletionSource<TokenResult> taskSource) {
        this.validator = validator;
        this.taskSource = taskSource;
    }

    @Override
    public boolean onStateReceived(TokenState state) {
        if (state.status != 4 || validator.needsRefresh(state)) {
            return false;
        } else {
            String token = state.token;
            if (token == null) {
                throw new NullPointerException("Null token");
            }
            // setResult throws if the task is already complete, unlike trySetException in onError,
            // which leaves a finished task unchanged.
            taskSource.setResult(new TokenResult(token, state.issuedAt, state.lifetime));
            return true;
        }
    }

    @Override
    public boolean onError(Exception exception) {
        taskSource.trySetException(exception);
        return true;
    }
}
