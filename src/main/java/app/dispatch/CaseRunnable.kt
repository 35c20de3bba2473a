/*
 * Bundles many small callbacks into one function object: the integer given at construction selects
 * which branch invoke() runs, and the two Any? operands are cast to whatever that branch expects.
 * The branches update text field state, apply text transformations, unregister camera callbacks,
 * fire text classification intents, place a selection handle, walk a hash table's occupied slots,
 * build serial descriptors, check JSON alternative names and search a composition slot table,
 * while the rest only forward their operands to helpers. An instance holds only its three final
 * fields, so every call to the same instance runs the same branch on the same operands.
 */
package app.dispatch

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import app.atomics.AtomicCounter
import app.bridge.ResultBridge
import app.collections.EmptyListObject
import app.collections.EmptyMapObject
import app.collections.ListOps
import app.collections.MapOps
import app.continuations.SuspendBlock
import app.coroutines.Launcher
import app.coroutines.StartMode
import app.coroutines.TaskScope
import app.counters.CountHolder
import app.descriptors.Descriptor
import app.descriptors.SimpleKinds
import app.descriptors.StructureKinds
import app.drawing.DensityScope
import app.events.DispatchedEvent
import app.events.EventDispatcher
import app.foundation.DeviceEventHandler
import app.foundation.UsageTracker
import app.geometry.PackedOffset
import app.hardware.ActivityOptionsSupport
import app.hardware.CameraAvailabilityListener
import app.hardware.CameraAvailabilityTracker
import app.hardware.CameraManagerHolder
import app.hardware.DeviceEvent
import app.hashing.ScatterTable
import app.holders.ValueHolder
import app.inspection.CompositionHandle
import app.inspection.SlotLocation
import app.inspection.SlotPath
import app.json.AlternativeNames
import app.json.JsonFormat
import app.jsoninternal.JsonSchemaException
import app.jsoninternal.NamingChecks
import app.layout.MeasureInput
import app.menus.MenuEntry
import app.menus.MenuOwner
import app.navigation.NavigationEvent
import app.paging.PagerModel
import app.patterns.TextPattern
import app.picker.PickerResult
import app.picker.PickerState
import app.results.ResultReceiver
import app.runtime.Action
import app.runtime.ChangeObserver
import app.runtime.IndexedLambda
import app.runtime.MutableState
import app.runtime.ObserverHolder
import app.runtime.SlotTables
import app.selection.PendingActionBlock
import app.selection.SelectionController
import app.serializers.EnumCodec
import app.serializers.EnumCodecDescriptor
import app.session.SessionInput
import app.support.Packing
import app.support.SlotPaths
import app.text.AnnotatedString
import app.text.TextRange
import app.textinput.TextFieldValue
import app.units.PackedSize
import app.units.PixelSize
import app.util.DescriptorBuilding
import app.util.Preconditions
import app.util.Ranges
import com.stripe.android.common.taptoadd.ui.DefaultTapToAddDelayInteractor
import com.stripe.android.common.taptoadd.ui.TapToAddLayoutKt
import com.stripe.android.common.taptoadd.ui.TapToAddNavigator
import com.stripe.android.core.networking.DefaultStripeNetworkClient
import com.stripe.android.core.networking.StripeRequest
import com.stripe.android.customersheet.CustomerAdapter
import com.stripe.android.customersheet.CustomerEphemeralKey
import com.stripe.android.financialconnections.features.attachpayment.AttachPaymentScreenKt
import com.stripe.android.financialconnections.navigation.bottomsheet.BottomSheetNavigator
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Each instance fixes one branch: caseIndex selects it and firstArg and secondArg carry its
 * operands. Types are checked only when invoke() runs, so a mismatched pair fails there with
 * ClassCastException rather than at construction. Branches with no value to give back return Unit.
 */
class CaseRunnable(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : () -> Any? {

    /**
     * Always builds branch 13, which launches the callback in the given scope; the callback is
     * cast to SuspendBlock here, so a function that is not one fails at construction instead of at
     * invoke().
     */
    constructor(scope: TaskScope, callback: (Any?) -> Any?) : this(13, scope, callback as SuspendBlock)

    override fun invoke(): Any? {
        // Written only by branch 23, to record the group and slot where the searched object was
        // found.
        var location: SlotLocation? = null
        val unit = Unit

        val second = secondArg
        val first = firstArg

        when (caseIndex) {
            0 -> {
                val newValue = first as TextFieldValue
                val state = second as MutableState<Any?>
                val oldSelection = (state.value as TextFieldValue).selection
                // The state is written only when the packed selection or the composition differs
                // from what it holds; when both match, the branch returns without touching it.
                if (TextRange.equalsPacked(newValue.selection, oldSelection)) {
                    val oldComposition = (state.value as TextFieldValue).composition
                    if (newValue.composition == oldComposition) {
                        return unit
                    }
                }
                state.value = newValue
                return unit
            }
            1 -> {
                // A null holder skips all transformation, and the branch returns secondArg as the
                // fallback text.
                val holder = first as TransformedTextHolder?
                val result: AnnotatedString?
                if (holder != null) {
                    val callbacks = holder.transformations
                    if (callbacks.isEmpty()) {
                        result = holder.text
                    } else {
                        val current = holder.text
                        val builder = TextBuilderScope(current)
                        val size = callbacks.size
                        // Transformations run in list order on one shared builder, so each one
                        // sees the edits made by those before it.
                        for (i in 0 until size) {
                            (callbacks.get(i) as (Any?) -> Any?).invoke(builder)
                        }
                        result = builder.text
                    }
                    // The result is cached back into the holder; a null result still falls through
                    // to secondArg.
                    holder.text = result
                    if (result != null) {
                        return result
                    }
                }
                return second as AnnotatedString?
            }
            2 -> {
                val callback = (first as PickerState).onSelectionChanged
                if (callback != null) {
                    // The pager index is read only when a callback exists, and a null index is
                    // reported as 0.
                    val value = ((second as ValueHolder).current() as PagerModel).state.indexState().value as Int?
                    callback.invoke(value ?: 0)
                }
                return unit
            }
            3 -> {
                return (first as TextPattern).find(second as CharSequence)
            }
            4 -> {
                (first as DeviceEventHandler).invoke(second as DeviceEvent)
                return unit
            }
            5 -> {
                (first as CameraManager).unregisterAvailabilityCallback(second as CameraAvailabilityListener)
                return unit
            }
            6 -> {
                (first as CameraManagerHolder).cameraManager.unregisterAvailabilityCallback(second as CameraAvailabilityTracker)
                return unit
            }
            7 -> {
                (first as CameraManager).unregisterAvailabilityCallback(second as CameraAvailabilityTracker)
                return unit
            }
            8 -> {
                // The supplier runs first, and its result replaces whatever the ref held, null
                // included.
                val value = (second as () -> Any?).invoke()
                (first as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = value
                return unit
            }
            9 -> {
                val density = (second as () -> Any?).invoke() as MeasureInput
                // The supplied input is converted in the density scope, then packed into one long
                // before being wrapped.
                val packed = Packing.pack((first as DensityScope).convert(density))
                return PackedSize(packed)
            }
            10 -> {
                (first as EventDispatcher).handler.invoke(second as DispatchedEvent)
                return unit
            }
            11 -> {
                val classification = second as TextClassification
                val text = classification.text
                // The request code follows the text's hash; a classification with null text uses
                // 0.
                val hash = text?.hashCode() ?: 0
                // A classification without an intent throws NullPointerException here.
                val intent: Intent = classification.intent!!
                val activity = PendingIntent.getActivity(
                    first as Context,
                    hash,
                    intent,
                    201326592
                )
                // From SDK 34 on, the send carries options prepared by ActivityOptionsSupport, and
                // a cancelled intent is only logged; on older releases send() has no catch, so
                // CanceledException reaches the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        activity.send(ActivityOptionsSupport.prepare(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e)
                    }
                } else {
                    activity.send()
                }
                return unit
            }
            12 -> {
                ((first as ResultBridge).receiver as ResultReceiver).deliver(second as PickerResult)
                return unit
            }
            13 -> {
                val start = StartMode.UNDISPATCHED
                val action = second as SuspendBlock
                val block = PendingActionBlock(action as (Any?) -> Any?, null)
                Launcher.launch(first as TaskScope, null, start, block, 1)
                return unit
            }
            14 -> {
                // Only the upper 32 bits of the stored size are used below, as an int that sets
                // the allowed distance.
                val storedSize = ((second as MutableState<*>).value as PixelSize).packedValue
                val state = first as SelectionController
                // Without a handle position, non-empty text, a dragged handle, a layout result or
                // layout text, the branch returns the unspecified value set below.
                val handlePosition = state.handlePosition()
                // Packed unspecified position, returned when no handle center can be computed
                var result = 9205357640488583168L
                if (handlePosition != null) {
                    val text = state.transformedText()
                    if (text != null && text.text.length != 0) {
                        val mode = state.draggingHandle.value as SelectionHandle?
                        if (mode != null) {
                            // Start or end offset of the current selection, depending on the dragged handle
                            val rawOffset: Long = when (mode) {
                                SelectionHandle.CURSOR, SelectionHandle.SELECTION_START -> {
                                    val selection = state.currentValue().selection
                                    // The upper 32 bits hold the start offset: with start 3 and
                                    // end 7 packed, this yields 3, and the low-word mask below
                                    // yields 7.
                                    selection shr 32
                                }
                                SelectionHandle.SELECTION_END -> {
                                    val selection = state.currentValue().selection
                                    selection and 0xFFFFFFFFL
                                }
                            }
                            val offset = rawOffset.toInt()
                            val layoutState = state.layoutState
                            if (layoutState != null) {
                                val layoutResult = layoutState.layoutResult()
                                if (layoutResult != null) {
                                    val currentLayoutState = state.layoutState
                                    if (currentLayoutState != null) {
                                        val layoutText = currentLayoutState.textDelegate.text
                                        if (layoutText != null) {
                                            // The original offset is mapped into the transformed
                                            // text and clamped to 0..length, so an offset past the
                                            // end still lands on a valid line.
                                            val transformedOffset = Ranges.clampInt(
                                                state.offsetMapping.originalToTransformed(offset), 0, layoutText.text.length
                                            )
                                            // The x coordinate is the float stored in the upper 32
                                            // bits of the translated handle position.
                                            val handleX = java.lang.Float.intBitsToFloat(
                                                (layoutResult.translatePosition(handlePosition.packedValue) shr 32).toInt()
                                            )
                                            val layoutValue = layoutResult.value
                                            val paragraphs = layoutValue.paragraphs
                                            val line = paragraphs.lineForOffset(transformedOffset)
                                            val left = layoutValue.lineLeft(line)
                                            val right = layoutValue.lineRight(line)
                                            // Clamping between the min and max of the line edges
                                            // keeps the range valid whichever edge is larger.
                                            val clampedX = Ranges.clampFloat(handleX, Math.min(left, right), Math.max(left, right))
                                            // A zero stored size disables the distance check;
                                            // otherwise the center is given only when the handle
                                            // lies within half the stored width of the clamped x.
                                            // Example: width 40, handle x 130, line from 0 to 100:
                                            // clamped x is 100, the distance 30 exceeds 20, so the
                                            // result stays unspecified. Half the width uses
                                            // integer division, so 41 gives 20.
                                            if (PixelSize.equalsPacked(storedSize, 0L) || !(Math.abs(handleX - clampedX) > (storedSize shr 32).toInt() / 2)) {
                                                val top = paragraphs.lineTop(line)
                                                // The y coordinate is the vertical middle of the
                                                // line: top 10 and bottom 30 give 20.
                                                val centerY = (paragraphs.lineBottom(line) - top) / 2 + top
                                                // x goes in the upper 32 bits and y in the lower,
                                                // both as raw float bits.
                                                result = (java.lang.Float.floatToRawIntBits(clampedX).toLong() shl 32) or
                                                        (java.lang.Float.floatToRawIntBits(centerY).toLong() and 0xFFFFFFFFL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return PackedOffset(result)
            }
            15 -> {
                val owner = first as MenuOwner
                val callback = second as (Any?) -> Any?
                return MenuEntry(owner, callback)
            }
            16 -> {
                // The action runs only while the tracker's counter reads exactly 0; any other
                // count skips it.
                if (((first as UsageTracker).counter as AtomicCounter).get() == 0) {
                    (second as Action).invoke()
                }
                return unit
            }
            17 -> {
                val set = first as ScatterTable
                val keys = set.keys
                val metadata = set.metadata
                // A metadata array shorter than two words gives a negative last, so no slot is
                // visited.
                val last = metadata.size - 2
                if (last >= 0) {
                    var group = 0
                    // Each metadata word covers 8 slots; a control byte below 0x80 marks an occupied slot
                    while (true) {
                        var bits = metadata[group]
                        // Words that fail this bit test are skipped without a per-slot scan.
                        if ((bits.inv() shl 7) and bits and -9187201950435737472L != -9187201950435737472L) {
                            // n is 8 for every word before last and 7 for last itself. For last 1,
                            // word 0 visits keys 0 to 7 and word 1 visits keys 8 to 14, and then
                            // the branch returns.
                            val n = 8 - ((group - last).inv() ushr 31)
                            for (slot in 0 until n) {
                                // Each step tests the low byte, then shifts the next slot's byte
                                // down.
                                if ((0xFFL and bits) < 128L) {
                                    // The key index is the word index times 8 plus the slot
                                    // position within the word.
                                    val key = keys[(group shl 3) + slot]
                                    (second as ChangeObserver).record(key)
                                }
                                bits = bits shr 8
                            }
                            if (n != 8) {
                                return unit
                            }
                        }
                        // Reaching last ends the loop even when its word was skipped by the bit
                        // test.
                        if (group == last) {
                            return unit
                        }
                        group++
                    }
                }
                return unit
            }
            18 -> {
                val holder = first as EnumCodec
                // A cached descriptor is returned as is; otherwise a new one is built, named by
                // secondArg, with one element per constant under the constant's name, in array
                // order.
                var descriptor = holder.cachedDescriptor as EnumCodecDescriptor?
                if (descriptor == null) {
                    val values = holder.values as Array<Enum<*>>
                    val length = values.size
                    val serialName = second as String
                    descriptor = EnumCodecDescriptor(serialName, length)
                    for (e in values) {
                        descriptor.addElement(e.name, false)
                    }
                }
                return descriptor
            }
            19 -> {
                val kind = StructureKinds.OBJECT
                // An object-kind descriptor with no type parameters, named by firstArg;
                // IndexedLambda(6, holder) is passed as the builder block.
                val typeParameters = arrayOf<Descriptor>()
                val holder = second as EnumCodec
                val builder = IndexedLambda(6, holder)
                return DescriptorBuilding.build(first as String, kind, typeParameters, builder)
            }
            20 -> {
                return CustomerAdapter.Result.Companion.success(
                    CustomerEphemeralKey.Companion.create(first as String, second as String)
                )
            }
            21 -> {
                // Maps each alternative name to the index of the element that declares it, in
                // element order and then name order.
                val map = LinkedHashMap<Any?, Any?>()
                val json = second as JsonFormat
                val configuration = json.configuration
                val descriptor = first as Descriptor
                // The descriptor is validated against the format before any names are read.
                NamingChecks.validate(descriptor, json)
                val count = descriptor.elementCount()
                for (i in 0 until count) {
                    val iterable = descriptor.elementAnnotations(i)
                    val list = ArrayList<Any?>()
                    for (annotation in iterable) {
                        if (annotation is AlternativeNames) {
                            list.add(annotation)
                        }
                    }
                    // The element's AlternativeNames annotations are gathered and passed to
                    // ListOps.singleOrNullOf; a null result skips the element.
                    val alternativeNames = ListOps.singleOrNullOf(list) as AlternativeNames?
                    if (alternativeNames != null) {
                        val names = alternativeNames.names()
                        if (names != null) {
                            for (name in names) {
                                val elementType = if (descriptor.kind() == SimpleKinds.ENUM) "enum value" else "property"
                                // A name that is already mapped throws, whether it came from
                                // another element or repeats within the same one. Example: if
                                // elements 0 and 2 both list "id", the check fails at element 2,
                                // and the message names element 0 as the earlier owner.
                                if (map.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + elementType + " " + descriptor.elementName(i) + " is already one of the names for " + elementType + " " + descriptor.elementName((MapOps.valueOf(map, name) as Number).toInt()) + " in " + descriptor
                                    throw JsonSchemaException(message, 0)
                                }
                                map.put(name, i)
                            }
                        }
                    }
                }
                // When no alternative names exist, the shared EmptyMapObject instance is returned
                // instead of the new map.
                return if (map.isEmpty()) EmptyMapObject.INSTANCE else map
            }
            22 -> {
                Preconditions.verifyState()
                // secondArg is only cast, so anything that is not a SessionInput throws before the
                // count is reset.
                second as SessionInput
                (first as CountHolder).count = 0
                return unit
            }
            23 -> {
                // Searches the composer's slot table for secondArg and returns the path to it, or
                // an empty path when it is absent.
                val composer = (first as CompositionHandle).composer
                val table = composer.slotTable
                val reader = table.openReader()
                var i = 0
                try {
                    var next: Int
                    // Finds the first group whose node or slot holds the target object
                    l1@ while (i < table.groupsSize) {
                        if (reader.isNode(i)) {
                            val node = reader.node(i)
                            val holder = if (node is ObserverHolder) node else null
                            // A match is either the object itself or an ObserverHolder wrapping
                            // it, both compared by identity.
                            if (node === second || (holder?.wrapped) === second) {
                                location = SlotLocation(i, null)
                                break@l1
                            }
                        }
                        val groups = reader.groups
                        val anchor = SlotTables.slotAnchor(groups, i)
                        next = i + 1
                        // The slot count is the next group's value at offset 4 of its five-int
                        // record minus this group's anchor; the last group runs to slotsSize.
                        val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - anchor
                        var slot = 0
                        while (slot < slotCount) {
                            val slotValue = reader.groupSlot(i, slot)
                            if (slotValue !== second) {
                                val holder = if (slotValue is ObserverHolder) slotValue else null
                                if ((holder?.wrapped) !== second) {
                                    slot++
                                    continue
                                }
                            }
                            location = SlotLocation(i, slot)
                            break@l1
                        }
                        i = next
                    }
                } finally {
                    // Closing in finally releases the reader even if the scan throws; the path is
                    // collected with a second reader opened afterwards.
                    reader.close()
                }
                val list: List<Any?>
                val found = location
                if (found != null) {
                    val group = found.group
                    val slotIndex = found.slot
                    val pathReader = table.openReader()
                    val entries = try {
                        SlotPaths.collect(pathReader, group, slotIndex)
                    } finally {
                        pathReader.close()
                    }
                    // The collected entries are followed by the composer's root entry.
                    list = ListOps.concat(entries, composer.rootEntry())
                } else {
                    list = EmptyListObject.INSTANCE
                }
                return SlotPath(list)
            }
            24 -> {
                // Branches 24 to 28 and the else branch pass both operands, cast, to a helper and
                // return its result unchanged.
                return DefaultTapToAddDelayInteractor.Factory.a(
                    first as DefaultTapToAddDelayInteractor.Factory,
                    second as TapToAddNavigator.Screen
                )
            }
            25 -> {
                val screen = second as TapToAddNavigator.Screen
                return TapToAddLayoutKt.i(first as (Any?) -> Any?, screen)
            }
            26 -> {
                return DefaultStripeNetworkClient.b(
                    first as DefaultStripeNetworkClient,
                    second as StripeRequest
                )
            }
            27 -> {
                return AttachPaymentScreenKt.b(
                    first as (Any?) -> Any?,
                    second as Throwable
                )
            }
            28 -> {
                return BottomSheetNavigator.a(
                    first as BottomSheetNavigator,
                    second as MutableState<*>
                )
            }
            else -> {
                // Every caseIndex not matched above, negative ones included, reaches this call, so
                // operands meant for any other branch fail its casts.
                return FinancialConnectionsSheetNativeActivity.l(
                    first as FinancialConnectionsSheetNativeActivity,
                    second as NavigationEvent
                )
            }
        }
    }
}
