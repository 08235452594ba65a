/*
 * Loads the full record of the invoice selected in the active form's main view. beforeDoing reads
 * that selection and builds criteria from the invoice OID and its distributor's OID. The parent
 * GetObjectAction then loads the Invoice class with these criteria, reporting one progress step.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Invoice;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

/**
 * Загружает выбранный инвойс дистрибьютора
 *
 */
public class GetInvoiceAction extends GetObjectAction implements ThreadableAction
{
    /**
     * Конструтор
     *
     * @param name - имя действия для показа в интерфейсе
     */
    public GetInvoiceAction(String name)
    {
        super(name, Invoice.class.getName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void beforeDoing(ActionEvent event) throws Exception
    {
        getApplication().getObjectStorage();

        // Дергаем текущую панель и форму
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();

        // Дергаем соответствующие формы компоненты, если можно, и бизнес-объект, если есть
        BusinessObject bo = UiUtils.getSelectedObjectFromForm(form, AuForm.MAIN_VIEW, "Не выбран ни один инвойс");

        LoggerContainer.debug("GetInvoiceAction.beforeDoing(): BO такой " + bo.getClassName());

        // The selected object is cast to Invoice, and its distributor must be set, because the
        // distributor's OID is read below.
        Distributor distributor = ((Invoice) bo).getDistributor();

        // Fresh criteria replace any left from an earlier run, so each load matches only the
        // current selection.
        criteria = new AuCriteria();
        criteria.setCriterion("OID", bo.getOid().toString());
        criteria.setCriterion("DistributorId", distributor.getOid().toString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ProgressStepList createProgressStepList()
    {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Загрузка инвойса"));
        return list;
    }
}
