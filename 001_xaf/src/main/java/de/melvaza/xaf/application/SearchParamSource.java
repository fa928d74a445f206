/*
 * Declares fixed string names for customer search parameters and a single lookup that returns the
 * current value for one of those names.
 */
package de.melvaza.xaf.application;

public interface SearchParamSource {
   public static final String P_KONZERN_NR      = "KONZNR";
   public static final String P_KUNDEN_NR       = "KUNDENNR";
   public static final String P_KONTO_NR        = "KONTONR";
   public static final String P_IDENT_NR        = "IDENTNR";
   public static final String P_KUND_NR         = "KUNDNR";
   public static final String P_VORNAME         = "VORNAME";
   public static final String P_NAME            = "NAME";
   public static final String P_PLZ             = "PLZ";
   public static final String P_ORT             = "ORT";
   public static final String P_LAND            = "LAND";
   public static final String P_KUNDENTYP       = "KUNDENTYP";
   public static final String P_KATEGORIE       = "KATEGORIE";
   public static final String P_KB_NAME         = "KB_NAME";
   public static final String P_KB_KUNDEN_NR    = "KB_KUNDEN_NR";
   public static final String P_SEKTOR          = "SEKTOR";
   public static final String P_SEGMENT         = "SEGMENT";
   public static final String P_RELKAT          = "RELKAT";
   public static final String P_RELKAT_OP       = "RELKAT_OP";
   /**
    * Callers can pass any of the P_ constants as paramName; what comes back for other names is
    * left to the implementing class.
    */
   public String getSearchParam(String paramName);
}
