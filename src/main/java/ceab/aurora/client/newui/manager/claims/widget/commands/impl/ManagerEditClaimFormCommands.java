/*
 * Supplies the toolbar actions of a manager's claim edit form: bulk accept or reject of claim
 * items, saving with a retry-or-save-locally fallback, finishing the claim by accept or reject,
 * printing, and moving to the claim's documents, the claims list or a new notice letter. Every
 * action reaches the form data through the director's transformer cast to
 * ManagerEditClaimFormTransformer, so the director must be a WidgetDirector holding that
 * transformer. Accept and Reject confirm first, run in the background, then open the claims list
 * through ToClaimsList and may chain CreateNoticeLetter, which needs the list node that
 * ToClaimsList recorded.
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.claims.data.impl.ManagerEditClaimFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.impl.ClaimDocsListForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.EditNoticeLetterForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.ManagerClaimsListForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.ManagerEditClaimFormDirector;
import ceab.aurora.client.newui.print.impl.ClaimDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionChecker;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.commands.impl.SaveBoHelper;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.localstore.LocalStoreBroker;
import ceab.aurora.client.ui.employee.claims.print.PrintableClaimForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerEditClaimFormCommands
{
  /**
   * Action identifiers handed to the superclass constructors; Accept and Reject use ACCEPT to
   * fetch an action back from the director with getAction.
   */
  public static final String ACCEPT_ALL = "ACCEPT_ALL";

  public static final String REJECT_ALL = "REJECT_ALL";

  public static final String SAVE = "SAVE";

  public static final String REJECT = "REJECT";

  public static final String ACCEPT = "ACCEPT";

  public static final String PRINT = "PRINT";

  public static final String DOCUMENTS = "DOCUMENTS";

  /**
   * Identifiers of the two private navigation actions, which are built only inside this class.
   */
  private static final String TO_CLAIMS_LIST = "TO_CLAIMS_LIST";
  private static final String CREATE_NOTICE_LETTER = "CREATE_NOTICE_LETTER";


  /**
   * Marks every item of the claim accepted through the transformer, then refreshes the director so
   * the form shows the new item states.
   */
  public static class AcceptAll extends BaseAction
  {
    public AcceptAll(Director director)
    {
      super(ACCEPT_ALL, "Принять все", UiUtils
          .createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 11f, UIManager.getColor("Widget.headerTextColor")), "Принять все",
          null, null, director);

      // Accept, AcceptAll, RejectAll, Reject and Save share action code 62, while Print uses 0,
      // Documents 65 and CreateNoticeLetter 73.
      setActionCode(62);

      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      // The check passes only while the transformer's checkActionsStates() is true and the claim
      // is not new; the same pair of conditions guards RejectAll and Accept.
      actionChecker.addChecker(new ActionChecker()
      {
        @Override
        public boolean check() throws Exception
        {
          ManagerEditClaimFormTransformer transformer = (ManagerEditClaimFormTransformer) ((WidgetDirector) director).getTransformer();

          return transformer.checkActionsStates() && !transformer.isNewClaim();
        }
      });

      setChecker(actionChecker);
      
    }

    /**
     * The refresh casts the director to ManagerEditClaimFormDirector, so this action needs that
     * director type as well as the WidgetDirector used to reach the transformer.
     */
    @Override
    protected void doIt() throws Exception
    {

      ( (ManagerEditClaimFormTransformer) ( (WidgetDirector) director).getTransformer()).acceptAll();

      ( (ManagerEditClaimFormDirector) director).refresh();

    }
  }

  /**
   * Mirror of AcceptAll: calls rejectAll on the transformer and refreshes the form, under the same
   * not-new and action-state check.
   */
  public static class RejectAll extends BaseAction
  {
    public RejectAll(Director director)
    {
      super(REJECT_ALL, "Отклонить все", UiUtils
          .createDefaultIcon(FontAwesome.SQUARE_O, 11f, UIManager.getColor("Widget.headerTextColor")), "Отклонить все",
          null, null, director);

      setActionCode(62);

      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      actionChecker.addChecker(new ActionChecker()
      {
        @Override
        public boolean check() throws Exception
        {
          ManagerEditClaimFormTransformer transformer = (ManagerEditClaimFormTransformer) ((WidgetDirector) director).getTransformer();

          return transformer.checkActionsStates() && !transformer.isNewClaim();
        }
      });

      setChecker(actionChecker);
    }

    @Override
    protected void doIt() throws Exception
    {
      ( (ManagerEditClaimFormTransformer) ( (WidgetDirector) director).getTransformer()).rejectAll();

      ( (ManagerEditClaimFormDirector) director).refresh();
    }
  }

  /**
   * Saves the claim with no availability checker of its own; on a connection failure it can keep
   * retrying or write the claim to the local store.
   */
  public static class Save extends BaseAction
  {
    public Save(Director director)
    {
      super(SAVE, "Сохранить", UiUtils
          .createDefaultIcon(FontAwesome.FLOPPY_O, 11f, UIManager.getColor("Widget.headerTextColor")), "Сохранить", null,
          null, director);

      setActionCode(62);
    }

    @Override
    protected void doIt() throws Exception
    {
      // The first attempt calls save with an empty string, while the retries inside the loop call
      // the overload that takes the claim object.
      try 
      {
        ( (WidgetDirector) director).getTransformer().save("");
      } 
      catch (Exception e)
      {
        // A failure whose message contains the non-editable-report text after its first character
        // is shown as an already-sent report instead of entering the retry flow.
        if (e.getMessage().indexOf("Отчет не редактируемый. Операция") > 0)
        {
          ( (FormDirector) ((MainApplet) appNode).getFormDirector())
              .showMessageBox(
                "Отчет был отослан ранее.\nПроверьте текущий статус отчета.",
                formNode, NotifyDialogForm.Type.ERROR);
        } 
        else
        {
          // Local fallback is offered only when SaveBoHelper enables the local store and the
          // application's DataBroker allows local saving; otherwise the original exception is
          // rethrown.
          if (SaveBoHelper.getUseLocalStore()
              && ( (DataBroker) LocalStoreBroker.getApplication().getObjectStorage()).isLocalSavingAllowed())
          {
            // The claim is fetched once here and the same object is used for every retry and for
            // the local save.
            ManagerEditClaimFormTransformer transformer = (ManagerEditClaimFormTransformer) ( (WidgetDirector) director).getTransformer();
            Claim claim = transformer.getClaim();

            LocalStoreBroker localBroker = new LocalStoreBroker(LocalStoreBroker.getApplication());

            boolean timeToExit = false;
            // Loops until a server retry succeeds or a local save completes; a failed retry only
            // prints its stack trace, so the dialog appears again.
            while (!timeToExit)
            {
              // The dialog's cancel button is labelled "Save locally" and its OK button "Retry",
              // so okAction is true when the user picks the OK button, which is the retry
              // choice. The branches below follow that meaning through the flag name.
              boolean okAction = ((FormDirector) ((MainApplet) appNode).getFormDirector())
                  .showMessageBox(
                    "<html>Передача данных невозможна из-за проблем со связью.<br>"
                        + "Можно попробовать еще раз или сохранить данные на вашем компьютере.<br>"
                        + "Нажмите соответствующую кнопку для продолжения."
                        + "<br>" + "Если проблема принимает постоянный характер, обратитесь к администратору.</html>",
                    formNode, NotifyDialogForm.Type.QUESTION, new NotifyDialogForm.OnCancelAction("Сохранить локально", null), new NotifyDialogForm.OnOkAction(
                        "Повторить", null)).equals(NotifyDialogForm.DialogActions.RESULT_OK);

              // Logs 1 when the user chose to retry and 0 when the user chose to save locally.
              LoggerContainer.debug("option = " + (okAction ? 1 : 0));

              if (okAction)
              {
                LoggerContainer.debug("try save to the server");
                try {
                  transformer.save(claim);
                  timeToExit = true;
                }
                catch(Exception ex)
                {
                  ex.printStackTrace();
                }
              } 
              else
              {
                LoggerContainer.debug("save locally");

                // The local save is a Message whose command is "save" for the claim's class name,
                // carrying the claim itself as data and executed by the local store broker.
                Message m = new Message();
                m.setCommand(new Command("save", claim.getClassName()));
                m.setData(claim);

                Message reply = localBroker.execute(m);
                Object result = reply.getData();

                // The local broker reports a failure as an Exception in the reply data; it is
                // rethrown, which leaves the loop and the method before any success message.
                if (result instanceof Exception)
                  throw (Exception) result;

                ((FormDirector) ((MainApplet) appNode).getFormDirector())
                    .showMessageBox("Данные сохранены локально.", formNode, NotifyDialogForm.Type.SUCCESS);

                timeToExit = true;
              }
            }
          } else
            throw e;
        }
      }

      ( (FormDirector) ((MainApplet) appNode).getFormDirector())
          .showMessageBox("Претензия сохранена.", formNode, NotifyDialogForm.Type.SUCCESS);

      // After a successful save the user is asked about a letter; Cancel ends here, while OK opens
      // the claim's documents list through Documents rather than CreateNoticeLetter.
      if(((FormDirector) ((MainApplet) appNode).getFormDirector())
            .showMessageBox("Создать письмо?", formNode, 
               NotifyDialogForm.Type.QUESTION,
               NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL)
             .equals(NotifyDialogForm.DialogActions.RESULT_CANCEL))      
      {
        return;
      }      
      
      (new Documents(director)).invokeManually();
    }
  }

  /**
   * Finishes the claim by rejecting it in the background, with no action checker, unlike Accept.
   */
  public static class Reject extends BackgroundAction
  {
    public Reject(Director director)
    {
      super(REJECT, "Отклонить", UiUtils
          .createDefaultIcon(FontAwesome.TIMES, 11f, UIManager.getColor("Widget.headerTextColor")), "Отклонить", null,
          null, director);

      setActionCode(62);
    }

    @Override
    protected void beforeDoing()
    {
      setDoAnyway(((FormDirector) ((MainApplet) appNode).getFormDirector())
          .showMessageBox("Вы хотите отклонить претензию?",
              formNode, NotifyDialogForm.Type.QUESTION,
              NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL)
              .equals(NotifyDialogForm.DialogActions.RESULT_OK));
    }

    @Override
    protected void doIt() throws Exception
    {
      ((ManagerEditClaimFormTransformer) ((WidgetDirector) director).getTransformer()).reject();
    }

    /**
     * Disables this action and the director's ACCEPT action, reports completion, opens the claims
     * list and then offers to create a notice letter.
     */
    @Override
    public void onSuccess(Object result)
    {

      setEnabled(false);
      director.getAction(ACCEPT).setEnabled(false);

      ( (FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Претензия завершена.",
          formNode, NotifyDialogForm.Type.SUCCESS);      

      // The navigation must run before the letter step: getClaimsListForm stays null until
      // ToClaimsList's doIt has stored the opened list form.
      ToClaimsList toClaimsListAction = new ToClaimsList(director);
      toClaimsListAction.invokeManually();
      
      if(((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Создать письмо?", formNode, 
          NotifyDialogForm.Type.QUESTION,
          NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL)
        .equals(NotifyDialogForm.DialogActions.RESULT_OK))
      {
        // The letter is built from the claim still held by this form's transformer, and its edit
        // form is opened from the claims list node captured above.
        new CreateNoticeLetter(director, toClaimsListAction.getClaimsListForm()).invokeManually();
      }
      
    }

    /**
     * Shows the message of the exception's cause rather than that of the exception itself.
     */
    @Override
    protected void onError(Exception e)
    {
      ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
          "Ошибка завершения претензи:\n" + e.getCause().getMessage(), formNode, NotifyDialogForm.Type.ERROR);
    }
  }

  /**
   * Finishes the claim by accepting it: confirmation in beforeDoing, transformer.accept() in the
   * background, then the same completion steps as Reject.
   */
  public static class Accept extends BackgroundAction
  {
    public Accept(Director director)
    {
      super(ACCEPT, "Кредитовать", UiUtils
          .createDefaultIcon(FontAwesome.CHECK, 11f, UIManager.getColor("Widget.headerTextColor")), "Кредитовать",
          null, null, director);

      setActionCode(62);

      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      actionChecker.addChecker(new ActionChecker()
      {
        @Override
        public boolean check() throws Exception
        {
          ManagerEditClaimFormTransformer transformer = (ManagerEditClaimFormTransformer) ((WidgetDirector) director).getTransformer();

          return transformer.checkActionsStates() && !transformer.isNewClaim();
        }
      });

      setChecker(actionChecker);
    }

    @Override
    protected void beforeDoing()
    {
      // Passes true to setDoAnyway only when the user answers OK to the question about finishing
      // the claim.
      setDoAnyway(((FormDirector) ((MainApplet) appNode).getFormDirector())
          .showMessageBox("Вы хотите завершить претензию?",
              formNode, NotifyDialogForm.Type.QUESTION,
              NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL)
              .equals(NotifyDialogForm.DialogActions.RESULT_OK));
    }

    @Override
    protected void doIt() throws Exception
    {
      ((ManagerEditClaimFormTransformer) ((WidgetDirector) director).getTransformer()).accept();
    }

    /**
     * Same sequence as Reject: disable, success message, switch to the claims list, then an
     * optional notice letter tied to that list node.
     */
    @Override
    public void onSuccess(Object result)
    {
      setEnabled(false);
      director.getAction(ACCEPT).setEnabled(false);

      ( (FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Претензия завершена.",
          formNode, NotifyDialogForm.Type.SUCCESS);      

      ToClaimsList toClaimsListAction = new ToClaimsList(director);
      toClaimsListAction.invokeManually();
      
      if(((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Создать письмо?", formNode, 
          NotifyDialogForm.Type.QUESTION,
          NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL)
        .equals(NotifyDialogForm.DialogActions.RESULT_OK))
      {
        new CreateNoticeLetter(director, toClaimsListAction.getClaimsListForm()).invokeManually();
      }      
    }

    @Override
    protected void onError(Exception e)
    {
      ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
          "Ошибка завершения претензии:\n" + e.getCause().getMessage(), formNode, NotifyDialogForm.Type.ERROR);
    }
  }

  /**
   * Prints the claim currently held by the transformer using the printable claim form.
   */
  public static class Print extends CommandPrint
  {

    public Print(Director director)
    {
      super(director, PRINT);

      setActionCode(0);
    }

    @Override
    protected void doIt() throws Exception
    {
      Claim claim = ( (ManagerEditClaimFormTransformer) ((WidgetDirector) director).getTransformer()).getClaim();

      // The delegate is rebuilt on every run, so the print reflects the claim at click time;
      // CommandPrint's own doIt then uses businessObjectDelegate.
      businessObjectDelegate = new ClaimDelegate(claim, PrintableClaimForm.class.getName());

      super.doIt();
    }

  }

  /**
   * Opens the documents list of the current claim; Save also calls it directly after the user
   * accepts the letter prompt.
   */
  public static class Documents extends BaseAction
  {
    public Documents(Director director)
    {
      super(DOCUMENTS, "Документы по претензии", UiUtils
          .createDefaultIcon(FontAwesome.FILES_O, 11f, UIManager.getColor("Widget.headerTextColor")), "Документы по претензии", null,
          null, director);

      setActionCode(65);
    }

    @Override
    protected void doIt() throws Exception
    {
      CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);

      // The form name is the form class name joined with '#' to the caption shown for the form.
      commandSwitchForm.putParameter("param_form_name", ClaimDocsListForm.class.getName() + "#" + "Документы по претензии      ");
      
      // The ClaimId filter value is an OID object built from the claim's oid, whereas
      // CreateNoticeLetter puts the oid into its criteria as a string.
      AuCriteria criteria  = new AuCriteria ("ClaimId", new OID( ((ManagerEditClaimFormTransformer) ((WidgetDirector) director).getTransformer()).getClaim().getOid()));
      commandSwitchForm.putParameter("param_filter", criteria);

      // The root level name places the opened form under the claims section, as in ToClaimsList
      // and CreateNoticeLetter.
      commandSwitchForm.putParameter("param_root_level_name", "Претензии");

      // Performs the switch directly with a null event, while ToClaimsList uses invokeManually.
      commandSwitchForm.actionPerformed(null);
    }
  }
  
 /*
  * Переход к списку претензий.
  */
  private static class ToClaimsList extends BaseAction
  {
    /**
     * Holds the form opened by the last doIt; it stays null until doIt has run.
     */
    private UiNode claimsListForm;
    
    public ToClaimsList(Director director)
    {
      super(TO_CLAIMS_LIST, director);
    }

    @Override
    protected void doIt() throws Exception
    {
      CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
      
      commandSwitchForm.putParameter("param_form_name", ManagerClaimsListForm.class.getName() + "#" + "Список претензий");
      commandSwitchForm.putParameter("param_root_level_name", "Претензии");
      
      commandSwitchForm.invokeManually();
      
      // Reads the last opened form right after the switch, so the value is the claims list only if
      // the switch opened it before this line runs.
      claimsListForm = ((FormDirector) ((MainApplet) appNode).getFormDirector()).getLastOpenedForm();
    }

    public UiNode getClaimsListForm()
    {
      return claimsListForm;
    }
  }
  
 /*
  * Оформить новый бланк письма.
  */
  private static class CreateNoticeLetter extends BackgroundAction
  {
    /**
     * List form node from which the letter edit form is opened after the claim form has been left.
     */
    private UiNode sourceClaimsListForm;
    /**
     * Built in doIt and read in onSuccess, so onSuccess relies on doIt having run first.
     */
    private AuCriteria crit;
    
    private CreateNoticeLetter(Director director, UiNode sourceClaimsListForm)
    {
      super(CREATE_NOTICE_LETTER, director);
      setActionCode(73);
      this.sourceClaimsListForm = sourceClaimsListForm;
    }

    @Override
    protected void doIt() throws Exception
    {
      ManagerEditClaimFormTransformer transformer = (ManagerEditClaimFormTransformer) ( (WidgetDirector) director)
          .getTransformer();
      
      // Example: a claim whose oid prints as 42 gives criteria ClaimId "42" and Template "true";
      // after create returns the new letter's id, OID holds that id too.
      crit  = new AuCriteria ("ClaimId", transformer.getClaim().getOid().toString());
      crit.setCriterion("Template", "true");
      
      // The same criteria object serves both as input to create and, with the new OID added, as
      // the filter of the letter form.
      crit.setCriterion("OID", transformer.create(NoticeLetter.class.getName(), crit).toString());

    }

    /**
     * Opens EditNoticeLetterForm from the stored list node, filtered by the criteria that identify
     * the newly created letter.
     */
    @Override
    protected void onSuccess(Object param) throws Exception
    {
      CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, sourceClaimsListForm);

      commandSwitchForm.putParameter("param_form_name", EditNoticeLetterForm.class.getName() + "#" + "Письмо");
      commandSwitchForm.putParameter("param_filter", crit);
      commandSwitchForm.putParameter("param_root_level_name", "Претензии");

      commandSwitchForm.actionPerformed(null);      
    }

    
  }  
}
