/*
 * Drives the error-list dialog. The constructor creates the ShowErrors transformer from the
 * application and the caller's parameter. It then finds the grid through the name that
 * ManagerMatDetControlShowErrorsForm published. setupActions binds a single Ok command to the
 * dialog's OK button. afterLoading fills the grid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlShowErrorsFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlShowErrorsFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

/**
 * Логика формы отображения ошибок мат.разрешения.
 */
public class ManagerMatDetControlShowErrorsFormDirector extends WidgetDirector {

    private GridWidget gridWidget;


    protected ManagerMatDetControlShowErrorsFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new ManagerMatDetControlShowErrorsFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        gridWidget = (GridWidget) formNode.getChildrens().get(ManagerMatDetControlShowErrorsForm.GRID_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        addAction(new ManagerMatDetControlShowErrorsFormCommands.Ok(this));
        ((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // The refresh runs once, after loading completes, with an EmptyFilterStub so no filter is
        // applied.
        gridWidget.refresh(new EmptyFilterStub());
    }
}
