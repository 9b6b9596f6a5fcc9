package core.context

/**
 * The context with no elements: it finds nothing, folds to the initial value and adds up to what is
 * added to it.
 */
object EmptyContext : Context {
    override fun <E : Context.Element> get(key: Context.Key<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, Context.Element) -> R): R = initial

    override fun plus(context: Context): Context = context

    override fun minusKey(key: Context.Key<*>): Context = this

    override fun toString(): String = "EmptyContext"
}

/**
 * A left context with one more element on its right; the right element is looked up first and folded
 * last.
 */
class CombinedContext(private val left: Context, private val element: Context.Element) : Context {

    override fun <E : Context.Element> get(key: Context.Key<E>): E? = element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, Context.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Context.Key<*>): Context {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is CombinedContext && fold(listOf<Context.Element>()) { acc, e -> acc + e } ==
                other.fold(listOf<Context.Element>()) { acc, e -> acc + e }

    override fun hashCode(): Int = left.hashCode() * 31 + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, e -> if (acc.isEmpty()) e.toString() else "$acc, $e" } + "]"
}
