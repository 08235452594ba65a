/*
 * Builds the print preview of a damage sorting list: a header grid of six fields, a grid for the
 * distributor warehouse address, and a read-only item table. placeComponents sets the print font
 * on the three views, builds the item columns and places everything in the preview pane. resume
 * loads the list named by the "DamageSortingListId" parameter, sorts its items and binds the same
 * object to all three views. It then sets the table height from the item count. Printing uses
 * portrait pages and skips the page dialog.
 */
package ceab.aurora.client.ui.claims.print;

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
     * Six rows by one column, one row for each column that init adds.
     */
    private AuGridView headerView = new AuGridView(6, 1, true) {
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
    
    private AuGridView addressView = new AuGridView(1, 1, true) {
    	public void init() {
    		getDescriptor().addColumn("Адрес склада дистрибьютора", "DistributorWHAddress");
    		// Applies to the address column just added, the tail of the descriptor.
    		getDescriptor().getTailColumn().setMultiLineDescription(50, true);
    		setLabelSize(230);
    	}
    };    
    
    /**
     * Columns come only from instantiateViews, and checkControls always passes. With cell
     * selection turned off, the table behaves as a static printout.
     */
    private BusinessObjectListTableView itemsView = new BusinessObjectListTableView() {
    	protected void init() {}

		public boolean checkControls() {
		    return true;
		}
		
		protected void decorateTable(JTable table) {
		    super.decorateTable(table);
		    table.getTableHeader().setResizingAllowed(true);
			Font printFont = UIManager.getFont("Table.printableFont");
			table.getTableHeader().setFont(printFont); 
			table.setFont(printFont);
		    table.setDefaultRenderer(AuValue.class, new AuRenderer());
		    table.setDefaultRenderer(String.class, new AuRenderer());		    
			// Counter values get their own renderer; other AuValue and String cells use
			// AuRenderer.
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
    	// The fonts are set before the views are filled, so every view uses the table print font.
    	Font printFont = (Font) UIManager.get("Table.printableFont");
    	headerView.setFont(printFont);
    	addressView.setFont(printFont);
    	itemsView.setFont(printFont);
        instantiateViews();
        JPanel headerPane = new JPanel(new BorderLayout());
        headerPane.setBackground(AuColor.COLOR_PRINT_BACK);
        headerPane.setForeground(AuColor.COLOR_PRINT_FORE);
        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.setBackground(AuColor.COLOR_PRINT_BACK);
        centerPanel.setForeground(AuColor.COLOR_PRINT_FORE);
        centerPanel.add(itemsView, BorderLayout.NORTH);
        JLabel emptyBottomLabel = new JLabel("");
        // Reserves a blank area of 350 by 70 below the table inside the center panel.
        emptyBottomLabel.setPreferredSize(new Dimension(350, 70));
        centerPanel.add(emptyBottomLabel, BorderLayout.CENTER);
        JLabel paneTitleLabel = new JLabel("Акт разбраковки");
        Font titleFont = new Font("Dialog",Font.BOLD, 16);
        paneTitleLabel.setFont(titleFont);
        headerPane.add(paneTitleLabel, BorderLayout.NORTH);
        headerPane.add(headerView, BorderLayout.CENTER);
        headerPane.add(addressView, BorderLayout.SOUTH);
        itemsView.setBackground(AuColor.COLOR_PRINT_BACK);
        // The header block goes in NORTH; the item table and the blank area fill the CENTER.
        getPreviewPane().add(headerPane, BorderLayout.NORTH);
        getPreviewPane().add(centerPanel, BorderLayout.CENTER);
    }

    /**
     * загружает акт разбраковки по параметру формы и заполняет представления
     * @throws Exception
     */
    public void resume() throws Exception {
        // Throws NumberFormatException if the parameter is absent or not numeric, and this happens
        // before any view is bound.
        int dslId = Integer.parseInt(getFormParameter("DamageSortingListId"));
        DamageSortingList dsl = (DamageSortingList) getPane().getApplication()
        	.getObjectStorage().get(DamageSortingList.class.getName(), new OID(dslId));
        // Orders items by their getSapCode value, so the printed rows follow that order.
        dsl.resort(DamageSortingListItem.class.getName(), "getSapCode", 2);
        headerView.setBusinessObject(dsl);
        addressView.setBusinessObject(dsl);
        itemsView.setBusinessObject(dsl);
        // Height is 16 pixels per item plus 23; for example, 5 items give 5 * 16 + 23 = 103.
        // Because the table sits in a BorderLayout NORTH slot, this preferred height decides how
        // much of it is shown.
        itemsView.setPreferredSize(new Dimension(getPreviewPane().getWidth(), 
            ((BusinessObjectList) itemsView.getBusinessObject()).size() * 16 + 23));
    }

    /**
     * Every column is read-only. The widths add up to 545, and the name column takes 215 of them.
     */
    public void instantiateViews() {
        TableModelDescriptor descr = new TableModelDescriptor();
		descr.addColumn("Код продукта", "SapCode", false, 40);
		descr.addColumn("Название", "Name", false, 215);   
		descr.addColumn("Коробов", "Cases", false, 30);   
		descr.addColumn("Продажа", "ToSale", false, 40);   
		descr.addColumn("Уничтожение", "ToDestruction", false, 40);   
		descr.addColumn("Образцы", "ToSamples", false, 40);   
		descr.addColumn("Комментарии", "Comments", false, 140);   		
        itemsView.init(descr);
    }

	/**
	 * Fixes the page orientation to portrait for this printout.
	 */
	public int getDefaultOrientation() {
		return PageFormat.PORTRAIT;
	}
    
	/**
	 * Returning false skips the page setup dialog.
	 */
	public boolean getShowPageDialog() {
		return false;
	}
    
}
