package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.SUtilities;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.IOException;

import javax.swing.text.JTextComponent;

/**
 Clipboard access for text components. Uses the system clipboard if
 accessible, otherwise a private clipboard.
 */
public class ClipBoard implements ClipboardOwner
{

	// ############################## //
	// attributes                    //
	// //////////////////////////// //
	/** The clipboard used.
	 */
	private Clipboard clipBoard=null;

	/** The Transferable. */
	private Transferable data=null;

	//***********************************************
	// constructor                                  //
	//***********************************************
	/** Creates a new clipboard.
	 */
	public ClipBoard()
	{
		// Where system clipboard access is refused, a private clipboard takes its place.
		// getContents and setContents then exchange text only through this object.
		try
		{
			clipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
		}
		catch (SecurityException s)
		{
			clipBoard = null;
		}

		// create our own Clipboard
		if (clipBoard == null)
		{
			clipBoard = new Clipboard("S3 Clipboard");
		}
	}

	//###########################################
	// Methodes and functions                    //
	//###########################################

	/**
	  Copies the selected text of the given text component into the clipboard.
	  @param c TextComponent from which the text should be copied.
	  @return Operation successfull (yes/no)
	  */
	public boolean copyText(Component c)
	{
		// copy, cut and paste go through the text component itself, not the clipBoard field. False
		// means no text component was found or a SecurityException refused the action.
		JTextComponent comp = getTextComponent(c);

		if (comp != null)
		{
			try
			{
				comp.copy();
				return true;
			}
			catch (SecurityException s)
			{}
		}

		return false;
	}

	/**
	  Cuts the selected text of the given text component. The text will be
	  copied into the clipboard.
	  @param c TextComponent from which the text should be cut out.
	  @return Operation successfull (yes/no)
	  */
	public boolean cutText(Component c)
	{
		// For a focus owner without a selection, getTextComponent first selects all text, so cut
		// then removes the whole text.
		JTextComponent comp = getTextComponent(c);

		if (comp != null)
		{
			try
			{
				comp.cut();
				return true;
			}
			catch (SecurityException s)
			{}
		}

		return false;
	}

	/** Retrieves the contents of the clipboard.
	 *
	 * @param requestor the object requesting the contents
	 *
	 * @return The contents or NULL if contents can not be represented as a
	 *         String.
	 */
	public String getContents(Object requestor)
	{
		// The Transferable last read is kept in data, replacing what setContents stored.
		data = clipBoard.getContents(requestor);

		// must have the flavor
		if (data != null && data.isDataFlavorSupported(DataFlavor.stringFlavor))
		{
			try
			{
				// fetch the data and return
				return(String)data.getTransferData(DataFlavor.stringFlavor);
			}
			catch (IOException e)
			{
				// the data is no longer available in the requested flavor
				return null;
			}
			catch (Exception ex)
			{
				// Other failures, such as an unsupported flavor, are printed and also yield null.
				System.err.println("Clipboard:error:" + ex.getMessage());
				return null;
			}
		}

		return null;
	}

	/**
	  Returns the current name of the clipboard.
	  @return Name of the clipboard.
	  */
	public String getName()
	{
		return clipBoard.getName();
	}

	/**
	  Returns the TextComponent associated with the given Component object:
	  either the component itself or its focus owner.
	  If the focus owner is used and has an empty selection, the caret position
	  will be set to the beginning of the text and the full text will be selected.
	  @param c Component to which the search starts
	  @return Found TextComponent or null if no TextComponent could be found.
	  */
	private JTextComponent getTextComponent(Component c)
	{
		// A text component passed directly keeps its current selection, even an empty one.
		if (c instanceof JTextComponent)
		{
			return (JTextComponent)c;
		}

		// else
		c = SUtilities.findFocusOwner(c);

		if (c instanceof JTextComponent)
		{
			JTextComponent tc = (JTextComponent)c;

			// Selects from 0 to the text length: for "abc" the caret ends at 3 with "abc"
			// selected.
			if ((tc.getSelectedText() == null) && (tc.getText() != null))
			{
				// select all the contents
				tc.setCaretPosition(0);
				tc.moveCaretPosition(tc.getText().length());
			}

			return (JTextComponent)c;
		}

		return null;
	}

	/**
	 * Nothing to release when another owner takes over the clipboard.
	 */
	public void lostOwnership(Clipboard clipboard, Transferable contents)
	{
	}

	/**
	  Pastes the contents of the clipboard into the given text component. If the text component
	  has a selected text, the paste text replaces the selected text.
	  @param c Component into which the text should be pasted.
	  @return Operation successfull (yes/no)
	  */
	public boolean pasteText(Component c)
	{
		// For a focus owner without a selection, all text is selected first, so the paste replaces
		// the entire content.
		JTextComponent comp = getTextComponent(c);

		if (comp != null)
		{
			try
			{
				comp.paste();
				return true;
			}
			catch (SecurityException s)
			{}
		}

		return false;
	}

	/** Sets the contents of the clipboard.
	 *
	 * @param newContent the new text content
	 */
	public void setContents(String newContent)
	{
		// This object registers as owner and is told through lostOwnership when it loses the
		// clipboard.
		data = new StringSelection(newContent);

		// set the clipboard
		clipBoard.setContents(data, this);
	}

}
