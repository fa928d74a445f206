/*
 * Hosts a view component in a dialog and picks its button panel by the view's type: a column of
 * search buttons for a SearchDialog, or a row of extra command buttons followed by OK/Abbrechen or
 * Close for the edit-type views. Every button click goes through handleActionPerformed, which
 * locks the window, sends an empty status message and dispatches to the ok, cancel, search, clear,
 * close or additional-command handler. Each handler asks the view to save, cancel or search and
 * disposes only when that call succeeds. showDialog runs the view's load and unload calls around
 * super.show() and derives its result from the shared okPerformed and error flags. setView must
 * run before showDialog, because it builds the button panel and chooses the default button.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.application.Synchronizer;
import de.melvaza.xaf.application.event.LogMessageEvent;
import de.melvaza.xaf.application.event.LogMessageListener;
import de.melvaza.xaf.help.HelpBroker;
import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SGridLayout;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.ui.model.Model;
import de.melvaza.xaf.util.Debug;
import de.melvaza.xaf.util.SResourceBundle;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Anzeige von Views und deren Auswahl / Suche.
 * 
 */
public class DialogViewer extends Dialog implements LogMessageListener {

    /**
     * Each value serves both as the action command of a standard button and as the resource key
     * for its label text.
     */
    public final static String
        B_OK = "DIALOGVIEWER_B_OK",
        B_ABBRECHEN = "DIALOGVIEWER_B_ABBRECHEN",
        B_SEARCH = "DIALOGVIEWER_B_SEARCH",
        B_CLEAR = "DIALOGVIEWER_B_CLEAR",
        B_CANCEL = "DIALOGVIEWER_B_CANCEL",
        B_CLOSE = "DIALOGVIEWER_B_SCHLIESSEN";
    
	private Component view = null;
	private boolean okPerformed = false;
	private SButton defaultButton = null;
	/**
	 * Starts empty so that getButton and handleActionPerformed can loop over it before
	 * createEditPanel has run.
	 */
	private SButton[] addButtons = new SButton[0];
	/**
	 * Filled by init in the order OK, Abbrechen, Search, Clear, Cancel, Close, which gives exactly
	 * six entries.
	 */
	private SButton[] standardButtons = new SButton[6];
	private boolean error = false;
	private int returnvalue = 0;
	private String errorMessage = null;
	/**
	 * A single reused event with level 0 and no text, sent to the status line before each button
	 * action.
	 */
	private LogMessageEvent emptyLog = new LogMessageEvent(this,0,null);

    /**
     * Klasse fuer die Behandlung von Fenster-, Button- und Fokusereignissen
     * des Dialogs
     */
    private class Listener extends WindowAdapter implements ActionListener, FocusListener {
        public Listener() {
            super();
        }
        /**
         * Closing the window counts as a cancel. Because init sets DO_NOTHING_ON_CLOSE, the window
         * closes only if the view accepts the cancel.
         */
        public void windowClosing(WindowEvent e) {
            cancelActionPerformed();
        }
        public void windowOpened(WindowEvent e) {
            requestDefaultFocus();
            
            // Kurz warten, dann die View nach dem Oeffnen nachladen lassen
            if (getView() instanceof View) {
            	// Waits 100 ms after the window opens before calling postLoad; an interrupt only
            	// shortens the wait.
            	try {
            		Thread.sleep(100);
            	}
            	catch (InterruptedException ie) {}

			    ((View) getView()).postLoad();			    
		    }
        }
        /**
         * Makes the focus request in windowActivated happen on the first activation only, so later
         * reactivations keep the user's focus.
         */
        private boolean initActivated = false;
        public void windowActivated(WindowEvent e) {
            // Einmaliges setzen des defaults wenn Context verfuegbar wird
            if (initActivated == false) {
                requestDefaultFocus();
                initActivated = true;
            }
         }
        public void actionPerformed(ActionEvent e) {
            handleActionPerformed(e);
        }
        public void focusGained(FocusEvent e) {
        }
        public void focusLost(FocusEvent e) {
            // Whenever any wired button loses focus, the stored default button is made the default
            // again.
            if (defaultButton != null)
                defaultButton.setDefaultButton();
        }
    }

	private Listener listener = new Listener();
    
	private SResourceBundle resourceBundle;
	private GridBagLayout gbl_pBackground = new GridBagLayout();
	private SGridLayout sl_pEdit = new SGridLayout();
	private SGridLayout sl_pSearch = new SGridLayout();
	private SPanel pView = new SPanel();
	private SPanel pEdit = new SPanel();
	private SPanel pSearch = new SPanel();
	private StatusZeile lMessage = new StatusZeile();
	private SButton bOK = new SButton();
	private SButton bAbbrechen = new SButton();
	private SButton bClose = new SButton();
	private SButton bSearch = new SButton();
	private SButton bClear = new SButton();
	private SButton bCancel = new SButton();
	private Insets insets0 = new Insets(0, 0, 0, 0);
	private Insets insets1 = new Insets(8, 8, 8, 8);
	private Insets insets2 = new Insets(0, 8, 8, 8);
	/**
	 * The 30-pixel top inset applies only to the search panel.
	 */
	private Insets insets3 = new Insets(30, 0, 8, 8);
	private int hGap = 8;
	private int vGap = 8;

	/**
	 * Creates a viewer with no view. setView must be called before showing it, or no button panel
	 * is added.
	 */
	public DialogViewer() {
		super();
		construct();
	}

    public DialogViewer(Component view, Component owner) {
        super(owner, true);
        construct();
		setView(view);
    }
    
	/**
	 * The bundle is stored before construct runs, so initLabels uses it and does not fall back to
	 * the default bundle.
	 */
	public DialogViewer(Component view, Component owner, SResourceBundle newResourceBundle) {
		super(owner, true);
		this.resourceBundle = newResourceBundle;
		construct();
		setView(view);
	}
    
	/**
	 * Sets okPerformed to false, so showDialog returns false after a cancel. The instanceof checks
	 * run in order, so a view of several types is handled by the first match. Any other view
	 * leaves error false and the dialog closes.
	 */
	public void cancelActionPerformed() {
	    okPerformed = false;
		error = false;
		if (getView() instanceof SearchDialog)
		    error = !((SearchDialog)getView()).cancelSearch();
		else if (getView() instanceof EditDialog)
		    error = !((EditDialog)getView()).cancelData();
		else if (getView() instanceof View)
		    error = !((View)getView()).cancelData();
		if (!error)
		    dispose();
	}

    /**
     * Does nothing unless the view is a SearchDialog. It never closes the dialog.
     */
    public void clearActionPerformed() {
        if (getView() instanceof SearchDialog)
            ((SearchDialog)getView()).clearSearch();
    }
    
    /**
     * Closing counts as success. A View is asked to save first, and if saveData returns false the
     * dialog stays open with error set.
     */
    public void closeActionPerformed() {
        bClose.requestFocus();
		okPerformed = true;
		if (getView() instanceof View)
		    error = !((View)getView()).saveData();
		if (!error)
		    dispose();
    }
    
	/**
	 * init must run before jbInit and initLabels, because it fills standardButtons and wires the
	 * listeners. Any exception is only logged, which can leave a partly built dialog.
	 */
	private void construct() {		
	    try {
	        init();
            jbInit();
            initLabels();
        } catch (Exception ex) {
            Debug.log(4,this,"Exception in ViewDialog-Constuction");
            Debug.log(ex);
        }
	}

	/**
	 * Rebuilds pEdit from scratch. The extra command buttons come first, then OK/Abbrechen for an
	 * EditDialog or Close for a ViewDialog. split counts the extra buttons, e.g. two additional
	 * commands give split 2.
	 */
	private Component createEditPanel() {
	    int split=0;
        pEdit.removeAll();
	    if (view instanceof ExtendedDialog) {
	        ExtendedDialog eView = (ExtendedDialog)view;
	        String[] cmds = eView.getAdditionalCommands();
	        addButtons = new SButton[cmds!=null?cmds.length:0];
	        if (cmds != null) {
	            for (int a=0;a<cmds.length;a++) {	                
	                SButton button = new SButton(eView.getResourceString(cmds[a]));
	                // A view that is also an EditDialog or ViewDialog later replaces this choice
	                // with bOK or bClose, so the view's default command only stays the default for
	                // other ExtendedDialog views.
	                if (cmds[a].equals(eView.getDefaultCommand()))
	                    setDefaultButton(button);
	                (pEdit).add(button,null);
	                button.setActionCommand(cmds[a]);
	                button.addActionListener(listener);
	                button.addFocusListener(listener);
	                addButtons[a] = button;
	                split++;
	            }
	        }
	    }
	    if (view instanceof EditDialog) {
	        pEdit.add(bOK, null);
	        pEdit.add(bAbbrechen, null);
	        setDefaultButton(bOK);
	    }
	    else if (view instanceof ViewDialog) {
	        pEdit.add(bClose, null);
	        setDefaultButton(bClose);
	    }
	    sl_pEdit.setHorizontalSplitPosition(split);
    	if (getDefaultButton() != null)
    	    getDefaultButton().requestFocus();
	    return pEdit;
	}
	
	/**
	 * Searches the standard buttons first, then the extra command buttons, and returns the first
	 * button whose action command matches, or null if none does.
	 */
	public SButton getButton(String actionCommand) {
	    for (int a=0;a<standardButtons.length;a++) {	        
	        if (standardButtons[a].getActionCommand().equals(actionCommand))
	            return standardButtons[a];
	    }
	    for (int a=0;a<addButtons.length;a++) {	        
	        String s = addButtons[a].getActionCommand();
	        if (s != null && s.equals(actionCommand))
	            return addButtons[a];
	    }
	    return null;
	}
	
	public SButton getDefaultButton() {
	    return defaultButton;
	}
	
	public int getReturnvalue() {
		return returnvalue;
	}
	
	private Component getView() {
		return view;
	}
	
	/**
	 * Every path ends in unlock through finally, so the window is enabled again even if a handler
	 * throws. Clicks on the extra command buttons reach the last branch and are matched by action
	 * command.
	 */
	private void handleActionPerformed(ActionEvent e) {
		Object source = e.getSource();
        // Lock wird immer nach Ausfuehren entsperrt
        boolean enabled = lock();
        // Sichern der bisherigen Button-Zustaende.
        boolean enabled1 = bOK.isEnabled();
        boolean enabled2 = bAbbrechen.isEnabled();
        boolean enabled3 = bSearch.isEnabled();
        boolean enabled4 = bClear.isEnabled();
        boolean enabled5 = bCancel.isEnabled();
        boolean enabled6 = bClose.isEnabled();
        boolean[] oldEnabled = new boolean[addButtons.length];
        SButton[] oldButtons = new SButton[addButtons.length];
        bOK.setEnabled(false);bAbbrechen.setEnabled(false);bSearch.setEnabled(false);bClear.setEnabled(false);bCancel.setEnabled(false);bClose.setEnabled(false);
        for (int a=0;a<addButtons.length;a++){
            oldButtons[a] = addButtons[a];
            oldEnabled[a] = oldButtons[a].isEnabled();
            oldButtons[a].setEnabled(false);
        }
        bOK.setEnabled(enabled1);bAbbrechen.setEnabled(enabled2);bSearch.setEnabled(enabled3);bClear.setEnabled(enabled4);bCancel.setEnabled(enabled5);bClose.setEnabled(enabled6);
		for (int a=0;a<oldButtons.length;a++)
		    oldButtons[a].setEnabled(oldEnabled[a]);
		
		logMessage(emptyLog);
		try {
		    if (source == bOK)
		        okActionPerformed();
		    else if (source == bAbbrechen)
		        cancelActionPerformed();
		    else if (source == bSearch)
		        searchActionPerformed();
		    else if (source == bClear)
		        clearActionPerformed();
		    else if (source == bCancel)
		        cancelActionPerformed();
		    else if (source == bClose)
		        closeActionPerformed();
		    else
		        otherActionPerformed(e.getActionCommand());
		}
		finally {
	        // Restores the enabled state that lock returned, not a fixed true.
	        unlock(enabled);
		}
	}

	/**
	 * Opens help on the "HOME" topic for the view panel, and sends button clicks, focus changes
	 * and window events to the one shared Listener.
	 */
	private void init() {
        HelpBroker hb = new HelpBroker();
        hb.enableHelpKey(pView,"HOME");
        
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        this.addWindowListener(listener);
        
        // getButton relies on these six entries being filled.
        standardButtons[0] = bOK;
        standardButtons[1] = bAbbrechen;
        standardButtons[2] = bSearch;
        standardButtons[3] = bClear;
        standardButtons[4] = bCancel;
        standardButtons[5] = bClose;
        
        bOK.setActionCommand(B_OK);
        bAbbrechen.setActionCommand(B_ABBRECHEN);
        bSearch.setActionCommand(B_SEARCH);
        bClear.setActionCommand(B_CLEAR);
        bCancel.setActionCommand(B_CANCEL);
        bClose.setActionCommand(B_CLOSE);
        
        bOK.addActionListener(listener);
        bAbbrechen.addActionListener(listener);
        bSearch.addActionListener(listener);
        bClear.addActionListener(listener);
        bCancel.addActionListener(listener);
        bClose.addActionListener(listener);

        bOK.addFocusListener(listener);
        bAbbrechen.addFocusListener(listener);
        bSearch.addFocusListener(listener);
        bClear.addFocusListener(listener);
        bCancel.addFocusListener(listener);
        bClose.addFocusListener(listener);
	}
	
	private void initLabels() {
        /**
         * Labeltexte aus Resourcebundles laden und zuweisen
         */
        if (resourceBundle == null) {
            // Without a bundle of its own the viewer takes the dialog's (DialogResource).
            resourceBundle = new SResourceBundle(getResourceName());
        }
        // Labels come from the bundle under the same keys that serve as action commands.
        bOK.setText(resourceBundle.getResourceString(B_OK));
        bAbbrechen.setText(resourceBundle.getResourceString(B_ABBRECHEN));
        bSearch.setText(resourceBundle.getResourceString(B_SEARCH));
        bClear.setText(resourceBundle.getResourceString(B_CLEAR));
        bCancel.setText(resourceBundle.getResourceString(B_CANCEL));
        bClose.setText(resourceBundle.getResourceString(B_CLOSE));
	}
		
	public boolean isError() {
	    return error;
	}
	
	public boolean isOkPerformed() {
		return okPerformed;
	}
	
	/**
	 * Lays out the view panel and the status line spanning two columns. The search buttons are
	 * stacked in one column and the edit buttons placed in one row; neither panel is added to the
	 * content pane until setView runs.
	 */
	private void jbInit() throws Exception {
        // Einrichten des allg. Layouts
        this.getContentPane().setLayout(gbl_pBackground);
        this.getContentPane().setBackground(UIManager.getColor("control")); //$NON-NLS-1$
        this.getContentPane().setFont(UIManager.getFont("Panel.font")); //$NON-NLS-1$
        this.getContentPane().add(pView, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets1, 0, 0));
        this.getContentPane().add(lMessage, new GridBagConstraints2(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, insets0, 0, 0));
        pSearch.setLayout(sl_pSearch);
        sl_pSearch.setVerticalSplitPosition(3);
        sl_pSearch.setVgap(vGap);
        sl_pSearch.setColumns(1);
        sl_pSearch.setRows(0);
        pSearch.add(bSearch,null);
        pSearch.add(bClear,null);
        pSearch.add(bCancel,null);
		pEdit.setLayout(sl_pEdit);
        sl_pEdit.setHgap(hGap);
        sl_pEdit.setRows(1);
        sl_pEdit.setColumns(0);
	}

	/**
	 * Returns the window's previous enabled state, so that nested lock and unlock pairs restore it
	 * correctly.
	 */
	protected boolean lock() {
        boolean old = isEnabled();
        setEnabled(false);
        Synchronizer.setWaitCursor(true,this);
        return old;
	}

	public void logMessage(LogMessageEvent logMessageEvent) {
		lMessage.logMessage(logMessageEvent);
	}
	
	/**
	 * For an EditDialog the result depends on saveData. Any other view closes at once with
	 * okPerformed true.
	 */
	public void okActionPerformed() {
	    bOK.requestFocus();
	    okPerformed = true;
		if (getView() instanceof EditDialog)
		    error = !((EditDialog)getView()).saveData();
		if (!error)
		    dispose();
	}
	
	/**
	 * Reads the command list again from the view and acts on the first exact match only. If
	 * handleAdditionalCommand returns true the dialog closes as a success; if it returns false it
	 * stays open. An unknown command does nothing.
	 */
	public void otherActionPerformed(String command) {
	    if (getView() instanceof ExtendedDialog) {
	        ExtendedDialog ed = (ExtendedDialog)getView();
            String[] cmds = ed.getAdditionalCommands();
            if (cmds != null) {
                for (int a=0;a<cmds.length;a++) {
                    if (command.equals(cmds[a])) {
                        if (ed.handleAdditionalCommand(cmds[a])) {
                		    okPerformed = true;
                		    error = false;
                		    dispose();
                        }
                        return;
                    }
                }
            }
	    }
	}
	
	/**
	 * Falls back to bClose when no default button is set, even if bClose was never added to a
	 * panel. Always returns true.
	 */
	public boolean requestDefaultFocus() {
        if (getDefaultButton() != null)
            getDefaultButton().requestFocus();
        else
            bClose.requestFocus();
	    return true;
	}
	
	/**
	 * Counts as success even when the view is not a SearchDialog. In that case the dialog simply
	 * closes.
	 */
	public void searchActionPerformed() {
	    bSearch.requestFocus();
	    okPerformed = true;
	    error = false;
	    if (getView() instanceof SearchDialog) {
		    // Keeps the cursor state returned by the first call and restores it afterwards instead
		    // of switching the wait cursor off.
		    boolean old1 = Synchronizer.setWaitCursor(true,this);
		    error = !((SearchDialog)getView()).startSearch();
		    Synchronizer.setWaitCursor(old1,this);
		}
	    if (!error)
			dispose();
	}
	
	public void setDefaultButton(SButton button) {
	    defaultButton = button;
	}
	
	public void setView(Component newView) {
 	    // Detaches the previous view from this viewer before replacing it, so it no longer refers
 	    // to this dialog.
 	    if (view instanceof UniversalDialog)
 			((de.melvaza.xaf.ui.view.UniversalDialog)view).setDialogViewer(null);
 		view = newView;
 		
        new HelpBroker();
		if (view instanceof View) {
		    setTitle(((de.melvaza.xaf.ui.view.View)view).getTitle());
	        HelpBroker.setHelpIDString(pView,(String)((de.melvaza.xaf.ui.view.View)view).getClientProperty("HelpID")); //$NON-NLS-1$
		}
		else
	        HelpBroker.setHelpIDString(pView,"HOME"); //$NON-NLS-1$
 	    if (view instanceof UniversalDialog)
 			((de.melvaza.xaf.ui.view.UniversalDialog)view).setDialogViewer(this);
 	    // Any earlier view component is removed, so the panel only ever holds the current view.
 	    pView.removeAll();
 	    pView.setLayout(new GridBagLayout());
 	    if (view != null)
 	        pView.add(view, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets0, 0, 0));
 	    
 	    // Only one button panel is in the content pane at a time: a SearchDialog swaps pEdit for
 	    // pSearch, and the edit-type views do the reverse. Views of any other type leave the
 	    // panels as they were.
 	    if (view instanceof SearchDialog) {
 	        this.getContentPane().remove(pEdit);
            this.getContentPane().add(pSearch, new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets3, 0, 0));
            setDefaultButton(bSearch);
	    }
	    else if (view instanceof EditDialog ||view instanceof ExtendedDialog ||view instanceof ViewDialog) {
	        this.getContentPane().remove(pSearch);
 	        this.getContentPane().add(createEditPanel(), new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
	    }
	}
    
	/**
	 * Sends every show() call through showDialog. showDialog calls super.show(), so this override
	 * does not recurse.
	 */
	public void show() {
	   showDialog();
	}
	
	/**
	 * Resets both flags so that earlier runs do not affect the result. The values read after
	 * super.show() are the ones the button handlers set before dispose. Returns true only when
	 * okPerformed is set and error is not; e.g. Close followed by a failed saveData returns false.
	 */
	public boolean showDialog() {
	    error = false;
	    okPerformed = false;
		// Den DefaultButton als Default-Button setzen
	    if (getDefaultButton() != null)
			getDefaultButton().setDefaultButton();

		// Bei fehlerhaftem Model nicht starten
		if (getView() instanceof View) {
				View view = (View) getView();
			
		    // preLoad runs before the model check, so it is also called when the dialog then
		    // refuses to open.
		    view.preLoad();
			
			// Sonderbehandlung einige Ausnahmefehler mit Fehler-Dialog
		    if (view.getModel() != null) {
				Model model = view.getModel();
				model.addLogMessageListener(lMessage);            // Fehlernachrichten anmelden
				// A non-zero model error shows an ErrorBox and returns false without ever showing
				// the dialog. The listener is removed again first, so the model is not left
				// registered.
				if (model.getError() != 0) {
					new ErrorBox(getOwner_(),model.getErrorMessage(),model.getErrorDetails()).show();
					model.removeLogMessageListener(lMessage);            // Fehlernachrichten abmelden
					return false;
				}
			}
		}

	    // Skipped on the error path above, so returnvalue and the unload calls are only reached
	    // after the dialog has been shown.
	    super.show();

		if (getView() instanceof View) {
			// Taken from the view after the dialog is shown. It stays 0 for views that are not a
			// View.
			returnvalue = ((View)getView()).getReturnvalue();
		}
		    
		// The unload order is preUnload, removing the status-line listener, postUnload, and
		// finally dispose of the view.
		if (getView() instanceof View) {
			View view = (View) getView();
			view.preUnload();
            if (view.getModel() != null)
                view.getModel().removeLogMessageListener(lMessage);            // Fehlernachrichten abmelden
		    view.postUnload();
		}
		if (getView() instanceof View) {
			View view = (View) getView();
			view.dispose();
		}

	    if (okPerformed && (!error))
	        return true;
	    else
	        return false;
	}
	
    /**
     * Always switches the wait cursor off, whatever state it had before lock.
     */
    protected void unlock(boolean enabled) {
		Synchronizer.setWaitCursor(false,this);
		setEnabled(enabled);
	}
	
	/**
	 * Liefert das Window (Frame oder Dialog), das die Komponente enthaelt.
	 * Ohne Komponente wird der Root-Frame der JOptionPane geliefert.
	 */
	public static Window getWindowForComponent(
	        Component parentComponent)
	        throws HeadlessException {
	    // A null component, or a chain of parents that reaches neither a Frame nor a Dialog, ends
	    // at the JOptionPane root frame.
	    if (parentComponent == null)
	        return JOptionPane.getRootFrame();
	    if ((parentComponent instanceof Frame) || (parentComponent instanceof Dialog))
	        return (Window)parentComponent;
	    // Walks up the parent chain, e.g. a button in a panel in a Frame returns that Frame.
	    return getWindowForComponent(parentComponent.getParent());
	}
	
	/**
	 * Erzeugt einen DialogViewer fuer die View mit dem Window des Owners.
	 */
	public static DialogViewer createDialog(
	        Component view,
	        Component owner) {
	    DialogViewer dialog = null;
	    // The dialog is owned by the enclosing window rather than by the given component.
	    Window window = getWindowForComponent(owner);
	    // Both branches call the same constructor. The cast only reflects whether the owner is a
	    // Frame or a Dialog.
	    if (window instanceof Frame) {
	        dialog = new DialogViewer(view,(Frame)window);
	    } else {
	        dialog = new DialogViewer(view,(Dialog)window);
	    }
	    
	    return dialog;
	}
	
}
