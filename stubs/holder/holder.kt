// Stand-in for library holder classes (friendly-named package holder).
package holder

class SenderHolder(val sender: Any?)

open class ValueHolder(@JvmField var value: Any?)
