// Stand-in for a camera library's stream-sharing use case (obfuscated package streamsharing).
package streamsharing

open class StreamSharing
