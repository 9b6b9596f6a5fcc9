/*
 * Tests Context, a set of elements looked up by key and combined with plus. Name and Id are plain
 * elements whose companion objects serve as their keys. Interceptor uses the ContextElement
 * companion as its key. elements() folds from left to right into a list, so the assertions see the
 * order that plus produces. The tests cover lookup, replacement by key, minusKey, and the rule
 * that a ContextElement stays last.
 */
package core.context

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ContextTest {

    /**
     * These are data classes, so equality compares values and new instances can be asserted
     * against lookups.
     */
    private data class Name(val value: String) : Context.Element {
        companion object Key : Context.Key<Name>
        override val key: Context.Key<*> get() = Key
    }

    private data class Id(val value: Int) : Context.Element {
        companion object Key : Context.Key<Id>
        override val key: Context.Key<*> get() = Key
    }

    private class Interceptor : ContextElement {
        override val key: Context.Key<*> get() = ContextElement
    }

    private fun Context.elements(): List<Context.Element> = fold(listOf()) { acc, e -> acc + e }

    @Test
    fun plusGetFoldAndMinusKey() {
        val context = Name("a") + Id(1)
        assertEquals(Name("a"), context[Name])
        assertEquals(Id(1), context[Id])
        assertEquals(listOf(Name("a"), Id(1)), context.elements())

        // a right-hand element replaces the left one with the same key
        assertEquals(listOf(Id(1), Name("b")), (context + Name("b")).elements())
        // Adding the empty context returns the very same instance, not a copy.
        assertSame(context, context + EmptyContext)

        assertEquals(Id(1), context.minusKey(Name))
        // Removing the only element leaves EmptyContext itself.
        assertSame(EmptyContext, Id(1).minusKey(Id))
        // Removing a key that is not present returns the same instance.
        assertSame(context, context.minusKey(ContextElement))
        assertNull(EmptyContext[Name])
    }

    @Test
    fun contextElementStaysOutermost() {
        val interceptor = Interceptor()
        val context = Name("a") + interceptor + Id(1)
        // The interceptor was added in the middle but folds last.
        assertEquals(listOf(Name("a"), Id(1), interceptor), context.elements())
        assertSame(interceptor, context[ContextElement])
        assertEquals(listOf(Name("a"), Id(1)), context.minusKey(ContextElement).elements())
        assertSame(interceptor, (EmptyContext + interceptor)[ContextElement])
    }
}
