package de.melvaza.xaf.application;

/**
 The interface ContentID manages the ids of the different Components of an Application.
 (Views, Dialogs, etc.)
*/
public interface ContentID
{
	/**
	  A component can be requested to be closed.
	  */
	  static final int CLOSE       = -1;

	/**
	  The complete stack of components have to be closed.
	  */
	  static final int CLOSEALL    = -2;

	  static final int ACTION_TUNNEL = -3;
	  
	  static final int CONTENT_TUNNEL = -4;

	/**
	 Locks the actions of the ApplicationPanel.
	*/
	  static final int APP_ACTION_LOCK   = -18;

	/**
	 Unlocks the action of the ApplicationPanel.
	 See also APP_ACTION_LOCK.
	*/
	  static final int APP_ACTION_UNLOCK = -19;

	  static final int APP_CONTROL_ONLY = -20;

	/**
	  Creates (or shows) the ContentSet represented by the previous history entry.
	 */
	static final int HISTORY_PREV     = -21;

	/**
	  Creates (or shows) the ContentSet represented by the next history entry.
	 */
	static final int HISTORY_NEXT     = -22;

	static final int HISTORY_HOME     = -23;

	/**
	  Creates (or shows) the history view. 
	 */
	static final int HISTORY_INDEX    = -24;

	/**
	  Creates (or shows) the favorite view. 
	 */
	static final int FAVORITE_INDEX    = -25;

	/**
	  Refreshes the current content. 
	 */
	static final int REFRESH     = -26;


	  /**
	   * Zero and the positive values name content to be shown; the negative values above are
	   * requests on content already shown. Every value must stay distinct.
	   */
	  static final int BLANK       = 0;

	  static final int S3LOGO      = 1;

	  static final int S3START     = 2;

	  static final int S3TOOLBAR   = 3;

	  static final int S3BAR       = 4;

	  static final int S3MENU      = 5;

	  static final int S3TICKER    = 6;

	  static final int S3STATUSBAR = 7;

	  static final int S3FASTSEARCH = 8;

	  static final int S3ABOUT     = 9;

	/**
	  URL view
	*/
	  static final int URLVIEW     =   20;

	/**
	  Send mail view
	*/
	  static final int SENDMAILVIEW  = 21;

	/**
	  Open file
	*/
	  static final int DATEIOPEN  = 22;
}
