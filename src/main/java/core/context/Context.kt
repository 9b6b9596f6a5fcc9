/*
 * Defines a key-indexed set of elements in which each Element is itself a one-entry context.
 * Lookup by key, fold over elements and minusKey removal are the primitives that plus uses to
 * merge two contexts.
 */
package core.context

interface Context {

    operator fun <E : Element> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    interface Key<E : Element>

    interface Element : Context {
        val key: Key<*>
    
        /**
         * An element answers only its own key; the unchecked cast relies on each Key<E> being
         * carried by elements of type E.
         */
        override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
             if (this.key == key) this as E else null

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)
    
        override fun minusKey(key: Key<*>): Context =
            if (this.key == key) EmptyContext else this
    }

    fun minusKey(key: Key<*>): Context

    operator fun plus(context: Context): Context =
        if (context === EmptyContext) this else
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // If removing the key left nothing, the incoming element alone becomes the
                // accumulator.
                if (removed === EmptyContext) element else {
                    val interceptor = removed[ContextElement]
                    if (interceptor == null) CombinedContext(removed, element) else {
                        val left = removed.minusKey(ContextElement)
                        if (left === EmptyContext) CombinedContext(element, interceptor) else
                            CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
}
