// Stand-in for a library's pointer target type (package target).
package target

interface Target
