/*
 * Holds compare-and-set helpers for a waiter list, plus two abstract change callbacks for
 * subclasses. Each cas method locks the Waiters object it gets, compares one field by identity
 * with the expected value, and writes the update only on a match, returning whether it did. The
 * getAndClear methods swap a field for its TOMBSTONE under the same lock and return the old value.
 * The Waiter setters write without any lock.
 */
package unnamed

import android.graphics.Typeface

/**
 * Compare-and-set helper of the future's waiter list, split from EditTextValidator (library code). Its helpers lock the Waiters object
 * itself, so every helper that touches the same object is serialized against the others.
 */
abstract class AtomicHelper {
    abstract fun onValueChanged(value: Int)

    abstract fun onTypefaceChanged(ivType: Typeface?, ivTypeIn: Boolean)

    open fun moveCursorToEndNode(
        O: Waiter?,
        next: Waiter?
    ) {
        // A null waiter throws NullPointerException here, and no lock is taken.
        O!!.Next = next
    }

    open fun setThread(O: Waiter?, thread: Thread?) {
        O!!.Thread = thread
    }

    open fun casState(
        O: Waiters?,
        expect: Status?,
        update: Status?
    ): Boolean {
        synchronized(O!!) {
            // !== compares identity, so an equal but distinct Status counts as a mismatch.
            if (O.State !== expect) return false
            O.State = update
            return true
        }
    }

    open fun casItem(
        O: Waiters?,
        expect: Any?,
        update: Any?
    ): Boolean {
        synchronized(O!!) {
            if (O.Item !== expect) return false
            O.Item = update
            return true
        }
    }

    open fun casTail(
        O: Waiters?,
        expect: Waiter?,
        update: Waiter?
    ): Boolean {
        synchronized(O!!) {
            if (O.Tail !== expect) return false
            O.Tail = update
            return true
        }
    }

    open fun getAndClearState(O: Waiters?): Status? {
        val result: Status?
        val d = Status.TOMBSTONE
        synchronized(O!!) {
            result = O.State
            // If the state is already TOMBSTONE, it is left as is and TOMBSTONE is returned, so a
            // caller can tell a repeated clear.
            if (result !== d) O.State = d
        }
        return result
    }

    open fun getAndClearTail(O: Waiters?): Waiter? {
        val result: Waiter?
        val c = Waiter.TOMBSTONE
        synchronized(O!!) {
            result = O.Tail
            if (result !== c) O.Tail = c
        }
        return result
    }

}
