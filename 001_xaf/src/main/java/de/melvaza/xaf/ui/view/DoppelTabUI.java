/*
 * Acts as the UI delegate of a MultiView and draws it as two levels of tabs. installUI keeps the
 * view, fills in default header colors and builds the components through createLayout. The view
 * stays the source of the tab layout, titles, enabled flags, header settings and selected ID; this
 * class copies them into its panes, and the update methods copy them again. Outer tab o is
 * addressed as o*100+100 and its inner tab i as o*100+i+101, while IDs 1 and 2 address the OK and
 * Cancel buttons. Tab changes are sent back to the view as IDs, and button presses as
 * doButtonClick(1) or doButtonClick(2).
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SImageComponent;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.swing.STabbedPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DoppelTabUI extends MultiViewUI {

    /**
     * Listener compares action commands by reference, so the buttons must carry these same
     * constants.
     */
    private static final String OK_CMD = "OK"; // wird an die Buttons
                                                // gesetzt

    private static final String CANCEL_CMD = "Abbrechen";

    /**
     * The component this delegate draws. It is null until installUI, and while it is null the
     * private index helpers return -1 or false.
     */
    private MultiView view;

    // Registerkarten
    private STabbedPane outerTab = new STabbedPane();

    /**
     * One inner pane per outer tab; createLayout creates one for every outer tab, even one with
     * zero inner tabs.
     */
    private STabbedPane[] innerTabs = null;

    // Panels und Komponenten der inneren Tabs
    private SPanel[][] tabPanels = null;

    /**
     * Views already placed into the holder panels, by outer and inner position. A null entry marks
     * a slot that is still empty.
     */
    private Component[][] tabComponents = null;

    // Buttons
    private SButton[] bOK = null;

    private SButton[] bAbbrechen = null;

    // Buttonhandler
    private Listener listener = new Listener();

    // Farbiges Panel
    private SImageComponent pTitlePanel = new SImageComponent();

    private SLabel lTitle = new SLabel();

    // Layout-Infos
    private int[] tabLayout = null;

    // Hintergrund
    private SPanel pBackground = new SPanel()
    {

        // The header height is the title's height plus its top inset of 10, plus 23 more. The
        // gradient is sized to the full width and that height, then painted onto this panel's
        // graphics.
        public void paintComponent(Graphics g)
        {
            Dimension size = getSize();
            int		width  = size.width;
            int		height = 10  + lTitle.getSize().height + 23;

            super.paintComponent(g);

            pTitlePanel.setBounds(0,0,width,height);
            pTitlePanel.paintComponent(g);
        }
    };;

    private GridBagConstraints2 tabConstraint = new GridBagConstraints2(
            0, 0, 1, 1, 1.0, 1.0, 
            GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, 
            new Insets	(10, 10, 10, 10),
            0, 0);
    
    private class Listener implements ActionListener, ChangeListener {
        Object source = null;

        /**
         * Converts the current outer and inner positions into an ID and hands it to the view; for
         * example, outer 1 with inner 0 gives 201.
         */
        public void stateChanged(ChangeEvent e) {
            /* der User hat einen anderen Tab geöffnet */
            /* setze die selectedIndex */
            int oTab = outerTab.getSelectedIndex();
            int iTab = innerTabs[oTab].getSelectedIndex();
            int index = oTab * 100 + iTab + 101;

            /* wechsel nun auch die View */
            view.setSelectedIndex(index);
        }

        /**
         * Matches the command by identity against the constants set in ButtonPanel. OK reports
         * button 1 to the view, Cancel reports 2, and any other command does nothing.
         */
        public void actionPerformed(ActionEvent actionEvent)
        {
            /* auf einen Button gedrückt */
            String command = actionEvent.getActionCommand();

            if (command == OK_CMD)
            {
                view.doButtonClick(1);
            }
            else if (command == CANCEL_CMD)
            {
                view.doButtonClick(2);
            }
        }
    };

    /**
     * Builds one outer tab's OK/Cancel row with labels taken from view titles 1 and 2. It records
     * the buttons at index in bOK and bAbbrechen, so those arrays must be allocated first, as
     * createLayout does before its loop.
     */
    private class ButtonPanel extends SPanel
    {
        public ButtonPanel(int index)
        {
            SButton bO = new SButton(view.getTitleAt(1));
            SButton bA = new SButton(view.getTitleAt(2));

            setLayout(new GridLayout(1, 2, 10, 0));
            add(bO, null);
            add(bA, null);

            bO.setActionCommand(OK_CMD);
            bA.setActionCommand(CANCEL_CMD);
            bO.addActionListener(listener);
            bA.addActionListener(listener);

            bOK[index] = bO;
            bAbbrechen[index] = bA;
        }
    }
    
    
    /**
     * Without a tab layout from the view nothing is built. Otherwise the view's children are
     * replaced by the background panel, which holds the title at the top right and the outer pane
     * below it.
     */
    protected void createLayout()
    {
        tabLayout = view.getTabLayout();
        if (tabLayout == null) return;

        /* Header anlegen */
        pTitlePanel = new SImageComponent(view.getHeaderColor1(),view.getHeaderColor2());
        Font f = lTitle.getFont();
        lTitle.setFont(new Font(f.getName(),Font.BOLD,12));

        lTitle.setText(view.getHeaderText1());
        lTitle.setForeground(view.getHeaderTextColor());

        view.removeAll();

        view.setLayout(new GridBagLayout());
        view.add(pBackground, new GridBagConstraints2(
                0, 0, 1, 1, 1.0, 1.0, 
                GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, 
                new Insets(0, 0, 0, 0),
                0, 0));
        
        pBackground.add(lTitle, new GridBagConstraints2(
                0, 0, 1, 1, 1.0, 0.0, 
                GridBagConstraints2.EAST, GridBagConstraints2.NONE, 
                new Insets(10, 10, 0, 14),
                0, 0));

        pBackground.add(outerTab, new GridBagConstraints2(
                0, 1, 1, 1, 1.0, 1.0, 
                GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, 
                new Insets(0, 0, 0, 0),
                0, 0));

        // Layout Tabs anlegen
        innerTabs = new STabbedPane[tabLayout.length];
        tabPanels = new SPanel[tabLayout.length][];
        tabComponents = new Component[tabLayout.length][];
        bOK = new SButton[tabLayout.length];
        bAbbrechen = new SButton[tabLayout.length];

        // For each outer tab: create the inner pane with bottom tab placement and the button row,
        // add the outer tab with its ID as a placeholder title, then add one holder panel per
        // inner tab. Each holder copies its title and enabled flag from the view by ID.
        for (int out = 0; out < tabLayout.length; out++)
        {

            SPanel oPanel = new SPanel();

            innerTabs[out] = new STabbedPane();
            innerTabs[out].setTabPlacement(STabbedPane.BOTTOM);
            oPanel.add(innerTabs[out], new GridBagConstraints2(
                    0, 0, 1, 1, 1.0, 1.0, 
                    GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, 
                    new Insets(0, 0, 0, 0),
                    0, 0));
            oPanel.add(new ButtonPanel(out), new GridBagConstraints2(
                    0, 1, 1, 1, 1.0, 0.0, 
                    GridBagConstraints2.EAST, GridBagConstraints2.NONE, 
                    new Insets(0, 10, 10, 10),
                    0, 0));

            outerTab.addTab(new StringBuilder().append(out*100+100).toString(), oPanel);

            tabPanels[out] = new SPanel[tabLayout[out]];
            tabComponents[out] = new Component[tabLayout[out]];

            for (int in = 0; in < tabLayout[out]; in++)
            {
                tabPanels[out][in] = new SPanel();
                tabComponents[out][in] = null;

                innerTabs[out].addTab(
                        new StringBuilder().append(out * 100 + in + 101).toString(),
                        tabPanels[out][in]);

                // IDs of 100 or more only change tab titles, so the button arrays, which are not
                // yet filled for later outer tabs, are not read here.
                setTitleAt(out * 100 + in + 101, view.getTitleAt(out * 100 + in + 101));
                innerTabs[out].setEnabledAt(in, view.isEnabledAt(out * 100 + in + 101));
            }

            setTitleAt(out*100+100, view.getTitleAt(out*100+100));
            outerTab.setEnabledAt(out, view.isEnabledAt(out*100+100));
            // Each inner pane's listener is added only after its tabs exist, and the outer pane's
            // listener is added after the loop.
            innerTabs[out].addChangeListener(listener);
        }

        outerTab.addChangeListener(listener);


    }

    
    /**
     * Prints only for level 0 or below.
     */
    protected void debug(int level,String msg)
    {
        if (level <= 0)
        System.out.println("DoppelTab: "+msg);
    }

    
    private int getInnerIndex(int index)
    {
        return (view != null)?view.getInnerIndex(index):-1;
    }

    
    private int getOuterIndex(int index)
    {
        return (view != null)?view.getOuterIndex(index):-1;
    }

    
    private int getSelectedIndex()
    {
        return (view != null)?view.getSelectedIndex():-1;
    }

    
    /**
     * A missing header color defaults to a red-to-blue gradient, and a missing text color to
     * black. If only one gradient color is missing, both are replaced.
     */
    private void installDefaults()
    {
        if (view.getHeaderColor1() == null || view.getHeaderColor2() == null) view.setHeaderColor(Color.red,Color.blue);
        if (view.getHeaderTextColor() == null) view.setHeaderTextColor(Color.black);
    }

    
    public void installUI(JComponent multiView)
    {
        // Any component passed in must be a MultiView, or the cast fails.
        view = (MultiView) multiView;
        installDefaults();

        updateUI();
    }

    
    private boolean isIndexValid(int index)
    {
        return (view != null)?view.isIndexValid(index):false;
    }

    
    /**
     * The outer and inner positions come from the view's current selection, not from index. If
     * that slot is still empty, the component the view reports for index is placed into its holder
     * panel once, and the panes are then switched to that slot.
     */
    public void setSelectedIndex(int index)
    {
        if (!isIndexValid(index)) return;

        int oTab = getOuterIndex(getSelectedIndex());
        int iTab = getInnerIndex(getSelectedIndex());

        /* lagere die aktuell geöffnete view aus */
        if (iTab >= 0 && tabComponents[oTab][iTab] == null)
        {
            Component comp = view.getComponentAt(index);
            if (comp != null)
            {
                tabComponents[oTab][iTab] = comp;

                tabPanels[oTab][iTab].add(tabComponents[oTab][iTab],
                        new GridBagConstraints2(
                                0, 0, 1, 1, 1.0, 1.0, 
                                GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, 
                                new Insets(0, 0, 0, 0),
                                0, 0));
            }
        }

        outerTab.setSelectedIndex(oTab);
        innerTabs[oTab].setSelectedIndex(iTab);
    }

    
    /**
     * IDs 1 and 2 retitle the OK or Cancel button of every outer tab. Other IDs go to the outer
     * pane when the inner index is -1, otherwise to the inner pane.
     */
    public void setTitleAt(int index, String title)
    {
        if (index == 1)
        {
            for (int a=0; a < bOK.length; a++)
            {
                bOK[a].setText(title);
            }
        }
        else if (index == 2)
        {
            for (int a=0; a < bAbbrechen.length; a++)
            {
                bAbbrechen[a].setText(title);
            }
        }
        else
        {
            int oTab = view.getOuterIndex(index);
            int iTab = view.getInnerIndex(index);

            if (iTab == -1)
            {
                outerTab.setTitleAt(oTab,title);
            }
            else
            {
                innerTabs[oTab].setTitleAt(iTab, title);
            }
        }
    }

    
    /**
     * Copies the enabled flag of every outer and inner ID from the view into the panes.
     */
    public void updateEnabled()
    {
        for (int a = 0; a < tabLayout.length; a++)
        {
            outerTab.setEnabledAt(a,view.isEnabledAt(a*100+100));
            for (int b=0; b < tabLayout[a]; b++)
            {
                innerTabs[a].setEnabledAt(b,view.isEnabledAt(a*100+b+101));
            }
        }
    }

    
    /**
     * b runs up to tabLayout[a] inclusive. b=0 gives the outer ID a*100+100, and b>=1 gives the ID
     * of inner tab b-1; for example a=1, b=3 gives 203 for inner tab 2.
     */
    public void updateLabels()
    {
        if (tabLayout != null)
        {
            for (int a=0; a < tabLayout.length; a++)
            {
                for (int b = 0; b <= tabLayout[a]; b++)
                {
                    setTitleAt(a*100+b+100,view.getTitleAt(a*100+b+100));
                }
            }
    
            // The button labels are refreshed last, from view titles 1 and 2.
            setTitleAt(1,view.getTitleAt(1));
            setTitleAt(2,view.getTitleAt(2));
        }
    }

    
    /**
     * Rebuilds the whole layout from the view, and only once a view is installed.
     */
    public void updateUI()
    {
        if (view != null) createLayout();
    }
}
