/*
 * Runs StartupTasks.INSTANCE.run for the app as a resumable two-argument block. invoke goes
 * through create, which makes a fresh instance holding the scope and completion, and then starts
 * that instance's invokeSuspend. That method is a label-driven state machine: step 0 launches the
 * tasks and hands back the suspended marker if they suspend, and step 1 checks the value they
 * resume with. Errors raised by the tasks or carried in the resumed result are caught and dropped,
 * and the block then returns UnitValue.
 */
package app.di

import base.UnitValue
import com.lanvavia.notes.NoteApp
import coroutinecore.Resumable
import coroutineimpl.SuspendBlock
import coroutines.AppScope
import coroutinestate.SuspendState
import functions.TwoArgFunction
import resultsupport.ResultSupport
import startup.StartupTasks

/** Runs the app start-up tasks and drops any failure they raise. */
class AppStartCoroutine(val app: NoteApp, completion: Resumable?) :
    SuspendBlock(2, completion), TwoArgFunction<AppScope, Resumable?, Any?> {

    var label = 0
    var scope: Any? = null

    override fun invoke(value: AppScope, completion: Resumable?): Any? {
        return (create(value, completion) as AppStartCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(value: Any?, completion: Resumable?): Resumable {
        val instance = AppStartCoroutine(app, completion)
        instance.scope = value
        return instance
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        var finished = false
        while (!finished) {
            when (label) {
                0 -> {
                    ResultSupport.throwOnFailure(result)
                    try {
                        // Set before the call so that a resumption enters step 1; any other label
                        // throws.
                        label = 1
                        if (StartupTasks.INSTANCE.run(app, this) == suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        ResultSupport.createFailure(e)
                    }
                    finished = true
                }
                1 -> {
                    try {
                        ResultSupport.throwOnFailure(result)
                    } catch (e: Throwable) {
                        ResultSupport.createFailure(e)
                    }
                    finished = true
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return UnitValue.INSTANCE
    }
}
