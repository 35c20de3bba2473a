// Stand-in for the image-compress plugin's method reply (obfuscated package compress): the call being
// answered and the Flutter result that gets the answer.
package compress

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class CompressReply(@JvmField val call: MethodCall, @JvmField val result: MethodChannel.Result) {
    fun success(bytes: ByteArray) = result.success(bytes)
}

object Replies {
    fun error(reply: CompressReply, code: String, message: String) = reply.result.error(code, message, null)
}
