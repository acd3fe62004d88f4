/*
 * Lists servers in a RecyclerView, one row per ServerInfo, showing its country name and a flag
 * image that Glide loads from flagUrl. Taps are reported only as a position through the
 * OnServerSelectListener, so the caller must index into the same list it passed in.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.hbomax.R
import model.ServerInfo

class ServerListAdapter(
    private val serverLists: List<ServerInfo>,
    mContext: FragmentActivity?,
    val selectListener: OnServerSelectListener
) : RecyclerView.Adapter<ServerListAdapter.ServerViewHolder>() {
    private val context: Context? = mContext

    /**
     * Declared as a fun interface, so a lambda or an implementing class such as a fragment can
     * serve as the listener.
     */
    fun interface OnServerSelectListener {
        fun onServerSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_premium, parent, false)
        return ServerViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        holder.nameView.text = serverLists[position].countryName
        // Throws NullPointerException if the adapter was built with a null activity, and Glide
        // ties the image load to that context.
        Glide.with(context!!).load(serverLists[position].flagUrl).into(holder.flagView)
        // Each row gets a click listener built from this adapter and the position bound to it.
        holder.itemView.setOnClickListener(ServerClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return serverLists.size
    }

    inner class ServerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flagView: ImageView = itemView.findViewById<ImageView>(R.id.country_flag)
        val nameView: TextView = itemView.findViewById<TextView>(R.id.tv_CountryName)
    }
}
