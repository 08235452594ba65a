/*
 * Builds the history list form: a header grid on top and a grouped grid of MatDet history rows
 * below it. Each child's node name is published in a static field so the director can find it.
 * After the centre grid is built, all its columns are set to a narrow preferred width, except one
 * wider column.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.util.Collections;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ManagerMatDetControlHistoryListForm extends GenericForm{

    private GridObjectWidget headerWidget;
    /**
     * Set in createUi and shared by every instance, so it is null until a form is built, and the
     * latest form built overwrites it.
     */
    public static String HEADER_WIDGET_NAME;

    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;


    public ManagerMatDetControlHistoryListForm(String formName, UiNode parent, Object param, String rootLevelName){
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        headerWidget = new GridObjectWidget(
                Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLHISTORYLISTFORM_HEADERWIDGET),
                this,
                MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_MODEL_DS"),
                true,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP,GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        this.addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new GroupGridWidget(
                Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLHISTORYLISTFORM_CENTERWIDGET),
                this,
                MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MODEL_DS"),
                null,true,
                new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);
        this.addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // This must run after the centre widget is created, because only then does its grid have a
        // column model to resize.
        setItemsColumnWidths(centerWidget.getGrid().getColumnModel());

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        isUiCreated = true;
    }

    /**
     * Runs in two steps. First, every column's preferred width is set to 30. Then the column at
     * index 14, the fifteenth, is set to 150. The loop must come first or it would undo the wide
     * column. getColumn(14) throws if the descriptor gives fewer than 15 columns.
     */
    private void setItemsColumnWidths(TableColumnModel columnModel){
        for (TableColumn col : Collections.list( columnModel.getColumns())) {
            col.setPreferredWidth( 30);
        }
        columnModel.getColumn(14).setPreferredWidth(150);
    }

    @Override
    protected WidgetDirector makeDirector() {
        // The director fetches both grids by the static names set above.
        return new ManagerMatDetControlHistoryListFormDirector(this,paramToDirector);
    }
}
