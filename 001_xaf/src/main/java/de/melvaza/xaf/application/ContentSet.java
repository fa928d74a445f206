package de.melvaza.xaf.application;

import de.melvaza.xaf.application.event.ContentRequestSource;
import de.melvaza.xaf.application.event.LogMessageSource;
import de.melvaza.xaf.swing.SDialog;

import java.awt.Component;

/**
 The ContentSet combines all relevant data for a single Content
 to be displayed by an Application.

 A ContentSet is a combination of ViewComponent or ViewDialog, ViewContent,
 ContentRequestSource and LogMessageSource, plus a contentId and a parameter.
 <p>
 @see ComponentBox
 */
public class ContentSet
{

	/**
	 * The constructor never sets both viewComponent and viewDialog; the setters do not enforce
	 * this.
	 */
	private Component viewComponent;
	private SDialog viewDialog;
	private ViewContent viewContent;
	private ContentRequestSource contentRequestSource;
	private LogMessageSource logMessageSource;
	private String contentId;
	private Object parameter;

	/**
	  Creates a new (empty) ContentSet, to be defined on object level.
	  */
	public ContentSet()
	{
		// Every field stays null; such a set counts as a view, not as a dialog.
		this(null, (ViewContent)null, null, null);
	}

	/**
	  Creates a new ContentSet with the given body of properties.
	  */
	public ContentSet( Component viewComp, ViewContent viewContent,
		ContentRequestSource crs, LogMessageSource lms )
	{
		// viewDialog und viewComponent mutually exclusive!
		if (viewComp instanceof SDialog)
		{
			setViewDialog((SDialog)viewComp);
			setViewComponent(null);
		}
		else
		{
			setViewComponent(viewComp);
			setViewDialog(null);
		}

		// contentId and parameter are not set here and start as null.
		setViewContent(viewContent);
		setContentRequestSource(crs);
		setLogMessageSource(lms);
	}

	/**
	  Access to the contentId of the ContentSet.
	  */
	public String getContentId()
	{
		return contentId;
	}

	/**
	* @return ContentRequest Source
	*/
	public ContentRequestSource getContentRequestSource()
	{
		return contentRequestSource;
	}

	/**
	* @return Log Message Source
	*/
	public LogMessageSource getLogMessageSource()
	{
		return logMessageSource;
	}

	/**
	* @return the parameter
	*/
	public Object getParameter()
	{
		return parameter;
	}

	/**
	  @return ScreenItem
	  */
	public Component getViewComponent()
	{
		return viewComponent;
	}

	/**
	  @return ViewContent
	  */
	public ViewContent getViewContent()
	{
		return viewContent;
	}

	/**
	  @return ViewDialog
	  */
	public SDialog getViewDialog()
	{
		return viewDialog;
	}

	/**
	  Determines whether the content is displayed as a dialog,
	  i.e. a ViewDialog but no ViewComponent is set.
	  */
	public boolean isDialog()
	{
		// When both are set, the content counts as a view, not a dialog.
		if (getViewDialog() != null && getViewComponent() == null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	  Determines whether this ContentSet is displayed as a view.
	  */
	public boolean isView()
	{
		// Exactly the negation of isDialog, so a set with neither component nor dialog is a view.
		if( (getViewComponent()==null) && (getViewDialog()!=null))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	  Sets the contentId of the ContentSet.
	  */
	public void setContentId(String newContentId)
	{
		contentId = newContentId;
	}

	/**
	  Sets the ContentRequest Source
	  */
	public void setContentRequestSource(ContentRequestSource newContentRequestSource)
	{
		contentRequestSource = newContentRequestSource;
	}

	/**
	  Sets the Log Message Source
	  */
	public void setLogMessageSource(LogMessageSource newLogMessageSource)
	{
		logMessageSource = newLogMessageSource;
	}

	/**
	  Sets the parameter of the ContentSet.
	  */
	public void setParameter(Object param)
	{
		parameter = param;
	}

	/**
	  Sets the ViewComponent
	  */
	public void setViewComponent(Component newViewComponent)
	{
		viewComponent = newViewComponent;
	}

	/**
	  Sets the ViewContent.<br>
	  NULL allowed.
	  */
	public void setViewContent(ViewContent newViewContent)
	{
		viewContent = newViewContent;
	}

	/**
	  Sets the ViewDialog
	  */
	public void setViewDialog(SDialog newViewDialog)
	{
		viewDialog = newViewDialog;
	}
}
