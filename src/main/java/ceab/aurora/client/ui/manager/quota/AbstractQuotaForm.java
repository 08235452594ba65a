/*
 * Provides the shared layout and behaviour of the quota list screens: a filter panel at the top
 * and a summable table of quota items in the centre. Subclasses supply the data source and the
 * toolbar. prepare builds the filter panel, lays out both panels and then calls the subclass
 * createToolBar. resume clears the filter fields and installs a QuotaItemRenderer on the table
 * columns. The filter panel field is assigned only in prepare, so prepare must run before resume,
 * getFilters or resetFilters. The sort comparators set in the view's refresh depend on the column
 * order set in its init.
 */
package ceab.aurora.client.ui.manager.quota;

import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.filter.FilterPanel;
import ceab.aurora.client.ui.filter.FiltrableForm;
import ceab.aurora.client.ui.quota.QuotaItemRenderer;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.client.ui.summable.AuSummableListView;
import ceab.aurora.client.ui.util.IntegerComparator;
import ceab.aurora.client.ui.util.StringDateComparator;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuErrorException;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * Форма отображения квот.
 */
public abstract class AbstractQuotaForm extends AuForm implements FiltrableForm {

    /** Panel with simple filter */
    private QuotaFilterPanel quotaFilterPanel;

    /** List of quotas */
    protected AuSummableListView quotasView = new AuSummableListView() {

        // Declares fourteen columns in display order, indices 0 to 13. refresh sets comparators by
        // these indices, so inserting, removing or moving a column here shifts every comparator
        // onto the wrong column.
        public void init() {
            descriptor.addColumn(new AuTableColumn("Тип квоты", PersonalQuotaItem.QuotaType_OA, 50));
            descriptor.addColumn("Адрес доставки", "DeliveryAddressName", false, 80);
            // getTailColumn refers to the column just added, so this call configures the delivery
            // address column. The later tail calls work the same way: they apply to distributor
            // name, product name and used quantity.
            descriptor.getTailColumn().setMultiLineDescription(80,false);
            descriptor.addColumn(new AuTableColumn("Регион", PersonalQuotaItem.DistributorRegion_OA, 80));
            descriptor.addColumn(new AuTableColumn("Код дистрибьютора", PersonalQuotaItem.DistributorCode_OA, 60));
            descriptor.addColumn(new AuTableColumn("Название дистрибьютора", PersonalQuotaItem.DistributorName_OA, 120));
            descriptor.getTailColumn().setCellRenderer(new AuSimpleRenderer());
            descriptor.addColumn("Код продукта", "SapCode", false,  50);

            descriptor.addColumn("Наименование продукта", "Name", false, 120);
            descriptor.getTailColumn().setCellRenderer(new AuSimpleRenderer());

            descriptor.addColumn("Исходное количество", "InitialQuantity", false, 10);

            descriptor.addColumn(new AuTableColumn("Текущее количество", PersonalQuotaItem.Quantity_OA, 10));
            descriptor.addColumn(new AuTableColumn("Использованное количество", PersonalQuotaItem.QuantityDiff_OA, 10));
            // Only the used quantity column is marked summable.
            descriptor.getTailColumn().setSummable(true);
            descriptor.addColumn(new AuTableColumn("Статус действия квоты", PersonalQuotaItem.IsActive_OA, 10));
            descriptor.addColumn("Начальная дата", "QuotaStartDate", false, 30);
            descriptor.addColumn("Конечная дата", "QuotaFinishDate", false, 30);
            descriptor.addColumn("Дата распределения" , "CreationDate", false, 30);
        }

        /**
         * Refreshes the view and sets comparators for the quantity and date columns.
         */
        public void refresh() {
            // Comparators are set after the base refresh, on whatever row sorter the table has at
            // that point. The cast throws ClassCastException if that sorter is not a
            // TableRowSorter.
            super.refresh();
            TableRowSorter rs = (TableRowSorter) viewTable.getRowSorter();
            // Columns 7, 8 and 9 are the initial, current and used quantities, and each gets an
            // IntegerComparator instead of the sorter's default.
            rs.setComparator(7, new IntegerComparator()); // количество
            rs.setComparator(8, new IntegerComparator()); // количество
            rs.setComparator(9, new IntegerComparator()); // количество
            // Column 11 is the start date and column 13 the creation date, both parsed with a
            // day.month.year pattern. Column 12, the finish date, uses a pattern that also carries
            // kk:mm:ss time, where kk is the hour from 1 to 24. Every refresh builds new
            // comparator and format objects.
            rs.setComparator(11, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy")));
            rs.setComparator(12, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy kk:mm:ss")));
            rs.setComparator(13, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy")));
        }

    };

    /**
     * Wrapper built around quotaFilterPanel in createFilterPanel and placed at the bottom of the
     * title panel.
     */
    private FilterPanel filterPanel;

    /**
     * Constructor.
     */
    public AbstractQuotaForm(AuPane pane, String title) {
        super(pane, title);
    }

    /**
     * Clears both text filter fields, then installs the renderers. Subclasses bind their business
     * object before calling this.
     */
    public void resume() throws Exception {
        resetFilters();
        setQuotaRenderers(quotasView.getTable());
    }

    /**
     * Gives each column one shared QuotaItemRenderer instance, replacing any renderer already set
     * on the table's columns. The loop count comes from the descriptor, so the table's column
     * model must hold at least that many columns or getColumn throws.
     */
    private void setQuotaRenderers(AuTable table){
        QuotaItemRenderer renderer = new QuotaItemRenderer();
        for(int i = 0; i < quotasView.getDescriptor().getColumnCount(); i++) {
            TableColumnModel cm = table.getColumnModel();
            TableColumn col = cm.getColumn(i);
            col.setCellRenderer(renderer);
        }
    }

    public void setQuotaRenderers() {
        setQuotaRenderers(quotasView.getTable());
    }

    protected abstract void createToolBar() throws AuErrorException;

    /**
     * The filter panel is created first because it is laid out in the title panel, and
     * createFilterPanel also assigns quotaFilterPanel, which resume relies on. The toolbar is
     * built last, after the form content is in place.
     */
    public void prepare() throws Exception {
        filterPanel = createFilterPanel();
        createDescriptors();

        JPanel quotasPane = new JPanel(new BorderLayout());
        quotasPane.setBackground(AuColor.COLOR_BACK);
        quotasPane.setForeground(AuColor.COLOR_FORE);
        quotasPane.add(quotasView, BorderLayout.CENTER);

        JPanel titlePanel = new JPanel(new BorderLayout());
        titlePanel.setBackground(AuColor.COLOR_BACK);
        titlePanel.setForeground(AuColor.COLOR_FORE);
        titlePanel.add(filterPanel, BorderLayout.SOUTH);

        getForm().add(titlePanel, BorderLayout.NORTH);
        getForm().add(quotasPane, BorderLayout.CENTER);

        createToolBar();
    }

    private void createDescriptors() {
    }

    public View getMainView() throws Exception {
        return quotasView;
    }

    /**
     * Builds the inner panel and wraps it with the filter and clear-filter actions taken from the
     * application's action container. Pressing Enter in the code field or the name field then
     * reaches the same enter-key listener of the wrapper.
     */
    private FilterPanel createFilterPanel() {
        quotaFilterPanel = new QuotaFilterPanel();
        Action action = getPane().getApplication().getActionContainer().get(SystemActions.FILTER_QUOTA_LIST);
        Action clearAction = getPane().getApplication().getActionContainer().get(SystemActions.CLEARFILTER);
        FilterPanel res  = new FilterPanel(quotaFilterPanel, "Фильтр", false, action, clearAction);
        quotaFilterPanel.confComps();
        quotaFilterPanel.getSapCodeField().addActionListener(res.getEnterKeyListener());
        quotaFilterPanel.getNameField().addActionListener(res.getEnterKeyListener());
        return res;
    }

    /**
     * Delegates to the inner panel, which builds a new name filter and code filter on each call.
     */
    public ArrayList getFilters() {
        return quotaFilterPanel.getFilters();
    }

    public void resetFilters() {
        quotaFilterPanel.reset();
    }

}
