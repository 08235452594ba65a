package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.OrderBOItem;
import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.ListTableModel;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Рендерер ячеек в таблице позиций заказа.
 * Отвечает за выбор цвета, шрифта, размещения текста в
 * ячейке, а так же за установку tool-tip текста
 */

public class InquiryItemRenderer extends DefaultTableCellRenderer {

    /**
     * Определяет, используется ли данный рендерер
     * для печатной формы
     */
    private boolean printable = false;
    
    /**
     * Стандартный конструктор
     */
    public InquiryItemRenderer() {
        this(false);
    }

    /**
     * Расширенный конструктор
     *
     * @param printable определяет, используется ли данный рендерер
     *                                  для печатной формы
     */
    public InquiryItemRenderer(boolean printable) {
        super();
        this.printable = printable;
    }

    /**
     * Возвращает количество колонок таблицы
     */
    private int getColumnCount(JTable table) {
        return getTableModel(table).getDescriptor().getColumnCount();
    }

    /**
     * Класс содержит параметры внешнего вида ячейки
     */
    private class RenderOptions {
        private Color foreground;
        private Color background;
        private String tooltip;

        public RenderOptions(Color unselectedForeground,
                             Color unselectedBackground, String tooltip) {

            foreground = unselectedForeground;
            background = unselectedBackground;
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
     * Возвращает графический компонент для отображения текста
     * ячейки таблицы.
     *
     * @param table      - таблица с позиция заказа
     * @param value      - текст в ячейке
     * @param isSelected - выделена ли ячейка
     * @param hasFocus   - имеет ли ячейка фокус ввода
     * @param row        - номер строки ячейки в таблице
     * @param column     - номер столбца ячейки в таблице
     * @return графический элемент для отображения текста ячейки
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

        // The view row is converted to a model index first, so with sorting or filtering the
        // colour follows the item rather than the screen position.
        InquiryItem item = getItem(table, table.convertRowIndexToModel(row));

        // With no item, the component keeps whatever colours, text and tooltip the previous cell
        // left on it.
        if (item == null) {
            return this;
        }

        Object identifier = getIdentifier(table, column);

        RenderOptions options = new RenderOptions(table.getForeground(),
                table.getBackground(), null);

        // Printable mode skips every quota and status highlight, leaving table colours, which are
        // still replaced on focus or selection.
        if (!printable) {
            // Branch order sets priority: an incomplete pallet on the totals columns wins over
            // quota, new-product and non-zero highlights; only the first matching branch applies.
            if (item.hasIncompletePallet() && identifier != null
                    && (identifier.equals("TotalCases") || identifier.equals(
                    "TotalCostAsItem"))) {

                options = new RenderOptions(Color.white, Color.red,
                        getSurchangeTooltip(item));
            } else if (item.isQuoted() && item.getQuotaCases() <= 0) {
                if (!item.isQuotaOnRegion()) {
                    options = new RenderOptions(
                            UIManager.getColor("Table.notAllocatedProductCellForeground"),
                            UIManager.getColor("Table.notAllocatedProductCellBackground"),
                            "Вы не можете заказать этот продукт. Квота непо" +
                                    "ложительна (" + item.getQuotaCases() + " кор.)" + item.getRemark() + "");
                } else {
                    options = new RenderOptions(
                            UIManager.getColor("Table.notAllocatedProductCellForeground"),
                            UIManager.getColor("Table.notAllocatedProductCellBackground"),
                            "Лимит по региональной квоте выбран." + item.getRemark() + "");
                }

            } else if (item.isQuoted()) {

                // These two checks are independent, so when both ship-to and sold-to flags are
                // set, the sold-to colours and tooltip replace the ship-to ones.
                if (item.isQuotaOnShipTo()) {

                    options = new RenderOptions(
                            UIManager.getColor("Table.allocatedProductCellForeground"),
                            UIManager.getColor("Table.allocatedShipToProductCellBackground"),
                            "Вы можете заказать этот продукт на уровне адреса в коли" +
                                    "честве = " + item.getQuotaCases() + " кор." + item.getRemark() + "");

                }

                // Region colours apply only when sold-to is not set; a quoted item with none of
                // the three flags keeps the table defaults.
                if (item.isQuotaOnSoldTo()) {

                    options = new RenderOptions(
                            UIManager.getColor("Table.allocatedProductCellForeground"),
                            UIManager.getColor("Table.allocatedSoldToProductCellBackground"),
                            "Вы можете заказать этот продукт на уровне клиента в коли" +
                                    "честве = " + item.getQuotaCases() + " кор." + item.getRemark() + "");

                } else if (item.isQuotaOnRegion()) {

                    options = new RenderOptions(
                            UIManager.getColor("Table.allocatedProductCellForeground"),
                            UIManager.getColor("Table.allocatedRegionProductCellBackground"),
                            "На данный продукт действует региональная квота. " + item.getRemark() + ""
                    );
                }

            } else if (item.isNewProduct()) {
                options = new RenderOptions(
                        UIManager.getColor("Table.newProductCellForeground"),
                        UIManager.getColor("Table.newProductCellBackground"),
                        "Внимание! Новый продукт."
                );
            } else if (item.getTotalCases().intValue() > 0) {
                options = new RenderOptions(
                        options.getForeground(),
                        AuColor.COLOR_SLAVE_BACK,
                        value == null ? null : value.toString()
                );
            }
        }
        // Focus on an editable cell overrides selection, and both override every highlight chosen
        // above, keeping only the tooltip.
        if (hasFocus && table.isCellEditable(row, column)) {
            options.setForeground(UIManager.getColor("Table.focusCellForeground"));
            options.setBackground(UIManager.getColor("Table.focusCellBackground"));
        } else if (isSelected) {
            options.setForeground(table.getSelectionForeground());
            options.setBackground(table.getSelectionBackground());
        }

        super.setForeground(options.getForeground());
        super.setBackground(options.getBackground());
        setToolTipText(options.getTooltip());

        setFont(table.getFont());

        if (identifier != null) {
            // The last column and the Name column are left aligned; everything else, including
            // columns whose identifier lookup failed, is right aligned.
            setHorizontalAlignment(identifier.equals("Name") ||
                    column == getColumnCount(table) - 1 ? SwingConstants.LEFT
                    : SwingConstants.RIGHT);
        } else {
            setHorizontalAlignment(column == getColumnCount(table) - 1 ?
                    SwingConstants.LEFT
                    : SwingConstants.RIGHT);
        }

        setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder")
                : noFocusBorder);

        setValue(value);

        // Runs after the background is set, since it compares the final colour with the table's.
        optimizePaintBackground(table);
        return this;
    }

    /**
     * Метод оптимизирует отрисовку фона для таблица,
     * задавая свойство opaque отрисовываемого компонента ячейки.
     *
     * @param table - таблица, для которой вызывается отрисовка.
     */
    private void optimizePaintBackground(JTable table) {
        Color back = getBackground();
        // When the cell background equals an opaque table's background, the component is made
        // transparent so the table's own fill shows through.
        boolean colorMatch = (back != null) && back.equals(table.getBackground()) && table.isOpaque();
        setOpaque(!colorMatch);
    }

    /**
     * Генерирует надпись для tooltip`а на
     * неполной паллете
     *
     * @param item - InquiryItem с неполной паллетой
     * @return надпись для tooltip`а на
     *         неполной паллете
     */
    private String getSurchangeTooltip(InquiryItem item) {
        // Only the leftover cases beyond whole pallets carry the surcharge. Example: 25 cases at
        // 10 per pallet gives 5; with a surcharge of 2.0 and VAT 20, 5 * 2.0 * 1.2 = 12.0. A zero
        // cases-per-pallet value makes this division throw.
        int n = item.getTotalCases().intValue() % item.getCasePerPallet().intValue();
        AuMoney surcharge = new AuMoney(n * item.getSurcharge().doubleValue() * (1 + item.getVat().doubleValue() / 100));
        return "Надбавка за " + n + " коробов: " + surcharge.toString();
    }

    /**
     * Возвращает идентификатор колонки:
     *
     * @param table  - таблица с позиция заказа
     * @param column - номер колонки, в которой находится
     *               ячейка
     * @return - идентификатор     колонки
     */
    private Object getIdentifier(JTable table, int column) {
        // Any failure, such as a missing model or an out-of-range column, gives null so rendering
        // falls back to the alignment-only path.
        try {
            return getTableModel(table).getDescriptor().getColumn(column).getIdentifier();
        } catch (Exception ex) {
            return null;
        }

    }

    /**
     * Возвращает InquiryItem, находящийся в строке
     * с переданным номером.
     *
     * @param table - таблица с позиция заказа
     * @param row   - номер строки
     * @return InquiryItem в строке с указанным номером
     */
    private InquiryItem getItem(JTable table, int row) {
        ListTableModel tableModel = getTableModel(table);

        // An empty or missing list counts as "no item"; a row beyond the list size is not checked
        // here.
        if (tableModel == null || tableModel.getList() == null || tableModel.getList().size() == 0)
            return null;

        if (!(tableModel.getList().get(row) instanceof InquiryItem)) {
            LoggerContainer.error("Невозможно получить InquiryItem");
            return null;
        }

        return (InquiryItem) tableModel.getList().get(row);

    }

    /**
     * Возвращает ListTableModel, используемый таблицей с
     * позиция заказа
     *
     * @param table - таблица с позиция заказа
     * @return таблица с позиция заказа
     */
    private ListTableModel getTableModel(JTable table) {
        if (!(table.getModel() instanceof ListTableModel))
            return null;

        return (ListTableModel) table.getModel();
    }

    /**
     * Метод возвращает минимальную дату левой границы наложенная
     * квота(PersonQuota) на продукт InquiryItem.
     *
     * @param item OrderBOItem
     * @return минимальная дата левой границы наложенной квоты для
     *         продукта InquiryItem
     */
    public AuDate getMinimalDate(OrderBOItem item) {
        // The starting value stands above any real start date, so with no quota items it is
        // returned unchanged.
        AuDate result = new AuDate("31.12.2999");

        if (!(item instanceof InquiryItem))
            return result;

        InquiryItem inqitem = (InquiryItem) item;
        BusinessObjectList productQuotas = inqitem.getQuotaItems();

        for (Object productQuota : productQuotas) {
            // Every quota entry is assumed to be a PersonalQuotaItem; any other type throws
            // ClassCastException.
            PersonalQuotaItem quotaItem = (PersonalQuotaItem) productQuota;
            AuDate allocStartDate = new AuDate(quotaItem.getQuotaStartDate());
            if (result.later(allocStartDate))
                result = allocStartDate;
        }

        return result;
    }


    /**
     * Метод возвращает максимальную дату квоты(правой границы квоты)
     * наложенной на продукт InquiryItem.
     *
     * @param item OrderBOItem
     * @return максимальная дата правой границы наложенной квоты для
     *         продукта InquiryItem
     */
    public AuDate getMaximumDate(OrderBOItem item) {
        // The starting value stands below any real finish date, so with no quota items it is
        // returned unchanged.
        AuDate result = new AuDate("01.01.1901");

        if (!(item instanceof InquiryItem))
            return result;

        InquiryItem inqitem = (InquiryItem) item;
        BusinessObjectList productQuotas = inqitem.getQuotaItems();

        for (Object productQuota : productQuotas) {
            PersonalQuotaItem alloc = (PersonalQuotaItem) productQuota;
            AuDate allocFinishDate = new AuDate(alloc.getQuotaFinishDate());
            if (allocFinishDate.later(result))
                result = allocFinishDate;
        }

        return result;
    }

}
