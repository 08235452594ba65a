/*
 * Registers the manager's stock actions in a shared ActionMap under static MapKey fields. Each
 * action is bound to the application, given action code 17 and told which form class to open. The
 * employee stock and stock subsystem initialisers then add their own entries to the same map. init
 * must run before any code looks up these keys.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.employee.actions.ToDistributorSelectionFormAction;
import compass.aurora.client.ui.employee.stock.actions.EmployeeStockActions;
import compass.aurora.client.ui.manager.stock.StockDistributorSelectionForm;
import compass.aurora.client.ui.manager.stock.StockDistributorSingleSelectionForm;
import compass.aurora.client.ui.stock.StocksExchangesForm;
import compass.aurora.client.ui.stock.actions.StockSubsystemActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class StockActions extends ActionMap {

    /**
     * Callers fetch the actions with these same key objects.
     */
    public static MapKey GET_DISTRIBUTOR_LIST = new MapKey();
    public static MapKey GET_SINGLE_DISTRIBUTOR_SELECTION_LIST = new MapKey();
    public static MapKey STOCKS_PRODUCTS_EXCHANGES_LIST = new MapKey();

    public static void init(ActionMap map, Application application) {
        // The multi-selection entry opens StockDistributorSelectionForm.
        ToDistributorSelectionFormAction toSelectionFormAction = new ToDistributorSelectionFormAction("Выбрать дистрибьюторов");
        toSelectionFormAction.setApplication(application);
        toSelectionFormAction.setActionCode(17);
        toSelectionFormAction.setFormClassName(StockDistributorSelectionForm.class.getName());
        map.put(GET_DISTRIBUTOR_LIST, toSelectionFormAction);


        // This uses the same action type and code 17 but opens
        // StockDistributorSingleSelectionForm. ToStocksProductsExchangesListManagerAction accepts
        // that form as a source of exactly one distributor.
        toSelectionFormAction = new ToDistributorSelectionFormAction("Перемещение продуктов между складами");
        toSelectionFormAction.setApplication(application);
        toSelectionFormAction.setActionCode(17);
        toSelectionFormAction.setFormClassName(StockDistributorSingleSelectionForm.class.getName());
        map.put(GET_SINGLE_DISTRIBUTOR_SELECTION_LIST, toSelectionFormAction);


        // This entry is meant to be run from StocksExchangesForm or the single-selection form,
        // which supply the distributor it works on.
        ToStocksProductsExchangesListManagerAction toStocksProductsExchangesListManagerAction = new
                ToStocksProductsExchangesListManagerAction(
                "Перемещение продуктов между складами");
        toStocksProductsExchangesListManagerAction.setApplication(application);
        toStocksProductsExchangesListManagerAction.setActionCode(17);
        toStocksProductsExchangesListManagerAction.setFormClassName(
                StocksExchangesForm.class.getName()
        );
        map.put(STOCKS_PRODUCTS_EXCHANGES_LIST, toStocksProductsExchangesListManagerAction);

        // These run last, so any key they share with the entries above replaces that entry, as
        // ActionMap.put overwrites.
        EmployeeStockActions.init(map, application);
        StockSubsystemActions.init(map, application);
    }
}
