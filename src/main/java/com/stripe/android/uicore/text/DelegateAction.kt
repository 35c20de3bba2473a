package com.stripe.android.uicore.text

import app.support.ServiceControl
import app.vpn.VpnState

/** A no-argument callback picked by kind; 24 is the one the engine calls when it ends. */
class DelegateAction(@JvmField val kind: Int) : () -> Unit {
  override fun invoke() {
    when (kind) {
      24 -> ServiceControl.setState(VpnState.stopped)
    }
  }
}
