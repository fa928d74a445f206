/*
 * Adapts a VTextField as a combo box editor: items go into the field through setValue and come
 * back through getValue. Each value change of that field is passed on to every registered
 * ActionListener as an action event whose command is the field's current text.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.SBorderFactory;
import de.melvaza.xaf.ui.components.event.ValueChangeEvent;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ComboBoxEditor;

public class VComboBoxEditor implements ComboBoxEditor, ValueChangeListener {

  private VTextField editor=new VTextField();
  /**
   * Listeners in registration order; the same listener can be added more than once and is then
   * called once per entry.
   */
  private Vector actionListeners=new Vector(1);

  public VComboBoxEditor() {
    editor.setBorder(SBorderFactory.createEmptyBorder(0, 2, 0, 2));
    editor.addValueChangeListener(this);
  }

  public VComboBoxEditor(final int length) {
    this();
    setMaxLength(length);
  }

  public synchronized void addActionListener(ActionListener l) {
    actionListeners.addElement(l);
  }

  protected void fireActionEvent() {
    for (int i=0; i<actionListeners.size(); i++) {
      // A new event per listener, with this editor as source and the text at the time of the call.
      ActionEvent event=new ActionEvent(this, ActionEvent.ACTION_PERFORMED, editor.getText());
      ((ActionListener)actionListeners.elementAt(i)).actionPerformed(event);
    }
  }

  public Component getEditorComponent() {
    return editor;
  }

  public Object getItem() {
    // Returns the field's value, not its raw text.
    return editor.getValue();
  }

  public int getMaxLength() {
    return editor.getMaxLength();
  }

  public synchronized void removeActionListener(ActionListener l) {
    actionListeners.removeElement(l);
  }

  public void selectAll() {
    editor.selectAll();
  }

  public void setItem(Object anObject) {
    editor.setValue(anObject);
  }

  public void setMaxLength(int length) {
    editor.setMaxLength(length);
  }

  /**
   * Forwards value changes of the editor as action events.
   */
  public void valueChanged(ValueChangeEvent event) {
    fireActionEvent();
  }
}
