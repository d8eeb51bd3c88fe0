/*
 * Returns the first CostLevel whose range holds the cost, falling back to UNDER_500.
 */
package unnamed

class CostLevelResolver private constructor() {
    internal fun fromCost(cost: Int): CostLevel {
        for (level in CostLevel.values()) {
            if (cost in level.range) {
                return level
            }
        }
        return CostLevel.UNDER_500
    }
}
