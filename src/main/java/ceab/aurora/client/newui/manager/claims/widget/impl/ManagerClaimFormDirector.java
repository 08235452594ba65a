/*
 * Drives the read-only claim view: the constructor creates ManagerClaimFormTransformer and finds
 * the header and item widgets by the names ManagerClaimForm publishes. Three header menu buttons
 * open claim documents, make the claim editable, or print it. After loading, the director checks
 * action rights and then refreshes both widgets. On a loading failure it either closes the form or
 * proceeds as if loading had succeeded.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.ManagerClaimFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.ManagerClaimFormCommands;
import ceab.aurora.client.newui.widget.Refreshable;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import core.aurora.service.AuErrorException;

import jiconfont.icons.FontAwesome;

public class ManagerClaimFormDirector extends WidgetDirector implements Refreshable
{
	/** Шапка формы (общая информация о претензии). */
	private GridObjectWidget headerWidget;

	/** Табличная часть формы. */
	private GroupGridWidget centerWidget;

	protected ManagerClaimFormDirector(UiNode formNode, Object paramToTransformer)
	{
		super(formNode, paramToTransformer);
		// The transformer gets the application through appNode, which must be a MainApplet.
		this.transformer = new ManagerClaimFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerClaimForm.HEADER_WIDGET_NAME);
		centerWidget = (GroupGridWidget) formNode.getChildrens().get(ManagerClaimForm.CENTER_WIDGET_NAME);
	}

	@Override
	public void setupActions()
	{
		// Every button below looks up its command by key, so each addAction must come first.
		addAction(new ManagerClaimFormCommands.Documents(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Документы по претензии", FontAwesome.FILES_O, getAction("DOCUMENTS")));
		
		addAction(new ManagerClaimFormCommands.MakeEditable(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сделать редактируемой", FontAwesome.PENCIL, getAction("MAKE_EDITABLE")));
		
		addAction(new ManagerClaimFormCommands.Print(this));
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.PRINT, getAction("PRINT")));
	}

	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading()
	{
		try
		{
			// Rights are checked before the refresh, and a null parameter passes to the item table
			// through refresh.
			checkActionRights();
			refresh(null);
		}
		catch(Exception e)
		{
			// Exceptions are only printed, so callers such as onLoadingFailure never see them.
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadingFailure(Exception e)
	{
		// Only a failure whose cause is AuErrorException closes the form, by moving back to the
		// parent node.
		if(e.getCause() instanceof AuErrorException)
		{
			// Закрываем форму
			this.back(formNode.getParentNode());
		}
		else
		{
			// Any other failure still runs afterLoading, so the form shows whatever the widgets
			// can load.
			afterLoading();
		}
	}

	@Override
	public void refresh(Object param) throws Exception
	{
		// The header always gets an empty filter, while the item table gets the caller's parameter
		// unchanged.
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(param);
	}
}
