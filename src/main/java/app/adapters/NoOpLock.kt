/*
 * Implements Lock without locking: lock, lockInterruptibly and unlock return at once, both tryLock
 * forms return true for every kind, and newCondition always throws UnsupportedOperationException.
 */
package app.adapters

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock

class NoOpLock(val kind: Int) : Lock {

	override fun tryLock(): Boolean = when (kind) {
		0 -> true
		else -> true
	}

	override fun tryLock(time: Long, unit: TimeUnit): Boolean = when (kind) {
		0 -> true
		else -> true
	}

	override fun lock() {
	}

	override fun lockInterruptibly() {
	}

	override fun newCondition(): Condition = when (kind) {
		0 -> throw UnsupportedOperationException("Should not be called")
		else -> throw UnsupportedOperationException("Should not be called")
	}

	override fun unlock() {
	}
}
