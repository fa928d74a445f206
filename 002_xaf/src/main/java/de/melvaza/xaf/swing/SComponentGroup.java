/*
 * Collects SComponent members so that clearing, editability and enabling can be applied to all of
 * them at once. clear, setEditable and setEnabled each go through doOnAll. For every member,
 * doOnAll builds an SCommand and passes it to iterateAllComponents, which reaches the member and
 * the SComponent children of nested SPanels, then repaints the member. The group's own editable
 * and enabled flags only record the last value requested.
 */
package de.melvaza.xaf.swing;

import de.melvaza.xaf.util.SCommand;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

public class SComponentGroup
    implements SComponent {
  /**
   * Operation codes that doOnAll switches on; CLEAR ignores the boolean argument.
   */
  public static final int CLEAR = 0,
      EDITTABLE = 1,
      ENABLE = 2;
  private Vector comps = new Vector();
  private boolean editable = true;
  private boolean enabled = true;

  public SComponentGroup() {
  }

  public SComponentGroup(SComponent comp) {
    add(comp);
  }

  /**
   * Members are appended in order with no duplicate check, and the argument is returned so a
   * caller can keep using it.
   */
  public SComponent add(SComponent comp) {
    comps.addElement(comp);
    return comp;
  }

  public void clear() {
    doOnAll(true, CLEAR);
  }

  public boolean contains(Object comp) {
    return comps.contains(comp);
  }

  /**
   * Repainting follows the propagation step so text fields, combo boxes and the text field inside
   * an SButtonChoise show the new state; other member types are not repainted here.
   */
  private void doOnAll(boolean value, int type) {
    SComponent comp = null;
    Enumeration enumeration = comps.elements();
    while (enumeration.hasMoreElements()) {
      comp = (SComponent) enumeration.nextElement();
      switch (type) {
        case CLEAR:
          propagateClear(comp);
          break;
        case EDITTABLE:
          propagateEditable(value, comp);
          break;
        case ENABLE:
          propagateEnable(value, comp);
          break;
      }
      if (comp instanceof STextField)
        ( (STextField) comp).repaint();
      else if (comp instanceof SButtonChoise)
        ( (SButtonChoise) comp).textField.repaint();
      else if (comp instanceof SComboBox)
        ( (SComboBox) comp).repaint();
    }
  }

  public Enumeration elements() {
    return comps.elements();
  }

  public boolean isEditable() {
    return editable;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Recursion only descends through children that are both SComponent and SPanel; plain AWT
   * children and everything below them are skipped.
   */
  private void iterateAllComponents(SCommand pCommand, SComponent pComp) {
    pCommand.exec(pComp);
    if (pComp instanceof SPanel) {
      Component[] children = ( (SPanel) pComp).getComponents();
      for (int i = 0; i < children.length; i++) {
        Component child = children[i];
        if (child instanceof SComponent) {
          pCommand.exec( (SComponent) child);
          if (child instanceof SPanel)
            iterateAllComponents(pCommand, (SComponent) child);
        }
      }
    }
  }

  private void propagateClear(SComponent comp) {
    SCommand command = new SCommand() {
      public void exec(Object sC) {
        ( (SComponent) sC).clear();
      }
    };
    iterateAllComponents(command, comp);
  }

  private void propagateEditable(boolean value, SComponent comp) {
    final boolean value_ = value;
    SCommand command = new SCommand() {
      public void exec(Object sC) {
        ( (SComponent) sC).setEditable(value_);
      }
    };
    iterateAllComponents(command, comp);
  }

  private void propagateEnable(boolean value, SComponent comp) {
    final boolean value_ = value;
    SCommand command = new SCommand() {
      public void exec(Object sC) {
        ( (SComponent) sC).setEnabled(value_);
      }
    };
    iterateAllComponents(command, comp);
  }

  /**
   * The flag is stored after all members have been updated, and isEditable reports it without
   * asking the members.
   */
  public void setEditable(boolean e) {
    doOnAll(e, EDITTABLE);
    editable = e;
  }

  public void setEnabled(boolean e) {
    doOnAll(e, ENABLE);
    enabled = e;
  }

  public Object getValue() {
    return null;
  }

  public void setValue(Object value) {
  }
}
