/*
 * Edits a single quiz question. A header grid bound to the question covers the fields common to
 * every question type, and a body panel is chosen by the question's runtime type. A
 * ValueChooseQuestion gets minimum, maximum and step fields, each with its own verifier. A
 * SelectQuestion gets an editable list of answer variants with add and remove buttons. Any other
 * type gets an empty body. updateBO pushes edits from the header and then from the body back into
 * the bound objects. The static column and editor factories keep the question text limited to 200
 * characters wherever the public factory is reused.
 */
package ceab.aurora.client.ui.quiz;

import ceab.aurora.business.quiz.AnswerVariant;
import ceab.aurora.business.quiz.QuizQuestion;
import ceab.aurora.business.quiz.SelectQuestion;
import ceab.aurora.business.quiz.ValueChooseQuestion;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComplexGridView;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListFixedView;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.StringLengthVerifier;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.VerifyingEditor;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Панель, предназначенная для просмотра и редактирования
 * {@link QuizQuestion} вопроса
 * <p/>
 */
public class EditQuestionView extends AuPanelView {
    /**
     * Must be assigned before MainEditView is constructed, because that constructor reads it
     * through the outer instance to pick its layout.
     */
    private QuizQuestion question;
    /**
     * The header columns run in this order: question text (one row, empty text rejected), type,
     * the "other answer" flag and the hidden flag. Only the type column is added with false as the
     * second argument.
     */
    private AuComplexGridView headerView = new AuComplexGridView(4, 1) {
        public void init() {
            //label width
            setLabelSize(120);
            // question
            descriptor.addColumn(EditQuestionView.createQuestionColumn(1, true), true);
            // question type
            descriptor.addColumn(new AuTableColumn("Тип", "TypeName", QuizQuestion.TypeName_OA, 50,
                    "Тип вопроса"), false);
            //может ли дистрибьютор внести другое значение
            descriptor.addColumn(new AuTableColumn("Другое", "HasOther", QuizQuestion.HasOther_OA, 50,
                    "Может ли дистрибьютор ввести свой вариант ответа"), true);
            //выключить вопрос
            descriptor.addColumn(new AuTableColumn("Скрыт", "Disabled", QuizQuestion.Disabled_OA, 50,
                    "Скрыть вопрос для дистрибьютора"), true);
        }
    };

    //панель для редактирования данных в описывающих тело вопроса типах (SelectQuestion и ValueChooseQuestion)
    private MainEditView editView;

    /**
     * создает и возвращает колонку
     *
     * @param rowCount           количество строк
     * @param disabledEmptyvalue true - пустое значение не допустимо, false - допустимо
     * @return созданную таблличную колонку c полем ввода вопроса
     */
    public static AuTableColumn createQuestionColumn(int rowCount, boolean disabledEmptyvalue) {
        // The 200-character maximum is set both on the column and on its verifying editor, so
        // changing one without the other would let the two limits disagree. rowCount controls the
        // height of the text field, and the header passes 1.
        AuTableColumn questionColumn = new AuTableColumn("Вопрос", "Question", QuizQuestion.Question_OA, 50,
                "Текст вопроса");
        questionColumn.setMaxLength(200);
        questionColumn.setTextColumns(4);
        questionColumn.setRowCount(rowCount);
        questionColumn.setCellEditor(createStringVerifiingEditor(200, disabledEmptyvalue));
        questionColumn.setEditableControlType(2);
        return questionColumn;
    }

    /**
     * создает вью для предоставленного вопроса
     *
     * @param question вопрос
     */
    public EditQuestionView(QuizQuestion question) {
        //Panel BoxLayout Y
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        this.question = question;

        add(headerView);
        headerView.setBusinessObject(question);

        // Created after question is assigned and after the header is added, so the type-specific
        // body appears below the header in the vertical box.
        editView = new MainEditView();

        add(editView);
    }

    //панель позволяющая изменить параметры вопроса, в зависимсоти от типа вопроса
    private class MainEditView extends AuPanelView {
        //используется если это ValueChooseQuestion
        private AuGridView mainView;
        //используется если это SelectQuestion
        AuObjectListFixedView listView;

        /**
         * Sets at most one of mainView or listView, according to the question type; for other
         * types both stay null and the panel is empty.
         */
        public MainEditView() {
            setLayout(new BorderLayout());
            if (EditQuestionView.this.question instanceof ValueChooseQuestion) {
                mainView = new AuGridView(4, 1) {
                    public void init() {
                        //label width
                        setLabelSize(120);

                        //min
                        descriptor.addColumn(createIntegerColumn("Минимум", "MinValue",
                                ValueChooseQuestion.MinValue_OA,
                                "Минимальная оценка", 1), true);
                        //max
                        descriptor.addColumn(createIntegerColumn("Максимум", "MaxValue",
                                ValueChooseQuestion.MaxValue_OA,
                                "Максимальная оценка", 2), true);

                        //step
                        descriptor.addColumn(createIntegerColumn("Шаг", "Step",
                                ValueChooseQuestion.Step_OA, "Шаг оценки",
                                0), true);
                    }

                    // Each column gets its own VerifyingEditor wrapping a
                    // ValueChooseQuestionVerifier built with the given verifyType: 1 for the
                    // minimum, 2 for the maximum and 0 for the step.
                    private AuTableColumn createIntegerColumn(String name, String identifier,
                                                              ObjectAccessor ao, String description,
                                                              int verifyType) {
                        AuTableColumn col = new AuTableColumn(name, identifier,
                                ao, 50, description);
                        col.setCellEditor(new VerifyingEditor(AuToolkit.getApplication(),
                                new ValueChooseQuestionVerifier(verifyType)));
                        return col;
                    }
                };
                mainView.setBusinessObject(question);
                add(mainView, BorderLayout.NORTH);
            } else if (EditQuestionView.this.question instanceof SelectQuestion) {
                // A question that is both types would take the ValueChooseQuestion branch above,
                // since that check comes first.
                SelectQuestion selectQuestion = (SelectQuestion) EditQuestionView.this.question;
                JPanel panel = new JPanel();
                panel.setLayout(new BorderLayout());
                // The list shows a single column bound by the identifier "Value". Its editor
                // allows up to 500 characters and accepts an empty value, unlike the question
                // text.
                listView = new AuObjectListFixedView() {

                    @Override
                    public void init() {
                        // The column index is the descriptor's current column count, which is 0 on
                        // an empty descriptor, so the column is appended after any existing ones.
                        AuTableColumn valueColumn = TableModelDescriptor.createTableColumn(descriptor.getColumnCount(),
                                "Вариант", "Value", true, 50, null, null);
                        valueColumn.setCellEditor(createStringVerifiingEditor(500, false));
                        descriptor.addColumn(valueColumn, true);
                    }


                };
                listView.setBackground(AuColor.COLOR_BACK);
                listView.setBusinessObjectList(selectQuestion.getVariants());
                // buttons panel
                JPanel buttonsPanel = new JPanel();
                buttonsPanel.setBackground(AuColor.COLOR_BACK);
                // add button
                AuButton addVariant = new AuButton("Добавить");
                addVariant.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // обновляем данные перед добавлением элемента
                        try {
                            // Commits a cell that is still being edited and then pushes the table
                            // into the variant objects. Otherwise text typed in an open editor
                            // would be lost when the list is rebound below. A failure here is only
                            // logged, and the new row is still added.
                            AuTable table = listView.getTable();
                            if (table.getEditorComponent() != null) {
                                table.getCellEditor(table.getEditingRow(), table.getEditingColumn()).stopCellEditing();
                            }
                            listView.updateBO();
                        } catch (Exception e1) {
                            LoggerContainer.warning(e1.getMessage());
                        }
                        BusinessObjectList list = listView.getBusinessObjectList();
                        // Each new variant gets an OID built from -1 and a one-space value, and
                        // the list is rebound so the table shows the extra row.
                        list.add(new AnswerVariant(new OID(Integer.valueOf(-1)), " "));
                        listView.setBusinessObject(list);
                    }
                });
                // remove button
                AuButton removeVariant = new AuButton("Удалить");
                removeVariant.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // обновляем данные перед удалением элемента
                        try {
                            // The same commit step as in the add button, so pending text is saved
                            // before rows are removed and the list is rebound.
                            AuTable table = listView.getTable();
                            if (table.getEditorComponent() != null) {
                                table.getCellEditor(table.getEditingRow(), table.getEditingColumn()).stopCellEditing();
                            }
                            listView.updateBO();
                        } catch (Exception e1) {
                            LoggerContainer.warning(e1.getMessage());
                        }
                        BusinessObjectList list = listView.getBusinessObjectList();
                        // Every selected row is removed. With no selection nothing is removed, but
                        // the list is still rebound.
                        BusinessObject[] values = listView.getSelectedObjects();
                        for (BusinessObject object : values) {
                            list.remove(object);
                        }
                        listView.setBusinessObject(list);
                    }
                });


                buttonsPanel.add(addVariant);
                buttonsPanel.add(removeVariant);
                panel.add(buttonsPanel, BorderLayout.NORTH);
                // The buttons go above the list of variants inside a panel pinned to the top of
                // the body.
                panel.add(listView, BorderLayout.SOUTH);
                panel.setBackground(AuColor.COLOR_BACK);
                add(panel, BorderLayout.NORTH);
            }

        }

        /**
         * @throws Exception
         */
        @Override
        public void updateBO() throws Exception {
            // The null checks let this method work for every question type, since at most one
            // inner view exists.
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
     * создает поле редактирования для строки
     *
     * @param len                размер редактируемой строки
     * @param disabledEmptyvalue true - пустое значение не допустимо, false - допустимо
     * @return возвращает созданный редактор
     * @see StringLengthVerifier
     * @see VerifyingEditor
     */
    private static VerifyingEditor createStringVerifiingEditor(int len, boolean disabledEmptyvalue) {
        // The same factory serves both the question text (200 characters, empty rejected) and the
        // variant text (500 characters, empty allowed).
        return new VerifyingEditor(AuToolkit.getApplication(), new StringLengthVerifier(len, disabledEmptyvalue),
                3);
    }

    /**
     * @see ceab.aurora.client.ui.View#updateBO()
     */
    @Override
    public void updateBO() throws Exception {
        // The header is updated before the type-specific body, so the common fields reach the
        // question before its type-specific values do.
        super.updateBO();
        headerView.updateBO();
        editView.updateBO();
    }
}
