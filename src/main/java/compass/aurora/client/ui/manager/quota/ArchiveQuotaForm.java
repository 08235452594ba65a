/*
 * Archive variant of the quota form: on resume it takes the ArchiveQuotaList from the
 * application's object storage and shows it, and its toolbar offers back, refresh and export.
 */
package compass.aurora.client.ui.manager.quota;

import compass.aurora.business.quota.ArchiveQuotaList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;

import core.aurora.service.AuErrorException;

public class ArchiveQuotaForm extends AbstractQuotaForm {

    ArchiveQuotaList quotaList;
    
    public ArchiveQuotaForm(AuPane pane) {
        super(pane, Glossary.get("glossary.title.archive_quota_list"));
    }
    
    @Override
    public void resume() throws Exception {
        // The storage key is the class name, the same value getBOClassName returns. The view gets
        // the list before super.resume, so the renderers are applied to the loaded table.
        quotaList = (ArchiveQuotaList)getPane().getApplication().getObjectStorage().get(ArchiveQuotaList.class.getName());
        quotasView.setBusinessObject(quotaList);
        super.resume();
    }
    
    @Override
    protected void createToolBar() throws AuErrorException{
        // Back reruns the distributor list fetch, and refresh reruns the archive fetch, which then
        // switches to this form again.
        createToolBarButton("<< Назад", QuotaActions.GET_DISTRIBUTORS_LIST);
        createToolBarButton(Glossary.get("glossary.button.refresh"), QuotaActions.GET_ARCHIVE_QUOTA_LIST);
        createToolBarButton(Glossary.get("glossary.button.export"), SystemActions.EXPORT);
    }

    @Override
    public String getBOClassName() {
        return ArchiveQuotaList.class.getName();
    }

}
