/*
 * Defines the header commands of a single-claim form. One command makes the shown claim editable
 * after a yes/no dialog, one prints it, and one opens its documents list. Each command reads the
 * current claim from the director's transformer, cast to ManagerClaimFormTransformer, so it works
 * only on a WidgetDirector whose transformer has that type. Navigation goes through
 * CommandSwitchForm, whose form name parameter joins a form class name and a display title with
 * "#".
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.claims.data.impl.ManagerClaimFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.impl.ClaimDocsListForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.ManagerClaimsListForm;
import ceab.aurora.client.newui.print.impl.ClaimDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.ui.employee.claims.print.PrintableClaimForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerClaimFormCommands {

   /**
    * MAKE_EDITABLE is also written as a literal in MakeEditable.onSuccess, so renaming the
    * constant alone does not change that lookup.
    */
   public static final String MAKE_EDITABLE = "MAKE_EDITABLE";
   public static final String PRINT = "PRINT";
   public static final String DOCUMENTS = "DOCUMENTS";

   /**
    * Команда изменения статуса претензии
    */
   public static class MakeEditable
   extends BackgroundAction {

      /**
       * Both are captured in beforeDoing and read again by doIt, so doIt depends on beforeDoing
       * having run first for the same invocation.
       */
      private Claim claim;
      private ManagerClaimFormTransformer transformer;

      public MakeEditable(Director director) {
         super(MAKE_EDITABLE, "Сделать редактируемой", UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11f, UIManager.getColor("Widget.headerTextColor")),
               "Сделать редактируемой", null, null, director);
         setActionCode(62);
      }

      protected void beforeDoing() {
         transformer = (ManagerClaimFormTransformer) ((WidgetDirector) director).getTransformer();
         claim = transformer.getClaim();
         // The doAnyway flag is true only when the dialog returns RESULT_OK; Cancel or any other
         // result leaves it false.
         setDoAnyway(((FormDirector) ((MainApplet) this.appNode).getFormDirector()).showMessageBox(
               "Вы действительно хотите сделать претензию " + claim.getClaimNumber() + " редактируемой?",
               formNode, NotifyDialogForm.Type.QUESTION,
               NotifyDialogForm.DialogActions.RESULT_OK,
               NotifyDialogForm.DialogActions.RESULT_CANCEL
         ).equals(NotifyDialogForm.DialogActions.RESULT_OK));
      }

      protected void doIt() throws Exception {
         transformer.setEditable(claim);
      }

      public void onSuccess(Object result) {
         // Disables this instance and also the action the director holds under the key, which need
         // not be the same object.
         setEnabled(false);
         director.getAction("MAKE_EDITABLE").setEnabled(false);
         ((FormDirector) ((MainApplet) this.appNode).getFormDirector()).showMessageBox(
               "Статус изменен",
               formNode, NotifyDialogForm.Type.SUCCESS
         );

         // Переход к списку претензий
         CommandSwitchForm csf = new CommandSwitchForm(director, formNode);
         // After a successful change the user is sent back to the claims list; the text after "#"
         // and the root level name are passed as plain strings.
         csf.putParameter("param_form_name", ManagerClaimsListForm.class.getName()+"#"+"Список претензий");
         csf.putParameter("param_root_level_name", "Претензии");
         csf.actionPerformed(null);

      }

      /**
       * The dialog shows the message of the exception's cause, not of the exception itself.
       */
      protected void onError(Exception ex) {
         ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
               "Ошибка изменения статуса претензии:\n" + ex.getCause().getMessage(),
               formNode, NotifyDialogForm.Type.ERROR
         );
      }
   }

   public static class Print
   extends CommandPrint {

      public Print(Director director) {
         super(director, PRINT);
         setActionCode(0);
      }

      /**
       * The delegate is rebuilt on every print from the claim the transformer holds at that
       * moment, and only then does the inherited print logic run.
       */
      protected void doIt() throws Exception {
         Claim claim = ((ManagerClaimFormTransformer) ((WidgetDirector) director).getTransformer()).getClaim();
         this.businessObjectDelegate = new ClaimDelegate(claim, PrintableClaimForm.class.getName());
         super.doIt();
      }
   }

   public static class Documents extends BaseAction {

      public Documents(Director director) {
         super(DOCUMENTS, "Документы по претензии", UiUtils.createDefaultIcon(FontAwesome.FILES_O, 11f, UIManager.getColor("Widget.headerTextColor")),
               "Документы по претензии", null, null, director);

         setActionCode(65);
      }

      protected void doIt() throws Exception {
         CommandSwitchForm csf = new CommandSwitchForm(director, formNode);
         // The trailing spaces are part of the title string that is passed on; the list form's
         // Documents command passes a different number of them.
         csf.putParameter("param_form_name", ClaimDocsListForm.class.getName()+"#"+"Документы по претензии    ");
         // Restricts the documents list to the current claim through a "ClaimId" criterion built
         // from the claim's OID.
         AuCriteria filter = new AuCriteria("ClaimId", new OID(((ManagerClaimFormTransformer) ((WidgetDirector) director).getTransformer())
               .getClaim().getOid()));
         csf.putParameter("param_filter", filter);
         csf.putParameter("param_root_level_name", "Претензии");
         csf.actionPerformed(null);
      }

   }


}
