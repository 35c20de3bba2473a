// Stand-in for androidx.core's view compat helpers: ContentInfoCompat and its builder (package viewcompat).
package viewcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager

interface ContentInfoCompatImpl {
    fun getClip2(): ClipData?
    fun getFlags2(): Int
    fun getContentInfo(): ContentInfo
    fun getSource2(): Int
}

interface ContentInfoBuilder {
    fun build(): ContentInfoCompat
    fun setExtras(extras: Bundle?)
    fun setLinkUri(linkUri: Uri?)
    fun setFlags(flags: Int)
}

class ContentInfoCompat(val impl: ContentInfoCompatImpl) {
    override fun toString(): String = impl.toString()
}

/** Keeps a view and, on R and later, the view it is anchored to. */
open class ViewHolderHelper(val kind: Int, val view: View?) {
    var anchorView: View? = null
}

/** Focuses the view and asks the input method to show for it. */
class RequestFocusRunnable(val view: View, val kind: Int) : Runnable {
    override fun run() {
        view.requestFocus()
        (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
    }
}
