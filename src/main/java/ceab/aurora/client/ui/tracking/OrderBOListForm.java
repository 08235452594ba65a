/*
 * Shows a header with the distributor, delivery address and date interval read from
 * TrackingProperty, above a list of order business objects taken from the form's object storage,
 * with a row count in the footer. Subclasses supply the list view, its buttons, the storage key
 * and an optional double-click action. prepare() builds the layout and wiring, and resume() fills
 * the views with current values. Selection changes in the list are passed on to listeners
 * registered through addListSelectinonListener.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.AuAction;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuErrorException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class OrderBOListForm extends AuForm implements
		ListSelectionListener {

	/**
	 * Two-row grid with the distributor code and name, read from the bound Distributor through its
	 * accessors.
	 */
	protected AuGridView distributorView = new AuGridView(2, 1) {

		@Override
		public void init() {
			getDescriptor().addColumn(
					new AuTableColumn(Glossary
							.get("glossary.distributor.sapcode"),
							"DistributorCode",
							Distributor.DistributorCode_OA));
			getDescriptor().addColumn(
					new AuTableColumn(Glossary
							.get("glossary.distributor.name"), "Name",
							Distributor.Name_OA));
			setLabelSize(120);
		}
	};

	protected AuGridView addressView = new AuGridView(1, 1) {

		@Override
		public void init() {
			getDescriptor().addColumn(
					new AuTableColumn(Glossary
							.get("glossary.address.name"), "Address",
							Address.NameSAP_OA));
			// Wraps the address column over several lines with a width of 50, so long addresses
			// are not cut to one row.
			getDescriptor().getTailColumn().setMultiLineDescription(50, true);
			setLabelSize(120);
		}
	};

	protected AuGridView datesView = new AuGridView(1, 1) {

		@Override
		public void init() {
			getDescriptor().addColumn(
					new AuTableColumn(Glossary
							.get("glossary.interval"),
							new ObjectAccessor() {

								@Override
								public Object getValue(Object obj)
										throws Exception {
									// The interval comes from TrackingProperty, not from the bound
									// object, which is why resume binds an empty
									// SingleBusinessObject here. With both dates set, it gives two
									// dd.MM.yyyy dates joined by " - ". If either date is missing,
									// it returns null.
									AuDate fromDate = TrackingProperty
											.getStartDate();
									AuDate toDate = TrackingProperty
											.getFinishDate();
									if (fromDate != null && toDate != null) {
										return fromDate.format("dd.MM.yyyy")
												+ " - "
												+ toDate.format("dd.MM.yyyy");
									}
									return null;
								}
							}));
			setLabelSize(120);
		}
	};

	/**
	 * Runs during construction, before subclass fields are initialized, so implementations must
	 * not rely on their own instance fields.
	 */
	protected AuObjectListView orderBOListView = generateOrderBOListView();

	private JLabel numberOf = UiUtils.createLabel();

	public OrderBOListForm(AuPane auPane) {
		this(auPane, Glossary.get("glossary.title.inquiryorder_list"));
	}

	public OrderBOListForm(AuPane auPane, String name) {
		super(auPane, name);
		resumeForm = false;
	}

	@Override
	public void prepare() throws Exception {
		initButtons();
		// getDoubleClickActionForList may be called twice, and the action is set only when it is
		// non-null.
		if (getDoubleClickActionForList() != null) {
			orderBOListView.setDoubleClickAction(getDoubleClickActionForList());
		}
		// Registers this form so valueChanged can pass list selection events on to the listeners
		// added here.
		orderBOListView.addListSelectionListener(this);

		JPanel gridViewBox = UiUtils.createPanel(new BorderLayout());
		gridViewBox.add(distributorView, BorderLayout.NORTH);
		gridViewBox.add(addressView, BorderLayout.CENTER);
		gridViewBox.add(datesView, BorderLayout.SOUTH);
		
		JPanel foot = UiUtils.createPanel(new FlowLayout(FlowLayout.RIGHT));
		foot.add(numberOf);
		
		getForm().add(gridViewBox, BorderLayout.NORTH);
		getForm().add(orderBOListView, BorderLayout.CENTER);
		getForm().add(foot, BorderLayout.SOUTH);
	}

	@Override
	public void resume() throws Exception {
		Distributor distributor = TrackingProperty.getDistributor();
		if (distributor == null) {
			// A distributor is required. The address, by contrast, is bound even when it is null.
			throw new AuErrorException(
					"Distributor should be init as app.property");
		}
		distributorView.setBusinessObject(distributor);
		Address address = TrackingProperty.getAddress();
		addressView.setBusinessObject(address);
		datesView.setBusinessObject(new SingleBusinessObject());

		// Storage must hold a BusinessObjectList under the subclass key, and it must be non-null
		// because size() is called on it below.
		BusinessObjectList boList = (BusinessObjectList) getObjectStorage()
				.get(getOrderBOListClassName());
		orderBOListView.setBusinessObject(boList);
		// The glossary text is followed directly by the count; three rows give that text plus "3".
		numberOf.setText(Glossary.get("glossary.number_of_rows") + boList.size());
		this.revalidate();
	}

	@Override
	public View getMainView() throws Exception {
		return orderBOListView;
	}

	protected abstract AuObjectListView generateOrderBOListView();

	protected abstract void initButtons() throws Exception;

	protected abstract String getOrderBOListClassName();

	protected abstract AuAction getDoubleClickActionForList();

	/**
	 * Created on the first registration. Until then valueChanged forwards nothing.
	 */
	private List<ListSelectionListener> listSelectionListeners;

	public void addListSelectinonListener(ListSelectionListener listener) {
		if (listSelectionListeners == null) {
			listSelectionListeners = Collections
					.synchronizedList(new ArrayList<ListSelectionListener>());
		}
		// A listener is skipped when CollectionUtil.containsTheSame reports it is already present,
		// so each one is notified once per event.
		if (!CollectionUtil.containsTheSame(listSelectionListeners, listener)) {
			listSelectionListeners.add(listener);
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (listSelectionListeners == null) {
			return;
		}
		for (ListSelectionListener listener : listSelectionListeners) {
			// Each listener's exception is logged and not rethrown, so the remaining listeners
			// still receive the event.
			try {
				listener.valueChanged(e);
			} catch (Exception e1) {
				LoggerContainer.error(e1);
			}
		}
	}
}
