/*
 * Holds one Settings action for the distributor parameters form. It reads the object selected in
 * the form's header widget and switches to the distributor settings form. It passes that object's
 * id as the filter, together with the target form name and the root level name.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerDistributorParametersForm;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerDistributorSettingsForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.data.model.DataModel;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerDistributorParametersFormCommands {

	/** Настройки дистрибьютора */
	public static final String SETTINGS = "SETTINGS";

	/**
	 * Команда открытия страницы настроек дистрибьютора
	 */
	public static class Settings extends BaseAction {

		public Settings(Director director) {
			super(SETTINGS, 
					Glossary.get("glossary.button.settings"), 
					UiUtils.createDefaultIcon(FontAwesome.COGS, 11f, UIManager.getColor("Widget.headerTextColor")), 
					Glossary.get("glossary.button.settings"),
					null, 
					null, 
					director);

			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			// The header widget is looked up by name among the form's children. Its selected
			// object must be a DataModel, and a null selection fails when getId is called.
			GridObjectWidget headerWidget = (GridObjectWidget) this.formNode.getChildrens()
					.get(ManagerDistributorParametersForm.HEADER_WIDGET_NAME);

			CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, this.formNode);
			commandSwitchForm.putParameter("param_form_name",
					ManagerDistributorSettingsForm.class.getName() + "#Настройки");
			// Unlike the selection form's command, the raw id is passed as param_filter with no
			// AuCriteria wrapping, and no ask-when-closing flag is set.
			commandSwitchForm.putParameter("param_filter",
					((DataModel) headerWidget.getSelectedObject()).getId());
			commandSwitchForm.putParameter("param_root_level_name", "Мастер данные");
			
			commandSwitchForm.invokeManually();
		}
	}

}
