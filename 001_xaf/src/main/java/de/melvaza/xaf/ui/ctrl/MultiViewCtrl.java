package de.melvaza.xaf.ui.ctrl;

import de.melvaza.xaf.application.ContentSet;
import de.melvaza.xaf.application.event.ContentRequestEvent;
import de.melvaza.xaf.application.event.ContentRequestListener;
import de.melvaza.xaf.ui.event.MultiViewEvent;
import de.melvaza.xaf.ui.event.MultiViewListener;
import de.melvaza.xaf.ui.view.MultiView;
import de.melvaza.xaf.ui.view.MultiViewTitle;

/**
 * The MultiViewCtrl works as intermediate between a MultiView and a ContentSet.
 */
public abstract class MultiViewCtrl extends Ctrl implements MultiViewListener, ContentRequestListener {
    private ContentSet currentContentSet = null;
    /**
     * Set by selectionChanged; contentRequested relies on it having been set.
     */
    private MultiView multiView = null;


public MultiViewCtrl() {
	super();
}
public boolean actionPerformed(MultiViewEvent ev) {
  MultiView dTab = (MultiView)ev.getSource();
  boolean saveOK = true;
  // button index 2 cancels, every other button saves
  if(ev.getButtonIndex() == 2) {
  	saveOK = dTab.cancelData();
  } else {
  	saveOK = dTab.saveData();
  }
  if(saveOK) {
  	fireContentRequestet(new ContentRequestEvent(this, "CLOSE", null));
  }
  return saveOK;
}
	/**
	 * This method connects the ContentSet with the MultiView.
	 * The listeners are removed from the previous ContentSet and added to the new one:
	 * the MultiView receives property changes from the bean-source (texts, buttons etc.),
	 * the model of the MultiView receives the log messages and this controller
	 * receives the content requests.
	 */
	private void connectContentSet(MultiView multiView, ContentSet newContentSet) {
		ContentSet oldContentSet = currentContentSet;
		if(oldContentSet != null) {
			if(oldContentSet.getViewContent() != null) {
				oldContentSet.getViewContent().removePropertyChangeListener(multiView);
			}
			if(oldContentSet.getLogMessageSource() != null && multiView.getModel() != null) {
				oldContentSet.getLogMessageSource().removeLogMessageListener(multiView.getModel());
			}
			if(oldContentSet.getContentRequestSource() != null) {
				oldContentSet.getContentRequestSource().removeContentRequestListener(this);
			}
		}
		if(newContentSet != null) {
			if(newContentSet.getViewContent() != null) {
				newContentSet.getViewContent().addPropertyChangeListener(multiView);
			}
			if(newContentSet.getLogMessageSource() != null && multiView.getModel() != null) {
				newContentSet.getLogMessageSource().addLogMessageListener(multiView.getModel());
			}
			if(newContentSet.getContentRequestSource() != null) {
				newContentSet.getContentRequestSource().addContentRequestListener(this);
			}
		}
		currentContentSet = newContentSet;
	}
public void contentRequested(ContentRequestEvent ev) {
  // A translated index of 0 or below, or a multiple of 100, is passed upward; any other index
  // selects that page here: 3 selects page 3, while 200 is forwarded.
  int index = multiView.translateIDToIndex(ev.getContentID());
  if(index <= 0 || index % 100 == 0) {
	  ContentRequestEvent event = new ContentRequestEvent(this, ev.getContentID(), ev.getContentParent());
		// The header title is exposed as the parent title only while the request is being fired.
		MultiViewTitle.setParentMultiViewTitle(multiView.getHeaderTitle());
	  fireContentRequestet(event);
	  MultiViewTitle.setParentMultiViewTitle(null);
  } else {
  	multiView.setSelectedIndex(index);
  }
}
public abstract de.melvaza.xaf.application.ContentSet createContentSet(MultiViewEvent ev);
public void selectionChanged(MultiViewEvent ev) {
  // Events from other sources are ignored.
  if(!(ev.getSource() instanceof MultiView)) {
  	return;
  }
  MultiView mView = (MultiView)ev.getSource();
  int index = ev.getSelectedIndex();
  multiView = mView;
	ContentSet contentSet = mView.getContentSetAt(index);
  if(contentSet == null) {
  	// The content ID is put on the event only when a new set has to be created.
  	ev.setSelectedContentId(mView.translateIndexToID(index));
  	contentSet = createContentSet(ev);
  }
  if(contentSet == null) {
  	// An empty ContentSet stands in, so connecting and storing always receive a non-null set.
  	contentSet = new ContentSet();
  }
	// Listeners are connected before the set is stored in the view.
	connectContentSet(mView, contentSet);
	mView.setContentSetAt(index, contentSet);
}
}
