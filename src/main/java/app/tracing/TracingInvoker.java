/*
 * Runs a component's own factory inside an Android trace section named by sectionName;
 * TracingComponentRegistrar puts it in place of the factory of each component with a non-null
 * name.
 */
package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Component invoker for traced Components.
 *
 */
public final class TracingInvoker implements ComponentFactory {

  public final String sectionName;

  public final Component delegate;

  public TracingInvoker(String sectionName, Component delegate) {
    this.sectionName = sectionName;
    this.delegate = delegate;
  }

  @Override
  public final Object create(ComponentContainer container) {
    try {
      // delegate is the component before wrapping, so getFactory gives its original factory rather
      // than this invoker; the finally block pairs endSection with beginSection even when that
      // factory throws.
      Trace.beginSection(sectionName);
      return delegate.getFactory().create(container);
    } finally {
      Trace.endSection();
    }
  }
}
