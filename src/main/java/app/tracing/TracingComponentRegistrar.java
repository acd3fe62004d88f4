package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import f8.Component;
import f8.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Processes the components of a {@link ComponentRegistrar} so that named components are traced on initialization.
 *
 */
public final class TracingComponentRegistrar implements ComponentRegistrarProcessor {

  @Override
  public final List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
    List<Component<?>> components = new ArrayList<>();
    for (Component<?> component : registrar.getComponents()) {
      // Only components whose a is non-null are wrapped, and that value becomes the trace section
      // name. The rest pass through unchanged, and list order is kept.
      if (component.a != null) {
        // The copy keeps every other field and replaces only the factory with a TracingInvoker
        // that still calls the original component.
        component =
            new Component<>(
                component.a,
                component.b,
                component.c,
                component.d,
                component.e,
                new TracingInvoker(component.a, component),
                component.g);
      }
      components.add(component);
    }
    return components;
  }
}
