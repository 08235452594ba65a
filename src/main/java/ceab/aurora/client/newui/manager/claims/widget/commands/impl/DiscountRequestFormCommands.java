/*
 * Provides the print action for the discount request form. Print reads the request from
 * DiscountRequestFormTransformer and wraps it in an AbstractClaimDocumentDelegate for
 * PrintableDiscountRequestForm. It stores the request's OID under the application property
 * DiscountRequestId, and only then calls CommandPrint.doIt.
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.manager.claims.data.impl.DiscountRequestFormTransformer;
import ceab.aurora.client.newui.print.impl.AbstractClaimDocumentDelegate;
import ceab.aurora.client.newui.print.impl.PrintableDiscountRequestForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;

/**
 * 
 * Команды административной части формы запроса на скидку
 * 
 */
public class DiscountRequestFormCommands {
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
			DiscountRequest discountRequest = 
					((DiscountRequestFormTransformer)((WidgetDirector)director).getTransformer()).
					getDiscountRequest();

			// businessObjectDelegate is an inherited field; assigning it on each run ties printing
			// to the request currently loaded in the transformer.
			businessObjectDelegate=new AbstractClaimDocumentDelegate(discountRequest, PrintableDiscountRequestForm.class.getName());
			
			((MainApplet)this.appNode).getApplication().putProperty("DiscountRequestId", discountRequest.getOid());
			
			super.doIt();
		}
	}	
}
