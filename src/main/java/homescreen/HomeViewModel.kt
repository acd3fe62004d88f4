/*
 * An empty ViewModel subclass with no state and no methods.
 */
package homescreen

import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel()
