/*
 * Registers the manager's stock actions in a given ActionMap. There are two distributor-selection
 * actions, one for multiple and one for single selection, and an action that opens the stocks
 * exchanges form. Each is wired to the application with action code 17. It then calls
 * EmployeeStockActions.init and StockSubsystemActions.init with the same map and application.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.employee.actions.ToDistributorSelectionFormAction;
import ceab.aurora.client.ui.employee.stock.actions.EmployeeStockActions;
import ceab.aurora.client.ui.manager.stock.StockDistributorSelectionForm;
import ceab.aurora.client.ui.manager.stock.StockDistributorSingleSelectionForm;
import ceab.aurora.client.ui.stock.StocksExchangesForm;
import ceab.aurora.client.ui.stock.actions.StockSubsystemActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class StockActions extends ActionMap {

    /**
     * These are public, non-final static keys under which init puts the actions. Replacing one
     * after init leaves the stored action under the old key object.
     */
    public static MapKey GET_DISTRIBUTOR_LIST = new MapKey();
    public static MapKey GET_SINGLE_DISTRIBUTOR_SELECTION_LIST = new MapKey();
    public static MapKey STOCKS_PRODUCTS_EXCHANGES_LIST = new MapKey();

    public static void init(ActionMap actions, Application application) {

        ToDistributorSelectionFormAction toSelectionFormAction =
                new ToDistributorSelectionFormAction("Выбрать дистрибьюторов");
        toSelectionFormAction.setApplication(application);
        toSelectionFormAction.setActionCode(17);
        toSelectionFormAction.setFormClassName(StockDistributorSelectionForm.class.getName());
        actions.put(GET_DISTRIBUTOR_LIST, toSelectionFormAction);

        // Uses the same action class but with the single-distributor form, from which the
        // exchanges action takes exactly one selected distributor.
        ToDistributorSelectionFormAction toSingleSelectionFormAction =
                new ToDistributorSelectionFormAction("Перемещение продуктов между складами");
        toSingleSelectionFormAction.setApplication(application);
        toSingleSelectionFormAction.setActionCode(17);
        toSingleSelectionFormAction.setFormClassName(StockDistributorSingleSelectionForm.class.getName());
        actions.put(GET_SINGLE_DISTRIBUTOR_SELECTION_LIST, toSingleSelectionFormAction);

        // Its doSomething accepts either StockDistributorSingleSelectionForm or
        // StocksExchangesForm as the active form and throws for any other.
        ToStocksProductsExchangesListManagerAction toStocksProductsExchangesListManagerAction =
            new ToStocksProductsExchangesListManagerAction("Перемещение продуктов между складами");
        toStocksProductsExchangesListManagerAction.setApplication(application);
        toStocksProductsExchangesListManagerAction.setActionCode(17);
        toStocksProductsExchangesListManagerAction.setFormClassName(StocksExchangesForm.class.getName());
        actions.put(STOCKS_PRODUCTS_EXCHANGES_LIST, toStocksProductsExchangesListManagerAction);

        // The three manager entries are put first. If the delegated initializers use any of the
        // same keys, ActionMap.put replaces these entries with theirs.
        EmployeeStockActions.init(actions, application);
        StockSubsystemActions.init(actions, application);
    }
}
