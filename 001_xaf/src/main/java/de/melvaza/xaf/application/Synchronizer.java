/*
 * Lets only one task at a time run through run, showing a wait cursor on the owner's window
 * meanwhile; all state is static and shared by the whole program. The locked flag is guarded by
 * the LOCK object, and setLocked can hold it outside run.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.SUtilities;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.RootPaneContainer;

public class Synchronizer {
  
  private static final String LOCK = "Synchronizer.LOCK";
  
  private static boolean locked = false;

  private static Cursor waitCursor  = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
  private static Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
  private static boolean waitCursorEnabled = false;
  private static Component cursorRootComponent = null;
  
  private static int cursorStack = 0;
  
  public synchronized static Component getCursorRootComponent() {
    return cursorRootComponent;
  }
  
  public static boolean isLocked() {

    boolean ret;

    synchronized (LOCK) {
      ret = locked;
    }
    
    return ret;
  }  
  
  public static boolean isWaitCursorEnabled() {
    return waitCursorEnabled;
  }
  
  public static boolean run(Component owner, Runnable runnable) {
    
    // A second caller, even the running task itself, gets false at once instead of waiting.
    synchronized (LOCK) {
      if (locked) {
        return false;
      }
      locked = true;
    }
    
    try {
      setWaitCursor(true, owner);      
      
      runnable.run();
    }
    
    catch (RuntimeException ex) {
      System.err.println("Exception in Synchronizer call!");
      ex.printStackTrace();
      
      // Rethrown after logging; the finally block still restores the cursor and releases the lock.
      throw ex;
    }
    
    finally {
      setWaitCursor(false, owner);
      synchronized (LOCK) {
        locked = false;
      }
    }
    return true;
  }
  
  public synchronized static void setCursorRootComponent(Component root) {
    cursorRootComponent = root;
  }
  
  public static boolean setLocked(boolean lock) {
    boolean ret;

    synchronized (LOCK) {
      ret = locked;
      locked = lock;
    }
    
    return ret;
  }
  
  public static boolean setWaitCursor(boolean enabled, Component owner) {
    
    Component root;
    boolean oldCursor;
    
    owner = SUtilities.getWindow(owner);    
    
    // Falls back to the component set by setCursorRootComponent; with neither, nothing changes and
    // false is returned.
    root = owner == null ? cursorRootComponent : owner; 
    
    if (root == null) 
      oldCursor = false;
    else {
      // The result reports whether the wait cursor was showing before this call.
      oldCursor = waitCursor.equals(root.getCursor());
      if (enabled)
        setCursor(root, waitCursor);
      else
        setCursor(root, defaultCursor);

      waitCursorEnabled = enabled;
    }
    
    return oldCursor;
  }
  
  synchronized private static void setCursor(Component root, Cursor cursor) {

    root.setCursor(cursor);
    
    if (root instanceof RootPaneContainer) {
      RootPaneContainer container = (RootPaneContainer)root;    
      container.getGlassPane().setCursor(cursor);
      // The glass pane gets the cursor too and is shown only while waiting, so the wait cursor
      // also appears over the window's child components.
      container.getGlassPane().setVisible(cursor == waitCursor);
      container.getGlassPane().invalidate();
    }
    root.validate();
  }
}
