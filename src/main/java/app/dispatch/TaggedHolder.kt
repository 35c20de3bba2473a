/*
 * Wraps one payload object under an integer tag so a single class can serve as a config provider,
 * a WebView provider holder, a content-info builder and wrapper, a values store, and more. Each
 * constructor fixes the tag and builds the matching payload. Each method casts the payload to the
 * one type it needs, so a method called on a holder built for another purpose fails with a cast
 * error. Some payloads move through a required order of calls, such as the lifecycle state that
 * goes from PENDING to CREATING to CREATED.
 */
package app.dispatch

import webkit.WebViewProviderHolder
import layout.LayoutNode
import layout.NodeSet
import layout.NodeUtils
import runtime.ConcurrentSequencer
import runtime.LifecycleState
import runtime.Listener
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoCompat
import viewcompat.ContentInfoCompatImpl
import viewcompat.RequestFocusRunnable
import viewcompat.ViewHolderHelper
import atomic.AtomicStateHolder
import inputcontent.ContentInfoApi24
import listeners.ListenerRegistry
import security.SecurityProviderHolder
import jose.KeyParameters
import jose.KdfException
import config.Config
import config.ConfigProvider
import channel.ResultCallback
import errors.OverflowException
import values.ManagedValues
import values.ValuesStore
import diagnostics.Diagnostics
import logging.Logger
import app.core.ContentInfoApi16
import app.core.ContentInfoHelper
import support.ByteUtils
import support.IntBytes
import support.StateHolders
import collections.Empty
import proxy.ProxyUtils
import io.flutter.view.v_2
import snapshot.SnapshotList
import functions.Block

import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections

import javax.crypto.spec.SecretKeySpec

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

class TaggedHolder(@JvmField val tag: Int, @JvmField var payload: Any?) :
    ConfigProvider,
    WebViewProviderHolder,
    v_2,
    ValuesStore,
    ContentInfoCompatImpl,
    ContentInfoBuilder {

    constructor(config: Config) : this(1, config)

    constructor(block: Block<*>?) : this(2, block)

    /**
     * On R and later, the tag-15 payload is a helper anchored to the view. Earlier versions wrap a
     * plain tag-14 holder, whose View payload serves hideKeyboard and requestFocusForInput.
     */
    constructor(view: View?) : this(
        15,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewHolderHelper(14, view).apply { anchorView = view }
        } else {
            TaggedHolder(14, view)
        },
    )

    /**
     * The state starts as PENDING. markCreated later requires CREATING, so the transition between
     * them has to happen first.
     */
    constructor(concurrentSequencer: ConcurrentSequencer) : this(10, StateHolders.create(LifecycleState.PENDING))

    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) : this(
        23,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ContentInfoApi24(contentUri, description, linkUri)
        } else {
            ContentInfoApi16(contentUri, description, linkUri, 5)
        },
    )

    /**
     * Tags that pass no payload get the one chosen by defaultPayload. Tags it does not list get
     * Empty.instance.
     */
    constructor(tag: Int) : this(tag, defaultPayload(tag))

    constructor(info: ContentInfo) : this(13, info)

    /**
     * The tag-12 payload is a ContentInfo.Builder. setExtras, setLinkUri, setFlags and build all
     * cast to it.
     */
    constructor(clip: ClipData?, source: Int) : this(12, ContentInfoHelper.newBuilder(clip, source))

    /**
     * The node is added even when it is not attached. That case only logs a warning.
     */
    fun addNode(node: LayoutNode) {
        if (!node.isAttached()) {
            Logger.warn("DepthSortedSet.add called on an unattached node")
        }
        (payload as NodeSet).add(node)
    }

    suspend fun resumeCoroutine() {
        // The suspending step that precedes the state change always fails.
        throw NullPointerException()
        if (!(payload as AtomicStateHolder).compareAndSet(LifecycleState.PENDING, LifecycleState.CREATING)) {
            throw NullPointerException()
        }
    }

    // Counter-mode SHA-256 derivation of a 256-bit AES key.
    @Throws(KdfException::class)
    fun deriveKey(
        key: SecretKeySpec,
        part1: ByteArray?,
        part2: ByteArray?,
        part3: ByteArray?,
        part4: ByteArray?,
        part5: ByteArray?,
    ): SecretKeySpec {
        val bytes = ByteUtils.concat(part1, part2, part3, part4, part5)
        val buffer = ByteArrayOutputStream()
        val provider = (payload as SecurityProviderHolder).provider
        val msgDigest = try {
            if (provider == null) {
                MessageDigest.getInstance("SHA-256")
            } else {
                MessageDigest.getInstance("SHA-256", provider)
            }
        } catch (e: NoSuchAlgorithmException) {
            throw KdfException("Couldn't get message digest for KDF: " + e.message, e)
        }

        // Each round hashes the counter, then the key bytes, then the joined parts, and appends
        // the digest. The counter starts at 1.
        var counter = 1
        while (true) {
            val hLen = msgDigest.digestLength * 8L
            val hLen2 = hLen.toInt()
            if (hLen2.toLong() != hLen) {
                throw OverflowException("Integer overflow")
            }
            // Stops once counter exceeds the round count needed for 256 bits, which is a ceiling
            // division. With SHA-256, hLen2 is 256, and (255+256)/256 gives 1. So only counter 1
            // runs, producing 32 bytes.
            if (counter > (255 + hLen2) / hLen2) {
                break
            }
            msgDigest.update(IntBytes.toBytes(counter))
            msgDigest.update(key.encoded)
            if (bytes != null) {
                msgDigest.update(bytes)
            }
            try {
                buffer.write(msgDigest.digest())
                counter++
            } catch (e: IOException) {
                throw KdfException("Couldn't write derived key: " + e.message, e)
            }
        }

        // When a digest is longer than 32 bytes, only the first 32 are kept. This keeps the AES
        // key at 256 bits.
        val derivedBytes = buffer.toByteArray()
        return if (derivedBytes.size == 32) {
            SecretKeySpec(derivedBytes, "AES")
        } else {
            SecretKeySpec(ByteUtils.copyRange(derivedBytes, 0, 32), "AES")
        }
    }

    /**
     * A null encodings list passes, and so does an empty one. Otherwise every entry must be "b64"
     * or a member of the payload set. With the tag-17 default empty set, ["b64"] passes and ["x"]
     * fails.
     */
    fun hasOnlyAllowedEncodings(params: KeyParameters): Boolean {
        return params.encodings?.all {
            Collections.singleton("b64").contains(it) || Collections.unmodifiableSet(payload as Set<*>).contains(it)
        } ?: true
    }

    /**
     * A null view payload makes this a no-op. Otherwise the soft keyboard for the view's window is
     * hidden with flags 0.
     */
    fun hideKeyboard() {
        val view = payload as View? ?: return
        (view.context.getSystemService("input_method") as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Only inactive listeners are removed. The removal holds the lock on the registry's list so it
     * cannot race other users of that list.
     */
    fun removeListener(listener: Listener) {
        if (!listener.active) {
            val registry = payload as ListenerRegistry
            synchronized(registry.listeners) {
                registry.listeners.remove(listener)
            }
        }
    }

    /**
     * A null code means success(true) and a denied permission means success(false). A pending
     * request is reported as an error under its own code. Any other code is reported as a generic
     * error.
     */
    fun reportCameraError(errorCode: String?) {
        val callback = payload as ResultCallback
        when (errorCode) {
            null -> callback.success(true)
            "MOBILE_SCANNER_CAMERA_PERMISSION_DENIED" -> callback.success(false)
            "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING" -> callback.error(
                "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                "Another request is ongoing and multiple requests cannot be handled at once.",
                null,
            )
            else -> callback.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
        }
    }

    /**
     * getAndSet stores CREATED before checking, so the state is already CREATED even when the
     * prior value was not CREATING and this throws.
     */
    fun markCreated() {
        val holder = payload as AtomicStateHolder
        if (AtomicStateHolder.stateUpdater.getAndSet(holder, LifecycleState.CREATED) != LifecycleState.CREATING) {
            throw NullPointerException()
        }
    }

    /**
     * Like addNode, this only warns about an unattached node and still tries the removal. It
     * returns whether the set actually held the node.
     */
    fun removeNode(node: LayoutNode): Boolean {
        if (!node.isAttached()) {
            Logger.warn("DepthSortedSet.remove called on an unattached node")
        }
        return (payload as NodeSet).remove(node)
    }

    fun setPaymentEnabled(enabled: Boolean) {
        (payload as WebSettingsBoundaryInterface).setPaymentRequestEnabled(enabled)
    }

    /**
     * An editor view, or any view in edit mode, takes focus itself. Otherwise the view currently
     * focused in the root is used. If nothing is focused, the root's content view is the fallback.
     */
    fun requestFocusForInput() {
        val view = payload as View? ?: return
        val focusTarget: View? = if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            view
        } else {
            view.rootView.findFocus()
        }

        val target = focusTarget ?: view.rootView.findViewById<View>(android.R.id.content)
        // The request is posted only when the target has window focus. The posted runnable runs
        // later on the view's message queue.
        if (target != null && target.hasWindowFocus()) {
            target.post(RequestFocusRunnable(target, 0))
        }
    }

    /**
     * Builds the platform ContentInfo and wraps it in a tag-13 holder, whose getters read clip,
     * flags and source from it.
     */
    override fun build(): ContentInfoCompat {
        return ContentInfoCompat(TaggedHolder((payload as ContentInfo.Builder).build()))
    }

    override fun getStatics(): StaticsBoundaryInterface {
        // The factory's statics object is passed through ProxyUtils.castTo to obtain the typed
        // boundary interface.
        return ProxyUtils.castTo(StaticsBoundaryInterface::class.java, (payload as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return ProxyUtils.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (payload as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter,
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun getClip2(): ClipData? = (payload as ContentInfo).clip

    override fun setExtras(extras: Bundle?) {
        ContentInfoHelper.setExtras(payload as ContentInfo.Builder, extras)
    }

    override fun getConfig(): Config = payload as Config

    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoHelper.setLinkUri(payload as ContentInfo.Builder, linkUri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(payload as ContentInfo.Builder, flags)
    }

    override fun getSupportedFeatures(): Array<String> =
        (payload as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    override fun getFlags2(): Int = (payload as ContentInfo).flags

    override fun getContentInfo(): ContentInfo = payload as ContentInfo

    override fun getSource2(): Int = (payload as ContentInfo).source

    override fun toString(): String {
        // Tag 9 prints the node set and tag 13 prints the wrapped ContentInfo. Every other tag
        // uses the default Object string.
        return when (tag) {
            9 -> (payload as NodeSet).toString()
            13 -> "ContentInfoCompat{$payload}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun collectionItemInfo(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): TaggedHolder {
            // The heading argument is always false. Only selection and the row and column position
            // and spans come from the caller.
            return TaggedHolder(
                20,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected),
            )
        }

        @JvmStatic
        fun prefixWithLength(bytes: ByteArray?): ByteArray {
            // A null input is treated as empty, so the result is just the encoded length 0.
            val data = bytes ?: ByteArray(0)
            return ByteUtils.concat(IntBytes.toBytes(data.size), data)
        }

        private fun defaultPayload(tag: Int): Any? {
            return when (tag) {
                9 -> NodeSet(NodeUtils.depthComparator)
                // If entered is already set, an error is reported, but enter() still runs and
                // entered is set again. Nothing is done while composing.
                11 -> ManagedValues(0).apply {
                    if (!composing) {
                        if (entered) {
                            Diagnostics.error(
                                "ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?",
                            )
                        }
                        enter()
                        entered = true
                    }
                }
                // deriveKey reads this holder's provider. When it is null, the default SHA-256
                // implementation is used.
                16 -> SecurityProviderHolder()
                // This empty set means hasOnlyAllowedEncodings accepts only "b64".
                17 -> Collections.EMPTY_SET
                22 -> SnapshotList<Any?>()
                else -> Empty.instance
            }
        }
    }
}
