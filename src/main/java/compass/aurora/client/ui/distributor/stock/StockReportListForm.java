/*
 * Builds the stock report screen for a distributor: prepare lays out a titled header with the
 * distributor panel above a StockReportCalendar, and resume fills it for the period named by the
 * PeriodId form parameter. resume loads the period and the report list from the ObjectStorage,
 * passes both to the calendar and rebuilds the toolbar. It then gives the calendar the active
 * address count and the distributor panel its Distributor. prepare has to run before resume, since
 * resume and configureToolbar use the calendar that prepare creates.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.Distributor;
import compass.aurora.business.Period;
import compass.aurora.business.stock.StockReportList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.DistributorView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.distributor.actions.GetStockReportListAction;
import compass.aurora.client.ui.distributor.actions.StockActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ActionMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 ПреУсл: Пользователь "Дистрибьютор", начальные данные
 грузятся по АвторизованномуПользователю.
 <p/>
 Процесс представления контекста, необходимого
 для работы с типом StockReport.
 <p/>
 Основные функции: обеспечить отображение на экране списка
 строковых представлений для экземпляров StockReport, конкретного
 Period, принадлежащих конкретному Distributor.
 */

public class StockReportListForm extends AuForm {

    // Общий вид.
    private StockReportCalendar view;
    private DistributorView distributorView;
    /**
     * Set on each resume from the loaded Period and returned by getPeriodId.
     */
    private OID periodId;

    public StockReportListForm(AuPane pane) {
        super(pane);
        distributorView = new DistributorView(true);
    }

    /**
     ПреУсл: внешние данные заранее не подгружены, либо их подгружать не надо.
     <ul>
     <li> User загружен в приложение (авторизован);
     <li> Период создан и задан;
     </ul>
     ПостУсл: начальные данные загружены, пользователь поставлен в ожидание.
     */

    public void prepare() throws Exception {

        ActionMap actions = getPane().getApplication().getActionContainer();

        // The calendar is created with the application's action container, so its days and buttons
        // fire the shared stock actions.
        view = new StockReportCalendar(actions, new Dimension(400, 300), new Point(0, 0));

        JPanel center = new JPanel();
        center.setLayout(new BorderLayout());
        view.setBackground(AuColor.COLOR_BACK);
        view.setForeground(AuColor.COLOR_FORE);
        center.add(view, BorderLayout.CENTER);

        JPanel np = new JPanel();
        JLabel label = new JLabel("Отчеты о движении товара");
        label.setBackground(AuColor.COLOR_BACK);
        label.setForeground(AuColor.COLOR_FORE);
        label.setFont(UIManager.getFont("GridView.labelFont"));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        np.setLayout(new BorderLayout());
        np.setBackground(AuColor.COLOR_BACK);
        np.setForeground(AuColor.COLOR_FORE);
        np.add(label, BorderLayout.NORTH);
        np.add(distributorView, BorderLayout.CENTER);
        getForm().add(np, BorderLayout.NORTH);
        getForm().add(center, BorderLayout.CENTER);

    }

    public void resume() throws Exception {

        // PeriodId must be an integer string; Integer.parseInt throws NumberFormatException
        // otherwise, and resume stops before loading anything.
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        // Получить текущий период
        Period period = (Period) storage.get(Period.class.getName(),
                new OID(Integer.parseInt(getFormParameter(
                        "PeriodId")))) ;
        periodId = period.getOid();
        view.setPeriod(period);
        // Загрузить список отчетов и передать его представлению
        storage.remove(StockReportList.class.getName(), new OID(0));
        view.setBusinessObject(
                GetStockReportListAction.loadStockReportList(storage, null, period));
        // The toolbar is configured only after setBusinessObject, because configureToolbar reads
        // the report list back from the view.
        configureToolbar(storage);
        // Сколько адресов?
        Distributor d = (Distributor) storage.get(Distributor.class.getName());
        // The count comes from the active addresses of the Distributor held in storage, not from
        // the authorized user.
        view.setHowManyAddresses(d.getActiveAddressList().size());
        distributorView.setBusinessObject(d);

    }

    /**
     * Always clears the toolbar; buttons are added back only for an authorized Distributor who is
     * multi-storehouse and whose change date passes the be test against the day after the last
     * report date (a last report on the 5th is compared with the 6th).
     */
    private void configureToolbar(ObjectStorage storage) throws AuException {
        getToolBar().removeAll();
        if(storage.getAuthorizedUser() instanceof Distributor) {
            StockReportList stockReportList = (StockReportList)view.getBusinessObject();
            Distributor d = (Distributor)storage.getAuthorizedUser();
            // Добавляем и здесь кнопку "Определить правила перемещения"
            if ((d.isMultiStorehouse())
          	  && ( d.getMultiStorehouseChangeDate().be(stockReportList.getLastReportDate().addDays(1))) ) {
            	AuButton bMove = new AuButton(getPane().getApplication().getActionContainer().get(StockActions.TO_MOVING_RULES)) ;
            	// Both buttons are shown in this case, but each is enabled only when the
            	// distributor has several ship-to addresses.
            	if (!d.hasSeveralShipTo()) {
              	  bMove.setEnabled(false) ;
            	}
           	  getToolBar().removeAll();
           	  getToolBar().add(bMove) ;
           	  AuButton bStockExchange = new AuButton(getPane().getApplication().getActionContainer().get(StockActions.STOCKS_PRODUCTS_EXCHANGES_LIST));
           	  bStockExchange.setEnabled(d.hasSeveralShipTo());
           	  getToolBar().add(bStockExchange);
            }
        }
    }

    /**
     Использовать это представление для отображения контекста.
     */
    public View getMainView() {
        return view;
    }

    public int getEditWay() {
        return 1;
    }

    public OID getPeriodId() {
        return periodId;
    }

}
