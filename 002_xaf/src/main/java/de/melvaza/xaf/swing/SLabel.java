/*
 * Label that remembers the first non-null text it receives as a key and exposes its text through
 * the generic get and set value calls.
 */
package de.melvaza.xaf.swing;

import javax.swing.JLabel;

public class SLabel extends JLabel implements SComponent
{
    private boolean dialogLabel = true;
    private String textKey = null;

    public SLabel()
    {
        this(null);
    }

    public SLabel(String newText)
    {
        super(newText);
        textKey = newText;
    }

    public void clear()
    {}

    public boolean isEditable()
    {
        return false;
    }

    public void setEditable(boolean e)
    {}

    public void setText(String newText)
    {
        // The key is filled only while it is still null, so later text changes keep the first text
        // as key.
        if (textKey == null)
        {
            textKey = newText;
        }
        super.setText(newText);
    }

    public void setDialogLabel(boolean newDialogLabel)
    {
        dialogLabel = newDialogLabel;
    }

    public Object getValue()
    {
        return getText();
    }
    
    public void setValue(Object o)
    {
        // String.valueOf turns null into the text "null".
        setText(String.valueOf(o));
    }
}
