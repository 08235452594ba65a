/*
 * Builds a form with three stacked parts: a header grid, a grouped grid of MatDets and a legend at
 * the bottom. It stores each child's node name in a static field, and the director uses those
 * names to find the widgets. When the form is closed, it asks the director's transformer whether
 * any MatDets are still not activated. If some are, the user can activate them by saving, exit
 * without saving, or cancel and keep the form open.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForSoldToAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.ManagerMatDetControlLegendWidget;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuDbException;

import java.awt.BorderLayout;

public class ManagerMatDetControlForSoldToAssignmentForm extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * Set in createUi, so it is null until the UI is built. Because it is static, every form
     * instance shares it, and the most recently built form overwrites it.
     */
    public static String HEADER_WIDGET_NAME;

    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    private ManagerMatDetControlLegendWidget bottomWidget;
    public static String BOTTOM_WIDGET_NAME;

    public ManagerMatDetControlForSoldToAssignmentForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        // The header grid gets its columns from the matdetcontrol descriptor factory, and it is
        // registered as a child before its name is read.
        headerWidget = new GridObjectWidget(
                Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_HEADERWIDGET),
                this,
                MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_MODEL_DS"),
                true,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP,GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        this.addChildNode(headerWidget);
        // Read after addChildNode so the director can later look the widget up in the form's
        // children under this exact name.
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        // The centre grid shows the MatDet rows; the director adds its buttons and its selection
        // listener to this widget.
        centerWidget = new GroupGridWidget(
                Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTFORM_CENTERWIDGET),
                this,
                MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTMATDETMODEL_MODEL_DS"),
                null,true,
                new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);
        this.addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // Unlike the two grids above, the legend uses the generic ModelDescriptorsFactory with a
        // string model. It is the only child with a BOTTOM side as well.
        bottomWidget = new ManagerMatDetControlLegendWidget(
                Glossary.get("glossary.widget.stock_day_list_legend"),
                this,
               ModelDescriptorsFactory.createTableDescriptor("STRINGMODEL_MODEL_DS"),
                true,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP,GenericWidget.Side.RIGHT,GenericWidget.Side.BOTTOM);
        bottomWidget.enableHeader(true);
        this.addChildNode(bottomWidget);
        BOTTOM_WIDGET_NAME = bottomWidget.getNodeName();

        // BorderLayout keeps the header at the top and the legend at the bottom at their preferred
        // heights, and gives all the remaining space to the centre grid.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        getContentPanel().add(bottomWidget.getComponent(),BorderLayout.SOUTH);

        // Set only after every child has been created, registered and laid out.
        isUiCreated = true;
    }

    @Override
    public boolean askWhenClosing() throws Exception {

        // This cast works because makeDirector creates a director whose constructor installs
        // exactly this transformer type.
        ManagerMatDetControlForSoldToAssignmentFormTransformer transformer =
                (ManagerMatDetControlForSoldToAssignmentFormTransformer) getWidgetDirector().getTransformer();
        if (transformer.isExistsNotActivatedMatDets()) {
            // The dialog offers three choices. Cancel returns false, the neutral exit returns true
            // without saving, and OK tries to save before closing.
            NotifyDialogForm.DialogActions dialogAction = ((FormDirector) getMainApplet().getFormDirector()).showMessageBox(
                    "У вас остались не активированные разрешения!",
                    this,
                    NotifyDialogForm.Type.QUESTION,
                    new NotifyDialogForm.OnCancelAction("Отмена", null),
                    new NotifyDialogForm.OnOkAction("Активировать", null),
                    new NotifyDialogForm.OnNeutralAction("Выйти", null)
            );
            if (dialogAction == NotifyDialogForm.DialogActions.RESULT_OK) {

                try {
                    // The form closes only if the save completes without an AuDbException.
                    transformer.save("");
                    return true;
                } catch (AuDbException e) {
                    // ошибка таблица изменена
                    String oraErrorCode = "ORA-20932";
                    // A message containing this code gets a warning asking the user to refresh the
                    // list. Any other database error is shown verbatim as an error. In both cases
                    // the form stays open, so the pending changes are not lost.
                    if (e.getMessage().contains(oraErrorCode)) {
                        ((FormDirector) getMainApplet().getFormDirector()).showMessageBox(
                                "Данные были изменены другим пользователем. Обновите список разрешений.",
                                this,
                                NotifyDialogForm.Type.WARNING
                        );
                        return false;
                    } else {
                        ((FormDirector) getMainApplet().getFormDirector()).showMessageBox(
                                e.getMessage(),
                                ManagerMatDetControlForSoldToAssignmentForm.this,
                                NotifyDialogForm.Type.ERROR
                        );
                        return false;
                    }
                }
            } else if (dialogAction == NotifyDialogForm.DialogActions.RESULT_NEUTRAL) {
                return true;
            } else
                return false;
        }
        return true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        // The director depends on createUi having filled the static widget names.
        return new ManagerMatDetControlForSoldToAssignmentFormDirector(this,paramToDirector);
    }
}
