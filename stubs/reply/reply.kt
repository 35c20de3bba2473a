// Stand-in for a plugin's kind-tagged reply callback (obfuscated package reply).
package reply

import webview.ReplyHandler

/** A channel reply callback whose [kind] picks the behaviour: kind 20 hands the reply to a ReplyHandler. */
class ReplyCallback(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Unit {
    override fun invoke(reply: Any?) {
        when (kind) {
            20 -> (target as ReplyHandler).handle(reply)
            else -> throw IllegalArgumentException("ReplyCallback kind $kind")
        }
    }
}
