/*
 * A dialog that asks for a search pattern, optionally prefilled with one typed character, and
 * tells the caller whether OK or Cancel closed it. The constructor builds the layout, sets the
 * texts from resource keys and adds a window listener. showDialog then sizes and centres the
 * window and returns the result, and getSearchText reads the entered pattern.
 */
package de.melvaza.xaf.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

public class STableTextSearchDialog extends SDialog implements java.awt.event.ActionListener {

	/**
	 * Set by the OK and Cancel handlers and read by showDialog after show() returns.
	 */
	private boolean okPerformed = false;

	GridLayout gridLayout1 = new GridLayout();

	SPanel pBackground = new SPanel();

	SPanel pDialog = new SPanel();

	SPanel pButtons = new SPanel();

	SPanel pCommand = new SPanel();

	SLabel lPattern = new SLabel();

	SLabel lInfo = new SLabel();

	STextField tfPattern = new STextField();

	SButton bOK = new SButton();

	SButton bCancel = new SButton();

	/**
	 * Replaced only when the constructor receives a non-null resource name.
	 */
	String resourceName = "STableSearchDialog";

	public STableTextSearchDialog() {
		this(null, null, null);
	}

	public STableTextSearchDialog(Component owner, String colName, String resourceName) {
		this(owner, colName, (char) 0, resourceName);
	}

	public STableTextSearchDialog(Component owner, String colName, char zeichen, String resourceName) {
		super(owner);

		if (resourceName != null)
			this.resourceName = resourceName;

		// Any exception from setup is printed and swallowed, so the dialog is still created,
		// possibly incomplete.
		try {
			addInput(zeichen);
			jbInit();
			initLabels();
			addWindowListener(new Listener());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		Object source = e.getSource();

		if (source == bOK) {
			bOK.requestFocus();
			okPerformed = true;
			dispose();
		} else if (source == bCancel) {
			bCancel.requestFocus();
			okPerformed = false;
			dispose();
		}
	}

	/**
	 * Char 0 means no character, which is what the three-argument constructor passes. Any other
	 * character is appended to the current pattern.
	 */
	public void addInput(char zeichen) {
		if (zeichen != (char) 0) {
			tfPattern.setText(tfPattern.getText() + (new String(new char[] { zeichen })));
		}
	}

	public String getResourceName() {
		return resourceName;
	}

	public String getSearchText() {
		return tfPattern.getText();
	}

	public void initLabels() {
		setTitle(getResourceString("ST_T_001"));
		lPattern.setText(getResourceString("ST_L_PATTERN"));
		lInfo.setText(getResourceString("ST_I_001"));
		bOK.setText(getResourceString("ST_B_OK"));
		bCancel.setText(getResourceString("ST_B_ABBRECHEN"));
	}

	void jbInit() throws Exception {
		pCommand.setLayout(gridLayout1);

		gridLayout1.setHgap(10);

		getContentPane().setLayout(new GridBagLayout());
		getContentPane().add(
				pBackground,
				new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints2.CENTER,
						GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// The info label sits in its own row below the background panel and stretches only
		// horizontally.
		getContentPane().add(
				lInfo,
				new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints2.CENTER,
						GridBagConstraints2.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		lInfo.setBorder(SBorderFactory.createSlimBevelBorder(BevelBorder.LOWERED, new Insets(1, 8, 1, 8)));

		pBackground.add(
				pDialog,
				new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints2.CENTER,
						GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		pBackground.add(
				pButtons,
				new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints2.CENTER,
						GridBagConstraints2.BOTH, new Insets(0, 8, 8, 8), 0, 0));
		pDialog.add(
				lPattern,
				new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST,
						GridBagConstraints2.HORIZONTAL, new Insets(8, 8, 8, 0), 0, 0));
		pDialog.add(
				tfPattern,
				new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints2.WEST,
						GridBagConstraints2.HORIZONTAL, new Insets(8, 8, 8, 8), 0, 0));
		// The button panel is anchored east without fill. OK and Cancel therefore keep their
		// preferred size at the right edge, separated by the 10 pixel gap of their grid layout.
		pButtons.add(
				pCommand,
				new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints2.EAST,
						GridBagConstraints2.NONE, new Insets(0, 0, 0, 0), 0, 0));
		pCommand.add(bOK, null);
		pCommand.add(bCancel, null);
		bOK.addActionListener(this);
		bCancel.addActionListener(this);
		tfPattern.setColumns(20);
	}

	public boolean showDialog() {
		// Reset so that a result from an earlier showing does not carry over.
		okPerformed = false;
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		// Adds 10 pixels to each packed dimension. For example, 300x100 becomes 310x110, which on
		// a 1280x1024 screen is centred at (485, 457).
		frameSize.width += 10;
		frameSize.height += 10;
		setSize(frameSize);

		setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

		// Pressing Enter in the dialog triggers OK through the root pane's default button.
		getRootPane().setDefaultButton(bOK);
		show();

		return okPerformed;
	}

	private class Listener extends WindowAdapter implements Runnable {

		public Listener() {
		}

		/**
		 * Focus is requested later through invokeLater, after the activation is handled. run then
		 * puts the caret after the last character, so typing continues behind a prefilled
		 * character.
		 */
		public void windowActivated(WindowEvent event) {
			SwingUtilities.invokeLater(this);
		}

		public void run() {
			tfPattern.requestFocus();
			tfPattern.setCaretPosition(tfPattern.getText().length());
		}
	}

}
