/*
 * Edits table cells with one reused JCheckBox for Boolean values and one reused JTextField for
 * everything else. getEditingComponent picks the component, loads the value and remembers the type
 * and listener; getValue later reads back from the component chosen last. Pressing Enter in the
 * text field or toggling the checkbox fires actionPerformed, which tells the current listener that
 * editing stopped.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class DefaultCellEditor implements CellEditor, ActionListener
{

  private static final int BOOLEAN = 1;
  private static final int TEXT    = 2;

  /**
   * Starts as TEXT, so a getValue call before any getEditingComponent call reads the text field.
   */
  private int                   valueType = TEXT;
  private JTextField            textField;
  private JCheckBox           checkBox;

  private CellEditorListener listener;
  
	public DefaultCellEditor()
	{
		textField = new JTextField();
		textField.addActionListener(this);
		textField.setBorder(new LineBorder(Color.black));

		checkBox = new JCheckBox();
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.addActionListener(this);
		checkBox.setBorderPainted(true);
		checkBox.setBorder(new LineBorder(Color.black));
	}
	  
  public synchronized void actionPerformed(ActionEvent e)
  	{
  		System.out.println("CellEditor: actionPerformed()");
  		ChangeEvent ce = new ChangeEvent(this);
  		
  		if ( listener!=null )
  		{
  			listener.editingStopped(ce);
  		}
  	}

  public JComponent getEditingComponent(
  								CellEditorListener l, 
  								Object value)
  	{

		// Replaces any earlier listener, so only the listener from the latest call is notified.
		listener = l;

		if ( value instanceof Boolean )
		{
		  valueType = BOOLEAN;

		  checkBox.setSelected(((Boolean)value).booleanValue());
		  return checkBox;
		}
		else
		{
		  valueType = TEXT;

	  	// A null value is shown as an empty text field.
	  	textField.setText(value == null ? "" : value.toString());
		  return textField;
		}
	}

  public Object getValue()
  {
    switch (valueType)
    {
      case  BOOLEAN: return checkBox.isSelected()?Boolean.TRUE:Boolean.FALSE;
      default:       return textField.getText();
    }
  }
}
