// Stand-in for the Compose runtime's source-trace segments (package segments).
package segments

class Segment(val start: Any?, val middle: Any?, val end: Any?)

class SegmentList(val segments: List<*>)
