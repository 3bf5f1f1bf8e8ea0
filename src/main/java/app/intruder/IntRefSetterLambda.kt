package app.intruder

import kotlin.jvm.internal.Ref

/** Stores the selected index in the shared ref */
class IntRefSetterLambda(private val ref: Ref.IntRef) : Function1<Int, Unit> {
    /**
     * The last selection wins; the value is not range-checked, and LockLimitLambda maps it.
     */
    override fun invoke(index: Int) {
        ref.element = index
    }
}
