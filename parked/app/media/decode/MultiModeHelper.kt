package app.media.decode

/**
 * Multi-purpose holder whose behaviour depends on [kind]; the slots [primary],
 * [secondary] and [tertiary] hold whatever the selected mode works with.
 */
class MultiModeHelper {

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var kind = 0

    constructor(kind: Int, ignored: Int) {
        this.kind = kind
        this.primary = null
        this.secondary = null
        this.tertiary = null
    }

    /**
     * tertiary is left null by this constructor.
     */
    constructor(
        primary: Any?,
        kind: Int,
        secondary: Any?,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * The parameter order differs from the slot order; the first argument goes to tertiary.
     */
    constructor(tertiary: Any?, primary: Any?, secondary: Any?, kind: Int, ignored: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

}
