/*
 * Holds quiz rows and rejects any other DataModel type on add, so each element can be cast to
 * QuizModel by the table's column accessors.
 */
package ceab.aurora.client.newui.manager.quiz.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

public class QuizModelList extends DataModelList {
  public QuizModelList(int id) {
    super(id);
  }

  @Override
  public void addDataModel(DataModel dataModel) throws Exception {
    // A null argument fails the instanceof test, so adding null also throws.
    if (dataModel instanceof QuizModel)
      super.addDataModel(dataModel);
    else
      throw new Exception("Incorrect Type for QuizModel");
  }

  @Override
  public String getItemClassName() {
    return QuizModel.class.getName();
  }
}
