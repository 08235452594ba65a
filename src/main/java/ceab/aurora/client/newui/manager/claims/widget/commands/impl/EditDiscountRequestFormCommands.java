/*
 * Supplies print, save, send and list-switch actions for the discount request edit form. Print
 * takes the discount request from the form's transformer, wraps it in a print delegate and stores
 * its id under DiscountRequestId, then runs the inherited print step. Save and Send call save or
 * send on the transformer, reached through the director cast to WidgetDirector. Their callbacks
 * report the outcome in a message box through the applet's form director, and Send then returns to
 * the parent form. SwitchList asks the form's own director to toggle between the full and partial
 * list.
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.claims.data.impl.EditDiscountRequestFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.impl.EditDiscountRequestFormDirector;
import ceab.aurora.client.newui.print.impl.AbstractClaimDocumentDelegate;
import ceab.aurora.client.newui.print.impl.PrintableDiscountRequestForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditDiscountRequestFormCommands {
	public static final String PRINT = "PRINT";
	public static final String SAVE = "SAVE";
	public static final String SEND = "SEND";
	public static final String SWITCHLIST = "SWITCHLIST";
	
	public static class Print extends CommandPrint {
		public Print(Director director) {
            super(director, EditDiscountRequestFormCommands.PRINT);
            setActionCode(0);
        }
		
		@Override
        protected void doIt() throws Exception {
			// The director must be a WidgetDirector whose transformer is an
			// EditDiscountRequestFormTransformer, otherwise the casts throw ClassCastException.
			DiscountRequest discountRequest  = ((EditDiscountRequestFormTransformer)((WidgetDirector)director).getTransformer()).getDiscountRequest();
            // The delegate and the id property are assigned before super.doIt, so the inherited
            // print step works on this request.
            businessObjectDelegate = new AbstractClaimDocumentDelegate(discountRequest, PrintableDiscountRequestForm.class.getName());
            ((MainApplet)appNode).getApplication().putProperty("DiscountRequestId", discountRequest.getOid());
            super.doIt();	
		}
	}
	
	public static class Save extends BackgroundAction {
		
		public Save(Director director) {
            super(EditDiscountRequestFormCommands.SAVE,
                  "Сохранить",
                  UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O,
                                            11,
                                            UIManager.getColor("Widget.headerTextColor")),
                  "Сохранить",
                  null, null, director);
            setActionCode(0);
        }
		
		@Override
        protected void doIt() throws Exception {
            ((WidgetDirector)director).getTransformer().save("");
        }
		
		/**
		 * A successful save only reports itself; the form remains open.
		 */
		@Override
        protected void onSuccess(Object param) {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Документ сохранен", formNode, NotifyDialogForm.Type.SUCCESS);
        }

        /**
         * The text after the colon is taken from the exception's cause.
         */
        @Override
        protected void onError(Exception e) {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Ошибка сохранения документа: " + e.getCause().getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }
	}
	
	public static class Send extends BackgroundAction {
		
		public Send(Director director) {
            super(EditDiscountRequestFormCommands.SEND,
                  "Отправить",
                  UiUtils.createDefaultIcon(FontAwesome.PAPER_PLANE,
                                            11,
                                            UIManager.getColor("Widget.headerTextColor")),
                  "Отправить",
                  null, null, director);
            setActionCode(0);
        }
		
		@Override
        protected void doIt() throws Exception {
			((WidgetDirector)director).getTransformer().send("");
        }
		
		/**
		 * The notice is shown against formNode first, and then the director moves back to that
		 * form's parent node, leaving this form after a successful send.
		 */
		@Override
        protected void onSuccess(Object param) {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Документ отправлен", formNode, NotifyDialogForm.Type.SUCCESS);
            ((WidgetDirector)director).back(formNode.getParentNode());
        }

        @Override
        protected void onError(Exception e) {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Ошибка отправки документа: " + e.getCause().getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }
	}
	
	/**
	 * This is a plain BaseAction, not a BackgroundAction like Save and Send, and it has no success
	 * or error callbacks.
	 */
	public static class SwitchList extends BaseAction {
		
		public SwitchList(Director director) {
            super(EditDiscountRequestFormCommands.SWITCHLIST,
                  "Полный/неполный список",
                  UiUtils.createDefaultIcon(FontAwesome.LIST,
                                            11,
                                            UIManager.getColor("Widget.headerTextColor")),
                  "Полный/неполный список",
                  null, null, director);
            setActionCode(0);
        }
		
		@Override
        protected void doIt() throws Exception {
			// With any director other than EditDiscountRequestFormDirector, the action does
			// nothing instead of failing on a cast.
			if (director instanceof EditDiscountRequestFormDirector) {
				((EditDiscountRequestFormDirector)director).switchList();
			}
        }
	}
}
