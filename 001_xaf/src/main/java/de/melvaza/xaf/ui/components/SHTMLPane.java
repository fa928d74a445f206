/*
 * A read-only HTML view over the inner pane tarea. setText starts a ParserThread that runs
 * setHTMLText. That method checks tag balance with checkHTML, turns an optional leading BGCOLOR
 * tag into a background colour, and rewrites shorthand colour, face and size tags into FONT tags.
 * It then wraps the markup in HTML and BODY and parses it into a new document. setText waits about
 * five seconds, and the thread's term flag keeps a late parse from replacing the error text.
 * Hyperlink events from tarea go to one stored listener.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.STextPane;

import java.awt.Color;
import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;


public class SHTMLPane extends STextPane implements HyperlinkListener{

	private String htmlText= null;
	private String htmlHeader= "<HTML><BODY>";
	private String htmlFooter= "</BODY></HTML>";
	private java.net.URL codeBase= null;
	private HyperlinkListener hlListener= null;
	private ParserThread thread= null;
	
	private class ParserThread extends Thread{
		
		private String txt= null;
		/**
		 * Read and written only while holding this thread's monitor. setText sets it when its wait
		 * times out.
		 */
		private boolean term= false;
		
		public ParserThread(String txt){
		this.txt= txt;
		}
		
        public void run(){
            setHTMLText(txt);
            }

        public synchronized void terminate(){
            term= true;
            }

        }

    public SHTMLPane(){
        setEditable(false);
        tarea.addHyperlinkListener(this);
        tarea.setMinimumSize(new Dimension(50, 50));
        setMinimumSize(new Dimension(100, 100));
        }

    public SHTMLPane(URL url){
        this();
        setCodeBase(url);
        }

    /**
     * Replaces any earlier listener rather than adding another one; only one is kept.
     */
    public void addHyperlinkListener(HyperlinkListener listener){
        hlListener= listener;
        }

    public boolean checkHTML(String html){
        int len= html.length();
        boolean inTag= false;
        boolean ret= true;
        boolean endTag= false;
        int tagStart= -1;
        int tagBezEnd= -1;
        int openTags= 0;
        Hashtable ht= new Hashtable();

        for (int i= 0; i < len; i++){
            char z= html.charAt(i);
            if (z == '<'){
                if ((i + 1 < len) && (html.charAt(i + 1) == '!')){
                    int l= html.indexOf("->", i + 1);
                    // When no "->" follows, indexOf gives -1 and the scan stops. The result then
                    // rests on what was counted before, plus the final checks.
                    if (l < i){
                        ret= true;
                        break;
                        }
                    // Moves to the '>' of the comment end, so the loop increment continues after
                    // it.
                    i= l + 1;
                    continue;
                    }
                if (inTag) ret= false;
                else{
                    tagStart= i;
                    tagBezEnd= -1;
                    inTag= true;
                    }
                }
            else if (z == '>'){
                if (!inTag) ret= false;
                else{
                    inTag= false;
                    // The name ends at the first character that is neither a letter, a digit nor
                    // '/'. So "<font color=red>" counts as FONT; otherwise the name runs up to
                    // '>'.
                    if (tagBezEnd == -1) tagBezEnd= i;
                    endTag= (html.charAt(tagStart + 1) == '/');
                    // For a closing tag, the start moves past the '/', so "</b>" and "<b>" count
                    // under the same name.
                    if (endTag) tagStart++;
                    String bez= html.substring(tagStart + 1, tagBezEnd);
                    bez= bez.toUpperCase();
                    int cnt= 0;
                    Object oCnt= ht.get(bez);
                    if (oCnt != null){
                        try{
                            cnt= Integer.decode(oCnt.toString()).intValue();
                            }
                        catch (NumberFormatException ex){
                            ex.printStackTrace();
                            }
                        }
                    if (endTag) cnt--;
                    else cnt++;
                    ht.put(bez, cnt + "");
                    if (cnt < 0) ret= false;
                    }
                }
            else if (inTag && (tagBezEnd == -1) &&
                ((!Character.isLetterOrDigit(z)) && (z != '/')))
                tagBezEnd= i;

            if (!ret) break;
            }

        // These names are set to zero after the scan, so they may be left unclosed.
        ht.put("BR", "0");
        ht.put("P", "0");
        ht.put("IMG", "0");
        ht.put("HR", "0");
        ht.put("BGCOLOR", "0");
        ht.put("LI", "0");
        Enumeration enm= ht.elements();
        while (enm.hasMoreElements()){
            int cnt= 0;
            String val= enm.nextElement().toString();
            try{
                cnt= Integer.decode(val).intValue();
                }
            catch (NumberFormatException ex){
                ex.printStackTrace();
                }

            if (cnt > 0) openTags++;
            }

        if (!ret || (openTags != 0) || inTag) return false;

        return true;
        }


	/**
	 * Rewrites the shorthand tags case-insensitively; any other tag is copied unchanged. The
	 * replacement leaves out the closing '>', and lastStart points at the original one, which is
	 * copied with the next chunk. Trace: "<red>hi</red>" becomes "<FONT COLOR=\"red\"", then
	 * ">hi</FONT", then ">", giving "<FONT COLOR=\"red\">hi</FONT>".
	 */
	private String convertPrivateTags(String data){
		
	String ausgabe= "";
	int tagStart= -1;
	int lastStart= 0;
	int laenge= data.length();

        for (int i= 0; i < laenge; i++){
            if (data.charAt(i) == '<')
                tagStart= i;
            else if ((tagStart != -1) && (data.charAt(i) == '>')){
                String tag= data.substring(tagStart + 1, i).toLowerCase();
                if (tag.equals("red") || tag.equals("green") || tag.equals("blue") || tag.equals("white") || tag.equals("black") || tag.equals("yellow")){
                    ausgabe+= data.substring(lastStart, tagStart);
                    ausgabe+=  "<FONT COLOR=\"" + tag + "\"";
                    lastStart= i;
                    }
                else if (tag.equals("serif") || tag.equals("arial")){
                    ausgabe+= data.substring(lastStart, tagStart);
                    ausgabe+=  "<FONT FACE=\"" + tag + "\"";
                    lastStart= i;
                    }
                else if (tag.equals("1") || tag.equals("2") || tag.equals("3") || tag.equals("4") || tag.equals("5") || tag.equals("6") || tag.equals("7")){
                    ausgabe+= data.substring(lastStart, tagStart);
                    ausgabe+=  "<FONT SIZE=\"" + tag + "\"";
                    lastStart= i;
                    }
                else if (tag.equals("/red") || tag.equals("/green") || tag.equals("/blue") || tag.equals("/white") || tag.equals("/black") || tag.equals("/yellow") ||
                         tag.equals("/1") || tag.equals("/2") || tag.equals("/3") || tag.equals("/4") || tag.equals("/5") || tag.equals("/6") || tag.equals("/7") ||
                         tag.equals("/serif") || tag.equals("/arial")){
                    ausgabe+= data.substring(lastStart, tagStart);
                    ausgabe+=  "</FONT";
                    lastStart= i;
                    }
                }
            }
        ausgabe+= data.substring(lastStart, laenge);
        return ausgabe;
        }


	/**
	 * Returns the last markup that setHTMLText accepted, with any leading BGCOLOR tag removed,
	 * rather than the document content. It is null until such markup is set.
	 */
	public String getText(){
		return htmlText;
		}

	public void hyperlinkUpdate(HyperlinkEvent e){
	if (hlListener != null)
		hlListener.hyperlinkUpdate(e);
		}

	public void removeHyperlinkListener(){
	hlListener= null;
	}


	public void setCodeBase(String url) throws MalformedURLException{
		setCodeBase(new URL(url));
		}

	public void setCodeBase(URL url){
		codeBase= url;
		}


	/**
	 * Markup that fails checkHTML shows an error text and leaves htmlText unchanged.
	 */
	public void setHTMLText(String txt){

		if (!checkHTML(txt)){
			setPlainText("Tags not closed!");
			return;
			}

		htmlText= txt;
                
                // Recognized only as exact upper-case "<BGCOLOR=" at index 0; substring(9) skips
                // that prefix. For example, "<BGCOLOR='#336699'>" yields #336699 once the quotes
                // are stripped. An undecodable value keeps the old background, and the tag is
                // removed either way.
                if (txt.indexOf("<BGCOLOR=") == 0){
                    int ende= txt.indexOf('>');
                    if (ende > 0){
                        String farbe= txt.substring(9, ende);
                        if ((farbe.length() > 1) && ((farbe.charAt(0) == '"') || (farbe.charAt(0) == '\''))){
                            int len= farbe.length();
                            farbe= farbe.substring(1, len - 1);
                            }
                        try{
                            tarea.setBackground(Color.decode(farbe));
                            }
                        catch (NumberFormatException ex){
                            ex.printStackTrace();
                            }
                        htmlText= txt.substring(ende + 1);
                        }
                    }
                else tarea.setBackground(Color.white);

                String wholteText= htmlHeader+ convertPrivateTags(htmlText)+ htmlFooter;
                // getBytes encodes with the platform default charset.
                ByteArrayInputStream in= new ByteArrayInputStream(wholteText.getBytes());
		// A fresh HTMLEditorKit and document are made on each call, so no content from an earlier
		// render carries over.
		tarea.setEditorKit(new HTMLEditorKit());

		EditorKit ek= tarea.getEditorKit();
		Document doc= ek.createDefaultDocument();
                // codeBase is stored under the document's "stream" property key.
                doc.putProperty("stream", codeBase);

		try{
			ek.read(in, doc, 0);
			// A parse that setText has given up on keeps its document. terminate waits while one is
			// being set, so the error text comes after it.
			if (Thread.currentThread() instanceof ParserThread){
				ParserThread parser= (ParserThread) Thread.currentThread();
				synchronized (parser){ if (!parser.term) tarea.setDocument(doc); }
				}
			else tarea.setDocument(doc);
			}
		catch (BadLocationException e){
			e.printStackTrace();
			}
                catch (IOException e){
			e.printStackTrace();
                        // An I/O failure replaces the view with the exception message as plain
                        // text.
                        setPlainText(e.getMessage());
			}
		}


        /**
         * Bypasses the HTML path by calling the superclass setText. A NullPointerException from
         * that call is printed and otherwise ignored.
         */
        public void setPlainText(String txt){
            try{
                super.setText(txt);
                }
            catch (NullPointerException ex){
                ex.printStackTrace();
                }
            }

    /**
     * Renders on a worker thread and polls every 200 ms, 25 times, for about five seconds in all.
     * If the thread is still running, it is told to stop and an error text is shown; a later finish
     * then shows nothing.
     */
    public void setText(String str){

        int SLEEP_INTERVAL= 200;
        ParserThread thread= new ParserThread(str);
        thread.start();

        // wait up to about five seconds for the parser thread
        int seconds= 5;
        // The loop ends early once the thread finishes. Interruptions during sleep are swallowed,
        // and waiting goes on.
        for (int i= 0; i < seconds * 5 && thread.isAlive(); i++)
            try{
            Thread.sleep(SLEEP_INTERVAL);
            }
            catch (Exception ex){
            }

        if (thread.isAlive()){
            thread.terminate();
            setPlainText("Parser Error!!");
        }
    }

}
