/*
 * Exercises MultiTypeHandler, whose integer kind and payload decide which interface methods do
 * real work: latch and task completion, two-level lookup, list and fling-decay setup, emoji font
 * state, menu callbacks, autofill visibility, wallet binder requests, purchase updates over a
 * pigeon channel and camera provider shutdown. Each test builds fakes, calls one handler method
 * and inspects the fakes' fields.
 */
package ui.text

import actionbar.*
import android.os.*
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.autofill.AutofillManager
import androidx.appcompat.widget.*
import apiutil.ApiException
import billing.*
import billingclient.*
import cameracore.*
import collection.LongArrayList
import com.google.common.util.concurrent.SettableFuture
import descriptors.Descriptor
import emoji.EmojiLoader
import futures.ImmediateFutures
import keys.LookupKey
import menu.*
import messaging.Messenger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import physics.FlingDecay
import provider.CameraProvider
import runtime.MutableValueCell
import scroll.Scrollable
import tasks.CompletionSource
import wallet.*
import walletclient.*
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class MultiTypeHandlerTest {
    @Test
    fun latchKindsAndLookup() {
        // Kind 21 makes its own CountDownLatch, and cancel, failure and success each release it.
        for (release in listOf<(MultiTypeHandler) -> Unit>({ it.onCanceled() }, { it.onFailure(Exception()) }, { it.onSuccess(1) })) {
            val handler = MultiTypeHandler(21)
            release(handler)
            assertEquals(0L, (handler.payload as CountDownLatch).count)
        }
        val latch = CountDownLatch(1)
        MultiTypeHandler(15, latch).onSuccess(1)
        // Kind 15 with a given latch leaves it untouched on success.
        assertEquals(1L, latch.count)
        val source = CompletionSource()
        // Kind 20 passes success on to the wrapped handler, whose CompletionSource is then
        // completed.
        MultiTypeHandler(20, MultiTypeHandler(0, source)).onSuccess(1)
        assertTrue(source.task.isComplete)
        val handler = MultiTypeHandler(3)
        @Suppress("UNCHECKED_CAST")
        (handler.payload as ConcurrentHashMap<Any, Any>)[Descriptor("d")] = mapOf(LookupKey("k") to "v")
        assertEquals("v", handler[Descriptor("d"), LookupKey("k")])
        assertNull(handler[Descriptor("e"), LookupKey("k")])
    }

    @Test
    fun constructorsAndKeys() {
        val values = longArrayOf(1, 2, 3)
        val list = MultiTypeHandler(values).payload as LongArrayList
        values[0] = 9
        // The list copies the array, so the later write to values is not seen.
        assertEquals(listOf(1L, 2L, 3L), list.content.take(list.size))
        val empty = MultiTypeHandler(null as LongArray?).payload as LongArrayList
        // A null array gives an empty list with room for 16.
        assertEquals(listOf(0, 16), listOf(empty.size, empty.content.size))
        val decay = MultiTypeHandler(object : Scrollable { override fun density() = 2f }).payload as FlingDecay
        assertEquals(103780.4f, decay.physicalCoefficient, 0.1f)
        assertTrue(listOf(48, 57, 35, 42).all(MultiTypeHandler::isDtmfKey))
        // 48 and 57 are accepted, but 47 and 58 just outside them are not.
        assertFalse(listOf(47, 58, 36).any(MultiTypeHandler::isDtmfKey))
    }

    @Test
    fun emojiState() {
        val loader = EmojiLoader.get()
        val handler = MultiTypeHandler(0, null)
        val state = handler.fontLoadState() as MutableValueCell
        assertEquals(false, state.value)
        // Before the loader is ready the state is a mutable cell that turns true when the loader's
        // last registered callback reports initialized.
        loader.callbacks.last().onInitialized()
        assertEquals(true, state.value)
        loader.state = 1
        // With the loader's state at 1 a FixedState holding true comes back instead.
        assertEquals(true, (handler.fontLoadState() as FixedState).value)
        // Put back so later tests start with state 0.
        loader.state = 0
    }

    @Test
    fun menus() {
        val closed = mutableListOf<MenuBuilder>()
        val presenter = ActionMenuPresenter().apply {
            menu = MenuBuilder()
            callback = object : MenuPresenterCallback {
                override fun onCloseMenu(menuBuilder: MenuBuilder, allMenusAreClosing: Boolean) { closed += menuBuilder }
                override fun onOpenSubMenu(subMenuBuilder: MenuBuilder) = true
            }
        }
        val presenterHandler = MultiTypeHandler(0, presenter)
        val root = MenuBuilder()
        val sub = SubMenuBuilder(root)
        presenterHandler.onCloseMenu(sub, false)
        // Closing a submenu closes its root menu and reports the submenu to the presenter's
        // callback.
        assertTrue(root.closed)
        assertEquals(listOf(sub), closed)
        // The presenter's own menu is refused; a submenu returns the callback's answer, and false
        // with no callback.
        assertFalse(presenterHandler.onOpenSubMenu(presenter.menu!!))
        assertTrue(presenterHandler.onOpenSubMenu(sub))
        presenter.callback = null
        assertFalse(presenterHandler.onOpenSubMenu(sub))

        val item = RoboMenuItem()
        val view = ActionMenuView()
        val viewHandler = MultiTypeHandler(0, view)
        assertFalse(viewHandler.onMenuItemSelected(root, item))
        val toolbar = Toolbar()
        view.onMenuItemClickListener = MenuViewItemClickListener(toolbar)
        assertFalse(viewHandler.onMenuItemSelected(root, item))
        // Every call on this Window.Callback returns whether its second argument is the item.
        val window = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, _, a -> a[1] === item }
        toolbar.onMenuItemClickListener = ToolbarMenuListener(ToolbarActionBar(WindowCallbackWrapper(window as Window.Callback)))
        // The item now reaches the window callback through the toolbar's listener and action bar.
        assertTrue(viewHandler.onMenuItemSelected(root, item))
        toolbar.onMenuItemClickListener = null
        toolbar.menuHostHelper.providers += { true }
        // Without that listener, a menu provider that returns true handles the item.
        assertTrue(viewHandler.onMenuItemSelected(root, item))
        viewHandler.onMenuModeChange(root)
        val modes = mutableListOf<MenuBuilder>()
        view.menuBuilderCallback = object : MenuBuilderCallback {
            override fun onMenuItemSelected(menuBuilder: MenuBuilder, item: MenuItem) = false
            override fun onMenuModeChange(menuBuilder: MenuBuilder) { modes += menuBuilder }
        }
        viewHandler.onMenuModeChange(sub)
        assertEquals(listOf(sub), modes)
    }

    @Test
    fun autofillVisibility() {
        val app = RuntimeEnvironment.getApplication()
        val autofill = app.getSystemService(AutofillManager::class.java)
        // Enabled and state are set through reflection so the manager acts on the call.
        ReflectionHelpers.setField(autofill, "mEnabled", true)
        ReflectionHelpers.setField(autofill, "mState", 1)
        // The platform logs each change it takes when verbose.
        val helper = Class.forName("android.view.autofill.Helper")
        // Reset in finally so other tests don't log verbosely.
        ReflectionHelpers.setStaticField(helper, "sVerbose", true)
        try {
            MultiTypeHandler(0, autofill).notifyViewVisibilityChanged(View(app), 7, false)
        } finally {
            ReflectionHelpers.setStaticField(helper, "sVerbose", false)
        }
        val logs = ShadowLog.getLogsForTag("AutofillManager").map { it.msg }
        // Exactly one log line for virtual id 7 with visibility false shows the call reached the
        // manager once.
        assertEquals(1, logs.count { it.startsWith("visibility changed for ") && it.endsWith(":i7: false") })
    }

    @Test
    fun walletRequests() {
        val calls = mutableListOf<Any?>()
        var fail = false
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                if (fail) throw RemoteException()
                // Reads the parcel in the order it was written: interface token, an int, the
                // request JSON, an int, the extras bundle, then the callback binder.
                data.enforceInterface("w")
                data.readInt()
                val json = data.readString()
                data.readInt()
                val auto = data.readBundle()!!.getBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT")
                calls.add(listOf(code, json, auto, (data.readStrongBinder() as WalletCallback).kind))
                reply!!.writeNoException()
                return true
            }
        }
        val client = WalletClient(WalletService(remote, "w"), Bundle())
        val requests = listOf(26 to PaymentDataRequest("p"), 27 to PaymentCardRecognitionIntentRequest("c"), 0 to IsReadyToPayRequest("r"))
        for ((kind, request) in requests) MultiTypeHandler(kind, request).accept(client, CompletionSource())
        // Kinds 26, 27 and 0 use transaction codes 19, 24 and 14; only the payment data request
        // sets the auto-resolvable extra, and each callback carries its own kind.
        assertEquals(listOf(listOf(19, "p", true, 2), listOf(24, "c", false, 1), listOf(14, "r", false, 0)), calls)
        fail = true
        val failed = requests.map { (kind, request) -> CompletionSource().also { MultiTypeHandler(kind, request).accept(client, it) }.task }
        // When the binder throws RemoteException, each task fails with an ApiException of status
        // 8.
        for (task in failed) assertEquals(8, (task.exception as ApiException).status.statusCode)
    }

    @Test
    fun purchasesUpdated() {
        val messenger = Messenger()
        var got: Any? = null
        messenger.handlers["dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated"] =
            { message, reply -> got = SerializingCodec.decodeMessage(message); reply(null) }
        MultiTypeHandler(0, InAppPurchaseCallbackApi(messenger)).onPurchasesUpdated(BillingResult(0, "ok"), listOf(Purchase("{}", "s")))
        // The billing result and purchases are converted to their Platform forms and sent as one
        // PurchasesResponse.
        assertEquals(listOf(PurchasesResponse(PlatformBillingResult(0, "ok"), listOf(PlatformPurchase("{}", "s")))), got)
    }

    /**
     * One future serves as both init and shutdown future, so tests can check which one a provider
     * ends up with.
     */
    private val stored = SettableFuture.create<Any?>()

    private fun shutdown(state: InitState?, onMain: Boolean = true): CameraProvider {
        val provider = CameraProvider().apply { boundUseCases += 1; initFuture = stored; primaryCache[1] = 1; secondaryCache[1] = 1 }
        val thread = HandlerThread("s").apply { start() }
        if (state != null) provider.cameraX = CameraXInstance(thread, Handler(thread.looper)).apply {
            // The registry holds the provider and one other entry, 2, so removal of only the
            // provider can be seen.
            this.state = state; registry.entries.addAll(listOf(provider, 2)); shutdownFuture = stored
        }
        val cameraX = provider.cameraX
        if (onMain) MultiTypeHandler(0, provider).onFailure(Throwable()) else {
            val worker = Thread { MultiTypeHandler(0, provider).onFailure(Throwable()) }.apply { start() }
            // Runs main-looper tasks until the worker ends, so work the shutdown hands to the main
            // thread can finish.
            while (worker.isAlive) shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(provider.boundUseCases.isEmpty() && provider.primaryCache.isEmpty() && provider.secondaryCache.isEmpty())
        assertNull(provider.initFuture ?: provider.cameraX)
        if (state == InitState.INITIALIZED) {
            // An initialized CameraX is shut down, its registry emptied and its handler thread
            // ended within 5 s.
            assertEquals(InitState.SHUTDOWN, cameraX!!.state)
            assertTrue(provider.shutdownFuture!!.isDone && cameraX.registry.entries.isEmpty())
            assertSame(cameraX.shutdownFuture, provider.shutdownFuture)
            thread.join(5000)
            assertFalse(thread.isAlive)
        }
        // Already shut down: only the provider is removed, and the stored future is kept.
        if (state == InitState.SHUTDOWN) assertEquals(listOf(2), cameraX!!.registry.entries)
        thread.quit()
        return provider
    }

    @Test
    fun cameraProviderShutdown() {
        shutdown(InitState.INITIALIZED)
        assertSame(stored, shutdown(InitState.SHUTDOWN).shutdownFuture)
        // An uninitialized or absent CameraX yields the completed future, also when called off the
        // main thread.
        assertSame(ImmediateFutures.COMPLETED, shutdown(InitState.UNINITIALIZED, false).shutdownFuture)
        assertSame(ImmediateFutures.COMPLETED, shutdown(null).shutdownFuture)
        // Shutting down while still initializing throws.
        assertThrows(IllegalStateException::class.java) { shutdown(InitState.INITIALIZING) }
    }
}
