/*
 * Listener interface whose invokeEditor method receives an STableEditorEvent for a table row.
 */
package de.melvaza.xaf.swing;

import java.util.EventListener;

public interface STableEditorListener extends EventListener {

	public void invokeEditor(STableEditorEvent p0);

}
