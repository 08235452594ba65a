/*
 * Provides the OK and Cancel buttons of the price-list prefilter dialog. Ok asks the director for
 * the search criteria and closes the modal dialog with them as its result. Close closes the same
 * dialog with a null result. Both actions cast formNode to DialogForm, so they must be attached to
 * a form of that type.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.PriceListPrefilterFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class PriceListPrefilterFormCommands {
	public final static String CANCEL = "CANCEL";
	public final static String OK = "OK";

	public static class Ok extends BaseAction {

		public Ok(Director director) {
			super(OK, Glossary.get("glossary.button.ok"),
					UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11.0f,
							UIManager.getColor("Widget.headerTextColor")),
					"Найти прайс-лист", null, null, director);
			// Only Ok turns this flag off; Close keeps the inherited setting.
			super.setIsUpdateFields(false);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			// The cast throws ClassCastException if this action is attached to any director other
			// than PriceListPrefilterFormDirector.
			PriceListPrefilterFormDirector widgetDirector = (PriceListPrefilterFormDirector) director;
			// The criteria object is passed unchanged to destroyModal as the dialog's result.
			AuCriteria criteria = widgetDirector
					.getSearchCriteria();
			((DialogForm) formNode).destroyModal(criteria);
		}

	}

	public static class Close extends BaseAction {

		public Close(Director director) {
			super(CANCEL, Glossary.get("glossary.button.cancel"),
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f,
							UIManager.getColor("Widget.headerTextColor")),
					"Отмена", null, null, director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(null);
		}

	}
}
