/*
 * Holds the button actions of the list-selection search dialog and of its favourites controls.
 * Done turns every list-selection field and each supported extra field into a SearchParameterList
 * keyed by its label. An optional VerifierDelegate may block the close, and otherwise the modal
 * dialog is closed with that map. AddFavourite opens the naming dialog and reloads the director
 * with the new FavouritesEntry. RemoveFavourite asks for confirmation and removes the entry
 * through the director's SelectListDialogTransformer. setMeta must be called before
 * RemoveFavourite runs, or the prompt falls back to a generic text and the removal gets null label
 * and name.
 */
package compass.aurora.client.newui.compass.search.widget.commands.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.search.FavouritesEntry;
import compass.aurora.client.newui.compass.search.SearchListBuilder;
import compass.aurora.client.newui.compass.search.data.impl.SelectListDialogTransformer;
import compass.aurora.client.newui.compass.search.widget.AuListSelectionField;
import compass.aurora.client.newui.compass.search.widget.impl.AddFavouriteListDialogForm;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogDirector;
import compass.aurora.client.newui.widget.AuCheckBoxListField;
import compass.aurora.client.newui.widget.AuSearchComboBoxListField;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchParameterList;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class SelectListDialogCommands {

    public static final String DONE = "DONE";
    public static final String CANCEL = "CANCEL";
    public static final String ADD_FAVOURITE = "ADD_FAVOURITE";
    public static final String REMOVE_FAVOURITE = "REMOVE_FAVOURITE";


    public static class Done extends BackgroundAction {

        /**
         * May be null, in which case Done closes the dialog without any extra check.
         */
        private VerifierDelegate verifierDelegate;


        public Done(Director director, VerifierDelegate verifierDelegate) {
            super(DONE,
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON_APPLY),
                    UiUtils.createDefaultIcon(
                            FontAwesome.SEARCH,
                            14,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "",
                    null,
                    null,
                    director);

            setActionCode(0);

            this.verifierDelegate = verifierDelegate;
        }


        @Override
        protected void doIt() throws AuException {

            //get fields
            HashMap<String, AuListSelectionField> fieldsToParse =
                    ((SelectListDialogDirector) director).getListSelectionFields();

            //building resulting lists
            HashMap<String, SearchParameterList<?>> results = new HashMap<>();

            // Results are keyed by field label, and an extra field below with the same key would
            // replace the entry put here, because HashMap.put overwrites.
            for (String fieldLabel : fieldsToParse.keySet()) {

                String listToParse = fieldsToParse.get(fieldLabel).getSelectedList();
                SearchDataType dataType = fieldsToParse.get(fieldLabel).getDataType();
                String operator = fieldsToParse.get(fieldLabel).getSelectedOperator();
                boolean isReq = fieldsToParse.get(fieldLabel).isOnlyOneEntryAllowed();

                // The builder is chosen by the field's data type, then given the operator, the raw
                // list text, the single-entry flag and the label before the list is produced.
                SearchParameterList<?> list = SearchListBuilder.getBuilder(dataType)
                                                               .setOperator(operator)
                                                               .setListToParse(listToParse)
                                                               .setOnlyOneEntryAllowed(isReq)
                                                               .setFieldLabel(fieldLabel)
                                                               .getList();

                results.put(fieldLabel, list);
            }

            //other fields?
            HashMap<String, Component> otherFields =
                    ((SelectListDialogDirector) director).getOtherFields();
            for (String fieldDescriptor : otherFields.keySet()) {


                // Checked items become an "=" string list: checking "A" and "B" gives the text
                // "A/B/", with a trailing slash.
                if (otherFields.get(fieldDescriptor) instanceof AuCheckBoxListField) {

                    AuCheckBoxListField checkBoxField = (AuCheckBoxListField) otherFields
                            .get(fieldDescriptor);
                    //get values
                    StringBuilder selectList = new StringBuilder();
                    //if none selected - blank list will result
                    checkBoxField.getCheckedItems()
                                 .forEach(s -> selectList.append(s).append("/"));

                    SearchParameterList<?> list = SearchListBuilder.getBuilder(SearchDataType.STRING)
                                                                   .setOperator("=")
                                                                   .setListToParse(selectList.toString())
                                                                   .setOnlyOneEntryAllowed(false)
                                                                   .setFieldLabel(fieldDescriptor)
                                                                   .getList();

                    results.put(fieldDescriptor, list);
                }
                //append here other "else if" handlings specific for other fields from other Transformers (JPanels for example)
                else if (otherFields.get(fieldDescriptor) instanceof JPanel
                        && ((JPanel) otherFields.get(fieldDescriptor)).getComponent(0)
                        instanceof AuSearchComboBoxListField) {

                    // Only panels whose first child is an AuSearchComboBoxListField are handled,
                    // and the combo box is read from that first child.
                    AuSearchComboBoxListField comboBoxField = (AuSearchComboBoxListField)
                            ((JPanel) otherFields.get(fieldDescriptor)).getComponent(0);

                    // The combo box text is trimmed first, so " X " is parsed as "X".
                    SearchParameterList<?> list = SearchListBuilder.getBuilder(SearchDataType.STRING)
                                                                   .setOperator("=")
                                                                   .setListToParse(comboBoxField.getStringValue().trim())
                                                                   .setOnlyOneEntryAllowed(false)
                                                                   .setFieldLabel(fieldDescriptor)
                                                                   .getList();

                    results.put(fieldDescriptor, list);
                } else {
                    // Any other component type aborts the whole doIt, so the dialog stays open and
                    // none of the gathered results are returned.
                    throw new AuErrorException("Field: "
                            + otherFields.get(fieldDescriptor).getClass().getName()
                            + " is not supported in SelectListDialog.");
                }
            }

            // A delegate returning false leaves the dialog open and drops the built results.
            if (verifierDelegate == null || verifierDelegate.beforeDestroy(results)) {
                ((DialogForm) formNode).destroyModal(results);
            }
        }


        @Override
        protected void onError(Exception e) {
            // The cause is tested, not the exception itself, so only a NumberFormatException
            // wrapped by another exception gets the numeric-format message, built from the cause's
            // own text.
            if (e.getCause() instanceof NumberFormatException) {
                ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                        "Format exception. " + e.getCause().getMessage() +
                                " can't find numeric value.",
                        formNode, NotifyDialogForm.Type.ERROR);
            } else {
                ((FormDirector) ((MainApplet) appNode).getFormDirector())
                        .showMessageBox(
                                e.getMessage(),
                                formNode,
                                NotifyDialogForm.Type.ERROR
                        );
            }
        }
    }


    public static class Cancel extends BaseAction {

        public Cancel(Director director) {
            super(CANCEL,
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON_CANCEL),
                    null,
                    "",
                    null,
                    null,
                    director);

            setActionCode(0);
        }


        @Override
        protected void doIt() throws Exception {
            ((DialogForm) formNode).destroyModal(false);
        }
    }


    public static class AddFavourite extends BaseAction {

        /**
         * The field whose current list and favourites the new favourite is taken from.
         */
        private final AuListSelectionField field;
        private UiNode parent;


        public AddFavourite(Director director, UiNode parent, AuListSelectionField field) {
            super(
                    ADD_FAVOURITE,
                    null,
                    UiUtils.createDefaultIcon(
                            FontAwesome.STAR_O,
                            16,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Add List to Favourites",
                    null,
                    null,
                    director);

            setActionCode(0);

            this.parent = parent;
            this.field = field;
        }


        @Override
        protected void doIt() throws Exception {
            // The naming dialog gets this field's existing favourites, so it can check for
            // clashing names, together with this form's node name.
            AddFavouriteListDialogForm dialog =
                    new AddFavouriteListDialogForm("Add to Favourites", formNode, field.getFavourites(),
                            formNode.getNodeName());

            Object result = dialog.openIt();
            // Only a String result is a chosen name; a cancel that closes with false fails this
            // check and nothing is saved.
            if (result instanceof String) {
                // The label and the selected list are read after the naming dialog closes, so the
                // entry stores the field's selection at that moment.
                String label = ((SelectListDialogDirector) director).getLabelBySelectionField(field);
                String list = field.getSelectedList();
                String name = (String) result;
                ((SelectListDialogDirector) director).reload(new FavouritesEntry(label, name, list));
            }
        }
    }


    public static class RemoveFavourite extends BaseAction {

        private UiNode parent;
        /**
         * message, favouriteNameToRemove and activeLabel stay null until setMeta fills them.
         */
        private String message;
        private String favouriteNameToRemove;
        private String activeLabel;


        public RemoveFavourite(Director director, UiNode parent) {
            super(
                    REMOVE_FAVOURITE,
                    Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON_CANCEL),
                    null,
                    "",
                    null,
                    null,
                    director);

            setActionCode(0);

            this.parent = parent;

        }


        @Override
        protected void doIt() throws Exception {

            // With no message set, a generic question is shown; the box is owned by the parent
            // node given at construction.
            NotifyDialogForm.DialogActions result = ((FormDirector) ((MainApplet) appNode).getFormDirector())
                    .showMessageBox(
                            message == null ? "Do you really want to remove this from your favourites list?" : message,
                            parent,
                            NotifyDialogForm.Type.QUESTION,
                            new NotifyDialogForm.OnCancelAction("No", FontAwesome.STOP),
                            new NotifyDialogForm.OnOkAction("Yes", FontAwesome.CHECK)
                    );

            // Removal goes through the transformer, and refresh is then called so the director
            // reflects the change.
            if (result.equals(NotifyDialogForm.DialogActions.RESULT_OK)) {
                ((SelectListDialogTransformer) ((WidgetDirector) director).getTransformer())
                        .removeItemFromFavourites(activeLabel, favouriteNameToRemove);
                ((WidgetDirector) director).refresh();
            }
        }


        /**
         * Looks up the field's label and the stored list text for the favourite's alias so the
         * prompt can show both.
         */
        public void setMeta(AuListSelectionField field, String favouriteName) {

            favouriteNameToRemove = favouriteName;
            activeLabel = ((SelectListDialogDirector) director).getLabelBySelectionField(field);

            String favouriteList = ((SelectListDialogTransformer) ((SelectListDialogDirector) director).getTransformer())
                    .getFavouriteListByAlias(activeLabel, favouriteNameToRemove);

            // For the name "Top" stored as "A/B", the prompt reads: Do you really want to remove
            // "Top", then (A/B)? on a second line.
            message = "Do you really want to remove \"" + favouriteName + "\"\n(" + favouriteList + ")?";
        }
    }


    /**
     * Lets the dialog's owner check the built results before Done closes the dialog; returning
     * false keeps it open.
     */
    public interface VerifierDelegate {
        boolean beforeDestroy(HashMap<String, SearchParameterList<?>> results);
    }
}
