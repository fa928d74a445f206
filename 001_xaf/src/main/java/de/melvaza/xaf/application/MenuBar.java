/*
 * Builds a Swing menu bar from flat arrays of ActionSet entries, where each entry's type string
 * decides what is created, and re-fires clicks of its items to its own registered ActionListeners.
 * initMenuBar records every menu and item it creates by action command in defaultItems.
 * addUserMenuItem places actions without such an entry into one extra user menu, inserted once
 * before the last top-level menu, and resetToDefaults removes that menu again. Each item is bound
 * to its ActionSet through a property change listener, so later changes to the action update the
 * item.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.application.event.ActionSource;
import de.melvaza.xaf.swing.SAbstractButton;
import de.melvaza.xaf.swing.SActionChangeListener;
import de.melvaza.xaf.swing.SActionGroup;
import de.melvaza.xaf.swing.SCheckBoxMenuItem;
import de.melvaza.xaf.swing.SDefaultButtonModel;
import de.melvaza.xaf.swing.SMenu;
import de.melvaza.xaf.swing.SMenuBar;
import de.melvaza.xaf.swing.SMenuItem;
import de.melvaza.xaf.swing.SRadioButtonMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicMenuItemUI;

public class MenuBar extends SMenuBar implements ActionListener, ActionSource {

  private Vector actionListeners = new Vector(1);

  /**
   * Maps action command to item for everything initMenuBar created; addUserMenuItem consults it to
   * skip actions that already have an entry.
   */
  private Hashtable defaultItems = new Hashtable(10, 1);
  private Hashtable userItems = new Hashtable(5, 1);
  private SMenu userMenu = null;
  /**
   * Set once the user menu has been inserted into the bar, so it is added only once.
   */
  private boolean userMenuOK = false;
  
  private boolean newLook = false;
  /**
   * Null if the look and feel defines no such key; the item factories then keep the item's own
   * colors.
   */
  private Color menuItemBgColor = UIManager.getColor("SMenuItem.background");
  private Color menuItemFgColor = UIManager.getColor("SMenuItem.foreground");

  public MenuBar() {
  }

  public MenuBar( ActionSet[] content ) {
    this();
    // No starting menu is given, so content must open with a "Menu" entry before any separator or
    // item.
    initMenuBar( content, this, null );
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    Object source = e.getSource();
    // Only clicks of the MenuItem implementations are forwarded, re-sourced to this bar with the
    // same id and command; Menu objects never register this listener.
    if ( source instanceof MenuItem ) {
      this.fireActionEvent( new ActionEvent(this, e.getID(), e.getActionCommand()) );
    }
  }

  @Override
  public synchronized void addActionListener( ActionListener listener ) {
    // A listener already registered is not added again, so it receives each event once.
    if ( !actionListeners.contains(listener) ) {
      actionListeners.addElement(listener);
    }
  }

  private void addDefaultItem( SAbstractButton menuItem ) {
    defaultItems.put( menuItem.getActionCommand(), menuItem );
  }

  public void addSeparateMenu( ActionSet[] actionSets, String ac ) {
    // Replaces the contents of the menu found by action command with the given actions; a null or
    // empty array leaves it unchanged. The found menu serves as both destination and starting
    // menu, so items before any "Menu" entry go straight into it.
    JMenu foundMenu = (JMenu)findAMenu( ac );
    if ( foundMenu != null ) {
      if ( actionSets != null && actionSets.length > 0 ) {
        foundMenu.removeAll();
        initMenuBar( actionSets, foundMenu, foundMenu );
        doLayoutAndRepaint();
      }
    }
  }

  private void addUserItem( SAbstractButton menuItem ) {
    userItems.put( menuItem.getActionCommand(), menuItem );
  }

  public void addUserMenuItem( ActionSet[] actionSets ) {
    if ( actionSets != null && actionSets.length > 0 ) {
      for ( int i = 0; i < actionSets.length; i++) {
        addUserMenuItem( actionSets[i] );
      }
      doLayoutAndRepaint();
    }
  }
  
  public void addUserMenuItem( ActionSet actionSet ) {
    if ( actionSet != null && actionSet.isMenuItem() ) {
      String command = actionSet.getActionCommand();
      SAbstractButton item = null;
      if ( command != null ) {
        // An action already shown in the default menus stays there and is not duplicated in the
        // user menu.
        Object defaultItem = defaultItems.get( command );
        if ( defaultItem instanceof SAbstractButton ) {
          item = (SAbstractButton)defaultItem;
        }
      }
      // only actions without a default menu entry go into the user menu
      if ( item == null ) {
        if ( userMenu == null ) {
          userMenu = new SMenu("UserMenu");
        }
        String type = actionSet.getType();
        // A "Menu" entry only sets the command, text and enabled state of the user menu itself and
        // adds no item; RadioButton and other types are ignored here.
        if ( "Menu".equals(type) ) {
          userMenu.setActionCommand( actionSet.getActionCommand() );
          userMenu.setText( actionSet.getText() );
          userMenu.setEnabled( actionSet.isEnabled() );
        } else if ( "PushButton".equals(type) ) {
          SMenuItem sItem = getNewItem( actionSet );
          userMenu.add(sItem);
          addUserItem(sItem);
        } else if ( "ToggleButton".equals(type) ) {
          SCheckBoxMenuItem cItem = getNewCheckItem( actionSet );
          userMenu.add(cItem);
          addUserItem(cItem);
        } else if ( "Separator".equals(type) ) {
          userMenu.addSeparator();
        }
        // The user menu goes in once it has its first item, before the last top-level menu; for
        // example, with four menus it is inserted at position 3, and with none at 0.
        if ( !userMenuOK && userMenu.getItemCount() > 0 ) {
          int pos = getMenuCount() > 0? getMenuCount()-1:0;
          add( userMenu, pos );
          userMenuOK = true;
          doLayoutAndRepaint();
        } 
      }
    }
  }

  public void doLayoutAndRepaint() {
    invalidate();
    validate();
    repaint();
  }

  private JMenuItem findAMenu( String actionCommand ) {
    JMenu jm;
    JMenuItem jmi;
    JMenuItem result = null;
    // Searches the top-level menus in order and returns the first match found depth-first.
    for ( int i=0; i<getMenuCount(); i++ ) {
      jm = (SMenu)getMenu(i);
      jmi = findMenu( jm, actionCommand );
      if ( jmi != null ) {
        result = jmi;
        break;
      }
    }
    return result;
  }

  /**
   * A nested JMenu is itself a JMenuItem, so its own command is compared first and its children
   * are searched only when it does not match. actionCommand must not be null, because equals is
   * called on it.
   */
  private JMenuItem findMenu( JMenu jm, String actionCommand ) {
    JMenuItem jmi;
    JMenuItem result = null;
    for ( int j = 0; j < jm.getMenuComponentCount(); j++ ) {
      Component cmp = jm.getMenuComponent(j);
      if ( cmp instanceof JMenuItem ) {
        jmi = (JMenuItem)cmp;
        if ( actionCommand.equals(jmi.getActionCommand()) ) {
          result = jmi;
          break;
        } else if ( cmp instanceof JMenu ) {
          result = findMenu( (JMenu)cmp, actionCommand );
          if ( result != null ) {
            break;
          }
        }
      }
    }
    return result;
  }

  protected void fireActionEvent(ActionEvent event) {
    for (int i = 0; i < actionListeners.size(); i++) {
      ActionListener listener = (ActionListener)actionListeners.elementAt(i);
      listener.actionPerformed(event);
    }
  }

  /**
   * getNewCheckItem, getNewItem and getNewRadioItem each register this bar as the item's listener
   * and apply the look-and-feel colors where defined.
   */
  protected SCheckBoxMenuItem getNewCheckItem( ActionSet actionSet ) {
    SCheckBoxMenuItem item = new CheckItem( actionSet );
    item.addActionListener( this );
    if ( menuItemBgColor != null ) item.setBackground(menuItemBgColor);
    if ( menuItemFgColor != null ) item.setForeground(menuItemFgColor);
    return item;
  }

  protected SMenuItem getNewItem( ActionSet actionSet ) {
    SMenuItem item =  new PushItem( actionSet );
    item.addActionListener( this );
    if ( menuItemBgColor != null ) item.setBackground(menuItemBgColor);
    if ( menuItemFgColor != null ) item.setForeground(menuItemFgColor);
    return item;
  }

  /**
   * Menus get no action listener; only their items forward clicks.
   */
  protected SMenu getNewMenu( ActionSet actionSet ) {
    Menu menu = new Menu( actionSet );
    return menu;
  }

  protected SRadioButtonMenuItem getNewRadioItem( ActionSet actionSet ) {
    SRadioButtonMenuItem item = new RadioItem( actionSet );
    item.addActionListener( this );
    if ( menuItemBgColor != null ) item.setBackground(menuItemBgColor);
    if ( menuItemFgColor != null ) item.setForeground(menuItemFgColor);
    return item;
  }

  /**
   * Walks the entries once, keeping menu as the current target. "Menu" starts a new top-level menu
   * added to dest, and "SubMenu" nests into the current menu and becomes the target. "PopMenu"
   * returns to the parent, or failing that to the last top-level menu.
   */
  private void initMenuBar( ActionSet[] content, JComponent dest, JMenu menu ) {
    SMenu mainmenu = null;
    SMenu submenu = null;
    SMenuItem item = null;
    SCheckBoxMenuItem checkItem = null;
    SRadioButtonMenuItem radioItem = null;
    SActionGroup radioGroup = null;

    ActionSet actionSet;
    String type;
    boolean enableMenu = true;
    
    for ( int i = 0; i < content.length; i++) {
      actionSet = content[i];
      type = actionSet.getType();

      // entries of a disabled top-level menu are skipped
      if ( type.equals("Menu") || enableMenu ) {

        if ( type.equals("Separator") ) {
          menu.addSeparator();
        } else if ( type.equals("Menu") ) {
          enableMenu = actionSet.isEnabled();
          if ( enableMenu ) {
            mainmenu = getNewMenu( actionSet );
            menu=mainmenu;
            dest.add(menu);
            addDefaultItem( (SMenu)menu );
          }
        } else if ( type.equals("SubMenu") ) {
          submenu = getNewMenu( actionSet );
          ((Menu)submenu).setParentMenu((Menu)menu);
          menu.add(submenu);
          menu = submenu;
          addDefaultItem( (SMenu)menu );
        } else if ( type.equals("PopMenu") ) {
          if ( ((Menu)menu).getParentMenu() != null ) {
            menu = ((Menu)menu).getParentMenu();
          } else {
            menu = mainmenu;
          }
        } else if ( type.equals("PushButton") ) {
          item = getNewItem( actionSet );
          menu.add(item);
          addDefaultItem(item);
        } else if ( type.equals("ToggleButton") ) {
          checkItem = getNewCheckItem( actionSet );
          menu.add(checkItem);
          addDefaultItem(checkItem);
        } else if ( type.equals("RadioButton") ) {
          radioItem = getNewRadioItem( actionSet );
          // Consecutive RadioButton entries share one SActionGroup; any other type ends the group,
          // so a separator between two radio runs yields two independent groups.
          if ( radioGroup == null ) {
            radioGroup = new SActionGroup();
          }
          radioGroup.add(actionSet);
          menu.add(radioItem);
          addDefaultItem(radioItem);
        } else if ( type.equals("Space") ) {
        }
        if ( !type.equals("RadioButton") ) {
          radioGroup = null;
        }
      }
    }

  }

  @Override
  public synchronized void removeActionListener(ActionListener listener) {
    if ( actionListeners.contains(listener) ) {
      actionListeners.removeElement(listener);
    }
  }

  @Override
  public void removeAll() {
    // Clears both item maps and the user-menu state along with the menus, so a later build starts
    // fresh. Menus are removed from the end so the remaining indexes stay valid.
    defaultItems.clear();
    userItems.clear();
    userMenu = null;
    userMenuOK = false;
    for ( int i = getMenuCount() - 1; i >= 0; i-- ) {
      remove(i);
    }
  }

  public void resetToDefaults() {
    // Only the user menu and its items go; the default menus and defaultItems stay.
    if ( userMenu != null ) {
      if ( getComponentIndex( userMenu ) >= 0 ) {
        remove( getComponentIndex( userMenu ) );
      }
      userMenu = null;
      userMenuOK = false;
    }
    userItems.clear();
    doLayoutAndRepaint();
  }


  public interface MenuItem extends SAbstractButton {
    public ActionSet getActionSet();
  }


  public static class MenuItemUI extends BasicMenuItemUI {

    /**
     * When a key press matches the item's mnemonic regardless of case, the open menu path is
     * closed and the item is clicked at once. A mnemonic of 0, as disabled items report, turns
     * this off.
     */
    public void processKeyEvent( JMenuItem item, KeyEvent e, MenuElement[] path, MenuSelectionManager manager ) {
      int key = item.getMnemonic();
      if ( key != 0 ) {
        if ( e.getID() == KeyEvent.KEY_PRESSED && lower(key) == lower(e.getKeyChar()) ) {
          manager.clearSelectedPath();
          item.doClick(0);
          e.consume();
        }
      }
    }

    private int lower( int code ) {
      int result;
      // ASCII A–Z are shifted to lower case by adding 32, so 'M' (77) becomes 'm' (109); a–z stay,
      // and other codes go through Character.toLowerCase.
      if ( code >= 65 && code <= 90 ) {
        result = code + 97 - 65;
      } else if ( code >= 97 && code <= 122 ) {
        result = code;
      } else {
        Character ch = new Character((char)code);
        result = Character.toLowerCase( ch.charValue() );
      }
      return result;
    }
  }


  public static class Menu extends SMenu implements MenuItem {

    private ActionSet action;
    /**
     * Parent menu of a submenu, used by a "PopMenu" entry to step back out; null for top-level
     * menus.
     */
    Menu papa = null;

    public Menu(ActionSet actionSet) {
      super( actionSet.getText() );
      this.action = actionSet;
      setActionCommand( actionSet.getActionCommand() );
      setEnabled( actionSet.isEnabled() );
      actionSet.addPropertyChangeListener( new MenuItemPropertyChangeListener( this ) );
    }

    @Override
    public ActionSet getActionSet() {
      return action;
    }

    @Override
    public int getMnemonic() {
      // A disabled menu reports no mnemonic, so its key cannot trigger it; the item classes below
      // do the same.
      return isEnabled() ? super.getMnemonic() : 0;
    }

    public void setParentMenu( Menu pa ) {
      papa = pa;
    }

    public SMenu getParentMenu() {
      return papa;
    }

  }


  public static class PushItem extends SMenuItem implements MenuItem {

    private ActionSet action;

    public PushItem( ActionSet actionSet ) {
      super( actionSet.getText() );
      this.action = actionSet;
      setActionCommand( actionSet.getActionCommand() );
      setEnabled( actionSet.isEnabled() );
      actionSet.addPropertyChangeListener( new MenuItemPropertyChangeListener( this ) );
      // Only push items get MenuItemUI, so the immediate-click mnemonic handling applies to them
      // alone.
      MenuItemUI miu = new MenuItemUI();
      setUI(miu);
    }

    @Override
    public int getMnemonic() {
      return isEnabled() ? super.getMnemonic() : 0;
    }

    @Override
    public ActionSet getActionSet() {
      return action;
    }
  }


  public static class CheckItem extends SCheckBoxMenuItem implements MenuItem {

    private ActionSet action;

    public CheckItem( ActionSet actionSet ) {
      super( actionSet.getText() );
      // The model is replaced before setSelected, so the initial state from the action set lands
      // in the SDefaultButtonModel.
      this.setModel( new SDefaultButtonModel() );
      this.action = actionSet;
      setActionCommand( actionSet.getActionCommand() );
      setEnabled( actionSet.isEnabled() );
      setSelected( actionSet.isSelected() );
      actionSet.addPropertyChangeListener( new MenuItemPropertyChangeListener( this ) );
    }

    @Override
    public int getMnemonic() {
      return isEnabled() ? super.getMnemonic() : 0;
    }

    @Override
    public ActionSet getActionSet() {
      return action;
    }
  }


  public static class RadioItem extends SRadioButtonMenuItem implements MenuItem {

    private ActionSet action;

    public RadioItem( ActionSet actionSet ) {
      super( actionSet.getText() );
      this.setModel( new SDefaultButtonModel() );
      this.action = actionSet;
      setActionCommand( actionSet.getActionCommand() );
      setEnabled( actionSet.isEnabled() );
      setSelected( actionSet.isSelected() );
      actionSet.addPropertyChangeListener( new MenuItemPropertyChangeListener( this ) );
    }

    @Override
    public int getMnemonic() {
      return isEnabled() ? super.getMnemonic() : 0;
    }

    @Override
    public ActionSet getActionSet() {
      return action;
    }
  }


  public static class MenuItemPropertyChangeListener extends SActionChangeListener {

    public MenuItemPropertyChangeListener( MenuItem menuItem ) {
      super( menuItem );
    }

    @Override
    public void propertyChange( PropertyChangeEvent evt ) {
      String property = evt.getPropertyName();
      // A new "Name" may carry a mnemonic marker: the text is shown without it and the marked
      // character becomes the mnemonic. Icon and tooltip changes are ignored, and all other
      // properties go to SActionChangeListener.
      if ( "Name".equals(property) ) {
        String text = (String)evt.getNewValue();
        getButton().setText( SMenu.clearStringFromMnemonicChar(text) );
        getButton().setMnemonic( SMenu.getMnemonicChar(text) );
      } else if ( "SmallIcon".equals(property) ) {
      } else if ( "ShortDescription".equals(property) ) {
      } else {
        super.propertyChange( evt );
      }
    }
  }

}
