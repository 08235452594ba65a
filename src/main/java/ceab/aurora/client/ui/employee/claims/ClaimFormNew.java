/*
 * Shows one claim as a Swing form: a grid of claim header fields, a document-count panel beside
 * it, and below an item table with a totals table whose column widths are kept in step with it.
 * prepare builds the layout once and loads the claim named by the "ClaimId" form parameter. resume
 * reloads that claim and binds it to every view, with the items and totals seeing it through a
 * ProcessedClaim wrapper that reports changes back to this form. resume then fills in the delivery
 * address and shipment order and may mark the form modified. prepare must run before resume,
 * because resume uses claimItemsView and bottomScrollPane, which prepare creates.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.Order;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimReasonList;
import ceab.aurora.business.claims.ProcessedClaim;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.claims.ClaimDocCountView;
import ceab.aurora.client.ui.employee.claims.print.PrintableClaimForm;
import ceab.aurora.service.ObjectStorage;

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
import javax.swing.SwingUtilities;

public class ClaimFormNew extends AuVerifiableForm implements BOListener, ComponentListener {

	// ///////////////////////// VIEWS and BOs
	private AuGridView claimHeaderView = new AuGridView(26, 1) {
		// Adds 26 fields, each a caption paired with a property of the bound Claim, matching the
		// grid's first constructor argument; the address field is built as an explicit
		// AuTableColumn carrying Claim.DistributorWHAddress_OA, and the fields after the first
		// eight pass an extra false flag and a width of 100 or 200.
		public void init() {
			descriptor
					.addColumn("№ претензии", "ClaimNumber");
			descriptor.addColumn("Состояние:", "StateAsString");
			descriptor.addColumn("Дата составления", "Date");
			descriptor.addColumn("№ заказа, дата", "OrderNumber");
			descriptor.addColumn("Валюта", "Currency");
			descriptor.addColumn("Регион", "DistributorRegion");
			descriptor.addColumn("Код клиента", "DistributorCode");
			descriptor.addColumn("Клиент", "DistributorName");
			AuTableColumn addressColumn = new AuTableColumn("Адрес доставки", "DistributorWHAddress", Claim.DistributorWHAddress_OA, 100, 100);
			descriptor.addColumn(addressColumn, false);
			descriptor.addColumn("Ф.И. отв. лица дист.", "DistributorResponsiblePerson", false, 100);
			descriptor.addColumn("тел. склада или отв.лица", "DistributorWHContacts", false, 100);
			descriptor.addColumn("Ф.И. территор. предст.", "AreaSalesManager", false, 100);
			descriptor.addColumn("Перевозчик", "VendorName", false, 200);
			descriptor.addColumn("Ф.И.О. водителя", "DriverName", false, 100);
			descriptor.addColumn("№ транспортного ср-ва", "Branding", false, 100);
			descriptor.addColumn("№ пломбы", "SealNumber", false, 200);
			descriptor.addColumn("№ пломбы по сопр. док-ам", "SealNumberDoc",
					false, 100);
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
		}
	};
	private Claim claim;
	private ClaimItemBulkView claimItemsView;
	private JScrollPane bottomScrollPane;
	private ClaimItemTotalsView totalsView = new ClaimItemTotalsView (new BorderLayout (), false);
	private ClaimDocCountView claimDocItemsView =  new ClaimDocCountView (false, false, 11, 1);
	/**
	 * editable and change are read when prepare builds the item view, so setting them afterwards
	 * does not reach that view's constructor; editable is also checked on every resume.
	 */
	private boolean editable = false;
	private boolean change = false;

	// ///////////////////////// METHODS

	public ClaimFormNew(AuPane pane) {
		super(pane);
		// Registers the class used as the printable counterpart of this form.
		setPrintableTwinName(PrintableClaimForm.class.getName());
	}

	public void prepare() throws Exception {
		instantiateViews();
		initButtons();
		// An AuException from this lookup is logged at debug level and not rethrown.
		try {
			OID claimId = getClaimId();
			claim = (Claim) getPane().getApplication().getObjectStorage().get(Claim.class.getName(), claimId);
		} catch (AuException e) {
			LoggerContainer.debug(e);
		}

		// The item view is created here rather than at field initialisation because it needs the
		// claim's reason list and the editable and change flags as they stand at prepare time.
		ClaimReasonList crl = claim.getReasons();
		claimItemsView = new ClaimItemBulkView(this, isEditable(), isChange(), false, crl);
		
		JPanel headerLabelPanel = new JPanel (new BorderLayout ());

		String headLabel = "Претензия";

		// user type 2 is a manager, 5 an area sales manager
		if(getApplication().getUserTypeCode() == 2)
			headLabel += " [менеджер]";
		else if(getApplication().getUserTypeCode() == 5)
			headLabel += " [ASM]";

		JLabel paneTitleLabel = new JLabel (headLabel);
		Font titleFont = new Font ("Dialog", Font.BOLD, 16);
		paneTitleLabel.setFont(titleFont); 
		headerLabelPanel.add(paneTitleLabel, BorderLayout.NORTH);
		headerLabelPanel.setBackground (AuColor.COLOR_BACK);
		headerLabelPanel.setForeground (AuColor.COLOR_FORE);
		
		JSplitPane headerSplitPane = new JSplitPane (JSplitPane.HORIZONTAL_SPLIT);
		headerSplitPane.setBackground (AuColor.COLOR_BACK);
		headerSplitPane.setForeground (AuColor.COLOR_FORE);
		
		JScrollPane claimHeaderScrollPane = new JScrollPane (claimHeaderView);
		headerSplitPane.setTopComponent (claimHeaderScrollPane);

		claimDocItemsView.setPreferredSize(new Dimension (300, 360));
		claimDocItemsView.setMaximumSize(new Dimension (300, 360));
		headerSplitPane.setBottomComponent(claimDocItemsView);

		// With a horizontal split the top component sits on the left, so the header grid gets 800
		// pixels and the document counts take the rest.
		headerSplitPane.setDividerLocation(800);

		JPanel upperPanel = new JPanel (new BorderLayout ());
		upperPanel.add (headerLabelPanel, BorderLayout.NORTH);
		upperPanel.add (headerSplitPane, BorderLayout.CENTER);

		JPanel bottomPanel = new JPanel (new BorderLayout ());
		bottomPanel.setBackground (AuColor.COLOR_BACK);
		bottomPanel.setForeground (AuColor.COLOR_FORE);
		bottomPanel.add (claimItemsView, BorderLayout.CENTER);
		bottomPanel.add (totalsView, BorderLayout.SOUTH);
		
		bottomScrollPane = new JScrollPane (bottomPanel);
		bottomScrollPane.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		bottomScrollPane.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		
		JSplitPane upperSplitPane = new JSplitPane (JSplitPane.VERTICAL_SPLIT);
		upperSplitPane.setTopComponent(upperPanel);
		upperSplitPane.setBottomComponent(bottomScrollPane);
		upperSplitPane.setDividerLocation(250);

		getForm().add(upperSplitPane, BorderLayout.CENTER);
		// Listening to its own component events lets a resize resynchronise the totals column
		// widths.
		addComponentListener(this);
	}

	public void resume() throws Exception {

		OID claimId = getClaimId();
		if (claimId == null)
			throw new AuErrorException("Идентификатор отображаемой заявки не определен");
		Application application = getPane().getApplication();
		ObjectStorage stor = application.getObjectStorage();

		// The claim is fetched from storage again on each resume, so the views show the stored
		// state and not what the previous visit left.
		claim = (Claim) stor.get(Claim.class.getName(), claimId);

		claimHeaderView.setBusinessObject(claim);
		// Items and totals are bound to this wrapper, grouped by the method named "getOidAsInt",
		// while the header and document views get the plain claim; registering the form makes each
		// change to it trigger boChanged.
		ProcessedClaim pClaim = new ProcessedClaim (claim);
		pClaim.setMethodNameToCompareGroups("getOidAsInt");
		pClaim.addBOListener(this);
		claimItemsView.setBusinessObject(pClaim);
		bottomScrollPane.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// Putting the item table's header in the scroll pane's column header keeps it visible
		// while the items scroll vertically.
		bottomScrollPane.setColumnHeaderView(claimItemsView.getTableHeader());

		claimDocItemsView.setBusinessObject(claim);
		
		totalsView.setBusinessObject(pClaim);

		//Get shipmentOrder
		AuCriteria criteria0 = new AuCriteria();
		// The shipment order is looked up by an "OrderId" criterion holding the claim order's OID
		// as a string.
		OID orderOid = claim.getOrder().getOid();
		criteria0.setCriterion("OrderId", orderOid.toString());
		ShipmentOrder shipmentOrder = (ShipmentOrder)getApplication().getObjectStorage().get(ShipmentOrder.class.getName(), criteria0);
        
        String claimAddr = claim.getDistributorWHAddress();
        // A null or blank address (for example "  ", which trims to length 0) falls back to the
        // name of the order's address, loaded by the order's OID.
        if (claimAddr == null || claimAddr.trim ().length () == 0)
        {
        	AuCriteria criteria = new AuCriteria();
        	criteria.setCriterion("OID", orderOid.toString());
        	Order order = (Order)getApplication().getObjectStorage().get(
					Order.class.getName(), orderOid);
        	claimAddr = order.getAddress().getAddressName();
        }
        // The address is written back even when it was already set, so the claim always holds the
        // value shown in the header.
        claim.setDistributorWHAddress(claimAddr);
        
        criteria0 = new AuCriteria();
        claim.setShipmentOrder(shipmentOrder);
        
        // Refreshes the header so it shows the address and shipment order just assigned after
        // binding.
        claimHeaderView.refresh();

        if(claim.hasUnknownPriceItems()){
            JOptionPane.showMessageDialog(application.getComponent(),
                    "Для некоторых продуктов из претензии невозможно определить цену.",
            		"Претензия",
                	JOptionPane.WARNING_MESSAGE);        	
        }

        // form states: 0 - standby, 3 - corrupt, 1 - modified
        if((isEditable() && (state == 0)) || (state == 3) || (originBO != null && !originBO.getOid().equals(claim.getOid())) ){
        	// When the form is editable and in standby, is corrupt, or was opened on a different
        	// business object than this claim, the item view's content is pushed into the claim
        	// and the form becomes modified; for example an editable form in state 0 ends in state
        	// 1.
        	claimItemsView.updateBO();
        	setState(1);
        }

		// Deferred so the item table has been laid out and its column widths are final before they
		// are copied.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				syncTablesWidth ();
			}
		});
	}
	
	/**
	 * The parameter is parsed as a decimal integer, so "42" gives OID 42; null or "" gives null,
	 * and a non-numeric value throws NumberFormatException.
	 */
	public OID getClaimId() {
		String sid = getFormParameter("ClaimId");
		if (sid != null && !sid.equals("")) {
			return new OID(Integer.valueOf(Integer.parseInt(sid)));
		}
		
		return null;
	}

	private void instantiateViews() {
		
		LoggerContainer.debug("is view editable? "+isEditable());
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public Claim getClaim() {

		// Returns the object bound to the header view by resume, not the claim field directly.
		return (Claim) claimHeaderView.getBusinessObject();
	}

	public void refreshViews() {
		claimItemsView.refresh();
	}

	protected void initButtons() throws Exception {
		createToolBarButton(EmployeeClaimActions.BACK_CLAIM_LIST);
		createToolBarButton(EmployeeClaimActions.SHOW_DOCS_INFO);
		createToolBarButton(EmployeeClaimActions.REEDIT_CLAIM);
		createToolBarButton(SystemActions.PRINT);
	}

	@Override
	public void boChanged(BOChangedEvent e) {
		revalidate();
		repaint();
	}

	@Override
	public View getMainView() throws Exception {
		// checkControls runs first; a claim with incorrect items then fails with AuErrorException,
		// otherwise the header view is returned.
		claimItemsView.checkControls ();
		ProcessedClaim pClaim = (ProcessedClaim)claimItemsView.getBusinessObject ();
		if (pClaim.hasIncorrectItems ())
			throw new AuErrorException ("Претензия содержит некорректные элементы.");

		return claimHeaderView;
	}

	public boolean isChange() {
		return change;
	}

	public void setChange(boolean change) {
		this.change = change;
	}
	
	/**
	 * The claim bound to the header view is the object whose changes this form tracks.
	 */
	protected BusinessObject getChangeableBusinessObject (){
		return claimHeaderView.getBusinessObject ();
	}

	@Override
	public void updateBO() throws Exception {
		// Only the item view writes back into the business object; the header grid does not.
		claimItemsView.updateBO();
	}

	public void componentResized(ComponentEvent e) {
		// Deferred so the widths are read after Swing has finished laying out the resized table.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				syncTablesWidth ();
			}
		});
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

	public void componentHidden(ComponentEvent e) {
	}
	
	private synchronized void syncTablesWidth (){
		// The totals view is hidden while its columns are resized and shown again afterwards. Each
		// column of the item table, last index first, passes its current width as the preferred
		// width of the totals column with the same index, so an item column 120 pixels wide makes
		// totals column i prefer 120. The totals table needs at least as many columns as the item
		// table.
		totalsView.setVisible(false);
		JTable etalon = claimItemsView.getTitleTableHeader ().getTable ();
		for (int i = etalon.getColumnCount() - 1; i >= 0; --i){
			totalsView.getMainTable().getColumnModel().getColumn(i).setPreferredWidth(etalon.getColumnModel().getColumn(i).getWidth());
		}
		totalsView.getMainTable().revalidate();
		totalsView.getMainTable().repaint();
		totalsView.setVisible(true);
	}

}
