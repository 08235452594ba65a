/*
 * Supplies print, save and send actions for the notice letter edit form, all working through the
 * transformer that the director, cast to WidgetDirector, returns. Print wraps the transformer's
 * notice letter in a print delegate, stores its id under NoticeLetterId and runs the inherited
 * print step. Save and Send call save or send on the transformer in doIt. Their callbacks report
 * the outcome in a message box through the applet's form director. After a successful send, the
 * director goes back to the parent node.
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.claims.data.impl.EditNoticeLetterFormTransformer;
import ceab.aurora.client.newui.print.impl.AbstractClaimDocumentDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.ui.claims.print.PrintableNoticeLetterForm;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditNoticeLetterFormCommands {
	public static final String PRINT = "PRINT";
	public static final String SAVE = "SAVE";
	public static final String SEND = "SEND";
    
	public static class Print extends CommandPrint {
		public Print(Director director) {
            super(director, EditNoticeLetterFormCommands.PRINT);
            setActionCode(0);
        }

		@Override
        protected void doIt() throws Exception {
            // The transformer must be an EditNoticeLetterFormTransformer, or the cast throws
            // before anything is printed.
            NoticeLetter noticeLetter  = ((EditNoticeLetterFormTransformer)((WidgetDirector)director).getTransformer()).getNoticeLetter();
            // The print form class is passed by name. The delegate and property are set before
            // super.doIt, so the inherited step prints this letter.
            businessObjectDelegate = new AbstractClaimDocumentDelegate(noticeLetter, PrintableNoticeLetterForm.class.getName());
            ((MainApplet)appNode).getApplication().putProperty("NoticeLetterId", noticeLetter.getOid());
            super.doIt();	
		}
	}
	
	public static class Save extends BackgroundAction {
		
		public Save(Director director) {
            super(EditNoticeLetterFormCommands.SAVE,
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
         * Unlike Send, a successful save keeps the form open and only shows a notice.
         */
        @Override
        protected void onSuccess(Object param) {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Документ сохранен", formNode, NotifyDialogForm.Type.SUCCESS);
        }

        /**
         * The shown text appends the message of the exception's cause, not of the exception
         * itself.
         */
        @Override
        protected void onError(Exception e) {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Ошибка сохранения документа: " + e.getCause().getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }
	}
	
	public static class Send extends BackgroundAction {
		
		public Send(Director director) {
            super(EditNoticeLetterFormCommands.SEND,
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
		 * The notice is shown against formNode before back moves the director to that form's
		 * parent node.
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
}
