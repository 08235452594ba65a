/*
 * Drives the archive inquiry list form: before loading it shows a modal prefilter form and loads
 * only if a filter is confirmed, and after loading it refreshes the distributor info grid and the
 * inquiry list with an empty filter. The constructor takes both widgets from the form's children
 * by the names the form publishes, so the form's UI must exist before this director is built.
 * Refresh, open and delete commands are registered as actions and bound to menu buttons on the
 * list, and each selection in the list re-checks action rights.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.ArchiveInquiryListFormTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorInquiryListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class DistributorArchiveInquiryListFormDirector extends WidgetDirector {

	private GridObjectWidget archiveInqListDistributorInfoWidget;
	private GridWidget archiveInqListWidget;
	
	protected DistributorArchiveInquiryListFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// The keys are static names the form stores while building its widgets, so they are only
		// set once the form's createUi has run.
		archiveInqListDistributorInfoWidget = (GridObjectWidget) formNode.getChildrens().get(DistributorArchiveInquiryListForm.ARCHIVE_INQUIRY_DISTR_INFO_WIDGET);
		archiveInqListWidget = (GridWidget) formNode.getChildrens().get(DistributorArchiveInquiryListForm.ARCHIVE_INQUIRY_LIST_WIDGET);
		this.transformer = new ArchiveInquiryListFormTransformer(((MainApplet)appNode).getApplication());
	}

	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		archiveInqListDistributorInfoWidget.refresh(new EmptyFilterStub());
		archiveInqListWidget.refresh(new EmptyFilterStub());
	}

	@Override
	public void setupActions() {
		// Open and delete commands get the list widget so they can act on its rows.
		addAction(new DistributorInquiryListFormCommands.RefreshArchiveInquiryListForm(this));
		addAction(new DistributorInquiryListFormCommands.OpenInquiry(this, archiveInqListWidget));
		addAction(new DistributorInquiryListFormCommands.DeleteInquiry(this, archiveInqListWidget));
		
		// Each button fetches its action by id, so the matching addAction has to come before it.
		archiveInqListWidget.addMenuButton(UiUtils.createWidgetMenuButton("Новый поиск", FontAwesome.SEARCH, getAction("REFRESH_INQUIRY")));
		archiveInqListWidget.addMenuButton(UiUtils.createWidgetMenuButton("Промотр заявки", FontAwesome.TH_LIST, getAction("OPEN_INQUIRY")));
		archiveInqListWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить", FontAwesome.TIMES, getAction("DELETE_INQUIRY")));
	}

	@Override
	public void setupEvents() {
		archiveInqListWidget.addWidgetListener(new WidgetListener() {
			@Override
			public void onUpdate(WidgetEvent e) throws Exception {
			}
			
			@Override
			public void onSelection(WidgetEvent e) throws Exception {
				// Action rights are re-evaluated on every selection change; the other list events
				// are ignored.
				checkActionRights();
			}
			
			@Override
			public void onMultipleSelection(WidgetEvent e) throws Exception {
			}
			
			@Override
			public void onDoubleClick(WidgetEvent e) throws Exception {
			}
		});
	}

	public boolean beforeLoading(Object param) throws Exception {
		DistributorArchInquiryPrefilterForm prefilterForm = new DistributorArchInquiryPrefilterForm("Список адресов", formNode, param, "");
		prefilterForm.createUi();
		prefilterForm.initialize();
		// showModal returns only when the prefilter closes. A null result means nothing was
		// confirmed, so loading is abandoned by returning false; otherwise the result becomes the
		// parameter of the base loading step.
		Object result = prefilterForm.showModal();
		if (result != null) {
			return super.beforeLoading(result);
		} else {
			return false;
		}
	}
}
