// Stand-in for a plugin's kind-tagged reply callback (obfuscated package reply).
package reply

import webview.ReplyHandler

class ReplyCallback(@JvmField val kind: Int, @JvmField val target: Any?) {
    fun reply(reply: Any?) {
        when (kind) {
            20 -> (target as ReplyHandler).handle(reply)
        }
    }
}
