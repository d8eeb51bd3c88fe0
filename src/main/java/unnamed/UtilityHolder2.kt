/*
 * Has no members and a private constructor, so it cannot be instantiated from outside.
 */
package unnamed

class UtilityHolder2 private constructor()
