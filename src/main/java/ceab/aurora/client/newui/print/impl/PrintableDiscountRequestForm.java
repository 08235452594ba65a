/*
 * Builds a printable preview of one discount request: a grid of header fields, the request reasons
 * shown as read-only checkboxes and text, a table of request items with a total row, and an
 * approval block with signature lines. placeComponents lays out all panels and first calls
 * instantiateViews so that both views have their column descriptors before they are styled and
 * added. resume then loads the request from object storage by the "DiscountRequestId" form
 * parameter, optionally narrows the items, and fills every view. The reason checkboxes and text
 * field are only created in placeComponents, so resume needs placeComponents to have run first.
 */
package ceab.aurora.client.newui.print.impl;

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
import java.util.Iterator;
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
	 * Shows the request's own fields; instantiateViews later gives it a seven-column descriptor
	 * with a 230-pixel label size.
	 */
	private WiseGridView discountRequestHeaderView = new WiseGridView(1, 1, true);
	
	/**
	 * The anonymous subclass adapts the summable items table for printing: vertical scrolling is
	 * off, refresh logs the row count, and checkControls reports valid unconditionally because the
	 * form takes no input.
	 */
	private SummableBusinessObjectListTableView discountRequestItems = 
			new SummableBusinessObjectListTableView("Total:") {
		@Override
		protected void init() {
			useVerticalScroll(false);
		}
		@Override
		public void refresh() {
			// The cast expects the bound business object to be a List, which holds for the
			// DiscountRequest objects bound in resume.
			LoggerContainer.debug("bo_list_size=" + ((List)getBusinessObject()).size());
			super.refresh();
		}
		@Override
		public boolean checkControls() {
			return true;
		}
		@SuppressWarnings("unchecked")
		@Override
		protected void decorateTable(JTable table) {
			// The superclass setup runs first so the overrides below replace its font, renderers,
			// editor and selection settings rather than being overwritten by them.
			super.decorateTable(table);
			table.getTableHeader().setResizingAllowed(true);
			table.setFont(UIManager.getFont("Table.printableFont"));
			// The same renderer class handles String, Number and AuValue cells, so every column is
			// drawn with one consistent formatter.
			table.setDefaultRenderer(String.class, new AuRenderer());
	  		table.setDefaultRenderer(Number.class, new AuRenderer());
	  		//Will take care of laying out double, dates etc properly
			table.setDefaultRenderer(AuValue.class, new AuRenderer()); 
			
			table.setDefaultEditor(AuValue.class, new AuValueEditor());
			// Single selection with cell selection off keeps at most one whole row selectable.
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.setCellSelectionEnabled(false);
		}
	}; 
	
	/**
	 * The three reason controls are created in placeComponents and set from the loaded request in
	 * resume; they are disabled or not editable so they only display state.
	 */
	private AuCheckBox packageDamageReason; 
	private AuCheckBox freshnessClaim;
	private JTextField userReason;
    
	public PrintableDiscountRequestForm(AuPane pane) {
		super(pane);
	}

	@Override
	protected void placeComponents() throws Exception {
		// Must come before the font calls below, since it initialises both views with their
		// descriptors.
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
		
		// The prompt is split over two grid rows; the first label is bottom-aligned and the second
		// top-aligned so the two halves sit together at the row boundary.
		JPanel labelsPane = new JPanel(new GridLayout(2, 1));
		labelsPane.setBackground(AuColor.COLOR_PRINT_BACK);
		labelsPane.setForeground(AuColor.COLOR_PRINT_FORE);
		
		Font labelFnt = new Font("Dialog", Font.BOLD, 13);
		
		JLabel requestReasonsLabel = new JLabel("Reasons for request (mark needed fields");
		requestReasonsLabel.setFont(labelFnt);
		requestReasonsLabel.setForeground(AuColor.COLOR_PRINT_FORE);
		requestReasonsLabel.setPreferredSize(new Dimension(230, 25));
		requestReasonsLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		// This replaces the bold labelFnt set above, so the label ends up in the print font.
		requestReasonsLabel.setFont(printFont);
		
		JLabel requestReasonsLabel2 = new JLabel("or explain other reasons)");
		requestReasonsLabel2.setFont(labelFnt);
		requestReasonsLabel2.setForeground(AuColor.COLOR_PRINT_FORE);
		requestReasonsLabel2.setPreferredSize(new Dimension(230, 25));
		requestReasonsLabel2.setVerticalAlignment(SwingConstants.TOP);
		// As with the first label, the print font set last is the one that takes effect.
		requestReasonsLabel2.setFont(printFont);
		
		labelsPane.add(requestReasonsLabel);
		labelsPane.add(requestReasonsLabel2);
		labelsPane.setPreferredSize(new Dimension(230, 50));
		
		// Three rows, filled in add order: freshness, package damage, then the free-text reason.
		JPanel listReasonsPane = new JPanel(new GridLayout(3, 1));
		listReasonsPane.setBackground(AuColor.COLOR_PRINT_BACK);
		listReasonsPane.setForeground(AuColor.COLOR_PRINT_FORE);
		
		packageDamageReason= new AuCheckBox("Package damage");

		packageDamageReason.setForeground(AuColor.COLOR_PRINT_FORE);
		packageDamageReason.setBackground(AuColor.COLOR_PRINT_BACK);
		packageDamageReason.setFont(printFont);
		packageDamageReason.setEnabled(false);
		
		freshnessClaim= new AuCheckBox("Freshness claim");
		freshnessClaim.setForeground(AuColor.COLOR_PRINT_FORE);
		freshnessClaim.setBackground(AuColor.COLOR_PRINT_BACK);
		freshnessClaim.setEnabled(false);
		freshnessClaim.setFont(printFont);
		
		// The initial text is replaced in resume by the request's reason.
		userReason = new JTextField("User Reason");
		userReason.setFont(printFont);
		userReason.setEditable(false);

		listReasonsPane.add(freshnessClaim);
		listReasonsPane.add(packageDamageReason); 		    
		listReasonsPane.add(userReason); 
		
		checkBoxesPane.add(labelsPane, BorderLayout.WEST);
		checkBoxesPane.add(listReasonsPane, BorderLayout.CENTER);
		
		
	    JLabel paneTitleLabel = new JLabel("Discount request");
	    Font titleFont = new Font("Dialog", Font.BOLD, 16);
	    paneTitleLabel.setFont(titleFont);
	    // The header stacks the title at the top, the field grid in the middle and the reasons
	    // block at the bottom.
	    headerPane.add(paneTitleLabel, BorderLayout.NORTH);
		headerPane.add(discountRequestHeaderView, BorderLayout.CENTER);
		
		headerPane.add(checkBoxesPane, BorderLayout.SOUTH);
		
		// The preview is split into header (north), items table (center) and approval block
		// (south).
		getPreviewPane().add(headerPane, BorderLayout.NORTH);
		getPreviewPane().setBackground(AuColor.COLOR_PRINT_BACK);
		discountRequestItems.setBackground(AuColor.COLOR_PRINT_BACK);
		discountRequestItems.setForeground(AuColor.COLOR_PRINT_FORE);
		discountRequestItems.setFont(printFont);
		
	    // A 10-pixel top margin separates the items table from the header.
	    discountRequestItems.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		getPreviewPane().add(discountRequestItems, BorderLayout.CENTER);
		
		JPanel bottomPane = new JPanel(new BorderLayout());
		bottomPane.setBackground(AuColor.COLOR_PRINT_BACK);
		bottomPane.setForeground(AuColor.COLOR_PRINT_FORE);
		
		JLabel signsTitleLabel = new JLabel("Approval");
		signsTitleLabel.setForeground(AuColor.COLOR_PRINT_FORE);
		signsTitleLabel.setPreferredSize(new Dimension(350, 20));
		
		// Three rows of two: each signer line is added next to its date line, filling row by row.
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
		TableModelDescriptor descriptor = new TableModelDescriptor();
		// Each addColumn call pairs a heading with a field key, a false flag and a width.
		descriptor.addColumn("Claim Number", "ClaimNumber", false, 200);
		descriptor.addColumn("Date of request", "CreationDate", false, 200);
		descriptor.addColumn("Currency", "Currency", false, 200);
		descriptor.addColumn("Requester (ASM)", "AreaSalesManager", false, 200);
		descriptor.addColumn("Customer code", "DistributorCode", false, 200);
		descriptor.addColumn("Customer name", "DistributorName", false, 200);
		descriptor.addColumn("Invoice ##", "Invoice", false, 200);
		discountRequestHeaderView.init(descriptor, 7, 1);
		discountRequestHeaderView.setLabelSize(230);

		TableModelDescriptor itemDescriptor = new TableModelDescriptor();
		itemDescriptor.addColumn("SAP Code", "SapCode", false, 60);
		itemDescriptor.addColumn("Name of material", "Name", false, 210);
		itemDescriptor.addColumn("Qty, cases", "Quantity", false, 50);
		itemDescriptor.addColumn("Price", "Price", false, 50);
		itemDescriptor.addColumn("Cost", "Cost", false, 40);
		itemDescriptor.addColumn("Persentage", "RateOfDiscount", false, 60);
		itemDescriptor.addColumn("Discount value", "DiscountValue", false, 80);
		// The tail column is the last one added, DiscountValue, so the "Total:" row sums the
		// discount values.
		itemDescriptor.getTailColumn().setSummable(true);
		discountRequestItems.init(itemDescriptor);
	}
	
	public void resume() throws Exception {
		
		// A missing or non-numeric parameter makes parseInt throw, and the form is not filled.
		int drId = Integer.parseInt(getFormParameter("DiscountRequestId"));
		DiscountRequest discountRequest = (DiscountRequest) getPane()
				.getApplication().getObjectStorage().get(DiscountRequest.class.getName(), 
				new OID(Integer.valueOf(drId)), null);
		
		String showFullDiscountList= getFormParameter("ShowFullDiscountRequestList");
		// A fresh DiscountRequest, given a new OID from storage, serves only as a container for
		// the filtered items; the OID is taken even when the full list is printed.
		DiscountRequest claimedItems 
				= new DiscountRequest(getPane().getApplication().getObjectStorage().getNextOid()); 
		// Only the exact lowercase string "false" selects filtering; null, "true", or "FALSE" all
		// print the full list.
		boolean notFull =(showFullDiscountList != null && "false".equals(showFullDiscountList));
		// when the full list is not requested, only items with a positive discount rate are printed
		if(notFull)
			for (Iterator iter = discountRequest.iterator(); iter.hasNext();) {
				DiscountRequestItem element = (DiscountRequestItem) iter.next();
				if(isItemClaimed(element))
					claimedItems.addBO(element);
			}
		
		
        // Sorting happens after the filtered copy was built and is applied only to
        // discountRequest, which is what the full-list branch displays.
        discountRequest.resort(DiscountRequestItem.class.getName(), "getSapCode", 2);
		
		discountRequestHeaderView.setBusinessObject(discountRequest);
		// The header grid and the reason controls always show the whole request, whichever item
		// list is chosen below.
		freshnessClaim.setSelected(discountRequest.getFreshnessClaim());
		packageDamageReason.setSelected(discountRequest.getPackageDamageClaim());
		userReason.setText(discountRequest.getRequestReason());
		if(notFull)
			discountRequestItems.setBusinessObject(claimedItems);
		else
			discountRequestItems.setBusinessObject(discountRequest);
		// The height grows with the bound list: 16 pixels per row plus 40, e.g. 5 items give
		// 5*16+40 = 120 pixels, and the width follows the preview pane's current width.
		discountRequestItems.setPreferredSize(new Dimension(getPreviewPane().getWidth(), 
				((BusinessObjectList)discountRequestItems.getBusinessObject()).size()*16 + 40));
	}

	public int getDefaultOrientation() {
		return 1;
	}

	/**
	 * Returns false unconditionally, so the page dialog flag is off for this form.
	 */
	public boolean getShowPageDialog() {
		return false;
	}
	
	private boolean isItemClaimed(DiscountRequestItem dri) {
		// An item counts only when its rate is strictly above zero: a rate of 0.0 or below is left
		// out, while 5.0 is kept.
		return (dri.getRateOfDiscount().doubleValue()>0);
	}

}
