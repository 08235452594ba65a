/*
 * Draws the cells of an order-item table. For each cell it finds the InquiryItem behind the row
 * through a ListTableModel. It then picks colours and a tooltip from the item's incomplete-pallet,
 * quota, new-product and ordered-quantity state, and lets focus or selection override them. In
 * printable mode the state-based colouring is skipped, so only the table's own colours, focus and
 * selection apply. Column identifiers from the model's descriptor decide which columns get
 * surcharge colouring and how text is aligned. Two public helpers, separate from painting, scan an
 * item's quota items for the earliest start date and the latest finish date.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.InquiryItem;
import compass.aurora.business.OrderBOItem;
import compass.aurora.business.quota.PersonalQuotaItem;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.ListTableModel;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;

import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 *  Класс InquiryItemRenderer предназначен для
 *  отрисовки ячеек таблицы заказа в соответствии с правилами
 *  раскраски.
 *  Особенность данного класса состоит в том, что он может работать как в
 *  режиме предпросмотра отчета так и в обычном
 *  Поэтому конструктор класс запускает в обоих режимах.
 */

public class InquiryItemRenderer extends DefaultTableCellRenderer {
  /**
   * Set once by the constructor. When true, only the table's own colours, focus and selection are
   * used, with no tooltip.
   */
  private boolean printable = false;

  public InquiryItemRenderer() {
    // The no-argument form renders in screen mode, with colouring enabled.
    this(false);
  }
  /**
   * Конструктор InquiryItemRenderer
   * @param printable boolean Если true - то InquiryItemRenderer не
   * использует раскраски цветом, т.к. запущен в режиме предпросмотра и
   * печати
   */
  public InquiryItemRenderer(boolean printable) {
    this.printable = printable;
  }


  /**
   * Counts the columns of the model's descriptor, not of the table's column model. This count
   * decides which column is treated as the last one for alignment.
   */
  private int getColumnCount(JTable table) {
    return this.getTableModel(table).getDescriptor().getColumnCount();
  }

  /**
   * Вспомогательный класс - для хранение свойств красок ячеейк
   * а также всплывающей подсказки
   */
  private class RenderOptions {
    /**
     * The colours and tooltip for one cell. They are built once per paint, may be replaced by a
     * later branch or recoloured for focus or selection, and are then applied to the renderer
     * together.
     */
    private Color foreground;
    private Color background;
    private String tooltip;

    /**
     * The colours given here are the unselected ones. Focus or selection may overwrite them
     * through the setters before they are applied.
     */
    public RenderOptions(Color unselectedForeground,
                         Color unselectedBackground,
                         String tooltip) {
      this.foreground = unselectedForeground;
      this.background = unselectedBackground;
      this.tooltip = tooltip;
    }

    public String getTooltip() {
      return tooltip;
    }

    public Color getBackground() {
      return background;
    }

    public Color getForeground() {
      return foreground;
    }

    public void setBackground(Color background) {
      this.background = background;
    }

    public void setForeground(Color foreground) {
      this.foreground = foreground;
    }

    public void setTooltip(String tooltip) {
      this.tooltip = tooltip;
    }

  }


  /**
   * getTableCellRendererComponent
   * @param table JTable
   * @param value Object
   * @param isSelected boolean
   * @param hasFocus boolean
   * @param row int
   * @param column int
   * @return Component
   */
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column) {

    // The view row is converted to a model index so that a sorted or filtered table still maps
    // each row to the right list element.
    InquiryItem item = this.getItem(table, table.convertRowIndexToModel(row));
    // With no item, the renderer is returned without setting colours, text or border. It then
    // shows whatever the previously painted cell left on it.
    if (item == null) {
      return this;
    }
    // This is null when the descriptor lookup fails, and then only the last-column rule affects
    // alignment.
    Object identifier = getIdentifier(table, column);

    // The table's colours with no tooltip are the default, kept in printable mode and when no
    // branch below matches.
    RenderOptions options = new RenderOptions(table.getForeground(),
                                              table.getBackground(), null);

    // The branches are tried in order and the first match wins. An item with an incomplete pallet
    // is coloured red only in its two total columns; its other columns fall through to the quota
    // and new-product tests.
    if (!printable) { // логика все происходит только когда не печатаем

      // красим ячейки для количества и суммы, если есть неполные палеты
      if (item.hasIncompletePallet() && identifier != null &&
          (identifier.equals("TotalCases") ||
           identifier.equals("TotalCostAsItem"))) {

        // White on red, with a tooltip giving the surcharge for the cases left over beyond whole
        // pallets.
        options = new RenderOptions(Color.white, Color.red,
                                    this.getSurchangeTooltip(item));
      }
      else if (item.isQuoted() &&
               item.getQuotaCases() <= 0) { // Заказывать запрещено
        // A quota of zero or less means the product cannot be ordered. Only the tooltip text
        // differs between a regional quota and any other quota.
        if (!item.isQuotaOnRegion()) { // это не региональная квота
          options = new RenderOptions(UIManager.getColor(
              "Table.notAllocatedProductCellForeground"),
                                      UIManager.getColor(
              "Table.notAllocatedProductCellBackground"),
                                      "Вы не можете заказать этот продукт. Квота неположительна (" +
                                      item.getQuotaCases() + " кор.)" +
                                      item.getRemark() + "");
        }
        else { // это региональная квота
          options = new RenderOptions(UIManager.getColor(
              "Table.notAllocatedProductCellForeground"),
                                      UIManager.getColor(
              "Table.notAllocatedProductCellBackground"),
                                      "Лимит по региональной квоте выбран." +
                                      item.getRemark() + "");
        }

      }
      else if (item.isQuoted()) {
        // These are two separate ifs. When both ship-to and sold-to are set, the sold-to options
        // replace the ship-to ones. The region branch hangs on the sold-to test, so it runs
        // whenever sold-to is false and then also replaces any ship-to options.
        if (item.isQuotaOnShipTo()) {
          options = new RenderOptions(UIManager.getColor(
              "Table.allocatedProductCellForeground"),
                                      UIManager.getColor(
              "Table.allocatedShipToProductCellBackground"),
                                      "Вы можете заказать этот продукт на уровне адреса в количестве = " +
                                      item.getQuotaCases() + " кор." +
                                      item.getRemark() + "");

        }
        if (item.isQuotaOnSoldTo()) {
          options = new RenderOptions(UIManager.getColor(
              "Table.allocatedProductCellForeground"),
                                      UIManager.getColor(
              "Table.allocatedSoldToProductCellBackground"),
                                      "Вы можете заказать этот продукт на уровне клиента в количестве = " +
                                      item.getQuotaCases() + " кор." +
                                      item.getRemark() + "");

        }
        else if (item.isQuotaOnRegion()) {
          options = new RenderOptions(UIManager.getColor(
              "Table.allocatedProductCellForeground"),
                                      UIManager.getColor(
              "Table.allocatedRegionProductCellBackground"),
                                      "На данный продукт действует региональная квота. " +
                                      item.getRemark() + "");

        }
      }
      else if (item.isNewProduct()) { // продукт новый
        options = new RenderOptions(UIManager.getColor(
            "Table.newProductCellForeground"),
                                    UIManager.getColor(
            "Table.newProductCellBackground"),
                                    "Внимание! Новый продукт.");
      }
      else if (item.getTotalCases().intValue() > 0) {
        // Any item with a positive ordered case count gets the highlight background, and the
        // cell's own text as its tooltip.
        options = new RenderOptions(options.getForeground(), AuColor.COLOR_SLAVE_BACK,
                                    (value == null) ? null : value.toString());
      }
    }

    // Focus on an editable cell takes precedence over selection. Both replace the state colours,
    // so quota colouring is not visible on the selected or focused cell.
    if (hasFocus && table.isCellEditable(row, column)) {
      options.setForeground(UIManager.getColor("Table.focusCellForeground"));
      options.setBackground(UIManager.getColor("Table.focusCellBackground"));
    }
    else if (isSelected) {
      options.setForeground(table.getSelectionForeground());
      options.setBackground(table.getSelectionBackground());
    }
    super.setForeground(options.getForeground());
    super.setBackground(options.getBackground());
    this.setToolTipText(options.getTooltip());
    // The font is reset on every call because one renderer instance paints every cell.
    this.setFont(table.getFont());

    // Name and the last column are left-aligned; all others are right-aligned. With five
    // descriptor columns, column 4 is left-aligned even when its identifier is null.
    if (identifier != null) {
      this.setHorizontalAlignment(
          (identifier.equals("Name") || column == getColumnCount(table) - 1) ?
          LEFT : RIGHT);
    }
    else {
      this.setHorizontalAlignment(
          (column == getColumnCount(table) - 1) ? LEFT : RIGHT);
    }


    this.setBorder(hasFocus ? UIManager.getBorder(
        "Table.focusCellHighlightBorder") :
                   noFocusBorder);

    // This runs after the colours, so the text of this cell replaces the previous cell's text.
    this.setValue(value);
    // This must come after the background is set, because it compares that final colour with the
    // table's.
    optimizePaintBackground(table);
    return this;
  }

  /**
   * Определяет, нужно ли перекрашивать фон этой ячейки
   * @param table JTable
   */
  private void optimizePaintBackground(JTable table) {
    Color back = this.getBackground();
    boolean colorMatch = (back != null) && back.equals(table.getBackground())
        && table.isOpaque();
    // When the cell colour equals the background of an opaque table, the renderer stops painting
    // its own background and the table's shows through. Any other colour, including focus and
    // selection colours, makes the renderer opaque.
    this.setOpaque(!colorMatch);
  }

  private String getSurchangeTooltip(InquiryItem item) {
    // The remainder of total cases divided by cases per pallet, for example 130 cases at 60 per
    // pallet gives 10. With a surcharge of 2.0 and 20 percent VAT, 10 × 2.0 × 1.2 gives 24.
    int n = item.getTotalCases().intValue() % item.getCasePerPallet().intValue();
    AuMoney surcharge = new AuMoney(n * item.getSurcharge().doubleValue() *
                                    (1 + item.getVat().doubleValue() / 100));
    return "Надбавка за " + n + " коробов: " + surcharge.toString();
  }

  private Object getIdentifier(JTable table, int column) {
    try {
      // The view column index is passed to the descriptor as is.
      Object res = this.getTableModel(table).getDescriptor().getColumn(column).
          getIdentifier();
      return res;
    }
    catch (Exception ex) {
      // Any failure returns null instead of throwing: a non-ListTableModel table (model null) or a
      // column the descriptor cannot resolve.
      return null;
    }

  }

  /**
   * Возвращает элемент InquiryItem для строки row для таблицы table
   * @param table JTable Таблица для, которой требуется получить элемент
   * @param row int Номер строки, для которой требуется получить элемент
   * @return InquiryItem Полученный элемент
   */
  private InquiryItem getItem(JTable table, int row) {
    ListTableModel tableModel = this.getTableModel(table);
    // A missing model, a null list or an empty list yields null. The row must otherwise lie within
    // the list's size.
    if (tableModel == null || tableModel.getList() == null ||
        tableModel.getList().size() == 0) {
      return null;
    }
    if (!(tableModel.getList().get(row) instanceof InquiryItem)) {
      // A list element of another type is logged and treated as no item.
      LoggerContainer.error("Невозможно получить InquiryItem");
      return null;
    }
    return (InquiryItem) tableModel.getList().get(row);
  }

  /**
   * Возвращает модель таблицы
   * @param table JTable
   * @return ListTableModel Модель таблицы
  */
  private ListTableModel getTableModel(JTable table) {
    if (!(table.getModel() instanceof ListTableModel)) {
      // Other model types return null, which getItem turns into "no item".
      return null;
    }
    return (ListTableModel) table.getModel();
  }


  /**
   * returns minimal date related to item quota. If no quota then returns AuDate(31.12.2999)
   * @param item OrderBOItem Пока ожидаем, что item имеет тип InquiryItem.
   * @return AuDate возвращаемая дата
   */
  public AuDate getMinimalDate(OrderBOItem item) {
    // Starts from a far-future date, so any quota start that later() reports as earlier replaces
    // it. With no quota items, or an item that is not an InquiryItem, the starting date is
    // returned.
    AuDate result = new AuDate("31.12.2999");
    if (!(item instanceof InquiryItem)) {
      return result;
    }
    InquiryItem inqitem = (InquiryItem)item;
    BusinessObjectList productQuotas = inqitem.getQuotaItems();

    for (Iterator quotas = productQuotas.iterator(); quotas.hasNext(); ) {
      // Every quota item is cast to PersonalQuotaItem; an element of another type throws
      // ClassCastException.
      PersonalQuotaItem quotaItem = (PersonalQuotaItem)quotas.next();
      AuDate allocStartDate = new AuDate(quotaItem.getQuotaStartDate());
      if (result.later(allocStartDate)) {
        result = allocStartDate;
      }
    }
    return result;
  }


  public AuDate getMaximumDate(OrderBOItem item) {
    // The mirror of getMinimalDate. It starts from an early date and keeps each quota finish date
    // that later() reports as later than the current result.
    AuDate result = new AuDate("01.01.1901");
    if (!(item instanceof InquiryItem)) {
      return result;
    }
    InquiryItem inqitem = (InquiryItem)item;
    BusinessObjectList productQuotas = inqitem.getQuotaItems();

    for (Iterator quotas = productQuotas.iterator(); quotas.hasNext(); ) {
      PersonalQuotaItem alloc = (PersonalQuotaItem)quotas.next();
      AuDate allocFinishDate = new AuDate(alloc.getQuotaFinishDate());
      if (allocFinishDate.later(result)) {
        result = allocFinishDate;
      }
    }
    return result;
  }

}
