// Stand-in for androidx.core's content-info compat helpers used from package app.core.
package app.core

import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

/** InputContentInfoCompat's pre-N_MR1 form: the three values and the flags it was made with. */
class ContentInfoApi16(val contentUri: Uri?, val description: ClipDescription?, val linkUri: Uri?, val flags: Int)

object ContentInfoHelper {
    fun newBuilder(clip: ClipData?, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }

    fun setLinkUri(builder: ContentInfo.Builder, linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }

    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }
}
