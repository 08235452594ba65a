/*
 * Drives the manager's claim editing form. It picks the header and item widgets out of the form by
 * the names ManagerEditClaimForm stores and registers seven header-menu commands. It also swaps
 * the item grid's standard navigator for an EditableClaimItemsGridNavigator set up for a manager.
 * Edits reported by the grid are pushed to the transformer, and the grid is then reloaded. Loading
 * ends with a rights check and a full refresh whose editable flag comes from the transformer. The
 * director also serves as the Refreshable that the navigator calls back.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.GridNavigator;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.ManagerEditClaimFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.ManagerEditClaimFormCommands;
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

public class ManagerEditClaimFormDirector extends WidgetDirector implements Refreshable
{
	private GridObjectWidget headerWidget;
	private GroupGridWidget centerWidget;
	/**
	 * Created in setupActions, so refresh(Object) relies on setupActions having run first.
	 */
	private EditableClaimItemsGridNavigator navigator;
	
	protected ManagerEditClaimFormDirector(UiNode formNode, Object paramToTransformer)
	{
		super(formNode, paramToTransformer);
	
		// Casting appNode to MainApplet is what gives the transformer the application; a different
		// root node type fails here.
		transformer = new ManagerEditClaimFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		
		headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerEditClaimForm.HEADER_WIDGET_NAME);
		centerWidget = (GroupGridWidget)formNode.getChildrens().get(ManagerEditClaimForm.CENTER_WIDGET_NAME);
	}

	@Override
	public void setupActions()
	{
		addAction(new ManagerEditClaimFormCommands.AcceptAll(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Принять все", FontAwesome.CHECK_SQUARE_O, getAction("ACCEPT_ALL")));
		
		addAction(new ManagerEditClaimFormCommands.RejectAll(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Отклонить все", FontAwesome.SQUARE_O, getAction("REJECT_ALL")));
		
		addAction(new ManagerEditClaimFormCommands.Save(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.FLOPPY_O, getAction("SAVE")));	
		
		addAction(new ManagerEditClaimFormCommands.Reject(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Отклонить", FontAwesome.TIMES, getAction("REJECT")));
		
		addAction(new ManagerEditClaimFormCommands.Accept(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Кредитовать", FontAwesome.CHECK, getAction("ACCEPT")));
		
		addAction(new ManagerEditClaimFormCommands.Documents(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Документы по претензии", FontAwesome.FILES_O, getAction("DOCUMENTS")));
		
		addAction(new ManagerEditClaimFormCommands.Print(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.PRINT, getAction("PRINT")));
		
		//Настраиваем работу с таблицей
		//Убираем старый
		final JTable centerWidgetGrid = centerWidget.getGrid();
		// The key and mouse listeners of the grid's current GridNavigator are both removed, so it
		// stops handling the grid before the claim-item navigator is attached.
		centerWidgetGrid.removeKeyListener(GridNavigator.getNavigatorInstance(centerWidgetGrid));
		centerWidgetGrid.removeMouseListener(GridNavigator.getNavigatorInstance(centerWidgetGrid));
		//Добавлем новый
		navigator = EditableClaimItemsGridNavigator.setNavigator(centerWidget, centerWidgetGrid);
		// The navigator is told it works for a manager and is given the form node. It also gets
		// this director as its Refreshable, so it can call refresh() to reload the item grid.
		navigator.setUserType(EditableClaimItemsGridNavigator.UserType.MANAGER);
		navigator.setFormNode(formNode);
		navigator.setRefreshable(this);
	}

	@Override
	public void destroy()
	{

	}

	@Override
	public void stopWidgetsEdition()
	{
		
	}

	@Override
	protected void setupEvents()
	{
		centerWidget.addWidgetListener(new WidgetListener()
		{
			
			@Override
			public void onUpdate(WidgetEvent event) throws Exception
			{
				final Object param = event.getParam();
				
				// The event's parameter is written through the item data source, and the grid then
				// reloads with no filter so it shows the data as the transformer holds it after
				// the update.
				transformer.update("EDITABLE_CLAIM_ITEMMODEL_MODEL_DS", param);
				
				centerWidget.refresh(new EmptyFilterStub());
			}

			@Override
			public void onSelection(WidgetEvent event)
			{
				
			}

			@Override
			public void onMultipleSelection(WidgetEvent event)
			{

			}

			@Override
			public void onDoubleClick(WidgetEvent event)
			{

			}
		});
	}

	@Override
	public void afterLoading()
	{
		try
		{
			// Rights are checked before data loads; any exception from either step is printed and
			// swallowed, so no exception leaves this method.
			checkActionRights();
			
			refresh(null);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onLoadingFailure(Exception e)
	{
		// An AuErrorException as the cause sends the user back to the parent node; any other
		// failure still runs afterLoading, which checks rights and refreshes the widgets.
		if(e.getCause() instanceof AuErrorException)
			back(formNode.getParentNode());
		else
			afterLoading();
	}

	@Override
	public void refresh(Object param) throws Exception
	{
		headerWidget.refresh(new EmptyFilterStub());
		// The header always loads unfiltered while the grid gets the caller's parameter, which is
		// null when called from afterLoading; the editable flag is read from the transformer after
		// the reload.
		centerWidget.refresh(param);
		navigator.setEditable(((ManagerEditClaimFormTransformer) transformer).isEditable());
	}
	
	@Override
	public void refresh() throws Exception
	{
		// Reloads only the item grid; the header and the navigator's editable flag stay as they
		// were.
		centerWidget.refresh(new EmptyFilterStub());
	}
}
