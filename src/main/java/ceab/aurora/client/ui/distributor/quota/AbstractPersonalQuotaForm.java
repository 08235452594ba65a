/*
 * Shows a distributor's personal quota items in a sortable table with a column total, under a
 * header with the distributor's code and name and a filter panel. prepare() builds the layout
 * once: the filter panel, the header descriptor, the table inside a border layout, and last the
 * subclass's toolbar buttons. resume() then reads the quota list and the distributor from the
 * application's object storage, binds them to the views, clears the filters and re-applies the
 * cell renderer. Subclasses pick the quota class through getQuotaClass(), whose name is both the
 * storage key and the value of getBOClassName().
 */
package ceab.aurora.client.ui.distributor.quota;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.WiseGridView;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.filter.FilterPanel;
import ceab.aurora.client.ui.filter.FiltrableForm;
import ceab.aurora.client.ui.manager.quota.QuotaFilterPanel;
import ceab.aurora.client.ui.quota.QuotaItemRenderer;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.client.ui.summable.AuSummableListView;
import ceab.aurora.client.ui.util.IntegerComparator;
import ceab.aurora.client.ui.util.StringDateComparator;

import core.aurora.business.BusinessObject;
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

public abstract class AbstractPersonalQuotaForm extends AuForm implements FiltrableForm 
{
	
	/**
	 * Header grid bound to the Distributor in resume(); its columns are set in
	 * createDescriptors().
	 */
	WiseGridView headerInfo = new WiseGridView(1, 1);
	private QuotaFilterPanel quotaFilterPanel;
	private FilterPanel filterPanel;
	
	/**
	 * In init(), getTailColumn() refers to the column just added, so each renderer or summable
	 * call must directly follow its addColumn. The column order here also fixes the indices used
	 * by the comparators in refresh().
	 */
	private AuSummableListView quotasView = new AuSummableListView() {
		
	@Override
		public void init() 
		{
			descriptor.addColumn(new AuTableColumn("Тип квоты", PersonalQuotaItem.QuotaType_OA, 50));
			descriptor.addColumn("Адрес доставки", "DeliveryAddressName", false, 80);
			descriptor.getTailColumn().setMultiLineDescription(80, false);
			descriptor.getTailColumn().setCellRenderer(new AuSimpleRenderer());			
			descriptor.addColumn("Код продукта", "SapCode", false, 50);
			descriptor.addColumn("Наименование продукта", "Name", false,200);
			descriptor.getTailColumn().setCellRenderer( new AuSimpleRenderer());	
			descriptor.addColumn(new AuTableColumn("Исходное количество", PersonalQuotaItem.InitialQuantity_OA, 30));
			descriptor.addColumn(new AuTableColumn("Текущее количество", PersonalQuotaItem.Quantity_OA, 30));
			descriptor.addColumn(new AuTableColumn("Использованное количество", PersonalQuotaItem.QuantityDiff_OA, 30));
			// Only the used-quantity column is summed.
			descriptor.getTailColumn().setSummable(true);
			descriptor.addColumn(new AuTableColumn("Статус действия квоты", PersonalQuotaItem.IsActive_OA));
			descriptor.addColumn("Начальная дата", "QuotaStartDate", false, 30);
			descriptor.addColumn("Конечная дата", "QuotaFinishDate", false, 30);
			descriptor.addColumn("Дата распределения", "CreationDate", false, 30);
		}

		@Override
		public void refresh() {
			super.refresh();
			// Run after super.refresh() on the sorter the table then holds; the cast requires it
			// to be a TableRowSorter. Indices follow the order of columns in init(): 4 to 6 are
			// the three quantity columns, compared as integers instead of as text.
			TableRowSorter rs = (TableRowSorter) viewTable.getRowSorter();
			rs.setComparator(4, new IntegerComparator());
			rs.setComparator(5, new IntegerComparator());
			rs.setComparator(6, new IntegerComparator());
			// Indices 8 to 10 are the date columns, parsed with these patterns so they sort by
			// time instead of as text; kk is the 1 to 24 hour field of SimpleDateFormat.
			rs.setComparator(8, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy")));
			rs.setComparator(9, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy kk:mm:ss")));
			rs.setComparator(10, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy")));

		  }
	};
		
	
	/**
	 * Both are set in resume() from the object storage and stay null until then.
	 */
	Distributor distributor;
	BusinessObject quotaList;
	
	
	/**
	 * Quota class to load; its name is the object storage key in resume() and the result of
	 * getBOClassName().
	 */
	public abstract Class getQuotaClass();
	/**
	 * Called last in prepare(), after the form layout is in place.
	 */
	public abstract void createToolBarButton() throws AuErrorException;
	
	public AbstractPersonalQuotaForm(AuPane pane,String name) {
		super(pane, name);
		resumeForm = false;
	}
	
	@Override
	public void prepare() throws Exception 
	{
		// Also sets quotaFilterPanel as a side effect, which getFilters() and resetFilters() rely
		// on later.
		filterPanel = createFilterPanel(); 
		createDescriptors();
		JPanel quotasPane = new JPanel(new BorderLayout());
		quotasPane.setBackground(AuColor.COLOR_BACK);
		quotasPane.setForeground(AuColor.COLOR_FORE);
		quotasPane.add(quotasView, BorderLayout.CENTER);

		JPanel titlePanel = new JPanel(new BorderLayout());
		titlePanel.setBackground(AuColor.COLOR_BACK);
		titlePanel.setForeground(AuColor.COLOR_FORE);
		titlePanel.add(headerInfo, BorderLayout.CENTER);
		titlePanel.add(filterPanel, BorderLayout.SOUTH);
		getForm().add(titlePanel, BorderLayout.NORTH);
		getForm().add(quotasPane, BorderLayout.CENTER);
		createToolBarButton();
	}
	
	@Override
	public void resume() throws Exception 
	{
		Class quotaClass = getQuotaClass();
		// Both objects are looked up by class name: the list under the quota class's name, the
		// distributor under Distributor's name.
		quotaList = getPane().getApplication().getObjectStorage().get(quotaClass.getName());
		distributor = (Distributor) getPane().getApplication().getObjectStorage().get(Distributor.class.getName());
		headerInfo.setBusinessObject(distributor);
		quotasView.setBusinessObject(quotaList);
		resetFilters();
		// Applied after the list is bound; it replaces, on every descriptor column, the renderer
		// init() set, including the AuSimpleRenderer ones.
		setQuotaRenderers(quotasView.getTable());
	}
	
	/**
	 * One QuotaItemRenderer instance is shared by all columns. The loop runs over the descriptor's
	 * column count and expects the table's column model to have at least that many columns, else
	 * getColumn throws.
	 */
	private void setQuotaRenderers(AuTable table) {
		QuotaItemRenderer renderer = new QuotaItemRenderer();
		for (int i = 0; i < quotasView.getDescriptor().getColumnCount(); i++) {
			TableColumnModel columnModel = table.getColumnModel();
			TableColumn column = columnModel.getColumn(i);
			column.setCellRenderer(renderer);
		}
			
	}
	
	/**
	 * Lets callers outside the form re-apply the quota renderer to the current table.
	 */
	public void setQuotaRenderers() {
		setQuotaRenderers(quotasView.getTable());
	}
	
    private void createDescriptors() {
        TableModelDescriptor descr = new TableModelDescriptor();
        descr.addColumn("Код", "DistributorCode");
        descr.addColumn("Клиент", "Name");
        // Shows the distributor's code and name in a two by one grid.
        headerInfo.init(descr, 2, 1);
     }
	
	@Override
	public View getMainView() throws Exception {
		return quotasView;
	}

	/**
	 * Wraps the quota filter with the filter and clear-filter actions from the action container.
	 * Pressing Enter in the SAP code or name field is routed to the wrapper's Enter-key listener.
	 * confComps() is called only after the wrapper exists.
	 */
	private FilterPanel createFilterPanel() 
	{
		quotaFilterPanel = new QuotaFilterPanel();
		Action action = getPane().getApplication().getActionContainer().get(SystemActions.FILTER_QUOTA_LIST);
        Action clearaction = getPane().getApplication().getActionContainer().get(SystemActions.CLEARFILTER);
		FilterPanel res = new FilterPanel(quotaFilterPanel,
				"Фильтр", false, action, clearaction);
		quotaFilterPanel.confComps();
		quotaFilterPanel.getSapCodeField().addActionListener(res.getEnterKeyListener());
		quotaFilterPanel.getNameField().addActionListener(res.getEnterKeyListener());
		return res;
	}

	/**
	 * Delegates to the quota filter panel, so it is usable only after prepare() has created it.
	 */
	@Override
	public ArrayList getFilters() {		
		return quotaFilterPanel.getFilters();
	}

	@Override
	public void resetFilters() {
		quotaFilterPanel.reset();
	}
		
	@Override
	public String getBOClassName() {
		return getQuotaClass().getName();
	}

}
