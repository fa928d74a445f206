/*
 * Modal dialog base that positions itself over the root frame of an owner component and offers
 * static message boxes. The instance method show(type, iconType, msg) builds an icon, a message
 * label and a button row, blocks while the dialog is open and returns the code of the pressed
 * button. The static showOptionBox uses a lazily created shared instance only to load the
 * SCResource bundle of this package. It then shows a JOptionPane with those labels and returns the
 * index of the chosen option. The bundle sits in a static field shared by all dialogs.
 */
package de.melvaza.xaf.swing;

import de.melvaza.xaf.util.SResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class SDialog
    extends JDialog {
    private static SDialog instance;

    /**
     * Static cache shared by all instances; resourceBundleName records which class's SCResource it
     * was loaded for.
     */
    private static SResourceBundle resourceBundle = null;
    private static Locale locale;
    private static String resourceBundleName = null;
    
    /**
     * Separate code groups: layouts for show and showOptionBox, message types with JOptionPane's
     * values, icon types for show (WARNING to INFORMATION), button results of show (OK to NO) and
     * indices returned by showOptionBox. Values repeat across groups, e.g. OK_CANCEL and CANCEL
     * are both 2.
     */
    public static final int OK_CANCEL = 2;
    public static final int YES_NO = 3;
    public static final int YES_NO_CANCEL = 10;
    public static final int QUESTION_MESSAGE = 3;
    public static final int ERROR_MESSAGE = 0;
    public static final int DEFAULT_OPTION = -1;
    public static final int WARNING_MESSAGE = 2;
    public static final int INFORMATION_MESSAGE = 1;
    public static final int WARNING = 1;
    public static final int ERROR = 2;
    public static final int QUESTION = 3;
    public static final int INFORMATION = 4;
    public static final int OK = 1;
    public static final int CANCEL = 2;
    public static final int YES = 3;
    public static final int NO = 4;
    public static final int YES_OPTION = 0;
    public static final int NO_OPTION = 1;
    public static final int CANCEL_OPTION = 2;
    public static final int OK_OPTION = 0;
    public static final int CLOSED_OPTION = -1;
    public static final int MESSAGE = 1;
    public static final int CONFIRMATION = 2;
    public static final int DECISION = 3;

    private Dimension minimumSize = null;
    private Dimension maximumSize = null;
    private Dimension preferredSize = null;
    private int result;
    /**
     * owner is the root Frame used for positioning and hide, or the given component when no Frame
     * encloses it; realOwner is the component as passed and can be replaced by setOwner.
     */
    private java.awt.Component owner, realOwner;

    public SDialog() {
        this( (Component) null, (String) null, true);
    }

    public SDialog(java.awt.Component owner) {
        this(owner, null, true);
    }

    public SDialog(java.awt.Component owner, String title) {
        this(owner, title, true);
    }

    public SDialog(java.awt.Component owner, String title, boolean modal) {
        super(getRootFrame(owner), title, modal);
        realOwner = owner;
        this.owner = getRootFrame(owner);
        if (this.owner == null)
            this.owner = owner; /* Frame hat Vorrang vor Dialog */
    }

    public SDialog(java.awt.Component owner, boolean modal) {
        this(owner, null, modal);
    }

    public SDialog(String title) {
        this( (java.awt.Frame) null, title, true);
    }

    private static SDialog getInstance() {
        if (instance == null) {
            instance = new SDialog();
        }
        return instance;
    }

    public Dimension getMaximumSize() {
        return maximumSize != null ? maximumSize : super.getMaximumSize();
    }

    public Dimension getMinimumSize() {
        return minimumSize != null ? minimumSize : super.getMinimumSize();
    }

    public java.awt.Component getOwner_() {
      return realOwner;
    }

    /**
     * Widens the layout's preferred size to at least the minimum: preferred 200x80 with minimum
     * 300x60 gives 300x80.
     */
    public Dimension getPreferredSize() {
        Dimension pref = super.getPreferredSize();
        Dimension min = getMinimumSize();
        return new Dimension(Math.max(pref.width, min.width), Math.max(pref.height, min.height));
    }
    
  /**
   * Es wird das ResourceBundle abgefragt. Name und Name der zugehörigen
   * Resourcedatei muß nach dem Schema
   * <zugehöriges JAVA-File>.resource.SCResource...
   */
  protected SResourceBundle getResourceBundle() {
    // The null check comes first, so resourceBundleName is read only once a bundle exists; a
    // subclass in another package yields a different name and causes a reload.
    if (resourceBundle == null || !resourceBundleName.equals(getResourceName())) {
      try {
        // Abfrage, ob anderes ResourceBundle
        resourceBundleName = getResourceName();
        resourceBundle = new SResourceBundle(getResourceName());
      }
      catch (Exception e) {
        System.out.println("SDialog:ResourceBundle not found: " + e.getMessage());
      }
    }
    return resourceBundle;
  }

  /**
   * For example, de.melvaza.xaf.swing.SDialog gives
   * de.melvaza.xaf.swing.resource.SCResource, so a subclass uses its own package.
   */
  protected String getResourceName() {
    String className = getClass().getName();
    String path = className.substring(0, className.lastIndexOf('.')) + ".resource.";
    path += "SCResource";

    return path;
  }

  /**
   * Any exception, including calling on a null bundle after a failed load, makes this return the
   * key itself, e.g. SC_OP_OK.
   */
  public String getResourceString(String key) {
    try {
      return getResourceBundle().getResourceString(key);
    }
    catch (Exception e) {
      System.err.println("SDialog:ResourceString not found: " + key);
      return key;
    }
  }


    /**
     * Returns c itself when it is a Frame, else the nearest Frame among its ancestors, or null
     * when there is none.
     */
    public static Frame getRootFrame(Component c) {
        if (c == null)
            return null;
        if (c instanceof Frame)
            return (Frame) c;
        for (Container conn = c.getParent(); conn != null; conn = conn.getParent()) {
            if (conn instanceof Frame)
                return (Frame) conn;
        }
        return null;
    }

    /**
     * Same walk as getRootFrame but stops at the first Window, so a component inside a dialog
     * yields that dialog rather than a frame.
     */
    public static Window getWindowOf(Component c) {
        if (c == null)
            return null;
        if (c instanceof Window)
            return (Window) c;
        for (Container conn = c.getParent(); conn != null; conn = conn.getParent()) {
            if (conn instanceof Window)
                return (Window) conn;
        }
        return null;
    }

    public void hide() {
        super.hide();
        if (owner instanceof Window)
            ( (Window) owner).toFront();
    }

    public void setMaximumSize(Dimension newMaximumSize) {
        maximumSize = newMaximumSize;
    }

    public void setMinimumSize(Dimension newMinimumSize) {
        minimumSize = newMinimumSize;
    }

    /**
     * Changes only realOwner, which show raises; positioning and hide still use the owner fixed at
     * construction.
     */
    public void setOwner(java.awt.Component owner) {
        realOwner = owner;
    }

    public void setPreferredSize(Dimension newPreferredSize) {
        preferredSize = newPreferredSize;
    }

    /**
     * pack runs before positioning so setLocationRelativeTo centers the final size over the owner.
     * For a modal dialog super.show returns only after the dialog is hidden, so the window of
     * realOwner is raised once the dialog closes.
     */
    public void show() {
        pack();
        if (owner != null) {
          setLocationRelativeTo(owner);
        }
        super.show();
        Window win = getWindowOf(getOwner_());
        if (win != null)
            win.toFront();

    }

    /**
     * Show dialog in proper size.
     */
    public int show(int type, int iconType, String msg) {
        // WARNING (1) has no case of its own, so it falls to the question icon, as do unknown
        // values.
        Icon icon;
        switch(iconType) {
            case ERROR:
                icon = UIManager.getIcon("OptionPane.errorIcon");
                break;
            case INFORMATION:
                icon = UIManager.getIcon("OptionPane.informationIcon");
                break;
            case QUESTION:
                icon = UIManager.getIcon("OptionPane.questionIcon");
                break;
            default:
                icon = UIManager.getIcon("OptionPane.questionIcon");
                break;
        }

        JPanel apanel = new JPanel();
        // Each button's action command is its result code as text, e.g. "3" for YES; the listener
        // parses it into result and disposes, which ends the blocking show call.
        ActionListener alistener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                result = new Integer(e.getActionCommand()).intValue();
                dispose();
            }
        };

        String lbOK = "OK";
        String lbCancel = "Cancel";
        String lbYES = "Yes";
        String lbNO = "No";
        // Localized labels are used only when a bundle was loaded earlier, for example by
        // showOptionBox; otherwise the English defaults stay.
        if (resourceBundle != null) {
            lbOK = getResourceString("SC_OP_OK");
            lbCancel = getResourceString("SC_OP_CANCEL");
            lbYES = getResourceString("SC_OP_YES");
            lbNO = getResourceString("SC_OP_NO");
        }
        JButton bok = new JButton(lbOK);
        bok.setActionCommand(""+OK);
        bok.addActionListener(alistener);
        JButton bcancel = new JButton(lbCancel);
        bcancel.setActionCommand(""+CANCEL);
        bcancel.addActionListener(alistener);
        JButton byes = new JButton(lbYES);
        byes.setActionCommand(""+YES);
        byes.addActionListener(alistener);
        JButton bno = new JButton(lbNO);
        bno.setActionCommand(""+NO);
        bno.addActionListener(alistener);
        // OK_CANCEL gives OK and Cancel, YES_NO gives Yes and No, and any other type,
        // YES_NO_CANCEL included, gives a single OK button.
        switch (type) {
            case OK_CANCEL:
                apanel.add(bok);
                apanel.add(bcancel);
                break;
            case YES_NO:
                apanel.add(byes);
                apanel.add(bno);
                break;
            default:
                apanel.add(bok);
                break;
        }

        JPanel ipanel = new JPanel();
        ipanel.add(new JLabel(msg));

        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        c.add("West", new JLabel(icon));
        c.add("Center", ipanel);
        c.add("South", apanel);

        pack();
        result = 0;
        show();

        // Closing the window without a button leaves result at 0.
        return result;
    }

  public void show(int type, String msg) {
    show(type, WARNING, msg);
  }

	 /**
	  * OK (1) is passed as option type, matches no layout case in showOptionBox and so gets a
	  * single OK button; true means it was pressed rather than the box closed.
	  */
	 public static boolean showErrorBox(java.awt.Component parent, String text) {
		 if (showOptionBox(parent, text, JOptionPane.ERROR_MESSAGE, OK) == OK_OPTION)
			 return true;
		 else
			  return false;
	 }

	 public static boolean showInfoBox(java.awt.Component parent, String text) {
		 if (showOptionBox(parent, text, JOptionPane.INFORMATION_MESSAGE, OK) == OK_OPTION)
			 return true;
		 else
			  return false;
	 }

  /**
   * Returns the index of the chosen option in the options array, or CLOSED_OPTION when the box is
   * closed without a choice; msg must be a String because it is cast to one for wrapping.
   */
  public static int showOptionBox(java.awt.Component parentComponent, Object msg, int msgType, int optionType) {
	 Icon icon = null;
	 Object[] options = null;
	 Object defaultOption = null;
	 // Stores the bundle in the static field, which later instance show calls also read.
	 resourceBundle = getInstance().getResourceBundle();
	 int maxCounter = 0;
	 // Default buttons: Cancel for OK_CANCEL, No for YES_NO, Cancel for YES_NO_CANCEL and OK for
	 // every other value.
	 switch(optionType) {
		 case OK_CANCEL:
			 options = new Object[2];
			 String tmp = "SC_OP_OK";
			 if (resourceBundle != null)
			   tmp = getInstance().getResourceString(tmp);
			 else
			   tmp = "OK";
			 options[0] = tmp;
			 tmp = "SC_OP_CANCEL";
			 if (resourceBundle != null)
			   tmp = getInstance().getResourceString(tmp);
			 else
			   tmp = "CANCEL";
			 options[1] = tmp;
			 defaultOption = options[1];
			 break;
		 case YES_NO:
			 options = new Object[2];
			 tmp = "SC_OP_YES";
			 if (resourceBundle != null)
			   tmp = getInstance().getResourceString(tmp);
			 else
			   tmp = "Yes";
			 options[0] = tmp;
			 tmp = "SC_OP_NO";
			 if (resourceBundle != null)
			   tmp = getInstance().getResourceString(tmp);
			 else
			   tmp = "No";
			 options[1] = tmp;
			 defaultOption = tmp;
			 break;
		 case YES_NO_CANCEL:
			 options = new Object[3];
			 tmp = "SC_OP_YES";
			 if (resourceBundle != null)
			   tmp = getInstance().getResourceString(tmp);
			 else
			   tmp = "Yes";
			 options[0] = tmp;
			 tmp = "SC_OP_NO";
			 if (resourceBundle != null)
			   tmp = getInstance().getResourceString(tmp);
			 else
			   tmp = "No";
			 options[1] = tmp;
			 tmp = "SC_OP_CANCEL";
			 if (resourceBundle != null)
			   tmp = getInstance().getResourceString(tmp);
			 else
			   tmp = "Cancel";
			 options[2] = tmp;
			 defaultOption = tmp;
			 break;
		 default:
			 options = new Object[1];
			 tmp = "SC_OP_OK";
			 if (resourceBundle != null)
			   tmp = getInstance().getResourceString(tmp);
			 else
			   tmp = "OK";
			 options[0] = tmp;
			 defaultOption = options[0];
			 break;
	 }
	 String text = (String) msg;
	 if (text == null)
	   text = (String) msg;
	 StringTokenizer st = new StringTokenizer(text);
	 String tmpString = "";
	 int lastRow = 0;
	 // Zeilenumbruch nach jeweils ca. 50 Zeichen
	 while (st.hasMoreTokens()) {
			  tmpString += st.nextToken() + " ";
			  if ((tmpString.length()/50) > lastRow) {
				  lastRow++;
				  tmpString += "\n";
			  }
		  }
	 text = tmpString;
	 JOptionPane joPane = new JOptionPane(text, msgType,
																				JOptionPane.DEFAULT_OPTION,
																				null, options, defaultOption);
	 joPane.setInitialValue(defaultOption);
	 JDialog dialog = joPane.createDialog(parentComponent, "");
	 joPane.selectInitialValue();

		 // Korrektur der JOptionPane
	 Dimension dim = dialog.getSize();
	 // The packed dialog is widened by 16 pixels, and its height is kept.
	 dialog.setSize(dim.width + 16, dim.height);
	 // The dialog from createDialog is modal, so show blocks until a button is pressed or the
	 // window is closed.
	 dialog.show();
	 dialog.dispose();


	 // getValue is null when the window was closed; otherwise the chosen label is matched with
	 // equals, so if two labels were equal the first index would win.
	 Object selectedValue = joPane.getValue();

	 if (selectedValue == null)
		 return CLOSED_OPTION;
	 else {
		 maxCounter = options.length;
		 for (int counter = 0; counter < maxCounter; counter++) {
			 if (options[counter].equals(selectedValue))
				 return counter;
		 }
	 }
	 return CLOSED_OPTION;
  }

	 public static int showOptionBox(Object msg, int msgType, int optionType) {
		 return showOptionBox(null, msg, msgType, optionType);
  }

	 /**
	  * Yes is index 0, which equals OK_OPTION, so true means Yes was chosen.
	  */
	 public static boolean showQuestionBox(java.awt.Component parent, String text) {
		 if (showOptionBox(parent, text, JOptionPane.QUESTION_MESSAGE, YES_NO) == OK_OPTION)
			 return true;
		 else
			  return false;
	 }

	 public static boolean showWarningBox(java.awt.Component parent, String text) {
		 if (showOptionBox(parent, text, JOptionPane.QUESTION_MESSAGE, OK_CANCEL) == OK_OPTION)
			 return true;
		 else
			  return false;
	 }



  public void simulate(String params) {
  }

}
