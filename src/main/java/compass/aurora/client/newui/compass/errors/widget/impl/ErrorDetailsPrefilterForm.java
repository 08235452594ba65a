/*
 * Builds a modal prefilter dialog with one grid of error rows and an OK and a Cancel button; the
 * Cancel caption and icon depend on whether the dialog serves an import or an export. createUi
 * creates and adds the grid, sets up the buttons and only then calls the superclass createUi,
 * after which it fixes the panel width. It also stores the grid's node name in the static
 * GRID_WIDGET_NAME. The director built by makeDirector finds the grid through that name, so the
 * lookup can only succeed after createUi has added the grid.
 */
package compass.aurora.client.newui.compass.errors.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;
import compass.aurora.client.service.Glossary;

import java.awt.Dimension;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ErrorDetailsPrefilterForm extends PrefilterDialogForm {
    private final int MAX_HEIGHT = 600;
    /**
     * Fixed at construction; the Cancel button here and the Close action both choose their text
     * and icon from it.
     */
    private final boolean isImport;

    public ErrorDetailsPrefilterForm(String nodeName, UiNode parentNode, Object param, String filterLevel, boolean isImport) throws Exception {
        super(nodeName, parentNode, param, filterLevel);
        this.isImport = isImport;
    }

    /**
     * Static, so every instance shares it and each createUi call overwrites it with the newest
     * grid's name.
     */
    public static String GRID_WIDGET_NAME;

    @Override
    public void createUi() throws Exception {
        // The grid descriptor comes from one fixed data-source key whatever the value of isImport.
        gridWidget = new GridWidget(Glossary.get(Glossary.WIDGET_ERRORDETAILSPREFILTERFORM_CENTERWIDGET),
                this,
                ErrorsModelDescriptorsFactory.createTableDescriptor("ERRORSSHIPTOSKUSETTINGMODEL_MODEL_DS"),
                false,
                false);

        initGridWidget(gridWidget);

        // Must be set and the grid added before the director is constructed, because its
        // constructor looks the grid up among the children by this name.
        GRID_WIDGET_NAME = gridWidget.getNodeName();
        addChildNode(gridWidget);

        initButtonOk(Glossary.get("glossary.button.ok"),
                UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));

        if (isImport) {
            initButtonCancel(Glossary.get(Glossary.COMPASS_BUTTON_IMPORT_ERRORS),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 14, UIManager.getColor("Widget.headerTextColor")));
        } else {
            initButtonCancel(Glossary.get(Glossary.COMPASS_BUTTON_EXPORT_ERRORS),
                    UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));
        }

        // Runs after the grid and both buttons are set up.
        super.createUi();
        // Fixes the width at 800 pixels and keeps the height the layout computed; revalidate and
        // repaint then lay the resized panel out again.
        mainPanel.setPreferredSize(new Dimension(800, (int) mainPanel.getPreferredSize().getHeight()));
        mainPanel.revalidate();
        mainPanel.repaint();

    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ErrorDetailsPrefilterFormDirector(this, paramToDirector);
    }

    public boolean isImport() {
        return isImport;
    }
}
