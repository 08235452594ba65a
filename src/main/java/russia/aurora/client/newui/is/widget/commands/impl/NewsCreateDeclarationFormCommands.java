/*
 * Provides the single Save action for the declaration creation form: it asks the director's
 * CreateDeclarationFormTransformer to save, then moves the director back to the form's parent
 * node.
 */
package russia.aurora.client.newui.is.widget.commands.impl;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.is.data.impl.CreateDeclarationFormTransformer;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BackgroundAction;

public class NewsCreateDeclarationFormCommands {

	public static final String SAVE = "SAVE";

	public static class Save extends BackgroundAction {

		public Save(Director director) {
			super(SAVE, "Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11, UIManager.getColor("Widget.headerTextColor")), "Сохранить", null, null, director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			// The casts require a WidgetDirector carrying a CreateDeclarationFormTransformer; with
			// any other setup they throw ClassCastException before anything is saved.
			CreateDeclarationFormTransformer transformer = (CreateDeclarationFormTransformer)((WidgetDirector)director).getTransformer();
			transformer.save("");			
		}
		
		@Override
		protected void onSuccess(Object result) throws Exception {
			((WidgetDirector)director).back(formNode.getParentNode());
		}
	}
	
}
