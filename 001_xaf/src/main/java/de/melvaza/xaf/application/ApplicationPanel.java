/*
 * Holds the application's desktop areas (logo, menu bar, tool bar, fast search, folder bar, view,
 * ticker and status bar), each inside its own fixed holder panel. jbInit runs once from the
 * constructor and lays out the holder panels in one of two arrangements, chosen by the current S3
 * look and feel. It also sets the per-area insets. Each setter stores the new component, empties
 * its holder and puts the component in it with those insets, then re-lays out the panel and fires
 * a property change named after the area. Getters return the stored components.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SBorder;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 The JPanel ApplicationPanel combines the different panel components of
 the application desktop, i.e. Logo, MenuBar, ToolBar, FastSearch, FolderBar,
 ViewComponent, Ticker and StatusBar.
 Each component is placed in its own holder panel; setting a component
 relayouts the panel and fires a property change event.
 <p/>
 */
public class ApplicationPanel extends SPanel
{
	/**
	 * Each field holds the component last passed to the matching setter, or null while that area
	 * is empty.
	 */
	protected Component logo              = null ;
	protected Component menuBar        = null ;
	protected Component toolBar        = null ;
	protected Component fastSearch     = null ;
	protected Component folderBar      = null ;
	protected Component viewComponent = null ;
	protected Component ticker          = null ;
	protected Component statusBar       = null ;

	/**
	 * The per-area insets are null until jbInit assigns them, and the setters read them, so
	 * setters depend on jbInit having run first.
	 */
	private Insets iMenuBar = null;
	private Insets iToolBar = null;
	private Insets iLogo = null;
	private Insets iFastSearch = null;
	private Insets iFolderBar = null;
	private Insets iTicker = null;
	private Insets iViewComp = null;
	private Insets iStatusBar = null;

	// Komponenten:
	protected SPanel pLogo          = new SPanel();
	protected SPanel pMenuBar     = new SPanel();
	protected SPanel pToolBar     = new SPanel();
	/**
	 * pHilfe has no setter or stored component; in the default layout it only stacks the fast
	 * search and folder bar holders.
	 */
	protected SPanel pHilfe      = new SPanel();
	protected SPanel pFastSearch  = new SPanel();
	protected SPanel pFolderBar   = new SPanel();
	protected SPanel pViewComponent = new SPanel();
	protected SPanel pTicker       = new SPanel();
	protected SPanel pStatusBar    = new SPanel();

	/**
	 * The holder panels are created by the field initialisers before this body runs, so jbInit can
	 * place them; an exception from jbInit is only printed, leaving the panel possibly half built.
	 */
	public ApplicationPanel()
	{
		super();

		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
   /**
     The ApplicationPanel will be layouted and repainted.
     @param container the holder panel whose content changed.
     */
	protected void doLayoutAndRepaint(SPanel container)
	{
		// invalidate plus validate lays the whole panel out again at once, so a component just put
		// into a holder gets its size before the repaint.
		invalidate();
		validate();
		repaint();
	}

	/**
	  @return ScreenItem fuer Schnellsuche.
	  */
	public Component getFastSearch()
	{
		return fastSearch;
	}

	public Component getFolderBar()
	{
		return folderBar;
	}

	/**
	  @return ScreenItem fuer Logo.
	  */
	public Component getLogo()
	{
		return logo;
	}

	/**
	  @return ScreenItem fuer Menuzeile.
	  */
	public Component getMenuBar()
	{
		return menuBar;
	}

	/**
	  @return ScreenItem fuer Statuszeile.
	  */
	public Component getStatusBar()
	{
		return statusBar;
	}

	/**
	  @return ScreenItem fuer Tickerband.
	  */
	public Component getTicker()
	{
		return ticker;
	}

	/**
	  @return ScreenItem fuer Buttonzeile.
	  */
	public Component getToolBar()
	{
		return toolBar;
	}

	/**
	  @return ScreenItem fuer Viewbereich.
	  */
	public Component getViewComponent()
	{
		return viewComponent;
	}

	/**
	  Builds the layout of the holder panels, depending on the
	  current S3 look and feel.
	  */
	protected void jbInit() throws Exception
	{
		final int BOTH = GridBagConstraints.BOTH;
		final int HORIZONTAL = GridBagConstraints.HORIZONTAL;
		final int VERTICAL = GridBagConstraints.VERTICAL;
		final int CENTER = GridBagConstraints.CENTER;
		S3LookAndFeel look = null;

		// The arrangement is picked once, at construction; a later change of the look and feel
		// does not rebuild the layout.
		if (!"SYSTEMS_CRM".equals(S3LookAndFeel.getS3LookAndFeel()))
		{
			// Insets take top, left, bottom, right, so ins1 leaves one pixel below the logo and
			// the fast search inside their holders; all other areas get none.
			Insets ins0 = new Insets(0, 0, 0, 0);
			Insets ins1 = new Insets(0, 0, 1, 0);
			iMenuBar = ins0;
			iToolBar = ins0;
			iLogo = ins1;
			iFastSearch = ins1;
			iFolderBar = ins0;
			iTicker = ins0;
			iViewComp = ins0;
			iStatusBar = ins0;

			SPanel pAbout = new SPanel();
			pAbout.setLayout(new BorderLayout());
			pAbout.add(pMenuBar, BorderLayout.NORTH);
			pAbout.add(pStatusBar, BorderLayout.SOUTH);
			pAbout.add(pViewComponent, BorderLayout.CENTER);

			// Only the height of 30 is meant to count here; -1 is passed for the width.
			pMenuBar.setMinimumSize(new Dimension (-1, 30));

			// Default arrangement: the left column has pLogo over rows 0 to 1 and pHilfe over rows
			// 2 to 4. The right column stacks menu, tool bar, view, ticker and status bar. The
			// view is the only entry there with vertical weight, so it takes any extra height.
			// Inside pHilfe, the folder bar takes the extra height below the fast search.
			add(pHilfe    ,  new GridBagConstraints2(0, 2, 1, 3, 0.0, 0.0,CENTER, VERTICAL, ins0, 0, 0));
			pHilfe.add(pFastSearch        , new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0,CENTER, HORIZONTAL, ins0, 0, 0));
			pHilfe.add(pFolderBar        , new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0,CENTER, BOTH, ins0, 0, 0));

			add(pMenuBar, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0,CENTER, HORIZONTAL, ins0, 0, 0));
			add(pToolBar, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0,CENTER, HORIZONTAL, ins0, 0, 0));
			add(pViewComponent, new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.5,CENTER, BOTH,ins0,0, 0));

			add(pTicker, new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0,CENTER, HORIZONTAL, ins0, 0, 0));
			add(pStatusBar, new GridBagConstraints2(1, 4, 1, 1, 1.0, 0.0,CENTER, HORIZONTAL, ins0, 0, 0));
			add(pLogo                ,  new GridBagConstraints2(0, 0, 1, 2, 0.0, 0.0,CENTER, BOTH, ins0, 0, 0));
		}
		// SYSTEMS_CRM look and feel
		else
		{
			// The SYSTEMS_CRM look and feel uses no insets for any area.
			Insets iNull = new Insets(0, 0, 0, 0);
			iMenuBar = iNull;
			iToolBar = iNull;
			iLogo = iNull;
			iFastSearch = iNull;
			iFolderBar = iNull;
			iTicker = iNull;
			iViewComp = iNull;
			iStatusBar = iNull;

			SPanel pLeft = new SPanel();
			SPanel pRight = new SPanel();

			// Menu, tool bar and status bar span both columns. Row 2 splits into pLeft (logo, fast
			// search, folder bar) and pRight (ticker above view). Only pRight has weight, so it
			// grows with the window, and the view grows within it.
			add(pMenuBar, new GridBagConstraints2(0, 0, 2, 1, 0.0, 0.0, CENTER, BOTH, iNull, 0, 0));
			add(pToolBar, new GridBagConstraints2(0, 1, 2, 1, 0.0, 0.0, CENTER, BOTH, iNull, 0, 0));
			add(pLeft, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0, CENTER, BOTH, iNull, 0, 0));
			add(pRight, new GridBagConstraints2(1, 2, 1, 1, 1.0, 1.0, CENTER, BOTH, iNull, 0, 0));
			add(pStatusBar, new GridBagConstraints2(0, 3, 2, 1, 0.0, 0.0, CENTER, BOTH, iNull, 0, 0));
			
			pLeft.add(pLogo, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, CENTER, BOTH, iNull, 0, 0));
			pLeft.add(pFastSearch, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0, CENTER, BOTH, iNull, 0, 0));            
			pLeft.add(pFolderBar, new GridBagConstraints2(0, 2, 1, 1, 0.0, 1.0, CENTER, BOTH, iNull, 0, 0));
			pRight.add(pTicker, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, CENTER, BOTH, iNull, 0, 0));
			pRight.add(pViewComponent, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0, CENTER, BOTH, iNull, 0, 0));
			
			// Only the SYSTEMS_CRM arrangement gives the view holder this border.
			pViewComponent.setBorder(new SBorder()
			{
				public void setMargin(Insets insets)
				{}
				public Insets getMargin()
				{
					return null;
				}
				public Insets getBorderInsets(Component c)
				{
					// Three pixels at the top and left leave room for the drawn edge; right and
					// bottom stay zero, so the view sits flush there.
					return new Insets(3, 3, 0, 0);
				}
				public boolean isBorderOpaque()
				{
					return true;
				}

				// Draws a rounded top-left edge along the top and left side
				public void paintBorder(Component c, Graphics g,
					int x, int y, int w, int h)
				{
					// The 4x2 and 2x2 rectangles fill the top-left corner with the bar background.
					// The lines then draw the top and left edges in tab colours, starting four
					// pixels in, so the corner looks cut off.
					g.setColor(S3LookAndFeel.getColor("ButtonTab.background"));
					g.drawLine(x+4, y+2, w+x-1, y+2);
					g.drawLine(x+2, y+4, x+2, y+h-1);
					g.setColor(S3LookAndFeel.getColor("S3Bar.background"));
					g.fillRect(x, y, 4,2);
					g.fillRect(x,y+2,2,2);

					g.setColor(S3LookAndFeel.getColor("ButtonTab.background"));
					g.drawLine(x+4, y+2, w+x-1, y+2);
					g.drawLine(x+2, y+4, x+2, y+h-1);
					g.setColor(S3LookAndFeel.getColor("ButtonTab.menuBackground"));
					// The diagonal from (x+4, y) to (x, y+4) closes the cut corner. The
					// menuForeground lines one pixel further in repeat the outline inside it.
					g.drawLine(x+4, y, x+w-1, y);
					g.drawLine(x, y + 4, x, y+h-1);
					g.drawLine(x + 4, y, x, y + 4);
					g.setColor(S3LookAndFeel.getColor("ButtonTab.menuForeground"));

					g.drawLine(x + 5, y + 1, x+w-1, y+1);
					g.drawLine(x + 1, y + 5, x+1, y+h-1);
					g.drawLine(x+1, y+4, x+4, y+1);
				}
			});
		}
	}

	/**
	  Einstellen der Schnellsuche.
	  Gibt entsprechend ein Event ab ...
	  @param newFastSearch ScreenItem
	  */
	public void setFastSearch(Component newFastSearch)
	{
		// The old value is kept for the event before the field is overwritten. removeAll keeps at
		// most one child in the holder. A null argument leaves the holder empty.
		// Component.firePropertyChange sends nothing when the old and new values are equal and
		// non-null, so setting the same component again rebuilds the holder silently.
		Component oldFastSearch = this.fastSearch;
		this.fastSearch = newFastSearch;

		pFastSearch.removeAll();
		pFastSearch.setLayout( new GridBagLayout() );
		if(null != this.fastSearch)
		{
			pFastSearch.add(fastSearch, new GridBagConstraints2(0,0,1,1, 1.0 ,1.0 , GridBagConstraints.CENTER,  GridBagConstraints.BOTH, iFastSearch, 0, 0) );
		}

		this.doLayoutAndRepaint(pFastSearch);

		firePropertyChange("fastSearch", oldFastSearch, newFastSearch);
	}

	public void setFolderBar(Component newFolderBar)
	{
		// The folder bar follows the same steps as the fast search: store, empty the holder, add
		// it with iFolderBar, lay out, then fire "folderBar".
		Component oldFolderBar = this.folderBar;
		this.folderBar = newFolderBar;

		pFolderBar.removeAll();
		pFolderBar.setLayout( new GridBagLayout() );
		if(null != this.folderBar)
		{
			pFolderBar.add(folderBar, new GridBagConstraints2(0,0,1,1, 1.0 ,1.0 , GridBagConstraints.CENTER,  GridBagConstraints.BOTH, iFolderBar, 0, 0) );
		}

		this.doLayoutAndRepaint(pFolderBar);

		firePropertyChange("folderBar", oldFolderBar, newFolderBar);
	}


	/**
	  Einstellen des Logos.
	  Gibt entsprechend ein Event ab ...
	  @param newLogo ScreenItem
	  */
	public void setLogo(Component newLogo)
	{
		// The logo fills its holder in both directions; in the default layout iLogo leaves one
		// pixel below it.
		Component oldLogo = this.logo;
		this.logo = newLogo;

		pLogo.removeAll();
		pLogo.setLayout( new GridBagLayout() );
		if(null != this.logo)
		{
			GridBagConstraints2 gb2 = new GridBagConstraints2(0,0,1,1,1.0 ,1.0 , GridBagConstraints.CENTER,GridBagConstraints.BOTH, iLogo, 0, 0) ;
			pLogo.add(logo, gb2);
		}

		doLayoutAndRepaint(pLogo);

		firePropertyChange("logo", oldLogo, newLogo);
	}

	/**
	  Einstellen der Menuzeile... Methode repaints and fires events ...

	  @param newMenuBar Type: ScreenItem
	  */
	public void setMenuBar(Component newMenuBar)
	{
		// The holder keeps the minimum height of 30 set in the default layout even when the menu
		// bar is null, because only the holder's children are replaced.
		Component oldMenuBar = this.menuBar;
		this.menuBar = newMenuBar;
		pMenuBar.removeAll();
		pMenuBar.setLayout( new GridBagLayout() );
		if(null != this.menuBar)
		{
			pMenuBar.add(menuBar, new GridBagConstraints2(0,0,1,1, 1.0 ,1.0 , GridBagConstraints.CENTER, GridBagConstraints.BOTH,iMenuBar, 0, 0));
		}

		this.doLayoutAndRepaint(pMenuBar);

		firePropertyChange("menuBar", oldMenuBar, newMenuBar);
	}

	/**
	  Einstellen der Statuszeile. Methode repaints and fires events ...

	  @param newStatusBar Type: ScreenItem
	  */
	public void setStatusBar(Component newStatusBar)
	{
		// The status bar fills its holder both ways; the holder itself spans the full width in
		// both arrangements.
		Component	oldStatusBar = this.statusBar;
		this.statusBar = newStatusBar;
		pStatusBar.removeAll();
		pStatusBar.setLayout( new GridBagLayout() );

		if(null != this.statusBar)
		{
			pStatusBar.add(statusBar, new GridBagConstraints2(0,0,1,1, 1.0 ,1.0 , GridBagConstraints.CENTER, GridBagConstraints.BOTH, iStatusBar, 0, 0));
		}

		doLayoutAndRepaint(pStatusBar);

		firePropertyChange("statusBar", oldStatusBar, newStatusBar);
	}

	/**
	  Einstellen des Tickerbandes. Methode repaints and fires events ...

	  @param newTicker Type: ScreenItem
	  */
	public void setTicker(Component newTicker)
	{
		// The ticker holder is in the right column in the default layout and above the view in the
		// SYSTEMS_CRM layout; the setter works the same either way.
		Component oldTicker = this.ticker;
		this.ticker = newTicker;

		pTicker.removeAll();
		pTicker.setLayout( new GridBagLayout() );
		if(null != this.ticker)
		{
			pTicker.add(ticker, new GridBagConstraints2(0,0,1,1, 1.0 ,1.0 , GridBagConstraints.CENTER, GridBagConstraints.BOTH, iTicker, 0, 0));
		}

		this.doLayoutAndRepaint(pTicker);

		firePropertyChange("ticker", oldTicker, newTicker);
	}

	/**
	  Einstellen der Buttonzeile. Methode repaints and fires events ...

	  @param newToolBar Type: ScreenItem
	  */
	public void setToolBar(Component newToolBar)
	{
		// The old tool bar is read before the field is overwritten, so the event carries the
		// replaced component.
		Component oldToolBar = toolBar;
		this.toolBar = newToolBar;

		pToolBar.removeAll();
		pToolBar.setLayout( new GridBagLayout() );
		if(null != this.toolBar)
		{
			pToolBar.add(toolBar, new GridBagConstraints2(0,0,1,1, 1.0 ,1.0 , GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, iToolBar, 0, 0));
		}

		this.doLayoutAndRepaint(pToolBar);

		firePropertyChange("toolBar", oldToolBar, newToolBar);
	}

	/**
	  Einstellen des Viewbereichs. Methode repaints and fires events ...

	  @param newViewComponent Type: ScreenItem
	  */
	public void setViewComponent(Component newViewComponent)
	{
		// In the SYSTEMS_CRM layout the view is added inside the custom border, so it starts three
		// pixels right of and below the holder's top-left corner.
		Component oldViewComponent = this.viewComponent;
		this.viewComponent = newViewComponent;

		pViewComponent.removeAll();
		pViewComponent.setLayout( new GridBagLayout() );
		if(null != this.viewComponent)
		{
			pViewComponent.add(viewComponent, new GridBagConstraints2(0,0,1,1, 1.0 ,1.0 , GridBagConstraints.CENTER, GridBagConstraints.BOTH, iViewComp, 0, 0));
		}

		doLayoutAndRepaint(pViewComponent);

		// Event generieren:
		firePropertyChange("viewComponent", oldViewComponent, newViewComponent);
	}

	/**
	  Sets ScreenItem for viewComponent.
	  @param newViewComponent ScreenItem
	  @param title Title of the ViewComponent; currently ignored.
	  */
	public void setViewComponent(Component newViewComponent, String title)
	{
		// The title is dropped; this call behaves exactly like the one-argument setter, including
		// its property change event.
		setViewComponent(newViewComponent);
	}
}
