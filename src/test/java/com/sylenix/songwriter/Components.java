package com.sylenix.songwriter;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the components of a type below a container, depth first, in the order they were added.
 */
public class Components {
  /**
   * Matches come in depth-first pre-order. A match that is itself a container is searched too, so
   * its nested matches follow it.
   */
  public static <T> List<T> find(Container container, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component component : container.getComponents()) {
      if (type.isInstance(component)) {
        found.add(type.cast(component));
      }
      // Every Swing component is a Container, so the search reaches the whole component tree.
      if (component instanceof Container) {
        found.addAll(find((Container) component, type));
      }
    }
    return found;
  }
}
