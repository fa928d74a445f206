/*
 * Contract for fields that hold a value apart from their display, which recalcValue rebuilds from
 * the current content.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.ui.components.event.ValueChangeSource;

public interface ValueChangeField extends ValueChangeSource {

  public Object getValue();

  public void recalcValue();

  public void setValue(Object newObj);
}
