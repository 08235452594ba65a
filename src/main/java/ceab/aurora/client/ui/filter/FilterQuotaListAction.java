/*
 * Runs the list filtering from FilterBOListAction, then asks a quota form to reinstall its quota
 * renderers. This happens after the view has received the new filtered list.
 */
package ceab.aurora.client.ui.filter;

import ceab.aurora.client.ui.distributor.quota.AbstractPersonalQuotaForm;
import ceab.aurora.client.ui.manager.quota.AbstractQuotaForm;

import java.awt.event.ActionEvent;

/**
 * Для фильтрации и проверки данных в ячейках таблиц по квотам.
 */
public class FilterQuotaListAction extends FilterBOListAction
{
    @Override
    protected void afterDoing(ActionEvent e) throws Exception
    {
        // The base afterDoing runs first, and the renderers are only reinstalled after that.
        super.afterDoing(e);

        FiltrableForm form = getForm();
        // AbstractPersonalQuotaForm is checked first, so a form that is one takes that branch. Any
        // other FiltrableForm gets no renderer update.
        if (form instanceof AbstractPersonalQuotaForm)
        {
            ((AbstractPersonalQuotaForm) form).setQuotaRenderers();
        }
        else if (form instanceof AbstractQuotaForm)
        {
            ((AbstractQuotaForm) form).setQuotaRenderers();
        }
    }
}
