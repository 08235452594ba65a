/*
 * Shows one discount request as a header grid, a reasons block of two checkboxes and a text field
 * with a DocumentSizeFilter, an items table with a Total: row, and a fixed sign-off block. prepare
 * builds the widgets and must run before resume, which loads the request named by
 * DiscountRequestId, fills the reason widgets and binds the items table. When the form is not
 * editable the table gets a reduced copy holding only items with a non-zero discount rate, while
 * the header view keeps the full request. getMainView copies the reason widgets back into that
 * full request and is reused by resume and getChangeableBusinessObject.
 */
package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.DiscountRequest;
import compass.aurora.business.claims.DiscountRequestItem;
import compass.aurora.client.ui.AuCheckBox;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuValue;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.client.ui.DocumentSizeFilter;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.WiseGridView;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.print.PrintableDiscountRequestForm;
import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.client.ui.summable.SummableBusinessObjectListTableView;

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

    private final WiseGridView discountRequestHeaderView = new WiseGridView(1, 1);

    /**
     * Items table with a row labelled Total:; its init is emptied so columns come only from
     * instantiateViews, and checkControls is forced to true so getMainView never stops on it.
     */
    private final SummableBusinessObjectListTableView discountRequestItems = new SummableBusinessObjectListTableView("Total:") {
        @Override
        protected void init() {

        }

        @Override
        public void refresh() {
            super.refresh();
        }

        @Override
        public boolean checkControls() {
            return true;
        }

        @Override
        protected void decorateTable(JTable table) {
            super.decorateTable(table);
            table.setFont(UIManager.getFont("Table.cellFont"));
            // AuRenderer is installed for AuValue, String and Number cells alike, while only
            // AuValue cells get an editor.
            table.setDefaultRenderer(AuValue.class, new AuRenderer());
            table.setDefaultRenderer(String.class, new AuRenderer());
            table.setDefaultRenderer(Number.class, new AuRenderer());
            table.setDefaultEditor(AuValue.class, new AuValueEditor());
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(true);
        }
    };
    /**
     * Read in instantiateViews and prepare to set column and widget editability, so it must be set
     * before prepare; resume reads it again to choose between the full and the short item list.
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

        Font labelFnt = new Font("Dialog", Font.BOLD, 13);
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

        // Three rows: freshness checkbox, package-damage checkbox, then the free-text reason, in
        // the order they are added below.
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
        // This placeholder text is replaced in resume by the stored request reason.
        userReason = new JTextField("User Reason");
        userReason.setEditable(isEditable());

        // JTextField's default document is a PlainDocument, an AbstractDocument subclass, so this
        // cast holds and a DocumentSizeFilter with 100 can be attached.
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
        // Three rows of two: each approval role label sits beside its own date line.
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

    public void resume() throws Exception {
        // A missing or non-numeric DiscountRequestId makes parseInt throw NumberFormatException
        // before anything is loaded.
        int drId = Integer.parseInt(getFormParameter("DiscountRequestId"));
        DiscountRequest discountRequest = (DiscountRequest) getPane().getApplication().getObjectStorage()
                .get(DiscountRequest.class.getName(), new OID(drId), null);
        // The items are resorted by getSapCode before any view is bound, so the table and
        // getShortList see that order.
        discountRequest.resort(DiscountRequestItem.class.getName(), "getSapCode", 2);
        // The header view always holds the full loaded request; getOriginalDiscountRequest and
        // getMainView read it from here even when the table shows a short copy.
        discountRequestHeaderView.setBusinessObject(discountRequest);
        freshnessClaim.setSelected(discountRequest.getFreshnessClaim());
        packageDamageReason.setSelected(discountRequest.getPackageDamageClaim());
        userReason.setText(discountRequest.getRequestReason());


        // Read-only forms list only discounted items: with rates 0, 5 and 0 the table shows just
        // the middle item.
        if (!isEditable()) {
            discountRequestItems.setBusinessObject(getShortList(discountRequest));
        } else {
            discountRequestItems.setBusinessObject(discountRequest);
        }
        // The warning appears on every resume while the request reports items with an unknown
        // price.
        if (discountRequest.hasUnknownPriceItems()) {
            JOptionPane.showMessageDialog(getPane().getApplication().getComponent(),
                    "Для некоторых продуктов из запроса на скидку невозможно определить цену.",
                    "Запрос на скидку",
                    JOptionPane.WARNING_MESSAGE);
        }
        // && binds tighter than ||, so this runs when editable in state 0, or in state 3
        // regardless of the flag; getMainView writes the just-loaded reason values back into the
        // request before the state moves to 1.
        if (isEditable() && state == 0 || state == 3) {
            getMainView();
            setState(1);
        }
    }


    public OID getClaimId() {
        String sid = getFormParameter("ClaimId");
        // A missing or empty ClaimId gives null; any other value must parse as an int, so "17"
        // gives OID(17).
        if (sid == null || sid.equals("")) return null;
        return new OID(Integer.parseInt(getFormParameter("ClaimId")));
    }

    private void instantiateViews() {
        //DiscountRequest header
        TableModelDescriptor descriptor = new TableModelDescriptor();

        descriptor.addColumn("Claim Number", "ClaimNumber", false, 200);
        descriptor.addColumn("Date of request", "CreationDate", false, 200);
        descriptor.addColumn("Currency", "Currency", false, 200);
        descriptor.addColumn("Requester (ASM)", "AreaSalesManager", false, 200);
        descriptor.addColumn("Customer code", "DistributorCode", false, 200);
        descriptor.addColumn("Customer name", "DistributorName", false, 200);
        descriptor.addColumn("Invoice ##", "Invoice", false, 200);
        // The 7 matches the seven header fields added above, all read-only.
        discountRequestHeaderView.init(descriptor, 7, 1);
        discountRequestHeaderView.setLabelSize(300);

        //DiscountRequest items
        TableModelDescriptor itemDescriptor2 = new TableModelDescriptor();
        itemDescriptor2.addColumn("SAP Code", "SapCode", false, 50);
        itemDescriptor2.addColumn("Name of material", "Name", false, 100);
        // Quantity and discount rate are the only item fields that follow the editable flag;
        // price, cost and discount value stay read-only.
        itemDescriptor2.addColumn("Qty, cases", "Quantity", isEditable(), 50);
        itemDescriptor2.addColumn("Price", "Price", false, 50);
        itemDescriptor2.addColumn("Cost", "Cost", false, 100);
        itemDescriptor2.addColumn("Persentage", "RateOfDiscount", isEditable(), 100);
        itemDescriptor2.addColumn("Discount value", "DiscountValue", false, 30);
        // getTailColumn is read right after DiscountValue is added, so that column is the one
        // marked summable.
        itemDescriptor2.getTailColumn().setSummable(true);
        discountRequestItems.init(itemDescriptor2);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Returns the header view's request, which is the full loaded one even when the items table
     * holds the filtered copy from getShortList.
     */
    public DiscountRequest getOriginalDiscountRequest() {
        return (DiscountRequest) discountRequestHeaderView.getBusinessObject();
    }

    /**
     * checkControls always returns true here; the work is copying both checkboxes and the reason
     * text into the header view's request, then returning the items table.
     */
    public View getMainView() throws Exception {
        discountRequestItems.checkControls();
        DiscountRequest discountRequest = (DiscountRequest) discountRequestHeaderView.getBusinessObject();
        discountRequest.setFreshnessClaim(freshnessClaim.isSelected());
        discountRequest.setPackageDamageClaim(packageDamageReason.isSelected());
        discountRequest.setRequestReason(userReason.getText());
        return discountRequestItems;
    }

    protected void initButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(SystemActions.PRINT);
    }


    /**
     * Returns the live items table, so callers see its current rows and total.
     */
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
     * Builds a new DiscountRequest holding, in their current order, only the items whose rate of
     * discount is non-zero; nothing but those items is taken from dr. Each item's rate must be
     * non-null, because doubleValue is called on it.
     */
    private DiscountRequest getShortList(final DiscountRequest dr) {
        final DiscountRequest res = new DiscountRequest();
        for (final Object entry : dr) {
            final DiscountRequestItem element = (DiscountRequestItem) entry;
            if (element.getRateOfDiscount().doubleValue() != 0.0) {
                res.add(element);
            }
        }
        return res;

    }

    /**
     * Runs getMainView first so the reason widgets are written into the request, then returns the
     * items table's object: the full request when editable, the short copy otherwise. Any
     * exception is rethrown as an unchecked GuiException carrying the cause.
     */
    protected BusinessObject getChangeableBusinessObject() {
        try {
            return getMainView().getBusinessObject();
        } catch (Exception e) {
            throw new GuiException("Ошибка при проверке состояния объекта", e);
        }
    }
}
