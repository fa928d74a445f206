/*
 * Shows named folders as a column of header buttons where only the selected folder's component is
 * visible, in a scroll pane under its header that takes the spare height. Folders are kept as
 * {name, component} pairs, and every change, a header click included, rebuilds the whole layout
 * from them. Actions from SFolder contents are passed on to this bar's listeners.
 */
package de.melvaza.xaf.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class SFolderBar extends SPanel implements ActionListener {
	private GridBagLayout layout;

	private Vector folders = new Vector();

	private int selected = 0;

	private FolderListener flistener = new FolderListener();

	private transient Vector actionListeners;

	/**
	 * Header buttons carry their folder index as action command, so a click parses it back into
	 * selected.
	 */
	private class FolderListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			selected = new Integer(e.getActionCommand()).intValue();
			layoutFolders();
		}
	};

	public void actionPerformed(ActionEvent e) {
		fireActionPerformed(e);
	}

	public SFolderBar() {
		super();
		layoutFolders();
	}

	public synchronized void addActionListener(ActionListener l) {
		Vector v = actionListeners == null ? new Vector(2) : (Vector) actionListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			actionListeners = v;
		}
	}

	public void addFolder(String name, Component comp) {
		if (comp instanceof SFolder)
			((SFolder) comp).addActionListener(this);

		folders.addElement(new Object[]{ name, comp });
		layoutFolders();
	}

	/**
	 * selected keeps its number, so inserting at or before it opens the newly inserted folder.
	 */
	public void addFolder(String name, Component comp, int index) {
		if (comp instanceof SFolder)
			((SFolder) comp).addActionListener(this);

		folders.insertElementAt(new Object[]{ name, comp }, index);
		layoutFolders();
	}

	/**
	 * The bar listens to an SFolder's actions only when propergate is true.
	 */
	public void addFolder(String name, Component comp, boolean propergate) {
		if (propergate) {
			if (comp instanceof SFolder)
				((SFolder) comp).addActionListener(this);
		}
		folders.addElement(new Object[]{ name, comp });
		layoutFolders();
	}

	protected void fireActionPerformed(ActionEvent e) {
		if (actionListeners != null) {
			Vector listeners = actionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ActionListener) listeners.elementAt(i)).actionPerformed(e);
			}
		}
	}

	/**
	 * The extra 100 pixels give the open folder room, since its scroll pane asks for no size of
	 * its own.
	 */
	public java.awt.Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		return new Dimension(d.width, d.height + 100);
	}

	private void layoutFolders() {
		removeAll();

		layout = new GridBagLayout();
		setLayout(layout);

		Vector fs = folders;
		// With no folders a placeholder is shown; it is not stored in folders.
		if (fs.size() == 0) {
			fs = new Vector(1);
			fs.addElement(new Object[]{ "Empty", new JLabel()});
		}

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.BOTH;

		for (int f = 0; f < fs.size(); f++) {
			Object[] folder = (Object[]) fs.elementAt(f);

			String folderText = (String) folder[0];
			JButton b = new JButton(folderText);
			b.addActionListener(flistener);
			b.setActionCommand("" + f);
			b.setRequestFocusEnabled(false);
			// The margin is copied before top and bottom are zeroed, leaving the Insets returned
			// by getMargin unchanged.
			Insets i = (Insets) ((Insets) b.getMargin()).clone();
			i.top = 0;
			i.bottom = 0;
			b.setMargin(i);
			add(b);
			layout.setConstraints(b, c);

			// When selected is not a valid index, no content pane is added.
			if (f == selected) {
				c.gridy++;
				JScrollPane sp;
				Component folderContent = (Component) folder[1];
				sp = new JScrollPane();
				sp.setViewportView(folderContent);
				// A zero preferred size keeps the content from setting the bar's height; weighty 1
				// then hands the pane the leftover space.
				sp.setPreferredSize(new Dimension(0, 0));
				add(sp);
				c.weighty = 1.0;
				layout.setConstraints(sp, c);
				c.weighty = 0.0;
			}

			c.gridy++;
		}
		invalidate();
		validate();
		repaint();
	}

	public synchronized void removeActionListener(ActionListener l) {
		if (actionListeners != null && actionListeners.contains(l)) {
			Vector v = (Vector) actionListeners.clone();
			v.removeElement(l);
			actionListeners = v;
		}
	}
}
