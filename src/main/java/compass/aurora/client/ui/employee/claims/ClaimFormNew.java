/*
 * Shows one claim, selected by the "ClaimId" form parameter, as a screen that can also be printed:
 * a header grid of claim fields, a document-count panel, an item table and a totals row beneath
 * it. prepare builds the layout and the item view once, then resume reloads the claim and binds
 * it, plus a ProcessedClaim wrapper, to every view, so prepare must run before resume. Changes in
 * the wrapper call back into boChanged, which repaints the form. Resizing and resuming queue
 * syncTablesWidth on the Swing event thread so the totals columns line up under the item columns.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.Order;
import compass.aurora.business.ShipmentOrder;
import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ClaimReasonList;
import compass.aurora.business.claims.ProcessedClaim;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.ClaimDocCountView;
import compass.aurora.client.ui.employee.claims.print.PrintableClaimForm;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * Просмотр/редактирование/печать претензии
 */
public class ClaimFormNew extends AuVerifiableForm implements BOListener, ComponentListener {

    /**
     * Read-only grid of header fields; init registers 26 fields, the same count as the first
     * constructor argument, and the address column is built explicitly so it can carry
     * Claim.DistributorWHAddress_OA.
     */
    @SuppressWarnings("serial")
    private AuGridView claimHeaderView = new AuGridView(26, 1) {
        @Override
        public void init() {
            descriptor.addColumn("№ претензии", "ClaimNumber" );
            descriptor.addColumn("Состояние:", "StateAsString" );
            descriptor.addColumn("Дата составления", "Date" );
            descriptor.addColumn("№ заказа, дата", "OrderNumber" );
            descriptor.addColumn("Валюта", "Currency" );
            descriptor.addColumn("Регион", "DistributorRegion" );
            descriptor.addColumn("Код клиента", "DistributorCode" );
            descriptor.addColumn("Клиент", "DistributorName" );

            AuTableColumn addressColumn = new AuTableColumn(
                    "Адрес доставки","DistributorWHAddress", 
                    Claim.DistributorWHAddress_OA, 100, 100);
            descriptor.addColumn(addressColumn, false);

            descriptor.addColumn("Ф.И. отв. лица дист.", "DistributorResponsiblePerson", false, 100);
            descriptor.addColumn("тел. склада или отв.лица", "DistributorWHContacts", false, 100);
            descriptor.addColumn("Ф.И. террит. предст.", "AreaSalesManager", false, 100);
            descriptor.addColumn("Перевозчик", "VendorName", false, 200);
            descriptor.addColumn("Ф.И.О. водителя", "DriverName", false, 100);
            descriptor.addColumn("№ транспортного ср-ва", "Branding", false, 100);
            descriptor.addColumn("№ пломбы", "SealNumber", false, 200);
            descriptor.addColumn("№ пломбы по сопр. док-ам", "SealNumberDoc", false, 100);
            descriptor.addColumn("Состояние пломбы", "SealState", false, 100);
            descriptor.addColumn("Сост. и герм. конт-ра", "ContainerState", false, 100);
            descriptor.addColumn("Температурный режим", "TemperatureCondition", false, 100);
            descriptor.addColumn("Сост.уп.пленки паллет", "BalingTapeState", false, 100);
            descriptor.addColumn("Склад отгрузки", "PlantCode", false, 100);
            descriptor.addColumn("Замечания по кач-ву загр.", "LoadingGoodsRemark", false, 100);
            descriptor.addColumn("Дата отгрузки", "LoadingDate", false, 100);
            descriptor.addColumn("Дата разгрузки", "ShipmentDate", false, 100);
            descriptor.addColumn("Другие замечания", "OtherRemark", false, 100);

            setLabelSize(200);
        };
    };

    /**
     * Reloaded from object storage on every resume, so edits held only in this reference are
     * replaced by the stored object.
     */
    private Claim claim;
    private ClaimItemBulkView claimItemsView;

    private JScrollPane bottomScrollPane;
    /**
     * Totals row for the items; its table columns are resized to follow the item table in
     * syncTablesWidth.
     */
    private ClaimItemTotalsView totalsView = new ClaimItemTotalsView(new BorderLayout(), false);
    private ClaimDocCountView claimDocItemsView = new ClaimDocCountView(false, false, 11, 1);

    //может ли пользователь редактировать претензию
    private boolean editable = false;
    //require to update data from table
    private boolean change = false;

    /**
     * Registers the print form class by name so printing this form uses PrintableClaimForm.
     */
    public ClaimFormNew(AuPane pane) {
        super(pane);
        setPrintableTwinName(PrintableClaimForm.class.getName());
    }

    @Override
    public void prepare() throws Exception {
        // Builds the layout once; the items view depends on editable and change as they stand at
        // this point, so setEditable and setChange must come first to affect it.
        instantiateViews();
        initButtons();
        try {
            // A failed load is only logged here, and the claim is read straight after, so a
            // missing claim is not handled at this step.
            OID claimId = getClaimId();
            claim = (Claim) getPane().getApplication().getObjectStorage()
                    .get(Claim.class.getName(), claimId);
        } catch (AuException ignored) {
            LoggerContainer.debug(ignored);
        }

        ClaimReasonList crl = claim.getReasons();
        claimItemsView = new ClaimItemBulkView(this, this.isEditable(), isChange(),
                false, crl);

        String headLabel = "Претензия";

        // The title gets a role suffix for user type codes 2 and 5; any other code leaves plain
        // "Претензия".
        if (getApplication().getUserTypeCode() == 2) {
            headLabel += " [менеджер]";
        } else if (getApplication().getUserTypeCode() == 5) {
            headLabel += " [ASM]";
        }

        JPanel headerLabelPanel = new JPanel(new BorderLayout());
        JLabel paneTitleLabel = new JLabel(headLabel);
        Font titleFont = new Font("Dialog", Font.BOLD, 16);
        paneTitleLabel.setFont(titleFont);
        headerLabelPanel.add(paneTitleLabel, BorderLayout.NORTH);
        headerLabelPanel.setBackground(AuColor.COLOR_BACK);
        headerLabelPanel.setForeground(AuColor.COLOR_FORE);

        // Header fields sit on the left with the divider at 800 pixels, and the document counts on
        // the right held to 300 by 360.
        JSplitPane headerSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        headerSplitPane.setBackground(AuColor.COLOR_BACK);
        headerSplitPane.setForeground(AuColor.COLOR_FORE);
        JScrollPane claimHeaderScrollPane = new JScrollPane(claimHeaderView);
        headerSplitPane.setTopComponent(claimHeaderScrollPane);
        claimDocItemsView.setPreferredSize(new Dimension(300, 360));
        claimDocItemsView.setMaximumSize(new Dimension(300, 360));
        headerSplitPane.setBottomComponent(claimDocItemsView);
        headerSplitPane.setDividerLocation(800);
        
        JPanel upperPanel = new JPanel(new BorderLayout());
        upperPanel.add(headerLabelPanel, BorderLayout.NORTH);
        upperPanel.add(headerSplitPane, BorderLayout.CENTER);

        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.setBackground(AuColor.COLOR_BACK);
        bottomPanel.setForeground(AuColor.COLOR_FORE);
        bottomPanel.add(claimItemsView, BorderLayout.CENTER);
        bottomPanel.add(totalsView, BorderLayout.SOUTH);
        // The item table scrolls only vertically; its header is attached as the scroll pane's
        // column header in resume so it stays visible while scrolling.
        bottomScrollPane = new JScrollPane(bottomPanel);
        bottomScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        bottomScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        JSplitPane upperSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        upperSplitPane.setTopComponent(upperPanel);
        upperSplitPane.setBottomComponent(bottomScrollPane);
        // Splits the header area (top 250 pixels) from the scrolling items and totals.
        upperSplitPane.setDividerLocation(250);
        
        getForm().add(upperSplitPane, BorderLayout.CENTER);
        // Listens for its own size changes so componentResized can realign the totals columns.
        addComponentListener(this);
    }

    @Override
    public void resume() throws Exception {
        // Needs a non-empty "ClaimId" parameter; without one resume stops with an error before
        // touching any view.
        OID claimId = getClaimId();
        if (claimId == null) {
            throw new AuErrorException("Идентификатор отображаемой заявки не определен");
        }
        Application application = getPane().getApplication();
        ObjectStorage stor = application.getObjectStorage();
        claim = (Claim) stor.get(Claim.class.getName(), claimId);
        claimHeaderView.setBusinessObject(claim);
        // The item and totals views are bound to the wrapper, while the header and document views
        // get the raw claim; the listener makes wrapper changes repaint the whole form.
        ProcessedClaim pClaim = new ProcessedClaim(claim);
        pClaim.setMethodNameToCompareGroups("getOidAsInt");
        pClaim.addBOListener(this);
        claimItemsView.setBusinessObject(pClaim);

        bottomScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        bottomScrollPane.setColumnHeaderView(claimItemsView.getTableHeader());

        claimDocItemsView.setBusinessObject(claim);
        totalsView.setBusinessObject(pClaim);

        // Finds the shipment order whose "OrderId" equals the claim's order OID as a string.
        AuCriteria orderCriteria = new AuCriteria();
        OID orderOid = claim.getOrder().getOid();
        orderCriteria.setCriterion("OrderId", orderOid.toString());
        ShipmentOrder shipmentOrder = (ShipmentOrder) (getApplication().getObjectStorage().get(ShipmentOrder.class.getName(), orderCriteria));
        
        //берем адрес доставки из заказа, если он не заполнен в претензии
        String claimAddr=claim.getDistributorWHAddress();
        // A blank address such as "  " trims to length 0, so the order's address name is used
        // instead; the value is written back either way before the header refresh.
        if(claimAddr == null || claimAddr.trim().length()==0){
        	AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("OID", orderOid.toString());
            Order order = (Order) getApplication().getObjectStorage().get(Order.class.getName(), orderOid);
            claimAddr = order.getAddress().getAddressName();
        }
        claim.setDistributorWHAddress(claimAddr);
        
        AuCriteria criteria = new AuCriteria();

        claim.setShipmentOrder(shipmentOrder);
        // Refresh after setting the address and shipment order so the header shows them.
        claimHeaderView.refresh();

        // Only warns; the form still opens when some item prices are unknown.
        if (claim.hasUnknownPriceItems()) {
            JOptionPane.showMessageDialog(application.getComponent(),
                    "Для некоторых продуктов из претензии невозможно определить цену.",
                    "Претензия", JOptionPane.WARNING_MESSAGE);
        }

        // Items are recalculated and the form state set to 1 when the form is editable in state 0,
        // when the state is 3, or when originBO is a different claim by OID.
        if ((this.isEditable() && state == 0)
                || state == 3
                || (originBO != null && !(originBO.getOid().equals(claim.getOid())))) {
            //пересчитываем данные претензии и помечаем её как измененную
            claimItemsView.updateBO();
            setState(1);
        }
        // Deferred to the event thread so the item table has been laid out and its column widths
        // are current.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                syncTablesWidth();
            }
        });
    }

    /**
     * Reads the claim id from the form parameters, for example "42" gives an OID wrapping 42; null
     * or "" gives null, and a non-numeric value throws NumberFormatException.
     */
    public OID getClaimId() {
        String sid = getFormParameter("ClaimId");
        if (sid == null || sid.equals("")) {
            return null;
        }
        return new OID(Integer.valueOf(Integer.parseInt(sid)));
    }

    private void instantiateViews() {
        LoggerContainer.debug("is view editable? " + this.isEditable());
    }

    /**
     * Задает возможность редактировать претензию
     * @param editable может ли пользователь редактировать претензию
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Returns whatever object the header grid holds, which is the claim bound in resume rather
     * than the claim field itself.
     */
    public Claim getClaim() {
        return (Claim) claimHeaderView.getBusinessObject();
    }

    public void refreshViews() {
        claimItemsView.refresh();
    }

    /**
     * Adds four toolbar buttons: back to list, documents info, re-edit and print.
     */
    protected void initButtons() throws Exception {
        createToolBarButton(EmployeeClaimActions.BACK_CLAIM_LIST);
        createToolBarButton(EmployeeClaimActions.SHOW_DOCS_INFO);
        createToolBarButton(EmployeeClaimActions.REEDIT_CLAIM);
        createToolBarButton(SystemActions.PRINT);
    }

    /**
     * Called by the ProcessedClaim wrapper registered in resume; it only re-lays out and repaints,
     * with no data reload.
     */
    @Override
    public void boChanged(BOChangedEvent e) {
        revalidate();
        repaint();
    }

    @Override
    public View getMainView() throws Exception {
        // Validates the item editors first, then rejects the claim while the wrapper reports
        // incorrect items, so callers get an error instead of the header view.
        claimItemsView.checkControls();
        ProcessedClaim pClaim = (ProcessedClaim) claimItemsView.getBusinessObject();
        if (pClaim.hasIncorrectItems()) {
            throw new AuErrorException("Претензия содержит некорректные элементы.");
        }
        return claimHeaderView;
    }

    /**
     * require for update data from cell-table
     * @return true if data in the form was changed, else false
     */
    public boolean isChange() {
        return change;
    }

    /**
     *
     * @param change if is true - form is marked as changed
     */
    public void setChange(boolean change) {
        this.change = change;
    }

    @Override
    protected BusinessObject getChangeableBusinessObject() {
        return claimHeaderView.getBusinessObject();
    }

    @Override
    public void updateBO() throws Exception {
        this.claimItemsView.updateBO();
    }

	@Override
	public void componentResized(ComponentEvent e) {
		SwingUtilities.invokeLater(new Runnable() {
	        @Override
	        public void run() {
	            syncTablesWidth();
	        }		
		});
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

	/**
	 * Copies each item column's current width into the same-index totals column, so the totals
	 * table must have at least as many columns as the item table; the totals view is hidden during
	 * the copy and shown again afterwards, and synchronized keeps two queued syncs from
	 * interleaving.
	 */
	private synchronized void syncTablesWidth() {
		totalsView.setVisible(false);		
		JTable etalon = claimItemsView.getTitleTableHeader().getTable();
		for(int i = etalon.getColumnCount()-1; i>=0; i--) {
			this.totalsView.getMainTable().getColumnModel().getColumn(i).setPreferredWidth(etalon.getColumnModel().getColumn(i).getWidth());
		}
		this.totalsView.getMainTable().revalidate();
		this.totalsView.getMainTable().repaint();
		totalsView.setVisible(true);
	}

}
