/*
 * Shows a filterable, sortable table of personal quota items, as the shared base of the current
 * and archive quota screens. prepare builds the code/name filter panel above the table, then asks
 * the subclass for its toolbar. resume clears the filters and puts one QuotaItemRenderer on every
 * table column. Subclasses load their business object into quotasView before calling super.resume,
 * and prepare must run before resume or getFilters, because those read the filter panel that
 * prepare creates. refresh gives numeric and date columns their comparators by position, so it
 * depends on the column order fixed in init.
 */
package compass.aurora.client.ui.manager.quota;

import compass.aurora.business.quota.PersonalQuotaItem;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.filter.FilterPanel;
import compass.aurora.client.ui.filter.FiltrableForm;
import compass.aurora.client.ui.quota.QuotaItemRenderer;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.client.ui.summable.AuSummableListView;
import compass.aurora.client.ui.util.IntegerComparator;
import compass.aurora.client.ui.util.StringDateComparator;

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

public abstract class AbstractQuotaForm extends AuForm implements FiltrableForm {
    private QuotaFilterPanel quotaFilterPanel;
    private FilterPanel filterPanel;

    /**
     * The table view whose columns are defined in init; the positions 0 to 13 follow the order of
     * the addColumn calls, and refresh relies on that order.
     */
    protected AuSummableListView quotasView = new AuSummableListView() {
        @Override
        public void init() {

            descriptor.addColumn(new AuTableColumn("Тип квоты", PersonalQuotaItem.QuotaType_OA, 50));
            descriptor.addColumn("Адрес доставки", "DeliveryAddressName", false, 80);
            // getTailColumn returns the column added last, so each setter call must come right
            // after the column it changes; here it applies to the delivery address column.
            descriptor.getTailColumn().setMultiLineDescription(80, false);            
            descriptor.addColumn(new AuTableColumn("Регион", PersonalQuotaItem.DistributorRegion_OA, 80));
            descriptor.addColumn(new AuTableColumn("Код дистрибьютора", PersonalQuotaItem.DistributorCode_OA, 60));            
            descriptor.addColumn(new AuTableColumn("Название дистрибьютора", PersonalQuotaItem.DistributorName_OA, 120));                    
            // Applies to the distributor name column, the one added just before.
            descriptor.getTailColumn().setCellRenderer(new AuSimpleRenderer());            
            descriptor.addColumn("Код продукта", "SapCode", false, 50);
            descriptor.addColumn("Наименование продукта", "Name", false, 120);
            descriptor.getTailColumn().setCellRenderer(new AuSimpleRenderer());
            descriptor.addColumn("Исходное количество", "InitialQuantity", false, 10);            
            descriptor.addColumn(new AuTableColumn("Текущее количество", PersonalQuotaItem.Quantity_OA, 10));
            descriptor.addColumn(new AuTableColumn("Использованное количество", PersonalQuotaItem.QuantityDiff_OA, 10));            
            // Makes the used quantity column (position 9) summable.
            descriptor.getTailColumn().setSummable(true);    
            descriptor.addColumn(new AuTableColumn("Статус действия квоты", PersonalQuotaItem.IsActive_OA, 10));
            descriptor.addColumn("Начальная дата", "QuotaStartDate", false, 30);
            descriptor.addColumn("Конечная дата", "QuotaFinishDate", false, 30);            
            descriptor.addColumn("Дата распределения", "CreationDate", false, 30);                                  
            
        } 
        
        // Comparators are installed after super.refresh, so they go on the row sorter the table
        // has after the refresh; the cast requires that sorter to be a TableRowSorter.
        @Override
	public void refresh() {
	    super.refresh();
	    // quantity and date columns are sorted by value rather than as text
	    final TableRowSorter rs = (TableRowSorter) viewTable.getRowSorter();
            // Positions 7, 8 and 9 are the initial, current and used quantity columns.
            rs.setComparator(7, new IntegerComparator());
            rs.setComparator(8, new IntegerComparator());            
            rs.setComparator(9, new IntegerComparator());            
            // Position 11 is the start date and position 13 the distribution date, both parsed as
            // day.month.year; position 12, the finish date, also expects a 1 to 24 hour time with
            // minutes and seconds.
            rs.setComparator(11, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy")));
            rs.setComparator(12, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy kk:mm:ss")));
            rs.setComparator(13, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy")));            
	} 
        
    };
    
    
    public AbstractQuotaForm(AuPane pane, String title) {
        super(pane, title);
    }
    
    /**
     * Clears the filter fields and then renders every column; subclasses call this after they set
     * the view's business object.
     */
    @Override
    public void resume() throws Exception {
        resetFilters();
        setQuotaRenderers(quotasView.getTable());
    }
    
    /**
     * Loops up to the descriptor's column count but reads the table's column model, so the table
     * must have at least that many columns. One renderer instance is shared by every column.
     */
    private void setQuotaRenderers(AuTable table) {
        QuotaItemRenderer renderer = new QuotaItemRenderer();
        for (int i=0; i < quotasView.getDescriptor().getColumnCount(); i++) {
            TableColumnModel columnModel = table.getColumnModel();
            TableColumn column = columnModel.getColumn(i);
            column.setCellRenderer(renderer);
        }
    }
    
    /**
     * Public form of the same step, for callers outside the form, using the form's own table.
     */
    public void setQuotaRenderers() {
        setQuotaRenderers(quotasView.getTable());
    }
    
    /**
     * Called last in prepare, after the filter panel and table are on the form.
     */
    protected abstract void createToolBar() throws AuErrorException;
    
    /**
     * The filter panel is created first because it also sets quotaFilterPanel, which getFilters
     * and resetFilters use.
     */
    @Override
    public void prepare() throws Exception {
        this.filterPanel = createFilterPanel();
        createDescriptors();
        
        JPanel quotasPane = new JPanel(new BorderLayout());
        quotasPane.setBackground(AuColor.COLOR_BACK);
        quotasPane.setForeground(AuColor.COLOR_FORE);
        quotasPane.add(quotasView, BorderLayout.CENTER);

        JPanel titlePanel = new JPanel(new BorderLayout());
        titlePanel.setBackground(AuColor.COLOR_BACK);
        titlePanel.setForeground(AuColor.COLOR_FORE);
        
        // The filter panel sits at the bottom of the title panel, and the title panel sits above
        // the table.
        titlePanel.add(this.filterPanel, BorderLayout.SOUTH);
        getForm().add(titlePanel, BorderLayout.NORTH);
        getForm().add(quotasPane, BorderLayout.CENTER);

        createToolBar();
    }
     
    
    private void createDescriptors() {
    }    
    
    @Override
    public View getMainView() throws Exception {
        return this.quotasView;
    }


    /**
     * Looks up the filter and clear-filter actions in the application's action container and wraps
     * the quota fields in a titled FilterPanel that triggers them. Pressing Enter in the code or
     * name field calls the panel's Enter-key listener.
     */
    private FilterPanel createFilterPanel() {
        quotaFilterPanel = new QuotaFilterPanel();
        Action action = getPane().getApplication().getActionContainer().get(SystemActions.FILTER_QUOTA_LIST);
        Action clearAction = getPane().getApplication().getActionContainer().get(SystemActions.CLEARFILTER);
        FilterPanel res = new FilterPanel(quotaFilterPanel, "Фильтр", false, action, clearAction);
        quotaFilterPanel.confComps();
        quotaFilterPanel.getSapCodeField().addActionListener(res.getEnterKeyListener());        
        quotaFilterPanel.getNameField().addActionListener(res.getEnterKeyListener());
        
        return res;
    }

    /**
     * Returns a new list each call, holding a name filter and a code filter built on the panel's
     * text fields.
     */
    @Override
    public ArrayList getFilters() {
        return quotaFilterPanel.getFilters();
    }


    @Override
    public void resetFilters() {
        quotaFilterPanel.reset();
    }
}
