/*
 * Maps each part kind key to a level: two kinds at 0, two at 1, one at 2.
 */
package app.config

object PartLevelMap {
    val levelByKind: Map<Any, Int> = buildMap<Any, Int> {
        put(FirstLevelZeroKind, 0)
        put(SecondLevelZeroKind, 0)
        put(FirstLevelOneKind, 1)
        put(SecondLevelOneKind, 1)
        put(LevelTwoKind, 2)
    }
}
