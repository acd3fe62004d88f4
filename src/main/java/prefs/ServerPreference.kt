/*
 * Stores the chosen server as five string keys next to the ad-removal flag. saveServer writes the
 * keys, server reads them back, and setPurchased writes the flag. Both writers use the one Editor
 * created with the instance.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import app.vpn.AdManager
import model.ServerInfo

/**
 * The app's settings in the SharedPreferences file "CakeVPNPreference": the chosen server and
 * "isRemoveAd", which AdManager reads.
 */
class ServerPreference(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("CakeVPNPreference", Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = preferences.edit()

    /**
     * The saved server, or the first free server while none is saved.
     */
    val server: ServerInfo
        get() {
            // Only serverName decides whether a server counts as saved. Without it, the first free
            // server is returned, and an empty free list would throw.
            val name = preferences.getString("serverName", null)
                ?: return AdManager.helper.getFreeServers()[0]
            // Companion keys that are missing read back as empty strings, which keeps the !! from
            // firing.
            return ServerInfo(
                name,
                preferences.getString("serverFlag", "")!!,
                preferences.getString("serverConfig", "")!!,
                preferences.getString("serverUser", "")!!,
                preferences.getString("serverPassword", "")!!
            )
        }

    fun saveServer(server: ServerInfo) {
        // apply updates the in-memory preferences at once and writes to disk later, so server
        // returns the new values right after this call.
        editor.putString("serverName", server.countryName)
            .putString("serverFlag", server.flagUrl)
            .putString("serverConfig", server.ovpnConfig)
            .putString("serverUser", server.ovpnUserName)
            .putString("serverPassword", server.ovpnUserPassword)
            .apply()
    }

    fun setPurchased(purchased: Boolean) {
        editor.putBoolean("isRemoveAd", purchased).apply()
    }
}
