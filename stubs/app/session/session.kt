// Stand-in for a library session input value (package app.session).
package app.session

open class SessionInput
