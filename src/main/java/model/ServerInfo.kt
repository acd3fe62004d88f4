package model

/**
 * One VPN server: its name, the flag image (a URI string Glide loads), the .ovpn asset and the
 * credentials handed to the tunnel.
 */
data class ServerInfo(
    val countryName: String,
    val flagUrl: String,
    val ovpnConfig: String,
    val ovpnUserName: String,
    val ovpnUserPassword: String
)
