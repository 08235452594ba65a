/*
 * Builds a Swing view of a bulk business object as a vertical stack of group blocks, each made of
 * a title pane, a group table and a totals table, under one shared header table. The header's
 * column widths, sort order and filter are copied onto the group tables. setBusinessObject stores
 * the bulk and calls refresh, which rebuilds every block, registers tables in tablesList, then
 * calls initTitle for the header and updateCookedPanel for the optional scroll layout. The view
 * also listens to its own tables: focus clears selection elsewhere, keys record a direction and
 * swallow some keys, and header drags resync widths. Every table model is built from the shared
 * descriptor, so its columns must be defined before refresh runs.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.client.ui.renderers.PrintHeaderRenderer;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultRowSorter;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.UIManager;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;

import net.coderazzi.filters.gui.AutoChoices;
import net.coderazzi.filters.gui.IFilterEditor;
import net.coderazzi.filters.gui.TableFilterHeader;

/**
 * BulkBusinessObjectView
 * В бизнес-объекте все элементы объединяются в группы.
 * Отображение этих элементов реализовано с помощью таблиц.
 * Таблица одной группы не связана с таблицей другой группы.
 * Ширина столбцов всех таблиц синхронизируется с таблицей заголовка.
 */
public abstract class BulkBusinessObjectView extends AuPanelView
        implements FocusListener, KeyListener, MouseListener, MouseMotionListener, RowSorterListener {

    /**
     * источник данных представления
     */
    protected BulkBusinessObject bulk;

    /**
     * Distinct bit values for the direction field, which holds one of them or 0 after a mouse
     * click; jump acts only on DOWN and UP.
     */
    public static final int RIGHT = 1;
    public static final int LEFT = 2;
    public static final int UP = 4;
    public static final int DOWN = 8;
    /**
     * Дескриптор. Описывает столбцы таблицы
     */
    protected TableModelDescriptor descriptor = new TableModelDescriptor();
    /**
     * Содержащая форма
     */
    protected AuForm form;
    /**
     * слушатель моделей таблиц групп
     */
    protected TableModelListener listener;
    /**
     * заголовок конкатенированной таблицы; сами данные находятся в таблицах групп
     */
    protected JTableHeader titleTableHeader;
    /**
     * имя атрибута для сортировки
     */
    protected String itemSortingAttribute = "getProductSapCode";
    /**
     * список таблиц групп
     */
    private List<JTable> tablesList = new LinkedList<JTable>();
    /**
     * таблица-эталон, по которой строится заголовок
     */
    private JTable etalonTable = null;
    /**
     * Панель фильтрации
     */
    protected TableFilterHeader tableFilter = null;
    /**
     * заголовок для конкатенированной таблицы
     */
    protected JScrollPane mainHeader = null;
    /**
     * последнее нажатие клавиши. для перегона фокуса между таблицами
     */
    private int direction = 0;

    /**
     * заранее подготовленная панель с представлением и заголовком
     */
    private JPanel cookedPanel = new JPanel();
    /**
     * использовать заранее подготовленную панельку cookedPanel
     */
    private boolean useCook = false;

    /**
     * A negative value lets the cooked panel stretch; a value of zero or more fixes its preferred
     * width in updateCookedPanel.
     */
    private int cookedPanelWidth = -1;
    /**
     * перегон фокуса только на редактируемые клетки
     */
    private boolean focusOnEditablesOnly = false;
    /**
     * параметры
     */
    protected Font textFont;
    /**
     * Set by initParams from either the print palette or the screen palette, depending on
     * isPrintable.
     */
    protected Font headFont;
    protected Font groupFont;
    protected Color gridColor;
    protected Color headColor;

    /**
     * One entry per non-empty group, in display order; refresh clears and refills it, so callers
     * holding the list see each rebuild.
     */
    private List<GroupItemComponent> displayingItemComponents = new ArrayList<GroupItemComponent>();
    /**
     * When true, refresh re-sorts every non-empty group by getSapCode before building its table.
     */
    private boolean needSort = true;
    /**
     * Set only by the four-argument constructor; when false, that constructor creates no filter
     * header and initTitle takes its header from the first group table.
     */
    private boolean filterable = true;

    /**
     * Creates the filter header but calls neither init nor sets form or listener, so a subclass
     * using it must supply those itself.
     */
    public BulkBusinessObjectView(){
        initTableFilter();
    }


    /**
     * @param printable Объект печатный или обычный.
     * @param form      Содержащая форма.
     */
    public BulkBusinessObjectView(boolean printable, AuForm form) {
        // Like the no-argument constructor, this one does not call init; only the four-argument
        // chain does.
        super(printable);
        this.form = form;
        this.listener = form;
        initTableFilter();
    }

    /**
     * конструктор непечатного представления
     *
     * @param form
     * @param isEditable
     */
    public BulkBusinessObjectView(AuForm form, boolean isEditable) {
        // Delegates down to the four-argument constructor, which ends with filtering enabled.
        this(form, isEditable, false);
    }

    /**
     * конструктор с признаком печати
     *
     * @param form
     * @param isEditable редактируемость
     * @param printable  готовим к печати
     */
    public BulkBusinessObjectView(AuForm form, boolean isEditable, boolean printable) {
        this(form, isEditable, printable, true);
    }

    /**
     * The end of the constructor chain; fields are assigned and the filter header is created
     * before init, so a subclass's init can rely on form, listener and tableFilter.
     */
    public BulkBusinessObjectView(AuForm form, boolean isEditable, boolean printable, boolean filterable) {
        super(printable);
        this.form = form;
        this.listener = form;
        this.filterable = filterable;
        // When filterable is false, tableFilter stays null; sorterChanged checks for null before
        // using it.
        if (this.filterable) initTableFilter();

        init(isEditable);
    }

    private void initTableFilter() {
        // The filter header is created without a table; initTitle attaches it to the header table
        // once that table exists.
        tableFilter = new TableFilterHeader(null, new HackParserModel(), AutoChoices.DISABLED);
        tableFilter.setAutoSelection(false);
        tableFilter.setInstantFiltering(false);
        tableFilter.setBackground(new Color(212, 208, 200));
        tableFilter.setRowHeightDelta(5);
    }


    /**
     * Picks print or screen colours and fonts; UIManager.getFont returns null for a key the look
     * and feel does not define, leaving that font unset on the tables.
     */
    protected void initParams() {
        super.initParams();

        boolean printable = isPrintable();
        if (printable) {
            headColor = AuColor.COLOR_PRINT_BACK;
            gridColor = AuColor.COLOR_PRINT_FORE;
            textFont = UIManager.getFont("Table.printableFont");
            headFont = UIManager.getFont("Table.printableHeadFont");
            groupFont = UIManager.getFont("Table.printableGroupFont");
        } else {
            gridColor = AuColor.COLOR_BACK;
            headColor = Color.decode("#B3B5C2");
            textFont = UIManager.getFont("Table.cellFont");
            headFont = UIManager.getFont("Table.headFont");
            groupFont = UIManager.getFont("Table.groupFont");
        }
    }


    /**
     * Возвращает bulk-бизнес-объект, с которым связана таблица
     *
     * @return bulk-бизнес-объект, с которым связана таблица
     */
    public BusinessObject getBusinessObject() {
        return bulk;
    }

    /**
     * Устанавливает бизнес-объект и перестраивает представление
     */
    public void setBusinessObject(BusinessObject bo) {
        // The object must be a BulkBusinessObject or the cast throws; the whole view is rebuilt
        // from it straight away.
        bulk = (BulkBusinessObject) bo;

        refresh();
    }

    /**
     * Rebuilds the view from scratch on each call, so any tables, listeners and header from the
     * previous build are discarded rather than updated.
     */
    public void refresh() {
        removeAll();
        UiUtils.removeAllListeners(getDescriptor());
        // BorderLayout is set again because removeAll keeps the old layout and the groups go into
        // CENTER.
        setLayout(new BorderLayout());

        // clearing
        tablesList.clear();
        displayingItemComponents.clear();

        // groups panel
        JPanel groupsPanel = new JPanel();
        groupsPanel.setLayout(new BoxLayout(groupsPanel, BoxLayout.Y_AXIS));
        // Placing the stack at NORTH of a BorderLayout keeps each group at its preferred height
        // instead of stretching the blocks to fill spare space.
        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.add(groupsPanel, BorderLayout.NORTH);
        add(centerPanel, BorderLayout.CENTER);
        if (isPrintable()) {
            // for all right margins
            centerPanel.setBackground(AuColor.COLOR_PRINT_BACK);
        }

        // Groups are shown in the order getSortedGroups returns them.
        List<Group> groups = bulk.getSortedGroups();
        for (Object item : groups) {
            Group group = (Group) item;

            // An empty group gets no title, table or totals and no entry in
            // displayingItemComponents.
            if (group.isEmpty())
                continue;


            // customization group sort
            if (needSort) {
                // getItem(0) is reached only for non-empty groups, because of the check above.
                group.resort(group.getItem(0).getClassName(),
                        "getSapCode", 2);
            }

            // group table
            JTable groupTable = getGroupTable(group);
            // Rendering comes first, and the client property makes JTable stop editing when focus
            // leaves it.
            renderGroupTable(groupTable);
            groupTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
            // A row sorter is needed on every group table because sorterChanged fetches it and
            // sets sort keys or a row filter on it.
            groupTable.setAutoCreateRowSorter(true);
            // addTable appends to tablesList before the totals table is added, so the list
            // alternates group table, totals table, group table and so on.
            addTable(groupTable);


            // Fresh descriptors are built per group because the totals model below is bound to
            // this group.
            TableModelDescriptor totalsDescriptor = new TableModelDescriptor();
            buildTotalsDescriptor(totalsDescriptor);
            TableModelDescriptor totalsCRPCPercentDescriptor = new TableModelDescriptor();
            buildTotalsCRPCPercentDescriptor(totalsCRPCPercentDescriptor);
            TableModelDescriptor totalsCRPCAmountDescriptor = new TableModelDescriptor();
            buildTotalsCRPCAmountDescriptor(totalsCRPCAmountDescriptor);

            // Итоги группы
            // table model
            BusinessObjectTableModel groupTotalsModel = new BusinessObjectTableModel(group, totalsDescriptor);
            JTable groupTotalTable = new JTable(groupTotalsModel, totalsDescriptor);
            // The totals table goes straight into tablesList instead of through addTable, so it
            // gets only the focus listener below and no key or mouse listeners.
            tablesList.add(groupTotalTable);
            groupTotalTable.setAutoCreateRowSorter(true);

            // other table configs
            groupTotalTable.setCellSelectionEnabled(true);
            groupTotalTable.setDefaultEditor(AuValue.class, new AuValueEditor());
            groupTotalTable.setDefaultRenderer(AuDate.class, new AuRenderer());
            groupTotalTable.addFocusListener(this);

            JPanel groupTotalPane = new JPanel();
            groupTotalPane.setLayout(new BorderLayout());
            groupTotalPane.add(groupTotalTable, BorderLayout.CENTER);

            // group title
            Component groupTitlePane = createGroupTitlePane(group, groupTable);

            // all group panes are added to groups panel
            groupsPanel.add(groupTitlePane);
            groupsPanel.add(groupTable);
            groupsPanel.add(groupTotalPane);

            // Keeps the three components of this block together so callers can reach a group's
            // title, table and totals as one unit.
            displayingItemComponents.add(new GroupItemComponent(groupTitlePane, groupTable, groupTotalPane));


            UiUtils.alignTables(groupTable, groupTotalTable);
        }

        // header
        JTable firstGroupTable;
        // When every group was empty, a table is still built from the first group so the header
        // has columns to take its widths from; with no groups at all, over the bulk's items.
        if (getAllTables().isEmpty()) {
            if (groups.isEmpty()) {
                try {
                    firstGroupTable = new JTable(new ListTableModel(bulk.getAllSortedItems(), descriptor),
                            descriptor.makeCopy());
                } catch (NoSuchAccessorException ex) {
                    throw new RuntimeException(ex);
                }
            } else {
                // Reached when every group was empty; getGroupTable builds a table for the first
                // group even though it has no rows.
                firstGroupTable = getGroupTable(groups.get(0));
            }
            renderGroupTable(firstGroupTable);
            firstGroupTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
            firstGroupTable.setAutoCreateRowSorter(true);
            addTable(firstGroupTable);
        } else {
            // The first element is the first group table, because each group adds its group table
            // before its totals table.
            firstGroupTable = getAllTables().get(0);
        }
        // The table passed here becomes etalonTable, and it supplies the header when filtering is
        // off or the view is printable.
        initTitle(firstGroupTable);

        updateCookedPanel();
    }

    /**
     * Builds the shared header over all sorted items with its own copy of the columns; only the
     * header row is meant to show, since the scroll pane's preferred height is set to the header's
     * height.
     */
    private void initTitle(JTable groupTable) {
        ListTableModel ltm = null;
        try {
            ltm = new ListTableModel(bulk.getAllSortedItems(), descriptor);
        } catch (NoSuchAccessorException ex) {
            // When the model cannot be built, ltm stays null and the whole header block is
            // skipped, so mainHeader and titleTableHeader keep their previous values, null on the
            // first build.
            ex.printStackTrace();
        }
        if (ltm != null) {
            // конкатенированная таблица заголовка
            JTable tableHeader = new JTable(ltm, descriptor.makeCopy());
            // заголовок
            mainHeader = new JScrollPane(tableHeader, isUseCook() ? JScrollPane.VERTICAL_SCROLLBAR_ALWAYS : JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            mainHeader.setColumnHeaderView(tableHeader.getTableHeader());

            // On screen with filtering, the header table's own header is used and the filter
            // header is attached to it, so users sort and filter the header table and
            // sorterChanged relays the result.
            if (!isPrintable() && filterable) {
                titleTableHeader = tableHeader.getTableHeader();
                tableFilter.setTable(tableHeader);
                mainHeader.setPreferredSize(new Dimension(0, tableFilter.getPreferredSize().height));
            } else {
                // Otherwise the group table's header becomes the title header, and its table is
                // the one syncTablesWidth and sorterChanged treat as the reference.
                titleTableHeader = groupTable.getTableHeader();
                mainHeader.setPreferredSize(new Dimension(0, titleTableHeader.getPreferredSize().height));
            }
            // The two wrappers nest: the empty-border renderer wraps the sort-icon renderer, which
            // wraps the original one.
            titleTableHeader.setDefaultRenderer(new AuSortIconCellRenderer(titleTableHeader.getDefaultRenderer()));
            titleTableHeader.setDefaultRenderer(new AuEmptyBorderCellRenderer(titleTableHeader.getDefaultRenderer()));
            titleTableHeader.setReorderingAllowed(false);
            titleTableHeader.setResizingAllowed(true);
            titleTableHeader.setBackground(headColor);
            titleTableHeader.setFont(headFont);
            if (isPrintable()) {
                // Заголовок в печатную копию
                titleTableHeader.setDefaultRenderer(new PrintHeaderRenderer());
            }
            titleTableHeader.addMouseMotionListener(new TableHeaderToolTipManager(titleTableHeader, descriptor));
            // Registers this view so that mouseDragged resyncs all table widths while a column
            // border is dragged.
            titleTableHeader.addMouseMotionListener(this);
            // After a drag ends, the header's table is revalidated and widths are synced once more
            // so the final column sizes reach every group table.
            titleTableHeader.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    titleTableHeader.getTable().revalidate();
                    syncTablesWidth();
                }
            });
            // sorterChanged is fed only when the header table has a row sorter; no auto row sorter
            // is enabled on it here.
            if (tableHeader.getRowSorter() != null) {
                tableHeader.getRowSorter().addRowSorterListener(this);
            }
        }

        // etalonTable is always the group table passed in, even when the visible header belongs to
        // the separate header table.
        etalonTable = groupTable;
    }

    /**
     * по группе создает панель с заголовком
     *
     * @param group группа
     * @return панель с заголовком группы
     */
    public Component createGroupTitlePane(Group group, JTable table) {
        // The title pane is an AuPanelView with the same print flag, bordered in the grid colour,
        // and holds only the group name label.
        JPanel jGroupTitlePane = new AuPanelView(isPrintable());
        jGroupTitlePane.setBorder(BorderFactory.createLineBorder(this.gridColor));
        jGroupTitlePane.setLayout(new FlowLayout(FlowLayout.LEFT));
        final JLabel groupLabel = new JLabel(group.getName());
        groupLabel.setForeground(getForegroundColor());
        groupLabel.setBackground(getBackgroundColor());
        groupLabel.setFont(this.groupFont);
        jGroupTitlePane.add(groupLabel);
        return jGroupTitlePane;
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List getDisplayingItemComponents() {
        return displayingItemComponents;
    }


    /**
     * данные представления в бизнес-объект не переносятся
     */
    public void updateBO() {

    }


    /**
     * эта будет инициализировать составные части, дополнительные параметры
     */
    protected abstract void init(boolean isEditable);

    /**
     * строит дескриптор итогов группы
     *
     * @param totalsDescriptor
     */
    protected abstract void buildTotalsDescriptor(TableModelDescriptor totalsDescriptor);

    /**
     * дескриптор итогов в процентах
     *
     * @param d
     */
    protected void buildTotalsCRPCPercentDescriptor(TableModelDescriptor d) {
    }

    /**
     * дескриптор итогов в суммах
     *
     * @param d
     */
    protected void buildTotalsCRPCAmountDescriptor(TableModelDescriptor d) {
    }

    /**
     * Returns the scroll pane wrapping the header, or null until initTitle has built one.
     */
    public JScrollPane getTableHeader() {
        return mainHeader;
    }

    public JTableHeader getTitleTableHeader() {
        return titleTableHeader;
    }

    /**
     * геттер для дескриптора
     *
     * @return
     */
    public TableModelDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * создаёт модель таблицы группы по дескриптору
     *
     * @param group
     * @param descriptor
     * @return
     */
    protected ListTableModel createListTableModel(
            Group group, TableModelDescriptor descriptor) throws NoSuchAccessorException {
        // Overridable factory; getGroupTable calls it, so a subclass can supply its own
        // ListTableModel for every group table.
        return new ListTableModel(group, descriptor);
    }

    /**
     * создаются разные типы таблиц для групп
     *
     * @param group
     * @return
     */
    protected JTable getGroupTable(Group group) {
        // Returns null when the model cannot be built; the exception is only printed.
        ListTableModel gtm = null;
        try {
            gtm = createListTableModel(group, descriptor);
        } catch (NoSuchAccessorException ex) {
            ex.printStackTrace();
        }
        if (gtm == null) return null;
        // The listener is read when this method is called, so addTableModelListener affects only
        // tables built afterwards.
        gtm.addTableModelListener(listener);
        // Each table gets its own copy of the column model so its widths can be set apart from the
        // header; passing this lets the table call back into the view.
        return new BulkGroupTable(this, gtm, descriptor.makeCopy());
    }

    /**
     * настройки отображения компонента
     *
     * @param groupTable
     */
    protected void renderGroupTable(JTable groupTable) {

        groupTable.setFont(textFont);
        // Single selection on both rows and columns, together with cell selection, limits the
        // table to one selected cell at a time.
        groupTable.setRowHeight(20);
        groupTable.setGridColor(gridColor);
        groupTable.setBackground(Color.white);
        groupTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        groupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        groupTable.setCellSelectionEnabled(true);
        groupTable.getTableHeader().setReorderingAllowed(false);
        groupTable.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
        groupTable.setDefaultEditor(AuValue.class, new AuValueEditor());

    }

    /**
     * выравнивание двух таблиц; по умолчанию ничего не делает
     *
     * @param t1 - 1-я таблица
     * @param t2 - 2-я таблица
     */
    protected void alignTables(JTable t1, JTable t2) {

    }

    /**
     * Clears the selection in every other registered table so only one cell is highlighted across
     * the whole stack; a source missing from the list gives index -1, which clears all tables.
     */
    public void focusGained(FocusEvent e) {
        JTable activeTable = (JTable) e.getSource();
        int index = tablesList.indexOf(activeTable);
        for (int i = 0; i < tablesList.size(); i++) {
            if (i != index) {
                tablesList.get(i).clearSelection();
            }
        }
    }


    public void focusLost(FocusEvent e) {
    }


    public JTable getEtalonTable() {
        return etalonTable;
    }

    public boolean isNeedSort() {
        return needSort;
    }

    public void setNeedSort(boolean needSort) {
        this.needSort = needSort;
    }

    public void addTable(JTable table) {
        this.tablesList.add(table);
        table.addFocusListener(this);
        table.addKeyListener(this);
        table.addMouseListener(this);
    }


    /**
     * Finds the next GroupTable after the source for DOWN, wrapping to the start, or the previous
     * one for UP, wrapping from the end; totals tables are skipped. For example, with [G0, T0, G1,
     * T1] and source G1 moving DOWN, index 3 holds a totals table, so the search wraps and picks
     * G0. With one group the wrap lands on the source itself.
     */
    public void jump(GroupTable source, int columnIndex, int direction) {
        int index = tablesList.indexOf(source);
        int next = -1;
        if (direction == DOWN) {
            for (int i = index + 1; i < tablesList.size(); i++) {
                if (tablesList.get(i) instanceof GroupTable) {
                    next = i;
                    break;
                }
            }
            if (next == -1) {
                for (int i = 0; i <= index; i++) {
                    if (tablesList.get(i) instanceof GroupTable) {
                        next = i;
                        break;
                    }
                }
            }
        } else if (direction == UP) {
            for (int i = index - 1; i >= 0; i--) {
                if (tablesList.get(i) instanceof GroupTable) {
                    next = i;
                    break;
                }
            }
            if (next == -1) {
                for (int i = tablesList.size() - 1; i >= index; i--) {
                    if (tablesList.get(i) instanceof GroupTable) {
                        next = i;
                        break;
                    }
                }
            }
        }
        // The source's selection is cleared before focus moves, so only the target cell stays
        // selected.
        source.clearSelection();

        GroupTable nextTable = (GroupTable) tablesList.get(next);
        // Moving down enters the first row and moving up enters the last row, while the column
        // index is kept.
        int rowIndex = direction == DOWN ? 0 : nextTable.getRowCount() - 1;
        nextTable.requestFocus();
        nextTable.superChangeSelection(rowIndex, columnIndex, false, false);
    }


    /**
     * @return the useCook
     */
    public boolean isUseCook() {
        return useCook;
    }

    /**
     * @param useCook the useCook to set
     */
    public void setUseCook(boolean useCook) {
        this.useCook = useCook;
    }

    /**
     * @param cookedPanelWidth the cookedPanelWidth to set
     */
    public void setCookedPanelWidth(int cookedPanelWidth) {
        this.cookedPanelWidth = cookedPanelWidth;
    }

    /**
     * обновление заранее подготовленной панели; работает только при useCook
     */
    public void updateCookedPanel() {
        // Works only when useCook was set before refresh, since refresh calls this at its end;
        // initTitle also reads the same flag for its scrollbar policy.
        if (!isUseCook()) return;
        cookedPanel.removeAll();
        cookedPanel.setLayout(new BorderLayout());
        // Reporting a preferred width of 0 lets the surrounding scroll viewport size the panel to
        // its own width, so no horizontal scrollbar appears for the body.
        JPanel hideHBarPanel = new JPanel(new BorderLayout()) {
            public Dimension getPreferredSize() {
                Dimension dim = super.getPreferredSize();
                return new Dimension(0, dim.height);
            }
        };
        // Adding this view moves it out of any previous parent, as Swing allows a component only
        // one parent.
        hideHBarPanel.add(this, BorderLayout.CENTER);

        // без заданной ширины панель растягивается, иначе ширина фиксируется
        if (cookedPanelWidth < 0) {
            // The header sits at NORTH outside the scroll pane, so it stays in place while the
            // groups scroll vertically.
            cookedPanel.add(new JScrollPane(hideHBarPanel), BorderLayout.CENTER);
            if (getTableHeader() != null) {
                cookedPanel.add(getTableHeader(), BorderLayout.NORTH);
            }
        } else {
            // With cookedPanelWidth 800, this panel prefers 800 pixels by its content height, and
            // the outer scroll pane scrolls sideways when the space is narrower.
            JPanel fixSizePanel = new JPanel(new BorderLayout()) {
                public Dimension getPreferredSize() {
                    Dimension dim = super.getPreferredSize();
                    return new Dimension(cookedPanelWidth, dim.height);
                }
            };
            fixSizePanel.setBorder(BorderFactory.createEmptyBorder());
            fixSizePanel.add(new JScrollPane(hideHBarPanel), BorderLayout.CENTER);
            if (getTableHeader() != null) {
                fixSizePanel.add(getTableHeader(), BorderLayout.NORTH);
            }
            cookedPanel.add(new JScrollPane(fixSizePanel), BorderLayout.CENTER);
        }

    }

    public JPanel getCookedPanel() {
        return cookedPanel;
    }


    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }


    /**
     * запоминает направление перегона фокуса и блокирует служебные клавиши
     */
    public void keyPressed(KeyEvent e) {

        // Tab and Right both mean RIGHT, and Enter and Down both mean DOWN; this method only
        // records the direction.
        if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_RIGHT)
            setDirection(RIGHT);
        if (e.getKeyCode() == KeyEvent.VK_LEFT)
            setDirection(LEFT);
        if (e.getKeyCode() == KeyEvent.VK_UP)
            setDirection(UP);
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DOWN)
            setDirection(DOWN);
        // keys locker
        int code = e.getKeyCode();
        // Consuming the event in a key listener keeps JTable's own key bindings from handling it,
        // so these keys cannot start or change an edit.
        if (code == java.awt.event.KeyEvent.VK_F1 || //112
                code == java.awt.event.KeyEvent.VK_F2 || //113
                code == java.awt.event.KeyEvent.VK_F3 || //114
                code == java.awt.event.KeyEvent.VK_F4 || //115
                code == java.awt.event.KeyEvent.VK_F5 || //116
                code == java.awt.event.KeyEvent.VK_F6 || //117
                code == java.awt.event.KeyEvent.VK_F7 || //118
                code == java.awt.event.KeyEvent.VK_F8 || //119
                code == java.awt.event.KeyEvent.VK_F9 || //120
                code == java.awt.event.KeyEvent.VK_F10 || //121
                code == java.awt.event.KeyEvent.VK_F11 || //122
                code == java.awt.event.KeyEvent.VK_F12 || //123

                code == java.awt.event.KeyEvent.VK_F13 ||
                code == java.awt.event.KeyEvent.VK_F14 ||
                code == java.awt.event.KeyEvent.VK_F15 ||
                code == java.awt.event.KeyEvent.VK_F16 ||
                code == java.awt.event.KeyEvent.VK_F17 ||
                code == java.awt.event.KeyEvent.VK_F18 ||
                code == java.awt.event.KeyEvent.VK_F19 ||
                code == java.awt.event.KeyEvent.VK_F20 ||
                code == java.awt.event.KeyEvent.VK_F21 ||
                code == java.awt.event.KeyEvent.VK_F22 ||
                code == java.awt.event.KeyEvent.VK_F23 ||
                code == java.awt.event.KeyEvent.VK_F24 ||

                code == java.awt.event.KeyEvent.VK_SCROLL_LOCK ||
                code == java.awt.event.KeyEvent.VK_PAUSE ||
                code == java.awt.event.KeyEvent.VK_NUM_LOCK ||
                code == java.awt.event.KeyEvent.VK_INSERT ||
                code == java.awt.event.KeyEvent.VK_DELETE ||
                code == java.awt.event.KeyEvent.VK_CAPS_LOCK ||
                code == java.awt.event.KeyEvent.VK_BACK_SPACE ||
                code == java.awt.event.KeyEvent.VK_UNDEFINED

                ) {
            LoggerContainer.debug("deep editing prevented");
            e.consume();
        }
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }

    /**
     * Registered only on tables added through addTable; it selects the cell under the pointer,
     * keeps focus on that table and clears any recorded keyboard direction.
     */
    public void mouseClicked(MouseEvent e) {
        JTable activeTable = (JTable) e.getSource();
        int row = activeTable.rowAtPoint(e.getPoint());
        int col = activeTable.columnAtPoint(e.getPoint());
        activeTable.changeSelection(row, col, false, false);
        activeTable.requestFocus();           // reject loose focus
        setDirection(0);
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * @return the focusOnEditablesOnly
     */
    public boolean isFocusOnEditablesOnly() {
        return focusOnEditablesOnly;
    }

    /**
     * @param focusOnEditablesOnly the focusOnEditablesOnly to set
     */
    public void setFocusOnEditablesOnly(boolean focusOnEditablesOnly) {
        this.focusOnEditablesOnly = focusOnEditablesOnly;
    }

    /**
     * Checks every registered table, totals included, and throws while any is still editing;
     * otherwise it returns true and never false.
     */
    public boolean checkControls() throws Exception {
        for (JTable aTablesList : tablesList) {
            if (aTablesList.isEditing())
                throw new AuErrorException("Редактирование таблицы не закончено");
        }
        return true;
    }

    /**
     * Replaces the stored listener rather than adding one; models already built keep the listener
     * they were given.
     */
    public void addTableModelListener(TableModelListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list that refresh clears and refills.
     */
    public List<JTable> getAllTables() {
        return tablesList;
    }

    // headers sync

    public void mouseMoved(MouseEvent e) {

    }

    /**
     * Called only for the title header, where this view is registered as a motion listener, so
     * each drag step resyncs widths.
     */
    public void mouseDragged(MouseEvent e) {
        syncTablesWidth();
    }


    // синхронизация сортировки и фильтрации с таблицей заголовка

    public void sorterChanged(RowSorterEvent e) {
        // A sort change on the reference table is copied as the same sort keys to every
        // BulkGroupTable; the view is hidden during the loop and shown again after it.
        if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
            JTable refTable = titleTableHeader.getTable();
            List<? extends RowSorter.SortKey> sk = refTable.getRowSorter().getSortKeys();

            setVisible(false);
            for (JTable table : tablesList) {
                if (table != refTable && table instanceof BulkGroupTable) {
                    RowSorter sorter = table.getRowSorter();
                    sorter.setSortKeys(sk);
                }
            }
            setVisible(true);
        } else
            if (tableFilter != null && tableFilter.isEnabled()) {
                JTable header = titleTableHeader.getTable();

                setVisible(false);
                for (JTable table : tablesList) {
                    if (table != header && table instanceof BulkGroupTable) {
                        DefaultRowSorter sorter;
                        try {
                            sorter = (DefaultRowSorter) table.getRowSorter();
                        } catch (ClassCastException ex) {
                            throw new RuntimeException(
                                    "Invalid RowSorter on JTable: "
                                            + "filter header requires a DefaultRowSorter class"
                            );
                        }

                        // One filter is built per header column and combined with AND, so a row
                        // must match every column. An empty editor gives "(?iu)", which matches
                        // any value.
                        int columnCount = header.getModel().getColumnCount();
                        java.util.List<RowFilter<Object, Object>> filters = new ArrayList<RowFilter<Object, Object>>(columnCount);
                        for (int i = 0; i < columnCount; i++) {
                            IFilterEditor fe = tableFilter.getFilterEditor(i);
                            String expression = fe.getContent().toString();
                            // The (?iu) prefix makes each column's match case-insensitive and
                            // Unicode-aware. The editor text is used as a raw regex, so characters
                            // such as "." or "(" keep their regex meaning; text that is not a valid
                            // regex is matched literally.
                            try {
                                // For example, "ab.c" matches "ABxC", while "a(b" is not a valid
                                // regex and so matches only the literal text "a(b", ignoring case.
                                filters.add(RowFilter.regexFilter("(?iu)" + expression, i));
                            } catch (PatternSyntaxException ex) {
                                filters.add(RowFilter.regexFilter("(?iu)" + Pattern.quote(expression), i));
                            }
                        }
                        sorter.setRowFilter(RowFilter.andFilter(filters));
                    }
                }
                setVisible(true);
            }
    }

    /**
     * последовательное выравнивание ширины всех таблиц по таблице заголовка
     */
    public synchronized void syncTablesWidth() {
        // Does nothing before initTitle has set a header.
        if (titleTableHeader == null) return;
        // эталон - таблица, которой принадлежит заголовок
        JTable etalon = titleTableHeader.getTable();
        setVisible(false);
        for (JTable aTablesList : tablesList) {
            alignTablesWidth(etalon, aTablesList);
        }
        setVisible(true);
    }

    /**
     * настраивает ширину для двух таблиц
     * если не совпадает число столбцов, выравнивание не происходит;
     * к крайней правой колонке добавляется разница ширины родителя таблицы и эталона
     *
     * @param etalon эталон
     * @param table  выравниваемая таблица
     */
    public static void alignTablesWidth(JTable etalon, JTable table) {
        // Copies each column's current width from the reference table as the preferred width, and
        // gives the last column the gap between the table's parent width and the reference table's
        // width. For example, a parent 520 wide and a reference 500 wide give an offset of 20, so
        // a last column 100 wide becomes 120. Tables with a different column count are left
        // unchanged, and a table with no parent gets an offset of 0.
        int columnCount = etalon.getColumnCount();
        if (columnCount == table.getColumnCount()) {
            int offset = 0;
            if (table.getParent() != null)
                offset = table.getParent().getWidth() - etalon.getWidth();
            for (int i = columnCount - 1; i >= 0; i--) {
                if (i == columnCount - 1)
                    table.getColumnModel().getColumn(i).setPreferredWidth(etalon.getColumnModel().getColumn(i).getWidth() + offset);
                else
                    table.getColumnModel().getColumn(i).setPreferredWidth(etalon.getColumnModel().getColumn(i).getWidth());
            }
        }
    }

    /**
     * Holds the title pane, group table and totals pane of one displayed group; refresh creates
     * one for each non-empty group.
     */
    public static class GroupItemComponent {
        private Component titleComponent;
        private JTable viewTable;
        private Component totalComponent;

        public GroupItemComponent(Component titleComponent, JTable viewTable, Component totalComponent) {
            this.titleComponent = titleComponent;
            this.viewTable = viewTable;
            this.totalComponent = totalComponent;
        }

        public Component getTitleComponent() {
            return titleComponent;
        }

        public JTable getViewTable() {
            return viewTable;
        }

        public Component getTotalComponent() {
            return totalComponent;
        }
    }
}
