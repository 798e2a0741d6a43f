/*
 * Callback implementation that adds no members of its own.
 */
package com.calvevia.melvolor.model.repository;

import callback.Callback;

public final class EmptyCallback implements Callback {
}
