/*
 * Memberless MainNavEvent singleton with no fields to compare.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object MapState2 : MainNavEvent()
