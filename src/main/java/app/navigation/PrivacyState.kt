/*
 * Data-free navigation event object shared by every use.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object PrivacyState : MainNavEvent()
