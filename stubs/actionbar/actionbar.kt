// Stand-in for appcompat's toolbar action bar internals: its menu click listener and the window callback it forwards to.
package actionbar

import android.view.Window

/** The toolbar's menu click listener; [owner] is the action bar it belongs to. */
class ToolbarMenuListener(val owner: ToolbarActionBar)

class ToolbarActionBar(val windowCallback: WindowCallbackWrapper)

/** Wraps the window's callback; [wrapped] is the callback it forwards to. */
open class WindowCallbackWrapper(val wrapped: Window.Callback)
