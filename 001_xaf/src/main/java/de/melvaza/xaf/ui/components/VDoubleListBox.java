/*
 * Shows two side-by-side lists of VDoubleListBoxItem with a column of four buttons between them
 * that move either the selected items or all items from one list to the other. Each list is backed
 * by its own VDoubleListBoxModel. The constructors fill the models, initialize places the lazily
 * created widgets into a grid, and initComponents binds the models to the lists and registers one
 * shared Listener on every button. The Listener dispatches on the button's action command and
 * changes the models directly, and the models' change events refresh the lists. Callers read the
 * result back as arrays through getLeftItems and getRightItems, and isDirty tells whether a move
 * button was pressed since construction or the last set call.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SList;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.swing.SScrollPane;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;

/**
 * This is a Swing component for moving elements between 2 lists
 */
 
public class VDoubleListBox extends SPanel {
	
	/**
	 * Set to true by the Listener on every button press, and reset to false by the constructors
	 * and by both set*Items methods; only setDirty fires a property change for it.
	 */
	private boolean dirty = false;
	/**
	 * Model of the left list; its array overload of addElement ignores a null or empty array.
	 */
	private VDoubleListBoxModel leftBox = new VDoubleListBoxModel();
	private VDoubleListBoxModel rightBox = new VDoubleListBoxModel();
	/**
	 * One instance is registered on all four buttons and tells them apart by action command.
	 */
	private Listener listener = new Listener();
	
	/**
	 * Each ivj* widget is created on the first call of its getter and reused afterwards, so
	 * initialize and initComponents work on the same instances.
	 */
	private SPanel ivjSPanel = null;
	private SPanel ivjSPanel2 = null;
	private SScrollPane ivjSPanel3 = null;
	private SPanel ivjSPanel4 = null;
	private SScrollPane ivjSPanel5 = null;
	private SList ivjSList = null;
	private SList ivjSList2 = null;
	private SLabel ivjSLabel = null;
	private SLabel ivjSLabel2 = null;
	private SButton ivjSButton = null;
	private SButton ivjSButton2 = null;
	private SButton ivjSButton3 = null;
	private SButton ivjSButton4 = null;
	
	public VDoubleListBox() {
		super();
		initialize();
		initComponents();
		dirty = false;
	}
	
	public VDoubleListBox(VDoubleListBoxItem[] newLeftItemList, VDoubleListBoxItem[] newRightItemList) {
		this();
		// Items are appended in array order; a null array leaves that list empty.
		leftBox.addElement(newLeftItemList);
		rightBox.addElement(newRightItemList);
		}
	
	/* Lays out the labels, the lists and the button panel */
 	private void initialize() {
		GridBagConstraints constraintsSpanel4;	    
		GridBagConstraints constraintsSPanel3;
		GridBagConstraints constraintsSPanel2;
		GridBagConstraints constraintsSpanel5;
		GridBagConstraints constraintsSPanel1;	
 		
 		// Row 0 holds the two label panels in columns 0 and 2, anchored to the bottom of their
 		// cells. Row 1 holds the left scroll pane, the button panel and the right scroll pane in
 		// columns 0 to 2. The lists get weight 10 against 2 for the button column, so most extra
 		// space goes to the lists, and only the lists fill their cells.
 		constraintsSpanel5 = new GridBagConstraints ();
		constraintsSpanel5.weightx = 10.0;
		constraintsSpanel5.weighty = 10.0;
		constraintsSpanel5.fill = GridBagConstraints.BOTH;
		constraintsSpanel5.gridx = 2;
		constraintsSpanel5.gridy = 1;
		constraintsSpanel5.insets = new Insets (5, 5, 5, 5);
	
		constraintsSpanel4 = new GridBagConstraints ();
		constraintsSpanel4.weightx = 2.0;
		constraintsSpanel4.weighty = 2.0;
		constraintsSpanel4.fill = GridBagConstraints.NONE;
		constraintsSpanel4.gridx = 1;
		constraintsSpanel4.gridy = 1;
		constraintsSpanel4.insets = new Insets (5, 5, 5, 5);

		constraintsSPanel3 = new GridBagConstraints ();
		constraintsSPanel3.weightx = 10.0;
		constraintsSPanel3.weighty = 10.0;
		constraintsSPanel3.fill = GridBagConstraints.BOTH;
		constraintsSPanel3.gridx = 0;
		constraintsSPanel3.gridy = 1;
		constraintsSPanel3.insets = new Insets (5, 5, 5, 5);
		
		constraintsSPanel2 = new GridBagConstraints ();
		constraintsSPanel2.weightx = 1.0;
		constraintsSPanel2.weighty = 1.0;
		constraintsSPanel2.fill = GridBagConstraints.NONE;
		constraintsSPanel2.gridx = 2;
		constraintsSPanel2.gridy = 0;		
		constraintsSPanel2.insets = new Insets (5, 5, 5, 5);
		constraintsSPanel2.anchor = GridBagConstraints.SOUTH;
	
		
		constraintsSPanel1 = new GridBagConstraints ();
		constraintsSPanel1.weightx = 1.0;
		constraintsSPanel1.weighty = 1.0;
		constraintsSPanel1.fill = GridBagConstraints.NONE;
		constraintsSPanel1.gridx = 0;
		constraintsSPanel1.gridy = 0;
		constraintsSPanel1.insets = new Insets (5, 5, 5, 5);
		constraintsSPanel1.anchor = GridBagConstraints.SOUTH;
		
		add(getIvjSPanel(), constraintsSPanel1);
		add(getIvjSPanel2(), constraintsSPanel2);
	 	add(getIvjSPanel3(), constraintsSPanel3);
	 	add(getIvjSPanel4(), constraintsSpanel4);
	 	add(getIvjSPanel5(), constraintsSpanel5);	
		
		// This is only the initial size; a parent layout, such as the frame packed in main, may
		// resize the panel.
		setSize(549, 261);				
	}
	
	private SPanel getIvjSPanel() {
		if(ivjSPanel == null) {
			GridBagConstraints constraintsJLabel1;
			
			ivjSPanel = new SPanel();			
			constraintsJLabel1 = new GridBagConstraints();
			constraintsJLabel1.insets = new Insets (5, 5, 5, 5);
			ivjSPanel.add(getIvjSLabel(), constraintsJLabel1);
	    }
	    return ivjSPanel;
	}
	
	private SPanel getIvjSPanel2() {
		if(ivjSPanel2 == null) {
			GridBagConstraints constraintsJLabel2;
			ivjSPanel2 = new SPanel();
			
			constraintsJLabel2 = new GridBagConstraints();
			constraintsJLabel2.insets = new Insets (5, 5, 5, 5);	
			ivjSPanel2.add(getIvjSLabel2(), constraintsJLabel2);
		}		
	    return ivjSPanel2;
	}
	
	private SScrollPane getIvjSPanel3() {
		if(ivjSPanel3 == null) {
			ivjSPanel3 = new SScrollPane();
			ivjSPanel3.setViewportView(getIvjSList());
		}
		return ivjSPanel3;
	}
	
	private SPanel getIvjSPanel4() {
		if(ivjSPanel4 == null) {
			GridBagConstraints constraintsJLabel2;
			GridBagConstraints constraintsJButton3;
			GridBagConstraints constraintsSbutton2;
			GridBagConstraints constraintsJButton1;
			
			ivjSPanel4 = new SPanel();
			// Stacks the buttons in one column, with > at row 0, >> at row 1, < at row 2 and << at
			// row 3. Each button is stretched horizontally, so all of them take the width of the
			// widest.
			constraintsJButton3 = new GridBagConstraints();
			constraintsJButton3.insets = new Insets (5, 5, 5, 5);
			constraintsJButton3.gridx = 0;
			constraintsJButton3.gridy = 2;
			constraintsJButton3.fill = GridBagConstraints.HORIZONTAL;
			
			constraintsSbutton2 = new GridBagConstraints ();
			constraintsSbutton2.gridx = 0;
			constraintsSbutton2.gridy = 1;
			constraintsSbutton2.insets = new Insets (5, 5, 5, 5);
			constraintsSbutton2.fill = GridBagConstraints.HORIZONTAL;
			
			constraintsJLabel2 = new GridBagConstraints();
			constraintsJLabel2.insets = new Insets (5, 5, 5, 5);	
			constraintsJLabel2.gridx = 0;
			constraintsJLabel2.gridy = 3;
			constraintsJLabel2.fill = GridBagConstraints.HORIZONTAL;
	    	
			constraintsJButton1 = new GridBagConstraints();
			constraintsJButton1.insets = new Insets (5, 5, 5, 5);
			constraintsJButton1.gridx = 0;
			constraintsJButton1.gridy = 0;
			constraintsJButton1.fill = GridBagConstraints.HORIZONTAL;
	    	
			
			ivjSPanel4.add(getIvjSButton(), constraintsJButton1);
			ivjSPanel4.add(getIvjSButton2(), constraintsSbutton2);
			ivjSPanel4.add(getIvjSButton3(), constraintsJButton3);
			ivjSPanel4.add(getIvjSButton4(), constraintsJLabel2);
		}
		return ivjSPanel4;
	}
	
	private SScrollPane getIvjSPanel5() {
		if(ivjSPanel5 == null) {
			ivjSPanel5 = new SScrollPane();
			ivjSPanel5.setViewportView(getIvjSList2());
		}
		return ivjSPanel5;
	}
	
	private SList getIvjSList() {
		if(ivjSList == null) {
			ivjSList = new SList();
			ivjSList.setFont(new Font("Verdana", Font.PLAIN, 11));
		}	
		return ivjSList;
	}
	
	private SList getIvjSList2() {
		if(ivjSList2 == null) {
			ivjSList2 = new SList();
			ivjSList2.setFont(new Font("Verdana", Font.PLAIN, 11));
		}
		return ivjSList2;
	}
	
	private SLabel getIvjSLabel() {
		if(ivjSLabel == null) {
			ivjSLabel = new SLabel();
			ivjSLabel.setName("labelLeftList");
			ivjSLabel.setFont( new Font("Verdana", Font.PLAIN, 11));
		}
		return ivjSLabel;
	}
	
	private SLabel getIvjSLabel2() {
		if(ivjSLabel2 == null) {
			ivjSLabel2 = new SLabel();
			ivjSLabel2.setName("labelRightList");
			ivjSLabel2.setFont(new Font("Verdana", Font.PLAIN, 11));
		}
		return ivjSLabel2;
	}
	
	private SButton getIvjSButton() {
		if(ivjSButton == null) {
			ivjSButton = new SButton();
			ivjSButton.setText(">");
			// The Listener matches on this action command, not on the button text.
			ivjSButton.setActionCommand(">");
			ivjSButton.setFont(new Font("Verdana", Font.PLAIN, 11));
		}
		return ivjSButton;
	}
	
	private SButton getIvjSButton2() {
		if(ivjSButton2 == null) {
			ivjSButton2 = new SButton();
			ivjSButton2.setText(">>");
			ivjSButton2.setActionCommand(">>");
			ivjSButton2.setFont(new Font("Verdana", Font.PLAIN, 11));
		}
		return ivjSButton2;
	}
	
	private SButton getIvjSButton3() {
		if(ivjSButton3 == null) {
			ivjSButton3 = new SButton();
			ivjSButton3.setText("<");
			ivjSButton3.setActionCommand("<");
			ivjSButton3.setFont( new Font("Verdana", Font.PLAIN, 11));
		}
		return ivjSButton3;
	}
	
	private SButton getIvjSButton4() {
		if(ivjSButton4 == null) {
			ivjSButton4 = new SButton();
			ivjSButton4.setText("<<");
			ivjSButton4.setActionCommand("<<");
			ivjSButton4.setFont(new Font("Verdana", Font.PLAIN, 11));
		}
		return ivjSButton4;
	}
	
	
	/**
	 * Connects the buttons
	 */
 	private void initComponents() {
 		// Connect the items to the list
 		getIvjSList().setModel(leftBox);
 		// The lists display the models directly, so every addElement, removeElement or clear on a
 		// model updates the matching list without any further call.
 		getIvjSList2().setModel(rightBox);
 		// Multiple-interval selection lets the single-move buttons carry any set of selected rows
 		// at once.
 		getIvjSList().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
 		getIvjSList2().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); 		
 		
 		//Listener für die Buttons setzen 
 		getIvjSButton().addActionListener(listener);
	    getIvjSButton2().addActionListener(listener);
	    getIvjSButton3().addActionListener(listener);
	    getIvjSButton4().addActionListener(listener);
	}
	
	
	/**
	 * Returns the element of the left list.
	 * @param - none
	 * @return VDoubleListBoxItem[] 
	 */
	public VDoubleListBoxItem[] getLeftItems() {
		// Sized from the model's current count and filled by copyInto, so the caller gets a new
		// array in list order that holds the same item objects as the model. An empty list gives a
		// zero-length array.
		VDoubleListBoxItem[] returnValue = new VDoubleListBoxItem[leftBox.getSize()];	
	    
		leftBox.copyInto(returnValue);
		return returnValue;
	}
	
	
	/**
	 * Returns the element of the right list.
	 * @param - none
	 * @return VDoubleListBoxItem[]
	 */
	public VDoubleListBoxItem[] getRightItems() {
		VDoubleListBoxItem[] returnValue = new VDoubleListBoxItem[rightBox.getSize()];
	
		rightBox.copyInto(returnValue);
		return returnValue;
	}
	
	/**
	 * Sets the elements of the left list.
	 * @param newLeftItemList - List of VDoubleListBoxItems
	 * @return void 
	 */
	public void setLeftItems(VDoubleListBoxItem[] newLeftItemList) {
		// Replaces the whole content; a null or empty array leaves the list empty. dirty is reset
		// here without a property change.
		leftBox.removeAllElements();
		leftBox.addElement(newLeftItemList);
		dirty = false;
	}
	
	
	/**
	 * Sets the elements of the right list.
	 * @param newRightItemList - List of VDoubleListBoxItems
	 * @return void 
	 */
	public void setRightItems(VDoubleListBoxItem[] newRightItemList) {
		rightBox.removeAllElements();
		rightBox.addElement(newRightItemList);
		dirty = false;
	}
	
	
	/**
	 * Main Method
	 * Only test a new intance
	 * @param Uses the standard parameter
	 * @return void
	 */
	public static void main(String[] args) {
		
		// Demo: shows the box in a frame with three items on the left and two on the right, and
		// prints the names in each list when the window closes.
		VDoubleListBoxItem[] left = new VDoubleListBoxItem[3];
		left[0] = new VDoubleListBoxItem("Jonas", new Integer(1));
		left[1] = new VDoubleListBoxItem("Lena", new Integer(2));
		left[2] = new VDoubleListBoxItem("Paul", new Integer(3));
		
		VDoubleListBoxItem[] right = new VDoubleListBoxItem[2];
		right[0] = new VDoubleListBoxItem("Marie", new Integer(5));
		right[1] = new VDoubleListBoxItem("Felix", new Integer(10));
		
		final VDoubleListBox box = new VDoubleListBox(left, right)
		{
			public String getResourceString(String key)
			{
					return null;
			}
		};
		JFrame frame = new JFrame();
			
			frame.getContentPane().add(box);
			frame.addWindowListener(new WindowAdapter()
			{
				public void	windowClosing(WindowEvent e)
				{
					VDoubleListBoxItem[] resultLeft = box.getLeftItems();
					VDoubleListBoxItem[] resultRight = box.getRightItems();
					System.out.println("Result left Box: ");
					for(int z=0; z < resultLeft.length; z++)
					{
						System.out.println("   " + resultLeft[z].getElementName());
					}	
					
					System.out.println("Result right Box: ");
					for(int z=0; z < resultRight.length; z++)
					{
						System.out.println("   " + resultRight[z].getElementName());
					}	
					System.exit(0);
				}	
			});
			frame.pack();
			frame.setVisible(true);
	}
	
	
	private class Listener implements ActionListener {
		public Listener() {
			super();
			}
	
		/*
		 * Moves the Items between the two lists
		 */
		public void actionPerformed(ActionEvent e) {
			// dirty becomes true on any press, even when nothing is selected or the source list is
			// empty. It is assigned directly, so no property change fires.
			dirty = true;
			String command = e.getActionCommand();
			if(">".equals(command)) 
			{
				Object selectedObjects[] = getIvjSList().getSelectedValues();
				// getSelectedIndex gives the lowest selected row, or -1 when nothing is selected.
				// After the removals, that row shows whichever item has moved up into it.
				int index = getIvjSList().getSelectedIndex();
				for(int i=0; i < selectedObjects.length; i++)
				{
					System.out.println("selectedValue" +selectedObjects[i]);
					rightBox.addElement(selectedObjects[i]);
					// removeElement drops the first entry equal to the selected item. Because
					// VDoubleListBoxItem compares by name, an earlier item with the same name is
					// removed in its place. Moved items are appended to the right list in
					// ascending row order.
					leftBox.removeElement(selectedObjects[i]);
				}
				getIvjSList().ensureIndexIsVisible(index);
				getIvjSList().clearSelection();
				getIvjSList().repaint();
				getIvjSList2().repaint();
			
			} 
			else
			if(">>".equals(command)) 
			{
				// Copies every left item, in order, to the end of the right list, then empties the
				// left model with one clear call. The loop only reads, so getSize stays fixed
				// while it runs.
				for(int i=0; i < leftBox.getSize(); i++)
				{
					rightBox.addElement(leftBox.getElementAt(i));
				}
				leftBox.clear();
				
			} 
			else
			if("<".equals(command)) 
			{				
				// Mirror of the > branch from right to left, without the console output.
				Object selectedObjects[] = getIvjSList2().getSelectedValues();
				int index = getIvjSList2().getSelectedIndex();
				for(int i=0; i < selectedObjects.length; i++)
				{
					leftBox.addElement(selectedObjects[i]);
					rightBox.removeElement(selectedObjects[i]);
				}
				getIvjSList2().ensureIndexIsVisible(index);
				getIvjSList2().clearSelection();
				getIvjSList2().repaint();
				getIvjSList().repaint();
			
			}
			else
			if("<<".equals(command)) 
			{
				// Mirror of the >> branch: appends every right item to the left list, then clears
				// the right model.
				for(int i=0; i < rightBox.getSize(); i++)
				{
					leftBox.addElement(rightBox.getElementAt(i));
				}
				rightBox.clear();
						
			}
		}
	}
	
	/*
	 * Add a Elements to the List
	 * @param vector - the list
	 * @return void 
	 */
	private class VDoubleListBoxModel extends DefaultListModel
	{
		/**
		 * Returns at once for null or zero length. Otherwise each entry goes through the inherited
		 * addElement(Object), which fires the list-data event that repaints the bound list.
		 */
		private void addElement(VDoubleListBoxItem[] vector) {
			if(vector == null || vector.length<=0)
				return;
			for(int i=0; i<vector.length; i++)
			{
				addElement((Object) vector[i]);
	      	}
		}
	}
	
	/**
	 * The argument becomes the label text unchanged.
	 */
	public void updateLabelLeft(String key) {
		getIvjSLabel().setText(key);
	}
	
	public void updateLabelRight(String key){
		getIvjSLabel2().setText(key);
	}
	
	/**
	 * Return <code>true</code> if the datamodel was manipulated
	 * @return <code>boolean</code>
	 */
	public boolean isDirty() {
		return dirty;
	}
	
	/**
	 * Updates dirty property and notifies listeners if needed.
	 * @return void
	 * @param newDirty <code>boolean</code>
	 */
	public void setDirty(boolean newDirty) {
		// The firePropertyChange call notifies listeners only when old and new differ, so setting
		// the current value again notifies no one.
		boolean oldDirty = dirty;
		dirty = newDirty;
		firePropertyChange("dirty", oldDirty, newDirty);
	}
}
