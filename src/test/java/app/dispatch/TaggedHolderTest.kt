/*
 * Tests a tag-dispatched holder whose constructor value picks the behaviour. The behaviours
 * include a node set, text of a content info, lifecycle state steps, SHA-256 key derivation with
 * length-prefixed fields, encoding checks on key parameters, removal of inactive listeners,
 * mapping of camera permission errors and requesting input focus. Each test builds one holder for
 * one behaviour and checks its effect on the wrapped object.
 */
package app.dispatch

import android.app.Activity
import android.content.ClipData
import android.os.Looper
import android.view.ContentInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import atomic.AtomicStateHolder
import channel.ResultCallback
import java.security.MessageDigest
import javax.crypto.spec.SecretKeySpec
import jose.KeyParameters
import kotlinx.coroutines.runBlocking
import layout.*
import listeners.ListenerRegistry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import runtime.*

@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest {
    @Test
    fun nodeSetAndText() {
        val h = TaggedHolder(9)
        val n = LayoutNode()
        h.addNode(n)
        assertTrue(n in h.payload as NodeSet)
        // The holder's text is the text of its payload.
        assertEquals(h.payload.toString(), h.toString())
        assertTrue(h.removeNode(n))
        // Removing the same node twice succeeds only the first time.
        assertFalse(h.removeNode(n))
        val ci = ContentInfo.Builder(ClipData.newPlainText("l", "t"), ContentInfo.SOURCE_APP).build()
        assertEquals("ContentInfoCompat{$ci}", TaggedHolder(ci).toString())
    }

    @Test
    fun stateSteps() {
        val h = TaggedHolder(ConcurrentSequencer())
        val s = h.payload as AtomicStateHolder
        assertThrows(NullPointerException::class.java) { runBlocking { h.resumeCoroutine() } }
        // Both calls fail with a NullPointerException, yet the state reads CREATED after the
        // failing call.
        assertThrows(NullPointerException::class.java) { h.markCreated() }
        assertEquals(LifecycleState.CREATED, s.state)
        s.state = LifecycleState.CREATING
        h.markCreated()
        assertEquals(LifecycleState.CREATED, s.state)
    }

    @Test
    fun derivesKeyAndPrefixes() {
        val key = SecretKeySpec(byteArrayOf(1, 2), "AES")
        val md = MessageDigest.getInstance("SHA-256")
        // Expected digest: a 4-byte big-endian counter of 1, the secret, then the two non-null
        // byte arrays in order, with nulls skipped.
        for (b in listOf(byteArrayOf(0, 0, 0, 1), key.encoded, byteArrayOf(3, 4))) md.update(b)
        val k = TaggedHolder(16).deriveKey(key, byteArrayOf(3), null, byteArrayOf(4), null, null)
        assertArrayEquals(md.digest(), k.encoded)
        // A null value becomes a zero length with no bytes after it.
        assertArrayEquals(byteArrayOf(0, 0, 0, 0), TaggedHolder.prefixWithLength(null))
        assertArrayEquals(byteArrayOf(0, 0, 0, 1, 7), TaggedHolder.prefixWithLength(byteArrayOf(7)))
    }

    @Test
    fun allowsB64AndPayloadEncodings() {
        val h = TaggedHolder(17)
        // Missing encodings or "b64" alone are allowed, while an extra unknown "x" is rejected.
        val r = listOf(null, listOf("b64"), listOf("b64", "x")).map { h.hasOnlyAllowedEncodings(KeyParameters(it)) }
        assertEquals(listOf(true, true, false), r)
        // Encodings passed to the constructor are accepted as well.
        assertTrue(TaggedHolder(17, setOf("x")).hasOnlyAllowedEncodings(KeyParameters(listOf("x"))))
    }

    @Test
    fun removesOnlyInactiveListeners() {
        val reg = ListenerRegistry()
        val a = Listener()
        val b = Listener().apply { active = true }
        reg.listeners += listOf(a, b)
        TaggedHolder(0, reg).run { removeListener(a); removeListener(b) }
        // The active listener survives the removal request.
        assertEquals(listOf(b), reg.listeners)
    }

    @Test
    fun mapsCameraErrorCodes() {
        val got = ArrayList<Any?>()
        val h = TaggedHolder(0, object : ResultCallback {
            override fun success(result: Any?) { got.add(result) }
            override fun error(code: String, message: String?, details: Any?) { got.add(code) }
        })
        val p = "MOBILE_SCANNER_CAMERA_PERMISSION_"
        // Null reports success true, DENIED reports success false, REQUEST_PENDING is passed on as
        // an error code, and any other code becomes the generic error.
        for (c in listOf(null, p + "DENIED", p + "REQUEST_PENDING", "x")) h.reportCameraError(c)
        assertEquals(listOf(true, false, p + "REQUEST_PENDING", "MOBILE_SCANNER_GENERIC_ERROR"), got)
    }

    @Test
    fun focusesOnlyWithWindowFocus() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
        val imm = shadowOf(act.getSystemService(InputMethodManager::class.java))
        // This text field is never attached to the activity, so the request shows no keyboard.
        TaggedHolder(0, EditText(act)).requestFocusForInput()
        // Runs the posted focus request.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(imm.isSoftInputVisible)
        val et = EditText(act)
        act.setContentView(et)
        // Attached to the window-focused activity, the field gains focus and the keyboard shows.
        TaggedHolder(0, et).requestFocusForInput()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(et.isFocused && imm.isSoftInputVisible)
    }
}
