// Stand-in for Google Pay's wallet client internals: the client, its service binder and the callback binder.
package walletclient

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import binder.BinderProxy
import tasks.CompletionSource

class WalletService(remote: IBinder, descriptor: String) : BinderProxy(remote, descriptor)

/** The callback the service answers on; [kind] says which request it serves (0 isReadyToPay, 1 card recognition, 2 payment data). */
class WalletCallback(val completionSource: CompletionSource, val kind: Int) : Binder()

class WalletClient(val service: WalletService, val extras: Bundle) {
    /** A fresh copy of the client's extras for one request. */
    fun createExtras(): Bundle = Bundle(extras)

    fun getService(): Any = service
}
