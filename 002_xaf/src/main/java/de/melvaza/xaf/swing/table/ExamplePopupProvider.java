/*
 * Shows one fixed popup menu, built once in the package-private constructor, at the requested
 * position within the given component; the menu items have no listeners attached.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class ExamplePopupProvider implements PopupProvider
{
  private JPopupMenu menu = new JPopupMenu();

  ExamplePopupProvider()
  {
    menu.add(new JMenuItem("sort Column"));
    menu.add(new JMenuItem("copy Row"));
    menu.add(new JSeparator());
    menu.add(new JMenuItem("editieren"));
    menu.add(new JMenuItem("löschen"));
    menu.add(new JMenuItem("neu ..."));
  }

  public void providePopup(Component c, int x, int y)
  {
    menu.show(c,x,y);
  }

}
