/*
 * Drives a three-level selection chain over the widgets of UserAccountSelectionForm: selecting a
 * node in the side tree refreshes the center grid with that node's parameter, and selecting a row
 * in the center grid refreshes the south grid. Every selection, and every south-grid update, then
 * calls checkActionRights. The constructor finds the three widgets through static names that the
 * form sets while building its UI, so the form's UI must exist before this director is created.
 * saveFiltering writes the filter models and selections to the forms parameters storage, and
 * afterLoading reads them back under the same keys.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.UserAccountSelectionFormTransformer;
import ceab.aurora.client.newui.admin.users.widget.commands.impl.UserAccountSelectionFormCommands;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.FormsParametersStorage;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import jiconfont.icons.FontAwesome;

/**
 * Контроллер грида аккаунтов.
 * 
 */
public class UserAccountSelectionFormDirector extends WidgetDirector {

	/**
	 * The side tree feeds the center grid and the center grid feeds the south grid. All three are
	 * read once in the constructor and are not reassigned afterwards.
	 */
	private TreeWidget sideWidget;
	private GridWidget centerWidget;
	private GridWidget southWidget;

	protected UserAccountSelectionFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		
		// The application node is cast to MainApplet, so a different kind of appNode fails here
		// with a ClassCastException.
		transformer = new UserAccountSelectionFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		
		// These lookups depend on the static name fields of UserAccountSelectionForm, which are
		// filled in when that form builds its widgets.
		sideWidget = (TreeWidget) formNode.getChildrens().get(UserAccountSelectionForm.SIDE_WIDGET_NAME);
		centerWidget = (GridWidget) formNode.getChildrens().get(UserAccountSelectionForm.CENTER_WIDGET_NAME);
		southWidget = (GridWidget) formNode.getChildrens().get(UserAccountSelectionForm.SOUTH_WIDGET_NAME);
	}

	@Override
	public void setupActions() {

		addAction(new UserAccountSelectionFormCommands.EditFilters(this));
		// Each action is added before getAction looks it up, and the key passed to getAction must
		// match the key the command registers. If the order were swapped, the button would get no
		// action.
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Редактировать", FontAwesome.CHECK, getAction("EDIT_FILTERS")));

		addAction(new UserAccountSelectionFormCommands.Clear(this));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Очистить", FontAwesome.CHECK, getAction("CLEAR")));

		// Details works on the center grid, so its button also sits on the center grid.
		addAction(new UserAccountSelectionFormCommands.Details(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Детали", FontAwesome.CHECK, getAction("DETAILS")));

		// CreateAccount's button is placed on the south grid, but the command is given only the
		// center grid.
		addAction(new UserAccountSelectionFormCommands.CreateAccount(this, centerWidget));
		southWidget.addMenuButton(UiUtils.createWidgetMenuButton("Создать", FontAwesome.CHECK, getAction("CREATEACCOUNT")));

		// EditAccount and WireToDistributor are given both grids, one for the chosen user and one
		// for the chosen account.
		addAction(new UserAccountSelectionFormCommands.EditAccount(this, centerWidget, southWidget));
		southWidget.addMenuButton(UiUtils.createWidgetMenuButton("Изменить", FontAwesome.CHECK, getAction("EDIT_ACCOUNT")));

		addAction(new UserAccountSelectionFormCommands.DeleteAccount(this, southWidget));
		southWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить", FontAwesome.CHECK, getAction("DELETEACCOUNT")));

		addAction(new UserAccountSelectionFormCommands.WireToDistributor(this, centerWidget, southWidget));
		southWidget.addMenuButton(UiUtils.createWidgetMenuButton("Привязка к дистрибьютору", FontAwesome.CHECK, getAction("WIRETODISTRIBUTOR")));

		// Filter is registered without a menu button in this method, so it can only be reached
		// through getAction.
		addAction(new UserAccountSelectionFormCommands.Filter(this));
	}

	@Override
	public void setupEvents() {

		sideWidget.addWidgetListener(new WidgetListener() {

			@Override
			public void onUpdate(WidgetEvent event){}

			@Override
			public void onSelection(WidgetEvent event) throws Exception {
				// The tree event's parameter becomes the center grid's refresh argument, and
				// rights are checked after the refresh so they match the new rows.
				centerWidget.refresh(event.getParam());
				checkActionRights();
			}

			@Override
			public void onMultipleSelection(WidgetEvent event){}

			@Override
			public void onDoubleClick(WidgetEvent event){}
		});

		centerWidget.addWidgetListener(new WidgetListener() {
			
			@Override
			public void onUpdate(WidgetEvent event) {}

			@Override
			public void onSelection(WidgetEvent event) throws Exception {
				// The south grid is reloaded for the selected center row, which moves the chain
				// one level further down.
				southWidget.refresh(event.getParam());
				checkActionRights();
			}

			@Override
			public void onMultipleSelection(WidgetEvent event) {}

			@Override
			public void onDoubleClick(WidgetEvent event) {}
		});

		southWidget.addWidgetListener(new WidgetListener() {
			
			@Override
			public void onUpdate(WidgetEvent event) throws Exception {
				// The south grid is the end of the chain, so both its updates and its selections
				// only re-check rights.
				checkActionRights();
			}

			@Override
			public void onSelection(WidgetEvent event) throws Exception {
				checkActionRights();
			}

			@Override
			public void onMultipleSelection(WidgetEvent event) throws Exception {
			}

			@Override
			public void onDoubleClick(WidgetEvent event) throws Exception {
			}
		});

	}

	@Override
	public void destroy() {
		
	}
	
	@Override
	public void stopWidgetsEdition() {
		
	}

	@Override
	public void afterLoading() throws Exception {
		// This local variable shadows the inherited transformer field with the concrete type,
		// which gives access to the filter-model accessors.
		UserAccountSelectionFormTransformer transformer = (UserAccountSelectionFormTransformer)this.transformer;
		FormsParametersStorage storage = getFormsParametersStorageDelegate();
		
		FiltersGroupModel usersAndAccountsFiltersGroupModel = (FiltersGroupModel)storage.getParameter("ACCOUNTS_FORM_USERS_ACCOUNTS_TREE_FILTER_MODEL");
		// On a first open nothing has been saved yet, so the transformer keeps its own model and
		// only the refresh below runs.
		if (usersAndAccountsFiltersGroupModel != null) {
			transformer.setUsersAndAccountsFiltersGroupModel(usersAndAccountsFiltersGroupModel);
		}
		
		transformer.refresh("USER_AND_ACCOUNTS_FILTER_MODEL_DS", "");
		
		// State is restored in chain order: the side tree first, then the center grid selection,
		// then the south grid selection.
		storage.loadWidgetData("ACCOUNTS_FORM_USERS_TREE_FILTER_MODEL", sideWidget, true);
		storage.loadSingleSelection("ACCOUNTS_FORM_USER_SELECTION_MODEL", centerWidget);
		storage.loadSingleSelection("ACCOUNTS_FORM_ACCOUNT_SELECTION_MODEL", southWidget);
	}
	
	@Override
	public void saveFiltering() {
		UserAccountSelectionFormTransformer transformer = (UserAccountSelectionFormTransformer)this.transformer;
		FormsParametersStorage storage = getFormsParametersStorageDelegate();
		
		// The keys used here must match the ones read in afterLoading. The side tree is stored as
		// widget data, while the filter model and both selections are stored as plain parameters.
		storage.putWidgetData("ACCOUNTS_FORM_USERS_TREE_FILTER_MODEL", sideWidget);
		storage.putParameter("ACCOUNTS_FORM_USERS_ACCOUNTS_TREE_FILTER_MODEL", transformer.getUsersAndAccountsFiltersGroupModel());
		
		storage.putParameter("ACCOUNTS_FORM_USER_SELECTION_MODEL", centerWidget.getSelectedObject());
		storage.putParameter("ACCOUNTS_FORM_ACCOUNT_SELECTION_MODEL", southWidget.getSelectedObject());
	}

	/**
	 * Обновить фильтра.
	 * 
	 * @param datasourceName Имя модели (в данном случае это USER_AND_ACCOUNTS_FILTER_MODEL_DS)
	 * @param data Родительский узел значения нового фильтра.
	 */
	public void updateFilters(String datasourceName, Object data) throws Exception {
		// The named datasource is reloaded first, the center grid is then refreshed with the same
		// data object, and finally rights are checked against the result.
		transformer.reload(datasourceName, data);
		centerWidget.refresh(data);
		checkActionRights();
	}
}
