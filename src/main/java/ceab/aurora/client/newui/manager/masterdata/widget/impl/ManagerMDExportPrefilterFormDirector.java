/*
 * Drives the export prefilter dialog. The constructor creates the data transformer and finds the
 * tree by the name the form stored during createUi. setupActions registers an OK and a Close
 * command and binds them to the dialog's OK and Cancel buttons. afterLoading refreshes the tree.
 * The constructor's lookup works only once the form's createUi has run.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMDExportPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMDExportPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

public class ManagerMDExportPrefilterFormDirector extends WidgetDirector {
	
//-------------------------------- Визуальные элементы Формы ------------------------------------------------------------------
    
	/** Дерево уровней разрешений*/
	private TreeWidget treeWidget;
	
//-----------------------------------------------------------------------------------------------------------------------------
	
    protected ManagerMDExportPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// Created after super, taking the application from appNode cast to MainApplet, so appNode
		// must hold a MainApplet.
		transformer = new ManagerMDExportPrefilterFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
		//Найти дочерние виджеты по имени
		treeWidget = (TreeWidget) formNode.getChildrens().get(ManagerMDExportPrefilterForm.TREE_WIDGET_NAME);
	}

    @Override
    public void setupActions() {
    	//Добавить действие для кнопки ОК
    	addAction(new ManagerMDExportPrefilterFormCommands.Ok(this));
    	//Добавить действие для кнопки Отмены
    	addAction(new ManagerMDExportPrefilterFormCommands.Close(this));
    	
		//Привязать действие к кнопке ОК
    	((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, this.getAction("OK"));
		//Привязать действие к кнопке Отмены
    	((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, this.getAction("CANCEL"));
    }
    
	@Override
	public void destroy() {
	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		// The tree is refreshed with an EmptyFilterStub, not with a filter built from the dialog's
		// input.
		treeWidget.refresh(new EmptyFilterStub());
	}
}
