/*
 * Dispatches on an integer kind to one of many single-argument callbacks, so one class can serve
 * payment form helpers, fragment teardown, collection and map printing, VPN status delivery,
 * border drawing, node traversal, scrolling and task completion. A caller builds it once with a
 * kind and a captured receiver, and each later invoke casts receiver and arg to the types that
 * branch expects before running it. Kinds 0 through 15 forward both values to a static helper,
 * while the rest carry their logic inline. Branch 21 keeps its path, bitmap, canvas and draw scope
 * in the node's BorderCache, so repeated draws reuse them. Branches 24 and 28 carry fractional
 * scroll remainders across calls in the receiver's state.
 */
package com.stripe.android.paymentsheet.navigation

import android.app.Activity
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

import app.dispatch.ActionCallback
import app.dispatch.TextPointer

import border.BorderCache
import border.BorderNode
import border.BorderUtils
import border.ClickableNode
import border.ClickableNodeBase
import border.DrawAction
import border.RectBorderDrawAction
import border.RoundedBorderDrawAction
import border.ScrollPositionState

import cachedraw.CachedBorderDraw

import callbacks.Function1Callback

import com.stripe.android.common.spms.SavedPaymentMethodLinkFormHelper
import com.stripe.android.core.model.CountryCode
import com.stripe.android.paymentsheet.forms.FormFieldValues
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity
import com.stripe.android.paymentsheet.ui.SelectSavedPaymentMethodsInteractor
import com.stripe.android.paymentsheet.verticalmode.DefaultSavedPaymentMethodConfirmInteractor
import com.stripe.android.paymentsheet.verticalmode.ManageScreenInteractor
import com.stripe.android.paymentsheet.verticalmode.VerticalModeFormInteractor
import com.stripe.android.paymentsheet.verticalmode.VerticalModeFormUIKt
import com.stripe.android.ui.core.cardscan.CardScanResult
import com.stripe.android.ui.core.elements.BlikElement
import com.stripe.android.ui.core.elements.BsbElement
import com.stripe.android.ui.core.elements.CardDetailsController
import com.stripe.android.ui.core.elements.CardDetailsSectionController
import com.stripe.android.ui.core.elements.CardDetailsSectionElementUIKt
import com.stripe.android.ui.core.elements.DefaultCardNumberController
import com.stripe.android.ui.core.elements.SaveForFutureUseElement
import com.stripe.android.uicore.forms.FormFieldEntry
import com.stripe.android.view.BecsDebitBanks
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.CardFormView
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.stripe.hcaptcha.HCaptcha
import com.stripe.hcaptcha.HCaptchaException

import activity.ActivityCallback

import completion.ResultCompleter

import core.UnitValue

import drawcache.DrawCacheScope

import drawing.ContentDrawLambda

import drawresult.DrawResultHandle

import drawscope.CanvasScope
import drawscope.DrawScope
import drawscope.DrawStyleBase
import drawscope.FillStyle
import drawscope.StrokeStyle

import geom.PackedOffset
import geom.RoundedBounds
import geom.SizeUtils

import geometry.IntSizes
import geometry.RoundRectChecks

import graphics.BitmapConfig
import graphics.Colors
import graphics.GenericOutline
import graphics.GraphicsPath
import graphics.PathDirection
import graphics.Paths
import graphics.RectOutline
import graphics.RoundedOutline
import graphics.ShapeOutline
import graphics.TintColorFilter

import holder.ValueHolder

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import lazy.LazyState
import lazy.MeasureResult

import mathutil.MathUtils

import node.ScrollableNode
import node.TraversableNode

import preconditions.Checks

import scrollable.ScrollLogic

import sg.cyvera.katyusha.MainActivity

import app.vpn.VpnState

import target.Target

import transform.TransformOps

import units.DpUtils

/**
 * One callback class serves many call sites: kind picks the branch, receiver is the captured
 * receiver and arg is the invoked value. Each branch casts both, so pairing a kind with the wrong
 * receiver or arg type throws ClassCastException.
 */
class DelegateCallback(@JvmField val kind: Int, @JvmField val receiver: Any?) : Function1Callback {
    /**
     * The result depends on the branch: a helper's result, UnitValue.INSTANCE for side-effect
     * branches, a String, the holder's value, a draw result, a Boolean, a Float, a PackedOffset or
     * a TextPointer.
     */
    override fun invoke(arg: Any?): Any? {
        // Kind is not range-checked, so any value outside 0..28 reaches the else branch instead of
        // failing.
        when (kind) {
            // Branches 0 through 15 each pass the cast receiver and arg to one static helper and
            // return its result unchanged; a wrong pairing fails at a cast before the helper runs.
            0 -> {
                return PaymentSheetScreen.ManageSavedPaymentMethods.a(
                    (receiver as PaymentSheetScreen.ManageSavedPaymentMethods),
                    (arg as ManageScreenInteractor.State)
                )
            }

            1 -> {
                return PaymentSheetScreen.SelectSavedPaymentMethods.c(
                    (receiver as PaymentSheetScreen.SelectSavedPaymentMethods),
                    (arg as SelectSavedPaymentMethodsInteractor.State)
                )
            }

            2 -> {
                // The cast to List<Nothing> is unchecked because of erasure, so only the List type
                // is verified here and element types are never checked at this point.
                @Suppress("UNCHECKED_CAST")
                return USBankAccountFormViewModel.d((receiver as USBankAccountFormViewModel), (arg as List<Nothing>))
            }

            3 -> {
                return BacsMandateConfirmationActivity.p((receiver as BacsMandateConfirmationActivity), (arg as ActivityCallback))
            }

            4 -> {
                return DefaultSavedPaymentMethodConfirmInteractor.a(
                    (receiver as DefaultSavedPaymentMethodConfirmInteractor),
                    (arg as SavedPaymentMethodLinkFormHelper.State)
                )
            }

            5 -> {
                return VerticalModeFormUIKt.c((receiver as VerticalModeFormInteractor), (arg as FormFieldValues))
            }

            6 -> {
                return BlikElement.b((receiver as BlikElement), (arg as FormFieldEntry))
            }

            7 -> {
                return BsbElement.b((receiver as BsbElement), (arg as String))
            }

            8 -> {
                return CardDetailsController.b((receiver as CardDetailsController), (arg as CardScanResult))
            }

            9 -> {
                return CardDetailsSectionElementUIKt.b((receiver as CardDetailsSectionController), (arg as CardScanResult))
            }

            10 -> {
                return DefaultCardNumberController.i((receiver as DefaultCardNumberController), (arg as String))
            }

            11 -> {
                return SaveForFutureUseElement.a((receiver as SaveForFutureUseElement), (arg as FormFieldEntry))
            }

            12 -> {
                return BecsDebitWidget.b((receiver as BecsDebitWidget), (arg as BecsDebitBanks.Bank))
            }

            13 -> {
                return CardFormView.c((receiver as CardFormView), (arg as CountryCode))
            }

            14 -> {
                return PaymentAuthWebViewActivity.m((receiver as PaymentAuthWebViewActivity), (arg as ActivityCallback))
            }

            15 -> {
                return HCaptcha.c((receiver as HCaptcha), (arg as HCaptchaException))
            }

            16 -> {
                // Removes the fragment hosted in the container unless the manager's state is already saved
                val view: View = (arg as FragmentContainerView)
                // With a null manager no fragment is looked up, so nothing is removed and the
                // branch still returns Unit.
                val fragmentManager = (receiver as FragmentManager?)
                val fragment = if (fragmentManager != null) {
                    // The lookup uses the container view's id, so only the fragment attached to
                    // that container is affected.
                    fragmentManager.findFragmentById(view.id)
                } else {
                    null
                }
                // A FragmentManager throws IllegalStateException when a transaction is committed
                // after state is saved, so in that case removal is skipped and the fragment stays
                // attached.
                if (fragment != null && fragmentManager != null && !fragmentManager.isStateSaved) {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    // commitNow runs the removal synchronously, so the fragment is gone before
                    // this branch returns.
                    transaction.commitNow()
                }
                return UnitValue.INSTANCE
            }

            17 -> {
                // An element that is the collection itself prints as the marker text instead of
                // recursing into its own toString; a null arg prints as "null" through Kotlin's
                // toString on Any?.
                return if (arg === (receiver as AbstractCollection<*>)) "(this Collection)" else arg.toString()
            }

            18 -> {
                val entry = (arg as Map.Entry<*, *>)
                val map = (receiver as AbstractMap<*, *>)
                val builder = StringBuilder()
                val key = entry.key
                // A key or value that is the map itself becomes the marker, which stops infinite
                // recursion when a map contains itself; key "a" with value 1 yields "a=1".
                val keyBuilder = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return keyBuilder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }

            19 -> {
                // arg is ignored; each call reads the holder's current value at that moment.
                return (receiver as ValueHolder).value
            }

            20 -> {
                val status = (arg as VpnState)
                // The receiver must be a MainActivity, but it is used only as an Activity when
                // handed to the runnable.
                val activity: Activity = (receiver as MainActivity)
                // The status is handled on the UI thread, so this can be invoked from any thread.
                // It is always posted, so statuses set on different threads arrive in order.
                Handler(Looper.getMainLooper()).post(androidx.lifecycle.DelegateRunnable(10, activity, status))
                return UnitValue.INSTANCE
            }

            21 -> {
                val scope = (arg as DrawCacheScope)
                val border = (receiver as BorderNode)
                val width = border.width
                val result: DrawResultHandle
                // Border drawing proceeds only when the scaled width is non-negative and the
                // shorter side of the draw area is positive; otherwise the final else draws just
                // the content.
                if (scope.density() * width >= 0.0f && SizeUtils.minDimension(scope.params.size()) > 0.0f) {
                    // A zero width still draws a one pixel hairline
                    val scaledWidth: Float = if (DpUtils.equal(border.width, 0.0f)) {
                        1.0f
                    } else {
                        // Non-zero widths are converted to pixels and rounded up, so width 1.5 at
                        // density 2 gives 3.
                        Math.ceil((scope.density() * border.width).toDouble()).toFloat()
                    }
                    val minDimension = SizeUtils.minDimension(scope.params.size())
                    // The stroke is capped at half the shorter side, rounded up, so on a 40x10
                    // area a 12 px stroke becomes 5.
                    val strokeWidth = Math.min(scaledWidth, Math.ceil((minDimension / 2f).toDouble()).toFloat())
                    val halfStrokeWidth = strokeWidth / 2f
                    // Half the stroke is packed into both 32-bit halves of one Long, giving the
                    // top-left offset (half, half) on which the stroke is centred.
                    val strokeOffset = (halfStrokeWidth.toRawBits().toLong() shl 32) or
                        (halfStrokeWidth.toRawBits().toLong() and 0xffffffffL)
                    // Sizes are packed with width in the high 32 bits and height in the low 32
                    // bits, as this unpacking shows.
                    val insetWidth = Float.fromBits((scope.params.size() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - strokeWidth
                    // The inset size removes one full stroke from each dimension, so a 100x40 area
                    // with a 4 px stroke gives 96x36, which with the (2, 2) offset keeps the
                    // centred stroke inside the bounds.
                    val insetSize = (insetHeight.toRawBits().toLong() and 0xffffffffL) or
                        (insetWidth.toRawBits().toLong() shl 32)
                    // Because of the cap, the doubled stroke can exceed the shorter side only when
                    // that side is odd; a shorter side of 9 with a requested 8 px stroke caps it
                    // at 5, and 10 > 9 makes the shape fill.
                    val doubledStroke = strokeWidth * 2f
                    // The stroke covers the whole shape, so it is filled instead
                    val fillsShape = doubledStroke > SizeUtils.minDimension(scope.params.size())
                    // The outline type selects the path: generic outlines go through a cached
                    // bitmap, rounded outlines through a direct action or a built path, and
                    // rectangles through a rect action.
                    val outline = border.shape.createOutline(scope.params.size(), scope.params.layoutDirection, scope)
                    result = when (outline) {
                        is GenericOutline -> {
                            val brush = border.brush
                            if (fillsShape) {
                                // When the stroke covers everything, filling the outline path
                                // directly gives the same result with no bitmap.
                                scope.onDraw(DrawAction(0, outline, brush))
                            } else {
                                // The border is drawn once into a cached bitmap and reused while it fits
                                val config: Int
                                val colorFilter: TintColorFilter?
                                if (brush != null) {
                                    // With a brush, the cache uses an opaque copy of the brush
                                    // color, config 1 and a tint filter that is passed on to
                                    // CachedBorderDraw; with no brush there is no filter and
                                    // config 0.
                                    val opaqueColor = Colors.copyWithAlpha(brush.color, 1.0f, 14)
                                    colorFilter = TintColorFilter(opaqueColor, 5)
                                    config = 1
                                } else {
                                    colorFilter = null
                                    config = 0
                                }
                                val path = outline.path
                                val pathBounds = path.bounds()
                                // The cache is created lazily on the node and kept there, so its
                                // path, bitmap, canvas and scope survive between invocations.
                                if (border.cache == null) {
                                    border.cache = BorderCache()
                                }
                                val cache = border.cache!!
                                var borderPath = cache.borderPath
                                if (borderPath == null) {
                                    borderPath = Paths.newPath()
                                    cache.borderPath = borderPath
                                }
                                // The reused path is reset first so shapes from an earlier draw do
                                // not pile up in it.
                                borderPath.reset()
                                val direction = PathDirection.CounterClockwise
                                val left = pathBounds.left
                                val leftIsNaN = left.isNaN()
                                val bottom = pathBounds.bottom
                                val right = pathBounds.right
                                val top = pathBounds.top
                                // Any NaN edge in the outline's bounds is rejected before the
                                // rectangle is built from them.
                                if (leftIsNaN || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                                    Paths.throwIllegalArgument("Invalid rectangle, make sure no value is NaN")
                                }
                                if (borderPath.rectF == null) {
                                    borderPath.rectF = RectF()
                                }
                                val rectF = borderPath.rectF!!
                                rectF.set(left, top, right, bottom)
                                val addedRect = borderPath.rectF!!
                                val platformDirection = Paths.toPlatformDirection(direction)
                                borderPath.internalPath.addRect(addedRect, platformDirection)
                                // The bounding rectangle and the outline path are combined with op
                                // mode 0, and the result stays in borderPath for the scaled draw
                                // below.
                                borderPath.op(borderPath, path, 0)
                                val imageRef = Ref.ObjectRef<BitmapImage>()
                                val boundsRight = pathBounds.right
                                val boundsLeft = pathBounds.left
                                // Image dimensions round the bounds up, so bounds 10.2 wide and
                                // 5.5 tall give an 11x6 image, packed with width high and height
                                // low.
                                val imageWidth = Math.ceil((boundsRight - boundsLeft).toDouble()).toFloat().toInt()
                                val boundsBottom = pathBounds.bottom
                                val boundsTop = pathBounds.top
                                val imageSize = (Math.ceil((boundsBottom - boundsTop).toDouble()).toFloat().toInt().toLong() and 0xffffffffL) or
                                    (imageWidth.toLong() shl 32)
                                val imageCache = border.cache!!
                                var imageBitmap = imageCache.imageBitmap
                                var canvas = imageCache.canvas
                                val currentConfig: BitmapConfig? = if (imageBitmap != null) {
                                    BitmapConfig(imageBitmap.config())
                                } else {
                                    null
                                }
                                val configMatches: Boolean
                                // configMatches is false with no bitmap, true when the existing
                                // bitmap's config value is 0, and otherwise true only when it
                                // equals the requested config.
                                if (currentConfig == null || currentConfig.value != 0) {
                                    val existingConfig: BitmapConfig? = if (imageBitmap != null) {
                                        BitmapConfig(imageBitmap.config())
                                    } else {
                                        null
                                    }
                                    configMatches = !(existingConfig == null || config != existingConfig.value)
                                } else {
                                    configMatches = true
                                }
                                // The bitmap and canvas are rebuilt when missing, when the draw
                                // area is wider or taller than the current bitmap, or when the
                                // config does not match; otherwise the old ones are drawn over in
                                // place.
                                if (imageBitmap == null || canvas == null ||
                                    Float.fromBits((scope.params.size() shr 32).toInt()) > imageBitmap.bitmap.width ||
                                    Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) > imageBitmap.bitmap.height ||
                                    !configMatches
                                ) {
                                    imageBitmap = ShapeOutline.createImageBitmap(
                                        (imageSize shr 32).toInt(),
                                        (imageSize and 0xffffffffL).toInt(),
                                        config
                                    )
                                    imageCache.imageBitmap = imageBitmap
                                    canvas = ShapeOutline.createCanvas(imageBitmap)
                                    imageCache.canvas = canvas
                                }
                                var drawScope = imageCache.drawScope
                                if (drawScope == null) {
                                    drawScope = CanvasScope()
                                    imageCache.drawScope = drawScope
                                }
                                val drawSize = IntSizes.toSize(imageSize)
                                val layoutDirection = scope.params.layoutDirection
                                val params = drawScope.params
                                // The shared draw scope's density, layout direction, canvas and
                                // size are saved, pointed at this image and restored after
                                // drawing, so the reused scope keeps none of this call's settings.
                                val previousDensity = params.density
                                val previousLayoutDirection = params.layoutDirection
                                val previousCanvas = params.canvas
                                val previousSize = params.size
                                params.density = scope
                                params.layoutDirection = layoutDirection
                                params.canvas = canvas
                                params.size = drawSize
                                canvas.save()
                                // The whole image gets a rectangle in Colors.DEFAULT_COLOR before
                                // the border is drawn, so the reused bitmap is painted over first.
                                DrawScope.drawRectDefault(drawScope, Colors.DEFAULT_COLOR, drawSize, 0.0f, null, 58)
                                // Translating by the negative bounds origin moves the outline to
                                // the image's top-left, so bounds starting at (12, 8) are drawn at
                                // (0, 0).
                                val translateX = -boundsLeft
                                val translateY = -boundsTop
                                val drawContext = drawScope.drawContext
                                (drawContext.transform as TransformOps).translate(translateX, translateY)
                                try {
                                    val strokePath = outline.path
                                    // A stroke is centred on its path, so the doubled width
                                    // reaches strokeWidth to each side; strokeWidth 4 draws an 8
                                    // px stroke extending 4 px inward and outward.
                                    val stroke = StrokeStyle(doubledStroke, 0.0f, 0, 0, 30)
                                    val pathScope: DrawScope = drawScope
                                    DrawScope.drawPathDefault(pathScope, strokePath, brush, 0.0f, stroke, 52)
                                    val scopeWidth = Float.fromBits((pathScope.size() shr 32).toInt())
                                    val one = 1f
                                    // The scale is (size + 1) / size around the centre, so a
                                    // 100x50 scope gives 1.01 by 1.02 and borderPath is drawn one
                                    // pixel larger in each dimension.
                                    val scaleX = (scopeWidth + one) / Float.fromBits((pathScope.size() shr 32).toInt())
                                    val scaleY = (Float.fromBits((pathScope.size() and 0xffffffffL).toInt()) + one) /
                                        Float.fromBits((pathScope.size() and 0xffffffffL).toInt())
                                    val pivot = pathScope.center()
                                    val savedSize = drawContext.size()
                                    // The canvas save and the restore in finally keep the scale
                                    // out of later draws and the size is put back too, while the
                                    // outer finally undoes the translation even if drawing throws.
                                    drawContext.canvas().save()
                                    try {
                                        (drawContext.transform as TransformOps).scale(scaleX, scaleY, pivot)
                                        DrawScope.drawPathDefault(pathScope, borderPath, brush, 0.0f, null, 28)
                                    } finally {
                                        drawContext.canvas().restore()
                                        drawContext.setSize(savedSize)
                                    }
                                } finally {
                                    (drawContext.transform as TransformOps).translate(-translateX, -translateY)
                                }
                                // This balances the canvas.save() made before drawing into the
                                // image.
                                canvas.restore()
                                params.density = previousDensity
                                params.layoutDirection = previousLayoutDirection
                                params.canvas = previousCanvas
                                params.size = previousSize
                                imageBitmap.bitmap.prepareToDraw()
                                imageRef.element = imageBitmap
                                // The ObjectRef carries the finished bitmap to CachedBorderDraw
                                // together with the bounds, packed image size and optional tint
                                // filter.
                                scope.onDraw(CachedBorderDraw(pathBounds, imageRef, imageSize, colorFilter))
                            }
                        }

                        is RoundedOutline -> {
                            val brush = border.brush
                            val roundRect = outline.roundRect
                            // Only for a round rect that RoundRectChecks.isSimple accepts is the
                            // top-left radius used by itself, with the same offset, inset size and
                            // stroke as the rect case.
                            if (RoundRectChecks.isSimple(roundRect)) {
                                val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                                val cornerRadius = roundRect.topLeftRadius
                                scope.onDraw(
                                    RoundedBorderDrawAction(
                                        fillsShape, brush, cornerRadius, halfStrokeWidth, strokeWidth,
                                        strokeOffset, insetSize, stroke
                                    )
                                )
                            } else {
                                // Other round rects are built as a path, reusing the node's cached
                                // path in the same way as the generic case.
                                if (border.cache == null) {
                                    border.cache = BorderCache()
                                }
                                val cache = border.cache!!
                                var borderPath = cache.borderPath
                                if (borderPath == null) {
                                    borderPath = Paths.newPath()
                                    cache.borderPath = borderPath
                                }
                                borderPath.reset()
                                GraphicsPath.addRoundRect(borderPath, roundRect)
                                if (!fillsShape) {
                                    // Cuts the inner rounded rectangle out of the outer one
                                    val innerPath = Paths.newPath()
                                    // The inner box starts at (strokeWidth, strokeWidth) and ends
                                    // at size minus strokeWidth, so a 100x40 rect with a 4 px
                                    // stroke gives an inner box from (4, 4) to (96, 36), each
                                    // corner radius passed through BorderUtils.shrinkCorner.
                                    val innerRight = roundRect.width() - strokeWidth
                                    val innerBottom = roundRect.height() - strokeWidth
                                    val topLeftRadius = BorderUtils.shrinkCorner(roundRect.topLeftRadius, strokeWidth)
                                    val topRightRadius = BorderUtils.shrinkCorner(roundRect.topRightRadius, strokeWidth)
                                    val bottomLeftRadius = BorderUtils.shrinkCorner(roundRect.bottomLeftRadius, strokeWidth)
                                    val bottomRightRadius = BorderUtils.shrinkCorner(roundRect.bottomRightRadius, strokeWidth)
                                    GraphicsPath.addRoundRect(
                                        innerPath,
                                        RoundedBounds(
                                            strokeWidth, strokeWidth, innerRight, innerBottom,
                                            topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                                        )
                                    )
                                    borderPath.op(borderPath, innerPath, 0)
                                }
                                scope.onDraw(
                                    com.stripe.android.paymentsheet.paymentdatacollection.polling.d_2(29, borderPath, brush)
                                )
                            }
                        }

                        is RectOutline -> {
                            val brush = border.brush
                            // Filling covers the full area from the origin, while stroking uses
                            // the half-stroke offset and inset size; a 4 px stroke on 100x40 is
                            // drawn at (2, 2) with size 96x36.
                            val rectTopLeft = if (fillsShape) 0L else strokeOffset
                            val rectSize = if (fillsShape) scope.params.size() else insetSize
                            val style: DrawStyleBase = if (fillsShape) {
                                FillStyle.INSTANCE
                            } else {
                                StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                            }
                            scope.onDraw(RectBorderDrawAction(brush, rectTopLeft, rectSize, style))
                        }
                    }
                } else {
                    // A negative scaled width or an empty area draws only the content, with no
                    // border at all.
                    result = scope.onDraw(ContentDrawLambda(12))
                }
                return result
            }

            22 -> {
                val node = (arg as TraversableNode)
                val found = (receiver as Ref.BooleanRef)
                // The traversal stops at the first enabled ScrollableNode: the flag turns true
                // once one is seen, and returning false ends the walk, while true continues. Every
                // node visited before that must be a ScrollableNode or the cast fails.
                var stop = false
                if (!found.element) {
                    if ((node as ScrollableNode).enabled) {
                        stop = true
                    }
                } else {
                    stop = true
                }
                found.element = stop
                return !stop
            }

            23 -> {
                val node: ClickableNodeBase = (receiver as ClickableNode)
                // A disabled node ignores the click, and arg is never read.
                if (node.enabled) {
                    node.onClick.invoke()
                }
                return UnitValue.INSTANCE
            }

            24 -> {
                val delta = (arg as Float)
                val state = (receiver as ScrollPositionState)
                // The target adds the carried fraction to the integer position and delta before
                // clamping to 0..maxPosition; position 10, delta 2.7 and accumulator 0.2 give
                // 12.9, a move of 3 and a new accumulator of -0.1.
                val target = state.position.intValue() + delta + state.accumulator
                val clamped = MathUtils.clamp(target, 0.0f, state.maxPosition.intValue().toFloat())
                val withinBounds = target == clamped
                val position = state.position
                val consumed = clamped - position.intValue()
                val rounded = Math.round(consumed)
                position.setIntValue(position.intValue() + rounded)
                // Keeps the fractional part for the next scroll
                state.accumulator = consumed - rounded
                // Within bounds the whole delta is reported as consumed; when clamped, only the
                // distance moved is reported, so position 95, max 100 and delta 10 return 5.
                return if (!withinBounds) consumed else delta
            }

            25 -> {
                (receiver as ActionCallback).invoke()
                return UnitValue.INSTANCE
            }

            26 -> {
                val offset = (arg as PackedOffset)
                val logic = (receiver as ScrollLogic)
                // The packed offset is scrolled through the logic's own scope and source, and the
                // packed result is wrapped back into a PackedOffset.
                val scrolled = logic.performScroll(logic.scrollScope, offset.packed, logic.source)
                return PackedOffset(scrolled)
            }

            27 -> {
                val error = (arg as Throwable?)
                val completer = (receiver as ResultCompleter)
                // A null error completes with null, a java.util.concurrent CancellationException
                // or any subclass cancels, and any other throwable fails the completer.
                if (error != null) {
                    if (error is CancellationException) {
                        completer.cancel()
                    } else {
                        completer.fail(error)
                    }
                } else {
                    completer.complete(null)
                }
                return UnitValue.INSTANCE
            }

            28 -> {
                // The delta is negated on entry and again on return, so callers get the consumed
                // amount in their own sign.
                var delta = -(arg as Float)
                val state = (receiver as LazyState)
                var consumedDelta = 0.0f
                var measureResult: MeasureResult? = null
                // Nothing is consumed when scrolling toward a side the list cannot reach: a
                // negative delta needs canScrollForward and a positive one canScrollBackward,
                // while zero passes both checks.
                if ((!(delta < 0.0f) || state.canScrollForward()) && (!(delta > 0.0f) || state.canScrollBackward())) {
                    // More than half a pixel left pending from an earlier call breaks the
                    // invariant and throws before the new delta is added.
                    if (!(Math.abs(state.scrollToBeConsumed) <= 0.5f)) {
                        Checks.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    state.isDragging = true
                    state.scrollToBeConsumed += delta
                    // Only pending scroll above half a pixel triggers work; smaller amounts stay
                    // in scrollToBeConsumed for a later call.
                    if (Math.abs(state.scrollToBeConsumed) > 0.5f) {
                        val pending = state.scrollToBeConsumed
                        // The pending amount is rounded to whole pixels, so 3.6 applies 4.
                        val rounded = Math.round(pending)
                        // Tries to apply the delta without a new measure pass
                        val updated = (state.layoutInfoState.value as MeasureResult)
                            .copyWithScrollDelta(rounded, !state.lookaheadPassed)
                        // A null copy means the fast path cannot apply the delta; with an approach
                        // layout both copies must succeed, otherwise measureResult stays null and
                        // a remeasure is forced.
                        if (updated != null) {
                            val approach = state.approachLayoutInfo
                            if (approach != null) {
                                val approachUpdated = approach.copyWithScrollDelta(rounded, true)
                                if (approachUpdated != null) {
                                    state.approachLayoutInfo = approachUpdated
                                    measureResult = updated
                                }
                            } else {
                                measureResult = updated
                            }
                        } else {
                            measureResult = updated
                        }
                        if (measureResult != null) {
                            // Prefetch receives pending minus what is left in scrollToBeConsumed
                            // after applyMeasureResult, which is the amount actually applied.
                            state.applyMeasureResult(measureResult, state.lookaheadPassed, true)
                            state.invalidationState.value = UnitValue.INSTANCE
                            state.notifyPrefetch(pending - state.scrollToBeConsumed, measureResult)
                        } else {
                            val remeasurer = state.remeasurer
                            if (remeasurer != null) {
                                // Without a fast path result, a remeasure is forced when a
                                // remeasurer exists and prefetch uses the current layout info
                                // instead.
                                remeasurer.forceRemeasure()
                            }
                            state.notifyPrefetch(pending - state.scrollToBeConsumed, state.layoutInfo())
                        }
                    }
                    // Anything above half a pixel still pending is dropped and taken off the
                    // reported delta; an arg of 10 leaving -2 pending returns 8.
                    if (!(Math.abs(state.scrollToBeConsumed) <= 0.5f)) {
                        delta -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0.0f
                    }
                    consumedDelta = delta
                }
                return -consumedDelta
            }

            else -> {
                // Any kind not listed above builds a TextPointer around receiver.
                return TextPointer(7, (receiver as Target))
            }
        }
    }
}
