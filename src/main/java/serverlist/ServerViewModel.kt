/*
 * A ViewModel with no fields or methods of its own.
 */
package serverlist

import androidx.lifecycle.ViewModel

class ServerViewModel : ViewModel()
