// Stand-in for Compose's Android fling decay (friendly-named package physics).
package physics

class FlingDecay(val flags: Int) {
    var friction = 0f
    var physicalCoefficient = 0f
}
