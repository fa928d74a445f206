/*
 * A status bar that shows a row of components, each in a lowered bevel box with its text as the
 * tooltip. It rebuilds the whole layout after every addEntry.
 */
package de.melvaza.xaf.swing;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

public class SStatusBar extends SPanel {

	private Vector entries = new Vector();

	public SStatusBar() {
		setBorder(BorderFactory.createEtchedBorder());
		layoutEntries();
	}

	public void addEntry(String text, Component comp, int weight) {
		entries.addElement(new Entry(text, comp, weight));
		layoutEntries();
	}

	private void layoutEntries() {
		removeAll();

		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;

		c.weighty = 0.0;
		c.fill = GridBagConstraints.BOTH;

		// With no entries, a single placeholder text field is shown. It is not stored in entries,
		// so the first real addEntry replaces it.
		Vector es = entries;
		if (es.size() == 0) {
			es = new Vector();
			es.addElement(new Entry("Foo", new JTextField(), 0));
		}

		for (int e = 0; e < es.size(); e++) {

			Entry entry = (Entry) es.elementAt(e);

			SPanel p = new SPanel();
			p.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
			p.setLayout(new GridLayout(1, 1));

			((JComponent) entry.comp).setToolTipText(entry.text);
			p.add(entry.comp);
			add(p);
			// Spare width is shared by weight. For example, with weights 0 and 1 the second box
			// takes all the spare width.
			c.weightx = entry.weight;
			layout.setConstraints(p, c);
			c.gridx++;


		}

		invalidate();
		validate();
		repaint();
	}

	private class Entry {
		String text;
		int weight;
		Component comp;

		Entry(String pText, Component pComp, int pWeight) {
			text = pText;
			weight = pWeight;
			comp = pComp;
		}
	}

}
