/*
 * Connects the named Swing components of a View to property change events in both directions.
 * controlView walks the component tree, stores each component under its name and attaches one
 * shared UniversalListener, which turns user edits into events named after the component and sets
 * the dirty flag. In the other direction, propertyChange looks up the component by the event's
 * property name and writes the new value into it, with updating set so the component's own events
 * are not sent back out. Text components report only when focus leaves them with changed trimmed
 * text, and toggle buttons only when their selection flips.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.SDataModel;
import de.melvaza.xaf.swing.STable;
import de.melvaza.xaf.ui.components.AbstractVTextField;
import de.melvaza.xaf.ui.components.event.ValueChangeEvent;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;
import de.melvaza.xaf.util.PropertyChangeSupportingObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

public class AutoPropertyHandler extends PropertyChangeSupportingObject implements PropertyChangeListener {

	/**
	 * One listener instance shared by every field; each callback works out the field from the
	 * event source.
	 */
	private UniversalListener listner = new UniversalListener();

	/**
	 * Maps component name to component; components with the same name, including unnamed ones
	 * under the null key, replace each other, and the last one found wins.
	 */
	private HashMap fields = new HashMap();

    /**
     * Set by each outgoing property change and cleared only by controlView or setDirty(false).
     */
    private boolean dirty = false;

    /**
     * True only while propertyChange writes into a field, so the combo box, toggle button and
     * value-field callbacks can skip the events that write causes.
     */
    private boolean updating = false;

    /**
     * Last known selected state of each toggle button, because Swing also sends change events for
     * arming, pressing and rollover without any change in selection.
     */
    private HashMap selection = new HashMap();

    public AutoPropertyHandler(){

	}


	public AutoPropertyHandler(View pView) {
		super();
		controlView(pView);
	}

	/**
	 * Clears dirty before registering, so a freshly bound view starts out unchanged.
	 */
	public void controlView(View pView) {
        setDirty(false);
        addListener(pView);
	}

    /**
     * Depth-first walk that stores every component, containers and non-editable ones included,
     * under its name.
     */
    private void addListener(Container parent){
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length;i++){
            Component component = children[i];
            add(component.getName(), component);
            if (component instanceof Container){
                addListener((Container)component);
            }
        }
    }

	private synchronized void add(String propertyName, Object field) {
		fields.put(propertyName, field);
		// Checked before the JTextComponent branch, so value fields get a value-change listener
		// instead of a focus listener; plain text components report only on focus loss, not per
		// keystroke.
		if (field instanceof AbstractVTextField) {
			AbstractVTextField avt = (AbstractVTextField) field;
			avt.addValueChangeListener(listner);

		} else if (field instanceof JTextComponent) {
			JTextComponent tf = (JTextComponent) field;
			tf.addFocusListener(listner);

		} else if (field instanceof JToggleButton) {
			JToggleButton tb = (JToggleButton) field;
			// Records the starting selection as the baseline that stateChanged compares against.
			selection.put(tb, new Boolean(tb.isSelected()));
			tb.addChangeListener(listner);

		} else if (field instanceof JComboBox) {
			JComboBox cb = (JComboBox) field;
			cb.addActionListener(listner);

		} else if (field instanceof JLabel) {

		}


	}

	private void fireProperty(JComponent field) {
		String propertyName = field.getName();

		Object value = null;
		if (field instanceof JTextComponent) {
			JTextComponent tf = (JTextComponent) field;
			// Text goes through trim, so blank text is reported as null.
			value = trim(tf.getText());

		} else if (field instanceof JToggleButton) {
			JToggleButton tb = (JToggleButton) field;
			value = new Boolean(((JToggleButton.ToggleButtonModel)tb.getModel()).isSelected());

		} else if (field instanceof JComboBox) {
			JComboBox cb = (JComboBox) field;
			value = cb.getSelectedItem();
		}
        
        setDirty(true);
		firePropertyChange(propertyName, null, value);
	}
	
    /**
     * Returns null for blank input, for example "  ab " gives "ab" and "   " gives null, so empty
     * fields and unset values compare equal.
     */
    private String trim(String text){
        if (text == null){
            return null;
        }
        
        text = text.trim();
        
        return (text.length() > 0 ? text : null);
    }

	
	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// A null value clears a text field and is otherwise ignored. Text fields receive value
		// + "". A toggle button needs a Boolean and a table needs an SDataModel, or the cast
		// fails. Setting a value field, toggle button or combo box here makes it call this handler's
		// own listeners, which ignore it.
		Object field = fields.get(evt.getPropertyName());
		Object value = evt.getNewValue();

		if(value == null && !(field instanceof JTextComponent)) {
			return;
		}

		// The finally block resets updating even when setField throws, for example on a failed
		// cast, so later user edits are still reported.
		updating = true;
		try {
			setField(field, value);
		} finally {
			updating = false;
		}
	}

	/**
	 * Fields of other types, and names with no registered component, get a null field and are left
	 * unchanged.
	 */
	private void setField(Object field, Object value) {
		if (field instanceof AbstractVTextField) {
			AbstractVTextField avt = (AbstractVTextField) field;
			avt.setValue(value);
		
		} else if (field instanceof JTextComponent) {
			JTextComponent tf = (JTextComponent) field;
			tf.setText(value == null ? "" : value + "");

		} else if (field instanceof JToggleButton) {
			JToggleButton tb = (JToggleButton) field;
			tb.setSelected(((Boolean)value).booleanValue());
		} else if (field instanceof JComboBox) {
			JComboBox cb = (JComboBox) field;
			cb.setSelectedItem(value);
		
		} else if (field instanceof STable){
			STable st = (STable) field;
			st.setDataModel((SDataModel)value);
		}

	}


	/**
	 * An inner class, so its firePropertyChange calls reach the handler's override and mark it
	 * dirty.
	 */
	public class UniversalListener implements FocusListener, ChangeListener, PropertyChangeListener, ActionListener, ValueChangeListener {

		/**
		 * Trimmed text of the text component that most recently gained focus; it serves as the old
		 * value for the next focus loss.
		 */
		private Object focusValue;

		/**
		 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
		 */
		public void focusGained(FocusEvent e) {
            Object source = e.getSource();
            if (source instanceof JTextComponent){
                focusValue = trim(((JTextComponent)source).getText());
            }
		}

		/**
		 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
		 */
		public void focusLost(FocusEvent e) {
			Component source = (Component)e.getSource();

            Object value = null;

            if (source instanceof JTextComponent){
                value = trim(((JTextComponent)source).getText());
                // For example text "abc" on focus gain and " abc " on focus loss trim to the same
                // value, so no event is sent.
                if (value == null ? focusValue == null : value.equals(focusValue)){
                    return;
                }
            }

			// Old value is always null, so anything listening to the handler sees each report as a
			// change.
			firePropertyChange(source.getName(), null, value);
		}

		/**
		 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
		 */
		public void stateChanged(ChangeEvent e) {
			JToggleButton source = (JToggleButton)e.getSource();
			Object value = new Boolean(source.getModel().isSelected());

			// put stores the new state even while updating, so the baseline stays current after
			// programmatic changes; an unchanged state or a programmatic change is not reported.
			if (value.equals(selection.put(source, value)) || updating) {
				return;
			}

			if (value != null) {
				firePropertyChange(source.getName(), null, value);
			}
			
		}

		/**
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent evt) {
            // doNothing
		}

		/**
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			JComboBox source = (JComboBox)e.getSource();
			Object value = source.getSelectedItem();

			// An empty selection is not reported.
			if (value != null && !updating) {
				firePropertyChange(source.getName(), null, value);
			}

        }

		/**
		 * @see de.melvaza.xaf.ui.components.event.ValueChangeListener#valueChanged(de.melvaza.xaf.ui.components.event.ValueChangeEvent)
		 */
		public void valueChanged(ValueChangeEvent event) {
			// Unchanged values are ignored; unlike the other callbacks this one passes the real
			// old value.
			if (updating || (event.getNewValue() == null ? event.getOldValue() == null
					: event.getNewValue().equals(event.getOldValue()))) {
				return;
			}
			String name = ((AbstractVTextField)event.getSource()).getName();
			firePropertyChange(name, event.getOldValue(), event.getNewValue());
		}

	}
	/**
	 * @return Returns the dirty.
	 */
	public boolean isDirty() {
		return dirty;
	}
	/**
	 * @param dirty The dirty to set.
	 */
	public void setDirty(boolean dirty) {
		boolean oldValue = this.dirty;
        this.dirty = dirty;
	}
    
    /**
     * Every change sent out by the handler or its listener marks it dirty before listeners are
     * notified.
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        setDirty(true);
        super.firePropertyChange(propertyName, oldValue, newValue);
    }
}
