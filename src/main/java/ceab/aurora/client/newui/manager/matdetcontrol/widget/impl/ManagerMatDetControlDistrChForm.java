/*
 * Builds a screen of three stacked widgets: a header grid, a grouped center grid and a legend
 * grid, placed North, Center and South. createUi stores each widget's node name in a static field.
 * The director reads those names in its constructor to find the widgets among the form's children,
 * so they must be set before it is created. When the user closes the form, askWhenClosing asks the
 * director's transformer whether any records are not yet activated. If some are, it offers to
 * activate them (save), exit or cancel, and returns whether closing may proceed.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlDistrChFormTransformer;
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

public class ManagerMatDetControlDistrChForm extends GenericForm {
    private GridObjectWidget headerWidget;
    /**
     * Static, so every instance shares it and the most recent createUi call sets its value; the
     * director looks up the header widget under this name.
     */
    public static String HEADER_WIDGET_NAME;
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;
    private ManagerMatDetControlLegendWidget bottomWidget;
    public static String BOTTOM_WIDGET_NAME;

    public ManagerMatDetControlDistrChForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        // Header grid over the header model, with borders on the left, top and right sides.
        this.headerWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLDISTRCHFORM_HEADERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLDISTRCHHEADERMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        this.headerWidget.enableHeader(true);
        this.addChildNode(this.headerWidget);
        // Read only after addChildNode, so the name matches the key under which the widget sits in
        // the form's children.
        HEADER_WIDGET_NAME = this.headerWidget.getNodeName();

        // Grouped grid over the list model; the director attaches all seven commands and the
        // selection listener to this widget.
        this.centerWidget = new GroupGridWidget(Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET), this, MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLDISTRCHLISTMODEL_MODEL_DS"), null, true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        this.centerWidget.enableHeader(true);
        this.addChildNode(this.centerWidget);
        CENTER_WIDGET_NAME = this.centerWidget.getNodeName();

        // Legend widget over the generic string model; it is the only widget with a bottom border,
        // since it sits at the form's lower edge.
        bottomWidget = new ManagerMatDetControlLegendWidget(Glossary.get("glossary.widget.stock_day_list_legend"), this,
                ModelDescriptorsFactory.createTableDescriptor("STRINGMODEL_MODEL_DS"),
                true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);

        this.bottomWidget.enableHeader(true);
        this.addChildNode(this.bottomWidget);
        BOTTOM_WIDGET_NAME = this.bottomWidget.getNodeName();

        // BorderLayout lets the center grid take all the space the header and legend leave free.
        this.getContentPanel().setLayout(new BorderLayout());
        this.getContentPanel().add(this.headerWidget.getComponent(), "North");
        this.getContentPanel().add(this.centerWidget.getComponent(), "Center");
        this.getContentPanel().add(bottomWidget.getComponent(), "South");

        // Set only after all three widgets are attached and laid out.
        this.isUiCreated = true;
    }

    /**
     * Returns true to let the form close and false to keep it open. With no inactive records it
     * returns true at once. Otherwise Ok saves and returns true, or false if the save fails. Exit
     * (the neutral action) returns true, and Cancel returns false.
     */
    public boolean askWhenClosing() throws Exception {
        // The director builds this transformer in its constructor, so the cast holds for forms
        // made through makeDirector.
        ManagerMatDetControlDistrChFormTransformer transformer = (ManagerMatDetControlDistrChFormTransformer)this.getWidgetDirector().getTransformer();
        if (!transformer.isExistsNotActivatedMatDets()) {
            return true;
        } else {
            NotifyDialogForm.DialogActions dialogAction = ((FormDirector)this.getMainApplet().getFormDirector()).showMessageBox("У вас остались не активированные разрешения!", this, NotifyDialogForm.Type.QUESTION, new NotifyDialogForm.OnCancelAction("Отмена", null), new NotifyDialogForm.OnOkAction("Активировать", null), new NotifyDialogForm.OnNeutralAction("Выйти", null));
            if (dialogAction == NotifyDialogForm.DialogActions.RESULT_OK) {
                try {
                    // Saving is what activates the pending records; closing is allowed only if it
                    // does not throw.
                    transformer.save("");
                    return true;
                } catch (AuDbException e) {
                    // A database error whose message contains this code gets a warning telling the
                    // user to refresh the list, instead of the raw error text.
                    String oraErrorCode = "ORA-20932";
                    if (e.getMessage().contains(oraErrorCode)) {
                        ((FormDirector)this.getMainApplet().getFormDirector()).showMessageBox("Данные были изменены другим пользователем. Обновите список разрешений.", this, NotifyDialogForm.Type.WARNING);
                        return false;
                    }

                    ((FormDirector)this.getMainApplet().getFormDirector()).showMessageBox(e.getMessage(), this, NotifyDialogForm.Type.ERROR);
                }

                return false;
            } else {
                // Only the neutral Exit choice closes without saving; Cancel and any other result
                // keep the form open.
                return dialogAction == NotifyDialogForm.DialogActions.RESULT_NEUTRAL;
            }
        }
    }

    /**
     * paramToDirector is passed on to the director, which hands it to the transformer.
     */
    protected WidgetDirector makeDirector() {
        return new ManagerMatDetControlDistrChFormDirector(this, this.paramToDirector);
    }
}
