/*
 * Holds one row of the quiz table: a short name plus start and finish dates. The
 * QuizModelDescriptor columns read and write it through these accessors, and the
 * POJOQuizModelDescriptor entries name the same three properties.
 */
package ceab.aurora.client.newui.manager.quiz.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class QuizModel extends DataModel {
  private AuDate finishDate, startDate;
  private String shortName;

  public QuizModel(int id) {
    super(id);
  }

  public AuDate getFinishDate() {
    return finishDate;
  }

  public void setFinishDate(AuDate finishDate) {
    this.finishDate = finishDate;
  }

  public AuDate getStartDate() {
    return startDate;
  }

  public void setStartDate(AuDate startDate) {
    this.startDate = startDate;
  }

  public String getShortName() {
    return shortName;
  }

  public void setShortName(String shortName) {
    this.shortName = shortName;
  }
}
