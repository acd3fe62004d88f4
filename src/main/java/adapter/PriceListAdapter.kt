/*
 * Shows a fixed set of premium price rows in a RecyclerView. The row count comes from the size of
 * items, but the price and duration text of each row is chosen by its position and is not read
 * from the items. Each bound row gets a click listener built from this adapter and its position.
 */
package adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import a3.f_2 as BillingItem
import com.sellanor.hbomax.R
import util.ItemClickListener

class PriceListAdapter(
    private val context: Context?,
    private val items: List<BillingItem>?,
    activity: Activity,
    val clickListener: ItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.billing_item, null, false)
        return PriceViewHolder(view)
    }

    /**
     * Only positions 0 through 4 get text, so a list with more items leaves any later rows' views
     * as they are. For example, position 2 shows "$0.90" for 7 days.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val monthView = (holder as PriceViewHolder).monthView
        val priceView = holder.priceView
        if (position == 0) {
            priceView.text = "$1.99"
            monthView.text = "RemoveAds/Premium For 30 Days"
        }
        if (position == 1) {
            priceView.text = "$3.99"
            monthView.text = "RemoveAds/Premium For 90 Days"
        }
        if (position == 2) {
            priceView.text = "$0.90"
            monthView.text = "RemoveAds/Premium For 7 Days"
        }
        if (position == 3) {
            priceView.text = "$7.99"
            monthView.text = "RemoveAds/Premium For 6 Month"
        }
        if (position == 4) {
            priceView.text = "$10.99"
            monthView.text = "RemoveAds/Premium For 1 Year"
        }
        // The listener is rebuilt on every bind, so a recycled row always carries the position it
        // was last bound to.
        holder.itemView.setOnClickListener(PriceClickListener(this, position))
    }

    override fun getItemCount(): Int {
        // Throws NullPointerException when items is null.
        return items!!.size
    }

    /**
     * Both views are looked up once per holder, so binding does not repeat the findViewById calls.
     */
    inner class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val priceView: TextView
        val monthView: TextView

        init {
            priceView = itemView.findViewById(R.id.tvPrice)
            monthView = itemView.findViewById(R.id.tvMonth)
        }
    }
}
