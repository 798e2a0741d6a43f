/*
 * Navigation event carrying one file name, printed under the label SetStatic.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

data class SetStaticFileEvent(val fileName: String) : MainNavEvent() {
    override fun toString() = "SetStatic(fileName=$fileName)"
}
