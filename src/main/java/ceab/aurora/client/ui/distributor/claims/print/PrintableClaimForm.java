/*
 * Builds a print preview of a distributor claim. resume() reads the claim id and a mode flag from
 * form parameters, loads the claim and binds it to the two header grids, the document-count view
 * and the item table. rebuild() then lays these out in the preview pane. In reduced mode the item
 * table gets a temporary claim holding only the items isItemClaimed accepts, while the headers
 * still show the full claim. The delivery address is wrapped into lines of at most
 * MAX_ADDRESS_LINE_LEN characters, and each line becomes its own row of the info header.
 */
package ceab.aurora.client.ui.distributor.claims.print;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuValue;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.claims.ClaimDocCountView;
import ceab.aurora.client.ui.claims.ClaimItemBlockEditor;
import ceab.aurora.client.ui.claims.ClaimItemBlockRenderer;
import ceab.aurora.client.ui.claims.print.AbstractPrintableClaimForm;
import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.client.ui.summable.SummableBusinessObjectListTableView;

import core.aurora.service.OID;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class PrintableClaimForm extends AbstractPrintableClaimForm {

    private static final String TITLE = "Претензия [дистрибьютор]";

// CONSTANTS:

    private static final int MAX_ADDRESS_LINE_LEN = 85;

// INSTANCEVARS:

    private ClaimDocCountView claimDocsView = new ClaimDocCountView(false, true, 3, 2);

    /**
     * Six labeled rows, one for each column added in init(); each row reads the named property of
     * the bound claim.
     */
    private AuGridView   claimBasicHeader = new AuGridView(6, 1, true) {

        public void init() {
            descriptor.addColumn("Код клиента",       "DistributorCode");
            descriptor.addColumn("Клиент",            "DistributorName");
            descriptor.addColumn("№ претензии",       "ClaimNumber");
            descriptor.addColumn("Дата составления",  "Date");
            descriptor.addColumn("№ заказа, дата",    "OrderNumber");
            descriptor.addColumn("Валюта",            "Currency");
            setLabelSize(150);
        }
    };

    /**
     * Created anew in each rebuild() call, because its row count depends on how many lines the
     * address wraps into.
     */
    private AuGridView   claimInfoHeader;

    private SummableBusinessObjectListTableView claimItemsView = new SummableBusinessObjectListTableView() {

        // Always reports the controls as valid, so no input check stops this read-only view.
        public boolean checkControls() { return true; }

        protected void decorateTable(JTable table) {
            super.decorateTable(table);
            table.getTableHeader().setResizingAllowed(true);
            Font oldHeaderFont = table.getTableHeader().getFont();
            // The header font is one point smaller than the font the header already had.
            table.getTableHeader().setFont( oldHeaderFont.deriveFont( oldHeaderFont.getSize() - 1.0f ) );
            // Cells use the look-and-feel font registered under the printable key, so the table
            // text matches the printed output.
            table.setFont(UIManager.getFont("Table.printableFont"));
            table.setDefaultRenderer(Number.class, new AuRenderer());
            table.setDefaultRenderer(AuValue.class, new AuRenderer());
            table.setDefaultRenderer(String.class, new AuRenderer());
            table.setDefaultEditor(AuValue.class, new AuValueEditor());
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(false);
        }

        protected void init() {
            super.init();

            // getTailColumn() returns the column added last, so each setSummable call must come
            // right after the addColumn it belongs to.
            descriptor.addColumn("Код",                      "SapCode",                    false, 50);
            descriptor.addColumn("Наименование",             "Name");
            descriptor.addColumn("По док., кор.",            "DocumentationCasesCount",    false, 50);
            descriptor.getTailColumn().setSummable( true );
            descriptor.addColumn("К прод., кор.",            "ForSaleCasesCount",          false, 50);
            descriptor.getTailColumn().setSummable( true );
            // The three block columns share the block renderer and an editor set up with the
            // current user's type code, taken from the enclosing form's application.
            descriptor.addColumn("Повреждено",               "Damaged",                    false, 70,
                    new ClaimItemBlockRenderer(), new ClaimItemBlockEditor(true, PrintableClaimForm.this.getApplication().getUserTypeCode()));
            descriptor.getTailColumn().setSummable( true );
            descriptor.addColumn("Отсутствуют",              "Missing",                    false, 75,
                    new ClaimItemBlockRenderer(), new ClaimItemBlockEditor(true, PrintableClaimForm.this.getApplication().getUserTypeCode()));
            descriptor.getTailColumn().setSummable( true );
            descriptor.addColumn("Лишние",                   "Superfluous",                false, 70,
                    new ClaimItemBlockRenderer(), new ClaimItemBlockEditor(true, PrintableClaimForm.this.getApplication().getUserTypeCode()));
            descriptor.getTailColumn().setSummable( true );
            descriptor.addColumn("Комментарий",              "Comment",                    false, 40);
            descriptor.addColumn("Всего, кор.",              "TotalCases",                 false, 40);
            descriptor.getTailColumn().setSummable( true );
            descriptor.addColumn("Всего, стоимость",         "TotalPrice",                 false, 40);
            descriptor.getTailColumn().setSummable( true );
        }

    };

// CONSTRUCTORS:

    public PrintableClaimForm(AuPane auPane) {
        super(auPane);
    }

// PUBLIC:

    protected void placeComponents() throws Exception {
        // the layout is built in rebuild()
    }

    public void resume() throws Exception {

        // ClaimId must be present and a decimal integer, or parseInt throws out of resume().
        OID claimId = new OID(Integer.valueOf(Integer.parseInt(getFormParameter("ClaimId"))));
        Claim claim = (Claim)getObjectStorage().get(Claim.class.getName(), claimId);

        String fullModeParam = getFormParameter("ClaimList@fullMode");
        // Full mode applies when the parameter is absent, empty or equal to "true:set" ignoring
        // case; any other value, such as "false", selects the reduced item list.
        boolean full = fullModeParam == null ||
                "true:set".equalsIgnoreCase(fullModeParam) ||
                "".equals(fullModeParam);

        if (full) {
            claimBasicHeader.setBusinessObject(claim);
            claimDocsView.setBusinessObject(claim);
            claimItemsView.setBusinessObject(claim);
        } else {
            // The id -1 claim only holds the filtered items; iterating the loaded claim yields its
            // items as objects, which are cast to ClaimItem.
            Claim tmpClaim = new Claim(new OID(Integer.valueOf(-1)));
            for (Object aClaim : claim) {
                ClaimItem element = (ClaimItem) aClaim;
                if (isItemClaimed(element)) {
                    tmpClaim.addBO(element);
                }
            }
            // Header and document views still get the real claim, so only the item table is
            // reduced.
            claimBasicHeader.setBusinessObject(claim);
            claimDocsView.setBusinessObject(claim);
            claimItemsView.setBusinessObject(tmpClaim);
        }

        // Runs after all views are bound, because the layout is built from their current state.
        rebuild(claim);
    }

// PRIVATE:

    private void rebuild(final Claim c) {
        String address = c.getDistributorWHAddress();
        List<String> lines = new ArrayList<>();
        // Each pass searches backward from index 85 for a space and cuts just before it, so the
        // next line starts with that space; e.g. 100 characters with a space at 80 give an
        // 80-character line and a 20-character rest. If no space is found at indices 1–85, the cut
        // is made hard at 85. Each pass removes at least one character, so the loop ends.
        while (address.length() > MAX_ADDRESS_LINE_LEN) {
            int wrapIdx = MAX_ADDRESS_LINE_LEN;
            while ( (wrapIdx > 0) && (' ' != address.charAt(wrapIdx)) ) {
                wrapIdx--;
            }
            if (wrapIdx <= 0) wrapIdx = MAX_ADDRESS_LINE_LEN;
            lines.add(address.substring(0, wrapIdx));
            address = address.substring(wrapIdx);
        }
        lines.add(address);
        // Clears any earlier layout so that calling resume() again does not stack duplicate
        // components.
        getPreviewPane().removeAll();
        // 12 + lines.size() rows: the manager row, one row per address line and eleven rows after
        // the address.
        claimInfoHeader = new AuGridView( 12 + lines.size(), 1, true )
        {
            public void init() { 
                descriptor.addColumn("Ф.И. террит. предст.", "AreaSalesManager");
                // Dummy rows show fixed text instead of a claim property; continuation lines have
                // empty labels, so the address reads as one block under a single label.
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
        claimInfoHeader.setBusinessObject(c);
        // Each view is prepared before it is wrapped and added to the report panel below.
        setupUI(claimBasicHeader);
        setupUI(claimInfoHeader);
        setupUI(claimDocsView);
        setupUI(claimItemsView);

        JPanel reportPanel = createReportPanel( TITLE );

        reportPanel.add( wrapPanel(claimBasicHeader) );
        reportPanel.add( createLineSpacer() );
        reportPanel.add( wrapPanel(claimInfoHeader) );
        reportPanel.add( createLineSpacer() );
        reportPanel.add( wrapPanel(claimDocsView) );
        reportPanel.add( createLineSpacer() );

        // The vertical box puts the report panel above the item table.
        getPreviewPane().setLayout(new BoxLayout(getPreviewPane(), BoxLayout.Y_AXIS));
        // The casts expect the table to sit in a JViewport inside a JScrollPane; both get the
        // print background so no default colour shows around the rows.
        JViewport viewport = (JViewport)claimItemsView.getTable().getParent();
        viewport.setBackground(AuColor.COLOR_PRINT_BACK);
        JScrollPane scrollPane = (JScrollPane)viewport.getParent();
        scrollPane.setBackground(AuColor.COLOR_PRINT_BACK);
        getPreviewPane().add(reportPanel);
        getPreviewPane().add(claimItemsView);
        JTable grid = claimItemsView.getTable();
        // The viewport is given the table's whole preferred size, so the preview shows every row
        // and column instead of a default-sized scroll window.
        claimItemsView.getTable().setPreferredScrollableViewportSize(
            new Dimension(grid.getPreferredSize().width, grid.getPreferredSize().height));
        scrollPane.revalidate();
    }

    /**
     * An item counts as claimed if any damaged, missing or superfluous cases are positive, or if
     * the document count differs from the for-sale count; e.g. 10 by documents and 8 for sale
     * counts as claimed even with all blocks empty.
     */
    private boolean isItemClaimed(final ClaimItem item) {
        if (item.getMissing().getCasesCount().doubleValue() > 0.0)  return true;
        if (item.getSuperfluous().getCasesCount().doubleValue() > 0.0)  return true;
        if (item.getDamaged().getCasesCount().doubleValue() > 0.0)  return true;
        // The documentation count is cut to an int, then widened to double for the comparison with
        // the for-sale count.
        if (item.getDocumentationCasesCount().intValue() != item.getForSaleCasesCount().doubleValue()) {
            return true;
        }
        return false;
    }

    @Override
    public int getDefaultOrientation() {
        // The claim form is always laid out in portrait orientation.
        return PageFormat.PORTRAIT;
    }

    @Override
    public boolean getShowPageDialog() {
        // Always answers false to the base class's page-dialog query.
        return false;
    }
}
