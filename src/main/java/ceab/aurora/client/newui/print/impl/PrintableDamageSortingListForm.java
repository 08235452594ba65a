/*
 * Builds a portrait print form for one damage sorting list: a bold title, a header grid, an
 * address grid and an item table. placeComponents applies the print font, installs the table's
 * column descriptor and lays the panels out on the preview pane. resume loads the list named by
 * the DamageSortingListId form parameter and sorts its items. It then binds the same list to all
 * three views and sizes the table from the item count. resume fills views that placeComponents has
 * already set up.
 */
package ceab.aurora.client.newui.print.impl;

import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.business.claims.DamageSortingListItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuValue;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.BusinessObjectListTableView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.renderers.AuDoubleRenderer;
import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.service.print.AuPrintableForm;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class PrintableDamageSortingListForm extends AuPrintableForm {


	/**
	 * init adds six label-property pairs and uses the same label size, 230, as addressView.
	 */
	private AuGridView headerView = new AuGridView(6,1,true) {
		
		public void init() {
			getDescriptor().addColumn("Номер претензии", "ClaimNumber");
			getDescriptor().addColumn("Дата", "ItemDate");
			getDescriptor().addColumn("Номер и дата заказа", "OrderInfo");
			getDescriptor().addColumn("Код дистрибьютора", "DistributorCode");
			getDescriptor().addColumn("Название дистрибьютора", "DistributorName");
			getDescriptor().addColumn("Представитель компании \"Орион\"", "AreaSalesManager");
			setLabelSize(230);
		}
		
		
	};
	
	private AuGridView addressView = new AuGridView(1,1,true) {
		
		public void init() {
			getDescriptor().addColumn("Адрес склада дистрибьютора", "DistributorWHAddress");
			// The tail column is the address column just added, the only column in this grid.
			getDescriptor().getTailColumn().setMultiLineDescription(50, true);
			setLabelSize(230);
		}
		
		
	};
	
	private BusinessObjectListTableView itemsView = new BusinessObjectListTableView() {
		
		
		protected void init() {
			// Vertical scrolling is turned off, so the table is sized by resume below instead of
			// inside a scroll area.
			useVerticalScroll(false);
		};
		
		
		
		@Override
		public boolean checkControls() {
			return true;
		}
		
		@Override
		protected void decorateTable(JTable table) {
			super.decorateTable(table);
			table.getTableHeader().setResizingAllowed(true);
			// The same UIManager key is read in placeComponents; header and cells share one font.
			Font printFont = UIManager.getFont("Table.printableFont");
			table.getTableHeader().setFont(printFont);
			table.setFont(printFont);
			// Renderers are chosen by column class: AuValue and String columns use AuRenderer, and
			// AuDoubleCounter columns use AuDoubleRenderer.
			table.setDefaultRenderer(AuValue.class, new AuRenderer());
			table.setDefaultRenderer(String.class, new AuRenderer());
			table.setDefaultRenderer(AuDoubleCounter.class, new AuDoubleRenderer());
			table.setDefaultEditor(AuValue.class, new AuValueEditor());
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.setCellSelectionEnabled(false);
		}
	};
	
	
	public PrintableDamageSortingListForm(AuPane pane) {
		super(pane);
	}
	
	
	protected void placeComponents() throws Exception {
		// The cast expects the UIManager entry under this key to be a Font; a different type
		// throws ClassCastException.
		Font printFont = (Font) UIManager.get("Table.printableFont");
		
		headerView.setFont(printFont);
		addressView.setFont(printFont);
		itemsView.setFont(printFont);
		
		
		// The item table's columns must be installed before the views are placed and later bound
		// in resume.
		instantiateViews();
		
        JPanel headerPane = new JPanel(new BorderLayout());
		headerPane.setBackground(AuColor.COLOR_PRINT_BACK);
	    headerPane.setForeground(AuColor.COLOR_PRINT_FORE);
	    
        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.setBackground(AuColor.COLOR_PRINT_BACK);
        centerPanel.setForeground(AuColor.COLOR_PRINT_FORE);
		centerPanel.add(itemsView,BorderLayout.NORTH);
		JLabel emptyBottomLabel = new JLabel("");
		// The empty label takes the center slot under the table and reserves 350x70 pixels of
		// blank space below it.
		emptyBottomLabel.setPreferredSize(new Dimension(350,70));
		centerPanel.add(emptyBottomLabel,BorderLayout.CENTER);
		
		
		
		JLabel paneTitleLabel = new JLabel("Акт разбраковки");
		Font titleFont = new Font("Dialog", Font.BOLD, 16);
		paneTitleLabel.setFont(titleFont);
		headerPane.add(paneTitleLabel, BorderLayout.NORTH);

		headerPane.add(headerView, BorderLayout.CENTER);
		headerPane.add(addressView, BorderLayout.SOUTH);

        itemsView.setBackground(AuColor.COLOR_PRINT_BACK);
	
		getPreviewPane().add(headerPane, BorderLayout.NORTH);
		getPreviewPane().add(centerPanel, BorderLayout.CENTER);
		
	}
	
	
	public void resume() throws Exception {
		// A missing or non-numeric parameter makes parseInt throw NumberFormatException, so
		// nothing is bound.
		int dslId = Integer.parseInt(getFormParameter("DamageSortingListId"));
		DamageSortingList dsl = (DamageSortingList) getPane().getApplication().getObjectStorage().get(DamageSortingList.class.getName(),new OID(dslId));
		// Items are reordered by getSapCode before binding, so the table shows them in that order.
		dsl.resort(DamageSortingListItem.class.getName(),"getSapCode",2);
		headerView.setBusinessObject(dsl);
		addressView.setBusinessObject(dsl);
		itemsView.setBusinessObject(dsl);
		
		// The table's height is 20 pixels per item, for example 12 items give 240; the width is
		// the preview pane's current width.
		itemsView.getTable().setPreferredSize(new Dimension(getPreviewPane().getWidth(),((BusinessObjectList)itemsView.getBusinessObject()).size()*20));
		// The view is 35 pixels taller than the table, so 12 items give 240 + 15 + 20 = 275.
		itemsView.setPreferredSize(new Dimension(getPreviewPane().getWidth(),(int)
		(15 + 20 + itemsView.getTable().getPreferredSize().getHeight())));
	}
	

	public void instantiateViews(){
		TableModelDescriptor descr = new TableModelDescriptor();
		// The seven column widths add up to 40+215+30+40+40+40+140 = 545.
		descr.addColumn("Код продукта", "SapCode", false, 40);
		descr.addColumn("Название", "Name", false, 215);
		descr.addColumn("Коробов", "Cases", false, 30);
		descr.addColumn("Продажа", "ToSale", false, 40);
		descr.addColumn("Уничтожение", "ToDestruction", false, 40);
		descr.addColumn("Образцы", "ToSamples", false, 40);
		descr.addColumn("Комментарии", "Comments", false, 140);
		
		itemsView.init(descr);
	}
	
	public int getDefaultOrientation() {
		// Always portrait; this form does not ask for the page dialog either.
		return PageFormat.PORTRAIT;
	}
	
	public boolean getShowPageDialog(){
		return false;
	}

}
