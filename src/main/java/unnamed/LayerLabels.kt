package unnamed

/** Labels of duplicated layers: the source label plus a space and a running number. */
object LayerLabels {
    @JvmStatic
    fun numberSuffix(number: Int): String = " $number"
}
