/*
 * Static Swing helpers for the client UI: copying column widths and appearance between tables,
 * building labels, panels, radio buttons and check boxes preset to the AuColor default colours,
 * taking selected business objects from a list view on a form, walking component and window
 * hierarchies, running code on the event dispatch thread, showing option dialogs, clearing
 * listeners from column and selection models, and finding the next editable table cell. The
 * methods keep no shared state and can be called in any order. Most overload families funnel into
 * one full-argument variant that holds the logic, so a change there reaches every shorter
 * overload.
 */
package compass.aurora.client.ui;

import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.ui.is.NewsLauncher;
import compass.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.Condition;
import core.aurora.service.ObjectUtil;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Window;
import java.net.URL;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;

public class UiUtils {

    /**
     * Private, so the class is used only through its static methods.
     */
    private UiUtils() {
    }

    /**
     * Copies each column's current width from etalon into the same view index of table as a
     * preferred width, so table's own resize mode still applies; nothing happens when the column
     * counts differ.
     */
    public static void alignTablesWidth(JTable etalon, JTable table) {
        int columnCount = etalon.getColumnCount();
        if (columnCount == table.getColumnCount()) {
            for (int i = 0; i < columnCount; i++) {
                table.getColumnModel().getColumn(i).setPreferredWidth(etalon.getColumnModel().getColumn(i).getWidth());
            }
        }
    }

    /**
     * Widths are aligned only under the equal-column-count rule above, while font, grid colour,
     * row height and both the column and row selection modes are always copied.
     */
    public static void alignTables(JTable etalon, JTable table) {
        alignTablesWidth(etalon, table);
        table.setFont(etalon.getFont());
        table.setGridColor(etalon.getGridColor());
        table.setRowHeight(etalon.getRowHeight());
        table.getColumnModel().getSelectionModel().setSelectionMode(etalon.getColumnModel().getSelectionModel().getSelectionMode());
        table.setSelectionMode(etalon.getSelectionModel().getSelectionMode());
    }

    /**
     * The component fills the centre under a one-pixel top border in the given colour, and an
     * empty 18 by 19 label reserves a fixed strip on the east side.
     */
    public static JPanel createScrollGap(JComponent component, Color color) {
        JPanel tot = createPanel(new BorderLayout());
        tot.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, color));
        tot.add(component, BorderLayout.CENTER);
        JLabel totSpan = createLabel();
        totSpan.setPreferredSize(new Dimension(18, 19));
        tot.add(totSpan, BorderLayout.EAST);
        return tot;
    }

    /**
     * Takes the first selected object; an empty selection array becomes an AuWarningException
     * carrying the caller's warning text.
     */
    public static BusinessObject getSelectedObjectFromForm(AuForm form, String viewName, String warning) throws AuException {
        BusinessObject[] bos = getSelectedObjectsFromForm(form, viewName, warning);
        if (bos.length > 0) {
            return bos[0];
        } else {
            throw new AuWarningException(warning);
        }
    }

    /**
     * Only a ListView is accepted. A null selection, a non-list view and any failure of getView
     * are all caught below and rethrown as whatever Util.transform builds from them. An empty
     * array is returned unchanged, which is why the single-object variant checks the length.
     */
    public static BusinessObject[] getSelectedObjectsFromForm(AuForm form, String viewName, String warning) throws AuException {
        try {
            View view = form.getView(viewName);
            if (view instanceof ListView) {
                BusinessObject[] bos = ((ListView) view).getSelectedObjects();
                if (bos != null) {
                    return bos;
                } else {
                    throw new AuWarningException(warning);
                }
            } else {
                throw new Exception("Основная вьюшка на форме не является списковой");
            }
        } catch (Exception ex) {
            throw Util.transform("Ошибка взаимодействия с формой", ex);
        }
    }

    /**
     * Climbs getParent recursively until it meets a Frame or Dialog, so the returned window is
     * always one of those two. If the chain ends without one, the null parent reaches the check
     * and a NullPointerException is thrown.
     */
    public static Window getWindowForComponent(Component parentComponent) {
        if (parentComponent == null) {
            throw new NullPointerException();
        }
        return (parentComponent instanceof Frame || parentComponent instanceof Dialog)
            ? (Window) parentComponent
            : getWindowForComponent(parentComponent.getParent());
    }

    /**
     * Descends from a visible window through its visible owned windows to one that owns none. The
     * argument must be visible, otherwise IllegalArgumentException is thrown.
     */
    public static Window getLeafWindow(Window w) {
        if (w == null) {
            throw new NullPointerException();
        }
        if (!w.isVisible()) {
            throw new IllegalArgumentException();
        }
        // Keeps only non-null owned windows that are currently visible.
        List ownedVisibleWindows = CollectionUtil.filter(w.getOwnedWindows(), new Condition() {
            public boolean proper(Object obj) {
                Window w = (Window) obj;
                return w != null && w.isVisible();
            }
        });
        // With one child and with several, the last element of the filtered list is followed, so
        // both branches pick the same way.
        switch (ownedVisibleWindows.size()) {
            case 0:
                return w;
            case 1:
                return getLeafWindow((Window) ownedVisibleWindows.get(0));
            default:
                return getLeafWindow((Window) ownedVisibleWindows.get(ownedVisibleWindows.size() - 1));
        }

    }

    /**
     * Fails with NullPointerException when c has no Frame or Dialog ancestor, and with
     * IllegalArgumentException when that window is hidden.
     */
    public static Window getLeafWindowForComponent(Component c) {
        return getLeafWindow(getWindowForComponent(c));
    }

    /**
     * Follows getParent to the top of the hierarchy; a component without a parent is returned
     * itself.
     */
    public static Component getRootComponent(Component c) {
        if (c == null) {
            throw new NullPointerException();
        }
        for (; c.getParent() != null; c = c.getParent()) {
        }
        return c;
    }

    /**
     * An already visible dialog is left alone. Otherwise setVisible(true) runs on a new thread, so
     * a modal dialog blocks that thread rather than the caller. The caller then waits through
     * ObjectUtil.waitQuiet until the dialog reports itself visible.
     */
    public static void setVisible(final Dialog dialog) {
        if (dialog == null) {
            throw new NullPointerException();
        }
        if (dialog.isVisible()) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                dialog.setVisible(true);
            }
        }).start();
        ObjectUtil.waitQuiet(new Condition() {
            public boolean proper(Object obj) {
                return dialog.isVisible();
            }
        });
    }

    /**
     * The owner comes from getWindowForComponent, so the cast to Dialog in the else branch holds,
     * and a parent with no Frame or Dialog ancestor throws NullPointerException. The dialog is
     * modal, holds the option pane in its centre, is packed to its preferred size and is placed
     * relative to the parent.
     */
    public static JDialog createDialog(JOptionPane optionPane, Component parentComponent, String title) {
        Window window = getWindowForComponent(parentComponent);
        JDialog dialog;
        if (window instanceof Frame) {
            dialog = new JDialog((Frame) window, title, true);
        } else {
            dialog = new JDialog((Dialog) window, title, true);
        }
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(optionPane, BorderLayout.CENTER);
        dialog.pack();
        dialog.setLocationRelativeTo(parentComponent);
        return dialog;
    }

    /**
     * Stamps the current time into AuToolkit as the last input event time before the programmatic
     * click fires the button's listeners.
     */
    public static void doClick(AbstractButton button) {
        AuToolkit.setLastInputEventWhen(System.currentTimeMillis());
        button.doClick();
    }

    /**
     * Any checked failure, such as interruption or an exception thrown by the runnable, is logged
     * as a warning and not rethrown, so callers get no sign of it. SwingUtilities.invokeAndWait
     * throws an Error when called on the dispatch thread, and that is not caught here.
     */
    public static void invokeAndWait(Runnable runnable) {
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (Exception ex) {
            LoggerContainer.warning(ex);
        }

    }

    /**
     * On the dispatch thread the runnable runs directly, because invokeAndWait would throw there;
     * on any other thread the caller blocks until it has run.
     */
    public static void invokeInDispatcher(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            UiUtils.invokeAndWait(runnable);
        }
    }

    /**
     * Lightweight components get revalidate, which queues a layout pass. Other components are
     * validated at once. Both are then repainted.
     */
    public static void update(Component c) {
        if (c instanceof JComponent) {
            c.revalidate();
        } else {
            c.validate();
        }
        c.repaint();
    }

    /**
     * Waiting for a no-op posted to the event queue guarantees that every event queued before it
     * has been dispatched; on the dispatch thread itself nothing is done.
     */
    public static void flushPendingEvents() {
        if (!SwingUtilities.isEventDispatchThread()) {
            UiUtils.invokeAndWait(ObjectUtil.VOID_RUNNABLE);
        }
    }

    /**
     * Works only when the application's component is an Applet: a NewsLauncher gets the URL and
     * the applet context, a progress watcher for the application and the visual component as
     * owner. Any other component only produces a warning in the log.
     */
    public static void redirect(Application app, URL url) {
        if (app.getComponent() instanceof Applet) {
            LoggerContainer.info("redirecting to " + url.toString());
            Applet applet = (Applet) app.getComponent();
            AuProgressWatcher pr = new AuProgressWatcher(app);
            NewsLauncher newsLauncher = new NewsLauncher(url, applet.getAppletContext());
            newsLauncher.setProgressWatcher(pr);
            newsLauncher.setOwner(app.getVisualComponent());
            newsLauncher.launch();
            LoggerContainer.info("redirected!");
        } else {
            LoggerContainer.warning(app.getComponent().getClass().getName() + " can't be redirected");
        }
    }

    public static int showOptionDialog(Component parentComponent,
                                       Object message,
                                       String title, int optionType,
                                       int messageType,
                                       Icon icon,
                                       Object[] options,
                                       Object initialValue) {

        // Returns the chosen option index, or JOptionPane.CLOSED_OPTION (-1) when the dialog is
        // closed without a choice.
        return JOptionPane.showOptionDialog(parentComponent,
                message, title, optionType, messageType, icon, options, initialValue);
    }

    public static int showMessageDialog(Component parentComponent, Object message, String title) {
        return showMessageDialog(parentComponent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * DEFAULT_OPTION with no custom options shows a single OK button, so the result is 0 for OK or
     * -1 when closed.
     */
    public static int showMessageDialog(Component parentComponent, Object message, String title, int messageType) {
        return showOptionDialog(parentComponent, message, title,
                JOptionPane.DEFAULT_OPTION, messageType, null, null, null);
    }

    /**
     * Returns YES_OPTION (0), NO_OPTION (1) or CLOSED_OPTION (-1).
     */
    public static int showConfirmDialog(Component parentComponent, Object message, String title) {
        return showOptionDialog(parentComponent, message, title,
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
    }

    /**
     * The text goes through StringUtil.toString, so any object can be passed; a null colour or
     * font leaves the look-and-feel default in place.
     */
    public static JLabel createLabel(Object text, Color background, Color foreground, Font font) {
        JLabel label = new JLabel(StringUtil.toString(text));
        if (background != null) {
            label.setBackground(background);
        }
        if (foreground != null) {
            label.setForeground(foreground);
        }
        if (font != null) {
            label.setFont(font);
        }
        return label;
    }

    public static JLabel createLabel(Object text, Font font) {
        return createLabel(text, AuColor.COLOR_BACK, AuColor.COLOR_FORE, font);
    }

    public static JLabel createLabel(Object text, Color background, Color foreground) {
        return createLabel(text, background, foreground, null);
    }

    public static JLabel createLabel(Object text) {
        return createLabel(text, AuColor.COLOR_BACK, AuColor.COLOR_FORE);
    }

    public static JLabel createLabel(Color background, Color foreground) {
        return createLabel(null, background, foreground);
    }

    public static JLabel createLabel() {
        return createLabel(AuColor.COLOR_BACK, AuColor.COLOR_FORE);
    }

    /**
     * A null layout keeps JPanel's default FlowLayout, while both colours are set as given, even
     * when null.
     */
    public static JPanel createPanel(LayoutManager layout, Color background, Color foreground) {
        JPanel pane = new JPanel();
        if (layout != null) {
            pane.setLayout(layout);
        }
        pane.setBackground(background);
        pane.setForeground(foreground);
        return pane;
    }

    public static JPanel createPanel(LayoutManager layout) {
        return createPanel(layout, AuColor.COLOR_BACK, AuColor.COLOR_FORE);
    }

    public static JPanel createPanel(Color background, Color foreground) {
        return createPanel(null, background, foreground);
    }

    public static JPanel createPanel() {
        return createPanel(AuColor.COLOR_BACK, AuColor.COLOR_FORE);
    }

    public static JRadioButton createRadioButton(String text, Color background, Color foreground) {
        JRadioButton b = new JRadioButton(text);
        b.setBackground(background);
        b.setForeground(foreground);
        return b;
    }

    public static JRadioButton createRadioButton(String text) {
        return createRadioButton(text, AuColor.COLOR_BACK, AuColor.COLOR_FORE);
    }

    public static JCheckBox createCheckBox(String text, boolean selected, Color background, Color foreground) {
        JCheckBox b = new JCheckBox(text, selected);
        b.setBackground(background);
        b.setForeground(foreground);
        return b;
    }

    public static JCheckBox createCheckBox(String text, boolean selected) {
        return createCheckBox(text, selected, AuColor.COLOR_BACK, AuColor.COLOR_FORE);
    }

    /**
     * The icon path is resolved by AuForm.class.getResource, so it is relative to AuForm's package
     * unless it starts with a slash; the text is cleared and the maximum size capped at 26 by 26.
     */
    public static void makeButtonUseIcon(JButton b, String icon, String tooltip) {
        b.setIcon(new ImageIcon(AuForm.class.getResource(icon)));
        b.setText(null);
        b.setToolTipText(tooltip);
        b.setMaximumSize(new Dimension(26, 26));
        b.revalidate();
    }

    public static void removeAllListSelectionListeners(DefaultListSelectionModel lsm) {
        // getListeners returns an array, so removing listeners inside the loop does not disturb
        // the iteration.
        ListSelectionListener[] listeners = lsm.getListeners(ListSelectionListener.class);
        for (ListSelectionListener listener : listeners)
            lsm.removeListSelectionListener(listener);
    }


    /**
     * A null model is ignored. A non-null selection model is cast to DefaultListSelectionModel, so
     * any other selection model type throws ClassCastException.
     */
    public static void removeAllListeners(DefaultTableColumnModel desc) {
        if (desc == null) return;
        removeAllTableModelListeners(desc);
        if (desc.getSelectionModel() != null) {
            removeAllListSelectionListeners((DefaultListSelectionModel) desc.getSelectionModel());
        }
    }

    public static void removeAllTableModelListeners(DefaultTableColumnModel desc) {
        if (desc == null) return;
        TableColumnModelListener[] listeners = desc.getListeners(TableColumnModelListener.class);
        for (TableColumnModelListener listener : listeners)
            desc.removeColumnModelListener(listener);
    }

    /**
     * Scans rightwards from the cell after (row, column) and wraps to following rows, returning
     * the first cell the table reports editable. The Point's x holds the row and y the column.
     * Null means no such cell before the last row. Example: columns {2, 5} from (0, 5) finds no
     * column after 5, moves to row 1 and tests (1, 2) first.
     */
    public static Point getNextEditableCell(JTable table, int row, int column, int... columns) {
        int totalRows = table.getRowCount();
        int currentRow = row;
        int currentColumn = column;
        while (true) {
            currentColumn = calculateNextColumn(table, currentColumn, columns);
            if (currentColumn == -1) {
                currentRow++;
                // On wrapping to a new row the search restarts before column 0, so column 0 of
                // the new row is tried too.
                currentColumn = -1;
                if (currentRow >= totalRows) {
                    return null;
                }
                continue;
            }
            if (table.isCellEditable(currentRow, currentColumn)) {
                return new Point(currentRow, currentColumn);
            }
        }
    }

    /**
     * Returns the next candidate column after column in the current row, or -1 when none is left.
     */
    private static int calculateNextColumn(JTable table, int column, int... columns) {
        int totalColumns = table.getColumnCount();
        // A null or empty list means every column is searched.
        if (columns == null || columns.length == 0) {
            int possibleColumn = column + 1;
            if (possibleColumn < totalColumns) {
                return possibleColumn;
            } else {
                return -1;
            }
        }
        // The first listed entry greater than column wins, so the list is meant to be ascending.
        // Example: {1, 4, 3} from column 1 gives 4 and never tries 3. Entries are not checked
        // against the column count.
        for (int col : columns) {
            if (column < col) {
                return col;
            }
        }
        return -1;
    }

    /**
     * Tries to commit the value being edited; if the editor refuses, for example because the value
     * is invalid, editing is cancelled and that value is dropped.
     */
    public static void stopEdit(JTable table) {
        TableCellEditor editor = table.getCellEditor();
        if (editor != null) {
            if (!editor.stopCellEditing()) {
                editor.cancelCellEditing();
            }
        }
    }
}
