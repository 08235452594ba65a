/*
 * Builds the print preview of a discount request. It shows a seven-field header grid, the stored
 * reasons as disabled checkboxes and a read-only text field, an items table whose last column is
 * summed, and a block of blank signature lines. placeComponents creates and lays out all
 * components and must run before resume, which loads the request by the "DiscountRequestId" form
 * parameter and fills them. When "ShowFullDiscountRequestList" is exactly "false", the table is
 * bound to a temporary request holding only the items with a positive rate of discount; otherwise
 * it shows the whole request. The form always asks for portrait orientation and no page dialog.
 */
package ceab.aurora.client.ui.claims.print;

import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.business.claims.DiscountRequestItem;
import ceab.aurora.client.ui.AuCheckBox;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuValue;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.WiseGridView;
import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.client.ui.summable.SummableBusinessObjectListTableView;
import ceab.aurora.service.print.AuPrintableForm;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.print.PageFormat;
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

    private WiseGridView discountRequestHeaderView = new WiseGridView(1, 1, true);
    /**
     * The summable table is created with the caption "Total:". The overrides empty init, so setup
     * happens only through init(descr2), and checkControls always returns true.
     */
    private SummableBusinessObjectListTableView discountRequestItems = new SummableBusinessObjectListTableView("Total:") {
        protected void init() {
        }

        // Logs the size of the bound list before the normal refresh. getBusinessObject is cast to
        // List here.
        public void refresh() {
            LoggerContainer.debug("bo_list_size=" + ((List) getBusinessObject()).size());
            super.refresh();
        }

        public boolean checkControls() {
            return true;
        }

        // Unlike the destruction statement form, this table allows column resizing and disables
        // cell selection. String, Number and AuValue cells all go through AuRenderer.
        protected void decorateTable(JTable table) {
            super.decorateTable(table);
            table.getTableHeader().setResizingAllowed(true);
            table.setFont(UIManager.getFont("Table.printableFont"));
            table.setDefaultRenderer(String.class, new AuRenderer());
            table.setDefaultRenderer(Number.class, new AuRenderer());
            table.setDefaultRenderer(AuValue.class, new AuRenderer());
            table.setDefaultEditor(AuValue.class, new AuValueEditor());
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(false);
        }
    };

    /**
     * These three reason widgets are created in placeComponents and set from the request's flags
     * and reason text in resume.
     */
    private AuCheckBox packageDamageReason;
    private AuCheckBox freshnessClaim;
    private JTextField userReason;

    public PrintableDiscountRequestForm(AuPane pane) {
        super(pane);
    }

    protected void placeComponents() throws Exception {
        instantiateViews();

        Font printFont = UIManager.getFont("Table.printableFont");
        discountRequestHeaderView.setFont(printFont);
        discountRequestItems.setFont(printFont);

        JPanel headerPane = new JPanel(new BorderLayout());
        headerPane.setBackground(AuColor.COLOR_PRINT_BACK);
        headerPane.setForeground(AuColor.COLOR_PRINT_FORE);
        JPanel checkBoxesPane = new JPanel(new BorderLayout());
        checkBoxesPane.setBackground(AuColor.COLOR_PRINT_BACK);
        checkBoxesPane.setForeground(AuColor.COLOR_PRINT_FORE);
        JPanel labelsPane = new JPanel(new GridLayout(2, 1));
        labelsPane.setBackground(AuColor.COLOR_PRINT_BACK);
        labelsPane.setForeground(AuColor.COLOR_PRINT_FORE);
        Font labelFnt = new Font("Dialog", Font.BOLD, 13);
        // The request-reasons caption is split over two labels of 25 height each, top label
        // aligned to the bottom and lower one to the top. Together they fill the 50-high labels
        // pane set below. Each label ends with printFont because that setFont call comes last.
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
        JPanel listReasonsPane = new JPanel(new GridLayout(3, 1));
        listReasonsPane.setBackground(AuColor.COLOR_PRINT_BACK);
        listReasonsPane.setForeground(AuColor.COLOR_PRINT_FORE);
        packageDamageReason = new AuCheckBox("Package damage");
        packageDamageReason.setForeground(AuColor.COLOR_PRINT_FORE);
        packageDamageReason.setBackground(AuColor.COLOR_PRINT_BACK);
        packageDamageReason.setFont(printFont);
        // The checkboxes are disabled and the text field is not editable, so the printout only
        // mirrors the stored values.
        packageDamageReason.setEnabled(false);
        freshnessClaim = new AuCheckBox("Freshness claim");
        freshnessClaim.setForeground(AuColor.COLOR_PRINT_FORE);
        freshnessClaim.setBackground(AuColor.COLOR_PRINT_BACK);
        freshnessClaim.setEnabled(false);
        freshnessClaim.setFont(printFont);
        userReason = new JTextField("User Reason");
        userReason.setFont(printFont);
        userReason.setEditable(false);
        // In the three-row grid the order is freshness claim, package damage, then the free-text
        // reason.
        listReasonsPane.add(freshnessClaim);
        listReasonsPane.add(packageDamageReason);
        listReasonsPane.add(userReason);
        checkBoxesPane.add(labelsPane, BorderLayout.WEST);
        checkBoxesPane.add(listReasonsPane, BorderLayout.CENTER);
        JLabel paneTitleLabel = new JLabel("Discount request");
        Font titleFont = new Font("Dialog", Font.BOLD, 16);
        paneTitleLabel.setFont(titleFont);
        headerPane.add(paneTitleLabel, BorderLayout.NORTH);
        headerPane.add(discountRequestHeaderView, BorderLayout.CENTER);
        headerPane.add(checkBoxesPane, BorderLayout.SOUTH);
        getPreviewPane().add(headerPane, BorderLayout.NORTH);

        JPanel itemsPane = new JPanel(new BorderLayout());
        itemsPane.setBackground(AuColor.COLOR_PRINT_BACK);
        itemsPane.setForeground(AuColor.COLOR_PRINT_FORE);
        // Placed in NORTH so the table keeps the preferred height computed in resume rather than
        // filling the center area.
        itemsPane.add(discountRequestItems, BorderLayout.NORTH);
        itemsPane.setFont(printFont);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        getPreviewPane().add(itemsPane, BorderLayout.CENTER);

        JPanel bottomPane = new JPanel(new BorderLayout());
        bottomPane.setBackground(AuColor.COLOR_PRINT_BACK);
        bottomPane.setForeground(AuColor.COLOR_PRINT_FORE);
        JLabel signsTitleLabel = new JLabel("Approval");
        signsTitleLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        signsTitleLabel.setPreferredSize(new Dimension(350, 20));
        // Three rows of two: each approver line (SOPs, S&F, Customer Service) sits next to its own
        // blank date line.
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
        LoggerContainer.debug("is view editable? false");
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("Claim Number", "ClaimNumber", false, 200);
        descriptor.addColumn("Date of request", "CreationDate", false, 200);
        descriptor.addColumn("Currency", "Currency", false, 200);
        descriptor.addColumn("Requester (ASM)", "AreaSalesManager", false, 200);
        descriptor.addColumn("Customer code", "DistributorCode", false, 200);
        descriptor.addColumn("Customer name", "DistributorName", false, 200);
        descriptor.addColumn("Invoice ##", "Invoice", false, 200);

        // Seven header fields, and the first count is 7, matching the number of columns just
        // added.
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
        // Marks the tail column of descr2, the "Discount value" column added last, as summable for
        // the "Total:" row.
        descr2.getTailColumn().setSummable(true);

        discountRequestItems.init(descr2);
    }

    public void resume() throws Exception {
        // Throws NumberFormatException if the parameter is missing or not a number.
        int drId = Integer.parseInt(getFormParameter("DiscountRequestId"));
        DiscountRequest discountRequest = (DiscountRequest) getPane().getApplication().getObjectStorage().get(DiscountRequest.class.getName(), new OID(drId), null);
        String showFullDiscountList = getFormParameter("ShowFullDiscountRequestList");
        // The temporary request takes a new OID from the storage on every call, even when the full
        // list is shown and it is never used.
        DiscountRequest tmp = new DiscountRequest(getPane().getApplication().getObjectStorage().getNextOid());
        // Only the exact string "false" switches to the filtered list. A null or any other value
        // shows every item.
        boolean notFull = showFullDiscountList != null && "false".equals(showFullDiscountList);
        if (notFull) {
            DiscountRequestItem element;
            // Copies only the claimed items into tmp. For example, items with rates 0, 5 and 10
            // leave two items in tmp.
            for (Object aDiscountRequest : discountRequest) {
                element = (DiscountRequestItem) aDiscountRequest;
                if (isItemClaimed(element))
                    tmp.addBO(element);
            }
        }
        // Sorting by getSapCode happens after the filter loop, so it reorders only the full
        // request. tmp keeps the order the items had when copied.
        discountRequest.resort(DiscountRequestItem.class.getName(), "getSapCode", 2);
        discountRequestHeaderView.setBusinessObject(discountRequest);
        freshnessClaim.setSelected(discountRequest.getFreshnessClaim());
        packageDamageReason.setSelected(discountRequest.getPackageDamageClaim());
        userReason.setText(discountRequest.getRequestReason());
        if (notFull)
            discountRequestItems.setBusinessObject(tmp);
        else
            discountRequestItems.setBusinessObject(discountRequest);
        // Height is computed from the list actually bound, at 16 per row plus 40. For example, 3
        // filtered items give 3*16+40 = 88.
        discountRequestItems.setPreferredSize(new Dimension(getPreviewPane().getWidth(), ((BusinessObjectList) discountRequestItems.getBusinessObject()).size() * 16 + 40));
    }

    /**
     * The page orientation this form reports is always portrait.
     */
    public int getDefaultOrientation() {
        return PageFormat.PORTRAIT;
    }

    /**
     * Returning false reports that no page setup dialog is wanted for this form.
     */
    public boolean getShowPageDialog() {
        return false;
    }

    /**
     * An item counts as claimed only when its rate is strictly above zero, so zero and negative
     * rates are left out. A null rate would throw NullPointerException at doubleValue.
     */
    private boolean isItemClaimed(DiscountRequestItem dri) {
        return dri.getRateOfDiscount().doubleValue() > 0;
    }

}
