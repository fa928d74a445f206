/*
 * Provides an HTML source editor: a plain-text JTextArea in a scroll pane, below a menu bar whose
 * items insert HTML tags around the selection or at the caret. The items also insert custom tags
 * such as "<red>" or "<3>". The constructor loads icons and builds six menus from parallel label,
 * command and icon arrays in initMenuItem, and every menu item reports to actionPerformed through
 * its action command. Commands "1" to "7" trigger paragraph, list, PRE, close-last-tag and option
 * handling. Any other command is inserted as a literal start tag, and getClosingTag derives its
 * end tag. Menu labels are resolved through a static resource bundle and can be refreshed later
 * with updateLabels.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.SIcon;
import de.melvaza.xaf.swing.SMenu;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;
import de.melvaza.xaf.ui.misc.IconKatalog;
import de.melvaza.xaf.util.SResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * HTML-Editor-Pane. Bietet eine JTextArea mit JScrollPane und eine Menüleiste
 * zum Einfügen von HTML-Tags.
 */
public class SHTMLEditPane extends JComponent implements ValueChangeField,ActionListener
{
	/**
	 * Holds the HTML source as plain text; all tag insertion and removal goes through its Document
	 * at character offsets.
	 */
	private JTextArea         tPane  = new JTextArea();
	private JScrollPane       jsp = null;
	private LMenuBar          smb = new LMenuBar();
	private SHTMLEditLayout   layout = new SHTMLEditLayout();

	/**
	 * Last text inserted by the generic path of actionPerformed; command "4" derives its end tag
	 * from it. After a close it holds the end tag itself, so getClosingTag returns "" and a second
	 * close inserts nothing.
	 */
	private String lastTag  = null;
	
	/**
	 * Colours applied to the menu bar and to every menu and item built by initMenuItem.
	 */
	private Color bg = new Color(224,224,224);
	private Color fg = new Color(0,0,128);
	
	/**
	 * Check-box items of the options menu, fetched in initMenu; they stay null until then, so
	 * setMarkDelete and setLineWrap may only run after initMenu.
	 */
	private JCheckBoxMenuItem optMD = null;
	private JCheckBoxMenuItem optLW = null;
	/**
	 * Taken once in the constructor; insertString and remove on it address the text by offset.
	 */
	private Document           tPaneDoc = null;
	/**
	 * Kept so updateLabels can reach the bold, italic and underline items at positions 0 to 2.
	 */
	private LMenu              menuZeichen = null;

	  /**
	   * Only start tags are stored; end tags are derived by getClosingTag, e.g. tagHRBold gives
	   * "</HR>".
	   */
	  private final String tagLI          = "<LI>";

	  private final String tagP           = "<P>";
	  private final String tagUL          = "<UL>";
	  private final String tagOL          = "<OL>";
	  private final String tagPRE         = "<PRE>";
	  
	  private final String tagPrefix      = "<";
	  private final String tagPostfix     = ">";
	  private final String tagEndePrefix  = "</";
	  private final String tagSmall       = "<SMALL>";
	  private final String tagBig         = "<BIG>";
	  private final String tagB           = "<B>";
	  private final String tagI           = "<I>";
	  private final String tagU           = "<U>";
	  private final String tagVAR         = "<VAR>";
	  private final String tagTT          = "<TT>";
	  private final String tagKBD         = "<KBD>";
	  private final String tagH1          = "<H1>";
	  private final String tagH2          = "<H2>";
	  private final String tagH3          = "<H3>";
	  private final String tagH4          = "<H4>";
	  private final String tagH5          = "<H5>";
	  private final String tagH6          = "<H6>";
	  private final String tagBLOCKQUOTE  = "<BLOCKQUOTE>";
      private final String tagPLeft       = "<P ALIGN=LEFT>";
	  private final String tagPCenter     = "<P ALIGN=CENTER>";
	  private final String tagPRight      = "<P ALIGN=RIGHT>";

	  private final String tagHR          = "<HR>";
	  private final String tagHRBold      = "<HR NOSHADE SIZE=5>";
	  private final String tagFontColorPrefix   = "<FONT COLOR=\"";
	  private final String tagFontSizePrefix    = "<FONT SIZE=\"";
	  /**
	   * The '?' in these templates marks the spot that actionPerformed selects after insertion, so
	   * the first typed text replaces it.
	   */
	  private final String tagImage       = "<IMG SRC=\"?\">";
	  private final String tagLink        = "<A HREF=\"?\">";
	  private final String tagFontFamilySerif  = "<FONT FACE=\"Serif\">";
	  private final String tagFontFamilyArial  = "<FONT FACE=\"Arial\">";
	  
    /**
     * Menu bar whose updateLabels relabels each LMenu child; components of other types are
     * skipped.
     */
    class LMenuBar extends JMenuBar
    {
	  private String resource = null;
	  
      public LMenuBar()
      {
        super();
      }
      
      public void updateLabels()
      {
        LMenu lm;
        Component[] comps = getComponents();
        for (int i=0;i < comps.length; i++)
        {
          if (comps[i] instanceof LMenu)
          {
            lm = (LMenu)comps[i];
            lm.updateLabels();
          }
        }
      }
    }
    
    /**
     * Menu that stores its resource key so updateLabels can re-read its text and recurse into its
     * items, check boxes and submenus.
     */
    class LMenu extends SMenu
    {
	  private String resource = null;
	  
      public LMenu(String res)
      {
        // The label is resolved once here; the raw key is kept for later refreshes.
        super(getResourceString(res));
		resource = res;
      }

      public void updateLabels()
      {
        setText(getResourceString(resource));
        Component[] comps = getMenuComponents();
        for (int i=0;i < comps.length; i++)
        {
          if (comps[i] instanceof LMenuItem)
          {
            LMenuItem lm = (LMenuItem)comps[i];
            lm.updateLabels();
          }
          else
          if (comps[i] instanceof LMenu)
          {
            LMenu lm = (LMenu)comps[i];
            lm.updateLabels();
          }
          else
          if (comps[i] instanceof LCheckBoxMenuItem)
          {
            ((LCheckBoxMenuItem)comps[i]).updateLabels();
          }
        }
      }
    }   

    /**
     * Check-box item built for labels prefixed "!" in initMenuItem; its stored key has that prefix
     * removed.
     */
    class LCheckBoxMenuItem extends JCheckBoxMenuItem
    {
	  private String resource = null;
	  
      public LCheckBoxMenuItem(String res)
      {
        super(getResourceString(res));
		resource = res;
      }

      public LCheckBoxMenuItem(String res, SIcon icon)
      {
        super(getResourceString(res), icon);
		resource = res;
      }

      public void updateLabels()
      {
        setText(getResourceString(resource));
        Component[] comps = getComponents();
        for (int i=0;i < comps.length; i++)
        {
          if (comps[i] instanceof LMenuItem)
          {
            LMenuItem lm = (LMenuItem)comps[i];
            lm.updateLabels();
          }
        }
      }
    }    
    
    /**
     * Plain item whose action command carries a tag or a command code; its text is the resolved
     * key.
     */
    class LMenuItem extends JMenuItem
    {
	  private String resource = null;
      public LMenuItem(String res)
      {
        super(getResourceString(res));
		resource = res;
      }
      
      public LMenuItem(String res, SIcon icon)
      {
        super(getResourceString(res), icon);
		resource = res;
      }
      
      public void updateLabels()
      {
        setText(getResourceString(resource));
        Component[] comps = this.getComponents();
        for (int i=0;i < comps.length; i++)
        {
          if (comps[i] instanceof LMenuItem)
          {
            LMenuItem lm = (LMenuItem)comps[i];
            lm.updateLabels();
          }
        }
      }
    }    
   

	/**
	 * Handles double-clicks in the text: when the caret lies inside a tag, the whole tag from '<'
	 * to '>' is selected.
	 */
	class Listener implements MouseListener
	{
  		/**
   		* Invoked when the mouse button has been clicked (pressed
   		* and released) on a component.
   		*/
  		public void mouseClicked(MouseEvent e)
  		{
    		// Only multi-clicks are handled; single clicks keep the text area's default caret
    		// behaviour.
    		if (e.getClickCount()>1)
    		{
      			int zu;
      			zu=isInTag();
      			if (zu>=0)
      			{
        			int curPos=tPane.getCaretPosition();
        			int auf;
        			String txt=tPane.getText();
        			auf=curPos;
        			// Scans back from the caret to the opening '<'. For "a<B>c" with the caret at
        			// 3, isInTag gives 3 and the scan stops at 1, selecting "<B>". With no '<'
        			// before the caret the scan stops at 0.
        			while ((auf>0) && (txt.charAt(auf)!='<'))
        			{
          				auf--;
        			}
        			if (auf>-1)
        			{
        				tPane.setSelectionStart(auf);
					    // zu+1 so the closing '>' is included in the selection.
					    tPane.setSelectionEnd(zu+1);
        			}
        		return;
      		}
      		}
  		}

  		/**
   		* Invoked when the mouse enters a component.
   		*/
  		public void mouseEntered(MouseEvent e){}

  		/**
   		* Invoked when the mouse exits a component.
   		*/
  		public void mouseExited(MouseEvent e){}

  		/**
   		* Invoked when a mouse button has been pressed on a component.
   		*/
  		public void mousePressed(MouseEvent e){}

  		/**
   		* Invoked when a mouse button has been released on a component.
   		*/
  		public void mouseReleased(MouseEvent e){}
	}

    Listener listener = new Listener();
    /**
     * When true, a tag command with a selection replaces the selected text with the start tag
     * instead of wrapping it; toggled by command "6".
     */
    boolean markDelete = false; 
    /**
     * Filled by initIcons; index 0 is the placeholder that initMenuItem puts into empty slots, and
     * the rest are used by fixed index in initMenu and updateLabels.
     */
    SIcon[]   menuIcons = null;
    /**
     * Static, so the bundle opened by the first getResourceString call is shared by all instances.
     */
    private static SResourceBundle resourceBundle = null;

	/**
	 * Konstruktor
	 */
    public SHTMLEditPane()
    {
      tPaneDoc=tPane.getDocument();
      
      tPane.addMouseListener(listener);

      tPane.setFont(new Font("Monospaced",Font.PLAIN,11));

      // initIcons must precede initMenu because initMenuItem reads menuIcons. setLineWrap must
      // follow initMenu because it updates optLW, which is created there.
      initIcons();
      initMenu();
      
      setLineWrap(true);

      jsp = new JScrollPane(tPane);

      smb.setBackground(bg);
      smb.setForeground(fg);
      
      setLayout(layout);
      add(smb,null);
      add(jsp,null);
      setBorder(BorderFactory.createLoweredBevelBorder());
    }
    
    public SHTMLEditPane(int maxlen)
    {
      this();
    }

    /**
     * For "4", cmd is replaced by the end tag of lastTag and then falls through to the generic
     * insertion. Any command still not done is inserted only if the caret is not inside a tag. It
     * wraps a selection with its end tag or, in mark-delete mode, replaces the selection.
     */
    public void actionPerformed(ActionEvent e)
    {
      String cmd = e.getActionCommand();
      try
      {
        boolean done=false;

        if (cmd.equals("1"))
        {
          addP();
          done = true;
        }
        else
        if (cmd.equals("2"))
        {
          addLI(tagUL);
          done = true;
        }
        else
        if (cmd.equals("3"))
        {
          addLI(tagOL);
          done = true;
        }
        else
        if (cmd.equals("4"))
        {
          // If lastTag yields an end tag, done stays false and that end tag goes through the
          // generic insertion below; without a lastTag or with an empty end tag nothing happens.
          cmd = (lastTag==null) ? null : getClosingTag(lastTag);
          done = (cmd==null) || (cmd.equals(""));
        }
        else
        if (cmd.equals("5"))
        {
          addTag2Mark(tagPRE);
          done = true;
        }
        else
        if (cmd.equals("6"))
        {
          setMarkDelete(!isMarkDelete());
          done = true;
        }
        else
        if (cmd.equals("7"))
        {
          // Both text area and scroll pane are re-validated and repainted so the new wrap mode
          // shows at once.
          setLineWrap(!isLineWrap());
          tPane.invalidate();
          tPane.validate();
          tPane.repaint();
          jsp.invalidate();
          jsp.validate();
          jsp.repaint();
          done = true;
        }
        // Insertion is skipped while the caret sits inside a tag, so a new tag is not put into
        // another tag's text; isInTag returns the '>' position or -1.
        if (!done && isInTag()<0)
        {
          int curPos;
          String closeTag;
          int st = tPane.getSelectionStart();
          int len = tPane.getSelectionEnd() - st;
          if (len>0)
          {
            if (markDelete)
            {
              // The selected text is removed, and the start tag inserted at st below takes its
              // place.
              tPaneDoc.remove(st,len);
            }
            else
            {
              // The end tag goes in before the start tag so st still points to the selection
              // start; an empty end tag, as for the entity commands, adds nothing.
              closeTag=getClosingTag(cmd);
              //Markierung mit Endtag schließen...
              tPaneDoc.insertString(tPane.getSelectionEnd(),closeTag,null);
            }
            curPos = st;
          }
          else
          {
            curPos=tPane.getCaretPosition();
          }
          //Markierung mit Starttag öffnen...
          tPaneDoc.insertString(curPos,cmd,null);
          // A '?' in the inserted text is selected as a placeholder. For tagLink inserted at caret
          // 5, m is 9, so the caret moves to 14 and the range 14 to 15 is selected.
          int m = cmd.indexOf("?");
          if (m!=-1)
          {
            curPos+=m;
            tPane.setCaretPosition(curPos);
            tPane.setSelectionStart(curPos);
            tPane.setSelectionEnd(curPos+1);
          }
          // Stored so command "4" can later close it.
          lastTag=cmd;
          // With a selection, the selection start is moved back to st, where the inserted start
          // tag now begins.
          if (len>0)
          {
            tPane.setSelectionStart(st);
          }
        }
      }
      catch (BadLocationException ex)
      {
        // A bad offset is only printed; tags already inserted before the failure stay in the text.
        ex.printStackTrace();
      }
    }

    /**
    * Umschließt die Markierung mit einer Liste und setzt je Zeile einen Listenpunkt
    */
    private void addLI(String typeStart) throws BadLocationException
    {
      // typeEnde is "</UL>" or "</OL>"; it is inserted at the selection end first so offsets
      // before it stay valid.
      String typeEnde = getClosingTag(typeStart);
      int start=tPane.getSelectionStart();
      int ende=tPane.getSelectionEnd();
      String txt=tPane.getText();
      //Ende...
      tPaneDoc.insertString(ende,typeEnde,null);
      // Walks the snapshot txt backwards and puts <LI> after each newline in the selection; going
      // from the back keeps smaller snapshot offsets matching the document. For "a\nb" selected
      // from 0 to 3 with <UL>, the result is "<UL><LI>a\n<LI>b</UL>"; an empty selection gives
      // "<UL><LI></UL>".
      int i = ende-1;
      while (i >= start)
      {
        if ((txt.charAt(i) == '\n') && (i<ende))
          tPaneDoc.insertString(i+1,tagLI,null);
        i--;
      }
      //Anfang...
      tPaneDoc.insertString(start,typeStart+tagLI,null);
      // Puts the selection start back at start, where the list now begins.
      tPane.setSelectionStart(start);
    }

    /**
    * Fügt einen Absatz ein bzw. umschließt die Markierung mit einem Absatz
    */
    private void addP() throws BadLocationException
    {
      // With a selection the text is wrapped in <P> and </P>, end first so start stays valid;
      // without one only "<P>" is inserted at the caret.
      int start=tPane.getSelectionStart();
      int ende=tPane.getSelectionEnd();
      String txt=tPane.getText();
      if (start!=ende)
      {
          //Absatzende...
          tPaneDoc.insertString(ende,"</P>",null);
      }
      //Absatzanfang...
      tPaneDoc.insertString(start,"<P>",null);
    }

    /**
    * Umschließt die Markierung mit Start- und Endtag
    */
    private void addTag2Mark(String typeStart) throws BadLocationException
    {
      // Used for <PRE>: the end tag is inserted before the start tag so the start offset is
      // unchanged; an empty selection gives "<PRE></PRE>".
      String typeEnde = getClosingTag(typeStart);
      int start=tPane.getSelectionStart();
      int ende=tPane.getSelectionEnd();
      //Ende...
      tPaneDoc.insertString(ende,typeEnde,null);
      tPaneDoc.insertString(start,typeStart,null);
      tPane.setSelectionStart(start);
    }

    /**
    * addValueChangeListener
    * Hinweis: Eine Registrierung als Listener ist wirkungslos.
    */
    public void addValueChangeListener(ValueChangeListener listener)
    {
    }

    /**
    * getClosingTag
    */
    private String getClosingTag(String startTag)
    {
      String ret;
      // Returns "" for text that already holds "</" and for text with neither a space nor '>',
      // such as "&copy;". The name runs from the second character to the first space or '>'. "<P
      // ALIGN=LEFT>" gives "</P>" and "<FONT COLOR=\"#FF0000\">" gives "</FONT>".
      if (startTag.indexOf(tagEndePrefix) == -1)
      {
        int bis=startTag.indexOf(' ');
        if (bis == -1)
          bis = startTag.indexOf(tagPostfix);
        if (bis == -1)
          ret = "";
        else
          ret = tagEndePrefix+startTag.substring(1,bis)+tagPostfix;
      }
      else
      ret="";
      return ret;
    }
    
    /**
    * getMenuBar
    */
    public JMenuBar getMenuBar()
    {
      return smb;
    }
    
    /**
    * getResourceName
    */
    public String getResourceName()
    {
      // Bundle name used by getResourceString when any instance first resolves a label.
      return "de.melvaza.xaf.swing.resource.SHTMLResource";
    }
    
    /**
    * getResourceString
    */
    public String getResourceString(String key)
    {
      // Created lazily on first use, which happens while initMenu builds the first menu.
      if (resourceBundle == null)
      {
        resourceBundle = new SResourceBundle(getResourceName());
      }
      if (resourceBundle != null)
      {
        return resourceBundle.getResourceString(key);
      }
      else
      {
        return key;
      }
    }

    /**
    * getScrollPane
    */
    public JScrollPane getScrollPane()
    {
      return jsp;
    }

    /**
    * Gib neuen Text zurück
    *
    * @return Text (String)
    */
    public String getText()
    {
      return tPane.getText();
    }
    
    public Object getValue()
    {
      // The value is the raw HTML source text.
      return getText();
    }
    
    /**
    * initArray
    */
    private void initArray(Object[] array)
    {
      for (int i=0;i < array.length;i++)
        array[i]=null;
    }

    /**
    * initIcons
    */
    private void initIcons()
    {
      // Loads the 16 icons from the shared IconKatalog; initMenu and updateLabels address them by
      // these indices.
      IconKatalog ik = IconKatalog.getInstance();
      menuIcons = new SIcon[16];
      menuIcons[0] = ik.getIcon("empty");
      menuIcons[1] = ik.getIcon("HTML_AHREF");
      menuIcons[2] = ik.getIcon("HTML_BOLD");
      menuIcons[3] = ik.getIcon("HTML_CENTER");
      menuIcons[4] = ik.getIcon("HTML_ITALIC");
      menuIcons[5] = ik.getIcon("HTML_LEFT");
      menuIcons[6] = ik.getIcon("HTML_OL");
      menuIcons[7] = ik.getIcon("HTML_P");
      menuIcons[8] = ik.getIcon("HTML_RIGHT");
      menuIcons[9] = ik.getIcon("HTML_TABLE");
      menuIcons[10] = ik.getIcon("HTML_TEXTAREA");
      menuIcons[11] = ik.getIcon("HTML_U");
      menuIcons[12] = ik.getIcon("HTML_UL");
      menuIcons[13] = ik.getIcon("HTML_IMG");
      menuIcons[14] = ik.getIcon("HTML_HR");
      menuIcons[15] = ik.getIcon("HTML_CLOSE_TAG");
    }
    
    /**
    * initMenu
    */
    private void initMenu()
    {
      // Builds six menus from parallel arrays passed to initMenuItem. Element 0 of a label array
      // is the menu's own key, and label i pairs with command i-1 and icon i. A null label becomes
      // a separator and a nested array a submenu.
      int i;

      // Set to true here, so the font-family and size items and six of the colour items insert
      // custom tags instead of FONT markup.
      boolean     usePrivateTags = true;
      
      // One entry per colour item, used both for the tag text and as each item's background, so
      // its order must match bezeichnC.
      String[] strColors =
      {
        "#FFFFFF",
        "#00FFFF",
        "#FF00FF",
        "#0000FF",
        "#FFFF00",
        "#00FF00",
        "#FF0000",
        "#C0C0C0",
        "#FFAFAF",
        "#FF8000",
        "#808080",
        "#008080",
        "#000080",
        "#800000",
        "#404040",
        "#000000"
      };

      //Icons-Initialisierung
      Object[] icons=new SIcon[5];
      i=0;
      //Bearbeiten
      icons[i++] = null;
      //Absatz
      icons[i++] = menuIcons[7];
      //Liste
      icons[i++] = menuIcons[12];
      icons[i++] = menuIcons[6];
      //Preformatiert
      icons[i++] = null;

      //Bearbeiten (Herkömmlich per Resource)
      Object[] bezeichn=new String[]{"SH_L_BEARBEITEN","SH_L_ABSATZ","SH_L_ULIST","SH_L_SLIST","SH_L_PREFORM"};
      //Bearbeiten
      Object[] htmlTags=new String[]{"1","2","3","5"};

      // These commands are codes handled in actionPerformed: "1" paragraph, "2" bulleted list, "3"
      // numbered list, "5" PRE.
      smb.add(initMenuItem(bezeichn,htmlTags,icons));

      //Konstruktor-Erfordernis: Arrays auch für sub-level, sonst cls-exc!
      Object[] iconsS=new SIcon[5];
      // Submenu slots must hold real arrays: initMenuItem casts icons[i] to Object[] for submenus,
      // and a null slot would first be replaced by the SIcon placeholder, making that cast throw.
      // Each array must be as long as its label array, as the recursion reads icons[1] to
      // icons[n].
      initArray(iconsS);
      Object[] iconsH=new SIcon[8];
      initArray(iconsH);
      Object[] iconsC=new SIcon[17];
      initArray(iconsC);

      //Zeichen...
      icons=new Object[18];
      // An Object[] is needed here because it also stores the submenu icon arrays; putting them
      // into an SIcon[] would throw ArrayStoreException.
      i=0;
      //Zeichen
      icons[i++] = null;
      icons[i++] = menuIcons[2];
      icons[i++] = menuIcons[4];
      icons[i++] = menuIcons[11];
      icons[i++] = null;
      //-----
      icons[i++] = null;
      //Farbe
      icons[i++] = iconsC;
      //-----
      icons[i++] = null;
      //Schriftarten
      icons[i++] = null;
      icons[i++] = null;
      icons[i++] = null;
      icons[i++] = null;
      //-----
      icons[i++] = null;
      //Größe
      icons[i++] = iconsH;
      //-----
      icons[i++] = null;
      //Sonderzeichen
      icons[i++] = iconsS;
      //-----
      icons[i++] = null;
      //Tag schliessen
      icons[i++] = menuIcons[15];
      
      // Each submenu label array starts with its own key, so bezeichnS has five entries for the
      // four entity commands in htmlTagsS.
      Object[] bezeichnS= new String[]{"SH_L_SONDER","© Copyright","® Trademark","<",">"};
      Object[] bezeichnC = new String[]{"SH_L_FARBE","weiß","cyan","magenta","blau","gelb","grün","rot","hellgrau","pink","orange","grau","blaugrün","dunkelblau","braun","dunkelgrau","schwarz"};
      Object[] bezeichnH = new String[]{"SH_L_GROESSE","1","2","3","4","5","6","7"};
      //Zeichen (Herkömmlich per Resource)
      bezeichn = new Object[]{"SH_L_ZEICHEN","Fett","Kursiv","Unterstrichen","Variable",null,bezeichnC,null,"Serif","Serifenlos","Teletype","Keyboard",null,bezeichnH,null,bezeichnS,null,"Tag schließen"};

      Object[] htmlTagsS = new String[]{"&copy;","&reg;","&lt;","&gt;"};
      Object[] htmlTagsC = new String[strColors.length];
      for (i=0;i < strColors.length;i++)
      {
        // E.g. "#00FFFF" gives <FONT COLOR="#00FFFF">, closed by </FONT>.
        htmlTagsC[i] = tagFontColorPrefix+strColors[i]+"\">";
      }
      // Indices follow strColors: 0 white, 3 blue, 4 yellow, 5 green, 6 red and 15 black get
      // custom tags; the rest keep FONT COLOR.
      if (usePrivateTags)
      {
        //Private Tags...
        htmlTagsC[0] = "<white>";
        htmlTagsC[3] = "<blue>";
        htmlTagsC[4] = "<yellow>";
        htmlTagsC[5] = "<green>";
        htmlTagsC[6] = "<red>";
        htmlTagsC[15] = "<black>";
      }

      Object[] htmlTagsH;
      if (usePrivateTags)
      {
        // Sizes 1 to 7 become custom tags such as "<3>", closed by "</3>".
        htmlTagsH = new String[]{"<1>","<2>","<3>","<4>","<5>","<6>","<7>"};
      }
      else
      {
        htmlTagsH = new String[]{tagSmall,tagFontSizePrefix+"2\"<",tagFontSizePrefix+"3\"<",tagFontSizePrefix+"4\"<",tagBig,tagFontSizePrefix+"6\"<",tagFontSizePrefix+"7\"<"};
      }
      
      // Order matches bezeichn without its first element: null entries become separators, arrays
      // submenus, and "4" is the close-last-tag command.
      htmlTags = new Object[]{tagB,tagI,tagU,tagVAR,null,htmlTagsC,null,tagFontFamilySerif,tagFontFamilyArial,tagTT,tagKBD,null,htmlTagsH,null,htmlTagsS,null,"4"};

      // Replaces the two FONT FACE tags at positions 7 and 8 (Serif and Serifenlos).
      if (usePrivateTags)
      {
        //Private Tags...
        htmlTags[7] = "<Serif>";
        htmlTags[8] = "<Arial>";
      }

      menuZeichen=initMenuItem(bezeichn,htmlTags,icons);
      smb.add(menuZeichen);
      // Menu component indices count separators too: 7 and 8 are the two font families, 9 and 10
      // Teletype and Keyboard, each shown in its own typeface.
      LMenuItem face = (LMenuItem)menuZeichen.getMenuComponent(7);
      face.setFont(Font.decode("Serif"));
      face = (LMenuItem)menuZeichen.getMenuComponent(8);
      face.setFont(Font.decode("Arial"));
      face = (LMenuItem)menuZeichen.getMenuComponent(9);
      face.setFont(Font.decode("Courier"));
      face = (LMenuItem)menuZeichen.getMenuComponent(10);
      face.setFont(Font.decode("Courier"));
      
      // Index 12 is the size submenu; item i gets size 10+2*i, so size 1 shows at 10 points and
      // size 7 at 22.
      LMenu sizeMenu = (LMenu)menuZeichen.getMenuComponent(12);
      Component[] sizes = sizeMenu.getMenuComponents();
      for (i=0;i < sizes.length;i++)
      {
        Font font = ((LMenuItem)sizes[i]).getFont();
        Font font2 = new Font(font.getName(),font.getStyle(),10+2*i);
        ((LMenuItem)sizes[i]).setFont(font2);
      }
      // Index 5 is the colour submenu; each item is painted in its colour, and items 3 and 10 to
      // 15 get white text to stay readable on dark backgrounds.
      LMenu colorMenu = (LMenu)menuZeichen.getMenuComponent(5);
      Component[] colors = colorMenu.getMenuComponents();
      for (i=0;i < strColors.length;i++)
      {
        ((LMenuItem)colors[i]).setBackground(Color.decode(strColors[i]));
      }
      ((LMenuItem)colors[3]).setForeground(Color.white);
      ((LMenuItem)colors[10]).setForeground(Color.white);
      ((LMenuItem)colors[11]).setForeground(Color.white);
      ((LMenuItem)colors[12]).setForeground(Color.white);
      ((LMenuItem)colors[13]).setForeground(Color.white);
      ((LMenuItem)colors[14]).setForeground(Color.white);
      ((LMenuItem)colors[15]).setForeground(Color.white);
      

      //Absatz...
      iconsH=new SIcon[7];
      initArray(iconsH);

      // Paragraph menu: components 0 to 2 are the aligned paragraphs, 4 the list item, 6 the
      // heading submenu and 8 the close command.
      icons=new Object[10];
      i=0;
      //Absatz
      icons[i++] = null;
      //linksbündig
      icons[i++] = menuIcons[5];
      //zentriert
      icons[i++] = menuIcons[3];
      //rechtsbündig
      icons[i++] = menuIcons[8];
      //-----
      icons[i++] = null;
      //Listenpunkt
      icons[i++] = null;
      //-----
      icons[i++] = null;
      //Überschrift...
      icons[i++] = iconsH;
      //-----
      icons[i++] = null;
      //Tag schliessen
      icons[i++] = menuIcons[15];

      //Absatz (Herkömmlich per Resource)
      bezeichnH = new String[]{"SH_L_UEBERSCHRIFT","1","2","3","4","5","6"};
      bezeichn = new Object[]{"SH_L_ABSATZ","Paragraph linksbündig","Paragraph zentriert","Paragraph rechtsbündig",null,"Listenpunkt",null,bezeichnH,null,"Tag schließen"};
      

      htmlTagsH = new String[]{"<H1>","<H2>","<H3>","<H4>","<H5>","<H6>"};

      htmlTags = new Object[]{tagPLeft,tagPCenter,tagPRight,null,tagLI,null,htmlTagsH,null,"4"};
      LMenu menu2=initMenuItem(bezeichn,htmlTags,icons);
      smb.add(menu2);
      // Heading item i is bold at 20-2*i points, so H1 shows at 20 and H6 at 10.
      LMenu headerMenu = (LMenu)menu2.getMenuComponent(6);
      Component[] header = headerMenu.getMenuComponents();
      for (i=0;i < header.length;i++)
      {
        Font font = ((LMenuItem)header[i]).getFont();
        Font font2 = new Font(font.getName(),Font.BOLD,20-2*i);
        ((LMenuItem)header[i]).setFont(font2);
      }

      //Icons...
      icons=new SIcon[4];
      i=0;
      //-----
      icons[i++] = null;
      icons[i++] = menuIcons[13];
      icons[i++] = menuIcons[14];
      icons[i++] = menuIcons[14];

      //Grafik (Herkömmlich per Resource)
      bezeichn = new String[]{"SH_L_GRAFIK","Bild","Horizontale Linie","Fette Linie"};
      // Both line items use the HR icon; tagImage's "?" is selected after insertion.
      htmlTags = new String[]{tagImage,tagHR,tagHRBold};
      smb.add(initMenuItem(bezeichn,htmlTags,icons));

      //Icons...
      icons=new SIcon[4];
      i=0;
      //-----
      icons[i++] = null;
      icons[i++] = menuIcons[1];
      //-----
      icons[i++] = null;
      //Tag schliessen
      icons[i++] = menuIcons[15];

      //Sonstiges (Herkömmlich per Resource)
      bezeichn = new String[]{"SH_L_SONST","Link",null,"Tag schließen"};
      // Link inserts tagLink with its "?" selected; "4" closes the last inserted tag.
      htmlTags = new String[]{tagLink,null,"4"};
      smb.add(initMenuItem(bezeichn,htmlTags,icons));

      //Icons...
      icons=new SIcon[3];
      i=0;
      // All slots are null, so this menu is built without icons.
      initArray(icons);
      
      // The "!" prefix makes initMenuItem build check-box items; "6" toggles mark-delete and "7"
      // line wrap.
      bezeichn = new String[]{"SH_L_OPTIONEN","!SH_L_TAGMARK","!SH_L_LINEWRAP"};
      htmlTags = new String[]{"6","7"};
      LMenu menu6=initMenuItem(bezeichn,htmlTags,icons);
      smb.add(menu6);
      // Positions 0 and 1 are the two check boxes, since this menu has no separators.
      optMD = (JCheckBoxMenuItem)menu6.getMenuComponent(0);
      optLW = (JCheckBoxMenuItem)menu6.getMenuComponent(1);

      // Re-applies the current values so the new check boxes show the real states.
      setMarkDelete(isMarkDelete());
      setLineWrap(isLineWrap());
    }
    
    /**
    * initMenuItem
    */
    private LMenu initMenuItem(Object[] bezeichnung,Object[] tags,Object[] icons)
    {
      // anz is the number of entries after the menu's own label.
      int anz=bezeichnung.length-1;
      LMenu smenu=new LMenu((String)bezeichnung[0]);
      smenu.setForeground(fg);
      smenu.setBackground(bg);
      boolean noIcons=true;
      int i;
      // If any entry has an icon, every icon-less entry gets the placeholder menuIcons[0] so texts
      // line up; this writes into the caller's array.
      for (i=0;i < anz;i++)
      {
        if (icons[i+1] != null)
        {
          noIcons=false;
          break;
        }
      }
      for (int m=0;m < anz;m++)
      {
        i=m+1;
        if (noIcons)
        {
        }
        else
        if (icons[i] == null)
        {
          icons[i] = menuIcons[0];
        }
        if (bezeichnung[i] instanceof Object[])
        {
          // tags[m] and icons[i] must be arrays here; the submenu's own icon is element 0 of its
          // icon array.
          LMenu subMenu=initMenuItem((Object[])bezeichnung[i],(Object[])tags[m],(Object[])icons[i]);

          subMenu.setHorizontalTextPosition(SwingConstants.RIGHT);
          subMenu.setVerticalTextPosition(SwingConstants.CENTER);
          if (!noIcons)
          {
            if (((Object[])icons[i])[0] == null)
              subMenu.setIcon(menuIcons[0]);
            else
              subMenu.setIcon((SIcon)((Object[])icons[i])[0]);
          }
          smenu.add(subMenu);
        }
        else
        if ((bezeichnung[i] != null) && (((String)bezeichnung[i]).length() !=0))
        {
          JMenuItem menuItem;

          // A leading "!" builds a check box whose key excludes the "!".
          if (((String)bezeichnung[i]).startsWith("!"))
          {
            String bez = ((String)bezeichnung[i]).substring(1);
            LCheckBoxMenuItem mi;
            if (icons[i] == null)
              mi = new LCheckBoxMenuItem(bez);
            else
              mi = new LCheckBoxMenuItem(bez,(SIcon)icons[i]);
            menuItem = mi;
          }
          else
          {
            String bez = (String)bezeichnung[i];
            LMenuItem mi;
            if (icons[i] == null)
              mi = new LMenuItem(bez);
            else
              mi = new LMenuItem(bez,(SIcon)icons[i]);
            menuItem = mi;
          }
          menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
          menuItem.setVerticalTextPosition(SwingConstants.CENTER);

          menuItem.setBackground(bg);
          menuItem.setForeground(fg);
          // Every item reports to actionPerformed, which reads the tag or code from the action
          // command.
          menuItem.addActionListener(this);
          menuItem.setActionCommand((String)tags[m]);

          smenu.add(menuItem);
        }
        else
        {
          // A null or empty label becomes a separator; it still uses one command slot, which is
          // why command arrays hold null there.
          smenu.add(new JSeparator());
        }
      }
      return smenu;
    }
    
    /**
    * Liefert die Position des schließenden '>', falls der Cursor innerhalb
    * eines Tags steht, sonst -1
    */
    private int isInTag()
    {
      // Looks ahead from the caret: a '>' before the next '<' means the caret is inside a tag. In
      // "<B>x" the caret at 1 gives 2, while at 3 no '>' follows and the result is -1.
      int curPos=tPane.getCaretPosition();
      String txt=tPane.getText();
      int zu=txt.indexOf('>',curPos);
      int auf=txt.indexOf('<',curPos);
      if ((zu>-1) && (zu<auf || auf==-1))
          return zu;
      else
          return -1;
    }

    public boolean isLineWrap()
    {
		return tPane.getLineWrap();
    }
    
    public boolean isMarkDelete()
    {
      return markDelete; 
    }
    
    /**
    * recalcValue.
    */
    public void recalcValue()
    {
    }
    
    /**
    * removeValueChangeListener
    * Hinweis: Eine Registrierung als Listener ist wirkungslos.
    */
    public void removeValueChangeListener(ValueChangeListener listener)
    {
    }
    
    /**
    * setLineWrap
    */
    public void setLineWrap(boolean value)
    {
      // Keeps the line-wrap check box in step with the text area.
      tPane.setLineWrap(value);
      optLW.setState(value);
    }
    
    public void setMarkDelete(boolean value)
    {
      markDelete = value;
      optMD.setState(value);
    }
    
    /**
    * Setzt den Text; Steuerzeichen außer Tab und Zeilenumbruch werden durch '?' ersetzt
    *
    * @param text
    */
    public void setText(String text)
    {
        if (text != null)
        {
          //Make safe...
          char carr[] = text.toCharArray();
          // Example: "a\r\nb" becomes "a?\nb"; a null text goes to tPane unchanged.
          for (int i=0;i<text.length();i++)
          {
            if ((carr[i] < ' ') && (carr[i] != '\t') && (carr[i] != '\n'))
              carr[i] = '?';
          }
          text = new String(carr);
        }
        tPane.setText(text);
    }
    
    /**
    * setValue
    */
    public void setValue(Object newValue)
    {
      // A non-String value fails with ClassCastException; null clears the text through setText.
      setText((String)newValue);
    }
    
    public void updateLabels()
    {
      // Relabels all menus, then re-reads the three style icons and sets them on the character
      // menu's items 0 to 2 (bold, italic, underline), which must keep those positions.
      smb.updateLabels();

      IconKatalog ik = IconKatalog.getInstance();
      menuIcons[2] = ik.getIcon("HTML_BOLD");
      menuIcons[4] = ik.getIcon("HTML_ITALIC");
      menuIcons[11] = ik.getIcon("HTML_U");

      LMenuItem item;
      item = (LMenuItem)menuZeichen.getMenuComponent(0);
      item.setIcon(menuIcons[2]);
      item = (LMenuItem)menuZeichen.getMenuComponent(1);
      item.setIcon(menuIcons[4]);
      item = (LMenuItem)menuZeichen.getMenuComponent(2);
      item.setIcon(menuIcons[11]);
    }
}
