/*
 * Shows archived quota items through the shared quota form, taking its data from the application's
 * object storage under the ArchiveQuotaList class name.
 */
package ceab.aurora.client.ui.manager.quota;

import ceab.aurora.business.quota.ArchiveQuotaList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;

import core.aurora.service.AuErrorException;

/**
 * Фомра отображения архива квот.
 */
public class ArchiveQuotaForm extends AbstractQuotaForm {

    /**
     * Constructor.
     */
    public ArchiveQuotaForm(AuPane pane) {
        super(pane, Glossary.get("glossary.title.archive_quota_list"));
    }
    ArchiveQuotaList quotaList;


    /**
     * The list is looked up again on every resume, so a newly stored list is picked up. It is
     * bound to the view before super.resume resets the filters and installs the renderers.
     */
    public void resume() throws Exception {
        quotaList = (ArchiveQuotaList) getPane().getApplication().getObjectStorage().get(ArchiveQuotaList.class.getName());
        quotasView.setBusinessObject(quotaList);
        super.resume();
    }

    /**
     * The Back button fires the distributor list loader rather than the plain switch action, and
     * Refresh reloads the archive list.
     */
    protected void createToolBar() throws AuErrorException {
        createToolBarButton("<< Назад", QuotaActions.GET_DISTRIBUTORS_LIST);
        createToolBarButton(Glossary.get("glossary.button.refresh"), QuotaActions.GET_ARCHIVE_QUOTA_LIST);
        createToolBarButton(Glossary.get("glossary.button.export"), SystemActions.EXPORT);
    };

    public String getBOClassName() {
        return ArchiveQuotaList.class.getName();
    }
}
