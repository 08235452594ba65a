/*
 * Provides the Open and Create actions for the list of documents attached to a claim. Each action
 * is enabled through a single-selection checker that first pushes the selected data into the
 * form's ClaimDocsListFormTransformer via updateButtonsState, then asks it for isCanOpen or
 * isCanCreate. Open maps the selected document's name to a target form and an AuCriteria filter,
 * then switches forms through CommandSwitchForm. The transformer, taken from the director cast to
 * WidgetDirector, is the shared state that supplies both the button flags and the owning claim.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.distributor.claims.data.impl.ClaimDocsListFormTransformer;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModel;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DamageSortingListForm;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DiscountRequestForm;
import ceab.aurora.client.newui.distributor.claims.widget.impl.NoticeLetterForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ClaimsDocsListFormCommands
{
  public static final String OPEN = "OPEN";

  public static class Open extends BaseAction
  {
    /**
     * List widget whose single selected row is read in doIt.
     */
    private GenericWidget widget;

    public Open(Director director, GenericWidget widget)
    {
      super(OPEN, "Открыть", UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN, 11f, UIManager.getColor("Widget" +
              ".headerTextColor")), "Открыть документ", null, null, director);
      setActionCode(0);

      this.widget = widget;

      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      // check selection
      actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget)
      {
        @Override
        public boolean check() throws Exception
        {
          // The cast assumes the director is a WidgetDirector whose transformer is a
          // ClaimDocsListFormTransformer; otherwise the check throws ClassCastException.
          ClaimDocsListFormTransformer transformer = ((ClaimDocsListFormTransformer) ((WidgetDirector) director).getTransformer());
          // When the selection is not exactly one row, the check returns false before the
          // transformer's button state is touched.
          if (!super.check()) return false;
          // Must run before isCanOpen so the flag reflects the row selected now, not an earlier
          // one.
          transformer.updateButtonsState(getData());
          return transformer.isCanOpen();
        }
      });

      setChecker(actionChecker);
    }

    @Override
    protected void doIt() throws Exception
    {
      ClaimDocsListItemModel selectedModel = (ClaimDocsListItemModel) widget.getSelectedObject();

      ClaimDocsListFormTransformer transformer = (ClaimDocsListFormTransformer) ((WidgetDirector) director).getTransformer();

      // Each matching branch below sets both formName and crit.
      String formName = null;
      AuCriteria crit = new AuCriteria();
      // Names are trimmed first. The first two kinds match case-insensitively on the whole name.
      // Letters match by a case-sensitive "Письмо" prefix, so "Письмо клиенту" opens
      // NoticeLetterForm but "письмо" throws.
      if (selectedModel.getName().trim().equalsIgnoreCase("Акт разбраковки"))
      {
        // The target form name is the class name, '#', then a title. Both this kind and the next
        // are filtered by the owning claim's OID taken from the transformer.
        formName = DamageSortingListForm.class.getName() + "#Акт разбраковки";
        crit.setCriterion("ClaimId", transformer.getClaim().getOid());
      } else if (selectedModel.getName().trim().equalsIgnoreCase("Запрос на скидку"))
      {
        formName = DiscountRequestForm.class.getName() + "#Запрос на скидку";
        crit.setCriterion("ClaimId", transformer.getClaim().getOid());
      }else if (selectedModel.getName().trim().startsWith("Письмо"))
      {
        formName = NoticeLetterForm.class.getName() + "#Письмо";
        // Letters are filtered by the selected row's own id wrapped in an OID, not by the claim.
        crit.setCriterion("OID", new OID(Integer.valueOf(selectedModel.getId())));
      }
      else throw new AuErrorException("Документ " + selectedModel.getName() + " не определен");     

      // Reached only if one of the three names matched; any other name has already raised
      // AuErrorException without switching forms.
      CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
      commandSwitchForm.putParameter("param_form_name", formName);
      commandSwitchForm.putParameter("param_filter", crit);
      commandSwitchForm.putParameter("param_root_level_name", "Претензии");
      // The switch is triggered directly with a null event, after all three parameters are in
      // place.
      commandSwitchForm.actionPerformed(null);
    }
  }

  public static final String CREATE = "CREATE";

  public static class Create extends BaseAction
  {
    private GenericWidget widget;

    public Create(Director director, GenericWidget widget)
    {
      super(CREATE, "Создать", UiUtils.createDefaultIcon(FontAwesome.PLUS, 11f, UIManager.getColor("Widget.headerTextColor")), "Создать документ", null, null,
              director);
      setActionCode(0);
      this.widget = widget;

      // set action checker
      ActionCheckerImpl actionChecker = new ActionCheckerImpl();
      // check selection
      actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget)
      {
        @Override
        public boolean check() throws Exception
        {
          // Same pattern as Open's checker, but the enable decision comes from isCanCreate after
          // the button state is refreshed from the selection.
          ClaimDocsListFormTransformer transformer = ((ClaimDocsListFormTransformer) ((WidgetDirector) director).getTransformer());
          if (!super.check()) return false;
          transformer.updateButtonsState(getData());
          return transformer.isCanCreate();
        }
      });

      setChecker(actionChecker);
    }

    @Override
    protected void doIt() throws Exception
    {

    }
  }
}
