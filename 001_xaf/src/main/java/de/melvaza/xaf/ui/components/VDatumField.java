package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.ui.components.text.DatumFormat;

public class VDatumField extends AbstractVTextField {
  /**
   * Ten columns, applied by the constructor.
   */
  public static final int DEFAULT_COLUMNS=10;

  /**
   * Date field: one DatumFormat object both formats and parses the value.
   */
  public VDatumField() {
    super();
    DatumFormat format=new DatumFormat();
    setFormater(format);
    setParser(format);
    setColumns(DEFAULT_COLUMNS);
    setDefaultFocusListenerEnabled(true);
  }
}
