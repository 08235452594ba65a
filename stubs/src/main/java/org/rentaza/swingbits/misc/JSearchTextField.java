/*
 * Stand-in for org.rentaza.swingbits.misc.JSearchTextField of the patched swingbits fork (no
 * artifact serves it): the search field of org.oxbow:swingbits 1.3.0 (it draws the search icon),
 * extended by a data search. Typing asks the grid's business data info for the values of the
 * column that match the text (searchSearchingKeys) and shows them in the check list; checks made
 * before stay in the list's data. The search runs off the event thread; while it runs the popup
 * menu may not close. The column's filter cache restores the last search text and checked values.
 */
package org.rentaza.swingbits.misc;

import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidgetFilterPopupCache;

import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.rentaza.swingbits.list.CheckList;
import org.rentaza.swingbits.popup.PopupWindow;

public class JSearchTextField extends org.oxbow.swingbits.misc.JSearchTextField {

    private static final long serialVersionUID = 1L;

    /**
     * Pause after the last key stroke before the search starts, ms.
     */
    private static final int SEARCH_DELAY = 400;

    private final CheckList list;
    private final PaginatedNavigationGridWidgetFilterPopupCache cache;
    private final JScrollPane scrollPane;
    private final PopupWindow.PopupMenuWindow menu;
    private final Timer searchTimer;
    private PaginatedWidgetBusinessDataInfo businessDataInfo;
    private int column = -1;
    private volatile int searchNumber;

    public JSearchTextField(CheckList list, PaginatedNavigationGridWidgetFilterPopupCache cache,
            JScrollPane scrollPane, PopupWindow.PopupMenuWindow menu) {
        this.list = list;
        this.cache = cache;
        this.scrollPane = scrollPane;
        this.menu = menu;
        searchTimer = new Timer(SEARCH_DELAY, e -> search(getText()));
        searchTimer.setRepeats(false);
        if (cache != null && cache.getSearchKeysSearchRequest() != null) {
            setText(cache.getSearchKeysSearchRequest());
        }
        getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                searchTimer.restart();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                searchTimer.restart();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                searchTimer.restart();
            }
        });
    }

    public void setBusinessDataInfo(PaginatedWidgetBusinessDataInfo businessDataInfo) {
        this.businessDataInfo = businessDataInfo;
    }

    /**
     * Sets the column to search in and fills the list with the values matching the current text.
     */
    public void setColumn(int column) {
        this.column = column;
        if (businessDataInfo != null) {
            list.setViewConverter(businessDataInfo.getConverterToViewableStringForColumn(column));
        }
        if (cache != null && cache.getSearchRequest() != null) {
            for (Map.Entry<String, Boolean> entry : cache.getSearchRequest().getSearchKeys().entrySet()) {
                list.getAllData().put(entry.getKey(), entry.getValue());
            }
        }
        search(getText());
    }

    private void search(final String text) {
        if (businessDataInfo == null || column < 0) {
            return;
        }
        final int number = ++searchNumber;
        if (menu != null) {
            menu.setCanBeClosed(false);
        }
        Thread worker = new Thread(() -> {
            List<String> keys = null;
            try {
                keys = businessDataInfo.searchSearchingKeys(column, text);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final List<String> result = keys;
            SwingUtilities.invokeLater(() -> {
                if (number != searchNumber) {
                    return;
                }
                if (result != null) {
                    list.setData(result);
                    scrollPane.getViewport().setViewPosition(new java.awt.Point(0, 0));
                }
                if (menu != null) {
                    menu.setCanBeClosed(true);
                }
            });
        }, "filter-search");
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Stops a pending search; a running one no longer changes the list.
     */
    public void shutdown() {
        searchTimer.stop();
        searchNumber++;
        if (menu != null) {
            menu.setCanBeClosed(true);
        }
    }
}
