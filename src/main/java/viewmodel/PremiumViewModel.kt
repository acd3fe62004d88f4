/*
 * Declares an empty ViewModel; nothing is stored or computed here.
 */
package viewmodel

import androidx.lifecycle.ViewModel

class PremiumViewModel : ViewModel()
