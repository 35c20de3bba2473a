/*
 * Bundles many unrelated one-argument callbacks into one class. The constructor fixes an integer
 * kind and two captured values, and invoke casts owner, payload and the argument to whatever that
 * kind expects before running its branch. Kinds 0 through 28 are tested in turn, and any other
 * kind runs the final branch. Most branches return Unit, while a few return a built value, a
 * string or null. Kind 19 calls resolveFont, which picks a font from a family by weight, checks a
 * two-part cache under a lock, and otherwise falls back to platform typefaces.
 */
package app.core

import E.X1
import G8.E_2
import M0.P1_2
import S1.D_2
import android.content.Context
import android.graphics.Matrix
import android.graphics.Typeface
import android.view.View
import android.webkit.JsPromptResult
import c5.Q5_2
import com.stripe.android.common.taptoadd.TapToAddActivity
import com.stripe.android.customersheet.CustomerEphemeralKey
import com.stripe.android.customersheet.injection.StripeCustomerAdapterModule
import com.stripe.android.financialconnections.FinancialConnectionsSheetState
import com.stripe.android.financialconnections.FinancialConnectionsSheetViewModel
import com.stripe.android.financialconnections.features.common.SharedPartnerAuthKt
import com.stripe.android.financialconnections.launcher.FinancialConnectionsSheetActivityResult
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.model.OauthPrepane
import com.stripe.android.financialconnections.model.SynchronizeSessionResponse
import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentsheet.PaymentSheet
import d5.d3_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Single-argument callback whose behaviour is selected by [kind]; [owner] and [payload]
 * are the values captured for that behaviour.
 */
@Suppress("UNCHECKED_CAST")
class DispatchFunction(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val payload: Any?) : (Any?) -> Any? {
  /**
   * No branch checks types before casting, so a kind paired with the wrong owner, payload or
   * argument fails with ClassCastException.
   */
  override fun invoke(p1: Any?): Any? {
    if (kind == 0) {
      // A non-null throwable is passed to every continuation through k0; otherwise each one gets
      // Unit through X. Only after resuming them are they removed from clock.f.
      val continuations = owner as List<G8.q_2>
      val clock = payload as A.w0_2
      val e = p1 as Throwable?
      if (e != null) {
        for (continuation in continuations) {
          (continuation as G8.r_2).k0(e)
        }
      }
      else {
        for (continuation in continuations) {
          (continuation as G8.r_2).X(Unit)
        }
      }
      // The removal runs under clock.d, so other code that guards f with the same lock sees all of
      // these continuations either present or gone.
      synchronized(clock.d) {
        clock.f.removeAll(continuations)
      }
      return Unit
    }
    if (kind == 1) {
      // The throwable is cast but not used: the job leaves tracker.jobs under tracker.lock
      // whatever the outcome was.
      val tracker = owner as A.o1_2
      val job = payload as G8.s0_2
      val e = p1 as Throwable?
      synchronized(tracker.lock) {
        tracker.jobs.remove(job)
      }
      return Unit
    }
    if (kind == 2) {
      val current = p1 as T1.x_2
      val previous = owner as T1.x_2?
      val onChanged = payload as (Any?) -> Any?
      if (previous != current) {
        onChanged.invoke(current)
      }
      return Unit
    }
    if (kind == 3) {
      val drawScope = p1 as D1.O_2
      // drawScope.b() runs on every call; the extra drawing with payload is added only when flag s
      // or flag t of the field state is true.
      drawScope.b()
      val fieldState = owner as A0.s0_2
      if (fieldState.s.value as Boolean || fieldState.t.value as Boolean) {
        m1.d_2.n(drawScope, payload as k1.o_2, 0L, 0L, 0.0f, null, 126)
      }
      return Unit
    }
    if (kind == 4) {
      val placementScope = p1 as B1.PlacementScope
      // A null result places nothing. Each entry pairs a placeable with an optional offset lambda,
      // and a missing lambda places the item at 0L.
      val positions = A0.n0_2.l(owner as List<*>, (payload as A0.v0_2).a)
      if (positions != null) {
        val size = positions.size
        for (i in 0 until size) {
          val pair = positions[i] as Pair<*, *>
          val offset = pair.second as (() -> Any?)?
          B1.PlacementScope.j(placementScope, pair.first as B1.Placeable, if (offset != null) (offset.invoke() as c2.j_2).a else 0L)
        }
      }
      return Unit
    }
    if (kind == 5) {
      p1 as P0.I_2
      // The composer argument is cast but not used; the result is built only from the captured
      // state and payload.
      return A0.V0_2(0, owner as P0.MutableState, payload as r0.k_2)
    }
    if (kind == 6) {
      val graphicsScope = p1 as k1.B_2
      val link = owner as A0.l1_2
      val text = link.b
      val layoutState = link.a
      // The cached layout result is used only when its text equals link.b; with stale or missing
      // layout, current is null, no path is built and nothing is clipped.
      val layoutResult = layoutState.value as O1.Q_2?
      val layoutText = layoutResult?.a?.a
      val current = if (text == layoutText) layoutState.value as O1.Q_2? else null
      // A null range from A0.l1_2.c also leaves path null.
      val range = if (current != null) A0.l1_2.c(payload as O1.f_2<*>, current) else null
      val path: k1.h_2?
      if (current != null && range != null) {
        val start = range.b
        val end = range.c
        val rangePath = current.h(start, end)
        val startBounds = current.b(start)
        // end is treated as exclusive: for start 4 and end 9, last is 8, and bounds are read for
        // offsets 4 and 8.
        val last = end - 1
        val lastBounds = current.b(last)
        val paragraphs = current.b
        // When paragraphs.d gives the same value for start and last, the x shift is the smaller a
        // of the two bounds; otherwise it is 0.
        val offsetX = if (paragraphs.d(start) == paragraphs.d(last)) minOf(lastBounds.a, startBounds.a) else 0.0f
        val offsetY = startBounds.b
        // Move the path back by the offset of the range's bounding box.
        val matrix = rangePath.d
        // The matrix in rangePath.d is created on first use and reused after that; setTranslate
        // replaces whatever it held.
        if (matrix == null) {
          rangePath.d = Matrix()
        }
        else {
          matrix.reset()
        }
        rangePath.d!!.setTranslate(-offsetX, -offsetY)
        // The transform changes rangePath.a in place, so the returned path is expressed relative
        // to the range's top-left offset.
        rangePath.a.transform(rangePath.d!!)
        path = rangePath
      }
      else {
        path = null
      }
      val region = if (path != null) A0.k1_2(path) else null
      if (region != null) {
        val scope = graphicsScope as k1.O_2
        // The region from the shifted path is passed to j, and then f(true) is called on the same
        // scope.
        scope.j(region)
        scope.f(true)
      }
      return Unit
    }
    if (kind == 7) {
      val placementScope = p1 as B1.PlacementScope
      // Fixed positions in placed are applied first, then the entries in pending; either list may
      // be null and is then skipped.
      val placed = owner as ArrayList<*>?
      if (placed != null) {
        for (j in 0 until placed.size) {
          val pair = placed[j] as Pair<*, *>
          B1.PlacementScope.j(placementScope, pair.first as B1.Placeable, (pair.second as c2.j_2).a)
        }
      }
      val pending = payload as ArrayList<*>?
      if (pending != null) {
        for (k in 0 until pending.size) {
          val pair = pending[k] as Pair<*, *>
          val placeable = pair.first as B1.Placeable
          // A null offset lambda places the item at 0L, as in kind 4.
          val offset = pair.second as (() -> Any?)?
          B1.PlacementScope.j(placementScope, placeable, if (offset != null) (offset.invoke() as c2.j_2).a else 0L)
        }
      }
      return Unit
    }
    if (kind == 8) {
      // A non-null payload.q forces the value to 2 whatever the argument was; otherwise the
      // argument must be non-null or the !! below throws.
      var i = p1 as Int?
      if ((payload as C7.u_2).q != null) {
        i = 2
      }
      (owner as C7.w_2).invoke(i!!)
      return Unit
    }
    if (kind == 9) {
      // The throwable is ignored; the captured callback is removed from owner's r whether or not
      // there was an error.
      val e = p1 as Throwable?
      (owner as H8.d_2).r.removeCallbacks(payload as A.g_2)
      return Unit
    }
    if (kind == 10) {
      val match = p1 as C8.f_2
      val first = owner as Ref.IntRef
      // first is written only while it still holds -1, so it keeps the p of the first match.
      // payload is overwritten on every match, ending one past the q of the last one. Matches with
      // p=3,q=5 then p=10,q=12 leave 3 and 13.
      if (first.element == -1) {
        first.element = (match as C8.i_2).b().p
      }
      (payload as Ref.IntRef).element = (match as C8.i_2).b().q + 1
      // Every match yields an empty string.
      return ""
    }
    if (kind == 11) {
      val menu = p1 as D0.g_2
      (owner as () -> Any?).invoke()
      val shouldClose = payload as L0.o0_2?
      if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
        menu.close()
      }
      return Unit
    }
    if (kind == 12) {
      val semantics = p1 as L1.A_2
      val sheetState = owner as M0.w1_2
      // Nothing is added unless sheetState.c() is true. When it is, the action built with 0 is
      // always attached.
      if (sheetState.c()) {
        val scope = payload as CoroutineScope
        L1.x_2.a(M0.h1_2(sheetState, scope, 0), semantics)
        val anchors = sheetState.b
        val halfExpanded = M0.x1_2.HalfExpanded
        // At most one of the two extra actions is added: collapse while the current anchor is
        // HalfExpanded, otherwise half-expand if the anchor map holds HalfExpanded.
        if (anchors.g.value == halfExpanded) {
          val collapseAction = M0.h1_2(sheetState, scope, 1)
          semantics.b(L1.m.t, L1.a_2(null, collapseAction))
        }
        else if ((anchors.d().a as Map<*, *>).containsKey(halfExpanded)) {
          val halfExpandAction = M0.h1_2(sheetState, scope, 2)
          semantics.b(L1.m.u, L1.a_2(null, halfExpandAction))
        }
      }
      return Unit
    }
    if (kind == 13) {
      val semantics = p1 as L1.A_2
      val title = owner as String
      L1.x_2.d(semantics, title)
      // The payload lambda is wrapped as the click action and stored under L1.m.b next to the
      // title.
      val clickAction = G.t_2(payload as () -> Any?, 1)
      semantics.b(L1.m.b, L1.a_2(null, clickAction))
      return Unit
    }
    if (kind == 14) {
      val drawScope = p1 as m1.d_2
      val strokeWidth = drawScope.V(P1_2.f)
      val color = owner as P0.h1_2
      val colorValue = (color.value as k1.s_2).a
      val size = drawScope.V(P1_2.d)
      // Both draws subtract half the stroke width from their size, so a stroke of 4 with a size of
      // 20 gives 18.
      val halfStroke = strokeWidth / 2
      m1.d_2.E(drawScope, colorValue, size - halfStroke, 0L, m1.h_2(strokeWidth, 0.0f, 0, 0, 30), 108)
      val extra = payload as P0.h1_2
      // The second draw happens only when c2.f_2.a puts extra's p above 0.0f.
      if (c2.f_2.a((extra.value as c2.f_2).p, 0.0f) > 0) {
        m1.d_2.E(drawScope, (color.value as k1.s_2).a, drawScope.V((extra.value as c2.f_2).p) - halfStroke, 0L, m1.g_2.a, 108)
      }
      return Unit
    }
    if (kind == 15) {
      val measured = p1 as t0.D0_2
      // The measured result and payload are combined into a new state and written to
      // owner.a.value, replacing the previous one.
      val state = t0.G_2(payload as t0.J_2, measured)
      (owner as M0.y1_2).a.value = state
      return Unit
    }
    if (kind == 16) {
      (owner as P0.y_2).A(p1)
      // The value always reaches owner.A first; the observer is optional and called second.
      val observer = payload as j0.I_2?
      observer?.a(p1)
      return Unit
    }
    if (kind == 17) {
      val recomposer = owner as P0.E0_2
      val cause = payload as Throwable?
      val error = p1 as Throwable?
      synchronized(recomposer.lock) {
        var closeCause: Throwable? = null
        if (cause != null) {
          var suppressed = error
          if (suppressed != null) {
            // A CancellationException is dropped, so only other errors are passed to d3_2.a along
            // with cause; with no cause the error is not used at all.
            if (suppressed is CancellationException) {
              suppressed = null
            }
            if (suppressed != null) {
              d3_2.a(cause, suppressed)
            }
          }
          closeCause = cause
        }
        // closeCause is cleared when there is no cause, so a shutdown without a cause leaves no error
        // behind.
        recomposer.closeCause = closeCause
        // The state becomes ShutDown only after closeCause is set, both inside the same lock.
        recomposer.state.k(P0.y0_2.ShutDown)
      }
      return Unit
    }
    if (kind == 18) {
      val cause = p1 as Throwable?
      payload as P8.b_2
      val select = owner as P8.c_2
      // The throwable and payload go unused; the call always passes null to select.f.
      select.f(null)
      return Unit
    }
    if (kind == 19) {
      return resolveFont(p1)
    }
    if (kind == 20) {
      val store = owner as O3.p_2
      val request = payload as D_2
      val result = p1 as S1.G_2
      synchronized(store.lock) {
        // A successful result is stored for request, and a failure removes its entry. Both happen
        // under store.lock.
        if (result.a()) {
          store.cache.j(request, result)
        }
        else {
          store.cache.k(request)
        }
      }
      return Unit
    }
    if (kind == 21) {
      val command = p1 as T1.g_2
      // The two markers have the same width, so marked and unmarked lines align. The marked line
      // is the one identical (===) to owner.
      val marker = if ((owner as T1.g_2?) === command) " > " else "   "
      val builder = StringBuilder().append(marker)
      payload as O3.p_2
      val description = when (command) {
        is T1.a_2 -> {
          // Commit and composing commands report only the text length, not the text itself.
          val commit = StringBuilder("CommitTextCommand(text.length=")
          commit.append(command.a.q.length)
          commit.append(", newCursorPosition=")
          com.stripe.android.core.a_2.n(commit, command.b, ')')
        }
        is T1.v_2 -> {
          val composing = StringBuilder("SetComposingTextCommand(text.length=")
          composing.append(command.a.q.length)
          composing.append(", newCursorPosition=")
          com.stripe.android.core.a_2.n(composing, command.b, ')')
        }
        is T1.u_2 -> command.toString()
        is T1.e_2 -> command.toString()
        is T1.f_2 -> command.toString()
        is T1.w_2 -> command.toString()
        is T1.h_2 -> "FinishComposingTextCommand()"
        is T1.d_2 -> "DeleteAllCommand()"
        else -> {
          // Unmatched commands fall back to their simple class name, or a fixed placeholder when
          // the class has none.
          val name = command::class.simpleName
          "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
        }
      }
      return builder.append(description).toString()
    }
    if (kind == 22) {
      val code = p1 as String
      val forCode = PaymentMethod.Type.Companion.fromCode(code)
      val termsDisplays = owner as b4.g_2
      // Only "automatic" and "never" map to a display; any other value, null included, produces no
      // entry.
      val display: PaymentSheet.TermsDisplay? = when (termsDisplays.d(code)) {
        "automatic" -> PaymentSheet.TermsDisplay.AUTOMATIC
        "never" -> PaymentSheet.TermsDisplay.NEVER
        else -> null
      }
      // Entries are added only when both the type and the display are known; a repeated code
      // overwrites the earlier entry.
      if (forCode != null && display != null) {
        (payload as LinkedHashMap<Any?, Any?>).put(forCode, display)
      }
      return Unit
    }
    if (kind == 23) {
      val useCase = p1 as K.H0_2
      val hashMap = owner as HashMap<Any?, Any?>
      // A use case missing from the map fails with IllegalArgumentException instead of returning
      // null.
      val configs = hashMap.get(useCase) ?: throw IllegalArgumentException("Required value was null.")
      configs as W.d_2
      return useCase.p(payload as Q.C_2, configs.a, configs.b)
    }
    if (kind == 24) {
      val message = p1 as b8.M_2
      // When d is set, c must be non-null for X1.q; otherwise the prompt is confirmed with b, or
      // cancelled when b is null.
      if (message.d) {
        X1.q(message.c!!)
      }
      else {
        val promptResult = payload as JsPromptResult
        val answer = message.b as String?
        if (answer != null) {
          promptResult.confirm(answer)
        }
        else {
          promptResult.cancel()
        }
      }
      // Every path through this kind returns null.
      return null
    }
    if (kind == 25) {
      val composer = p1 as P0.I_2
      return TapToAddActivity.o(owner as TapToAddActivity, payload as View, composer)
    }
    if (kind == 26) {
      val coroutineContext = payload as CoroutineContext
      val customerEphemeralKey = p1 as CustomerEphemeralKey
      return StripeCustomerAdapterModule.Companion.a(owner as Context, coroutineContext, customerEphemeralKey)
    }
    if (kind == 27) {
      val response = payload as SynchronizeSessionResponse
      val state = p1 as FinancialConnectionsSheetState
      return FinancialConnectionsSheetViewModel.l(owner as FinancialConnectionsSessionManifest, response, state)
    }
    if (kind == 28) {
      val state = p1 as FinancialConnectionsSheetState
      return FinancialConnectionsSheetViewModel.f(owner as FinancialConnectionsSheetActivityResult, payload as Int?, state)
    }
    // Any kind outside 0 to 28 reaches this branch.
    val itemScope = p1 as v0.p_2
    return SharedPartnerAuthKt.f(owner as OauthPrepane, payload as (Any?) -> Any?, itemScope)
  }

  /**
   * Resolves the typeface for the request in [payload]: from the family's font list, picking the
   * font with the closest weight, and otherwise from the platform typefaces.
   */
  private fun resolveFont(p1: Any?): Any? {
    val resolver = owner as S1.j_2
    val request = payload as D_2
    val onAsyncCompletion = p1 as (Any?) -> Any?
    val adapter = resolver.d
    val fontLoader = resolver.a
    val fallback = resolver.f
    val family = request.a
    var result: Any?
    if (family !is S1.l) {
      result = null
    }
    else {
      var fonts: List<*> = family.r
      val weight = request.b
      val style = request.c
      var matched = ArrayList<Any?>(fonts.size)
      for (i in 0 until fonts.size) {
        val font = fonts[i]
        // A font joins matched only when its weight b equals the requested weight and the
        // requested style is 0.
        if ((font as S1.Font).b == weight && style == 0) {
          matched.add(font)
        }
      }
      if (matched.isEmpty()) {
        val sameStyle = ArrayList<Any?>(fonts.size)
        for (i in 0 until fonts.size) {
          val font = fonts[i]
          if (style == 0) {
            sameStyle.add(font)
          }
        }
        // sameStyle replaces fonts only when it is non-empty, so an empty filter keeps the full
        // list.
        if (sameStyle.isNotEmpty()) {
          fonts = sameStyle
        }
        val target = weight.p
        // Weights below S1.FontWeight.q prefer the nearest lighter font and weights above S1.FontWeight.r prefer
        // the nearest heavier one. Weights in between prefer the nearest at or above the target,
        // else the nearest below.
        if (weight.a(S1.FontWeight.q) < 0) {
          // Prefer the closest lighter weight, else the closest heavier one.
          var lighter: S1.FontWeight? = null
          // With target 200 and candidates 100, 300 and 400, the loop ends with lighter 100 and
          // heavier 300, and chosen is 100.
          var heavier: S1.FontWeight? = null
          for (i in 0 until fonts.size) {
            val candidate = (fonts[i] as S1.Font).b
            if (candidate.p < target) {
              if (lighter == null || candidate.p > lighter.p) {
                lighter = candidate
              }
            }
            else {
              // In this branch candidate.p is at least target, so the test holds only on an exact
              // match, which sets both bounds and stops the search.
              if (candidate.p <= target) {
                lighter = candidate
                heavier = candidate
                break
              }
              if (heavier == null || candidate.p < heavier.p) {
                heavier = candidate
              }
            }
          }
          val chosen = lighter ?: heavier
          // Every font whose weight equals chosen is collected, so several fonts sharing that
          // weight are all kept. If fonts is empty, chosen is null and nothing matches.
          matched = ArrayList(fonts.size)
          for (i in 0 until fonts.size) {
            val font = fonts[i]
            if ((font as S1.Font).b == chosen) {
              matched.add(font)
            }
          }
        }
        else {
          val upperBound = S1.FontWeight.r
          if (weight.a(upperBound) > 0) {
            // Prefer the closest heavier weight, else the closest lighter one.
            var lighter: S1.FontWeight? = null
            var heavier: S1.FontWeight? = null
            for (i in 0 until fonts.size) {
              val candidate = (fonts[i] as S1.Font).b
              if (candidate.p < target) {
                if (lighter == null || candidate.p > lighter.p) {
                  lighter = candidate
                }
              }
              else {
                if (candidate.p <= target) {
                  lighter = candidate
                  heavier = candidate
                  break
                }
                if (heavier == null || candidate.p < heavier.p) {
                  heavier = candidate
                }
              }
            }
            // Mirrors the light branch but prefers heavier, so with target 900 and candidates 700
            // and 800 the result is 800.
            val chosen = heavier ?: lighter
            matched = ArrayList(fonts.size)
            for (i in 0 until fonts.size) {
              val font = fonts[i]
              if ((font as S1.Font).b == chosen) {
                matched.add(font)
              }
            }
          }
          else {
            // First search weights up to the upper bound, then weights from it upwards.
            var lighter: S1.FontWeight? = null
            var heavier: S1.FontWeight? = null
            for (i in 0 until fonts.size) {
              val candidate = (fonts[i] as S1.Font).b
              // Weights above upperBound are skipped here. With target t and candidates t-50 and
              // t+50, both at or below upperBound, heavier t+50 wins.
              if (candidate.p <= upperBound.p) {
                if (candidate.p < target) {
                  if (lighter == null || candidate.p > lighter.p) {
                    lighter = candidate
                  }
                }
                else {
                  if (candidate.p <= target) {
                    lighter = candidate
                    heavier = candidate
                    break
                  }
                  if (heavier == null || candidate.p < heavier.p) {
                    heavier = candidate
                  }
                }
              }
            }
            val chosen = heavier ?: lighter
            matched = ArrayList(fonts.size)
            for (i in 0 until fonts.size) {
              val font = fonts[i]
              if ((font as S1.Font).b == chosen) {
                matched.add(font)
              }
            }
            // Only when that first pass finds nothing does the search move to weights at or above
            // upperBound, again preferring the nearest heavier one.
            if (matched.isEmpty()) {
              val lowerBound = S1.FontWeight.r
              var lighterAbove: S1.FontWeight? = null
              var heavierAbove: S1.FontWeight? = null
              for (i in 0 until fonts.size) {
                val candidate = (fonts[i] as S1.Font).b
                if (lowerBound == null || candidate.p >= lowerBound.p) {
                  if (candidate.p < target) {
                    if (lighterAbove == null || candidate.p > lighterAbove.p) {
                      lighterAbove = candidate
                    }
                  }
                  else {
                    if (candidate.p <= target) {
                      lighterAbove = candidate
                      heavierAbove = candidate
                      break
                    }
                    if (heavierAbove == null || candidate.p < heavierAbove.p) {
                      heavierAbove = candidate
                    }
                  }
                }
              }
              val chosenAbove = heavierAbove ?: lighterAbove
              matched = ArrayList(fonts.size)
              for (i in 0 until fonts.size) {
                val font = fonts[i]
                if ((font as S1.Font).b == chosenAbove) {
                  matched.add(font)
                }
              }
            }
          }
        }
      }
      val cache = adapter.a
      val pair = if (matched.size > 0) {
        val font = matched[0] as S1.Font
        var typeface: Any? = null
        var cached = false
        // Both cache parts are read under cache.s, first q and then r. An entry from either counts
        // as cached, even one holding no typeface.
        synchronized(cache.s) {
          val key = S1.e_2(font)
          var entry = cache.q.f(key) as S1.d_2?
          if (entry == null) {
            entry = cache.r.g(key) as S1.d_2?
          }
          // A cached entry with a null typeface is not loaded again; the fallback below supplies
          // the typeface instead.
          if (entry != null) {
            typeface = entry.a
            cached = true
          }
        }
        if (!cached) {
          // A loader exception is replaced by the fallback's result, which is then cached as if
          // the loader had returned it.
          typeface = try {
            fontLoader.f(font)
          } catch (e: Exception) {
            fallback.invoke(request)
          }
          val key = S1.e_2(font)
          synchronized(cache.s) {
            // Null results go to r and non-null ones to q, under the same lock used for reading.
            if (typeface == null) {
              cache.r.m(key, S1.d_2(null))
            }
            else {
              cache.q.j(key, S1.d_2(typeface))
            }
          }
        }
        // Only the first matched font is used; a null typeface is replaced by the fallback before
        // the result is built.
        Pair(null, Q5_2.a(request.d, typeface ?: fallback.invoke(request), font, request.b, request.c))
      }
      else {
        Pair(null, fallback.invoke(request))
      }
      val pending = pair.first as List<*>?
      val value = pair.second
      if (pending == null) {
        result = S1.F_2(value, true)
      }
      else {
        // Load the remaining fonts asynchronously and report through the callback.
        val deferred = S1.c_2(pending, value, request, adapter.a, onAsyncCompletion, fontLoader)
        E_2.x(adapter.b, null, kotlinx.coroutines.CoroutineStart.UNDISPATCHED, S1.m(deferred, null), 1)
        result = S1.E_2(deferred)
      }
    }
    // result is still null here only for families that are not S1.l.
    if (result == null) {
      val platform = resolver.e
      val platformFamily = request.a
      val factory = platform.q as S1.z_2
      val style = request.c
      val weight = request.b
      val platformResult: S1.F_2? = when {
        // A null family or an S1.f_2 uses the factory's default lookup, S1.v_2 uses the factory by
        // name, and S1.w_2 supplies its own typeface. Any other family throws
        // IllegalStateException.
        platformFamily == null || platformFamily is S1.f_2 -> S1.F_2(factory.e(weight, style), true)
        platformFamily is S1.v_2 -> S1.F_2(factory.c(platformFamily, weight, style), true)
        platformFamily is S1.w_2 -> S1.F_2(platformFamily.r.q as Typeface, true)
        else -> null
      }
      if (platformResult == null) {
        throw IllegalStateException("Could not load font")
      }
      result = platformResult
    }
    return result
  }
}
