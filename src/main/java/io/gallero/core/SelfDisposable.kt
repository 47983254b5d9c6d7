package io.gallero.core

/**
 * Owns a native object, made by ctor() on first use, freed by dtor() when collected.
 */
abstract class SelfDisposable {
    private var nativeImplPtr = 0L

    abstract fun ctor(): Long

    abstract fun dtor(nativeImplPtr: Long)

    protected fun <T> runDisposing(block: (Long) -> T): T {
        if (nativeImplPtr == 0L) nativeImplPtr = ctor()
        return block(nativeImplPtr)
    }

    protected fun finalize() {
        if (nativeImplPtr != 0L) dtor(nativeImplPtr)
    }
}
