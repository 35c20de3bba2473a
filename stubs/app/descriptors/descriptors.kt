// Stand-in for kotlinx.serialization's serial descriptors and their kinds (library code).
package app.descriptors

open class DescriptorKind(@JvmField val name: String) {
    override fun toString() = name
}

object SimpleKinds {
    @JvmField
    val ENUM = DescriptorKind("ENUM")
}

object StructureKinds {
    @JvmField
    val OBJECT = DescriptorKind("OBJECT")
}

interface Descriptor {
    fun kind(): DescriptorKind
    fun elementCount(): Int
    fun elementName(index: Int): String
    fun elementAnnotations(index: Int): List<Any?>
}

/** A descriptor built element by element; annotations are the descriptor's own. */
open class SimpleDescriptor(@JvmField val serialName: String, @JvmField val kind: DescriptorKind) : Descriptor {
    val names = ArrayList<String>()
    val elementAnnotationLists = ArrayList<List<Any?>>()
    var annotations: List<Any?> = emptyList()

    /**
     * Takes no element descriptor and no isOptional flag, unlike kotlinx.serialization's builder
     * element function.
     */
    fun element(name: String, annotations: List<Any?> = emptyList()) {
        require(name !in names) { "Element with name '$name' is already registered in $serialName" }
        names.add(name)
        elementAnnotationLists.add(annotations)
    }

    override fun kind() = kind
    override fun elementCount() = names.size
    override fun elementName(index: Int) = names[index]
    override fun elementAnnotations(index: Int) = elementAnnotationLists[index]
    /**
     * Gives only serialName, unlike kotlinx.serialization's descriptors, whose text also lists
     * their elements.
     */
    override fun toString() = serialName
}
