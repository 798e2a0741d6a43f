/*
 * Declares SetsKt as a SetsBase subclass that only its own code can instantiate.
 */
package kotlin.collections

import H.SetsBase

class SetsKt private constructor() : SetsBase()
