/*
 * Builds one- or two-line view titles from a resource key plus free text, optionally prefixed by a
 * parent view's title. A parent is passed in directly, or staged with the static
 * setParentMultiViewTitle before the no-argument constructor runs. Either constructor then clears
 * the staged parent, so it applies to one new instance only. Keys are looked up in the own or
 * parent bundle, and the key itself is used when no bundle is set.
 */
package de.melvaza.xaf.ui.view;

import de.melvaza.xaf.util.SResourceBundle;

/**
 * Titel Informationen für Multiview
 */
public class MultiViewTitle {
  private String title = null;
  private String typeKey = null;
  private String parentTitle = null;
  private String parentKey = null;
  private String trenner = " /";

  private SResourceBundle bundel = null;
  private SResourceBundle parentBundel = null;

  /**
   * Staged parent that the next constructor call reads and then clears.
   */
  private static MultiViewTitle parentMultiViewTitle = null;

  public MultiViewTitle() {
    this(parentMultiViewTitle);
  }
  public MultiViewTitle(MultiViewTitle parentMultiViewTitle) {
    if (parentMultiViewTitle != null) {
      // Takes the parent's own key, title and bundle, not its parent data, so only one level of
      // ancestry appears in the title.
      this.setParentKey(parentMultiViewTitle.getThisKey());
      this.setParentTitle(parentMultiViewTitle.getThisTitle());
      this.setParentBundel(parentMultiViewTitle.getBundel());
    }
    // Cleared even when a parent was passed explicitly, so a staged parent never carries over to a
    // later instance.
    MultiViewTitle.parentMultiViewTitle = null;
  }
  public SResourceBundle getBundel() {
    return bundel;
  }
  public String getLine(int number) {

    String line = " ";
    if (this.getParentKey() != null) {

      switch (number) {
        case 1:
          String tt = this.getParentTitle() != null ? this.getParentTitle() : "";
          // Example: parentKey "K" with no parent bundle and no parent title gives "K" + " " + ""
          // + " /" = "K  /".
          line = getParentResourceString(this.getParentKey()) + " " + tt + trenner;
          break;
        case 2:
          String tempTitel = " ";
          if (this.getThisKey() != null) {
            tempTitel = getResourceString(this.getThisKey());
          }
          if (this.getThisTitle() != null) {
            tempTitel = tempTitel + " " + this.getThisTitle();
          }
          line = tempTitel;
          break;
      }
    }
    else {
      //parentKey == null -_> es gibt kein Titel darueber
      switch (number) {
        case 1:
          String tempTitel = " ";
          if (this.getThisKey() != null) {
            tempTitel = getResourceString(this.getThisKey());
          }
          if (this.getThisTitle() != null) {
            tempTitel = tempTitel + " " + this.getThisTitle();
          }
          line = tempTitel;
          break;
      }
    }
    return line;
  }

  public SResourceBundle getParentBundel() {
    return parentBundel;
  }
  public String getParentKey() {
    return parentKey;
  }
  public String getParentResourceString(String key) {
    return parentBundel != null ? parentBundel.getResourceString(key) : key;
  }
  public String getParentTitle() {
    return parentTitle;
  }
  public String getResourceString(String key) {
    return bundel != null ? bundel.getResourceString(key) : key;
  }
  public String getThisKey() {
    return typeKey;
  }
  public String getThisTitle() {
    return title;
  }
  public String getTitel() {

    // Starts as a single space, so a title with no key becomes "  " + title; with a key, the
    // looked-up text replaces the space.
    String titel = " ";
    if (this.getThisKey() != null) {
      titel = getResourceString(this.getThisKey());
    }
    if (this.getThisTitle() != null) {
      titel = titel + " " + this.getThisTitle();
    }

    return titel;
  }
  public void setBundel(SResourceBundle newBundel) {
    bundel = newBundel;
  }
  public void setParentBundel(SResourceBundle newBundel) {
    parentBundel = newBundel;
  }
  public void setParentKey(String newParentKey) {
    parentKey = newParentKey;
  }
  public static void setParentMultiViewTitle(MultiViewTitle newParentMultiViewTitle) {
    parentMultiViewTitle = newParentMultiViewTitle;
  }
  public void setParentTitle(String newParentTitle) {
    parentTitle = newParentTitle;
  }
  public void setThisKey(String newTypeKey) {
    typeKey = newTypeKey;
  }
  public void setThisTitle(String newTitle) {
    title = newTitle;
  }
}
