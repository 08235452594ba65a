/*
 * Builds and shows the small modal dialog for naming a favourite list. createUi makes one grid
 * widget from the FAVOURITES_DS table descriptor and maps Enter and Escape in it to the director's
 * DONE and CANCEL actions. It also publishes the widget's node name in the static
 * OBJECT_WIDGET_NAME so AddFavouriteListDialogDirector can find the widget, and adds OK and Cancel
 * buttons before the superclass completes the UI. pack centres the dialog over the parent
 * SelectListDialogForm's centre widget. openIt runs createUi, initialize and showModal in that
 * order and returns showModal's result.
 */
package compass.aurora.client.newui.compass.search.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;
import compass.aurora.client.service.Glossary;

import java.awt.IllegalComponentStateException;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AddFavouriteListDialogForm extends PrefilterDialogForm {

    /**
     * Static and rewritten by every createUi, so it holds the node name from the most recently
     * built dialog, and it is null before the first one.
     */
    public static String OBJECT_WIDGET_NAME;


    public AddFavouriteListDialogForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        gridObjectWidget = new GridObjectWidget("",this, SelectListModelDescriptorFactory.createTableDescriptor("FAVOURITES_DS"), false);
        initGridObjectWidget(gridObjectWidget);
        gridObjectWidget.getComponent().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // On key release, Enter runs DONE and Escape runs CANCEL through invokeManually,
                // the same actions the OK and Cancel buttons are bound to; formDirector is read
                // only when a key fires.
                if (e.getKeyCode()== KeyEvent.VK_ENTER){
                  ((BaseAction) formDirector.getAction("DONE")).invokeManually();
                }
                if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
                    ((BaseAction) formDirector.getAction("CANCEL")).invokeManually();
            }
        });
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);

        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 14f, UIManager.getColor("Widget.headerTextColor")));

        // The grid and both buttons are prepared first so the superclass sees them when it
        // finishes the UI; isUiCreated is set only after that returns.
        super.createUi();

        isUiCreated = true;
    }

    @Override
    public void pack() {
        jDialog.pack();
        try {
            // Casts the parent to SelectListDialogForm and lines up both centres with no offset.
            // If placement throws IllegalComponentStateException the dialog is centred on the
            // frame instead; any other exception is only printed.
            UiUtils.setDialogRelativeLocation(jDialog, UiUtils.Corner.CENTER, ((SelectListDialogForm) parent).getCenterWidget().getComponent(), UiUtils.Corner.CENTER, 0, 0);
        } catch (IllegalComponentStateException ex) {
            UiUtils.setDialogToCenter(jDialog, frame);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new AddFavouriteListDialogDirector(this, paramToDirector);
    }

    /**
     * Order matters: the UI must exist before initialize, and initialize before the dialog is
     * shown modally.
     */
    public Object openIt() throws Exception {
        createUi();
        initialize();
        return showModal();
    }
}
