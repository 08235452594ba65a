/*
 * Provides OK and Cancel buttons for a prefilter dialog form; each one closes the modal DialogForm
 * held in formNode. Both actions pass null to destroyModal, so the dialog returns no result
 * whichever button is pressed. Their constructors pass null tooltips, and the labels come from
 * Glossary keys.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class TestPrefilterFormExampleCommands {
	public final static String CANCEL = "CANCEL";
	public final static String OK = "OK";

	public static class Ok extends BaseAction {

		public Ok(Director director) {
			// The label is looked up through Glossary by key rather than written into the code.
			super(OK, Glossary.get("glossary.button.ok"),
					UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0f,
							UIManager.getColor("Widget.headerTextColor")),
					null, null, null,
					director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			WidgetDirector widgetDirector = (WidgetDirector) director;
			AuCriteria criteria = new AuCriteria();
			((DialogForm) formNode).destroyModal(null);
		}

	}

	public static class Close extends BaseAction {

		public Close(Director director) {
			// The Cancel icon is drawn at 14.0f, while the Ok icon is drawn at 11.0f.
			super(CANCEL, Glossary.get("glossary.button.cancel"),
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f,
							UIManager.getColor("Widget.headerTextColor")),
					null, null, null, director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(null);
		}

	}
}
