/*
 * Prints the discount request shown on the form. The request comes from the form's
 * DiscountRequestFormTransformer. It is wrapped with PrintableDiscountRequestForm's class name in
 * an AbstractClaimDocumentDelegate, and its OID is stored as the application property
 * "DiscountRequestId". The base CommandPrint then prints it.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.distributor.claims.data.impl.DiscountRequestFormTransformer;
import ceab.aurora.client.newui.print.impl.PrintableDiscountRequestForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;

public class DiscountRequestFormCommands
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
      DiscountRequest bo = ((DiscountRequestFormTransformer) ((WidgetDirector) director).getTransformer()).getDiscountRequest();
      businessObjectDelegate = (new ceab.aurora.client.newui.print.impl.AbstractClaimDocumentDelegate(bo,
              PrintableDiscountRequestForm.class.getName()));
      ((MainApplet) appNode).getApplication().putProperty("DiscountRequestId", bo.getOid());
      // Runs last, so printing sees this request's delegate and the stored id.
      super.doIt();
    }
  }
}
