package compass.aurora.client.ui;

import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.client.ui.renderers.PrintHeaderRenderer;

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
import java.util.Iterator;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;

import net.coderazzi.filters.gui.AutoChoices;
import net.coderazzi.filters.gui.IFilterEditor;
import net.coderazzi.filters.gui.TableFilterHeader;

public abstract class BulkBusinessObjectView
    extends AuPanelView
    implements FocusListener,
               KeyListener,
               MouseListener,
               MouseMotionListener,
               RowSorterListener {

  protected BulkBusinessObject bulk;

  // Direction's constants
  public static final int RIGHT = 1;
  public static final int LEFT = 2;
  public static final int UP = 4;
  public static final int DOWN = 8;

  protected TableModelDescriptor descriptor = new
      TableModelDescriptor();

  protected AuForm form;
  protected TableModelListener listener;

  protected JTableHeader titleTableHeader;

  protected String itemSortingAttribute = "getProductSapCode";

  private final List<JTable> tablesList = new LinkedList<JTable>();

  private JTable etalonTable = null;

  protected TableFilterHeader tableFilter = null;

  /**
   * View для заголовка таблицы (используется совместно с шапкой таблицы (tableFilter) определенной минимальной
   * высоты).
   */
  protected JScrollPane mainHeader = null;

  private int direction = 0;

  private final JPanel cookedPanel = new JPanel();

  /**
   * Используется ли табличка с итогами.
   */
  private boolean useCook = false;

  /**
   * Внешняя ширина панельки с итогами.
   * <p> Равен отрицательной величине, если панелька занимает 100% отведенного ей места в раскладке.
   */
  private int cookedPanelWidth = -1;

  private boolean focusOnEditablesOnly = false;

  protected Font textFont; // шрифты
  protected Font headFont;
  protected Font groupFont;

  protected Color gridColor; // цвета
  protected Color headColor;

  private final List<GroupItemComponent> displayingItemComponents = new ArrayList<GroupItemComponent>();

  private boolean needSort = true;

  /**
   * Разрешена ли фильтрация.
   */
  private boolean filterable = true;

  /**
   * Only the filter is set up here: form, listener and init are not, so this view has no
   * descriptor columns and no model listener.
   */
  public BulkBusinessObjectView() {
    initTableFilter();
  }

  /**
   * Конструктор.
   *
   * @param isPrintable нужно ли это печатать
   * @param form        форма непосредственно к котрой принадлежит данная View. Нужна для обработки событий.
   */
  public BulkBusinessObjectView(boolean isPrintable,
                                AuForm form) {
    super(isPrintable);
    this.form = form;
    listener = form;
    initTableFilter();
  }

  public BulkBusinessObjectView(AuForm form,
                                boolean isEditable) {
    // Filtering defaults to enabled and printing to disabled.
    this(form, isEditable, false);
  }

  public BulkBusinessObjectView(AuForm form,
                                boolean isEditable,
                                boolean isPrintable) {
    this(form, isEditable, isPrintable, true);
  }

  public BulkBusinessObjectView(AuForm form,
                                boolean isEditable,
                                boolean isPrintable,
                                boolean filterable) {
    super(isPrintable);
    this.form = form;
    listener = form;
    this.filterable = filterable;
    if (filterable) {
      initTableFilter();
    }
    init(isEditable);
  }

  private void initTableFilter() {
    // The filter header starts without a table and is attached in initTitle. Auto-choices,
    // auto-selection and instant filtering are off, so filtering runs only once an edit is
    // committed.
    tableFilter = new TableFilterHeader((JTable) null, new HackParserModel(),
                                        AutoChoices.DISABLED);
    tableFilter.setAutoSelection(false);
    tableFilter.setInstantFiltering(false);
    tableFilter.setBackground(new Color(212, 208, 200));
    tableFilter.setRowHeightDelta(5);
  }

  protected void initParams() {
    super.initParams();

    boolean isPrintable = isPrintable();

    if (isPrintable) {
      // настройка цветов
      headColor = AuColor.COLOR_PRINT_BACK;
      gridColor = AuColor.COLOR_PRINT_FORE;
      textFont = UIManager.getFont("Table.printableFont");
      headFont = UIManager.getFont("Table.printableHeadFont");
      groupFont = UIManager.getFont("Table.printableGroupFont");
    }
    else {
      gridColor = AuColor.COLOR_BACK;
      headColor = Color.decode("#B3B5C2");
      textFont = UIManager.getFont("Table.cellFont");
      headFont = UIManager.getFont("Table.headFont");
      groupFont = UIManager.getFont("Table.groupFont");
    }
  }

  public BusinessObject getBusinessObject() {
    return bulk;
  }

  public void setBusinessObject(BusinessObject bo) {
    this.bulk = (BulkBusinessObject) bo;
    refresh();
  }

  public void refresh() {
    // The whole view is rebuilt on every refresh. Old components and descriptor listeners are
    // dropped first so that handlers are not stacked on repeated calls.
    removeAll();
    UiUtils.removeAllListeners(getDescriptor());

    setLayout(new BorderLayout());
    tablesList.clear();

    displayingItemComponents.clear();
    final JPanel groupsPanel = new JPanel();
    groupsPanel.setLayout(new BoxLayout(groupsPanel, BoxLayout.Y_AXIS));

    final JPanel northPanel = new JPanel(new BorderLayout());
    northPanel.add(groupsPanel, BorderLayout.NORTH);
    add(northPanel, BorderLayout.CENTER);

    if (isPrintable()) {
      northPanel.setBackground(AuColor.COLOR_PRINT_BACK);
    }

    // Tables are added in group order, and jump() and sorter syncing depend on tablesList
    // following the on-screen order.
    List<Group> groups = bulk.getSortedGroups();

    for (final Object obj : groups) {
      Group group = (Group) obj;

      // ignore Empty Groups
      if (group.isEmpty()) {
        continue;
      }

      if (needSort) {
        // Items are sorted by the accessor "getSapCode" on the class of the first item. The
        // isEmpty check above makes getItem(0) safe here.
        group.resort(group.getItem(0).getClassName(), "getSapCode", 2);
      }

      JTable groupTable = getGroupTable(group);
      renderGroupTable(groupTable);
      groupTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
      groupTable.setAutoCreateRowSorter(true);
      addTable(groupTable);

      TableModelDescriptor totalsDescriptor = new TableModelDescriptor();
      buildTotalsDescriptor(totalsDescriptor); // устанавливаем переменной totalsDescriptor значение дескриптор для пропечатывания итогов
      TableModelDescriptor totalsCRPCPercentDescriptor = new TableModelDescriptor();
      buildTotalsCRPCPercentDescriptor(totalsCRPCPercentDescriptor); // устанавливает ширину и видимость колонок для записи процентов
      TableModelDescriptor totalsCRPCAmountDescriptor = new TableModelDescriptor();
      buildTotalsCRPCAmountDescriptor(totalsCRPCAmountDescriptor); // устанавливает ширину и видимость колонок для записи сумм
      BusinessObjectTableModel groupTotalsModel = new
          BusinessObjectTableModel(group, totalsDescriptor);
      JTable groupTotalTable = new JTable(groupTotalsModel, totalsDescriptor);
      // Totals tables go into tablesList but are not registered through addTable, so they get only
      // a focus listener, with no key or mouse handling.
      tablesList.add(groupTotalTable); // добавить в список таблиц

      groupTotalTable.setAutoCreateRowSorter(true);
      groupTotalTable.setCellSelectionEnabled(true);

      // редакторы, рендереры и прочие кисточки (как обычно)
      groupTotalTable.setDefaultEditor(AuValue.class, new AuValueEditor());
      groupTotalTable.setDefaultRenderer(AuDate.class,
                                         new AuRenderer());

      groupTotalTable.addFocusListener(this);

      // добавление в основную панель вид группы, таблица группы и
      // сумматор по группе
      JPanel groupTotalPane = new JPanel();
      groupTotalPane.setLayout(new BorderLayout());
      groupTotalPane.add(groupTotalTable, BorderLayout.CENTER);
      Component groupTitlePane = createGroupTitlePane(group, groupTable);
      groupsPanel.add(groupTitlePane);
      groupsPanel.add(groupTable);
      groupsPanel.add(groupTotalPane);

      displayingItemComponents.add(new GroupItemComponent(groupTitlePane, groupTable, groupTotalPane));

      // выравнивание таблиц
      UiUtils.alignTables(groupTable, groupTotalTable);
    }

    JTable etalonTable;

    // если нет ни одной таблицы -- создаем ее (хоть в ней ничего и нет)
    if (getAllTables().isEmpty()) {
      // When every group is empty, a table is still built from the first group so that initTitle
      // has an etalon to take headers and widths from. With no groups at all, it is built over
      // the bulk's items instead. This fails if getGroupTable returns null.
      if (groups.isEmpty()) {
        try {
          etalonTable = new JTable(new ListTableModel(bulk.getAllSortedItems(), descriptor),
                                   descriptor.makeCopy());
        }
        catch (NoSuchAccessorException ex) {
          throw new RuntimeException(ex);
        }
      }
      else {
        etalonTable = getGroupTable(groups.get(0));
      }
      renderGroupTable(etalonTable);
      etalonTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
      etalonTable.setAutoCreateRowSorter(true);
      addTable(etalonTable);
    }
    else {
      etalonTable = getAllTables().get(0);
    }

    initTitle(etalonTable);
    updateCookedPanel();
  }

  /**
   * Инициализация заголовка таблицы в точности такой же, как и сама таблица, находящаяся в этом контроле.
   */
  private void initTitle(JTable etalon) {
    // создаем TableModel заголовка
    ListTableModel ltm = null;
    try {
      ltm = new ListTableModel(bulk.getAllSortedItems(), descriptor);
    }
    catch (NoSuchAccessorException ex) {
      ex.printStackTrace();
    }
    if (ltm != null) {
      // The header is a separate table over all sorted items. It uses its own copy of the
      // descriptor, so widths set on it do not change the group tables' column models.
      JTable tableHeader = new JTable(ltm, descriptor.makeCopy());

      // создаем JScrollPane для заголовка
      // при печати заголовок без фильтра
      mainHeader = new JScrollPane(tableHeader,
          isUseCook() ? ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS : ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                                   ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      mainHeader.setColumnHeaderView(tableHeader.getTableHeader());

      // а теперь работа с заголовком
      if (!isPrintable() && filterable) { // если не печать, то доставляем еще и фильтрацию

        // высота заголовка определяется по фильтру
        titleTableHeader = tableHeader.getTableHeader();

        // When filtering is on, the filter header is attached to this header table. Its sorter
        // then drives sorterChanged for every group table, and the height of the scroll pane
        // follows the filter row.
        tableFilter.setTable(tableHeader);
        mainHeader.setPreferredSize(new Dimension(0,
            tableFilter.getPreferredSize().height));
      }
      else {
        titleTableHeader = etalon.getTableHeader();
        mainHeader.setPreferredSize(new Dimension(0,
            titleTableHeader.getPreferredSize().height));
      }
      // The wrapping order matters: the empty-border renderer wraps the sort-icon renderer, which
      // wraps the original default. For printing, all of this is replaced by PrintHeaderRenderer.
      titleTableHeader.setDefaultRenderer(new AuSortIconCellRenderer(
          titleTableHeader.getDefaultRenderer()));
      titleTableHeader.setDefaultRenderer(new AuEmptyBorderCellRenderer(
          titleTableHeader.getDefaultRenderer()));

      titleTableHeader.setReorderingAllowed(false);
      titleTableHeader.setResizingAllowed(true);

      titleTableHeader.setBackground(headColor);
      titleTableHeader.setFont(headFont);

      if (isPrintable()) {
        titleTableHeader.setDefaultRenderer(new PrintHeaderRenderer());
      }

      titleTableHeader.addMouseMotionListener(new TableHeaderToolTipManager(titleTableHeader,
          descriptor));
      titleTableHeader.addMouseMotionListener(BulkBusinessObjectView.this);
      // After a column resize ends, the group tables are resized to match the header.
      titleTableHeader.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent e) {
          titleTableHeader.getTable().revalidate();

          syncTablesWidth();
        }
      });

      if (tableHeader.getRowSorter() != null) {
        tableHeader.getRowSorter().addRowSorterListener(this);
      }
    }
    // Assigned last, so getEtalonTable() returns the previous table while the header is being
    // built.
    etalonTable = etalon;
  }

  /**
   * Создать компонент, отображающий информацию о группе.
   *
   * @param group группа.
   * @return компонент, отображающий информацию о группе.
   */
  public Component createGroupTitlePane(Group group, JTable table) {
    final JPanel groupTitlePane = new AuPanelView(isPrintable());
    groupTitlePane.setBorder(BorderFactory.createLineBorder(gridColor));
    groupTitlePane.setLayout(new FlowLayout(FlowLayout.LEFT));
    JLabel titleLabel = new JLabel(group.getName());
    titleLabel.setForeground(getForegroundColor());
    titleLabel.setBackground(getBackgroundColor());
    titleLabel.setFont(groupFont);

    groupTitlePane.add(titleLabel);

    return groupTitlePane;
  }

  public List getDisplayingItemComponents() {
    return displayingItemComponents;
  }

  public void updateBO() {
  }

  /**
   * Инициализация view сформированное при помощи класс TableModelDescriptor должно описывать все столбцы с данными
   * из бизнес объектов, а помимо них еще просто столбцы, для подсчета и прочих сякуемых вещей
   */
  protected abstract void init(boolean isEditable);

  protected abstract void buildTotalsDescriptor(TableModelDescriptor d);

  protected void buildTotalsCRPCPercentDescriptor(TableModelDescriptor d) {
  }

  protected void buildTotalsCRPCAmountDescriptor(TableModelDescriptor d) {
  }

  public JScrollPane getTableHeader() {
    return mainHeader;
  }

  public JTableHeader getTitleTableHeader() {
    return titleTableHeader;
  }

  public TableModelDescriptor getDescriptor() {
    return descriptor;
  }

  protected ListTableModel createListTableModel(Group group,
                                                TableModelDescriptor descriptor) throws
      NoSuchAccessorException {
    return new ListTableModel(group, descriptor);
  }

  protected JTable getGroupTable(Group group) {
    ListTableModel gtm = null;
    try {
      gtm = createListTableModel(group, descriptor);
    }
    catch (NoSuchAccessorException ex) {
      ex.printStackTrace();
    }
    // A missing accessor is logged and yields a null table, and callers do not check for null.
    if (gtm == null) {
      return null;
    }
    gtm.addTableModelListener(listener);
    return new BulkGroupTable(this, gtm, descriptor.makeCopy());
  }

  protected void renderGroupTable(JTable groupTable) {
    groupTable.setFont(textFont);
    groupTable.setRowHeight(20);
    groupTable.setGridColor(gridColor);
    groupTable.setBackground(Color.white);
    groupTable.getColumnModel().getSelectionModel().setSelectionMode(
        ListSelectionModel.SINGLE_SELECTION);
    groupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // activate cell selection by default
    groupTable.setCellSelectionEnabled(true);
    groupTable.getTableHeader().setReorderingAllowed(false);

    groupTable.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
    groupTable.setDefaultEditor(AuValue.class, new AuValueEditor());
  }

  protected void alignTables(JTable t1, JTable t2) {

  }

  public void focusGained(FocusEvent e) {
    JTable activeTable = (JTable) e.getSource();
    // Only one table in the view keeps a selection. Focusing a table clears all the others,
    // including totals tables.
    int index = tablesList.indexOf(activeTable);
    for (int i = 0; i < tablesList.size(); i++) {
      if (i != index) {
        tablesList.get(i).clearSelection();
      }
    }
  }

  public void focusLost(FocusEvent e) {
  }

  /**
   * Возвращает "очень главную" таблицу, которая в данный момент является источником информации для заполнения всех
   * остальных.
   *
   * @return "очень главная" таблица
   */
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
    tablesList.add(table);
    table.addFocusListener(this);
    table.addKeyListener(this);
    table.addMouseListener(this);
  }

  /**
   * Moves focus to the next GroupTable in tablesList, in on-screen order, skipping totals tables.
   * The search wraps around: DOWN from the last group goes to the first, and UP from the first
   * goes to the last. Entry is at row 0 when moving down and at the last row when moving up.
   */
  public void jump(GroupTable source, int columnIndex, int direction) {
    int index = tablesList.indexOf(source);
    int next = -1;
    if (direction == BulkBusinessObjectView.DOWN) {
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
    }
    else if (direction == BulkBusinessObjectView.UP) {
      for (int i = index - 1; i >= 0; i--) {
        if (tablesList.get(i) instanceof GroupTable) {
          next = i;
          break;
        }
      }
      if (next == -1) {
        // The loop stops at index, so with only one GroupTable the source table itself is chosen.
        // With no GroupTable at all, next stays -1 and get(-1) throws. RIGHT and LEFT also leave
        // next at -1.
        for (int i = tablesList.size() - 1; i >= index; i--) {
          if (tablesList.get(i) instanceof GroupTable) {
            next = i;
            break;
          }
        }
      }
    }

    ( (JTable) source).clearSelection();
    GroupTable nextTable = (GroupTable) tablesList.get(next);
    int rowIndex = direction == DOWN ? 0 : nextTable.getRowCount() - 1;

    nextTable.requestFocus();
    // superChangeSelection is called on nextTable in place of changeSelection.
    nextTable.superChangeSelection(rowIndex, columnIndex, false, false);
  }

  /**
   * Используется ли табличка с итогами.
   *
   * @return используется ли табличка с итогами.
   */
  public boolean isUseCook() {
    return useCook;
  }

  /**
   * Установить, что надо или не надо использовать табличку с итогами.
   *
   * @param useCook используется ли табличка с итогами.
   */
  public void setUseCook(boolean useCook) {
    this.useCook = useCook;
  }

  /**
   * Установить внешнюю ширину панельки с итогами.
   * <p>Используется как ширина внешней панели в которую будет "завязана" какая-либо другая, которую надо будет уже
   * как-то растянуть, ужать и т.д.
   *
   * @param cookedPanelWidth ширина панельки с итогами.
   */
  public void setCookedPanelWidth(int cookedPanelWidth) {
    this.cookedPanelWidth = cookedPanelWidth;
  }

  /**
   * Обновить содержимое panel с итогами.
   */
  public void updateCookedPanel() {
    if (isUseCook()) {
      cookedPanel.removeAll();
      cookedPanel.setLayout(new BorderLayout());

      // спрячем горизонтальный скролл барчик
      JPanel hideHBarPanel = new JPanel(new BorderLayout()) {
        public Dimension getPreferredSize() {
          Dimension dim = super.getPreferredSize();
          return new Dimension(0, dim.height);
        }
      };
      // The view itself is moved into this wrapper, which reports a preferred width of 0 so that
      // the enclosing scroll pane never needs a horizontal bar.
      hideHBarPanel.add(this, BorderLayout.CENTER); // основная часть бизнес объекта

      // A negative cookedPanelWidth means full width. Otherwise the header and body are held to
      // that width and clipped on the right.
      if (cookedPanelWidth < 0) { // ширина не зависит от работы используемой
        // сдвиг таблиц с итогами (обычно при добавлении вертикального
        // скролл барчика на большую таблицу)
        cookedPanel.add(new JScrollPane(hideHBarPanel), BorderLayout.CENTER);
        if (getTableHeader() != null) {
          // заголовок основной таблицы
          cookedPanel.add(getTableHeader(), BorderLayout.NORTH);
        }
      }
      else { // есть ограничение на ширину используемой в работе -- просто обрезаем панельку справа
        JPanel fixSizePanel = new JPanel(new BorderLayout()) {
          public Dimension getPreferredSize() {
            Dimension dim = super.getPreferredSize();
            return new Dimension(cookedPanelWidth, dim.height);
          }
        };
        fixSizePanel.setBorder(BorderFactory.createEmptyBorder());
        fixSizePanel.add(new JScrollPane(hideHBarPanel),
                         BorderLayout.CENTER);
        if (getTableHeader() != null) {
          fixSizePanel.add(getTableHeader(), BorderLayout.NORTH);
        }
        cookedPanel.add(new JScrollPane(fixSizePanel),
                        BorderLayout.CENTER);
      }
    }
  }

  /**
   * Получить внешнюю панельку (JPanel) в которую "завету" какая-либо другая.
   *
   * @return Внешняя панель в которую "завета" таблица.
   */
  public JPanel getCookedPanel() {
    return cookedPanel;
  }

  // KeyListeners Methods
  public void keyTyped(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {

  }

  /**
   * TAB and ENTER set the direction as RIGHT and DOWN do. Function keys, lock keys, Insert,
   * Delete, Backspace and undefined keys are consumed so they cannot start cell editing.
   */
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_TAB ||
        e.getKeyCode() == KeyEvent.VK_RIGHT) {
      setDirection(RIGHT);
    }
    if (e.getKeyCode() == KeyEvent.VK_LEFT) {
      setDirection(LEFT);
    }
    if (e.getKeyCode() == KeyEvent.VK_UP) {
      setDirection(UP);
    }
    if (e.getKeyCode() == KeyEvent.VK_ENTER ||
        e.getKeyCode() == KeyEvent.VK_DOWN) {
      setDirection(DOWN);
    }

    int code = e.getKeyCode();
    if (
        code == KeyEvent.VK_F1 ||
        code == KeyEvent.VK_F2 ||
        code == KeyEvent.VK_F3 ||
        code == KeyEvent.VK_F4 ||
        code == KeyEvent.VK_F5 ||
        code == KeyEvent.VK_F6 ||
        code == KeyEvent.VK_F7 ||
        code == KeyEvent.VK_F8 ||
        code == KeyEvent.VK_F9 ||
        code == KeyEvent.VK_F10 ||
        code == KeyEvent.VK_F11 ||
        code == KeyEvent.VK_F12

        ||
        code == KeyEvent.VK_F13 ||
        code == KeyEvent.VK_F14 ||
        code == KeyEvent.VK_F15 ||
        code == KeyEvent.VK_F16 ||
        code == KeyEvent.VK_F17 ||
        code == KeyEvent.VK_F18 ||
        code == KeyEvent.VK_F19 ||
        code == KeyEvent.VK_F20 ||
        code == KeyEvent.VK_F21 ||
        code == KeyEvent.VK_F22 ||
        code == KeyEvent.VK_F23 ||
        code == KeyEvent.VK_F24

        ||
        code == KeyEvent.VK_SCROLL_LOCK ||
        code == KeyEvent.VK_PAUSE ||
        code == KeyEvent.VK_CAPS_LOCK ||
        code == KeyEvent.VK_INSERT ||
        code == KeyEvent.VK_DELETE ||
        code == KeyEvent.VK_NUM_LOCK ||
        code == KeyEvent.VK_BACK_SPACE ||
        code == KeyEvent.VK_UNDEFINED) {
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

  // MouseListeners Methods
  public void mouseClicked(MouseEvent e) {
    JTable activeTable = (JTable) e.getSource();
    int row = activeTable.rowAtPoint(e.getPoint());
    int col = activeTable.columnAtPoint(e.getPoint());
    activeTable.changeSelection(row, col, false, false);
    activeTable.requestFocus();
    // A mouse click resets the direction to 0, so the next cell move does not follow the last
    // arrow-key direction.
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

  public boolean isFocusOnEditablesOnly() {
    return focusOnEditablesOnly;
  }

  public void setFocusOnEditablesOnly(boolean focusOnEditablesOnly) {
    this.focusOnEditablesOnly = focusOnEditablesOnly;
  }

  /**
   * Возвращает true если не ожидаются никакие редакторы ячеек в таблке данной view. Выбрасывает исключение , которое
   * заставляет форму не сохраняться, если таблица отдала о том что она находится в режиме редактора ячейки, т.е.
   * данные, вероятнее всего, изменились , но непереданы в бизнес объект.
   *
   * @return то, что view может сохраняться
   * @throws Exception если редактор ячейки еще открыт. значит на нем вводят информацию...
   */
  public boolean checkControls() throws Exception {
    // Any table with an open cell editor blocks saving, since its value has not yet reached the
    // business object.
    for(JTable table : tablesList) {
      if (table.isEditing()) {
        throw new AuErrorException(
            "Редактирование таблицы не закончено");
      }
    }
    return true;
  }

  // ------------------------------------------------------------------------------------------
  /**
   * Установить слушателя моделей таблиц групп.
   *
   * @param listener слушатель моделей таблиц
   */
  public void addTableModelListener(TableModelListener listener) {
    // Only tables built after this call get the new listener, so it should be set before
    // refresh().
    this.listener = listener;
  }

  public List<JTable> getAllTables() {
    return this.tablesList;
  }

  // ------------------------------------------------------------------------------------------

  public void mouseMoved(MouseEvent e) {
  }

  public void mouseDragged(MouseEvent e) {
    syncTablesWidth();
  }

  public void sorterChanged(RowSorterEvent e) {
    // A click on the header table changes its sort keys, and the same keys are copied to every
    // BulkGroupTable so all groups sort alike. Any other sorter event is treated as a filter
    // change. Totals tables are skipped because they are not BulkGroupTable instances.
    if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) { // это сортировка по клику
      JTable refTable = titleTableHeader.getTable();

      List<?> sk = refTable.getRowSorter().getSortKeys();

      // "синхронизация" сортировок всех таблиц
      setVisible(false);
      for (Iterator<JTable> it = tablesList.iterator(); it.hasNext(); ) {
        JTable table = it.next();
        if (table != refTable) {
          if (table instanceof BulkGroupTable) {
            RowSorter sorter = table.getRowSorter();
            sorter.setSortKeys((List) sk);
          }
        }
      }
      setVisible(true);

    }
    else { // это фильтрация

      // With filtering switched off by the constructor, tableFilter is still null, so filter
      // events are ignored.
      if(tableFilter != null && tableFilter.isEnabled()) {
      JTable header = titleTableHeader.getTable();

      setVisible(false);
      for (Iterator<JTable> it = tablesList.iterator(); it.hasNext(); ) {
        JTable table = it.next();
        if (table != header) {
          if (table instanceof BulkGroupTable) {
            DefaultRowSorter sorter;
            try {
              // Only a DefaultRowSorter accepts a RowFilter. The tables get their sorter from
              // setAutoCreateRowSorter(true) in refresh(), which installs a TableRowSorter, so a
              // custom sorter of another kind fails here.
              sorter = (DefaultRowSorter) table.getRowSorter();
            }
            catch (ClassCastException ex) {
              throw new RuntimeException(
                  "Invalid RowSorter on JTable: filter header requires a DefaultRowSorter class");
            }

            int columnCount = header.getModel().getColumnCount();
            List<RowFilter<Object, Object>> filters = new ArrayList<RowFilter<Object, Object>>(
                columnCount);
            for (int i = 0; i < columnCount; i++) {
              IFilterEditor fe = tableFilter.getFilterEditor(i);
              String expression = fe.getContent().toString();
              // Each column's filter editor content becomes a case-insensitive, Unicode-aware
              // regex ("(?iu)" prefix) on that column index, and all columns are ANDed. The column
              // count comes from the header table, so every group table is assumed to have the
              // same column layout as the header. Text that is not a valid regex is matched
              // literally.
              try {
                filters.add(RowFilter.regexFilter("(?iu)" + expression, i));
              } catch (PatternSyntaxException ex) {
                filters.add(RowFilter.regexFilter("(?iu)" + Pattern.quote(expression), i));
              }
            }

            sorter.setRowFilter(RowFilter.andFilter(filters));
          }
        }
      }
      setVisible(true);
    }
      }

  }

  /**
   * Синхронизация ширин столбцов таблиц со шириной столбцов заголовка.
   */
  public synchronized void syncTablesWidth() {
    // The header exists only after refresh() has run initTitle(), and header drag events can
    // arrive before that.
    if (titleTableHeader == null) { // если нет заголовка -- выходим сразу
      return;
    }

    JTable etalon = titleTableHeader.getTable();

    // синхронизация всех таблиц
    setVisible(false);
    for (Iterator<JTable> it = tablesList.iterator(); it.hasNext(); ) {
      JTable table = it.next();
      alignTablesWidth(etalon, table);
    }
    setVisible(true);
  }

  public static void alignTablesWidth(JTable etalon, JTable table) {
    // Tables with a different column count, such as totals tables built from another descriptor,
    // are left unchanged.
    if (etalon.getColumnCount() == table.getColumnCount()) {
      int offset = 0;
      if (table.getParent() != null) {
        offset = table.getParent().getWidth() - etalon.getWidth();
      }
      // The last column also takes the difference between the table's parent width and the header
      // width. With a parent 1000 px wide and a header 983 px wide (a vertical scroll bar
      // present), the last column grows by 17 px, so the right edges line up.
      for (int i = etalon.getColumnCount() - 1; i >= 0; i--) {
        if (i == etalon.getColumnCount() - 1) {
          table.getColumnModel().getColumn(i).setPreferredWidth(
              etalon.getColumnModel().getColumn(i).getWidth() +
              offset);

        }
        else {
          table.getColumnModel().getColumn(i).setPreferredWidth(
              etalon.getColumnModel().getColumn(i).getWidth());
        }

      }
    }
  }

  /**
   * Устройство хранения спицифических данных, присущих каждому "отображаемому" компоненту группы.
   * <p>Каждая группа состоит из трёх компонентов: компонента, отображающего заголовок, компонента,
   * содержащего таблицу с данными, и компонента с итогами. Это необходимо для того, чтобы была вохможность при
   * совмещении колонок использовать, подключенный к этому компоненту, layout манеджер.
   */
  public static class GroupItemComponent {
    /**
     * Компонент, отображающий информацию по группе - ее имя. заголовок
     */
    private final Component titleComponent;
    /**
     * Отображаемая таблица.
     */
    private final JTable viewTable;

    private final Component totalComponent;

    public GroupItemComponent(Component titleComponent, JTable viewTable,
                              Component totalComponent) {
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
