/*
 * A right-click popup menu attached to a component. init builds one menu item per label and gives
 * each an action command: either the prefix plus its index, or a TablePool code. It also registers
 * a mouse listener on the component. On mouse release it records the position and shows the menu
 * there. dispose unhooks the listener and empties the menu; it needs init to have run, because
 * mItems is set nowhere else.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.SMenuItem;
import de.melvaza.xaf.swing.SPopupMenu;
import de.melvaza.xaf.util.table.TablePool;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;


public class ContextMenu extends Component{

	private ActionListener actionListener= null;
	private boolean dropUp= false;
	private Component father= null;
	private int lastX= -1;
	private int lastY= -1;
	private SPopupMenu menu= new SPopupMenu();
	private MyMouseListener mml= new MyMouseListener();
	private SMenuItem mItems[]= null;
	private boolean plusShift= false;
	private boolean tablePoolItems= false;
	private String[] tablePoolCodes= null;
	private String actionPrefix= "item ";
        
	public ContextMenu(){
	}

	public ContextMenu(Component comp, String[] items, ActionListener listener){
		tablePoolItems= false;
		init(comp, items, listener);
	}

	/**
	 * Labels come from each item's toString and commands from getObject().toString().
	 * tablePoolCodes must be filled before init, which reads it and then clears it.
	 */
	public ContextMenu(Component comp, TablePool.Item[] items, ActionListener listener){

		int bis= items.length;
		String[] newItems= new String[bis];
	tablePoolCodes= new String[bis];
	for (int i= 0; i < bis; i++){
            newItems[i]= items[i].toString();
            tablePoolCodes[i]= items[i].getObject().toString();
            }
	tablePoolItems= true;
	init(comp, newItems, listener);
	}

	public void dispose(Component comp, ActionListener listener){
	int laenge= mItems.length;
	comp.removeMouseListener(mml);
	if (listener != null)
		for (int ix= 0; ix < laenge; ix++)
			mItems[ix].removeActionListener(listener);

	menu.removeAll();
	}

	public int getXCoordinate()
	{
	return lastX;
	}
	public int getYCoordinate()
	{
	return lastY;
	}

    protected void handleMouseReleased(MouseEvent e){
        int modifier= e.getModifiers();
        // The right button is always required. Shift is also required only when setShiftMask(true)
        // was called.
        if ( ((modifier & MouseEvent.BUTTON3_MASK) != 0) &&
             (!plusShift || ((modifier & MouseEvent.SHIFT_MASK) != 0))){
            lastX= e.getX();
            lastY= e.getY();
            int x= lastX;
            int y= lastY;
            if (dropUp){
                // With dropUp the menu opens up and to the left, allowing about 20 pixels per
                // item. For example, four items shift it 70 left and 80 up.
                x-= 70;
                y-= 20 * mItems.length;
                }
            menu.show(father, x, y);
            }
        }

    private void init(Component comp, String[] items, ActionListener listener){

        int laenge= items.length;
        mItems= new SMenuItem[laenge];
        father= comp;
        menu.removeAll();

        for (int ix= 0; ix < laenge; ix++){
            mItems[ix]= new SMenuItem();
            if (tablePoolItems)
                mItems[ix].setActionCommand(tablePoolCodes[ix]);
            else mItems[ix].setActionCommand(actionPrefix + ix);
            menu.add(mItems[ix]);
            mItems[ix].setText(items[ix]);
        }

        // Only the codes array is cleared. tablePoolItems stays true, so setActionPrefix later
        // leaves these commands alone.
        tablePoolCodes= null;

        if (listener != null)
          setActionListener(listener);


        comp.addMouseListener(mml);
    }

  public void setActionListener(ActionListener listener){

      // A listener different from the stored one is added to every item; passing the same listener
      // again adds nothing.
      if (actionListener != listener){
          for (int ix= 0; ix < mItems.length; ix++)
              mItems[ix].addActionListener(listener);
          }

      actionListener= listener;
  }

  public void setActionPrefix(String pref){

      actionPrefix= pref;

      // Items built from TablePool entries keep their codes as commands; only index-based commands
      // are rebuilt with the new prefix.
      if (tablePoolItems) return;

      for (int ix= 0; ix < mItems.length; ix++)
          mItems[ix].setActionCommand(actionPrefix + ix);
      }

	public void setDropUp(boolean direction){
	dropUp= direction;
	}

	public void setShiftMask(boolean useIt){
	plusShift= useIt;
	}

    /**
     * Only the release event is forwarded; the button and Shift checks happen in
     * handleMouseReleased.
     */
    private class MyMouseListener implements MouseListener{

        public void mouseClicked(MouseEvent e){
            }

        public void mousePressed(MouseEvent e){
            }

        public void mouseReleased(MouseEvent e){
            handleMouseReleased(e);
            }

        public void mouseEntered(MouseEvent e){
            }

        public void mouseExited(MouseEvent e){
            }

        }
}
