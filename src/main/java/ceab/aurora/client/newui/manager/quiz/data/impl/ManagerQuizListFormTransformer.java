/*
 * Supplies the data behind the quiz table. init fetches a QuizList from object storage, and
 * makeDatasource builds and registers a datasource for the QUIZMODEL_MODEL_DS descriptor, with a
 * wrapper described by POJOQuizModelDescriptor. refresh passes the stored QuizList through that
 * wrapper into a QuizModelList and sets it as the datasource's data. init must run before refresh,
 * because refresh reads the list that init stores. reload, validate and send have empty bodies
 * here.
 */
package ceab.aurora.client.newui.manager.quiz.data.impl;

import ceab.aurora.business.quiz.QuizList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.quiz.data.model.QuizModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.quiz.data.model.QuizModelList;
import ceab.aurora.client.newui.manager.quiz.data.model.pojodescriptors.POJOQuizModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;

public class ManagerQuizListFormTransformer extends AbstractTransformer {
  /**
   * Filled by init and read by refresh; it stays null until init has run.
   */
  private QuizList quizList;

  public ManagerQuizListFormTransformer(Application laf, Object param) {
    super(laf, param);
  }

  @Override
  public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
    GenericDatasource datasource = null;

    // The name is compared ignoring case; any other descriptor name returns null and registers
    // nothing.
    if (descriptor.getDescriptorName().equalsIgnoreCase(QuizModelDescriptorsFactory.QUIZMODEL_MODEL_DS)) {
      datasource = new GenericDatasource(null, descriptor, this);
      GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
      centerWrapper.setDescriptor(new POJOQuizModelDescriptor());
      datasource.setWrapper(centerWrapper);
      // The datasource is registered here so that refresh can later find it by name through
      // getDatasource.
      putDatasource(datasource);
    }

    return datasource;
  }

  @Override
  public void refresh(String dataSourceName, Object param) throws Exception {
    Datasource datasource = getDatasource(dataSourceName);

    if (datasource.getName().equalsIgnoreCase(QuizModelDescriptorsFactory.QUIZMODEL_MODEL_DS)) {
      // The conversion goes through the wrapper set up in makeDatasource, given the target list's
      // class name; the cast requires that it returns a QuizModelList.
      QuizModelList modelList = (QuizModelList)datasource.getWrapper().convertToDataModelList(quizList, QuizModelList.class.getName());
      datasource.setData(modelList);
    }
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
    AuCriteria criteria = new AuCriteria();
    // The criteria is passed with no conditions set on it, so the lookup is not narrowed by any
    // filter here.
    quizList = (QuizList)objectStorage.get(QuizList.class.getName(), criteria);
  }
}
