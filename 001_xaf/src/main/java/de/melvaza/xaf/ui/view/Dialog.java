package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.application.ViewContent;
import de.melvaza.xaf.application.event.UserEvent;
import de.melvaza.xaf.application.event.UserEventListener;
import de.melvaza.xaf.application.event.UserEventSource;
import de.melvaza.xaf.swing.SDialog;
import de.melvaza.xaf.swing.SIcon;
import de.melvaza.xaf.swing.SUtilities;
import de.melvaza.xaf.ui.model.Model;
import de.melvaza.xaf.util.SResourceBundle;

import java.awt.Component;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;

/**
 * <p>Title: JDialog Implementation</p>
 *
 * <p>Description: Dialog, die eine zentrale Schnittstelle fuer viele geerbte Dialoge ist.</p>
 *
 *
 */
public class Dialog
    extends SDialog
    implements UserEventSource, ViewContent {
  private SResourceBundle resourceBundle;
  private String resourceName = null;
  private Model model;

  private UserEventListener userEventListener = null;
  protected transient PropertyChangeSupport propertyChange;

  public Dialog() {
    this(null, null, true);
  }

  public Dialog(final Model model) {
    this(null, null, true);
    this.model = model;
  }

  public Dialog(final Component owner) {
    this(owner, null, true);
  }

  public Dialog(final Component owner, final Model model) {
    this(owner, null, true);
    this.model = model;
  }

  public Dialog(final Component owner, final String title) {
    this(owner, title, true);
  }

  public Dialog(final Component owner, final String title, final boolean modal) {
    super(owner, title, modal);
  }

  public Dialog(final Window owner, final String title, final boolean modal) {
    super(owner, title, modal);
  }

  public Dialog(final Component owner, final boolean modal) {
    this(owner, null, modal);
  }

  public synchronized void addPropertyChangeListener( final PropertyChangeListener listener ) {
    getPropertyChangeSupport().addPropertyChangeListener(listener);
  }

  /**
   * Ermoeglicht uebergeordneten Panels auf Ereignisse zu reagieren.
   *
   * @param listener UserEventListener
   */
  public synchronized void addUserEventListener( final UserEventListener listener ) {
    // Only one listener is kept. A new one replaces the previous one, and null is ignored.
    if (listener != null) {
      userEventListener = listener;
    }
  }

  /**
   * Standardimplementierung, um die Daten im Dialog verwerfen zu koennen
   */
  public boolean cancelData() {
    // Without a model there is nothing to discard, so this reports success.
    return getModel() != null ? getModel().cancelModel() : true;
  }

  protected void firePropertyChange( final String propertyName, final Object oldValue, final Object newValue ) {
    getPropertyChangeSupport().firePropertyChange(propertyName, oldValue, newValue);
  }

  protected void fireUserEvent( final UserEvent event ) {
    if (userEventListener != null) {
      userEventListener.actionRequested(event);
    }
  }

  /**
   * Liefert alle Commands
   *
   * @return Object[]
   */
  public Object[] getActions() {
    return null;
  }

  /**
   * Liefert das FrameIcon
   *
   * @return SIcon
   */
  public SIcon getHistoryIcon() {
    return null;
  }

  /**
   * Liefert den Titel
   *
   * @return String
   */
  public String getHistoryTitle() {
    return null;
  }

  public Model getModel() {
    return model;
  }

  private PropertyChangeSupport getPropertyChangeSupport() {
    // Created lazily. The field is transient, so it is rebuilt on first use after deserialization.
    if (propertyChange == null) {
      propertyChange = new PropertyChangeSupport(this);
    }
    return propertyChange;
  }

  /**
   * The resource name is derived from the class name and cached. A "view" package segment becomes
   * "resource", and a class ending in View or Dialog has that suffix replaced by Resource. For
   * a.b.view.KundeDialog this gives a.b.resource.KundeResource.
   */
  public String getResourceName() {
    if (resourceName == null) {
      String newResourceName = null;
      String token = null;
      final String klasseName = this.getClass().getName();
      final StringTokenizer t = new StringTokenizer(klasseName, ".");

      while (t.hasMoreTokens()) {
        token = t.nextToken();
        if (token.equals("view")) {
          newResourceName = newResourceName + ".resource";
        }
        else if (token.lastIndexOf("View") > 0) {
          newResourceName = newResourceName + "." + token.substring(0,
              token.lastIndexOf("View")) +
              "Resource";
        }
        else if (token.lastIndexOf("Dialog") > 0) {
          newResourceName = newResourceName + "." + token.substring(0,
              token.lastIndexOf("Dialog")) +
              "Resource";
        }
        else if (newResourceName == null) {
          newResourceName = token;
        }
        else
          newResourceName = newResourceName + "." + token;
      }
      resourceName = newResourceName;
    }
    return resourceName;
  }

  public String getResourceString( final String key ) {
    if (resourceBundle == null) {
      // The bundle is created once from the resource name and then reused.
      resourceBundle = new SResourceBundle(getResourceName());
    }
    if (resourceBundle != null) {
      return resourceBundle.getResourceString(key);
    }
    return key;
  }

  public void handleAction( final String cmd ) {}

  public boolean isDataChanged() {
    // Without a model, the data never counts as changed.
    return getModel() != null ? getModel().isModelChanged() : false;
  }

  /**
   * Cutomizing-Methode, die nach dem Laden eines Objektes der Klasse aufgerufen werden soll.
   * <br>boolean returnWert: true - Statement kann fortgesetzt werden
   * <br>boolean returnWert: false - Statement darf nicht fortgesetzt werden. Z.B. weil das Laden nicht erfolgreich war.
   *
   * @return boolean
   */
  public boolean postLoad() {
    return true;
  }

  /**
   * Cutomizing-Methode, die nach dem Entladen eines Objektes der Klasse aufgerufen werden soll.
   * <br>boolean returnWert: true - Statement kann fortgesetzt werden
   * <br>boolean returnWert: false - Statement darf nicht fortgesetzt werden. Z.B. weil das Laden nicht erfolgreich war.
   *
   * @return boolean
   */
  public boolean postUnload() {
    return true;
  }

  /**
   * Cutomizing-Methode, die vor dem Laden eines Objektes der Klasse aufgerufen werden soll.
   * <br>boolean returnWert: true - Statement kann fortgesetzt werden
   * <br>boolean returnWert: false - Statement darf nicht fortgesetzt werden. Z.B. weil das Laden nicht erfolgreich war.
   *
   * @return boolean
   */
  public boolean preLoad() {
    return true;
  }

  /**
   * Cutomizing-Methode, die vor dem Entladen eines Objektes der Klasse aufgerufen werden soll.
   * <br>boolean returnWert: true - Statement kann fortgesetzt werden
   * <br>boolean returnWert: false - Statement darf nicht fortgesetzt werden. Z.B. weil das Laden nicht erfolgreich war.
   *
   * @return boolean
   */
  public boolean preUnload() {
    return true;
  }

  public void refresh() {}

  public synchronized void removePropertyChangeListener( final PropertyChangeListener listener ) {
    getPropertyChangeSupport().removePropertyChangeListener(listener);
  }

  /**
   * Entfernt den UserEventListener
   *
   * @param listener UserEventListener
   */
  public synchronized void removeUserEventListener( final UserEventListener listener ) {
    // Clears the stored listener only if the argument is the one stored.
    if (listener != null && listener == userEventListener) {
      userEventListener = null;
    }
  }

  /**
   * Standardimplementierung, um die Daten im Dialog speichern zu koennen
   */
  public boolean saveData() {
    // Without a model, saving reports success.
    return getModel() != null ? getModel().saveModel() : true;
  }

  public void show() {
    final Component frame = SUtilities.getRootFrame(this);
    // The root frame is disabled while the dialog is shown. Its former state is restored in
    // finally, so a frame that was already disabled stays disabled, and an exception from show
    // still restores it.
    boolean oldEnabled = true;
    try {
      if (frame != null) {
        oldEnabled = frame.isEnabled();
        frame.setEnabled(false);
      }
      super.show();
    }
    finally {
      if (frame != null) {
        frame.setEnabled(oldEnabled);
      }
    }
  }
}
