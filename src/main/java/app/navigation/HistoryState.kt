/*
 * Singleton MainNavEvent without fields; one shared instance serves every use.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object HistoryState : MainNavEvent()
