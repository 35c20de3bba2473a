// Stand-in for Compose's input callback types (friendly-named package input).
package input

interface BatchTouchEventsCallback
