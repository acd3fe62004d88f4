/*
 * One callback that receives the position of a tapped list row.
 */
package util

interface ItemClickListener {
    fun clickListener(position: Int)
}
