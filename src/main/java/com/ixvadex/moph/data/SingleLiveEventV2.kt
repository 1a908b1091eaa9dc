/*
 * Delivers each set value at most once to each observer registered through observe. Every such
 * observer gets a wrapper with its own pending flag. setValue raises all flags before dispatch,
 * and a wrapper forwards a value only when it clears its flag, so a replay of the same value, such
 * as on lifecycle restart, is dropped.
 */
package com.ixvadex.moph.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEventV2<T> : MutableLiveData<T>() {
    private val observers = mutableListOf<OnlyOnceObserver<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val onlyOnceObserver = OnlyOnceObserver(observer)
        super.observe(owner, onlyOnceObserver)
        observers.add(onlyOnceObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Callers may pass either the original observer or its wrapper.
        val wrappers = observers.filter { it === observer || it.delegate === observer }
        if (wrappers.isEmpty()) {
            super.removeObserver(observer)
            return
        }
        for (wrapper in wrappers) {
            observers.remove(wrapper)
            super.removeObserver(wrapper)
        }
    }

    override fun setValue(t: T?) {
        observers.forEach { it.pending.set(true) }
        super.setValue(t)
    }

    private class OnlyOnceObserver<T>(val delegate: Observer<T>) : Observer<T> {
        val pending = AtomicBoolean(false)
        override fun onChanged(value: T) {
            if (pending.compareAndSet(true, false)) {
                delegate.onChanged(value)
            }
        }
    }
}
