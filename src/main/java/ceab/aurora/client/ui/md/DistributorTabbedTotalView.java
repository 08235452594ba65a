/*
 * Builds the tabbed editor for a distributor's parameters: main totals, bank, order, delivery,
 * payment, reporting and modified-scheme tabs, each titled from the Glossary. init adds the tabs
 * in that order. Only the delivery tab is kept in a field, so callers can reach it, and through it
 * the address list, via getDeliveryView.
 */
package ceab.aurora.client.ui.md;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.TabbedView;
import ceab.aurora.client.ui.md.distributorinfo.BankView;
import ceab.aurora.client.ui.md.distributorinfo.DeliveryView;
import ceab.aurora.client.ui.md.distributorinfo.ModifiedSchemeView;
import ceab.aurora.client.ui.md.distributorinfo.OrderView;
import ceab.aurora.client.ui.md.distributorinfo.PaymentView;
import ceab.aurora.client.ui.md.distributorinfo.ReportingView;
import ceab.aurora.client.ui.md.distributorinfo.TotalsView;

import java.awt.BorderLayout;

public class DistributorTabbedTotalView extends TabbedView {
	/**
	 * Stays null until init runs.
	 */
	private DeliveryView deliveryView;

	@Override
	protected void init() {
		// The totals and delivery tabs are added with a BorderLayout; the others use the addTab
		// overload that takes no layout.
		addTab(Glossary.get("glossary.title.distributor_params.main"), createTotalView(), new BorderLayout());
		addTab(Glossary.get("glossary.title.distributor_params.bank"), createBankView());
		addTab(Glossary.get("glossary.title.distributor_params.order"), createOrderView());
		deliveryView = new DeliveryView();
		addTab(Glossary.get("glossary.title.distributor_params.delivery"), deliveryView, new BorderLayout());
		addTab(Glossary.get("glossary.title.distributor_params.payment"), createPaymentView());
		addTab(Glossary.get("glossary.title.reporting"), new ReportingView());
		addTab(Glossary.get("glossary.title.distributor_params.modschema"), new ModifiedSchemeView());
	}

	private AuGridView createPaymentView() {
		return new PaymentView();
	}

	private AuGridView createOrderView() {
		return new OrderView();
	}

	private AuGridView createBankView() {
		return new BankView();
	}

	private TotalsView createTotalView() {
		return new TotalsView();
	}

	/**
	 * Returns null if init has not yet been called.
	 */
	public DeliveryView getDeliveryView() {
		return deliveryView;
	}

}
