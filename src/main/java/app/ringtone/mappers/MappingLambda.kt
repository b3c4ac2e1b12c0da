/*
 * Implements one single-argument function whose behavior each instance picks by kind, and exposes
 * a shared instance for each of kinds 0 through 6 in the companion object.
 */
package app.ringtone.mappers

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * Several single-argument lambdas merged into one class; [kind] selects which one runs.
 */
class MappingLambda(@JvmField val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException for a non-Context argument; this kind returns
                // an empty list.
                p1 as Context
                return emptyList<Any?>()
            }
            1 -> {
                val entry = p1 as MutableMap.MutableEntry<*,*>
                // An entry keyed by a preference named volume with value 3 renders as two spaces,
                // then volume = 3.
                return "  ${(entry.key as Preferences.Key<*>).name} = ${entry.value}"
            }

            // The argument is ignored, and a new handle is built on each call.
            2 -> return SavedStateHandle()
            3 -> {
                // Capitalize the first letter, lower-case the rest
                return (p1 as String).lowercase().let { lowercase ->
                    if (lowercase.isNotEmpty()) {
                        // For hELLO, the lower-cased hello becomes H plus ello, giving Hello.
                        lowercase.first().toString().uppercase() + lowercase.substring(1)
                    } else {
                        lowercase
                    }
                }
            }
            4 -> return p1 as String
            // The hard cast requires a context element; the safe cast returns null when that
            // element is not a dispatcher.
            5 -> return (p1 as CoroutineContext.Element) as? CoroutineDispatcher
            6 -> return (p1 as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
            else -> {
                p1 as Throwable
                return null
            }
        }
    }

    companion object {
        @JvmField val CONTEXT_CONSUMER: MappingLambda = MappingLambda(0)
        @JvmField val ENTRY_FORMATTER: MappingLambda = MappingLambda(1)
        @JvmField val SAVED_STATE_HANDLE_FACTORY = MappingLambda(2)
        @JvmField val CAPITALIZER = MappingLambda(3)
        @JvmField val LINE_IDENTITY = MappingLambda(4)
        @JvmField val DISPATCHER_FILTER = MappingLambda(5)
        @JvmField val EXECUTOR_DISPATCHER_FILTER = MappingLambda(6)
    }
}
