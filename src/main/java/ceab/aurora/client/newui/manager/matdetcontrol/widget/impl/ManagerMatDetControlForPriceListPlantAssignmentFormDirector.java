/*
 * Connects the actions, data loading and selection events of
 * ManagerMatDetControlForPriceListPlantAssignmentForm to its header and center grids. The
 * constructor creates the transformer from the applet's application and the form parameter, then
 * fetches both grids from the form's children by the static names the form set in createUi.
 * setupActions registers seven commands, all aimed at the center grid, hanging PROCESS and LOCKREP
 * on the header grid's menu and the other five on the center grid's menu. afterLoading refreshes
 * both grids unfiltered, and a listener on the center grid rechecks action rights when its data or
 * selection changes.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForPriceListPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlForPriceListPlantAssignmentFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlForPriceListPlantAssignmentFormDirector
		extends WidgetDirector {
	/**
	 * Only the header and center grids are kept; the legend widget is never looked up here.
	 */
	private GridObjectWidget headerWidget;
	private GroupGridWidget centerWidget;

	
	protected ManagerMatDetControlForPriceListPlantAssignmentFormDirector(UiNode formNode,
			Object paramToTransformer) 
    {
		super(formNode, paramToTransformer);
	
		// appNode is cast to MainApplet to reach the application; the form's askWhenClosing casts
		// the transformer back to this type, so changing the type here breaks that cast.
		transformer = new ManagerMatDetControlForPriceListPlantAssignmentFormTransformer(((MainApplet) appNode).getApplication(),
				paramToTransformer);

		// These lookups depend on the form having already run createUi, which is where the static
		// widget names are assigned.
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlForPriceListPlantAssignmentForm.HEADER_WIDGET_NAME);
		centerWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerMatDetControlForPriceListPlantAssignmentForm.CENTER_WIDGET_NAME);
	}
	
	@Override
	public void setupActions() {

		// Each addAction must come before the getAction lookup that feeds its button; every
		// command gets centerWidget as its target, including the two whose buttons sit on the
		// header grid.
		addAction(new ManagerMatDetControlForPriceListPlantAssignmentFormCommands.Process(this, centerWidget));
		headerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton(
						Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_HEADERWIDGET_PROCESS), 
						FontAwesome.CHECK,
						getAction("PROCESS")));
		
		addAction(new ManagerMatDetControlForPriceListPlantAssignmentFormCommands.LockRep(this, centerWidget));
		headerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton(
						Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_HEADERWIDGET_LOCKREP), 
						FontAwesome.CHECK,
						getAction("LOCKREP")));
		
		// The remaining five commands put their buttons on the center grid's own menu.
		addAction(new ManagerMatDetControlForPriceListPlantAssignmentFormCommands.CreateMatDet(this, centerWidget));
		centerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton(
						Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_CREATEMATDET), 
						FontAwesome.CHECK,
						getAction("CREATEMATDET")));
		
		addAction(new ManagerMatDetControlForPriceListPlantAssignmentFormCommands.EditActiveMatDet(this, centerWidget));
		centerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton(
						Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_EDITACTIVEMATDET), 
						FontAwesome.CHECK,
						getAction("EDITACTIVEMATDET")));
		
		addAction(new ManagerMatDetControlForPriceListPlantAssignmentFormCommands.EditMatDet(this, centerWidget));
		centerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton(
						Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_EDITMATDET), 
						FontAwesome.CHECK,
						getAction("EDITMATDET")));
		
		addAction(new ManagerMatDetControlForPriceListPlantAssignmentFormCommands.RemoveMatDet(this, centerWidget));
		centerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton(
						Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_REMOVEMATDET), 
						FontAwesome.CHECK,
						getAction("REMOVEMATDET")));
		
		addAction(new ManagerMatDetControlForPriceListPlantAssignmentFormCommands.ShowMatDetErrors(this, centerWidget));
		centerWidget.addMenuButton(
				UiUtils.createWidgetMenuButton(
						Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET_SHOWMATDETERRORS), 
						FontAwesome.CHECK,
						getAction("SHOWMATDETERRORS"))); 
	}
	
	/**
	 * Empty: this director has nothing to stop or release for its widgets.
	 */
	@Override
	public void stopWidgetsEdition() {
	}
	
	@Override
	public void destroy() {
	}
	
	@Override
	public void afterLoading() throws Exception {
		
		// Both grids load with an EmptyFilterStub, so no filter narrows the load; the legend is
		// not refreshed here.
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
	}

	@Override
	protected void setupEvents() {
		// Only the center grid gets a listener, so changes in the header grid trigger no rights
		// check.
		centerWidget.addWidgetListener(new MatDetControlForPriceListPlantAssignmentGridWidgetListener());
	}

	/**
	 * checkActionRights runs after every data update and every single selection, so the command
	 * buttons follow the current row; multiple selection and double click do nothing.
	 */
	private class MatDetControlForPriceListPlantAssignmentGridWidgetListener implements WidgetListener {
		@Override
	    public void onUpdate(WidgetEvent event) throws Exception {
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
	}
}
