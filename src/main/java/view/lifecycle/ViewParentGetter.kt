/*
 * A function reference to ViewParent.getParent. Invoking it returns the given ViewParent's parent,
 * and INSTANCE is the shared reference with arity 1.
 */
package view.lifecycle

import android.view.ViewParent
import kotlin.jvm.internal.FunctionReferenceImpl

class ViewParentGetter(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (ViewParent) -> Any? {

    override fun invoke(parent: ViewParent): ViewParent? {
        return parent.parent
    }

    companion object {
        @JvmField
        val INSTANCE = ViewParentGetter(
            1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0
        )
    }
}
