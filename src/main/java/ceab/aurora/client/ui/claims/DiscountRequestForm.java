/*
 * Shows one discount request, loaded through the DiscountRequestId form parameter, in four parts:
 * header fields, reason check boxes with a free-text reason, an items table with a Total: footer,
 * and a fixed approval signature block. prepare builds the views and the layout once. resume loads
 * the request, binds it to the header grid and fills the reason controls. It then binds either the
 * full request or a filtered copy to the items table. getMainView writes the reason controls back
 * into the request held by the header grid, and getChangeableBusinessObject goes through
 * getMainView. Editability is fixed when prepare runs, so setEditable has to be called first.
 */
package ceab.aurora.client.ui.claims;

import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.business.claims.DiscountRequestItem;
import ceab.aurora.client.ui.AuCheckBox;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuValue;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.client.ui.DocumentSizeFilter;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.WiseGridView;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.claims.print.PrintableDiscountRequestForm;
import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.client.ui.summable.SummableBusinessObjectListTableView;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;

public class DiscountRequestForm extends AuVerifiableForm {

    private WiseGridView discountRequestHeaderView = new WiseGridView(1, 1);
    /**
     * Items table with a summing footer labelled Total:. init does nothing, and checkControls
     * always returns true. decorateTable gives AuValue, String and Number cells the AuRenderer,
     * lets AuValue cells be edited with AuValueEditor, and restricts selection to one cell.
     */
    private SummableBusinessObjectListTableView discountRequestItems = new SummableBusinessObjectListTableView("Total:") {
        protected void init() {
        }

        public void refresh() {
            super.refresh();
        }

        public boolean checkControls() {
            return true;
        }

        protected void decorateTable(JTable table) {
            super.decorateTable(table);
            table.setFont(UIManager.getFont("Table.cellFont"));
            table.setDefaultRenderer(AuValue.class, new AuRenderer());
            table.setDefaultRenderer(String.class, new AuRenderer());
            table.setDefaultRenderer(Number.class, new AuRenderer());
            table.setDefaultEditor(AuValue.class, new AuValueEditor());
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(true);
        }
    };
    /**
     * Fixes, at prepare time, whether the check boxes, the reason field and the quantity and
     * percentage columns accept input. In resume it also decides whether the items table shows
     * every line or only the discounted ones.
     */
    private boolean editable = false;
    private boolean showFullItemsList = true;

    private AuCheckBox packageDamageReason;
    private AuCheckBox freshnessClaim;
    private JTextField userReason;

    public DiscountRequestForm(AuPane pane) {
        super(pane);
        setPrintableTwinName(PrintableDiscountRequestForm.class.getName());
    }

    /**
     * instantiateViews runs first so that the header grid and items table are configured before
     * the panels are built. The north region stacks the title, the header grid and the reason
     * controls. The items table sits in the centre at a fixed preferred size of 350 by 120, and
     * the south region holds the approval block.
     */
    public void prepare() throws Exception {

        instantiateViews();
        initButtons();

        JPanel headerPane = new JPanel(new BorderLayout());
        headerPane.setBackground(AuColor.COLOR_BACK);
        headerPane.setForeground(AuColor.COLOR_FORE);

        JPanel checkBoxesPane = new JPanel(new BorderLayout());
        checkBoxesPane.setBackground(AuColor.COLOR_BACK);
        checkBoxesPane.setForeground(AuColor.COLOR_FORE);

        JPanel labelsPane = new JPanel(new GridLayout(2, 1));
        labelsPane.setBackground(AuColor.COLOR_BACK);
        labelsPane.setForeground(AuColor.COLOR_FORE);

        java.awt.Font labelFnt = new java.awt.Font("Dialog", java.awt.Font.BOLD, 13);
        JLabel requestReasonsLabel = new JLabel("Reasons for request (mark needed fields");
        requestReasonsLabel.setFont(labelFnt);
        requestReasonsLabel.setForeground(AuColor.COLOR_FORE);
        requestReasonsLabel.setPreferredSize(new Dimension(300, 25));
        requestReasonsLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        JLabel requestReasonsLabel2 = new JLabel("or explain other reasons)");
        requestReasonsLabel2.setFont(labelFnt);
        requestReasonsLabel2.setForeground(AuColor.COLOR_FORE);
        requestReasonsLabel2.setPreferredSize(new Dimension(300, 25));
        requestReasonsLabel2.setVerticalAlignment(SwingConstants.TOP);

        labelsPane.add(requestReasonsLabel);
        labelsPane.add(requestReasonsLabel2);
        labelsPane.setPreferredSize(new Dimension(300, 50));

        // Three rows in this order: freshness claim, package damage, free-text reason.
        JPanel listReasonsPane = new JPanel(new GridLayout(3, 1));
        listReasonsPane.setBackground(AuColor.COLOR_BACK);
        listReasonsPane.setForeground(AuColor.COLOR_FORE);

        packageDamageReason = new AuCheckBox("Package damage");
        packageDamageReason.setForeground(AuColor.COLOR_FORE);
        packageDamageReason.setBackground(AuColor.COLOR_BACK);
        packageDamageReason.setEnabled(isEditable());

        freshnessClaim = new AuCheckBox("Freshness claim");
        freshnessClaim.setForeground(AuColor.COLOR_FORE);
        freshnessClaim.setBackground(AuColor.COLOR_BACK);
        freshnessClaim.setEnabled(isEditable());

        // The field starts with the text User Reason until resume replaces it with the stored
        // reason. A DocumentSizeFilter built with 100 is installed on its document, so every
        // insertion passes through that filter.
        userReason = new JTextField("User Reason");
        userReason.setEditable(isEditable());
        AbstractDocument doc = (AbstractDocument) userReason.getDocument();
        doc.setDocumentFilter(new DocumentSizeFilter(100));

        listReasonsPane.add(freshnessClaim);
        listReasonsPane.add(packageDamageReason);
        listReasonsPane.add(userReason);

        checkBoxesPane.add(labelsPane, BorderLayout.WEST);
        checkBoxesPane.add(listReasonsPane, BorderLayout.CENTER);

        JLabel paneTitleLabel = new JLabel("Discount request");
        Font titleFont = new Font("Dialog", Font.BOLD, 16);
        paneTitleLabel.setFont(titleFont);
        paneTitleLabel.setForeground(AuColor.COLOR_FORE);

        headerPane.add(paneTitleLabel, BorderLayout.NORTH);
        headerPane.add(discountRequestHeaderView, BorderLayout.CENTER);
        headerPane.add(checkBoxesPane, BorderLayout.SOUTH);
        getForm().add(headerPane, BorderLayout.NORTH);

        JPanel itemsPane = new JPanel(new BorderLayout());
        itemsPane.setBackground(AuColor.COLOR_BACK);
        itemsPane.setForeground(AuColor.COLOR_FORE);
        discountRequestItems.setPreferredSize(new Dimension(350, 120));
        itemsPane.add(discountRequestItems, BorderLayout.NORTH);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        getForm().add(itemsPane, BorderLayout.CENTER);

        Font font = new Font("Dialog", Font.BOLD, 12);
        JPanel bottomPane = new JPanel(new BorderLayout());
        bottomPane.setBackground(AuColor.COLOR_BACK);
        bottomPane.setForeground(AuColor.COLOR_FORE);

        JLabel signsTitleLabel = new JLabel("Approval");

        signsTitleLabel.setForeground(AuColor.COLOR_FORE);
        signsTitleLabel.setFont(font);
        signsTitleLabel.setPreferredSize(new Dimension(350, 20));

        // Three rows of two: each approver's signature line beside a line for its date. These are
        // fixed labels, not inputs.
        JPanel signsPane = new JPanel(new GridLayout(3, 2));
        signsPane.setBackground(AuColor.COLOR_BACK);
        signsPane.setForeground(AuColor.COLOR_FORE);

        JLabel sopsLabel = new JLabel("SOPs__________________________");
        JLabel sopsDateLabel = new JLabel("Date__________________________");
        JLabel sAndFLabel = new JLabel("S&F___________________________");
        JLabel sAndFDateLabel = new JLabel("Date__________________________");
        JLabel csLabel = new JLabel("Customer Service________________");
        JLabel csDateLabel = new JLabel("Date__________________________");

        sopsLabel.setForeground(AuColor.COLOR_FORE);
        sopsLabel.setFont(font);

        sopsDateLabel.setForeground(AuColor.COLOR_FORE);
        sopsDateLabel.setFont(font);

        sAndFLabel.setForeground(AuColor.COLOR_FORE);
        sAndFLabel.setFont(font);

        sAndFDateLabel.setForeground(AuColor.COLOR_FORE);
        sAndFDateLabel.setFont(font);

        csLabel.setForeground(AuColor.COLOR_FORE);
        csLabel.setFont(font);

        csDateLabel.setForeground(AuColor.COLOR_FORE);
        csDateLabel.setFont(font);

        signsPane.add(sopsLabel);
        signsPane.add(sopsDateLabel);
        signsPane.add(sAndFLabel);
        signsPane.add(sAndFDateLabel);
        signsPane.add(csLabel);
        signsPane.add(csDateLabel);
        signsPane.setPreferredSize(new Dimension(350, 80));

        bottomPane.add(signsTitleLabel, BorderLayout.NORTH);
        bottomPane.add(signsPane, BorderLayout.CENTER);

        getForm().add(bottomPane, BorderLayout.SOUTH);
    }

    /**
     * A missing or non-numeric DiscountRequestId makes parseInt throw. Items are resorted by
     * getSapCode before binding. The header grid always receives the full request, and the reason
     * controls are filled from its stored flags and text.
     */
    public void resume() throws Exception {
        int drId = Integer.parseInt(this.getFormParameter("DiscountRequestId"));
        DiscountRequest discountRequest =
                (DiscountRequest) getPane().getApplication().getObjectStorage().get(DiscountRequest.class.getName(),
                        new OID(new Integer(drId)), null);
        discountRequest.resort(DiscountRequestItem.class.getName(), "getSapCode", 2);
        discountRequestHeaderView.setBusinessObject(discountRequest);

        freshnessClaim.setSelected(discountRequest.getFreshnessClaim());
        packageDamageReason.setSelected(discountRequest.getPackageDamageClaim());
        userReason.setText(discountRequest.getRequestReason());

        // Read-only forms list only lines with a non-zero discount rate, through a new
        // DiscountRequest built by getShortList. Editable forms bind the request itself, so table
        // edits reach it directly.
        if (!isEditable()) {
            discountRequestItems.setBusinessObject(getShortList(discountRequest));
        } else {
            discountRequestItems.setBusinessObject(discountRequest);
        }

        // Warns without stopping the load when the price of some products could not be determined.
        // The dialog appears on every resume that finds such items.
        if (discountRequest.hasUnknownPriceItems()) {
            JOptionPane.showMessageDialog(getPane().getApplication().getComponent(),
                                          "Для некоторых продуктов из запроса на скидку невозможно определить цену.",
                                          "Запрос на скидку", JOptionPane.WARNING_MESSAGE);
        }

        // Java precedence makes this (editable and state 0) or state 3. getMainView is called only
        // for its side effect of copying the reason controls into the request before the state
        // becomes 1.
        if (isEditable() && state == 0 || state == 3) {
            getMainView();
            setState(1);
        }
    }

    /**
     * Returns null when ClaimId is absent or empty; any other non-numeric value makes parseInt
     * throw.
     */
    public core.aurora.service.OID getClaimId() {
        String sid = this.getFormParameter("ClaimId");
        if (sid != null && !sid.equals("")) {
            return new core.aurora.service.OID(new Integer(Integer.parseInt(this.getFormParameter("ClaimId"))));
        } else return null;
    }

    /**
     * Every header field is read-only. In the items table, only quantity and percentage can be
     * edited, and only when editable was set before prepare. The descriptor's tail column is
     * marked summable for the Total: footer.
     */
    private void instantiateViews() {
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("Claim Number", "ClaimNumber", false, 200);
        descriptor.addColumn("Date of request", "CreationDate", false, 200);
        descriptor.addColumn("Currency", "Currency", false, 200);
        descriptor.addColumn("Requester (ASM)", "AreaSalesManager", false, 200);
        descriptor.addColumn("Customer code", "DistributorCode", false, 200);
        descriptor.addColumn("Customer name", "DistributorName", false, 200);
        descriptor.addColumn("Invoice ##", "Invoice", false, 200);
        discountRequestHeaderView.init(descriptor, 7, 1);

        discountRequestHeaderView.setLabelSize(300);

        TableModelDescriptor descr2 = new TableModelDescriptor();
        descr2.addColumn("SAP Code", "SapCode", false, 50);
        descr2.addColumn("Name of material", "Name", false, 100);
        descr2.addColumn("Qty, cases", "Quantity", isEditable(), 50);
        descr2.addColumn("Price", "Price", false, 50);
        descr2.addColumn("Cost", "Cost", false, 100);
        descr2.addColumn("Persentage", "RateOfDiscount", isEditable(), 100);
        descr2.addColumn("Discount value", "DiscountValue", false, 30);
        descr2.getTailColumn().setSummable(true);

        discountRequestItems.init(descr2);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Returns the full request bound in resume, even when the items table shows a filtered copy.
     * Changes to the reason controls land here through getMainView.
     */
    public DiscountRequest getOriginalDiscountRequest() {
        return (DiscountRequest) (discountRequestHeaderView.getBusinessObject());
    }

    /**
     * Needs resume to have bound a request; otherwise the object read from the header grid is
     * null. On a read-only form the returned table holds the filtered copy, so its business object
     * contains only the discounted lines.
     */
    public View getMainView() throws Exception {
        discountRequestItems.checkControls();
        // update checkboxes and TextField state
        DiscountRequest discountRequest = (DiscountRequest) (discountRequestHeaderView.getBusinessObject());
        discountRequest.setFreshnessClaim(freshnessClaim.isSelected() ? Boolean.TRUE : Boolean.FALSE);
        discountRequest.setPackageDamageClaim(packageDamageReason.isSelected() ? Boolean.TRUE : Boolean.FALSE);
        discountRequest.setRequestReason(userReason.getText());
        return discountRequestItems;
    }

    protected void initButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(SystemActions.PRINT);
    }

    public SummableBusinessObjectListTableView getDiscountRequestItems() {
        return discountRequestItems;
    }

    public boolean isShowFullItemsList() {
        return showFullItemsList;
    }

    public void setShowFullItemsList(boolean showFullItemsList) {
        this.showFullItemsList = showFullItemsList;
    }

    /**
     * Builds a separate DiscountRequest and adds to it only the items whose RateOfDiscount is
     * non-zero; nothing else is set on it here. For example, items at 0, 5 and 0 percent yield a
     * copy holding just the 5 percent item.
     */
    private DiscountRequest getShortList(DiscountRequest dr) {
        DiscountRequest res = new DiscountRequest();
        for (Object aDr : dr) {
            DiscountRequestItem element = (DiscountRequestItem) aDr;
            if (element.getRateOfDiscount().doubleValue() != 0) {
                res.add(element);
            }
        }
        return res;
    }

    /**
     * @return the business object including all changes on screen
     */
    protected BusinessObject getChangeableBusinessObject() {
        // Goes through getMainView so the reason controls are synced first. The result is the
        // items table's object, which on a read-only form is the filtered copy. Any failure is
        // rethrown as GuiException with the original exception as its cause.
        try {
            return getMainView().getBusinessObject();
        } catch (Exception e) {
            throw new GuiException("Ошибка при проверке состояния объекта", e);
        }
    }

}
