/*
 * Builds a printable distributor claim report from a claim fetched by the form's "ClaimId"
 * parameter. resume() loads the claim, chooses between all items and only claimed items, and then
 * calls rebuild(), which wraps the warehouse address and creates the address-dependent info grid.
 * rebuild() then stacks the basic header, the info grid, the document counts and the items table
 * in the preview pane. The basic header, document view and items table are long-lived fields that
 * are refilled on each resume(), while the info grid is recreated every time.
 */
package compass.aurora.client.ui.distributor.claims.print;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ClaimItem;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuValue;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.claims.ClaimDocCountView;
import compass.aurora.client.ui.claims.ClaimItemBlockEditor;
import compass.aurora.client.ui.claims.ClaimItemBlockRenderer;
import compass.aurora.client.ui.claims.print.AbstractPrintableClaimForm;
import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.client.ui.summable.SummableBusinessObjectListTableView;

import core.aurora.service.OID;

import java.awt.Font;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class PrintableClaimForm extends AbstractPrintableClaimForm {
	private static final String TITLE = "Претензия [дистрибьютор]";
	private static final int MAX_ADDRESS_LINE_LEN = 85;
	
    /**
     * Shown under the two header grids; it is bound to the same claim object as the basic header
     * in both print modes.
     */
    private ClaimDocCountView claimDocsView = new ClaimDocCountView(false, true, 3, 2);
    /**
     * A fixed six-row grid of claim identity fields, bound to the whole claim even when the items
     * table is filtered.
     */
    private AuGridView claimBasicHeader = new AuGridView(6, 1, true) {
        @Override
        public void init() {
            descriptor.addColumn("Код клиента", "DistributorCode");
            descriptor.addColumn("Клиент", "DistributorName");
            
            descriptor.addColumn("№ претензии", "ClaimNumber");
            descriptor.addColumn("Дата составления", "Date");
            
            descriptor.addColumn("№ заказа, дата", "OrderNumber");
            descriptor.addColumn("Валюта", "Currency");
            
            setLabelSize(150);
        }
    };
    /**
     * Recreated by each rebuild(), because its row count depends on how many lines the delivery
     * address wraps into.
     */
    private AuGridView claimInfoHeader;
    /**
     * Item table where every count and total column is marked summable right after it is added,
     * because getTailColumn() refers to the column added last.
     */
    private SummableBusinessObjectListTableView claimItemsView = new SummableBusinessObjectListTableView() {
        @Override
        public boolean checkControls() { return true; }

        @Override
        protected void decorateTable(JTable table) {
            super.decorateTable(table);
            
            table.getTableHeader().setResizingAllowed(true);
            Font oldHeaderFont = table.getTableHeader().getFont();
            // Derives the header font one point smaller than the current header font.
            table.getTableHeader().setFont(oldHeaderFont.deriveFont(oldHeaderFont.getSize() - 1.f));

            table.setFont(UIManager.getFont("Table.printableFont"));
            table.setDefaultRenderer(Number.class, new AuRenderer());
            table.setDefaultRenderer(AuValue.class, new AuRenderer());
            table.setDefaultRenderer(String.class, new AuRenderer());
            table.setDefaultEditor(AuValue.class, new AuValueEditor());
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(false);
        }

        @Override
        protected void init() {
            super.init();
            // The Damaged, Missing and Superfluous columns each get their own renderer and editor,
            // which are built with the application's user type code.
            descriptor.addColumn("Код", "SapCode", false, 50);
            descriptor.addColumn("Наименование", "Name");
            
            descriptor.addColumn("По док., кор.", "DocumentationCasesCount", false, 50);
            descriptor.getTailColumn().setSummable(true);
            descriptor.addColumn("К прод., кор.", "ForSaleCasesCount", false, 50);
            descriptor.getTailColumn().setSummable(true);
            descriptor.addColumn("Повреждено", "Damaged", false, 70, 
            		new ClaimItemBlockRenderer(), 
            		new ClaimItemBlockEditor(true, PrintableClaimForm.this.getApplication().getUserTypeCode()));
            descriptor.getTailColumn().setSummable(true);
            descriptor.addColumn("Отсутствуют", "Missing", false, 75, 
            		new ClaimItemBlockRenderer(),
            		new ClaimItemBlockEditor(true, PrintableClaimForm.this.getApplication().getUserTypeCode()));
            descriptor.getTailColumn().setSummable(true);
            descriptor.addColumn("Лишние", "Superfluous", false, 70, 
            		new ClaimItemBlockRenderer(),
            		new ClaimItemBlockEditor(true, PrintableClaimForm.this.getApplication().getUserTypeCode()));
            descriptor.getTailColumn().setSummable(true);
            descriptor.addColumn("Комментарий", "Comment", false, 40);
            descriptor.addColumn("Всего, кор.", "TotalCases", false, 40);
            descriptor.getTailColumn().setSummable(true);
            descriptor.addColumn("Всего, стоимость", "TotalPrice", false, 40);
            descriptor.getTailColumn().setSummable(true);
        }
    };

    public PrintableClaimForm(AuPane owner) {
        super(owner);
    }

    /**
     * Left empty because all layout happens in rebuild(), which runs on every resume().
     */
    @Override
    protected void placeComponents() throws Exception {
    }
    
    @Override
    public void resume() throws Exception {
        // Loading specified claim object
        OID claimId = new OID(Integer.parseInt(getFormParameter("ClaimId")));
        // ClaimId must be an integer string, or Integer.parseInt throws before anything is shown.
        Claim claim = (Claim)getObjectStorage().get(Claim.class.getName(), claimId);
        
        // Looking for helper parameter '@fullMode' which indicates how to format printable view
        // If this parameter is missing, empty or marked as 'true', all claim items must be printed; otherwise 
        // we must print only claimed lines.
        String fullModeParam = getFormParameter("ClaimList@fullMode");
        // A missing value, an empty value, or "true:set" in any letter case gives full mode; any
        // other value, for example "false", prints only claimed lines.
        boolean full = null == fullModeParam ? true : 
            "true:set".equalsIgnoreCase(fullModeParam) || "".equals(fullModeParam);
        
        // Building report header
        if (full) {
            claimBasicHeader.setBusinessObject(claim);
            claimDocsView.setBusinessObject(claim);
            
            // Setting claim object into list view
            claimItemsView.setBusinessObject(claim);
        } else {
            // Holds only the claimed items under the placeholder id -1, and only the items table
            // receives it; the headers still show the original claim.
            Claim tmpClaim = new Claim(new OID(-1));
            // Claim is iterated directly, and each element is cast to ClaimItem.
            for (Object aClaim : claim) {
                ClaimItem element = (ClaimItem) aClaim;
                if (isItemClaimed(element)) {
                    tmpClaim.addBO(element);
                }
            }
            claimBasicHeader.setBusinessObject(claim);
            claimDocsView.setBusinessObject(claim);
            
            // Setting claim object into list view
            claimItemsView.setBusinessObject(tmpClaim);
        }
        // The info grid is always bound to the full claim, whichever item set the table shows.
        rebuild(claim);
    }
    
    private void rebuild(Claim c) {
		String address = c.getDistributorWHAddress();
		List<String> lines = new ArrayList<>();
		// Wrapping the address at the last space within the line length limit
		while (address.length() > MAX_ADDRESS_LINE_LEN) {
			int i = MAX_ADDRESS_LINE_LEN;
			while (i > 0 && ' ' != address.charAt(i)) {
				i--;
			}
			// If there is no space after index 0, the cut falls at the hard limit. Without this
			// fallback, a remainder that starts with a space would give substring(i) with i equal
			// to 0, and the loop would never end.
			i = i > 0 ? i : MAX_ADDRESS_LINE_LEN;
			lines.add(address.substring(0, i));
			address = address.substring(i);
		}
		lines.add(address);

        // Clears the previous layout so that a repeated resume() does not stack a second copy of
        // the report.
        getPreviewPane().removeAll();

        // Twelve rows hold the fixed fields, and one row is added for each address line. The first
        // address line is labelled "Адрес доставки", and each following line gets an empty label.
        claimInfoHeader = new AuGridView(12 + lines.size(), 1, true) {
	        @Override
	        public void init() {
	            descriptor.addColumn("Ф.И. террит. предст.", "AreaSalesManager");
	            descriptor.addDummyColumn("Адрес доставки", lines.get(0));
	            for (int j = 1; j < lines.size(); j++) {
		            descriptor.addDummyColumn("", lines.get(j));
	            }
	            descriptor.addColumn("Ф.И. отв. лица дист.", "DistributorResponsiblePerson");
	            descriptor.addColumn("тел. склада или отв.лица", "DistributorWHContacts");
	            descriptor.addColumn("№ тр. средства", "Branding");
	            descriptor.addColumn("№ пломбы", "SealNumber");
	            descriptor.addColumn("№ пломбы по сопр. док-ам", "SealNumberDoc");
	            descriptor.addColumn("Состояние пломбы", "SealState");
	            descriptor.addColumn("Сост. и герм. конт-ра", "ContainerState");
	            descriptor.addColumn("Сост.уп.пленки паллет", "BalingTapeState");
	            descriptor.addColumn("Замечания по кач-ву загр.", "LoadingGoodsRemark");
	            descriptor.addColumn("Температурный режим", "TemperatureCondition");
	            descriptor.addColumn("Другие замечания", "OtherRemark");
	    
	            setLabelSize(150);
	        }
	    };
	    // The claim is bound before setupUI and before the grid is placed in the report panel.
	    claimInfoHeader.setBusinessObject(c);
	    
        setupUI(claimBasicHeader);
        setupUI(claimInfoHeader);
        setupUI(claimDocsView);
        setupUI(claimItemsView);
        JPanel reportPanel = createReportPanel(TITLE);
        reportPanel.add(wrapPanel(claimBasicHeader));
        reportPanel.add(createLineSpacer());
        reportPanel.add(wrapPanel(claimInfoHeader));
        reportPanel.add(createLineSpacer());
        reportPanel.add(wrapPanel(claimDocsView));
        reportPanel.add(createLineSpacer());
        
        // The layout stacks the header panel above the items table vertically, and the table is
        // added outside the report panel.
        getPreviewPane().setLayout(new BoxLayout(getPreviewPane(), BoxLayout.Y_AXIS));
        getPreviewPane().add(reportPanel);
        getPreviewPane().add(claimItemsView);
    }

    private boolean isItemClaimed(ClaimItem item) {
        if (item.getMissing().getCasesCount().doubleValue() > 0.0) { return true; }
        if (item.getSuperfluous().getCasesCount().doubleValue() > 0.0) { return true; }
        if (item.getDamaged().getCasesCount().doubleValue() > 0.0) { return true; }
        // Compares the integer documentation count with the for-sale count as doubles. A claim
        // line is found when they differ, for example 10 against 8.0, but not when they are 10 and
        // 10.0.
        if (item.getDocumentationCasesCount().intValue() != item.getForSaleCasesCount().doubleValue()) { return true; }
        return false;
    }
    
    @Override
    public int getDefaultOrientation() { return PageFormat.PORTRAIT; }
    
    @Override
    public boolean getShowPageDialog() {
    	return false;
    }
}
