/*
 * Wraps a TutorialAppListObserver as a LiveData Observer and casts each emitted value to a list of
 * Apps before passing it on. Equality and hash code follow the wrapped function, so two adapters
 * around the same observer compare as one observer.
 */
package com.example.applocker.ui.fragments.onboarding

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.onboarding.ui.TutorialAppListObserver
import com.example.applocker.data.entities.Apps

internal class ObserverFunctionAdapter(private val function: TutorialAppListObserver) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Generic types are erased, so only the List part is checked here; a value that is not a
        // List throws ClassCastException.
        function.invoke(value as List<Apps>)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}
