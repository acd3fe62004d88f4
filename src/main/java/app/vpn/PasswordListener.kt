/*
 * Copies the "Password" node into AdManager.password on every change, and logs the error message
 * if the listener is cancelled.
 */
package app.vpn

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class PasswordListener : ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        Log.e("VpnApp", databaseError.message)
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        AdManager.password = dataSnapshot.value.toString()
    }

}
