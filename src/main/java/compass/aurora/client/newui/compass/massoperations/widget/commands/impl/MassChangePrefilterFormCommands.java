/*
 * Holds the two actions of the mass-change prefilter dialog, each built with a glossary label, a
 * FontAwesome icon coloured from the Widget.headerTextColor UI default, and its director. Ok
 * closes the modal dialog with the transformer's current model as its result, and Close closes it
 * with null. The director registers both and binds them to buttons by the ids OK and CANCEL.
 */
package compass.aurora.client.newui.compass.massoperations.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.massoperations.data.impl.MassChangePrefilterFormTransformer;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.data.model.DataModel;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class MassChangePrefilterFormCommands {
	/**
	 * These are the action ids; MassChangePrefilterFormDirector fetches the actions back by these
	 * keys with getAction when it binds the buttons.
	 */
	public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";
	
	public static class Ok extends BaseAction {
		
		public Ok(Director director) {
			super(OK, Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.ok"), null, null, director);
			setActionCode(500);
		}

		@Override
		protected void doIt() throws Exception {
			WidgetDirector widgetDirector = (WidgetDirector) director;
			// The cast assumes the director's transformer is a MassChangePrefilterFormTransformer,
			// which MassChangePrefilterFormDirector creates in its constructor.
			DataModel result = ((MassChangePrefilterFormTransformer) widgetDirector.getTransformer()).getCurrentModel();
			((DialogForm) formNode).destroyModal(result);
		}

	}
	
	
	public static class Close extends BaseAction {
		
		public Close(Director director) {
			super(CANCEL, Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.cancel"), null, null, director);
			setActionCode(500);
		}

		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(null);
		}

	}
}
