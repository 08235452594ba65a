/*
 * Drives the plant prefilter dialog by finding its three grids, wiring OK and Cancel, loading
 * every grid and turning the current selections into search criteria. A selection or update in the
 * sales organization grid re-filters the price list grid with that event's parameter. The plant
 * grid is loaded once and never re-filtered here.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetPricePlantPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetPricePlantPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;

public class ManagerMatDetPricePlantPrefilterFormDirector extends WidgetDirector {
	private GridObjectWidget soGridObjectWidget;
	private GridObjectWidget priceTypeGridObjectWidget;
	private GridObjectWidget plantGridObjectWidget;

	protected ManagerMatDetPricePlantPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);

		transformer = new ManagerMatDetPricePlantPrefilterFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

		// The names come from the form's static fields, so the form's createUi must already have
		// run for these lookups to return the grids.
		soGridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetPricePlantPrefilterForm.SO_OBJECT_WIDGET_NAME);
		priceTypeGridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetPricePlantPrefilterForm.PRICETYPE_OBJECT_WIDGET_NAME);
		plantGridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetPricePlantPrefilterForm.PLANT_OBJECT_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		addAction(new ManagerMatDetPricePlantPrefilterFormCommands.Ok(this));
		addAction(new ManagerMatDetPricePlantPrefilterFormCommands.Close(this));
		((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME,
				getAction("OK"));
		((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME,
				getAction("CANCEL"));
		
		soGridObjectWidget.addWidgetListener(new SalesOrgWidgetListener());		
	}

	@Override
	public void destroy() {
	}
	
	@Override
	public void stopWidgetsEdition() {
	}
	
	@Override
	public void afterLoading() throws Exception {
		// Each of the three grids is first loaded with an empty filter stub. The price list grid
		// is narrowed later, once a sales organization event arrives.
		soGridObjectWidget.refresh(new EmptyFilterStub());
		priceTypeGridObjectWidget.refresh(new EmptyFilterStub());
		plantGridObjectWidget.refresh(new EmptyFilterStub());
	}
	
	// Builds the filter from the selected sales organization, price list type and plant
	public AuCriteria getSearchCriteria() {
		DataModel soModel = (DataModel)soGridObjectWidget.getSelectedObject();
		DataModel ptModel = (DataModel)priceTypeGridObjectWidget.getSelectedObject();
		DataModel plantModel = (DataModel)plantGridObjectWidget.getSelectedObject();
		// The same fixed level value is sent with every criteria, whatever the user selects.
		String mdLevel = "KOTD914";
		
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("MatDetLevel", mdLevel);
		// The sales organization is identified by its SAP code, while the price list type and
		// plant are identified by getId.
		criteria.setCriterion("SalesOrganizationId", ((SalesOrgModel)soModel).getSapCode());
		criteria.setCriterion("PriceListTypeId", ptModel.getId());
		criteria.setCriterion("PlantId", plantModel.getId());
		
		return criteria;
	}

	private class SalesOrgWidgetListener implements WidgetListener {
		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			// Selection and update are handled the same way: the event's parameter becomes the
			// filter for reloading price lists.
			priceTypeGridObjectWidget.refresh(event.getParam());
		}

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
			priceTypeGridObjectWidget.refresh(event.getParam());
		}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception {
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {
		}		
	}
}
