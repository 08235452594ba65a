/*
 * Shows the ship-to assignment screen as a form with a header grid on top, a grouped grid in the
 * center and a legend widget at the bottom. createUi builds the three widgets, stores each node
 * name in a static field for ManagerMatDetControlForShipToAssignmentFormDirector to look up, and
 * lays them out in a BorderLayout. askWhenClosing asks the transformer whether any entries are
 * still not activated. If there are, the user can activate them by saving, leave without saving,
 * or cancel the close. makeDirector creates the director that owns the transformer this close
 * check reads.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForShipToAssignmentFormTransformer;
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

public class ManagerMatDetControlForShipToAssignmentForm  extends GenericForm {
    private GridObjectWidget headerWidget;
    /**
     * These name fields are static, so every instance shares them and each createUi call
     * overwrites them with its own widgets' node names.
     */
    public static String HEADER_WIDGET_NAME;
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;
    private ManagerMatDetControlLegendWidget bottomWidget;
    public static String BOTTOM_WIDGET_NAME;

    public ManagerMatDetControlForShipToAssignmentForm(String title, UiNode parent, Object param, String appCode) {
        super(title, parent, param, appCode);
    }

    @Override
    public void createUi() throws Exception {
        // The header grid takes its columns from a descriptor named in this package's model
        // factory, and it is bordered on the left, top and right sides.
        headerWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_HEADERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        // The name is read only after addChildNode, and the director uses it as the key into the
        // node's children.
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        // The center grid is built from the ship-to entries descriptor, with null passed for its
        // fifth argument and its sides given as an array.
        centerWidget = new GroupGridWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTFORM_CENTERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTMATDETMODEL_MODEL_DS"), null, true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // The legend uses the general ModelDescriptorsFactory and a hardcoded glossary key instead
        // of a Glossary constant, and it is the only widget bordered on all four sides.
        bottomWidget = new ManagerMatDetControlLegendWidget(Glossary.get("glossary.widget.stock_day_list_legend"), this, ModelDescriptorsFactory.createTableDescriptor("STRINGMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
        bottomWidget.enableHeader(true);
        addChildNode(bottomWidget);
        BOTTOM_WIDGET_NAME = bottomWidget.getNodeName();

        // The layout sets the header to NORTH, the center to CENTER and the legend to SOUTH, so
        // the center grid takes up the remaining space.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        getContentPanel().add(bottomWidget.getComponent(), BorderLayout.SOUTH);

        // The flag is set only after all widgets are created and placed, so an exception above
        // leaves it unset.
        isUiCreated = true;
    }

    @Override
    public boolean askWhenClosing() throws Exception {
        // This relies on the director made by makeDirector, because the cast fails if the
        // transformer is of another type.
        ManagerMatDetControlForShipToAssignmentFormTransformer transformer = (ManagerMatDetControlForShipToAssignmentFormTransformer) getWidgetDirector().getTransformer();
        // When nothing is left unactivated, the method returns true at once and the form closes
        // with no dialog.
        if (transformer.isExistsNotActivatedMatDets()) {
            // The dialog offers Cancel, Activate (OK) and Exit (neutral) choices, and its message
            // warns that some entries are not activated.
            NotifyDialogForm.DialogActions action = ((FormDirector) getMainApplet().getFormDirector()).showMessageBox(
                    "У вас остались не активированные разрешения!",
                    this,
                    NotifyDialogForm.Type.QUESTION,
                    new NotifyDialogForm.OnCancelAction(
                            "Отмена",
                            null
                    ),
                    new NotifyDialogForm.OnOkAction("Активировать", null),
                    new NotifyDialogForm.OnNeutralAction("Выйти", null));
            // Choosing Activate saves through the transformer with an empty string argument, and
            // the form closes only if the save succeeds.
            if (action == NotifyDialogForm.DialogActions.RESULT_OK) {
                try {
                    transformer.save("");
                    return true;
                } catch (AuDbException e) {
                    // An AuDbException whose message contains this code shows a warning telling
                    // the user to refresh the list, and any other message is shown as an error.
                    // Either way the form stays open.
                    String catchedException = "ORA-20932";
                    if (e.getMessage().contains(catchedException)) {
                        ((FormDirector) getMainApplet().getFormDirector()).showMessageBox(
                                "Данные были изменены другим пользователем. Обновите список разрешений.",
                                this,
                                NotifyDialogForm.Type.WARNING);
                        return false;
                    } else {
                        ((FormDirector) getMainApplet().getFormDirector()).showMessageBox(
                                e.getMessage(),
                                this,
                                NotifyDialogForm.Type.ERROR);
                    }
                    return false;
                }
            } else if (action == NotifyDialogForm.DialogActions.RESULT_NEUTRAL) {
                return true;
            }
            // Reached on Cancel or any other result, so the form stays open.
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected WidgetDirector makeDirector() {
        // paramToDirector is passed on so that the director can give it to its transformer.
        return new ManagerMatDetControlForShipToAssignmentFormDirector(this, paramToDirector);
    }
}
