package de.melvaza.xaf.ui.ctrl;

import de.melvaza.xaf.application.ContentSet;
import de.melvaza.xaf.application.event.ContentRequestEvent;
import de.melvaza.xaf.application.event.ContentRequestListener;
import de.melvaza.xaf.ui.event.DoppelTabEvent;
import de.melvaza.xaf.ui.event.DoppelTabListener;
import de.melvaza.xaf.ui.view.DoppelTab;

import java.util.Hashtable;

/**
 * The DoppelTabCtrl works as intermediate between a DoppelTab and a ContentSet.
 *
 */
public abstract class DoppelTabCtrl extends Ctrl implements DoppelTabListener, ContentRequestListener {
    private ContentSet currentContentSet = null;

public boolean actionPerformed(DoppelTabEvent ev) {
  DoppelTab dTab = (DoppelTab)ev.getSource();
  dTab.getContentSets().elements();
  boolean saveOK = true;
  // button index 2 cancels, every other button saves
  if(ev.getButtonIndex() == 2) {
  	saveOK = dTab.cancelData();
  } else {
  	saveOK = dTab.saveData();
  }
  // Closing is requested only if saving or cancelling succeeded; the caller also receives the
  // result.
  if(saveOK) {
  	fireContentRequestet(new ContentRequestEvent(this, "CLOSE", null));
  }
  return saveOK;
}
/**
 * Invoked, when a component in a ContentSet (bean-source) requested a differen ContentSet (DoppelTab).
 */
public void contentRequested(ContentRequestEvent ev) {
  // The request is fired again with this controller as its source.
  ContentRequestEvent event = new ContentRequestEvent(this, ev.getContentID(), ev.getContentParent());
  fireContentRequestet(event);
}
public abstract de.melvaza.xaf.application.ContentSet createContentSet(DoppelTabEvent ev);
	private ContentSet getContentSet() {
		return currentContentSet;
	}
public void selectionChanged(DoppelTabEvent ev) {
  DoppelTab dTab = (DoppelTab)ev.getSource();
  // The untranslated tab index, used below as the position for showContentSet.
  int index = ev.getSelectedIndex();
  // The cache of content sets is keyed by tab index, not by the translated ID.
  Integer key = new Integer(ev.getSelectedIndex());
  ContentSet newContentSet = null;
  Hashtable contentSets = dTab.getContentSets();
  // From here on the event carries the ID instead of the index; createContentSet sees the ID.
  ev.setSelectedIndex(dTab.translateIndexToID(ev.getSelectedIndex()));

  if(contentSets.containsKey(key) == true) {
  	newContentSet = (ContentSet)contentSets.get(key);
  } else {
  	newContentSet = createContentSet(ev);
  	// A null result is not cached, so createContentSet is called again the next time this tab is
  	// selected.
  	if(newContentSet != null) {
  		contentSets.put(key, newContentSet);
  	}
  }
	// This also runs for null, which detaches the listeners from the previously shown set.
	setContentSet(dTab, newContentSet);
	showContentSet(dTab, index, getContentSet());
}
	/**
	 * This method connects the ContentSet with the DoppelTab.
	 * The listeners are removed from the previous ContentSet and added to the new one:
	 * the DoppelTab receives property changes from the bean-source (texts, buttons etc.),
	 * the model of the DoppelTab receives the log messages and this controller
	 * receives the content requests.
	 * <p/>
	 * @param newContentSet de.melvaza.xaf.application.ContentSet
	 */
	private void setContentSet(DoppelTab doppelTab, ContentSet newContentSet) {
		// Removing from the old set before adding to the new one means reselecting the same set
		// does not register listeners twice.
		ContentSet oldContentSet = currentContentSet;

		if(oldContentSet != null) {
			if(oldContentSet.getViewContent() != null) {
				oldContentSet.getViewContent().removePropertyChangeListener(doppelTab);
			}
			if(oldContentSet.getLogMessageSource() != null && doppelTab.getModel() != null) {
				oldContentSet.getLogMessageSource().removeLogMessageListener(doppelTab.getModel());
			}
			if(oldContentSet.getContentRequestSource() != null) {
				oldContentSet.getContentRequestSource().removeContentRequestListener(this);
			}
		}
		if(newContentSet != null) {
			if(newContentSet.getViewContent() != null) {
				newContentSet.getViewContent().addPropertyChangeListener(doppelTab);
			}
			if(newContentSet.getLogMessageSource() != null && doppelTab.getModel() != null) {
				newContentSet.getLogMessageSource().addLogMessageListener(doppelTab.getModel());
			}
			if(newContentSet.getContentRequestSource() != null) {
				newContentSet.getContentRequestSource().addContentRequestListener(this);
			}
		}
		currentContentSet = newContentSet;
	}
	private void showContentSet(DoppelTab doppelTab, int index, ContentSet contentSet) {
	  if(doppelTab == null || contentSet == null) {
	  	return;
	  }
	  doppelTab.setComponentAt(index, contentSet.getViewComponent());
	  if(contentSet != null && contentSet.getViewContent() != null) {
		  // postLoad runs only if preLoad returns true.
		  if(contentSet.getViewContent().preLoad() == true) {
		  contentSet.getViewContent().postLoad(); 
		}
	}
}
}
