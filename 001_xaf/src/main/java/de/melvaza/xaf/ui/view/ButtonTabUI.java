/*
 * Renders a MultiView as a two-row button menu above a command row and a content area. installUI
 * stores the view and runs updateUI, which calls createLayout to build one button row per outer
 * tab from the view's tab layout. createLayout then calls jbInit to rebuild the view's child
 * panels, and updateUI follows with updateLabels to copy titles. Each menu button carries its
 * numeric index as its action command. Clicks, and hovers over header buttons when enabled, go
 * through handleMenuButton, which either redraws the menus through setSelectedIndex or hands the
 * index to the view. Indexes 1 and 2 address the OK and cancel buttons.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SBorder;
import de.melvaza.xaf.swing.SBorderFactory;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;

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
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

/**
 * <p>Title: ButtonTabLookAndFeel </p>
 *
 * <p>Description: MultiView Look&Feel das Buttons und Panels zur Darstellung nutzt.</p>
 *
 */
public class ButtonTabUI
    extends MultiViewUI {
  /**
   * The MultiView this UI draws. It is null until installUI, and while it is null the private
   * getters return -1 or false.
   */
  private MultiView view;

  /**
   * Colours and fonts are read from the look and feel once, when this UI object is constructed.
   */
  private Color menuForeground = S3LookAndFeel.getColor("ButtonTab.menuForeground");
  private Color menuBackground = S3LookAndFeel.getColor("ButtonTab.menuBackground");
  private Color subMenuBackground = S3LookAndFeel.getColor("ButtonTab.subMenuBackground");
  private Color menuSelectedForeground = S3LookAndFeel.getColor("ButtonTab.selectedForeground");
  private Font menuFont = S3LookAndFeel.getFont("ButtonTab.menuFont");
  private Font headerFont = S3LookAndFeel.getFont("ButtonTab.headerFont");

  private SButton bOK = new SButton();
  private SButton bAbbrechen = new SButton();
  private Listener listener = new Listener();
  private GridLayout gl_pButtons = new GridLayout();
  private FlowLayout fl_pMenu = new FlowLayout();
  private FlowLayout fl_pSubMenu = new FlowLayout();
  /**
   * Shared by every button made in getNewMenuButton, giving 4 px padding above and below and 8 px
   * left and right.
   */
  private SBorder border = SBorderFactory.
                                createEmptyBorder(new Insets(4, 8, 4, 8));

  private TitlePanel pTitlePanel = new TitlePanel();
  private SPanel pMenu = new SPanel();
  private SPanel pSubMenu = new SPanel();
  private SPanel contentPanel = new SPanel();
  private SPanel pCommand = new SPanel();
  private SPanel pButtons = new SPanel();
  private SLabel lCurrentView = new SLabel();
  private SLabel lHeaderTitel1 = new SLabel("parentTitel");
  private SLabel lHeaderTitel2 = new SLabel("thisTitel");
  private Component currentComponent = null;
  /**
   * buttons[a][0] is the header of outer tab a and sits in pMenu. buttons[a][1..] are that tab's
   * entries, placed in pSubMenu only while row a is the one being shown.
   */
  private SButton[][] buttons = null;
  /**
   * Number of sub entries per outer tab, as the view reports it. Null means no menu has been
   * built.
   */
  private int[] tabLayout = null;

  private class Listener
      implements ActionListener, MouseListener {
    Object source = null;

    /**
     * Cancel maps to index 2 and OK to index 1. Any other source must carry a numeric action
     * command; a non-numeric one is ignored without notice.
     */
    public void actionPerformed( final ActionEvent actionEvent ) {
      source = actionEvent.getSource();
      if (source == bAbbrechen) {
        view.doButtonClick(2);
      }
      else if (source == bOK) {
        view.doButtonClick(1);
      }
      else {
        try {
          final int index = Integer.parseInt(actionEvent.getActionCommand());
          handleMenuButton(index);
        }
        catch (final NumberFormatException ex) {}
      }
    }

    public void mouseClicked( final MouseEvent e ) {}

    public void mousePressed( final MouseEvent e ) {}

    public void mouseReleased( final MouseEvent e ) {}

    /**
     * Only header buttons get this listener, so hover selection works on the top row only, and
     * only while selectOnMouseOverEnabled is set.
     */
    public void mouseEntered( final MouseEvent e ) {
      if (e.getSource() instanceof SButton) {
        if (isSelectOnMouseOverEnabled()) {
        try {
          final int index = Integer.parseInt( ( (SButton) e.getSource()).
                                             getActionCommand());
          handleMenuButton(index);
        }
        catch (final NumberFormatException ex) {}
        }
      }
    }

    public void mouseExited( final MouseEvent e ) {}
  }

  /**
   * Off by default, so menus change only on click.
   */
  private boolean selectOnMouseOverEnabled = false;

  /**
   * Builds the button grid, then the panel tree. If the view has no tab layout it returns before
   * jbInit, leaving buttons null.
   */
  protected void createLayout() {
    tabLayout = view.getTabLayout();
    if (tabLayout == null) {
      return;
    }

    buttons = new SButton[tabLayout.length][];
    pMenu.removeAll();
    for (int a = 0; a < buttons.length; a++) {
      // One extra slot holds the header. Example: tabLayout {2, 3} gives row 0 the indexes 100,
      // 101, 102 and row 1 the indexes 200 to 203.
      buttons[a] = new SButton[tabLayout[a] + 1];
      for (int b = 0; b < buttons[a].length; b++) {
        // The scheme a*100 + b + 100 puts each outer tab in its own hundred. A row with 99 or more
        // sub entries would run into the next hundred.
        buttons[a][b] = getNewMenuButton(view.getTitleAt(a * 100 + b + 100));
        buttons[a][b].setEnabled(view.isEnabledAt(a * 100 + b + 100));
        buttons[a][b].setVisible(view.isVisibleAt(a * 100 + b + 100));
        buttons[a][b].setActionCommand(Integer.toString(a * 100 + b + 100));
        buttons[a][b].setFont(menuFont);
        if (b != 0) {
          buttons[a][b].setOpaque(true);
        }
        buttons[a][b].setIcon(view.getIconAt(a * 100 + b + 100));
      }

      buttons[a][0].setForeground(menuForeground);
      buttons[a][0].addMouseListener(listener);
      pMenu.add(buttons[a][0]);
      // A separator goes between headers but not after the last one. It takes the visibility of
      // the header to its left, so a hidden tab drops its trailing line.
      if (a != buttons.length - 1) {
        final Component sep = getNewSeparator(menuForeground, menuBackground);
        sep.setVisible(buttons[a][0].isVisible());
        pMenu.add(sep);
      }
    }

    pMenu.setBackground(menuBackground);
    pSubMenu.setBackground(subMenuBackground);

    lHeaderTitel1.setFont(headerFont);
    lHeaderTitel2.setFont(headerFont);

    lHeaderTitel1.setForeground(view.getHeaderTextColor());
    lHeaderTitel2.setForeground(view.getHeaderTextColor());
    // Exceptions from jbInit are printed and swallowed, leaving the view only partly built.
    try {
      jbInit();
    }
    catch (final Exception ex) {
      ex.printStackTrace();
    }
  }

  public static ComponentUI createUI( final JComponent c ) {
    return new ButtonTabUI();
  }

  /**
   * Printet Ausgaben auf die Konsole.
   * Level < 0 -> immer.
   * Level = 0 -> Debug
   * Level > 0 -> Produktion
   *
   * @param level int
   * @param msg String
   */
  protected void debug( final int level, final String msg ) {
    if (level <= 0) {
      System.out.println("ButtonTabUI: " + msg);
    }
  }

  /**
   * Liefert den inneren Index fuer einen outerindex
   *
   * @param index int
   * @return int
   */
  private int getInnerIndex( final int index ) {
    return view != null ? view.getInnerIndex(index) : -1;
  }

  private SButton getNewMenuButton( final String title ) {
    final SButton button = new SButton(title);
    button.setForeground(menuForeground);
    button.setBackground(subMenuBackground);
    button.setBorder(border);
    button.setOpaque(true);
    button.addActionListener(listener);
    button.setFocusPainted(true);
    return button;
  }

  private Component getNewSeparator( final Color foreground, final Color background ) {
    final SPanel separator = new SPanel() {
      /**
       * Liefert die Preferred Size
       *
       * @return Dimension
       */
      public Dimension getPreferredSize() {
        // The line takes the height of the first header button, so at least one row must exist
        // before layout.
        return new Dimension(1, buttons[0][0].getPreferredSize().height);
      }

      /**
       * Zeichnet den Hintergrund und eine senkrechte Trennlinie
       * in der Vordergrundfarbe.
       *
       * @param g Graphics
       */
      public void paintComponent( final Graphics g ) {
        super.paintComponent(g);
        g.setColor(getForeground());
        // Leaves 2 px free at the top and bottom of the 1 px line.
        g.fillRect(0, 2, 1, this.getSize().height - 4);
      }
    };
    separator.setForeground(foreground);
    separator.setBackground(background);

    return separator;
  }

  /**
  * Holt den Outerindex fuer den index.
  *
  * @param index int
  * @return int-1, wenn nicht ermittelt
  */
 private int getOuterIndex( final int index ) {
   return view != null ? view.getOuterIndex(index) : -1;
 }

 private int getSelectedIndex() {
   return view != null ? view.getSelectedIndex() : -1;
 }

 /**
  * Header indexes (multiples of 100) show that tab's sub menu here without touching the view's
  * selection. Every other index goes to the view's setSelectedIndex.
  */
 private void handleMenuButton( final int index ) {
   if (index % 100 == 0) {
     setSelectedIndex(index);
   }
   else {
     view.setSelectedIndex(index);
   }
 }

 private void handleMouseEntered( final int index ) {}

 private void installDefaults() {
   // Missing gradient colours or text colour are filled in before jbInit and createLayout read
   // them.
   if (view.getHeaderColor1() == null || view.getHeaderColor2() == null) {
     view.setHeaderColor(Color.red, Color.blue);
   }

   if (view.getHeaderTextColor() == null) {
     view.setHeaderTextColor(Color.black);
   }
 }

 /**
  * @param multiView JComponent
  */
 public void installUI( final JComponent multiView ) {
   // Any component that is not a MultiView fails this cast.
   view = (MultiView) multiView;
   installDefaults();
   updateUI();
 }

 private boolean isIndexValid( final int index ) {
   return view != null ? view.isIndexValid(index) : false;
 }

 public boolean isSelectOnMouseOverEnabled() {
	return selectOnMouseOverEnabled;
 }

 private void jbInit() throws Exception {

   // Clears every child of the view, so each updateUI rebuilds the whole tree from the same panel
   // objects.
   view.removeAll();
   view.setLayout(new GridBagLayout());

   pTitlePanel.setColorProgress(view.getHeaderColor1(), view.getHeaderColor2());
   view.setBackground(menuBackground);

   // 5 px gap between OK and cancel.
   gl_pButtons.setHgap(5);

   pCommand.setOpaque(false);
   pButtons.setLayout(gl_pButtons);
   pButtons.setOpaque(false);
   lCurrentView.setForeground(menuForeground);

   pSubMenu.setLayout(fl_pSubMenu);
   fl_pSubMenu.setVgap(0);
   fl_pSubMenu.setHgap(0);
   fl_pSubMenu.setAlignment(FlowLayout.LEFT);
   pSubMenu.setOpaque(false);
   pMenu.setOpaque(false);
   pMenu.setLayout(fl_pMenu);
   fl_pMenu.setAlignment(FlowLayout.LEFT);
   fl_pMenu.setVgap(0);
   fl_pMenu.setHgap(0);

   bOK.setOpaque(true);
   bAbbrechen.setOpaque(true);

   bOK.setText(view.getTitleAt(1));
   bAbbrechen.setText(view.getTitleAt(2));
   pButtons.add(bOK, null);
   pButtons.add(bAbbrechen, null);
   // The command row with the current view's label and the buttons sits between the title and
   // the content.
   view.add(pCommand, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
                                              , GridBagConstraints.CENTER
                                              , GridBagConstraints.HORIZONTAL
                                              , new Insets(0, 0, 0, 0), 0, 0));
   view.add(contentPanel, new GridBagConstraints2(0, 2, 1, 1, 1.0, 1.0
                                                  , GridBagConstraints.CENTER
                                                  , GridBagConstraints.BOTH
                                                  , new Insets(0, 0, 0, 0), 0, 0));
   pCommand.add(pButtons, new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0
                                                  , GridBagConstraints.EAST
                                                  , GridBagConstraints.NONE
                                                  , new Insets(5, 10, 5, 5), 0, 0));
   pCommand.add(lCurrentView, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
                                                      , GridBagConstraints.WEST
                                                      , GridBagConstraints.
                                                      HORIZONTAL
                                                      , new Insets(5, 10, 5, 0),
                                                      0, 0));
   view.add(pTitlePanel, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
                                                 , GridBagConstraints.CENTER
                                                 , GridBagConstraints.HORIZONTAL
                                                 , new Insets(0, 1, 0, 0), 0,
                                                 0));

   pTitlePanel.removeAll();
   // pMenu and header label 1 share cell (0,0), and pSubMenu and header label 2 share cell (0,1).
   // The right-aligned labels therefore sit in the same rows as the left-aligned menus.
   pTitlePanel.add(pMenu, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
                                                  , GridBagConstraints.CENTER
                                                  , GridBagConstraints.HORIZONTAL
                                                  , new Insets(0, 0, 0, 0), 0,
                                                  0));
   pTitlePanel.add(pSubMenu, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
                                                     , GridBagConstraints.CENTER
                                                     , GridBagConstraints.
                                                     HORIZONTAL
                                                     , new Insets(0, 0, 0, 0),
                                                     0, 0));
   pTitlePanel.add(lHeaderTitel1, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
                                                          , GridBagConstraints.
                                                          NORTH
                                                          , GridBagConstraints.
                                                          BOTH
                                                          , new Insets(4, 10, 0,
                                                          8), 0, 0));
   pTitlePanel.add(lHeaderTitel2, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
                                                          , GridBagConstraints.
                                                          NORTH
                                                          , GridBagConstraints.
                                                          BOTH
                                                          , new Insets(0, 10, 4,
                                                          8), 0, 0));

   lHeaderTitel1.setHorizontalAlignment(SwingConstants.RIGHT);
   lHeaderTitel2.setHorizontalAlignment(SwingConstants.RIGHT);

   // Removing before adding keeps one registration per button when a later updateUI runs jbInit
   // again.
   bOK.removeActionListener(listener);
   bOK.addActionListener(listener);
   bAbbrechen.removeActionListener(listener);
   bAbbrechen.addActionListener(listener);
 }

 /**
  * Hebt das Menue des Index hervor, zeigt dessen Untermenue an und wechselt
  * den Inhalt, sofern der Index einen inneren Eintrag bezeichnet.
  * @param index int
  */
 public void setSelectedIndex( final int index ) {
   // Indexes the view rejects are ignored. The loops below index buttons directly, so createLayout
   // must already have built it.
   if (!isIndexValid(index)) {
     return;
   }
   // oTab and iTab describe the view's current selection, while menu is the row whose entries get
   // listed. They differ after a header click on another row: that row's entries are shown, none
   // highlighted, while the selected row's header keeps the highlight. iTab adds 1 to match the
   // button column, where column 0 is the header.
   final int oTab = getOuterIndex(getSelectedIndex());
   final int iTab = getInnerIndex(getSelectedIndex()) + 1;

   final int menu = getOuterIndex(index);

   for (int a = 0; a < buttons.length; a++) {
     if (a == oTab) {
       buttons[a][0].setForeground(menuSelectedForeground);
     }
     else {
       buttons[a][0].setForeground(menuForeground);
     }

     if (a == menu) {
       buttons[a][0].setBackground(subMenuBackground);
     }
     else {
       buttons[a][0].setBackground(menuBackground);
     }
   }

   pMenu.repaint();

   // The sub menu is refilled on every call. The entry buttons are reused; only the separators are
   // new.
   pSubMenu.removeAll();
   for (int a = 1; a < buttons[menu].length; a++) {
     pSubMenu.add(buttons[menu][a]);
     // An entry is highlighted only when the listed row is also the row of the view's selection.
     if (a == iTab && menu == oTab) {
       buttons[menu][a].setForeground(menuSelectedForeground);
     }
     else {
       buttons[menu][a].setForeground(menuForeground);
     }

     if (a < buttons[menu].length - 1) {
       final Component sep = getNewSeparator(menuForeground, subMenuBackground);
       // Unlike the top row, this separator follows the visibility of the entry to its right.
       sep.setVisible(buttons[menu][a + 1].isVisible());
       pSubMenu.add(sep);
     }
   }

   pSubMenu.invalidate();
   pSubMenu.validate();
   pSubMenu.repaint();

   final Component comp = view.getComponentAt(index);

   // Content is swapped only for an index whose inner index is 0 or more, and only when its
   // component differs from the one shown. A null component empties the area.
   if (getInnerIndex(index) >= 0 && comp != currentComponent) {
     contentPanel.removeAll();
     contentPanel.setLayout(new GridBagLayout());
     if (comp != null) {
       contentPanel.add(comp, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
           , GridBagConstraints.CENTER
           , GridBagConstraints.BOTH
           , new Insets(0, 0, 0, 0), 0, 0));
     }
     currentComponent = comp;
     contentPanel.invalidate();
     contentPanel.validate();
     contentPanel.repaint();
   }

   // The label reads "header title / entry title", both taken from the view's current selection
   // rather than from index.
   lCurrentView.setText(view.getTitleAt(oTab * 100 + 100) + " / " +
                        view.getTitleAt(getSelectedIndex()));
   lCurrentView.repaint();
 }

 public void setSelectOnMouseOverEnabled( final boolean newSelectOnMouseOverEnabled ) {
	selectOnMouseOverEnabled = newSelectOnMouseOverEnabled;
 }

 /**
  * Indexes 1 and 2 retitle OK and cancel. Any other index is mapped to a button by outer index and
  * inner index + 1, and is ignored when out of range or before the grid exists.
  */
 public void setTitleAt( final int index, final String title ) {
   if (index == 1) {
     bOK.setText(title);
     pButtons.invalidate();
     pButtons.validate();
     pButtons.repaint();
     return;
   }
   if (index == 2) {
     bAbbrechen.setText(title);
     pButtons.invalidate();
     pButtons.validate();
     pButtons.repaint();
     return;
   }
   final int oTab = view.getOuterIndex(index);
   final int iTab = view.getInnerIndex(index) + 1;

   if (buttons != null && oTab >= 0 && oTab < buttons.length) {
     if (iTab >= 0 && iTab < buttons[oTab].length) {
       buttons[oTab][iTab].setText(title);
       pMenu.invalidate();
       pMenu.validate();
       pMenu.repaint();
       pSubMenu.invalidate();
       pSubMenu.validate();
       pSubMenu.repaint();
     }
   }
 }

 public void uninstallUI( final JComponent c ) {}

 /**
  * Expects createLayout to have built the grid. It walks the same a*100 + b + 100 indexes, with b
  * running from 0 to tabLayout[a] inclusive.
  */
 public void updateEnabled() {
   for (int a = 0; a < tabLayout.length; a++) {

     for (int b = 0; b <= tabLayout[a]; b++) {
       buttons[a][b].setEnabled(view.isEnabledAt(a * 100 + b + 100));
     }
   }
 }

 /**
  * Retitles every menu button through setTitleAt, then OK and cancel, then the two header labels.
  */
 public void updateLabels() {
   if (tabLayout != null) {
     for (int a = 0; a < tabLayout.length; a++) {

       for (int b = 0; b <= tabLayout[a]; b++) {
         setTitleAt(a * 100 + b + 100, view.getTitleAt(a * 100 + b + 100));
       }
     }
   }

   setTitleAt(1, view.getTitleAt(1));
   setTitleAt(2, view.getTitleAt(2));

   lHeaderTitel1.setText(view.getHeaderText1());
   lHeaderTitel2.setText(view.getHeaderText2());
 }

 /**
  * createLayout must run before updateLabels so that the buttons being retitled exist.
  */
 public void updateUI() {
   if (view != null) {
	 createLayout();
     updateLabels();
   }
 }
}
