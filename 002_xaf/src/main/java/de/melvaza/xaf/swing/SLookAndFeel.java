/*
 * Holds the shared colors and fonts of the Swing layer and hands out the renderers used by lists
 * and tables. The font size is fixed once from the screen width read at class load. Each renderer
 * resets font, text and colors on every call, because one instance paints all cells. setUIManager
 * switches the application to the Windows look and feel and adjusts two UIManager keys. The table
 * renderer doubles as a cell editor whose button forwards clicks to the listener passed in.
 */
package de.melvaza.xaf.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class SLookAndFeel
{
    /**
     * Read once when the class loads, so later resolution changes do not alter the fonts below.
     */
    static Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

    public static final Color HINTERGRUND = new Color(255,255,255); // %100
    public static final Color LEICHT_MARKIERT = new Color(245,245,255); // %96.08
    /**
     * NORMAL_MARKIERT and NORMAL_SCHATTIERT hold the same gray, so those two states look alike.
     */
    public static final Color NORMAL_MARKIERT = new Color(192,192,192); // %75.29
    public static final Color LEICHT_SCHATTIERT = new Color(235,235,235); // %92.15
    public static final Color NORMAL_SCHATTIERT = new Color(192,192,192); // %75.29
    public static final Color STARK_SCHATTIERT = new Color(170,170,170); // %66.67
    public static final Color VORDERGRUND = new Color(0,0,0); // %0
    public static final Color PFLICHTFELD = new Color(255,255,204);
    public static final Color FEHLER = new Color(225,0,0);
    public static final Color PANEL_GREY = new Color(230, 230, 230);

    public static final Color KUNDE_VORDERGRUND = Color.black;
    public static final Color KUNDE_HINTERGRUND = new Color(0,192,0);
    public static final Color ANSCHRIFT_VORDERGRUND = Color.black;
    public static final Color ANSCHRIFT_HINTERGRUND = new Color(255, 255, 204);

    public static final Color ANPPT_VORDERGRUND = new Color(255,255,255);
    public static final Color ANPPT_HINTERGRUND = new Color(0,57,247);

    public static final Color GSPPT_VORDERGRUND = Color.black;
    public static final Color GSPPT_HINTERGRUND = new Color(255,192,0);
    public static final Color AKTIVITAET_VORDERGRUND = Color.white;
    public static final Color AKTIVITAET_HINTERGRUND = new Color(192,0,0);
    public static final Color EVENT_VORDERGRUND = Color.black;
    public static final Color EVENT_HINTERGRUND = new Color(192,0,192);
    
    public static final Color GIG_VORDERGRUND = Color.white;
    public static final Color GIG_HINTERGRUND = new Color(0,192,192);

    /**
     * A width above 800 gives 11 points: e.g. 1024 gives 11, while exactly 800 gives 9.
     */
    static final Font SCHRIFT = new Font("Arial Narrow",Font.PLAIN,(ScreenSize.width > 800) ? 11 : 9);
    static final Font SCHRIFT_FETT = new Font("Arial Narrow",Font.BOLD,(ScreenSize.width > 800) ? 11 : 9);

    public static ListCellRenderer getDefaultRenderer()
    {
        // Each call returns a new renderer instance.
        return new SCellRenderer();
    }

    public static TableCellRenderer getSTableCellHelper(SComboBoxModel pObject)
    {
        return new STableCellHelper(pObject);
    }

    /**
     * The argument must be an ActionListener, since the constructor casts it; anything else throws
     * ClassCastException.
     */
    public static Object  getSTableCellRendererButton(Object pObject)
    {
        return new STableCellRenderer(pObject);
    }

    public static void setDefaultLookAndFeel(Component comp)
    {
        comp.setFont(SCHRIFT);
    }

    public static void setUIManager()
    {
      try {

         // If setLookAndFeel fails, for example when the class is not on the classpath, the two
         // UIManager.put calls are skipped as well. The exception text is printed and the current
         // look and feel stays.
         UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
         UIManager.put("ScrollBar.track", new Color(224, 224, 224));
         UIManager.put("controlHighlight", new Color(255, 255, 255));
      }
      catch (Exception e) {
        System.out.println(e.toString());

      }
    }



    /**
     * One label serves every list cell; it is opaque so that its background color is actually
     * painted.
     */
    static class SCellRenderer extends JLabel implements ListCellRenderer
    {
        public SCellRenderer()
        {
            setOpaque(true);
            setBorder(SBorderFactory.createEmptyBorder(0,2,0,2));
        }

        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus)
        {
            setFont(SCHRIFT);

            // A null value yields empty text and the plain background, even when the row is
            // selected.
            if (value != null)
            {
                setText(value.toString());
                setBackground(isSelected ? SLookAndFeel.NORMAL_MARKIERT : SLookAndFeel.HINTERGRUND);
            }
            else
            {
                setText("");
                setBackground(SLookAndFeel.HINTERGRUND);

            }

            setForeground(SLookAndFeel.VORDERGRUND);

            return this;
        }
    }

    /**
     * Table counterpart of the list renderer, using the same font, text and selection colors for
     * each cell.
     */
    static class STableCellHelper extends JLabel implements TableCellRenderer
    {
        SComboBoxModel helper;

        public STableCellHelper(SComboBoxModel pObject)
        {
            helper = pObject;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column)
        {
            setFont(SCHRIFT);

            if (value != null)
            {
                setText(value.toString());
                setBackground(isSelected ? SLookAndFeel.NORMAL_MARKIERT : SLookAndFeel.HINTERGRUND);
            }
            else

            {
                setText("");
                setBackground(SLookAndFeel.HINTERGRUND);
            }
            setForeground(SLookAndFeel.VORDERGRUND);

             return this;
        }
    }

    /**
     * Panel showing the value text with a square button to its right. The same instance renders
     * and edits, so clicking the button in an edited cell reaches the listener given to the
     * constructor.
     */
    static class STableCellRenderer extends SPanel implements TableCellRenderer, TableCellEditor
    {
        SLabel lText = new SLabel();
        SButton lButton = new SButton("...")
        {
            // The size is taken once when the button is built; getPreferredSize then forces width
            // to height, e.g. 30 by 20 becomes 20 by 20.
            Dimension dim = super.getPreferredSize();

            public Dimension getPreferredSize()
            {
                dim.width = dim.height;
                return dim;
            }
        };

        public STableCellRenderer(Object pObject)
        {
            this.setLayout(new BorderLayout());
            this.add(lText, BorderLayout.CENTER);
            lButton.addActionListener((ActionListener) pObject);
            this.add(lButton, BorderLayout.EAST);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                                 boolean hasFocus, int row, int column)
        {
            lText.setFont(SCHRIFT);

            if (value != null)
            {
                lText.setText(value.toString());
                setBackground(isSelected ? SLookAndFeel.NORMAL_MARKIERT : SLookAndFeel.HINTERGRUND);
            }
            else
            {
                lText.setText("");
                setBackground(SLookAndFeel.HINTERGRUND);

            }

            setForeground(SLookAndFeel.VORDERGRUND);

             return this;
        }

          public Component getTableCellEditorComponent(JTable table,
                                                      Object value,
                                                      boolean isSelected,
                                                      int row,
                                                      int column)
        {


        // The editor component is the rendered panel with focus set, so editing shows the same
        // text and button.
        return getTableCellRendererComponent(table, value, isSelected, true, row, column );

        }

        public void removeCellEditorListener(CellEditorListener l)
        {

        }
        public void addCellEditorListener(CellEditorListener l)
        {

        }

        public void cancelCellEditing()
        {

        }

        /**
         * Editing ends whenever asked, and the listener methods keep nothing, so this editor
         * itself notifies no one.
         */
        public boolean stopCellEditing()
        {
            return true;
        }

        public boolean shouldSelectCell(EventObject e)
        {
            return true;
        }

        public boolean isCellEditable(EventObject e)
        {
            return true;
        }

        public Object getCellEditorValue()
        {
           return null;
        }
    }
}
