/*
 * List that draws its cells with the shared renderer from SLookAndFeel and reads its rows from an
 * SDataModel. setDataModel wraps the model in a list model that shows column 0 of each row. The
 * selected element serves as the component's value.
 */
package de.melvaza.xaf.swing;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class SList extends JList implements SComponent
{
    private SDataModel model;

    public SList()
    {
        setCellRenderer(SLookAndFeel.getDefaultRenderer());
        // This listener is attached to the list model present at construction, and repaints on any
        // change to it.
        getModel().addListDataListener(new ListDataListener()
        {
            public void intervalAdded(ListDataEvent e)
            {
                repaint();
            }

            public void intervalRemoved(ListDataEvent e)
            {
                repaint();
            }

            public void contentsChanged(ListDataEvent e)
            {
                repaint();
            }
        });
    }

    public void clear()
    {}

    public SDataModel getDataModel()
    {
        return model;
    }

    public boolean isEditable()
    {
        return true;
    }

    public void setDataModel(SDataModel newModel)
    {
        model = newModel;
        // The adapter reads the model field on every call and ignores listener registration, so it
        // holds no state of its own.
        ListModel smodel = new ListModel()
        {
            public Object getElementAt(int index)
            {
                return model.getValueAt(index,0);
            }

            public int getSize()
            {
                return model.getRowCount();
            }

            public void addListDataListener(ListDataListener l)
            {}

            public void removeListDataListener(ListDataListener l)
            {}
        };
        setModel(smodel);
    }

    public void setEditable(boolean e)
    {}

    public void updateUI()
    {
        setUI(SListUI.createUI(this));
        invalidate();
    }

    public Object getValue()
    {
        return getSelectedValue();
    }

    public void setValue(Object o)
    {
        // Selects the matching element and scrolls it into view.
        setSelectedValue(o, true);
    }
}
