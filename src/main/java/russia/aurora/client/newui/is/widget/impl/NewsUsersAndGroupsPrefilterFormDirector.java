/*
 * Controls the users-and-groups pre-filter dialog. It creates a
 * NewsUsersAndGroupsPrefilterFormTransformer and finds the tree widget by
 * NewsUsersAndGroupsPrefilterForm.TREE_WIDGET_NAME. It registers the OK and Close commands and
 * binds them to the dialog's OK and Cancel buttons. After loading, it fills the tree.
 */
package russia.aurora.client.newui.is.widget.impl;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.impl.NewsUsersAndGroupsPrefilterFormTransformer;
import russia.aurora.client.newui.is.widget.commands.impl.NewsUsersAndGroupsPrefilterFormCommands;
import russia.aurora.client.newui.widget.AbstractForm;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.impl.GenericTreeWidget2;
import russia.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class NewsUsersAndGroupsPrefilterFormDirector extends WidgetDirector {

    private GenericTreeWidget2 treeWidget;

    protected NewsUsersAndGroupsPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new NewsUsersAndGroupsPrefilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // This lookup depends on the static name that the form's createUi set. If that has not run
        // yet, the name is null and no tree is found.
        treeWidget = (GenericTreeWidget2) formNode.getChildrens().get(NewsUsersAndGroupsPrefilterForm.TREE_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
        // Both commands are registered before the button bindings below fetch them with getAction.
        addAction(new NewsUsersAndGroupsPrefilterFormCommands.Ok(this));

        addAction(new NewsUsersAndGroupsPrefilterFormCommands.Close(this));

        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void stopWidgetsEdition() {

    }

    @Override
    public void afterLoading() throws Exception {
        // The tree is refreshed in afterLoading with an empty filter stub. Unlike the news list
        // director, it does not use the EDT hook.
        treeWidget.refresh(new EmptyFilterStub());
    }

}
