/*
 * Gives these elements the shared companion Key, compared by identity, so lookup and removal match
 * only that one Key object.
 */
package core.context

interface ContextElement : Context.Element {
    companion object Key : Context.Key<ContextElement>
    
    @Suppress("UNCHECKED_CAST")
    override operator fun <E : Context.Element> get(key: Context.Key<E>): E? =
        if (key === Key) this as E else null
    
    override fun minusKey(key: Context.Key<*>): Context =
        if (key === Key) EmptyContext else this
}
