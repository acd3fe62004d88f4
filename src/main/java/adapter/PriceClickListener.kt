/*
 * Each instance fixes one row position when it is created, and onClick ignores the tapped view and
 * passes that fixed position to the adapter's clickListener.
 */
package adapter

import android.view.View

/** Hands a tap on a price row to the adapter's listener with the row's position. */
class PriceClickListener(private val adapter: PriceListAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        adapter.clickListener.clickListener(position)
    }
}
