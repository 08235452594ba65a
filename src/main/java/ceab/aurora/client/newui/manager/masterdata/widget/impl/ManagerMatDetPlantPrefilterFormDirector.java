/*
 * Director for the plant prefilter dialog. It builds its transformer and finds the
 * sales-organization and plant widgets by the static names the dialog set. It binds OK and Cancel
 * commands to the dialog's buttons and loads both widgets with empty filters after loading.
 * getSearchCriteria turns the current selections into an AuCriteria holding a fixed matdet level,
 * the sales organization's SAP code and the plant id.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetPlantPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.commands.impl.ManagerMatDetPlantPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;

public class ManagerMatDetPlantPrefilterFormDirector extends WidgetDirector {

    private GridObjectWidget soGridObjectWidget;
    private GridObjectWidget plantGridObjectWidget;

    // Constructor
    protected ManagerMatDetPlantPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // As in the other directors, appNode must be a MainApplet for the application to be
        // reached.
        transformer = new ManagerMatDetPlantPrefilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Извлечение дочерних виджетов из формы
        soGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetPlantPrefilterForm.SO_OBJECT_WIDGET_NAME);
        // The static names are set in the dialog's createUi, so that must run before this
        // constructor.
        plantGridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetPlantPrefilterForm.PLANT_OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Both commands are added before the button bindings that follow, which fetch them by the
        // keys OK and CANCEL.
        addAction(new ManagerMatDetPlantPrefilterFormCommands.Ok(this));
        addAction(new ManagerMatDetPlantPrefilterFormCommands.Close(this));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    // Empty interface methods

    @Override
    public void destroy() { }

    @Override
    public void stopWidgetsEdition() { }

    @Override
    public void afterLoading() throws Exception {
        // Both widgets are filled with an empty filter stub.
        soGridObjectWidget.refresh(new EmptyFilterStub());
        plantGridObjectWidget.refresh(new EmptyFilterStub());
    }

    // Метод предоставления данных для получения данных для списка материалов
    public AuCriteria getSearchCriteria() {
        // Both widgets must have a selection, because the criteria below dereference the selected
        // objects. The sales-organization selection must also be a SalesOrgModel for the cast
        // below.
        DataModel soModel = (DataModel) soGridObjectWidget.getSelectedObject();
        DataModel plantModel = (DataModel) plantGridObjectWidget.getSelectedObject();
        // The matdet level is a fixed value for this dialog and is not taken from any selection.
        String mdLevel = "KOTD910";
        AuCriteria criteria = new AuCriteria(); // устанавливает ограничения на выборку вышестоящей формой
        criteria.setCriterion("MatDetLevel", mdLevel);
        // The sales organization is identified by its SAP code, while the plant below is
        // identified by getId.
        criteria.setCriterion("SalesOrganizationId", ((SalesOrgModel) soModel).getSapCode());
        criteria.setCriterion("PlantId", plantModel.getId());
        return criteria;
    }


}
