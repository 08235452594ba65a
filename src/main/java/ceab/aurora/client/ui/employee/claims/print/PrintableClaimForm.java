/*
 * Builds a printable, read-only view of one claim. resume reads the ClaimId form parameter, loads
 * the Claim from object storage and binds it to the header grids, the documents view, the item
 * tables and the totals. It then calls rebuild to fill the preview pane top to bottom. The totals
 * table and the item tables take their column widths and styling from the item view's etalon
 * table, both when the item view is resized and when a title-header column is dragged. The fields
 * claim, claimShipmentHeader, commentHeader and decisionHeader stay null until resume has run.
 */
package ceab.aurora.client.ui.employee.claims.print;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimReasonList;
import ceab.aurora.business.claims.ProcessedClaim;
import ceab.aurora.client.service.AuFont;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.claims.ClaimDocCountView;
import ceab.aurora.client.ui.claims.print.AbstractPrintableClaimForm;
import ceab.aurora.client.ui.employee.claims.ClaimItemBulkView;
import ceab.aurora.client.ui.employee.claims.ClaimItemTotalsView;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;

public class PrintableClaimForm extends AbstractPrintableClaimForm {
	private static final String TITLE = "Претензия [менеджер]";
	
	private static final int MAX_ADDRESS_LINE_LEN = 85;
	
	private Claim claim;
	
	/**
	 * Look-and-feel scrollbar width, which UIManager.getInt gives as 0 when the key holds no
	 * integer. It serves as the floor for the first column's width while that column is dragged.
	 */
	private int SCROLLBAR_WIDTH = UIManager.getInt("ScrollBar.width");
	private ClaimItemBulkView claimItemsView = 
		new ClaimItemBulkView(this, false, false, true, new ClaimReasonList());
	private AuPanelView bulkView = new AuPanelView(true);
	private ClaimItemTotalsView totalsView = new PrintableClaimItemTotalView(new BorderLayout());
	private ClaimDocCountView claimDocsView = new ClaimDocCountView(false, true, 3, 2);
	/**
	 * On each resize of the item view, copies the etalon table's widths, font, grid colour, row
	 * height and selection modes to the totals table and to every other item table.
	 */
	private ComponentAdapter componentAdapter = new ComponentAdapter() {
		public void componentResized(ComponentEvent e) {
			alignTables(claimItemsView.getEtalonTable(), totalsView.getMainTable());
			for (JTable table : claimItemsView.getAllTables()) {
				if (table != claimItemsView.getEtalonTable()) {
					alignTables(claimItemsView.getEtalonTable(), table);
				}
			}
		}	
	};
	
	
	
	private AuGridView claimBasicHeader = new AuGridView(9, 1, true) {
		public void init() {
			descriptor.addColumn("Регион", "DistributorRegion");
			descriptor.addColumn("Код клиента", "DistributorCode");
			descriptor.addColumn("Клиент", "DistributorName");
			descriptor.addColumn("№ претензии", "ClaimNumber");
			descriptor.addColumn("Состояние:", "StateAsString");
			descriptor.addColumn("Дата составления", "Date");
			descriptor.addColumn("№ заказа, дата", "OrderNumber");
			descriptor.addColumn("Валюта", "Currency");
			descriptor.addColumn("Ф.И. террит. предст.", "AreaSalesManager");
			setLabelSize(170);
		}
	};
	
	/**
	 * Created in rebuild because its row count depends on how many lines the address wraps into.
	 */
	private AuGridView claimShipmentHeader;
	
	private AuGridView claimTransportHeader = new AuGridView(4, 1, true) {
		public void init() {
			descriptor.addColumn("№ тр. средства", "Branding");
			descriptor.addColumn("Ф.И.О. водителя", "DriverName");
			descriptor.addColumn("Склад отгрузки", "PlantCode");
			descriptor.addColumn("Дата отгрузки", "LoadingDate");
			setLabelSize(170);
		}
	};
	private AuGridView claimRemarkHeader = new AuGridView(8, 1, true) {
		public void init() {
			descriptor.addColumn("№ пломбы", "SealNumber");
			descriptor.addColumn("№ пломбы по сопр. док-ам", "SealNumberDoc");
			descriptor.addColumn("Состояние пломбы", "SealState");
			descriptor.addColumn("Сост. и герм. конт-ра", "ContainerState");
			descriptor.addColumn("Сост.уп.пленки паллет", "BalingTapeState");
			descriptor.addColumn("Замечания по кач-ву загр.", "LoadingGoodsRemark");
			descriptor.addColumn("Температурный режим", "TemperatureCondition");
			descriptor.addColumn("Другие замечания", "OtherRemark");
			setLabelSize(170);
		}
	};
	/**
	 * Bordered panels that hold only a label with empty space below it, built in rebuild.
	 */
	private AuPanelView commentHeader;
	private AuPanelView decisionHeader;
	
	

	
	public PrintableClaimForm(AuPane pane) {
		super(pane);
		// Every existing listener is dropped, so only componentAdapter reacts to the item view's
		// resizes.
		for (ComponentListener l : claimItemsView.getComponentListeners()) {
			claimItemsView.removeComponentListener(l);
		}
		claimItemsView.addComponentListener(componentAdapter);
	}

	protected void placeComponents() throws Exception {
	}

    @Override
	public void resume() throws Exception {
		// A missing or empty ClaimId yields null, and the form stops with an AuErrorException
		// before anything is loaded.
		OID claimId = getClaimId();
		if (claimId == null)
			throw new AuErrorException("Идентификатор отображаемой претензии не определен");

		claim = (Claim)this.getPane().getApplication().getObjectStorage().get(Claim.class.getName(), claimId, null);
		claimBasicHeader.setBusinessObject(claim);
		claimTransportHeader.setBusinessObject(claim);
		claimRemarkHeader.setBusinessObject(claim);
		claimDocsView.setBusinessObject(claim);
		ProcessedClaim pClaim = new ProcessedClaim(claim);
		pClaim.setMethodNameToCompareGroups("getOidAsInt");
		claimItemsView.setBusinessObject(pClaim);
		totalsView.setBusinessObject(pClaim);
        
		// Cleared first so that a repeated resume does not add the header, items and totals twice.
		bulkView.removeAll();
		bulkView.setLayout(new BorderLayout());        
		alignTables(claimItemsView.getEtalonTable(), totalsView.getMainTable());
		// The title header is optional. Without it no column listener is installed, and only
		// resizes of the item view realign the tables.
		if (claimItemsView.getTitleTableHeader() != null) {
			bulkView.add(claimItemsView.getTitleTableHeader(), BorderLayout.NORTH);
			claimItemsView.getTitleTableHeader().getColumnModel().addColumnModelListener(new TableColumnModelListener() {
				public void columnAdded(TableColumnModelEvent e) {}
				public void columnRemoved(TableColumnModelEvent e) {}
				public void columnMoved(TableColumnModelEvent e) {}
				// Runs while a title-header column is dragged. If that column is the etalon
				// table's first column and has shrunk to the scrollbar width or less, it is held
				// at that width. For example, with a 17-pixel scrollbar a drag to 10 snaps back to
				// 17. getColumnIndex throws IllegalArgumentException when the etalon has no column
				// with that identifier.
				public void columnMarginChanged(ChangeEvent e) {
					TableColumn column = claimItemsView.getTitleTableHeader().getResizingColumn();
					if (column != null) {
						int idx = claimItemsView.getEtalonTable().getColumnModel().getColumnIndex(column.getIdentifier());
						if (idx == 0) {
							if (column.getWidth() <= SCROLLBAR_WIDTH) {
								column.setWidth(SCROLLBAR_WIDTH);
								totalsView.revalidate();
								totalsView.repaint();
							}
						}
					}
					// Realigns on every margin change, even when no column is being resized.
					alignTables(claimItemsView.getEtalonTable(), totalsView.getMainTable());
					for (JTable table : claimItemsView.getAllTables()) {
						if (table != claimItemsView.getEtalonTable()) {
							alignTables(claimItemsView.getEtalonTable(), table);
						}
					}
					totalsView.revalidate();
					totalsView.repaint();
				}
				public void columnSelectionChanged(ListSelectionEvent e) {}
			});
		}
		bulkView.add(claimItemsView, BorderLayout.CENTER);
		bulkView.add(totalsView, BorderLayout.SOUTH);
		
		// rebuild binds the shipment grid to claim and places bulkView, so both must be set up
		// first.
		rebuild(claim);
		
		// Running header at the top of each page and the page count at the bottom. The other two
		// slots are off.
		documentConfig = new Hashtable<String, Boolean>();
		documentConfig.put("TOP_COLONTITLE", true);
		documentConfig.put("BOTTOM_PAGE_COUNT", true);
		documentConfig.put("TOP_PAGE_COUNT", false);
		documentConfig.put("BOTTOM_COLONTITLE", false);
		showNumPages.setSize(300, 20);
		topColonTitle = new JLabel(
				String.format(
						"№ претензии %s, № заказа %s ", 
						claim.getClaimNumber(), pClaim.getOrderNumber()
						)
					);
		topColonTitle.setFont(AuFont.LABEL_BOLD);
		topColonTitle.setSize(300, 20);
		
		getPreviewPane().revalidate();
		getPreviewPane().repaint();
		revalidate();
		repaint();
		// Sizes are fixed after revalidation so the BoxLayout does not stretch these views on a
		// taller page. The title header is only sized when present, as in the check above.
		if (claimItemsView.getTitleTableHeader() != null)
			claimItemsView.getTitleTableHeader().setMaximumSize(claimItemsView.getTitleTableHeader().getSize());
		claimItemsView.setMaximumSize(claimItemsView.getSize());
		totalsView.setMaximumSize(totalsView.getSize());
	}
	
	/**
	 * Wraps the warehouse address, builds the shipment grid and the comment and decision panels,
	 * and refills the emptied preview pane. The order is the report panel of headers, the item
	 * block, the totals, then the two bordered panels, separated by spacers.
	 */
	private void rebuild(Claim c) {
		String address = c.getDistributorWHAddress();
		List<String> lines = new ArrayList<String>();
		int wrapIdx;
		// Each pass cuts one line. It scans back from index 85 to the nearest space and cuts
		// before it; if there is no space at index 1 to 85, it cuts hard at 85. The remainder
		// keeps that space as its first character. For example, a 100-character address whose last
		// space at or before index 85 sits at index 60 gives a 60-character line, then a
		// 40-character final line. An address of 85 characters or fewer stays on one line.
		while (address.length() > MAX_ADDRESS_LINE_LEN) {
			wrapIdx = MAX_ADDRESS_LINE_LEN;
			while (wrapIdx > 0 && ' ' != address.charAt(wrapIdx)) wrapIdx--;
			if (wrapIdx <= 0) {
				wrapIdx = MAX_ADDRESS_LINE_LEN;
			}
			lines.add(address.substring(0, wrapIdx));
			address = address.substring(wrapIdx);
		}
		lines.add(address);
		
		getPreviewPane().removeAll();
		// One row per address line plus four fields, so two address lines make six rows. Only the
		// first address row carries the caption.
		claimShipmentHeader = new AuGridView(4 + lines.size(), 1, true) {
			public void init() {
				descriptor.addDummyColumn("Адрес доставки", lines.get(0));
				for (int j = 1; j < lines.size(); j++)
					descriptor.addDummyColumn("", lines.get(j));
				descriptor.addColumn("Ф.И. отв. лица дист.", "DistributorResponsiblePerson");
				descriptor.addColumn("тел. склада или отв.лица", "DistributorWHContacts");
				descriptor.addColumn("Дата разгрузки", "ShipmentDate");
				descriptor.addColumn("Перевозчик", "VendorName");
				setLabelSize(170);
			}
		};
		claimShipmentHeader.setBusinessObject(claim);
		
		commentHeader = new AuPanelView(true);
		GridBagConstraints gc = new GridBagConstraints();
		commentHeader.setLayout(new GridBagLayout());
		commentHeader.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.weightx = 0.3;
		// A bottom inset of 120 leaves blank room under the label inside the border. The decision
		// panel uses 80.
		gc.insets = new Insets(10,10,120,0);
		JLabel commentLabel = new JLabel("<html><u>Комментарии</u>:<html>");
		commentHeader.add(commentLabel, gc);
		decisionHeader = new AuPanelView(true);
		gc = new GridBagConstraints();
		decisionHeader.setLayout(new GridBagLayout());
		decisionHeader.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.weightx = 0.3;
		gc.insets = new Insets(10,10,80,0);
		JLabel decisionLabel = new JLabel("<html><u>Решение</u>:<html>");
		decisionHeader.add(decisionLabel, gc);
		
		setupUI(claimBasicHeader);
		setupUI(claimShipmentHeader);
		setupUI(claimTransportHeader);
		setupUI(claimRemarkHeader);
		setupUI(claimDocsView);
		setupUI(claimItemsView);
		setupUI(bulkView);
		setupUI(totalsView);
		setupUI(commentHeader);
		setupUI(decisionHeader);

		// Header grids and the documents view go into the titled report panel, each wrapped. The
		// item block and the lower panels go straight into the vertical BoxLayout in add order.
		JPanel reportPanel = createReportPanel(TITLE);
		reportPanel.add(wrapPanel(claimBasicHeader));
		reportPanel.add(createLineSpacer());
		reportPanel.add(wrapPanel(claimShipmentHeader));
		reportPanel.add(createLineSpacer());
		reportPanel.add(wrapPanel(claimTransportHeader));
		reportPanel.add(createLineSpacer());
		reportPanel.add(wrapPanel(claimRemarkHeader));
		reportPanel.add(createLineSpacer());
		reportPanel.add(wrapPanel(claimDocsView));

		getPreviewPane().setLayout(new BoxLayout(getPreviewPane(), BoxLayout.Y_AXIS));
		getPreviewPane().add(reportPanel);
		getPreviewPane().add(bulkView);
		getPreviewPane().add(totalsView);
		getPreviewPane().add(createLineSpacer());
		getPreviewPane().add(commentHeader);
		getPreviewPane().add(createLineSpacer());
		getPreviewPane().add(decisionHeader);
		getPreviewPane().add(createLineSpacer());

}
	
	/**
	 * Parses ClaimId as a decimal integer, so "42" gives an OID over 42. A null or empty value
	 * gives null, and a non-numeric value throws NumberFormatException.
	 */
	private OID getClaimId() {
		String sid = getFormParameter("ClaimId");
		if (sid == null || sid.equals("")) return null;
		return new OID(Integer.valueOf(Integer.parseInt(sid)));
	}
	
	/**
	 * The width step is skipped when the column counts differ, but font, grid colour, row height
	 * and selection modes are still copied.
	 */
	private void alignTables(JTable etalon, JTable table) {
		alignTablesWidth(etalon, table);	
		table.setFont(etalon.getFont());
		table.setGridColor(etalon.getGridColor());
		table.setRowHeight(etalon.getRowHeight());
        table.getColumnModel().getSelectionModel().setSelectionMode(
                etalon.getColumnModel().getSelectionModel().getSelectionMode());
        table.setSelectionMode(etalon.getSelectionModel().getSelectionMode());
	}
	
	/**
	 * Sets each column's preferred width from the etalon's current width, one pixel less for the
	 * first and last columns. For example, etalon widths 40, 100 and 60 give 39, 100 and 59.
	 */
	private void alignTablesWidth(JTable etalon, JTable table) {
		int columnCount = etalon.getColumnCount();
		if (columnCount != table.getColumnCount())
			return;
		int offset;
		for (int i = 0; i < columnCount; i++) {
			offset = 0;
			if (i == 0 || i == columnCount - 1) {
				offset = 1;   // subtract inserted grid
			}
			table.getColumnModel().getColumn(i).setPreferredWidth(
					etalon.getColumnModel().getColumn(i).getWidth() - offset);
		}
	}
	
    @Override
	public boolean getShowPageDialog() {
		return false;
	}

    @Override
	public JPanel getForm() {
		return super.getForm();
	}
}
