/*
 * Checks TracingComponentRegistrar in two roles. processRegistrar keeps each component's name. As
 * the runtime's processor, it runs each named factory inside a trace section with that name. Each
 * factory records the sections open while it runs, so an unnamed component should see none.
 */
package app.tracing

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRuntime
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTrace

@RunWith(RobolectricTestRunner::class)
class TracingComponentRegistrarTest {
    @Test
    fun tracesNamedComponents() {
        val seen = mutableMapOf<Any, List<String>>()
        fun <T> comp(c: Class<T>, name: String?, make: () -> T): Component<T> {
            val b = Component.builder(c).factory { seen[c] = ShadowTrace.getCurrentSections().toList(); make() }
            return (if (name == null) b else b.name(name)).build()
        }
        // javaObjectType gives the boxed Integer and Long classes, the classes the runtime files
        // these components under.
        val s = String::class.java; val i = Int::class.javaObjectType; val l = Long::class.javaObjectType
        val registrar = ComponentRegistrar { listOf(comp(s, "str") { "s" }, comp(i, null) { 1 }, comp(l, "boom") { error("x") }) }
        assertEquals(listOf("str", null, "boom"), TracingComponentRegistrar().processRegistrar(registrar).map { it.name })
        val runtime = ComponentRuntime.builder { it.run() }.addComponentRegistrar(registrar)
            .setProcessor(TracingComponentRegistrar()).build()
        assertEquals("s", runtime.get(s))
        assertEquals(1, runtime.get(i))
        assertThrows(IllegalStateException::class.java) { runtime.get(l) }
        assertEquals(mapOf(s to listOf("str"), i to emptyList(), l to listOf("boom")), seen)
        // The failing factory still closes its section: no section stays open, and the closed ones
        // are str, then boom.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty())
        assertEquals(listOf("str", "boom"), ShadowTrace.getPreviousSections().toList())
    }
}
