/*
 * Drives the direct delivery inquiry form. Before loading it initialises a prefilter form, stops
 * if that prefilter recorded a loading failure, and otherwise shows it modally and loads only with
 * a confirmed result. After loading it re-checks action rights and refreshes the header, item and
 * totals widgets. Edits flow through the transformer: a header change updates the header data set
 * and refreshes all three widgets, while an item change updates the item data set, re-checks
 * rights and refreshes items and totals. Seven commands are registered and bound to menu buttons
 * on the header and item widgets.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorCreateDDInquiryTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.commands.impl.DistributorCreateDDInquiryFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.InquiryTotalsCustomWidget;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import jiconfont.icons.FontAwesome;

public class DistributorCreateDDInquiryFormDirector extends WidgetDirector {

	GridObjectWidget inquiryHeaderWidget;
	GroupGridWidget  inquiryBodyWidget;
	InquiryTotalsCustomWidget inquiryTotalsCustomWidget;
	
	public DistributorCreateDDInquiryFormDirector(UiNode formNode, Object param) {
		super(formNode, param);
		// The application is taken from the root of the form's node tree.
		UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
		transformer = new DistributorCreateDDInquiryTransformer(((MainApplet)app).getApplication(), paramToTransformer);
		
		// Widgets are found by the static names the form set in createUi, so the form's UI must be
		// built first.
		inquiryHeaderWidget = (GridObjectWidget) formNode.getChildrens().get(DistributorCreateDDInquiryForm.INQUIRY_HEADER_WIDGET_NAME);
		inquiryBodyWidget = (GroupGridWidget) formNode.getChildrens().get(DistributorCreateDDInquiryForm.INQUIRY_BODY_WIDGET_NAME);
		inquiryTotalsCustomWidget = (InquiryTotalsCustomWidget) formNode.getChildrens().get(DistributorCreateDDInquiryForm.INQUIRY_TOTALS_WIDGET_NAME);
	}

	/**
	 * Adds nothing to the base widget setup.
	 */
	@Override
	protected void setupWidgets() throws Exception {
		super.setupWidgets();
	}
	
	@Override
	public void setupActions() {
		// All seven commands are registered before any button fetches its action by id.
		addAction(new DistributorCreateDDInquiryFormCommands.Save(this));
		addAction(new DistributorCreateDDInquiryFormCommands.Send(this));
		addAction(new DistributorCreateDDInquiryFormCommands.SwitchList(this));
		addAction(new DistributorCreateDDInquiryFormCommands.Print(this));
		addAction(new DistributorCreateDDInquiryFormCommands.ExportToExcel(this));
		addAction(new DistributorCreateDDInquiryFormCommands.ImportFromFile(this));
		addAction(new DistributorCreateDDInquiryFormCommands.ExcludedPositions(this));
		
		// Save, send, print, export and import sit on the header; the list switch and excluded
		// positions sit on the item grid.
		inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.inquiry_save"), FontAwesome.FLOPPY_O, getAction("SAVE")));
		inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.inquiry_send"), FontAwesome.PAPER_PLANE, getAction("SEND")));
		inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton("Печать", FontAwesome.PRINT, getAction("PRINT")));
		inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton("Экспорт в Excel", FontAwesome.FILE_EXCEL_O, getAction("EXPORTTOEXCEL")));
		inquiryHeaderWidget.addMenuButton(UiUtils.createWidgetMenuButton("Импорт из файла", FontAwesome.FILE_EXCEL_O, getAction("IMPORT_FROM_FILE")));
		
		inquiryBodyWidget.addMenuButton(UiUtils.createWidgetMenuButton("Полный/неполный список", FontAwesome.LIST, getAction("SWITCH_LIST")));
		inquiryBodyWidget.addMenuButton(UiUtils.createWidgetMenuButton("Исключенные позиции", FontAwesome.LIST, getAction("EXCLUDED_POSITIONS")));
	}
	
	@Override
	protected void setupEvents() {
		//setup widget events
		inquiryHeaderWidget.addWidgetListener(new WidgetListener() {
			
			@Override
			public void onUpdate(WidgetEvent event) throws Exception {
				Object param = event.getParam();
				LoggerContainer.error("INQUIRY HEAD CHANGED");
				
				// The event's parameter is handed to the transformer as the change to the header
				// data set.
				transformer.update("DISTRIBUTOR_CREATE_DD_INQUIRY_HEADER_MODEL_DS", param);
				// After the header update the item grid and totals are refreshed as well, so all
				// three widgets are redrawn from the updated data.
				inquiryHeaderWidget.noRebuild();
				inquiryHeaderWidget.refresh(new EmptyFilterStub());
				inquiryBodyWidget.refresh(new EmptyFilterStub());
				inquiryTotalsCustomWidget.refresh(new EmptyFilterStub());
			}
			
			@Override
			public void onSelection(WidgetEvent event) throws Exception {
			}
			
			@Override
			public void onMultipleSelection(WidgetEvent event) throws Exception {
			}
			
			@Override
			public void onDoubleClick(WidgetEvent e) throws Exception {
			}
		});
		// Item edits are handled by the separate listener class below.
		inquiryBodyWidget.addWidgetListener(new InquiryBodyChangeListener());
	}
	
	/**
	 * Reacts only to updates of the item grid; selection, multiple selection and double click do
	 * nothing.
	 */
	private class InquiryBodyChangeListener implements WidgetListener {

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {
		}

		@Override
		public void onDoubleClick(WidgetEvent e) throws Exception {
		}

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
			Object param = event.getParam();
		
			LoggerContainer.error("INQUIRY CHANGED");
			
			// Writes the edited item data through the transformer, then re-checks action rights
			// before redrawing items and totals; the header is not refreshed here.
			transformer.update("DISTRIBUTOR_CREATE_DD_INQUIRY_ITEM_MODEL_DS", param);
			
			checkActionRights();

			inquiryBodyWidget.refresh(new EmptyFilterStub());
			inquiryTotalsCustomWidget.refresh(new EmptyFilterStub());
		}
	}
	
	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public boolean beforeLoading(Object param) throws Exception {
		DistributorCreateDDInquiryPrefilterForm prefilterForm = new DistributorCreateDDInquiryPrefilterForm("Список адресов на прямую доставку", formNode, param, "");
		
		
		prefilterForm.createUi();
		prefilterForm.initialize();
				
		
		// The prefilter's director keeps any exception from its own loading; if one is present the
		// prefilter is never shown and loading stops by returning false.
		Exception loadingException = ((DistributorCreateDDInquiryPrefilterFormDirector)prefilterForm.getWidgetDirector()).getLoadingException();
		if (loadingException != null) {
			return false;
		} else {
			// A null result means nothing was confirmed, so loading is abandoned; otherwise the
			// result is the parameter of the base loading step.
			Object result = prefilterForm.showModal();
			if (result != null) {
				return super.beforeLoading(result);
			} else {
				return false;
			}
		}
	}

	@Override
	public void afterLoading() {
		// Any exception from the rights check or the refreshes is printed and swallowed, so this
		// method never throws, including when onLoadingFailure calls it.
		try {
			checkActionRights();
			inquiryHeaderWidget.refresh(new EmptyFilterStub());
			inquiryBodyWidget.refresh(new EmptyFilterStub());
			inquiryTotalsCustomWidget.refresh(new EmptyFilterStub());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroy() {
	}
	
	//метод для переключения с полного на неполный список и обратно
	public boolean switchList () throws Exception {
		// The transformer flips the list mode and its result is returned unchanged; the item grid
		// is refreshed with data fetched straight from the item data set rather than an empty
		// filter, and rights are re-checked for the new list.
		boolean result = ((DistributorCreateDDInquiryTransformer)transformer).switchList();
		inquiryBodyWidget.refresh(transformer.getDatasource("DISTRIBUTOR_CREATE_DD_INQUIRY_ITEM_MODEL_DS").getData(""));		
		checkActionRights();
		return result;
	}
	
	@Override
	public void onLoadingFailure(Exception e) {
		// failures not caused by AuErrorException still show the form
		if (!(e.getCause() instanceof AuErrorException)) {
			// A failure whose cause is null also reaches here, since instanceof is false for null;
			// afterLoading catches its own exceptions, so a second failure during this refresh is
			// printed rather than thrown.
			afterLoading();
			
		}
	}
}
