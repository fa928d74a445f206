package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.application.MultipleLanguage;
import de.melvaza.xaf.application.Synchronizer;
import de.melvaza.xaf.application.ViewContent;
import de.melvaza.xaf.application.event.LogMessageEvent;
import de.melvaza.xaf.application.event.LogMessageListener;
import de.melvaza.xaf.application.event.UserEvent;
import de.melvaza.xaf.application.event.UserEventListener;
import de.melvaza.xaf.application.event.UserEventSource;
import de.melvaza.xaf.help.HelpBroker;
import de.melvaza.xaf.swing.SIcon;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.swing.SUtilities;
import de.melvaza.xaf.ui.model.Model;
import de.melvaza.xaf.ui.model.ModelAccessor;
import de.melvaza.xaf.util.SResourceBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/** Anzeigekomponente für ein Model in der MVC-Architektur.
* Anzeigekomponente für ein Model. Ein View ist Teil der MVC-Architektur
* und wird mit dem Model über ein {@link de.melvaza.xaf.ui.model.ModelAccessor ModelAccessor}-Objekt verbunden.
* Anzeige/Eingabe von Daten im View wird mit den Daten im Model per
* {@link de.melvaza.xaf.ui.view.AutoPropertyHandler AutoPropertyHandler} synchronisiert.
* Dabei muß im View dafür gesorgt sein, daß alle direkten Veränderungen des anzuzeigenden
* "Zustands" auch eine "Property-Change"-Notification beim View auslösen:
* z.B. durch TextView.firePropertyChange("value", old, new).
* Dieses erreicht man am einfachsten indem man die Eigenschaft (das Anzeigematerial)
* in einem Feld des View vorhält und dieses per JavaBean-Konventionen Persistent
* erscheinen läßt, ohne das Feld selbst persistent zu machen.
* <br><br>Desweiteren wird von View ein Resource-Handling bereitgestellt.
* @see de.melvaza.xaf.ui.model.Model
*
*
* @see de.melvaza.xaf.ui.view.AutoPropertyHandler
*/
public class View extends SPanel implements UserEventSource, ViewContent, LogMessageListener, MultipleLanguage {
	/**
	* Nachrichtenbox-Typ: Error
	* @see #showMessageBox(int,Object)
	*/
	public static final int SHOW_ERROR = 2;
	/**
	* Nachrichtenbox-Typ: Warnung
	* @see #showMessageBox(int,Object)
	*/
	public static final int SHOW_WARNING = 1;
	/**
	* Nachrichtenbox-Typ: Frage
	* @see #showMessageBox(int,Object)
	*/
	public static final int SHOW_QUESTION = 3;
	/**
	* Nachrichtenbox-Typ: Information
	* @see #showMessageBox(int,Object)
	*/
	public static final int SHOW_INFO = 0;

	private String resourceName = null;			/* Name für Ressource (feste Daten)	*/
	private String title = null;				// Titel
	private String historyTitle = null;			// Titel für die History
	private SIcon historyIcon = null;			// Icon für die History
	private Model model = null;					// für die Anzeige
	private Object[] actions = null;			// Liste von Aktionen (von AE-Objekten)
	private SResourceBundle resourceBundle = null; /* "Resource"-Bundle			*/
	private UserEventListener userEventListener = null;	/* Event-Handler(!)		*/
	/**
	 * Stays 0 until saveData or a subclass sets it; without a model, saveData stores 0.
	 */
	private int returnvalue = 0;				/* Default-Rückgabewert			*/
	private AutoPropertyHandler autoPropertyHandler;
	private ModelAccessor modelAccessor;

/** Konstruktor für View ohne Model */
public View() {
	HelpBroker.setDefaultHelpIDString(this);
}

/** Konstruktor für View mit Model.
* @param m	anzuzeigendes Model
*/
public View(Model m) {
	// this() runs first, so the help ID is set before setModel fires its "model" property change.
	this();
	this.setModel(m);
}

/** Registrieren eines Event-Handlers (!). Es wird der aktuelle Listener benutzt.
* @param l	der neue Listener
*/
public synchronized void addUserEventListener(UserEventListener l) {
	// Only one listener is held. A new non-null listener replaces the previous one, and null is
	// ignored.
	if(l != null)
		this.userEventListener = l;
}

/** Abbrechen von anstehenden Datenänderungen.
* Abbruch anstehender Änderungen. Wenn wir ein Model haben wird nur diesem die Arbeit übertragen.
* @return	true, bei erfolgreicher Operation, sonst false
*/
public boolean cancelData() {
	// Without a model there is nothing to cancel, so the result is true.
	return (this.getModel() != null ? this.getModel().cancelModel() : true);
}

/** Beseitigen aller Objekte. Dispose für das Model wird aufgerufen. */
public void dispose() {
	if(this.getModel() != null)
		this.getModel().dispose();
}

/** Erzeugen und verteilen des Events an alle Listener. */
protected void fireUserEvent(int eventID, Object eventParams) {
	this.fireUserEvent(new UserEvent(this, eventID, eventParams));
}

/** Verteilen des Events an alle Listener. */
protected void fireUserEvent(UserEvent ev) {
	// With no listener registered the event is dropped without notice.
	if(this.userEventListener != null) {
		((UserEventListener)this.userEventListener).actionRequested(ev);
	}
}

/** Liefert die Liste der aktuell für diesen View anhängigen (spezifischen) Aktionen (als Menu-Elemente). */
public Object[] getActions() { return this.actions; }

/** Liefert das Icon für die History. */
public SIcon getHistoryIcon() { return this.historyIcon; }

/** Liefert den Titel für die History. */
public String getHistoryTitle() { return (this.historyTitle != null ? this.historyTitle : this.getTitle()); }

/** Liefert das Model.
* @return	Model-Objekt, zur Zeit der Anzeige
*/
public Model getModel() { return this.model; }

/** Berechnet und liefert (Empfehlung) für die Größe dieses Views. Um Standard zu ersetzen
* muß diese Methode Überschrieben werden. Die Mindestgröße wird dabei nicht unterschritten.
*/
public Dimension getPreferredSize() {
	// Example: a preferred size of 100x300 with a minimum of 200x50 gives 200x300.
	Dimension preferredSize = super.getPreferredSize();
	Dimension minimumSize = this.getMinimumSize();
	return new Dimension(
		Math.max(preferredSize.width, minimumSize.width)
		, Math.max(preferredSize.height, minimumSize.height)
		);
}

/** Liefert das ResourceBundle (auf Vorrat).
* Das Bundle wird beim ersten Zugriff über {@link #getResourceName()} angelegt.
*/
protected SResourceBundle getResourceBundle() {
	// The bundle is created on first access, and its name comes from getResourceName, so
	// overriding that changes which bundle is loaded.
	if(resourceBundle == null) {
		resourceBundle = new SResourceBundle(this.getResourceName());
	}
	return resourceBundle;
}


/** Liefert (sowas wie) einen Kurznamen für diese View-Klasse (z.B. für Ressource-Namen in View-Klassen).
* Folgendes Beispiel zeigt das Verfahren für die Klasse: demo.swing.view.book.BookListView
* @return	"demo.swing.resource.book.BookListResource"
*/
public String getResourceName() {
	// The name is worked out once and then cached for this instance.
	if(this.resourceName == null) {
		String newResourceName = null;
		String token = null;
		String klasseName = this.getClass().getName();
		StringTokenizer t = new StringTokenizer(klasseName, ".");
		while(t.hasMoreTokens()) {
			token = t.nextToken();
			// A package segment named exactly "view" becomes "resource". Example:
			// demo.swing.view.book.BookListView builds demo, demo.swing, demo.swing.resource,
			// demo.swing.resource.book and finally demo.swing.resource.book.BookListResource.
			if(token.equals("view")) {
				newResourceName = newResourceName + ".resource";
			} else {
			// Tokens are tested for View, then Dialog, then Panel, and cut at the last match, so
			// "FooPanelView" becomes "FooPanelResource". The test is > 0, so a token that is
			// exactly "View" stays as a plain package segment.
			if(token.lastIndexOf("View") > 0) {
				newResourceName = newResourceName + "." + token.substring(0, token.lastIndexOf("View")) + "Resource";
			} else {
			if(token.lastIndexOf("Dialog") > 0) {
				newResourceName = newResourceName + "." + token.substring(0, token.lastIndexOf("Dialog")) + "Resource";
			} else {
			if(token.lastIndexOf("Panel") > 0) {
				newResourceName = newResourceName + "." + token.substring(0, token.lastIndexOf("Panel")) + "Resource";
			} else {
			if(newResourceName == null)
				newResourceName = token;
			else
				newResourceName = newResourceName + "." + token;
			}}}}
		}
		this.resourceName = newResourceName;
	}
	return this.resourceName;
}

/** Liefert String aus Resource (oder dem Schlüssel selbst).
* @param	key	Schlüssel für den Text
* @return	Text aus der Resource
*/
public String getResourceString(String key) {
	if(this.getResourceBundle() != null) {
		return this.getResourceBundle().getResourceString(key);
	} else {
		return key;
	}
}

/** Liefert den Rückgabewert für die Schnittstelle (z.B. nach show()). */
protected int getReturnvalue() { return this.returnvalue; }

/** Liefert die Beschriftung des Views. */
public String getTitle() {
	// A title given to setTitle wins over the resource lookup.
	if(this.title != null)
		return this.title;
	String name = this.getClass().getName();
	name = name.substring(name.lastIndexOf('.')+1);
	// Suffixes are tried in the order View, Panel, Model, Dialog, and the first one found is cut
	// at its last occurrence. For example, BookListView looks up "BookList_T_001", and a class
	// named View itself looks up "_T_001".
	int index = name.lastIndexOf("View");
	if(index < 0)
		index = name.lastIndexOf("Panel");
	if(index < 0)
		index = name.lastIndexOf("Model");
	if(index < 0)
		index = name.lastIndexOf("Dialog");
	if(index >= 0)
		name = name.substring(0, index); // Klassennamen entfernen
	return this.getResourceString(name + "_T_001");
}

/**	Abarbeiten für gemappte Menüpunkte nachdem das Event verteilt wurde.
* Bietet dem View die Möglichkeit zur Übernahme fälliger Aktionen (z.B. bei gemeinsamer Abarbeitung im Panel und Dialog
* @param	command	Event für gemappte Aktion
*/
public void handleAction(String command) {}

/** Prüfen, ob Dateninhalte seit dem letzten setModel geändert wurden. */
public boolean isDataChanged() {
	// Without a handler, that is before any model is set, data counts as unchanged.
	return this.autoPropertyHandler != null ? this.autoPropertyHandler.isDirty() : false;
}

/** Log-Message für das ... (z.B. Nachricht).
* @param	logType	Typ der Notification (Error, Warning, Info, ...)
* @param	msg		Notification-Objekt
*/
protected void logMessage(int logType, String msg) {
	this.logMessage(new LogMessageEvent(this, logType, msg));
}

/** Log-Message für das ...(z.B. Nachricht).
* @param	lme		Notification-Objekt
*/
public void logMessage(LogMessageEvent lme) {
	// Log messages are forwarded to the model only; without a model they are dropped.
	if(this.getModel() != null)
		this.getModel().logMessage(lme);
}

/** Optionale abschließende Arbeiten nachdem die View geladen wurde.
* @return	Indikator der Durchführung. Normalerweise <b>true</b>
*/
public boolean postLoad() {
	return true;
}

/** Optionale abschließende Arbeiten nach dem versenden der Daten des View an das Model.
* Implementieren, wenn die View nach dem Widerspruchsfreien und fehlerfreien
* Beenden des Dialogs ein "cleanup" durchführen soll (Resourcen freigeben, ...).
* @return	Indikator der Durchführung. Normalerweise <b>true</b>
*/
public boolean postUnload() {
	return true;
}

/** Optionale vorbereitende Arbeiten bevor die View geladen wird.
* Implementieren, wenn die View etwas vorbereitendes zu tun hat
* (Dateien besorgen, Daten suchen/transferieren, Verbindungen initialisieren, ...).
* @return	Indikator der Durchführung.
*			Normalerweise <b>true</b>. <b>false</b> hat zur Folge, daß die weitere Bearbeitung abgebrochen wird.
*/
public boolean preLoad() {
	// Each load starts with a clean dirty flag; overrides should call super to keep isDataChanged
	// meaningful.
	if(this.autoPropertyHandler != null)
		this.autoPropertyHandler.setDirty(false);
	return true;
}

/** Optionale abschließende Arbeiten bevor die View entladen wird.
* Implementieren, wenn die View etwas abschließendes oder vorbereitendes zu tun hat
* (Model-Daten klar machen, ...).
* @return	Indikator der Durchführung.
*			Normalerweise <b>true</b>. <b>false</b> hat zur Folge, daß die weitere Bearbeitung abgebrochen wird.
*/
public boolean preUnload() {
	return true;
}

/** Optionales aktualisieren der Ansicht.
* Kann implementiert werden um anzuzeigen, ob die View synchron mit dem Model ist.
*/
public void refresh() {}

/** Deregisrieren eines Event-Handlers (!). Es wird der aktuelle Listener benutzt.
* @param l	der zu löschende Listener
*/
public void removeUserEventListener(UserEventListener l) {
	// Any non-null argument clears the single listener, whether or not it is the one registered.
	if(l != null)
		this.userEventListener = null;
}

/** Ausführen der Datenänderungen im Model (Batch!).
* Ausführen der Änderungen, typisch ein Model->save().
*<br>Nach dem Ausführen muß ein evtl. Rückgabewert für die letzte Operation
* per <b>setReturnvalue</b> gesetzt werden.
*<br>Beispiel:
* <pre>setReturnvalue(this.getModel().getReturnvalue());</pre>
*<br>Außerdem kann <b>isDataChanged</b> entsprechend gesetzt werden:
* <pre>setDataChanged(this.getModel().isDirty());</pre>
* @return	true, bei erfolgreicher Operation, sonst false
*/
public boolean saveData() {
	boolean oldC = Synchronizer.setWaitCursor(true, this);
	// Without a model the save counts as successful and the return value is 0.
	boolean retVal = this.getModel() != null ? this.getModel().saveModel() : true;
	this.setReturnvalue(this.getModel() != null ? this.getModel().getReturnvalue() : 0);
	Synchronizer.setWaitCursor(oldC, this);

	// The wait cursor is already restored here, so the error dialog shows with the normal cursor.
	// Only model error codes 1 and 4 open the error box; any other failure just returns false.
	if(!retVal) {
		int model_error = this.getModel().getError();
		if(model_error == 1
		|| model_error == 4)
		{ // Daten irregulär: für den UnSave-Fall
			Object errorObj = this.getModel().getErrorMessage();
			Object errorDetails = this.getModel().getErrorDetails();
			this.showMessageBox(View.SHOW_ERROR, errorObj, errorDetails); // Ruft den Fehlerdialog auf
		}
	} else {
		/* Dirty wird nur dann zurück gesetzt, wenn keine Fehler aufgetreten sind*/
		if(this.autoPropertyHandler != null)
			this.autoPropertyHandler.setDirty(false);
	}
	return retVal;
}

/** Setzt den Changed-Status für die Daten.
*/
public void setDataChanged(boolean flag) {
	if(this.autoPropertyHandler != null)
		this.autoPropertyHandler.setDirty(flag);
}

/** Setzt die Liste der anhängigen (spezifischen) Aktionen (als Menu-Elemente).
 * @param	actionArray	das Array der anhängigen Aktionen
*/
public void setActions(Object[] actionArray) {
	Object[] oldActions = this.actions;
	this.actions = actionArray;
	// The array is stored as given, and listeners receive the old and new references.
	this.firePropertyChange("actions", oldActions, actionArray);
}

/** Setzt das Icon für die History.
 * @param	historyIcon	das History-Icon
*/
public void setHistoryIcon(SIcon historyIcon) {
	this.historyIcon = historyIcon;
}

/** Setzt der Titel für die History.
 * @param	historyTitle	neuer Titel der History
*/
public void setHistoryTitle(String historyTitle) {
	this.historyTitle = historyTitle;
}

/** Setzen der anzuzeigenden Daten.
* Das neue Model wird mit diesem View synchronisiert:
* Der View meldet seine Änderungen per AutoPropertyHandler an einen
* ModelAccessor, das Model meldet seine Änderungen an den AutoPropertyHandler.
* @param newModel	Das neue Model-Objekt
*/
public void setModel(Model newModel) {
	// Each call builds a new AutoPropertyHandler, so any dirty state tied to the previous model
	// goes with the old handler, which is unwired from the old model in both directions. The
	// "model" property change fires last, once both directions are wired.
	Model oldModel = this.model;
	if (oldModel != null) {
		oldModel.removePropertyChangeListener(this.autoPropertyHandler);
		this.autoPropertyHandler.removePropertyChangeListener(this.modelAccessor);
	}
	this.model = newModel;
	this.autoPropertyHandler = new AutoPropertyHandler(this);
	this.modelAccessor = new ModelAccessor(this.model);
	this.autoPropertyHandler.addPropertyChangeListener(this.modelAccessor);
	// newModel must be non-null, because it is dereferenced here.
	this.model.addPropertyChangeListener(this.autoPropertyHandler);
	this.firePropertyChange("model", oldModel, newModel);
}

/** Setzt den Rückgabewert für die Schnittstelle. */
protected void setReturnvalue(int newValue) { this.returnvalue = newValue; }

/** Setzt die Beschriftung des Views. */
public void setTitle(String newTitle) {
	this.title = newTitle;
}

/** Anzeige einer Message-Box.<br/>
 * Wenn ein parent vorhanden ist, wird dessen Rahmen deaktiviert.
 * @param	iMsgType	MessageType für (Fehler, Warnung, Frage, ...)
 * @param	sm	Nachricht (Multitype)
 * @return	szenarioabhängige Information
 */
protected boolean showMessageBox(int iMsgType, Object sm) {
	Component frame = SUtilities.getRootFrame(this);
	boolean oldEnabled = true;
	PopUpDialog popUp = new PopUpDialog(this);
	try {
		// The frame is disabled only while the box is open. finally restores its earlier enabled
		// state even if the dialog throws, so a frame that was already disabled stays disabled.
		if(frame != null) {
			oldEnabled = frame.isEnabled();
			frame.setEnabled(false);
		}
		String message = sm != null ? sm.toString() : "No Message";
		// The wait cursor is switched off while the user answers, and the previous cursor state is
		// put back afterwards.
		boolean oldC = Synchronizer.setWaitCursor(false, this);
		boolean b = popUp.showMessage(sm, iMsgType);
		Synchronizer.setWaitCursor(oldC, this);
		return b;
	}
	finally {
		if(frame != null) {
			frame.setEnabled(oldEnabled);
		}
	}
}

/** Anzeige einer Message-Box.<br/>
 * Wenn ein parent vorhanden ist, wird dessen Rahmen deaktiviert.
 * @param	iMsgType	MessageType für (Fehler, Warnung, Frage, ...)
 * @param	iOptionType	OptionType (OK, YES_NO_CANCEL,
 * @param	sm	Nachricht (Multitype)
 * @return	3 für YES, 4 für NO, 2 für CANCEL, sonst -1
 */
protected int showOptionBox(int iMsgType, int iOptionType, Object sm) {
	Component frame = SUtilities.getRootFrame(this);
	boolean oldEnabled = true;
	PopUpDialog popUp = new PopUpDialog(this);
	try {
		if(frame != null) {
			oldEnabled = frame.isEnabled();
			frame.setEnabled(false);
		}
		String message = sm != null ? sm.toString() : "No Message";
		boolean oldC = Synchronizer.setWaitCursor(false, this);
		// View's own types map onto JOptionPane's; SHOW_QUESTION already matches.
		int type = iMsgType == SHOW_INFO ? JOptionPane.INFORMATION_MESSAGE
			: iMsgType == SHOW_WARNING ? JOptionPane.WARNING_MESSAGE
			: iMsgType == SHOW_ERROR ? JOptionPane.ERROR_MESSAGE : iMsgType;
		int ret = PopUpDialog.showOptionBox(sm, type, iOptionType);
		Synchronizer.setWaitCursor(oldC, this);
		// Maps JOptionPane results onto this class's codes: YES gives 3, NO gives 4 and CANCEL
		// gives 2. A closed dialog or any other result gives -1.
		switch (ret) {
			case JOptionPane.YES_OPTION:
				return 3;
			case JOptionPane.NO_OPTION:
				return 4;
			case JOptionPane.CANCEL_OPTION:
				return 2;
		}
		return -1;
	}
	finally {
		if(frame != null) {
			frame.setEnabled(oldEnabled);
		}
	}
}

/** Anzeige einer Message-Box.<br/>
 * Wenn ein parent vorhanden ist, wird dessen Rahmen deaktiviert.
 * @param	iMsgType	MessageType für (Fehler, Warnung, Frage, ...)
 * @param	sm	Nachricht (Multitype)
 * @param	details	Details zur Fehlermeldung oder null
 * @return	szenarioabhängige Information
 */
protected boolean showMessageBox(int iMsgType, Object sm, Object details) {
	Component frame = SUtilities.getRootFrame(this);
	boolean oldEnabled = true;
	PopUpDialog popUp = new PopUpDialog(this);
	try {
		if(frame != null) {
			oldEnabled = frame.isEnabled();
			frame.setEnabled(false);
		}
		String message = sm != null ? sm.toString() : "No Message";
		// Errors go to ErrorBox, which receives the details and always yields true. Other types go
		// to PopUpDialog without the details.
		switch(iMsgType) {
			case SHOW_ERROR:
				new ErrorBox(this, message, details).show();
				return true;
			default:
				return popUp.showMessage(sm, iMsgType);
		}
	}
	finally {
		if(frame != null) {
			frame.setEnabled(oldEnabled);
		}
	}
}

public void updateLabels() {
}

}
