/*
 * Packs three untyped arguments and a case number into one no-argument function object, so one
 * class can serve as many different callbacks. Calling invoke picks a branch by caseId, casts
 * first, second and third to the types that branch needs, and either runs logic inline or forwards
 * the values to another function. The slots are set at construction and only read, so a caseId
 * that does not match the slot types fails with a ClassCastException only when invoked. Branches
 * return Unit, a built object, a bounds value or whatever the forwarded call returns.
 */
package app.dispatch

import android.util.Log
import android.view.View
import camera.CameraSessionState
import camera.SessionMetadata
import changes.ChangeList
import changes.GroupHistory
import checks.Checks
import collections.ListUtils
import com.stripe.android.core.networking.DefaultStripeNetworkClient
import com.stripe.android.core.networking.StripeRequest
import com.stripe.android.financialconnections.features.common.a
import com.stripe.android.financialconnections.features.institutionpicker.I
import com.stripe.android.financialconnections.features.institutionpicker.J
import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution
import com.stripe.android.financialconnections.model.PartnerAccount
import com.stripe.android.link.ui.p
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.paymentelement.WalletButtonsViewClickHandler
import com.stripe.android.paymentsheet.CustomerStateHolder
import com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod
import com.stripe.android.paymentsheet.addresselement.d
import com.stripe.android.paymentsheet.addresselement.InputAddressViewModel
import com.stripe.android.paymentsheet.ui.WalletButtonsContent
import com.stripe.android.paymentsheet.ui.WalletButtonsInteractor
import com.stripe.android.paymentsheet.verticalmode.DefaultPaymentMethodVerticalLayoutInteractor
import com.stripe.android.paymentsheet.verticalmode.ManageScreenInteractor
import com.stripe.android.paymentsheet.verticalmode.c
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel
import com.stripe.android.shoppay.ShopPayActivity
import com.stripe.android.uicore.elements.bottomsheet.StripeBottomSheetState
import com.stripe.android.uicore.utils.e
import counters.CounterGuard
import counters.PackedCounter
import factories.InstanceFactory
import focus.FocusCoordinator
import focus.FocusRequestHandle
import functions.Function1Callback
import functions.Function2Callback
import geometry.Bounds
import keys.RangeKeyIndexMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import layout.BoundsSource
import layout.LayoutNodeCoordinator
import lazylist.IntervalContent
import lazylist.ItemProvider
import lazylist.ItemScope
import lazylist.ListState
import modes.ModeFeatures
import modes.OperatingModeInfo
import platform.UriOpener
import ranges.IndexRange
import refs.CountedRef
import relocation.RelocationNode
import runtime.CompositionState
import runtime.ContentReference
import runtime.DerivedValue
import runtime.MutableValueState
import runtime.RecomposeScopeHandle
import runtime.SlotAnchor
import runtime.SlotEditor
import scroll.ScrollIntoViewNode
import scroll.ScrollRequest
import scroll.ScrollSpec
import scroll.ScrollTarget
import segments.Segment
import segments.SegmentList
import sessions.SessionConfigFactory
import snapshot.SnapshotValue
import text.AnnotatedRange
import text.ClickableTextLink
import text.TextLink
import text.UrlTextLink
import timing.FactoryTiming
import tracing.GroupTraces
import tracing.SingleLists
import units.PackedSizes
import java.io.File
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicInteger

/**
 * The meaning of first, second and third depends entirely on caseId; any caseId outside 0 to 20
 * falls through to the camera-session branch at the end.
 */
class MultiCaseThunk(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int,
) : () -> Any? {

    /**
     * Builds a case-1 thunk from composition, changes and scope; the reference argument is
     * accepted but not kept in any slot.
     */
    constructor(
        composition: CompositionState?,
        changes: ChangeList?,
        scope: RecomposeScopeHandle?,
        reference: ContentReference?,
    ) : this(composition, changes, scope, 1)

    override fun invoke(): Any? = when (caseId) {
        // Handles a link click: a URL link prefers its own listener and otherwise opens its url,
        // while a clickable link only notifies its listener.
        0 -> {
            val uriOpener = third as UriOpener
            val link = (second as AnnotatedRange).item as TextLink
            // This cast only checks that first is a LinkClickScope; the value is not used
            // afterwards.
            first as LinkClickScope
            if (link is UrlTextLink) {
                val listener = link.listener
                if (listener != null) {
                    listener.onClick(link)
                } else {
                    try {
                        // Only IllegalArgumentException is caught here; any other failure from the
                        // opener propagates to the caller.
                        uriOpener.openUri(link.url)
                    } catch (ignored: IllegalArgumentException) {
                        // A URI that cannot be opened is ignored.
                    }
                }
            } else if (link is ClickableTextLink) {
                val listener = link.listener
                // A ClickableTextLink without a listener makes the click do nothing.
                listener?.onClick(link)
            }
            Unit
        }
        // Swaps in the given change list, scope and a null slot and invalidation state, then
        // restores each value in nested finally blocks in the reverse order they were replaced.
        1 -> {
            val changes = second as ChangeList
            val scope = third as RecomposeScopeHandle
            val composition = first as CompositionState
            val writer = composition.changeWriter
            val previousChanges = writer.changeList
            // Always fails with a NullPointerException after the saved state is restored.
            try {
                writer.changeList = changes
                val previousScope = composition.currentScope
                val previousSlots = composition.groupSlots
                val previousInvalidations = composition.invalidations
                // Slots and invalidations are set to null, not replaced, for the duration of the
                // inner blocks.
                composition.groupSlots = null
                composition.invalidations = null
                try {
                    composition.currentScope = scope
                    val previousStarted = writer.startedGroup
                    try {
                        writer.startedGroup = false
                        throw NullPointerException()
                    } finally {
                        writer.startedGroup = previousStarted
                    }
                } finally {
                    composition.currentScope = previousScope
                    composition.groupSlots = previousSlots
                    composition.invalidations = previousInvalidations
                }
            } finally {
                // This outermost restore runs last, so the writer gets its previous change list
                // back even if an inner restore throws.
                writer.changeList = previousChanges
            }
        }
        // Builds a SegmentList that joins the traces of the editor's current group with the
        // history entries after where those traces end.
        2 -> {
            val editor = second as SlotEditor
            val anchor = first as SlotAnchor?
            if (anchor != null) {
                // Moves the editor by the signed distance from its current group to the anchor,
                // e.g. current group 3 and anchor index 7 advance by 4; a null anchor leaves the
                // editor in place.
                editor.advanceBy(editor.indexOf(anchor) - editor.currentGroup)
            }
            val group = editor.currentGroup
            val traces = GroupTraces.collect(editor, null, group, null)
            // lastEnd is null when no traces were collected or when the last segment has no end.
            val lastEnd = (ListUtils.lastOrNull(traces) as Segment?)?.end
            var entries: List<*> = (third as GroupHistory).entriesAfter(lastEnd)
            // When both exist, the first history entry is replaced by a segment keeping its start
            // but carrying lastEnd, e.g. traces ending at 10 and a first entry starting at 12 give
            // Segment(12, null, 10).
            if (lastEnd != null && !entries.isEmpty()) {
                val head = ListUtils.first(entries) as Segment
                val rest = ListUtils.drop(1, entries)
                val start = head.start
                entries = ListUtils.plus(SingleLists.of(Segment(start, null, lastEnd)), rest)
            }
            // Traces come first, followed by the possibly adjusted history entries.
            SegmentList(ListUtils.plus(traces, entries))
        }
        3 -> {
            (first as CounterGuard).acquire()
            // The PackedCounter is used through its AtomicInteger operations.
            val counter: AtomicInteger = (second as CountedRef).counter as PackedCounter
            val expected = (third as Ref.IntRef).element
            var current: Int
            // Decrements only while bits 27..30 of the counter equal the expected value.
            do {
                // compareAndSet retries only under contention; on a mismatch the loop writes back
                // the same value and ends without change. Example: 0x18000005 holds 3 in that
                // field, so with expected 3 it becomes 0x18000004.
                current = counter.get()
            } while (!counter.compareAndSet(current, if (((current ushr 27) and 0xf) == expected) current - 1 else current))
            Unit
        }
        // Stores the factory and creation time before calling refresh, so refresh sees both new
        // values together.
        4 -> {
            val factory = second as InstanceFactory
            val factoryTiming = first as FactoryTiming
            factoryTiming.factory = factory
            // third may be null, in which case createdAt becomes null.
            factoryTiming.createdAt = third as Long?
            factoryTiming.refresh()
            Unit
        }
        // Forwards client, request and file to the client's static helper and returns its result.
        5 -> {
            val request = second as StripeRequest
            DefaultStripeNetworkClient.a(first as DefaultStripeNetworkClient, request, third as File)
        }
        // Cases 6 through 17 only cast the slots and pass them, in slot order, to the named
        // function, returning its result.
        6 -> {
            val onResult = second as Function1Callback
            val partnerAccount = third as PartnerAccount
            a(first as View, onResult, partnerAccount)
        }
        7 -> {
            val listState = third as ListState
            J(first as CoroutineScope, second as FocusRequestHandle, listState)
        }
        8 -> {
            val institution = third as FinancialConnectionsInstitution
            I(first as FocusCoordinator, second as Function1Callback, institution)
        }
        9 -> {
            val onBackground = third as Function1Callback
            p(first as CoroutineScope, second as Function1Callback, onBackground)
        }
        // Both states are MutableValueState, so only slot order decides which one the call
        // receives as which argument.
        10 -> d(first as InputAddressViewModel, second as MutableValueState, third as MutableValueState)
        // Cases 11 to 13 differ only in which wallet button subtype the second slot must hold and
        // which helper receives it.
        11 -> WalletButtonsContent.c(
            first as WalletButtonsContent,
            second as WalletButtonsInteractor.WalletButton.GooglePay,
            third as WalletButtonsViewClickHandler,
        )
        12 -> WalletButtonsContent.a(
            first as WalletButtonsContent,
            second as WalletButtonsInteractor.WalletButton.Link,
            third as WalletButtonsViewClickHandler,
        )
        13 -> WalletButtonsContent.i(
            first as WalletButtonsContent,
            second as WalletButtonsInteractor.WalletButton.ShopPay,
            third as WalletButtonsViewClickHandler,
        )
        14 -> {
            val metadata = second as PaymentMethodMetadata
            val customerStateHolder = third as CustomerStateHolder
            DefaultPaymentMethodVerticalLayoutInteractor.Companion.a(first as BaseSheetViewModel, metadata, customerStateHolder)
        }
        15 -> {
            val manageScreenInteractor = second as ManageScreenInteractor
            val displayableSavedPaymentMethod = third as DisplayableSavedPaymentMethod
            c(first as MutableValueState, manageScreenInteractor, displayableSavedPaymentMethod)
        }
        16 -> {
            val activity = third as ShopPayActivity
            ShopPayActivity.j(first as CoroutineScope, second as StripeBottomSheetState, activity)
        }
        17 -> {
            val topState = second as StateFlow<*>
            val bottomState = third as StateFlow<*>
            e(first as Function2Callback, topState, bottomState)
        }
        // Settles pending scroll-into-view requests, clears focus tracking once the focused bounds
        // are visible, then writes the scroll delta for the given spec into the target.
        18 -> {
            val node = first as ScrollIntoViewNode
            val requests = node.requests
            // Completes pending requests from the newest one while their bounds are gone or already visible.
            while (true) {
                val items = requests.items
                // Reading the size first ends the loop once every pending request has been
                // resumed.
                var index = items.size
                if (index == 0) {
                    break
                }
                if (index == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                index--
                val bounds = (items.content[index] as ScrollRequest).bounds.invoke() as Bounds?
                if (bounds != null && !ScrollIntoViewNode.isVisible(node, bounds, 0L, 0L, 3)) {
                    // Stopping here leaves this request and every older one pending for a later
                    // call.
                    break
                }
                // The vector is read again before removal, and the removed request's continuation
                // resumes with a successful Unit.
                val current = requests.items
                (current.removeAt(current.size - 1) as ScrollRequest).continuation.resumeWith(Result.success(Unit))
            }
            // Focus tracking is only ever switched off here; missing focused bounds leave it on.
            if (node.trackingFocus) {
                val focused = node.focusedBounds.invoke() as Bounds?
                if (focused != null && ScrollIntoViewNode.isVisible(node, focused, 0L, 0L, 3)) {
                    node.trackingFocus = false
                }
            }
            val delta = ScrollIntoViewNode.scrollDelta(node, third as ScrollSpec, 0L)
            (second as ScrollTarget).offset = delta
            Unit
        }
        19 -> {
            // Builds an item provider from the current interval content, with a key-to-index map
            // limited to the list state's nearest index range.
            val content = (first as DerivedValue).value as IntervalContent
            val listState = second as ListState
            // The derived and snapshot values are read at invoke time, so each call builds a new
            // map and provider from their current values.
            val keyIndexMap = RangeKeyIndexMap((listState.position.nearestRange as SnapshotValue).value as IndexRange, content)
            ItemProvider(listState, content, third as ItemScope, keyIndexMap)
        }
        // Computes the coordinator's bounds local to the relocation node and shifts them by the
        // scroll node's relocation offset; missing bounds give null.
        20 -> {
            val coordinator = second as LayoutNodeCoordinator
            val boundsSource = third as BoundsSource
            val relocationNode = first as RelocationNode
            val bounds = RelocationNode.localBounds(relocationNode, coordinator, boundsSource)
            val translated: Bounds?
            if (bounds != null) {
                val scrollNode = relocationNode.scrollNode
                // A viewport size equal to zero is reported as an illegal-state failure before the
                // offset is computed from it.
                if (PackedSizes.sameSize(scrollNode.viewportSize, 0L)) {
                    Checks.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // The xor negates both packed coordinates of the offset.
                translated = bounds.translate(scrollNode.relocationOffset(scrollNode.viewportSize, 0L, bounds) xor -0x7fffffff80000000L)
            } else {
                translated = null
            }
            translated
        }
        else -> {
            // Builds a camera session config; mode info is read only when the feature state has
            // custom modes enabled.
            val sessionState = first as CameraSessionState
            val modeInfo = if ((sessionState.featureState.value as ModeFeatures).isCustomEnabled()) {
                sessionState.modeInfoState.value as OperatingModeInfo
            } else {
                null
            }
            var operatingMode: Int
            // A mode of 1 stays 1, a mode of 0 or missing mode info gives 0, and any other mode
            // value is passed on unchanged.
            if (modeInfo != null) {
                operatingMode = modeInfo.mode
                if (operatingMode == 1) {
                    operatingMode = 1
                } else if (operatingMode != 0) {
                    if (operatingMode == 0 || operatingMode == 1) {
                        Log.e("CXCP", "Custom operating mode " + operatingMode + " conflicts with standard modes")
                        throw IllegalArgumentException("kotlin.Unit")
                    }
                } else {
                    operatingMode = 0
                }
            } else {
                operatingMode = 0
            }
            val customModes = sessionState.customModesState.value as Map<*, *>
            val standardModes = sessionState.standardModesState.value as Map<*, *>
            // Both mode maps are read from their states at invoke time and cast to Map without
            // checking their key or value types, then passed to create with false and null in two
            // fixed positions.
            val metadata = third as SessionMetadata
            (second as SessionConfigFactory).create(
                operatingMode,
                modeInfo,
                false,
                metadata,
                null,
                customModes,
                standardModes,
            )
        }
    }
}
