/*
 * Drives the claim-creation form. The constructor creates a DistributorCreateClaimTransformer and
 * finds the header and item widgets through the static names DistributorCreateClaimForm sets in
 * createUi. setupActions attaches the claim commands as menu buttons and replaces the item grid's
 * default navigator with an editable one that calls back into this director. Header edits update
 * the header datasource and refresh both widgets, while item edits update the item datasource and
 * refresh only the item grid. A selection flag lets one header-driven refresh leave the item grid
 * as it is.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.GridNavigator;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorCreateClaimTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.DistributorCreateClaimFormCommands;
import ceab.aurora.client.newui.widget.Refreshable;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.EditableClaimItemsGridNavigator;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import core.aurora.service.AuErrorException;

import javax.swing.JTable;

import jiconfont.icons.FontAwesome;

public class DistributorCreateClaimFormDirector extends WidgetDirector implements Refreshable {

	private GridObjectWidget headerWidget;
	private GroupGridWidget centerWidget;
	private EditableClaimItemsGridNavigator navigator;

	/**
	 * Set by a row selection in the item grid and cleared by the next refresh(). For example,
	 * select a row and then edit the header: the header reloads, the item grid is skipped and the
	 * flag resets, so a second header edit reloads both.
	 */
	private Boolean isCenterWidgetSelected = false;
	
	protected DistributorCreateClaimFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// appNode is cast to MainApplet, so the director only works under an application node of
		// that type.
		transformer = new DistributorCreateClaimTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		// Both lookups use the names written by the most recent
		// DistributorCreateClaimForm.createUi.
		headerWidget	= (GridObjectWidget)formNode.getChildrens().get(DistributorCreateClaimForm.HEADER_WIDGET_NAME);
		centerWidget	= (GroupGridWidget)formNode.getChildrens().get(DistributorCreateClaimForm.CENTER_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
	
		// Each command is added before getAction fetches it by key for its button. The first five
		// buttons go on the header and the last two on the item grid.
		addAction(new DistributorCreateClaimFormCommands.History(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("История", FontAwesome.REFRESH, getAction("HISTORY")));

		addAction(new DistributorCreateClaimFormCommands.Save(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.FLOPPY_O, getAction("SAVE")));
		
		addAction(new DistributorCreateClaimFormCommands.Send(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Отослать", FontAwesome.PAPER_PLANE, getAction("SEND")));

		addAction(new DistributorCreateClaimFormCommands.Print(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.PRINT, getAction("PRINT")));
		
		addAction(new DistributorCreateClaimFormCommands.Documents(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Документы по претензии", FontAwesome.FILES_O,
				getAction("DOCUMENTS")));

		addAction(new DistributorCreateClaimFormCommands.SwitchList(this));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Полный/неполный список", FontAwesome.LIST,
				getAction("SWITCHLIST")));

		addAction(new DistributorCreateClaimFormCommands.AddProduct(this));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Добавить продукт", FontAwesome.PLUS,
				getAction("ADDPRODUCT")));
		
		// The default GridNavigator key and mouse listeners are removed so that they and the
		// editable navigator installed below do not both react to the same events.
		JTable centerWidgetGrid =  centerWidget.getGrid();
		centerWidgetGrid.removeKeyListener(GridNavigator.getNavigatorInstance(centerWidgetGrid));
		centerWidgetGrid.removeMouseListener(GridNavigator.getNavigatorInstance(centerWidgetGrid));
		
		this.navigator = EditableClaimItemsGridNavigator.setNavigator(this.centerWidget, centerWidgetGrid);
		this.navigator.setUserType(EditableClaimItemsGridNavigator.UserType.DISTRIBUTOR);
		this.navigator.setFormNode(this.formNode);
		
		// With this director as its Refreshable, the navigator can trigger refresh() or
		// refresh(Object) after it changes the items.
		this.navigator.setRefreshable(this);

	}

	@Override
	public void destroy() {

	}

	@Override
	public void stopWidgetsEdition() {

	}

	@Override
	protected void setupEvents() {
		headerWidget.addWidgetListener(new WidgetListener() {

			@Override
			public void onUpdate(WidgetEvent event) throws Exception {
				Object param = event.getParam();

				// Writes the edited header value into the header datasource before refresh()
				// reloads the widgets from it.
				transformer.update("CREATE_CLAIM_HEADERMODEL_MODEL_DS", param);	
				refresh();
			}

			@Override
			public void onSelection(WidgetEvent event) throws Exception {

			}

			@Override
			public void onMultipleSelection(WidgetEvent event) throws Exception {
				
			}

			@Override
			public void onDoubleClick(WidgetEvent event) throws Exception {
				
				
			}

		});

		centerWidget.addWidgetListener(new WidgetListener() {

			@Override
			public void onUpdate(WidgetEvent event) throws Exception {
				// Goes through refresh(Object), which updates the item datasource before reloading
				// the grid with the same parameter.
				refresh(event.getParam());
			}

			@Override
			public void onSelection(WidgetEvent event) throws Exception {
				// Only records that a selection happened; refresh() consumes the flag.
				isCenterWidgetSelected = true;				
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
	public void afterLoading() {
		// Action rights are checked first, and then both widgets load with an empty filter. Any
		// exception is only printed, so the form stays open with whatever did load.
		try {
			checkActionRights();
			headerWidget.refresh(new EmptyFilterStub());
			centerWidget.refresh(new EmptyFilterStub());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onLoadingFailure(Exception e) {
		// A failure caused by AuErrorException does nothing more. Any other failure still runs
		// afterLoading.
		if (!(e.getCause() instanceof AuErrorException)) {
			afterLoading();
		}
	}
	@Override
	public void refresh(Object param) throws Exception {
		transformer.update("CREATE_CLAIM_ITEMMODEL_MODEL_DS", param);		
		centerWidget.refresh(param);
	}

	@Override
	public void refresh() throws Exception {
		headerWidget.noRebuild();
		headerWidget.refresh(new EmptyFilterStub());
		// Skipped once after a selection in the item grid.
		if (!isCenterWidgetSelected) {
			centerWidget.refresh(new EmptyFilterStub());
		}
		// Cleared whether or not the skip happened, so a selection affects at most one refresh.
		isCenterWidgetSelected = false;
	}		
	
	public boolean switchList() throws Exception {
		// Toggles the transformer's item list, reloads the item grid from the datasource's current
		// data and then repeats the rights check. The result is the transformer's return value.
		boolean result = ((DistributorCreateClaimTransformer)transformer).switchList();
		centerWidget.refresh(transformer.getDatasource("CREATE_CLAIM_ITEMMODEL_MODEL_DS").getData(""));
		checkActionRights();	
		return result;
	}	
}
