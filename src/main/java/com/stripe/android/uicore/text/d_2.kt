package com.stripe.android.uicore.text

import app.support.ServiceControl
import app.vpn.VpnState

/** A no-argument callback picked by p; 24 is the one the engine calls when it ends. */
class d_2(@JvmField val p: Int) : () -> Unit {
  override fun invoke() {
    when (p) {
      24 -> ServiceControl.setState(VpnState.stopped)
    }
  }
}
