package de.melvaza.xaf.swing;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.SoftBevelBorder;

/**
 * Standard Button with picture support.
 * Additionally support some like selection effects and leightweight
 * feurre-maus-ueber-button effects.
 */
public class SActionButton extends SButton
	{
	
	/**
	 * The image that will be shown before the mouse has moved over so far.
	 */
	private URL image1;

	/**
	 * The image that will be shown if the mouse is inside the button.
	 */
	private URL image2;

	/**
	 * The key of the action text.
	 */
	private String textKey;

	/**
	 * The comand that will be executed by the click.
	 */
	private String cmd;

	/**
	 * The state of the button.
	 */
	private boolean selected = false;
	
	/**
	 * The listener to check the position in the toolbar.
	 */
	private ActionListener alistener = null;

	/**
	 * Creates a new button without a rollover icon.
	 * 
	 * @param text The text or ressource key of the button
	 * @param cmd The execution comand of the button
	 * @param icon The icon of the button
	 */
	public SActionButton(String text, String cmd, Icon icon)
		{
		// A null rollover icon means none is set.
		this(text, cmd, icon, null);
		}

	/**
	 * Creates a new action button with an icon and an optional rollover icon.
	 */
	public SActionButton(String text,
		String cmd,
		Icon icon,
		Icon rolloverIcon)
		{
		super(text);	
		// The relative path resolves against the package of the runtime class. A subclass in
		// another package looks in its own package.
		if(icon == null)
			icon = new SIcon(getClass().getResource("images/info_14.gif"));
		setIcon(icon);
		// Text is centered below the icon.
		setHorizontalTextPosition(SwingConstants.CENTER);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setMargin(new Insets(0, 2, 0, 2));
		setRequestFocusEnabled(false);
		// A bevel border is set below but not painted until setBorderPainted(true) is called.
		setBorderPainted(false);
		setActionCommand(cmd);
		setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		if(rolloverIcon != null)
			setRolloverIcon(rolloverIcon);
		}

	/**
	 * Constructor with a single image
	 * 
	 * @param text The text of the button.
	 * @param cmd	The command to execute
	 * @param image The image to visualize
	 */
	public SActionButton(String text,
		String cmd,
		URL image)
		{
		// Passes null as the second URL, but see the next constructor: the rollover icon still
		// ends up non-null.
		this(text, cmd, image, null);
		}

	/**
	 * Constructor
	 * 
	 * @param text The text of the button.
	 * @param cmd	The command to execute
	 * @param imageUrl1 The image to visualize if not hovering over the button
	 * @param imageUrl2 The image to visualize if hovering over the button
	 */
	public SActionButton(String text,
		String cmd,
		URL imageUrl1,
		URL imageUrl2)
		{
		// Both URLs are wrapped, so rolloverIcon is never null here, even when imageUrl2 is null.
		this(text, cmd, new SIcon(imageUrl1), new SIcon(imageUrl2));
		}
	
	/**
	 * A selected button will be highlighted by the color
	 * 
	 * @return True if the button is in a depressed state
	 */
	public boolean isSelected()
		{
		// Reports this class's own flag, not the selection state of the Swing button model.
		return selected;
		}
	
	/**
	 * Set the background color.
	 * 
	 * This method is surpressed because the selection is handled by the button.
	 * 
	 * @param c The new background color
	 */
	public void setBackground(Color c)
		{
		}
	
	/**
	 * Selets the button.
	 * 
	 * A selected button changes its background color to highlight it.
	 * 
	 * @param pSelected New selection state
	 */
	public void setSelected(boolean pSelected)
			{
			// The color goes through super.setBackground because this class's setBackground
			// ignores every call.
			selected = pSelected;
			if(selected)
					super.setBackground(UIManager.getColor("window"));
			else
					super.setBackground(Color.white);
			repaint();
			}
	}
