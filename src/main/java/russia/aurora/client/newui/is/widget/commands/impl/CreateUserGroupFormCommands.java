/*
 * Groups three toolbar actions for the user-group creation form, each bound to a Director whose
 * transformer holds the group's filter mask. Save calls the transformer's save as a
 * BackgroundAction and then moves the director back to the form's parent node. EditFilter and
 * ResetFilter change the mask in the transformer and then refresh the side tree widget and the
 * predefined-filter text pane, so both panes are redrawn after every mask change.
 */
package russia.aurora.client.newui.is.widget.commands.impl;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.impl.CreateUserGroupFormTransformer;
import russia.aurora.client.newui.is.data.model.FilterHelper;
import russia.aurora.client.newui.is.widget.impl.CreateUserGroupForm;
import russia.aurora.client.newui.is.widget.impl.NewsUsersAndGroupsPrefilterForm;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.BackgroundAction;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.newui.widget.impl.GenericTreeWidget2;
import russia.aurora.client.newui.widget.impl.TextPaneWidget;
import russia.aurora.client.service.Glossary;

public class CreateUserGroupFormCommands {

	/**
	 * Command identifiers, each passed as the first constructor argument of its action.
	 */
	public static final String SAVE = "SAVE";
	public static final String EDIT_FILTER = "EDIT_FILTER";
	public static final String RESET_FILTER = "RESET_FILTER";
	

	public static class Save extends BackgroundAction {

		private GenericTreeWidget2 treeWidget;

		public Save(Director director) {
			super(SAVE, "Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11, UIManager.getColor("Widget.headerTextColor")), "Сохранить", null, null, director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			treeWidget = (GenericTreeWidget2) (formNode.getChildrens().get(CreateUserGroupForm.SIDE_WIDGET_NAME));
			// The director must be a WidgetDirector whose transformer is a
			// CreateUserGroupFormTransformer, or these casts throw ClassCastException before
			// anything is saved.
			CreateUserGroupFormTransformer transformer = (CreateUserGroupFormTransformer)((WidgetDirector)director).getTransformer();
			transformer.save("");
		}
		
		@Override
		protected void onSuccess(Object result) throws Exception {
			((WidgetDirector)director).back(formNode.getParentNode());
		}
	}

	public static class EditFilter extends BaseAction {

		private GenericTreeWidget2 treeWidget;	
		/**
		 * Looked up once, while the action is being constructed, unlike treeWidget, which doIt
		 * fetches from formNode again on every run.
		 */
		private TextPaneWidget predefinedFilterWidget = (TextPaneWidget) (formNode.getChildrens().get(CreateUserGroupForm.PREDEFINED_FILTER_WIDGET_NAME));
		
		public EditFilter(Director director) {
			super(EDIT_FILTER, Glossary.get("glossary.button.edit"), UiUtils.createDefaultIcon(FontAwesome.PENCIL, 11, UIManager.getColor("Widget.headerTextColor")), Glossary.get("glossary.button.edit"), null, null, director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			treeWidget = (GenericTreeWidget2) (formNode.getChildrens().get(CreateUserGroupForm.SIDE_WIDGET_NAME));
			CreateUserGroupFormTransformer transformer = (CreateUserGroupFormTransformer)((WidgetDirector)director).getTransformer();
			// The dialog is seeded with the transformer's current mask, so editing starts from the
			// active filter.
			NewsUsersAndGroupsPrefilterForm prefilterForm = new NewsUsersAndGroupsPrefilterForm(
					"Параметры фильтрации", formNode, transformer.getFilterMask(), "");
			// createUi and initialize must both run before showModal, whose result is cast to the
			// Integer mask.
			prefilterForm.createUi();
			prefilterForm.initialize();
			Integer newMask = (Integer) prefilterForm.showModal();
			// A null result leaves the mask and both widgets untouched; otherwise the mask is
			// stored first, so both refreshes below happen only after the change.
			if (newMask != null) {
				transformer.setFilterMask(newMask);
				treeWidget.refresh(new EmptyFilterStub());
				predefinedFilterWidget.refresh(new EmptyFilterStub());
			}
		}
	}

	public static class ResetFilter extends BaseAction {

		private GenericTreeWidget2 treeWidget;	
		private TextPaneWidget predefinedFilterWidget = (TextPaneWidget) (formNode.getChildrens().get(CreateUserGroupForm.PREDEFINED_FILTER_WIDGET_NAME));
		
		public ResetFilter(Director director) {
			super(RESET_FILTER, "Очистить", UiUtils.createDefaultIcon(FontAwesome.FILTER, 11, UIManager.getColor("Widget.headerTextColor")), "Очистить", null, null, director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			treeWidget = (GenericTreeWidget2) (formNode.getChildrens().get(CreateUserGroupForm.SIDE_WIDGET_NAME));
			CreateUserGroupFormTransformer transformer = (CreateUserGroupFormTransformer)((WidgetDirector)director).getTransformer();
			// Resetting restores FilterHelper.DEFAULT_MASK directly, with no dialog shown.
			transformer.setFilterMask(FilterHelper.DEFAULT_MASK);
		}
		
		/**
		 * onSuccess uses the treeWidget that doIt assigned, so it depends on doIt having run first
		 * on this same instance.
		 */
		@Override
		protected void onSuccess(Object result) throws Exception {
			treeWidget.refresh(new EmptyFilterStub());
			predefinedFilterWidget.refresh(new EmptyFilterStub());
		}
	}
}
