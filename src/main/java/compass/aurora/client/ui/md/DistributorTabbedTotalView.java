/*
 * Tabbed view of distributor parameters. init builds seven tabs in order: main totals, bank,
 * order, delivery, payment, reporting and modified scheme, with titles taken from Glossary. Only
 * the delivery view is kept in a field, so getDeliveryView returns null until init has run. The
 * other views are reachable only through their tabs.
 */
package compass.aurora.client.ui.md;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.TabbedView;
import compass.aurora.client.ui.md.distributorinfo.BankView;
import compass.aurora.client.ui.md.distributorinfo.DeliveryView;
import compass.aurora.client.ui.md.distributorinfo.ModifiedSchemeView;
import compass.aurora.client.ui.md.distributorinfo.OrderView;
import compass.aurora.client.ui.md.distributorinfo.PaymentView;
import compass.aurora.client.ui.md.distributorinfo.ReportingView;
import compass.aurora.client.ui.md.distributorinfo.TotalsView;

import java.awt.BorderLayout;

public class DistributorTabbedTotalView extends TabbedView {

    private DeliveryView deliveryView;

    @Override
    protected void init() {
        // The main and delivery tabs are added with a BorderLayout; the others use the overload
        // without a layout.
        addTab(Glossary.get("glossary.title.distributor_params.main"), createTotalView(), new BorderLayout());
        addTab(Glossary.get("glossary.title.distributor_params.bank"), createBankView());
        addTab(Glossary.get("glossary.title.distributor_params.order"), createOrderView());
        // Stored before it is added, so getDeliveryView returns the same instance that the tab
        // shows.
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

    public DeliveryView getDeliveryView() {
        return deliveryView;
    }

}
