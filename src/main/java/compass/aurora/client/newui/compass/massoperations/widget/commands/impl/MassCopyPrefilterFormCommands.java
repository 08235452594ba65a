/*
 * Holds the Ok and Close actions of the mass-copy prefilter dialog. Ok takes the parent form's
 * transformer, hands it to this dialog's MassCopyPrefilterFormTransformer for
 * validateAndPrepareModel, and closes the modal with whatever that returns. Close closes it with
 * null. MassCopyPrefilterFormDirector looks both up by id to bind the buttons.
 */
package compass.aurora.client.newui.compass.massoperations.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.massoperations.data.impl.MassCopyPrefilterFormTransformer;
import compass.aurora.client.newui.compass.settings.widget.impl.SettingsShiptoSkuSettingForm;
import compass.aurora.client.newui.data.Transformer;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class MassCopyPrefilterFormCommands {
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
			// The dialog must be opened from a SettingsShiptoSkuSettingForm. Any other parent
			// makes this cast throw a ClassCastException, which propagates out of doIt.
			SettingsShiptoSkuSettingForm parentForm = (SettingsShiptoSkuSettingForm) formNode.getParentNode();
			Transformer parentTransformer = parentForm.getWidgetDirector().getTransformer();
			// If validateAndPrepareModel throws, the destroyModal call below is skipped and the
			// dialog stays open.
			Object result = ((MassCopyPrefilterFormTransformer) widgetDirector.getTransformer()).validateAndPrepareModel(parentTransformer);
			((DialogForm) formNode).destroyModal(result);
		}

	}
	
	
	public static class Close extends BaseAction {
		
		public Close(Director director) {
			super(CANCEL, Glossary.get("glossary.button.cancel"), 
					UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.cancel"), null, null, director);
			setActionCode(500);
		}

		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(null);
		}

	}
}
