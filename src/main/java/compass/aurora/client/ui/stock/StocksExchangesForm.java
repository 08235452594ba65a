/*
 * Shows a bulk of stock movements between warehouses: a header grid with distributor and date
 * above a scrolling table. prepare builds the toolbar and the view and must run before resume,
 * whose refresh loads the bulk from object storage, resolves its distributor and binds both the
 * header and the table. The distributor is the logged-in user for user type 1, and is looked up by
 * the bulk's distributor id otherwise.
 */
package compass.aurora.client.ui.stock;

import compass.aurora.business.Distributor;
import compass.aurora.business.stock.StockExchangesBulk;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.distributor.actions.StockActions;
import compass.aurora.client.ui.distributor.stock.StocksExchangesView;
import compass.aurora.client.ui.stock.actions.ToStocksProductsExchangesListAbstractAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class StocksExchangesForm extends AuForm {

    private final  JScrollPane jScrollPane = new JScrollPane();
    private StocksExchangesView view;
    private ToStocksProductsExchangesListAbstractAction btnAction;
    private Distributor distributor;

    /**
     * Read-only header showing the distributor's display name and the date.
     */
    protected  AuGridView header = new AuGridView(1, 2) {

        public void init() {
            setLabelSize(150);
            getDescriptor().addColumn("Дистрибьютор", "DistributorDisplayedName", false, 300);
            getDescriptor().addColumn("Дата", "PostDate", false, 300);
        }
    };

    public StocksExchangesForm(AuPane pane) {
        super(pane);
        resumeForm = false;
    }

    public void prepare() throws Exception {
        setTitleText("Перемещение продуктов между складами");
        JPanel panel = getForm();
        // User type 1 takes the date-selection action from the distributor action set, type 2 from
        // the manager action set.
        switch (getApplication().getUserTypeCode()) {
        case 1:
            btnAction = (ToStocksProductsExchangesListAbstractAction) getPane()
                    .getApplication().getActionContainer().get(
                            StockActions.STOCKS_PRODUCTS_EXCHANGES_LIST);
            break;
        case 2:
            btnAction = (ToStocksProductsExchangesListAbstractAction) getPane()
                    .getApplication().getActionContainer().get(
                            compass.aurora.client.ui.manager.actions.StockActions.STOCKS_PRODUCTS_EXCHANGES_LIST);
            break;
        }
        createToolBarButton(btnAction).setText("Выбрать дату");
        view  = new StocksExchangesView(this);
        jScrollPane.setViewportView(view);
        panel.add(header, BorderLayout.NORTH);
        panel.add(jScrollPane, BorderLayout.CENTER);
        getToolBar().add(createToolBarButton(SystemActions.BACK));
    }

    public void resume() throws Exception {
        refresh();
    }

    private void refresh() throws AuException {
        StockExchangesBulk exchanges = (StockExchangesBulk) getPane().getApplication().
                                            getObjectStorage().get(StockExchangesBulk.class.getName());
        view.setBusinessObject(exchanges);
        // For user type 1 the authorized user itself is the distributor.
        if (getApplication().getUserTypeCode() == 1) {
            distributor = (Distributor) getApplication().getObjectStorage().getAuthorizedUser();
        } else {
            // Other users look the distributor up by the bulk's OID and the current user's
            // language.
            AuCriteria distributorCriteria = new AuCriteria();
            distributorCriteria.setCriterion("OID", exchanges.getDistributorId());
            distributorCriteria.setCriterion("LanguageData", Integer.valueOf(getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getUsingLanguage()));
            distributor = (Distributor)getPane().getApplication().getObjectStorage().get(
                    Distributor.class.getName(), distributorCriteria);
        }

        // Built from the SAP code, a dash and the name, and set before the header is bound so that
        // the header shows it.
        exchanges.setDistributorDisplayedName(distributor.getSapCode().concat(" - ").concat(distributor.getName()));
        header.setBusinessObject(exchanges);
        // Places the view's table header in the scroll pane's column header, then revalidates so
        // the new layout is applied.
        jScrollPane.setColumnHeaderView(view.getTableHeader());
        getForm().revalidate();
    }

    /**
     * Null until resume has run refresh.
     */
    public Distributor getDistributor() {
        return distributor;
    }
}
