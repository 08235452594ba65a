/*
 * Builds the sales list screen, with a summary view at the top, a sales table in the centre and a
 * toolbar with Back and refresh buttons. resume() reads the distributor, the finance report and
 * the sale list from the application's object storage and passes them to the two views. Each
 * object is stored under its class's fully qualified name.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceReport;
import compass.aurora.business.SaleList;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;

public class SalesListForm extends FinanceForm
{
    protected SaleListView sales = new SaleListView();
    private SaleList list;

	public SalesListForm(AuPane pane)
    {
		super(pane);
        //initialise compound elements
        sales.setLeadingPane(new AuPanelView("Продажи"));
        
        //add compound elements to form
        getForm().add(view, BorderLayout.NORTH);
        // The sales table takes the centre, so it gets all the space left over after the summary
        // view above it.
        getForm().add(sales, BorderLayout.CENTER);

        //create actions for toolbar buttons
        SimpleAction refresh = new SimpleAction("Обновить");
        refresh.setApplication(pane.getApplication());
        // Chains the refresh button to the container's GET_SALES_LIST action, so pressing it
        // reruns the sales-list request.
        refresh.setNextAction(pane.getApplication().getActionContainer().get(
                FinanceActionContainer.GET_SALES_LIST));
        refresh.setActionCode(26);
        
        // If either toolbar button cannot be created, the user sees the error and the pane goes
        // back, so a half-built form is not left on screen.
        try
        {
            //create buttons
            createToolBarButton(SystemActions.BACK);
            createToolBarButton(refresh);
        }
        catch (Exception e)
        {
            getPane().alert(
                    new AuErrorException (
                            "Не удается инициализировать форму списка продаж", e),
                            true);
            getPane().getPaneContainer().back();
        }
    }

    public void resume() throws Exception
    {
		ObjectStorage storage = getPane().getApplication().getObjectStorage();
        try
        {
            // Each object is looked up by its class name. A wrong stored type throws
            // ClassCastException, which the catch below handles.
            distributor = (Distributor) storage.get(Distributor.class.getName());
            report = (FinanceReport) storage.get(FinanceReport.class.getName());

            view.setDistributor(distributor);
            view.setShortMode(true);
            view.setBusinessObject(report);
            
            list = (SaleList) storage.get(SaleList.class.getName());
            sales.setBusinessObject(list);
        }
        catch (Exception ex)
        {
            // Errors are only logged and not rethrown. The views may then be partly updated, for
            // example with the distributor set but no sale list.
            LoggerContainer.debug("SalesListForm.resume(): не были получены данные о продажах");
            ex.printStackTrace();
        }
    }
    
	/**
	 * The sales table is the main view, not the summary view above it.
	 */
	public View getMainView()
    {
		return sales;
	}
}
