/*
 * Turns a code string of at least five characters into a dotted form, and extracts such a code
 * from free text by collecting its digits.
 */
package de.melvaza.xaf.ui.components.text;

public class BranchenCodeFormat extends java.text.Format {

  public BranchenCodeFormat() {
    super();
  }

  public StringBuffer format(Object obj, StringBuffer result,
                             java.text.FieldPosition fieldPos) {

    if (obj == null) {
      return result;
    }

    if (!(obj instanceof String)) {
      throw new IllegalArgumentException("Can't format " + obj.getClass().getName() + " as Branchencode");
    }

    final String branchenCode = (String)obj;

    // Strings shorter than five characters are rejected, and characters after the fifth are
    // dropped. Example: "12345" becomes "12.34.5", and "1234567" also gives "12.34.5".
    if (branchenCode.length() < 5) {
      throw new IllegalArgumentException("Can't format String with lenght >= 5 as Branchencode");
    }

    StringBuffer sb = new StringBuffer();
    sb.append(branchenCode.substring(0, 2));
    sb.append('.');
    sb.append(branchenCode.substring(2, 4));
    sb.append('.');
    sb.append(branchenCode.substring(4, 5));
    
    result.append(sb);

    return result;
  }

  public Object parseObject(String text, java.text.ParsePosition result) {
    // Starts from five zeros and overwrites them from the left with each digit found, skipping all
    // other characters. Example: "12.3" yields "12300" with index 3. Text without digits yields
    // "00000" with index 0, which Format.parseObject(String) reports as a ParseException.
    StringBuffer localBranchenCode = new StringBuffer("00000");
    int index = 0;

    if (text == null) {
      return null;
    }

    for (int i = 0; i < text.length(); i++) {
      if (Character.isDigit(text.charAt(i))) {
        localBranchenCode.setCharAt(index++, text.charAt(i));

        if (index >= 5) {
          break;
        }
      }
    }

    result.setIndex(index);
    return localBranchenCode.toString();
  }
}
