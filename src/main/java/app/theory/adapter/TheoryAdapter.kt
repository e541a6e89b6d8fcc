package app.theory.adapter

/**
 * The add-to-notebook sheet's theory list: the ids in [listIdAddNotebook] are the entries marked
 * for adding (the sheet hands it its own selection).
 */
class TheoryAdapter {
    @JvmField var listIdAddNotebook: ArrayList<Int> = ArrayList()
}
