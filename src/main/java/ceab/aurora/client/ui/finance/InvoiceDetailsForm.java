/*
 * Shows one invoice taken from the application's object storage: a header grid on top, then a
 * vertical split with the discount table and its total above, and the item table with amount and
 * transit-correction totals below. The constructor mounts the inner view and adds the back and
 * print buttons. resume() loads the invoice and a distributor from storage and hands the invoice
 * to InvoiceView.setBusinessObject. That method gives the invoice to the grids, gives its discount
 * and item lists to the tables, and looks up transit corrections by the invoice's oid.
 * switchTableFilters() attaches a filter header to the item table.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Invoice;
import ceab.aurora.business.TransitCorrectionList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.HackParserModel;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.finance.print.InvoicePrintableForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JSplitPane;

import net.coderazzi.filters.gui.AutoChoices;
import net.coderazzi.filters.gui.TableFilterHeader;

public class InvoiceDetailsForm extends AuForm implements ActionListener {

	/**
	 * Set by resume() from the object storage, then held for the life of the form.
	 */
	private Invoice invoice;

	class InvoiceView extends AuPanelView {

		/**
		 * Each grid in this view pairs a caption with a property name that is read from the object
		 * given to setBusinessObject; here that object is the invoice itself.
		 */
		private AuGridView headerView = new AuGridView(2, 3) {
			public void init() {
				descriptor.addColumn("Код клиента", "DistributorCode");
				descriptor.addColumn("Дистрибьютор", "DistributorName");
				descriptor.addColumn("Номер накладной", "DeliverySapCode");
				descriptor.addColumn("Номер инвойса", "Number");
				descriptor.addColumn("Дата инвойса", "Date");
				descriptor.addColumn("Дата оприходования", "DateReported");
				setLabelSize(150);
			}
		};

		private AuGridView discountTotalView = new AuGridView(1, 1) {
			public void init() {
				// The leading spaces in the caption push the text right inside the 300-wide label
				// area, lining it up with the other total grids.
				descriptor.addColumn("          В корректировку", "DiscountSum");
				setLabelSize(300);
			}
		};

		private AuGridView amountView = new AuGridView(2, 1) {
			public void init() {
				descriptor.addColumn("          Сумма товара без учета скидок",
						"AmountSum");
				descriptor.addColumn("          Итого сумма инвойса",
						"TotalAmountSum");

				setLabelSize(300);
			}
		};
		/**
		 * Unlike the other grids, this one receives a TransitCorrectionList instead of the
		 * invoice.
		 */
		private AuGridView correctionTotalTransit = new AuGridView(1, 1) {
			public void init() {
				descriptor.addColumn("          Переоценка продукции ",
						"TotalAmountByRate");
				setLabelSize(300);
			}
		};

		/**
		 * Fed the invoice's discount list, not the invoice; each row is read through the listed
		 * property names.
		 */
		private AuObjectListView discountView = new AuObjectListView(
				"Discounts") {
			public void init() {
				descriptor.addColumn("SAP код", "DiscountTypeSapCode", false,
						40);
				descriptor.addColumn("Наименование скидки",
						"DiscountTypeName", false, 150);
				descriptor.addColumn("Описание", "Remark", false, 300);
				descriptor.addColumn("Сумма скидки", "Value", false, 80);
				descriptor.addColumn("Сумма скидки с учетом НДС", "Amount", false, 80);
				descriptor.addColumn("Валюта", "CurrencySapCode", false, 40); 
			}
		};

		private AuObjectListView itemView = new AuObjectListView("Items") {
			public void init() {
				descriptor.addColumn("SAP код", "SapCode", false, 40);
				descriptor.addColumn("Наименование продукта", "Name", false,
						300);
				descriptor.addColumn("Ед.измерения", "MeasureUnitName", false,
						60);
				descriptor.addColumn("Кол-во", "Quantity", false, 20);
				descriptor.addColumn("Цена за ед.измерения", "Price", false, 90);
				descriptor.addColumn("Стоимость товара", "TotalCost", false, 90);
				descriptor.addColumn("НДС, %", "Vat", false, 20);
				descriptor.addColumn("Сумма НДС", "TotalVatSum", false, 90);
				descriptor.addColumn("Стоимость товара с учетом НДС",
						"TotalSum", false, 90);
			}
		};

		public InvoiceView() {
			super();
		}

		/**
		 * Rebuilds the whole layout; removeAll() comes first so a repeated call replaces the
		 * components instead of stacking a second copy.
		 */
		public void refresh() {

			removeAll();

			AuPanelView discountPane = new AuPanelView();
			discountPane.setLayout(new BorderLayout());
			discountPane.add(discountView, BorderLayout.CENTER);
			discountPane.add(discountTotalView, BorderLayout.SOUTH);

			AuPanelView itemPane = new AuPanelView();
			AuPanelView correctionPane = new AuPanelView();
			correctionPane.setLayout(new BoxLayout(correctionPane,
					BoxLayout.Y_AXIS));
			correctionPane.add(amountView);
			correctionPane.add(correctionTotalTransit);
			itemPane.setLayout(new BorderLayout());
			itemPane.add(itemView, BorderLayout.CENTER);
			itemPane.add(correctionPane, BorderLayout.SOUTH);

			JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
			split.setTopComponent(discountPane);
			split.setBottomComponent(itemPane);
			// Starts the divider 120 pixels from the top, giving the discount table a small first
			// height and the item table the rest.
			split.setDividerLocation(120);

			setLayout(new BorderLayout());
			add(headerView, BorderLayout.NORTH);
			add(split, BorderLayout.CENTER);
		}

		/**
		 * bo must be an Invoice: the header, discount-total and amount grids are already set when
		 * the cast on the discount list runs, so a different type fails partway through.
		 */
		public void setBusinessObject(BusinessObject bo) {
			headerView.setBusinessObject(bo);
			discountTotalView.setBusinessObject(bo);
			amountView.setBusinessObject(bo);
			discountView.setBusinessObject(((Invoice) bo).getDiscountList());
			itemView.setBusinessObject(((Invoice) bo).getInvoiceItemList());
			
			// Starts as an empty list so the transit grid still gets a non-null object if the
			// lookup below fails.
			TransitCorrectionList tciList = new TransitCorrectionList(); 
			try {
				// Any exception here, including a null result from storage being dereferenced, is
				// logged and leaves the empty list in place.
				TransitCorrectionList tcList = (TransitCorrectionList)(InvoiceDetailsForm.this.getPane().getApplication().getObjectStorage().
	                     get(TransitCorrectionList.class.getName()));
				// A one-element set holding this invoice's oid, so only corrections for this
				// invoice are returned.
				java.util.HashSet<Integer> invoiceId = new java.util.HashSet<Integer>();
				invoiceId.add(bo.getOidAsInt());
				tciList = tcList.getTransitCorrectionListByInvoiceIdList(invoiceId);
			} catch (Exception ex) {
				LoggerContainer
						.debug("InvoicDetailsForm.setBusinessObject(): не удалось получить список коррекций в транзите");
				ex.printStackTrace();
			}
			correctionTotalTransit.setBusinessObject(tciList);
			
			// Logs the discount and item counts, e.g. "...setBusinessObject(): 3/12" for 3
			// discounts and 12 items.
			LoggerContainer.debug(this.getClass().getName()
					+ ".setBusinessObject(): "
					+ String.valueOf(((Invoice) bo).getDiscountList().size())
					+ "/"
					+ String.valueOf(((Invoice) bo).getInvoiceItemList()
							.size()));
			super.setBusinessObject(bo);
		}

		public AuTable getItemView() {
			return itemView.getTable();
		};
	};

	/**
	 * Built at field initialisation, so it already exists when the constructor adds it to the
	 * form.
	 */
	private InvoiceView invView = new InvoiceView();

	public InvoiceDetailsForm(AuPane pane) {
		super(pane);

		getForm().add(invView);
		setPrintableTwinName(InvoicePrintableForm.class.getName());

		// If a button can't be created, the user is alerted and the pane navigates back instead of
		// showing a half-built form.
		try {
			createToolBarButton(SystemActions.BACK);
			createToolBarButton(SystemActions.PRINT);
		} catch (Exception ex) {
			getPane()
					.alert(
							new core.aurora.service.AuErrorException(
									"Не удается инициализировать форму детального инвойса",
									ex), true);
			getPane().getPaneContainer().back();
		}
	}

	/**
	 * Both objects are looked up in storage by class name. When the invoice has no distributor,
	 * the stored distributor is attached to it, which changes the stored invoice object itself.
	 * Every failure is rethrown wrapped in AuErrorException.
	 */
	public void resume() throws Exception {
		try {
			ObjectStorage storage = getPane().getApplication()
					.getObjectStorage();
			Distributor distributor = (Distributor) storage.get(Distributor.class.getName());
			 
			invoice = (Invoice) storage.get(Invoice.class.getName());

			if (invoice.getDistributor() == null) {
				invoice.setDistributor(distributor);
			}
			invView.setBusinessObject(invoice);
		} catch (Exception ex) {
			throw new core.aurora.service.AuErrorException(
					"Не удается обновить форму детального инвойса", ex);
		}
	}

	@Override
	public View getMainView() throws Exception {
		return invView;
	}

	/**
	 * Each call builds a new filter header and attaches it to the item table. With auto-selection
	 * and instant filtering turned off, filtering waits for the user to commit an entry instead of
	 * running on every keystroke.
	 */
	public void switchTableFilters() {
		TableFilterHeader tableFilter = new TableFilterHeader(null,
				new HackParserModel(), AutoChoices.ENABLED);
		tableFilter.setAutoSelection(false);
		tableFilter.setInstantFiltering(false);
		tableFilter.setBackground(new java.awt.Color(0xd4, 0xd0, 0xc8));
		tableFilter.setTable(invView.getItemView());
	}

}
