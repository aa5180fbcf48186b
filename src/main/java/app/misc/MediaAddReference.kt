/*
 * A Kotlin function-reference object bound to a NoteViewModel. The reflection data goes to
 * FunctionReferenceImpl, and invoke casts boundReceiver and forwards both arguments to addMedia,
 * returning its result.
 */
package app.misc

import android.net.Uri
import app.model.MediaType
import app.notes.ui2.NoteViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The bound reference NoteViewModel::addMedia (kind 4, EditorScreenContent's): the editor's
 * add-media callback.
 */
class MediaAddReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (List<Uri>, MediaType) -> Any? {
    override fun invoke(uris: List<Uri>, type: MediaType) = (boundReceiver as NoteViewModel).addMedia(uris, type)
}
