/*
 * Builds a printable report of in-transit goods: a dated header, distributor and storage address
 * grids, then one block per arrival date stacked vertically. placeComponents lays out the fixed
 * structure and creates the vertical BoxLayout that resume later reapplies to boxPane, so it has
 * to run before resume. Each resume reads the current Intransit and ProductList from the
 * application's object storage, rebinds the header grids and rebuilds every date block from
 * scratch. getIntransitByDate splits the shared Intransit into per-date copies that each block's
 * table and totals grid display.
 */
package compass.aurora.client.ui.reporting.print;

import compass.aurora.business.ProductList;
import compass.aurora.business.reporting.Intransit;
import compass.aurora.business.reporting.IntransitItem;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.reporting.IntransitView;
import compass.aurora.service.print.AuPrintableForm;

import core.aurora.business.Item;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class IntransitPrintableForm extends AuPrintableForm
{
	private JLabel headerName = new JLabel();
	/**
	 * Bound to the whole Intransit in resume, showing the distributor code and name fields.
	 */
	private AuGridView distributorView = new AuGridView(2, 1, true)
	{
		@Override
		public void init()
		{
			this.descriptor.addColumn("Код клиента", "DistributorCode", false, 200);
			this.descriptor.addColumn("Клиент", "DistributorName", false, 200);
			this.setLabelSize(80);
		}
	};
	private AuGridView addressView = new AuGridView(1, 1, true)
	{
		@Override
		public void init()
		{
			this.descriptor.addColumn(Glossary.get("glossary.storage"), "AddressName", false, 200);
			this.descriptor.getTailColumn().setMultiLineDescription(50, true);
			this.setLabelSize(80);
		}
	};
	private BoxLayout boxLayout;
	private JPanel boxPane = new JPanel();

	private Intransit intransit;
	private ProductList catalog;

	public IntransitPrintableForm(AuPane pane)
	{
		super(pane);
	}

	@Override
	public void resume() throws Exception
	{
		// Drops the blocks from a previous resume so repeated calls don't stack duplicate date
		// sections.
		boxPane.removeAll();
		boxPane.setLayout(boxLayout);
		// Both objects are looked up by fully qualified class name, and the casts throw if storage
		// holds another type under that key.
		intransit = (Intransit) getPane().getApplication().getObjectStorage().get(Intransit.class.getName());
		catalog = (ProductList) getPane().getApplication().getObjectStorage().get(ProductList.class.getName());
		headerName.setText("ОТЧЕТ \"ТОВАРЫ В ПРОЦЕССЕ\" ОТ " + AuDate.getCurrentDate().format("dd.MM.yyyy"));
		headerName.revalidate();
		headerName.repaint();
		distributorView.setBusinessObject(intransit);
		distributorView.revalidate();
		distributorView.repaint();
		addressView.setBusinessObject(intransit);
		addressView.revalidate();
		addressView.repaint();
		// One block per entry of the arrival date list; each entry is cast to AuDate, and the same
		// object is printed in the block's label through its string form.
		for (Object date : intransit.getArrivalDateList())
		{
			Intransit part = getIntransitByDate((AuDate) date);
			IntransitView view = new IntransitView(this, true);
			view.setBusinessObject(part);
			JPanel pView = new JPanel(new BorderLayout());
			pView.add(view.getTitleTableHeader(), BorderLayout.NORTH);
			pView.add(view, BorderLayout.CENTER);
			// Reads TotalCases and TotalPallets from the per-date part rather than from the full
			// Intransit.
			AuGridView totalView = new AuGridView(1, 2, true)
			{
				@Override
				public void init()
				{
					this.getDescriptor().addColumn("Всего Коробов", "TotalCases", false, 100);
					this.getDescriptor().addColumn("Всего Паллет", "TotalPallets", false, 100);
					this.setLabelSize(200);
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
	 * Collects the items whose arrival date has the same string form as date into a new Intransit
	 * made of new IntransitItem objects. For example, items arriving on dates A, A, B asked for A
	 * give a part with two items. Every item must be an IntransitItem or the cast throws. The part
	 * is set up against the catalog loaded by resume, so resume must have fetched it first.
	 */
	protected Intransit getIntransitByDate(AuDate date) throws Exception
	{
		Intransit part = new Intransit();
		List<Item> items = intransit.getAllItems();
		for (Item entry : items)
		{
			IntransitItem item = (IntransitItem) entry;
			// Dates are matched by their text form, not by object identity.
			if (item.getArrivalDate().toString().equals(date.toString()))
				part.addItem(new IntransitItem(item.getOid(), item.getArrivalDate(), item.getTotalCases(),
						item.getTotalPallets(), item.getDocumentNumbers()));
		}
		part.setup(catalog);
		return part;
	}

	@Override
	protected void placeComponents() throws Exception
	{
		headerName.setFont(UIManager.getFont("Table.printableFont"));
		headerName.setHorizontalAlignment(SwingConstants.LEFT);
		// Created here but only attached to boxPane in resume.
		boxLayout = new BoxLayout(boxPane, BoxLayout.Y_AXIS);
		JPanel p = new JPanel(new BorderLayout());
		p.add(headerName, BorderLayout.NORTH);
		JPanel headerPane = new JPanel(new BorderLayout());
		headerPane.add(distributorView, BorderLayout.NORTH);
		headerPane.add(addressView, BorderLayout.CENTER);
		p.add(headerPane, BorderLayout.CENTER);
		p.add(boxPane, BorderLayout.SOUTH);
		this.getPreviewPane().add(p, BorderLayout.NORTH);
	}
}
