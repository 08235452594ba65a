/*
 * Saves the declaration edited in the active DeclarationForm, then chooses which declaration list
 * to show. beforeDoing validates the form, copies its controls into the Declaration, rejects a
 * pseudo declaration with no file body and picks the list action by category. afterDoing runs the
 * base follow-up and then sets that stored action as the next one.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Declaration;
import ceab.aurora.client.ui.actions.MainActions;
import ceab.aurora.client.ui.actions.SaveAction;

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

  public void beforeDoing(ActionEvent e) throws Exception {
    DeclarationForm form = (DeclarationForm) getApplication().getPaneContainer().
        getActivePane().getActiveForm();
    form.checkControls();
    form.updateBO();
    Declaration doc = (Declaration) form.getMainView().getBusinessObject();
    if(doc.isPseudoBO() && doc.getBody() == null) throw new AuWarningException("Не выбран файл");
    // Categories 1 to 3 have their own list views, and any other id opens the general list; the id
    // is also stored as an application property.
    switch(doc.getCategoryId()){
      case 1:
        nextAction = MainActions.VIEW_DECLARATION_LIST_CHOCOLATE;
        break;
      case 2:
        nextAction = MainActions.VIEW_DECLARATION_LIST_FOOD;
        break;
      case 3:
        nextAction = MainActions.VIEW_DECLARATION_LIST_PETCARE;
        break;
      default:
        nextAction = MainActions.VIEW_DECLARATION_LIST;
        break;
    }
    getApplication().putProperty("DeclarationCategory", doc.getCategoryId());
  }

  protected void afterDoing(ActionEvent e) throws Exception {
    super.afterDoing(e);
    setNextActionDinamically(nextAction);
  }
}
