/*
 * Controls the prefilter dialog. It finds the three grids by the names the dialog published and
 * binds OK and Cancel. It chains the grids so that choosing a sales organization reloads price
 * list types, and updating that grid reloads currencies. getSearchCriteria turns the chosen date
 * and the three selections into criteria holding a price list header OID and the formatted date.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.business.block.PriceListHeader;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.PriceListPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.PriceListPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class PriceListPrefilterFormDirector extends WidgetDirector {

	private GridObjectWidget soGridObjectWidget; // Сбытовая организация
	private GridObjectWidget ptGridObjectWidget; // Тип прайс-листа
	private GridObjectWidget curGridObjectWidget; // Валюта прайс-листа

	protected PriceListPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);

		this.transformer = new PriceListPrefilterFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

		this.soGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(PriceListPrefilterForm.SO_OBJECT_WIDGET_NAME);
		this.ptGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(PriceListPrefilterForm.PT_OBJECT_WIDGET_NAME);
		this.curGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(PriceListPrefilterForm.CUR_OBJECT_WIDGET_NAME);

	}

	@Override
	public void setupActions() {
		// Actions are added before getAction looks them up by name to bind them to the dialog's
		// buttons.
		addAction(new PriceListPrefilterFormCommands.Ok(this));
		addAction(new PriceListPrefilterFormCommands.Close(this));
		
		((AbstractForm) formNode).bindActionToButton(
					PriceListPrefilterForm.OK_BUTTON_NAME,
					getAction("OK")
				);
		
		((AbstractForm) formNode).bindActionToButton(
				PriceListPrefilterForm.CANCEL_BUTTON_NAME,
				getAction("CANCEL")
			);
		
		// Selection cascades: sales organization -> price list type -> currency
		soGridObjectWidget.addWidgetListener(new SalesOrgWidgetListener());
		// The currency grid gets no listener; it changes only when the price list type listener
		// refreshes it.
		ptGridObjectWidget.addWidgetListener(new PriceListTypeWidgetListener());
	}

	@Override
	public void destroy() {

	}

	@Override
	public void stopWidgetsEdition() {

	}

	@Override
	public void afterLoading() throws Exception {
		soGridObjectWidget.refresh(new EmptyFilterStub());
		ptGridObjectWidget.refresh(new EmptyFilterStub());
		curGridObjectWidget.refresh(new EmptyFilterStub());
	}

	/**
	 * Precondition: a date is chosen, each grid has a selected row, and a header exists for that
	 * combination, since all of these values are dereferenced without null checks.
	 */
	public AuCriteria getSearchCriteria() {
		AuDate priceListDate =  ((PriceListPrefilterForm)getNode()).getPriceListDateSelection().getValue();

		DataModel soModel = (DataModel) soGridObjectWidget.getSelectedObject();
		DataModel ptModel = (DataModel) ptGridObjectWidget.getSelectedObject();
		DataModel curModel = (DataModel) curGridObjectWidget.getSelectedObject();
		
		// Each selected id goes through Integer.valueOf into an OID, and the sales organization,
		// price list type and currency triple picks one header from the transformer's list.
		PriceListHeader header = 
				((PriceListPrefilterFormTransformer)transformer).
					getPriceListHeaderList().
						getHeader(
								new OID(Integer.valueOf(soModel.getId())),
								new OID(Integer.valueOf(ptModel.getId())),
								new OID(Integer.valueOf(curModel.getId()))
								);

		AuCriteria criteria =  new AuCriteria();
		criteria.setCriterion("OID", header.getOid().toString());
		// The date is written as two-digit day, two-digit month and four-digit year, separated by
		// dots.
		criteria.setCriterion("Date", priceListDate.format("dd.MM.yyyy"));
		
		return criteria;
	}

	private class SalesOrgWidgetListener implements WidgetListener {

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
			// Reloads price list types with the event's parameter, then fires an update carrying
			// that grid's current selection, so the currency grid reloads too.
			ptGridObjectWidget.refresh(event.getParam());
			
			ptGridObjectWidget.fireOnUpdate(
					new WidgetEvent(ptGridObjectWidget, ptGridObjectWidget.getSelectedObject())
					);
		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			// A selection change only reloads price list types; no update is fired here, so this
			// handler does not refresh the currency grid.
			ptGridObjectWidget.refresh(event.getParam());
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {

		}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception {

		}

	}

	private class PriceListTypeWidgetListener implements WidgetListener {

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
			// The currency grid reloads with the update event's parameter; in the cascade from
			// SalesOrgWidgetListener, that event is built with the price list type grid's selected
			// object.
			curGridObjectWidget.refresh(event.getParam());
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

	}
}
