/*
 * Stand-in for org.rentaza.swingbits.popup.PopupWindow of the patched swingbits fork (no artifact
 * serves it; org.oxbow:swingbits 1.3.0 has a PopupWindow whose buildContent returns the content and
 * which has no owner window, no shutdown and no menu that may refuse to close). A popup window owned
 * by a window: makeMenu builds the content through buildContent into the menu window, show places
 * it at screen coordinates, shutdown closes it. It closes itself when it loses focus, unless the
 * menu is flagged as not closable.
 */
package org.rentaza.swingbits.popup;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public abstract class PopupWindow {

    /**
     * Window holding the popup content.
     */
    public static class PopupMenuWindow extends JWindow {

        private static final long serialVersionUID = 1L;

        private boolean canBeClosed = true;

        public PopupMenuWindow(Window owner) {
            super(owner);
        }

        public boolean isCanBeClosed() {
            return canBeClosed;
        }

        public void setCanBeClosed(boolean canBeClosed) {
            this.canBeClosed = canBeClosed;
        }

        public void addSeparator() {
            add(new JSeparator());
        }

        @Override
        public void setBackground(java.awt.Color bgColor) {
            super.setBackground(bgColor);
            getContentPane().setBackground(bgColor);
        }
    }

    private static final int RESIZE_CORNER = 8;

    private final Window owner;
    private final boolean resizable;
    protected PopupMenuWindow menu;
    private Dimension preferredSize;

    public PopupWindow(Window owner, boolean resizable) {
        this.owner = owner;
        this.resizable = resizable;
    }

    /**
     * Fills {@link #menu} with the popup content.
     */
    protected abstract void buildContent();

    /**
     * Creates a new menu window (closing a previous one) and builds its content.
     */
    public void makeMenu() {
        if (menu != null) {
            shutdown();
        }
        menu = new PopupMenuWindow(owner);
        ((JPanel) menu.getContentPane()).setOpaque(true);
        buildContent();
        menu.addWindowFocusListener(new WindowAdapter() {
            @Override
            public void windowLostFocus(WindowEvent e) {
                if (menu != null && menu.isCanBeClosed()) {
                    Window opposite = e.getOppositeWindow();
                    // a dialog opened from the popup keeps it open
                    if (opposite == null || opposite.getOwner() != menu) {
                        shutdown();
                    }
                }
            }
        });
        if (resizable) {
            MouseAdapter resizer = new MouseAdapter() {
                private Point start;
                private Dimension startSize;

                @Override
                public void mouseMoved(MouseEvent e) {
                    menu.setCursor(inCorner(e) ? Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR)
                            : Cursor.getDefaultCursor());
                }

                @Override
                public void mousePressed(MouseEvent e) {
                    start = inCorner(e) ? e.getLocationOnScreen() : null;
                    startSize = menu.getSize();
                }

                @Override
                public void mouseDragged(MouseEvent e) {
                    if (start != null) {
                        Point p = e.getLocationOnScreen();
                        menu.setSize(Math.max(50, startSize.width + p.x - start.x),
                                Math.max(50, startSize.height + p.y - start.y));
                        menu.validate();
                    }
                }

                private boolean inCorner(MouseEvent e) {
                    Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), menu);
                    return p.x >= menu.getWidth() - RESIZE_CORNER && p.y >= menu.getHeight() - RESIZE_CORNER;
                }
            };
            menu.getRootPane().addMouseListener(resizer);
            menu.getRootPane().addMouseMotionListener(resizer);
        }
    }

    public PopupMenuWindow getMenu() {
        return menu;
    }

    public Dimension getPreferredSize() {
        return menu != null && menu.isShowing() ? menu.getSize() : preferredSize;
    }

    /**
     * Size used at the next show; null keeps the content's preferred size.
     */
    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    /**
     * Shows the popup with its upper left corner at the given screen point.
     */
    public void show(Component invoker, int x, int y) {
        if (menu == null) {
            makeMenu();
        }
        beforeShow();
        menu.pack();
        if (preferredSize != null) {
            menu.setSize(preferredSize);
        }
        menu.setLocation(x, y);
        menu.setVisible(true);
        menu.toFront();
    }

    public void show(Component invoker, Point screenPoint) {
        show(invoker, screenPoint.x, screenPoint.y);
    }

    /**
     * Closes the popup and drops its window.
     */
    public void shutdown() {
        if (menu == null) {
            return;
        }
        PopupMenuWindow closing = menu;
        if (closing.isVisible()) {
            beforeHide();
        }
        menu = null;
        closing.setVisible(false);
        closing.dispose();
    }

    protected void beforeShow() {
    }

    protected void beforeHide() {
    }

    /**
     * Action of a popup button: runs {@link #perform()} and closes the popup when it succeeds.
     */
    public class CommandAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        public CommandAction(String name, Icon icon) {
            super(name, icon);
        }

        public CommandAction(String name) {
            super(name);
        }

        @Override
        public final void actionPerformed(ActionEvent e) {
            if (perform()) {
                shutdown();
            }
        }

        protected boolean perform() {
            return true;
        }
    }
}
