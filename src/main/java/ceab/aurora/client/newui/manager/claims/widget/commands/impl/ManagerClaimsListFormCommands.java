/*
 * Defines the commands of the manager claims list: refresh, open, make editable, delete and
 * documents. Every command except RefreshList works on the row selected in a grid widget, read as
 * a ClaimsListItemModel. That model's string id is parsed into an OID for calls through the
 * director's ManagerClaimsListFormTransformer. Each of those commands guards its enabled state
 * with an ActionCheckerImpl holding a single-selection checker, and MakeEditable and Delete add a
 * claim state rule. MakeEditable and Delete ask for confirmation, call the transformer, show a
 * result dialog, then reload and redraw the widget.
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.ManagerClaimsListFormTransformer;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListItemModel;
import ceab.aurora.client.newui.manager.claims.widget.impl.ClaimDocsListForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.ManagerClaimForm;
import ceab.aurora.client.newui.manager.claims.widget.impl.ManagerEditClaimForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.InvisibleFormLoader;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerClaimsListFormCommands {

   /**
    * MAKE_EDITABLE and DOCUMENTS have the same values as the keys of the single-claim form
    * commands.
    */
   public static final String REFRESHLIST = "REFRESHLIST";
   public static final String OPENCLAIM = "OPENCLAIM";
   public static final String MAKE_EDITABLE = "MAKE_EDITABLE";
   public static final String DELETE = "DELETE";
   public static final String DOCUMENTS = "DOCUMENTS";

   /**
    * Команда для обновления списка претензий
    */
   public static class RefreshList extends BackgroundAction {
      private GenericWidget headerWidget;
      private GenericWidget centerWidget;

      public RefreshList(Director director, GenericWidget headerWidget, GenericWidget centerWidget) {
         super(REFRESHLIST, "Обновить", UiUtils.createDefaultIcon(FontAwesome.UNDO, 11f, UIManager.getColor("Widget.headerTextColor")),
               "Обновить список", null, null, director);
         setActionCode(60);
         this.headerWidget = headerWidget;
         this.centerWidget = centerWidget;
      }

      /**
       * Each widget reloads its datasource before redrawing, header first, then center, each with
       * its own new EmptyFilterStub.
       */
      protected void doIt() throws Exception {
         headerWidget.getDatasource().reload(new EmptyFilterStub());
         headerWidget.refresh(new EmptyFilterStub());
         centerWidget.getDatasource().reload(new EmptyFilterStub());
         centerWidget.refresh(new EmptyFilterStub());
      }
   }

   /**
    * Команда для открытия / редактирования претензии
    */
   public static class OpenClaim extends BaseAction {

      private GroupGridWidget widget;

      public OpenClaim(Director director, GroupGridWidget widget) {
         super(OPENCLAIM, "Открыть претензию", UiUtils.createDefaultIcon(FontAwesome.LIST_ALT, 11f, UIManager.getColor("Widget.headerTextColor")),
               "Открыть претеннзию для просмотра или редактирвоания", null, null, director);
         setActionCode(60);
         // The single-selection checker guards the command, and doIt relies on it by casting the
         // selected object without checking it for null.
         ActionCheckerImpl checker = new ActionCheckerImpl();
         checker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
         setChecker(checker);
         this.widget = widget;
      }

      protected void doIt() throws Exception {
         CommandSwitchForm csf = new CommandSwitchForm(director, formNode);
         ClaimsListItemModel model = (ClaimsListItemModel) widget.getSelectedObject();
         // A row whose state text equals descriptions entry 0, 1 or 2 opens the edit form, which
         // is also told to ask before closing; any other state opens the view form. For example, a
         // row whose state equals descriptions[1] gets ManagerEditClaimForm and
         // param_ask_when_closing set to true.
         if (!model.getState().equals(Claim.State.descriptions[1])
               && !model.getState().equals(Claim.State.descriptions[2])
               && !model.getState().equals(Claim.State.descriptions[0])) {
            csf.putParameter("param_form_name", ManagerClaimForm.class.getName()+"#"+"Просмотр претензии");
         } else {
            csf.putParameter("param_form_name", ManagerEditClaimForm.class.getName()+"#"+"Редактирование претензии");
            csf.putParameter("param_ask_when_closing", true);
         }
         // The row id is a string parsed with Integer.valueOf; a non-numeric id throws
         // NumberFormatException before any switch happens.
         AuCriteria filter = new AuCriteria("ClaimId", new OID(Integer.valueOf(model.getId())));
         csf.putParameter("param_filter", filter);
         csf.putParameter("param_root_level_name", "Заявки и заказы");
         csf.actionPerformed(null);
      }
   }

   /**
    * Команда изменения статуса претензии
    */
   public static class MakeEditable
   extends BackgroundAction {

      private GenericWidget widget;

      public MakeEditable(Director director, GenericWidget widget) {
         super(MAKE_EDITABLE, "Сделать редактируемой",
               UiUtils.createDefaultIcon(FontAwesome.PENCIL_SQUARE_O, 11f, UIManager.getColor("Widget.headerTextColor")),
               "Сделать редактируемой", null, null, director);
         setActionCode(62);
         this.widget = widget;

         ActionCheckerImpl checker = new ActionCheckerImpl();
         // The anonymous checker adds a transformer rule on top of single selection; because &&
         // short-circuits, claimEditionIsAllowed is called only when the selection check passes.
         checker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget) {
            @Override
            public boolean check() throws Exception{
               return super.check() && ((ManagerClaimsListFormTransformer)((WidgetDirector) director).getTransformer())
                     .claimEditionIsAllowed((ClaimsListItemModel)getData());
            }
         });
         setChecker(checker);
      }

      protected void doIt() throws Exception {
         ClaimsListItemModel model = (ClaimsListItemModel) widget.getSelectedObject();
         // This null guard repeats what the checker enforces and reports a missing selection with
         // an error dialog.
         if (model == null) {
            ((FormDirector) ((MainApplet) this.appNode).getFormDirector()).showMessageBox(
                  "Пожалуйста, выберите претензию.", formNode, NotifyDialogForm.Type.ERROR
            );
            return;
         }
         ManagerClaimsListFormTransformer transformer = (ManagerClaimsListFormTransformer) ((WidgetDirector) director).getTransformer();
         // The full claim is fetched because the numeric state tested next comes from the Claim,
         // not from the row model.
         Claim claim = transformer.getClaim(new OID(Integer.valueOf(model.getId())));

         // Only claims whose numeric state is 4 or 5 go on; any other state shows the error dialog
         // and changes nothing.
         if (claim.getState() == 5 || claim.getState() == 4) {
            // Only an explicit RESULT_CANCEL aborts; any other dialog result goes on to
            // makeEditable.
            if (((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                  "Вы действительно хотите сделать претензию " + model.getClaimNumber() + " редактируемой?",
                  formNode, NotifyDialogForm.Type.QUESTION,
                  NotifyDialogForm.DialogActions.RESULT_OK,
                  NotifyDialogForm.DialogActions.RESULT_CANCEL
            ).equals(NotifyDialogForm.DialogActions.RESULT_CANCEL))
               return;

            transformer.makeEditable(claim);

            this.setEnabled(false);
            ((FormDirector) ((MainApplet) this.appNode).getFormDirector()).showMessageBox(
                  "Статус изменен",
                  formNode, NotifyDialogForm.Type.SUCCESS
            );
            // The list is reloaded after the success dialog so the row is redrawn from fresh data.
            widget.getDatasource().reload(new EmptyFilterStub());
            widget.refresh(new EmptyFilterStub());
         } else {
            ((FormDirector) ((MainApplet) this.appNode).getFormDirector()).showMessageBox(
                  "Сделать редактируемой можно только отклоненную или принятую претензию.",
                  formNode, NotifyDialogForm.Type.ERROR
            );
         }
      }
   }

   /**
    * Команда для удаления претензий
    */
   public static class Delete extends BackgroundAction {

      private GenericWidget widget;

      public Delete(Director director, GenericWidget widget) {
         super(DELETE, "Удалить", UiUtils.createDefaultIcon(FontAwesome.TIMES, 11f, UIManager.getColor("Widget.headerTextColor")),
               "Удалить претензию", null, null, director);

         setActionCode(64);

         this.widget = widget;
         ActionCheckerImpl checker = new ActionCheckerImpl();
         checker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget) {

            @Override
            public boolean check() throws Exception{
               // The result starts from the selection check, and &= keeps it false if that failed.
               // When the data is a ClaimsListItemModel, deletion also requires its state to equal
               // descriptions entry 0, 1 or 2, the same set OpenClaim sends to the edit form. For
               // example, one selected row in state descriptions[2] gives true && true. When the
               // data is another type, only the selection result counts.
               boolean result = super.check();
               if(getData() instanceof  ClaimsListItemModel) {
                  result &= ((ClaimsListItemModel) getData()).getState().equals(Claim.State.descriptions[0])
                        || ((ClaimsListItemModel) getData()).getState().equals(Claim.State.descriptions[1])
                        || ((ClaimsListItemModel) getData()).getState().equals(Claim.State.descriptions[2]);
               }
               return result;
            }
         });

         setChecker(checker);
      }

      protected void doIt() throws Exception {
         // The selected row is cast and used without a null check, relying on the single-selection
         // checker.
         ClaimsListItemModel model = (ClaimsListItemModel) widget.getSelectedObject();
         // As in MakeEditable, only RESULT_CANCEL stops the deletion; any other result deletes the
         // claim.
         if (((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
               "Вы действительно хотите удалить претензию " + model.getClaimNumber() + "?",
               formNode, NotifyDialogForm.Type.QUESTION,
               NotifyDialogForm.DialogActions.RESULT_OK,
               NotifyDialogForm.DialogActions.RESULT_CANCEL
         ).equals(NotifyDialogForm.DialogActions.RESULT_CANCEL))
            return;

         ((ManagerClaimsListFormTransformer) ((WidgetDirector) director).getTransformer())
               .delete(new OID(Integer.valueOf(model.getId())));
         ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
               "Претензия успешно удалена",
               formNode, NotifyDialogForm.Type.SUCCESS
         );
         // Reload and redraw come after the success dialog, so the grid is rebuilt from data
         // fetched after the deletion.
         widget.getDatasource().reload(new EmptyFilterStub());
         widget.refresh(new EmptyFilterStub());
      }

   }

   /**
    * Builds one CommandSwitchForm in the constructor with a fixed form name and root level. Each
    * doIt only sets param_filter to the selected row's ClaimId before switching, so the same
    * switch command and its other parameters are reused on every run.
    */
   public static class Documents extends BaseAction implements InvisibleFormLoader {

      private GenericWidget widget;
      private CommandSwitchForm csf;

      public Documents(Director director, GenericWidget widget) {
         super(DOCUMENTS,
               "Документы по претензии",
               UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 11f, UIManager.getColor("Widget.headerTextColor")),
               "Открыть список документов по претензии", null, null, director);
         setActionCode(65);

         ActionCheckerImpl checker = new ActionCheckerImpl();
         checker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
         setChecker(checker);

         this.widget = widget;
         csf = new CommandSwitchForm(director, formNode);
         csf.putParameter("param_form_name", ClaimDocsListForm.class.getName() + "#" + "Документы по претензии     ");
         csf.putParameter("param_root_level_name", "Претензии");
      }

      protected void doIt() throws Exception {
         ClaimsListItemModel model = (ClaimsListItemModel) widget.getSelectedObject();
         csf.putParameter("param_filter", new AuCriteria("ClaimId", new OID(Integer.valueOf(model.getId()))));
         csf.actionPerformed(null);
      }

      @Override
      public UiNode loadAndGetInvisibleForm(Object key) {
         // Passes the key through to the stored switch command, so this loader uses the same form
         // name and root level parameters as doIt.
         return csf.loadAndGetInvisibleForm(key);
      }
   }
}
