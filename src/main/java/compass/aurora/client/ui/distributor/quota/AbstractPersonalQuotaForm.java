/*
 * Shows a distributor's personal quota list as a filterable, sortable table under a header with
 * the distributor's code and name. prepare builds the filter panel, the header descriptor and the
 * layout once, then calls the subclass's createToolBarButton. resume then loads the quota list
 * stored under the getQuotaClass name and the Distributor object from the application's object
 * storage. It binds both to the views, clears the filters and installs the quota renderer.
 * Subclasses choose the quota class and the toolbar, and that class name also serves as
 * getBOClassName.
 */
package compass.aurora.client.ui.distributor.quota;

import compass.aurora.business.Distributor;
import compass.aurora.business.quota.PersonalQuotaItem;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.WiseGridView;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.filter.FilterPanel;
import compass.aurora.client.ui.filter.FiltrableForm;
import compass.aurora.client.ui.manager.quota.QuotaFilterPanel;
import compass.aurora.client.ui.quota.QuotaItemRenderer;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.client.ui.summable.AuSummableListView;
import compass.aurora.client.ui.util.IntegerComparator;
import compass.aurora.client.ui.util.StringDateComparator;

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

public abstract class AbstractPersonalQuotaForm extends AuForm implements FiltrableForm {

	// информация о дистрибьюторе
	WiseGridView headerInfo = new WiseGridView(1, 1);
	
	// панель фильтров
	private QuotaFilterPanel quotaFilterPanel;
	/**
	 * Wrapper placed under the header. Its inner quotaFilterPanel is what getFilters and
	 * resetFilters delegate to, so both need prepare to have run first.
	 */
	private FilterPanel filterPanel;
	
	// Список распределенной квоты для отображения дистрибьютору
	private AuSummableListView quotasView = new AuSummableListView() {
		
		// Columns are added in display order, and that order fixes the indices 0 to 10 that
		// refresh uses for its comparators.
		@Override
		public void init() {
			
			descriptor.addColumn(new AuTableColumn("Тип квоты", PersonalQuotaItem.QuotaType_OA, 50));
			descriptor.addColumn("Адрес доставки", "DeliveryAddressName", false, 80);
			// getTailColumn returns the last column added, so these two calls style the delivery
			// address column and must stay right after its addColumn.
			descriptor.getTailColumn().setMultiLineDescription(80, false);
			descriptor.getTailColumn().setCellRenderer(new AuSimpleRenderer());
			
			descriptor.addColumn("Код продукта", "SapCode", false, 50);
			descriptor.addColumn("Наименование продукта", "Name", false, 200);
			descriptor.getTailColumn().setCellRenderer(new AuSimpleRenderer());
			
			descriptor.addColumn(new AuTableColumn("Исходное количество", PersonalQuotaItem.InitialQuantity_OA, 30));
			descriptor.addColumn(new AuTableColumn("Текущее количество", PersonalQuotaItem.Quantity_OA, 30));
			descriptor.addColumn(new AuTableColumn("Использованное количество", PersonalQuotaItem.QuantityDiff_OA, 30));
			// Only the used-quantity column, index 6, is marked summable.
			descriptor.getTailColumn().setSummable(true);
			
			descriptor.addColumn(new AuTableColumn("Статус действия квоты", PersonalQuotaItem.IsActive_OA));
			descriptor.addColumn("Начальная дата", "QuotaStartDate", false, 30);
			descriptor.addColumn("Конечная дата", "QuotaFinishDate", false, 30);
			descriptor.addColumn("Дата распределения", "CreationDate", false, 30);
			
		}

		@Override
		public void refresh() {
			
			// Comparators are set after super.refresh, so they go onto the sorter the table holds
			// once it is refreshed. The cast requires that sorter to be a TableRowSorter.
			super.refresh();
			
			TableRowSorter rs = (TableRowSorter) viewTable.getRowSorter();

			// Indices follow init's order. Columns 4 to 6 are the three quantity columns and
			// compare as integers. Column 8 (start date) and column 10 (creation date) parse as
			// day.month.year, while column 9 (finish date) also carries a time, where kk is the
			// hour from 1 to 24.
			rs.setComparator(4, new IntegerComparator());
			rs.setComparator(5, new IntegerComparator());
			rs.setComparator(6, new IntegerComparator());
			rs.setComparator(8, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy")));
			rs.setComparator(9, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy kk:mm:ss")));
			rs.setComparator(10, new StringDateComparator(new SimpleDateFormat("dd.MM.yyyy")));
		}
	};
	
	// список квоты из хранилища объектов
	BusinessObject quotaList;
	
	Distributor distributor;
	
	// получение класса квоты для отображения списка
	public abstract Class getQuotaClass();

	// создание кнопок в формах для последующего переопределения
	public abstract void createToolBarButton() throws AuErrorException;
	
	public AbstractPersonalQuotaForm(AuPane pane, String name) {
		super(pane, name);
		resumeForm = false;
	}
	
	@Override
	public void prepare() throws Exception {
		
		// The filter panel is built first because the title panel below places it.
		// createToolBarButton runs last, after the form's panels are laid out.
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
	public void resume() throws Exception {
		// The quota list and the distributor are fetched from the object storage by class name.
		// The quota key is the subclass's quota class, which is the same string getBOClassName
		// returns.
		Class quotaClass = getQuotaClass();
		quotaList = getPane().getApplication().getObjectStorage().get(quotaClass.getName());
		distributor = (Distributor) getPane().getApplication().getObjectStorage().get(Distributor.class.getName());
		headerInfo.setBusinessObject(distributor);
		quotasView.setBusinessObject(quotaList);
		// Filters are reset on every resume, so a filter entered before leaving the form is
		// cleared on return. prepare must already have created quotaFilterPanel.
		resetFilters();
		setQuotaRenderers(quotasView.getTable());	
	}
	
	private void setQuotaRenderers(AuTable table) {
		
		QuotaItemRenderer renderer = new QuotaItemRenderer();	
		
		// Puts one shared QuotaItemRenderer on every column, taking the column count from the
		// descriptor. The table's column model must have at least that many columns, or getColumn
		// throws.
		for (int i = 0; i < quotasView.getDescriptor().getColumnCount(); i++) {
			TableColumnModel columnModel = table.getColumnModel();
            TableColumn column = columnModel.getColumn(i);
            column.setCellRenderer(renderer);
		}

	}

	/**
	 * Public entry that re-applies the renderer to the table that quotasView currently holds.
	 */
	public void setQuotaRenderers() {
		setQuotaRenderers(quotasView.getTable());
	}
	
	private void createDescriptors() {
		
		TableModelDescriptor descr = new TableModelDescriptor();

		descr.addColumn("Код", "DistributorCode");   
		descr.addColumn("Клиент", "Name");   
		
		headerInfo.init(descr,2,1);
	}
	
	@Override
	public View getMainView() throws Exception {
		return quotasView;
	}
	
	private FilterPanel createFilterPanel() {
		quotaFilterPanel = new QuotaFilterPanel();
		// The filter and clear actions come from the application's action container under the
		// system keys.
		Action action = getPane().getApplication().getActionContainer().get(SystemActions.FILTER_QUOTA_LIST);
		Action clearaction = getPane().getApplication().getActionContainer().get(SystemActions.CLEARFILTER);
		FilterPanel res = new FilterPanel(quotaFilterPanel, "Фильтр", false, action, clearaction);
		// confComps runs only after the FilterPanel wrapper exists. Enter in the SAP code and name
		// fields is then routed to the wrapper's enter-key listener.
		quotaFilterPanel.confComps();
		quotaFilterPanel.getSapCodeField().addActionListener(res.getEnterKeyListener());
		quotaFilterPanel.getNameField().addActionListener(res.getEnterKeyListener());
		return res;
	}
	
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
