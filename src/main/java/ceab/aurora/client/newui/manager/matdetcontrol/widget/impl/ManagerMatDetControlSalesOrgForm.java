/*
 * Builds a form with three stacked widgets: a header object grid, a grouped list grid and a
 * legend. Each widget's node name is published in a static field, and
 * ManagerMatDetControlSalesOrgFormDirector uses these names to find the widgets among the form's
 * children. makeDirector supplies that director, which also creates the SalesOrgFormTransformer.
 * askWhenClosing asks the transformer whether any permissions are not yet activated. If there are,
 * the user can activate them, leave without activating, or cancel the close.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlSalesOrgFormTransformer;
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

public class ManagerMatDetControlSalesOrgForm extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * The name fields are static, so they are shared by every instance and hold the names from the
     * most recent createUi. They must be set before the director's constructor reads them.
     */
    public static String HEADER_WIDGET_NAME;
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;
    private ManagerMatDetControlLegendWidget bottomWidget;
    public static String BOTTOM_WIDGET_NAME;

    public ManagerMatDetControlSalesOrgForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        // The header and list grids take their table descriptors from the matdetcontrol factory,
        // looked up by model name.
        headerWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLSALESORGFORM_HEADERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLSALESORGHEADERMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();
        centerWidget = new GroupGridWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLSALESORGFORM_CENTERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLSALESORGLISTMODEL_MODEL_DS"), null, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();
        // The legend uses the generic STRINGMODEL descriptor from the shared factory and is the
        // only widget anchored on all four sides.
        bottomWidget = new ManagerMatDetControlLegendWidget(Glossary.get("glossary.widget.stock_day_list_legend"), this, ModelDescriptorsFactory.createTableDescriptor("STRINGMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
        bottomWidget.enableHeader(true);
        addChildNode(bottomWidget);
        BOTTOM_WIDGET_NAME = bottomWidget.getNodeName();

        // In BorderLayout the CENTER component takes all space left over, so the list grid grows
        // while the header and legend keep their preferred heights.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        getContentPanel().add(bottomWidget.getComponent(), BorderLayout.SOUTH);
        // The flag is set only after every child widget has been added and laid out.
        isUiCreated = true;
    }

    /**
     * Уточняет, может ли окно быть закрыто.
     * <p>
     * Если есть не активированные разрешения, будет выведено модальное окно
     * с предложением активировать их, выйти или отменить закрытие.
     *
     * @return true, если окно можно закрыть, иначе false, окно будет в фокусе.
     */
    @Override
    public boolean askWhenClosing() throws Exception {
        // The cast holds because the director built by makeDirector always creates a
        // ManagerMatDetControlSalesOrgFormTransformer.
        ManagerMatDetControlSalesOrgFormTransformer transformer = (ManagerMatDetControlSalesOrgFormTransformer) getWidgetDirector().getTransformer();
        if (transformer.isExistsNotActivatedMatDets()) {
            //Есть не активированные разрешения.
            NotifyDialogForm.DialogActions dialogAction = ((FormDirector) getMainApplet().getFormDirector()).showMessageBox("У вас остались не активированные разрешения!", this,
                    NotifyDialogForm.Type.QUESTION, new NotifyDialogForm.OnCancelAction("Отмена", null),
                    new NotifyDialogForm.OnOkAction("Активировать", null),
                    new NotifyDialogForm.OnNeutralAction("Выйти", null));
            // "Activate" saves the pending permissions with an empty string argument. If the save
            // succeeds, the window may close.
            if (dialogAction == NotifyDialogForm.DialogActions.RESULT_OK) {
                try {
                    transformer.save("");
                    return true;
                } catch (AuDbException e) {
                    // A failure whose message contains this Oracle error code shows a warning that
                    // another user changed the data and the list should be refreshed. Any other
                    // database error shows its own message. Either way the window stays open.
                    String oraErrorCode = "ORA-20932";
                    if (e.getMessage().contains(oraErrorCode)) {
                        ((FormDirector) getMainApplet().getFormDirector()).showMessageBox("Данные были изменены другим пользователем. Обновите список разрешений.", this, NotifyDialogForm.Type.WARNING);
                        return false;
                    } else {
                        ((FormDirector) getMainApplet().getFormDirector()).showMessageBox(e.getMessage(), this, NotifyDialogForm.Type.ERROR);
                        return false;
                    }
                }
            } else if (dialogAction == NotifyDialogForm.DialogActions.RESULT_NEUTRAL) {
                return true;
            } else {
                // "Cancel", and any other dialog result, keeps the window open and focused.
                return false;
            }
        }
        return true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerMatDetControlSalesOrgFormDirector(this, paramToDirector);
    }
}
