/*
 * Memberless MainNavEvent singleton; one instance serves every use.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object ShareState : MainNavEvent()
