/*
 * Builds a two-level tab panel: an outer tabbed pane whose pages each hold an inner tabbed pane
 * and an OK/Cancel button row, below a painted header with a bold label. Each tab is addressed by
 * an index ID: outer tab o is o*100+100 and its inner tab i is o*100+i+101, so outer 1, inner 2 is
 * 203. The accessors split an ID into outer and inner positions and then reach either the Swing
 * panes or flat arrays sized by init. init must run before the other accessors, because it
 * allocates those arrays and builds the components through jbInit. One shared listener turns tab
 * changes and button presses into DoppelTabEvents, which it passes to the inherited fire methods.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SFrame;
import de.melvaza.xaf.swing.SImageComponent;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.swing.STabbedPane;
import de.melvaza.xaf.ui.event.DoppelTabEvent;
import de.melvaza.xaf.ui.model.Model;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tab-Panel mit 2 Ebenen von Registerkarten.
 */
public abstract class DoppelTab extends MultiTab {

    /**
     * Platzierung der inneren Tabs
     */
    protected int innerTabPlacement = STabbedPane.BOTTOM;

    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    private GridLayout gridLayout1 = new GridLayout();

    private STabbedPane outerTab = new STabbedPane();

    /**
     * One inner pane per outer tab, indexed by outer position. An entry stays null when that outer
     * tab was given zero inner tabs, and isIndexValid then rejects every ID of that outer tab.
     */
    private STabbedPane[] innerTabs;

    /**
     * Holder panels of all inner tabs in one flat array. Outer o, inner i sits at slot
     * tabOffset[o]+i, so the inner tabs of later outer tabs follow those of earlier ones.
     */
    private SPanel[] tabPanels;

    /**
     * Components placed through setComponentAt, kept parallel to tabPanels so getComponentAt can
     * return them without inspecting the holder panel.
     */
    private Component[] tabViews;

    /**
     * Replaced in init by a subclass that paints the header; only that replacement is laid out by
     * jbInit.
     */
    private SPanel colorTab = new SPanel();;

    /**
     * Gradient image for the header background; while set, it is painted instead of headerColor.
     */
    private SImageComponent icomp = null;

    protected SPanel pButtons = new SPanel();

    protected SPanel pCommandButtons = new SPanel();

    /**
     * One OK button per outer tab, created in init. Its action command stays OK whatever its
     * visible text is.
     */
    protected SButton[] bOK;

    protected SButton[] bAbbrechen;

    private int headerHeight = 0;

    /**
     * Solid header fill, used only while no gradient image is set.
     */
    private Color headerColor = null;

    private SLabel lHeader = new SLabel();

    /**
     * Single instance registered on the outer pane, on every inner pane and on all buttons.
     */
    private Listener listener = new Listener();

    private class Listener implements ActionListener, ChangeListener {

        /**
         * Reached for changes on the outer pane and on any inner pane, so the event always carries
         * the ID of the whole current selection as getSelectedIndex computes it, with -1 in the
         * button slot.
         */
        public void stateChanged(ChangeEvent e)
        {
            /* der User hat einen anderen Tab geöffnet */
            /* erzeuge ein Event */
            DoppelTabEvent ev =
                    new DoppelTabEvent(DoppelTab.this, 8, getSelectedIndex(),
                            -1);
            fireSelectionChanged(ev);
        }

        /**
         * The button is identified by its action command, not its label, so initLabels can change
         * the text freely. OK maps to 1, ABBRECHEN to 2 and any other command to -1; the event
         * also carries the selected tab ID.
         */
        public void actionPerformed(ActionEvent e)
        {
            /* auf einen Button gedrückt */
            Object source = e.getSource();
            String command = e.getActionCommand();
            int index = -1;

            if ("OK".equals(command))
            {
                index = 1;
            }
            else if ("ABBRECHEN".equals(command))
            {
                index = 2;
            }

            DoppelTabEvent ev =
                    new DoppelTabEvent(DoppelTab.this, 4, getSelectedIndex(),
                            index);

            fireButtonClicked(ev);
        }
    }

    /**
     * Default-Konstruktor.
     */
    public DoppelTab() {
        super();
    }


    /**
     * Ziel-Konstruktor.
     *
     * @param tabs Index-ID der Tabs
     */
    public DoppelTab(int[][] tabs) {
        super(tabs);
    }


    /**
     * Konstruktor.
     *
     * @param tabs Anzahl der inneren Tabs je äußerem Tab
     */
    public DoppelTab(int[] tabs) {
        super(tabs);
    }


    /**
     * Ermittelt die Komponente am Index <code>index</code>
     *
     * @param index Index-ID des Tabs
     *
     * @return Komponente am Index <code>index</code>
     */
    public Component getComponentAt(int index)
    {
        // Outer-only IDs (inner -1) have no view of their own and give null. Otherwise the lookup
        // reads slot tabOffset[outer]+inner; for example outer 1, inner 2 with offsets {0,2,5}
        // reads slot 4.
        if (!isIndexValid(index)) return null;

        int oTab = getOuterIndex(index);
        int iTab = getInnerIndex(index);

        if (iTab == -1) return null;

        return tabViews[tabOffset[oTab] + iTab];
    }

    
    /**
     * Ermittelt das Panel am Index <code>index</code>
     *
     * @param index Index-ID des Tabs
     *
     * @return Panel am Index <code>index</code>
     */
    protected SPanel getPanelAt(int index)
    {
        // Same flat-slot lookup as getComponentAt, but it returns the holder panel built in
        // jbInit, which exists for every inner tab even before any view is placed.
        if (!isIndexValid(index)) return null;

        int oTab = getOuterIndex(index);
        int iTab = getInnerIndex(index);

        if (iTab == -1) return null;

        return tabPanels[tabOffset[oTab] + iTab];
    }


    /**
     * Ermittelt die Index-ID der aktuell ausgewählten Registerkarte
     *
     * @return Index-ID der aktuell ausgewählten Registerkarte
     */
    public int getSelectedIndex()
    {
        int oTab, iTab;

        // Yields -1 while the outer pane has no tabs, i.e. before init has built them.
        if (outerTab == null || !(outerTab.getTabCount() >= 1)) return -1;

        oTab = outerTab.getSelectedIndex();
        if (innerTabs[oTab] == null)
        {
            // An outer tab without inner tabs yields its own ID o*100+100.
            return oTab * 100 + 100;
        }
        iTab = innerTabs[oTab].getSelectedIndex();
        
        // Outer tab 2 with inner tab 0 selected gives 2*100+0+101 = 301.
        return oTab * 100 + iTab + 101;
    }


    /**
     * An outer-only ID reads the outer pane's title and an inner ID reads that inner pane's title.
     * Invalid IDs give null.
     */
    public String getTitleAt(int index)
    {
        if (!isIndexValid(index)) return null;

        int oTab = getOuterIndex(index);
        int iTab = getInnerIndex(index);

        if (iTab == -1) return outerTab.getTitleAt(oTab);

        return innerTabs[oTab].getTitleAt(iTab);
    }


    /**
     * The cast expects the component at index to be an SPanel or null, which holds for views
     * placed through setViewAt.
     */
    public SPanel getViewAt(int index)
    {
        return (SPanel) getComponentAt(index);
    }


    /**
     * Initialisiert das Tab-Panel
     *
     * @param tabs Anzahl der inneren Tabs je äußerem Tab
     */
    public void init(int[] tabs) {
        // Records each outer tab's inner count in tabLayout and its running start offset in
        // tabOffset. For example, tabs {2,3,1} gives offsets {0,2,5} and 6 inner tabs in total,
        // which is the size of the flat panel and view arrays.
        int count = 0;

        tabLayout = new int[tabs.length];
        tabOffset = new int[tabs.length];
        bOK = new SButton[tabs.length];
        bAbbrechen = new SButton[tabs.length];
        innerTabs = new STabbedPane[tabs.length];

        for (int a = 0; a < tabs.length; a++)
        {
            tabLayout[a] = tabs[a];
            tabOffset[a] = count;
            count += tabs[a];

            // These button texts are placeholders until initLabels runs; the listener relies on
            // the action commands set next, not on the text.
            bOK[a] = new SButton("OK");
            bAbbrechen[a] = new SButton("CANCEL");

            bOK[a].setActionCommand("OK");
            bAbbrechen[a].setActionCommand("ABBRECHEN");

            bOK[a].addActionListener(listener);
            bAbbrechen[a].addActionListener(listener);
        }

        tabPanels = new SPanel[count];
        tabViews = new Component[count];

        // The header band is the label's height plus its top inset of 10, plus 23 more. A gradient
        // image, if set, is stretched to that band and painted; otherwise the solid header color
        // fills it. With neither, only the default background is painted.
        colorTab = new SPanel()
        {
         
            /* zeichne den Header-Hintergrund als Bild oder in der Header-Farbe */
            public void paintComponent(Graphics g)
            {
                super.paintComponent(g);

                if (icomp != null)
                {
                    icomp.setSize(getWidth(),(10 + lHeader.getSize().height + 23));
                    icomp.paintComponent(g);                        
                }
                else if (headerColor != null) 
                {
                    g.setColor(headerColor);
                    g.fillRect(0,0,getWidth(),(10 + lHeader.getSize().height + 23));
                }
            }
        };

        // The header label keeps its font family but becomes bold at size 12.
        Font f = lHeader.getFont();
        lHeader.setFont(new Font(f.getName(),Font.BOLD,12));

        try
        {
            // Failures while building the components are only printed, which can leave the panel
            // partly built.
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Löst das Auswahl-Ereignis für den aktuell ausgewählten Tab aus
     */
    public void initFirstTab()
    {
        // Calls the listener directly, so the current selection is announced as a selection event
        // even though no user change happened.
        listener.stateChanged(new ChangeEvent(outerTab));
    }


    /**
     * Initialisiert die Beschriftung des Tab-Panels
     */
    public void initLabels() {
        // Each resource key is the base plus a tab ID. With tabIDs set, row o holds the outer
        // tab's ID at position 0, followed by its inner tab IDs. Without tabIDs the computed ID is
        // used; for example, base Hallo_ and inner tab 203 give key Hallo_203.
        String base = getResourceStringBase();
        String key;

        for (int o = 0; o < tabLayout.length; o++)
        {
            if (tabIDs != null)
            {
                key = base + tabIDs[o][0];
            }
            else
            {
                key = base + (o * 100 + 100);
            }
            // Goes through setTitleAt, which skips outer tabs without an inner pane because
            // isIndexValid rejects them.
            setTitleAt(o*100+100, getResourceString(key));

            for (int i = 0; i < tabLayout[o]; i++)
            {
                if (tabIDs != null)
                {
                    key = base + tabIDs[o][i + 1];
                }
                else
                {
                    key = base + (o * 100 + i + 101);
                }

                setTitleAt(o * 100 + i + 101, getResourceString(key));
            }

            // The buttons of every outer tab share the keys base+OK and base+ABBRECHEN.
            bOK[o].setText(getResourceString(base + "OK"));
            bAbbrechen[o].setText(getResourceString(base + "ABBRECHEN"));
        }
    }


    /**
     * Invalid IDs report false. Outer IDs read the outer pane's flag and inner IDs read the inner
     * pane's flag.
     */
    public boolean isEnabledAt(int index)
    {
        if (!isIndexValid(index)) return false;

        int oTab = getOuterIndex(index);
        int iTab = getInnerIndex(index);

        if (iTab == -1) return outerTab.isEnabledAt(oTab);

        return innerTabs[oTab].isEnabledAt(iTab);
    }


    /**
     * Ermittelt, ob ein Index-ID gültig ist
     *
     * @param index Index-ID der Registerkarte
     *
     * @return Wahrheitswert, wenn die Index-ID gültig ist, sonst
     *         <code>false</code>
     */
    public boolean isIndexValid(int index)
    {
        // An inner index of -1 is accepted and means the outer tab itself. Any of these gives
        // false: an outer position out of range, an outer tab without an inner pane, or an inner
        // position beyond that pane's tab count. Before init builds tabs the outer count is 0, so
        // every ID is rejected.
        int oTab = getOuterIndex(index);
        int iTab = getInnerIndex(index);

        if (outerTab == null) return false;
        if (!(oTab < outerTab.getTabCount() && oTab >= 0)) return false;

        if (innerTabs[oTab] == null) return false;
        if (!(iTab < innerTabs[oTab].getTabCount() && iTab >= -1)) return false;

        return true;
    }


    private void jbInit() throws Exception
    {
        // The header panel fills the whole component. Inside it, the label sits at the top right
        // in row 0 and the outer pane fills row 1.
        this.setLayout(new GridBagLayout());
        pButtons.setLayout(gridBagLayout1);
        pButtons.setOpaque(false);

        pCommandButtons.setLayout(gridLayout1);
        pCommandButtons.setOpaque(false);

        // pCommandButtons gets two columns, 10 pixels apart.
        gridLayout1.setHgap(10);
        gridLayout1.setColumns(2);

        this.add(colorTab, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        colorTab.add(lHeader, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints2.EAST, GridBagConstraints2.NONE, new Insets(10, 10, 0, 14), 0, 0));

        colorTab.add(outerTab, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // count walks the inner tabs in the same outer-then-inner order that init used for
        // tabOffset, so tabPanels[count] is the slot tabOffset[oTab]+iTab.
        int count = 0;
        for (int oTab = 0; oTab < tabLayout.length; oTab++)
        {
            SPanel panel = new SPanel();
            SPanel buttonPanel = new SPanel();

            panel.setLayout(new GridBagLayout());
            buttonPanel.setLayout(new GridLayout(1, 0, 10, 0));

            // Only outer tabs with at least one inner tab get an inner pane and an OK/Cancel row;
            // the others show an empty page.
            if (tabLayout[oTab] > 0)
            {
                innerTabs[oTab] = new STabbedPane();
                innerTabs[oTab].setTabPlacement(innerTabPlacement);

                panel.add(innerTabs[oTab], new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
                        ,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(10, 10, 0, 10), 0, 0));
                panel.add(buttonPanel, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
                        ,GridBagConstraints2.EAST, GridBagConstraints2.NONE, new Insets(5, 10, 10, 10), 0, 0));

                buttonPanel.add(bOK[oTab], null);
                buttonPanel.add(bAbbrechen[oTab], null);
            }

            // The outer title is its own ID, since (oTab+1)*100 equals oTab*100+100. It is a
            // placeholder until initLabels runs.
            outerTab.addTab(new StringBuilder().append((oTab + 1) * 100).toString(), panel);
            for (int iTab = 0; iTab < tabLayout[oTab]; iTab++)
            {

                tabPanels[count] = new SPanel();
                innerTabs[oTab].addTab(new StringBuilder().append(oTab * 100 + iTab + 101).toString(),
                        tabPanels[count]);
                count++;

            }
            // Listeners are attached only after the tabs are added, so adding tabs during
            // construction reaches no listener. The null check covers outer tabs that have no
            // inner pane.
            if (innerTabs[oTab] != null) innerTabs[oTab].addChangeListener(listener);
        }
        outerTab.addChangeListener(listener);
    }


    /**
     * Demo window in which closing disposes the frame, and dispose exits the VM.
     */
    public static void main(String args[])
    {
        SFrame
                frame = new SFrame()
                {
                    public void dispose()
                    {
                        System.exit(0);
                    }
                };
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Anonymous subclass that supplies setModel and getModel with empty bodies.
        DoppelTab
                dTab = new DoppelTab()
                {
                    Object[] actions;

                    public void setModel(Model m)
                    {}

                    public Model getModel()
                    {
                        return null;
                    }
                };

        dTab.setHeaderColor(Color.red, new Color(0, 0, 255));
        dTab.setHeaderTextColor(new Color(255, 255, 255));
        dTab.setHeaderText("Kunde: Meier");

        // Called before any tabs are built, when the outer count is 0, so isIndexValid rejects it
        // and nothing changes.
        dTab.setSelectedIndex(203);
        dTab.getSelectedIndex();

        dTab.init(
                new int[][] { { 1, 2, 3, 4 }, { 11, 12, 13, 14, 15, 16, 17 }, { 21, 22, 23 }, { 31, 32 } } );
        dTab.setTitleAt(300, "Hallo Outer");
        dTab.setTitleAt(301, "Hallo Inner");
        // Only IDs that pass isIndexValid change the selection; any other ID is ignored without
        // error.
        dTab.setSelectedIndex(910);
        dTab.getSelectedIndex();
        dTab.setSelectedIndex(203);
        dTab.getSelectedIndex();

        dTab.setResourceStringBase("Hallo_");
        frame.getContentPane().add(dTab);
        frame.setSize(800, 600);
        frame.setLocation(50, 50);
        frame.show();
    }


    /**
     * Plaziert eine Komponente in der Registerkarte am Index <code>index</code>
     * Ist dieselbe Komponente dort bereits plaziert, geschieht nichts; sonst
     * wird der Inhalt der Registerkarte ersetzt.
     *
     * @param index Index-ID des Tabs
     * @param newComponent Zu plazierende Komponente.
     */
    public void setComponentAt(int index, Component newComponent)
    {
        // Outer-only IDs have no holder panel, so they are ignored.
        if (!isIndexValid(index)) return;

        int oTab = getOuterIndex(index);
        int iTab = getInnerIndex(index);

        if (iTab == -1) return;

        SPanel panel = getPanelAt(index);
        if (panel == null) return;

        // Placing the component that is already shown does nothing, which avoids removing and
        // re-adding it.
        if (panel.getComponentCount() > 0 && panel.getComponent(0) == newComponent) return;

        // Passing null empties the holder panel and clears the stored view.
        panel.removeAll();
        panel.setLayout(new GridBagLayout()); // GridBagLayout, das sich der Größe
                                                // anpasst
        if (newComponent != null)
            panel.add(newComponent, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints2.CENTER, GridBagConstraints2.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Stored under the same flat slot as its panel, so getComponentAt returns it.
        tabViews[tabOffset[oTab] + iTab] = newComponent;
    }


    /**
     * Invalid IDs are ignored. An outer ID toggles the outer tab and an inner ID toggles only that
     * inner tab.
     */
    public void setEnabledAt(int index, boolean enable)
    {
        if (!isIndexValid(index)) return;

        int oTab = getOuterIndex(index);
        int iTab = getInnerIndex(index);

        if (iTab == -1)
        {
            outerTab.setEnabledAt(oTab, enable);
        }
        else
        {
            innerTabs[oTab].setEnabledAt(iTab, enable);
        }
    }

    
    /**
     * Hintergrundfarbe des Headers
     *
     * @param color Hintergrundfarbe
     */
    public void setHeaderColor(Color color)
    {
        // Choosing a solid color drops any gradient, because painting prefers the image whenever
        // one is set.
        headerColor = color;
        icomp = null;
    }

    
    /**
     * Hintergrundbild des Headers als Verlauf der Farben <code>color1</code> und <code>color2</code>
     *
     * @param color1 erste Farbe des Verlaufs
     * @param color2 zweite Farbe des Verlaufs
     */
    public void setHeaderColor(Color color1, Color color2)
    {
        // headerColor is left unchanged; the gradient simply takes precedence while it is set.
        icomp = new SImageComponent(color1,color2);
    }

    
    /**
     * Text des Headers
     *
     * @param text Text
     */
    public void setHeaderText(String text)
    {
        lHeader.setText(text);
    }

    
    /**
     * Vordergrundfarbe des Headers
     *
     * @param color Textfarbe
     */
    public void setHeaderTextColor(Color color)
    {
        lHeader.setForeground(color);
    }


    /**
     * Wechselt zu einem anderen Tab
     *
     * @param index Index-ID des Tabs
     */
    public void setSelectedIndex(int index)
    {
        // For an inner ID the outer tab is selected first, so the right inner pane is shown. Each
        // pane change can reach the listener, so one call may fire up to two selection events.
        if (!isIndexValid(index)) return;

        int oTab = getOuterIndex(index);
        int iTab = getInnerIndex(index);

        if (iTab == -1)
        {
            outerTab.setSelectedIndex(oTab);
        }
        else
        {
            outerTab.setSelectedIndex(oTab);
            innerTabs[oTab].setSelectedIndex(iTab);
        }
    }


    /**
     * Setzt Beschriftung des Tabs am Index <code>index</code> auf <code>title</code>
     *
     * @param index Index-ID des Tabs
     * @param title Beschriftung
     */
    public void setTitleAt(int index, String title)
    {
        // Invalid IDs are ignored. The title goes to the outer pane for outer IDs and to the inner
        // pane for inner IDs.
        if (!isIndexValid(index)) return;

        int oTab = getOuterIndex(index);
        int iTab = getInnerIndex(index);

        if (iTab == -1)
        {
            outerTab.setTitleAt(oTab, title);
        }
        else
        {
            innerTabs[oTab].setTitleAt(iTab, title);
        }
    }


    /**
     * Stores the view through setComponentAt, which is what lets getViewAt cast back to SPanel.
     */
    public void setViewAt(int index, SPanel view)
    {
        setComponentAt(index, view);
    }
}
