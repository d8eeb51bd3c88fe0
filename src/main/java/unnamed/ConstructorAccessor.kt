/*
 * A class whose only constructor is private and which has no members.
 */
package unnamed

class ConstructorAccessor private constructor()
