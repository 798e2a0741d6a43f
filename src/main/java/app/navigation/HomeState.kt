/*
 * Field-less navigation event object; Kotlin creates exactly one instance of it.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object HomeState : MainNavEvent()
