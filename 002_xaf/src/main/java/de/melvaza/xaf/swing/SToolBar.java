/*
 * Lays out a left-aligned row of action buttons, icons and spacers, followed by horizontal glue
 * and a status label. Each addition records a command-and-component pair in actions, and
 * layoutActions rebuilds the inner panel from that list. Buttons added as basic, and all icons,
 * are also kept in basicActions, so removeAdditionalActions can reset the row to them. Clicks on
 * any button reach the toolbar's shared listener and are forwarded to every listener registered
 * with addActionListener.
 */
package de.melvaza.xaf.swing;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

 
public class SToolBar extends JPanel {

    private JLabel    		statusAnimation;
    private URL        	  	imgReady      	= getClass().getResource("images/wsign.gif");
    private URL        	 	imgAnimated    	= getClass().getResource("images/wanim.gif");
    /**
     * Each entry is an Object[2] of command string and component, and layoutActions uses only
     * element 1.
     */
    private Vector     			actions   				= new Vector();
    private Vector     			basicActions   	= new Vector();
    private Vector					additionalActions = new Vector();
    /**
     * The vector is replaced, not changed, on add and remove, so a dispatch loop holding the old
     * vector is unaffected.
     */
    private Vector    			actionListeners = new Vector();
    private JPanel					helperPanel 		= new JPanel();
    private ActionListener	alistener 			= null;
    private MouseListener		mlistener 			= null;

    public SToolBar()  {
 
			statusAnimation = new JLabel(new SIcon(imgReady));
			statusAnimation.setBorder(BorderFactory.createEtchedBorder());
			setBorder(BorderFactory.createEtchedBorder());
			setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
	    alistener = new ActionListener()  {
			    public void actionPerformed(ActionEvent ev)  {
				fireActionPerformed(ev);
			    }
			};

          // Buttons show their border only while hovered.
          if (mlistener == null)
     	    mlistener = new MouseAdapter() {
   		  public void mouseEntered(MouseEvent e)  {
   			// Entering a disabled button leaves its border hidden, while leaving any button hides
   			// it.
   			if (((JButton)e.getComponent()).isEnabled())
   				((JButton)e.getComponent()).setBorderPainted(true);
   		  }
   		  
   		  public void mouseExited(MouseEvent e)  {
   				((JButton)e.getComponent()).setBorderPainted(false);
   		   }
              };
			    
    }

    public SButton addAction(SActionButton action)  {
      SButton	b = 	action;
      b.addMouseListener(mlistener);

      b.addActionListener(alistener);
      actions.addElement(new Object[]  {
					action.getActionCommand(),
					b
	    		    });
      // Every button goes in here; addBasicAction takes its own button back out.
      additionalActions.addElement(action);
      layoutActions();
      return b;
    }


    public synchronized void addActionListener(ActionListener l)  {
			
			// Copy-on-write: a listener already present is ignored, and the new vector is
			// published only when it changed.
			Vector	v = (actionListeners == null ? new Vector(2) : (Vector)actionListeners.clone());
			if (!v.contains(l))  {
				v.addElement(l);
				actionListeners = v;
			}
    }


    public void addActions(SActionButton[] action)  {

 		  if (action == null)
				 return;

       for (int i = 0; i < action.length; i++)
			  addAction(action[i]);

		   return;
    }

	public SButton addBasicAction(SActionButton action)  {
		 SButton b = addAction(action);
		 // addAction has already put the button in both actions and additionalActions, so it is
		 // taken back out of the latter here.
		 additionalActions.removeElement(action);
		 basicActions.addElement(
		    		new Object[]  {
						action.getActionCommand(),
						b
		    		    });
		 return (b);
    }


    public void addIcon(URL image)  {

      SLabel    i = new SLabel();
      i.setIcon(new SIcon(image));

      actions.addElement(
		 new Object[]  {
	    		"",
				i
					}
				);
      // Icons are recorded as basic, so removeAdditionalActions keeps them.
      basicActions.addElement(
		     new Object[]  {
	       		"",
			       	i
			       	}
			       );

		  layoutActions();

      return;
    }

    public void addSeperator()  {
      
      // The strut goes only into actions, so it appears at the next layoutActions call and is
      // dropped by removeAdditionalActions.
      actions.addElement(
		    new Object[]  {
				"",
				Box.createHorizontalStrut(20)
					}
				);

      return;
    }

    protected void fireActionPerformed(ActionEvent e)  {

			if (actionListeners != null)   {
				    // The vector reference is read once, so listeners added or removed during
				    // dispatch take effect from the next event.
				    Vector listeners = actionListeners;
				    int    count     = listeners.size();
				    for (int i = 0; i < count; i++)
							   ((ActionListener)listeners.elementAt(i)).actionPerformed(e);
			}
    }    


	public SActionButton[] getAdditionalActions()  {
	    SActionButton[] action = new SActionButton[additionalActions.size()];
	    // The array is a snapshot in the order the buttons were added, and later changes to the
	    // toolbar do not affect it.
	    additionalActions.copyInto(action);
	    return (action);
	}

    public void layoutActions()  {
      
      Object[]        action;
      Vector          as = actions;
      
			// The toolbar and its inner panel are emptied and refilled from actions each time, so
			// the order in actions is the on-screen order. The status label always ends up
			// rightmost, after the glue.
			helperPanel.removeAll();
			removeAll();
      for (int a = 0; a < as.size(); a++)  {
		action = (Object[])as.elementAt(a);
		helperPanel.add((Component)action[1]);
      }
      helperPanel.add(Box.createHorizontalGlue());
		helperPanel.add(statusAnimation);
		add(helperPanel);

		invalidate();
		validate();
		repaint();
    }

    public synchronized void removeActionListener(ActionListener l)  {

	if (actionListeners != null && actionListeners.contains(l))  {
  		    Vector v = (Vector)actionListeners.clone();
  		    v.removeElement(l);
  		    actionListeners = v;
  		}
    }

    public void removeAdditionalActions()  {

			actions.removeAllElements();
			// The list is cloned so that later addAction calls append to actions without altering
			// basicActions.
			actions = (Vector)basicActions.clone();
			additionalActions.removeAllElements();
			layoutActions();
			
    }
    
}
