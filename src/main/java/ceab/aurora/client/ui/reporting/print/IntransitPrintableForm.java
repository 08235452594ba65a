/*
 * Builds a printable preview of the in-transit goods report. placeComponents lays out a header
 * label, a distributor grid, a storage grid and an empty vertical panel. resume then fills them
 * from the application's object storage. It reads the Intransit report and the ProductList
 * catalog, stamps the header with today's date and binds both header grids to the report. It then
 * splits the report by arrival date and adds one section per date, holding that date's item table
 * and its case and pallet totals. resume relies on the BoxLayout that placeComponents creates.
 */
package ceab.aurora.client.ui.reporting.print;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.reporting.Intransit;
import ceab.aurora.business.reporting.IntransitItem;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.reporting.IntransitView;
import ceab.aurora.service.print.AuPrintableForm;

import core.aurora.business.Item;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class IntransitPrintableForm extends AuPrintableForm {

	private JLabel headerName = new JLabel();

	private AuGridView distributorView = new AuGridView(2, 1, true) {
		@Override
		public void init() {
			descriptor.addColumn("Код клиента", "DistributorCode", false, 200);
			descriptor.addColumn("Клиент", "DistributorName", false, 200);
			setLabelSize(80);
		}
	};

	private AuGridView addressView = new AuGridView(1, 1, true) {
		@Override
		public void init() {
			descriptor.addColumn(Glossary.get("glossary.storage"), "AddressName", false, 200);
			descriptor.getTailColumn().setMultiLineDescription(50, true);
			setLabelSize(80);
		}
	};

	private BoxLayout boxLayout;
	private JPanel boxPane = new JPanel();
	private Intransit intransit;
	private ProductList catalog;

	public IntransitPrintableForm(AuPane pane) {
		super(pane);
	}

	@Override
	public void resume() throws Exception {

		// removeAll drops the sections built by an earlier call, so calling resume again rebuilds
		// the date sections instead of stacking duplicates.
		boxPane.removeAll();
		boxPane.setLayout(boxLayout);

		intransit = (Intransit) getPane().getApplication().getObjectStorage().get(Intransit.class.getName());
		catalog = (ProductList) getPane().getApplication().getObjectStorage().get(ProductList.class.getName());

		headerName.setText("ОТЧЕТ \"ТОВАРЫ В ПРОЦЕССЕ\" ОТ "
				+ AuDate.getCurrentDate().format("dd.MM.yyyy"));

		headerName.revalidate();
		headerName.repaint();

		distributorView.setBusinessObject(intransit);
		distributorView.revalidate();
		distributorView.repaint();

		addressView.setBusinessObject(intransit);
		addressView.revalidate();
		addressView.repaint();

		List<AuDate> dates = intransit.getArrivalDateList();
		// Each arrival date becomes one section, and every date filters the full item list again
		// through getIntransitByDate.
		for (Object date : dates) {
			Intransit part = getIntransitByDate((AuDate) date);
			IntransitView view = new IntransitView(this, true);
			view.setBusinessObject(part);

			JPanel pView = new JPanel(new BorderLayout());
			pView.add(view.getTitleTableHeader(), BorderLayout.NORTH);
			pView.add(view, BorderLayout.CENTER);

			// The totals grid reads TotalCases and TotalPallets from the per-date part, so it
			// shows sums for that date only, not for the whole report.
			AuGridView totalView = new AuGridView(1, 2, true) {
				@Override
				public void init() {
					getDescriptor().addColumn("Всего Коробов", "TotalCases", false, 100);
					getDescriptor().addColumn("Всего Паллет", "TotalPallets", false, 100);
					setLabelSize(200);
				}
			};

			totalView.setBusinessObject(part);

			JLabel label = new JLabel("Предполагаемая дата прибытия: " + date);
			label.setFont(UIManager.getFont("Table.printableFont"));
			label.setHorizontalAlignment(SwingConstants.LEFT);

			JPanel pane = new JPanel(new BorderLayout());
			pane.add(label, BorderLayout.NORTH);
			pane.add(pView, BorderLayout.CENTER);
			pane.add(totalView, BorderLayout.SOUTH);

			boxPane.add(pane);
		}

		boxPane.revalidate();
		boxPane.repaint();
	}

	/**
	 * Builds a fresh Intransit from copies of the items whose arrival date matches date. For
	 * example, three items, two arriving on the same day, give a part of two items for that day.
	 */
	protected Intransit getIntransitByDate(AuDate date) throws Exception {
		Intransit part = new Intransit();
		List<Item> items = intransit.getAllItems();

		for (Item entry : items) {
			IntransitItem item = (IntransitItem) entry;
			// Dates are matched by comparing their string forms, not the AuDate objects
			// themselves.
			if (item.getArrivalDate().toString().equals(date.toString())) {
				part.addItem(new IntransitItem(item.getOid(), item.getArrivalDate(), item
						.getTotalCases(), item.getTotalPallets(), item.getDocumentNumbers()));
			}
		}

		// setup uses the catalog loaded in resume, so this method needs resume to have set catalog
		// first.
		part.setup(catalog);
		return part;
	}

	@Override
	protected void placeComponents() throws Exception {

		headerName.setFont(UIManager.getFont("Table.printableFont"));
		headerName.setHorizontalAlignment(SwingConstants.LEFT);

		// The layout is bound to boxPane here but installed only in resume; Y_AXIS stacks the date
		// sections top to bottom.
		boxLayout = new BoxLayout(boxPane, BoxLayout.Y_AXIS);

		// add all parts
		JPanel p = new JPanel(new BorderLayout());
		p.add(headerName, BorderLayout.NORTH);

		JPanel headerPane = new JPanel(new BorderLayout());
		headerPane.add(distributorView, BorderLayout.NORTH);
		headerPane.add(addressView, BorderLayout.CENTER);

		p.add(headerPane, BorderLayout.CENTER);

		// boxPane goes in SOUTH, so the date sections print below the header label and the two
		// header grids.
		p.add(boxPane, BorderLayout.SOUTH);

		getPreviewPane().add(p, BorderLayout.NORTH);
	}
}
