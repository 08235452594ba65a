/*
 * Requires a claim to be selected on the active form, then reloads the notice letter whose OID is
 * held in the application property NoticeLetterId. It writes that letter's identifier back to the
 * same property and runs the base switch action. The selected claim only gates the action, while
 * the lookup itself uses the stored identifier. A progress step is passed to storage only when the
 * progress watcher reports one is available.
 */
package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.NoticeLetter;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.employee.claims.ClaimListFormNew;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

/**
 * "Action для открытия формы создания/редактирования сообщения-извещения"
 */
public class GetNoticeLetterAction extends SwitchAction implements ThreadableAction
{

  public GetNoticeLetterAction(String name)
  {
    super(name);
  }

  /**
   * Получаем письмо-извещение по идентификатору из свойств приложения и кладем
   * его идентификатор обратно в свойства приложения
   */
  @Override
  protected void doSomething(ActionEvent e) throws Exception
  {
    Claim claim = getClaim();
    if (claim == null) throw new AuErrorException(
        "Выберите претензию для просмотра/редактирования письма-извещения.");
    AuCriteria c = new AuCriteria();

      // The identifier must have been put into the application properties before this action runs;
      // when it is absent the action stops with an AuErrorException and storage is not queried.
      String noticeLetterId = (String) getApplication().getProperty("NoticeLetterId");
      if(noticeLetterId == null)
      {
          throw new AuErrorException("[ERROR] NoticeLetterId not found in form parameters.");
      }
    else
    {
      // The letter is located by its own OID, not by the claim identifier used by the sibling
      // actions.
      c.setCriterion("OID", noticeLetterId);
    }

      NoticeLetter letter;
      // When the watcher has no next step, the storage overload without a progress step is used,
      // so the lookup still runs.
      if(getApplication().getProgressWatcher().isNextStepNotNull())
      {
          letter = (NoticeLetter) getApplication().getObjectStorage().
                  get(NoticeLetter.class.getName(), c, getApplication().getProgressWatcher().getNextProgressStep());
      }
      else
      {
          letter = (NoticeLetter) getApplication().getObjectStorage().
                  get(NoticeLetter.class.getName(), c);
      }
      // Writes the OID of the loaded letter back to the property before delegating to the base
      // implementation.
      getApplication().putProperty("NoticeLetterId",letter.getOid().toString());
      super.doSomething(e);
  }

  /**
   * Возвращает активную претензию.
   *
   * @return активная претензия.
   * @exception Exception
   */
  private Claim getClaim() throws Exception
  {
    // A ClaimListFormNew supplies its selected claim; otherwise the main view's selected row or
    // bound object is cast to Claim, and an object of another type throws ClassCastException.
    Claim claim = null;
    if(getActiveForm() instanceof ClaimListFormNew)
    {
      ClaimListFormNew listForm = (ClaimListFormNew)getActiveForm();
      claim = listForm.getSelectedClaim();
    }
    else
    {
      View view = getActiveForm().getMainView();
      // A null main view matches neither branch and the method returns null.
      if(view instanceof ListView)
        claim = (Claim)((ListView)view).getSelectedObject();
      else if(view instanceof View)
        claim = (Claim) view.getBusinessObject();
    }
    return claim;
  }

    /**
     * Three steps are declared here, while doSomething consumes at most one of them itself.
     */
    @Override
    public ProgressStepList createProgressStepList()
  {
    ProgressStepList pList = new ProgressStepList();
    pList.add(new ProgressStep("Получение письма извещения"));
    pList.add(new ProgressStep("Получение претензии"));
    pList.add(new ProgressStep("Получение Proccesed претензии"));
    return pList;
  }
}
