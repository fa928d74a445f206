package de.melvaza.xaf.ui.view;

import java.awt.event.ActionEvent;

/**
 * Description: interface for tab contents handling the OK and cancel actions
 */
public interface TabContent{
   /**
    * Handlers for the cancel and OK actions of the content.
    */
   void bCANCEL_actionPerformed(ActionEvent e);
   void bOKAY_actionPerformed(ActionEvent e);
}
