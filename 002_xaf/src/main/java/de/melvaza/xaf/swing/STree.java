/*
 * Extends JTree with two extra listener kinds, activation and popup, kept in the inherited
 * listenerList and notified by the fire methods. The constructors follow JTree's, and those built
 * from an array, a Hashtable or a Vector hide the root and show root handles. updateUI installs
 * SWindowsTreeUI in place of the look and feel's tree UI.
 */
package de.melvaza.xaf.swing;

import de.melvaza.xaf.swing.tree.STreeActivationEvent;
import de.melvaza.xaf.swing.tree.STreeActivationListener;
import de.melvaza.xaf.swing.tree.STreePopupEvent;
import de.melvaza.xaf.swing.tree.STreePopupListener;
import de.melvaza.xaf.swing.tree.SWindowsTreeUI;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class STree extends JTree {

     public STree() {

        // With no data, the tree shows JTree's default model.
        this(getDefaultTreeModel());
	}

     public STree(Object[] value) {

        this(createTreeModel(value));
        setRootVisible(false);
        setShowsRootHandles(true); 
	}

    public STree(TreeModel newModel) {

	super(newModel);

	return;
    }


    public STree(TreeNode root) {

        this(root, false);
    }

 
    public STree(TreeNode root, boolean asksAllowsChildren) {

    	this(new DefaultTreeModel(root, asksAllowsChildren));

    	return;
    }

     public STree(Hashtable value) {

        this(createTreeModel(value));
        setRootVisible(false);
        setShowsRootHandles(true); 
	}

		public STree(Vector value) {

        this(createTreeModel(value));
        setRootVisible(false);
        setShowsRootHandles(true); 
		}

    public void addSTreeActivationListener(STreeActivationListener tal) {
     
        listenerList.add(STreeActivationListener.class, tal); 
    }

    public void addSTreePopupListener(STreePopupListener tal) {
     
        listenerList.add(STreePopupListener.class, tal); 
    }

    public void fireTreeActivation(TreePath path) {

        Object[]          listeners = listenerList.getListenerList();
        STreeActivationEvent   e       = null;
        // listenerList holds class and listener in pairs, so the loop steps by two from the last
        // pair. The most recently added listener is notified first, and one event object is built
        // lazily and shared by all listeners.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == STreeActivationListener.class) {   										
  			if (e == null) 
				e = new STreeActivationEvent(this, path);

            ((STreeActivationListener)listeners[i + 1]).treeActivated(e);
        }

        return;
    }

    public void fireTreePopup(int x, int y) {

        Object[]          listeners = listenerList.getListenerList();
        STreePopupEvent   e       = null;
        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == STreePopupListener.class) {   										
  			if (e == null) {
				// getPathForLocation yields null when no row lies at x, y, so a listener can get a
				// popup event without a path.
				TreePath path = getPathForLocation(x, y);
				e = new STreePopupEvent(this, x, y, path);
			}

            ((STreePopupListener)listeners[i + 1]).showTreePopup(e);
        }

        return;
    }

    public void removeSTreeActivationListener(STreeActivationListener tal) {
     
        listenerList.remove(STreeActivationListener.class, tal);
    }

    public void removeSTreePopupListener(STreePopupListener tal) {
     
        listenerList.remove(STreePopupListener.class, tal);
    }
    
    public void updateUI()  {

       // JComponent calls this during construction and on look and feel changes, so this UI stays
       // in place across them.
       setUI(SWindowsTreeUI.createUI(this));
       invalidate();

       return;
    }
}
