/*
 * Builds a single instance lazily from a creator function on the first getInstance call and
 * returns that same instance afterwards, using double-checked locking.
 */
package com.torrodex.decathlonlogin

open class SingletonHolder<T, in A>(creator: ((A) -> T)) {

    private var creator: ((A) -> T)? = creator
    /**
     * Volatile, so a thread reading it outside the lock sees a fully published instance.
     */
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val checkInstance = instance
        if (checkInstance != null) {
            return checkInstance
        }

        return synchronized(this) {
            val checkInstanceAgain = instance
            if (checkInstanceAgain != null) {
                checkInstanceAgain
            } else {
                // The argument matters only on the first call; arguments passed later are ignored.
                // The creator is then cleared so that anything it captured can be collected.
                val created = creator!!(arg)
                instance = created
                creator = null

                created
            }
        }
    }
}
