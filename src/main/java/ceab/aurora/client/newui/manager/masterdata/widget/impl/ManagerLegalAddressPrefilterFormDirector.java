/*
 * Drives the legal address prefilter dialog. Its constructor creates the data transformer and
 * finds the parameter grid by the name the form stored during createUi. setupActions registers the
 * OK command and binds it to the dialog's OK button. afterLoading fills the grid. No other button
 * gets an action here.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerLegalAddressPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerLegalAddressPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

/**
 * Диспетчер формы выбора параметров юридического адреса
 */
public class ManagerLegalAddressPrefilterFormDirector extends WidgetDirector {
	
//-------------------------------- Визуальные элементы Формы -------------------------------------------------------------
    
	/** Грид с параметрами*/
	private GridWidget gridWidget;
	
//------------------------------------------------------------------------------------------------------------------------	
	
    protected ManagerLegalAddressPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// The transformer is created only after super, and it takes the application from appNode
		// cast to MainApplet, so appNode must hold a MainApplet.
		transformer = new ManagerLegalAddressPrefilterFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
		
		//Найти дочерние виждеты по имени
		gridWidget = (GridWidget) formNode.getChildrens().get(ManagerLegalAddressPrefilterForm.GRID_WIDGET_NAME);
	}

    @Override
    public void setupActions() {
    	
    	//Добавить действие для кнопки ОК
    	addAction(new ManagerLegalAddressPrefilterFormCommands.Ok(this));
		
		//Привязать действие к кнопке ОК
    	((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, this.getAction("OK"));
    }

    @Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		// The grid is refreshed with an EmptyFilterStub, not with a filter built from the dialog's
		// input.
		gridWidget.refresh(new EmptyFilterStub());
	}
}
