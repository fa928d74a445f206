/*
 * Writes one text line to the named file, replacing its contents; an IOException is silently
 * ignored.
 */
package de.melvaza.xaf.swing;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

class SDebug {
  public SDebug() {
  }

  public static void log2File(String name, String txt) {
    try {
      PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(name)));
      out.println(txt);
      out.flush();
      out.close();
    } catch (IOException e) {
    }
  }
}
