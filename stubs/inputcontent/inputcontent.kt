// Stand-in for androidx.core's InputContentInfoCompat API 24+ implementation (package inputcontent).
package inputcontent

import android.content.ClipDescription
import android.net.Uri

class ContentInfoApi24(val contentUri: Uri?, val description: ClipDescription?, val linkUri: Uri?)
