/*
 * Bundles many unrelated callback roles into one class. A constructor fixes a kind number and a
 * payload object, and each method casts payload to the type it needs, so a method only works on an
 * instance built with the matching payload. Menu callbacks forward to an ActionMenuPresenter or
 * ActionMenuView, the task listeners count down a latch, accept sends wallet requests over a
 * binder, and onFailure(Throwable) shuts down a camera provider's CameraX instance and clears its
 * caches. Kind is read only by one secondary constructor, accept and onSuccess; elsewhere only the
 * payload's runtime type matters.
 */
package ui.text

import actionbar.ToolbarMenuListener

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.MenuViewItemClickListener
import androidx.appcompat.widget.b0_2
import androidx.appcompat.widget.ActionMenuPresenter

import apiutil.ApiExceptions

import billing.InAppPurchaseCallbackApi
import billing.PurchasesResponse
import billing.ReplyHandler

import billingclient.BillingResult

import binder.BinderProxy

import callbacks.IndexedCallback

import cameracore.CameraXInstance
import cameracore.InitState

import channel.MessageChannel

import checks.Preconditions

import collection.LongArrayList

import collectionutils.ArrayCopy
import collectionutils.CollectionOps

import com.google.android.gms.common.api.Status
import com.google.android.material.button.b_2
import com.google.common.util.concurrent.ListenableFuture

import common.Event
import common.FutureAdapter
import common.Lists

import descriptors.Descriptor

import emoji.EmojiLoader

import errors.UnexpectedStateException

import events.EventSender

import fling.FrictionDefaults

import futures.FutureCallback
import futures.ImmediateFutures

import holder.SenderHolder

import input.BatchTouchEventsCallback

import keys.LookupKey

import menu.MenuBuilder
import menu.MenuBuilderCallback
import menu.MenuPresenterCallback
import menu.SubMenuBuilder

import messaging.EventSink
import messaging.EventStreamHandler
import messaging.MessageCodec

import parcelutil.ParcelWriter

import physics.FlingDecay

import provider.CameraProvider

import remote.RemoteCall

import replies.ResultCallback

import resolvers.ShutdownResolver

import runnables.ProviderTask

import runtime.KeyedAction
import runtime.ReadableState
import runtime.StateFactory

import scroll.Scrollable

import sg.cyvera.katyusha.KVPNService
import sg.cyvera.katyusha.MainActivity

import support.BillingConverters
import support.Checks
import support.Threads

import tasks.CanceledListener
import tasks.CompletionSource
import tasks.FailureListener
import tasks.SuccessListener

import threading.LatchedRunnable

import wallet.IsReadyToPayRequest
import wallet.PaymentCardRecognitionIntentRequest
import wallet.PaymentDataRequest

import walletclient.WalletCallback
import walletclient.WalletClient
import walletclient.WalletService

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Shared implementation of several callbacks and listeners; [kind] selects the behavior
 * and [payload] holds the object the selected behavior works on.
 */
open class MultiTypeHandler(
    val kind: Int,
    var payload: Any?
) : MenuPresenterCallback, MenuBuilderCallback, b0_2, b_2, FutureCallback, EventStreamHandler,
    SuccessListener, FailureListener, CanceledListener, RemoteCall {

    /**
     * Leaves payload null; it must be assigned before any method that casts payload is called.
     */
    constructor(kind: Int, marker: Boolean) : this(kind, null)

    /**
     * Builds the payload from the kind: kind 21 gets a latch with count one, which the task
     * listener methods count down, and every other kind gets an empty concurrent map of the shape
     * get(descriptor, key) reads.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // With a count of one, the first of onSuccess, onFailure or onCanceled releases any
            // thread waiting on this latch.
            21 -> CountDownLatch(1)
            else -> ConcurrentHashMap<Any, Any>(16)
        }
    )

    /**
     * Kind 29 with a fling decay payload whose physical coefficient is the scrollable's density
     * times fixed factors, so density 2 gives exactly twice the coefficient of density 1.
     */
    constructor(scrollable: Scrollable) : this(29, null) {
        val friction = FrictionDefaults.friction
        val decay = FlingDecay(0)
        decay.friction = friction
        val density = scrollable.density()
        decay.physicalCoefficient = density * 386.0878f * 160.0f * 0.84f
        payload = decay
    }

    /**
     * Holding the callback through a WeakReference means this handler does not by itself keep the
     * callback reachable.
     */
    constructor(callback: BatchTouchEventsCallback) : this(25, WeakReference(callback))

    /**
     * Kind 7: the payload becomes a LongArrayList holding a copy of values, or an empty list with
     * capacity 16 when values is null.
     */
    constructor(values: LongArray?) : this(7, null) {
        val list: LongArrayList
        if (values != null) {
            val elements = values.copyOf()
            list = LongArrayList(elements.size)
            val start = list.size
            if (start < 0) {
                Preconditions.throwIndexOutOfBounds("")
            }
            if (elements.isNotEmpty()) {
                val required = elements.size + start
                val content = list.content
                // Grows the backing array to the larger of the required size and 1.5 times the
                // current capacity; capacity 4 needing 5 grows to 6, while needing 10 grows to 10.
                if (content.size < required) {
                    list.content = content.copyOf(Math.max(required, content.size * 3 / 2))
                }
                val target = list.content
                val end = list.size
                if (start != end) {
                    // Moves any elements already at or after start to the right by the inserted
                    // count, opening a gap for the new elements.
                    ArrayCopy.copyInto(target, target, elements.size + start, start, end)
                }
                ArrayCopy.copyInto(elements, target, start, 0, elements.size)
                // Size is raised only after the copy, so it never covers slots that have not been
                // written.
                list.size += elements.size
            }
        } else {
            list = LongArrayList(16)
        }
        payload = list
    }

    companion object {
        // ASCII digits, '#' and '*'
        @JvmStatic
        fun isDtmfKey(keyCode: Int) =
            keyCode in 48..57 || keyCode == 35 || keyCode == 42
    }

    /**
     * Stores the sink on the activity so code holding the activity can send through it, then sends
     * the current status at once so a new listener has a value before any change; onCancel undoes
     * the store.
     */
    override fun onListen(eventSink: EventSink) {
        (payload as MainActivity).eventSink = eventSink

        eventSink.success(KVPNService.state.currentStatus())
    }

    /**
     * A closing submenu also closes its root menu so nested levels do not stay open; the event is
     * then passed to the presenter's callback, if one is set.
     */
    override fun onCloseMenu(menuBuilder: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menuBuilder is SubMenuBuilder) {
            menuBuilder.parentMenu.getRootMenu().close(false)
        }

        (payload as ActionMenuPresenter).callback?.onCloseMenu(menuBuilder, allMenusAreClosing)
    }

    /**
     * The toolbar's menu host helper gets the item first; only when it does not handle it is the
     * toolbar's click listener tried, which passes the item with 0 as first argument to the
     * owner's wrapped window callback. False results when the view has no listener or neither path
     * handles the item.
     */
    override fun onMenuItemSelected(menuBuilder: MenuBuilder, item: MenuItem): Boolean {
        val listener = (payload as ActionMenuView).onMenuItemClickListener
        if (listener != null) {
            val toolbar = (listener as MenuViewItemClickListener).toolbar
            val handled = if (toolbar.menuHostHelper.onMenuItemSelected(item)) {
                true
            } else {
                val clickListener = toolbar.onMenuItemClickListener
                if (clickListener != null) {
                    (clickListener as ToolbarMenuListener).owner.windowCallback.wrapped.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    override fun d(i: Int) {} // ignore

    /**
     * Cancellation releases the latch just as success and failure do, so a thread waiting on it is
     * freed whichever way the task ends.
     */
    override fun onCanceled() {
        (payload as CountDownLatch).countDown()
    }

    override fun onMenuModeChange(menuBuilder: MenuBuilder) {
        val callback = (payload as ActionMenuView).menuBuilderCallback
        callback?.onMenuModeChange(menuBuilder)
    }

    override fun g(i: Int) {} // ignore

    override fun h(i: Int, v: Float) {} // ignore

    /**
     * Sends a wallet request chosen by kind: 26 for payment data, 27 for a card recognition
     * intent, and any other kind for an is-ready-to-pay request. Each branch writes the interface
     * token, request, extras bundle and callback binder into a parcel and transacts it; the
     * callback wraps source, so the result reaches the caller's task. On RemoteException that same
     * source is failed with an internal-error status.
     */
    override fun accept(clientObject: Any?, sourceObject: Any?) {
        val failure = Status.RESULT_INTERNAL_ERROR
        val source = sourceObject as CompletionSource
        val client = clientObject as WalletClient
        when (kind) {
            26 -> {
                val request = payload as PaymentDataRequest
                val bundle = client.createExtras()
                // Only the payment data request sets this flag in its bundle.
                bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true)
                val callback = WalletCallback(source, 2)
                try {
                    val service: BinderProxy = client.getService() as WalletService
                    val parcel = Parcel.obtain()
                    parcel.writeInterfaceToken(service.descriptor)
                    ParcelWriter.writeParcelable(parcel, request)
                    ParcelWriter.writeParcelable(parcel, bundle)
                    ParcelWriter.writeBinder(parcel, callback)
                    // The code passed to transact selects the remote method, and each branch uses
                    // its own code.
                    service.transact(19, parcel)
                } catch (e: RemoteException) {
                    Log.e("WalletClientImpl", "RemoteException getting payment data", e)
                    callback.completionSource.setException(ApiExceptions.fromStatus(failure))
                }
            }

            27 -> {
                val request = payload as PaymentCardRecognitionIntentRequest
                val bundle = client.createExtras()
                val callback = WalletCallback(source, 1)
                try {
                    val service: BinderProxy = client.getService() as WalletService
                    val parcel = Parcel.obtain()
                    parcel.writeInterfaceToken(service.descriptor)
                    ParcelWriter.writeParcelable(parcel, request)
                    ParcelWriter.writeParcelable(parcel, bundle)
                    ParcelWriter.writeBinder(parcel, callback)
                    service.transact(24, parcel)
                } catch (e: RemoteException) {
                    Log.e("WalletClientImpl", "RemoteException during getPaymentCardRecognitionIntent", e)
                    callback.completionSource.setException(ApiExceptions.fromStatus(failure))
                }
            }

            else -> {
                // Every kind other than 26 and 27 lands here, so such instances need an
                // IsReadyToPayRequest payload.
                val request = payload as IsReadyToPayRequest
                val callback = WalletCallback(source, 0)
                try {
                    val service: BinderProxy = client.getService() as WalletService
                    val bundle = client.createExtras()
                    val parcel = Parcel.obtain()
                    parcel.writeInterfaceToken(service.descriptor)
                    ParcelWriter.writeParcelable(parcel, request)
                    ParcelWriter.writeParcelable(parcel, bundle)
                    ParcelWriter.writeBinder(parcel, callback)
                    service.transact(14, parcel)
                } catch (e: RemoteException) {
                    Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e)
                    callback.completionSource.setException(ApiExceptions.fromStatus(failure))
                }
            }
        }
    }

    /**
     * The event is sent through the sender in the holder as its name and data, with null as the
     * third argument.
     */
    fun forwardEvent(event: Event) {
        val sender = (payload as SenderHolder).sender as EventSender

        sender.target.send(event.name(), event.data(), null)
    }

    /**
     * Returns false without forwarding when the opened menu is the presenter's own menu; otherwise
     * the presenter's callback decides, or false when none is set.
     */
    override fun onOpenSubMenu(subMenuBuilder: MenuBuilder): Boolean {
        val presenter = payload as ActionMenuPresenter
        if (subMenuBuilder === presenter.menu) {
            return false
        }

        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(subMenuBuilder)
        }

        return false
    }

    /**
     * Two-level lookup: payload maps a descriptor to an inner map keyed by LookupKey, and null
     * results when the descriptor has no entry or the inner map has no value for the key.
     */
    operator fun get(descriptor: Descriptor, key: LookupKey?): Any? {
        val typeMap = (payload as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        return typeMap?.get(key)
    }

    /**
     * When the emoji loader already reports load state 1, a fixed true state is returned;
     * otherwise a mutable state starting at false is returned and a callback holding that state
     * and this handler is registered with the loader.
     */
    fun fontLoadState(): ReadableState {
        val loader = EmojiLoader.get()
        if (loader.getLoadState() == 1) {
            return FixedState(true)
        }
        val fontLoaded = StateFactory.mutableStateOf(false)
        loader.registerCallback(LoadCallback(fontLoaded, this))
        return fontLoaded
    }

    fun notifyViewVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        // Below API level 27 the call is skipped entirely, so older devices never reach the
        // AutofillManager method.
        if (Build.VERSION.SDK_INT >= 27) {
            (payload as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    /**
     * Counterpart of onListen: clears the activity's sink so nothing is sent to a listener that
     * has gone.
     */
    override fun onCancel() {
        (payload as MainActivity).eventSink = null
    }

    override fun onFailure(e: Exception) {
        (payload as CountDownLatch).countDown()
    }

    /**
     * Kind 15 ignores success; kind 20 expects payload to be another MultiTypeHandler whose
     * payload is a CompletionSource and completes that source's task; every other kind counts down
     * a latch payload.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            15 -> {}
            20 -> ((payload as MultiTypeHandler).payload as CompletionSource).task.complete()
            else -> (payload as CountDownLatch).countDown()
        }
    }

    /**
     * Converts the billing result and purchases to platform types, wraps them in one response, and
     * sends it as a one-element list over a message channel built from the API's messenger and
     * codec; the reply goes to a ReplyHandler given the same channel name.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<*>) {
        val platformResult = BillingConverters.toPlatformResult(billingResult)
        val platformPurchases = BillingConverters.toPlatformPurchases(purchases)
        val response = PurchasesResponse(platformResult, platformPurchases)
        val innerCallback = IndexedCallback(24)
        val reply = ResultCallback(1, innerCallback)
        val api = payload as InAppPurchaseCallbackApi
        val channelName = StringBuilder("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated")
            .append("").toString()
        val codec = InAppPurchaseCallbackApi.codec.value as MessageCodec
        val messenger = api.messenger
        MessageChannel(messenger, channelName, codec, null, 9)
            .send(Lists.of(response), ReplyHandler(reply, channelName, 0))
    }

    /**
     * The reset task must run on the main thread: it runs inline when already there, otherwise it
     * is posted and this thread blocks on a latch until it finishes.
     */
    override fun onFailure(t: Throwable) {
        val provider = payload as CameraProvider
        val resetTask = ProviderTask(15, provider)
        if (Threads.isMainThread()) {
            resetTask.run()
        } else {
            val latch = CountDownLatch(1)
            // Fails at once when posting to the main looper returns false, rather than waiting out
            // the timeout.
            Checks.check(
                "Unable to post to main thread",
                Handler(Looper.getMainLooper()).post(LatchedRunnable(25, resetTask, latch))
            )
            try {
                // await returns false when 30000 ms pass without the runnable counting down, which
                // becomes an IllegalStateException; an interrupt while waiting is rethrown as
                // UnexpectedStateException.
                if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                    throw IllegalStateException("Timeout to wait main thread execution")
                }
            } catch (e: InterruptedException) {
                throw UnexpectedStateException(e)
            }
        }
        val cameraX = provider.cameraX
        var shutdownFuture: ListenableFuture<*>? = null
        if (cameraX != null) {
            // Registry entries matched by the keyed action for this provider are removed before
            // shutdown begins.
            CollectionOps.removeMatching(cameraX.registry.entries, KeyedAction(2, provider))
            val current = provider.cameraX!!
            synchronized(current.lock) {
                // Drops pending callbacks and messages posted to the scheduler handler with this
                // token, so none of them runs after the state changes.
                current.schedulerHandler.removeCallbacksAndMessages("retry_token")
                // Ordinal 0 moves straight to SHUTDOWN with an already completed future; 1 throws;
                // 2 or 3 moves to SHUTDOWN, stops the scheduler and creates a new shutdown future;
                // any higher ordinal just returns the stored future.
                val ordinal = current.state.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        throw IllegalStateException("CameraX could not be shutdown when it is initializing.")
                    }
                    if (ordinal == 2 || ordinal == 3) {
                        current.state = InitState.SHUTDOWN
                        CameraXInstance.shutdownScheduler(current.scheduler)
                        current.shutdownFuture = FutureAdapter.getFuture(ShutdownResolver(13, current))
                    }
                    shutdownFuture = current.shutdownFuture
                } else {
                    current.state = InitState.SHUTDOWN
                    shutdownFuture = ImmediateFutures.COMPLETED
                }
            }
        } else {
            shutdownFuture = ImmediateFutures.COMPLETED
        }
        // Every branch above either assigns a future or throws, so the assertion cannot fail here.
        val finalFuture = shutdownFuture!!
        // Under the provider's lock the init future is dropped, the shutdown future recorded and
        // both caches emptied, so nothing from the old instance stays cached.
        synchronized(provider.lock) {
            provider.initFuture = null
            provider.shutdownFuture = finalFuture
            provider.primaryCache.clear()
            provider.secondaryCache.clear()
        }
        // applyConfig is called with two nulls only after the provider lock is released.
        provider.applyConfig(null, null)
    }
}
