// Stand-in for Compose UI's annotated-text links (package text).
package text

/** One annotation of a text: its item and the range it covers. */
class AnnotatedRange(val item: Any?, val start: Int, val end: Int)

fun interface LinkInteractionListener {
    fun onClick(link: TextLink)
}

abstract class TextLink {
    abstract val listener: LinkInteractionListener?
}

class UrlTextLink(val url: String, override val listener: LinkInteractionListener? = null) : TextLink()

class ClickableTextLink(val tag: String, override val listener: LinkInteractionListener?) : TextLink()
