// Stand-in for Compose foundation's gesture types (obfuscated package q0).
package q0

enum class y0_2 { Vertical, Horizontal }
