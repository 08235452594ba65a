/*
 * Builds the search prefilter dialog whose fields come from a table descriptor, and offers static
 * helpers that create and test prefilter results. The constructor accepts either a SelectListData,
 * which carries a descriptor and field history, or a bare TableModelDescriptor with empty history,
 * and rejects anything else. createUi turns the descriptor into one GridObjectWidget with Apply
 * and Cancel buttons, and makeDirector hands the history to a SelectListDialogDirector. pack
 * places the dialog under the parent form's cancel-search button unless a custom position action
 * was configured. getEmptyList and isSearchParametersNotEmpty are static and need no dialog
 * instance.
 */
package compass.aurora.client.newui.compass.search.widget.impl;

import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.search.SearchListBuilder;
import compass.aurora.client.newui.compass.search.SelectListData;
import compass.aurora.client.newui.compass.search.widget.commands.impl.SelectListDialogCommands;
import compass.aurora.client.newui.data.Transformer;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchParameterList;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableColumn;

public class SelectListDialogForm extends PrefilterDialogForm {

    /**
     * Static and overwritten by each createUi; SelectListDialogDirector reads it to find the
     * centre widget, so createUi must run before the director is made.
     */
    public static String CENTER_WIDGET_NAME;
    private GridObjectWidget centerWidget;
    private final TableModelDescriptor descriptor;
    private final HashMap<String, ArrayList<String>> previousListInputs;
    private final Transformer parentTransformer;
    private SelectListDialogCommands.VerifierDelegate searchPrefilterVerifier;
    private SearchPrefilterPackAction packPrefilterPositionAction;

    public SelectListDialogForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
        // Requires the parent to be a GenericForm; its transformer is kept for
        // getParentPaginatedBusinessInfo.
        parentTransformer = ((GenericForm) parent).getWidgetDirector().getTransformer();
        if (param instanceof SelectListData) {
            SelectListData data = (SelectListData) param;
            descriptor = data.getDescriptor();
            previousListInputs = data.getFieldsHistory();
        } else if(param instanceof TableModelDescriptor){
            descriptor = (TableModelDescriptor) param;
            previousListInputs = new HashMap<>();
        }else{
            throw new AuErrorException("Incorrect SelectListDialogForm parameters");
        }
    }

    @Override
    public void createUi() throws Exception {
        centerWidget = new GridObjectWidget(null, this, descriptor, false, GenericWidget.Side.RIGHT, GenericWidget.Side.TOP, GenericWidget.Side.LEFT);
        initGridObjectWidget(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        initButtonOk(Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON_APPLY),null);
        initButtonCancel(Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON_CANCEL),null);
        super.createUi();

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new SelectListDialogDirector(this, previousListInputs);
    }

    @Override
    public void pack() {
        jDialog.pack();
        try {
            // With no configured action, the dialog's top-right corner is placed against the
            // cancel-search button's bottom-right with gaps 9 and -2; otherwise the configured
            // action sets the position.
            if(packPrefilterPositionAction==null){
                UiUtils.setDialogRelativeLocation(jDialog, UiUtils.Corner.TOP_RIGHT, ((GenericForm) parent).getCancelSearchButton(), UiUtils.Corner.BOTTOM_RIGHT, 9, -2);
            }else{
                // The null event is not read by doIt.
                packPrefilterPositionAction.actionPerformed(null);
            }
        } catch (IllegalComponentStateException ex) {
            // If placement throws IllegalComponentStateException the dialog is centred on the
            // frame; other exceptions are only printed.
            UiUtils.setDialogToCenter(jDialog, frame);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * For each descriptor column, builds a list keyed by the column's header text, with empty
     * input and operator "=", using the column's search key and the data type from its metadata,
     * which must be an AuListSelectionFieldMeta. For columns A and B the result holds two entries,
     * A and B, each an empty "=" list.
     */
    public static Map<String, SearchParameterList<?>> getEmptyList(TableModelDescriptor descriptor) throws AuException {
        HashMap<String, SearchParameterList<?>> emptyResult = new HashMap<>();
        for (Enumeration<TableColumn> en = descriptor.getColumns(); en.hasMoreElements(); ) {
            AuTableColumn column = (AuTableColumn) en.nextElement();
            AuListSelectionFieldMeta fieldMeta = (AuListSelectionFieldMeta) column.getMetadata();
            SearchParameterList<?> searchParameterList = SearchListBuilder.getBuilder(fieldMeta.getDataType())
                    .setFieldLabel(column.getSearchKey())
                    .setListToParse("")
                    .setOperator("=")
                    .getList();
            emptyResult.put(column.getHeaderValue().toString(), searchParameterList);
        }
        return emptyResult;
    }

    /**
     * For a HashMap, returns true once any list has ids or a condition other than "=": {A: no ids,
     * "="} gives false, and {A: ids [7]} gives true. For AuCriteria, empty criteria give false,
     * and a null value or a non-empty String gives true. A non-null value that is not a String is
     * not counted, and any other input type gives false.
     */
    public static boolean isSearchParametersNotEmpty(Object result) {
        if (result instanceof HashMap) {
            HashMap<String, SearchParameterList> resultMap = (HashMap<String, SearchParameterList>) result;
            for (String label : resultMap.keySet()) {
                if (resultMap.get(label).getIds().size() > 0 || !resultMap.get(label).getCondition().equals("=")) {
                    return true;
                }
            }
        } else if (result instanceof AuCriteria) {
            AuCriteria criteria = (AuCriteria) result;
            if (criteria.getCriteria().isEmpty())
                return false;
            for (Map.Entry<String, Object> e : criteria.getCriteria().entrySet()) {
                if (e.getValue() != null) {
                    Object value = e.getValue();
                    if (value instanceof String && !((String)value).isEmpty()) {
                        return true;
                    }
                } else return true;
            }
        }
        return false;
    }

    public GridObjectWidget getCenterWidget() {
        return centerWidget;
    }

    /**
     * Succeeds only when the parent's transformer implements PaginatedWidgetBusinessDataInfo; a
     * null or other transformer raises AuErrorException.
     */
    public PaginatedWidgetBusinessDataInfo getParentPaginatedBusinessInfo() throws AuErrorException {
        if (parentTransformer != null && parentTransformer instanceof PaginatedWidgetBusinessDataInfo) {
            return (PaginatedWidgetBusinessDataInfo) parentTransformer;
        } else {
            throw new AuErrorException("Error: Search Prefilter was initiated from Applet,there's no PaginatedWidgetBusinessDataInfo implementation in parent transformer");
        }
    }

    /**
     * After this call, pack uses the given corners and gaps instead of the default placement, and
     * the latest call replaces any earlier one.
     */
    public void configureOnPackPrefilterPositionAction(Component relativeComponent, int gapx, int gapy,
                                                       UiUtils.Corner searchPrefilterCorner, UiUtils.Corner relativeComponentCorner) {
        packPrefilterPositionAction = new SearchPrefilterPackAction(relativeComponent, gapx, gapy,
                searchPrefilterCorner, relativeComponentCorner);
    }

    /**
     * Stores the verifier for setupActions to read, and also passes it on if the director already
     * exists.
     */
    public void setOnSearchAction(SelectListDialogCommands.VerifierDelegate verifier) {
        searchPrefilterVerifier = verifier;
        if (getWidgetDirector() != null) {
            ((SelectListDialogDirector) getWidgetDirector()).setVerifierDelegate(verifier);
        }
    }

    public SelectListDialogCommands.VerifierDelegate getSearchPrefilterVerifier() {
        return searchPrefilterVerifier;
    }

    /**
     * An inner class so doIt can move the enclosing form's jDialog. formDirector is read when the
     * action is built, so it is whatever the form held when the position was configured.
     */
    public class SearchPrefilterPackAction extends BaseAction {
        private final Component component;
        private final int gapx;
        private final int gapy;
        private final UiUtils.Corner searchPrefilterCorner;
        private final UiUtils.Corner relativeComponentCorner;

        public SearchPrefilterPackAction(Component relativeComponent, int gapx, int gapy,
                                         UiUtils.Corner searchPrefilterCorner, UiUtils.Corner relativeComponentCorner) {
            super(null, SelectListDialogForm.this.formDirector);
            this.component = relativeComponent;
            this.gapx = gapx;
            this.gapy = gapy;
            this.searchPrefilterCorner = searchPrefilterCorner;
            this.relativeComponentCorner = relativeComponentCorner;
        }

        @Override
        protected void doIt() throws Exception {
            UiUtils.setDialogRelativeLocation(SelectListDialogForm.this.jDialog, searchPrefilterCorner, component, relativeComponentCorner, gapx, gapy);
        }
    }
}
