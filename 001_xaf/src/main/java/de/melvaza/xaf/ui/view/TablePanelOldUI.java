package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.SBorder;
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
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

/**
 * this class is used to show the "old look"
 * of a tablepanel with a label or a button on top.
 * all colors are supposed to be installed within the UI-Manager
 */
public class TablePanelOldUI extends TablePanelUI {
	private Color headerBackground;
	private Color headerForeground;
	private Font headerFont;
	private Color headerBorder;


	private SLabel label = null;
	private SButton button = null;
	private Component table = null;
	private BorderLayout layout = null;
	private Listener listener = new Listener();
	private SBorder border = null;
	private TablePanel tPanel = null;

	private class Listener implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			tPanel.fireActionPerformed();
		}
	}

	public static ComponentUI createUI(javax.swing.JComponent c) {
		return new TablePanelOldUI();
	}

	public void installDefaults(JComponent c) {
		headerBackground = S3LookAndFeel.getColor("TablePanel.headerBackground");
		headerForeground = S3LookAndFeel.getColor("TablePanel.headerForeground");
		// Reads the foreground key, so border and text share one colour.
		headerBorder = S3LookAndFeel.getColor("TablePanel.headerForeground");
		headerFont = S3LookAndFeel.getFont("TablePanel.headerFont");
		// Created once with the colours read above and shared by the button and the label.
		border = SBorderFactory.createLineBorder(headerBorder, new Insets(1, 4, 1, 4));
	}

/**
 * installs the "old look" UI for this component
 * @param c javax.swing.JComponent
 */
	public void installUI(javax.swing.JComponent c) {
		installDefaults(c);
		tPanel = (TablePanel)c;
		// A disabled gap starts at 0 here, while later setGapEnabled(false) calls pass -1.
		int gap = tPanel.isGapEnabled() ? tPanel.getGap() : 0;
		layout = new BorderLayout(gap, gap);
		tPanel.setLayout(layout);
		setTable(tPanel.getTable());
		setButtonEnabled(tPanel.isButton());
	}
/**
 * delegates painting to the default implementation
 * @param g java.awt.Graphics currently used Graphics
 * @param tablePanel javax.swing.JComponent the tablepanel
 */
	public void paint(Graphics g, JComponent tablePanel) {
		// Adds no custom drawing; the opaque header component fills its own background.
		super.paint(g, tablePanel);
	}

/**
 * setting the button to show up ot not
 * @param buttonEnabled boolean, true to show a button, false to show a label
 * the chosen component is placed opaque and centered on top of the tablepanel
 */
	public void setButtonEnabled(boolean buttonEnabled) {
		if (buttonEnabled && button == null) {
			button = new SButton(tPanel.getText());
			button.addActionListener(listener);
			button.setHorizontalAlignment(SwingConstants.CENTER);
			button.setBorder(border);
		}
		if (!buttonEnabled && label == null) {
			label = new SLabel(tPanel.getText());
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setBorder(border);
		}

		JComponent headerComp = null;
		headerComp = buttonEnabled ? button : label;
		// Opaque with headerBackground, so the header paints its own coloured strip.
		headerComp.setOpaque(true);
		headerComp.setForeground(headerForeground);
		headerComp.setBackground(headerBackground);
		headerComp.setFont(headerFont);
		// BorderLayout lays out only the last component added to NORTH; the other one is
		// removed from the panel first.
		JComponent otherComp = buttonEnabled ? label : button;
		if (otherComp != null) {
			tPanel.remove(otherComp);
		}
		tPanel.add(headerComp, BorderLayout.NORTH);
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
		// Both may exist after the mode was switched, so both are removed.
		if (label != null) {
			tPanel.remove(label);
		}
		if (button != null) {
			tPanel.remove(button);
		}
		setTable(null);
		if (button != null) {
			button.removeActionListener(listener);
		}
		label = null;
		button = null;
		tPanel = null;
		table = null;
		layout = null;
		listener = null;
	}
}
