/*
 * Each instance fixes one row position when it is created; onClick ignores the tapped view and
 * passes that position to the adapter's selectListener.
 */
package adapter

import android.view.View

/** Hands a tap on a server row to the adapter's listener with the row's position. */
class ServerClickListener(private val adapter: ServerListAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        adapter.selectListener.onServerSelected(position)
    }
}
