/*
 * Supplies print, save and send actions for the damage sorting list edit form, each reaching the
 * form's transformer through the director cast to WidgetDirector. Print validates and fetches the
 * document, wraps it in a print delegate and records its id as an application property. It then
 * runs the inherited print step. Save and Send call the transformer in doIt, and their success and
 * error callbacks show a message box through the applet's form director. Only Send leaves the form
 * after success.
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.claims.data.impl.EditDamageSortingListFormTransformer;
import ceab.aurora.client.newui.print.impl.AbstractClaimDocumentDelegate;
import ceab.aurora.client.newui.print.impl.PrintableDamageSortingListForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditDamageSortingListFormCommands {
	public static final String PRINT = "PRINT";
	public static final String SAVE = "SAVE";
	public static final String SEND = "SEND";

	public static class Print extends CommandPrint {
        public Print(Director director) {
            super(director, EditDamageSortingListFormCommands.PRINT);
            setActionCode(0);
        }

        protected void doIt() throws Exception {
            // The director's transformer must be an EditDamageSortingListFormTransformer, or the
            // cast throws before anything is printed.
            EditDamageSortingListFormTransformer transformer = (EditDamageSortingListFormTransformer)((WidgetDirector)director).getTransformer();
            // checkBO runs before the list is read; if it throws, neither the delegate nor the id
            // property is set.
            transformer.checkBO();
            DamageSortingList damageSortingList = transformer.getDamageSortingList();
            // The delegate and the DamageSortingListId property are assigned before super.doIt, so
            // they are in place when the inherited print step runs.
            businessObjectDelegate = new AbstractClaimDocumentDelegate(damageSortingList, PrintableDamageSortingListForm.class.getName());
            ((MainApplet)appNode).getApplication().putProperty("DamageSortingListId", damageSortingList.getOid());
            super.doIt();
        }
    }
	
	public static class Save extends BackgroundAction {
		
		public Save(Director director) {
            super(EditDamageSortingListFormCommands.SAVE,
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
		 * A successful save only shows a notice; the form stays open for further editing.
		 */
		@Override
        protected void onSuccess(Object param) throws Exception {
			((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Документ сохранен", formNode, NotifyDialogForm.Type.SUCCESS);
        }

        /**
         * The message text is taken from the cause of the exception, not from the exception
         * itself.
         */
        @Override
        protected void onError(Exception e) {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Ошибка сохранения документа:\n" + e.getCause().getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }
	}
	
	public static class Send extends BackgroundAction {
		
		public Send(Director director) {
            super(EditDamageSortingListFormCommands.SEND,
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
		 * After a successful send, the notice is shown against formNode, and then the director
		 * goes back to that form's parent node.
		 */
		@Override
        protected void onSuccess(Object param) throws Exception {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Документ отправлен", formNode, NotifyDialogForm.Type.SUCCESS);
            ((WidgetDirector)director).back(formNode.getParentNode());
        }
	
        /**
         * The shown text comes from the wrapped cause's message, appended directly after the
         * colon.
         */
        @Override
        protected void onError(Exception e) {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Ошибка сохранения претензии:" + e.getCause().getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }
		
    }
}
