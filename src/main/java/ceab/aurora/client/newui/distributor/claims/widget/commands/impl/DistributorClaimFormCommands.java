/*
 * Defines the History, Print and Documents actions for a distributor's claim form. Print and
 * Documents both read the current Claim from the DistributorClaimTransformer reached by casting
 * the director to WidgetDirector. Print wraps that claim in a ClaimDelegate tied to
 * PrintableClaimForm and hands it to the base CommandPrint. Documents switches to
 * ClaimDocsListForm, filtered by the claim's OID under the "ClaimId" key, the same key
 * ClaimsDocsListFormCommands.Open uses for claim-level documents.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorClaimTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.impl.ClaimDocsListForm;
import ceab.aurora.client.newui.print.impl.ClaimDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.ui.distributor.claims.print.PrintableClaimForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorClaimFormCommands
{
  public static final String HISTORY = "HISTORY";

  public static class History extends BaseAction
  {
    public History(Director director)
    {
      super(HISTORY, "История", UiUtils.createDefaultIcon(FontAwesome.REFRESH, 11f, UIManager.getColor("Widget" +
              ".headerTextColor")), "История", null, null, director);
      setActionCode(0);
    }

    @Override
    protected void doIt() throws Exception
    {

    }
  }

  public static final String PRINT = "PRINT";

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
      // The claim is read at click time, so printing uses whatever claim the transformer holds
      // when the button is pressed.
      Claim bo = ((DistributorClaimTransformer) ((WidgetDirector) director).getTransformer()).getClaim();
      // Assigned before super.doIt, which prints using this delegate.
      businessObjectDelegate = (new ClaimDelegate(bo, PrintableClaimForm.class.getName()));
      super.doIt();
    }
  }

  public static final String DOCUMENTS = "DOCUMENTS";

  public static class Documents extends BaseAction
  {
    public Documents(Director director)
    {
      super(DOCUMENTS, "Документы по претензии", UiUtils.createDefaultIcon(FontAwesome.FILES_O, 11f, UIManager.getColor("Widget" +
              ".headerTextColor")), "Документы по претензии", null, null, director);
      setActionCode(65);
    }

    @Override
    protected void doIt() throws Exception
    {
      CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
      commandSwitchForm.putParameter("param_form_name", ClaimDocsListForm.class.getName() + "#Документы по претензии");
      // The claim's OID is wrapped in a new OID before it goes into the filter.
      AuCriteria filter = new AuCriteria("ClaimId", new OID(((DistributorClaimTransformer) ((WidgetDirector) director).getTransformer()).getClaim().getOid()));
      commandSwitchForm.putParameter("param_filter", filter);
      // Same root level name that Open passes when it leaves the documents list.
      commandSwitchForm.putParameter("param_root_level_name", "Претензии");
      commandSwitchForm.actionPerformed(null);
    }
  }
}
