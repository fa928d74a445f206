/*
 * Compares strings in three ways: plainly by lexical order, as numbers by sign and then digit
 * count, and as text with case folding when caseSensitive is false (the default). Every public
 * compare method first calls checkNull. It treats an empty string like null and settles any case
 * where either side is null, so the later code can assume two non-empty strings. The only state is
 * the caseSensitive flag, which compareText reads on each call.
 */
package de.melvaza.xaf.util.text;

public class StringComparator {

  /**
   * Sentinel from checkNull meaning "both non-empty, compare contents". checkNull otherwise
   * returns only -1, 0 or 1, so MIN_VALUE cannot clash with a real result.
   */
  private static final int CONTINUE = Integer.MIN_VALUE;

  private static final boolean USE_TO_UPPERCASE = false;


  private boolean caseSensitive = false;

  private boolean nullfirst = true;

  private boolean nullGreater = false;

  private boolean nullSmaller = false;


  /**
   * Because nullfirst is true, a null or empty value sorts before any non-empty one, and "" equals
   * null. Example: checkNull("", "a") returns -1.
   */
  private int checkNull(String text1, String text2) {
    if( (text1 != null) && (text1.length() == 0))
      text1 = null;
    if( (text2 != null) && (text2.length() == 0))
      text2 = null;
    // After the empty-to-null step, this reference test is true when both are null.
    if( text1 == text2)
      return 0;
    if( text1 == null)
      return nullfirst ? -1 : 1;
    if( text2 == null)
      return nullfirst ? 1 : -1;
    return CONTINUE;
  }

  public int compareDatum(String text1, String text2) {
    int result = checkNull(text1, text2);
    if( result != CONTINUE)
      return result;
    return text1.compareTo(text2);
  }

  public int compareDecimal(String s1, String s2) {
    int result = checkNull(s1, s2);
    if( result != CONTINUE)
      return result;
    // charAt(0) cannot fail because checkNull has already ruled out empty strings.
    char c1 = s1.charAt(0);
    char c2 = s2.charAt(0);
    // A negative value sorts below a non-negative one. When both are negative, swapping reverses
    // the order so that the larger magnitude comes first.
    if( c1 == '-') {
      if( c2 != '-')
        return -1;
      // beide negativ: Reihenfolge umkehren
      String s = s1;
      s1 = s2;
      s2 = s;
    }
    else if( c2 == '-') { // da gilt 'c1' != '-'...
      return 1;
    }
    // The integer part is the text before '.', or the whole string. A longer integer part wins:
    // "12.5" vs "3.75" gives 2 - 1 = 1, and equal lengths fall through to lexical order, e.g.
    // "3.5" < "3.75".
    int i1 = s1.indexOf('.');
    int i2 = s2.indexOf('.');
    if( i1 < 0)
      i1 = s1.length();
    if( i2 < 0)
      i2 = s2.length();
    if( i1 != i2)
      return i1 - i2;
    return s1.compareTo(s2);
  }

  public int compareNumber(String s1, String s2) {
    int result = checkNull(s1, s2);
    if( result != CONTINUE)
      return result;
    char c1 = s1.charAt(0);
    char c2 = s2.charAt(0);
    if( c1 == '-') {
      if( c2 != '-')
        return -1;
      String s = s1;
      s1 = s2;
      s2 = s;
    }
    else if( c2 == '-') { // da gilt 'c1' != '-'...
      return 1;
    }
    // Total length decides first: "100" vs "99" returns 3 - 2 = 1.
    if( s1.length() != s2.length())
      return s1.length() - s2.length();
    return s1.compareTo(s2);
  }

  /**
   * Characters are upper-cased only when they differ. At the first pair that still differs, the
   * difference is returned; for "abc" vs "ABD" that is 'C' - 'D' = -1. When one string is a prefix
   * of the other, the shorter sorts first.
   */
  private int compareStringIgnoreCase(String s1, String s2) {
    int len = (s1.length() < s2.length() ? s1.length() : s2.length());
    for( int pos = 0; pos < len; pos++) {
      char c1 = s1.charAt(pos);
      char c2 = s2.charAt(pos);
      if( c1 != c2) {
        char u1 = Character.toUpperCase(c1);
        char u2 = Character.toUpperCase(c2);
        if( u1 != u2)
          return u1 - u2;
      }
    }
    return s1.length() - s2.length();
  }

  public int compareText(String text1, String text2) {
    int result = checkNull(text1, text2);
    if( result != CONTINUE)
      return result;
    if( caseSensitive)
      return text1.compareTo(text2);
    return compareStringIgnoreCase(text1, text2);
  }

  public boolean isCaseSensitive() {
    return caseSensitive;
  }

  public void setCaseSensitive(boolean newCaseSensitive) {
    this.caseSensitive = newCaseSensitive;
  }

}
