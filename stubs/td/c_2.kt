// Stands in for the R8-merged holder td.c_2 (androidx.sqlite's DBRefHolder among others): a kind and
// the one reference it holds.
package td

class c_2(@JvmField val kind: Int, @JvmField var O: Any?)
