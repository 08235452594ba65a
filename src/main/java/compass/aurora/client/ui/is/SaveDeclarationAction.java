/*
 * Saves a declaration. Before the base save it validates the active declaration form, pushes the
 * form into its Declaration and picks the declaration list to show next by category, then hands
 * that choice on after the save. The nextAction field carries the choice from beforeDoing to
 * afterDoing, so they must run in that order on the same instance.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Declaration;
import compass.aurora.client.ui.actions.MainActions;
import compass.aurora.client.ui.actions.SaveAction;

import core.aurora.service.AuWarningException;

import java.awt.event.ActionEvent;

public class SaveDeclarationAction extends SaveAction {
    private Object nextAction;

    public SaveDeclarationAction() {
        decorate(null, "save16x16.gif", "Сохранить");
        setActionCode(48);
    }

    /**
     * The string argument is ignored.
     */
    public SaveDeclarationAction(String s) {
        this();
    }

    /**
     * A pseudo business object without a file body stops the save with a warning. Categories 1, 2
     * and 3 pick the chocolate, food and petcare lists, and any other id picks the general list.
     */
    public void beforeDoing(ActionEvent event) throws Exception {
        DeclarationForm form = (DeclarationForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        form.checkControls();
        form.updateBO();
        Declaration doc = (Declaration)form.getMainView().getBusinessObject();
        if (doc.isPseudoBO() && doc.getBody() == null) throw new AuWarningException("Не выбран файл");
        switch(doc.getCategoryId()){
            case 1: {nextAction = MainActions.VIEW_DECLARATION_LIST_CHOCOLATE;break;}
            case 2: {nextAction = MainActions.VIEW_DECLARATION_LIST_FOOD;break;}
            case 3: {nextAction = MainActions.VIEW_DECLARATION_LIST_PETCARE;break;}
            default: nextAction = MainActions.VIEW_DECLARATION_LIST;
        }
        getApplication().putProperty("DeclarationCategory", doc.getCategoryId());
    }

    protected void afterDoing(ActionEvent e) throws Exception {
        super.afterDoing(e);
        setNextActionDinamically(nextAction);
    }
}
