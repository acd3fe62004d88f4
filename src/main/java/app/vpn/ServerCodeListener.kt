/*
 * Copies the "sc" node into AdManager.serverCode on every change; a missing node becomes the
 * string "null", which is not "0" and so opens both ad gates.
 */
package app.vpn

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class ServerCodeListener : ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        Log.e("VpnApp", databaseError.message)
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        AdManager.serverCode = dataSnapshot.value.toString()
    }

}
