/*
 * Screen that lists stock reports as a calendar for one period, with a header and distributor
 * details above it. prepare builds the layout. resume loads the period named by the PeriodId form
 * parameter, gives the calendar its period and report list, rebuilds the toolbar and shows the
 * distributor from object storage.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Period;
import ceab.aurora.business.stock.StockReportList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.DistributorView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.distributor.actions.GetStockReportListAction;
import ceab.aurora.client.ui.distributor.actions.StockActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ActionMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class StockReportListForm extends AuForm {
    public StockReportListForm(AuPane pane) {
        super(pane);
    }

    public void prepare() throws Exception {
        ActionMap actions = getPane().getApplication().getActionContainer();
        // The calendar fills the center, and the north panel stacks the header label over the
        // distributor view.
        view = new StockReportCalendar(actions, new Dimension(400, 300), new Point(0, 0));

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());

        view.setBackground(AuColor.COLOR_BACK);
        view.setForeground(AuColor.COLOR_FORE);

        centerPanel.add(view, BorderLayout.CENTER);

        JPanel np = new JPanel();
        JLabel headerLabel = new JLabel("Отчеты о движении товара");
        headerLabel.setBackground(AuColor.COLOR_BACK);
        headerLabel.setForeground(AuColor.COLOR_FORE);
        headerLabel.setFont(UIManager.getFont("GridView.labelFont"));
        headerLabel.setHorizontalAlignment(JLabel.CENTER);
        np.setLayout(new BorderLayout());
        np.setBackground(AuColor.COLOR_BACK);
        np.setForeground(AuColor.COLOR_FORE);
        np.add(headerLabel, BorderLayout.NORTH);
        np.add(distributorView, BorderLayout.CENTER);

        getForm().add(np, BorderLayout.NORTH);
        getForm().add(centerPanel, BorderLayout.CENTER);
    }

    public void resume() throws Exception {
        ObjectStorage os = getPane().getApplication().getObjectStorage();
        // PeriodId must parse as an int, otherwise Integer.parseInt throws NumberFormatException.
        Period period = (Period) os.get(Period.class.getName(), new OID(Integer.parseInt(getFormParameter("PeriodId"))));
        periodId = period.getOid();
        // The period is set first because the calendar reads the period's current date when
        // deciding which days allow a new report.
        view.setPeriod(period);
        // Removes the StockReportList stored under OID 0 before the list for this period is
        // loaded.
        os.remove(StockReportList.class.getName(), new OID(0));
        view.setBusinessObject(GetStockReportListAction.loadStockReportList(os, null, period));

        // Runs after setBusinessObject because it reads the last report date from the list the
        // calendar now holds.
        configureToolbar(os);

        Distributor distributor = (Distributor) os.get(Distributor.class.getName());
        view.setHowManyAddresses(distributor.getActiveAddressList().size());
        distributorView.setBusinessObject(distributor);
    }

    /**
     * The toolbar is cleared on each call. Buttons appear only for an authorized Distributor that
     * has multi-storehouse set and whose change date passes the be check against the day after the
     * last report. Both buttons are then shown, but they are enabled only when the distributor has
     * several ship-to addresses.
     */
    private void configureToolbar(ObjectStorage os) throws AuException {
        AuButton bMove;
        getToolBar().removeAll();
        if (os.getAuthorizedUser() instanceof Distributor) {
            StockReportList srl = (StockReportList)view.getBusinessObject();
            Distributor dist = (Distributor) os.getAuthorizedUser();
            if (dist.isMultiStorehouse() && dist.getMultiStorehouseChangeDate().be(srl.getLastReportDate().addDays(1))) {
                bMove = new AuButton(getPane().getApplication().getActionContainer().get(StockActions.TO_MOVING_RULES));
                if (!dist.hasSeveralShipTo()) {
                    bMove.setEnabled(false);
                }
                getToolBar().removeAll();
                getToolBar().add(bMove);

                AuButton bStockExchange = new AuButton(getPane().getApplication().getActionContainer().get(StockActions.STOCKS_PRODUCTS_EXCHANGES_LIST));
                bStockExchange.setEnabled(dist.hasSeveralShipTo());
                getToolBar().add(bStockExchange);
            }
        }
    }

    public View getMainView() {
        return view;
    }

    private OID periodId;

    public int getEditWay() {
        return 1;
    }

    public OID getPeriodId() {
        return periodId;
    }

    private StockReportCalendar view;
    /**
     * Created together with the form so that prepare can place it in the layout before resume sets
     * its distributor.
     */
    private DistributorView distributorView = new DistributorView(true);
}
