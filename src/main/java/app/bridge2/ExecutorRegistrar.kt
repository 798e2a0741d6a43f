/*
 * Supplies a CoroutineLauncher built from one of four qualified Executor bindings, chosen by the
 * kind number fixed at construction. The container that getValue receives does the lookup. The
 * four shared instances in the companion cover kinds 0 to 3, and any kind other than 0, 1 or 2
 * behaves like the lightweight one. The companion also checks a timestamp's nanoseconds and
 * seconds, and throws IllegalArgumentException when either is out of range.
 */
package app.bridge2

import app.annotations.BackgroundExecutor
import app.annotations.IoExecutor
import app.annotations.LightweightExecutor
import app.annotations.UiExecutor
import app.components.PropertyKey
import app.components.QualifiedType
import app.components.ValueProvider
import app.coroutines.CoroutineLauncher
import java.util.concurrent.Executor

class ExecutorRegistrar(@JvmField val kind: Int) : ValueProvider {

    /**
     * Looks up the Executor bound under the qualifier annotation for this kind and wraps it. The
     * cast throws ClassCastException if the container returns anything other than an Executor.
     */
    override fun getValue(container: PropertyKey): Any =
        when (kind) {
            0 -> CoroutineLauncher.fromExecutor(container.get(QualifiedType(IoExecutor::class.java, Executor::class.java)) as Executor)
            1 -> CoroutineLauncher.fromExecutor(container.get(QualifiedType(UiExecutor::class.java, Executor::class.java)) as Executor)
            2 -> CoroutineLauncher.fromExecutor(container.get(QualifiedType(BackgroundExecutor::class.java, Executor::class.java)) as Executor)
            else -> CoroutineLauncher.fromExecutor(container.get(QualifiedType(LightweightExecutor::class.java, Executor::class.java)) as Executor)
        }

    companion object {
        @JvmField
        val ioExecutor = ExecutorRegistrar(0)
        @JvmField
        val uiExecutor = ExecutorRegistrar(1)
        @JvmField
        val backgroundExecutor = ExecutorRegistrar(2)
        @JvmField
        val lightweightExecutor = ExecutorRegistrar(3)

        // Seconds must fall between the start of year 1 and the end of year 9999
        @JvmStatic
        fun validateTimestamp(value: Int, message: Long) {
            // Nanoseconds must stay below one full second: 0 to 999,999,999 inclusive.
            require(value in 0..999999999) {
                android.support.v4.media.a_2.f(value, "Timestamp nanoseconds out of range: ").toString()
            }
            require(message in -62135596800L..253402300799L) {
                android.support.v4.media.a_2.h(message, "Timestamp seconds out of range: ").toString()
            }
        }
    }
}
