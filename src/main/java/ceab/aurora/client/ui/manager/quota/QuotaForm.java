/*
 * Shows a distributor's current quota items, bound to the PersonalQuota object kept in the
 * application's object storage, and adds a Delete button to the shared quota layout.
 */
package ceab.aurora.client.ui.manager.quota;

import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;

import core.aurora.service.AuErrorException;

import javax.swing.ListSelectionModel;

/**
 * Фомра отображения квот.
 */
public class QuotaForm extends AbstractQuotaForm {

    /**
     * Constructor.
     */
    public QuotaForm(AuPane pane) {
        super(pane, Glossary.get("glossary.title.quota_list"));
    }
    PersonalQuota quotaList;

    /**
     * Multiple-interval selection lets several non-adjacent rows be selected at once. The data and
     * the selection mode are set before super.resume, so the renderers are installed on the table
     * as configured here.
     */
    public void resume() throws Exception {
        quotaList = (PersonalQuota) getPane().getApplication().getObjectStorage().get(PersonalQuota.class.getName());
        quotasView.setBusinessObject(quotaList);
        quotasView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        super.resume();
    }

    /**
     * Refresh reloads the current list through GET_QUOTA_LIST, and Back goes through the
     * distributor loader.
     */
    protected void createToolBar() throws AuErrorException {
        createToolBarButton("<< Назад", QuotaActions.GET_DISTRIBUTORS_LIST);
        createToolBarButton(Glossary.get("glossary.button.refresh"), QuotaActions.GET_QUOTA_LIST);
        createToolBarButton("Удалить", QuotaActions.DELETE_QUOTA);
        createToolBarButton(Glossary.get("glossary.button.export"), SystemActions.EXPORT);
    };

    public String getBOClassName() {
        return PersonalQuota.class.getName();
    }
}
