/*
 * Supplies the notice letter form's print command, which takes the current NoticeLetter from the
 * director's transformer, wraps it in a claim-document print delegate bound to
 * PrintableNoticeLetterForm, stores the letter's oid as the "NoticeLetterId" application property
 * and then runs the inherited print step.
 */
package ceab.aurora.client.newui.manager.claims.widget.commands.impl;

import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.manager.claims.data.impl.NoticeLetterFormTransformer;
import ceab.aurora.client.newui.print.impl.AbstractClaimDocumentDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.ui.claims.print.PrintableNoticeLetterForm;

public class NoticeLetterFormCommands {
	
	public static final String PRINT = "PRINT";
	
	/**
	 * Класс команды для помещения в меню формы
	 */
	public static class Print extends CommandPrint {

		public Print(Director director) {
			super(director, PRINT);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			
			// Both casts assume a WidgetDirector whose transformer is a
			// NoticeLetterFormTransformer; any other director or transformer throws
			// ClassCastException here.
			NoticeLetter noticeLetter = ((NoticeLetterFormTransformer) ((WidgetDirector) director).getTransformer()).getNoticeLetter();
			//создаем делегат для печати
			businessObjectDelegate = new AbstractClaimDocumentDelegate(noticeLetter, 
					PrintableNoticeLetterForm.class.getName());
			//проставляем параметр
			((MainApplet) appNode).getApplication().putProperty("NoticeLetterId", noticeLetter.getOid());
			//запускаем печать
			super.doIt();
		}
	}

}
