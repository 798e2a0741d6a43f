/*
 * Standalone helpers that share no state, each working only on its arguments. They cover range and
 * hash arithmetic, null-checked accessors that report the failing parameter's name through
 * Intrinsics, and index-then-transform shortcuts for strings and unsigned arrays. The rest build
 * maps and bundles, append fixed command sequences to Compose paths and pass a timer reading on.
 */
@file:OptIn(ExperimentalUnsignedTypes::class)

package app.util

import android.os.Bundle
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.glance.unit.ColorProvider
import com.google.firebase.perf.util.Timer
import e9.d_2
import g9.g
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics

/**
 * Example: offset 2 and range 3..7 give 9. An empty range such as 5..4 still uses its end, giving
 * 6.
 */
fun endPlus(offset: Int, range: IntRange): Int = range.endInclusive + offset

/**
 * Adds before multiplying: hash 10, offset 2 and scale 3 give 36; overflow wraps as Int arithmetic
 * does.
 */
fun ColorProvider.hashScaled(offset: Int, scale: Int) = (hashCode().plus(offset)).times(scale)

fun checkedLength(
	sequence: CharSequence?,
	sequenceName: String,
	function: Function1<*, *>?,
	functionName: String,
): Int {
	// checkNotNullParameter throws NullPointerException naming the parameter, so the !! below
	// cannot fail; function is checked but never called.
	Intrinsics.checkNotNullParameter(sequence, sequenceName)
	Intrinsics.checkNotNullParameter(function, functionName)
	return sequence!!.length
}

/**
 * Adds as signed Int and reinterprets the bits, so 0u plus -1 gives 4294967295u.
 */
operator fun UInt.plus(other: Int): UInt = (this.toInt() + other).toUInt()

fun bundleOf(key: String?, value: String?) = Bundle().apply { putString(key, value) }

fun startPath(x: Float, y: Float): PathBuilder = PathBuilder().apply { moveTo(x, y) }

// Dereferences the next element, then hands the cast error back for the caller to throw
fun Iterator<*>.nextCastError(): ClassCastException {
	// An exhausted iterator throws NoSuchElementException, and a null element throws
	// NullPointerException instead of reaching the return.
	next()!!
	return ClassCastException()
}

/**
 * The index is not range-checked here, so an out-of-range index throws from the indexing call.
 */
fun <R> CharSequence.applyToChar(index: Int, transform: (Char) -> R): R = transform(this[index])

fun <R> UByteArray.applyToUByte(index: Int, transform: (UByte) -> R): R = transform(this[index])

fun <R> UIntArray.applyToUInt(index: Int, transform: (UInt) -> R): R = transform(this[index])

fun <R> ULongArray.applyToULong(index: Int, transform: (ULong) -> R): R = transform(this[index])

fun <R> UShortArray.applyToUShort(index: Int, transform: (UShort) -> R): R = transform(this[index])

fun <K, V> putNewList(map: LinkedHashMap<K, in ArrayList<V>>, key: K): ArrayList<V> {
	// Replaces any list already stored under key, then returns the new empty list for the caller
	// to fill.
	val list = ArrayList<V>()
	map.put(key, list)
	return list
}

fun <V> singletonMap(key: Class<*>, value: V): HashMap<Class<*>, V> {
	// The result stays mutable, so callers can add further entries.
	val map = HashMap<Class<*>, V>()
	map.put(key, value)
	return map
}

fun <T> checkedIterator(
	iterable: Iterable<T>?,
	iterableName: String,
	function: Function1<*, *>?,
	functionName: String,
): Iterator<T> {
	Intrinsics.checkNotNullParameter(iterable, iterableName)
	Intrinsics.checkNotNullParameter(function, functionName)
	return iterable!!.iterator()
}

fun <T> checkedSequenceIterator(
	sequence: Sequence<T>?,
	sequenceName: String,
	function: Function1<*, *>?,
	functionName: String,
): Iterator<T> {
	Intrinsics.checkNotNullParameter(sequence, sequenceName)
	Intrinsics.checkNotNullParameter(function, functionName)
	return sequence!!.iterator()
}

fun PathBuilder.reflectiveCurveToNodes(dx1: Float, dy1: Float, dx2: Float, dy2: Float): List<PathNode> {
	// Returns the builder's whole node list, including nodes added before this call.
	reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
	close()
	return nodes
}

/**
 * Copies first, so later changes to the receiver do not show through; values are shared, not
 * copied.
 */
fun <K, V> HashMap<K, V>.unmodifiableCopy(): Map<K, V> = Collections.unmodifiableMap(HashMap(this))

fun putPair(first: Int, map: HashMap<in String, in Int>, firstKey: String, second: Int, secondKey: String) {
	map.put(firstKey, first)
	// If both keys are equal, the second put wins and only second remains.
	map.put(secondKey, second)
}

fun PathBuilder.lineThenVertical(x: Float, y: Float, dy: Float) {
	lineTo(x, y)
	verticalLineToRelative(dy)
	close()
}

fun PathBuilder.moveThenHorizontal(x: Float, y: Float, dx: Float, dy: Float) {
	moveTo(x, y)
	// Unlike lineThenVertical, this leaves the path open.
	horizontalLineToRelative(dx)
	verticalLineToRelative(dy)
}

fun recordTimer(timer: Timer, metric: d_2, builder: d_2) {
	metric.i(timer.a())
	g.c(builder)
}

/**
 * Null parts concatenate as the text null: first null and second ab give nullab. A null candidate
 * therefore never matches.
 */
fun concatEquals(first: String?, second: String?, candidate: String?): Boolean = candidate == first + second
