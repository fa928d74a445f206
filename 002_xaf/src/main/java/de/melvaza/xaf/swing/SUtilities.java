/*
 * Static helpers that locate things around a component in the AWT hierarchy. Most climb getParent
 * from the given component and return the first ancestor of a requested type, counting the
 * component itself. They return null when no such ancestor exists or the argument is null.
 * getContentPane and getGlassPane build on getRootPane, while findFocusOwner is the only helper
 * that searches downward.
 */
package de.melvaza.xaf.swing;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

public class SUtilities   {

    /**
     * Depth-first search. A Window answers with its own focus owner, which may be null, and its
     * children are not searched. Below a window the permanent focus owner counts, so an open menu,
     * which holds the focus only for a while, does not hide the component the user works in.
     */
    public static Component findFocusOwner(Component c) {

        if (c instanceof Window)
            return ((Window)c).getFocusOwner();

        if (c instanceof JComponent)
            if (c == KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner())
                return c;

        // Children are tried in index order and the first non-null answer wins, and a container
        // where none is found returns null.
        if (c instanceof Container) {
            int n = ((Container)c).getComponentCount();
            for (int i = 0; i < n; i++) {
			    Component focusOwner = findFocusOwner(((Container)c).getComponent(i));
			    if (focusOwner != null)
                    return focusOwner;
            }
            return null;
        }

        return null;

    }

    public static Container getContentPane(Component comp)  {

        JRootPane rootPane = getRootPane(comp);

        // Returns null when the component is not inside any root pane container.
        if (rootPane != null)
            return (rootPane.getContentPane());

        return (null);
    }

    public static Component getGlassPane(Component comp)  {

        JRootPane rootPane = getRootPane(comp);

        if (rootPane != null)
            return (rootPane.getGlassPane());

        return (null);
    }

    public static Applet getRootApplet(Component comp)  {

	Component	current = comp;
	
	while (current != null)  {
		if (current instanceof Applet)
			return ((Applet)current);
		current = current.getParent();
	}

	return (null);
	
    }

    public static Component getRootComponent(Component comp) {

        // For a button in a panel in a frame, the loop ends on the frame. A component without a
        // parent is its own root, and null stays null.
        Component root    = comp;
        Component current = comp;

        while (current != null) {
            root = current;
            current = current.getParent();
        }

        return (root);
    }

    public static Frame getRootFrame(Component comp) {

     	while (comp != null) {
     	    // A JFrame matches here, since it extends Frame.
     	    if (comp instanceof Frame)
     	    	return (Frame)comp;
     	    comp = comp.getParent();
     	}

     	return (null);
    }

    public static JRootPane getRootPane(Component comp)  {

        JRootPane	rootPane = null;

        Component   current    = comp;

        while (current != null) {

	    // The nearest container wins, so a component inside a JInternalFrame gets that internal
	    // frame's root pane, not the one of the enclosing JFrame.
	    if (current instanceof RootPaneContainer)  {
		    rootPane = ((RootPaneContainer)current).getRootPane();
		    break;
		}

	    current = current.getParent();
        }

        return (rootPane);
    }

    public static RootPaneContainer getRootPaneContainer(Component comp)  {

	Component	current	= comp;
	
	while (current != null)  {
		if (current instanceof RootPaneContainer)
			return ((RootPaneContainer)current);
		current = current.getParent();
	}
	
	return (null);
    }

    public static Component getWindow(Component comp)  {

        Component	window	= null;

        Component   current = comp;

        while (current != null) {

	    // Whichever of Applet or Window is nearer ends the walk.
	    if (current instanceof Applet || current instanceof Window)  {
		  window = current;
		  break;
		}

	    current = current.getParent();
        }

        return (window);
    }

}
