/*
 * Static helpers that pass calls on to an STable's fireActionPerformed and fireSelectionChanged
 * methods.
 */
package de.melvaza.xaf.swing;


public class STableInvoker {

	public static void fireActionPerformed(STable t, int i) {
		t.fireActionPerformed(i);
	}

	public static void fireActionPerformed(STable t, Integer i) {
		t.fireActionPerformed(i);
	}

	public static void fireSelectionChanged(STable t) {
		t.fireSelectionChanged();
	}

}
