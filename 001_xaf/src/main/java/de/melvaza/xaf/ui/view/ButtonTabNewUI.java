/*
 * Draws a MultiView as a two-level button menu with a title header, a row of outer tab buttons, a
 * submenu row holding the selected tab's items, and a content area showing the selected component.
 * installUI stores the view, then updateUI runs createLayout (which builds the button grid and
 * calls jbInit to rebuild the view's children) and updateLabels (which copies titles in). Each
 * button's position is encoded in its action command as tab*100 + item + 100, where item 0 is the
 * outer tab header. Clicks come back through Listener to handleMenuButton and then to
 * setSelectedIndex, which restyles the headers, refills the submenu and swaps the content. paint
 * and paintMenuButton draw the tab shapes by hand.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SBorder;
import de.melvaza.xaf.swing.SBorderFactory;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

public class ButtonTabNewUI extends MultiViewUI {
    private MultiView view;
    private Color menuForeground = S3LookAndFeel.getColor("ButtonTab.menuForeground");
    private Color menuBackground = S3LookAndFeel.getColor("ButtonTab.menuBackground");
    private Color subMenuBackground = S3LookAndFeel.getColor("ButtonTab.subMenuBackground");
    private Color menuSelectedForeground = S3LookAndFeel.getColor("ButtonTab.selectedForeground");
    private Color menuBorderColor = S3LookAndFeel.getColor("ButtonTab.menuBorderColor");
    private Font menuFont = S3LookAndFeel.getFont("ButtonTab.menuFont");
    private Font headerFont = S3LookAndFeel.getFont("ButtonTab.headerFont");

    /**
     * Holds pMenu and the panel that wraps pSubMenu; paint draws the submenu background inside its
     * bounds.
     */
    private SPanel pReiter= new SPanel();
    private SPanel pContent= new SPanel();
    private BorderLayout bl_pContent= new BorderLayout();

    /**
     * One shared listener for every menu button, so all clicks pass through handleMenuButton.
     */
    private Listener listener = new Listener();
    private KeyAdapter keyListener = null;

    private class Listener implements ActionListener {
        Object source = null;

        public void actionPerformed(ActionEvent e) {
                source = e.getSource();
            try {
               // Action commands are the encoded button indexes; a command that is not a number is
               // ignored.
               int index = Integer.parseInt(e.getActionCommand());
               handleMenuButton(index);
            } catch (NumberFormatException ex) {
            }
      }
   }

   private GridLayout gl_pButtons = new GridLayout();
   private FlowLayout fl_pMenu = new FlowLayout();

   private FlowLayout fl_pSubMenu = new FlowLayout();

   private SBorder border = SBorderFactory.createEmptyBorder(new Insets(0, 8, 0, 8));

private TitlePanel pTitlePanel = new TitlePanel();
private SPanel pMenu = new SPanel();
private SPanel pSubMenu = new SPanel();
private SPanel pCommand = new SPanel();
private SPanel pButtons = new SPanel();
   private SLabel lCurrentView = new SLabel();
   private SLabel lHeaderTitel1 = new SLabel("parentTitel");
   private SLabel lHeaderTitel2 = new SLabel("thisTitel");

   /**
    * The component now in pContent, compared by identity so that choosing the same component again
    * does not rebuild the content area.
    */
   private Component currentComponent = null;
   /**
    * Indexed [tab][item]: item 0 is the outer header button and items 1 to tabLayout[tab] are the
    * submenu entries.
    */
   private SButton[][] buttons = null;
   private int[] tabLayout = null;

   private void handleMouseEntered(int index) {
   }

   private void handleMenuButton(int index) {
      // A header button's code is a multiple of 100, for example 300 for tab 2, so it only
      // switches the submenu here and leaves the view's selection alone; item codes go to the
      // view.
      if ((index % 100) == 0)
         setSelectedIndex(index);
      else
         view.setSelectedIndex(index);
   }

   /**
    * Returns early when the view has no tab layout, which leaves the buttons and panels as they
    * were.
    */
   protected void createLayout() {
      tabLayout = view.getTabLayout();
      if (tabLayout == null)
         return;

      // create TabMenu
      buttons = new SButton[tabLayout.length][];
      // Clears the old headers first, since this runs again on every updateUI.
      pMenu.removeAll();
      for (int tab=0; tab<buttons.length; tab++) {
         // One extra slot per tab for the header. For example, tabLayout {2, 3} gives rows of 3
         // and 4 buttons.
         buttons[tab] = new SButton[tabLayout[tab] + 1];
         for (int item=0; item<buttons[tab].length; item++) {
            // Each code is tab*100 + item + 100, so tab 1 item 2 gives 202. The same value is used
            // for the title, the enabled and visible state, and the action command.
            buttons[tab][item] = getNewMenuButton(view.getTitleAt(tab*100 + item + 100));
            buttons[tab][item].setEnabled(view.isEnabledAt(tab*100 + item + 100));
            buttons[tab][item].setVisible(view.isVisibleAt(tab*100 + item + 100));
            buttons[tab][item].setActionCommand(Integer.toString(tab*100 + item + 100));
            buttons[tab][item].setFont(menuFont);
         }
         buttons[tab][0].setForeground(menuForeground);
         if (tab > 0) {
            // A separator goes before every header except the first, and it takes that header's
            // visibility so a hidden tab leaves no stray gap.
            Component sep = getNewSeparator(null, null);
            sep.setVisible(buttons[tab][0].isVisible());
            pMenu.add(sep);
         }
         pMenu.add(buttons[tab][0]);
      }
      lHeaderTitel1.setFont(headerFont);
      lHeaderTitel2.setFont(headerFont);

      lHeaderTitel1.setForeground(view.getHeaderTextColor());
      lHeaderTitel2.setForeground(view.getHeaderTextColor());
      // Exceptions from jbInit are printed and swallowed, so a layout failure leaves the view
      // partly built instead of failing installUI.
      try {
         jbInit();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   public static ComponentUI createUI(JComponent c) {
      return new ButtonTabNewUI();
   }

   protected void debug(int level, String message) {
      if (level <= 0)
         System.out.println("ButtonTabUI: " + message);
   }

   /**
    * Draws a dotted outline of one-pixel dots, two pixels apart, along all four edges of the given
    * rectangle.
    */
   public static void drawDashedRect(Graphics g, int x, int y,      // upper left corner
                                     int width, int height)         // Size of rectangle
   {
       for ( int vx = x ; vx < x+width ; vx += 2 ) {
           g.drawLine( vx, y,             vx, y );
           g.drawLine( vx, y + height-1,  vx, y  + height-1 );
       }
       for ( int vy = y; vy < y+height ; vy += 2 ) {
           g.drawLine( x,           vy, x,           vy );
           g.drawLine( x + width-1, vy, x + width-1, vy );
       }
}

   /**
    * Walks the same grid createLayout built, including each tab's header at item 0, so tabLayout
    * and buttons must already be set.
    */
   public void updateEnabled() {
      for (int tab=0; tab<tabLayout.length; tab++)
         for (int item=0; item<=tabLayout[tab]; item++) {
           buttons[tab][item].setEnabled(view.isEnabledAt(tab*100 + item + 100));
         }
   }
   public void updateLabels() {
   // initialize labels of buttons
     if (tabLayout != null)
         for (int tab=0; tab<tabLayout.length; tab++)
            for (int item=0; item<=tabLayout[tab]; item++) {
               // Pushes each title through setTitleAt, which also revalidates the menu rows.
               setTitleAt(tab*100 + item + 100, view.getTitleAt(tab*100 + item + 100));
            }
      // Indexes 1 and 2 only change a button if the view maps them into the grid; otherwise
      // setTitleAt returns without doing anything.
      setTitleAt(1, view.getTitleAt(1));
      setTitleAt(2, view.getTitleAt(2));
      lHeaderTitel1.setText(view.getHeaderText1());
      lHeaderTitel2.setText(view.getHeaderText2());
   }
   public void updateUI() {
      if (view != null) {
         createLayout();
         updateLabels();
      }
   }

   /**
    * The request chooses which submenu to show, but the highlights follow the view's current
    * selection, so a header click can show a submenu in which nothing is highlighted.
    */
   public void setSelectedIndex(int index) {
       if (!isIndexValid(index)) {
           return;
       }
       // iTab is a button position, the view's inner index plus one, to match the header slot at
       // item 0.
       int
         oTab = getOuterIndex(getSelectedIndex()),
         iTab = getInnerIndex(getSelectedIndex()) + 1,
         menu = getOuterIndex(index);
      for (int tab=0; tab<buttons.length; tab++) {
         if (tab == oTab)
            buttons[tab][0].setForeground(menuSelectedForeground);
         else
            buttons[tab][0].setForeground(menuForeground);
         // The shown tab gets menuBackground, and paint finds it later by comparing that exact
         // Color reference.
         if (tab == menu) {
            buttons[tab][0].setBackground(menuBackground);
            ((MenuButton)buttons[tab][0]).setAktive(true);
         } else {
            buttons[tab][0].setBackground(subMenuBackground);
            ((MenuButton)buttons[tab][0]).setAktive(false);
         }
      }
      pReiter.repaint();
      // Rebuilds the submenu from scratch and puts a separator after each item except the last;
      // the separator takes the visibility of the item that follows it.
      pSubMenu.removeAll();
      for (int item=1; item<buttons[menu].length; item++) {
         pSubMenu.add(buttons[menu][item]);
         if (item == iTab && menu == oTab)
            buttons[menu][item].setForeground(menuSelectedForeground);
         else
            buttons[menu][item].setForeground(menuForeground);
         if (item < (buttons[menu].length-1))
         {
              Component sep = getNewSeparator(null, null);
              sep.setVisible(buttons[menu][item + 1].isVisible());
              pSubMenu.add(sep);
         }
      }
      pReiter.invalidate();
      pReiter.validate();
      pReiter.repaint();

      Component comp = view.getComponentAt(index);
      // Header indexes, where the inner index is below zero, keep the current content; a null
      // component clears the area.
      if (getInnerIndex(index) >= 0 && comp != currentComponent) {
         pContent.removeAll();
         pContent.setLayout(new GridBagLayout());
         if (comp != null)
         pContent.add(comp, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
         currentComponent = comp;
         pContent.invalidate();
         pContent.validate();
         pContent.repaint();
      }
      // Shows the selected tab's header title and the selected item's title, joined by " / ".
      lCurrentView.setText(view.getTitleAt(oTab*100 + 100) + " / " + view.getTitleAt(getSelectedIndex()));
      lCurrentView.repaint();
   }

   public void setTitleAt(int index, String title) {
      // Returns quietly when there is no grid yet or when the index falls outside it.
      int oTab = view.getOuterIndex(index), iTab = view.getInnerIndex(index)+1;
      if (buttons == null || oTab < 0 || oTab >= buttons.length)
         return;
      if (iTab < 0 || iTab >= buttons[oTab].length)
          return;
      buttons[oTab][iTab].setText(title);
      pMenu.invalidate();
      pMenu.validate();
      pMenu.repaint();
      pSubMenu.invalidate();
      pSubMenu.validate();
      pSubMenu.repaint();
   }

   protected void installDefaults() {
      view.setBackground(view.getHeaderColor1());
   }

   protected void installListeners(JComponent jComponent) {

      // The right arrow moves the view's selection to the next index and leaves range checks to
      // the view.
      keyListener = new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
               System.out.println("keyPressed");
               view.setSelectedIndex(view.getSelectedIndex() + 1);
            }
         }
      };
      jComponent.addKeyListener(keyListener);
   }

   private int getInnerIndex(int index) {
      return view != null ? view.getInnerIndex(index) : -1;
   }

   private int getOuterIndex(int index) {
      return view != null ? view.getOuterIndex(index) : -1;
   }

   private int getSelectedIndex() {
      return view != null ? view.getSelectedIndex() : -1;
   }

   private boolean isIndexValid(int index) {
      return view != null ? view.isIndexValid(index) : false;
   }

   /**
    * The order matters: view has to be set before the defaults, listeners and layout can read from
    * it.
    */
   public void installUI(JComponent mView)
   {
      this.view = (MultiView)mView;
      installDefaults();
      installListeners(mView);
      updateUI();
   }

   /**
    * Removes only the key listener; the children added by jbInit stay on the component.
    */
   public void uninstallUI(JComponent jComponent)
   {
      jComponent.removeKeyListener(keyListener);
      keyListener = null;
   }

   /**
    * Makes a transparent MenuButton with side padding of 8 pixels and the shared listener;
    * paintMenuButton draws its shape.
    */
   private SButton getNewMenuButton(String command)
   {
      MenuButton btn= new MenuButton();

      btn.setBorder(border);
      btn.addActionListener(listener);
      btn.setOpaque(false);
      btn.setForeground(menuForeground);
      btn.setBackground(subMenuBackground);

      return btn;
   }


   private Component getNewSeparator(Color foreground, Color background)
   {
      SPanel separator = new SPanel() {
         public Dimension getPreferredSize() {
            // The height comes from the first header button, so separators need buttons[0][0] to
            // exist and line up with the header row.
            return new Dimension(3, buttons[0][0].getPreferredSize().height);
         }
      };
      separator.setOpaque(false);
      return separator;
   }



   private class MenuButton extends SButton {
     private boolean isAktiv=false;
     public void paintComponent(Graphics g) {
       paintMenuButton(g,this);
     }
     /**
      * Marks this as the tab whose submenu is shown, which makes paintMenuButton draw its
      * highlight edge.
      */
     public void setAktive(boolean aktive) {
       isAktiv=aktive;
     }
   }

   /**
    * Replaces every child of the view with three stacked rows: title, menus and content. Only the
    * content row has weight, so it takes all the extra space.
    */
   private void jbInit() throws Exception
   {
      int y=0;
      view.removeAll();
      view.setLayout(new GridBagLayout());

      pTitlePanel.setColorProgress(view.getHeaderColor1(), view.getHeaderColor2());
      pTitlePanel.add(lHeaderTitel1,            new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
         ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(4, 10, 0, 8), 0, 0));
      pTitlePanel.add(lHeaderTitel2,            new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
         ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 10, 4, 8), 0, 0));


      lHeaderTitel1.setHorizontalAlignment(SwingConstants.RIGHT);
      lHeaderTitel2.setHorizontalAlignment(SwingConstants.RIGHT);
      view.add(pTitlePanel, new GridBagConstraints2(0, y++, 1, 1, 0.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 0, 8), 0, 0));
      view.add(pReiter, new GridBagConstraints2(0, y++, 1, 1, 0.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 0, 8), 0, 0));
      view.add(pContent, new GridBagConstraints2(0, y++, 1, 1, 1.0, 1.0
         ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 0, 8), 0, 0));

      pReiter.removeAll();
      SPanel panel = new SPanel();
      SPanel dummyPanel = new SPanel();
      // pMenu fills the top row, and pSubMenu sits below it with 8 pixels of space above, inside a
      // transparent wrapper panel.
      pReiter.add(pMenu, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      pReiter.add(panel, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
         ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      panel.add(pSubMenu, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
         ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 3, 0, 0), 0, 0));

      pReiter.setOpaque(false);
      pMenu.setOpaque(false);
      panel.setOpaque(false);
      panel.setBackground(menuBackground);
      pSubMenu.setOpaque(false);
      pContent.setBorder(SBorderFactory.createLineBorder(menuBorderColor));
      // Zero gaps and left alignment make the buttons and separators sit edge to edge.
      pSubMenu.setLayout(fl_pSubMenu);
      fl_pSubMenu.setVgap(0);
      fl_pSubMenu.setHgap(0);
      fl_pSubMenu.setAlignment(FlowLayout.LEFT);
      pMenu.setLayout(fl_pMenu);
      fl_pMenu.setAlignment(FlowLayout.LEFT);
      fl_pMenu.setVgap(0);
      fl_pMenu.setHgap(0);
   }

   /**
    * Draws a tab with 3-pixel cut corners at the top: a filled body, an outline in the border
    * color and diagonal corner lines.
    */
   private void paintMenuButton(Graphics g, MenuButton btn) {
      int w = btn.getWidth();
      int h = btn.getHeight();
      g.setColor(btn.getBackground());
      g.fillRect(2, 1, w-4, 2);
      g.fillRect(0, 3, w, h-3);
      g.setColor(menuBorderColor);
      g.drawLine(3, 0, w-1-3, 0);
      g.drawLine(0, 3, 0, h-1);
      g.drawLine(w-1, 3, w-1, h-1);
      g.drawLine(0, 3, 3, 0);
      g.drawLine(w-1, 3, w-1-3, 0);
      // The shown tab gets a highlight line along its top and left inner edges.
      if (btn.isAktiv) {
        g.setColor(menuForeground);
        g.drawLine(3, 1, w-4, 1);
        g.drawLine(2, 2, 2, 2);
        g.drawLine(1, 3, 1, h-1);
      }
      g.setColor(btn.getForeground());
      int sw=g.getFontMetrics().stringWidth(btn.getText());
      // Centers the text across the width, so w=60 and a text width of 40 give x=10. The baseline
      // is fixed at y=12.
      int x=(w-sw)/2;
      g.drawString(btn.getText(), x, 12);
      // Keyboard focus shows as a dotted box just inside the tab outline.
      if (btn.hasFocus()) {
        g.setColor(menuForeground);
        drawDashedRect(g,3,2,w-6,h-3);
      }
   }

   public void paint(Graphics g, JComponent mview) {
     // The area starts below the header row, measured from the height of the first header button,
     // so it covers only the submenu part of pReiter.
     int
       x = pReiter.getX(),
       y = pReiter.getY() + buttons[0][0].getHeight(),
       w = pReiter.getWidth(),
       h = pReiter.getHeight() - buttons[0][0].getHeight();
     g.setColor(menuBackground);
     g.fillRect(x, y, w, h);

     g.setColor(menuBorderColor);
     g.drawRect(x, y, w-1, h);
     g.drawLine(x+w-1, y+3, x+w-4, y);
     g.setColor(menuForeground);
     g.drawLine(x+3, y+1, x+w-4, y+1);
     g.drawLine(x+2, y+2, x+2, y+2);
     g.drawLine(x+1, y+3, x+1, y+h-1);
     // Paints over the top-right corner pixels in the view background to round off that corner.
     g.setColor(view.getBackground());
     g.drawLine(x+w-3, y, x+w-1, y);
     g.drawLine(x+w-2, y+1, x+w-1, y+1);
     g.drawLine(x+w-1, y+2, x+w-1, y+2);

     for (int tab=0; tab<buttons.length; tab++) {
       // Finds the shown tab by Color identity and covers the border below it with a 3-pixel
       // strip, so the tab joins the panel. It stops at the first match.
       if ( buttons[tab][0].getBackground() == menuBackground ) {
         SButton tabb = buttons[tab][0];
         g.setColor(menuBackground);
         g.fillRect(x+tabb.getX()+2, y, tabb.getWidth()-3, 3);
         g.setColor(menuForeground);
         g.drawLine(x+tabb.getX()+1, y+1, x+tabb.getX()+1, y);
         // Under the first tab the left highlight runs down the whole panel; under any other tab,
         // a corner is drawn where the tab joins the panel.
         if (tab==0) {
           g.drawLine(x+1, y, x+1, y+h-1);
         } else {
           g.setColor(subMenuBackground);
           g.drawLine(x+1, y, x+2, y);
           g.drawLine(x+1, y+1, x+1, y+1);
           g.setColor(menuBorderColor);
           g.drawLine(x+0, y+3, x+3, y);
         }
         break;
       }
     }

   }
}
