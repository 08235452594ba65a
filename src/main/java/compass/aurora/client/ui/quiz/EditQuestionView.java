/*
 * Edits one quiz question in a vertical stack of two parts. A header grid binds the fields every
 * question has. Beneath it, MainEditView picks a body from the question's runtime class: a grid of
 * minimum, maximum and step for a ValueChooseQuestion, an editable list of answer variants with
 * add and remove buttons for a SelectQuestion, and nothing for other types. Removing variants only
 * flags them through setToRemove; the table model filters flagged ones out, but they stay in the
 * variant list. updateBO copies the edits from the header and the body back into the question.
 */
package compass.aurora.client.ui.quiz;

import compass.aurora.business.quiz.AnswerVariant;
import compass.aurora.business.quiz.QuizQuestion;
import compass.aurora.business.quiz.SelectQuestion;
import compass.aurora.business.quiz.ValueChooseQuestion;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComplexGridView;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListFixedView;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.StringLengthVerifier;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.UnionTableModel;
import compass.aurora.client.ui.VerifyingEditor;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class EditQuestionView extends AuPanelView {
    private final QuizQuestion question;

    /**
     * Header grid for the question text, type, "other" flag and hidden flag. Only the type column
     * is added with false as the second argument of addColumn.
     */
    private final AuComplexGridView headerView = new AuComplexGridView(4, 1) {
        @Override
        public void init() {
            this.setLabelSize(120);
            // One text row, and true for disabledEmptyvalue, where the variant text editor below
            // passes false.
            descriptor.addColumn(createQuestionColumn(1, true), true);
            descriptor.addColumn(new AuTableColumn("Тип", "TypeName",
                    QuizQuestion.TypeName_OA, 50, "Тип вопроса"), false);
            descriptor.addColumn(new AuTableColumn("Другое", "HasOther",
                    QuizQuestion.HasOther_OA, 50,
                    "Может ли дистрибьютор ввести свой вариант ответа"), true);
            descriptor.addColumn(new AuTableColumn("Скрыт", "Disabled",
                    QuizQuestion.Disabled_OA, 50, "Скрыть вопрос для дистрибьютора"), true);
        }
    };

    private final MainEditView editView;

    /**
     * Shared factory for the question-text column, public and static so other views can reuse it.
     * The column's max length and its verifying editor both use the same 200-character limit, and
     * rowCount and disabledEmptyvalue are passed straight through.
     */
    public static AuTableColumn createQuestionColumn(int rowCount, boolean disabledEmptyvalue) {
        AuTableColumn questionColumn = new AuTableColumn("Вопрос",
                "Question", QuizQuestion.Question_OA, 50, "Текст вопроса");
        questionColumn.setMaxLength(200);
        questionColumn.setTextColumns(4);
        questionColumn.setRowCount(rowCount);
        questionColumn.setCellEditor(createStringVerifiingEditor(200, disabledEmptyvalue));
        questionColumn.setEditableControlType(2);
        return questionColumn;
    }

    @SuppressWarnings("LeakingThisInConstructor")
    public EditQuestionView(final QuizQuestion question) {
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Must be assigned before MainEditView is constructed, because that inner class's
        // constructor reads question to pick its body.
        this.question = question;
        this.add(headerView);
        headerView.setBusinessObject(question);
        editView = new MainEditView();
        this.add(editView);
    }

    /**
     * An inner class so it can read the outer question. At most one of mainView and listView is
     * set, depending on the question's class, and updateBO checks each for null.
     */
    private class MainEditView extends AuPanelView {
        private AuGridView mainView;
        AuObjectListFixedView listView;

        public MainEditView() {
            this.setLayout(new BorderLayout());
            if (question instanceof ValueChooseQuestion) {
                // Each of the three integer columns gets its own ValueChooseQuestionVerifier, told
                // apart only by the type code passed to createIntegerColumn.
                mainView = new AuGridView(4, 1) {
                    @Override
                    public void init() {
                        this.setLabelSize(120);
                        descriptor.addColumn(createIntegerColumn("Минимум",
                                "MinValue", ValueChooseQuestion.MinValue_OA,
                                "Минимальная оценка", 1), true);
                        descriptor.addColumn(createIntegerColumn("Максимум",
                                "MaxValue", ValueChooseQuestion.MaxValue_OA,
                                "Максимальная оценка", 2), true);
                        descriptor.addColumn(createIntegerColumn("Шаг", "Step",
                                ValueChooseQuestion.Step_OA, "Шаг оценки", 0), true);
                    }

                    // Returns a column of width 50 whose editor is a VerifyingEditor, created with
                    // AuToolkit's application, around a ValueChooseQuestionVerifier for the given
                    // type code.
                    private AuTableColumn createIntegerColumn(String name,
                            String identifier, ObjectAccessor accessor,
                            String description, int verifyType) {
                        AuTableColumn col = new AuTableColumn(name, identifier, accessor, 50, description);
                        col.setCellEditor(new VerifyingEditor(AuToolkit.getApplication(),
                                new ValueChooseQuestionVerifier(verifyType)));
                        return col;
                    }
                };
                mainView.setBusinessObject(question);
                this.add(mainView, BorderLayout.NORTH);
            } else if (question instanceof SelectQuestion) {
                SelectQuestion selectQuestion = (SelectQuestion) question;
                JPanel panel = new JPanel();
                panel.setLayout(new BorderLayout());
                listView = new AuObjectListFixedView() {
                    @Override
                    public void init() {
                        // Passing descriptor.getColumnCount() as the index appends the variant
                        // column after any existing ones. Its editor allows up to 500 characters.
                        AuTableColumn valueColumn =
                                TableModelDescriptor.createTableColumn(
                                descriptor.getColumnCount(), "Вариант", "Value",
                                true, 50, null, null);
                        valueColumn.setCellEditor(createStringVerifiingEditor(500, false));
                        descriptor.addColumn(valueColumn, true);
                    }

                    // Builds the table model from a filtered copy of the list, so variants flagged
                    // for removal never appear as rows.
                    @Override
                    protected UnionTableModel createUnionTableModel(
                            BusinessObjectList bolist,
                            TableModelDescriptor descriptor)
                            throws NoSuchAccessorException {
                        return new UnionTableModel(filter(boList), descriptor);
                    }

                    // Keeps the OID of the source list and copies every item except AnswerVariants
                    // flagged toRemove. A list of three variants with the second flagged yields a
                    // two-row copy, while the source keeps all three.
                    private BusinessObjectList filter(BusinessObjectList boList) {
                        BusinessObjectList filteredBoList = new BusinessObjectList(boList.getOid());
                        for (BusinessObject bo : boList.getItems()) {
                            if (!(bo instanceof AnswerVariant)
                                    || !((AnswerVariant) bo).isToRemove()) {
                                filteredBoList.add(bo);
                            }
                        }
                        return filteredBoList;
                    }
                };

                listView.setBackground(AuColor.COLOR_BACK);
                listView.setBusinessObjectList(selectQuestion.getVariants());
                JPanel buttonsPanel = new JPanel();
                buttonsPanel.setBackground(AuColor.COLOR_BACK);
                AuButton addVariant = new AuButton("Добавить");
                addVariant.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Any open cell edit is stopped and the table is written back first, so
                        // text typed but not yet committed is not lost when the list reloads. A
                        // failure here is only logged as a warning, and the variant is still
                        // added.
                        try {
                            AuTable table = listView.getTable();
                            if (table.getEditorComponent() != null) {
                                table.getCellEditor(table.getEditingRow(),
                                        table.getEditingColumn()).stopCellEditing();
                            }
                            listView.updateBO();
                        } catch (Exception e1) {
                            LoggerContainer.warning(e1.getMessage());
                        }
                        BusinessObjectList list =
                                listView.getBusinessObjectList();
                        // The new variant gets an OID built from -1 and a single space as its
                        // text.
                        list.add(new AnswerVariant(
                                new OID(Integer.valueOf(-1)), " "));
                        // Setting the same list again reloads the table, which now shows the new
                        // row.
                        listView.setBusinessObject(list);
                    }
                });
                AuButton removeVariant = new AuButton("Удалить");
                removeVariant.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        try {
                            AuTable table = listView.getTable();
                            if (table.getEditorComponent() != null) {
                                table.getCellEditor(table.getEditingRow(),
                                        table.getEditingColumn()).
                                        stopCellEditing();
                            }
                            listView.updateBO();
                        } catch (Exception e1) {
                            LoggerContainer.warning(e1.getMessage());
                        }
                        BusinessObjectList list =
                                listView.getBusinessObjectList();
                        // Each selected row is cast to AnswerVariant and flagged. Nothing is taken
                        // out of the list; the reload below hides the flagged rows through filter.
                        BusinessObject[] values = listView.getSelectedObjects();
                        for (BusinessObject object : values) {
                            ((AnswerVariant) object).setToRemove(true);
                        }
                        listView.setBusinessObject(list);
                    }
                });
                buttonsPanel.add(addVariant);
                buttonsPanel.add(removeVariant);
                panel.add(buttonsPanel, BorderLayout.NORTH);
                panel.add(listView, BorderLayout.SOUTH);
                panel.setBackground(AuColor.COLOR_BACK);
                this.add(panel, BorderLayout.NORTH);
            }
        }

        /**
         * Writes the shared part first, then whichever of the grid or the variant list this
         * question has.
         */
        @Override
        public void updateBO() throws Exception {
            super.updateBO();
            if (mainView != null) {
                mainView.updateBO();
            }
            if (listView != null) {
                listView.updateBO();
            }
        }
    }

    /**
     * Builds a verifying editor around a StringLengthVerifier with the given limit. It is used
     * with 200 for question text and 500 for variant text.
     */
    private static VerifyingEditor createStringVerifiingEditor(int len, boolean disabledEmptyvalue) {
        return new VerifyingEditor(AuToolkit.getApplication(), 
                new StringLengthVerifier(len, disabledEmptyvalue), 3);
    }

    /**
     * Header first, then body. Callers reading the question should call this first so the values
     * in the controls are copied into it.
     */
    @Override
    public void updateBO() throws Exception {
        super.updateBO();
        headerView.updateBO();
        editView.updateBO();
    }
}
