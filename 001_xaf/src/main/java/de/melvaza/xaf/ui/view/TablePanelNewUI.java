package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.SBorderFactory;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.swing.STable;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;

/**
 * this class is used to show the "new look"
 * of a tablepanel with a header showing a label or a button.
 * all colors are supposed to be installed within the UI-Manager
 */
public class TablePanelNewUI extends TablePanelUI {
	/**
	 * Read from S3LookAndFeel in installDefaults; null when a key is not defined.
	 */
	private Color headerBackground;
	private Color headerForeground;
	private Color headerMarker;
	private Font headerFont;
	private Color headerBorder;

	private SLabel label = null;
	private SButton button = null;
	private SPanel header = null;
	private Component table = null;
	private BorderLayout layout = null;
	private Listener listener = new Listener();
	private TablePanel tPanel = null;

	/**
	 * Routes header-button clicks through the panel so listeners get the panel as source and its
	 * action command.
	 */
	private class Listener implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			tPanel.fireActionPerformed();
		}
	}

	public static ComponentUI createUI(javax.swing.JComponent c) {
		return new TablePanelNewUI();
	}

	public void installDefaults(JComponent c) {
		headerBackground = S3LookAndFeel.getColor("TablePanel.headerBackground");
		headerForeground = S3LookAndFeel.getColor("TablePanel.headerForeground");
		headerMarker = S3LookAndFeel.getColor("TablePanel.headerMarker");
		headerBorder = S3LookAndFeel.getColor("TablePanel.borderColor");
		headerFont = S3LookAndFeel.getFont("TablePanel.headerFont");
	}

/**
 * installs the "new look" UI for this component
 * @param c javax.swing.JComponent
 */
	public void installUI(javax.swing.JComponent c) {
		installDefaults(c);
		tPanel = (TablePanel)c;
		// A disabled gap starts at 0 here, while later setGapEnabled(false) calls pass -1.
		int gap = tPanel.isGapEnabled() ? tPanel.getGap() : 0;
		layout = new BorderLayout(gap, gap);
		header = new SPanel();
		tPanel.setLayout(layout);
		header.setLayout(new BorderLayout(0, 0));
		// The 10px left inset clears the marker drawn at x+1..x+8 and the divider at x+9 in paint.
		header.setBorder(new EmptyBorder(0, 10, 0, 0));
		header.setBackground(headerBackground);
		// Non-opaque so the shapes drawn in paint show through behind the header.
		header.setOpaque(false);
		tPanel.add(header, BorderLayout.NORTH);
		// Re-applies the panel's stored table and button mode, so switching delegates keeps the
		// content.
		setTable(tPanel.getTable());
		setButtonEnabled(tPanel.isButton());
	}
/**
 * paints the header background, marker and border
 * @param g java.awt.Graphics currently used Graphics
 * @param tablePanel javax.swing.JComponent the tablepanel
 */
	public void paint(Graphics g, JComponent tablePanel) {
		// Drawn in the header's bounds. E.g. header 200x24 at (0,0): x2=199, y2=23, marker at x
		// 1..8, divider at x 9, background x 10..195 plus 196..198, and top corners cut by
		// diagonals.
		javax.swing.JComponent c = header;
		Color oldColor = g.getColor();
		int x = c.getX();
		int y = c.getY();
		int w = c.getWidth();
		int h = c.getHeight();
		int x2 = x + w - 1;
		int y2 = y + h - 1;

		g.setColor(headerMarker);
		g.fillRect(x + 4, y + 1, 5, h - 2);
		g.fillRect(x + 1, y + 2, 3, h - 3);
		g.setColor(headerBackground);
		g.fillRect(x2 - 3, y + 2, 3, h - 3);
		g.fillRect(x + 10, y + 1, w - 14, h - 2);
		g.setColor(headerBorder);
		g.drawLine(x + 3, y, x2 - 3, y);
		g.drawLine(x, y2, x2, y2);
		g.drawLine(x, y + 3, x, y2);
		g.drawLine(x + 9, y, x + 9, y2);
		g.drawLine(x2, y + 3, x2, y2);
		g.drawLine(x, y + 3, x + 3, y);
		g.drawLine(x, y + 4, x + 4, y);
		g.drawLine(x2, y + 3, x2 - 3, y);
		g.drawLine(x2, y + 4, x2 - 4, y);
		g.setColor(oldColor);
	}

/**
 * setting the button to show up ot not
 * @param buttonEnabled boolean, true to show a button, false to show a label
 * the chosen component is placed transparent in the header
 */
	public void setButtonEnabled(boolean buttonEnabled) {
		// Button and label are created once and reused when the mode is switched back.
		if (buttonEnabled && button == null) {
			button = new SButton(tPanel.getText());
			button.addActionListener(listener);
			button.setBorder(new EmptyBorder(2, 8, 2, 8));
			button.setHorizontalAlignment(SwingConstants.LEFT);
		}
		if (!buttonEnabled && label == null) {
			label = new SLabel(tPanel.getText());
			label.setBorder(new EmptyBorder(2, 8, 3, 8));
		}

		JComponent headerComp = null;
		headerComp = buttonEnabled ? button : label;
		headerComp.setOpaque(false);
		headerComp.setForeground(headerForeground);
		headerComp.setFont(headerFont);
		// BorderLayout lays out only the component added last to WEST.
		header.removeAll();
		header.add(headerComp, BorderLayout.WEST);
	}
/**
 * setter
 */
	public void setGap(int gap) {
		layout.setVgap(gap);
		layout.setHgap(gap);
	}
/**
 * setter for the tableComponent at the center of the tablePanel
 * @param comp java.awt.Component
 */
	public void setTable(Component comp) {
		// The old table is taken out first; passing null only clears the centre.
		if (table != null) {
			tPanel.remove(table);
		}
		table = comp;

		// The table border is drawn in the header's border colour.
		if (table instanceof STable){
			((STable)table).setBorderColor(headerBorder);
		}
		else if (table instanceof SPanel){
			((SPanel)table).setBorder(SBorderFactory.createLineBorder(headerBorder));
		}
		if (table != null) {
			tPanel.add(table, BorderLayout.CENTER);
		}
	}
/**
 * sets the text either as label or as button
 * @param text java.lang.String
 */
	public void setText(String text) {
		if (label != null) {
			label.setText(text);
		}
		if (button != null) {
			button.setText(text);
		}
	}
/**
 * releases the components and resources of this UI delegate
 */
	public void uninstallUI(javax.swing.JComponent tablePanel) {
		// Header and table are removed while tPanel is still set, since setTable needs it.
		tPanel.remove(header);
		setTable(null);
		if (button != null) {
			button.removeActionListener(listener);
		}
		label = null;
		button = null;
		tPanel = null;
		header = null;
		table = null;
		layout = null;
		listener = null;
	}
}
