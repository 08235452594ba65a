/*
 * Builds the main screen for reviewing and activating these records, with a header grid, a grouped
 * center grid and a legend stacked in a BorderLayout. Each widget's node name goes into a static
 * field so that ManagerMatDetControlListFormDirector, supplied by makeDirector, can find the
 * widget among the form's children. askWhenClosing asks that director's transformer whether any
 * unactivated items remain. If some do, the user chooses between activating them, leaving anyway
 * or cancelling, and activation saves through the transformer.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlListFormTransformer;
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

public class ManagerMatDetControlListForm extends GenericForm
{
    private GridObjectWidget headerWidget;
    /**
     * The static name fields are assigned only in createUi and read by the director's constructor.
     * Each stays null until a form of this class has built its UI, and every later form overwrites
     * it.
     */
    public static String HEADER_WIDGET_NAME;

    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    private ManagerMatDetControlLegendWidget bottomWidget;
    public static String BOTTOM_WIDGET_NAME;

    public ManagerMatDetControlListForm(String formName, UiNode parent, Object param, String rootLevelName)
    {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception
    {
        // Each widget is constructed, given a visible header, has its node name stored and is
        // added as a child node, in that order. The header grid has borders on the left, top and
        // right.
        headerWidget =
                new GridObjectWidget(
                        Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLLISTFORM_HEADERWIDGET), this,
                        MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLLISTHEADERMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT,
                        GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);


        headerWidget.enableHeader(true);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();
        addChildNode(headerWidget);

        centerWidget =
                new GroupGridWidget(
                        Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLLISTFORM_CENTERWIDGET), this,
                        MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLLISTDETLISTMODEL_MODEL_DS"),
                        null, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();
        addChildNode(centerWidget);

        // Unlike the two grids, the legend takes its descriptor from the general
        // ModelDescriptorsFactory and its title from a literal glossary key. It is also the only
        // widget here with a border on all four sides.
        bottomWidget =
                new ManagerMatDetControlLegendWidget(
                        Glossary.get("glossary.widget.stock_day_list_legend"), this,
                        ModelDescriptorsFactory.createTableDescriptor("STRINGMODEL_MODEL_DS"),
                        true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
        bottomWidget.enableHeader(true);
        BOTTOM_WIDGET_NAME = bottomWidget.getNodeName();
        addChildNode(bottomWidget);

        // With BorderLayout, the header and legend keep their preferred heights at north and
        // south, and the center grid takes all the remaining space.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        getContentPanel().add(bottomWidget.getComponent(), BorderLayout.SOUTH);

        // The UI is marked as created only after every widget has been attached and laid out.
        isUiCreated = true;
    }

    @Override
    public boolean askWhenClosing() throws Exception
    {
        // The transformer belongs to the director that makeDirector creates, so this cast holds
        // only while that director installs a ManagerMatDetControlListFormTransformer.
        ManagerMatDetControlListFormTransformer transformer =
                (ManagerMatDetControlListFormTransformer) getWidgetDirector().getTransformer();

        if (transformer.isExistsNotActivatedMatDets())
        {
            // Shows a three-way question with the buttons Cancel, Activate and Exit, and returns
            // the user's choice as a DialogActions value.
            NotifyDialogForm.DialogActions dialogAction =
                    ((FormDirector)getMainApplet().getFormDirector()).showMessageBox(
                            "У вас остались не активированные разрешения!", this,
                            NotifyDialogForm.Type.QUESTION,
                            new NotifyDialogForm.OnCancelAction("Отмена", null),
                            new NotifyDialogForm.OnOkAction("Активировать", null),
                            new NotifyDialogForm.OnNeutralAction("Выйти", null));

            if (dialogAction == NotifyDialogForm.DialogActions.RESULT_OK)
            {
                try
                {
                    // Choosing Activate saves the pending changes with an empty argument, and a
                    // save that completes returns true.
                    transformer.save("");
                    return true;
                }
                catch (AuDbException e)
                {
                    // ORA-20932 - данные уже изменены другим пользователем.
                    String oraErrorCode = "ORA-20932";
                    // The database error code is found by a substring match on the message. That
                    // case warns the user to refresh the list, any other AuDbException shows its
                    // raw message, and both branches return false.
                    if (e.getMessage().contains(oraErrorCode))
                    {
                        ((FormDirector) getMainApplet().getFormDirector()).showMessageBox(
                                "Данные были изменены другим пользователем. Обновите список разрешений.",
                                this, NotifyDialogForm.Type.WARNING);
                        return false;
                    }
                    else
                    {
                        ((FormDirector) getMainApplet().getFormDirector()).showMessageBox(
                                e.getMessage(), this, NotifyDialogForm.Type.ERROR);
                        return false;
                    }
                }
            }
            else
            {
                // Exit returns true without saving, while Cancel or any other result returns
                // false.
                return dialogAction == NotifyDialogForm.DialogActions.RESULT_NEUTRAL;
            }
        }
        else
        {
            // With nothing left unactivated, no question is asked and the method returns true.
            return true;
        }
    }

    @Override
    protected WidgetDirector makeDirector()
    {
        // The director receives this form, so it can find the widgets through the static names
        // that createUi set.
        return new ManagerMatDetControlListFormDirector(this, paramToDirector);
    }
}
