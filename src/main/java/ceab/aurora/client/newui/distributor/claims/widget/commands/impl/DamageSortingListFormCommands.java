/*
 * Prints the damage sorting list shown on the form. The list comes from the form's
 * DamageSortingListFormTransformer. It is wrapped with the printable form's class name in an
 * AbstractClaimDocumentDelegate, and its OID is stored as the application property
 * "DamageSortingListId". The base CommandPrint then does the printing.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.distributor.claims.data.impl.DamageSortingListFormTransformer;
import ceab.aurora.client.newui.print.impl.PrintableDamageSortingListForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;

public class DamageSortingListFormCommands
{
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
      DamageSortingList bo = ((DamageSortingListFormTransformer) ((WidgetDirector) director).getTransformer()).getDamageSortingList();
      businessObjectDelegate = (new ceab.aurora.client.newui.print.impl.AbstractClaimDocumentDelegate(bo,
              PrintableDamageSortingListForm.class.getName()));
      ((MainApplet) appNode).getApplication().putProperty("DamageSortingListId", bo.getOid());
      // The delegate and the property are both set before this call, which performs the print with
      // them.
      super.doIt();
    }
  }
}
