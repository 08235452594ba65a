/*
 * Shows one stock report as a screen: prepare lays out the main table view in the centre, an empty
 * title panel at the top and a scrollable totals panel at the bottom, and resume then loads the
 * report object named by the "ReportId" application property and binds it to the main, title,
 * address and totals views. prepare must run before resume, because resume uses the views and
 * panels that prepare creates. After binding, the totals tables take their look from the main
 * view's reference table and join its table list. Column widths are synced once layout settles and
 * again on every resize, and report changes trigger a revalidate and repaint.
 */
package ceab.aurora.client.ui.stock;

import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.stock.print.StockReportPrintableForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class StockReportForm extends AuForm implements BOListener, ComponentListener {
	protected StockReportView       view    	= null;
	protected StockReportTitleView	title		= null;
	protected StockReportTitleRightView 
	titleR										= null;
	/**
	 * Built once with the form and reused. Each resume rebinds it and adds it again to the south
	 * of titlePane after clearing that panel.
	 */
	protected StockReportAddressView addressView = new StockReportAddressView(false); 
	protected StockReportTotalsView	totals		= null;
	protected JPanel  				titlePane;
	protected JPanel 				pname;
	public StockReportForm(AuPane pane) {
		super(pane);
		// Names the printable counterpart form by its class name.
		setPrintableTwinName(StockReportPrintableForm.class.getName());
		resumeForm 		= false;
	}

	protected void makeToolBar() throws Exception {
		// Leaves the toolbar empty. resume calls this after its layout work, so each resume clears
		// any toolbar items again.
		getToolBar().removeAll();
	}

	public void prepare() throws Exception {
		view = createMainView();
		view.setUseCook(true);
		getForm().add(view.getCookedPanel(), BorderLayout.CENTER);

		// Both title views get today's date in dd.MM.yyyy form, fixed when prepare runs, not when
		// a report is loaded.
		title 	= new StockReportTitleView(AuDate.getCurrentDate("dd.MM.yyyy"));
		titleR 	= new StockReportTitleRightView(AuDate.getCurrentDate("dd.MM.yyyy"));
		
		JLabel name = new JLabel("Отчет о движении товара");
		name.setBackground(AuColor.COLOR_BACK);
		name.setForeground(AuColor.COLOR_FORE);
		name.setFont(new Font("Dialog", Font.BOLD, 12));
		// Heading row. resume adds it back to the north of titlePane on every load.
		pname = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pname.setBackground(AuColor.COLOR_BACK);
		pname.setForeground(AuColor.COLOR_FORE);
		pname.add(name);
		
		// Left empty here and filled in resume, once there is a business object to show.
		titlePane = new JPanel(new BorderLayout(10, 0));
		titlePane.setBackground(AuColor.COLOR_BACK);
		titlePane.setForeground(AuColor.COLOR_FORE);
		
		getForm().add(titlePane, BorderLayout.NORTH);
		
		totals		= new StockReportTotalsView();
		
		getForm().add(UiUtils.createScrollGap(totals, AuColor.COLOR_BACK), BorderLayout.SOUTH);
		// Registers this form for resize events, so componentResized can resync table widths.
		addComponentListener(this);
	}

	public void resume() throws Exception {

		ObjectStorage os 		= getPane().getApplication().getObjectStorage();
		OID oid 				= (OID) getApplication().getProperty("ReportId");
		// The object is cast to StockReport further down, so the "ReportId" property must hold the
		// OID of a StockReport.
		BusinessObject bo 		= os.get(StockReport.class.getName(), oid);
		bo.addBOListener(this);
		
		view.setBusinessObject(bo);
		
		title.setBusinessObject(bo);
		titleR.setBusinessObject(bo);
		
		// Clearing first keeps repeated resumes from stacking duplicate title components. The
		// resulting layout is heading north, left title west, right title centre and address
		// south.
		titlePane.removeAll();
		titlePane.add(pname, BorderLayout.NORTH);
		titlePane.add(title, BorderLayout.WEST);
		titlePane.add(titleR, BorderLayout.CENTER);
		
		LoggerContainer.debug("[StockReportForm] stockAddress = " + ((StockReport)bo).getAddressName());
		this.addressView.setBusinessObject(bo);
		titlePane.add(this.addressView, BorderLayout.SOUTH);
		
		titlePane.revalidate();
				
		// This rebuilds every totals table, so the registration and appearance steps below must
		// come after it to act on the new JTables.
		totals.setBusinessObject(bo);
		
		addTotalsToFocusCycle();
		
		
		// Without a reference table, the totals tables keep their own default look.
		if (view.getEtalonTable() != null) {
			view.makeSameAppearance(view.getEtalonTable(), totals.getMainTable());
			view.makeSameAppearance(view.getEtalonTable(), totals.getVat10Table());
			view.makeSameAppearance(view.getEtalonTable(), totals.getVat12Table());
			view.makeSameAppearance(view.getEtalonTable(), totals.getVat18Table());
			view.makeSameAppearance(view.getEtalonTable(), totals.getVat20Table());
			
		}
		
		getForm().revalidate();
		makeToolBar();
		
		view.revalidate();
		totals.revalidate();
		
		// align column widths once the layout has settled
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				view.syncTablesWidth();				
			}
		});
		
	}
	
	
	
	/**
	 * Adds the five totals tables to the main view, main total first, then VAT 10, 12, 18 and 20.
	 * If called before totals has a report, all five getters return null.
	 */
	protected void addTotalsToFocusCycle() {
		StockReportView stockView = this.getStockReportView();
		stockView.addTable(totals.getMainTable());
		
		stockView.addTable(totals.getVat10Table());
		stockView.addTable(totals.getVat12Table());
		stockView.addTable(totals.getVat18Table());
		stockView.addTable(totals.getVat20Table());
	}
	
	/**
	 * Socrat distributor
	 */
	private boolean isSocratDistributor(BusinessObject bo) {
		return ((StockReport)bo).getDistributor().isReplenishable();
	}
	
	/*
	 * MultiStorehouse
	 */
	private boolean isMSTHDistributor(BusinessObject bo) {
		return ((StockReport)bo).getDistributor().isMultiStorehouse();
	}
	
	
	
	/**
	 * Subclasses can override this to supply a different main view. prepare calls it before
	 * anything else is laid out.
	 */
	protected StockReportView createMainView() {
		return new StockReportView(this, false);
	}

	/**
	 * Only repaints. The sub-views are not rebound, so the title and totals layout built in resume
	 * stays as it is.
	 */
	public void boChanged(BOChangedEvent e) {
		revalidate();
		repaint();
	}

	public View getMainView() throws Exception {
		return view;
	}

	/**
	 * Reads the form parameter rather than the application property that resume uses, and throws
	 * NumberFormatException if the value is not a decimal integer.
	 */
	protected int getReportId() {
		return Integer.parseInt(getFormParameter("ReportId"));
	}
	
	protected JComponent getTitle() {
		return titlePane;
	}
	
	protected JComponent getTotals() {
		return totals;
	}
	
	protected StockReportView getStockReportView() {
		return view;
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// Deferred for the same reason as in resume: the new size has to be laid out before the
		// widths are matched.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				view.syncTablesWidth();
				
			}});
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}
}
