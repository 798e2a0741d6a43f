/*
 * Collects small stateless helpers that each finish one common step: appending values to string
 * builders, formatting with a trimmed argument array, folding a value into a running hash,
 * invoking a composable lambda and optionally closing its node, setting layout node properties,
 * restoring a draw canvas, resetting cached selection positions, computing placement offsets and
 * recording inspector properties. No state is kept between calls, and each method works only on
 * its arguments, so calls can come in any order. The caller owns the builder or running hash it
 * passes in and continues from the returned value.
 */
package androidx.compose.animation

import androidx.compose.foundation.text.input.internal.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import java.util.Locale
import kotlin.jvm.functions.Function2

object a_2 {
    /**
     * Returns a builder that already holds value, ready for further chained appends.
     */
    fun u(value: String): StringBuilder = StringBuilder().append(value)

    /**
     * Mutates the caller's builder and returns all of its accumulated text, not just the newly
     * added part.
     */
    fun n(suffix: Char, value: String, builder: StringBuilder): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * For example, p("x=", 5, ')') gives "x=5)".
     */
    fun p(value: String, number: Int, suffix: Char): String {
        return StringBuilder(value).append(number).append(suffix).toString()
    }

    /**
     * The float is appended through StringBuilder.append(Float), so 1.5f becomes "1.5"; the
     * returned string covers everything in the builder.
     */
    fun r(builder: StringBuilder, suffix: String, number: Float): String {
        builder.append(number)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Reinterpreting the Long as ULong keeps all 64 bits, including the sign bit, so the Color is
     * rebuilt from exactly the packed bits passed in; the builder holds the result and nothing is
     * returned.
     */
    fun w(number: Long, suffix: String, builder: StringBuilder) {
        val color = Color(number.toULong())
        builder.append(color.toString())
        builder.append(suffix)
    }

    /**
     * Wrapping in Dp makes the builder receive Dp's toString form rather than the bare float.
     */
    fun z(builder: StringBuilder, suffix: String, number: Float) {
        val dp = Dp(number)
        builder.append(dp.toString())
        builder.append(suffix)
    }

    /**
     * Output order is middle, right, value, left; for example, o(3, 7, "w=", "..") gives "w=3..7".
     */
    fun o(right: Int, left: Int, middle: String, value: String): String {
        return StringBuilder(middle).append(right).append(value).append(left).toString()
    }

    fun q(left: String, middle: String, right: String): String = left + middle + right

    // expression only labels the null check of the result, which String.format never fails.
    fun s(args: Array<Any?>, size: Int, value: String, expression: String): String {
        // Only the first size entries are passed; a larger size pads with nulls, which %s prints
        // as "null", and a negative size throws.
        return String.format(value, *args.copyOf(size))
    }

    // expression only labels the null check of the result, which String.format never fails.
    fun t(
        args: Array<Any?>,
        size: Int,
        locale: Locale,
        value: String,
        expression: String,
    ): String {
        // Same as s, but the locale controls locale-sensitive conversions such as decimal
        // separators.
        return String.format(locale, value, *args.copyOf(size))
    }

    /**
     * Computes (left's hash + multiplier) * right; an Int's hash is its value, so c(5, 1, 31) =
     * 186, and overflow wraps silently.
     */
    fun c(left: Int, multiplier: Int, right: Int): Int {
        return (left.hashCode() + multiplier) * right
    }

    /**
     * A Boolean hashes to 1231 for true and 1237 for false, so g(0, 31, true) = 38161.
     */
    fun g(left: Int, multiplier: Int, right: Boolean): Int {
        val hashCode = right.hashCode()
        return (hashCode + left) * multiplier
    }

    fun B(number: Float, error: Int, padding: Int): Int {
        val dp = Dp(number)
        return (error + dp.hashCode()) * padding
    }

    fun k(list: List<*>, error: Int, padding: Int): Int {
        return (list.hashCode() + error) * padding
    }

    fun b(number: Float, error: Int, padding: Int): Int {
        return (number.hashCode() + error) * padding
    }

    fun e(multiplier: Int, right: Int, style: TextStyle): Int {
        return (style.hashCode() + multiplier) * right
    }

    /**
     * The Long is rebuilt into a Color first, so the hash is that Color's hashCode rather than the
     * raw Long's.
     */
    fun d(multiplier: Int, right: Int, left: Long): Int {
        return (Color(left.toULong()).hashCode() + multiplier) * right
    }

    fun f(left: Int, multiplier: Int, right: String): Int {
        return (right.hashCode() + left) * multiplier
    }

    /**
     * Runs the lambda with the composer and value, then returns isTraceInProgress() so the caller
     * can branch on tracing after the content has run.
     */
    fun D(
        composer: Composer,
        value: Int,
        block: Function2<Composer, Int, Unit>,
    ): Boolean {
        block.invoke(composer, value)
        return isTraceInProgress()
    }

    /**
     * endNode must follow block so that the node is closed after everything the block emitted;
     * reversing the order would close it before its content.
     */
    fun x(
        composer: Composer,
        value: Int,
        block: Function2<Composer, Int, Unit>,
    ) {
        block.invoke(composer, value)
        composer.endNode()
    }

    fun A(
        composer: Composer,
        value: Int,
        block: Function2<Composer, Int, Unit>,
    ): Boolean {
        block.invoke(composer, value)
        composer.endNode()
        return isTraceInProgress()
    }

    /**
     * Each Updater.set_impl_2 call goes through its own composer argument; the key-hash setter is
     * returned rather than applied, so the caller applies it next.
     */
    fun v(
        nodeCompanion: ComposeUiNode.Companion,
        composer: Composer,
        measurePolicy: MeasurePolicy,
        localsComposer: Composer,
        compositionLocalMap: CompositionLocalMap,
    ): kotlin.jvm.functions.Function2<ComposeUiNode, Int, Unit> {
        Updater.set_impl_2(composer, measurePolicy, nodeCompanion.SetMeasurePolicy)
        Updater.set_impl_2(localsComposer, compositionLocalMap, nodeCompanion.SetResolvedCompositionLocals)
        return nodeCompanion.SetCompositeKeyHash
    }

    /**
     * restore() pops a save made earlier on this canvas by the caller, and only then is the packed
     * size applied to the draw context.
     */
    fun y(drawContext: DrawContext, size: Long) {
        val canvas = drawContext.canvas
        canvas.restore()
        drawContext.setSize_uvyYCjk(size)
    }

    /**
     * The cached x is reset on the first argument's state, while the length comes from the second
     * argument, which need not be the same selection.
     */
    fun h(
        selectionField: TextFieldPreparedSelection,
        field: TextFieldPreparedSelection,
    ): Int {
        val textPreparedSelectionState = selectionField.textPreparedSelectionState
        textPreparedSelectionState.resetCachedX()
        return field.text.length
    }

    fun i(selectionField: BaseTextPreparedSelection): Int {
        val state = selectionField.state
        state.resetCachedX()
        return selectionField.text.length
    }

    /**
     * For example, right 100, width 40 and middle 2 give 30, which centers the child; division
     * truncates toward zero, the result is negative when the child is wider, and middle must not
     * be zero.
     */
    fun j(left: Placeable, right: Int, middle: Int): Int {
        return (right - left.width) / middle
    }

    fun C(left: Placeable, right: Int, middle: Int): Int {
        return (right - left.height) / middle
    }

    /**
     * For example, a(2, 3, 1, 0.5) = (6 + 1) * 0.5 = 3.5.
     */
    fun a(
        number: Float,
        multiplier: Float,
        right: Float,
        left: Float,
    ): Float {
        return (number * multiplier + right) * left
    }

    /**
     * Stores name → Dp(number) in value, then returns holder.properties so the caller can chain
     * the next set; value and holder.properties may be different sequences.
     */
    fun l(
        number: Float,
        value: ValueElementSequence,
        name: String,
        holder: InspectorInfo,
    ): ValueElementSequence {
        val dp = Dp(number)
        value.set(name, dp)
        return holder.properties
    }

    /**
     * Same pattern as l, but stores a Boolean under suffix.
     */
    fun m(
        value: Boolean,
        builder: ValueElementSequence,
        suffix: String,
        prefix: InspectorInfo,
    ): ValueElementSequence {
        builder.set(suffix, value)
        return prefix.properties
    }
}
