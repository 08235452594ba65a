/*
 * Opens a chain of nested modal dialogs, each one opened from the loading step of the one before
 * it. Before loading, each dialog's director advances the shared static counter, opens the next
 * dialog and waits for its modal result. Once loading completes, the dialog closes itself with its
 * own number. The chain stops when the counter reaches 20 or a child returns null. The transformer
 * does no data work; its init only pauses for three seconds.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.Adapter;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class RecursiveDlgTest extends PrefilterDialogForm {
    /**
     * Shared by every dialog in the chain. createUi appends it to the dialog title, each new
     * director copies it as its number, and beforeLoading advances it by one per dialog.
     */
    public static int currentDlgNum = 1;
    private JLabel label;

    public RecursiveDlgTest(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        label = new JLabel("");
        getMainPanel().add(label);
        getMainPanel().setPreferredSize(new Dimension(100, 100));
        initButtonCancel(Glossary.get("glossary.button.cancel"),
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));
        ((JDialog) getComponent()).setTitle((String)paramToDirector + currentDlgNum);
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new WidgetDirector(this, paramToDirector) {
            String result = "";
            // Copies the counter at the time the director is made, so each dialog keeps its own
            // number after later dialogs advance the counter.
            int dialogsNum = currentDlgNum;

            @Override
            protected void setupWidgets() throws Exception {
                this.transformer = new AbstractTransformer(((MainApplet) appNode).getApplication()) {

                    @Override
                    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
                        return null;
                    }

                    @Override
                    public void refresh(String dataSourceName, Object param) throws Exception {

                    }

                    @Override
                    public void reload(String dataSourceName, Object param) throws Exception {

                    }

                    @Override
                    public void validate(String dataSourceName) throws Exception {

                    }

                    @Override
                    public void send(String dataSourceName) throws Exception {

                    }

                    @Override
                    public void init(Object param) throws Exception {
                        // The transformer's only work is this three-second pause during init.
                        TimeUnit.SECONDS.sleep(3);
                    }
                };
            }

            @Override
            public void stopWidgetsEdition() {

            }

            @Override
            public boolean beforeLoading(Object param) throws Exception {
                // Example: with param "x" and dialogsNum 1, result is "x1" and the counter becomes
                // 2. The child titled "x1" is then shown modally. Its destroyModal value, such as
                // "result from dlg No 2", replaces result and is passed to the inherited
                // beforeLoading. Once the counter reaches 20, or the child returns null, loading
                // is refused.
                result = (String) param + dialogsNum;
                currentDlgNum ++;
                if (currentDlgNum < 20) {
                    RecursiveDlgTest dlg = new RecursiveDlgTest(result, formNode, param, "");
                    dlg.createUi();
                    dlg.initialize();
                    result = (String) dlg.showModal();
                    if (result != null) {
                        return super.beforeLoading(result);
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            @Override
            public void afterLoading() throws Exception {
                // A dialog that finishes loading shows its child's result, then closes itself at
                // once, returning its own number to the dialog that opened it.
                label.setText(result);
                ((DialogForm)formNode).destroyModal("result from dlg No " + dialogsNum);
            }

            // The cancel button is rebound to an ok action that closes the dialog with the same
            // result afterLoading uses.
            @Override
            public void setupActions()  {
                ((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, new Adapter("ok", Glossary.get("glossary.button.ok") ,
                        UiUtils.createDefaultIcon(FontAwesome.CHECK, 14, UIManager.getColor("Widget.headerTextColor")),
                                Glossary.get("glossary.button.ok"), null, null) {

                            @Override
                            public void actionPerformed(ActionEvent e) {
                                ((DialogForm)formNode).destroyModal("result from dlg No " + dialogsNum);
                            }
                        }
                );
            }

            @Override
            public void destroy() {

            }
        };
    }
}
