/*
 * Reloads the details of the order currently shown on the active form's main view. It uses the OID
 * of that view's business object and the `getData` lookup inherited from `GetOrderDetailsAction`,
 * and reports progress as a single step.
 */
package ceab.aurora.client.ui.employee.tracking.actions;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.tracking.actions.GetOrderDetailsAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class RefreshOrderDetailsAction extends GetOrderDetailsAction
{

    public RefreshOrderDetailsAction(String name)
    {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList()
    {
        // A single step, because `doSomething` performs only one data request.
        return new ProgressStepList(Glossary.get("glossary.step.get.order_details"));
    }

    @Override
    public void doSomething(ActionEvent e) throws Exception
    {
        //введенные данные
        View view = getActiveForm().getMainView();
        //OID данных
        OID orderId = view.getBusinessObject().getOid();
        //данные
        getData(orderId);
    }
}
