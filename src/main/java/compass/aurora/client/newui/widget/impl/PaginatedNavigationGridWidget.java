/*
 * Shows a data grid one server-side page at a time, with a footer holding a page combo box, a
 * "Shown from … to …" label and first, previous, next and last buttons. Every page change goes
 * through selectPage, which stops cell editing, hands the zero-based page to the SwitchPageAction
 * and syncs the combo box and label. Page counts and selection state come from the
 * PaginatedWidgetBusinessDataInfo, so setSwitchPageAction and setBusinessDataInfo must be called
 * before any navigation or refresh. A shared lock flag keeps programmatic combo box updates from
 * re-triggering page loads. Arrow keys and Enter move the active cell editor between rows holding
 * DataModel values.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.GenericTableModel;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.TableColumnAdjuster;
import compass.aurora.client.newui.widget.commands.SwitchPageAction;

import core.aurora.client.newui.AuColor;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.widget.impl.GenericValueEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import jiconfont.icons.FontAwesome;

import org.rentaza.swingbits.table.filter.TableRowFilterSupport;

public class PaginatedNavigationGridWidget extends GridWidget {

    private final JLabel paginationStatusLabel;
    /**
     * Zero-based index of the page shown; the combo box and status label display it plus one.
     */
    private int currentPage = 0;
    private final JComboBox<String> pagesComboBox;
    /**
     * Set while code changes the combo box, so the item listener ignores the events that causes.
     */
    private boolean lock;

    private final Color STATUS_BAR_SUCCESS_COLOR = AuColor.COLOR_FORE;

    private boolean rearranged = false;
    private boolean isJumpOnSecondClick = false;

    private SwitchPageAction switchPageAction;
    private PaginatedWidgetBusinessDataInfo businessDataInfo;

    private TableRowFilterSupport filterSupport;
    /**
     * One filter popup cache per column id, created on first request and kept for the widget's
     * life.
     */
    private final Map<Integer, PaginatedNavigationGridWidgetFilterPopupCache> filterPopupCaches = new HashMap<>();

    private final int PAGE_BUTTON_HEIGHT = 20;
    private final int PAGE_BUTTON_FONT_SIZE = 20;

    private TableColumnAdjuster columnAdjuster;
    private boolean fitColumnWidthToContents;

    public PaginatedNavigationGridWidget(final String title, final UiNode parent, final TableModelDescriptor descriptor, final boolean enableShadow, final boolean fitColumnWidthToContents, final Side... sides) {
        super(title, parent, descriptor, enableShadow, false, false, sides);

        //====================================================
        // disable column and cell selection and sorting
        //====================================================
        grid.setRowSorter(null);
        // Row selection is turned off because moving between cells goes through keyPressed and the
        // cell editor instead.
        grid.setRowSelectionAllowed(false);
        grid.setColumnSelectionAllowed(false);
        grid.setCellSelectionEnabled(false);
        //====================================================

        paginationStatusLabel = new JLabel(getTextToPaginationStatusLabel(0, 0, 0));
        paginationStatusLabel.setForeground(AuColor.COLOR_FORE);
        paginationStatusLabel.setFont(UIManager.getFont("Grid.statusLabelFont"));
        paginationStatusLabel.setPreferredSize(new Dimension(220, PAGE_BUTTON_HEIGHT));

        JLabel pageNumberSelectionLabel = new JLabel("Page:");
        pageNumberSelectionLabel.setForeground(AuColor.COLOR_FORE);
        pageNumberSelectionLabel.setFont(UIManager.getFont("Grid.statusLabelFont"));
        pageNumberSelectionLabel.setPreferredSize(new Dimension(35, PAGE_BUTTON_HEIGHT));

        pagesComboBox = new JComboBox<>();
        // Combo box items are one-based labels, so "3" selects page index 2; DESELECTED events and
        // changes made under the lock are ignored, so only a user's choice loads a page.
        pagesComboBox.addItemListener(e -> {
            if (!isLocked() && e.getStateChange() != ItemEvent.DESELECTED) {
                selectPage(Integer.parseInt(e.getItem().toString()) - 1, true);
            }
        });

        JPanel footerPanel = footer;
        JPanel compoBoxPanel = UiUtils.getComboBox(pagesComboBox, UIManager.getColor("Widget.footerColor"), 68, PAGE_BUTTON_HEIGHT, false);
        // The inherited footer content is cleared and replaced by the pagination bar built below.
        footerPanel.removeAll();
        footerPanel.setLayout(new BorderLayout());

        // switch to first page
        final JButton firstPageButton = UiUtils.createButtonWithIconAutoFit(UiUtils.createDefaultIcon(FontAwesome.ARROW_CIRCLE_O_LEFT, PAGE_BUTTON_FONT_SIZE, AuColor.COLOR_FORE));
        firstPageButton.setPreferredSize(new Dimension(PAGE_BUTTON_HEIGHT, PAGE_BUTTON_HEIGHT));
        firstPageButton.setMaximumSize(firstPageButton.getPreferredSize());
        firstPageButton.addActionListener(e -> {
            // The first and previous buttons do nothing on page 0, so no reload is requested for
            // the page already shown.
            if(currentPage > 0) {
                switchToFirstPage(true);
            }
        });
        // switch to the prev page
        final JButton prevPageButton = UiUtils.createButtonWithIconAutoFit(UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOUBLE_LEFT, PAGE_BUTTON_FONT_SIZE, AuColor.COLOR_FORE));
        prevPageButton.setPreferredSize(new Dimension(PAGE_BUTTON_HEIGHT, PAGE_BUTTON_HEIGHT));
        prevPageButton.setMaximumSize(prevPageButton.getPreferredSize());
        prevPageButton.addActionListener(e -> {
            if(currentPage > 0) {
                selectPage(currentPage - 1, true);
            }
        });

        // switch to the next page
        final JButton nextPageButton = UiUtils.createButtonWithIconAutoFit(UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOUBLE_RIGHT, PAGE_BUTTON_FONT_SIZE, AuColor.COLOR_FORE));
        nextPageButton.setPreferredSize(new Dimension(PAGE_BUTTON_HEIGHT, PAGE_BUTTON_HEIGHT));
        nextPageButton.setMaximumSize(nextPageButton.getPreferredSize());
        nextPageButton.addActionListener(e -> {
            // getMaxPages returns the last zero-based page index, not a count, so next and last
            // stop once that index is reached.
            if(currentPage < getMaxPages()) {
                selectPage(currentPage + 1, true);
            }
        });

        // switch to the last page
        final JButton lastPageButton = UiUtils.createButtonWithIconAutoFit(UiUtils.createDefaultIcon(FontAwesome.ARROW_CIRCLE_O_RIGHT, PAGE_BUTTON_FONT_SIZE, AuColor.COLOR_FORE));
        lastPageButton.setPreferredSize(new Dimension(PAGE_BUTTON_HEIGHT, PAGE_BUTTON_HEIGHT));
        lastPageButton.setMaximumSize(lastPageButton.getPreferredSize());
        lastPageButton.addActionListener(e -> {
            if(currentPage < getMaxPages()) {
                switchToLastPage();
            }
        });

        JPanel paginationPanel = new JPanel();
        paginationPanel.setLayout(new BoxLayout(paginationPanel, BoxLayout.LINE_AXIS));
        paginationPanel.setBackground(UIManager.getColor("Widget.footerColor"));
        paginationPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, UIManager.getColor("Pagination.borderColor")));
        paginationPanel.add(Box.createRigidArea(new Dimension(5,0)));
        statusLabel.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
        paginationPanel.add(statusLabel, BorderLayout.WEST);

        JPanel flow = new JPanel();
        flow.setLayout(new FlowLayout(FlowLayout.RIGHT));
        flow.setBackground(UIManager.getColor("Widget.footerColor"));
        JPanel box = new JPanel();
        box.setLayout(new BoxLayout(box, BoxLayout.LINE_AXIS));
        box.setBackground(UIManager.getColor("Widget.footerColor"));
        box.add(pageNumberSelectionLabel);
        box.add(compoBoxPanel);
        box.add(paginationStatusLabel);
        box.add(Box.createRigidArea(new Dimension(5,0)));
        box.add(firstPageButton);
        box.add(prevPageButton);
        box.add(nextPageButton);
        box.add(lastPageButton);
        box.add(Box.createRigidArea(new Dimension(10,0)));
        flow.add(box);
        paginationPanel.add(flow, BorderLayout.NORTH);
        footer.add(paginationPanel, BorderLayout.NORTH);

        setAutoscrollOnCheckBoxActions(false);

        grid.setColumnSelectionAllowed(true);

        this.fitColumnWidthToContents = fitColumnWidthToContents;
        // Only in this mode is columnAdjuster created; refresh and setColumnAdjusterWidthPadding
        // check the flag or null before using it.
        if (fitColumnWidthToContents) {
            // disable preferred size for grid header
            grid.getTableHeader().setPreferredSize(null);
            grid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            this.columnAdjuster = new TableColumnAdjuster(grid);
        }
    }

    private void lock() {
        this.lock = true;
    }
    private void unlock() {
        this.lock = false;
    }
    private boolean isLocked() { return this.lock; }

    public void switchToFirstPage(boolean reloadInBackground) {
        this.selectPage(0, reloadInBackground);
    }

    public void switchToLastPage() {
        this.selectPage(getMaxPages(), true);
    }

    // setup custom filters
    @Override
    protected JTable setupGrid(final JTable table) {
        // The filter support built here is later given the business data info in
        // setBusinessDataInfo, which fails if this method has not run.
        filterSupport = TableRowFilterSupport.forFilter(new PaginatedNavigationGridWidgetFilter(table))
                .searchable(true)
                .actions(true)
                .useTableRenderers(true)
                .setParent(parent)
                .setWidget(this)
                .applyAndGetFilterSupport();
        return table;
    }

    private String getTextToPaginationStatusLabel(int from, int to, int total) {
        return "Shown from "+ from + " to " + to + ". " +
                "Total: " + total + "";
    }

    /**
     * Example: 45 items at 20 per page gives ceil(2.25) = 3, minus 1, so index 2 (pages 0 to 2); 0
     * items gives -1, so the combo box gets no entries. When data is null it returns 1 without
     * reading businessDataInfo.
     */
    private int getMaxPages() {
        if (data == null) {
            return 1;
        } else {
            return (int) Math
                    .ceil((double) businessDataInfo.getItemsCount()
                            / (double) businessDataInfo.getItemsPerPage()) - 1;
        }
    }

    /**
     * Editing stops first so a pending cell value is committed before the page reloads. The combo
     * box is updated under the lock, so its listener does not call back into this method; when the
     * call comes from that listener the lock is still clear, and it is taken here before the
     * selection is set.
     */
    private void selectPage(int page, boolean reloadInBackground) {
        stopEdition();
        switchPageAction.setPage(page);
        if(reloadInBackground) {
            switchPageAction.invokeManuallyInBackground();
        } else {
            switchPageAction.invokeManually();
        }

        currentPage = page;

        if(!isLocked()) {
            lock();
            pagesComboBox.setSelectedItem(Integer.toString(page + 1));
            unlock();
        }
        updateStatusLabel();
    }

    /**
     * Clearing happens before the lock is taken, and the listener skips the DESELECTED events this
     * fires. Adding to an empty combo box auto-selects the first item, which would load page 0 if
     * the lock were not held during the loop.
     */
    private void updateComboBoxItems() {
        if (isLocked()) {
            return;
        }

        pagesComboBox.removeAllItems();

        lock();
        for(int i = 0;i<=getMaxPages();i++) {
            pagesComboBox.addItem(Integer.toString(i + 1));
        }
        pagesComboBox.setSelectedItem(Integer.toString(currentPage + 1));
        unlock();
    }

    /**
     * Example: page index 2, 20 per page, 45 items gives start 40 and end 60, clamped to 45, shown
     * as "Shown from 41 to 45. Total: 45". With 0 items it shows "from 1 to 0".
     */
    private void updateStatusLabel() {
        final int startIndex = currentPage * businessDataInfo.getItemsPerPage();
        int finishIndex = startIndex + businessDataInfo.getItemsPerPage();

        if(finishIndex > businessDataInfo.getItemsCount()) {
            finishIndex = businessDataInfo.getItemsCount();
        }
        paginationStatusLabel.setText(
                getTextToPaginationStatusLabel(startIndex + 1, finishIndex, businessDataInfo.getItemsCount())
        );
    }

    /**
     * After the base refresh reloads the rows, the page list, range label and status bar are
     * rebuilt, and column widths are refit to the new content.
     */
    @Override
    public void refresh(Object param) throws Exception {
        super.refresh(param);
        updateAfterFiltering();
        if (fitColumnWidthToContents) {
            columnAdjuster.adjustColumns();
        }
    }

    void updateAfterFiltering() {
        updateComboBoxItems();
        updateStatusLabel();

        // Shows "All" when the select-all flag is set instead of a count, since rows on other
        // pages are not loaded.
        String statusBarText = "Total records: " + businessDataInfo.getTotalCount() + ", selected: ";
        if (businessDataInfo.getAllSelectionValue()) {
            statusBarText += "All";
        } else {
            statusBarText += businessDataInfo.getSelectedCount();
        }

        updateStatusBar(statusBarText, STATUS_BAR_SUCCESS_COLOR);
    }

    /**
     * Select-all is stored as a flag in businessDataInfo, not on row objects, and then the whole
     * form is refreshed through its director. The parent must be a GenericForm; any failure,
     * including a wrong cast, is printed and not thrown.
     */
    @Override
    protected void allSelectionChanged(final boolean value, final int selectedColumnId, final boolean selectedColumnSelectionOnly) {
        businessDataInfo.changeAllSelectionFlag(value, selectedColumnSelectionOnly);
        try {
            ((GenericForm)getParentNode()).getWidgetDirector().refresh();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Left empty, so the base class does not mark loaded row objects; select-all is kept in
     * businessDataInfo instead.
     */
    @Override
    protected void selectValueToAllCheckBoxes(List objList, boolean value, int col) {}

    @Override
    protected void updateHeaderCheckBoxValue(final boolean value) {
        // Header check-box updates can arrive before setBusinessDataInfo has been called, so a
        // missing info object is skipped.
        if(businessDataInfo != null) {
            businessDataInfo.changeAllSelectionFlag(value, false);
        }
    }

    public void setSwitchPageAction(SwitchPageAction switchPageAction) {
        this.switchPageAction = switchPageAction;
    }

    public void setBusinessDataInfo(PaginatedWidgetBusinessDataInfo businessDataInfo) {
        this.businessDataInfo = businessDataInfo;
        filterSupport.setBusinessDataInfo(businessDataInfo);
    }

    /**
     * The same cache instance is returned for a column on every later call, which lets a filter
     * popup reuse its earlier search state.
     */
    public PaginatedNavigationGridWidgetFilterPopupCache getFilterPopupCache(int columnId) {
        if(!filterPopupCaches.containsKey(columnId)) {
            filterPopupCaches.put(columnId, new PaginatedNavigationGridWidgetFilterPopupCache());
        }
        return filterPopupCaches.get(columnId);
    }

    public Set<Integer> getColumnsWithActiveFilters() {
        return filterSupport.getColumnsWithActiveFilters();
    }

    public boolean isRearranged() {
        return rearranged;
    }

    public void setRearranged(boolean rearranged) {
        this.rearranged = rearranged;
    }

    /**
     * Up, right, down and left map to direction codes 1, 3, 5 and 7. Enter moves down but does not
     * wrap past the last row. Tab is consumed without moving. Any other key falls through
     * unconsumed.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        final int code = e.getKeyCode();
        boolean selectionChangeCommand = true;
        switch (code) {
            case KeyEvent.VK_UP:
                tryToJump(1);
                break;
            case KeyEvent.VK_RIGHT:
                tryToJump(3);
                break;
            case KeyEvent.VK_DOWN:
                tryToJump(5);
                break;
            case KeyEvent.VK_LEFT:
                tryToJump(7);
                break;
            case KeyEvent.VK_TAB:
                break;
            case KeyEvent.VK_ENTER:
                tryToJump(5, true);
                break;
            default :
                selectionChangeCommand = false;
                break;
        }
        if (selectionChangeCommand) {
            e.consume();
        }
    }

    /**
     * Any running edit is stopped before the target cell is edited, and the caret is put at the
     * start of a text editor.
     */
    private void editCellOnKeyPress(int editedRow, int editedColumn) {
        if (grid.isEditing()) {
            grid.getCellEditor().stopCellEditing();
        }
        grid.requestFocus(true);
        grid.editCellAt(editedRow, editedColumn);
        final Component editor = grid.getEditorComponent();
        if (editor != null && editor instanceof JTextComponent) {
            ((JTextComponent) editor).setCaretPosition(0);
        }
    }

    private void tryToJump(int direction) {
        tryToJump(direction, false);
    }

    // direction: 1 - up, 3 - right, 5 - down, 7 - left
    private void tryToJump(int direction, boolean blockOutOfBounds) {
        int _row = grid.getEditingRow(), _column = grid.getEditingColumn();
        final int startRow = _row;
        if (_row >= 0 && _column >= 0) {
            if (grid.getCellEditor(_row, _column) instanceof GenericValueEditor) {
                GenericValueEditor editor = (GenericValueEditor) grid.getCellEditor(_row, _column);
                editor.setRestrictStopOnError(!isJumpOnSecondClick);
                if (!editor.stopCellEditing()) {
                    return;
                }
            }
            Object value = null;
            boolean haveJumpedToNewLap = false;
            do {
                switch (direction) {
                    case 5:
                        _row++;
                        break;
                    case 1:
                        _row--;
                        break;
                    case 3:
                        _column++;
                        break;
                    case 7:
                        _column--;
                        break;
                }
                if (_row < 0 || _row > grid.getRowCount() - 1) {
                    haveJumpedToNewLap = true;
                    switch (direction) {
                        case 1:
                            _row = (blockOutOfBounds) ? startRow : grid.getRowCount() - 1;
                            break;
                        case 5:
                            _row = (blockOutOfBounds) ? startRow : 0;
                            break;
                    }
                }

                if (_column <= 0 || _column > grid.getColumnCount() - 1) {
                    switch (direction) {
                        case 3:
                            _column = (blockOutOfBounds) ? _column - 1 : 1;
                            break;
                        case 7:
                            _column = (blockOutOfBounds) ? _column + 1 : grid.getColumnCount() - 1;
                            break;
                    }
                }
                value = ((GenericTableModel) grid.getModel()).getData().get(_row);
            } while (!(value instanceof DataModel) && !(blockOutOfBounds && haveJumpedToNewLap));
            grid.changeSelection(_row, _column, false, false);
            setSelectionInModelListByRowIndex(_row);
            editCellOnKeyPress(_row, _column);
            return;
        }
    }

    /**
     * Has no effect unless the widget was built with fitColumnWidthToContents set.
     */
    public void setColumnAdjusterWidthPadding(int columnAdjusterWidthPadding) {
        if (columnAdjuster != null) {
            columnAdjuster.setColumnHeaderWidthPadding(columnAdjusterWidthPadding);
        }
    }
}
