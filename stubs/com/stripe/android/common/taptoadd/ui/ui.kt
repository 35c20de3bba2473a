// Stand-in for the Stripe SDK's tap-to-add screens, navigator and delay interactor (com.stripe.android.common.taptoadd.ui).
package com.stripe.android.common.taptoadd.ui

interface TapToAddNavigator {
    open class Screen(val name: String = "")
}

open class DefaultTapToAddDelayInteractor(val screen: TapToAddNavigator.Screen) {
    open class Factory {
        open fun create(screen: TapToAddNavigator.Screen) = DefaultTapToAddDelayInteractor(screen)

        companion object {
            /** The interactor the factory creates for [screen]. */
            @JvmStatic
            fun a(factory: Factory, screen: TapToAddNavigator.Screen): DefaultTapToAddDelayInteractor =
                factory.create(screen)
        }
    }
}

object TapToAddLayoutKt {
    /** Hands [screen] to the navigation callback. */
    @JvmStatic
    fun i(onNavigate: (Any?) -> Any?, screen: TapToAddNavigator.Screen): Any? = onNavigate.invoke(screen)
}
