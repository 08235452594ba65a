/*
 * Builds a stock movement report screen. prepare creates the main report view, the title area and
 * the totals strip once. resume then loads the report named by the application's ReportId property
 * and binds it to all of them, so prepare must run before resume, which uses the fields prepare
 * fills. After binding, resume lines the totals tables up with the main view's etalon table and
 * defers a width sync, which componentResized repeats on every resize. The form also listens to
 * the bound report and re-lays itself out when the report changes.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.business.stock.StockReport;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.stock.print.StockReportPrintableForm;
import compass.aurora.service.ObjectStorage;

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

/**
 * The StockReportForm class is a form for stock report.
 */

public abstract class StockReportForm extends AuForm implements BOListener,
    ComponentListener {

	/**
	 * Main report view; it stays null until prepare runs, and the deferred width-sync tasks read
	 * it.
	 */
	protected StockReportView view = null;
	protected StockReportTitleView title = null;
	protected StockReportTitleRightView titleR = null;
	/**
	 * Unlike the other views this one exists from construction, yet only resume places it in the
	 * title pane.
	 */
	protected StockReportAddressView addressView = new StockReportAddressView(
	    false);
	protected StockReportTotalsView totals = null;
	protected JPanel titlePane;
	protected JPanel pname;

	public StockReportForm(AuPane pane) {
		super(pane);
		// Registers the printable counterpart of this form by its class name.
		setPrintableTwinName(StockReportPrintableForm.class.getName());
		resumeForm = false;
	}

	/**
	 * Subclasses can override this to add buttons; this version only empties the toolbar, and
	 * resume calls it after the layout is in place.
	 */
	protected void makeToolBar() throws Exception {
		getToolBar().removeAll();
	}

	public void prepare() throws Exception {
		view = createMainView();
		view.setUseCook(true);
		getForm().add(view.getCookedPanel(), BorderLayout.CENTER);

		title = new StockReportTitleView(AuDate.getCurrentDate("dd.MM.yyyy"));
		titleR = new StockReportTitleRightView(AuDate.getCurrentDate("dd.MM.yyyy"));
		final JLabel name = new JLabel("Отчет о движении товара");
		name.setBackground(AuColor.COLOR_BACK);
		name.setForeground(AuColor.COLOR_FORE);
		name.setFont(new Font("Dialog", Font.BOLD, 12));
		pname = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pname.setBackground(AuColor.COLOR_BACK);
		pname.setForeground(AuColor.COLOR_FORE);
		pname.add(name);
		titlePane = new JPanel(new BorderLayout(10, 0));
		titlePane.setBackground(AuColor.COLOR_BACK);
		titlePane.setForeground(AuColor.COLOR_FORE);
		// titlePane stays empty here; resume fills it once a report is known.
		getForm().add(titlePane, BorderLayout.NORTH);

		totals = new StockReportTotalsView();
		getForm().add(UiUtils.createScrollGap(totals, AuColor.COLOR_BACK),
		    BorderLayout.SOUTH);

		// The form listens to its own resize events so componentResized can keep the table widths
		// in sync.
		addComponentListener(this);
	}

	public void resume() throws Exception {
		final ObjectStorage storage = getPane().getApplication().getObjectStorage();

		// The ReportId property must hold an OID, and the result is later cast to StockReport, so
		// storage must return that class for this key.
		final BusinessObject report = storage.get(StockReport.class.getName(),
		    (OID) getApplication().getProperty("ReportId"));

		report.addBOListener(this);
		view.setBusinessObject(report);

		title.setBusinessObject(report);
		titleR.setBusinessObject(report);

		// Clearing first lets resume run again without stacking a second copy of the title
		// components.
		titlePane.removeAll();
		titlePane.add(pname, BorderLayout.NORTH);
		titlePane.add(title, BorderLayout.WEST);
		titlePane.add(titleR, BorderLayout.CENTER);
		LoggerContainer.debug("[StockReportForm] stockAddress = "
		    + ((StockReport) report).getAddressName());
		addressView.setBusinessObject(report);
		titlePane.add(addressView, BorderLayout.SOUTH);

		titlePane.revalidate();

		totals.setBusinessObject(report);

		// Must follow totals.setBusinessObject, because the totals tables are created by its
		// refresh and the getters return null before that.
		addTotalsToFocusCycle();

		// Without an etalon table the totals keep their own appearance; otherwise each of the five
		// totals tables copies it.
		if (view.getEtalonTable() != null) {
			view.makeSameAppearance(view.getEtalonTable(), totals.getMainTable());
			view.makeSameAppearance(view.getEtalonTable(), totals.getVat10Table());
			view.makeSameAppearance(view.getEtalonTable(), totals.getVat12Table());
			view.makeSameAppearance(view.getEtalonTable(), totals.getVat18Table());
			view.makeSameAppearance(view.getEtalonTable(), totals.getVat20Table());
		}

		getForm().revalidate();

		makeToolBar();

		// This code is used to make totals table to be of
		// the same width as the rest of the report.

		view.revalidate();
		totals.revalidate();

		// Queued on the event thread so the sync reads widths after the layout requested by the
		// revalidate calls above has run.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {

				view.syncTablesWidth();
			}
		});
	}

	/**
	 * Hands each of the five totals tables to the main view through addTable, in the order main,
	 * 10, 12, 18, 20.
	 */
	protected void addTotalsToFocusCycle() {

		final StockReportView view = getStockReportView();

		view.addTable(totals.getMainTable());
		view.addTable(totals.getVat10Table());
		view.addTable(totals.getVat12Table());
		view.addTable(totals.getVat18Table());
		view.addTable(totals.getVat20Table());
	}

	private boolean isSocratDistributor(BusinessObject report) {
		return ((StockReport) report).getDistributor().isReplenishable();
	}

	private boolean isMSTHDistributor(BusinessObject report) {
		return ((StockReport) report).getDistributor()
		    .isMultiStorehouse();
	}

	protected StockReportView createMainView() {
		return new StockReportView(this, false);
	}

	/**
	 * A change to the report only re-lays out and repaints the form; the views are not rebound.
	 */
	public void boChanged(BOChangedEvent e) {
		revalidate();
		repaint();
	}

	public void componentHidden(ComponentEvent event) {
	}

	public void componentMoved(ComponentEvent event) {
	}

	/**
	 * Each resize queues a fresh width sync rather than running it at once, for the same reason as
	 * in resume.
	 */
	public void componentResized(ComponentEvent event) {

		SwingUtilities.invokeLater(new Runnable() {

			public void run() {

				view.syncTablesWidth();

			}
		});
	}

	public void componentShown(ComponentEvent event) {
	}

	public View getMainView() throws Exception {
		return view;
	}

	/**
	 * Reads ReportId from the form parameters, not from the application property resume uses; a
	 * non-numeric value makes parseInt throw NumberFormatException.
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
}
