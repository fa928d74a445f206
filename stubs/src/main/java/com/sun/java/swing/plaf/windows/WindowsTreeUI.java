/*
 * Stand-in for the Windows look and feel's tree delegate, which a Linux JDK does not have.
 * It hands all work on to javax.swing.plaf.basic.BasicTreeUI.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTreeUI;

public class WindowsTreeUI extends BasicTreeUI {
}
