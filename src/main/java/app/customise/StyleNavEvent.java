/*
 * Abstract NavEvent subtype that OpenStyleEvent and CloseStyleEvent both extend.
 */
package app.customise;

import com.calvevia.melvolor.navigation.NavEvent;

public abstract class StyleNavEvent extends NavEvent {
}
