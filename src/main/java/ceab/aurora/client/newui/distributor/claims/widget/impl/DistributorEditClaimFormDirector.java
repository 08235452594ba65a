/*
 * Drives the claim-editing form. The constructor creates a DistributorEditClaimTransformer and
 * finds the header and item widgets by the static names DistributorEditClaimForm records.
 * setupActions attaches the edit-claim commands and installs an editable navigator on the item
 * grid that calls back through Refreshable. Header edits update the header datasource and reload
 * both widgets. Item edits update the item datasource and reload only the item grid. Unlike the
 * create director, every refresh() reloads the item grid, and a loading failure caused by
 * AuErrorException returns to the parent node.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.GridNavigator;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorEditClaimTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.DistributorEditClaimFormCommands;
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

public class DistributorEditClaimFormDirector extends WidgetDirector implements Refreshable {

	private GridObjectWidget headerWidget;
	private GroupGridWidget centerWidget;
	private EditableClaimItemsGridNavigator navigator;

	
	protected DistributorEditClaimFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// The cast means appNode has to be a MainApplet. paramToTransformer goes to the
		// transformer unchanged.
		transformer = new DistributorEditClaimTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		// Both casts match the widget types DistributorEditClaimForm.createUi registers under
		// these names.
		headerWidget	= (GridObjectWidget)formNode.getChildrens().get(DistributorEditClaimForm.HEADER_WIDGET_NAME);
		centerWidget	= (GroupGridWidget)formNode.getChildrens().get(DistributorEditClaimForm.CENTER_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
	
		// Every command is added before getAction looks up its key for the button. The header gets
		// five buttons and the item grid gets two.
		addAction(new DistributorEditClaimFormCommands.History(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("История", FontAwesome.REFRESH, getAction("HISTORY")));

		addAction(new DistributorEditClaimFormCommands.Save(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.FLOPPY_O, getAction("SAVE")));
		
		addAction(new DistributorEditClaimFormCommands.Send(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Отослать", FontAwesome.PAPER_PLANE, getAction("SEND")));

		addAction(new DistributorEditClaimFormCommands.Print(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.PRINT, getAction("PRINT")));
		
		addAction(new DistributorEditClaimFormCommands.Documents(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Документы по претензии", FontAwesome.FILES_O,
				getAction("DOCUMENTS")));

		addAction(new DistributorEditClaimFormCommands.SwitchList(this));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Полный/неполный список", FontAwesome.LIST,
				getAction("SWITCHLIST")));

		addAction(new DistributorEditClaimFormCommands.AddProduct(this));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Добавить продукт", FontAwesome.PLUS,
				getAction("ADDPRODUCT")));
		
		// The default navigator's listeners are removed so that only the
		// EditableClaimItemsGridNavigator handles key and mouse input on the item grid.
		JTable centerWidgetGrid =  centerWidget.getGrid();
		centerWidgetGrid.removeKeyListener(GridNavigator.getNavigatorInstance(centerWidgetGrid));
		centerWidgetGrid.removeMouseListener(GridNavigator.getNavigatorInstance(centerWidgetGrid));
		
		this.navigator = EditableClaimItemsGridNavigator.setNavigator(this.centerWidget, centerWidgetGrid);
		this.navigator.setUserType(EditableClaimItemsGridNavigator.UserType.DISTRIBUTOR);		
		this.navigator.setFormNode(this.formNode);
		// Lets the navigator call refresh() or refresh(Object) on this director.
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

				// Updates the header datasource first, so that refresh() reloads both widgets from
				// the new state.
				transformer.update("EDIT_CLAIM_HEADERMODEL_MODEL_DS", param);	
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
				
				// Updates the item datasource and reloads the item grid with the same parameter.
				refresh(event.getParam());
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

	}

	@Override
	public void afterLoading() {
		try {
			// Rights are checked before either widget loads. Exceptions are printed and not
			// rethrown.
			checkActionRights();
			headerWidget.refresh(new EmptyFilterStub());
			centerWidget.refresh(new EmptyFilterStub());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onLoadingFailure(Exception e) {
		// An AuErrorException cause leaves the form for its parent node, while any other failure
		// still tries to load the widgets.
		if (e.getCause() instanceof AuErrorException) {
			back(formNode.getParentNode());
		} else {
			afterLoading();
		}
	}
	@Override
	public void refresh(Object param) throws Exception {
		
		transformer.update("EDIT_CLAIM_ITEMMODEL_MODEL_DS", param);
		centerWidget.refresh(param);
	}

	@Override
	public void refresh() throws Exception {
		headerWidget.noRebuild();
		headerWidget.refresh(new EmptyFilterStub());
		// The item grid is always reloaded here, because this director has no selection flag.
		centerWidget.refresh(new EmptyFilterStub());
	}		
	
	public boolean switchList() throws Exception {
		// Toggles the item list in the transformer, reloads the item grid from the datasource's
		// current data and checks rights again before returning the transformer's result.
		boolean result = ((DistributorEditClaimTransformer)transformer).switchList();
		centerWidget.refresh(transformer.getDatasource("EDIT_CLAIM_ITEMMODEL_MODEL_DS").getData(""));
		checkActionRights();	
		return result;
	}
	

}
