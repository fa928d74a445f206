/*
 * Password field with three field types, ANZEIGEFELD, KANNFELD and PFLICHTFELD, that decide
 * whether it can be edited and whether it is marked mandatory. setFieldTyp maps a type constant to
 * editable and mandatory settings. Each setter for editable, enabled or mandatory recolors the
 * field from UIManager keys.
 */
package de.melvaza.xaf.swing;

import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class SPasswordField  extends JPasswordField implements SComponent
{
    public static final int ANZEIGEFELD = 0;
    public static final int KANNFELD = 1;
    public static final int PFLICHTFELD = 2;

    private int fieldTyp = ANZEIGEFELD;
    private boolean mandatory = false;

    public SPasswordField()
    {
        super();

        // Leaves two pixels of space to the left and right of the text.
        this.setMargin(new Insets(0,2,0,2));
    }

    public void clear()
    {
        setText("");
    }
    
    public int getFieldTyp()
    {
        return fieldTyp;
    }
    
    public boolean isMandatory()
    {
        return mandatory;
    }

    public void removeEnterBinding()
    {
        getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0));
    }

    public void setEditable(boolean newEditable)
    {
        super.setEditable(newEditable);

        // Making the field editable also enables it; making it read-only leaves the enabled state
        // as it is.
        if (newEditable)
            setEnabled(true);

        setLookAndFeel();
    }

    public void setEnabled(boolean newEnabled)
    {
        super.setEnabled(newEnabled);
        
        setLookAndFeel();
    }
    
    public void setFieldTyp(int type)
    {
        fieldTyp = type;

        // A value other than the three constants is stored but changes neither editability nor the
        // mandatory flag.
        switch (type)
        {
            case ANZEIGEFELD:
                setEditable(false);
                setMandatory(false);
                break;
            case KANNFELD:
                setEditable(true);
                setMandatory(false);
                break;
            case PFLICHTFELD:
                setEditable(true);
                setMandatory(true);
                break;
        }
        setLookAndFeel();
    }
    
    /**
     * Only fields that are both editable and enabled get an input background, with mandatory ones
     * using the Mandatory.color key. All others use textInactiveText as their background. A key
     * that UIManager does not know yields null.
     */
    private void setLookAndFeel()
    {
        if (isEditable())
        {
            if (isEnabled())
            {
                if (isMandatory())
                {
                    setBackground(UIManager.getColor("Mandatory.color"));
                    setForeground(UIManager.getColor("textText"));
                }
                else
                {
                    setBackground(UIManager.getColor("text"));
                    setForeground(UIManager.getColor("textText"));
                }
            }
            else
            {
                setForeground(UIManager.getColor("textText"));
                setBackground(UIManager.getColor("textInactiveText"));
            }
        }
        else
        {
            setForeground(UIManager.getColor("textText"));
            setBackground(UIManager.getColor("textInactiveText"));
        }
    }
    
    public void setMandatory(boolean newMandatory)
    {
        setLookAndFeel();
        mandatory = newMandatory;
        setLookAndFeel();
    }

    public Object getValue()
    {
        // Returns the password as a char array rather than a String.
        return getPassword();
    }
    
    public void setValue(Object o)
    {
        // String.valueOf maps null to the text "null".
        setText(String.valueOf(o));
    }
}
