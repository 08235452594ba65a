/*
 * Builds a printable discount request: a title, a seven-field header grid, disabled check boxes
 * and a text field showing the request reasons, an items table with a "Total:" summary, and an
 * approval block with signature and date lines. placeComponents lays these out in the preview pane
 * and sets up both views through instantiateViews. resume loads the request by the id in the form
 * parameters, fills the header and reason widgets, and binds either every item or only the items
 * with a positive discount rate. The reason widgets are created in placeComponents and written in
 * resume, so placeComponents has to run first.
 */
package compass.aurora.client.ui.claims.print;

import compass.aurora.business.claims.DiscountRequest;
import compass.aurora.business.claims.DiscountRequestItem;
import compass.aurora.client.ui.AuCheckBox;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuValue;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.WiseGridView;
import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.client.ui.summable.SummableBusinessObjectListTableView;
import compass.aurora.service.print.AuPrintableForm;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class PrintableDiscountRequestForm extends AuPrintableForm {


    /**
     * Header grid; instantiateViews gives it seven property fields and resume binds the request to
     * it.
     */
    private final WiseGridView discountRequestHeaderView = new WiseGridView(1, 1, true);
    /**
     * Items table with a "Total:" summary, subclassed to skip the base init, log its row count on
     * refresh, accept every control check and style its JTable for print.
     */
    private final SummableBusinessObjectListTableView discountRequestItems =
            new SummableBusinessObjectListTableView("Total:") {

                @Override
                protected void init() {
                }

                @Override
                public void refresh() {
                    LoggerContainer.debug("bo_list_size=" + ((List) getBusinessObject()).size());
                    super.refresh();
                }

                @Override
                public boolean checkControls() {
                    return true;
                }

                @Override
                protected void decorateTable(JTable table) {
                    // Base decoration runs first, so the settings below replace whatever it set
                    // for the font, renderers, editor and selection.
                    super.decorateTable(table);
                    table.getTableHeader().setResizingAllowed(true);
                    table.setFont(UIManager.getFont("Table.printableFont"));
                    // String, Number and AuValue cells all share AuRenderer, so text, numbers and
                    // AuValue cells are drawn the same way.
                    table.setDefaultRenderer(String.class, new AuRenderer());
                    table.setDefaultRenderer(Number.class, new AuRenderer());
                    table.setDefaultRenderer(AuValue.class, new AuRenderer());
                    table.setDefaultEditor(AuValue.class, new AuValueEditor());

                    // setCellSelectionEnabled(false) turns off both row and column selection, so
                    // no selection highlight can appear on the printout.
                    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    table.setCellSelectionEnabled(false);
                }
            };

    /**
     * Reason widgets created in placeComponents and filled in resume; they stay null until
     * placeComponents runs.
     */
    private AuCheckBox packageDamageReason;
    private AuCheckBox freshnessClaim;
    private JTextField userReason;

    public PrintableDiscountRequestForm(AuPane pane) {
        super(pane);
    }

    @Override
    protected void placeComponents() throws Exception {
        // Column descriptors for both views are set up before the views are placed.
        instantiateViews();
        Font printFont = UIManager.getFont("Table.printableFont");
        discountRequestHeaderView.setFont(printFont);
        discountRequestItems.setFont(printFont);
        // Header block: title at NORTH, field grid at CENTER and the reasons strip at SOUTH.
        JPanel headerPane = new JPanel(new BorderLayout());
        headerPane.setBackground(AuColor.COLOR_PRINT_BACK);
        headerPane.setForeground(AuColor.COLOR_PRINT_FORE);
        JPanel checkBoxesPane = new JPanel(new BorderLayout());
        checkBoxesPane.setBackground(AuColor.COLOR_PRINT_BACK);
        checkBoxesPane.setForeground(AuColor.COLOR_PRINT_FORE);
        // Two-row grid that splits the reasons caption over two lines: the first is aligned to the
        // bottom and the second to the top of its 25-pixel cell, so the two lines sit together
        // inside the 50-pixel column.
        JPanel labelsPane = new JPanel(new GridLayout(2, 1));
        labelsPane.setBackground(AuColor.COLOR_PRINT_BACK);
        labelsPane.setForeground(AuColor.COLOR_PRINT_FORE);
        Font labelFnt = new Font("Dialog", Font.BOLD, 13);
        JLabel requestReasonsLabel = new JLabel("Reasons for request (mark needed fields");
        requestReasonsLabel.setFont(labelFnt);

        requestReasonsLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        requestReasonsLabel.setPreferredSize(new Dimension(230, 25));
        requestReasonsLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        requestReasonsLabel.setFont(printFont);
        JLabel requestReasonsLabel2 = new JLabel("or explain other reasons)");
        requestReasonsLabel2.setFont(labelFnt);

        requestReasonsLabel2.setForeground(AuColor.COLOR_PRINT_FORE);
        requestReasonsLabel2.setPreferredSize(new Dimension(230, 25));
        requestReasonsLabel2.setVerticalAlignment(SwingConstants.TOP);
        requestReasonsLabel2.setFont(printFont);
        labelsPane.add(requestReasonsLabel);
        labelsPane.add(requestReasonsLabel2);
        labelsPane.setPreferredSize(new Dimension(230, 50));
        // Three-row grid filled top to bottom in the order added below: freshness check box,
        // package damage check box, then the free-text reason.
        JPanel listReasonsPane = new JPanel(new GridLayout(3, 1));
        listReasonsPane.setBackground(AuColor.COLOR_PRINT_BACK);
        listReasonsPane.setForeground(AuColor.COLOR_PRINT_FORE);
        packageDamageReason = new AuCheckBox("Package damage");
        packageDamageReason.setForeground(AuColor.COLOR_PRINT_FORE);
        packageDamageReason.setBackground(AuColor.COLOR_PRINT_BACK);
        packageDamageReason.setFont(printFont);
        // The check boxes are disabled and the text field is not editable, so these widgets only
        // display the request's stored values.
        packageDamageReason.setEnabled(false);
        freshnessClaim = new AuCheckBox("Freshness claim");
        freshnessClaim.setForeground(AuColor.COLOR_PRINT_FORE);
        freshnessClaim.setBackground(AuColor.COLOR_PRINT_BACK);
        freshnessClaim.setEnabled(false);
        freshnessClaim.setFont(printFont);
        userReason = new JTextField("User Reason");
        userReason.setFont(printFont);
        userReason.setEditable(false);
        listReasonsPane.add(freshnessClaim);
        listReasonsPane.add(packageDamageReason);
        listReasonsPane.add(userReason);
        // BorderLayout gives the caption column at WEST its 230-pixel preferred width, and the
        // reasons grid at CENTER takes the rest of the row.
        checkBoxesPane.add(labelsPane, BorderLayout.WEST);
        checkBoxesPane.add(listReasonsPane, BorderLayout.CENTER);

        JLabel paneTitleLabel = new JLabel("Discount request");
        Font titleFont = new Font("Dialog", Font.BOLD, 16);
        paneTitleLabel.setFont(titleFont);
        headerPane.add(paneTitleLabel, BorderLayout.NORTH);
        headerPane.add(discountRequestHeaderView, BorderLayout.CENTER);
        headerPane.add(checkBoxesPane, BorderLayout.SOUTH);
        getPreviewPane().add(headerPane, BorderLayout.NORTH);
        // Items block: the table sits at NORTH so it keeps the preferred height set in resume,
        // with a 10-pixel gap below the header.
        JPanel itemsPane = new JPanel(new BorderLayout());
        itemsPane.setBackground(AuColor.COLOR_PRINT_BACK);
        itemsPane.setForeground(AuColor.COLOR_PRINT_FORE);
        itemsPane.add(discountRequestItems, BorderLayout.NORTH);
        itemsPane.setFont(printFont);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        getPreviewPane().add(itemsPane, BorderLayout.CENTER);
        // Approval block at the bottom of the preview: a title over a three-by-two grid of
        // signature lines.
        JPanel bottomPane = new JPanel(new BorderLayout());
        bottomPane.setBackground(AuColor.COLOR_PRINT_BACK);
        bottomPane.setForeground(AuColor.COLOR_PRINT_FORE);
        JLabel signsTitleLabel = new JLabel("Approval");
        signsTitleLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        signsTitleLabel.setPreferredSize(new Dimension(350, 20));
        // GridLayout fills the grid row by row, so each role's signature line has its date line to
        // its right.
        JPanel signsPane = new JPanel(new GridLayout(3, 2));
        signsPane.setBackground(AuColor.COLOR_PRINT_BACK);
        signsPane.setForeground(AuColor.COLOR_PRINT_FORE);
        JLabel sopsLabel = new JLabel("SOPs__________________________");
        JLabel sopsDateLabel = new JLabel("Date__________________________");
        JLabel sAndFLabel = new JLabel("S&F___________________________");
        JLabel sAndFDateLabel = new JLabel("Date__________________________");
        JLabel csLabel = new JLabel("Customer Service________________");
        JLabel csDateLabel = new JLabel("Date__________________________");
        sopsLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        sopsLabel.setBackground(AuColor.COLOR_PRINT_BACK);
        sopsDateLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        sopsDateLabel.setBackground(AuColor.COLOR_PRINT_BACK);
        sAndFLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        sAndFLabel.setBackground(AuColor.COLOR_PRINT_BACK);
        sAndFDateLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        sAndFDateLabel.setBackground(AuColor.COLOR_PRINT_BACK);
        csLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        csLabel.setBackground(AuColor.COLOR_PRINT_BACK);
        csDateLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        csDateLabel.setBackground(AuColor.COLOR_PRINT_BACK);
        signsPane.add(sopsLabel);
        signsPane.add(sopsDateLabel);
        signsPane.add(sAndFLabel);
        signsPane.add(sAndFDateLabel);
        signsPane.add(csLabel);
        signsPane.add(csDateLabel);
        signsPane.setPreferredSize(new Dimension(350, 80));
        bottomPane.add(signsTitleLabel, BorderLayout.NORTH);
        bottomPane.add(signsPane, BorderLayout.CENTER);
        getPreviewPane().add(bottomPane, BorderLayout.SOUTH);

    }

    private void instantiateViews() {

        LoggerContainer.debug("is view editable? " + false);

        // Seven header fields; init is given 7 and 1, and the label size of 230 matches the width
        // of the reasons caption column.
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("Claim Number", "ClaimNumber", false, 200);
        descriptor.addColumn("Date of request", "CreationDate", false, 200);
        descriptor.addColumn("Currency", "Currency", false, 200);
        descriptor.addColumn("Requester (ASM)", "AreaSalesManager", false, 200);
        descriptor.addColumn("Customer code", "DistributorCode", false, 200);
        descriptor.addColumn("Customer name", "DistributorName", false, 200);
        descriptor.addColumn("Invoice ##", "Invoice", false, 200);
        discountRequestHeaderView.init(descriptor, 7, 1);
        discountRequestHeaderView.setLabelSize(230);


        TableModelDescriptor descr2 = new TableModelDescriptor();
        descr2.addColumn("SAP Code", "SapCode", false, 60);
        descr2.addColumn("Name of material", "Name", false, 210);
        descr2.addColumn("Qty, cases", "Quantity", false, 50);
        descr2.addColumn("Price", "Price", false, 50);
        descr2.addColumn("Cost", "Cost", false, 40);
        descr2.addColumn("Persentage", "RateOfDiscount", false, 60);
        descr2.addColumn("Discount value", "DiscountValue", false, 80);
        // Only the tail column is flagged summable; every other column is added without that flag.
        descr2.getTailColumn().setSummable(true);
        discountRequestItems.init(descr2);

    }

    public void resume() throws Exception {
        // A missing or non-numeric id makes Integer.parseInt throw NumberFormatException before
        // the lookup.
        int drId = Integer.parseInt(getFormParameter("DiscountRequestId"));

        DiscountRequest discountRequest =
                (DiscountRequest) getPane().getApplication().getObjectStorage().get(
                        DiscountRequest.class.getName(), new OID(drId), null
                );
        // Raw option text; filtering happens only when it is exactly "false".
        String showFullDiscountList = getFormParameter("ShowFullDiscountRequestList");
        // Holder for the filtered items; it draws its OID from the storage's next OID on every
        // call and is filled only when filtering applies.
        DiscountRequest tmp = new DiscountRequest(getPane().getApplication().getObjectStorage().getNextOid());
        boolean notFull;

        // only items with a discount are listed unless the full list is requested
        if (notFull = showFullDiscountList != null && "false".equals(showFullDiscountList)) {
            for (Object aDiscountRequest : discountRequest) {
                DiscountRequestItem element = (DiscountRequestItem) aDiscountRequest;
                if (isItemClaimed(element))
                    tmp.addBO(element);

            }
        }
        // This sort runs after tmp was filled, so it orders discountRequest's items, while tmp
        // keeps the order in which they were iterated.
        discountRequest.resort(DiscountRequestItem.class.getName(), "getSapCode", 2);
        discountRequestHeaderView.setBusinessObject(discountRequest);
        // Reason flags and reason text are copied straight from the request into the read-only
        // widgets.
        freshnessClaim.setSelected(discountRequest.getFreshnessClaim());
        packageDamageReason.setSelected(discountRequest.getPackageDamageClaim());
        userReason.setText(discountRequest.getRequestReason());

        // Binds the filtered holder when notFull is set, otherwise the full request.
        if (notFull)
            discountRequestItems.setBusinessObject(tmp);
        else
            discountRequestItems.setBusinessObject(discountRequest);
        // Height is 16 pixels per bound row plus 40, so three filtered items give 3 * 16 + 40 = 88
        // pixels; the size is taken from whichever list was bound.
        discountRequestItems.setPreferredSize(
                new Dimension(
                        getPreviewPane().getWidth(),
                        ((BusinessObjectList) discountRequestItems.getBusinessObject()).size() * 16 + 40/*table hdr*/));
    }

    @Override
    public int getDefaultOrientation() {
        return 1;
    }

    @Override
    public boolean getShowPageDialog() {
        return false;
    }

    private boolean isItemClaimed(DiscountRequestItem dri) {
        // An item counts as claimed only when its rate is strictly above zero: a rate of 5 passes,
        // while 0 or a negative rate is left out; a null rate throws NullPointerException here.
        return dri.getRateOfDiscount().doubleValue() > 0;
    }
}
