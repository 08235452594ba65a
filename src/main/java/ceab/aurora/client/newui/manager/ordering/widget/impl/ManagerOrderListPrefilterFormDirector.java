package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerOrderListPrefilterFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.ManagerOrderListPrefilterFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

/**
 * Form director def. Director is responsible for handling widget events and manages data changes.
 * Если в форме создаваемых виджетов планируется много,
 * можно определить их все 'внутри'({@link ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerOrderListPrefilterForm#createUi()}) формы и их регистрацию
 * через дескриптор(вместе того, чтобы делать это здесь, у директора).
 */
public class ManagerOrderListPrefilterFormDirector  extends WidgetDirector {
    /**
     * Director of the status prefilter dialog. It binds the Ok and Close commands to the dialog's
     * buttons and loads the status tree.
     */
    private TreeWidget treeWidget;

    protected ManagerOrderListPrefilterFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);

        this.transformer = new ManagerOrderListPrefilterFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

        treeWidget = (TreeWidget)formNode.getChildrens().get(ManagerOrderListPrefilterForm.TREE_WIDGET_NAME);
    }

    public void setupActions() {

        // The commands must be registered before binding, because bindActionToButton receives
        // whatever getAction returns at that moment. The keys "OK" and "CANCEL" must match the
        // names the commands register under.
        addAction(new ManagerOrderListPrefilterFormCommands.Ok(this));
        addAction(new ManagerOrderListPrefilterFormCommands.Close(this));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
        ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));

    }

    public void destroy() {
    }

    public void stopWidgetsEdition() {
    }

    public void afterLoading() throws Exception {
        // The tree is loaded unfiltered every time the dialog loads.
        treeWidget.refresh(new EmptyFilterStub());
    }


}
