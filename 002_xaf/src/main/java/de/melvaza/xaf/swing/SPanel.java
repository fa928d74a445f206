/*
 * Panel base for forms that lays out children with GridBagLayout, groups its directly added radio
 * buttons, and pushes clear, editable and enabled changes down its whole component tree. The
 * propagate methods walk every nested JComponent depth first and cast each one to SComponent.
 * Border state comes from three fields, margin, title and the painted flag, and setMargin and
 * setTitle rebuild the border from them.
 */
package de.melvaza.xaf.swing;

import de.melvaza.xaf.util.SCommand;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class SPanel extends JPanel implements SComponent
{
    private SButtonGroup bgroup = new SButtonGroup();
    private boolean borderPainted = false;
    private String title = "";
    private String textKey = null;
    private java.awt.Insets margin = null;
    
    public SPanel()
    {
        this.setLayout(new GridBagLayout());
        this.setBackground(UIManager.getColor("control"));
    }

    public Component add(Component comp)
    {
        // Routes through the two-argument add so that radio buttons are grouped here too.
        add(comp, null);

        return comp;
    }

    public void add(Component comp, Object constraints)
    {
        // All radio buttons added to one panel share one group, so selecting one deselects the
        // others.
        if (comp instanceof SRadioButton)
        {
            bgroup.add((SRadioButton)comp);
        }

        super.add(comp,constraints);
    }

    public void clear()
    {
        // aktzeptiere gleiche Methode fuer andere SKomponenten!
    }
    
    public java.awt.Insets getMargin()
    {
        return margin;
    }
    
    public Object[] getSComponents()
    {
        return super.getComponents();
    }
    
    public String getTitle()
    {
        return title;
    }

    public boolean isBorderPainted()
    {
        return borderPainted;
    }
    
    public boolean isEditable()
    {
        return true;
    }
    
    protected void iterateAllComponents(SCommand pCommand)
    {
        this.iterateAllComponents(this, pCommand);
    }

    /**
     * Visits in pre-order: the command runs on a child before its own children. Children that are
     * not JComponents are skipped along with their subtrees, and the starting panel itself is not
     * visited.
     */
    private void iterateAllComponents(Object obj,SCommand pCommand)
    {
        if (!(obj instanceof JComponent))
            return;

        JComponent component = (JComponent)obj;

        Component[] components = component.getComponents();

        for (int i = 0; i < components.length; i++)
        {
            Component c = components[i];

            if (c instanceof JComponent)
            {
                pCommand.exec((JComponent)c);
                iterateAllComponents(c,pCommand);
            }
        }
    }

    /**
     * Every nested JComponent must implement SComponent, or the cast in exec throws
     * ClassCastException and stops the walk.
     */
    public void propagateClear()
    {
        SCommand c = new SCommand()
        {
            public void exec(Object sC)
            {
                ((SComponent)sC).clear();
            }
        };

        iterateAllComponents(c);
    }

    public void propagateEditable(final boolean e)
    {
        SCommand c = new SCommand()
        {
            public void exec(Object sC)
            {
                ((SComponent)sC).setEditable(e);
            }
        };

        iterateAllComponents(c);
    }

    public void propagateEnable(final boolean e)
    {
        SCommand c = new SCommand()
        {
            public void exec(Object sC)
            {
                ((SComponent)sC).setEnabled(e);
            }
        };

        iterateAllComponents(c);
        // The panel itself is enabled or disabled after all its descendants.
        super.setEnabled(e);
    }
    
    public void setBorderPainted(boolean newBorderPainted)
    {
        borderPainted = newBorderPainted;
        // True with an empty title gives an etched border around the margin, and true with a title
        // rebuilds the titled border. False leaves only empty space for the margin, or a default
        // empty border when there is no margin.
        if (borderPainted)
        {
            if ("".equals(title))
                super.setBorder(SBorderFactory.createEtchedBorder(getMargin()));
            else
                this.setTitle(title);
        }
        else
        {
            super.setBorder(getMargin() == null ? SBorderFactory.createEmptyBorder()
                : SBorderFactory.createEmptyBorder(getMargin()));
        }
    }
    
    public void setEditable(boolean e)
    {
        // aktzeptiere gleiche Methode fuer andere SKomponenten!
    }

    public void setMargin(java.awt.Insets newMargin)
    {
        margin = newMargin;
        setBorderPainted(isBorderPainted()); // Auch den Rahmen neu definieren
    }
    
    public void setTitle(String newTitle)
    {
        SBorder border = SBorderFactory.createEtchedBorder(getMargin());
        STitledBorder titledBorder = new STitledBorder(border,newTitle);
        title = newTitle;
        // An empty title is stored but leaves the current border in place.
        if (!"".equals(newTitle))
               setBorder(titledBorder);        
        textKey = newTitle;
    }

    public Object getValue()
    {
        return null;
    }
    
    public void setValue(Object o)
    {
    }
}
