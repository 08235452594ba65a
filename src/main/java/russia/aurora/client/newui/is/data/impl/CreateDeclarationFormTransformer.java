/*
 * Drives a form for creating or editing a declaration. init loads the distributor divisions and
 * either builds a new pseudo declaration or loads the selected one from object storage.
 * makeDatasource registers a header datasource and a category-list datasource, and refresh fills
 * them. On the first header refresh it turns the declaration into a NewsModel; later refreshes
 * update that model's file details or category. save copies the NewsModel back into the
 * declaration and stores it, so init and at least one header refresh must come before save.
 */
package russia.aurora.client.newui.is.data.impl;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuException;
import core.aurora.service.AuErrorException;
import core.aurora.service.MIMEUtil;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.io.File;

import russia.aurora.business.DistributorDivision;
import russia.aurora.business.DistributorDivisionList;
import russia.aurora.business.is.Declaration;
import russia.aurora.client.newui.data.AbstractTransformer;
import russia.aurora.client.newui.data.Datasource;
import russia.aurora.client.newui.data.GenericAuroraBOWrapper;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModel;
import russia.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModelList;
import russia.aurora.client.newui.data.model.pojodescriptors.POJODistributorSettingsDistributorDivisionModelDescriptor;
import russia.aurora.client.newui.is.data.AttributeValueBOWrapper;
import russia.aurora.client.newui.is.data.model.NewsModel;
import russia.aurora.client.newui.is.data.model.descriptors.CreateDeclarationHeaderModelDescriptor;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJODeclarationModelDescriptor;
import russia.aurora.client.ui.Application;
import russia.aurora.service.Util;

public class CreateDeclarationFormTransformer extends AbstractTransformer {

  /**
   * Form state built from the declaration on the first header refresh and reset to null by init;
   * later refreshes edit this same object in place.
   */
  private NewsModel newsModel = null;
  private Declaration declaration = null;
  /**
   * True when init received an existing NewsModel to edit.
   */
  private boolean editing = false;
  private DistributorDivisionList divisionList;

  public CreateDeclarationFormTransformer(Application application, Object param) {
    super(application, param);
  }

  @Override
  public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
    // Stays null for any descriptor name other than the two handled here; each datasource created
    // is registered so refresh can find it by name.
    GenericDatasource datasource = null;
    if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDECLARATIONHEADERMODEL_MODEL_DS")) {
      datasource = new GenericDatasource(null, descriptor, this);
      GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
      centerWrapper.setDescriptor(new POJODeclarationModelDescriptor());
      datasource.setWrapper(centerWrapper);
      putDatasource(datasource);
    } else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDECLARATION_CATEGORY_LIST_MODEL_DS")) {
      datasource = new GenericDatasource(null, descriptor, this);
      AttributeValueBOWrapper wrapper = new AttributeValueBOWrapper();
      wrapper.setDescriptor(new POJODistributorSettingsDistributorDivisionModelDescriptor());
      datasource.setWrapper(wrapper);
      putDatasource(datasource);
    }
    return datasource;
  }

  @Override
  public void refresh(String dataSourceName, Object param) throws Exception {
    // A null param skips both datasources, so callers must pass some object even when only the
    // file has changed.
    if (param == null) return;
    Datasource datasource = null;
    if (dataSourceName.equalsIgnoreCase("CREATEDECLARATIONHEADERMODEL_MODEL_DS")) {
      datasource = getDatasource(dataSourceName);
      // The first refresh after init converts the declaration and computes the title characters
      // still allowed, e.g. a 30-character title leaves TITLE_MAX_LENGTH minus 30.
      if (newsModel == null) {
        newsModel = (NewsModel)datasource.getWrapper().convertToDataModel(declaration, NewsModel.class.getName());
        CreateDeclarationHeaderModelDescriptor descriptor = (CreateDeclarationHeaderModelDescriptor) datasource.getDescriptor();
        newsModel.setCharactersLeft(CreateDeclarationHeaderModelDescriptor.TITLE_MAX_LENGTH - newsModel.getTitle().length());
      } else if (newsModel.getFile() != null) {
        File file = newsModel.getFile();
        // Integer division plus one, e.g. 2048 bytes gives 3 KB and 100 bytes gives 1 KB.
        newsModel.setFileSizeKB((int)(file.length() / 1024 + 1));
        // getFileExt returns an empty string rather than null for a name without a dot, so the
        // MIME lookup then runs with an empty extension.
        String ext = getFileExt(file.getName());
        if (ext != null) {
          String mime = MIMEUtil.getMimeByExt(ext);
          newsModel.setContentType(mime);
          newsModel.setFileType(MIMEUtil.getLabelByMime(mime));
        } else {
          String mime = null;
        }
        newsModel.setFileName(file.getName());
      }
      // Choosing a category passes the selected division model as param; its id becomes the
      // declaration's category and is copied into the form.
      if(param instanceof DistributorSettingsDistributorDivisionModel) {
        DistributorSettingsDistributorDivisionModel model = (DistributorSettingsDistributorDivisionModel) param;
        declaration.setCategoryId(model.getId());
        newsModel.setCategoryId(declaration.getCategoryId());
      }
      datasource.setData(newsModel);
    }
    if (dataSourceName.equalsIgnoreCase("CREATEDECLARATION_CATEGORY_LIST_MODEL_DS")) {
      datasource = getDatasource(dataSourceName);
      // The full division list loaded in init is converted again on every refresh, then narrowed
      // into a fresh list.
      DataModelList modelList = datasource.getWrapper().convertToDataModelList(divisionList,
          DistributorSettingsDistributorDivisionModelList.class.getName());
      DataModelList copy = new DistributorSettingsDistributorDivisionModelList(0);

      // only divisions with ids 1..3 are offered as declaration categories
      for (DataModel model : modelList) {
        if (model.getId() >= 1 && model.getId() <= 3) {
          copy.addDataModel(model);
        }
      }
      datasource.setData(copy);
    }
  }

  @Override
  public void reload(String dataSourceName, Object param) throws Exception {
  }

  @Override
  public void validate(String dataSourceName) throws Exception {
  }

  /**
   * A new declaration gets the next storage oid, a default title and the current user's account
   * id. It is marked pseudo so save requires a file body, and it takes the first loaded division
   * as its category.
   */
  private Declaration createDeclarationStub() throws AuException {
      Declaration dec = new Declaration(objectStorage.getNextOid().toString(), "Еще одна декларация",
          objectStorage.getAuthorizedUser().getUserAccount().getOid().toInt());
      dec.setPseudoBO(true);
      dec.setCategoryId(((DistributorDivision) divisionList.get(0)).getOid().toInt());
      return dec;
  }

  @Override
  public void send(String dataSourceName) throws Exception {
  }

  @Override
  public void save(String dataSourceName) throws Exception {
    // Copies the form fields back into the declaration; this needs newsModel to exist, which only
    // a header refresh guarantees.
    declaration.setFileName(newsModel.getFileName());
    declaration.setFile(newsModel.getFile());
    declaration.setFileSize(newsModel.getFileSize());
    declaration.setTitle(newsModel.getTitle());
    declaration.setContentType(newsModel.getContentType());
    Declaration doc = declaration;
    // The body is read only when the path names an existing regular file; otherwise the
    // declaration keeps whatever body it already had.
    if (doc.getFile() != null && doc.getFile().isFile()) {
      doc.setBody(Util.readFile(doc.getFile().getAbsolutePath()));
    }
    // A new declaration with no body is rejected with an error before anything is stored.
    if (doc.isPseudoBO() && doc.getBody() == null) {
      throw new AuErrorException("Не выбран файл");
    }
    objectStorage.add(doc);
    // The declaration is added to storage and then saved; a returned OID becomes its document id,
    // while a null one leaves the id unchanged.
    OID newId = objectStorage.saveBO(doc);
    if (newId != null) {
      doc.setDocId(newId.toString());
    }
    // Marks the form as changed once storing has finished without an exception.
    setDataChanged(true);
  }

  private String getFileExt(String fileName) {
    String res;
    // Uses the last dot, so report.pdf gives pdf, archive.tar.gz gives gz, and a name ending in a
    // dot gives an empty string.
    int pos = fileName.lastIndexOf('.');
    if (pos >= 0) {
      res = fileName.substring(pos + 1);
    } else {
      res = "";
    }
    return res;
  }

  @Override
  public void init(Object param) throws Exception {
    // Loaded first because createDeclarationStub reads the first division for its default
    // category.
    divisionList =
        (DistributorDivisionList)objectStorage.get(DistributorDivisionList.class.getName(), OID.POSITIVE);
    // Clearing the model makes the next header refresh rebuild it from the declaration chosen
    // below.
    newsModel = null;
    if (param == null) {
      LoggerContainer.warning("DECLARATION CREATION!");
      editing = false;
      declaration = createDeclarationStub();
    } else {
      LoggerContainer.warning("DECLARATION EDITING!");
      NewsModel selectedModel = (NewsModel)param;
      // Editing loads the stored declaration whose oid equals the selected model's id.
      declaration =
          (Declaration)objectStorage.get(Declaration.class.getName(), new OID(Integer.valueOf(selectedModel.getId())));
      editing = true;
    }
    super.init(param);
  }
}
