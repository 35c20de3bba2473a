// Stand-in for a Flutter embedding view interface (obfuscated io.flutter.view.v_2) that TaggedHolder implements.
package io.flutter.view

interface v_2
