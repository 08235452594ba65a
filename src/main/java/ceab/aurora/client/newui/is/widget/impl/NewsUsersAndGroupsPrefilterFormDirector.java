/*
 * Director for the users-and-groups prefilter dialog. It builds a
 * NewsUsersAndGroupsPrefilterFormTransformer, locates the tree widget through the form's static
 * TREE_WIDGET_NAME, binds OK and Close commands to the dialog's buttons, and loads the tree in
 * afterLoading.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.impl.NewsUsersAndGroupsPrefilterFormTransformer;
import ceab.aurora.client.newui.is.widget.commands.impl.NewsUsersAndGroupsPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericTreeWidget2;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class NewsUsersAndGroupsPrefilterFormDirector extends WidgetDirector {
    private GenericTreeWidget2 treeWidget;

    protected NewsUsersAndGroupsPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        this.transformer = new NewsUsersAndGroupsPrefilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // Requires the form's createUi to have run, since that sets TREE_WIDGET_NAME; the cast
        // fails if the child under that name is not a GenericTreeWidget2.
        treeWidget = (GenericTreeWidget2) formNode.getChildrens().
                get(NewsUsersAndGroupsPrefilterForm.TREE_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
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
        // The tree is refreshed with an EmptyFilterStub in afterLoading; this director has no
        // afterLoadingInEDT override.
        treeWidget.refresh(new EmptyFilterStub());
    }
}
