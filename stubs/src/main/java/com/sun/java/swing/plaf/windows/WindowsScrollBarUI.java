/*
 * STAND-IN (not part of the product). Replaces the JDK's Windows-only
 * com.sun.java.swing.plaf.windows.WindowsScrollBarUI, which the JDK ships on Windows alone:
 * the scroll bar UI the client's AuScrollPane extends, here with the basic look's painting.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

public class WindowsScrollBarUI extends BasicScrollBarUI {

    public static ComponentUI createUI(JComponent c) {
        return new WindowsScrollBarUI();
    }
}
