package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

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
      // Only components whose name is non-null are wrapped, and that value becomes the trace section
      // name. The rest pass through unchanged, and list order is kept.
      if (component.getName() != null) {
        // The copy keeps every other field and replaces only the factory with a TracingInvoker
        // that still calls the original component.
        component = component.withFactory(new TracingInvoker(component.getName(), component));
      }
      components.add(component);
    }
    return components;
  }
}
