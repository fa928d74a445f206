/*
 * A JScrollPane whose constructors pass the view and the vertical and horizontal scroll bar
 * policies straight to the superclass.
 */
package de.melvaza.xaf.swing;

import java.awt.Component;

import javax.swing.JScrollPane;

public class SScrollPane extends JScrollPane {

	public SScrollPane() {
		super();
	}

	public SScrollPane(int vsbPolicy, int hsbPolicy) {
		super(vsbPolicy, hsbPolicy);
	}

	public SScrollPane(Component view) {
		super(view);
	}

	public SScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
	}

}
