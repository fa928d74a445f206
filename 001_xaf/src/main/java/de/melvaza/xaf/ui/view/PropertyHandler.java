package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.SDataModel;
import de.melvaza.xaf.swing.SIcon;
import de.melvaza.xaf.swing.STable;
import de.melvaza.xaf.swing.STextArea;
import de.melvaza.xaf.swing.STextField;
import de.melvaza.xaf.swing.STextPane;
import de.melvaza.xaf.ui.components.ValueChangeField;
import de.melvaza.xaf.ui.components.event.ValueChangeEvent;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;
import de.melvaza.xaf.ui.model.Model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;

/** Handler für Modell</br>
 * Bindet ein Objekt an das Modell aus ValueChangeField, STextField,
 * STextArea, STextPane, JTextComponent, JToggleButton, JComboBox, JLabel,
 * STable, JTree und JButton</br>
 * Ereignisse und Eigenschaften der Felder werden je nach Zugriffs-Art
 * mit dem Modell synchronisiert.
 */
public class PropertyHandler implements 
    FocusListener, 
    ChangeListener, 
    PropertyChangeListener,
    ActionListener,
    ValueChangeListener {

  /**
   * One binding of a property name to a field with its access type. A field may be bound under
   * several names, and a name to several fields.
   */
  private class PropertyListElement {
    public String name;
    public Object field;
    public int type;
    public PropertyListElement(String name, Object field, int type) {
      this.name = name;
      this.field = field;
      this.type = type;
    }
  }
  /**
   * Bindings in insertion order; every event handler scans all of them.
   */
  private Vector vector = new Vector();

  /** Bezug zum Modell (Model) */
  private Model model = null;

  /** Zugriffs-Art */
  public static final int READ_ONLY = 1;
  public static final int WRITE_ONLY = 2;
  public static final int READ_WRITE = 3;

  public PropertyHandler() {
  }
  /**
   * @param model
   */
  public PropertyHandler(Model model) {
    setModel(model);
  }
  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    for (int i = 0; i < vector.size(); i++) {
      PropertyListElement element = (PropertyListElement) vector.elementAt(i);
      // Only combo boxes are registered as action listeners; the check also guards against other
      // sources.
      if (element.field == source && element.field instanceof JComboBox) {
        Object item = ((JComboBox) element.field).getSelectedItem();
        String name = element.name;
        setModelProperty(name, item, element.type);
      }
    }
  }
  /** fügt ein Feld für eine Eigenschaft des Modells hinzu */
  public synchronized void add(String propertyName, Object field) {
    // Labels and tables only display, so they default to READ_ONLY; everything else to READ_WRITE.
    int type = READ_WRITE;
    // Entscheidung im Falle :READ_ONLY oder READ_WRITE
    if (field instanceof JLabel) {
      // Label -> nur Lesen
      type = READ_ONLY;
    } 
    else if (field instanceof STable) {
      // STable -> nur Lesen
      type = READ_ONLY;
    }
    add(propertyName, field, type);
  }
  /** Fügt ein Feld für eine Eigenschaft des Modells mit Zugriffs-Art hinzu */
  public synchronized void add(String propertyName, Object field, int type) {
    // Any value other than READ_ONLY or WRITE_ONLY becomes READ_WRITE.
    if (type != READ_ONLY && type != WRITE_ONLY) {
      type = READ_WRITE;
    }
    vector.addElement(new PropertyListElement(propertyName, field, type));
    // Listeners are attached only for writable bindings. ValueChangeField is tested first, so a
    // field that is also a text component gets only the value-change listener.
    if (type == READ_WRITE || type == WRITE_ONLY) {
      // neues -> schreibende Observer notwendig

      if (field instanceof ValueChangeField) {
        // ValueChange
        ValueChangeField vt = (ValueChangeField) field;
        vt.addValueChangeListener(this);
      }
      else if (field instanceof JTextComponent) {
        // Eingabefeld
        JTextComponent tf = (JTextComponent) field;
        tf.addFocusListener(this);
      }
      else if (field instanceof STextArea) {
        // mehrzeilige Eingabefelder
        STextArea tf = (STextArea) field;
        tf.addFocusListener(this);
      }
      else if (field instanceof STextPane) {
        // mehrzeilige Eingabefelder
        STextPane tf = (STextPane) field;
        tf.addFocusListener(this);
      }
      else if (field instanceof JToggleButton) {
        JToggleButton tb = (JToggleButton) field;
        tb.addChangeListener(this);
      }
      else if (field instanceof JComboBox) {
        JComboBox cb = (JComboBox) field;
        cb.addActionListener(this);
      }
      else if (field instanceof STable) {
        // lese keine Field -> nicht schreiben
      }
      else if (field instanceof JLabel) {
        // JLabels werden nicht veraendert
      }
      else {
        // unbehandelt, ignoriert
      }
    }
  }
  /** Fixe Source: benutze den aeusseren STextArea/STextPane, falls vorhanden */
  private Object fixSource(JTextComponent field) {
    // A field without a parent is returned as is. The component two container levels up is
    // returned when it is an STextArea or STextPane, so focus events match the registered wrapper.
    Object parent = field.getParent() != null ? field.getParent().getParent() : null;
    if (parent instanceof STextArea) {
      return parent;
    }
    else if (parent instanceof STextPane) {
      return parent;
    }
    else {
      return field;
    }
  }
  /* (non-Javadoc)
   * @see java.awt.event.FocusListener#focusGained(FocusEvent)
   */
  public void focusGained(FocusEvent e) {
  }
  /* (non-Javadoc)
   * @see java.awt.event.FocusListener#focusLost(FocusEvent)
   */
  public void focusLost(FocusEvent e) {
    // Losing focus pushes the field's text into the model.
    Object source = e.getSource();
    if (source instanceof JTextComponent) {
      source = fixSource((JTextComponent) source);
    }
    Object value;
    for (int i = 0; i < vector.size(); i++) {
      PropertyListElement element = (PropertyListElement) vector.elementAt(i);
      if (element.field == source) {
        // Source -> Model
        if (source instanceof STextField) {
          // richtiges Validieren des Wertes
          ((STextField) source).setValue(((STextField) source).getText());
          // Wert holen
          value = ((STextField) source).getValue();
          setModelProperty(element.name, value, element.type);
        }
        else if (source instanceof STextPane) {
          // Other text is trimmed, and blank text is stored as null.
          value = trim(((STextPane) source).getText());
          setModelProperty(element.name, value, element.type);
        }
        else if (source instanceof STextArea) {
          value = trim(((STextArea) source).getText());
          setModelProperty(element.name, value, element.type);
        }
        else if (source instanceof JTextComponent) {
          value = trim(((JTextComponent) source).getText());
          setModelProperty(element.name, value, element.type);
        }
      }
    }
  }
  /**
   * @return Returns the model.
   */
  public Model getModel() {
    return model;
  }
  /** Namen der PropertyNamen eines Objekts */
  public Collection getPropertyNames(Object field) {
    ArrayList propertyNames = new ArrayList();
    for (int i = 0; i < vector.size(); i++) {
      PropertyListElement element = (PropertyListElement) vector.elementAt(i);
      if (element.field == field) {
        propertyNames.add(element.name);
      }
    }
    return propertyNames;
  }
  /* (non-Javadoc)
   * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent evt) {
    Object source = evt.getSource();
    String propertyName = evt.getPropertyName();
    for (int i = 0; i < vector.size(); i++) {
      PropertyListElement element = (PropertyListElement) vector.elementAt(i);
      // Model to field: every binding with this name is updated, whatever the event source.
      if (element.name.equals(propertyName)) {
        // Model -> Field
        setFieldProperty(element.field, evt.getNewValue(), element.type);
      }
    }
  }
  /** Vom Model in das Feld schreiben */
  private void setFieldProperty(Object field, Object value, int type) {
    if (field == null) {
      return;
    }
    // WRITE_ONLY fields are never written from the model.
    if (type != READ_WRITE && type != READ_ONLY) {
      // WRITE_ONLY -> nicht auf Field schreiben
      return;
    }
    // --> neuer Wert übertragen
    if (field instanceof ValueChangeField) {
      // Kurzes Abmelden, um Endlosschleife zu vermeiden
      ((ValueChangeField) field).removeValueChangeListener(this);
      // Modell Wert in das Value-Changer Feld übertragen
      ((ValueChangeField) field).setValue(value);
      // Neues Anmelden
      ((ValueChangeField) field).addValueChangeListener(this);
    }
    else if (field instanceof STextField && value != null) {
      ((STextField) field).setValue(value != null ? value : null);
    }
    else if (field instanceof JTextComponent) {
      ((JTextComponent) field).setText(value != null ? value.toString() : null);
    }
    else if (field instanceof STextPane) {
      ((STextPane) field).setText(value != null ? value.toString() : null);
    }
    else if (field instanceof STextArea) {
      ((STextArea) field).setText(value != null ? value.toString() : null);
    }
    else if (field instanceof JToggleButton) {
      // Null and non-Boolean values deselect the button.
      boolean state = value instanceof Boolean
         ? ((Boolean) value).booleanValue()
         : false;
      ((JToggleButton) field).setSelected(state);
    }
    else if (field instanceof JLabel) {
      if (value instanceof SIcon) {
        ((JLabel) field).setIcon((Icon) value);
      }
      else {
        // Null or empty text is replaced by " ", so the label never gets empty text.
        String text = value != null ? value.toString() : " ";
        ((JLabel) field).setText(text.length() > 0 ? text : " ");
      }
    }
    else if (field instanceof JButton) {
      // Only icons reach buttons; any other value is ignored.
      if (value instanceof SIcon) {
        ((JButton) field).setIcon((SIcon) value);
      }
    }

    else if (field instanceof JTree) {
      ((JTree) field).setModel((TreeModel) value);
    }
    else if (field instanceof STable) {
      ((STable) field).setDataModel((SDataModel) value);
    }
    else if (field instanceof JComboBox) {
      // A ComboBoxModel replaces the item list; any other value is selected as an item.
      if ( value instanceof ComboBoxModel ) {
	      ((JComboBox) field).setModel((ComboBoxModel) value);
	}
	else {
	      ((JComboBox) field).setSelectedItem( value );
	}
    }
  }
  /**
   * @param newModel The model to set.
   */
  public void setModel(Model newModel) {
    // The listener moves from the old model to the new one. Fields are not refreshed here; that is
    // done by syncFields.
    if (model != null) {
      model.removePropertyChangeListener(this);
    }
    this.model = newModel;
    if (model != null) {
      model.addPropertyChangeListener(this);
    }
  }
  /** Wert in das Model schreiben */
  private void setModelProperty(String name, Object value, int type) {
    // READ_ONLY bindings never reach the model, and with no model the value is dropped.
    if (type != READ_WRITE && type != WRITE_ONLY) {
      // READ_ONLY -> nicht auf Model schreiben
      return;
    }
    if (getModel() != null) {
      getModel().setProperty(name, value);
    }
  }
  /* (non-Javadoc)
   * @see javax.swing.event.ChangeListener#stateChanged(ChangeEvent)
   */
  public void stateChanged(ChangeEvent e) {
    Object source = e.getSource();
    for (int a = 0; a < vector.size(); a++) {
      PropertyListElement element = (PropertyListElement) vector.elementAt(a);
      if (element.field == source && element.field instanceof JToggleButton) {
        // Change events also fire on press and rollover, so the same state may be written several
        // times.
        Boolean state = new Boolean(((JToggleButton) element.field).isSelected());
        setModelProperty(element.name, state, element.type);
      }
    }
  }
  /** Alle Felder mit den Werten des Models aktualisieren </br>
   * Wie eine Unterprogramm-Startup-Routine.</br>
   */
  public void syncFields() {
    // Fills every READ_ONLY and READ_WRITE field from the model's current values.
    if (getModel() == null) {
      return;
    }
    for (int i = 0; i < vector.size(); i++) {
      PropertyListElement element = (PropertyListElement) vector.elementAt(i);
      setFieldProperty(element.field, model.getProperty(element.name),
          element.type);
    }
  }
  /** Alle Feld-Werte auf einmal in das Model übertragen.</br>
   * Wie eine Unterprogramm-Shutdown-Routine.</br>
   */
  public void syncModel() {
    // Pushes every writable field to the model. Labels, tables, trees and buttons are skipped via
    // continue.
    if (getModel() == null) {
      return;
    }
    Object value;
    for (int i = 0; i < vector.size(); i++) {
      PropertyListElement element = (PropertyListElement) vector.elementAt(i);
      Object field = element.field;
      // Model mit Feld-Wert aktualisieren
      if (field instanceof ValueChangeField) {
        ((ValueChangeField) field).recalcValue();
        value = ((ValueChangeField) field).getValue();
      }
      else if (field instanceof STextField) {
        // Validieren des Wertes
        ((STextField) field).setValue(((STextField) field).getText());
        // Hole Wert
        value = ((STextField) field).getValue();
        // String-Werte trimmen
        if (value instanceof String) {
          // Here STextField strings are trimmed, unlike in focusLost.
          value = trim((String) value);
        }
      }
      else if (field instanceof JTextComponent) {
        value = trim(((JTextComponent) field).getText());
      }
      else if (field instanceof STextArea) {
        value = trim(((STextArea) field).getText());
      }
      else if (field instanceof STextPane) {
        value = trim(((STextPane) field).getText());
      }

      else if (field instanceof JToggleButton) {
        value = new Boolean(((JToggleButton) field).isSelected());
      }
      else if (field instanceof JComboBox) {
        value = ((JComboBox) field).getSelectedItem();
      }
      else {
        // keine Uebergabe -> weiter
        continue;
      }
      setModelProperty(element.name, value, element.type);
    }
  }
  /** Entfernt Leerzeichen am Rand; leerer Text ergibt null */
  private String trim(String text) {
    if (text == null) {
      return null;
    }
    // "  a b " gives "a b"; "   " gives null.
    text = text.trim();
    return text.length() > 0 ? text : null;
  }
  /* (non-Javadoc)
   * @see de.melvaza.xaf.ui.components.event.ValueChangeListener#valueChanged(ValueChangeEvent)
   */
  public void valueChanged(ValueChangeEvent event) {
    Object source = event.getSource();
    for (int i = 0; i < vector.size(); i++) {
      PropertyListElement element = (PropertyListElement) vector.elementAt(i);
      if (element.field == source && element.field instanceof ValueChangeField) {
        Object value = ((ValueChangeField) element.field).getValue();
        setModelProperty(element.name, value, element.type);
      }
    }
  }
}
