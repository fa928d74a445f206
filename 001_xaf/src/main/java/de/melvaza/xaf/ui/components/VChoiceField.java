/*
 * Shows a read-only value in a text field or a wrapping text area, with a square "..." button
 * beside it, and turns clicks, double clicks and the Enter and Space keys into action events for
 * the listeners that open the actual choice. Button clicks go through the inner Listener to
 * handleActionPerformed, and only when the field is editable on to fireActionPerformed, with this
 * field as source. The value comes in through setValue, which fills the shown text component and
 * fires a value change. The editable, mandatory and selected flags pick the colours, and useArea
 * picks which text component is sized, styled and filled.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SLookAndFeel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.swing.STextArea;
import de.melvaza.xaf.swing.STextField;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;

public class VChoiceField extends SPanel implements ActionListener, ValueChangeField {
  /**
   * Pixels between the text component and the button; the size methods add it to the width
   * together with the button's width.
   */
  public static final int GAP=4;
  /**
   * Field types accepted by setFieldTyp, each mapped there to an editable and mandatory pair.
   */
  public static final int KANNFELD=1;
  public static final int PFLICHTFELD=2;
  public static final int ANZEIGEFELD=0;

  /**
   * Button that opens the choice; it never takes the focus itself.
   */
  public class ChoiseButton extends SButton {
    public ChoiseButton(String text) {
      super(text);
      // Zero margin lets the "..." label fit the square button, which layoutContainer caps at 20
      // pixels.
      setMargin(new Insets(0, 0, 0, 0));
    }
    public void requestFocus () {
    }
    public boolean isFocusTraversable() {
      return false;
    }
  }

  /**
   * Handles focus, mouse, key and button events of the field.
   */
  private class Listener extends MouseAdapter implements FocusListener, KeyListener, ActionListener {

    public Listener() {
    }
    /**
     * The selected flag makes an editable field show white text on dark blue, which marks where
     * the focus is.
     */
    public void focusGained(FocusEvent event) {
      selected = true;
      updateLookAndFeel();
    }
    public void focusLost(FocusEvent event) {
      selected = false;
      updateLookAndFeel();
    }
    public void mousePressed(MouseEvent event) {
      // Inside this inner class requestFocus resolves to the enclosing field, so a click on the
      // text component focuses the panel that holds the key listener.
      requestFocus();
      if (event.getClickCount()>=2)  button.doClick();
    }

    public void keyPressed(KeyEvent e) {
      // Enter is consumed so it does not travel further once it has opened the choice; Space only
      // clicks; Delete empties the value through setValue(null), which also fires a value change.
      if (e.getKeyCode()==KeyEvent.VK_ENTER) {
        button.doClick();
        e.consume();
      }
      if (e.getKeyCode()==KeyEvent.VK_SPACE)
        button.doClick();
      if (e.getKeyCode()==KeyEvent.VK_DELETE) 
        clearSelection();
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void actionPerformed(ActionEvent event) {
      // The click only reaches the field's listeners while it is editable; otherwise it just moves
      // the focus.
      requestFocus();
      if (isEditable()) 
        handleActionPerformed(event); 
    } 
  }


  /**
   * Places the text component on the left and a square button on the right.
   */
  private class VChoiceFieldLayout implements LayoutManager {
    public VChoiceFieldLayout() {
    }
    public void addLayoutComponent(String name, Component comp) {
    }
    public void removeLayoutComponent(Component comp) {
    }
    public Dimension preferredLayoutSize(Container parent) {
      Dimension dim=null;
      if (useArea)
        dim=textArea.getPreferredSize();
      else
        dim=textField.getPreferredSize();
      // Widens the text component's size by a square as wide as it is high plus GAP, e.g. 100x20
      // becomes 124x20.
      dim.width+=dim.height+GAP;
      return dim;
    }
    public Dimension minimumLayoutSize(Container parent) {
      Dimension dim=null;
      if (useArea)
        dim=textArea.getMinimumSize();
      else
        dim=textField.getMinimumSize();
      dim.width+=dim.height+GAP;
      return dim;
    }
    public void layoutContainer(Container parent) {
      VChoiceField choiceField = (VChoiceField)parent;
      int h = choiceField.getSize().height;
      int w = choiceField.getSize().width;
      // The button stays square and at most 20 pixels high; for example w=150 and h=24 give a text
      // component 126 wide and a 20x20 button at x=130, top aligned.
      int buttonHeight = (h < 20 ? h : 20);
      if (useArea)
        textArea.setBounds(0, 0, w-buttonHeight-GAP, h);
      else
        textField.setBounds(0, 0, w-buttonHeight-GAP, h);
      button.setBounds(w-buttonHeight, 0, buttonHeight, buttonHeight);
    }
  }


  protected ChoiseButton button = new ChoiseButton("...");
  protected STextField textField = new STextField();
  protected STextArea textArea = new STextArea();
  private boolean useArea=false;
  private VChoiceFieldLayout layout = new VChoiceFieldLayout();
  private boolean editable = true;
  private boolean selected = false;
  private boolean mandatory = false;
  /**
   * Registered ActionListeners in order; addActionListener rejects one that is already present.
   */
  private Vector actionListeners=new Vector(1);
  private ValueChangeSupport valueChangeSupport = new ValueChangeSupport();
  private Object value = null;
  private Listener listener  = new Listener();

  public VChoiceField() {
    this(false);
  }

  /**
   * Chooses the text area or the text field; only that component is added and laid out.
   */
  public VChoiceField(boolean useArea) {
    this.useArea=useArea;
    button.addActionListener(listener);
    // Focus and key events are taken on the panel itself, while only mouse events are taken on the
    // text component, which stays non-editable.
    addFocusListener(listener);
    addKeyListener(listener);
    if (useArea)
    {
      textArea.setEditable(false);
      textArea.setBorder(BorderFactory.createLoweredBevelBorder());
      textArea.addMouseListener(listener);
      textArea.setLineWrap(true);
      setLayout(layout);
      add(textArea, null);
    }
    else
    {
      textField.setEditable(false);
      textField.addMouseListener(listener);
      setLayout(layout);
      add(textField, null);
    }
    add(button, null);
    updateLookAndFeel();
  }
  public void actionPerformed(ActionEvent event) {
    // Only button clicks are passed on, as action events with this field as source.
    if (event.getSource()==button)
      fireActionPerformed();
  }
  public synchronized void addActionListener(ActionListener listener) {
    if (!actionListeners.contains(listener))
      actionListeners.addElement(listener);
  }
  public synchronized void addValueChangeListener(ValueChangeListener listener) {
    valueChangeSupport.addValueChangeListener(listener);
  }

  protected void clearSelection() {
    setValue(null);
  }
  protected void fireActionPerformed() {
    // The command is the button's, so setActionCommand and getActionCommand both work on the
    // button.
    ActionEvent event=new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand());
    for (int i=0; i<actionListeners.size(); i++) {
      ((ActionListener)actionListeners.elementAt(i)).actionPerformed(event);
    }
  }
  protected void fireValueChanged(Object oldValue, Object newValue) {
    valueChangeSupport.fireValueChanged(this, oldValue, newValue);
  }
  public String getActionCommand() {
    return button.getActionCommand();
  }
  /**
   * Columns always apply to the text field, also while the text area is shown.
   */
  public int getColumns() {
    return textField.getColumns();
  }
  public Object getValue() {
    return value;
  }
  /**
   * Disables the button while the action is being handled.
   */
  public void handleActionPerformed(ActionEvent event) {
    // The button is disabled for the length of the dispatch, so a click on it meanwhile fires no
    // second action; finally restores the earlier state even if a listener throws.
    boolean enabled = button.isEnabled();
    button.setEnabled(false);
    try {
      actionPerformed(event);
    } finally {
      button.setEnabled(enabled);
    }
  }
  public boolean isEditable() {
    return editable;
  }
  /**
   * A non-editable field is skipped by focus traversal and refuses focus requests.
   */
  public boolean isFocusTraversable() {
    return isEditable();
  }
  public boolean isMandatory() {
    return mandatory;
  }
  public boolean isRequestFocusEnabled() {
    return isEditable();
  }
  public void recalcValue() { }
  public synchronized void removeActionListener(ActionListener listener) {
    actionListeners.removeElement(listener);
  }
  public synchronized void removeValueChangeListener(ValueChangeListener listener) {
    valueChangeSupport.removeValueChangeListener(listener);
  }
  public void requestFocus() {
    super.requestFocus();
  }
  public void setActionCommand(String actionCommand) {
    this.button.setActionCommand(actionCommand);
  }
  public void setColumns(int columns) {
    textField.setColumns(columns);
  }
  public void setEditable(boolean newEditable) {
    this.editable = newEditable;
    updateLookAndFeel();
  }
  public void setFieldTyp(int type) {
    // A type other than the three constants leaves both flags unchanged.
    switch (type) {
      case KANNFELD:    setEditable(true);  setMandatory(false);  break;
      case PFLICHTFELD: setEditable(true);  setMandatory(true);   break;
      case ANZEIGEFELD: setEditable(false); setMandatory(false);  break;
    }
  }
  public void  setMandatory(boolean newMandatory) {
    this.mandatory = newMandatory;
    updateLookAndFeel();
  }
  /**
   * The constructor set up and added only the component it chose, so a change puts the other one
   * in its place, set up the same way and showing the value.
   */
  public void  setUseArea(boolean val) {
    if (val==useArea)
      return;
    useArea=val;
    if (useArea)
    {
      remove(textField);
      textField.removeMouseListener(listener);
      textArea.setEditable(false);
      textArea.setBorder(BorderFactory.createLoweredBevelBorder());
      textArea.addMouseListener(listener);
      textArea.setLineWrap(true);
      textArea.setText(this.value==null ? "" : this.value.toString());
      // Index 0 keeps the text component ahead of the button in the child order.
      add(textArea, null, 0);
    }
    else
    {
      remove(textArea);
      textArea.getTextArea().removeMouseListener(listener);
      textField.setEditable(false);
      textField.addMouseListener(listener);
      textField.setText(this.value==null ? "" : this.value.toString());
      add(textField, null, 0);
    }
    updateLookAndFeel();
    // Needed because the layout sizes a different component now.
    revalidate();
  }
  /**
   * Strings are trimmed; an empty string is stored as null.
   */
  public void setValue(Object newValue) {
    Object oldValue = this.value;
    // For example "  ab " is stored as "ab" and "   " as null; other objects are stored unchanged
    // and shown through toString.
    if (newValue instanceof String) {
      newValue = ((String)newValue).trim();
      newValue = ((String)newValue).length()>0 ? newValue : null;
    }
    this.value = newValue;
    if(useArea)
    {
      textArea.setText(this.value==null ? "" : this.value.toString());
      // Caret at 0 keeps the start of a long text in view.
      textArea.setCaretPosition(0);
    }
    else
    {
      textField.setText(this.value==null ? "" : this.value.toString());
      textField.setCaretPosition(0);
    }
    // Called on every setValue, with the already trimmed new value.
    fireValueChanged(oldValue, newValue);
  }
  private void updateLookAndFeel() {
    Color bg;
    Color fg;
    // A non-editable field gets a shaded background and a disabled button and also loses its
    // selected flag; otherwise mandatory fields differ from optional ones only while they are not
    // selected.
    if (!isEditable()) {
      bg=SLookAndFeel.NORMAL_SCHATTIERT;
      fg=Color.black;
      button.setEnabled(false);
      selected=false;
    } else if (isMandatory()) {
      if (selected) {
        bg=new Color(0, 0, 128);
        fg=Color.white;
      } else {
        bg=SLookAndFeel.PFLICHTFELD;
        fg=Color.black;
      }
      button.setEnabled(true);
    } else {
      if (selected) {
        bg=new Color(0, 0, 128);
        fg=Color.white;
      } else {
        bg=SLookAndFeel.HINTERGRUND;
        fg=Color.black;
      }
      button.setEnabled(true);
    }
    if (useArea)
    {
      textArea.setOpaque(true);
      textArea.setBackground(bg);
      textArea.setForeground(fg);
      textArea.repaint();
    }
    else
    {
      textField.setBackground(bg);
      textField.setForeground(fg);
      textField.repaint();
    }
  }
}
