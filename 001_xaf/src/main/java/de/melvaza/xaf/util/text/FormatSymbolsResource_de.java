package de.melvaza.xaf.util.text;

import de.melvaza.xaf.swing.SListResourceBundle;

/**
 * German default format symbols.
 *
 * <dl>
 *  <dt>SYMBOLS</dt>
 * <dd>
 *  a string containing the following chars:<br>
 *  <li>negative sign (default: '-')</li>
 *  <li>Number grouping, preferably ',' (default: ',')</li>
 *  <li>Number decimal separator (default: '.')</li>
 *  <li>Currency grouping (default: ',')</li>
 *  <li>Currency decimal separator (default: '.')</li>
 * </dd>
 * <dt>DATUM_FORMAT</dt>
 * <dd>
 *  a string containing:<br>
 *  <li>Input Datum separator</li>
 *  <li>Datum format</li>
 * <br>
 * like: '/DMY'
 * </dd>
 * <dt>NUMBER_FORMAT</dt>
 * <dd>
 * number formatting like "#,###.###"
 * </dd>
 * <dt>CURRENCY_FORMAT</dt>
 * <dd>
 * currency number formatting like "#,###.##"
 * </dd>
 * <dt>DATUM_IN_PATTERNS</dt>
 * <dd>
 *  a string array containing input datum patterns, like: {"d.M.yy", "d/m/yy"}
 * </dd>
 * <dt>DATUM_SHORT_IN_PATTERNS</dt>
 * <dd>
 *  a string array containing short form input datum patterns, like: {"d.M.", "d/m/"}
 * </dd>
 * <dt>DATUM_OUT_PATTERN</dt>
 * <dd>
 *  the output pattern, like "dd.MM.yyyy"
 * </dd>
 * <dt>DATUM_SHORT_OUT_PATTERN</dt>
 * <dd>
 *  the short form output pattern, like "d.M."
 * </dd>
 * </dl>
 */
public class FormatSymbolsResource_de extends SListResourceBundle{

	/**
	 * Read by FormatSymbols.initialize. SYMBOLS "-.,.," makes '.' the grouping mark and ',' the
	 * decimal mark. ".DMY" sets '.' as the separator and the order day, month, year. In the number
	 * formats ',' and '.' only mark positions, not displayed characters.
	 */
	private static Object[][] contents = {
	{"SYMBOLS",					"-.,.,"},
	{"NUMBER_FORMAT",			"#,###.###"},
	{"CURRENCY_FORMAT",			"#,###.##"},
	{"DATUM_FORMAT",			".DMY"},
	{"DATUM_IN_PATTERNS",		new String[] { "d.M.yy", "d/M/yy" }},
	{"DATUM_SHORT_IN_PATTERNS",	new String[] { "d.M.", "d/M/" }},
	{"DATUM_OUT_PATTERN",		"dd.MM.yyyy"},
	{"DATUM_SHORT_OUT_PATTERN",	"d.M."}
	};

	public Object[][] getContents(){
		return contents;
	}
}
