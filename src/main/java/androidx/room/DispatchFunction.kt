/*
 * Routes one argument by the integer kind. Kind 0 passes a SQLite statement to RoomRawQuery.b
 * together with the wrapped action and returns that result. Kinds 1 to 5 and the item-event branch
 * call action and return Unit, discarding what action returns. Each branch casts p1 first, so an
 * argument of the wrong type throws ClassCastException.
 */
package androidx.room

import androidx.sqlite.SQLiteStatement
import colour.ColourValue
import com.calvevia.melvolor.model.MapStyleType
import mapevent.ItemModel
import mapevent.MapEventEmpty
import mapevent.MapEventError
import mapevent.MapEventLoading
import mapevent.MapEventSuccess

class DispatchFunction(@JvmField val action: Function1<Any?, Any?>, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val statement = p1 as SQLiteStatement
                return RoomRawQuery.b(action, statement)
            }

            1 -> {
                // The cast only checks the type. Action always receives CURATED here, whatever
                // style was passed in, just as kinds 2 and 3 always send CUSTOM and COMMUNITY.
                p1 as MapStyleType
                action((com.calvevia.melvolor.model.MapStyleType.CURATED))
            }

            2 -> {
                p1 as MapStyleType
                action((MapStyleType.CUSTOM))
            }

            3 -> {
                p1 as MapStyleType
                action((MapStyleType.COMMUNITY))
            }

            4 -> {
                action((p1 as ColourValue))
            }

            5 -> {
                // toInt keeps only the low 32 bits, so a Long outside Int range wraps around
                // instead of failing.
                action(ColourValue((p1 as Long).toInt()))
            }

            else -> {
                // Only MapEventSuccess reaches action. Loading, empty and error events are dropped
                // without any callback.
                when (val itemModel = (p1 as ItemModel)) {
                    is MapEventLoading -> {
                        // NO-OP
                    }

                    is MapEventEmpty -> {
                        // NO-OP
                    }

                    is MapEventSuccess -> {
                        action.invoke(itemModel)
                    }

                    is MapEventError -> {
                        // NO-OP

                    }
                }
            }
        }
        return Unit
    }

}
