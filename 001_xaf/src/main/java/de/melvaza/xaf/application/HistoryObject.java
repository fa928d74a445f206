/*
 * Records one navigation history entry: the content id and tab it refers to, a parameter and the
 * content set loaded for it, plus a display title, icon id, object id and an auto-load flag. The
 * constructors fill only the identifying fields; the rest are set afterwards through setters.
 */
package de.melvaza.xaf.application;

public class HistoryObject
{
    private String contentId;
    private int tabId;
    private boolean autoLoad = false;

    private Object oid = null;
    private Object parameter;
    private Object contentSet;

    private String titel = "";
    private int iconId = -1;

    /**
     * Empty entry with an empty id and tab -1, the same tab value the two-argument constructor
     * uses when no tab is given.
     */
    public HistoryObject()
    {
	contentId = "";
	parameter = null;
	tabId = -1;
	contentSet = null;
    }

    public HistoryObject(String contentId, int tabId, Object parameter)
    {
	this.contentId = contentId;
	this.tabId = tabId;
	this.parameter = parameter;
	contentSet = null;
    }

    public HistoryObject(String contentId, int tabId, Object parameter, Object contentSet)
    {
	this.contentId = contentId;
	this.tabId = tabId;
	this.parameter = parameter;
	this.contentSet = contentSet;
    }

    public HistoryObject(String contentId, Object parameter)
    {
	this.contentId = contentId;
	this.parameter = parameter;
	tabId = -1;
	contentSet = null;
    }

    /**
     * Overloads rather than overrides equals(Object), so collections still compare entries by
     * identity. Two entries match when content id and tab id agree and the parameters are both
     * null or equal; for example, id "a", tab 1, null matches the same triple but not one with a
     * non-null parameter.
     */
    public boolean equals(HistoryObject obj)
    {
	boolean ret = contentId.equals(obj.getContentId()) && tabId == obj.getTabId();

	if (parameter != null && obj.getParameter() != null)
	{
	    ret = ret && parameter.equals(obj.getParameter());
	}
	else if (parameter != null || obj.getParameter() != null)
	{
	    ret = false;
	}
	return ret;
    }

    public boolean getAutoLoad()
    {
	return autoLoad;
    }

    public String getContentId()
    {
	return contentId;
    }

    public Object getContentSet()
    {
	return contentSet;
    }

    public int getIconId()
    {
	return iconId;
    }

    public Object getOID()
    {
	return oid;
    }

    public Object getParameter()
    {
	return parameter;
    }

    public int getTabId()
    {
	return tabId;
    }

    public String getTitel()
    {
	return titel;
    }

    public void setAutoLoad(boolean value)
    {
	autoLoad = value;
    }

    public void setContentId(String id)
    {
	contentId = id;
    }

    /**
     * Setting the same object again leaves its view alone; a failing dispose is printed and the
     * new value is still stored.
     */
    public void setContentSet(Object c)
    {
	// die View des bisherigen ContentSets freigeben, wenn es ersetzt wird
	if (contentSet != null && contentSet != c && contentSet instanceof ContentSet)
	{
	    ViewContent view = ((ContentSet) contentSet).getViewContent();
	    if (view != null)
	    {
		try
		{
		    view.dispose();
		}
		catch (Exception ex)
		{
		    ex.printStackTrace();
		}
	    }
	}
	contentSet = c;
    }

    public void setIconId(int id)
    {
	iconId = id;
    }

    public void setOID(Object value)
    {
	oid = value;
    }

    public void setParameter(Object val)
    {
	parameter = val;
    }

    public void setTabId(int id)
    {
	tabId = id;
    }

    public void setTitel(String value)
    {
	titel = value;
    }
}
