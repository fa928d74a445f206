package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.ui.components.text.DecimalDocument;

/**
 * Text field whose document is a DecimalDocument; setDecimalPlaces stores the number of places and
 * passes it on to that document.
 */
public class VDecimalField extends AbstractVTextField {
  private int places=0;
  private DecimalDocument document=null;
  private Object value;

  public VDecimalField() {
    super();
    document=new DecimalDocument();
    setDocument(document);
    setDefaultFocusListenerEnabled(true);
  }

  public void setDecimalPlaces(int places) {
    this.places=places;
    document.setDecimalPlaces(places);
  }
}
