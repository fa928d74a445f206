/*
 * A horizontal toolbar built from ActionSet descriptions, with a left and a right flow panel.
 * createButtons builds buttons, separators and spaces from the stored action sets, putting an
 * entry in the right panel when its "constraints" value is "right". addUserButton appends extra
 * entries to the left panel and tracks them so resetToDefaults can remove them again. Each button
 * listens to its ActionSet for property changes, and button clicks are re-fired to the toolbar's
 * own listeners with the toolbar as source. The static largeIcons flag is shared by every toolbar
 * and decides button size and whether text is shown.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.application.event.ActionSource;
import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.border.Border;

public class ToolBar extends SPanel implements ActionListener, ActionSource {
  /**
   * Static, so setting it in one toolbar's constructor or toggleIconSize affects buttons and
   * separators created afterwards by every toolbar.
   */
  private static boolean largeIcons = false;

  public static final String CONSTRAINTS = "constraints";

  public static final String LEFT_CONST = "left";

  public static final String RIGHT_CONST = "right";

  private static final int VGAP = 1;
  private static final int HGAP = 1;
  private static final int BUTTONWIDTH = 25;
  private static final int LARGE_BUTTONHEIGHT = 40;
  /**
   * Integer division: 25 / 3 gives 8 pixels.
   */
  private static final int SEPARATORWIDTH = BUTTONWIDTH / 3;
  private boolean useButtonBorder = true;
  private ActionSet[] actionsets = new ActionSet[0];
  private SPanel leftPanel = new SPanel();
  private SPanel rightPanel = new SPanel();
  private Vector actionListeners = new Vector(1);
  /**
   * Holds only components added through addUserButton, so resetToDefaults can take them out
   * without touching those from createButtons.
   */
  private Vector addedButtons = new Vector();


  /**
   * Both panels share the row with equal weight, so each takes half the width; the left panel
   * aligns its content left and the right one right.
   */
  public ToolBar() {
    this.add(leftPanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
            , GridBagConstraints2.WEST, GridBagConstraints2.BOTH,
                                                new Insets(0, 0, 0, 0), 0, 0));
    this.add(rightPanel, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
            , GridBagConstraints2.EAST, GridBagConstraints2.BOTH,
                                                 new Insets(0, 0, 0, 0), 0, 0));

    leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT, HGAP, VGAP));
    rightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, HGAP, VGAP));
    leftPanel.setOpaque(false);
    rightPanel.setOpaque(false);

    setBorderPainted(true);
    setBorder(new ToolBarBorder());
  }


  public ToolBar(ActionSet[] content) {
    this(content, false);
  }


  /**
   * Calls this() first for the panel layout, then stores the sets and the static icon-size flag
   * before building the buttons.
   */
  public ToolBar(ActionSet[] content, boolean largeIcons){
    this();

    actionsets = content;
    ToolBar.largeIcons = largeIcons;
    createButtons();
  }


  /**
   * Only clicks from toolbar buttons are forwarded, re-created with the toolbar as source but the
   * same id and action command.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();

    if (source instanceof TButton)
      fireActionEvent(new ActionEvent(this, e.getID(), e.getActionCommand ()));
  }


  /**
   * A listener already registered is not added twice, so it receives each event once.
   */
  public synchronized void addActionListener (ActionListener listener) {
    if (!actionListeners.contains(listener))
      actionListeners.addElement(listener);
  }


  public void addUserButton(ActionSet[] actionSets) {
    if (actionSets == null || actionSets.length <= 0) {
      return;
    }

    for (int a = 0 ; a < actionSets.length ; a++)
      addUserButton(actionSets[a]);

    doLayoutAndRepaint();
  }


  /**
   * User-added entries always go to the left panel; the "constraints" value is not consulted here.
   */
  public void addUserButton(ActionSet actionSet) {
    if (actionSet == null || !actionSet.isToolBarButton())
      return;

    String command = actionSet.getActionCommand();
    debug(3, "adding UserButton:" + command);
    debug(3, "isToolBarButton  :" + actionSet.isToolBarButton());

    if (actionSet == null || !actionSet.isToolBarButton())
      return;

    String actionType = actionSet.getType();

    if ("Separator".equals(actionType)) {
      Separator s = new Separator();
      leftPanel.add(s);
      addedButtons.addElement(s);
    }
    else if ("Space".equals(actionType)) {
      int gap = 0;

      // The gap count is used only when stored as an Integer; otherwise it stays 0.
      if (actionSet.getValue("Gap") instanceof Integer)
        gap = Integer.parseInt(actionSet.getValue("Gap").toString());

      // Each gap unit adds one button width plus one pixel to a base button width, e.g. a gap of 2
      // gives 2 * 26 + 25 = 77 pixels, and 0 gives 25.
      gap = gap * ( BUTTONWIDTH + 1 ) + BUTTONWIDTH;

      Space s = new Space(gap);
      leftPanel.add(s);
      addedButtons.addElement(s);
    }
    else if ("PushButton".equals(actionType) && command != null) {
      TButton button = createNewTButton(actionSet);
      leftPanel.add (button);
      addedButtons.addElement(button);
    }
  }


  /**
   * The no-argument constructor gives no action sets, so such a toolbar is only emptied. Both
   * panels are emptied first, which also drops user-added buttons.
   */
  public void createButtons() {
    ActionSet[] content = actionsets;
    leftPanel.removeAll();
    rightPanel.removeAll();

    for (int a = 0 ; a < content.length ; a ++) {
      String command = content[a].getActionCommand();

      content[a].getIcon();
      SPanel panel   = leftPanel;
      // Entries go to the left panel unless their "constraints" value is exactly "right".
      if (RIGHT_CONST.equals(content[a].getValue(CONSTRAINTS)))
        panel = rightPanel;

      if ("Space".equals(content[a].getType ())) {
        int gap = 0;

        if (content[a].getValue("Gap") instanceof Integer)
          gap = Integer.parseInt(content[a].getValue("Gap").toString());

        gap = gap * ( BUTTONWIDTH + 1 ) + BUTTONWIDTH;

        Space s = new Space(gap);
        panel.add(s);
      }
      else if ("Separator".equals(content[a].getType ()))
        panel.add(new Separator());
      else if (command != null)
        panel.add(createNewTButton(content[a]));
    }
  }


  /**
   * The tooltip is the action's tooltip with its first '%' removed; in large-icon mode the same
   * text is also shown on the button.
   */
  private TButton createNewTButton(ActionSet actionSet) {
    TButton button = new TButton(actionSet);
    button.setOpaque(false);
    button.setBorderEnabled(useButtonBorder);
    button.addActionListener(this);
    button.setToolTipText(removeMnemonicChar(actionSet.getToolTipText()));

    if( largeIcons ) {
      button.setText(button.getToolTipText());
    }
    return button;
  }


  /**
   * Prints only for levels of 0 or below, so the level-3 calls in addUserButton print nothing.
   */
  private void debug(int level, String message) {
    if (level <= 0) {
      System.out.println("ToolBar:"+message);
    }
  }


  public void doLayoutAndRepaint() {
    super.invalidate();
    super.validate();
    super.repaint();
  }


  /**
   * Listeners are called in registration order on the calling thread; the loop is not synchronized
   * like add and remove are.
   */
  protected void fireActionEvent(ActionEvent event) {
    for (int a = 0 ; a < actionListeners.size() ; a++) {
      ActionListener listener = (ActionListener) actionListeners.elementAt(a);
      listener.actionPerformed(event);
    }
  }


  public boolean isButtonBorderEnabled() { return useButtonBorder; }


  public boolean isLargeIcons() { return largeIcons; }


  public synchronized void removeActionListener(ActionListener listener) {
    if (actionListeners.contains(listener))
      actionListeners.removeElement(listener);
  }


  public void removeAdditionalButtons() { resetToDefaults(); }


  /**
   * Removes only the first '%', e.g. "Sa%ve" gives "Save", "Save%" gives "Save", and "a%%b" gives
   * "a%b"; null and strings without '%' are returned unchanged.
   */
  public static String removeMnemonicChar(String pString) {
    if( pString==null ) {
      return pString;
    }
    int pos = pString.indexOf('%');
    String tmp = new String("");

    if( pos==-1 ) {
      return pString;
    }

    if( pos>0 ) {
      tmp = pString.substring(0, pos);
    }
    if( (pos+1)<pString.length() ) {
      tmp += pString.substring(pos + 1);
    }
    return tmp;
  }


  /**
   * Removes the tracked components from the left panel only, then empties the list so they are not
   * removed twice.
   */
  public void resetToDefaults() {
    int count = addedButtons.size();

    for (int a = 0; a < count ; a++)
      if (addedButtons.elementAt(a) instanceof Component)
        leftPanel.remove((Component) addedButtons.elementAt(a));

    addedButtons.removeAllElements();
    this.doLayoutAndRepaint();
  }


  /**
   * The new setting is pushed to every existing button in both panels and is also used for buttons
   * created later.
   */
  public void setButtonBorderEnabled(boolean buttonBorderEnabled) {
    useButtonBorder = buttonBorderEnabled;
    Component[] comps = leftPanel.getComponents();

    for (int a = 0; a < comps.length ; a++) {
      if (comps[a] instanceof TButton) {
        ( (TButton) comps[a]).setBorderEnabled(useButtonBorder);
      }
    }

    comps = rightPanel.getComponents();

    for (int a = 0; a < comps.length ; a++) {
      if (comps[a] instanceof TButton) {
        ( (TButton) comps[a]).setBorderEnabled(useButtonBorder);
      }
    }

    doLayoutAndRepaint();
  }


  /**
   * Flips the shared flag and rebuilds this toolbar's buttons; because createButtons empties both
   * panels, user-added buttons disappear too.
   */
  public void toggleIconSize() {
    largeIcons = !largeIcons;
    createButtons();
    doLayoutAndRepaint();
  }


  /**
   * Height follows the icon-size flag at construction time, matching the button height then in
   * use.
   */
  private class Separator extends SPanel {
    int w, h;

    public Separator() { this ( SEPARATORWIDTH, ( ToolBar.largeIcons ) ? LARGE_BUTTONHEIGHT : BUTTONWIDTH ); }


    public Separator(int w) { this(w, ( ToolBar.largeIcons ) ? LARGE_BUTTONHEIGHT : BUTTONWIDTH ); }


    public Separator(int w, int h) {
      Dimension dim = new Dimension(w, h);
      this.setPreferredSize(dim);
      this.setMinimumSize(dim);

      this.w = w;
      this.h = h;
    }


    /**
     * Draws a darker line with a brighter line one pixel to its right to look etched; with width 8
     * and height 25, x is 3 and the lines run from y 2 to 22.
     */
    public void paintComponent(Graphics g) {
      int x      = w / 2 - 1;
      int y      = h - 3;

      Color oldColor = g.getColor();

      g.setColor(this.getBackground().darker());
      g.drawLine(x, 2, x, y);
      g.setColor(this.getBackground().brighter());
      g.drawLine(x + 1, 2, x + 1, y);
      g.setColor(oldColor);
    }
  }


  /**
   * A transparent fixed-size filler that only reserves space in the flow layout.
   */
  private class Space  extends SPanel {
    int w, h;

    public Space() { this(BUTTONWIDTH, BUTTONWIDTH); }


    public Space(int w) { this(w, BUTTONWIDTH); }


    private Space(int w, int h) {
      Dimension dim = new Dimension(w, h);
      this.setPreferredSize(dim);
      this.setMinimumSize(dim);
      this.w = w;
      this.h = h;
      this.setOpaque(false);
    }
  }


  /**
   * A flat toolbar button whose border is painted only while the mouse is over it and border
   * display is enabled.
   */
  private static class TButton extends SButton implements MouseListener {
    private ActionSet action;
    private boolean borderEnabled = true;


    public TButton() {
      this(new ActionSet());
    }


    public TButton(ActionSet actionSet) {
      action = actionSet;
      setActionCommand(actionSet.getActionCommand());
      setIcon(actionSet.getIcon());
      // Enabled state also drives visibility, so a disabled action's button is hidden rather than
      // greyed out.
      setEnabled(actionSet.isEnabled());
      setVisible(actionSet.isEnabled());
      setSelected(actionSet.isSelected());
      actionSet.addPropertyChangeListener(new TButtonPropertyChangeListener(this));
      setBorderPainted(false);

      Dimension dim;
      // In large-icon mode the text sits under the icon and only a minimum size is set, so the
      // button can grow to fit its text; in small mode it is fixed at 25 by 25.
      if (largeIcons) {
        setVerticalTextPosition(AbstractButton.BOTTOM);
        setHorizontalTextPosition(AbstractButton.CENTER);
        dim = new Dimension(BUTTONWIDTH, LARGE_BUTTONHEIGHT);
      }
      else {
        dim = new Dimension(BUTTONWIDTH, BUTTONWIDTH);
        setPreferredSize(dim);
      }
      this.setMinimumSize(dim);
      setMargin(new Insets(2, 2, 2, 2));
      addMouseListener(this);
      setRequestFocusEnabled(false);
    }


    public ActionSet getActionSet() { return action; }


    public void setBorderEnabled(boolean newBorderEnabled) { borderEnabled = newBorderEnabled; }


    /**
     * Never takes keyboard focus, so clicking a toolbar button leaves focus where it was.
     */
    public boolean isFocusTraversable() {
      return false;
    }


    public void mouseClicked(MouseEvent e) {}


    public void mouseEntered(MouseEvent e) {
      if (borderEnabled)
        setBorderPainted(true);
    }


    /**
     * The border is hidden on exit whatever the enabled setting is.
     */
    public void mouseExited(MouseEvent e) { setBorderPainted(false); }


    public void mousePressed(MouseEvent e) {}


    public void mouseReleased(MouseEvent e) {}
  }


  /**
   * Mirrors ActionSet property changes onto its button: "ShortDescription" updates tooltip and, in
   * large-icon mode, text; "enabled" sets both enabled and visible; "selected" sets the selection.
   * Other properties are ignored.
   */
  public static class TButtonPropertyChangeListener implements PropertyChangeListener {
    String property;
    TButton button;


    public TButtonPropertyChangeListener(TButton button) { this.setTButton(button); }


    public void setTButton(TButton newButton) {
      button = newButton;
    }


    public TButton getTButton() {
      return button;
    }


    public void propertyChange(PropertyChangeEvent evt) {
      property = evt.getPropertyName();

      if ("ShortDescription".equals(property)) {
        getTButton().setToolTipText(removeMnemonicChar((String) evt.getNewValue()));
        if( ToolBar.largeIcons ) {
          getTButton().setText(getTButton().getToolTipText());
        }
      }
      else if ("enabled".equals(property)) {
        // The new values are cast directly, so these properties must carry Boolean values.
        getTButton().setEnabled(((Boolean) evt.getNewValue()).booleanValue());
        getTButton().setVisible(((Boolean) evt.getNewValue()).booleanValue());
      }
      else if ("selected".equals(property))
        getTButton().setSelected(((Boolean) evt.getNewValue()).booleanValue());
    }
  }


  /**
   * Paints a two-pixel etched line along the bottom edge, a darker line above a brighter one, and
   * reserves those 2 pixels as bottom inset.
   */
  private class ToolBarBorder implements Border {


    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      Color oldColor = g.getColor();
      g.setColor(c.getBackground().darker());
      // Coordinates start at 0 rather than the passed x and y, so the line is drawn relative to
      // the graphics origin.
      g.drawLine(0, height - 2, width - 1, height - 2);
      g.setColor(c.getBackground().brighter());
      g.drawLine(0, height - 1, width - 1, height - 1);
      g.setColor(oldColor);
    }


    public Insets getBorderInsets(Component c) {
      return new Insets(0, 0, 2, 0);
    }


    public boolean isBorderOpaque() {
      return false;
    }
  }
}
