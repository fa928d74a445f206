/*
 * Properties table filled from a classpath resource named in dotted form.
 */
package de.melvaza.xaf.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SProperties extends Properties {
  public SProperties() {
    super();
  }
  /**
   * A null name leaves the table empty, because load returns early.
   */
  public SProperties(String propertyFile) {
    super();
    load(propertyFile);
  }
  @Override
  public String getProperty(String key) {
    return super.getProperty(key);
  }
  public void load(String propertyFile) {
    if (propertyFile == null) {
      return;
    }
    // "de.app.config" becomes "/de/app/config.properties"; the leading slash makes the lookup
    // start at the classpath root rather than at this class's package.
    String name = "/" + propertyFile.replace('.','/') + ".properties";
    InputStream in = getClass().getResourceAsStream(name);
    // A missing resource is skipped and read errors are caught, so the caller gets no exception
    // either way; the finally block closes the stream once it was opened.
    if (in != null) {
      try {
        super.load(in);
      }
      catch (IOException e) {
      }
      finally {
        try {
          in.close();
        }
        catch (IOException e) {
        }
      }
    }
  }
  @Override
  public Object put(Object key, Object value) {
    return super.put(key, value);
  }
}
