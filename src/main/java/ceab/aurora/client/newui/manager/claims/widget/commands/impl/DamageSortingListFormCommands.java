/*
 * Provides the print action for the damage sorting document form. Print takes the document from
 * the form's DamageSortingListFormTransformer and wraps it in an AbstractClaimDocumentDelegate
 * bound to PrintableDamageSortingListForm. It records the document's OID as the application
 * property DamageSortingListId, then hands over to CommandPrint.
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.manager.claims.data.impl.DamageSortingListFormTransformer;
import ceab.aurora.client.newui.print.impl.AbstractClaimDocumentDelegate;
import ceab.aurora.client.newui.print.impl.PrintableDamageSortingListForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;

/**
 * 
 * Команды административной части формы акта разбраковки
 *
 */
public class DamageSortingListFormCommands {
	public static final String PRINT="PRINT";
	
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
			DamageSortingList damageSortingList = 
					((DamageSortingListFormTransformer)((WidgetDirector)director).getTransformer()).
					getDamageSortingList();

			// The delegate and the property are set before super.doIt(), so the inherited print
			// step sees this document.
			businessObjectDelegate=new AbstractClaimDocumentDelegate(damageSortingList, 
					PrintableDamageSortingListForm.class.getName());
			
			((MainApplet)this.appNode).getApplication().putProperty("DamageSortingListId", damageSortingList.getOid());
			
			super.doIt();
		}
	}
}
