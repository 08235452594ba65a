/*
 * Defines the quiz table's three columns, each built from a header label and an accessor that
 * casts the row object to QuizModel and reads or writes one field. The columns are the short name,
 * the start date and the finish date. The setters cast the incoming value to String or AuDate, so
 * a value of another type throws ClassCastException. A row that is not a QuizModel fails the same
 * way.
 */
package ceab.aurora.client.newui.manager.quiz.data.model.descriptors;

import ceab.aurora.client.newui.manager.quiz.data.model.QuizModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class QuizModelDescriptor extends TableModelDescriptor {
  public QuizModelDescriptor(String descriptorName) {
    super(descriptorName);

    AuTableColumn titleColumn = new AuTableColumn("Имя", new ObjectAccessor() {
      @Override
      public Object getValue(Object obj) throws Exception {
        return ((QuizModel)obj).getShortName();
      }

      @Override
      public void setValue(Object obj, Object value) throws Exception {
        ((QuizModel)obj).setShortName((String)value);
      }
    });

    // Columns appear in the order they are added: name, then start date, then finish date.
    addColumn(titleColumn);

    AuTableColumn startDateColumn = new AuTableColumn("Дата начала", new ObjectAccessor() {
      @Override
      public Object getValue(Object obj) throws Exception {
        return ((QuizModel)obj).getStartDate();
      }

      @Override
      public void setValue(Object obj, Object value) throws Exception {
        ((QuizModel)obj).setStartDate((AuDate)value);
      }
    });

    // The start and finish date columns pass AuDate values through unchanged; any formatting is
    // left to the table.
    addColumn(startDateColumn);

    AuTableColumn finishDateColumn = new AuTableColumn("Дата завершения", new ObjectAccessor() {
      @Override
      public Object getValue(Object obj) throws Exception {
        return ((QuizModel)obj).getFinishDate();
      }

      @Override
      public void setValue(Object obj, Object value) throws Exception {
        ((QuizModel)obj).setFinishDate((AuDate)value);
      }
    });

    addColumn(finishDateColumn);
  }
}
