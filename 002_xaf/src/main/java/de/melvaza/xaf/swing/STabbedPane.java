/*
 * A JTabbedPane that meets the SComponent contract with no-op clear, setEditable and setValue. It
 * always reports itself editable and returns null as its value.
 */
package de.melvaza.xaf.swing;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

public class STabbedPane extends JTabbedPane implements SComponent {

	BorderLayout borderLayout1 = new BorderLayout();

	private String[] textKeys = null;

	public STabbedPane() {
	}

	public void clear() {
	}

	public boolean isEditable() {
		return true;
	}

	public void setEditable(boolean e) {
	}

	public Object getValue() {
		return null;
	}

	public void setValue(Object o) {
	}

}
