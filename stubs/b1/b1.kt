// Stand-in for the Compose runtime's snapshot state-object interface (obfuscated package b1).
package b1

interface StateObject
