/*
 * Data-free singleton navigation event; every use shares this one instance.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object HelpState : MainNavEvent()
