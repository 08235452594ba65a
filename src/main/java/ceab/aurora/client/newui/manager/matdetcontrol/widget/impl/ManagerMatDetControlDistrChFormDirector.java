/*
 * Drives the three-widget DistrCh form. The constructor creates the form's transformer and finds
 * the header and center widgets through the names the form published. setupActions registers seven
 * commands, all working on the center grid, and gives each a menu button: two on the header and
 * five on the center grid. setupEvents makes updates and selections in the center grid re-check
 * action rights, and afterLoading loads data into both grids. Each button finds its command
 * through getAction by key, so each addAction must come before the matching getAction.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlDistrChFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlDistrChFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlDistrChFormDirector extends WidgetDirector {
    private GridObjectWidget headerWidget;
    private GroupGridWidget centerWidget;

    protected ManagerMatDetControlDistrChFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // The form's askWhenClosing casts this transformer back to this type to look for inactive
        // records.
        this.transformer = new ManagerMatDetControlDistrChFormTransformer(((MainApplet)this.appNode).getApplication(), paramToTransformer);
        // Both lookups depend on the static names the form set in createUi.
        this.headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetControlDistrChForm.HEADER_WIDGET_NAME);
        this.centerWidget = (GroupGridWidget)formNode.getChildrens().get(ManagerMatDetControlDistrChForm.CENTER_WIDGET_NAME);
    }

    public void setupActions() {
        // Process and LockRep get header buttons, but like every command here they receive the
        // center grid as their target.
        this.addAction(new ManagerMatDetControlDistrChFormCommands.Process(this, this.centerWidget));
        // The key passed to getAction must match the name the command registered under, or the
        // button gets no action.
        this.headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_HEADERWIDGET_PROCESS), FontAwesome.CHECK, this.getAction("PROCESS")));
        this.addAction(new ManagerMatDetControlDistrChFormCommands.LockRep(this, this.centerWidget));
        this.headerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_HEADERWIDGET_LOCKREP), FontAwesome.CHECK, this.getAction("LOCKREP")));
        this.addAction(new ManagerMatDetControlDistrChFormCommands.CreateMatDet(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_CREATEMATDET), FontAwesome.CHECK, this.getAction("CREATEMATDET")));
        this.addAction(new ManagerMatDetControlDistrChFormCommands.EditActiveMatDet(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_EDITACTIVEMATDET), FontAwesome.CHECK, this.getAction("EDITACTIVEMATDET")));
        this.addAction(new ManagerMatDetControlDistrChFormCommands.EditMatDet(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_EDITMATDET), FontAwesome.CHECK, this.getAction("EDITMATDET")));
        this.addAction(new ManagerMatDetControlDistrChFormCommands.RemoveMatDet(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_REMOVEMATDET), FontAwesome.CHECK, this.getAction("REMOVEMATDET")));
        this.addAction(new ManagerMatDetControlDistrChFormCommands.ShowMatDetErrors(this, this.centerWidget));
        this.centerWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLDISTRCHFORM_CENTERWIDGET_SHOWMATDETERRORS), FontAwesome.CHECK, this.getAction("SHOWMATDETERRORS")));
    }

    /**
     * Nothing is released here.
     */
    public void destroy() {
    }

    protected void setupEvents() {
        // Only the center grid is listened to; changes in the header or legend do not re-check
        // rights.
        this.centerWidget.addWidgetListener(new ManagerMatDetControlDistrChFormDirector.MatDetControlDistrChGridWidgetListener());
    }

    /**
     * Nothing is needed to end editing on this form.
     */
    public void stopWidgetsEdition() {
    }

    /**
     * Both grids load with an empty filter stub; the legend widget is not refreshed here.
     */
    public void afterLoading() throws Exception {
        this.headerWidget.refresh(new EmptyFilterStub());
        this.centerWidget.refresh(new EmptyFilterStub());
    }

    /**
     * After each update or selection in the center grid it re-checks action rights, so command
     * availability follows the current rows. Multiple selection and double click are ignored.
     */
    private class MatDetControlDistrChGridWidgetListener implements WidgetListener {
        private MatDetControlDistrChGridWidgetListener() {
        }

        public void onUpdate(WidgetEvent event) throws Exception {
            ManagerMatDetControlDistrChFormDirector.this.checkActionRights();
        }

        public void onSelection(WidgetEvent event) throws Exception {
            ManagerMatDetControlDistrChFormDirector.this.checkActionRights();
        }

        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        public void onDoubleClick(WidgetEvent event) throws Exception {
        }
    }
}
