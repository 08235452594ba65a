/*
 * Shows a modal dialog with the current financial report's period and currencies above a list of
 * currency rates, both read from the application's object storage by class name. The progress
 * watcher is stopped first. A three-row grid view and a rate list view are then stacked vertically
 * in a panel and shown with a single close button.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.CurrencyRateList;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;

 class ShowCurrencyRatesDialog extends SimpleAction {
     /**
      * Static, so all instances share it; it carries the currency pair caption into the anonymous
      * list view, whose init builds the rate column title from it.
      */
     private static String text;

    public ShowCurrencyRatesDialog(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage objectStorage = getApplication().getObjectStorage();
        getApplication().getProgressWatcher().stop();
        FinanceReport report = (FinanceReport) objectStorage.get(FinanceReport.class.getName());
        AuGridView infoView = new AuGridView(3, 1) {
            public void init() {
                descriptor.addColumn("Период", "ReportPeriod");
                descriptor.addColumn("Валюта учетная", "CurrencySapCode");
                descriptor.addColumn("Валюта отчета", "PaymentCurrencySapCode");
                setLabelSize(120);
            }
        };
        infoView.setBusinessObject(report);
        // Must be assigned before the list view below is built, because its init reads it; for
        // example, it yields " ( 1 EUR = ... USD )".
        text = " ( 1 " + report.getCurrencySapCode() + " = ... "+ report.getPaymentCurrencySapCode() +" )";
        CurrencyRateList businessObject = (CurrencyRateList) objectStorage.get(CurrencyRateList.class.getName());
        AuObjectListView list = new AuObjectListView("CurrencyRates") {
            public void init() {
                descriptor.addColumn("Дата", "RateDate", false, 50);
                descriptor.addColumn("Курс" + text, "Rate", false, 100);
            }
        };
        list.setBusinessObject(businessObject);
        MainApplet applet = (MainApplet) getApplication().getComponent();
        list.setPreferredSize(new Dimension(applet.getRelativeWidth(30), applet.getRelativeHeight(40)));
        AuPanelView panel = new AuPanelView();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(infoView);
        panel.add(list);
        // Because an options array is passed, the dialog shows only its one close button despite
        // YES_NO_OPTION; it is parented to the active form's main view.
        JOptionPane.showOptionDialog((Component) getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView(), panel,
                "Курсы валюты за период отчета", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, new Object[]{"Закрыть"}, "Закрыть");
    }
}
