/*
 * Current-quota variant of the quota form: it shows the PersonalQuota object from storage, allows
 * selecting several rows, and adds a delete button to the toolbar.
 */
package compass.aurora.client.ui.manager.quota;

import compass.aurora.business.quota.PersonalQuota;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;

import core.aurora.service.AuErrorException;

import javax.swing.ListSelectionModel;

public class QuotaForm extends AbstractQuotaForm {

    PersonalQuota quotaList;
    
    public QuotaForm(AuPane pane) {
        super(pane, Glossary.get("glossary.title.quota_list"));
    }
    
    @Override
    public void resume() throws Exception {
        // Same loading order as the archive form: storage lookup by class name, set on the view,
        // then super.resume for filters and renderers.
        quotaList = (PersonalQuota)getPane().getApplication().getObjectStorage().get(PersonalQuota.class.getName());
        quotasView.setBusinessObject(quotaList);
        // Lets the user select several separate ranges of rows at once.
        quotasView.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        super.resume();
    }
    
    @Override
    protected void createToolBar() throws AuErrorException{
        // Delete triggers QuotaActions.DELETE_QUOTA; refresh reruns the quota list fetch.
        createToolBarButton("<< Назад", QuotaActions.GET_DISTRIBUTORS_LIST);
        createToolBarButton(Glossary.get("glossary.button.refresh"), QuotaActions.GET_QUOTA_LIST);
        createToolBarButton("Удалить", QuotaActions.DELETE_QUOTA);
        createToolBarButton(Glossary.get("glossary.button.export"), SystemActions.EXPORT);
    }

    @Override
    public String getBOClassName() {
        return PersonalQuota.class.getName();
    }

}
